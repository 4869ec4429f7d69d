/*
 * Draws a full-screen line chart from series data read from static fields of
 * DriverOrderReportActivity rather than from the intent. onCreate inflates the layout and calls
 * initMpChartData, which styles the CombinedChart axes and turns each non-empty series into a
 * LineDataSet through generateLineData. Data, a marker and a redraw are applied only when at least
 * one series exists. The x-axis labels come from the same static xLable array, and the marker is
 * given that axis formatter so its text agrees with the axis.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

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

public class DriverOrderReportFullscreenActivity extends FinalActivity {
    @ViewInject(click = "toClose", id = R.id.back)
    private ImageView lay_close;
    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;// 面积折线图


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_chart_fullscreen);
        initMpChartData();
    }

    public void initMpChartData() {
        {
            Description description = areaTHChart.getDescription();
            description.setEnabled(false);
            areaTHChart.setClickable(false);
            areaTHChart.setDoubleTapToZoomEnabled(false);//双击缩放
            areaTHChart.setBackgroundColor(Color.WHITE);
            areaTHChart.setDrawGridBackground(false);
            areaTHChart.setDrawBarShadow(false);
            areaTHChart.setHighlightFullBarEnabled(false);
            // Only the LINE layer is drawn, which matches the fact that only LineData is put into
            // the CombinedData below.
            areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.LINE
            });

            //Y坐标轴
            YAxis leftAxis = areaTHChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
            // Forcing the count makes the axis show exactly 12 evenly spaced labels instead of
            // letting the library pick rounded steps.
            leftAxis.setLabelCount(12, true);
            leftAxis.setMinWidth(35f);

            YAxis rightAxis = areaTHChart.getAxisRight();
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(false);

            //X坐标轴
            XAxis xAxis = areaTHChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setCenterAxisLabels(false);
            // This minimum is replaced further down by the data-based range whenever a series is
            // present.
            xAxis.setAxisMinimum(0);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(6, true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Each label covers 100 x units. The float is cast to int first and then
                    // integer-divided, so 250 gives index 2 and -15 gives 0. Indices past the end
                    // are clamped to the last label.
                    int position = (int) value / 100;
                    if (position >= DriverOrderReportActivity.xLable.length)
                        position = DriverOrderReportActivity.xLable.length - 1;
                    return DriverOrderReportActivity.xLable[position];
                }
            });

            //折线图
            CombinedData combinedData = new CombinedData();
            LineData lineData = new LineData();
            // titleLst, yLeftVals and colorLst are parallel lists indexed by series. A series with
            // an empty entry list is skipped, so it adds no line and no legend item.
            for (int i = 0; i < DriverOrderReportActivity.titleLst.size(); i++) {
                if (DriverOrderReportActivity.yLeftVals.get(i).size() > 0)
                    lineData.addDataSet(generateLineData(
                            DriverOrderReportActivity.yLeftVals.get(i),
                            DriverOrderReportActivity.titleLst.get(i),
                            DriverOrderReportActivity.colorLst.get(i),
                            true));
            }
            combinedData.setData(lineData);

            if (lineData.getDataSetCount() > 0) {
                // Padding of 15 units on each side keeps the first and last points off the axis
                // edges; data from 0 to 500 gives a range of -15 to 515.
                xAxis.setAxisMaximum(combinedData.getXMax() + 15);
                xAxis.setAxisMinimum(combinedData.getXMin() - 15);
                areaTHChart.setData(combinedData);
                //区域提示
                DriverOrderTempchartXYMarkerView mv = new DriverOrderTempchartXYMarkerView(DriverOrderReportFullscreenActivity.this, xAxis.getValueFormatter());
                mv.setChartView(areaTHChart); // For bounds control
                areaTHChart.setMarker(mv); // Set the marker to the chart
                areaTHChart.invalidate();
            }
        }
    }

    /**
     * Builds a linear line set in the given color with no circles and no value labels. The color
     * must be a string Color.parseColor accepts, or it throws IllegalArgumentException. isLeft
     * chooses width 2 on the left axis, and otherwise width 30 on the right axis; the only caller
     * here passes true.
     */
    private LineDataSet generateLineData(ArrayList<Entry> value, String label, String color, boolean isLeft) {
        LineDataSet set = new LineDataSet(value, label);

        set.setColor(Color.parseColor(color));
        set.setLineWidth(isLeft ? 2f : 30f);
        set.setCircleColor(Color.parseColor(color));
        set.setCircleRadius(2f);
        set.setFillColor(Color.parseColor(color));
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        // The text size and color take effect only when values are drawn, which
        // setDrawValues(false) has turned off.
        set.setValueTextSize(14f);
        set.setValueTextColor(Color.parseColor(color));

        if (isLeft)
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * Bound by name through the click attribute of the ViewInject annotation on lay_close.
     */
    @SuppressWarnings("unused")
    public void toClose(View v) {
        finish();
    }
}
