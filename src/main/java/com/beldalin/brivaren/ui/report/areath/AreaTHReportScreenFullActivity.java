/*
 * Shows a landscape chart of temperature and humidity lines built from data that
 * AreaTHReportActivity has already prepared in its static fields. onCreate runs initViews first,
 * which sets up the type checkboxes, the area grid and its callback. It then runs
 * initChartDataLay, which configures the axes and draws every prepared row. Unticking or ticking
 * an area rebuilds the shared title, color and value lists from athbLst. Toggling a type checkbox
 * only redraws from those lists. Because the lists are the report activity's own objects, the
 * rebuild changes them there as well.
 */
package com.beldalin.brivaren.ui.report.areath;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.ui.adapter.DialogAreaItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 温湿度报告横屏显示 活动
 */
public class AreaTHReportScreenFullActivity extends BaseActivity {
    /**
     * The click attribute binds toClose to this image, so tapping it finishes the activity.
     */
    @ViewInject(click = "toClose", id = R.id.img_close)
    private ImageView cloaseImg;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    /**
     * These fields copy references to AreaTHReportActivity's static objects when the activity is
     * created. The clear and add calls in the area callback therefore change the same lists that
     * activity holds.
     */
    List<AreaTHBean> athbLst = AreaTHReportActivity.athbLst;
    /**
     * Time labels in index order. A point's x is its label index times 100, and the axis formatter
     * divides by 100 to map back to a label.
     */
    String[] xLable = AreaTHReportActivity.xLable;
    ArrayList<String> titleLst = AreaTHReportActivity.titleLst;
    ArrayList<String> colorLst = AreaTHReportActivity.colorLst;
    /**
     * Index i in titleLst, colorLst, yLeftVals and yrightVals refers to the same area and route.
     * Every loop below relies on the four lists having matching length and order.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = AreaTHReportActivity.yLeftVals;
    ArrayList<ArrayList<Entry>> yrightVals = AreaTHReportActivity.yrightVals;
    @ViewInject(id = R.id.grd_area_lst)
    private GridView areaNamesGrd;
    /**
     * Holds one entry per athbLst element in the same order. It is built in initViews, and the
     * adapter toggles each entry's checked state.
     */
    List<AreasNameBean> areaNamesLst;
    DialogAreaItemAdapter areaItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areath_fullsreen);
        // Any exception from setup, such as Color.parseColor rejecting a color string, is printed
        // and swallowed, leaving the screen only partly set up.
        try {
            initViews();
            initChartDataLay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initChartDataLay, because the first drawing pass reads the checkbox states
     * set here.
     */
    public void initViews() {
        // A type the report has no data for gets its box hidden and unchecked, so every drawing
        // loop skips that type.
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
        // The listeners are attached after the setChecked calls above, so those calls do not
        // trigger a redraw before the chart is configured.
        twdChk.setOnCheckedChangeListener(myChkChangeListener);
        hsdChk.setOnCheckedChangeListener(myChkChangeListener);
        areaNamesLst = new ArrayList<>();
        // Every area starts checked and uses its sn as the id. The callback matches on that id to
        // find the area's data again.
        for (int i = 0; i < athbLst.size(); i++) {
            AreasNameBean AreasNameBean = new AreasNameBean();
            AreasNameBean.setChecked(true);
            AreasNameBean.setAreaName(athbLst.get(i).getAreaName());
            AreasNameBean.setAreaId(athbLst.get(i).getSn());
            AreasNameBean.setColor(athbLst.get(i).getAreaColor());
            areaNamesLst.add(AreasNameBean);
        }
        areaItemAdapter = new DialogAreaItemAdapter(AreaTHReportScreenFullActivity.this, areaNamesLst);
        areaItemAdapter.setType(1);
        areaItemAdapter.setChkClickCallBack(new DialogAreaItemAdapter.ChkClickCallBack() {
            @Override
            public void doChkClick() {
                //改变选中状态后，重新获取被选中数据及刷新图表
                if (areaTHChart != null) {
                    // These clears empty the lists shared with AreaTHReportActivity. They are
                    // refilled only with checked areas that have points.
                    areaTHChart.clear();
                    colorLst.clear();
                    titleLst.clear();
                    yLeftVals.clear();
                    yrightVals.clear();
                    // For each grid item, the inner loop looks for the first athbLst entry whose
                    // sn matches. An unchecked item matches nothing, and both breaks stop the
                    // search after the first match.
                    for (int i = 0; i < areaItemAdapter.getCount(); i++) {
                        AreasNameBean acebean = areaItemAdapter.getAreaNamesLst().get(i);
                        for (int j = 0; j < athbLst.size(); j++) {
                            if (acebean.getAreaId().equals(athbLst.get(j).getSn()) && acebean.isChecked()) {
                                List<AreaT> tLst = athbLst.get(j).getAreaTLst();
                                List<AreaH> hLst = athbLst.get(j).getAreaHLst();
                                // An area without points is left out of the chart.
                                if (tLst.size() <= 0 && hLst.size() <= 0) {
                                    break;
                                }
                                // The area's first title and color go in before the route loop. On
                                // that loop's first pass titleLst is one longer than the value
                                // lists, so no second pair is added.
                                titleLst.add(athbLst.get(j).getAreaName());
                                colorLst.add(athbLst.get(j).getAreaColor());
                                // These locals shadow the fields of the same name. The qualified
                                // this below is what stores them into the shared lists. Each route
                                // is a line of its own, and a point's x is the index of its time
                                // among the labels times 100.
                                Map<String, ArrayList<Entry>> yLeftVals = new LinkedHashMap<>();
                                Map<String, ArrayList<Entry>> yrightVals = new LinkedHashMap<>();
                                for (int n = 0; n < tLst.size(); n++) {
                                    if (!yLeftVals.containsKey(tLst.get(n).gettRouteName())) {
                                        yLeftVals.put(tLst.get(n).gettRouteName(), new ArrayList<Entry>());
                                    }
                                    // Arrays.binarySearch needs xLable sorted ascending, and a
                                    // time absent from it returns a negative value, giving a
                                    // negative x. For example, a time equal to xLable[3] gives x =
                                    // 300.
                                    yLeftVals.get(tLst.get(n).gettRouteName()).add(new Entry(Arrays.binarySearch(xLable, tLst.get(n).getTime()) * 100, Float.valueOf(tLst.get(n).getT())));
                                }
                                for (int n = 0; n < hLst.size(); n++) {
                                    if (!yrightVals.containsKey(hLst.get(n).gethRouteName())) {
                                        yrightVals.put(hLst.get(n).gethRouteName(), new ArrayList<Entry>());
                                    }
                                    yrightVals.get(hLst.get(n).gethRouteName()).add(new Entry(Arrays.binarySearch(xLable, hLst.get(n).getTime()) * 100, Float.valueOf(hLst.get(n).getH())));
                                }
                                // One row per route, as AreaTHReportActivity builds them.
                                Set<String> routeSet = new LinkedHashSet<>(yLeftVals.keySet());
                                routeSet.addAll(yrightVals.keySet());
                                for (String route : routeSet) {
                                    // Worked example for area X with routes A and B, starting from
                                    // n rows. On the first pass titleLst has n+1 entries against
                                    // n, so nothing is added, the title becomes XA and the value
                                    // lists grow to n+1. On the second pass the sizes are equal,
                                    // so a pair is added and titled XB. With a single route the
                                    // title stays X. After the loop all four lists have the same
                                    // length.
                                    if (AreaTHReportScreenFullActivity.this.yLeftVals.size() == titleLst.size()) {
                                        titleLst.add(athbLst.get(j).getAreaName());
                                        colorLst.add(athbLst.get(j).getAreaColor());
                                    }
                                    if (routeSet.size() > 1) {
                                        titleLst.set(titleLst.size() - 1, athbLst.get(j).getAreaName() + route);
                                    }
                                    // A route with only one type gets an empty list for the other
                                    // type, and the drawing loops skip it through their size
                                    // check.
                                    AreaTHReportScreenFullActivity.this.yLeftVals.add(yLeftVals.containsKey(route) ? yLeftVals.get(route) : new ArrayList<Entry>());
                                    AreaTHReportScreenFullActivity.this.yrightVals.add(yrightVals.containsKey(route) ? yrightVals.get(route) : new ArrayList<Entry>());
                                }
                                break;
                            }
                        }
                    }
                    CombinedData combinedData = new CombinedData();
                    LineData lineData = new LineData();
                    // The block locals are out of scope here, so yLeftVals and yrightVals refer to
                    // the shared fields again.
                    for (int i = 0; i < titleLst.size(); i++) {
                        if (yLeftVals.get(i).size() > 0 && AreaTHReportActivity.hasTwd && twdChk.isChecked()) {
                            lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
                        }
                        if (yrightVals.get(i).size() > 0 && AreaTHReportActivity.hasHsd && hsdChk.isChecked()) {
                            lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
                        }
                    }

                    combinedData.setData(lineData);
                    // When no data set remains, the chart stays blank from the earlier clear. The
                    // x axis range is not recomputed on this path.
                    if (lineData.getDataSets().size() > 0) {
                        combinedData.setData(lineData);
                        refreshChartData(combinedData);
                    }
                }
            }
        });
        areaNamesGrd.setAdapter(areaItemAdapter);
    }

    /**
     * Configures the chart once and draws every row already in the shared lists, respecting the
     * initial checkbox states.
     */
    public void initChartDataLay() {
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only the line layer is drawn by the combined chart.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });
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
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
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
                // The cast applies before the division, so a value of 350 gives index 3. Indexes
                // past the end are clamped to the last label. Values from -99 to 99 give index 0,
                // because integer division truncates toward zero.
                int index = (int) value / 100;
                if (index >= xLable.length) {
                    index = xLable.length - 1;
                }
                return xLable[index];
            }
        });
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();
        Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        for (int i = 0; i < titleLst.size(); i++) {
            if (yLeftVals.get(i).size() > 0 && AreaTHReportActivity.hasTwd && twdChk.isChecked()) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i) + "温度", colorLst.get(i), true));
            }
            if (yrightVals.get(i).size() > 0 && AreaTHReportActivity.hasHsd && hsdChk.isChecked()) {
                lineData.addDataSet(generateLineData(yrightVals.get(i), titleLst.get(i) + "湿度", colorLst.get(i), false));
            }
        }
        combinedData.setData(lineData);
        // Pads the data range by 15 units on each side, less than a sixth of one label step of
        // 100. This replaces the minimum of 0 set earlier. The range is set only here, so later
        // redraws keep these limits.
        xAxis.setAxisMaximum(combinedData.getXMax() + 15);
        xAxis.setAxisMinimum(combinedData.getXMin() - 15);
        // The marker uses the axis formatter, so a highlighted point shows its time label.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart
        refreshChartData(combinedData);
    }

    /**
     * 刷新图表数据
     */
    public void refreshChartData(CombinedData comdata) {
        // Replaces the chart's data, and invalidate forces a redraw with it.
        areaTHChart.setData(comdata);
        areaTHChart.invalidate();
    }

    /**
     * Temperature sets use the left axis and humidity sets the right axis. One parsed color is
     * used for the line, circles, fill and value text. Circles and values are switched off, so
     * their settings only apply if they are enabled. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, String colorStr, boolean isDependencyLeft) {
        LineDataSet set = new LineDataSet(yVals, title);
        set.setColor(Color.parseColor(colorStr));
        set.setLineWidth(2f);
        set.setCircleColor(Color.parseColor(colorStr));
        set.setCircleRadius(2f);
        set.setFillColor(Color.parseColor(colorStr));
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(Color.parseColor(colorStr));
        if (isDependencyLeft) {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set;

    }

    /**
     * Wraps the entries in a single bar set on the right axis. The bar width of 30 is in x units,
     * where one label step is 100.
     */
    private BarData generateBarData(ArrayList<BarEntry> yVals, String title, String colorStr) {
        BarDataSet set1 = new BarDataSet(yVals, title);
        set1.setColor(Color.parseColor(colorStr));
        set1.setValueTextColor(Color.parseColor(colorStr));
        set1.setValueTextSize(14f);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData d = new BarData(set1);
        d.setBarWidth(30f);
        return d;
    }

    public void toClose(View view) {
        finish();
    }

    /**
     * Redraws from the current shared lists without filtering areas again, so only the two type
     * checkboxes change which lines appear.
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                // If both types end up unchecked, no set is added and the chart stays blank from
                // the clear above.
                if (lineData.getDataSets().size() > 0) {
                    combinedData.setData(lineData);
                    refreshChartData(combinedData);
                }
            }
        }
    };
}
