/*
 * Shows a warehouse's temperature and humidity readings for a chosen time range, split by storage
 * location and then by monitoring point. onCreate reads the query from the launching intent and
 * builds the static views, then initData posts a JSON request. dealGatewayThRet parses the reply
 * into one WarehouseChartBean per location. The beans feed the chart list, the location drop-down
 * and the per-point tab strip, where each tab swaps the readings shown in the table. The
 * per-location series flags and isHasdata are set during parsing and read later when the tabs are
 * built, so parsing must finish before any tab or location is shown.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.beldalin.brivaren.adapter.AreaSelAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstScrollAdapter;
import com.beldalin.brivaren.ui.adapter.WarehouseChartAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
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
 * 仓库温湿度报表
 */
public class WareHouseTHDetailActivity_V19_3 extends MyBaseActivity {

    /**
     * Hand-off slot for the location whose chart is opened full screen; it is set just before that
     * activity starts.
     */
    public static WarehouseChartBean chartBean;
    private UserMsgSharedPreference uspf;

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;

    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;

    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;

    @ViewInject(id = R.id.tv_areaname)
    private TextView areaNameTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.lay_chartlst_nodata)
    private LinearLayout chartlstNodataLay;
    @ViewInject(id = R.id.lay_chart_data)
    private LinearLayout thChartLay;
    @ViewInject(id=R.id.lay_lst_data)
    private LinearLayout thDataLay;

    @ViewInject(id = R.id.h1)
    private TextView h1View;
    @ViewInject(id = R.id.h2)
    private TextView h2View;
    @ViewInject(id = R.id.t1)
    private TextView t1View;
    @ViewInject(id = R.id.t2)
    private TextView t2View;

    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;

    @ViewInject(id=R.id.rgp_lables)
    private RadioGroup areasRgp;
    @ViewInject(id = R.id.lst_lable)
    private ListView lableLstView;
    @ViewInject(id = R.id.lst_areas)
    private ListView areasLstView;
    @ViewInject(id = R.id.lay_line)
    private LinearLayout bLinesLay;
    @ViewInject(id=R.id.item_root)
    private LinearLayout headerLayout;

    private WarehouseChartAdapter chartAdapter;
    private AreaSelAdapter areaSelAdapter;
    private GatewayThLstScrollAdapter thLstAdapter;

    private ListViewPopupWindow areaSelWin;
    private View maskView;
    private WindowManager windowManager;

    @ViewInject(id=R.id.lst_th_data)
    private RecyclerView thLstView;

    /**
     * Activity-wide switches from the intent that allow the temperature and humidity columns; a
     * series column is shown only when its switch and the location's own flag are both true.
     */
    private boolean hasWd ;
    private boolean hasHd ;
    /**
     * These four are scratch flags reset for each location while parsing, then copied into that
     * location's bean.
     */
    private boolean hasT1=false;//是否有T1
    private boolean hasT2=false;//是否有T2
    private boolean hasH1=false;//是否有H1
    private boolean hasH2=false;//是否有H2
    /**
     * Passed through unchanged to the chart adapter and the full-screen chart activity.
     */
    private String baseline;
    private String hline;

    private String warehouseName;
    private String warehouseId;
    private String areaId;
    /**
     * Both minutes and interval are read from the same "minutes" extra; only interval is used to
     * build the request.
     */
    private String minutes;
    private String startTime;
    private String endTime;
    private String interval;

    /**
     * Endpoint for the storage temperature and humidity query, built on the shared base prefix.
     */
    private final String url = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStorageTemHum";
    private String webgisUserId = "";
    private String localVersionCode = "";

    private Dialog prodia;
    /**
     * Set to true once any point in any location has at least one sample, and never set back to
     * false here; it decides whether the chart list or the empty placeholder is shown.
     */
    private boolean isHasdata = false;

    /**
     * Setup runs in a fixed order: the intent extras must be read before initViews formats them,
     * and the loading dialog is shown before initData so that every request outcome has a dialog
     * to dismiss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_th_v19_3);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        windowManager=(WindowManager) getSystemService(Context.WINDOW_SERVICE);
        initBundleData();
        initViews();
        showLoadingDialog();
        initData();
    }

    /**
     * The extras are read without null checks; initViews and initData later call methods on
     * startTime, endTime, areaId and interval, so the caller must supply all of them.
     */
    private void initBundleData() {
        warehouseName = getIntent().getStringExtra("warehouseName");
        warehouseId = getIntent().getStringExtra("warehouseId");
        areaId = getIntent().getStringExtra("areaId");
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
     * Sets the header, the chart/list toggle, the range label and touch forwarding for the
     * readings table; all data-dependent views are filled later by dealGatewayThRet.
     */
    public void initViews() {
        titleTv.setText("仓库温湿度明细");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_back_top);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        backBtn.setCompoundDrawables(leftDrawable, null, null, null);

        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_th_lst);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until a successful reply has created chartAdapter; each
                // tap flips between the chart layout and the list layout, and the icon shows the
                // mode a tap would switch to.
                if (chartAdapter == null) return;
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


        regnameTv.setText(warehouseName);
        // Drops the last three characters of each bound, so "12:30:45" is shown as "12:30"; a
        // bound shorter than three characters throws here.
        qtimeTv.setText(startTime.substring(0, startTime.length() - 3) + "~" + endTime.substring(0, endTime.length() - 3));

        thLstView.setLayoutManager(new LinearLayoutManager(this));
        // Touches on the readings table are also passed to the sync-scroll layout so that both see
        // the same gestures.
        thLstView.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });

    }

    /**
     * Builds the listener that forwards each MotionEvent to mSynScrollerview and returns false, so
     * the RecyclerView still handles the event itself.
     */
    @NonNull
    private View.OnTouchListener getListener(){
    return  new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mSynScrollerview.onTouchEvent(event);
            return false;
        }
    };}

    /**
     * Builds the JSON query and posts it asynchronously; any failure while building it is caught,
     * and the dialog is hidden without a request being sent.
     */
    public void initData() {

        try {


            JSONObject objparams = new JSONObject();
            objparams.put("storageId", warehouseId);
            objparams.put("startTime", TimeBean.converCalendar(startTime).getTimeInMillis());
            objparams.put("endTime", TimeBean.converCalendar(endTime).getTimeInMillis());
            // The interval extra is in minutes and the request wants seconds, so "5" becomes 300;
            // a null or non-numeric value throws and ends up in the catch below.
            objparams.put("intervalTime", Integer.valueOf(interval) * 60);

            // areaId holds ";"-separated entries, and only the integer after the first comma of
            // each is sent, so "a,12;b,34" becomes [12,34]; an entry without a comma throws an
            // index error, which the catch handles.
            String[] areas = areaId.split(";");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < areas.length; i++) {
                String point = areas[i].split(",")[1];
                int pointNumber = Integer.valueOf(point);
                jsonArray.put(pointNumber);
            }
            objparams.put("pointIdList", jsonArray);

            // Parsing happens in onSuccess before the dialog is hidden; onFinished also hides it,
            // and the isShowing guard in hiddenLoadingDialog makes the repeated calls harmless.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, objparams), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dealGatewayThRet(result);
                    hiddenLoadingDialog();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(WareHouseTHDetailActivity_V19_3.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });

        } catch (Exception e) {
            // Reached when a time cannot be converted or the point list cannot be parsed; the
            // screen then stays empty.
            e.printStackTrace();
            hiddenLoadingDialog();
        }

    }

    /**
     * Turns the reply into the location beans and wires every data view; any exception, such as a
     * missing array key read with getJSONArray, aborts the whole parse and leaves the screen
     * unchanged.
     */
    public void dealGatewayThRet(String result) {
        try {
            JSONObject job = new JSONObject(result);

            String retcode = job.optString("code");
            // Only code "1" counts as success; any other code is handed to HttpRespCodeFilter
            // together with the server message.
            if ("1".equals(retcode)) {
                JSONArray jsonArray = job.getJSONArray("result");
                // An empty result array shows only a toast, so chartAdapter stays null and the
                // chart/list toggle remains inert.
                if (jsonArray.length()>0){
                    List<WarehouseChartBean> gcbLst=new ArrayList<WarehouseChartBean>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        WarehouseChartBean chartBean=new WarehouseChartBean();
                        JSONObject sonObject = jsonArray.getJSONObject(i);

                        chartBean.setAreaId(sonObject.optString("locationId"));
                        chartBean.setAreaName(sonObject.optString("locationName"));
                        chartBean.setAvgH(sonObject.optString("avgHum"));
                        chartBean.setAvgT(sonObject.optString("avgTem"));
                        chartBean.setMaxH(sonObject.optString("maxHum"));
                        chartBean.setMaxHpointname(sonObject.optString("maxHumPoint"));
                        chartBean.setMaxT(sonObject.optString("maxTem"));
                        chartBean.setMaxTpointname(sonObject.optString("maxTemPoint"));
                        chartBean.setMinH(sonObject.optString("minHum"));
                        chartBean.setMinHpointname(sonObject.optString("minHumPoint"));
                        chartBean.setMinT(sonObject.optString("minTem"));
                        chartBean.setMinTpointname(sonObject.optString("minTemPoint"));
                        chartBean.setHasWd(hasWd);
                        chartBean.setHasHd(hasHd);

                        // Each location holds a list of monitoring points, and each point holds
                        // its time-stamped samples under "thDetailVOList".
                        JSONArray ptearray = sonObject.getJSONArray("monitorTemHumVOList");
                        List<PointThBean> ptLst = new ArrayList<PointThBean>();
                        // Reset per location so one location's series flags do not carry over to
                        // the next.
                        hasT1=false; hasT2=false; hasH1=false; hasH2=false;
                        for (int j = 0; j < ptearray.length(); j++) {
                            PointThBean point = new PointThBean();
                            JSONObject sonObject2 = ptearray.getJSONObject(j);

                            point.setPointId(sonObject2.optString("pointId"));
                            point.setPointName(sonObject2.optString("pointName"));

                            JSONArray ptArray = sonObject2.getJSONArray("thDetailVOList");
                            if(ptArray.length()>0){
                                isHasdata = true;
                            }
                            List<GatewayTHbean> thLst = new ArrayList<GatewayTHbean>();

                            for (int k = 0; k < ptArray.length(); k++) {
                                GatewayTHbean thbean = new GatewayTHbean();
                                JSONObject object = ptArray.getJSONObject(k);

                                thbean.setH(object.optString("humidity"));
                                thbean.setH2(object.optString("h2"));
                                thbean.setT(object.optString("temperature"));
                                thbean.setT2(object.optString("t2"));
                                thbean.setTime(object.optString("date"));

                                thLst.add(thbean);

                                //-999保存为无提交
                                if(object.optDouble("temperature")!=-999){
                                      // A series counts as present if any sample differs from its
                                      // sentinel; optDouble returns NaN for a missing key, and NaN
                                      // never equals the sentinel, so an absent field also sets
                                      // the flag.
                                      hasT1=true;
                                }
                                if(object.optDouble("t2")!=-999){
                                    hasT2=true;
                                }
                                //-1保存为无提交
                                if(object.optDouble("humidity")!=-1){
                                    hasH1=true;
                                }
                                if(object.optDouble("h2")!=-1){
                                    hasH2=true;
                                }
                            }

                            point.setThLst(thLst);

                            ptLst.add(point);
                        }

                        // Only points with a positive overTemNum are kept; a missing or
                        // non-numeric count reads as NaN, which fails the comparison, so the entry
                        // is skipped.
                        JSONArray alarmarray = sonObject.getJSONArray("monitorPointAlarms");
                        List<PointAlarmTotalBean> alarmLst = new ArrayList<PointAlarmTotalBean>();
                        for (int j = 0; j < alarmarray.length(); j++) {
                            PointAlarmTotalBean palbean = new PointAlarmTotalBean();
                            JSONObject object = alarmarray.getJSONObject(j);

                            if (object.optDouble("overTemNum") > 0) {
                                palbean.setPointId(object.optString("pointId"));
                                palbean.setPointName(object.optString("pointName"));
                                palbean.setAlarmCnt(object.optString("overTemNum"));
                                palbean.setGetAlarmTime(object.optString("overTemTime"));

                                alarmLst.add(palbean);
                            }
                        }

                        chartBean.setPthLst(ptLst);
                        chartBean.setPabLst(alarmLst);
                        chartBean.setHasT1(hasT1);
                        chartBean.setHasT2(hasT2);
                        chartBean.setHasH1(hasH1);
                        chartBean.setHasH2(hasH2);
                        gcbLst.add(chartBean);
                    }
                    // The callback opens the full-screen chart by writing the selected bean into
                    // both this class's static slot and the static slot of the other detail
                    // activity, then passing the display switches as extras.
                    chartAdapter = new WarehouseChartAdapter(WareHouseTHDetailActivity_V19_3.this, gcbLst, new ApaterGateChartCallBack() {
                        @Override
                        public void toFullScreenChart(int position) {
                            // The bean is looked up in the adapter's own list by the position the
                            // adapter reports.
                            chartBean = chartAdapter.getWcbLst().get(position);
                            com.beldalin.brivaren.ui.report.warehousetemp.WareHouseTHDetailActivity.chartBean = chartBean;
                            Intent intent = new Intent( WareHouseTHDetailActivity_V19_3.this, com.beldalin.brivaren.ui.report.warehousetemp.WarehouseTHReportScreenFullActivity.class);
                            intent.putExtra("hasWd", hasWd);
                            intent.putExtra("hasHd", hasHd);
                            intent.putExtra("baseline", baseline);
                            intent.putExtra("hline", hline);
                            startActivity(intent);
                        }
                    });

                    // The display switches must be applied before the adapter is attached to the
                    // list.
                    chartAdapter.setHasWH(hasWd, hasHd, baseline, hline);
                    lableLstView.setAdapter(chartAdapter);

                    // The first location is shown by default: its name goes in the label and its
                    // points become the tabs.
                    areaNameTv.setText(gcbLst.get(0).getAreaName());
                    initTabLablesData(gcbLst.get(0), gcbLst.get(0).getPthLst());
                    // The checked flag marks the selected row in the location drop-down, whose
                    // adapter shares the same gcbLst list.
                    gcbLst.get(0).setChecked(true);

                    // The drop-down adapter shares gcbLst with the chart adapter, so changing a
                    // bean's checked state here changes the same objects.
                    areaSelAdapter = new AreaSelAdapter(this, gcbLst);

                    areaNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initAreaPopWindow(areaNameTv);
                        }
                    });
                    // isHasdata covers every location, so the chart list is shown when any
                    // location has samples, even if the first one has none.
                    if (isHasdata) {
                        lableLstView.setVisibility(View.VISIBLE);
                        chartlstNodataLay.setVisibility(View.GONE);
                        rightImg.setVisibility(View.VISIBLE);
                    } else {
                        lableLstView.setVisibility(View.GONE);
                        chartlstNodataLay.setVisibility(View.VISIBLE);
                        rightImg.setVisibility(View.GONE);
                    }
                }
                else {
                    ToastUtils.show(this, "暂无仓库温湿度数据");
                }
            }else{
                // The code is read again as an int for the filter; a non-numeric code makes optInt
                // return 0.
                int code=job.optInt("code");
                String msg=job.optString("message");
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),code,msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the location drop-down below the given view; nothing happens until locations have been
     * loaded.
     */
    private void initAreaPopWindow(View v) {
        if (areaSelAdapter == null || areaSelAdapter.getCount() <= 0) {
            return;
        }
        // The popup is created once with its listener and then reused, so later opens keep the
        // same adapter instance.
        if (areaSelWin == null) {
            areaSelWin = new ListViewPopupWindow(WareHouseTHDetailActivity_V19_3.this, areaSelAdapter);
            areaSelWin.setListener(new ListViewPopupWindow.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int position) {
                    // Selection is exclusive: only the tapped row keeps checked = true, and then
                    // the label and the tab strip are rebuilt for that location.
                    for (int i = 0; i < areaSelAdapter.getGcbLst().size(); i++) {
                        if (position == i) {
                            areaSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else areaSelAdapter.getGcbLst().get(i).setChecked(false);
                    }
                    areaSelAdapter.notifyDataSetChanged();
                    areaNameTv.setText(areaSelAdapter.getGcbLst().get(position).getAreaName());
                    initTabLablesData(areaSelAdapter.getGcbLst().get(position), areaSelAdapter.getGcbLst().get(position).getPthLst());
                }
            });
        }
        areaSelWin.showAsDropDown(v);
    }

    //添加遮罩层
    private void addMask(IBinder token){
        // Adds a full-screen translucent panel window attached to the given window token; the mask
        // is kept in maskView so removeMask can take it out again.
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        params.format= PixelFormat.TRANSLUCENT;
        // A panel window must be tied to an existing window through its token, which is why the
        // caller passes one in.
        params.type=WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token=token;

        maskView=new View(this);
        maskView.setBackgroundColor(0x7F000000);
        maskView.setFitsSystemWindows(false);

        // back键移除遮罩层
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes BACK so the key removes the mask instead of reaching the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });

        // Adds the mask as its own window through the WindowManager that onCreate obtained.
        windowManager.addView(maskView,params);
    }

    //移除遮罩层
    private void removeMask(){
        // Null-safe, and maskView is cleared after removal, so a second call does nothing.
        if(maskView!=null){
            windowManager.removeViewImmediate(maskView);
            maskView=null;
        }
    }

    /**
     * Rebuilds the point tabs, underline bars, column headers and readings table for one location;
     * the empty-list branch at the end clears the same views and shows the no-data placeholder.
     */
    public void initTabLablesData(WarehouseChartBean wcb,List<PointThBean> ptLst) {
        // Old tabs and bars are removed first because this method runs again each time a location
        // is picked.
        if (ptLst.size() > 0) {
            areasRgp.removeAllViews();
        bLinesLay.removeAllViews();
        t1View.setVisibility(View.GONE);
        t2View.setVisibility(View.GONE);
        h1View.setVisibility(View.GONE);
        h2View.setVisibility(View.GONE);
        // Each column header needs both the activity switch and the location's flag; for example,
        // with hasWd false, T1 stays hidden even if the location has T1 data.
        if(hasWd){
            if(wcb.isHasT1()){
                t1View.setVisibility(View.VISIBLE);
            }
            if(wcb.isHasT2()){
                t2View.setVisibility(View.VISIBLE);
            }
        }
        if(hasHd){
            if(wcb.isHasH1()){
                h1View.setVisibility(View.VISIBLE);
            }
            if(wcb.isHasH2()){
                h2View.setVisibility(View.VISIBLE);
            }
        }

        // Tab i and bar i both get id i, so a radio-group checkedId is the point's index into
        // ptLst and into bLinesLay's children.
        for (int i = 0; i < ptLst.size(); i++) {
            PointThBean point = ptLst.get(i);
            String id = point.getPointId();
            String name = point.getPointName();
            RadioButton rdBtn = new RadioButton(this);
            setRaidBtnAttribute(rdBtn, name, i);
            // The first tab is checked before the group listener is attached, so the initial
            // selection does not trigger it.
            if (i == 0) {
                rdBtn.setChecked(true);
            } else {
                rdBtn.setChecked(false);
            }
            areasRgp.addView(rdBtn);

            TextView bLine = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_100), getResources().getDimensionPixelSize(R.dimen.dim_3));
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dim_25), 0, getResources().getDimensionPixelSize(R.dimen.dim_25), 0);
            // setId(i) lets the listener find bar i through findViewById(i) on child i, which
            // returns the child itself.
            bLine.setId(i);
            bLine.setBackgroundResource(R.color.blue);
            bLine.setLayoutParams(layoutParams);
            if (i == 0) {
                bLine.setVisibility(View.VISIBLE);
            } else {
                bLine.setVisibility(View.INVISIBLE);
            }
            bLinesLay.addView(bLine);

            // The table is filled only for the first point here; the other points are loaded by
            // the group listener when their tab is checked.
            if (i == 0) {
                if (ptLst.get(i).getThLst().size() > 0) {
                    thLstAdapter = new GatewayThLstScrollAdapter(ptLst.get(i).getThLst(),mSynScrollerview);
                    thLstAdapter.setHasTHData(hasWd, hasHd,wcb.isHasT1(),wcb.isHasT2(),wcb.isHasH1(),wcb.isHasH2());
                    thLstView.setAdapter(thLstAdapter);
                    nodataLay.setVisibility(View.GONE);
                    thLstView.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the adapter makes the listener create a fresh one with this
                    // location's flags, instead of reusing one built for another location.
                    thLstAdapter = null;
                    nodataLay.setVisibility(View.VISIBLE);
                    thLstView.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                }
            }
        }

        // The listener captures this call's wcb and ptLst, so each rebuild replaces it with one
        // bound to the newly chosen location.
        areasRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the bar whose index matches checkedId stays visible; the others become
                // INVISIBLE so they keep their space in the row.
                if(bLinesLay!=null && bLinesLay.getChildCount()>0){
                    for (int i = 0; i < bLinesLay.getChildCount(); i++) {
                        if(checkedId==i){
                            bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.VISIBLE);
                        }else{
                            bLinesLay.getChildAt(i).findViewById(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // A point with samples reuses the current adapter by swapping its list, or creates
                // one if none exists; a point without samples shows the placeholder and leaves the
                // adapter as it was.
                if (ptLst.get(checkedId).getThLst().size() > 0) {
                    if (thLstAdapter != null) {
                        thLstAdapter.setThLst(ptLst.get(checkedId).getThLst());
                        thLstAdapter.notifyDataSetChanged();
                    } else {
                        thLstAdapter = new GatewayThLstScrollAdapter(ptLst.get(checkedId).getThLst(),mSynScrollerview);
                        thLstAdapter.setHasTHData(hasWd, hasHd,wcb.isHasT1(),wcb.isHasT2(),wcb.isHasH1(),wcb.isHasH2());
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
        }else{
            // With no points, the tabs and bars are cleared and all four headers hidden, so
            // nothing from the previous location remains.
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
     * Styles a tab button; the id it sets is the index that the group listener relies on.
     */
    @SuppressLint("ResourceType")
    private void setRaidBtnAttribute(RadioButton rdBtn, String str, int id) {
        // A null button is ignored, but a null name throws when its length is read.
        if (rdBtn == null) {
            return;
        }
        rdBtn.setBackgroundResource(R.color.white);
        rdBtn.setTextColor(getResources().getColorStateList(R.drawable.text_selector_black_to_blue));
        rdBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rdBtn.setLines(1);
        rdBtn.setId(id);
        // Names longer than eight characters are cut to eight plus "...", so a ten-character name
        // shows its first eight characters followed by "...".
        if (str.length() > 8) {
            rdBtn.setText(str.substring(0, 8) + "...");
        } else {
            rdBtn.setText(str);
        }
        int pad = getResources().getDimensionPixelSize(R.dimen.dim_10);
        rdBtn.setPadding(pad, 0, pad, 0);
        rdBtn.setGravity(Gravity.CENTER);
        rdBtn.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dim_150), getResources().getDimensionPixelSize(R.dimen.dim_40)));
    }

    /**
     * Bound to the back button through the click attribute of its ViewInject annotation.
     */
    public void toBack(View v) {
        finish();
    }

    /**
     * Each call creates a new dialog and overwrites prodia, so only the latest one can be
     * dismissed through hiddenLoadingDialog.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Safe to call repeatedly or before any dialog exists, thanks to the null and isShowing
     * checks.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

}
