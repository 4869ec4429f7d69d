/*
 * Draws temperature and humidity lines for report areas on one combined chart, temperature against
 * the left axis and humidity against the right. A grid of area check items and two type boxes
 * choose what is shown. Index i of titleLst, colorLst, yLeftVals and yrightVals describes one line
 * pair, and these lists and the labels come from AreaTHReportActivity. initViews builds the area
 * items and listeners, then initChartDataLay sets up the axes and draws the first chart. Ticking
 * an area rebuilds the four lists from athbLst, while ticking a type box only redraws from them.
 */
package com.beldalin.brivaren.report;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DialogAreaItemAdapter;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ToastUtils;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Full-screen temperature/humidity chart. It draws from data already built by
 * AreaTHReportActivity, one colored line per area, route and type.
 */
public class AreaTHReportScreenFullActivity extends FinalActivity {

    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    @ViewInject(click = "toClose", id = R.id.img_close)
    private ImageView cloaseImg;
    @ViewInject(id = R.id.grd_area_lst)
    private GridView areaNamesGrd;
    DialogAreaItemAdapter areaItemAdapter;
    List<AreasNameBean> areaNamesLst;
    /**
     * These fields refer to the same objects held by the static fields of AreaTHReportActivity
     * when this activity is created, so the clears and adds in doChkClick change that activity's
     * lists too.
     */
    List<AreaTHBean> athbLst = AreaTHReportActivity.athbLst;
    /**
     * Time labels: an x value divided by 100 indexes this array, and the Arrays.binarySearch calls
     * below need it sorted to find a time.
     */
    String[] xLable = AreaTHReportActivity.xLable;
    //初始化图表数据
    ArrayList<String> titleLst = AreaTHReportActivity.titleLst;
    ArrayList<String> colorLst = AreaTHReportActivity.colorLst;
    ArrayList<ArrayList<Entry>> yLeftVals = AreaTHReportActivity.yLeftVals;
    ArrayList<ArrayList<Entry>> yrightVals = AreaTHReportActivity.yrightVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areath_fullsreen);
        ActivityManager.getScreenManager().pushActivity(this);
        // An exception while building the views or chart is only printed, leaving the screen open
        // with whatever was set up before it, and Color.parseColor, for one, throws on a color
        // string it does not recognise.
        try {
            initViews();
            initChartDataLay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        // Each type box is shown and checked only when the report has that type, and setChecked
        // runs before the listeners are attached below, so it does not trigger a redraw.
        if (AreaTHReportActivity.hasTwd) {
            twdChk.setChecked(true);
            twdChk.setVisibility(View.VISIBLE);
        } else {
            twdChk.setChecked(false);
            twdChk.setVisibility(View.GONE);
        }
        if (AreaTHReportActivity.hasHsd) {
            hsdChk.setChecked(true);
            hsdChk.setVisibility(View.VISIBLE);
        } else {
            hsdChk.setChecked(false);
            hsdChk.setVisibility(View.GONE);
        }
        twdChk.setOnCheckedChangeListener(myChkChangeListener);
        hsdChk.setOnCheckedChangeListener(myChkChangeListener);

        // One item per bean, in athbLst order, all checked at first, so the first chart shows
        // every area.
        areaNamesLst = new ArrayList<>();
        for (int i = 0; i < athbLst.size(); i++) {
            AreasNameBean anb = new AreasNameBean();
            anb.setChecked(true);
            anb.setAreaName(athbLst.get(i).getAreaName());
            anb.setAreaId(athbLst.get(i).getSn());
            anb.setColor(athbLst.get(i).getAreaColor());
            areaNamesLst.add(anb);
        }
        areaItemAdapter = new DialogAreaItemAdapter(this, areaNamesLst);
        areaItemAdapter.setType(1);
        areaItemAdapter.setChkClickCallBack(new DialogAreaItemAdapter.ChkClickCallBack() {
            @Override
            public void doChkClick() {
                // Rebuilds the parallel lists from the checked areas. Index i in titleLst,
                // colorLst, yLeftVals and yrightVals must refer to the same area and route, so the
                // four are filled together.
                if (areaTHChart != null) {
                    areaTHChart.clear();
                    colorLst.clear();
                    titleLst.clear();
                    yLeftVals.clear();
                    yrightVals.clear();

                    // Walks the items in adapter order and matches each to the bean with the same
                    // id, so an area that is unchecked or has neither temperature nor humidity
                    // points gets no row.
                    for (int j = 0; j < areaItemAdapter.getCount(); j++) {
                        //这里将没有选择的温湿度数据移除掉，
                        AreasNameBean areasNameBean = areaItemAdapter.getAreaNamesLst().get(j);
                        for (int i = 0; i < athbLst.size(); i++) {
                            if (areasNameBean.getAreaId().equals(athbLst.get(i).getSn()) && areasNameBean.isChecked()) {
                                List<AreaT> areaTempLst = athbLst.get(i).getAreaTLst();
                                List<AreaH> areaHumiLst = athbLst.get(i).getAreaHLst();
                                if (areaTempLst.size() > 0 || areaHumiLst.size() > 0) {
                                    // Title and color for the first route are added here, and the
                                    // route loop below adds them only for later routes.
                                    titleLst.add(athbLst.get(i).getAreaName());
                                    colorLst.add(athbLst.get(i).getAreaColor());
                                    // These locals shadow the fields, so the outer lists are
                                    // reached through AreaTHReportScreenFullActivity.this. Each
                                    // route is a line of its own, so the points are kept per route
                                    // name, in the order the routes first appear.
                                    Map<String, ArrayList<Entry>> yLeftVals = new LinkedHashMap<String, ArrayList<Entry>>();
                                    Map<String, ArrayList<Entry>> yrightVals = new LinkedHashMap<String, ArrayList<Entry>>();
                                    for (int z = 0; z < areaTempLst.size(); z++) {
                                        // X is the index of the point's time among the labels
                                        // times 100, which the axis formatter divides back. For
                                        // example, a point at the third time has x=200 and its
                                        // label is xLable[2].
                                        if (!yLeftVals.containsKey(areaTempLst.get(z).gettRouteName())) {
                                            yLeftVals.put(areaTempLst.get(z).gettRouteName(), new ArrayList<Entry>());
                                        }
                                        yLeftVals.get(areaTempLst.get(z).gettRouteName()).add(new Entry(Arrays.binarySearch(xLable, areaTempLst.get(z).getTime()) * 100, Float.valueOf(areaTempLst.get(z).getT()).floatValue()));
                                    }
                                    for (int z = 0; z < areaHumiLst.size(); z++) {
                                        if (!yrightVals.containsKey(areaHumiLst.get(z).gethRouteName())) {
                                            yrightVals.put(areaHumiLst.get(z).gethRouteName(), new ArrayList<Entry>());
                                        }
                                        yrightVals.get(areaHumiLst.get(z).gethRouteName()).add(new Entry(Arrays.binarySearch(xLable, areaHumiLst.get(z).getTime()) * 100, Float.valueOf(areaHumiLst.get(z).getH()).floatValue()));
                                    }
                                    // One row per route, as AreaTHReportActivity builds them.
                                    Set<String> routeSet = new LinkedHashSet<String>(yLeftVals.keySet());
                                    routeSet.addAll(yrightVals.keySet());
                                    for (String route : routeSet) {
                                        // Right after the adds above, titles lead yLeftVals by
                                        // one, so the first route adds no title and each later
                                        // route finds the sizes equal and adds one; with routes r1
                                        // and r2 of area A, "A" is added above, r1 renames it
                                        // "Ar1" and adds its points, and r2 adds "A", renames it
                                        // "Ar2" and adds its points.
                                        if (AreaTHReportScreenFullActivity.this.yLeftVals.size() == titleLst.size()) {
                                            titleLst.add(athbLst.get(i).getAreaName());
                                            colorLst.add(athbLst.get(i).getAreaColor());
                                        }
                                        if (routeSet.size() > 1) {
                                            titleLst.set(titleLst.size() - 1, athbLst.get(i).getAreaName() + route);
                                        }
                                        // A route with only one type gets an empty list for the
                                        // other, so both point lists grow in step with titleLst.
                                        AreaTHReportScreenFullActivity.this.yLeftVals.add(yLeftVals.containsKey(route) ? yLeftVals.get(route) : new ArrayList<Entry>());
                                        AreaTHReportScreenFullActivity.this.yrightVals.add(yrightVals.containsKey(route) ? yrightVals.get(route) : new ArrayList<Entry>());
                                    }
                                    // Stops scanning athbLst once the matching bean is handled, so
                                    // only the first bean with this id is used.
                                    break;
                                }
                            }
                        }
                    }
                    // Temperature sets go on the left axis and humidity sets on the right, each
                    // only when the report has that type and its box is checked.
                    CombinedData combinedData = new CombinedData();
                    LineData lineData = new LineData();
                    for (int i = 0; i < titleLst.size(); i++) {
                        if (yLeftVals.get(i).size() > 0) {
                            if (AreaTHReportActivity.hasTwd && twdChk.isChecked()) {
                                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
                            }
                        }
                        if (yrightVals.get(i).size() > 0) {
                            if (AreaTHReportActivity.hasHsd && hsdChk.isChecked()) {
                                lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
                            }
                        }
                    }
                    combinedData.setData(lineData);
                    // If no set remains, the chart stays cleared from the start of this method
                    // instead of being given empty data.
                    if (lineData.getDataSets().size() > 0) {
                        combinedData.setData(lineData);
                        refreshChartData(combinedData);
                    }
                }
            }
        });
        areaNamesGrd.setAdapter(areaItemAdapter);
    }

    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Redraws from the lists as they stand, without rebuilding them from athbLst, so the
            // current area selection is kept.
            if (areaTHChart != null) {
                areaTHChart.clear();
                CombinedData combinedData = new CombinedData();
                LineData lineData = new LineData();
                Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
                for (int i = 0; i < titleLst.size(); i++) {
                    // Each type is drawn while its own box is checked, whichever box fired.
                    if (yLeftVals.get(i).size() > 0 && AreaTHReportActivity.hasTwd && twdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
                    }
                    if (yrightVals.get(i).size() > 0 && AreaTHReportActivity.hasHsd && hsdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
                    }
                }
                if (lineData.getDataSets().size() > 0) {
                    combinedData.setData(lineData);
                    refreshChartData(combinedData);
                }
            }
        }
    };

    public void initChartDataLay() {
        // 基本参数设置
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        // Only line data is in the draw order, so just the line part of the combined data is
        // drawn.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});
        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(6);
        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(8);
        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast comes before the integer division, so -15 gives index 0 and 250 gives
                // 2, and a value past the last label is clamped to it, e.g. with five labels 520
                // gives index 4.
                int v = (int) value / 100;
                if (v >= xLable.length) {
                    v = xLable.length - 1;
                }
                return xLable[v];
            }
        });
        // First chart, built with the same rules as the box listener while every area is still
        // present in the lists.
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();
        Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        for (int i = 0; i < titleLst.size(); i++) {
            if (yLeftVals.get(i).size() > 0) {
                if (AreaTHReportActivity.hasTwd) {
                    if (twdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
                    }
                }
            }
            if (yrightVals.get(i).size() > 0) {
                if (AreaTHReportActivity.hasHsd) {
                    if (hsdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
                    }
                }
            }
        }
        combinedData.setData(lineData);
        // Pads the x range by 15 on each side, 0.15 of one label step, so the end points sit
        // inside the chart, and replaces the minimum of 0 set earlier.
        xAxis.setAxisMaximum(combinedData.getXMax() + 15);
        xAxis.setAxisMinimum(combinedData.getXMin() - 15);
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart
        refreshChartData(combinedData);
    }

    /**
     * Every redraw goes through here: setData replaces the chart's data and invalidate requests a
     * repaint.
     */
    public void refreshChartData(CombinedData data) {
        areaTHChart.setData(data);
        areaTHChart.invalidate();
    }

    /**
     * Builds one line with circles and value labels turned off, so the circle and value-text
     * settings matter only if those are turned on, and color must be a string Color.parseColor
     * accepts, since it throws IllegalArgumentException otherwise.
     */
    private LineDataSet generateLineData(ArrayList<Entry> temps, String title, String color, boolean leftAxis) {
        LineDataSet lineDataSet = new LineDataSet(temps, title);
        lineDataSet.setColor(Color.parseColor(color));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleColor(Color.parseColor(color));
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setFillColor(Color.parseColor(color));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(14f);
        lineDataSet.setValueTextColor(Color.parseColor(color));
        if (leftAxis) {
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return lineDataSet;
    }

    /**
     * Wraps the entries in a single bar set on the right axis, and the width of 30 is in x units,
     * where one label step is 100.
     */
    private BarData generateBarData(ArrayList<BarEntry> temps, String title, String color) {
        BarDataSet set1 = new BarDataSet(temps, title);
        set1.setColor(Color.parseColor(color));
        set1.setValueTextColor(Color.parseColor(color));
        set1.setValueTextSize(14f);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData d = new BarData(set1);
        d.setBarWidth(30f);
        return d;
    }

    /**
     * Called by name through the click attribute of the close image's injection.
     */
    public void toClose(View v) {
        finish();
    }

}
