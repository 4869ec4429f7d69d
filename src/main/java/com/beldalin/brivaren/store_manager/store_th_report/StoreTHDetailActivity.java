/*
 * Shows temperature and humidity detail for one store. onCreate reads the query parameters from
 * the launching Intent, initData posts them as JSON through xUtils, and dealStoreThRet turns the
 * reply into one StoreChartBean per freezer, each holding its points' readings and alarm counts.
 * The beans feed a chart list and a freezer picker popup; picking a freezer rebuilds the point
 * tabs in initTabLablesData, and picking a tab swaps the rows shown in the table RecyclerView. The
 * top-right icon switches between the chart and table views, and the loading dialog is shown
 * before each request and hidden in its callbacks.
 */
package com.beldalin.brivaren.store_manager.store_th_report;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.adapter.FreezerSelAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstScrollAdapter;
import com.beldalin.brivaren.ui.adapter.StoreChartAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.StoreChartBean;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.report.store.StoreTHReportScreenFullActivity;
import com.beldalin.brivaren.widget.SynScrollerLayout;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @Description: 单个门店温湿度明细
 */

public class StoreTHDetailActivity extends MyBaseActivity {

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(id = R.id.tv_storename)
    private TextView storenameTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;

    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay; //温湿度图表无数据

    /**
     * Set to the tapped freezer's bean just before the full-screen chart activity starts, so that
     * activity can reach the data without putting it into the Intent.
     */
    public static StoreChartBean chartBean;

    private UserMsgSharedPreference uspf;
    private String storeName;
    private String storeId;
    private String freezerIds;
    private String startTime;
    private String endTime;
    /**
     * interval and minutes are both read from the "minutes" extra; only interval is converted and
     * sent in the request.
     */
    private String interval; //分钟间隔时间
    private String minutes;//分钟间隔时间
    private WindowManager windowManager;
    private ListViewPopupWindow areaSelWin; //筛选冰柜的popwindow；
    private FreezerSelAdapter freezerSelAdapter;
    private View maskView;

    @ViewInject(id = R.id.tv_freezername)
    private TextView freezerNameTv; //1: 冰柜名
    @ViewInject(id = R.id.lst_freezers)
    private ListView freezersLstView;

    //1：门店温湿度详情数据
    private final String url = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStoreTemHum";
    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;
    @ViewInject(id = R.id.item_root)
    private LinearLayout headerLayout;
    @ViewInject(id = R.id.lst_th_data)
    private RecyclerView thLstView; //温湿度
    private GatewayThLstScrollAdapter thLstAdapter;
    @ViewInject(id = R.id.lay_chart_data)
    private LinearLayout thChartLay;
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout thDataLay;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;

    private StoreChartAdapter chartAdapter;
    @ViewInject(id = R.id.rgp_points)
    private RadioGroup pointsRgp; //冰柜的各个点位
    @ViewInject(id = R.id.lay_line)
    private LinearLayout bLinesLay; //横线背景线

    private Dialog prodia;

    //判断温湿度数据
    @ViewInject(id = R.id.t1)
    private TextView t1View;
    @ViewInject(id = R.id.t2)
    private TextView t2View;
    @ViewInject(id = R.id.h1)
    private TextView h1View;
    @ViewInject(id = R.id.h2)
    private TextView h2View;
    /**
     * Come from the launching Intent and gate whether any temperature (hasWd) or humidity (hasHd)
     * column is shown, whatever the per-freezer flags say.
     */
    private boolean hasWd;
    private boolean hasHd;
    private String baseline;
    private String hline;

    /**
     * Scratch flags reset for each freezer in dealStoreThRet and set to true when any reading of
     * that freezer has a usable value; they are then copied into the freezer's bean.
     */
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasH1 = false;
    private boolean hasH2 = false;
    @ViewInject(id = R.id.tv_error_reload, click = "toReloadData")
    private TextView errorReloadTv;
    @ViewInject(id = R.id.lay_error)
    private LinearLayout errorLay;
    @ViewInject(id = R.id.lst_lable)
    private ListView lableLstView;


    /**
     * Bound as the click handler of the error text; it reruns the same request with the current
     * Intent parameters after showing a fresh loading dialog.
     */
    public void toReloadData(View view) {
        showLoadingDialog();
        initData();
    }

    private String webgisUserId = "";
    private String localVersionCode = ""; //VersionInfo

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_th);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // initBundleData must run before initViews because initViews prints storeName and the
        // startTime/endTime range read here, and initData needs storeId, freezerIds and interval.
        initBundleData();
        initViews();
        showLoadingDialog();
        initData();
    }

    /**
     * Every value is a raw Intent extra; a missing string extra stays null and a missing boolean
     * defaults to false, which hides that whole family of columns.
     */
    private void initBundleData() {
        storeName = getIntent().getStringExtra("storeName");
        storeId = getIntent().getStringExtra("storeId");
        freezerIds = getIntent().getStringExtra("freezerIds");
        minutes = getIntent().getStringExtra("minutes");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        interval = getIntent().getStringExtra("minutes");
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
    }

    /**
     * Sets up the title bar, the store header and the table RecyclerView; the list/chart toggle is
     * wired here but does nothing until a reply has created chartAdapter.
     */
    public void initViews() {
        titleTv.setText("门店温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable1 = this.getResources().getDrawable(
                R.drawable.ic_back_top);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable1, null, null, null);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_th_lst);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chartAdapter == null) {
                    return;
                }
                // Toggles the two panels; the icon always shows the mode the next tap will switch
                // to, so it is the list icon while the table is showing.
                if (thDataLay.getVisibility() == View.VISIBLE) {
                    thDataLay.setVisibility(View.GONE);
                    thChartLay.setVisibility(View.VISIBLE);
                    rightImg.setImageResource(R.drawable.icon_th_lst);
                } else {
                    thDataLay.setVisibility(View.VISIBLE);
                    thChartLay.setVisibility(View.GONE);
                    rightImg.setImageResource(R.drawable.icon_th_chart);
                }
            }
        });
        storenameTv.setText(storeName); //门店名
        // Drops the last three characters of each time before joining them with "~", so a
        // 19-character time prints as its first 16; each time must have at least three characters
        // or substring throws here.
        qtimeTv.setText(startTime.substring(0, startTime.length() - 3) + "~" + endTime.substring(0, endTime.length() - 3));
        thLstView.setLayoutManager(new LinearLayoutManager(this));
        // Feeds the list's touches to the synced scroller as well, so horizontal drags on the rows
        // can move the scroller too.
        thLstView.setOnTouchListener(getListener());
    }

    /**
     * (1) 查询门店温湿度数据
     */
    private boolean isHasdata = false;

    /**
     * Builds the request body and posts it; parsing happens in onSuccess via dealStoreThRet, and
     * any exception while building the body, such as a null freezerIds or a non-numeric interval,
     * is caught below and only hides the dialog.
     */
    public void initData() {
        try {
            JSONObject callObject = new JSONObject();
            callObject.put("storeId", storeId);
            JSONArray jarray = new JSONArray();
            // The comma-separated id string becomes a JSON array of strings, e.g. "a,b" is sent as
            // ["a","b"]; an empty string gives one empty element.
            String[] wctemp = freezerIds.split(",");
            for (int i = 0; i < wctemp.length; i++) {
                jarray.put(wctemp[i]);
            }
            callObject.put("freezerIds", jarray);
            // Both bounds are converted by TimeBean.converCalendar and sent as epoch milliseconds.
            callObject.put("startTime", TimeBean.converCalendar(startTime).getTimeInMillis());
            callObject.put("endTime", TimeBean.converCalendar(endTime).getTimeInMillis());
            // The interval extra is in minutes and the server field takes seconds, e.g. "15" is
            // sent as 900.
            callObject.put("intervalTime", Integer.valueOf(interval) * 60);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(StoreTHDetailActivity.this, url,
                    callObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Clears any earlier error state before parsing, so a successful reload after
                    // a failure restores the chart list and toggle icon.
                    errorLay.setVisibility(View.GONE);
                    lableLstView.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    dealStoreThRet(result);
                    hiddenLoadingDialog();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(StoreTHDetailActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    // On failure the error layout with the reload text replaces the chart list,
                    // and the toggle is hidden so the user cannot switch to an empty table.
                    errorLay.setVisibility(View.VISIBLE);
                    lableLstView.setVisibility(View.GONE);
                    rightImg.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // hiddenLoadingDialog checks isShowing, so calling it here and again from
                    // onFinished is harmless.
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hiddenLoadingDialog();
        }
    }

    //1：处理获取 门店温湿度数据
    public void dealStoreThRet(String result) {
        // Parses the reply into the screen's model: a "1" code with a non-empty result array
        // builds beans and adapters, an empty array only toasts, any other code is passed to
        // HttpRespCodeFilter, and any parse error is printed and leaves the screen as it was.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("1".equals(jsonObject.optString("code"))) {
                JSONArray resJarray = jsonObject.getJSONArray("result");
                if (resJarray.length() > 0) {
                    List<StoreChartBean> wcsbLst = new ArrayList<>();
                    for (int i = 0; i < resJarray.length(); i++) {
                        StoreChartBean wcb = new StoreChartBean();
                        JSONObject jobj = resJarray.getJSONObject(i);
                        wcb.setFreezerId(jobj.optString("locationId"));
                        wcb.setFreezerName(jobj.optString("locationName"));
                        wcb.setAvgH(jobj.optString("avgHum"));
                        wcb.setAvgT(jobj.optString("avgTem"));
                        wcb.setMaxH(jobj.optString("maxHum"));
                        wcb.setMaxHpointname(jobj.optString("maxHumPoint"));
                        wcb.setMaxT(jobj.optString("maxTem"));
                        wcb.setMaxTpointname(jobj.optString("maxTemPoint"));
                        wcb.setMinH(jobj.optString("minHum"));
                        wcb.setMinHpointname(jobj.optString("minHumPoint"));
                        wcb.setMinT(jobj.optString("minTem"));
                        wcb.setMinTpointname(jobj.optString("minTemPoint"));

                        // The Intent-level temperature/humidity switches are copied into every
                        // bean so the chart adapter can read them per item.
                        wcb.setHasWd(hasWd);
                        wcb.setHasHd(hasHd);

                        JSONArray pthdJarray = jobj.getJSONArray("monitorTemHumVOList");
                        List<PointThBean> pabLst = new ArrayList<>();
                        // Reset before each freezer so one freezer's valid readings do not mark
                        // columns on the next.
                        hasT1 = false;
                        hasT2 = false;
                        hasH1 = false;
                        hasH2 = false;
                        for (int j = 0; j < pthdJarray.length(); j++) {
                            PointThBean pthdb = new PointThBean();
                            JSONObject pjobj = pthdJarray.getJSONObject(j);
                            pthdb.setPointId(pjobj.optString("pointId"));
                            pthdb.setPointName(pjobj.optString("pointName"));
                            JSONArray thdJarray = pjobj.getJSONArray("thDetailVOList");
                            // Marks that at least one point of any freezer has readings; it
                            // decides between the chart list and the no-data layout below.
                            if (thdJarray.length() > 0) {
                                isHasdata = true;
                            }
                            List<GatewayTHbean> thdLst = new ArrayList<>();
                            for (int t = 0; t < thdJarray.length(); t++) {
                                GatewayTHbean wbean = new GatewayTHbean();
                                JSONObject thJobj = thdJarray.getJSONObject(t);
                                wbean.setH(thJobj.optString("humidity"));
                                wbean.setH2(thJobj.optString("h2"));
                                wbean.setT(thJobj.optString("temperature"));
                                wbean.setT2(thJobj.optString("t2"));
                                wbean.setTime(thJobj.optString("date"));
                                thdLst.add(wbean);

                                // optDouble returns NaN for a missing or non-numeric field, and
                                // NaN never equals -999, so a missing temperature still sets
                                // hasT1; only an explicit -999 leaves it false.
                                if (thJobj.optDouble("temperature") != -999) {
                                    hasT1 = true;
                                }
                                if (thJobj.optDouble("t2") != -999) {
                                    hasT2 = true;
                                }
                                // Same check for humidity, with -1 as the value that does not
                                // count; e.g. humidity -1 with h2 45 sets hasH2 but not hasH1.
                                if (thJobj.optDouble("humidity") != -1) {
                                    hasH1 = true;
                                }
                                if (thJobj.optDouble("h2") != -1) {
                                    hasH2 = true;
                                }
                            }
                            pthdb.setThLst(thdLst);
                            pabLst.add(pthdb);
                        }
                        JSONArray pabJarray = jobj.getJSONArray("monitorPointAlarms");
                        List<PointAlarmTotalBean> patbLst = new ArrayList<>();
                        for (int p = 0; p < pabJarray.length(); p++) {
                            JSONObject pbanObj = pabJarray.getJSONObject(p);
                            // Only points with a positive over-temperature or over-humidity count
                            // are kept; missing counts parse as NaN, which is not greater than
                            // zero, so such points are dropped.
                            if (pbanObj.optDouble("overTemNum") > 0.0 || pbanObj.optDouble("overHumNum") > 0.0) {
                                PointAlarmTotalBean patb = new PointAlarmTotalBean();
                                patb.setPointId(pbanObj.optString("pointId"));
                                patb.setPointName(pbanObj.optString("pointName"));
                                patb.setAlarmCnt(pbanObj.optString("overTemNum"));
                                patb.setGetAlarmTime(pbanObj.optString("overTemTime"));
                                patb.setHalarmCnt(pbanObj.optString("overHumNum"));
                                patb.setGethAlarmTime(pbanObj.optString("overHumTime"));
                                patbLst.add(patb);
                            }
                        }
                        wcb.setPthLst(pabLst);
                        wcb.setPabLst(patbLst);
                        wcb.setHasT1(hasT1);
                        wcb.setHasT2(hasT2);
                        wcb.setHasH1(hasH1);
                        wcb.setHasH2(hasH2);
                        wcsbLst.add(wcb);
                    }
                    // The chart adapter holds the full freezer list; its callback looks the tapped
                    // item up by position and launches the full-screen chart with the same display
                    // switches and baseline values.
                    chartAdapter = new StoreChartAdapter(this, wcsbLst, new ApaterGateChartCallBack() {
                        @Override
                        public void toFullScreenChart(int position) {
                            chartBean = chartAdapter.getWcbLst().get(position);
                            // The same bean is also stored in the static field of the same-named
                            // class in the report.store package before the full-screen activity
                            // starts.
                            com.beldalin.brivaren.ui.report.store.StoreTHDetailActivity.chartBean = chartBean;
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

                    //筛选的弹框的 数据
                    freezerNameTv.setText(wcsbLst.get(0).getFreezerName());
                    // The first freezer is shown by default: its name goes in the picker label,
                    // its points become the tabs, and it is marked checked so the picker
                    // highlights it.
                    initTabLablesData(wcsbLst.get(0), wcsbLst.get(0).getPthLst());
                    wcsbLst.get(0).setChecked(true);
                    freezerSelAdapter = new FreezerSelAdapter(this, wcsbLst);
                    freezerNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initAreaPopWindow(freezerNameTv);
                        }
                    });
                    // Chooses between the chart list and the no-data layout using the flag set
                    // while parsing points; the toggle icon follows the chart list.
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
                // Non-success codes are handed to HttpRespCodeFilter with the server message; no
                // view is changed here.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //2-1   筛选框的显示
    private void initAreaPopWindow(View view) {
        // Nothing happens before a successful reply, since the picker adapter only exists once
        // freezers have been parsed.
        if (freezerSelAdapter == null || freezerSelAdapter.getCount() <= 0) {
            return;
        }
        // The popup is built once and reused; its listener reads the adapter's list on each click,
        // so it keeps working while the list is unchanged.
        if (null == areaSelWin) {
            areaSelWin = new ListViewPopupWindow(this, freezerSelAdapter);
            areaSelWin.setListener(new ListViewPopupWindow.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int position) {
                    //2: 设置选中的value
                    for (int i = 0; i < freezerSelAdapter.getGcbLst().size(); i++) {
                        // Exactly one bean is left checked, the clicked one, so the picker shows a
                        // single selection.
                        if (position == i) {
                            freezerSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            freezerSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    freezerSelAdapter.notifyDataSetChanged(); //2：弹框数据的刷新
                    freezerNameTv.setText(freezerSelAdapter.getGcbLst().get(position).getFreezerName());
                    // Rebuilding the tabs for the chosen freezer also resets the table to that
                    // freezer's first point.
                    initTabLablesData(freezerSelAdapter.getGcbLst().get(position), freezerSelAdapter.getGcbLst().get(position).getPthLst());
                }
            });
        }
        // Shown anchored below the freezer name label that was tapped.
        areaSelWin.showAsDropDown(view);
    }

    /**
     * 1-1 添加蒙版
     */
    private void addMask(IBinder bin) {
        // Covers the screen with a full-size translucent view in its own window; it needs the
        // token of an existing window passed in as bin.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.format = PixelFormat.TRANSLUCENT;
        // TYPE_APPLICATION_PANEL attaches the mask as a child of the window owning the token,
        // which is why that token is required.
        wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;//注意：子窗口必须是这个
        wl.token = bin;
        maskView = new View(this);
        // Black with alpha 0x7f, so the content under the mask shows through at about half
        // strength.
        maskView.setBackgroundColor(Color.argb(0x7f, 0x0, 0x0, 0x0));
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back removes the mask and consumes the key; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, wl);
    }

    /**
     * 1-2 移除蒙版
     */
    private void removeMask() {
        // The null check and reset make repeated calls harmless once the mask is gone.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    //3: 处理label标签页面
    public void initTabLablesData(StoreChartBean wcb, List<PointThBean> ptLst) {
        // Builds one radio tab and one underline view per point, with matching indices as ids, and
        // shows the first point's rows; with no points it clears the tabs and shows the no-data
        // layout.
        if (ptLst.size() > 0) {
            pointsRgp.removeAllViews();
            bLinesLay.removeAllViews();

            t1View.setVisibility(View.GONE);
            t2View.setVisibility(View.GONE);
            h1View.setVisibility(View.GONE);
            h2View.setVisibility(View.GONE);
            // A column is shown only if both the Intent switch and the freezer's own flag allow
            // it, e.g. hasWd true with isHasT2 false shows T1 only.
            if (hasWd) {
                if (wcb.isHasT1()) {
                    t1View.setVisibility(View.VISIBLE);
                }
                if (wcb.isHasT2()) {
                    t2View.setVisibility(View.VISIBLE);
                }
            }
            if (hasHd) {
                if (wcb.isHasH1()) {
                    h1View.setVisibility(View.VISIBLE);
                }

                if (wcb.isHasH2()) {
                    h2View.setVisibility(View.VISIBLE);
                }
            }

            for (int i = 0; i < ptLst.size(); i++) {
                PointThBean wnbean = ptLst.get(i);
                wnbean.getPointId();
                String wnName = wnbean.getPointName();

                //1：标签logo
                RadioButton logBtn = new RadioButton(this);
                // The radio button's id is its index i, which the checked-change listener uses
                // directly as the index into ptLst.
                setRaidBtnAttribute(logBtn, wnName, i);
                if (i == 0) {
                    logBtn.setChecked(true);
                } else {
                    logBtn.setChecked(false);
                }
                pointsRgp.addView(logBtn);

                //2：标签线标志
                TextView lineTv = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_100), getResources().getDimensionPixelSize(R.dimen.dim_3));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dim_25), 0, getResources().getDimensionPixelSize(R.dimen.dim_25), 0);
                // The underline's id is also i, so in the listener getChildAt(i).findViewById(i)
                // returns the underline itself.
                lineTv.setId(i);
                lineTv.setBackgroundResource(R.color.blue);
                lineTv.setLayoutParams(layoutParams);
                //第一条不隐藏，其他的隐藏，否则布局错乱
                if (i == 0) {
                    // Later underlines are INVISIBLE rather than GONE so they keep their width and
                    // stay aligned under their tabs.
                    lineTv.setVisibility(View.VISIBLE);
                } else {
                    lineTv.setVisibility(View.INVISIBLE);
                }
                bLinesLay.addView(lineTv);

                //标签列表数据填充
                if (i == 0) {
                    // The first point's rows fill the table directly here; a new adapter is
                    // created each time tabs are rebuilt, so switching freezers never reuses the
                    // previous freezer's adapter.
                    if (ptLst.get(i).getThLst().size() > 0) {
                        thLstAdapter = new GatewayThLstScrollAdapter(ptLst.get(i).getThLst(), mSynScrollerview);
                        thLstAdapter.setHasTHData(hasWd, hasHd, wcb.isHasT1(), wcb.isHasT2(), wcb.isHasH1(), wcb.isHasH2());
                        thLstView.setAdapter(thLstAdapter);
                        nodataLay.setVisibility(View.GONE);
                        thLstView.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.VISIBLE);
                    } else {
                        nodataLay.setVisibility(View.VISIBLE);
                        thLstView.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Registered after the tabs are built; it captures this call's ptLst and wcb, so tab
            // clicks index into the current freezer's points.
            pointsRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Shows only the underline whose index equals the checked id, e.g. checking
                    // tab 2 shows underline 2 and hides the rest.
                    if (bLinesLay != null && bLinesLay.getChildCount() > 0) {
                        for (int i = 0; i < bLinesLay.getChildCount(); i++) {
                            if (checkedId == i) {
                                bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.VISIBLE);
                            } else {
                                bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Points without readings swap the table for the no-data layout instead of
                    // showing an empty list.
                    if (ptLst.get(checkedId).getThLst().size() > 0) {
                        // The existing adapter is reused with the new rows; a new one is created
                        // only if none exists yet.
                        if (thLstAdapter != null) {
                            thLstAdapter.setThLst(ptLst.get(checkedId).getThLst());
                            thLstAdapter.notifyDataSetChanged();
                        } else {
                            thLstAdapter = new GatewayThLstScrollAdapter(ptLst.get(checkedId).getThLst(), mSynScrollerview);
                            thLstAdapter.setHasTHData(hasWd, hasHd, wcb.isHasT1(), wcb.isHasT2(), wcb.isHasH1(), wcb.isHasH2());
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
            // No points: every tab, underline and column header label is removed or hidden and
            // only the no-data layout remains.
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


    @SuppressLint("ResourceType")
    private void setRaidBtnAttribute(RadioButton rb, String btnValue, int id) {
        // Styles a tab with a transparent button mark so only its text and the selector colour
        // show which point is selected.
        if (rb == null) {
            return;
        }
        rb.setBackgroundResource(R.color.white);
        rb.setTextColor(getResources().getColorStateList(R.drawable.text_selector_black_to_blue));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setLines(1);
        rb.setId(id);
        // Names longer than eight characters are cut to eight plus "...", e.g. a 10-character name
        // shows as 11 characters; shorter names are unchanged.
        btnValue = btnValue.length() > 8 ? btnValue.substring(0, 8) + "..." : btnValue;
        rb.setText(btnValue);
        int padding = getResources().getDimensionPixelSize(R.dimen.dim_10);
        rb.setPadding(padding, 0, padding, 0);
        rb.setGravity(Gravity.CENTER);
        rb.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_150), getResources().getDimensionPixelSize(R.dimen.dim_40)));
    }


    /**
     * (1) 返回键
     *
     * @param v
     */
    public void toBack(View v) {
        // Bound as the back button's click handler; it simply closes this screen.
        finish();
    }


    /**
     * (1) 显示网络加载中对话框
     */
    public void showLoadingDialog() {
        // Creates a new dialog on each call and keeps only the latest in prodia, so
        // hiddenLoadingDialog can dismiss only the most recently shown one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * (2) 隐藏网络加载中对话框
     */
    public void hiddenLoadingDialog() {
        // Safe to call when no dialog was created or it is already dismissed.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    @NonNull
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the RecyclerView still handles the same event after the synced
                // scroller has seen it.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

}
