/*
 * Shows one gateway's temperature and humidity history full screen. onCreate reads the hasWd and
 * hasHd flags and the baseline and hline strings from the Intent before initChartDataLay runs,
 * because that method depends on them. The data comes from GateWayTHDetailActivity's static
 * chartBean, captured when the activity object is created. Each row gives an x position of its
 * index times 100 and a time label. Temperature sensors 1 and 2 plot on the left axis and humidity
 * sensors 1 and 2 on the right, and each numeric baseline becomes a flat reference line.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class THchartFullSreenActivity extends FinalActivity {
    @ViewInject(id = R.id.chart_lable)
    private CombinedChart lableChart;

    @ViewInject(id = R.id.back, click = "toClose")
    private ImageView lay_close;

    @ViewInject(id = R.id.tv_lable)
    private TextView lableNameTv;
    private boolean hasWd,hasHd;
    private String baseline,hline;
    /**
     * Read once as a field initializer, so a later change to the static bean does not reach this
     * screen.
     */
    private GatewayChartBean chartBean = GateWayTHDetailActivity.chartBean;
    /**
     * Holds one time label per row, looked up by x / 100 in the axis formatter.
     */
    String[] xLable=null;
    ArrayList<String> titleLst=new ArrayList<>();
    //一族温度，一族湿度
    ArrayList<ArrayList<Entry>> yLeftVals= new ArrayList<ArrayList<Entry>>();
    /**
     * Once the matching flag is set, yLeftVals holds the T and T2 series and yrightVals holds the
     * H and H2 series, in that order.
     */
    ArrayList<ArrayList<Entry>> yrightVals= new ArrayList<ArrayList<Entry>>();
    /**
     * Constant baseline entries, one per row, added only when the baseline string is numeric.
     */
    ArrayList<Entry> tLine=new ArrayList<Entry>();
    ArrayList<Entry> hLine=new ArrayList<Entry>();
    /**
     * Color resource ids: the first two are for temperature sensors 1 and 2, the last two for
     * humidity sensors 1 and 2.
     */
    int []colors={R.color.label_business, R.color.label_clerk,R.color.label_company_partner,R.color.label_other };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_th_fullsreen);
        initBundleData();
        initChartDataLay();
    }


    /**
     * Missing extras give false for both flags and null for both line strings, which later means
     * no series and no baseline.
     */
    private void initBundleData() {
        hasWd=getIntent().getBooleanExtra("hasWd", false);
        hasHd=getIntent().getBooleanExtra("hasHd", false);
        baseline=getIntent().getStringExtra("baseline");
        hline=getIntent().getStringExtra("hline");
    }
    /**
     * Empties every list the chart is built from, so initChartDataLay can run again without
     * duplicating entries.
     */
    public void clearData() {
        titleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        tLine.clear();
        hLine.clear();
    }

    /**
     * Returns early with a toast when there is no bean. It also returns early when there are fewer
     * than two rows, showing only the name. Otherwise it fills the series, then styles the chart
     * and hands it the data.
     */
    private void initChartDataLay() {
        try {
            clearData();
            lableChart.clear();
            if (chartBean == null) {
                ToastUtils.show(this,"暂无数据");
                return;
            }
            // Falls back to the code alone when the gateway has no name; otherwise name "North"
            // with code "G1" reads "North(G1)".
            String lableName= chartBean.getGatewayCode();
            if (!StringUtils.isNull(chartBean.getGatewayName()))
                lableName = chartBean.getGatewayName()+"("+chartBean.getGatewayCode()+")";
            lableNameTv.setText(lableName);

            List<GatewayTHbean> thLst = chartBean.getThLst();
            if (thLst==null||thLst.size()<=1) {
                return;
            }

            if (hasWd){
                titleLst.add("温度1");
                titleLst.add("温度2");
            }
            if (hasHd){
                titleLst.add("湿度1");
                titleLst.add("湿度2");
            }
            ArrayList<Entry> values1 = new ArrayList<Entry>();
            ArrayList<Entry> values2 = new ArrayList<Entry>();
            ArrayList<Entry> hValues1 = new ArrayList<Entry>();
            ArrayList<Entry> hValues2 = new ArrayList<Entry>();
            xLable = new String[thLst.size()];
            for (int i = 0; i < thLst.size(); i++) {
                GatewayTHbean gateWayTHbean = thLst.get(i);
                xLable[i] = gateWayTHbean.getTime();

                if (hasWd) {
                    // A temperature is kept only if it is non-empty, numeric and not -999, so a
                    // missing reading leaves a gap instead of a point. For example, row 3 with T
                    // "23.5" becomes Entry(300, 23.5).
                    if (StringUtils.isNotEmpty(gateWayTHbean.getT()) && StringUtils.isNumber(gateWayTHbean.getT()) && Float.valueOf(gateWayTHbean.getT()) != -999) {
                        float val = Float.valueOf(gateWayTHbean.getT());
                        values1.add(new Entry(i * 100, val, "温度"));
                    }
                    if (StringUtils.isNotEmpty(gateWayTHbean.getT2()) && StringUtils.isNumber(gateWayTHbean.getT2()) && Float.valueOf(gateWayTHbean.getT2()) != -999) {
                        float val = Float.valueOf(gateWayTHbean.getT2());
                        values2.add(new Entry(i * 100, val, "温度"));
                    }

                    // The baseline repeats at every row so the reference line spans the whole time
                    // range. A non-numeric baseline is skipped and no reference line is drawn.
                    if (!StringUtils.isNull(baseline) && StringUtils.isNumber(baseline)) {
                        float perVal = Float.valueOf(baseline);
                        tLine.add(new Entry(i * 100, perVal));
                    }
                }
                if (hasHd) {
                    //湿度
                    if (StringUtils.isNotEmpty(gateWayTHbean.getH()) && StringUtils.isNumber(gateWayTHbean.getH()) && Float.valueOf(gateWayTHbean.getH()) != -1) {
                        float hd_val = Float.valueOf(gateWayTHbean.getH());
                        hValues1.add(new Entry(i * 100, hd_val, "湿度"));
                    }
                    if (StringUtils.isNotEmpty(gateWayTHbean.getH2()) && StringUtils.isNumber(gateWayTHbean.getH2()) && Float.valueOf(gateWayTHbean.getH2()) != -1) {
                        float hd_val = Float.valueOf(gateWayTHbean.getH2());
                        hValues2.add(new Entry(i * 100, hd_val, "湿度"));
                    }
                    // hline works like baseline and gives a flat line on the right axis.
                    if (!StringUtils.isNull(hline) && StringUtils.isNumber(hline)) {
                        float perVal = Float.valueOf(hline);
                        hLine.add(new Entry(i * 100, perVal));
                    }
                }
            }
            // Both lists are added even when empty, so get(0) and get(1) below always exist once
            // the flag is set.
            if (hasWd){
                yLeftVals.add(values1);
                yLeftVals.add(values2);
            }
            if (hasHd){
                yrightVals.add(hValues1);
                yrightVals.add(hValues2);
            }
            lableChart.getDescription().setEnabled(false);
            lableChart.setClickable(false);
            lableChart.setDoubleTapToZoomEnabled(false);
            lableChart.setBackgroundColor(Color.WHITE);
            lableChart.setDrawGridBackground(false);
            lableChart.setDrawBarShadow(false);
            lableChart.setHighlightFullBarEnabled(false);
            lableChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});

            // 启用/禁用图例
            Legend l = lableChart.getLegend();
            // 设置图例以第二行显示
            l.setWordWrapEnabled(true);
            // 设置图例垂直对齐
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            // 设置图例水平对齐
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // 设置图例呈现的方向
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);

            // Humidity lines depend on this right axis and temperature lines on the left axis.
            YAxis rightAxis = lableChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            // 是否绘制轴线
            rightAxis.setDrawAxisLine(true);
            rightAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
            rightAxis.setLabelCount(6);
            // 获取左边的轴线
            YAxis leftAxis = lableChart.getAxisLeft();
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
            leftAxis.setLabelCount(12);

            XAxis xAxis = lableChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(3);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The cast binds to value first, then integer division applies. For example,
                    // 250 gives 2, and the left padding value -15 gives 0.
                    int index = (int) value / 100;
                    // An index past the end, from the right padding, is clamped to the last label.
                    if (xLable.length <= index && xLable.length > 0)
                        index = xLable.length - 1;
                    return xLable[index];
                }
            });

            CombinedData combinedData = new CombinedData();
            LineData lineDatas = new LineData();
            // Each series is added only if it has entries, so an absent sensor leaves no line and
            // no legend item.
            if (hasWd) {
                if (tLine.size()>0)
                    lineDatas.addDataSet(generateLineData(tLine, "温度基准线",getResources().getColor(R.color.tx_black_444444), true));
                if (yLeftVals.get(0).size()>0)
                    lineDatas.addDataSet(generateLineData(yLeftVals.get(0), "温度1",getResources().getColor(colors[0]), true));
                if (yLeftVals.get(1).size()>0)
                    lineDatas.addDataSet(generateLineData(yLeftVals.get(1), "温度2",getResources().getColor(colors[1]), true));
            }
            if (hasHd) {
                if (hLine.size()>0)
                    lineDatas.addDataSet(generateLineData(hLine, "湿度基准线",getResources().getColor(R.color.tx_grey_888888), false));
                if (yrightVals.get(0).size()>0)
                    lineDatas.addDataSet(generateLineData(yrightVals.get(0), "湿度1",getResources().getColor(colors[2]), false));
                if (yrightVals.get(1).size()>0)
                    lineDatas.addDataSet(generateLineData(yrightVals.get(1), "湿度2",getResources().getColor(colors[3]), false));
            }
            combinedData.setData(lineDatas);

            // Adds 15 units of padding on each side; rows 0 to 9 give x 0 to 900 and an axis from
            // -15 to 915.
            xAxis.setAxisMaximum(combinedData.getXMax() + 15f);
            xAxis.setAxisMinimum(combinedData.getXMin() - 15f);
            lableChart.setData(combinedData);
            //-----------设置单击点的信息布局--------------------------------
            XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
            // The marker uses the same formatter, so a tapped point shows its row's time.
            mv.setChartView(lableChart); // For bounds control
            lableChart.setMarker(mv); // Set the marker to the chart

            lableChart.invalidate();
        } catch (Exception e) {
            // Any other failure stops setup here with only a stack trace, leaving the chart
            // partly configured. Non-numeric readings are skipped above and do not reach here.
            e.printStackTrace();
        }
    }

    /**
     * Takes an already resolved color int rather than a color string; isLeftAxis picks the y axis
     * that scales the line.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals1,
                                         String lineName,int lineColor, boolean isLeftAxis) {
        LineDataSet d = new LineDataSet(yVals1, lineName);
        d.setColor(lineColor);
        d.setLineWidth(2.0f);
        d.setCircleColor(lineColor);
        d.setCircleRadius(2f);
        d.setFillColor(lineColor);
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);

        //折线图中描述文字的大小
        d.setValueTextSize(14);
        //折线图中描述文字的颜色
        d.setValueTextColor(lineColor);

        //对齐折线的方式
        if (isLeftAxis){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return d;
    }

    /**
     * Bound to the back image's click through the ViewInject annotation.
     */
    public void toClose(View v) {
        finish();
    }
}
