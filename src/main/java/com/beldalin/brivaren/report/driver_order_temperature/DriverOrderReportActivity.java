/*
 * Shows one vehicle order's temperature record for a time span as a line chart of up to eight
 * sensor channels, a per-channel summary list and a sample table, with print, Excel download and
 * full-screen entry points. onCreate reads the order from the Intent and posts a JSON report
 * request. dealOrderRptRet parses the reply into summary rows and sample rows, and sets one flag
 * for each channel that has a real reading. Those flags decide which table columns, chart series
 * and print options appear. initMpChartData then turns the rows into chart entries held in public
 * static lists. A second request, started alongside, stores print company text in the static
 * printCmpStr.
 */
package com.beldalin.brivaren.report.driver_order_temperature;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AvgeTAdapter;
import com.beldalin.brivaren.ui.adapter.DriverOrderLstAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.dialog.DownExcelDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.report.RouteColorsBean;
import com.beldalin.brivaren.widget.markerview.DriverOrderTempchartXYMarkerView;
import com.beldalin.brivaren.widget.SynScrollerLayout;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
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

public class DriverOrderReportActivity extends MyBaseActivity {
    @ViewInject(id = R.id.src_chart_view)
    private ScrollView chartScrollView;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Toggles between the chart and the sample list. Its icon always shows the view that a tap
     * would switch to.
     */
    @ViewInject(click = "toLstOrChart", id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(click = "toFullscreen", id = R.id.imv_full)
    private ImageView fullImv;

    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;                     //车牌号
    @ViewInject(id = R.id.tv_orderno)
    private TextView orderNoTv;                     //订单号
    @ViewInject(id = R.id.tv_timeArea)
    private TextView timeAreasTv;                   //时间段
    /**
     * Swapped with charNodataLay when there is nothing to plot.
     */
    @ViewInject(id = R.id.flay_chart_panel)
    private FrameLayout chartPanelFlay;

    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.lay_chart_nodata)
    private LinearLayout charNodataLay;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    /**
     * Filled with one row per tempAnalysisList item, or with a single placeholder row when that
     * list is empty.
     */
    @ViewInject(id = R.id.lst_avge_t)
    private MyListView tAvgeLstView;
    @ViewInject(id = R.id.item_root)
    private LinearLayout headerLayout;
    /**
     * Shared between the sample adapter and the RecyclerView touch listener, which forwards every
     * touch on the list to it.
     */
    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;
    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;

    @ViewInject(id = R.id.lst_th_data)
    private RecyclerView thLstView;               //温度列表
    @ViewInject(id = R.id.lay_tem_analy)
    private LinearLayout tempAnalyLay;
    @ViewInject(id = R.id.lay_lst_data)
    private LinearLayout lstDataLay;

    /**
     * Column headers t1View to t8View are shown or hidden from hasT1 to hasT8 once the report
     * arrives.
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

    /**
     * The download and print buttons are made visible only when the report contains sample rows.
     */
    @ViewInject(click = "toDownExcel", id = R.id.btn_download)
    private Button mBtnDownload;
    @ViewInject(click = "toPrintDialog", id = R.id.btn_temperatrue_print)
    private Button mBtnPrint;
    private DriverOrderLstAdapter orderLstAdapter;
    private AvgeTAdapter tAdapter;
    /**
     * One flag per sensor channel 1 to 8. They drive header visibility, the adapter columns and
     * the chart series, and they are passed to the print screen.
     */
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasT3 = false;
    private boolean hasT4 = false;
    private boolean hasT5 = false;
    private boolean hasT6 = false;
    private boolean hasT7 = false;
    private boolean hasT8 = false;
    /**
     * titleLst, colorLst and yLeftVals are parallel lists with one entry per flagged channel, kept
     * in the same order. Because they are public static, they outlive this instance and clearLst
     * must empty them before each rebuild.
     */
    public static ArrayList<String> titleLst = new ArrayList<String>();
    public static ArrayList<String> colorLst = new ArrayList<String>();
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
    /**
     * One axis label per sample. Label i belongs to chart x value i * 100.
     */
    public static String[] xLable;
    //几分钟采样
    private int normalMinute = 5;
    //超高温阀定时间
    private int highMinute = 2;
    //用户id
    private String webgisUserId = "";
    //当前版本号
    private String localVersionCode = "";
    private String vehicleId;
    private String vehicleName;
    private String orderNo;
    private String startTime;
    private String endTime;
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    /**
     * Built once from UrlBean when the activity object is created.
     */
    private String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
    /**
     * Static, so it keeps whatever value was last stored. It changes only when the print company
     * reply has status "1".
     */
    public static String printCmpStr = "";

    /**
     * The report and Excel endpoints receive the same six parameters.
     */
    private String url_order_rpt = UrlBean.urlJavaPrex + "/E6-CUSTOMER-WEB/app/renfu/temp/getTemperDetailList";
    private String url_get_excel = UrlBean.urlJavaPrex + "/E6-CUSTOMER-WEB/app/renfu/temp/downloadTemperDetailList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_chart_data);
        // Must run before initViews, which writes vehicleName, orderNo and the requested span into
        // the header.
        getIntentData();
        initViews();
        // The dialog opened here is closed by the report request's callbacks.
        showLoadingDialog("正在获取数据,请稍等...");
        getOrderRptData();

        // Runs independently of the report request. Its only output is printCmpStr, so the order
        // in which the two replies arrive does not matter.
        initPrintCmpData();
    }

    private void initViews() {
        titleTv.setText("司机温度打印");
        rightImg.setImageResource(R.drawable.icon_to_lst);
        regnameTv.setText(vehicleName);
        orderNoTv.setText(orderNo);
        // Shows the requested span at first. dealOrderRptRet replaces it with the span the server
        // reports back.
        timeAreasTv.setText(startTime + "至" + endTime);

        thLstView.setLayoutManager(new LinearLayoutManager(this));
        thLstView.setOnTouchListener(getListener());
        // The row click handler is empty, so tapping a row does nothing on this screen.
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int item) {
            }
        });
    }

    @NonNull
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the same event to the synchronised scroller. Returning false leaves the
                // event unconsumed, so the RecyclerView still scrolls as usual.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    private void getIntentData() {
        // Kept as a field because initPrintCmpData later reads the token from it.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    public void toLstOrChart(View view) {
        // Only one of the chart scroll view and the list layout is visible at a time. The icon
        // names the hidden one.
        if (chartScrollView.getVisibility() == View.VISIBLE) {
            chartScrollView.setVisibility(View.GONE);
            lstDataLay.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.drawable.icon_to_chart);
        } else {
            chartScrollView.setVisibility(View.VISIBLE);
            lstDataLay.setVisibility(View.GONE);
            rightImg.setImageResource(R.drawable.icon_to_lst);
        }
    }

    /**
     * 获取订单报表数据
     */
    private void getOrderRptData() {
        // A failure while building the request is only logged, and no request is sent.
        try {

            JSONObject param = new JSONObject();

            param.put("vehicleId", vehicleId);
            param.put("taskId", orderNo);
            param.put("bTime", startTime);
            param.put("eTime", endTime);
            // Sampling interval and over-temperature interval come from normalMinute and
            // highMinute, which stay at 5 and 2 in this class.
            param.put("intervalTime", normalMinute);
            param.put("overTempIntervalTime", highMinute);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_order_rpt, param);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    // xUtils delivers these callbacks on the main thread, and dealOrderRptRet
                    // relies on that because it updates views directly.
                    hiddenLoadingDialog();

                    dealOrderRptRet(str);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(DriverOrderReportActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after each of the other callbacks. The null check in
                    // hiddenLoadingDialog turns this second dismissal into a no-op.
                    hiddenLoadingDialog();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealOrderRptRet(String arg) {
        try {
            // A parse failure, including a missing result, tempAnalysisList or temperatureVOList,
            // lands in the catch at the end. The get calls throw in that case, and the views keep
            // whatever they showed before.
            JSONObject rootObjec = new JSONObject(arg);

            int code = rootObjec.optInt("code");
            // Only code 1 means success. Any other code goes to HttpRespCodeFilter together with
            // the server's message.
            if (code == 1) {
                JSONObject resultObject = rootObjec.getJSONObject("result");

                //真实的时间
                String actualStartTime = resultObject.optString("startTime");
                String actualEndTime = resultObject.optString("endTime");
                // After this, print and Excel requests send the server's actual span instead of
                // the one passed in the Intent.
                startTime = actualStartTime;
                endTime = actualEndTime;
                timeAreasTv.setText(actualStartTime + "至" + actualEndTime);

                JSONArray tAvgeArray = resultObject.getJSONArray("tempAnalysisList");

                JSONArray thLstArray = resultObject.getJSONArray("temperatureVOList");
                List<AvgeBean> tAvgeLst = new ArrayList<AvgeBean>();

                List<DriverOrderLstDataBean> thLst = new ArrayList<DriverOrderLstDataBean>();

                for (int i = 0; i < tAvgeArray.length(); i++) {
                    AvgeBean avgeBean = new AvgeBean();
                    JSONObject itemObject = tAvgeArray.getJSONObject(i);

                    // optString returns an empty string for absent keys, so no bean field set here
                    // is null.
                    String route = itemObject.optString("route");
                    String avgeT = itemObject.optString("averageTemperature");
                    String maxT = itemObject.optString("highestTemperature");
                    String minT = itemObject.optString("lowestTemperature");

                    avgeBean.setRoute(route);
                    avgeBean.setAvgeT(avgeT);
                    avgeBean.setMaxT(maxT);
                    avgeBean.setMinT(minT);
                    tAvgeLst.add(avgeBean);
                }
                for (int i = 0; i < thLstArray.length(); i++) {
                    DriverOrderLstDataBean thbean = new DriverOrderLstDataBean();
                    JSONObject itemObject = thLstArray.getJSONObject(i);

                    // Readings are kept as strings for the table. The chart parses them again with
                    // parseTemperate.
                    String time = itemObject.optString("gpsTime");
                    String t1 = itemObject.optString("th1");
                    String t2 = itemObject.optString("th2");
                    String t3 = itemObject.optString("th3");
                    String t4 = itemObject.optString("th4");
                    String t5 = itemObject.optString("th5");
                    String t6 = itemObject.optString("th6");
                    String t7 = itemObject.optString("th7");
                    String t8 = itemObject.optString("th8");

                    thbean.setTime(time);
                    thbean.setT1(t1);
                    thbean.setT2(t2);
                    thbean.setT3(t3);
                    thbean.setT4(t4);
                    thbean.setT5(t5);
                    thbean.setT6(t6);
                    thbean.setT7(t7);
                    thbean.setT8(t8);
                    thLst.add(thbean);

                    // -999 marks a channel with no reading, as does the NaN that optDouble returns
                    // for an absent or non-numeric field. Any other value marks the channel as
                    // present. These flags only ever change from false to true in this
                    // class.
                    double t1double = itemObject.optDouble("th1");
                    if (!Double.isNaN(t1double) && t1double != -999) {
                        hasT1 = true;
                    }
                    double t2double = itemObject.optDouble("th2");
                    if (!Double.isNaN(t2double) && t2double != -999) {
                        hasT2 = true;
                    }
                    double t3double = itemObject.optDouble("th3");
                    if (!Double.isNaN(t3double) && t3double != -999) {
                        hasT3 = true;
                    }
                    double t4double = itemObject.optDouble("th4");
                    if (!Double.isNaN(t4double) && t4double != -999) {
                        hasT4 = true;
                    }
                    double t5double = itemObject.optDouble("th5");
                    if (!Double.isNaN(t5double) && t5double != -999) {
                        hasT5 = true;
                    }
                    double t6double = itemObject.optDouble("th6");
                    if (!Double.isNaN(t6double) && t6double != -999) {
                        hasT6 = true;
                    }
                    double t7double = itemObject.optDouble("th7");
                    if (!Double.isNaN(t7double) && t7double != -999) {
                        hasT7 = true;
                    }
                    double t8double = itemObject.optDouble("th8");
                    if (!Double.isNaN(t8double) && t8double != -999) {
                        hasT8 = true;
                    }
                }

                // With no summary rows, the list still shows one "暂无数据" placeholder row instead of
                // staying blank.
                if (tAvgeLst.size() > 0) {
                    tAdapter = new AvgeTAdapter(this, tAvgeLst);
                    tAvgeLstView.setAdapter(tAdapter);
                } else {
                    List<String> noDataList = new ArrayList<String>();
                    noDataList.add("暂无数据");
                    tAvgeLstView.setAdapter(new NoDataAdapter(this, noDataList));
                }

                if (thLst.size() > 0) {
                    orderLstAdapter = new DriverOrderLstAdapter(thLst, mSynScrollerview);
                    // The adapter receives the same eight flags that set the header visibility
                    // just below.
                    orderLstAdapter.setHasRouteT(hasT1, hasT2, hasT3, hasT4, hasT5, hasT6, hasT7, hasT8);
                    thLstView.setAdapter(orderLstAdapter);
                    if (hasT1) {
                        t1View.setVisibility(View.VISIBLE);
                    } else {
                        t1View.setVisibility(View.GONE);
                    }
                    if (hasT2) {
                        t2View.setVisibility(View.VISIBLE);
                    } else {
                        t2View.setVisibility(View.GONE);
                    }
                    if (hasT3) {
                        t3View.setVisibility(View.VISIBLE);
                    } else {
                        t3View.setVisibility(View.GONE);
                    }
                    if (hasT4) {
                        t4View.setVisibility(View.VISIBLE);
                    } else {
                        t4View.setVisibility(View.GONE);
                    }
                    if (hasT5) {
                        t5View.setVisibility(View.VISIBLE);
                    } else {
                        t5View.setVisibility(View.GONE);
                    }
                    if (hasT6) {
                        t6View.setVisibility(View.VISIBLE);
                    } else {
                        t6View.setVisibility(View.GONE);
                    }
                    if (hasT7) {
                        t7View.setVisibility(View.VISIBLE);
                    } else {
                        t7View.setVisibility(View.GONE);
                    }
                    if (hasT8) {
                        t8View.setVisibility(View.VISIBLE);
                    } else {
                        t8View.setVisibility(View.GONE);
                    }

                    // The list toggle, print and download controls become visible only on this
                    // path.
                    rightImg.setVisibility(View.VISIBLE);
                    mBtnPrint.setVisibility(View.VISIBLE);
                    mBtnDownload.setVisibility(View.VISIBLE);

                    // The chart is built last because it can hide rightImg again when no channel
                    // has a plottable point.
                    initMpChartData(thLst);
                } else {
                    // With no sample rows, the chart panel and full-screen icon are hidden.
                    // INVISIBLE keeps the toggle's space in the title bar.
                    charNodataLay.setVisibility(View.VISIBLE);
                    chartPanelFlay.setVisibility(View.GONE);
                    fullImv.setVisibility(View.GONE);
                    rightImg.setVisibility(View.INVISIBLE);
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), rootObjec.optInt("code"), rootObjec.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void toPrintDialog(View view) {
        // Sends the current span, which is the server's actual span after a successful report,
        // plus the channel flags so the print screen knows which channels exist.
        Intent intent = new Intent(this, TPrintDriverOrderDialog.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("vehicleName", vehicleName);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("hasT1", hasT1);
        intent.putExtra("hasT2", hasT2);
        intent.putExtra("hasT3", hasT3);
        intent.putExtra("hasT4", hasT4);
        intent.putExtra("hasT5", hasT5);
        intent.putExtra("hasT6", hasT6);
        intent.putExtra("hasT7", hasT7);
        intent.putExtra("hasT8", hasT8);
        startActivity(intent);
    }

    public void toDownExcel(View view) {
        try {

            // Same parameters as the report request, so the spreadsheet covers the same span and
            // intervals.
            JSONObject param = new JSONObject();

            param.put("vehicleId", vehicleId);
            param.put("taskId", orderNo);
            param.put("bTime", startTime);
            param.put("eTime", endTime);
            param.put("intervalTime", normalMinute);
            param.put("overTempIntervalTime", highMinute);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_get_excel, param);

            // Opened only after the parameters are built, so a JSON error above never leaves a
            // dialog on screen.
            showLoadingDialog("正在获取数据,请稍等...");

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    try {
                        hiddenLoadingDialog();

                        JSONObject rootObjec = new JSONObject(str);

                        int code = rootObjec.optInt("code");
                        // Replies with any code other than 1 are ignored without a message.
                        if (code == 1) {
                            JSONObject resultObject = rootObjec.getJSONObject("result");

                            String downUrl = resultObject.optString("url");
                            String fileName = resultObject.optString("fileName");
                            String fileSize = resultObject.optString("fileSize");
                            // The dialog is shown before its directory, file name and size are
                            // set. Those values come from the reply and from
                            // BrivarenUtil.getFilePath.
                            DownExcelDialogBuilder dialogBuilder = new DownExcelDialogBuilder(DriverOrderReportActivity.this,
                                    downUrl, "确定", "取消");

                            dialogBuilder.show();
                            dialogBuilder.setexcelDir(BrivarenUtil.getFilePath(DriverOrderReportActivity.this));
                            dialogBuilder.setexcelName(fileName);
                            dialogBuilder.setexcelSize(fileSize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(DriverOrderReportActivity.this, "网络异常，请稍后再试！");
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
            e.printStackTrace();
        }
    }

    /**
     * 清除集合中数据
     */
    public void clearLst() {
        // Without this, a second build would append new series after those from an earlier build,
        // whether from this instance or another one.
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
    }

    /**
     * 初始化联合图表数据
     */
    private void initMpChartData(List<DriverOrderLstDataBean> thLst) {
        clearLst();
        xLable = new String[thLst.size()];
        for (int i = 0; i < thLst.size(); i++) {
            // Drops the first five characters and keeps at most the next eleven. For a time shaped
            // like yyyy-MM-dd HH:mm:ss, this leaves MM-dd HH:mm. A shorter string keeps everything
            // after index 5, and a string under 5 characters makes substring throw into the
            // caller's catch.
            if (thLst.get(i).getTime().length() > 16) {
                xLable[i] = thLst.get(i).getTime().substring(5, 16);
            } else {
                xLable[i] = thLst.get(i).getTime().substring(5);
            }
        }


        // Each channel block adds its own title and a fixed color by channel number, so channel 1
        // always uses colors[0] no matter which other channels are present. Samples whose reading
        // does not parse are skipped, which leaves a gap in the series instead of a zero.
        if (hasT1) {
            titleLst.add("温度1");
            colorLst.add(RouteColorsBean.colors[0]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t1Temperate = parseTemperate(thLst.get(i).getT1());
                // The same check also drops a reading that is literally -999.
                if (t1Temperate != -999) {
                    // x is i * 100 so the axis formatter can recover the sample index by dividing
                    // by 100. Each point also carries its row bean as its data.
                    yAreaVals.add(new Entry(i * 100, (float) t1Temperate, thLst.get(i)));
                }
            }
            // The series is added even when empty so that index i stays aligned with titleLst and
            // colorLst. Empty series are skipped when the chart data is built.
            yLeftVals.add(yAreaVals);
        }
        if (hasT2) {
            titleLst.add("温度2");
            colorLst.add(RouteColorsBean.colors[1]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t2Temperate = parseTemperate(thLst.get(i).getT2());
                if (t2Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t2Temperate, thLst.get(i)));
                }
            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT3) {
            titleLst.add("温度3");
            colorLst.add(RouteColorsBean.colors[2]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t3Temperate = parseTemperate(thLst.get(i).getT3());
                if (t3Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t3Temperate, thLst.get(i)));
                }
            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT4) {
            titleLst.add("温度4");
            colorLst.add(RouteColorsBean.colors[3]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t4Temperate = parseTemperate(thLst.get(i).getT4());
                if (t4Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t4Temperate, thLst.get(i)));
                }
            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT5) {
            titleLst.add("温度5");
            colorLst.add(RouteColorsBean.colors[4]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t5Temperate = parseTemperate(thLst.get(i).getT5());
                if (t5Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t5Temperate, thLst.get(i)));
                }
            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT6) {
            titleLst.add("温度6");
            colorLst.add(RouteColorsBean.colors[5]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t6Temperate = parseTemperate(thLst.get(i).getT6());
                if (t6Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t6Temperate, thLst.get(i)));
                }

            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT7) {
            titleLst.add("温度7");
            colorLst.add(RouteColorsBean.colors[6]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {

                double t7Temperate = parseTemperate(thLst.get(i).getT7());
                if (t7Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t7Temperate, thLst.get(i)));
                }

            }
            yLeftVals.add(yAreaVals);
        }
        if (hasT8) {
            titleLst.add("温度8");
            colorLst.add(RouteColorsBean.colors[7]);
            ArrayList<Entry> yAreaVals = new ArrayList<Entry>();
            for (int i = 0; i < thLst.size(); i++) {
                double t8Temperate = parseTemperate(thLst.get(i).getT8());
                if (t8Temperate != -999) {
                    yAreaVals.add(new Entry(i * 100, (float) t8Temperate, thLst.get(i)));
                }
            }
            yLeftVals.add(yAreaVals);
        }


        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);

        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only line data is ever added, so LINE is the only draw order needed.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        // 左轴标签显示
        YAxis leftAxis = areaTHChart.getAxisLeft();
        //不显示网格线
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        // Forces exactly 12 evenly spaced labels on the left axis.
        leftAxis.setLabelCount(12, true);
        leftAxis.setMinWidth(35);
        YAxis rightAxis = areaTHChart.getAxisRight();
        //隐藏右边轴图标
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        // Provisional minimum, replaced by the padded data minimum when there is something to
        // plot.
        xAxis.setAxisMinimum(0f);
        //设置x轴间间隔刻度
        xAxis.setGranularity(1f);
        // Forces 6 evenly spaced labels, so label positions can fall between samples.
        xAxis.setLabelCount(6, true);
        //禁止垂直网格
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        //自定义x轴字符展示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The cast comes before the division, so the division is on ints and truncates
                // toward zero. 250 gives index 2, and the padded minimum -15 gives 0.
                int index = (int) value / 100;
                // Values past the last sample, such as the right padding, reuse the last label.
                if (index >= xLable.length) {
                    index = xLable.length - 1;
                }
                return xLable[index];
            }
        });
        CombinedData data = new CombinedData();
        LineData lineData = new LineData();

        // Uses index i across all three parallel lists so titles and colors stay paired with their
        // series, even when some series are skipped.
        for (int i = 0; i < titleLst.size(); i++) {
            if (yLeftVals.get(i).size() > 0) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), colorLst.get(i), true));
            }
        }
        data.setData(lineData);

        if (lineData.getDataSetCount() > 0) {
            // Pads 15 units on each side, and samples are 100 apart. With 4 samples, x runs from 0
            // to 300, the axis from -15 to 315, and the formatter maps both ends to labels 0 and
            // 3.
            xAxis.setAxisMaximum(data.getXMax() + 15f);
            xAxis.setAxisMinimum(data.getXMin() - 15f);
            areaTHChart.setData(data);

            // The marker gets the axis formatter, so its time text matches the axis labels.
            DriverOrderTempchartXYMarkerView mv = new DriverOrderTempchartXYMarkerView(this, xAxis.getValueFormatter());
            mv.setChartView(areaTHChart); // For bounds control
            areaTHChart.setMarker(mv); // Set the marker to the chart

            areaTHChart.invalidate();
        } else {
            // Reached when flags are set but no channel has a parsable reading, or when no flag is
            // set. This hides rightImg, which the caller had just made visible.
            charNodataLay.setVisibility(View.VISIBLE);
            chartPanelFlay.setVisibility(View.GONE);
            tempAnalyLay.setVisibility(View.GONE);
            fullImv.setVisibility(View.GONE);

            rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -999 for an empty or non-numeric string, the same marker the flag check treats as no
     * reading.
     */
    private double parseTemperate(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return -999;
        }
    }

    /**
     * Its only call passes true, so lines are 2 wide and sit on the left axis. Circles and values
     * are turned off, so the circle and value text settings do not show. An unparsable color makes
     * Color.parseColor throw, which propagates to dealOrderRptRet's catch.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, String color, boolean isLineChart) {

        LineDataSet d = new LineDataSet(yVals, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(isLineChart ? 2.0f : 30f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2.0f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(color));
        if (isLineChart) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return d;
    }


    /**
     * 初始化打印公司信息
     * 获取打印公司信息
     */
    public void initPrintCmpData() {
        try {

            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            DES3 des = new DES3();
            // The whole JSON object is DES3-encrypted into a single sid form parameter.
            String sid = des.encrypt(obj.toString());
            // Each '+' is replaced with its percent-encoded form, because a bare '+' in
            // form-encoded data decodes as a space.
            sid = sid.replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, ap, new AjaxCallBack<String>() {

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject root = new JSONObject(t);
                        // Anything other than status "1" leaves printCmpStr unchanged.
                        if (root.has("status")) {
                            if ("1".equals(root.getString("status"))) {
                                printCmpStr = root.getString("data");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Failures are ignored, so printCmpStr keeps its previous value.
                @Override
                public void onFailure(Throwable t, String strMsg) {
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public void toBack(View view) {
        onBackPressed();
    }

    public void toFullscreen(View view) {
        // No extras are passed. The chart series and labels remain in this class's public static
        // fields.
        Intent intent = new Intent(this, DriverOrderReportFullscreenActivity.class);
        startActivity(intent);
    }

    private void showLoadingDialog(String msg) {
        // Stored in prodia so hiddenLoadingDialog can dismiss it later.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    private void hiddenLoadingDialog() {
        // Dismisses and clears the reference, so repeated calls, such as from onSuccess followed
        // by onFinished, do nothing.
        if (prodia != null) {
            prodia.dismiss();
            prodia = null;
        }
    }
}
