/*
 * Shows a warehouse's temperature and humidity detail for a time range. The range, the areas and
 * the display flags come from the launching Intent. onCreate reads the extras, builds the static
 * views, shows a loading dialog and posts one JSON request; dealGatewayThRet turns the reply into
 * one WarehouseChartBean per area. Those beans feed both the chart list adapter and the
 * area-selection popup, which share the same list. Picking an area calls initTabLablesData, which
 * rebuilds one radio tab and underline per measuring point and fills the scrolling table with that
 * point's readings. The top-right icon switches between the chart list and the table once data has
 * arrived.
 */
package com.beldalin.brivaren.ui.report.warehousetemp;

import android.app.Dialog;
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
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.ui.adapter.AreaSelAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstScrollAdapter;
import com.beldalin.brivaren.ui.adapter.WarehouseChartAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dialog.ShareWarehouseDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 仓库温湿度明细
 */
public class WareHouseTHDetailActivity extends BaseActivity {

    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.h1)
    private TextView h1View;
    @ViewInject(id = R.id.h2)
    private TextView h2View;
    @ViewInject(id = R.id.t1)
    private TextView t1View;
    @ViewInject(id = R.id.t2)
    private TextView t2View;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.item_root)
    private LinearLayout headerLayout;

    @ViewInject(id = R.id.btn_warehouse_th_share)
    private Button mBtnShare;

    @ViewInject(id = R.id.rgp_lables)
    private RadioGroup areasRgp;
    @ViewInject(id = R.id.lay_line)
    private LinearLayout bLinesLay;

    /**
     * Public and static so that the full-screen chart activity can be handed the selected area's
     * bean without putting it in the Intent; toFullScreenChart overwrites it on each tap.
     */
    public static WarehouseChartBean chartBean ;

    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.tv_areaname)
    private TextView areaNameTv;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;
    /**
     * Created lazily on the first tap on the area name, then reused, so its listener and adapter
     * are set only once.
     */
    private ListViewPopupWindow areaSelWin;
    @ViewInject(id = R.id.lst_lable)
    private ListView lableLstView;
    @ViewInject(id = R.id.lst_areas)
    private ListView areasLstView;
    @ViewInject(id = R.id.lst_th_data)
    private RecyclerView thLstView;
    /**
     * Stays null until a successful reply has been parsed; the list/chart toggle uses that null as
     * its "no data yet" guard.
     */
    private WarehouseChartAdapter chartAdapter;
    private AreaSelAdapter areaSelAdapter;
    /**
     * Shared by every point tab of the current area: switching tabs swaps its list, and it is set
     * to null when the first point of an area has no readings so that a later tab builds a fresh
     * one.
     */
    private GatewayThLstScrollAdapter thLstAdapter;

    /**
     * Semicolon-separated entries, each comma-separated; only the second field of each entry is
     * sent, as an integer point id (see initData).
     */
    private String areaId;
    private String warehouseName;
    private String warehouseId;
    /**
     * Read from the same "minutes" extra as minutes; initData multiplies it by 60 before sending
     * it.
     */
    private String interval;
    private String startTime;
    private String endTime;
    private String minutes;
    /**
     * Intent-level switches for showing temperature or humidity at all; the per-area
     * hasT1/hasT2/hasH1/hasH2 flags only matter when the matching switch is on.
     */
    private boolean hasWd;
    private boolean hasHd;
    /**
     * Scratch flags reset for each area in dealGatewayThRet and copied into that area's bean;
     * after parsing they hold the last area's values.
     */
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasH1 = false;
    private boolean hasH2 = false;
    /**
     * Passed unchanged to the chart adapter and to the full-screen chart activity; not read
     * anywhere else here.
     */
    private String baseline;
    private String hline;
    /**
     * Extra "isShare"; when absent it defaults to 0, which is the only value that reveals the
     * share button.
     */
    private int mIsShare;

    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.lay_chart_data)
    private LinearLayout thChartLay;
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout thDataLay;
    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;
    private static final String TAG ="WareHouseTHDetailActivity" ;
    private Dialog prodia;
    private View maskView;
    private WindowManager windowManager;
    private WechatShareManager mShareManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_th);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mShareManager = WechatShareManager.getInstance(this);
        // Must run before initViews, which reads warehouseName, startTime and endTime straight
        // away.
        initBundleData();
        initViews();
        // The dialog is shown before the request starts; every callback path of initData and its
        // catch block hide it again.
        showLoadingDialog();
        initData();
    }

    /**
     * Set once any point of any area returns at least one reading; it decides whether the chart
     * list or the no-data panel is shown.
     */
    private boolean isHasdata = false;

    private void initBundleData(){
        warehouseName = getIntent().getStringExtra("warehouseName");
        warehouseId = getIntent().getStringExtra("warehouseId");
        areaId = getIntent().getStringExtra("areaId");
        minutes = getIntent().getStringExtra("minutes");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        interval = getIntent().getStringExtra("minutes");
        hasWd = getIntent().getBooleanExtra("hasWd",false);
        hasHd = getIntent().getBooleanExtra("hasHd",false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
        mIsShare = getIntent().getIntExtra("isShare", 0);
    }

    public void initViews(){
        titleTv.setText("仓库温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.black_text_dark));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable,null,null,null);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_list);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the reply is parsed there is nothing to toggle, so taps are ignored.
                if (chartAdapter == null) {
                    return;
                }
                // The icon always shows the view you would switch to: list icon while the table is
                // open, chart icon while the chart is open.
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
        regnameTv.setText(warehouseName);
        // Drops the last three characters of each bound, so a value ending in "10:15:30" is shown
        // ending in "10:15"; a null or shorter value throws here.
        qtimeTv.setText(startTime.substring(0,startTime.length() - 3) + "~" + endTime.substring(0,endTime.length() - 3));
        thLstView.setLayoutManager(new LinearLayoutManager(this));
        // Table touches are also passed to the header scroller so that header and rows scroll
        // together.
        thLstView.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View views, int pos) {

            }
        });
        // Only the value 0 shows the button; any other isShare value leaves it in its layout
        // default state.
        if(mIsShare == 0) {
            mBtnShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享点击
     */
    public void onClickShare(View view) {
        showShareDialog();
    }


    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 让表头处理滑动事件
                mSynScrollerview.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // itself after the header has seen it.
                return false;
            }
        };
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog(){
        ShareWarehouseDialog shareWarehouseDialog = new ShareWarehouseDialog();
        shareWarehouseDialog.setWarehouseIds(String.valueOf(warehouseId));
        shareWarehouseDialog.setWarehouseNames(warehouseName);
        shareWarehouseDialog.setDateStart(startTime);
        shareWarehouseDialog.setDateEnd(endTime);
        shareWarehouseDialog.setIsHistoryInit(true);
        shareWarehouseDialog.setListener(view ->  {
            //点击分享
            Bundle bundle = (Bundle) view.getTag();
            // The page path is built as title plus the "urlbase64" query value taken from the
            // Bundle, and is sent as a mini-program page share.
            String path = "/pages/web/web?title=" + getString(R.string.brivaren_data_share) + "&urlbase64=" + bundle.getString("url");
            E6Log.d(TAG, "share url " + path);
            String name = bundle.getString("warehouseName");
            String firstDesc = "";
            WechatShareManager.WXMiniShareContentWebpage miniProgramByWxPage = (WechatShareManager.WXMiniShareContentWebpage) mShareManager.getWXMiniShareContentWebpag(name, firstDesc, path, R.mipmap.ic_share_warehouse);
            mShareManager.shareByWebchat(miniProgramByWxPage, 5);
        });
        shareWarehouseDialog.show(getFragmentManager(),"");
    }

    public void initData(){
        try {
            JSONObject paramObject = new JSONObject();
            //仓库编码
            paramObject.put("storageId",warehouseId);
            // Both bounds are sent as epoch milliseconds parsed by TimeUtils.converCalendar; a
            // parse failure falls into the catch below, which only logs and hides the dialog.
            paramObject.put("startTime",TimeUtils.converCalendar(startTime).getTimeInMillis());
            paramObject.put("endTime", TimeUtils.converCalendar(endTime).getTimeInMillis());

            // The interval is sent in seconds: an extra of "30" becomes 1800. A null or
            // non-numeric value throws NumberFormatException and skips the request.
            paramObject.put("intervalTime",Integer.valueOf(interval) * 60);
            // For an areaId of "a,12;b,15" the pointIdList becomes [12,15]; an entry without a
            // comma throws ArrayIndexOutOfBoundsException and aborts the whole request.
            String[] areaIds = areaId.split(";");
            JSONArray array = new JSONArray();
            for (int i = 0 ; i < areaIds.length ; i++) {
                String param = areaIds[i];
                String[] params = param.split(",");
                array.put(Integer.valueOf(params[1]));
            }
            paramObject.put("pointIdList",array);
            E6Log.d(TAG, "url " +YunUrlHelper.getStorageTemHum());
            E6Log.d(TAG, "params " +paramObject);
            // The callbacks run on the UI thread, so onSuccess can update views directly.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getStorageTemHum(),paramObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String gatewayThChartRet) {
                    E6Log.d(TAG,"onSuccess " +gatewayThChartRet);

                    // Parsing happens before the dialog is hidden; parse errors are caught inside
                    // dealGatewayThRet, so the dismiss still runs.
                    dealGatewayThRet(gatewayThChartRet);
                    hiddenLoadingDialog();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(WareHouseTHDetailActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // hiddenLoadingDialog checks isShowing, so reaching it from several callbacks
                    // in a row is harmless.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hiddenLoadingDialog();
        }
    }

    public void dealGatewayThRet(String gatewayThRet) {
        try {
            JSONObject resObj = new JSONObject(gatewayThRet);
            // Only code "1" is treated as success; any other code goes to HttpRespCodeFilter with
            // the server message.
            if ("1".equals(resObj.optString("code"))) {
                // getJSONArray throws when "result" is missing, and that exception is swallowed by
                // the outer catch, leaving the screen empty.
                JSONArray areaLst = resObj.getJSONArray("result");
                if (areaLst.length() > 0) {
                    List<WarehouseChartBean> wcbLst = new ArrayList<>();
                    for (int m = 0 ; m < areaLst.length() ; m++) {
                        WarehouseChartBean bean = new WarehouseChartBean();
                        JSONObject areaObj = areaLst.getJSONObject(m);
                        bean.setAreaId(areaObj.optString("locationId"));
                        bean.setAreaName(areaObj.optString("locationName"));
                        bean.setAvgH(areaObj.optString("avgHum"));
                        bean.setAvgT(areaObj.optString("avgTem"));
                        bean.setMaxH(areaObj.optString("maxHum"));
                        bean.setMaxHpointname(areaObj.optString("maxHumPoint"));
                        bean.setMaxT(areaObj.optString("maxTem"));
                        bean.setMaxTpointname(areaObj.optString("maxTemPoint"));
                        bean.setMinH(areaObj.optString("minHum"));
                        bean.setMinHpointname(areaObj.optString("minHumPoint"));
                        bean.setMinT(areaObj.optString("minTem"));
                        bean.setMinTpointname(areaObj.optString("minTemPoint"));
                        // Every area bean carries the same Intent-level switches; only the
                        // per-channel flags below differ between areas.
                        bean.setHasWd(hasWd);
                        bean.setHasHd(hasHd);
                        JSONArray gthBeans = areaObj.getJSONArray("monitorTemHumVOList");
                        List<PointThBean> thBeans = new ArrayList<>();
                        // Reset here, per area, so that one area's readings cannot mark a channel
                        // as present for the next area.
                        hasT1 = false;
                        hasT2 = false;
                        hasH1 = false;
                        hasH2 = false;
                        for (int i = 0; i < gthBeans.length(); i++) {
                            PointThBean b = new PointThBean();
                            JSONObject gb = gthBeans.getJSONObject(i);
                            b.setPointId(gb.optString("pointId"));
                            b.setPointName(gb.optString("pointName"));
                            JSONArray thArry = gb.getJSONArray("thDetailVOList");
                            if (thArry.length() > 0) {
                                // Any point with at least one reading flips this for the whole
                                // screen, even if other areas are empty.
                                isHasdata = true;
                            }
                            List<GatewayTHbean> thBeans1 = new ArrayList<>();
                            for (int m2 = 0; m2 < thArry.length(); m2++) {
                                GatewayTHbean bean1 = new GatewayTHbean();
                                JSONObject d = thArry.getJSONObject(m2);
                                bean1.setH(d.optString("humidity"));
                                bean1.setH2(d.optString("h2"));
                                bean1.setT(d.optString("temperature"));
                                bean1.setT2(d.optString("t2"));
                                bean1.setTime(d.optString("date"));
                                thBeans1.add(bean1);
                                // Temperature channels count as present for any value other than
                                // -999, humidity channels for any value other than -1. optDouble
                                // returns NaN for a missing key, and NaN differs from both, so a
                                // missing field also marks its channel present.
                                if (d.optDouble("temperature") != -999) {
                                    hasT1 = true;
                                }
                                if (d.optDouble("t2") != -999) {
                                    hasT2 = true;
                                }
                                if (d.optDouble("humidity") != -1) {
                                    hasH1 = true;
                                }
                                if (d.optDouble("h2") != -1) {
                                    hasH2 = true;
                                }
                            }
                            b.setThLst(thBeans1);
                            thBeans.add(b);
                        }
                        JSONArray gabBeans = areaObj.getJSONArray("monitorPointAlarms");
                        List<PointAlarmTotalBean> abBeans = new ArrayList<>();
                        for (int i = 0; i < gabBeans.length(); i++) {
                            PointAlarmTotalBean bb = new PointAlarmTotalBean();
                            JSONObject bgb = gabBeans.getJSONObject(i);
                            // Only points with a positive overTemNum are kept; a missing or
                            // non-numeric count gives NaN, which fails "> 0", so those points are
                            // skipped. The count itself is stored as the original string.
                            double cnt = bgb.optDouble("overTemNum");
                            if (cnt > 0) {
                                bb.setPointId(bgb.optString("pointId"));
                                bb.setPointName(bgb.optString("pointName"));
                                bb.setAlarmCnt(bgb.optString("overTemNum"));
                                bb.setGetAlarmTime(bgb.optString("overTemTime"));
                                abBeans.add(bb);
                            }
                        }
                        bean.setPthLst(thBeans);
                        bean.setPabLst(abBeans);
                        bean.setHasT1(hasT1);
                        bean.setHasT2(hasT2);
                        bean.setHasH1(hasH1);
                        bean.setHasH2(hasH2);
                        wcbLst.add(bean);
                    }
                    // The area list built above is shared with the chart adapter and with
                    // areaSelAdapter, so checked flags set in one are seen by the other.
                    chartAdapter = new WarehouseChartAdapter(this, wcbLst, new ApaterGateChartCallBack() {
                        @Override
                        public void toFullScreenChart(int position) {
                            // Reads the bean from the adapter's own list at the tapped position
                            // and publishes it through the static field before starting the
                            // full-screen activity.
                            chartBean = (WarehouseChartBean) chartAdapter.getWcbLst().get(position);
                            Intent screenIntent = new Intent(
                                    WareHouseTHDetailActivity.this, WarehouseTHReportScreenFullActivity.class);
                            screenIntent.putExtra("hasWd", hasWd);
                            screenIntent.putExtra("hasHd", hasHd);
                            screenIntent.putExtra("baseline",baseline);
                            screenIntent.putExtra("hline",hline);
                            startActivity(screenIntent);
                        }
                    });
                    chartAdapter.setHasWH(hasWd, hasHd,baseline,hline);
                    lableLstView.setAdapter(chartAdapter);

                    // The first area is preselected: its name is shown, its point tabs are built
                    // and it is marked checked so the popup highlights it.
                    areaNameTv.setText(wcbLst.get(0).getAreaName());
                    initTabLablesData(wcbLst.get(0),wcbLst.get(0).getPthLst());
                    wcbLst.get(0).setChecked(true);
                    areaSelAdapter = new AreaSelAdapter(this,wcbLst);
                    // Replaced on each successful parse, but the popup itself is only created on
                    // the first tap and keeps the adapter it was built with.
                    areaNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAreaPopWindow(areaNameTv);
                        }
                    });

                    // When no point returned readings, the toggle icon is hidden so the user
                    // cannot switch to an empty table.
                    if (isHasdata) {
                        lableLstView.setVisibility(View.VISIBLE);
                        chartlstNodataLay.setVisibility(View.GONE);
                        rightImg.setVisibility(View.VISIBLE);
                    }else {
                        lableLstView.setVisibility(View.GONE);
                        chartlstNodataLay.setVisibility(View.VISIBLE);
                        rightImg.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.show(this,"暂无仓库温湿度数据");
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), resObj.optInt("code"), resObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 区域选择
     */
    private void initAreaPopWindow(final View view){
        // Does nothing until a reply has created areaSelAdapter with at least one area.
        if (areaSelAdapter != null && areaSelAdapter.getCount() > 0) {
            if(areaSelWin == null){
                areaSelWin = new ListViewPopupWindow(this, areaSelAdapter);
                areaSelWin.setListener(new ListViewPopupWindow.onItemViewClickListener() {
                    @Override
                    public void onItemViewClick(int position) {
                        // Makes the checked flag exclusive: only the tapped area ends up checked,
                        // every other area in the shared list is cleared.
                        for (int j = 0 ; j < areaSelAdapter.getGcbLst().size() ; j++) {
                            if (position == j) {
                                ((WarehouseChartBean) areaSelAdapter.getGcbLst().get(j)).setChecked(true);
                            }else {
                                ((WarehouseChartBean) areaSelAdapter.getGcbLst().get(j)).setChecked(false);
                            }
                        }
                        areaSelAdapter.notifyDataSetChanged();
                        areaNameTv.setText(((WarehouseChartBean) areaSelAdapter.getGcbLst().get(position)).getAreaName());
                        // Rebuilds the tabs and table for the new area; the chart list is not
                        // filtered here.
                        initTabLablesData((WarehouseChartBean) areaSelAdapter.getGcbLst().get(position),((WarehouseChartBean) areaSelAdapter.getGcbLst().get(position)).getPthLst());
                    }
                });
            }
            areaSelWin.showAsDropDown(view);
        }
    }

    /**
     * 添加遮罩
     */
    private void addMask(IBinder token) {
        // 窗口管理器所管理的窗口都是分层的，决定你的窗口是属于哪个层次通过type字段
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口透明
        params.format = PixelFormat.TRANSLUCENT;
        params.type = 1000;
        params.token = token;
        maskView = new View(this);
        // 使用默认的dim 透明度。
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, params);
    }

    /**
     * 移除遮罩
     */
    private void removeMask() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    /**
     * table点位数据
     */
    public void initTabLablesData(WarehouseChartBean warehouseChartBean,List<PointThBean> pointThBeans){
        // An area with no points clears all tabs, underlines and channel headers and shows the
        // no-data panel (else branch).
        if (pointThBeans.size() > 0){
            areasRgp.removeAllViews();
            bLinesLay.removeAllViews();
            // All four channel column headers are hidden first, then shown only if both the Intent
            // switch and the area's own flag allow; for example hasWd true with hasT1 true and
            // hasT2 false shows only t1View.
            t1View.setVisibility(View.GONE);
            t2View.setVisibility(View.GONE);
            h1View.setVisibility(View.GONE);
            h2View.setVisibility(View.GONE);
            if (hasWd){
                if (warehouseChartBean.isHasT1()) {
                    t1View.setVisibility(View.VISIBLE);
                }
                if (warehouseChartBean.isHasT2()){
                    t2View.setVisibility(View.VISIBLE);
                }
            }
            if (hasHd){
                if (warehouseChartBean.isHasH1()) {
                    h1View.setVisibility(View.VISIBLE);
                }
                if (warehouseChartBean.isHasH2()){
                    h2View.setVisibility(View.VISIBLE);
                }
            }
            // Each point gets a radio tab and an underline whose ids both equal the point's index,
            // which is how onCheckedChanged maps a checked id back to a list position and an
            // underline.
            for(int i = 0 ; i < pointThBeans.size() ; i ++){
                PointThBean thb = pointThBeans.get(i);
                thb.getPointId();
                String areaName = thb.getPointName();
                RadioButton rb = new RadioButton(this);
                setRaidBtnAttribute(rb,areaName,i);
                // Only the first tab starts checked; the change listener is attached after all
                // tabs are added, so this initial check does not fire it.
                if (i == 0){
                    rb.setChecked(true);
                }else{
                    rb.setChecked(false);
                }
                areasRgp.addView(rb);

                TextView textView = new TextView(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (getResources().getDimensionPixelSize(R.dimen.height_big),
                                getResources().getDimensionPixelSize(R.dimen.margin_mini));
                params.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.margin_big),
                        0,
                        getResources().getDimensionPixelSize(R.dimen.margin_big),
                        0);

                textView.setId(i);
                textView.setBackgroundResource(R.color.blue);
                textView.setLayoutParams(params);

                if (i == 0){
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.INVISIBLE);
                }
                bLinesLay.addView(textView);

                // Because the listener does not fire for the initial check, the first point's
                // readings are loaded into the table directly here.
                if(i == 0){
                    if (pointThBeans.get(i).getThLst().size() > 0) {
                        thLstAdapter = new GatewayThLstScrollAdapter(pointThBeans.get(i).getThLst(), mSynScrollerview);
                        // The adapter keeps the channel flags of the area it was built for; later
                        // tab switches in the same area only replace its reading list.
                        thLstAdapter.setHasTHData(hasWd, hasHd,warehouseChartBean.isHasT1(), warehouseChartBean.isHasT2(), warehouseChartBean.isHasH1(), warehouseChartBean.isHasH2());
                        thLstView.setAdapter(thLstAdapter);
                        nodataLay.setVisibility(View.GONE);
                        thLstView.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.VISIBLE);
                    }else {
                        // Clearing the adapter here makes the first tab with data in this area
                        // build a new adapter with this area's flags.
                        thLstAdapter = null;
                        nodataLay.setVisibility(View.VISIBLE);
                        thLstView.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            }


            areasRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (WareHouseTHDetailActivity.this.bLinesLay != null && WareHouseTHDetailActivity.this.bLinesLay.getChildCount() > 0) {
                        for (int j = 0 ; j < bLinesLay.getChildCount() ; j++){
                            // The checked id is the tab index, so only the underline at that index
                            // stays visible, while the others become INVISIBLE and keep their
                            // space; findViewById(j) on the child returns the child itself because
                            // its id is j.
                            if (i == j){
                                WareHouseTHDetailActivity.this.bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.VISIBLE);
                            }else {
                                WareHouseTHDetailActivity.this.bLinesLay.getChildAt(j).findViewById(j).setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // The checked id is used directly as an index into pointThBeans, which holds
                    // only while ids equal positions 0..n-1.
                    if (pointThBeans.get(i).getThLst().size() > 0) {
                        if (thLstAdapter != null) {
                            thLstAdapter.setThLst(pointThBeans.get(i).getThLst());
                            thLstAdapter.notifyDataSetChanged();
                        }else {
                            thLstAdapter = new GatewayThLstScrollAdapter(pointThBeans.get(i).getThLst(), mSynScrollerview);
                            thLstAdapter.setHasTHData(hasWd, hasHd,warehouseChartBean.isHasT1(), warehouseChartBean.isHasT2(), warehouseChartBean.isHasH1(), warehouseChartBean.isHasH2());
                            thLstView.setAdapter(thLstAdapter);
                        }
                        nodataLay.setVisibility(View.GONE);
                        thLstView.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.VISIBLE);
                    }else {
                        nodataLay.setVisibility(View.VISIBLE);
                        thLstView.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            areasRgp.removeAllViews();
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
     * Styles a point tab as a text-only radio button: the transparent button drawable hides the
     * circle, and the id is set to the tab index.
     */
    private void setRaidBtnAttribute(RadioButton rb , String title ,int id) {
        if (rb == null) {
            return;
        }
        rb.setBackgroundResource(R.color.white);
        rb.setTextColor(getResources().getColorStateList(R.color.blue_black));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        rb.setLines(1);
        rb.setId(id);
        // Titles longer than eight characters are cut to eight plus "...": "ColdRoomNorth1"
        // becomes "ColdRoom..."; a null title throws here.
        title = title.length() > 8 ? (title.substring(0,8) + "...") : title;
        rb.setText(title);

        int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        rb.setPadding(padding,0,padding,0);
        rb.setGravity(Gravity.CENTER);
        // Every tab gets the same fixed width and height from dimension resources, so long names
        // depend on the truncation above to fit.
        rb.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.height_large),getResources().getDimensionPixelSize(R.dimen.height_small)));
    }

    /**
     * 返回上一页
     */
    public void toBack(View view){
        finish();
    }


    public void showLoadingDialog(){
        // A new dialog is created on each call; only the latest one is kept in prodia and
        // dismissed by hiddenLoadingDialog.
        prodia = ProgressDialog.
                createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }
    public void hiddenLoadingDialog(){
        // Safe to call when no dialog was shown or it is already dismissed; callers rely on this
        // when several paths hide it.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }
}
