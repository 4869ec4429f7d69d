/*
 * Shows one vehicle's temperature detail for a time range passed in the intent extras, as a list,
 * a chart, per-route average, maximum and minimum values, and print, export and share actions.
 * onCreate reads shared settings and extras, initData resets the static holders, and requestData
 * then posts the query; its success callback fills the parallel per-sample arrays, thbLst and
 * mainList, and then calls initMpChartData to build the chart from those arrays.
 * requestPrintCmpData runs beside it and only stores the print company list in printCmpStr. Many
 * results sit in public static fields, so they hold whatever the latest load put there. The
 * response callbacks append to mainList, so initData has to run before requestData.
 */
package com.beldalin.brivaren.ui.report;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.model.ChartLableBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.report.TPrintDialogActivity;
import com.beldalin.brivaren.ui.adapter.AvgeTAdapter;
import com.beldalin.brivaren.adapter.ChartLableAdapter;
import com.beldalin.brivaren.ui.adapter.TempDetailItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.dialog.ShareVehicleDialog;
import com.beldalin.brivaren.ui.dialog.TempDownloadFilterDialog;
import com.beldalin.brivaren.ui.dialog.TemperatureLstDetailDialog;
import com.beldalin.brivaren.ui.dialog.UpgradeDialog;
import com.beldalin.brivaren.ui.report.condition.TempConditionSelectActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TokenEnable2Login;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.markerview.TempchartXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Loads the temperature detail of one vehicle and shows it as a list and a chart. It implements
 * OnClickListener for the query icon and the print and download buttons, which onCreate registers
 * by hand. Other taps are bound by method name through the ViewInject click attributes.
 */
public class TempDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TempDetailActivity";
    public static String excelDir = "e6manager/excel/";
    /**
     * The click attribute names a public method that takes a View, and the injection library calls
     * it on a tap. Here that is toBack; toLstOrChart, toFullScreen and toBlockInfo are bound the
     * same way further down.
     */
    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton back;
    /**
     * Holds the list rows. toLstOrChart shows it only while the chart scroll view is gone, and the
     * other way round.
     */
    @ViewInject(id = R.id.lay_report_data)
    private LinearLayout reportDataLay;
    @ViewInject(id = R.id.tv_data_lst_or_chart, click = "toLstOrChart")
    private ImageView lstOrChartTv;
    @ViewInject(id = R.id.tv_timeArea)
    private TextView tv_timeArea;
    @ViewInject(id = R.id.tv_vehicleName)
    private TextView tv_vehicleName;
    /**
     * Unlike the injected click handlers, this icon is registered in onCreate and handled by the
     * lay_query case of onClick.
     */
    @ViewInject(id = R.id.lay_query)
    private ImageView lay_query;
    /**
     * These two buttons are looked up in onCreate, not injected. requestData makes both visible as
     * soon as the response has an allData array, even when that array is empty.
     */
    private Button mBtnPrint;
    private Button mBtnDownload;

    /**
     * The rows come from thbLst through TempDetailItemAdapter, so a row position is also an index
     * into thbLst and into the chart samples at x = position * 100.
     */
    @ViewInject(id = R.id.lst_report_data)
    private ListView reportDataLstView;
    /**
     * Shows one row per route from the avgT, maxT and minT objects of the response, through
     * avgeTAdapter.
     */
    @ViewInject(id = R.id.lst_avge_t)
    private MyListView tAvgeLstView;
    /**
     * Shows one colour chip per charted route and one door-open chip. It stands in for the chart
     * legend, which initMpChartData disables.
     */
    @ViewInject(id = R.id.flay_chart_lable)
    private TagFlowLayout chartLableFlay;
    /**
     * Made visible when the response has no samples, or when none of the line datasets built by
     * initMpChartData has any entry.
     */
    @ViewInject(id = R.id.lay_chart_nodata)
    private LinearLayout charNodataLay;

    /**
     * Hidden together with the analysis layout and the full-screen icon whenever there is no chart
     * data.
     */
    @ViewInject(id = R.id.flay_chart_panel)
    private FrameLayout chartPanelFlay;
    @ViewInject(id = R.id.src_chart_view)
    private ScrollView chartScrollView;

    /**
     * Configured and filled only by initMpChartData. Temperature lines use its left axis and
     * door-open runs use its fixed right axis.
     */
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.imv_full, click = "toFullScreen")
    private ImageView fullScreenTv;

    /**
     * The user id, version code and company name come from shared settings in onCreate, and a
     * missing key gives an empty string. The vehicle, time and interval values come from the
     * intent extras.
     */
    private String webgisUserId = "";
    private String vehicleId = "";
    private String vehicleName = "";
    private String localVersionCode = "";
    private String startTime = "";
    private String endTime = "";
    private String corpName = "";
    /**
     * Both are parsed from string extras in onCreate and stay 0 if parsing fails. If the first
     * parse throws, the second is not tried. The print action sends 0 as 1.
     */
    private int mInterval;
    private int mInterval1;

    /**
     * Bitmask of the temperature routes reported by the server: bit 0 is route 1 and so on up to
     * bit 7 for route 8. For example, 5 = 1 + 4 marks routes 1 and 3. The download action does
     * nothing while it is 0.
     */
    private int mWayNum;
    /**
     * Both are public static and recreated by initData. Each response row appends one map of
     * display strings to mainList, and map holds the query start, end and interval.
     */
    public static ArrayList<Map<String, String>> mainList;
    public static Map<String, String> map;
    /**
     * titleLst, colorLst and yLeftVals run in parallel: index k of each holds the name, colour
     * string and entry list of the k-th charted route. clearLst empties all three before every
     * chart build.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    public static ArrayList<String> colorLst = new ArrayList<>();
    /**
     * Set from printTemp in requestData, or from PT in initDataNet. It keeps its old value when
     * the key is absent.
     */
    public static int PT;
    /**
     * Read from the isShowSecs extra. requestData and requestExport read the showTempTimeSecs
     * setting instead; this flag is sent only by initDataNet and getExcelUrlNet.
     */
    boolean isShowSecs = false;
    /**
     * Extra read in onCreate. When it is not empty, the response loops parse it into line[] for
     * every sample, and the query action passes it back to the condition screen.
     */
    private String standardLine = "";    //标准线

    /**
     * Both are only shown or handed back: selTime is the text of the time-range label, and both go
     * into the bundle for the condition screen.
     */
    private String selTime = "";
    private int timeId = 0;
    // 各路温度是否存在，温度1～8
    private boolean isT1 = false, isT2 = false, isT3 = false, isT4 = false;
    /**
     * These flags are only ever set to true, from the bits of mWayNum, during the single load an
     * instance makes. initMpChartData reads isT1 to isT4, so routes 5 to 8 get no chart line.
     */
    private boolean isT5 = false, isT6 = false, isT7 = false, isT8 = false;
    /**
     * One label per sample: the sample time without its first five characters, so 'yyyy-MM-dd
     * HH:mm' becomes 'MM-dd HH:mm'. The x-axis formatter and the marker view index it by x / 100.
     */
    public static String[] xLable;
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();

    /**
     * Rebuilt for each response with one bean per sample, in response order. Index i matches temp1
     * to temp8, dateTime, the list rows and the chart point at x = i * 100.
     */
    public static List<THBean> thbLst; // 温度明细
    /**
     * Runs of consecutive samples that share one door status, in sample order. initMpChartData
     * builds them and turns the status-1 runs into door lines.
     */
    public static List<McBean> mcChartLst = new ArrayList<>();  //门磁chart
    /**
     * One chip per route that has a title, plus at most one door-open chip, given to the
     * TagFlowLayout adapter after the chart is filled.
     */
    public static List<ChartLableBean> clbLst = new ArrayList<>();
    public static String temSB = "";

    /**
     * The back key goes through onBackPressed, the same path as the back radio button, and returns
     * false. Every other key keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * One run of samples: mcSts is the door status the run's samples share, and postionLst holds
     * their indices in thbLst in ascending order.
     */
    class McBean {
        private int mcSts;
        private List<Integer> postionLst;

        public int getMcSts() {
            return mcSts;
        }

        public void setMcSts(int mcSts) {
            this.mcSts = mcSts;
        }

        public List<Integer> getPostionLst() {
            return postionLst;
        }

        public void setPostionLst(List<Integer> postionLst) {
            this.postionLst = postionLst;
        }
    }

    /**
     * 标准线
     */
    private double[] line = null;
    /**
     * Parallel arrays with one slot per sample of the last response, sized by the response loops.
     * -999 marks a reading the list shows as blank and the chart leaves out. The t5 to t8 slots
     * stay 0 when the key is absent.
     */
    private double[] temp1 = null;
    private double[] temp2 = null;
    private double[] temp3 = null;
    private double[] temp4 = null;
    private double[] temp5 = null;
    private double[] temp6 = null;
    private double[] temp7 = null;
    private double[] temp8 = null;
    /**
     * date holds parsed times and dateTime the raw time strings, index for index with the
     * temperature arrays. initMpChartData sizes xLable from dateTime.
     */
    private Date[] date = null;
    private String[] dateTime = null;

    /**
     * The extras bundle must be present, since getExtras returns null without one and the first
     * getString would then fail. Settings and extras are read before initData and the two
     * requests, because those requests send these values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temprature_detail);

        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        corpName = mCore.getShareHelper().getSetting("corpName", "");
        Bundle bunlde = getIntent().getExtras();
        vehicleId = bunlde.getString("vehicleId");
        vehicleName = bunlde.getString("vehicleName");

        startTime = bunlde.getString("startTime");
        endTime = bunlde.getString("endTime");
        // A missing extra gives null, and Integer.parseInt rejects both null and non-numeric text.
        // The catch leaves the interval at 0 and only prints the trace.
        try {
            mInterval = Integer.parseInt(bunlde.getString("interval"));
            mInterval1 = Integer.parseInt(bunlde.getString("interval1"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        standardLine = bunlde.getString("standardLine");
        selTime = bunlde.getString("selTime");
        timeId = bunlde.getInt("timeId");
        isShowSecs = bunlde.getBoolean("isShowSecs");
        // The range label shows the selTime text as passed in, not one built from startTime and
        // endTime.
        tv_timeArea.setText(selTime);
        tv_vehicleName.setText(vehicleName);

        // These three are the only views that go through onClick; the others are wired by their
        // ViewInject click attribute.
        lay_query.setOnClickListener(this);
        mBtnPrint = findViewById(R.id.btn_temperatrue_print);
        mBtnPrint.setOnClickListener(this);
        mBtnDownload = findViewById(R.id.btn_download);
        mBtnDownload.setOnClickListener(this);

        // initData creates the mainList that the requestData success callback appends to, so it
        // has to come first. The two requests are independent: the print company list only sets
        // printCmpStr.
        initData();
        requestData();
        requestPrintCmpData();
    }

    private WechatShareManager mShareManager;

    /**
     * Replaces mainList and map with new objects instead of clearing them, because both are static
     * and may still hold an earlier instance's rows. For example, spantime is stored as '0' when
     * the interval extra failed to parse.
     */
    private void initData() {
        mainList = new ArrayList<>();
        map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("spantime", String.valueOf(mInterval));

        // Takes the shared manager instance, which showShareDialog later uses to build and send
        // the share content.
        mShareManager = WechatShareManager.getInstance(this);
    }

    public void onClickShare(View view) {
        showShareDialog();
    }

    /**
     * Passes the vehicle and time range to the share dialog. Its listener gets a view whose tag is
     * a Bundle holding key, type, vehicle and shareType, and builds a mini-program page path and a
     * title from them.
     */
    protected void showShareDialog() {
        ShareVehicleDialog dialog = new ShareVehicleDialog();
        dialog.setVehicleIds(vehicleId);
        dialog.setVehicleNames(vehicleName);
        dialog.setDateStart(startTime);
        dialog.setDateEnd(endTime);
        dialog.setIsHistoryInit(true);
        dialog.setListener((view) -> {
            Bundle tag = (Bundle) view.getTag();
            String page = tag.getString("key");
            int type = tag.getInt("type");
            // The page path carries the localised title, key and type as query parameters joined
            // as plain text. For example, key k1 and type 2 end the path with '&key=k1&type=2'.
            String url = "subPages1/pages/share/vehicle/index?title=" + getString(R.string.brivaren_data_share) + "&key=" + page + "&type=" + type;
            E6Log.d(TAG, "share url " + url);
            // 微信小程序分享
            String vehicleName = tag.getString("vehicle");
            int shareType = tag.getInt("shareType");
            // shareType 1 gives a position title with the name only; 2 and any other value append
            // the start and end times. substring(10, 16) of 'yyyy-MM-dd HH:mm…' is ' HH:mm' with
            // its leading space, so both times need at least 16 characters.
            String title = shareType == 1 ? "定位分享：" + vehicleName : shareType == 2 ? "轨迹分享：" + vehicleName + " " + startTime.substring(10, 16) + " " + endTime.substring(10, 16) : "定位及轨迹分享：" + vehicleName + " " + startTime.substring(10, 16) + " " + endTime.substring(10, 16);
            // Decodes the bundled map image and compresses it through ImageUtil into the stream
            // used as the share thumbnail.
            InputStream in2 = ImageUtil.comp2InputStream(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_real), 400, 320, 128);
            WechatShareManager.WXMiniShareContentWebpage miniWxShareContent = (WechatShareManager.WXMiniShareContentWebpage) mShareManager.getWXMiniShareContentWebpag(title, "", url, in2);
            mShareManager.shareByWebchat(miniWxShareContent, 5);
        });
        dialog.show(getFragmentManager(), "");
    }

    public void toLstOrChart(View view) {
        // The chart view and the list layout are kept mutually exclusive, and
        // the toggle icon shows the view the user would switch to.
        if (View.VISIBLE == chartScrollView.getVisibility()) {
            chartScrollView.setVisibility(View.GONE);
            reportDataLay.setVisibility(View.VISIBLE);
            lstOrChartTv.setImageResource(R.mipmap.ic_chart);
        } else {
            chartScrollView.setVisibility(View.VISIBLE);
            reportDataLay.setVisibility(View.GONE);
            lstOrChartTv.setImageResource(R.mipmap.ic_list);
        }
    }

    /**
     * Empties the static chart holders so that a rebuild starts from nothing. mainList, thbLst and
     * the per-sample arrays are left alone.
     */
    public void clearLst() {
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
        mcChartLst.clear();
        clbLst.clear();
    }

    /**
     * Needs the arrays filled by the response loop first, with dateTime, temp1 to temp4 and the
     * given list each holding one entry per sample. Sample i sits at x = i * 100, and the x-axis
     * formatter maps x back to xLable. Routes 1 to 4 become left-axis lines, and door-open runs
     * become right-axis lines at y = 0.
     */
    public void initMpChartData(List<THBean> thbLst) {
        clearLst();
        int len = dateTime.length;
        xLable = new String[len];

        // Each dateTime needs more than five characters; the first five, the year and its dash,
        // are dropped from the label.
        for (int i = 0; i < len; i++) {
            xLable[i] = dateTime[i].substring(5);
        }
        // Each present route adds its title, colour and chip even if it ends up with no points. A
        // route whose readings are all -999 keeps its chip but gets no line, because only
        // non-empty entry lists become datasets below.
        if (isT1) {
            titleLst.add("温度1");
            colorLst.add("#32b8e8");

            ChartLableBean clb = new ChartLableBean();
            clb.setLableName("温度1");
            clb.setLableColor("#32b8e8");
            clbLst.add(clb);

            ArrayList<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < temp1.length; i++) {
                // A -999 reading is skipped, so the line joins the readings on either side of the
                // gap. The kept points keep x = i * 100: with samples 0 and 2 kept, x is 0 and
                // 200, which stays aligned with xLable. The sample bean goes along as the entry
                // data.
                if (-999 != temp1[i]) {
                    yVals.add(new Entry(i * 100, (float) temp1[i], thbLst.get(i)));
                }
            }

            yLeftVals.add(yVals);
        }

        // Routes 2 to 4 repeat the route-1 steps with their own name and colour. The order of
        // these blocks sets the order of titleLst, colorLst and yLeftVals.
        if (isT2) {
            titleLst.add("温度2");
            colorLst.add("#996aca");

            ChartLableBean clb = new ChartLableBean();
            clb.setLableName("温度2");
            clb.setLableColor("#996aca");
            clbLst.add(clb);

            ArrayList<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < temp2.length; i++) {
                if (-999 != temp2[i]) {
                    yVals.add(new Entry(i * 100, (float) temp2[i], thbLst.get(i)));
                }
            }

            yLeftVals.add(yVals);
        }

        if (isT3) {
            titleLst.add("温度3");
            colorLst.add("#ffaa00");
            ChartLableBean clb = new ChartLableBean();
            clb.setLableName("温度3");
            clb.setLableColor("#ffaa00");
            clbLst.add(clb);

            ArrayList<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < temp3.length; i++) {
                if (-999 != temp3[i]) {
                    yVals.add(new Entry(i * 100, (float) temp3[i], thbLst.get(i)));
                }
            }

            yLeftVals.add(yVals);
        }

        if (isT4) {
            titleLst.add("温度4");
            colorLst.add("#97c46c");
            ChartLableBean clb = new ChartLableBean();
            clb.setLableName("温度4");
            clb.setLableColor("#97c46c");
            clbLst.add(clb);

            ArrayList<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < temp4.length; i++) {
                if (-999 != temp4[i]) {
                    yVals.add(new Entry(i * 100, (float) temp4[i], thbLst.get(i)));
                }
            }

            yLeftVals.add(yVals);
        }

        // Splits the samples into runs of equal door status. Trace for statuses 0,0,1,1,0: {0,1}
        // closes as a status-0 run at j=2, {2,3} closes as a status-1 run at j=4, and the last run
        // {4} is added because j is the final index, giving three runs.
        McBean mcBean = new McBean();
        List<Integer> localLst = new ArrayList<>();
        int lastMcSts = 0, curMcSts = 0;
        try {
            for (int j = 0; j < thbLst.size(); j++) {
                thbLst.get(j).getTime();
                // 温度点对应的门磁状态
                curMcSts = Integer.valueOf(thbLst.get(j).getMcStatus());
                // The first sample opens the first run with its own status, so the previous status
                // is not compared for it.
                if (0 == j) {
                    mcBean.setMcSts(curMcSts);
                    localLst.add(j);
                } else {
                    // A change from 0 to 1, or from 1 to 0, closes the current run and starts a
                    // new one at j. An equal status only extends the run.
                    if (0 == lastMcSts) {
                        if (0 == curMcSts)
                            localLst.add(j);
                        else {
                            mcBean.setPostionLst(localLst);
                            mcChartLst.add(mcBean);

                            mcBean = new McBean();
                            localLst = new ArrayList<>();

                            mcBean.setMcSts(curMcSts);
                            localLst.add(j);
                        }
                    } else if (1 == lastMcSts) {
                        if (1 == curMcSts)
                            localLst.add(j);
                        else {
                            mcBean.setPostionLst(localLst);
                            mcChartLst.add(mcBean);

                            mcBean = new McBean();
                            localLst = new ArrayList<>();

                            mcBean.setMcSts(curMcSts);
                            localLst.add(j);
                        }
                    }

                    // The run that holds the final sample is added here, because no later change
                    // is left to close it.
                    if (j == thbLst.size() - 1) {
                        mcBean.setPostionLst(localLst);
                        mcChartLst.add(mcBean);
                    }

                }

                lastMcSts = curMcSts;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init chart
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);// 禁止交互操作
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});

        // Hidden because chartLableFlay shows the route and door chips in its place.
        Legend legend = areaTHChart.getLegend();
        legend.setEnabled(false);

        // The right axis is fixed at 0 to 10 with hidden labels. Door lines sit at y = 0, its
        // bottom, so they draw as a band along the bottom whatever the temperature scale is.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        rightAxis.setLabelCount(12, true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(10f);
        rightAxis.setDrawLabels(false);

        // The left axis has no fixed range, so it follows the temperature data. It uses twelve
        // evenly spread labels and a minimum width of 35.
        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        leftAxis.setLabelCount(12, true);
        leftAxis.setMinWidth(35f);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);// 标签是否居中、默认false
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5, true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Integer division by 100 recovers the sample index, capped at the last label. For
        // example, 250 gives 2, and -15, the padded minimum, gives 0 because int division
        // truncates toward zero. A value past the end shows the last time.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) (value) / 100;
                int index = position >= xLable.length ? xLable.length - 1 : position;
                return xLable[index];
            }

        });

        final CombinedData data = new CombinedData();
        LineData lineData = new LineData();
        // Only routes with at least one kept reading become datasets. Index j keeps each title and
        // colour paired with its own entries.
        for (int j = 0; j < titleLst.size(); j++) {
            if (yLeftVals.get(j).size() > 0)
                lineData.addDataSet(generateLineData(yLeftVals.get(j), titleLst.get(j), colorLst.get(j), true));
        }

        // Each status-1 run becomes its own dataset so the band breaks between runs; in one
        // dataset, LINEAR mode would join the last open sample of one run to the first of the
        // next. For example, runs {2,3} and {7,8} give bands over x 200 to 300 and 700 to 800.
        if (mcChartLst.size() > 0) {
            int sum = 0;
            for (int k = 0; k < mcChartLst.size(); k++) {
                if (1 == mcChartLst.get(k).getMcSts()) {
                    sum++;
                    ArrayList<Entry> yVals = new ArrayList<>();
                    for (int n = 0; n < mcChartLst.get(k).getPostionLst().size(); n++) {
                        int point = mcChartLst.get(k).getPostionLst().get(n);
                        yVals.add(new Entry(point * 100, 0f, thbLst.get(point)));
                    }

                    lineData.addDataSet(generateLineData(yVals, "开门", "#ff7a7a", false));
                    yVals = null;
                }
            }

            // One door-open chip is added when at least one open run exists, however many runs
            // there are.
            if (sum > 0) {
                ChartLableBean clb = new ChartLableBean();
                clb.setLableName("开门");
                clb.setLableColor("#ff7a7a");
                clbLst.add(clb);
            }
        }

        // The combined data always gets the line data, but the chart receives it only when at
        // least one dataset exists.
        data.setData(lineData);
        if (lineData.getDataSetCount() > 0) {
            // set x data
            xAxis.setAxisMaximum(data.getXMax() + 15);
            xAxis.setAxisMinimum(data.getXMin() - 15);

            areaTHChart.setData(data);

            // The marker gets the same formatter as the axis, so a tapped point shows the same
            // time text as the axis labels.
            TempchartXYMarkerView mv = new TempchartXYMarkerView(this, xAxis.getValueFormatter());
            // 设置MarkerView
            mv.setChartView(areaTHChart);
            areaTHChart.setMarker(mv);
            areaTHChart.invalidate();

            // flay_chart_lable
            if (clbLst != null && clbLst.size() > 0) {
                chartLableFlay.setAdapter(new ChartLableAdapter(this, clbLst));
            }
        } else {
            // With no dataset, the chart, the analysis layout and both view icons are hidden, and
            // the no-data layout takes their place.
            charNodataLay.setVisibility(View.VISIBLE);
            chartPanelFlay.setVisibility(View.GONE);
            tempAnalyLay.setVisibility(View.GONE);
            fullScreenTv.setVisibility(View.GONE);
            lstOrChartTv.setVisibility(View.GONE);
        }
    }

    /**
     * isLeft true gives a 2-wide temperature line on the left axis; false gives a 30-wide door
     * line on the right axis. Circles and values are turned off, so the circle and value-text
     * settings only matter if they are turned on.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String pLabel, String pColorStr, boolean isLeft) {
        LineDataSet set = new LineDataSet(yVals, pLabel);

        // Color.parseColor rejects text it cannot read. Every caller here passes a '#rrggbb'
        // string.
        set.setColor(Color.parseColor(pColorStr));// 曲线颜色
        set.setLineWidth(isLeft ? 2f : 30f);// 设置线宽
        set.setCircleColor(Color.parseColor(pColorStr));// 设置小圆点的颜色
        set.setCircleRadius(2f);// 设置小圆点的大小

        set.setFillColor(Color.parseColor(pColorStr));// 填充曲线部分的颜色
        set.setDrawCircles(false);// 不画圆
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(Color.parseColor(pColorStr));

        if (isLeft)
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        return set;
    }

    /**
     * Hidden along with the chart panel when a response has no samples or no chart dataset.
     */
    @ViewInject(id = R.id.lay_tem_analy)
    private LinearLayout tempAnalyLay;

    /**
     * Opens the full-screen chart only when at least one route entry list exists, and passes no
     * extras with the intent.
     */
    public void toFullScreen(View view) {
        if (yLeftVals != null && yLeftVals.size() > 0) {
            Intent intent = new Intent(this, TempChartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The annotation binds this button to toBlockInfo by name.
     */
    @ViewInject(click = "toBlockInfo", id = R.id.btn_block_info)
    private Button blockInfoBtn;
    /**
     * Passes only the vehicle and the query range; the intervals and route mask are not sent.
     */
    public void toBlockInfo(View view) {
        Intent intent = new Intent(this, CarTempBlockChainInfoActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands the current query back to the condition screen and finishes this one, so
            // leaving that screen does not return here.
            case R.id.lay_query:
                Bundle bundle = new Bundle();
                bundle.putString("vehicleType", "1");
                bundle.putString("vehicleName", vehicleName);
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("isWhat", "isTemp");
                bundle.putString("selTime", selTime);
                bundle.putInt("timeId", timeId);
                bundle.putString("standardLine", standardLine);
                Intent intent = new Intent();
                intent.setClass(TempDetailActivity.this, TempConditionSelectActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            // mWayNum tells the print screen which routes exist. An interval of 0, for example
            // from an extra that failed to parse, is sent as 1.
            case R.id.btn_temperatrue_print:
                Intent intent1 = new Intent(this, TPrintDialogActivity.class);
                intent1.putExtra("mWayNum", mWayNum);
                intent1.putExtra("vehicleId", vehicleId);
                intent1.putExtra("vehicleName", vehicleName);
                intent1.putExtra("startTime", startTime);
                intent1.putExtra("endTime", endTime);
                intent1.putExtra("corpName", corpName);
                int interval = mInterval == 0 ? 1 : mInterval;
                intent1.putExtra("interval", interval);
                int interval1 = mInterval1 == 0 ? 1 : mInterval1;
                intent1.putExtra("interval1", interval1);

                startActivity(intent1);
                break;
            // Acts only once a non-zero route mask is known. It offers one pre-checked item per
            // set bit, with id n for bit n-1.
            case R.id.btn_download:
                if (mWayNum > 0) {
                    List<ModelBean> data = new ArrayList<>();
                    if ((mWayNum & 1) == 1) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("1");
                        modelBean.setName("温度1");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 2) == 2) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("2");
                        modelBean.setName("温度2");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 4) == 4) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("3");
                        modelBean.setName("温度3");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 8) == 8) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("4");
                        modelBean.setName("温度4");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 16) == 16) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("5");
                        modelBean.setName("温度5");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 32) == 32) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("6");
                        modelBean.setName("温度6");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 64) == 64) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("7");
                        modelBean.setName("温度7");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    if ((mWayNum & 128) == 128) {
                        ModelBean modelBean = new ModelBean();
                        modelBean.setId("8");
                        modelBean.setName("温度8");
                        modelBean.setChecked(true);
                        data.add(modelBean);
                    }

                    // The dialog receives the intervals as text, so 0 becomes '0'. clickSure gets
                    // the checked items and the filters as edited in the dialog.
                    TempDownloadFilterDialog temp = new TempDownloadFilterDialog(this, data, "取消", "确定", startTime, endTime, mInterval + "", mInterval1 + "",
                            new TempDownloadFilterDialog.OnclickCallBack() {
                                @Override
                                public void clickSure(List<ModelBean> data, String startTime, String endTime, String updateTime, String interval, String overInterval) {
                                    // 选中的温度路数按位累加
                                    int tempRoute = 0;
                                    // Adds 2^(id-1) for each checked item, so ids 1 and 3 give 1 +
                                    // 4 = 5, the same bit layout as mWayNum. An id outside 1 to 8
                                    // adds nothing.
                                    for (int j = 0; j < data.size(); j++) {
                                        if (data.get(j).getId().equals("1"))
                                            tempRoute = tempRoute + 1;
                                        else if (data.get(j).getId().equals("2"))
                                            tempRoute = tempRoute + 2;
                                        else if (data.get(j).getId().equals("3"))
                                            tempRoute = tempRoute + 4;
                                        else if (data.get(j).getId().equals("4"))
                                            tempRoute = tempRoute + 8;
                                        else if (data.get(j).getId().equals("5"))
                                            tempRoute = tempRoute + 16;
                                        else if (data.get(j).getId().equals("6"))
                                            tempRoute = tempRoute + 32;
                                        else if (data.get(j).getId().equals("7"))
                                            tempRoute = tempRoute + 64;
                                        else if (data.get(j).getId().equals("8"))
                                            tempRoute = tempRoute + 128;
                                    }
                                    // Sends the dialog's range and intervals, not the activity's
                                    // fields, so an edited range only affects this export.
                                    requestExport(tempRoute, startTime, endTime, updateTime, interval, overInterval);

                                }
                            });
                    temp.show();
                }
                break;
        }

    }

    /**
     * Prefers the external cache directory. When that is null, it uses a 'cache' folder beside the
     * external files directory, creates it if missing, and returns the path with a trailing slash
     * so a file name can be appended.
     */
    public String getFilePath() {
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = new File(getExternalFilesDir("").getParentFile(), "cache");
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getPath() + "/";
    }

    /**
     * Closes the page timing and session that onResume opened with the analytics agent.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TempDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts in onResume and ends in onPause, including the first display after
        // onCreate.
        MobclickAgent.onPageStart("TempDetailActivity");
        MobclickAgent.onResume(this);
    }


    /**
     * Created anew on each response that carries averages, and set on tAvgeLstView at that moment.
     */
    private AvgeTAdapter avgeTAdapter;
    /**
     * Keys are H and L plus the route number, and -999 is stored as an empty string. requestData
     * recreates it on each success; initDataNet fills H1 to H4 and L1 to L4.
     */
    public static Map<String, String> maxminT;

    /**
     * Posts the query as one encrypted sid parameter and reads a status code from the response.
     * '1' fills the arrays, list, chart, averages and limits, '6' shows the upgrade dialog, '7'
     * the re-login prompt, and any other status a toast with msg.
     */
    private void initDataNet() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleid", vehicleId);
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("stime", startTime);
            jsonObject.put("etime", endTime);
            // Both intervals are multiplied by 60 and sent as text, so 5 becomes '300'.
            // requestData sends them unscaled.
            jsonObject.put("interval", String.valueOf(mInterval * 60));
            jsonObject.put("overtempinterval", String.valueOf(mInterval1 * 60));
            jsonObject.put("isshowsec", isShowSecs ? 1 : 0);
            // The token is added after the log line, so it does not appear in the logged text.
            E6Log.d(TAG, jsonObject.toString());

            jsonObject.put("token", mCore.getShareHelper().getSetting("token", ""));
            DES3 s3 = new DES3();
            // The whole JSON is encrypted into one string. Each '+' becomes %2B so that form
            // decoding does not turn it into a space.
            String sid = s3.encrypt(jsonObject.toString());
            sid = sid.replace( "+" ,  "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            showLoadingDialog("正在加载温度数据，请稍候...");
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getTempDetails(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String json) {
                    E6Log.d(TAG, json);
                    stopDialog();
                    try {
                        JSONObject obj = new JSONObject(json);
                        // Only status '1' fills data. The '6' branch also needs the status key,
                        // while the '7' branch checks the value alone.
                        if (obj.has("status") && "1".equals(obj.optString("status"))) {
                            if (obj.has("waynum")) {
                                mWayNum = Integer.valueOf(obj.optString("waynum"));
                                if (mWayNum != 0) {
                                    if ((mWayNum & 1) == 1)
                                        isT1 = true;
                                    if ((mWayNum & 2) == 2)
                                        isT2 = true;
                                    if ((mWayNum & 4) == 4)
                                        isT3 = true;
                                    if ((mWayNum & 8) == 8)
                                        isT4 = true;
                                    if ((mWayNum & 16) == 16)
                                        isT5 = true;
                                    if ((mWayNum & 32) == 32)
                                        isT6 = true;
                                    if ((mWayNum & 64) == 64)
                                        isT7 = true;
                                    if ((mWayNum & 128) == 128)
                                        isT8 = true;
                                } else {
                                    Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
                                }
                            }
                            if (obj.has("tempArr")) {
                                JSONArray locjson = obj.optJSONArray("tempArr");
                                Log.i("msg", locjson.toString());
                                // A Time that does not match 'yyyy-MM-dd HH:mm' throws
                                // ParseException. That leaves the loop and skips the chart, list,
                                // averages and limits for this response.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                                mBtnPrint.setVisibility(View.VISIBLE);
                                mBtnDownload.setVisibility(View.VISIBLE);

                                if (locjson.length() > 0) {
                                    date = new Date[locjson.length()];
                                    dateTime = new String[locjson.length()];
                                    line = new double[locjson.length()];
                                    temp1 = new double[locjson.length()];
                                    temp2 = new double[locjson.length()];
                                    temp3 = new double[locjson.length()];
                                    temp4 = new double[locjson.length()];
                                    temp5 = new double[locjson.length()];
                                    temp6 = new double[locjson.length()];
                                    temp7 = new double[locjson.length()];
                                    temp8 = new double[locjson.length()];

                                    thbLst = new ArrayList<>();

                                    for (int i = 0; i < locjson.length(); i++) {
                                        THBean thbBean = new THBean();
                                        date[i] = format.parse(locjson.optJSONObject(i).getString("Time"));
                                        dateTime[i] = locjson.optJSONObject(i).getString("Time");
                                        if (!"".equals(standardLine)) {
                                            line[i] = Double.valueOf(standardLine);
                                        }
                                        // T1 to T4 must be present and numeric, because optString
                                        // gives '' for a missing key and Double.valueOf rejects
                                        // ''. T5 to T8 are read only when present and otherwise
                                        // stay 0.
                                        temp1[i] = Double.valueOf(locjson.optJSONObject(i).optString("T1"));
                                        temp2[i] = Double.valueOf(locjson.optJSONObject(i).optString("T2"));
                                        temp3[i] = Double.valueOf(locjson.optJSONObject(i).optString("T3"));
                                        temp4[i] = Double.valueOf(locjson.optJSONObject(i).optString("T4"));
                                        if (locjson.optJSONObject(i).has("T5"))
                                            temp5[i] = Double.valueOf(locjson.optJSONObject(i).optString("T5"));
                                        if (locjson.optJSONObject(i).has("T6"))
                                            temp6[i] = Double.valueOf(locjson.optJSONObject(i).optString("T6"));
                                        if (locjson.optJSONObject(i).has("T7"))
                                            temp7[i] = Double.valueOf(locjson.optJSONObject(i).optString("T7"));
                                        if (locjson.optJSONObject(i).has("T8"))
                                            temp8[i] = Double.valueOf(locjson.optJSONObject(i).optString("T8"));

                                        thbBean.setTime(locjson.optJSONObject(i).optString("Time"));
                                        thbBean.setTh1(locjson.optJSONObject(i).optString("T1"));
                                        thbBean.setTh2(locjson.optJSONObject(i).optString("T2"));
                                        thbBean.setTh3(locjson.optJSONObject(i).optString("T3"));
                                        thbBean.setTh4(locjson.optJSONObject(i).optString("T4"));
                                        thbBean.setTh5(locjson.optJSONObject(i).optString("T5"));
                                        thbBean.setTh6(locjson.optJSONObject(i).optString("T6"));
                                        thbBean.setTh7(locjson.optJSONObject(i).optString("T7"));
                                        thbBean.setTh8(locjson.optJSONObject(i).optString("T8"));

                                        // 门磁信息
                                        thbBean.setMcStatus(locjson.optJSONObject(i).optString("MCStatus"));
                                        thbBean.setMcStr(locjson.optJSONObject(i).optString("MCStatusStr"));
                                        thbBean.setCold(locjson.optJSONObject(i).optString("CLStatusStr"));
                                        thbBean.setSpeed(locjson.optJSONObject(i).optString("Speed"));
                                        thbBean.setLat(locjson.optJSONObject(i).optString("Lat"));
                                        thbBean.setLon(locjson.optJSONObject(i).optString("Lon"));

                                        thbLst.add(thbBean);

                                        // Builds the row's display map, where -999 becomes an
                                        // empty string. A missing key makes optDouble return NaN,
                                        // which is not -999, and optString then gives '' anyway.
                                        Map<String, String> map = new HashMap<>();
                                        if (-999 == locjson.optJSONObject(i).optDouble("T1"))
                                            map.put("temp1", "");
                                        else
                                            map.put("temp1", locjson.optJSONObject(i).optString("T1"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T2"))
                                            map.put("temp2", "");
                                        else
                                            map.put("temp2", locjson.optJSONObject(i).optString("T2"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T3"))
                                            map.put("temp3", "");
                                        else
                                            map.put("temp3", locjson.optJSONObject(i).optString("T3"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T4"))
                                            map.put("temp4", "");
                                        else
                                            map.put("temp4", locjson.optJSONObject(i).optString("T4"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T5"))
                                            map.put("temp5", "");
                                        else
                                            map.put("temp5", locjson.optJSONObject(i).optString("T5"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T6"))
                                            map.put("temp6", "");
                                        else
                                            map.put("temp6", locjson.optJSONObject(i).optString("T6"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T7"))
                                            map.put("temp7", "");
                                        else
                                            map.put("temp7", locjson.optJSONObject(i).optString("T7"));
                                        if (-999 == locjson.optJSONObject(i).optDouble("T8"))
                                            map.put("temp8", "");
                                        else
                                            map.put("temp8", locjson.optJSONObject(i).optString("T8"));
                                        // Date.toString starts with 'EEE MMM dd', so characters 10
                                        // to 16 are ' HH:mm' with a leading space.
                                        map.put("time", format.parse(locjson.optJSONObject(i).optString("Time")).toString().substring(10, 16));
                                        map.put("regName", vehicleName);
                                        mainList.add(map);
                                    }

                                    // init chart
                                    initMpChartData(thbLst);

                                    // The list adapter is set after the chart is built. A 200 ms
                                    // delayed post then scrolls the chart view back to the top
                                    // once layout has taken in the new content.
                                    TempDetailItemAdapter adapter = new TempDetailItemAdapter(TempDetailActivity.this, thbLst);
                                    reportDataLstView.setAdapter(adapter);
                                    // app界面滚动置顶
                                    chartScrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            chartScrollView.scrollTo(0, 0);
                                        }
                                    }, 200);

                                    // The row position indexes thbLst, since the adapter was built
                                    // from that same list.
                                    reportDataLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // 根据经纬度请求地址信息
                                            requestArea(thbLst.get(position));
                                        }

                                    });
                                } else {
                                    charNodataLay.setVisibility(View.VISIBLE);
                                    chartPanelFlay.setVisibility(View.GONE);
                                    tempAnalyLay.setVisibility(View.GONE);
                                    fullScreenTv.setVisibility(View.GONE);
                                    lstOrChartTv.setVisibility(View.INVISIBLE);
                                    Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Each avgList item becomes one row, with its route taken from the
                            // Route field as sent.
                            if (obj.has("avgList")) {
                                JSONArray avgArr = obj.getJSONArray("avgList");
                                List<AvgeBean> avgeLst = new ArrayList<>();
                                for (int n = 0; n < avgArr.length(); n++) {
                                    JSONObject avgObj = avgArr.optJSONObject(n);
                                    AvgeBean avgeBean = new AvgeBean();
                                    avgeBean.setAvgeT(avgObj.optString("AvgT"));
                                    avgeBean.setMaxT(avgObj.optString("MaxT"));
                                    avgeBean.setMinT(avgObj.optString("MinT"));
                                    avgeBean.setRoute(avgObj.optString("Route"));

                                    avgeLst.add(avgeBean);
                                }

                                avgeTAdapter = new AvgeTAdapter(TempDetailActivity.this, avgeLst);
                                tAvgeLstView.setAdapter(avgeTAdapter);
                            }

                            if (obj.has("PT")) {
                                PT = obj.getInt("PT");
                            }

                            // The server text is kept as sent, so '8' stays '8', and only -999
                            // becomes empty.
                            if (obj.has("maxmin")) {
                                maxminT = new HashMap<>();
                                JSONObject maxminopbj = obj.optJSONObject("maxmin");
                                maxminT.put("H1", maxminopbj.optDouble("H1") == -999 ? "" : maxminopbj.optString("H1"));
                                maxminT.put("H2", maxminopbj.optDouble("H2") == -999 ? "" : maxminopbj.optString("H2"));
                                maxminT.put("H3", maxminopbj.optDouble("H3") == -999 ? "" : maxminopbj.optString("H3"));
                                maxminT.put("H4", maxminopbj.optDouble("H4") == -999 ? "" : maxminopbj.optString("H4"));

                                maxminT.put("L1", maxminopbj.optDouble("L1") == -999 ? "" : maxminopbj.optString("L1"));
                                maxminT.put("L2", maxminopbj.optDouble("L2") == -999 ? "" : maxminopbj.optString("L2"));
                                maxminT.put("L3", maxminopbj.optDouble("L3") == -999 ? "" : maxminopbj.optString("L3"));
                                maxminT.put("L4", maxminopbj.optDouble("L4") == -999 ? "" : maxminopbj.optString("L4"));
                            }
                        } else if (obj.has("status") && "6".equals(obj.optString("status"))) {
                            // Each field defaults to '' when absent. The upgrade dialog gets the
                            // url, vername and verupdinfo values plus the two button captions.
                            String version = "";
                            String versioncode = "";
                            String url = "";
                            String vername = "";
                            String verupdinfo = "";
                            if (obj.has("version")) {
                                JSONObject jsonObject = obj.optJSONObject("version");
                                if (jsonObject.has("vercode"))
                                    versioncode = jsonObject.optString("vercode");
                                version = jsonObject.has("url") ? jsonObject.optString("url") : "";
                                vername = jsonObject.has("vername") ? jsonObject.optString("vername") : "";
                                verupdinfo = jsonObject.has("verupdinfo") ? jsonObject.optString("verupdinfo") : "";

                                new UpgradeDialog(TempDetailActivity.this, verupdinfo, version, vername, "立即更新", "取消").show();
                            }
                        } else if ("7".equals(obj.optString("status"))) {
                            // Status 7 opens the re-login prompt and leaves the screen empty.
                            new TokenEnable2Login(TempDetailActivity.this).show();
                        } else {
                            Toast.makeText(TempDetailActivity.this, obj.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Log.e("msg", e.getMessage());
                        return;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.e("msg", e.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Closes the loading dialog opened before the post and shows a network-error
                    // toast.
                    stopDialog();
                    Toast.makeText(TempDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e1) {
            // Errors while building or encrypting the request are only logged here.
            Log.e("msg", e1.getMessage());
        }
    }

    /**
     * Sends the range and intervals as a plain JSON body through the core client and asks for
     * every row in one page. On success it fills the same arrays, list, chart, averages and print
     * flag as the older path. The loading dialog opens here and each callback closes it.
     */
    private void requestData() {
        showLoadingDialog(R.string.loading_wait);
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("vehicleId", vehicleId);
            reqBody.put("beginTime", startTime);
            reqBody.put("endTime", endTime);
            // Both intervals are sent unscaled here, unlike initDataNet, which multiplies them by
            // 60.
            reqBody.put("timeInterval", mInterval);
            reqBody.put("overTempTimeInteral", mInterval1);
            reqBody.put("baseTemp", 5);
            // The seconds flag comes from the showTempTimeSecs setting, not from the isShowSecs
            // extra.
            reqBody.put("showSecond", mCore.getShareHelper().getSetting("showTempTimeSecs", false) ? 1 : 0);

            JSONObject pages = new JSONObject();
            pages.put("curPage", 1);
            // Page 1 with a size of Integer.MAX_VALUE makes the server return every row at once,
            // and nothing here requests further pages.
            pages.put("pageSize", Integer.MAX_VALUE);
            reqBody.put("pageParamVO", pages);

        } catch (JSONException e) {
            // A failed put is logged, and the request still goes out with the fields added before
            // the failure.
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.getTempDetails(), reqBody, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respJo) {
                stopDialog();
                JSONObject resultJo = respJo.optJSONObject("result");

                if (resultJo.has("temperAttr")) {
                    // temperAttr uses the same bit layout as mWayNum: bit n-1 marks route n.
                    mWayNum = Integer.valueOf(resultJo.optString("temperAttr"));
                    if (mWayNum != 0) {
                        if ((mWayNum & 1) == 1)
                            isT1 = true;
                        if ((mWayNum & 2) == 2)
                            isT2 = true;
                        if ((mWayNum & 4) == 4)
                            isT3 = true;
                        if ((mWayNum & 8) == 8)
                            isT4 = true;
                        if ((mWayNum & 16) == 16)
                            isT5 = true;
                        if ((mWayNum & 32) == 32)
                            isT6 = true;
                        if ((mWayNum & 64) == 64)
                            isT7 = true;
                        if ((mWayNum & 128) == 128)
                            isT8 = true;
                    } else {
                        // A mask of 0 only shows a toast; allData is still processed below if
                        // present.
                        Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
                    }
                }

                if (resultJo.has("allData")) {
                    JSONArray dataSelf = resultJo.optJSONArray("allData");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // Both buttons become visible once allData exists, even when it holds no rows.
                    mBtnPrint.setVisibility(View.VISIBLE);
                    mBtnDownload.setVisibility(View.VISIBLE);

                    // The arrays are sized to the row count, so slot i of every array belongs to
                    // row i.
                    if (dataSelf.length() > 0) {
                        date = new Date[dataSelf.length()];
                        dateTime = new String[dataSelf.length()];
                        line = new double[dataSelf.length()];
                        temp1 = new double[dataSelf.length()];
                        temp2 = new double[dataSelf.length()];
                        temp3 = new double[dataSelf.length()];
                        temp4 = new double[dataSelf.length()];
                        temp5 = new double[dataSelf.length()];
                        temp6 = new double[dataSelf.length()];
                        temp7 = new double[dataSelf.length()];
                        temp8 = new double[dataSelf.length()];

                        thbLst = new ArrayList<>();
                        for (int i = 0; i < dataSelf.length(); i++) {
                            THBean thbBean = new THBean();
                            // A gpsTime that does not parse leaves the current time in date[i].
                            // The raw text still goes to dateTime and the list.
                            Date date1 = new Date();
                            try {
                                date1 = format.parse(dataSelf.optJSONObject(i).optString("gpsTime"));
                            } catch (ParseException e) {
                                //ignore
                            }
                            date[i] = date1;
                            dateTime[i] = dataSelf.optJSONObject(i).optString("gpsTime"); // Time

                            if (!"".equals(standardLine)) {
                                line[i] = Double.valueOf(standardLine);
                            }

                            // t1 to t4 must be present and numeric; Double.valueOf rejects the ''
                            // that optString gives for a missing key. t5 to t8 are optional and
                            // stay 0.
                            temp1[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t1")); //T1
                            temp2[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t2"));
                            temp3[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t3"));
                            temp4[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t4"));
                            if (dataSelf.optJSONObject(i).has("t5"))
                                temp5[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t5"));
                            if (dataSelf.optJSONObject(i).has("t6"))
                                temp6[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t6"));
                            if (dataSelf.optJSONObject(i).has("t7"))
                                temp7[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t7"));
                            if (dataSelf.optJSONObject(i).has("t8"))
                                temp8[i] = Double.valueOf(dataSelf.optJSONObject(i).optString("t8"));

                            thbBean.setTime(dataSelf.optJSONObject(i).optString("gpsTime"));
                            thbBean.setTh1(dataSelf.optJSONObject(i).optString("t1"));
                            thbBean.setTh2(dataSelf.optJSONObject(i).optString("t2"));
                            thbBean.setTh3(dataSelf.optJSONObject(i).optString("t3"));
                            thbBean.setTh4(dataSelf.optJSONObject(i).optString("t4"));
                            thbBean.setTh5(dataSelf.optJSONObject(i).optString("t5"));
                            thbBean.setTh6(dataSelf.optJSONObject(i).optString("t6"));
                            thbBean.setTh7(dataSelf.optJSONObject(i).optString("t7"));
                            thbBean.setTh8(dataSelf.optJSONObject(i).optString("t8"));

                            // 门磁信息
                            thbBean.setMcStatus(dataSelf.optJSONObject(i).optString("mc")); //mc 门磁
                            thbBean.setMcStr(dataSelf.optJSONObject(i).optString("strMc")); //strMc 门磁中文
                            thbBean.setCold(dataSelf.optJSONObject(i).optString("cl")); //cl 制冷
                            thbBean.setSpeed(dataSelf.optJSONObject(i).optString("speed"));
                            thbBean.setLat(dataSelf.optJSONObject(i).optString("lat"));
                            thbBean.setLon(dataSelf.optJSONObject(i).optString("lon"));

                            thbLst.add(thbBean);

                            // Builds the row's display map, where -999 becomes an empty string. A
                            // missing key gives NaN from optDouble, and optString then yields ''
                            // too.
                            Map<String, String> map = new HashMap<>();
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t1"))//T1
                                map.put("temp1", "");
                            else
                                map.put("temp1", dataSelf.optJSONObject(i).optString("t1"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t2"))
                                map.put("temp2", "");
                            else
                                map.put("temp2", dataSelf.optJSONObject(i).optString("t2"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t3"))
                                map.put("temp3", "");
                            else
                                map.put("temp3", dataSelf.optJSONObject(i).optString("t3"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t4"))
                                map.put("temp4", "");
                            else
                                map.put("temp4", dataSelf.optJSONObject(i).optString("t4"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t5"))
                                map.put("temp5", "");
                            else
                                map.put("temp5", dataSelf.optJSONObject(i).optString("t5"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t6"))
                                map.put("temp6", "");
                            else
                                map.put("temp6", dataSelf.optJSONObject(i).optString("t6"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t7"))
                                map.put("temp7", "");
                            else
                                map.put("temp7", dataSelf.optJSONObject(i).optString("t7"));
                            if (-999 == dataSelf.optJSONObject(i).optDouble("t8"))//T8
                                map.put("temp8", "");
                            else
                                map.put("temp8", dataSelf.optJSONObject(i).optString("t8"));
                            // substring(10, 16) of 'yyyy-MM-dd HH:mm…' is ' HH:mm' with its
                            // leading space, so gpsTime needs at least 16 characters.
                            map.put("time", dataSelf.optJSONObject(i).optString("gpsTime").substring(10, 16));//Time
                            map.put("regName", vehicleName);
                            // Appends to the list that initData created, which is why onCreate
                            // calls initData before requestData.
                            mainList.add(map);
                        }

                        // init chart
                        initMpChartData(thbLst);

                        // Set after the chart build. The 200 ms delayed post scrolls the chart
                        // view back to the top once layout has settled.
                        TempDetailItemAdapter adapter = new TempDetailItemAdapter(TempDetailActivity.this, thbLst);
                        reportDataLstView.setAdapter(adapter);
                        // app界面滚动置顶
                        chartScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chartScrollView.scrollTo(0, 0);
                            }
                        }, 200);

                        // The row position indexes thbLst, the same list the adapter shows.
                        reportDataLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // 根据经纬度请求地址信息
                                requestArea(thbLst.get(position));
                            }

                        });
                    } else {
                        // No rows: the chart area is swapped for the no-data layout. The toggle
                        // icon turns INVISIBLE, so it still takes up its space.
                        charNodataLay.setVisibility(View.VISIBLE);
                        chartPanelFlay.setVisibility(View.GONE);
                        tempAnalyLay.setVisibility(View.GONE);
                        fullScreenTv.setVisibility(View.GONE);
                        lstOrChartTv.setVisibility(View.INVISIBLE);
                        Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
                    }
                }

                // 平均温度
                JSONObject avgTJo = resultJo.optJSONObject("avgT");//AvgT
                JSONObject maxTJo = resultJo.optJSONObject("maxT");//maxT
                JSONObject minTJo = resultJo.optJSONObject("minT");//minT
                // The average list and maxminT are rebuilt on every success. Without avgT both
                // stay empty and the adapter shows no rows.
                List<AvgeBean> avgeLst = new ArrayList<>();
                maxminT = new HashMap<>();
                if (avgTJo != null) {
                    Iterator<String> it = avgTJo.keys();
                    while (it.hasNext()) {
                        // Rows follow the order in which keys() yields the avgT entries.
                        String _key = it.next();
                        AvgeBean bean = new AvgeBean();
                        // Drops the first four characters, so key 'avgT3' gives '3', which finds
                        // 'maxT3' and 'minT3' and becomes the route label.
                        String subStr = _key.substring(4, _key.length());
                        bean.setAvgeT(avgTJo.optString(_key)); //AvgT
                        bean.setMaxT(maxTJo.optString("maxT" + subStr));//maxT
                        bean.setMinT(minTJo.optString("minT" + subStr));//minT
                        bean.setRoute(subStr);

                        // The H/L index uses the key's route suffix, so key avgTn fills Hn and Ln
                        // from maxTn and minTn, whatever the key order. A value of -999 is stored
                        // as an empty string.
                        maxminT.put("H" + subStr,
                                maxTJo.optDouble("maxT" + subStr) == -999 ? "" : maxTJo.optDouble("maxT" + subStr) + "");
                        // The stored text is the double's string form, so a minT3 of -2 becomes
                        // '-2.0', while initDataNet keeps the server's text.
                        maxminT.put("L" + subStr,
                                minTJo.optDouble("minT" + subStr) == -999 ? "" : minTJo.optDouble("minT" + subStr) + "");

                        avgeLst.add(bean);
                    }
                }

                avgeTAdapter = new AvgeTAdapter(TempDetailActivity.this, avgeLst);
                tAvgeLstView.setAdapter(avgeTAdapter);

                // Left unchanged when printTemp is absent.
                if (resultJo.has("printTemp")) {
                    PT = resultJo.optInt("printTemp");//printTemp 
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Shows the server's error text and closes the loading dialog.
                showToast(errorMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * JSON text of the print company list. It starts empty and is replaced when a company request
     * succeeds.
     */
    public static String printCmpStr = "";

    /**
     * Encrypts the version, user id and token into sid the same way as initDataNet. On status '1'
     * the data field replaces printCmpStr, and failures leave it as it was.
     */
    public void initPrintCmpDataNet() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", mCore.getShareHelper().getSetting("token", ""));

            DES3 s3 = new DES3();
            String sid = s3.encrypt(jsonObject.toString());
            sid = sid.replace( "+" ,  "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            printCmpStr = jsonObject.getString("data");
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
     * 获取打印用的公司列表
     */
    private void requestPrintCmpData() {
        // Sends no body and opens no loading dialog, so it runs quietly beside requestData. Errors
        // only show a toast.
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respJo) {
                // Stores the result array as JSON text.
                printCmpStr = respJo.optJSONArray("result").toString();
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }

    /**
     * Encrypts the export query into sid like initDataNet and shows a progress dialog kept in
     * prodia. On status '1' it opens the download dialog with the returned url, file name and
     * size, saving into getFilePath().
     */
    public void getExcelUrlNet(int tempRoute) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", mCore.getShareHelper().getSetting("token", ""));

            jsonObject.put("downloadType", 1);
            jsonObject.put("istemphumd", 1);

            jsonObject.put("vehicleid", vehicleId);
            jsonObject.put("btime", startTime);
            jsonObject.put("etime", endTime);
            // The interval is multiplied by 60 as in initDataNet. tempRoute uses the mWayNum bit
            // layout.
            jsonObject.put("intervaltime", mInterval * 60);
            jsonObject.put("isshowsecond", isShowSecs ? 1 : 0);
            jsonObject.put("temproute", tempRoute); // 温度路数，按位组合

            DES3 s3 = new DES3();
            String sid = s3.encrypt(jsonObject.toString());
            sid = sid.replace( "+" ,  "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // prodia is assigned before the post, so both callbacks can dismiss it.
            prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String json) {

                    prodia.dismiss();
                    Log.d("返回值-->", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Any other status shows msg as a short toast. A response that is not JSON
                        // returns quietly after the dialog has closed.
                        if (jsonObject.has("status") && "1".equals(jsonObject.optString("status"))) {
                            String url = jsonObject.optString("url");
                            String fileName = jsonObject.optString("fileName");
                            String fileSize = jsonObject.optString("fileSize");
                            DownExcelDetailDialog p = new DownExcelDetailDialog(TempDetailActivity.this, url, "确定", "取消");
                            p.show();
                            p.setexcelDir(TempDetailActivity.this.getFilePath());
                            p.setexcelName(fileName);
                            p.setexcelSize(fileSize);
                        } else {
                            Toast.makeText(TempDetailActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        return;
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dialog prodia;

    /**
     * Uses the filters chosen in the download dialog, not the activity's fields, and opens the
     * download dialog with the returned file details.
     */
    private void requestExport(int tempRoute, String startTime, String endTime, String updateTime, String interval, String overInterval) {
        showLoadingDialog(R.string.loading_wait);
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("beginTime", startTime);
            reqBody.put("endTime", endTime);
            // An empty interval is sent as the number 1; otherwise the text goes through as typed.
            // overInterval and updateTime pass through unchanged.
            reqBody.put("intervalTime", TextUtils.isEmpty(interval) ? 1 : interval);
            reqBody.put("isShowSecond", mCore.getShareHelper().getSetting("showTempTimeSecs", false) ? 1 : 0);
            reqBody.put("isTempHum", 1);
            reqBody.put("tempRoute", tempRoute);
            reqBody.put("vehicleId", vehicleId);
            reqBody.put("overTempTimeInteral", overInterval);
            reqBody.put("updateTimeFilter", updateTime);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.exportTempHumDetails(), reqBody, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respJo) {
                // The loading dialog closes first. The download dialog is then filled with the
                // url, file name, size and target directory from the result object.
                stopDialog();
                JSONObject resultJo = respJo.optJSONObject("result");
                String url = resultJo.optString("url");
                String fileName = resultJo.optString("fileName");
                String fileSize = resultJo.optString("fileSize");
                DownExcelDetailDialog p = new DownExcelDetailDialog(TempDetailActivity.this, url, "确定", "取消");
                p.show();
                // Files are saved under the directory from getFilePath().
                p.setexcelDir(TempDetailActivity.this.getFilePath());
                p.setexcelName(fileName);
                p.setexcelSize(fileSize);
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }


    /**
     * Looks up the place and area names for one sample's coordinates by GET. It then shows a
     * detail dialog with the sample time, readings, door text, cold-state text, speed, area and
     * place.
     */
    private void requestArea(THBean thb) {
        showLoadingDialog(R.string.loading_wait);
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", thb.getLat());
        params.put("lon", thb.getLon());
        mCore.getHttpClient().requestByGet(YunUrlHelper.getPlaceAndAreaByLonlat(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject respJo) {
                stopDialog();
                JSONObject resultJo = respJo.optJSONObject("result");
                String areas = resultJo.optString("areaNameStr");
                String place = resultJo.optString("placeName");
                List<BaseBean> lst = new ArrayList<>();
                // A route is listed only if its text is non-null by StringUtils.isNull and not
                // -999. Float.valueOf needs numeric text: '3.5' is listed as '3.5', and '-999' is
                // left out.
                if (!StringUtils.isNull(thb.getTh1()) && Float.valueOf(thb.getTh1()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度1: " + thb.getTh1());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh2()) && Float.valueOf(thb.getTh2()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度2: " + thb.getTh2());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh3()) && Float.valueOf(thb.getTh3()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度3: " + thb.getTh3());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh4()) && Float.valueOf(thb.getTh4()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度4: " + thb.getTh4());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh5()) && Float.valueOf(thb.getTh5()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度5: " + thb.getTh5());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh6()) && Float.valueOf(thb.getTh6()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度6: " + thb.getTh6());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh7()) && Float.valueOf(thb.getTh7()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度7: " + thb.getTh7());
                    lst.add(bb);
                }
                if (!StringUtils.isNull(thb.getTh8()) && Float.valueOf(thb.getTh8()) != -999) {
                    BaseBean bb = new BaseBean();
                    bb.setName("温度8: " + thb.getTh8());
                    lst.add(bb);
                }

                // Shown after the lookup succeeds. A failed lookup shows only a toast, not the
                // readings.
                new TemperatureLstDetailDialog(TempDetailActivity.this, thb.getTime(), lst,
                        thb.getMcStr(), thb.getCold(), thb.getSpeed(), areas, place).show();
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });

    }


    /**
     * Posts the coordinates as an encrypted sid through the xUtils client. On integer status 1 it
     * shows the same detail dialog, filled from the areas and place fields.
     */
    private void getTempItemDetailAbandon(THBean thb) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("lat", thb.getLat()); //lat
            jsonObject.put("lon", thb.getLon());//lon
            jsonObject.put("token", mCore.getShareHelper().getSetting("token", ""));

            DES3 s3 = new DES3();
            String sid = s3.encrypt(jsonObject.toString());
            sid = sid.replace( "+" ,  "%2B");
            Map<String, Object> paramsM = new HashMap<>();
            paramsM.put("sid", sid);

            showLoadingDialog("正在获取数据...");

            x.http().post(HttpUtils.getxUtils3Param(this, YunUrlHelper.getPlaceAndAreaByLonlat(), paramsM), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(json);
                        // Any status other than 1 leaves the screen as it was, with no message.
                        if (1 == jsonObject.optInt("status")) {
                            String areas = jsonObject.optString("areas"); //areas
                            String place = jsonObject.optString("place"); //place
                            List<BaseBean> lst = new ArrayList<>();
                            // Route lines follow the same non-null and non -999 rule as
                            // requestArea.
                            if (!StringUtils.isNull(thb.getTh1()) && Float.valueOf(thb.getTh1()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度1: " + thb.getTh1());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh2()) && Float.valueOf(thb.getTh2()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度2: " + thb.getTh2());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh3()) && Float.valueOf(thb.getTh3()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度3: " + thb.getTh3());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh4()) && Float.valueOf(thb.getTh4()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度4: " + thb.getTh4());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh5()) && Float.valueOf(thb.getTh5()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度5: " + thb.getTh5());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh6()) && Float.valueOf(thb.getTh6()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度6: " + thb.getTh6());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh7()) && Float.valueOf(thb.getTh7()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度7: " + thb.getTh7());
                                lst.add(bb);
                            }
                            if (!StringUtils.isNull(thb.getTh8()) && Float.valueOf(thb.getTh8()) != -999) {
                                BaseBean bb = new BaseBean();
                                bb.setName("温度8: " + thb.getTh8());
                                lst.add(bb);
                            }

                            new TemperatureLstDetailDialog(TempDetailActivity.this, thb.getTime(), lst,
                                    thb.getMcStr(), thb.getCold(), thb.getSpeed(), areas, place).show();
                        }
                    } catch (Exception e) {
                        // Any error while parsing or building the list is only printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t, boolean b) {
                    stopDialog();
                    Toast.makeText(TempDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                }

                // The loading dialog is closed again here, after the success and error callbacks
                // have already closed it.
                @Override
                public void onFinished() {
                    stopDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
