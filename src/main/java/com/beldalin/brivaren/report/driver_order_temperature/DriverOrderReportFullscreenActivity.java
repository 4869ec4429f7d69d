/*
 * Shows a full-screen line chart built from DriverOrderReportActivity's static fields xLable,
 * titleLst, yLeftVals and colorLst, so that screen must fill them before this one starts. onCreate
 * sets the layout and then calls initMpChartData. initMpChartData styles the chart and its axes,
 * adds one LineDataSet per non-empty series through generateLineData, pads the x range and
 * attaches a marker. The back image only finishes the activity.
 */
package com.beldalin.brivaren.report.driver_order_temperature;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.markerview.DriverOrderTempchartXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 装车单温度折线图全屏显示
 */
public class DriverOrderReportFullscreenActivity extends FinalActivity {

    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;// 温度湿度折线图
    @ViewInject(id = R.id.back, click = "toClose")
    private ImageView lay_close;// 关闭界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FinalActivity binds the @ViewInject fields when the layout is set, so this has to come
        // before initMpChartData touches areaTHChart.
        setContentView(R.layout.activity_driver_order_chart_fullscreen);

        initMpChartData();
    }

    public void initMpChartData() {
        Description des = areaTHChart.getDescription();
        des.setEnabled(false);// 整个区域都隐藏
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);// 取消双击缩放
        areaTHChart.setBackgroundColor(Color.WHITE);// 设置背景
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        // With only LINE in the draw order, the combined chart renders just its line data.
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});// 只绘制折线图

        YAxis leftAxis = areaTHChart.getAxisLeft();

        leftAxis.setDrawGridLines(false);
        // Y方向上的y轴线颜色
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        // Passing true forces exactly 12 evenly spaced labels from the axis minimum to its
        // maximum, instead of rounded steps.
        leftAxis.setLabelCount(12, true);
        leftAxis.setMinWidth(35f);
        // 隐藏右边的y轴坐标
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);

        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);// 最小间隔为1
        xAxis.setLabelCount(6, true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast happens before the division, so 250 gives index 2, and -15 (inside the
                // left padding) gives 0 because integer division truncates toward zero.
                int dotNum = (int) value / 100;// 每100个点对应一个标签
                // Values past the last bucket reuse the last label. With 5 labels, 730 gives 7,
                // which is clamped to 4.
                if (dotNum >= DriverOrderReportActivity.xLable.length) {
                    dotNum = DriverOrderReportActivity.xLable.length - 1;
                }
                return DriverOrderReportActivity.xLable[dotNum];
            }
        });

        CombinedData data = new CombinedData();
        LineData lineData = new LineData();
        for (int i = 0; i < DriverOrderReportActivity.titleLst.size(); i++) {
            // titleLst, yLeftVals and colorLst are read with the same index, so the last two must
            // be at least as long as titleLst. Series without points are skipped.
            if (DriverOrderReportActivity.yLeftVals.get(i).size() > 0) {
                lineData.addDataSet(generateLineData(DriverOrderReportActivity.yLeftVals.get(i), DriverOrderReportActivity.titleLst.get(i), DriverOrderReportActivity.colorLst.get(i), true));
            }
        }
        data.setData(lineData);
        // If every series is empty, the chart gets no data and no marker.
        if (lineData.getDataSetCount() > 0) {
            // Adds 15 units on each side so the first and last points are off the edges. This
            // replaces the minimum of 0 set above.
            xAxis.setAxisMaximum(data.getXMax() + 15f);
            xAxis.setAxisMinimum(data.getXMin() - 15f);
            areaTHChart.setData(data);

            // 设置滑动标记视图
            DriverOrderTempchartXYMarkerView mv = new DriverOrderTempchartXYMarkerView(this, xAxis.getValueFormatter());
            mv.setChartView(areaTHChart); // For bounds control
            areaTHChart.setMarker(mv); // Set the marker to the chart
            areaTHChart.invalidate();
        }
    }

    private LineDataSet generateLineData(ArrayList<Entry> rawLineDatas, String lable, String clor,
                                         boolean isLeftLine) {
        // Every call in this class passes isLeftLine as true, so lines are 2 wide and tied to the
        // left axis.
        LineDataSet lineSet = new LineDataSet(rawLineDatas, lable);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // colorLst entries must be color strings such as "#RRGGBB".
        lineSet.setColor(Color.parseColor(clor));// 设置折线的颜色
        lineSet.setLineWidth(isLeftLine ? 2f : 30);// 设置折线宽度
        lineSet.setCircleColor(Color.parseColor(clor));// 折线点的颜色
        lineSet.setCircleRadius(2f);// 圆点半径
        lineSet.setFillColor(Color.parseColor(clor));
        lineSet.setDrawCircles(false);// 取消折线节点
        lineSet.setMode(LineDataSet.Mode.LINEAR);
        lineSet.setDrawValues(false);// 不显示节点的值
        lineSet.setValueTextSize(14f);// 值的字体大小
        lineSet.setValueTextColor(Color.parseColor(clor));// 值的字体颜色
        if (isLeftLine) {
            lineSet.setAxisDependency(YAxis.AxisDependency.LEFT);// 设置折线依赖左侧y轴
        } else {
            lineSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return lineSet;
    }

    public void toClose(View v) {
        finish();
    }
}
