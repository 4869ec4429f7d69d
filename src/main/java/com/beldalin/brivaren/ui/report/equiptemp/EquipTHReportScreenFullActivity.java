/*
 * Draws the temperature and humidity history held in EquipTHReportActivity's static fields as a
 * full-screen line chart. Temperature lines and their baseline use the left Y axis; humidity lines
 * and their baseline use the right. onCreate runs initViews, which sets up the checkboxes and
 * builds a first data set, and then initChartDataLay, which styles the chart, rebuilds the data,
 * pads the X range and adds a marker. Each checkbox change rebuilds all lines from the same static
 * sources.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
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
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Describe：设备温湿度报表
 */
public class EquipTHReportScreenFullActivity extends BaseActivity {

    //AFinal  注解声明
    @ViewInject(click = "toClose",id = R.id.img_close)
    private ImageView cloaseImg;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;//温度湿度图表1
    /**
     * Controls whether temperature lines and the temperature baseline are drawn; initViews hides
     * it when the report has no temperature data.
     */
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    /**
     * Same role for humidity lines and the humidity baseline, hidden when the report has no
     * humidity data.
     */
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    @ViewInject(id = R.id.grd_area_lst)
    private GridView areaNamesGrd;//显示的集合


    //处理后的数据
    List<EquipTHBean> thLst= EquipTHReportActivity.thLst;

    /**
     * Labels for the X axis; the formatter in initChartDataLay picks one label per 100 units of X
     * value.
     */
    String[] xLable  = EquipTHReportActivity.xLable;
    ArrayList<String> titleLst = EquipTHReportActivity.titleLst;

    /**
     * Colour resource ids. Temperature series i uses colors[i] and humidity series i uses
     * colors[i+4], so the array needs at least four entries plus one per humidity title.
     */
    int[] colors = EquipTHReportActivity.colors;
    /**
     * Expected to hold one entry list per title in titleLeftLst or titleRightLst, at the same
     * index. Both are references taken from the report activity when this instance is constructed.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = EquipTHReportActivity.yLeftVals;
    ArrayList<ArrayList<Entry>> yrightVals = EquipTHReportActivity.yrightVals;


    /**
     * Shared by both checkboxes. Each change clears the chart and rebuilds every visible line from
     * scratch instead of adding or removing one set, so the result depends only on the current
     * state of both boxes.
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (areaTHChart != null) {
                areaTHChart.clear();
                CombinedData data = new CombinedData();
                LineData d = new LineData();

                //添加温度，基准线
                if(EquipTHReportActivity.hasWd && twdChk.isChecked()){
                    // Baselines are added before the series, so they are listed ahead of them.
                    d.addDataSet(generateLineData(EquipTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.black_text_dark),true));
                }

                if(EquipTHReportActivity.hasHd && hsdChk.isChecked()){
                    d.addDataSet(generateLineData(EquipTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.black_text_light),false));
                }

                //添加温度
                Log.i("msg",titleLst.size()+"-->"+yLeftVals.size()+"-->"+yrightVals.size());
                // Index i is used for titleLeftLst, yLeftVals and colors together. A title whose
                // series is empty is skipped, and an empty yLeftVals skips all of them.
                for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {

                    if(yLeftVals.size()>0){
                        if(yLeftVals.get(i).size()>0){
                            if(EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                                d.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                            }
                        }
                    }
                }

                //添加湿度
                for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {

                    // Same pattern for humidity, but colours start at index 4; for example, the
                    // second humidity title (i = 1) takes colors[5].
                    if(yrightVals.size()>0){
                        if(yrightVals.get(i).size()>0){
                            if(EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                                d.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i+4]), false));
                            }
                        }
                    }
                }


                // If both boxes end up unticked, no set is built and refresh is skipped, so the
                // chart stays cleared.
                if(d.getDataSets().size()>0) {
                    data.setData(d);
                    //数据展示
                    refreshChartData(data);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_th_fullsreen);

        // initViews must run first, because initChartDataLay reads the checkbox states that
        // initViews sets.
        initViews();
        //设置数据图表
        initChartDataLay();
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        // Each checkbox is ticked and shown only when its data group exists. Otherwise it is
        // hidden and unticked, so every builder skips that group.
        if(EquipTHReportActivity.hasWd){
            twdChk.setChecked(true);
            twdChk.setVisibility(View.VISIBLE);

        }else{
            twdChk.setChecked(false);
            twdChk.setVisibility(View.GONE);

        }

        if(EquipTHReportActivity.hasHd){
            hsdChk.setChecked(true);
            hsdChk.setVisibility(View.VISIBLE);
        }else{
            hsdChk.setChecked(false);
            hsdChk.setVisibility(View.GONE);
        }

        // Listeners are attached only after the setChecked calls above, so setting the initial
        // state does not trigger a rebuild.
        twdChk.setOnCheckedChangeListener(myChkChangeListener);
        hsdChk.setOnCheckedChangeListener(myChkChangeListener);

        // Builds chart data once here; initChartDataLay later builds and sets it again after
        // styling, replacing this set.
        if (areaTHChart != null) {
            areaTHChart.clear();
            CombinedData data = new CombinedData();
            LineData d = new LineData();

            //添加温度，基准线
            if(EquipTHReportActivity.hasWd && twdChk.isChecked()){
                // Here a baseline is added only when its list has points; the listener and
                // initChartDataLay add it without that size check.
                if(EquipTHReportActivity.tLine.size()>0)
                    d.addDataSet(generateLineData(EquipTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.black_text_dark),true));

            }

            //添加湿度，基准线
            if(EquipTHReportActivity.hasHd && hsdChk.isChecked()){
                if(EquipTHReportActivity.hLine.size()>0)
                    d.addDataSet(generateLineData(EquipTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.black_text_light),false));

            }
            //添加温度
            Log.i("msg",titleLst.size()+"==>"+yLeftVals.size()+"==>"+yrightVals.size());
            for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {

                if(yLeftVals.size()>0){
                    if(yLeftVals.get(i).size()>0){
                        if(EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                            d.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                        }
                    }
                }
            }


            //添加湿度
            for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {

                if(yrightVals.size()>0){
                    if(yrightVals.get(i).size()>0){
                        if(EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                            d.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i+4]), false));
                        }
                    }
                }
            }

            if(d.getDataSets().size()>0) {
                data.setData(d);
                //数据展示
                refreshChartData(data);
            }
        }
    }

    /**
     * 默认状态下，设置视图数据
     */
    public void  initChartDataLay(){
        // Chart description, clicks and double-tap zoom are turned off; the background is plain
        // white with no grid fill.
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);

        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        //绘制顺序设置，只绘制折线
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[] {
                CombinedChart.DrawOrder.LINE
        });

        //图示设置
        Legend l = areaTHChart.getLegend();
        // The legend wraps long rows and sits centred below the plot, outside it, since it can
        // hold one entry per series plus two baselines.
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //右轴
        YAxis rightAxis = areaTHChart.getAxisRight();
        // The right axis carries the humidity lines and draws no grid lines, so only the left
        // (temperature) axis draws a grid: 8 labels on the left against 6 on the right.
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        rightAxis.setLabelCount(6);


        //左轴
        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        leftAxis.setLabelCount(8);

        //X轴相关设置
        XAxis xAxis = areaTHChart.getXAxis();
        // Granularity 1 keeps labels on whole X values. The minimum of 0 set here is replaced
        // further down once the data range is known.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Maps an X value to a label by integer division: (int) value truncates first, so 250.7
        // becomes 250 and then index 2. An index at or past the end is clamped; for example, 1200
        // with 10 labels gives index 9.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //防止越界
                int temIndex = (int) value/100;
                if(temIndex >= xLable.length){
                    temIndex = xLable.length-1;
                }
                return xLable[temIndex];
            }
        });

        // Built again from the current checkbox state, so the X range and marker below match what
        // is drawn.
        CombinedData data = new CombinedData();
        LineData d = new LineData();

        //添加温度，基准线
        if(EquipTHReportActivity.hasWd && twdChk.isChecked()){
            d.addDataSet(generateLineData(EquipTHReportActivity.tLine,"温度基准线",getResources().getColor(R.color.black_text_dark),true));
        }

        //添加湿度，基准线
        if(EquipTHReportActivity.hasHd && hsdChk.isChecked()){
            d.addDataSet(generateLineData(EquipTHReportActivity.hLine,"湿度基准线",getResources().getColor(R.color.black_text_light),false));

        }

        //添加温度
        Log.i("msg",titleLst.size()+"-->"+yLeftVals.size()+"-->"+yrightVals.size());
        for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {

            if(yLeftVals.size()>0){
                if(yLeftVals.get(i).size()>0){
                    if(EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                        d.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                    }
                }
            }
        }

        //添加湿度
        for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {

            if(yrightVals.size()>0){
                if(yrightVals.get(i).size()>0){
                    if(EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                        d.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i+4]), false));
                    }
                }
            }
        }

        // Unlike in the listener, the data is set here even when no set was added.
        data.setData(d);

        // Pads the visible range by 15 units on each side. With points from 0 to 500, the axis
        // runs from -15 to 515, overriding the earlier minimum of 0.
        xAxis.setAxisMaximum(data.getXMax() + 15);//设置轴中的x坐标展示位最大值
        xAxis.setAxisMinimum(data.getXMin() - 15);//设置轴中的x坐标展示位最小值

        //添加标记的弹窗
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart); // For bounds control
        // The marker is given the X formatter, so its popup shows the same label as the axis.
        areaTHChart.setMarker(mv);

        //数据展示
        refreshChartData(data);
    }

    /**
     * 渲染图表数据
     * @param data
     */
    public void refreshChartData(CombinedData data) {
        // invalidate forces a redraw with the new data.
        areaTHChart.setData(data);
        areaTHChart.invalidate();
    }

    /**
     * 生成一条折线的图表参数
     * @param entries 数据集合
     * @param label  当前设置的lable的名称
     * @param color  当前设置的线条的颜色
     * @return 生成的线段对象
     */
    private LineDataSet generateLineData(ArrayList<Entry> entries,String label,String color,boolean isLeft) {

        /**
         * 添加线条
         */
        LineDataSet set1;
        set1 = new LineDataSet(entries, label);
        // This overload parses the colour string with Color.parseColor at each use, which throws
        // IllegalArgumentException for a string it cannot parse.
        set1.setColor(Color.parseColor(color));
        set1.setLineWidth(2f);
        set1.setCircleColor(Color.parseColor(color));
        set1.setCircleRadius(2f);
        set1.setFillColor(Color.parseColor(color));
        // Circles and value labels are switched off, so the circle radius and value text settings
        // only matter if those are turned on later.
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);
        set1.setValueTextSize(14f);
        set1.setValueTextColor(Color.parseColor(color));
        // isLeft picks the axis the line scales against: true for temperature and false for
        // humidity in every call here.
        if(isLeft){
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set1;
    }
    /**
     * 生成一条折线的图表参数
     * @param entries 数据集合
     * @param label  当前设置的lable的名称
     * @param color  当前设置的线条的颜色
     * @return 生成的线段对象
     */
    private LineDataSet generateLineData(ArrayList<Entry> entries,String label,int color,boolean isLeft) {

        /**
         * 添加线条
         */
        LineDataSet set1;
        set1 = new LineDataSet(entries, label);
        // This overload takes an already resolved colour int, as returned by
        // getResources().getColor, which every call in this file passes.
        set1.setColor(color);
        set1.setLineWidth(2f);
        set1.setCircleColor(color);
        set1.setCircleRadius(2f);
        set1.setFillColor(color);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);
        set1.setValueTextSize(14f);
        set1.setValueTextColor(color);
        if(isLeft){
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set1;
    }


    /**
     * 柱状图数据set
     *
     * @param color 颜色
     */
    private BarData generateBarData(ArrayList<BarEntry> entries, String label, int color) {
        // Wraps one bar set, bound to the right axis, in its own BarData; the bar width of 30 is
        // measured in X-axis units.
        BarDataSet d = new BarDataSet(entries, label);
        d.setColor(color);
        d.setValueTextColor(color);
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData cd = new BarData(d);
        cd.setBarWidth(30f);
        return cd;
    }
    /**
     * 柱状图数据set
     *
     * @param color 颜色
     */
    private BarData generateBarData(ArrayList<BarEntry> entries, String label, String color) {
        BarDataSet d = new BarDataSet(entries, label);
        // Same as the int overload, except that the colour is parsed from a string.
        d.setColor(Color.parseColor(color));
        d.setValueTextColor(Color.parseColor(color));
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData cd = new BarData(d);
        cd.setBarWidth(30f);
        return cd;

    }



    /**
     * 关闭屏幕
     * @param v 视图
     */
    public void toClose(View v){
        // finish closes this screen directly, without going through back handling.
        finish();
    }




}
