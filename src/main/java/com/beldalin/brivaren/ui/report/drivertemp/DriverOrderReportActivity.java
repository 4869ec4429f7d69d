/*
 * Shows the temperature report for one vehicle order over a time window. On creation it reads the
 * vehicle, order and window from the launching Intent and posts them, with the two reporting
 * intervals, to the detail-list endpoint. It renders the reply as per-channel statistics, a
 * scrollable row list and a line chart. Parsing the reply sets the eight hasT flags, which then
 * drive the header columns, the list adapter, the chart lines built and what the print screen
 * receives. Chart labels, titles, colors and points live in public static fields that each chart
 * build refills, and the print company data lands in the static printCmpStr.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.data.model.RouteColorsBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.AvgeTAdapter;
import com.beldalin.brivaren.ui.adapter.DriverOrderLstAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.SynScrollerLayout;
import com.beldalin.brivaren.widget.markerview.DriverOrderTempchartXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverOrderReportActivity extends BaseActivity {
    private static final String TAG = "DriverOrderReportActivity";
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_orderno)
    private TextView orderNoTv;
    @ViewInject(id = R.id.tv_timeArea)
    private TextView timeAreasTv;
    @ViewInject(id = R.id.lst_avge_t)
    private MyListView tAvgeLstView;
    /**
     * Horizontal scroller shared with the row list: the list's touch listener and the list adapter
     * both get this instance, so rows and header can move together sideways.
     */
    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;
    @ViewInject(id = R.id.lst_th_data)
    private RecyclerView thLstView;
    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;

    /**
     * Header cells for the eight temperature channels; dealOrderRptRet shows or hides each from
     * the same hasT flag it passes to the list adapter.
     */
    @ViewInject(id = R.id.t1)
    private TextView t1View;
    @ViewInject(id = R.id.t2)
    private TextView t2View;
    @ViewInject(id = R.id.t3)
    private TextView t3View;
    @ViewInject(id = R.id.t4)
    private TextView t4View;
    @ViewInject(id = R.id.t5)
    private TextView t5View;
    @ViewInject(id = R.id.t6)
    private TextView t6View;
    @ViewInject(id = R.id.t7)
    private TextView t7View;
    @ViewInject(id = R.id.t8)
    private TextView t8View;
    @ViewInject(id = R.id.item_root)
    private LinearLayout headerLayout;

    @ViewInject(id = R.id.lay_tem_analy)
    private LinearLayout tempAnalyLay;
    @ViewInject(id = R.id.flay_chart_panel)
    private FrameLayout chartPanelFlay;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;

    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout lstDataLay;

    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.lay_chart_nodata)
    private LinearLayout charNodataLay;
    @ViewInject(click = "toFullscreen", id = R.id.imv_full)
    private ImageView fullImv;
    @ViewInject(click = "toLstOrChart", id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(id = R.id.src_chart_view)
    private ScrollView chartScrollView;
    @ViewInject(click = "toPrintDialog", id = R.id.btn_temperatrue_print)
    private Button mBtnPrint;
    @ViewInject(click = "toDownExcel", id = R.id.btn_download)
    private Button mBtnDownload;

    /**
     * Both adapters are created only inside dealOrderRptRet, once a successful reply has been
     * parsed.
     */
    private AvgeTAdapter tAdapter;
    private DriverOrderLstAdapter orderLstAdapter;

    private String vehicleId;
    private String vehicleName;
    private String orderNo;
    private String startTime;
    private String endTime;

    /**
     * Written only by dealOrderRptRet and never reset to false, so a later reply in the same
     * instance can add channels but not remove them.
     */
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasT3 = false;
    private boolean hasT4 = false;
    private boolean hasT5 = false;
    private boolean hasT6 = false;
    private boolean hasT7 = false;
    private boolean hasT8 = false;

    //正常上报数据时间间隔
    private  int normalMinute = 5;
    //高低温上报数据时间间隔
    private  int highMinute = 2;

    /**
     * getIntentData must run before initViews, which writes the name, order number and window into
     * the header, and before getOrderRptData, which sends them. The loading dialog is closed by
     * the detail request's callbacks; the print company request runs alongside it with no dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_chart_data);
        getIntentData();
        initViews();
        showLoadingDialog("正在获取数据,请稍等...");
        getOrderRptData();
        //获取打印公司信息
        requestPrintCmpData();
    }
    /**
     * The list icon set here matches the state toLstOrChart sets when the chart view is visible.
     */
    private void initViews(){
        titleTv.setText("司机温度打印");
        rightImg.setImageResource(R.mipmap.ic_list);
        regnameTv.setText(vehicleName);
        orderNoTv.setText(orderNo);
        timeAreasTv.setText(startTime+"至"+endTime);
        thLstView.setLayoutManager(new LinearLayoutManager(this));
        // Forwards each touch on the row list to the scroller so a horizontal drag over the rows
        // moves the shared columns too.
        thLstView.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int i) {
            }
        });
    }
    /**
     * Returning false leaves the event unconsumed, so the RecyclerView still handles it and
     * scrolls vertically after the scroller has seen it.
     */
    private View.OnTouchListener getListener(){
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * Both values are read from shared settings in getIntentData and used only as request fields
     * in initPrintCmpDataNet.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";// 版本号

    /**
     * The five Intent extras must be set by the caller; missing ones come back as null and are
     * shown and sent as they are.
     */
    private void getIntentData(){
        webgisUserId = mCore.getShareHelper().getSetting(
                "webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting(
                "versionCode", "");
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }
    //点击右上角列表，切换显示
    public void toLstOrChart(View view){
        // The current mode is read from the chart's visibility; chart and list are never shown
        // together, and the icon shows the view a tap would switch to.
        if(chartScrollView.getVisibility() == View.VISIBLE){
            chartScrollView.setVisibility(View.GONE);
            lstDataLay.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.mipmap.ic_chart);
        }else {
            chartScrollView.setVisibility(View.VISIBLE);
            lstDataLay.setVisibility(View.GONE);
            rightImg.setImageResource(R.mipmap.ic_list);
        }
    }
    private void getOrderRptData(){
        try {
            JSONObject param = new JSONObject();
            param.put("vehicleId",vehicleId);
            param.put("taskId",orderNo);
            param.put("bTime",startTime);
            param.put("eTime",endTime);
            param.put("intervalTime",normalMinute);
            param.put("overTempIntervalTime",highMinute);
            E6Log.d(TAG, "url:"+YunUrlHelper.getTemperDetailList());
            E6Log.d(TAG, "params:"+param);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getTemperDetailList(), param);
            // Each callback closes the loading dialog, and onFinished closes it again after the
            // others, so stopDialog has to tolerate being called with the dialog already gone.
            x.http().post(params, new Callback.CommonCallback<String>(){

                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "result:"+String.valueOf(param));
                    stopDialog();
                    dealOrderRptRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    ToastUtils.show(DriverOrderReportActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Only code 1 counts as success; any other code goes to HttpRespCodeFilter with the reply's
     * message. Every exception, including missing keys, is only printed, leaving the screen as
     * initViews set it.
     */
    public void dealOrderRptRet(String result){
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            if(code == 1){
                JSONObject resultObj = obj.getJSONObject("result");
                String timestart = resultObj.optString("startTime");
                String timeend = resultObj.optString("endTime");
                startTime = timestart;
                endTime = timeend;
                timeAreasTv.setText(timestart+"至"+timeend);
                // getJSONArray throws if either list is absent, so both must be in the reply for
                // anything below to run; an empty array is fine and takes the no-data branches.
                JSONArray tAnalyArr = resultObj.getJSONArray("tempAnalysisList");
                JSONArray tHourArr = resultObj.getJSONArray("temperatureVOList");
                List<AvgeBean> tAnalyLst = new ArrayList<>();
                List<DriverOrderLstDataBean> tVOLst = new ArrayList<>();
                // One AvgeBean per analysis entry, copying route, average, highest and lowest as
                // strings; optString turns a missing field into an empty string instead of
                // throwing.
                for(int i=0;i<tAnalyArr.length();i++){
                    AvgeBean acBean = new AvgeBean();
                    JSONObject itemObj = tAnalyArr.getJSONObject(i);
                    acBean.setRoute(itemObj.optString("route"));
                    acBean.setAvgeT(itemObj.optString("averageTemperature"));
                    acBean.setMaxT(itemObj.optString("highestTemperature"));
                    acBean.setMinT(itemObj.optString("lowestTemperature"));
                    tAnalyLst.add(acBean);
                }
                // Rows keep the raw th1 to th8 strings for the list and chart, while the flags
                // below use a numeric read. For example, a row with th1 "3.5" and th2 -999 sets
                // hasT1 from that row but not hasT2, since optDouble also parses numeric strings.
                for(int i=0;i<tHourArr.length();i++){
                    DriverOrderLstDataBean tBean = new DriverOrderLstDataBean();
                    JSONObject itemThObj = tHourArr.getJSONObject(i);
                    tBean.setTime(itemThObj.optString("gpsTime"));
                    tBean.setT1(itemThObj.optString("th1"));
                    tBean.setT2(itemThObj.optString("th2"));
                    tBean.setT3(itemThObj.optString("th3"));
                    tBean.setT4(itemThObj.optString("th4"));
                    tBean.setT5(itemThObj.optString("th5"));
                    tBean.setT6(itemThObj.optString("th6"));
                    tBean.setT7(itemThObj.optString("th7"));
                    tBean.setT8(itemThObj.optString("th8"));
                    tVOLst.add(tBean);

                    // A channel counts as present if any row holds something other than −999.
                    // An absent or non-numeric field reads as −999. The flags only ever go from
                    // false to true.
                    if(itemThObj.optDouble("th1", -999)!=-999){
                        hasT1 = true;
                    }
                    if(itemThObj.optDouble("th2", -999)!=-999){
                        hasT2 = true;
                    }
                    if(itemThObj.optDouble("th3", -999)!=-999){
                        hasT3 = true;
                    }
                    if(itemThObj.optDouble("th4", -999)!=-999){
                        hasT4 = true;
                    }
                    if(itemThObj.optDouble("th5", -999)!=-999){
                        hasT5 = true;
                    }
                    if(itemThObj.optDouble("th6", -999)!=-999){
                        hasT6 = true;
                    }
                    if(itemThObj.optDouble("th7", -999)!=-999){
                        hasT7 = true;
                    }
                    if(itemThObj.optDouble("th8", -999)!=-999){
                        hasT8 = true;
                    }
                }
                //填充 统计分析
                if(tAnalyLst.size()>0){
                    tAdapter = new AvgeTAdapter(this,tAnalyLst);
                    tAvgeLstView.setAdapter(tAdapter);
                }else {
                    List<String> lst = new ArrayList<>();
                    lst.add("暂无数据");
                    NoDataAdapter nodataAdapter = new NoDataAdapter(this, lst);
                    tAvgeLstView.setAdapter(nodataAdapter);
                }

                //具体温度数据
                if(tVOLst.size()>0){
                    orderLstAdapter = new DriverOrderLstAdapter(tVOLst,mSynScrollerview);
                    // Flags are handed over before setAdapter, so the adapter has them when the
                    // RecyclerView first binds rows.
                    orderLstAdapter.setHasRouteT(hasT1,hasT2,hasT3,hasT4,hasT5,hasT6,hasT7,hasT8);
                    thLstView.setAdapter(orderLstAdapter);
                    // 头部显隐
                    if(hasT1){
                        t1View.setVisibility(View.VISIBLE);
                    }else {
                        t1View.setVisibility(View.GONE);
                    }
                    if(hasT2){
                        t2View.setVisibility(View.VISIBLE);
                    }else {
                        t2View.setVisibility(View.GONE);
                    }
                    if(hasT3){
                        t3View.setVisibility(View.VISIBLE);
                    }else {
                        t3View.setVisibility(View.GONE);
                    }
                    if(hasT4){
                        t4View.setVisibility(View.VISIBLE);
                    }else {
                        t4View.setVisibility(View.GONE);
                    }
                    if(hasT5){
                        t5View.setVisibility(View.VISIBLE);
                    }else {
                        t5View.setVisibility(View.GONE);
                    }
                    if(hasT6){
                        t6View.setVisibility(View.VISIBLE);
                    }else {
                        t6View.setVisibility(View.GONE);
                    }
                    if(hasT7){
                        t7View.setVisibility(View.VISIBLE);
                    }else {
                        t7View.setVisibility(View.GONE);
                    }
                    if(hasT8){
                        t8View.setVisibility(View.VISIBLE);
                    }else {
                        t8View.setVisibility(View.GONE);
                    }
                    //有数据的话 显示图标列表切换图标
                    rightImg.setVisibility(View.VISIBLE);
                    mBtnPrint.setVisibility(View.VISIBLE);
                    mBtnDownload.setVisibility(View.VISIBLE);

                    // The chart is built from the same row list, so chart x positions and list
                    // rows share one index.
                    initMpChartData(tVOLst);//填充图表数据
                }else{
                    charNodataLay.setVisibility(View.VISIBLE);
                    chartPanelFlay.setVisibility(View.GONE);
                    fullImv.setVisibility(View.GONE);
                    rightImg.setVisibility(View.INVISIBLE);
                }
            }else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),obj.optInt("code"),obj.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // 打印 温度曲线
    public void toPrintDialog(View view){
        Intent printIntent = new Intent(this,TPrintDriverOrderDialog.class);
        printIntent.putExtra("vehicleId",vehicleId);
        printIntent.putExtra("vehicleName",vehicleName);
        printIntent.putExtra("orderNo",orderNo);
        printIntent.putExtra("startTime",startTime);
        printIntent.putExtra("endTime",endTime);
        printIntent.putExtra("hasT1",hasT1);
        printIntent.putExtra("hasT2",hasT2);
        printIntent.putExtra("hasT3",hasT3);
        printIntent.putExtra("hasT4",hasT4);
        printIntent.putExtra("hasT5",hasT5);
        printIntent.putExtra("hasT6",hasT6);
        printIntent.putExtra("hasT7",hasT7);
        printIntent.putExtra("hasT8",hasT8);
        startActivity(printIntent);
    }
    // 下载 Excel
    public void toDownExcel(View view){
        try {
            JSONObject param = new JSONObject();
            param.put("vehicleId", vehicleId);
            param.put("taskId",orderNo);
            param.put("bTime", startTime);
            param.put("eTime", endTime);
            param.put("intervalTime",normalMinute);
            param.put("overTempIntervalTime",highMinute);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.downloadTemperDetailList(), param);
            // The dialog is shown after params are built, so a failure while building the JSON
            // skips the dialog and only prints the exception.
            showLoadingDialog("正在获取数据,请稍等...");
            x.http().post(params, new Callback.CommonCallback<String>(){

                @Override
                public void onSuccess(String result) {
                    try{
                        stopDialog();
                        JSONObject obj = new JSONObject(result);
                        int code = obj.optInt("code");
                        if(code == 1){
                            JSONObject resultObj = obj.getJSONObject("result");
                            String url = resultObj.optString("url");
                            String fileName = resultObj.optString("fileName");
                            String fileSize = resultObj.optString("fileSize");
                            DownExcelDetailDialog excelDetailDialog = new DownExcelDetailDialog(DriverOrderReportActivity.this, url,"确定", "取消");
                            excelDetailDialog.show();
                            excelDetailDialog.setexcelDir(BrivarenUtils.getFilePath(DriverOrderReportActivity.this));
                            excelDetailDialog.setexcelName(fileName);
                            excelDetailDialog.setexcelSize(fileSize);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    ToastUtils.show(DriverOrderReportActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three static lists persist across builds and instances, so they must be emptied before
     * each chart build or new series would be appended to old ones; xLable needs no clearing
     * because it is reassigned.
     */
    public void clearLst(){
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
    }
    /**
     * Labels take part of each row's time string: one longer than 16 characters gives characters 5
     * to 15, 11 in all; one of 16 or fewer keeps everything from character 5.
     */
    private void initMpChartData(List<DriverOrderLstDataBean> tList){
        clearLst();
        xLable = new String[tList.size()];
        for(int k=0;k<tList.size();k++){
            if(tList.get(k).getTime().length()>16){
                xLable[k] =tList.get(k).getTime().substring(5,16);
            }else {
                xLable[k] =tList.get(k).getTime().substring(5);
            }
        }
        //分别给 多个温度值  title 和颜色
        if(hasT1){
            titleLst.add("温度1");
            colorLst.add(RouteColorsBean.colors[0]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT1());
                if(value != (-999)){
                    thLst.add(new Entry(l*100,(float)value,tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT2){
            titleLst.add("温度2");
            colorLst.add(RouteColorsBean.colors[1]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT2());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT3){
            titleLst.add("温度3");
            colorLst.add(RouteColorsBean.colors[2]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT3());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }

        if(hasT4){
            titleLst.add("温度4");
            colorLst.add(RouteColorsBean.colors[3]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT4());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT5){
            titleLst.add("温度5");
            colorLst.add(RouteColorsBean.colors[4]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT5());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT6){
            titleLst.add("温度6");
            colorLst.add(RouteColorsBean.colors[5]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT6());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT7){
            titleLst.add("温度7");
            colorLst.add(RouteColorsBean.colors[6]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT7());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }
        if(hasT8){
            titleLst.add("温度8");
            colorLst.add(RouteColorsBean.colors[7]);
            ArrayList<Entry> thLst = new ArrayList<>();
            for(int l=0;l<tList.size();l++){
                double value = parseTemperate(tList.get(l).getT8());
                if(value != (-999)) {
                    thLst.add(new Entry(l * 100, (float) value, tList.get(l)));
                }
            }
            yLeftVals.add(thLst);
        }

        // Turns off description, clicking, double-tap zoom, grid background and bar options,
        // leaving a plain white line chart.
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        // Only the line layer is drawn, the only kind of data this chart receives.
        CombinedChart.DrawOrder[] drawOrders = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        };
        areaTHChart.setDrawOrder(drawOrders);

        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(this.getResources().getColor(R.color.tx_grey_999999));
        // 显示刻度个数
        leftAxis.setLabelCount(12,true);
        leftAxis.setMinWidth(35f);
        // The right axis keeps no line or labels; every dataset here uses the left axis.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        XAxis xAxis = areaTHChart.getXAxis();
        //设置数值选择器/点击值 显示在上方还是下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        // This minimum of 0 is replaced below once data exists, by the first point's x minus 15.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // Exactly 6 evenly spaced labels are forced; with a granularity of 1 a label may fall
        // between rows, and the formatter maps it to a row label.
        xAxis.setLabelCount(6,true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an x value back into a row index by dividing by 100 and clamps past the
                // last row. For example, 250 gives row 2 and -15 gives 0, since the cast truncates
                // before integer division toward zero.
                int val = (int)value/100;
                if(val >= xLable.length){
                    val = xLable.length-1;
                }
                return xLable[val];
            }
        });
        CombinedData data = new CombinedData();
        LineData lineData = new LineData();
        // A channel whose flag is set but whose point list came out empty gets no dataset, so the
        // line count can be smaller than titleLst.
        for(int i=0;i<titleLst.size();i++){
            if(yLeftVals.get(i).size()>0) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), colorLst.get(i), true));
            }
        }
        data.setData(lineData);

        // Pads the x range by 15 units on each side, 0.15 of a row's 100-unit spacing. With 10
        // plotted rows at 0 to 900 the axis spans -15 to 915.
        if(lineData.getDataSetCount() > 0) {
            xAxis.setAxisMaximum(data.getXMax() + 15);
            xAxis.setAxisMinimum(data.getXMin() - 15);
            areaTHChart.setData(data);
            // The marker gets the axis formatter, giving it the same index-to-label mapping as the
            // x axis.
            DriverOrderTempchartXYMarkerView markerView = new DriverOrderTempchartXYMarkerView(DriverOrderReportActivity.this, xAxis.getValueFormatter());
            markerView.setChartView(areaTHChart);
            areaTHChart.setMarker(markerView);
            areaTHChart.invalidate();
        }else {
            charNodataLay.setVisibility(View.VISIBLE);
            chartPanelFlay.setVisibility(View.GONE);
            tempAnalyLay.setVisibility(View.GONE);
            fullImv.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reassigned on each chart build to one label per row; being public and static, it holds the
     * latest build's labels for any code that reads it.
     */
    public static String[] xLable;

    public static ArrayList<String> titleLst = new ArrayList<>();
    public static ArrayList<String> colorLst = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    /**
     * isDu picks width 2 on the left axis or width 30 on the right; the one call here passes true.
     * Each color string must be one Color.parseColor accepts, such as #RRGGBB, or it throws
     * IllegalArgumentException.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yLeftVals,String lineName,String lineColor, boolean isDu) {
        LineDataSet d = new LineDataSet(yLeftVals, lineName);
        d.setColor(Color.parseColor(lineColor));
        int gtm = isDu?2:30;
        d.setLineWidth((float)gtm);
        d.setCircleColor(Color.parseColor(lineColor));
        int crm = 2;
        d.setCircleRadius((float)crm);
        d.setFillColor(Color.parseColor(lineColor));//填充颜色
        // Circles and value labels are both switched off, so each line is drawn as plain segments
        // between points.
        d.setDrawCircles(false);
        // 折线方式
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);//不显示y坐标值
        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(lineColor));
        if(isDu){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    // An empty or non-numeric reading counts as −999, which the chart leaves out.
    private double parseTemperate(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return -999;
        }
    }

    /**
     * Same as the system back action for this activity.
     */
    public void toBack(View view){
        onBackPressed();
    }
    /**
     * Starts the full-screen chart screen with no extras.
     */
    public void toFullscreen(View view){
        startActivity(new Intent(this,DriverOrderReportFullscreenActivity.class));
    }
    /**
     * Written by whichever of the two requests below succeeds last; it stays empty until then.
     */
    public static String printCmpStr = "";

    /**
     * Builds version, user id and token into JSON, encrypts the text with DES3 and sends it as the
     * single form field sid through the afinal client. Only a reply whose status is the string "1"
     * stores data in printCmpStr; failures do nothing.
     */
    public void initPrintCmpDataNet() { // 获取打印预览 数据 网络请求
        try {
            JSONObject param = new JSONObject();
            param.put("version", localVersionCode);
            param.put("webgisuserid", webgisUserId);
            param.put("token",mCore.getShareHelper().getSetting("token", "") );
            DES3 des3 = new DES3();
            // A raw plus in a form body decodes as a space, so each one in the cipher text is sent
            // as %2B to reach the server unchanged.
            String string = des3.encrypt(param.toString());
            //编码转换
            string = string.replace("+", "%2B");

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", string);

            HttpUtils.getSSLFinalClinet().post("",
                    ajaxParams, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject obj = new JSONObject(result);
                                if(obj.has("status") && "1".equals(obj.getString("status"))){
                                    printCmpStr = obj.getString("data");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the print-company endpoint with no parameters and stores the reply's result array as
     * JSON text in printCmpStr. Errors are shown as a toast and leave the previous value in place.
     */
    private void requestPrintCmpData() {
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(org.json.JSONObject jsonObject) {
                printCmpStr = jsonObject.optJSONArray("result").toString();
            }

            @Override
            public void onError(String errMesg) {
                showToast(errMesg);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }
}
