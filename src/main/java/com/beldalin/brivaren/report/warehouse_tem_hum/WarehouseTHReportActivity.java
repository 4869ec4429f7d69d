/*
 * Shows a warehouse's temperature and humidity history for one time range: the launching Intent
 * supplies the warehouse, areas, interval, baselines and range, and initData posts one encrypted
 * request for the per-area series. The response is parsed into athbLst and a list of per-area
 * summary rows, and then initChartDataLay turns athbLst into a combined line chart with one
 * shared, sorted time axis. The chart lists and athbLst are public static fields that initData
 * resets, so the full-screen and print buttons do nothing until a response with data has filled
 * them again. Printing opens a dialog to choose areas and a company name, copies the chosen
 * samples into prtLst, saves the name and starts ChatDeviceActivity; a separate request at
 * start-up loads the saved name into printCmpStr.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AvgeTHAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaTH;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreaThPrintBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.data.model.THAvgeBean;
import com.beldalin.brivaren.ui.dialog.AreaTHAlertDialog;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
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
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 仓库温湿度历史曲线
 */
public class WarehouseTHReportActivity extends MyBaseActivity {

    /**
     * The click attribute names the handler toBack by string, so renaming that method must be
     * matched here; the same holds for toFullScreen and toPrint below.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_regname)
    private TextView regNameTv;

    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;

    @ViewInject(id = R.id.tv_lable)
    private TextView lableTv;

    @ViewInject(id = R.id.tv_lst_data)
    private TextView lstDataTv;

    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;

    @ViewInject(id = R.id.lst_avge_data)
    private ListView avgeTHLstView;

    @ViewInject(click = "toFullScreen", id = R.id.imv_full)
    private ImageView fullScreenTv;

    @ViewInject(click = "toPrint", id = R.id.btn_print)
    private Button printBtn;

    /**
     * Area names, kept index-aligned with yLeftVals and yrightVals: index i in all three lists is
     * the same area, in athbLst order.
     */
    public static ArrayList<String> titleLst = new ArrayList<>();

    /**
     * One temperature entry list per area, plotted against the left axis; a list is empty when
     * that area has no valid temperature.
     */
    public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();

    /**
     * One humidity entry list per area, plotted against the right axis.
     */
    public static ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();

    /**
     * Temperature baseline points, taken only from area 0's valid temperature samples, each with y
     * equal to the parsed baseline.
     */
    public static ArrayList<Entry> tLine = new ArrayList<>();

    public static ArrayList<Entry> hLine = new ArrayList<>();


    /**
     * Sorted, distinct sample times from all areas; label k belongs to chart x value k * 100.
     */
    public static String[] xLable;

    /**
     * Holds color resource IDs, not color values; each is resolved through getResources().getColor
     * when a line is built.
     */
    public static int[] colors = new int[]{R.color.label_business, R.color.label_clerk,
            R.color.label_company_partner, R.color.label_other, R.color.label_driver,
            R.color.label_manage, R.color.label_diapatch, R.color.label_warehouse};

    public static String warehouseName;

    private String warehouseId;

    private String areaName;

    private String areaId;

    public static String minutes;

    /**
     * hasWd selects temperature and hasHd selects humidity; both default to false when the extra
     * is absent, and then no data lines are added at all.
     */
    public static boolean hasWd;

    public static boolean hasHd;

    /**
     * Sent as "tbase" and parsed as the y value of every temperature baseline point; hline plays
     * the same role for humidity as "hbase".
     */
    private String baseline;

    private String hline;

    /**
     * Sent as "bt", with endTime sent as "et"; both are also shown in the range label.
     */
    public static String startTime;

    public static String endTime;

    private Dialog prodia;

    private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetLocationTHListAjax";

    private AvgeTHAdapter avgeTHAdapter;

    /**
     * Static; it is reset when this screen requests data and set only when the response has a
     * non-empty list.
     */
    public static List<AreaTHBean> athbLst;
    /**
     * Supplies the user ID, version code and token that every request here puts into its encrypted
     * parameters.
     */
    private UserMsgSharedPreference uspf;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Filled by initPrintCmpData; it stays empty if that response lacks status "1" or if printing
     * starts before the response arrives.
     */
    private String printCmpStr = "";
    private final String url_sel_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/SelPrintCorpAjax";
    private final String url_save_print_cmp = UrlBean.getUrlPrex() + "/MgtApp/UpdPrintCorpInfoAjax";
    /**
     * Rows for the printer, rebuilt on each confirmed print; they are left in this static field
     * and not put in the Intent.
     */
    public static List<AreaThPrintBean> prtLst;

    /**
     * Extras are read before initViews because it displays them, and the loading dialog is shown
     * before initData because only initData's callbacks hide it; the two requests run
     * independently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_warehouse_report);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();
        warehouseName = getIntent().getStringExtra("warehouseName");
        warehouseId = getIntent().getStringExtra("warehouseId");
        areaName = getIntent().getStringExtra("areaName");
        areaId = getIntent().getStringExtra("areaId");
        minutes = getIntent().getStringExtra("minutes");
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        initViews();
        showLoadingDialog();
        initData();
        initPrintCmpData();//初始化打印公司
    }

    /**
     * Temperature only or humidity only gets a specific label; both flags set, or neither, gets
     * the combined label.
     */
    public void initViews() {
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setText("仓库温湿度");
        regNameTv.setText(warehouseName);
        qtimeTv.setText(startTime + "至" + endTime);
        if (hasWd && !hasHd) {
            lableTv.setText("温度分析");
        } else if (!hasWd && hasHd) {
            lableTv.setText("湿度分析");
        } else {
            lableTv.setText("温湿度分析");
        }
    }

    /**
     * Clearing the static lists and nulling athbLst first keeps both buttons idle until this
     * response has rebuilt the data.
     */
    public void initData() {
        titleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        athbLst = null;
        JSONObject paramjson = null;
        try {
            paramjson = new JSONObject();
            paramjson.put("version", localVersionCode);
            paramjson.put("webgisuserid", webgisUserId);
            paramjson.put("token", uspf.getToken());
            paramjson.put("storageid", warehouseId);
            paramjson.put("locationids", areaId);
            paramjson.put("bt", startTime);
            paramjson.put("et", endTime);
            paramjson.put("interval", minutes);
            paramjson.put("tbase", baseline);
            paramjson.put("hbase", hline);

            // The whole parameter object travels encrypted as the single form field sid, with each
            // '+' in the ciphertext replaced by %2B first.
            String p = new DES3().encrypt(paramjson.toString());
            String src = p.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", src);
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i("msg", s);
                    try {
                        // The dialog is hidden before parsing, so a JSONException later still
                        // leaves it closed.
                        hiddenLoadingDialog();
                        JSONObject jb = new JSONObject(s);
                        // A missing status, or any value other than "1", shows the server's msg,
                        // which is an empty string when absent.
                        if (jb.has("status") && "1".equals(jb.getString("status"))) {
                            JSONArray ja = jb.getJSONArray("list");
                            Log.i("msg", "=====>" + ja.length());
                            if (ja.length() > 0) {
                                // athbLst is set only here; an empty list leaves it null, so
                                // toPrint then returns without a dialog.
                                athbLst = new ArrayList<>();
                                List<THAvgeBean> tha_lst = new ArrayList<>();
                                for (int i = 0; i < ja.length(); i++) {

                                    AreaTHBean athb = new AreaTHBean();
                                    THAvgeBean thaB = new THAvgeBean();

                                    JSONObject itemjb = ja.getJSONObject(i);
                                    // A missing THList throws JSONException, which ends the loop;
                                    // the averages list and the chart are then not updated.
                                    JSONArray thJa = itemjb.getJSONArray("THList");

                                    // optString returns an empty string for absent fields;
                                    // LocationID is stored as sn and later offered as the area ID
                                    // in the print dialog.
                                    athb.setSn(itemjb.optString("LocationID"));
                                    athb.setAreaColor(itemjb.optString("TempAreaColor"));
                                    athb.setAreaName(itemjb.optString("Name"));
                                    athb.setAreaType(itemjb.optString("TempAreaTypeStr"));
                                    athb.setAvgH(itemjb.optString("AvgH"));
                                    athb.setAvgT(itemjb.optString("AvgT"));

                                    // Samples stay strings here; they are parsed into numbers only
                                    // when the chart is built.
                                    List<AreaTH> athLst = new ArrayList<>();
                                    for (int j = 0; j < thJa.length(); j++) {

                                        JSONObject thjb = thJa.getJSONObject(j);
                                        AreaTH at = new AreaTH();
                                        at.setTime(thjb.optString("Time"));
                                        at.setT(thjb.optString("T"));
                                        at.setH(thjb.optString("H"));
                                        athLst.add(at);
                                    }
                                    athb.setAreaTHLst(athLst);

                                    // A second bean carries the summary statistics for the
                                    // averages list; tha_lst and athbLst grow in the same order.
                                    thaB.setAreaName(itemjb.optString("Name"));
                                    thaB.setAvgeH(itemjb.optString("AvgH"));
                                    thaB.setAvgeT(itemjb.optString("AvgT"));
                                    thaB.setMaxH(itemjb.optString("MaxH"));
                                    thaB.setMaxT(itemjb.optString("MaxT"));
                                    thaB.setMinT(itemjb.optString("MinT"));
                                    thaB.setMinH(itemjb.optString("MinH"));

                                    athbLst.add(athb);
                                    tha_lst.add(thaB);
                                }
                                avgeTHAdapter = new AvgeTHAdapter(WarehouseTHReportActivity.this, tha_lst);
                                avgeTHAdapter.setHasWH(hasWd, hasHd);
                                avgeTHLstView.setAdapter(avgeTHAdapter);
                                initChartDataLay();
                            } else {
                                ToastUtils.show(WarehouseTHReportActivity.this, "无温区温湿度数据");
                            }

                        } else {
                            ToastUtils.show(WarehouseTHReportActivity.this, jb.optString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(WarehouseTHReportActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the chart lists, including both baselines; athbLst is left as it is.
     */
    public void clearData() {
        titleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        tLine.clear();
        hLine.clear();
    }

    /**
     * Requires athbLst to be non-null, which initData ensures by calling this only after filling
     * it.
     */
    public void initChartDataLay() {
        clearData();
        int aSize = athbLst.size();
        // The TreeMap sorts time strings by character order and merges duplicates: times
        // "10:00","10:10" and "10:05","10:10" give "10:00","10:05","10:10".
        Map<String, String> xMap = new TreeMap<>();
        for (int i = 0; i < aSize; i++) {
            for (AreaTH at : athbLst.get(i).getAreaTHLst()) {
                xMap.put(at.getTime(), at.getTime());
            }
        }
        // Snapshot of the sorted times; a sample's index in it becomes its x position.
        List<String> xTimes = new ArrayList<>(xMap.keySet());
        for (int i = 0; i < aSize; i++) {
            titleLst.add(athbLst.get(i).getAreaName());
            List<AreaTH> athLst = athbLst.get(i).getAreaTHLst();
            ArrayList<Entry> t_data = new ArrayList<>();
            ArrayList<Entry> h_data = new ArrayList<>();
            for (int j = 0; j < athLst.size(); j++) {

                // A temperature of −999 marks a missing reading, and that point is left out of the
                // line. An empty or non-numeric "T" is treated as missing as well.
                if (parseReading(athLst.get(j).getT(), -999) != -999) {
                    // X is the position of the sample's time in the merged, sorted time list times
                    // 100, not a time value. The tenth time lands at x = 900, and the axis
                    // formatter maps it back to xLable[9].
                    float time = Float.valueOf(xTimes.indexOf(athLst.get(j).getTime())*100);
                    t_data.add(new Entry(time, Float.valueOf(athLst.get(j).getT()), "温度"));
                    // Baseline points follow area 0's timeline only, at the same x values as its
                    // valid temperatures.
                    if (i == 0) {
                        tLine.add(new Entry(time, Float.valueOf(baseline)));
                    }
                }

                // Humidity uses −1 rather than −999 as its missing marker, with the same fallback
                // for unparsable text.
                if (parseReading(athLst.get(j).getH(), -1) != -1) {
                    float time = Float.valueOf(xTimes.indexOf(athLst.get(j).getTime())*100);
                    h_data.add(new Entry(time, Float.valueOf(athLst.get(j).getH()), "湿度"));
                    if (i == 0) {
                        hLine.add(new Entry(time, Float.valueOf(hline)));
                    }
                }
                xMap.put(athLst.get(j).getTime(), athLst.get(j).getTime());
            }
            yLeftVals.add(t_data);
            yrightVals.add(h_data);
        }

        // Every time re-added in the loop was already a key, so the values come out in the same
        // sorted order as xTimes and xLable[k] matches x = k * 100.
        List<String> xList = new ArrayList<>();
        Collection<String> keySet = xMap.values();
        for (String k : keySet) {
            xList.add(k);
        }
        xLable = new String[xList.size()];
        for(int i =0 ;i<xList.size();i++){
            xLable[i] = xList.get(i);
        }

        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        // Only LINE is listed because only line data is set on this chart.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // The right axis carries humidity without grid lines, and the left axis carries
        // temperature with grid lines.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(6);
        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(12);

        final XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is replaced once the data range is known.
        xAxis.setAxisMinimum(0f);
        // Samples sit 100 x units apart, so a label can fall between samples; the formatter
        // truncates it, so 250 shows label 2.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Integer division truncates toward zero, so the −15 padding gives pos 0; values
                // past the end are clamped, so 950 with 8 labels gives pos 9, which is then shown
                // as label 7.
                int pos = (int)value/100;
                if (pos >= xLable.length) {
                    if(xLable.length>0){
                        pos = xLable.length - 1;
                    }
                }
                return xLable[pos];
            }
        });

        CombinedData data = new CombinedData();
        LineData lineData = new LineData();

        Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());

        // Baselines are added before the area lines, so they come first in the data set order.
        if (hasWd) {
            lineData.addDataSet(generateLineData(tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
        }

        if (hasHd) {
            lineData.addDataSet(generateLineData(hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
        }

        for (int i = 0; i < titleLst.size(); i++) {

            // Empty sets are skipped, but the color still comes from the area's index i, so each
            // area keeps the same color whether or not other lines are drawn.
            if (yLeftVals.get(i).size() > 0 && hasWd) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", getResources().getColor(colors[i % colors.length]), true));
            }

            if (yrightVals.get(i).size() > 0 && hasHd) {
                // Humidity takes colors[i + 4] and temperature takes colors[i], both wrapped to the
                // array length. With eight entries, area 0 pairs with colors[0] and colors[4], and
                // later areas reuse colors.
                lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", getResources().getColor(colors[(i + 4) % colors.length]), false));
            }
        }
        data.setData(lineData);

        // Pads each side by 15 x units, well under the 100-unit sample step: x values 0 to 900
        // give an axis from −15 to 915.
        xAxis.setAxisMaximum(data.getXMax() + 15);
        xAxis.setAxisMinimum(data.getXMin() - 15);

        areaTHChart.setData(data);

        // The marker gets the axis formatter, so its popup shows the same time labels as the axis.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart

        areaTHChart.invalidate();
        Log.i("msg", "after  areaTHChart.invalidate()");
    }

    /**
     * Returns the given marker for any text that Float.parseFloat rejects with
     * NumberFormatException, such as an empty string, so callers can compare the result with their
     * own marker value.
     */
    private static float parseReading(String value, float missing) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    /**
     * Same styling as the int overload, but the color arrives as a string and is converted with
     * Color.parseColor; circles and values are turned off, so their radius and text size show only
     * if they are enabled again.
     */
    private LineDataSet generateLineData(ArrayList<Entry> data, String title, String color, boolean aLeft) {
        LineDataSet d = new LineDataSet(data, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(2.0f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2.0f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(color));
        // aLeft true ties the line to the left (temperature) axis and false to the right
        // (humidity) axis.
        if (aLeft) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * Used for every line in this chart; the color is already a resolved value.
     */
    private LineDataSet generateLineData(ArrayList<Entry> data, String title, int color, boolean aLeft) {

        LineDataSet d = new LineDataSet(data, title);
        d.setColor(color);
        d.setLineWidth(2.0f);
        d.setCircleColor(color);
        d.setCircleRadius(2.0f);
        d.setFillColor(color);
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(color);
        if (aLeft) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * Wraps one bar set on the right axis; a bar width of 30 is measured in x units, where samples
     * are 100 apart.
     */
    private BarData generateBarData(ArrayList<BarEntry> data, String title, int color) {

        BarDataSet d = new BarDataSet(data, title);
        d.setColor(color);
        d.setValueTextColor(color);
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData cd = new BarData(d);
        cd.setBarWidth(30f);
        return cd;
    }

    /**
     * Same as the int version, with the color string converted by Color.parseColor.
     */
    private BarData generateBarData(ArrayList<BarEntry> data, String title, String color) {

        BarDataSet d = new BarDataSet(data, title);
        d.setColor(Color.parseColor(color));
        d.setValueTextColor(Color.parseColor(color));
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData cd = new BarData(d);
        cd.setBarWidth(30f);
        return cd;
    }

    /**
     * Only opens once the chart lists hold data; the Intent carries no extras, and the chart data
     * stays in the public static fields.
     */
    public void toFullScreen(View view) {
        if (yLeftVals == null || yLeftVals.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this, WarehouseTHReportScreenFullActivity.class);
        startActivity(intent);
    }

    /**
     * Offers every loaded area, pre-checked, along with the saved company name.
     */
    public void toPrint(View view) {
        // no data loaded yet
        if (athbLst == null) {
            return;
        }
        List<AreasNameBean> anbLst = new ArrayList<>();
        for (int i = 0; i < athbLst.size(); i++) {
            AreasNameBean anb = new AreasNameBean();
            anb.setChecked(true);
            anb.setAreaName(athbLst.get(i).getAreaName());
            anb.setAreaId(athbLst.get(i).getSn());
            anb.setColor(athbLst.get(i).getAreaColor());
            anbLst.add(anb);
        }
        AreaTHAlertDialog areaTHAlertDialog = new AreaTHAlertDialog(this, printCmpStr, anbLst);

        areaTHAlertDialog.setHasHsd(hasHd);
        areaTHAlertDialog.setHasTwd(hasWd);
        areaTHAlertDialog.setClickCallBack(new AreaTHAlertDialog.ClickCallBack() {
            @Override
            public void onOkClick(List<AreasNameBean> anbLst, boolean hasTwd, boolean hasThd) {
                // The company name entered in the dialog is saved on both confirm and cancel.
                updatePrintCmp(areaTHAlertDialog.getCorpName());
                prtLst = new ArrayList<>();
                for (int i = 0; i < anbLst.size(); i++) {
                    String areaName = anbLst.get(i).getAreaName();
                    for (int j = 0; j < athbLst.size(); j++) {
                        if (areaName.equals(athbLst.get(j).getAreaName())) {
                            List<AreaTH> athb = athbLst.get(j).getAreaTHLst();
                            for (int k = 0; k < athb.size(); k++) {
                                AreaThPrintBean atpb = new AreaThPrintBean();
                                atpb.setAreaName(areaName);
                                atpb.setTime(athb.get(k).getTime());
                                if (hasTwd) {
                                    atpb.setT(athb.get(k).getT());
                                }
                                if (hasThd) {
                                    atpb.setH(athb.get(k).getH());
                                }
                                prtLst.add(atpb);
                            }
                        }
                    }
                }
                // The printer screen is told type "10" and the company name; the rows themselves
                // are in prtLst.
                Intent intent = new Intent(WarehouseTHReportActivity.this, ChatDeviceActivity.class);
                intent.putExtra("type", "10");
                intent.putExtra("corpName",areaTHAlertDialog.getCorpName());
                startActivity(intent);
            }

            @Override
            public void onCancleClick() {
                updatePrintCmp(areaTHAlertDialog.getCorpName());
            }
        });
        areaTHAlertDialog.show();
    }

    /**
     * Failures and any status other than "1" are ignored, and printCmpStr then stays empty.
     */
    public void initPrintCmpData() {
        JSONObject paramjson = null;
        try {
            paramjson = new JSONObject();
            paramjson.put("version", localVersionCode);
            paramjson.put("webgisuserid", webgisUserId);
            paramjson.put("token", uspf.getToken());

            String p = new DES3().encrypt(paramjson.toString());
            String src = p.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", src);
            HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String s) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        if (jb.has("status")) {
                            if ("1".equals(jb.getString("status"))) {
                                printCmpStr = jb.getString("data");
                            }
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
     * Saves the name without waiting: both callbacks are empty, so the outcome never reaches the
     * user.
     */
    public void updatePrintCmp(String corpName) {
        JSONObject paramjson = null;
        try {
            paramjson = new JSONObject();
            paramjson.put("corp", corpName);
            paramjson.put("version", localVersionCode);
            paramjson.put("webgisuserid", webgisUserId);
            paramjson.put("token", uspf.getToken());

            String p = new DES3().encrypt(paramjson.toString());
            String src = p.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", src);
            HttpUtils.getSSLFinalClinet().post(url_save_print_cmp, params, new AjaxCallBack<String>() {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(String s) {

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


    public void toBack(View view) {
        finish();
    }

    /**
     * Replaces any earlier dialog reference; hiddenLoadingDialog closes only the most recent one.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Checks for null and for visibility, so it is harmless when called before the dialog exists
     * or after it has closed.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
}
