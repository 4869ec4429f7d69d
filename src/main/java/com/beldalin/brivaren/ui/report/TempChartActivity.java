/*
 * Shows a read-only combined line chart built entirely from static lists held by
 * TempDetailActivity, which must be filled before initMpChartData runs. onCreate sets the layout,
 * then initMpChartData styles the axes and adds a thin left-axis line for each non-empty series.
 * It also adds thick right-axis bands for status-1 entries, then installs a marker and a label
 * list. generateLineData styles every dataset, and onPause and onResume pair the analytics page
 * tracking.
 */
package com.beldalin.brivaren.ui.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.ChartLableAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.widget.markerview.TempchartXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class TempChartActivity extends BaseActivity {

    @ViewInject(click = "toClose",id = R.id.back)
    private ImageView lay_close;

    @ViewInject(id = R.id.chart_temperature_area)
    private CombinedChart areaTHChart;

    @ViewInject(id = R.id.flay_chart_lable)
    private TagFlowLayout chartLableFlay;

    /**
     * The back key goes to onBackPressed and returns false without calling super; every other key
     * falls through to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (KeyEvent.KEYCODE_BACK == keyCode) {//按下的如果是BACK
                    onBackPressed();
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_achart_engine);
        // Must follow setContentView, since it works on the annotated chart and flow-layout fields
        // of this layout.
        initMpChartData();
    }

    public void  toClose(View view){
        finish();
    }


    /**
     * Series go into a CombinedData first, so its XMin and XMax can size the x-axis before the
     * data reaches the chart.
     */
    public void initMpChartData(){
        areaTHChart.getDescription().setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);
        //显示顺序
        areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[] {CombinedChart.DrawOrder.LINE});
        areaTHChart.getLegend().setEnabled(false);

        // The right axis is fixed to 0..10 with hidden labels, so band entries at y = 0 sit on its
        // bottom edge whatever the left-axis range is.
        YAxis rightAxis = areaTHChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        //设置Y轴最多显示
        rightAxis.setLabelCount(12, true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(10f);
        rightAxis.setDrawLabels(false);

        YAxis leftAxis = areaTHChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
        leftAxis.setLabelCount(12, true);

        XAxis xAxis = areaTHChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        // Replaced later in this method once the data extent is known.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        //设置X轴最多显示
        xAxis.setLabelCount(6, true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // X values are indexes times 100, so dividing by 100 gives the xLable index. The cast
        // comes before the division: 350 gives 3, and a padded edge value of -15 truncates to 0.
        // An index past the end is clamped to the last label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int v = (int)value/100;
                if(v>=TempDetailActivity.xLable.length){
                    v=TempDetailActivity.xLable.length-1;
                }
                return TempDetailActivity.xLable[v];
            }
        });

        CombinedData combinedData = new CombinedData();
        LineData leftYData = new LineData();
        // titleLst, yLeftVals and colorLst are read with the same index, so they must be aligned;
        // an empty series gets no line.
        for(int i=0;i<TempDetailActivity.titleLst.size();i++){
            if(TempDetailActivity.yLeftVals.get(i).size()>0){
                LineDataSet dataSet = generateLineData(TempDetailActivity.yLeftVals.get(i),TempDetailActivity.titleLst.get(i),TempDetailActivity.colorLst.get(i),true);
                leftYData.addDataSet(dataSet);
            }
        }
        ArrayList<Entry> temperatureValues = new ArrayList<>();
        if(TempDetailActivity.mcChartLst.size()>0){
            for(int i=0;i<TempDetailActivity.mcChartLst.size();i++){
                if(TempDetailActivity.mcChartLst.get(i).getMcSts()==1){//开门关门
                    // Recreated for each matching entry, so each gets its own dataset.
                    temperatureValues = new ArrayList<>();
                    int size = TempDetailActivity.mcChartLst.get(i).getPostionLst().size();
                    for(int j=0;j<size;j++){
                        int m = TempDetailActivity.mcChartLst.get(i).getPostionLst().get(j);
                        // Position m becomes a point at x = m*100, the scale the formatter divides
                        // out, with y = 0 and thbLst element m attached as entry data.
                        temperatureValues.add(new Entry(m*100,0,TempDetailActivity.thbLst.get(m)));
                    }
                    LineDataSet temperatureData = generateLineData(temperatureValues,"开门","#747bfe",false);
                    leftYData.addDataSet(temperatureData);
                }
            }
        }

        combinedData.setData(leftYData);
        // Pads 15 units on each side, so points from 0 to 500 give an axis of -15 to 515.
        xAxis.setAxisMaximum(combinedData.getXMax() + 15);
        xAxis.setAxisMinimum(combinedData.getXMin() - 15);
        areaTHChart.setData(combinedData);
        //坐标点的显示
        TempchartXYMarkerView mv = new TempchartXYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaTHChart);
        areaTHChart.setMarker(mv);
        areaTHChart.invalidate();
        //温度值
        if(TempDetailActivity.clbLst!=null&&TempDetailActivity.clbLst.size()>0){
            chartLableFlay.setAdapter(new ChartLableAdapter(this,TempDetailActivity.clbLst));
        }
    }

    /**
     * isTemperature picks a 2-width line on the left axis or a 30-width band on the right. Circles
     * and value text are off, so their size and color settings have no visible effect.
     * Color.parseColor throws IllegalArgumentException on a malformed color.
     */
    private LineDataSet generateLineData(ArrayList<Entry> values,String title,String color,boolean isTemperature) {
        LineDataSet d = new LineDataSet(values, title);
        d.setColor(Color.parseColor(color));
        d.setLineWidth(isTemperature?2.f:30f);
        d.setCircleColor(Color.parseColor(color));
        d.setCircleRadius(2.f);
        d.setFillColor(Color.parseColor(color));
        d.setDrawCircles(false);//不画圈
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);//不显示值
        d.setValueTextSize(14.f);
        d.setValueTextColor(Color.parseColor(color));
        if (isTemperature) {
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd comes before onPause and onPageStart after onResume, with the same page name,
        // so each visit is one page span.
        MobclickAgent.onPageEnd("TempChartActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TempChartActivity");
        MobclickAgent.onResume(this);
    }

}
