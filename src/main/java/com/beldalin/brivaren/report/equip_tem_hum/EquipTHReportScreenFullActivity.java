/*
 * Draws a full-screen combined chart of temperature and humidity lines from statics held by
 * `EquipTHReportActivity`. Temperature series (the `tLine` baseline plus one `yLeftVals` list per
 * `titleLeftLst` name) use the left Y axis. Humidity series (`hLine` plus one `yrightVals` list
 * per `titleRightLst` name) use the right Y axis. Two checkboxes, shown only when `hasWd` or
 * `hasHd` is set, switch each group on or off, and any change rebuilds the whole line data from
 * scratch. `onCreate` must call `initViews` before `initChartDataLay`, because the latter reads
 * the checkbox states that `initViews` sets.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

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
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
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

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设备温湿度报告 全屏展示页面
 * 使用Mpandroid框架显示数据
 */

public class EquipTHReportScreenFullActivity extends FinalActivity {

    /**
     * Single CombinedChart used for every series on this screen. It is cleared and given new data
     * on each rebuild.
     */
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;

    @ViewInject(id = R.id.grd_area_lst)
    private GridView areaNamesGrd;
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;

    @ViewInject(click = "toClose", id = R.id.img_close)
    private ImageView cloaseImg;


    /**
     * 图表x轴的lable
     */
    String[] xLable = EquipTHReportActivity.xLable;
    /**
     * Shared reference to the report's title list. Here it is used only in log output; series
     * names come from `titleLeftLst` and `titleRightLst`.
     */
    ArrayList<String> titleLst = EquipTHReportActivity.titleLst;

    /*要展示的温湿度数据*/
    List<EquipTHBean> thLst = EquipTHReportActivity.thLst;


    /*叠加层颜色*/
    int colors[] = EquipTHReportActivity.colors;

    /**
     * 图表的曲线数据
     */
    ArrayList<ArrayList<Entry>> yLeftVals = EquipTHReportActivity.yLeftVals;
    /**
     * Per-series entry lists for the right (humidity) axis. Index i matches
     * `titleRightLst.get(i)`.
     */
    ArrayList<ArrayList<Entry>> yrightVals = EquipTHReportActivity.yrightVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_th_fullsreen);
        ActivityManager.getScreenManager().pushActivity(EquipTHReportScreenFullActivity.this);

        initViews();
        initChartDataLay();
    }

    public void initViews() {
        // Checkbox states are set before the listener is attached below, so these `setChecked`
        // calls do not trigger a chart rebuild.
        if (EquipTHReportActivity.hasWd) {
            twdChk.setChecked(true);
            twdChk.setVisibility(View.VISIBLE);
        } else {
            twdChk.setChecked(false);
            twdChk.setVisibility(View.GONE);
        }
        if (EquipTHReportActivity.hasHd) {
            hsdChk.setChecked(true);
            hsdChk.setVisibility(View.VISIBLE);
        } else {
            hsdChk.setChecked(false);
            hsdChk.setVisibility(View.GONE);
        }

        twdChk.setOnCheckedChangeListener(myChkChangeListener);
        hsdChk.setOnCheckedChangeListener(myChkChangeListener);

        // Builds a first data set from the current checkbox states. `initChartDataLay` runs right
        // after and replaces it.
        if (areaTHChart != null) {
            areaTHChart.clear();
            CombinedData data = new CombinedData();

            LineData lineData = new LineData();
            if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                // In this method a baseline is added only when it has points. `initChartDataLay`
                // and the checkbox listener add it without that size check.
                if (EquipTHReportActivity.tLine.size() > 0) {
                    lineData.addDataSet(generateLineData(EquipTHReportActivity.tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
                }
            }
            if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                if (EquipTHReportActivity.hLine.size() > 0) {
                    lineData.addDataSet(generateLineData(EquipTHReportActivity.hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
                }
            }
            Log.i("msg", titleLst.size() + "==>" + yLeftVals.size() + "==>" + yrightVals.size());
            // Index i reads both `yLeftVals` and `titleLeftLst`, so a non-empty `yLeftVals` needs
            // at least as many lists as there are left titles. Temperature series take `colors[i]`
            // as a colour resource id.
            for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {
                if (yLeftVals.size() > 0) {
                    if (yLeftVals.get(i).size() > 0) {
                        if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                            lineData.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                        }
                    }
                }
            }
            // Humidity series take colours from index 4 onward. For example, the second humidity
            // series (i = 1) uses `colors[5]`, which keeps them apart from the temperature
            // colours.
            for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {
                if (yrightVals.size() > 0) {
                    if (yrightVals.get(i).size() > 0) {
                        if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                            lineData.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i + 4]), false));
                        }
                    }
                }
            }
            // Data is set only when at least one series was added. Otherwise the chart stays in
            // its cleared state.
            if (lineData.getDataSets().size() > 0) {
                data.setData(lineData);
                refreshChartData(data);
            }
        }
    }

    public void initChartDataLay() {
        // Descriptions, clicks and double-tap zoom are turned off. Only the marker view set later
        // reacts to touches.
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);

        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);

        // Only the LINE layer is listed, and every series built in this class is a `LineDataSet`.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        });

        // The legend sits centred below the plot and wraps onto extra rows when many series are
        // shown.
        Legend l = areaTHChart.getLegend();
        //设置图例是否数据自动换行
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // y右轴
        YAxis rightAxis = areaTHChart.getAxisRight();
        //是否画网格线
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        //设置轴标签个数
        rightAxis.setLabelCount(6);

        // y左轴
        YAxis leftAxis = areaTHChart.getAxisLeft();
        //是否画网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        //设置轴标签个数
        leftAxis.setLabelCount(8);


        //X轴设置显示位置在底部
        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum is overwritten a few lines below once the data range is known.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Each label covers 100 x units: the value is truncated to an int, then divided.
                // For example, value 250 gives index 2 and label `xLable[2]`. Values past the last
                // label clamp to the final entry, so `xLable` must not be empty.
                int index = (int) value / 100;
                if (index >= xLable.length) {
                    index = xLable.length - 1;
                }
                return xLable[index];
            }


        });

        CombinedData data = new CombinedData();
        // 叠加线
        LineData lineData = new LineData();
        // Baselines are added here without a size check, unlike in `initViews`.
        if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
            lineData.addDataSet(generateLineData(EquipTHReportActivity.tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
        }
        if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
            lineData.addDataSet(generateLineData(EquipTHReportActivity.hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
        }
        Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
        for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {
            if (yLeftVals.size() > 0) {
                if (yLeftVals.get(i).size() > 0) {
                    if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                    }
                }
            }
        }

        for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {
            if (yrightVals.size() > 0) {
                if (yrightVals.get(i).size() > 0) {
                    if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                        lineData.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i + 4]), false));
                    }
                }
            }
        }


        data.setData(lineData);
        // Pads the x range by 15 units on each side, which is 0.15 of one label step. The first
        // and last points then sit inside the plot edges.
        xAxis.setAxisMaximum(data.getXMax() + 15f);//加大右侧留白
        xAxis.setAxisMinimum(data.getXMin() - 15f);//加大左侧留白


        // The marker uses the same formatter as the X axis, so popup x text matches the axis
        // labels.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart);
        areaTHChart.setMarker(mv);

        refreshChartData(data);
    }

    /**
     * 每次更新变更图表数据
     */
    public void refreshChartData(CombinedData data) {
        // `setData` replaces whatever the chart held, and `invalidate` forces a redraw with the
        // new data.
        areaTHChart.setData(data);
        areaTHChart.invalidate();
    }


    /**
     * 折线曲线数据
     */
    private LineDataSet generateLineData(ArrayList<Entry> entires, String title, String color, boolean isLeft) {
        // Same as the int overload, except the colour is parsed from a string with
        // `Color.parseColor` for every property that uses it.
        LineDataSet d = new LineDataSet(entires, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(2.0f);
        //连接点
        d.setCircleColor(Color.parseColor(color));//设置连接点颜色
        d.setCircleRadius(2);//设定连接点的大小
        d.setFillColor(Color.parseColor(color));
        //是否画圆点
        d.setDrawCircles(false);
        //设置折线样式 CUBIC_BEZIER 圆弧 LINEAR 正常折线
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(Color.parseColor(color));

        // `isLeft` chooses the Y axis: true for temperature (left), false for humidity (right).
        // Each axis then scales to its own series.
        if (isLeft) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * 折线曲线数据
     */
    private LineDataSet generateLineData(ArrayList<Entry> entires, String title, int color, boolean isLeft) {
        // Overload used by every call in this class. The colour is an already resolved ARGB int
        // from `getResources().getColor`.
        LineDataSet d = new LineDataSet(entires, title);
        d.setColor(color);
        d.setLineWidth(2.0f);
        //连接点
        d.setCircleColor(color);//设置连接点颜色
        d.setCircleRadius(2);//设定连接点的大小
        d.setFillColor(color);
        //是否画圆点
        d.setDrawCircles(false);
        //设置折线样式 CUBIC_BEZIER 圆弧 LINEAR 正常折线
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(color);

        if (isLeft) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * 获取每个区域的柱状图
     */
    private BarData generateBarData(ArrayList<BarEntry> entries, String label, int color) {
        // Wraps the entries in a single bar set on the right axis. The bar width of 30 is in
        // x-axis units.
        BarDataSet d = new BarDataSet(entries, label);
        d.setColor(color);
        d.setValueTextColor(color);
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData bd = new BarData(d);
        bd.setBarWidth(30f);
        return bd;
    }

    /**
     * 获取每个区域的柱状图
     */
    private BarData generateBarData(ArrayList<BarEntry> entries, String label, String color) {
        // String-colour variant of the bar helper. The colour is parsed with `Color.parseColor`
        // for both bars and value text.
        BarDataSet d = new BarDataSet(entries, label);
        d.setColor(Color.parseColor(color));
        d.setValueTextColor(Color.parseColor(color));
        d.setValueTextSize(14f);
        d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData bd = new BarData(d);
        bd.setBarWidth(30f);
        return bd;
    }


    /**
     * Ignores which box changed and rebuilds all series from both checkbox states. The chart is
     * cleared first, so unchecking both boxes leaves it empty.
     */
    private CompoundButton.OnCheckedChangeListener myChkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (areaTHChart != null) {
                areaTHChart.clear();
                CombinedData data = new CombinedData();
                LineData lineData = new LineData();
                if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                    lineData.addDataSet(generateLineData(EquipTHReportActivity.tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
                }
                if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                    lineData.addDataSet(generateLineData(EquipTHReportActivity.hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
                }
                Log.i("msg", titleLst.size() + "-->" + yLeftVals.size() + "-->" + yrightVals.size());
                for (int i = 0; i < EquipTHReportActivity.titleLeftLst.size(); i++) {
                    if (yLeftVals.size() > 0) {
                        if (yLeftVals.get(i).size() > 0) {
                            if (EquipTHReportActivity.hasWd && twdChk.isChecked()) {
                                lineData.addDataSet(generateLineData(yLeftVals.get(i), EquipTHReportActivity.titleLeftLst.get(i), getResources().getColor(colors[i]), true));
                            }
                        }
                    }
                }
                for (int i = 0; i < EquipTHReportActivity.titleRightLst.size(); i++) {
                    if (yrightVals.size() > 0) {
                        if (yrightVals.get(i).size() > 0) {
                            if (EquipTHReportActivity.hasHd && hsdChk.isChecked()) {
                                lineData.addDataSet(generateLineData(yrightVals.get(i), EquipTHReportActivity.titleRightLst.get(i), getResources().getColor(colors[i + 4]), false));
                            }
                        }
                    }
                }
                // With no series left, nothing is set and the chart keeps the empty state from
                // `clear()`.
                if (lineData.getDataSets().size() > 0) {
                    data.setData(lineData);
                    refreshChartData(data);
                }
            }

        }
    };

    /**
     * Bound by name from the `click = "toClose"` annotation on `img_close`. It ends only this
     * screen.
     */
    public void toClose(View v) {
        this.finish();
    }

}
