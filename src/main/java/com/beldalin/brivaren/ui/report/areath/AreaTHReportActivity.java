/*
 * Loads temperature and humidity readings for one vehicle's temperature areas over a chosen time
 * span, then shows them as a line chart and as a list of averages, and can hand them on for
 * printing. onCreate reads the query from the intent and starts two requests. requestData parses
 * the answer into athbLst, fills the averages list and calls initChartDataLay, which turns athbLst
 * into index-aligned title, colour and series lists and draws them. The series, labels, flags and
 * print rows are kept in public static fields, so they outlive this instance and are reachable
 * from other classes. toPrint asks which areas and kinds to print, fills prtLst and starts the
 * print screen.
 */
package com.beldalin.brivaren.ui.report.areath;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreaThPrintBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.data.model.THAvgeBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.AvgeTHAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.AreaTHAlertDialog;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaTHReportActivity extends BaseActivity {
    private static final String TAG = "AreaTHReportActivity";
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regNameTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.ll_temperature_area_unit)
    private LinearLayout mLlUnit;
    @ViewInject(id = R.id.lst_avge_data)
    private ListView avgeTHLstView;

    @ViewInject(click = "toFullScreen", id = R.id.imv_full)
    private ImageView fullScreenTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toPrint", id = R.id.btn_print)
    private Button printBtn;

    private AvgeTHAdapter avgeTHAdapter;
    /**
     * Areas parsed from the last successful requestData answer; it is replaced, not appended to,
     * on every answer.
     */
    public static List<AreaTHBean> athbLst = new ArrayList<>();
    /**
     * Print rows built in onOkClick; null until the print dialog is first confirmed.
     */
    public static List<AreaThPrintBean> prtLst;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String vechileId;
    /**
     * JSON array text of print companies from requestPrintCmpData, handed to the print dialog; it
     * stays empty until that request answers.
     */
    private String printCmpStr = "";
    public static String regName;
    /**
     * startTime and endTime are parsed with DateUtils.fmtYMDHms in requestData, so the intent must
     * pass them in that format.
     */
    public static String startTime;
    public static String endTime;
    public static String intervalTime;
    /**
     * Optional reference value; when non-empty it is parsed with Float.valueOf and drawn as a flat
     * series across every time label.
     */
    private String baseLine;

    /**
     * titleLst, colorLst, yLeftVals and yrightVals share one index per row (area and route, plus
     * the baseline), which the drawing loop in initChartDataLay relies on.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();
    /**
     * Sorted distinct times; label k belongs to chart x value k * 100.
     */
    public static String[] xLable;
    public static ArrayList<String> colorLst = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yBaseVals = new ArrayList<>();
    public static ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
    /**
     * Set from tempCtrl and humCtrl in the answer; they decide which series are drawn and which
     * kinds the print dialog offers.
     */
    public static boolean hasTwd;
    public static boolean hasHsd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_area_report);
        // Read from shared settings and sent only by the DES3-wrapped requests below.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        regName = getIntent().getStringExtra("vehicleName");
        vechileId = getIntent().getStringExtra("vehicleId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        intervalTime = getIntent().getStringExtra("interval");
        baseLine = getIntent().getStringExtra("standardLine");
        // Reset because the field is static: without it, toPrint could use another instance's
        // areas before this request answers.
        athbLst = new ArrayList<>();
        initViews();
        // The dialog is closed by stopDialog in each requestData callback; the print-company
        // request does not touch it.
        showLoadingDialog(R.string.loading_wait);

        // The two requests are independent, and their answers may come back in either order.
        requestData();
        requestPrintCmpData();

    }

    public void initViews() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("车辆温区温湿度");
        regNameTv.setText(regName);
        qtimeTv.setText(startTime + "至" + endTime);
    }

    /**
     * A TreeSet keeps the times distinct and sorted in String order; the binary search over
     * timeLst in initChartDataLay needs that order.
     */
    Set timeSet = new TreeSet();

    public void clearLst() {
        timeSet.clear();
        titleLst.clear();
        colorLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
    }

    /**
     * Rebuilds every chart series from athbLst, one row per area and route. Each point's x is the
     * index of its time among the labels times 100, so a point at the fourth time sits at x = 300.
     */
    public void initChartDataLay() {
        E6Log.i(TAG, "initChartDataLay");
        // The chart lists are static and only ever appended to, so they must be emptied before a
        // rebuild.
        clearLst();
        E6Log.i(TAG, "athbLst size " + athbLst.size());
        // The times of all areas are gathered first, so that each point can sit at its own time's
        // label also where areas or routes have different times.
        for (int i = 0; i < athbLst.size(); i++) {
            for (AreaT areaT : athbLst.get(i).getAreaTLst()) {
                timeSet.add(areaT.getTime());
            }
            for (AreaH areaH : athbLst.get(i).getAreaHLst()) {
                timeSet.add(areaH.getTime());
            }
        }
        // Every time searched below was added to the set above, so binarySearch always finds it
        // and never returns a negative index.
        List<String> timeLst = new ArrayList<String>(timeSet);
        int count = 0;
        for (int i = 0; i < athbLst.size(); i++) {
            titleLst.add(athbLst.get(i).getAreaName());
            colorLst.add(athbLst.get(i).getAreaColor());
            List<AreaT> areaTLst = athbLst.get(i).getAreaTLst();
            List<AreaH> areaHLst = athbLst.get(i).getAreaHLst();

            // The baseline gets a point at every time label. With 4 labels, it runs x = 0..300.
            if (i == 0) {
                count = timeLst.size();
            }

            //某个区域无数据则不绘制该区域
            if (areaTLst.size() <= 0 && areaHLst.size() <= 0) {
                // Empty lists still take this row so the title and colour added above keep their
                // index.
                yLeftVals.add(new ArrayList<Entry>());
                yrightVals.add(new ArrayList<Entry>());
                continue;
            }

            // Each route is a line of its own, so the points are kept per route name, in the order
            // the routes first appear.
            Map<String, ArrayList<Entry>> yLeftVals1 = new LinkedHashMap<String, ArrayList<Entry>>();
            Map<String, ArrayList<Entry>> yrightVals1 = new LinkedHashMap<String, ArrayList<Entry>>();
            for (int j = 0; j < areaTLst.size(); j++) {
                // Example: with labels [t0, t1, t2, t3], a reading at t2 is found at index 2 and
                // plots at x = 200.
                String t = "0";
                // A null or empty reading plots as 0 instead of being skipped. A point's x is the
                // index of its time among all labels times 100.
                t = StringUtils.isNull(areaTLst.get(j).getT()) ? t : areaTLst.get(j).getT();
                if (!yLeftVals1.containsKey(areaTLst.get(j).gettRouteName())) {
                    yLeftVals1.put(areaTLst.get(j).gettRouteName(), new ArrayList<Entry>());
                }
                yLeftVals1.get(areaTLst.get(j).gettRouteName()).add(new Entry(Collections.binarySearch(timeLst, areaTLst.get(j).getTime()) * 100, Float.valueOf(t), "温度"));
                timeSet.add(areaTLst.get(j).getTime());
            }
            for (int j = 0; j < areaHLst.size(); j++) {
                String h = "0";
                h = StringUtils.isNull(areaHLst.get(j).getH()) ? h : areaHLst.get(j).getH();
                if (!yrightVals1.containsKey(areaHLst.get(j).gethRouteName())) {
                    yrightVals1.put(areaHLst.get(j).gethRouteName(), new ArrayList<Entry>());
                }
                yrightVals1.get(areaHLst.get(j).gethRouteName()).add(new Entry(Collections.binarySearch(timeLst, areaHLst.get(j).getTime()) * 100, Float.valueOf(h), "湿度"));
                timeSet.add(areaHLst.get(j).getTime());
            }

            // One row per route: the first route takes the area's row and each further one adds a
            // row after it. With more than one route, each row's title names its route.
            Set<String> routeSet = new LinkedHashSet<String>(yLeftVals1.keySet());
            routeSet.addAll(yrightVals1.keySet());
            for (String route : routeSet) {
                // Example for routes 1路 and 2路: the first route finds one more title than series
                // and reuses the area's row, titled area + 1路; the second finds equal sizes, adds
                // a row and titles it area + 2路.
                if (yLeftVals.size() == titleLst.size()) {
                    titleLst.add(athbLst.get(i).getAreaName());
                    colorLst.add(athbLst.get(i).getAreaColor());
                }
                if (routeSet.size() > 1) {
                    titleLst.set(titleLst.size() - 1, athbLst.get(i).getAreaName() + route);
                }
                //左轴温度
                yLeftVals.add(yLeftVals1.containsKey(route) ? yLeftVals1.get(route) : new ArrayList<Entry>());
                //右轴湿度
                yrightVals.add(yrightVals1.containsKey(route) ? yrightVals1.get(route) : new ArrayList<Entry>());
            }
        }

        // The baseline is appended after all areas, with an empty humidity list, so that
        // titleLst, colorLst, yLeftVals and yrightVals stay index-aligned.
        if (!StringUtils.isNull(baseLine)) {
            titleLst.add("基准线");
            colorLst.add("#55ffff");
            ArrayList<Entry> yBaseVals1 = new ArrayList<Entry>();
            // count is taken from timeLst at the first area, so with no areas it stays 0 and no
            // baseline points are made.
            for (int i = 0; i < count; i++) {
                yBaseVals1.add(new Entry(i * 100, Float.valueOf(baseLine), "基准线"));
            }
            yLeftVals.add(yBaseVals1);
            yrightVals.add(new ArrayList<Entry>());
        }

        // Returns before any chart settings are applied, so the chart keeps whatever it showed
        // before.
        if (timeSet.isEmpty()) {
            ToastUtils.show(AreaTHReportActivity.this, "暂无图表数据");
            return;
        }

        // The iterator walks the same sorted set that timeLst was copied from, so xLable[k]
        // matches binary-search index k.
        xLable = new String[timeSet.size()];
        Iterator it = timeSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            xLable[i] = (String) it.next();
            i++;
        }

        mLlUnit.setVisibility(View.VISIBLE);
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        // 背景颜色
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // 只绘制折线
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // 右侧y轴不绘制网格线和轴线
        YAxis yRight = areaTHChart.getAxisRight();
        yRight.setDrawGridLines(false);
        yRight.setDrawAxisLine(false);
        yRight.setLabelCount(6);
        YAxis left = areaTHChart.getAxisLeft();
        left.setDrawGridLines(true);
        left.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        left.setLabelCount(12);

        // x轴样式
        XAxis xAxis = areaTHChart.getXAxis();
        // x轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is replaced below, once the data range is known.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        // 使用自定义x轴标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Example: x = 250 gives label 2; x = -15 (the padded left edge) casts to -15, and
                // -15 / 100 is 0 in integer division, so it shows label 0. Values past the end are
                // clamped to the last label.
                int pos = (int) value;
                pos = pos / 100;
                if (pos >= xLable.length) {
                    pos = xLable.length - 1;
                }
                return xLable[pos];
            }
        });

        CombinedData data = new CombinedData();


        LineData lineData = new LineData();

        E6Log.i(TAG, titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        // Only one line per row (area and route) is drawn. Temperature wins when tempCtrl is set
        // and the list is non-empty. Humidity is used otherwise, and only when humCtrl is set.
        for (i = 0; i < titleLst.size(); i++) {
            if (yLeftVals.get(i).size() > 0 && hasTwd) {
                String title = titleLst.get(i) + "温度";
                if (titleLst.get(i).equals("基准线")) {
                    title = titleLst.get(i);
                }
                lineData.addDataSet(generateLineData(yLeftVals.get(i), title, colorLst.get(i), true));
            } else if (yrightVals.size() > i && yrightVals.get(i).size() > 0 && hasHsd) {
                lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
            }
        }
        data.setData(lineData);

        // Pads 15 x units on each side, 0.15 of a time step. Example: 4 labels span x = 0..300, so
        // the axis runs from -15 to 315.
        xAxis.setAxisMaximum(data.getXMax() + 15);
        xAxis.setAxisMinimum(data.getXMin() - 15);
        areaTHChart.setData(data);

        // 设置点击时显示的标记
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart
        areaTHChart.invalidate();
        E6Log.i(TAG, "after  areaTHChart.invalidate()");

    }

    /**
     * Builds one styled line with no circles or value labels drawn. color must be a string
     * Color.parseColor accepts, such as "#55ffff", or it throws IllegalArgumentException.
     * Temperature rows go on the left axis and humidity rows on the right.
     */
    private LineDataSet generateLineData(ArrayList<Entry> list, String title, String color, boolean isLeftAxis) {
        LineDataSet d = new LineDataSet(list, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(2f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(color));
        if (isLeftAxis) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * Builds one bar series on the right axis, with each bar 30 x units wide, a third of the
     * 100-unit step between time labels.
     */
    private BarData generateBarData(ArrayList<BarEntry> list, String title, String color) {
        BarDataSet d = new BarDataSet(list, title);
        d.setColor(Color.parseColor(color));
        d.setValueTextColor(Color.parseColor(color));
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData bd = new BarData(d);
        bd.setBarWidth(30);
        return bd;
    }

    public void toFullScreen(View view) {
        // A baseline row alone also makes yLeftVals non-empty, so the full-screen view can open
        // with only the baseline.
        if (yLeftVals == null || yLeftVals.size() <= 0) {
            return;
        }
        startActivity(new Intent(AreaTHReportActivity.this, AreaTHReportScreenFullActivity.class));
    }

    /**
     * Every area starts checked. athbLst holds the areas of the last requestData answer.
     */
    public void toPrint(View view) {
        if (athbLst.size() <= 0) {
            return;
        }
        AreasNameBean bean = null;
        List<AreasNameBean> namelst = new ArrayList<>();
        // Each area becomes a pre-checked entry whose id is the area's sn.
        for (int i = 0; i < athbLst.size(); i++) {
            bean = new AreasNameBean();
            bean.setChecked(true);
            bean.setAreaName(athbLst.get(i).getAreaName());
            bean.setAreaId(athbLst.get(i).getSn());
            bean.setColor(athbLst.get(i).getAreaColor());
            namelst.add(bean);
        }
        // If the print-company request has not answered yet, the dialog gets an empty string.
        final AreaTHAlertDialog areaTHAlertDialog = new AreaTHAlertDialog(AreaTHReportActivity.this, printCmpStr, namelst);
        areaTHAlertDialog.setHasHsd(hasHsd);
        areaTHAlertDialog.setHasTwd(hasTwd);
        areaTHAlertDialog.setClickCallBack(new AreaTHAlertDialog.ClickCallBack() {
            @Override
            public void onOkClick(List<AreasNameBean> namelst1, boolean isTemp, boolean isHum) {
                // The chosen company name is saved on both OK and cancel; the answer to that
                // request is ignored.
                requestUpdatePrintCmp(areaTHAlertDialog.getCorpName());
                prtLst = new ArrayList<>();
                // Areas are matched by name, so two areas with the same name would each add their
                // rows.
                for (int i = 0; i < namelst1.size(); i++) {
                    String areaName = namelst1.get(i).getAreaName();
                    for (int j = 0; j < athbLst.size(); j++) {
                        if (areaName.equals(athbLst.get(j).getAreaName())) {
                            List<AreaT> areaTLst = athbLst.get(j).getAreaTLst();
                            List<AreaH> areaHLst = athbLst.get(j).getAreaHLst();
                            // Temperature rows get "℃" and humidity rows get "RH" after the raw
                            // reading text, and each route name gets its kind appended.
                            if (isTemp) {
                                for (int k = 0; k < areaTLst.size(); k++) {
                                    AreaThPrintBean tempBean = new AreaThPrintBean();
                                    tempBean.setAreaName(areaName);
                                    tempBean.setTime(areaTLst.get(k).getTime());
                                    tempBean.setRouteName(areaTLst.get(k).gettRouteName() + "温度");
                                    tempBean.setValue(areaTLst.get(k).getT() + "℃");
                                    prtLst.add(tempBean);
                                }
                            }
                            if (isHum) {
                                for (int h = 0; h < areaHLst.size(); h++) {
                                    AreaThPrintBean tempBean = new AreaThPrintBean();
                                    tempBean.setAreaName(areaName);
                                    tempBean.setValue(areaHLst.get(h).getH() + "RH");
                                    tempBean.setRouteName(areaHLst.get(h).gethRouteName() + "湿度");
                                    tempBean.setTime(areaHLst.get(h).getTime());
                                    prtLst.add(tempBean);
                                }
                            }
                        }
                    }
                }
                // prtLst is not put in the intent; only type "9" and the company name are passed.
                Intent printIntent = new Intent(AreaTHReportActivity.this, ChatDeviceActivity.class);
                printIntent.putExtra("type", "9");
                printIntent.putExtra("corpName", areaTHAlertDialog.getCorpName());
                startActivity(printIntent);
            }

            @Override
            public void onCancleClick() {
                requestUpdatePrintCmp(areaTHAlertDialog.getCorpName());
            }
        });
        areaTHAlertDialog.show();
    }

    public void toBack(View view) {
        this.onBackPressed();
    }

    /**
     * 获取打印单位数据
     */
    public void initPrintCmpDataNet() {
        // Builds the same envelope as updatePrintCmpNet without the corp field: version, user id
        // and the stored token as JSON, DES3-encrypted into a single sid parameter. On status "1"
        // the data text becomes printCmpStr; failures and other statuses leave it unchanged.
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            String token = mCore.getShareHelper().getSetting("token", "");
            jsonObj.put("token", token);
            DES3 des3 = new DES3();
            String sidString = des3.encrypt(jsonObj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sidString);
            HttpUtils.getSSLFinalClinet().post("",params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onFailure(Throwable t, String strMsg) {

                        }

                        @Override
                        public void onSuccess(String strResult) {
                            try {
                                JSONObject jsonObj = new JSONObject(strResult);
                                if (jsonObj.has("status")) {
                                    if ("1".equals(jsonObj.getString("status"))) {
                                        printCmpStr = jsonObj.getString("data");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPrintCmpData() {
        mCore.getHttpClient().request(YunUrlHelper.getPrintCorpList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsnObj) {
                // The result array is kept as text because the dialog takes it as a string.
                printCmpStr = jsnObj.optJSONArray("result").toString();
            }

            @Override
            public void onError(String des) {
                // Errors only show a toast; printCmpStr keeps its previous value.
                showToast(des);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }

    public void updatePrintCmpNet(String corpName) {
        // Sends the company name in the DES3-wrapped sid envelope; both callbacks ignore the
        // answer.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("corp", corpName);
            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            String token = mCore.getShareHelper().getSetting("token", "");
            jsonObj.put("token", token);
            DES3 des3 = new DES3();
            String sidString = des3.encrypt(jsonObj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sidString);
            HttpUtils.getSSLFinalClinet().post("",params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {

                        }

                        @Override
                        public void onSuccess(String strResult) {

                        }
                    });
        }catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void requestUpdatePrintCmp(String corpName) {
        // The name is escaped with Uri.encode, so spaces and non-ASCII text survive as a query
        // value.
        String httpUrl = YunUrlHelper.updPrintCorpInfo() + "?corpName="+Uri.encode(corpName);
        mCore.getHttpClient().request(httpUrl, null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsnObj) {
            }

            @Override
            public void onError(String des) {
            }

            @Override
            public void onFailure() {
            }
        });
    }



    private void requestData() {
        JSONObject jsn = new JSONObject();
        try {
            jsn.put("vehicleId", vechileId);
            // Times are sent as epoch milliseconds parsed from the intent strings.
            jsn.put("startTime", DateUtils.getDateMillsWithStr(startTime,DateUtils.fmtYMDHms));
            jsn.put("endTime", DateUtils.getDateMillsWithStr(endTime,DateUtils.fmtYMDHms));
            jsn.put("intervalTime", intervalTime);
            jsn.put("baseLine", baseLine);
        } catch (JSONException e) {
            // The request is still sent with whatever fields were set before the exception.
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getTempAreaTempHumList(), jsn, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsnObj) {
                // Every outcome closes the loading dialog opened in onCreate.
                stopDialog();
                JSONObject dataObj = jsnObj.optJSONObject("result");
                JSONArray areaArr = dataObj.optJSONArray("tempAreaData");
                JSONArray thArr = dataObj.optJSONArray("thData");
                // A missing tempCtrl or humCtrl reads as 0 through optInt, so that kind is treated
                // as absent.
                hasTwd = dataObj.optInt("tempCtrl") > 0;
                hasHsd = dataObj.optInt("humCtrl") > 0;
                // With no areas, athbLst and the chart lists are emptied.
                if (areaArr.length() > 0) {
                    athbLst = new ArrayList<>();
                    AreaTHBean tb = null;
                    THAvgeBean thb = null;
                    AreaT areaT = null;
                    AreaH areaH = null;
                    List<THAvgeBean> thLst = new ArrayList<>();
                    // thArr holds rows shared by all areas; each area picks its own columns from
                    // them through its route arrays.
                    for (int i = 0; i < areaArr.length(); i++) {
                        tb = new AreaTHBean();
                        thb = new THAvgeBean();
                        JSONObject areObj = areaArr.optJSONObject(i);
                        double avgT = areObj.optDouble("avgT");
                        double avgH = areObj.optDouble("avgH");
                        // -999 temperature with -1 humidity is treated as an area without data.
                        // continue drops only this area.
                        if (avgT == -999 && avgH == -1) {
                            continue;
                        }

                        tb.setSn(areObj.optString("sn"));
                        tb.setAreaColor(areObj.optString("tempAreaColor"));
                        tb.setAreaName(areObj.optString("tempAreaName"));
                        tb.setAreaType(areObj.optString("tempAreaTypeStr"));
                        tb.setAvgH(String.valueOf(avgH));
                        tb.setAvgT(String.valueOf(avgT));
                        List<AreaT> areaTLst = new ArrayList<>();
                        List<AreaH> areaHLst = new ArrayList<>();
                        // These arrays hold the column names in thData rows that belong to this
                        // area's temperature and humidity routes.
                        JSONArray tArr = areObj.optJSONArray("temperRouteInfoArray");
                        JSONArray hArr = areObj.optJSONArray("humidRouteInfoArray");
                        // Example: 3 rows and 2 temperature routes give up to 6 AreaT entries. A
                        // reading is skipped when it is empty or equals -999 for temperature, or
                        // -1 for humidity.
                        for (int j = 0; j < thArr.length(); j++) {
                            JSONObject thObj = thArr.optJSONObject(j);
                            for (int m = 0; m < tArr.length(); m++) {
                                if (!StringUtils.isNull(thObj.optString(tArr.optString(m))) && -999 != thObj.optDouble(tArr.optString(m))) {
                                    areaT = new AreaT();
                                    areaT.setTime(thObj.optString("gpsTime"));
                                    areaT.setT(thObj.optString(tArr.optString(m)));
                                    // The route name comes from the first of 1 to 4 found in the
                                    // column name, tested in that order; a name with none of them
                                    // leaves the route name unset.
                                    if (tArr.optString(m).contains("1")) {
                                        areaT.settRouteName("1路");
                                    } else if (tArr.optString(m).contains("2")) {
                                        areaT.settRouteName("2路");
                                    } else if (tArr.optString(m).contains("3")) {
                                        areaT.settRouteName("3路");
                                    } else if (tArr.optString(m).contains("4")) {
                                        areaT.settRouteName("4路");
                                    }
                                    areaTLst.add(areaT);
                                }
                            }
                            for (int m = 0; m < hArr.length(); m++) {
                                if (!StringUtils.isNull(thObj.optString(hArr.optString(m))) && -1 != thObj.optDouble(hArr.optString(m))) {
                                    areaH = new AreaH();
                                    areaH.setTime(thObj.optString("gpsTime"));
                                    areaH.setH(thObj.optString(hArr.optString(m)));
                                    if (hArr.optString(m).contains("1")) {
                                        areaH.sethRouteName("1路");
                                    } else if (hArr.optString(m).contains("2")) {
                                        areaH.sethRouteName("2路");
                                    } else if (hArr.optString(m).contains("3")) {
                                        areaH.sethRouteName("3路");
                                    } else if (hArr.optString(m).contains("4")) {
                                        areaH.sethRouteName("4路");
                                    }
                                    areaHLst.add(areaH);
                                }
                            }
                        }
                        tb.setAreaHLst(areaHLst);
                        tb.setAreaTLst(areaTLst);
                        // An area is added even when both lists are empty; initChartDataLay then
                        // gives it an empty row.
                        athbLst.add(tb);
                        E6Log.d(TAG, "pos " + i);
                        E6Log.d(TAG, "temperature list " + areaTLst.size());
                        E6Log.d(TAG, "humidity list " + areaHLst.size());
                        thb.setAreaName(areObj.optString("tempAreaName"));
                        thb.setAvgeH(String.valueOf(avgH));
                        thb.setAvgeT(String.valueOf(avgT));
                        // This test is the same as the continue condition above, so every area that
                        // reaches this point is added to the averages list.
                        if (areObj.optDouble("avgH") == -1 && areObj.optDouble("avgT") == -999) {

                        } else {
                            thLst.add(thb);
                        }
                    }
                    // A new adapter is made on each answer, holding only the areas that passed the
                    // no-data test.
                    avgeTHAdapter = new AvgeTHAdapter(AreaTHReportActivity.this, thLst);
                    avgeTHLstView.setAdapter(avgeTHAdapter);
                    // Runs only after athbLst is fully built, because it reads the whole list.
                    initChartDataLay();
                } else {
                    athbLst = new ArrayList<>();
                    // Clears the static chart lists so that other readers see no series; the chart
                    // view itself is left as it was.
                    clearLst();
                    ToastUtils.show(AreaTHReportActivity.this, "无温区温湿度数据");
                }
            }

            @Override
            public void onError(String des) {
                stopDialog();
                showToast(des);
            }

            @Override
            public void onFailure() {
                // Unlike onError, this shows the toast before closing the dialog.
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }
}
