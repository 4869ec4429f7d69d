/*
 * Shows a store's temperature and humidity detail over a time range. It reads the query parameters
 * from the launching Intent, posts them as JSON to the store temperature-humidity endpoint, and
 * parses the reply into one StoreChartBean per freezer location. The same list feeds a chart list
 * and a freezer picker. Picking a freezer rebuilds a row of point tabs, and the checked point's
 * readings fill a RecyclerView whose touches are also passed to a SynScrollerLayout.
 * initBundleData must run before initViews and initData because both read the fields it sets, and
 * the top-right icon switches between chart and table only after a reply has built the chart
 * adapter.
 */
package com.beldalin.brivaren.ui.report.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.StoreChartBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.ui.adapter.FreezerSelAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstScrollAdapter;
import com.beldalin.brivaren.ui.adapter.StoreChartAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 仓库详情
 */

public class StoreTHDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    /**
     * Freezer picker popup, created on the first tap of the freezer name and reused on later taps.
     */
    private ListViewPopupWindow areaSelWin;
    /**
     * Dimming overlay added by addMask and reset to null by removeMask; null means no overlay is
     * attached.
     */
    private View maskView;
    private WindowManager windowManager;
    /**
     * Holds the chart bean tapped in the chart list; toFullScreenChart sets it just before
     * StoreTHReportScreenFullActivity is started.
     */
    public static StoreChartBean chartBean;

    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout thDataLay;
    @ViewInject(id = R.id.lay_chart_data)
    private LinearLayout thChartLay;
    //列表视图相关
    @ViewInject(id = R.id.lst_th_data)
    private RecyclerView thLstView;
    /**
     * Whether temperature (hasWd) and humidity (hasHd) were requested; these gate the t1/t2 and
     * h1/h2 column headers and are passed to both adapters and to the full-screen activity.
     */
    private boolean hasWd = false,hasHd = false;
    /**
     * Strings taken unchanged from the Intent and handed on to the chart adapter and the
     * full-screen activity.
     */
    private String baseline,hline;


    /**
     * Adapter for the checked point's reading rows; it is reused through setThLst on tab switches,
     * and set to null when the first point has no readings so the tab listener builds a new one.
     */
    private GatewayThLstScrollAdapter thLstAdapter;
    private String storeName;
    /**
     * Query parameters from the Intent: freezerIds is comma-separated, startTime and endTime are
     * parsed by TimeUtils.converCalendar, and interval counts minutes.
     */
    private String storeId,freezerIds,startTime,endTime,interval,minutes;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;

    @ViewInject(id = R.id.item_root)
    private LinearLayout headerLayout;

    private UserMsgSharedPreference uspf;

    @ViewInject(id = R.id.lay_line)
    private LinearLayout bLinesLay;

    @ViewInject(id = R.id.rgp_points)
    private RadioGroup pointsRgp;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;

    @ViewInject(click = "toReloadData",id = R.id.tv_error_reload)
    private TextView   errorReloadTv;

    @ViewInject(id = R.id.h1)
    private TextView h1View;
    @ViewInject(id = R.id.h2)
    private TextView h2View;
    @ViewInject(id = R.id.t1)
    private TextView t1View;
    @ViewInject(id = R.id.t2)
    private TextView t2View;

    @ViewInject(id = R.id.tv_storename)
    private TextView storenameTv;

    /**
     * Per-location flags: reset before each location is parsed, set when any of its readings
     * passes the value check, then copied into that location's StoreChartBean.
     */
    private boolean hasT1 = false,hasT2 = false,hasH1 = false,hasH2 = false;
    /**
     * Set to true once any point of any location has at least one reading; nothing here sets it
     * back to false, so it keeps its value across reloads.
     */
    private boolean isHasdata = false;
    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay;//图表列表无数据提示布局

    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;

    @ViewInject(id = R.id.lst_lable)
    private ListView lableLstView;
    private StoreChartAdapter chartAdapter;//图表列表适配器
    @ViewInject(id = R.id.lay_error)
    private LinearLayout errorLay;

    @ViewInject(id = R.id.lst_freezers)
    private ListView freezersLstView;//区域页面选择列表
    private FreezerSelAdapter freezerSelAdapter;
    @ViewInject(id = R.id.tv_freezername)
    private TextView freezerNameTv; //当前冷柜名称

    public void toReloadData(View view) {
        showLoadingDialog(R.string.loading_wait);
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_th);
        uspf = new UserMsgSharedPreference(this);
        // Kept for addMask and removeMask, which attach and detach the overlay as its own window.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Must come first, since initViews formats startTime/endTime and initData builds the
        // request from these fields.
        initBundleData();//获取传递过来的数据
        initViews();//初始化页面控件

        // The dialog opened here is closed by stopDialog in each request callback, or in
        // initData's catch when the request can't be built.
        showLoadingDialog(R.string.loading_wait);
        initData();
    }

    /**
     * 获取传递过来的数据
     */
    private void initBundleData() {
        storeName = getIntent().getStringExtra("storeName");
        storeId = getIntent().getStringExtra("storeId");
        freezerIds = getIntent().getStringExtra("freezerIds");
        minutes = getIntent().getStringExtra("minutes");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Reads the same "minutes" extra as minutes, so both fields hold the same string; only
        // interval feeds the request.
        interval = getIntent().getStringExtra("minutes");
        // A missing boolean extra defaults to false, which hides the matching header columns.
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd",false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
    }

    public void initViews() {
        titleTv.setText("门店温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);

        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_list);

        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a reply has built chartAdapter the icon does nothing, so the view can't be
                // switched before there is data.
                if (chartAdapter == null) {
                    return;
                }
                // The icon always shows the view a tap would switch to: the list icon while the
                // chart shows, the chart icon while the table shows.
                if (thDataLay.getVisibility() == View.VISIBLE) {
                    thDataLay.setVisibility(View.GONE);
                    thChartLay.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.mipmap.ic_list);
                } else {
                    thDataLay.setVisibility(View.VISIBLE);
                    thChartLay.setVisibility(View.GONE);
                    rightImg.setImageResource(R.mipmap.ic_chart);
                }
            }
        });

        storenameTv.setText(storeName);
        // Drops the last three characters of each bound, so a value ending in "10:30:00" shows as
        // "10:30"; a null or shorter-than-three string throws here and stops onCreate.
        qtimeTv.setText(startTime.substring(0, startTime.length() - 3) + "~" + endTime.substring(0, endTime.length() - 3));

        thLstView.setLayoutManager(new LinearLayoutManager(this));
        // Every touch on the reading list is also passed to the SynScrollerLayout; returning false
        // leaves the RecyclerView's own scrolling in effect.
        thLstView.setOnTouchListener(getListener());
    }

    /**
     * Builds the request body and posts it. Both bounds are sent as epoch milliseconds and the
     * interval in seconds; the reply's String result goes to dealStoreThRet.
     */
    public void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("storeId", storeId);
            JSONArray jsonArray = new JSONArray();
            // A value such as "a,b" becomes the JSON array ["a","b"]; a null freezerIds throws,
            // and the catch below closes the dialog without sending anything.
            String[] ids = freezerIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                jsonArray.put(ids[i]);
            }
            jsonObject.put("freezerIds", jsonArray);
            jsonObject.put("startTime", TimeUtils.converCalendar(startTime).getTimeInMillis());
            jsonObject.put("endTime", TimeUtils.converCalendar(endTime).getTimeInMillis());
            // Minutes are turned into seconds, e.g. "5" gives 300; a non-numeric value throws
            // NumberFormatException, which is handled by the same catch.
            jsonObject.put("intervalTime", (Integer.valueOf(interval) * 60));


            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getStoreTemHum(), jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The error layout is hidden and the chart list and icon are shown before
                    // parsing; dealStoreThRet may hide them again when no point has readings.
                    errorLay.setVisibility(View.GONE);
                    lableLstView.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    dealStoreThRet(result);
                    stopDialog();
                }

                // On a network failure the error layout with its reload link replaces the chart
                // list, and the toggle icon is hidden so the view can't be switched.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(StoreTHDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    stopDialog();

                    errorLay.setVisibility(View.VISIBLE);
                    lableLstView.setVisibility(View.GONE);
                    rightImg.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                // onFinished follows the other callbacks, so the dialog is closed here as well
                // whatever the outcome.
                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            stopDialog();
        }
    }

    /**
     * 仓库温湿度处理结果
     *
     * @param result
     */
    public void dealStoreThRet(String result) {
        // Turns the JSON reply into the location list, wires the chart and picker adapters, and
        // preselects the first location. Any parse exception is caught at the end and drops the
        // whole reply.
        try {
            JSONObject retObj = new JSONObject(result);
            // Only code "1" counts as success; any other code is passed, with its message, to
            // HttpRespCodeFilter.
            if ("1".equals(retObj.optString("code"))) {//请求成功
                JSONArray jsonArray = retObj.getJSONArray("result");
                // An empty result shows only a toast; adapters and views from an earlier reply
                // stay in place.
                if (jsonArray.length() > 0) {
                    List<StoreChartBean> snapCaLst = new ArrayList<>();// 仓库图表列表
                    for (int index = 0; index < jsonArray.length(); index++) {
                        //门店基本信息
                        StoreChartBean chartBean = new StoreChartBean();
                        JSONObject jsobj = jsonArray.getJSONObject(index);
                        // Averages, extremes and the names of the points where each extreme
                        // occurred are copied as raw strings; optString gives "" for a missing
                        // key.
                        chartBean.setFreezerId(jsobj.optString("locationId"));
                        chartBean.setFreezerName(jsobj.optString("locationName"));
                        chartBean.setAvgH(jsobj.optString("avgHum"));
                        chartBean.setAvgT(jsobj.optString("avgTem"));
                        chartBean.setMaxH(jsobj.optString("maxHum"));
                        chartBean.setMaxHpointname(jsobj.optString("maxHumPoint"));
                        chartBean.setMaxT(jsobj.optString("maxTem"));
                        chartBean.setMaxTpointname(jsobj.optString("maxTemPoint"));
                        chartBean.setMinH(jsobj.optString("minHum"));
                        chartBean.setMinHpointname(jsobj.optString("minHumPoint"));
                        chartBean.setMinT(jsobj.optString("minTem"));
                        chartBean.setMinTpointname(jsobj.optString("minTemPoint"));

                        chartBean.setHasWd(hasWd);
                        chartBean.setHasHd(hasHd);
                        // getJSONArray throws when the key is absent, so each location needs
                        // monitorTemHumVOList and monitorPointAlarms, and each point needs
                        // thDetailVOList, or the whole reply is dropped.
                        JSONArray monitorTemHumVOListArry = jsobj.getJSONArray("monitorTemHumVOList");
                        List<PointThBean> pointThBeen = new ArrayList<>();
                        // Reset for each location so that one location's flags never carry into
                        // the next.
                        hasT1 = false;
                        hasT2 = false;
                        hasH1 = false;
                        hasH2 = false;
                        for (int order = 0; order < monitorTemHumVOListArry.length(); order++) {
                            PointThBean pointThBean = new PointThBean();
                            JSONObject monitorTemHumVoobj = monitorTemHumVOListArry.getJSONObject(order);
                            pointThBean.setPointId(monitorTemHumVoobj.optString("pointId"));
                            pointThBean.setPointName(monitorTemHumVoobj.optString("pointName"));
                            //获取温湿度详细信息-------
                            JSONArray thdetailsArry = monitorTemHumVoobj.getJSONArray("thDetailVOList");
                            if (thdetailsArry.length() > 0) {
                                isHasdata = true;
                            }
                            List<GatewayTHbean> gatewayTHbeen = new ArrayList<>();
                            for (int index2 = 0; index2 < thdetailsArry.length(); index2++) {
                                GatewayTHbean gbean = new GatewayTHbean();
                                JSONObject thobj = thdetailsArry.getJSONObject(index2);
                                gbean.setH(thobj.optString("humidity"));
                                gbean.setH2(thobj.optString("h2"));
                                gbean.setT(thobj.optString("temperature"));
                                gbean.setT2(thobj.optString("t2"));
                                gbean.setTime(thobj.optString("date"));
                                gatewayTHbeen.add(gbean);
                                // A channel counts as present when a reading differs from -999
                                // (temperatures) or -1 (humidity). A missing or non-numeric key
                                // gives NaN from optDouble, and NaN never equals those values, so
                                // it also sets the flag.
                                if (thobj.optDouble("temperature") != -999)
                                    hasT1 = true;
                                if (thobj.optDouble("t2") != -999)
                                    hasT2 = true;
                                if (thobj.optDouble("humidity") != -1)
                                    hasH1 = true;
                                if (thobj.optDouble("h2") != -1)
                                    hasH2 = true;

                            }
                            pointThBean.setThLst(gatewayTHbeen);
                            pointThBeen.add(pointThBean);
                        }
                        //处理告警次数---------
                        JSONArray pointMonitorTemHumArry = jsobj.getJSONArray("monitorPointAlarms");
                        List<PointAlarmTotalBean> pats = new ArrayList<>();
                        for (int index2 = 0; index2 < pointMonitorTemHumArry.length(); index2++) {
                            JSONObject pabobj = pointMonitorTemHumArry.getJSONObject(index2);
                            // Only points with an over-temperature or over-humidity count above
                            // zero are kept; NaN from a missing count fails the comparison, so it
                            // counts as zero.
                            if (pabobj.optDouble("overTemNum") > 0 || pabobj.optDouble("overHumNum") > 0) {
                                PointAlarmTotalBean pab = new PointAlarmTotalBean();
                                pab.setPointId(pabobj.optString("pointId"));
                                pab.setPointName(pabobj.optString("pointName"));
                                pab.setAlarmCnt(pabobj.optString("overTemNum"));
                                pab.setGetAlarmTime(pabobj.optString("overTemTime"));
                                pab.setHalarmCnt(pabobj.optString("overHumNum"));
                                pab.setGethAlarmTime(pabobj.optString("overHumTime"));
                                pats.add(pab);
                            }


                        }
                        chartBean.setPthLst(pointThBeen);
                        chartBean.setPabLst(pats);
                        chartBean.setHasT1(hasT1);
                        chartBean.setHasT2(hasT2);
                        chartBean.setHasH1(hasH1);
                        chartBean.setHasH2(hasH2);
                        snapCaLst.add(chartBean);
                    }
                    // The callback stores the tapped location in the static chartBean, then opens
                    // the full-screen chart with the same four flags this screen received.
                    chartAdapter = new StoreChartAdapter(this, snapCaLst, new ApaterGateChartCallBack() {
                        @Override
                        public void toFullScreenChart(int position) {
                            chartBean = chartAdapter.getWcbLst().get(position);
                            Intent intent = new Intent(StoreTHDetailActivity.this, StoreTHReportScreenFullActivity.class);
                            intent.putExtra("hasWd", hasWd);
                            intent.putExtra("hasHd", hasHd);
                            intent.putExtra("baseline", baseline);
                            intent.putExtra("hline", hline);
                            startActivity(intent);

                        }

                    });
                    chartAdapter.setHasWH(hasWd, hasHd, baseline, hline);
                    lableLstView.setAdapter(chartAdapter);

                    // The first location is preselected: its name is shown, its points are built
                    // into tabs, and it is marked checked so the picker highlights it.
                    freezerNameTv.setText(snapCaLst.get(0).getFreezerName());
                    initTabLablesData(snapCaLst.get(0),snapCaLst.get(0).getPthLst());
                    snapCaLst.get(0).setChecked(true);
                    freezerSelAdapter = new FreezerSelAdapter(this, snapCaLst);
                    freezerNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initAreaPopWindow(freezerNameTv);
                        }
                    });

                    // Chooses between the chart list and the no-data layout; the toggle icon is
                    // hidden along with the list.
                    if (isHasdata) {
                        lableLstView.setVisibility(View.VISIBLE);
                        chartlstNodataLay.setVisibility(View.GONE);
                        rightImg.setVisibility(View.VISIBLE);

                    } else {
                        lableLstView.setVisibility(View.GONE);
                        chartlstNodataLay.setVisibility(View.VISIBLE);
                        rightImg.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(this, "暂无仓库温湿度数据");
                }

            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), retObj.optInt("code"), retObj.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 冷柜选择popupWindow
     */
    private void initAreaPopWindow(View view) {

        // Nothing to pick until a reply with at least one location has built the picker adapter.
        if (freezerSelAdapter == null || freezerSelAdapter.getCount() <= 0)
            return;
        if (areaSelWin == null) {
            areaSelWin = new ListViewPopupWindow(this, freezerSelAdapter);
            areaSelWin.setListener(new ListViewPopupWindow.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int position) {
                    // Radio-style selection: only the tapped location is checked and all others
                    // are cleared, then the name and the point tabs are rebuilt for it.
                    for (int index = 0; index < freezerSelAdapter.getGcbLst().size(); index++) {
                        if (position == index) {
                            freezerSelAdapter.getGcbLst().get(index).setChecked(true);
                        } else {
                            freezerSelAdapter.getGcbLst().get(index).setChecked(false);
                        }
                    }
                    freezerSelAdapter.notifyDataSetChanged();
                    freezerNameTv.setText(freezerSelAdapter.getGcbLst().get(position).getFreezerName());
                    //刷新页面参数-----
                    initTabLablesData(freezerSelAdapter.getGcbLst().get(position),freezerSelAdapter.getGcbLst().get(position).getPthLst());
                }
            });
        }
        areaSelWin.showAsDropDown(view);
    }

    /**
     * 添加蒙版效果
     *
     * @param token
     */
    private void addMask(IBinder token) {

        // Full-screen translucent window of type FIRST_SUB_WINDOW, attached under the window that
        // owns the given token.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        params.token = token;
        maskView = new View(this);
        // Black at alpha 0x7F, about half opacity, so the screen below dims but stays visible.
        maskView.setBackgroundColor(0x7F000000);//透明颜色
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back removes the overlay and consumes the key; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, params);
    }

    private void removeMask() {
        if (maskView != null) {
            // removeViewImmediate detaches the view at once, and clearing maskView makes a second
            // call do nothing.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    /**
     * 实现导航标签页面元素初始化功能
     */
    public void initTabLablesData(StoreChartBean cbean,List<PointThBean> pointThLst) {
        // Rebuilds the point tabs for one location. Old buttons and bars are cleared and all four
        // headers are hidden; each header is then shown only when its channel was requested and
        // the location has a value for it.
        if (pointThLst.size() > 0) {
            pointsRgp.removeAllViews();
            bLinesLay.removeAllViews();
            t1View.setVisibility(View.GONE);
            t2View.setVisibility(View.GONE);
            h1View.setVisibility(View.GONE);
            h2View.setVisibility(View.GONE);
            if (hasWd) {
                if (cbean.isHasT1())
                    t1View.setVisibility(View.VISIBLE);
                if (cbean.isHasT2())
                    t2View.setVisibility(View.VISIBLE);
            }
            if (hasHd) {
                if (cbean.isHasH1())
                    h1View.setVisibility(View.VISIBLE);
                if (cbean.isHasH2())
                    h2View.setVisibility(View.VISIBLE);
            }

            // Each point gets one radio button and one underline bar, both with id equal to its
            // index i; the change listener depends on this to map checkedId back to a list
            // position.
            for (int i = 0; i < pointThLst.size(); i++) {
                PointThBean thbean = pointThLst.get(i);
                String pointId = thbean.getPointId();
                String pointName = thbean.getPointName();

                RadioButton rb = new RadioButton(this);
                setRaidBtnAttribute(rb, pointName, i);
                // The first tab starts checked, and its bar is the only visible one.
                if (i == 0) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                pointsRgp.addView(rb);
                //---------------
                TextView bl = new TextView(this);
                // Thin blue bar in the row under the tabs; only the bar of the checked tab is
                // visible.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_100), getResources().getDimensionPixelSize(R.dimen.dim_3));
                llp.setMargins(getResources().getDimensionPixelSize(R.dimen.dim_25), 0, getResources().getDimensionPixelSize(R.dimen.dim_25), 0);
                bl.setId(i);
                bl.setBackgroundResource(R.color.blue);
                bl.setLayoutParams(llp);
                if (i == 0) {
                    bl.setVisibility(View.VISIBLE);
                } else {
                    bl.setVisibility(View.INVISIBLE);
                }
                bLinesLay.addView(bl);

                // Only the first point's readings are loaded now; other points load when their tab
                // is checked.
                if (i == 0) {
                    List<GatewayTHbean> gatewayTHbeen = pointThLst.get(i).getThLst();
                    if (gatewayTHbeen.size() > 0) {
                        thLstAdapter = new GatewayThLstScrollAdapter(gatewayTHbeen, mSynScrollerview);
                        thLstAdapter.setHasTHData(hasWd, hasHd, cbean.isHasT1(), cbean.isHasT2(), cbean.isHasH1(), cbean.isHasH2());
                        thLstView.setAdapter(thLstAdapter);
                        nodataLay.setVisibility(View.GONE);
                        thLstView.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the adapter makes the listener build a fresh one when a point
                        // with readings is checked later.
                        thLstAdapter = null;
                        nodataLay.setVisibility(View.VISIBLE);
                        thLstView.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            }
            pointsRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Shows only the bar whose index matches checkedId; findViewById(j) on a bar
                    // returns the bar itself, since its own id is j.
                    if (bLinesLay != null && bLinesLay.getChildCount() > 0) {
                        for (int j = 0; j < bLinesLay.getChildCount(); j++) {
                            if (checkedId == j) {
                                bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.VISIBLE);
                            } else {
                                bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // checkedId works as a list index because the button ids equal positions, e.g.
                    // the third tab has id 2 and reads pointThLst.get(2).
                    if (pointThLst.get(checkedId).getThLst().size() > 0) {
                        if (thLstAdapter != null) {
                            // Reusing the adapter swaps only its rows and refreshes them; a new
                            // adapter is built only when the field was cleared.
                            thLstAdapter.setThLst(pointThLst.get(checkedId).getThLst());
                            thLstAdapter.notifyDataSetChanged();
                        } else {
                            thLstAdapter = new GatewayThLstScrollAdapter(pointThLst.get(checkedId).getThLst(), mSynScrollerview);
                            thLstAdapter.setHasTHData(hasWd, hasHd, cbean.isHasT1(), cbean.isHasT2(), cbean.isHasH1(), cbean.isHasH2());
                            thLstView.setAdapter(thLstAdapter);
                        }
                        nodataLay.setVisibility(View.GONE);
                        thLstView.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        nodataLay.setVisibility(View.VISIBLE);
                        thLstView.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            // A location with no points gets an empty tab row, no headers and the no-data layout.
            pointsRgp.removeAllViews();
            bLinesLay.removeAllViews();
            t1View.setVisibility(View.GONE);
            t2View.setVisibility(View.GONE);
            h1View.setVisibility(View.GONE);
            h2View.setVisibility(View.GONE);

            nodataLay.setVisibility(View.VISIBLE);
            thLstView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Styles a point tab: white background, a transparent button drawable so only the text shows,
     * text colors from R.color.blue_black, one line, centered.
     */
    private void setRaidBtnAttribute(RadioButton rb, String pointName, int index) {
        if (rb == null)
            return;
        rb.setBackgroundResource(R.color.white);
        //设置字体颜色
        rb.setTextColor(getResources().getColorStateList(R.color.blue_black));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//设置无图
        rb.setLines(1);
        // The id is the point's index, which the RadioGroup reports as checkedId.
        rb.setId(index);


        String label = pointName;
        // Names longer than 8 characters keep their first 8 plus "...", so a 10-character name
        // shows 8 characters and "..."; shorter names are unchanged.
        if (label.length() > 8) {
            label = label.substring(0, 8) + "...";
        }
        rb.setText(label);

        int space = getResources().getDimensionPixelSize(R.dimen.dim_10);
        rb.setPadding(space, 0, space, 0);
        rb.setGravity(Gravity.CENTER);//设置居中
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_150), getResources().getDimensionPixelSize(R.dimen.dim_40));
        rb.setLayoutParams(lp);

    }


    public void toBack(View view) {
        finish();
    }

    /**
     * Forwards each touch on the reading list to the SynScrollerLayout without consuming it, so
     * the list keeps its own scrolling.
     */
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

}
