/*
 * Shows a full-screen combined line chart of temperature and humidity readings for several areas,
 * taking its data from static fields of WarehouseTHReportActivity. onCreate builds the views and
 * then draws the first chart from those shared lists as they already stand. Two checkboxes turn
 * the temperature and humidity series on or off, and an area grid lets the user pick which areas
 * to plot. Every change clears the chart and rebuilds its LineData from the shared title and value
 * lists, with temperature on the left Y axis and humidity on the right one.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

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
import com.beldalin.brivaren.data.model.AreaTH;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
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
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 多区域温湿度报表，全屏显示
 */
public class WarehouseTHReportScreenFullActivity extends MyBaseActivity {

    /**
     * Temperature toggle; it is shown and checked only when the report has temperature data.
     */
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    /**
     * Humidity toggle; it is shown and checked only when the report has humidity data.
     */
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    @ViewInject(id = R.id.grd_area_lst)
    private GridView areaNamesGrd;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;
    @ViewInject(id = R.id.img_close, click = "toClose")
    private ImageView cloaseImg;//关闭按钮

    /**
     * These initializers copy references, not contents, so the area-click callback clears and
     * refills the same list objects that WarehouseTHReportActivity holds.
     */
    List<AreaTHBean> athbLst = WarehouseTHReportActivity.athbLst;
    List<AreasNameBean> areaNamesLst;

    String[] xLable = WarehouseTHReportActivity.xLable;//时间数据
    /**
     * Holds one title per plotted area; index i here matches index i in yLeftVals and yrightVals.
     */
    ArrayList<String> titleLst = WarehouseTHReportActivity.titleLst;//选中线的数据
    /**
     * Temperature series use colors[i]; humidity series use colors[i+4], so area 1 gets colors[1]
     * and colors[5].
     */
    int[] colors = WarehouseTHReportActivity.colors;

    /**
     * Holds one temperature series per selected area, with x values at sample index times 100.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = WarehouseTHReportActivity.yLeftVals;//左侧y轴数据
    ArrayList<ArrayList<Entry>> yrightVals = WarehouseTHReportActivity.yrightVals;//右侧y轴数据

    DialogAreaItemAdapter areaItemAdapter;

    /**
     * initViews and initChartDataLay use the layout's views, so they run after setContentView; the
     * chart setup also needs the checkbox states that initViews sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouseth_fullsreen);
        ActivityManager.getScreenManager().pushActivity(this);
        initViews();
        initChartDataLay();
    }

    /**
     * Sets up the toggles and fills the area grid with every area of athbLst, each one checked at
     * the start.
     */
    public void initViews(){
        if (WarehouseTHReportActivity.hasWd){
            twdChk.setChecked(true);
            twdChk.setVisibility(View.VISIBLE);
        }else {
            twdChk.setChecked(false);
            twdChk.setVisibility(View.GONE);
        }

        if (WarehouseTHReportActivity.hasHd){
            hsdChk.setChecked(true);
            hsdChk.setVisibility(View.VISIBLE);
        }else {
            hsdChk.setChecked(false);
            hsdChk.setVisibility(View.GONE);
        }
        // Listeners are attached after setChecked, so setting the first states does not trigger a
        // redraw.
        twdChk.setOnCheckedChangeListener(myChkChangeListener);
        hsdChk.setOnCheckedChangeListener(myChkChangeListener);

        // Each grid item keeps the area's sn as its id, which the click callback uses to find the
        // matching AreaTHBean again.
        areaNamesLst = new ArrayList<AreasNameBean>();
        for (int i=0;i<athbLst.size();i++){
            AreasNameBean an = new AreasNameBean();
            an.setChecked(true);
            an.setAreaName(athbLst.get(i).getAreaName());
            an.setAreaId(athbLst.get(i).getSn());
            an.setColor(athbLst.get(i).getAreaColor());
            areaNamesLst.add(an);
        }
        areaItemAdapter = new DialogAreaItemAdapter(this,areaNamesLst);
        areaItemAdapter.setType(1);
        // Runs when an area checkbox in the grid is clicked and rebuilds the shared lists from the
        // checked areas.
        areaItemAdapter.setChkClickCallBack(new DialogAreaItemAdapter.ChkClickCallBack() {
            @Override
            public void doChkClick() {
                if (areaTHChart!=null){
                    //选择区域
                    areaTHChart.clear();
                    // The shared lists are cleared in place, so the toggle listener later redraws
                    // only the areas picked here.
                    titleLst.clear();
                    yLeftVals.clear();
                    yrightVals.clear();
                    // Records each picked area's position in athbLst, so its colour stays the same
                    // whether or not other areas are plotted.
                    ArrayList<Integer> areaIdxLst = new ArrayList<Integer>();
                    for (int i=0;i<areaItemAdapter.getCount();i++){
                        AreasNameBean anb = areaItemAdapter.getAreaNamesLst().get(i);
                        // Only a checked item whose id equals an area's sn matches; the break
                        // stops after the first match, so an area is added at most once per grid
                        // item.
                        for (int j=0;j<athbLst.size();j++){
                            if (anb.getAreaId().equals(athbLst.get(j).getSn())
                                    &&anb.isChecked()){
                                //此区域被选中
                                titleLst.add(athbLst.get(j).getAreaName());
                                areaIdxLst.add(j);
                                List<AreaTH> athLst = athbLst.get(j).getAreaTHLst();
                                ArrayList<Entry> wd = new ArrayList<Entry>();
                                ArrayList<Entry> hs = new ArrayList<Entry>();
                                for (int k=0;k<athLst.size();k++){
                                    // A temperature of -999 or a humidity of -1 adds no point, so
                                    // the line skips that sample while the other samples keep
                                    // their x positions.
                                    if (Float.valueOf(athLst.get(k).getT())!=-999){
                                        wd.add(new Entry(k*100,Float.valueOf(athLst.get(k).getT())));
                                    }
                                    if (Float.valueOf(athLst.get(k).getH())!=-1){
                                        hs.add(new Entry(k*100,Float.valueOf(athLst.get(k).getH())));
                                    }
                                }
                                yLeftVals.add(wd);
                                yrightVals.add(hs);
                                break;
                            }
                        }
                    }
                    //刷新图表
                    CombinedData data = new CombinedData();
                    LineData lineData = new LineData();
                    if (WarehouseTHReportActivity.hasWd&&twdChk.isChecked()){
                        lineData.addDataSet(generateLineData(WarehouseTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.tx_black_444444),true));
                    }
                    if (WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
                        lineData.addDataSet(generateLineData(WarehouseTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.tx_grey_888888),false));
                    }
                    // Baselines are added first, then each area's temperature and humidity series,
                    // but only when that series has at least one point and its toggle is on.
                    for (int l=0;l<titleLst.size();l++){
                        if (yLeftVals.get(l).size()>0&&WarehouseTHReportActivity.hasWd&&twdChk.isChecked()) {
                            lineData.addDataSet(generateLineData(yLeftVals.get(l),
                                    titleLst.get(l) + "温度", getResources().getColor(colors[areaIdxLst.get(l)]), true));
                        }
                        if (yrightVals.get(l).size()>0&&WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
                            lineData.addDataSet(generateLineData(yrightVals.get(l),
                                    titleLst.get(l)+"湿度",getResources().getColor(colors[areaIdxLst.get(l)+4]),false));
                        }
                    }
                    data.setData(lineData);
                    // When no series is left, the chart is not refreshed and stays empty after the
                    // earlier clear().
                    if (lineData.getDataSets().size()>0){
                        data.setData(lineData);
                        refreshChartData(data);
                    }
                }
            }
        });
        areaNamesGrd.setAdapter(areaItemAdapter);
    }

    /**
     * Sets up the chart, legend, axes and marker once, then draws the first data from the shared
     * lists.
     */
    public void initChartDataLay() {
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);//是否可以双击缩放
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);//设置表格背景为不绘制
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);//是否允许高亮

        //绘制顺序
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });
        //底部说明
        Legend l = areaTHChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        //右侧Y轴
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setLabelCount(6);
        //左侧Y轴
        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(8);
        //底部X轴
        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);//X轴最小值为0
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        //为X轴标题赋值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values are sample index times 100, so dividing by 100 gives back the label
                // index, for example 300 / 100 = 3 gives xLable[3].
                int index = ((int) value)/100;
                // An index past the end is clamped to the last label; the -15 padding below still
                // maps to index 0, because integer division of -15 by 100 is 0.
                if (index>=xLable.length){
                    index = xLable.length-1;
                }
                return xLable[index];
            }
        });

        CombinedData data = new CombinedData();
        LineData lineData = new LineData();
        if (WarehouseTHReportActivity.hasWd&&twdChk.isChecked()){
            lineData.addDataSet(generateLineData(WarehouseTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.tx_black_444444),true));
        }
        if (WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
            lineData.addDataSet(generateLineData(WarehouseTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.tx_grey_888888),false));
        }
        Log.i("msg",titleLst.size()+"-->"+yLeftVals.size()+"-->"+yrightVals.size());
        // Here colours are chosen by list position i, because the shared lists hold areas in the
        // order that WarehouseTHReportActivity filled them.
        for (int i=0;i<titleLst.size();i++){
            if (yLeftVals.get(i).size()>0&&WarehouseTHReportActivity.hasWd&&twdChk.isChecked()) {
                lineData.addDataSet(generateLineData(yLeftVals.get(i),
                        titleLst.get(i) + "温度", getResources().getColor(colors[i]), true));
            }
            if (yrightVals.get(i).size()>0&&WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
                lineData.addDataSet(generateLineData(yrightVals.get(i),
                        titleLst.get(i)+"湿度",getResources().getColor(colors[i+4]),false));
            }
        }
        data.setData(lineData);
        // Pads the X range by 15 units on each side; for 5 samples with x from 0 to 400, the axis
        // runs from -15 to 415.
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);


        //为点击点的时候，设置提示标签
        XYMarkerView mv = new XYMarkerView(WarehouseTHReportScreenFullActivity.this, xAxis.getValueFormatter());
        // Binds the marker to the chart so it can keep itself inside the chart's bounds.
        mv.setChartView(areaTHChart); // For bounds control
        areaTHChart.setMarker(mv); // Set the marker to the chart
        refreshChartData(data);
    }

    /**
     * 刷新图表数据
     * @param data
     */
    public void refreshChartData (CombinedData data){
        // invalidate() forces a redraw, so the new data shows at once.
        areaTHChart.setData(data);
        areaTHChart.invalidate();
    }

    /**
     * Redraws the chart from the current shared lists when either toggle changes; the area
     * selection itself stays the same.
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (areaTHChart!=null){
                // Clears the old data first, so an empty result leaves a blank chart instead of
                // the previous lines.
                areaTHChart.clear();
                CombinedData data = new CombinedData();
                LineData lineData = new LineData();
                if (WarehouseTHReportActivity.hasWd&&twdChk.isChecked()){
                    lineData.addDataSet(generateLineData(WarehouseTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.tx_black_444444),true));
                }
                if (WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
                    lineData.addDataSet(generateLineData(WarehouseTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.tx_grey_888888),false));
                }
                Log.i("msg",titleLst.size()+"-->"+yLeftVals.size()+"-->"+yrightVals.size());
                for (int i=0;i<titleLst.size();i++){
                    // Adds each area's humidity series before its temperature series, so the order
                    // of entries differs from the other two builders.
                    if (yrightVals.get(i).size()>0&&WarehouseTHReportActivity.hasHd&&hsdChk.isChecked()){
                        lineData.addDataSet(generateLineData(yrightVals.get(i),
                                titleLst.get(i)+"湿度",getResources().getColor(colors[i+4]),false));
                    }
                    if (yLeftVals.get(i).size()>0&&WarehouseTHReportActivity.hasWd&&twdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yLeftVals.get(i),
                                titleLst.get(i) + "温度", getResources().getColor(colors[i]), true));
                    }
                }
                // Data is only set when at least one series remains, for example when both toggles
                // are off there is none.
                if (lineData.getDataSets().size()>0){
                    data.setData(lineData);
                    refreshChartData(data);
                }
            }
        }
    };

    /**
     * 折线内容布局填充
     * @param vals
     * @param title
     * @param color
     * @param isLeft
     * @return
     */
    private LineDataSet generateLineData(ArrayList<Entry> vals, String title, String color, boolean isLeft) {
        // Builds a two-pixel linear line with no point circles and no value labels, so the circle
        // and text settings below only matter if those are turned on again.
        LineDataSet d = new LineDataSet(vals, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(2f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);//设置线上的点是否编圆形绘制
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14);
        d.setValueTextColor(Color.parseColor(color));
        // isLeft is true for temperature, which is measured on the left axis; humidity goes on the
        // right axis.
        if (isLeft){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * Same as the String overload, but takes a colour int that is already resolved, such as the
     * ones read from resources in this class.
     */
    private LineDataSet generateLineData(ArrayList<Entry> vals, String title, int color, boolean isLeft) {
        LineDataSet d = new LineDataSet(vals, title);
        d.setColor(color);
        d.setLineWidth(2f);
        d.setCircleColor(color);
        d.setCircleRadius(2f);
        d.setFillColor(color);
        d.setDrawCircles(false);//设置线上的点是否编圆形绘制
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14);
        d.setValueTextColor(color);
        if (isLeft){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     *
     * 柱状图内容布局填充
     * @param vals
     * @param title
     * @param color
     * @return
     */
    private BarData generateBarData(ArrayList<BarEntry> vals, String title, int color) {
        // Wraps a single right-axis bar set in BarData, with a bar width of 30 X units, which is
        // less than the 100-unit spacing between samples.
        BarDataSet set = new BarDataSet(vals, title);
        set.setColor(color);
        set.setValueTextColor(color);
        set.setValueTextSize(14);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData bData = new BarData(set);
        bData.setBarWidth(30f);
        return bData;
    }

    /**
     * Parses the colour string with Color.parseColor, which throws IllegalArgumentException for a
     * string it does not recognise.
     */
    private BarData generateBarData(ArrayList<BarEntry> vals, String title, String color) {
        BarDataSet set = new BarDataSet(vals, title);
        set.setColor(Color.parseColor(color));
        set.setValueTextColor(Color.parseColor(color));
        set.setValueTextSize(14);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData bData = new BarData(set);
        bData.setBarWidth(30f);
        return bData;
    }

    /**
     * Named as the close image's click handler in its injection annotation; it only finishes this
     * screen.
     */
    public void toClose(View v){
        finish();
    }
}
