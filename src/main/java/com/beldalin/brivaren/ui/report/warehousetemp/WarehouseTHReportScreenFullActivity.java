/*
 * Shows a full-screen line chart of temperature and/or humidity readings for every point of one
 * area. It uses the chart bean held by the detail activity, plus the flags and baseline values
 * passed in the intent. onCreate reads the intent extras, wires the two check boxes and builds the
 * chart once. Each check-box toggle updates hasWd/hasHd and rebuilds the whole chart from scratch.
 * initChartDataLay needs the shared list fields emptied by clearData first; it then fills them in
 * lockstep and hands each series to generateLineData, with temperature on the left axis and
 * humidity on the right.
 */
package com.beldalin.brivaren.ui.report.warehousetemp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.tsz.afinal.annotation.view.ViewInject;

public class WarehouseTHReportScreenFullActivity extends BaseActivity {

    @ViewInject(id = R.id.chart_lable)
    private CombinedChart lableChart;

    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;

    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    @ViewInject(id = R.id.tv_lable)
    private TextView lableNameTv;

    /**
     * Read once, when the instance is constructed, from the static field of
     * WareHouseTHDetailActivity; if it is null, every rebuild shows a toast and draws nothing.
     */
    private WarehouseChartBean chartBean = WareHouseTHDetailActivity.chartBean;
    /**
     * Both baseline strings come from the intent and are parsed with Float.valueOf for every time
     * slot, but only when StringUtils.isNull says they are present.
     */
    private String baseline;
    private String hline;
    /**
     * Temperature and humidity selection flags, seeded from the intent and then kept equal to the
     * two check boxes by the listener.
     */
    private boolean hasWd,hasHd;
    @ViewInject(click = "toClose", id = R.id.back)
    private ImageView lay_close;
    @ViewInject(id = R.id.lay_chart_nodata)
    private LinearLayout nodataLay;
    private CompoundButton.OnCheckedChangeListener myCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            if (R.id.chk_twd == checkBox.getId()) {
                hasWd = isChecked;
            }
            if (R.id.chk_hsd == checkBox.getId()) {
                hasHd = isChecked;
            }
                // Rebuilds with the flags just updated, so unticking both boxes leaves no series
                // and switches to the no-data view.
                if(lableChart!=null)
                    initChartDataLay();
        }
    };

   /**
    * These accumulators are emptied by clearData at the start of every rebuild; without that, each
    * toggle would append a second copy of every series. timeSet holds each distinct reading time
    * across all points, in sorted order, and a time's position in it is its x slot.
    */
   Set timeSet = new TreeSet();
    String[] xLable = null;
    /**
     * Each point name is added twice, for the first and second sensor value, so index j here
     * matches index j in yLeftVals (and htitleLst matches yrightVals).
     */
    ArrayList<String> titleLst = new ArrayList<String>();
    ArrayList<String> htitleLst = new ArrayList<String>();
    ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
    ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<ArrayList<Entry>>();
    ArrayList<Entry> tLine = new ArrayList<Entry>();
    ArrayList<Entry> hLine = new ArrayList<Entry>();
    /**
     * Eight palette entries: temperature series take index j%8 from the front, humidity series
     * take the same index counted from the back.
     */
    int[] colors = {R.color.label_business,R.color.label_clerk,R.color.label_company_partner,R.color.label_other,
                        R.color.label_driver,R.color.label_manage,R.color.yellow_light,R.color.label_warehouse};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_th_fullsreen);
        initBundleData();
        initViews();
        initChartDataLay();
        if (chartBean != null)
            lableNameTv.setText(chartBean.getAreaName());
    }

    private void initBundleData() {

        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");


    }

    /**
     * The boxes are checked before the listeners are attached, so this initial state does not
     * trigger a rebuild; onCreate builds the chart once itself.
     */
    private void initViews() {
        if (hasWd)
            twdChk.setChecked(true);
        if (hasHd)
            hsdChk.setChecked(true);
        twdChk.setOnCheckedChangeListener(myCheckedListener);
        hsdChk.setOnCheckedChangeListener(myCheckedListener);
        // Starts on the no-data view; initChartDataLay swaps to the chart only when at least one
        // series has entries.
        nodataLay.setVisibility(View.VISIBLE);
        lableChart.setVisibility(View.GONE);
    }

    public void initChartDataLay() {
        // Any exception during the build is printed and the method ends, leaving the views as they
        // were at that moment.
        try {
            clearData();
            lableChart.clear();
            // Returning here leaves visibility unchanged, so a previously shown chart area stays
            // visible but empty after clear().
            if (chartBean == null) {
                ToastUtils.show(this, "暂无数据");
                return;
            }
            List<PointThBean> pthLst = chartBean.getPthLst();
            if (pthLst == null || pthLst.size() <= 0)
                return;
            for (int i =0;i<pthLst.size();i++){ //根据点位取其历史数据
                for(int j  =0 ;j<pthLst.get(i).getThLst().size();j++){
                    timeSet.add(pthLst.get(i).getThLst().get(j).getTime());   //x轴坐标
                }
            }
             // Copies the sorted times into an array, so the axis formatter can map a slot index
             // straight to its label.
             xLable = new String[timeSet.size()];   //x坐标轴显示的时间点
            Iterator iterator = timeSet.iterator();
            int index  =0;
            while (iterator.hasNext()){
                String str  = iterator.next().toString();
                xLable[index]=str;
                index++;
            }


            for (int i = 0; i < pthLst.size(); i++) {
                PointThBean ptb = pthLst.get(i);
                if (hasWd) {
                    titleLst.add(ptb.getPointName() + "温度");
                    titleLst.add(ptb.getPointName() + "温度");
                }
                if (hasHd) {
                    htitleLst.add(ptb.getPointName() + "湿度");
                    htitleLst.add(ptb.getPointName() + "湿度");
                }
            }

            for (int i = 0; i < pthLst.size(); i++) {
                PointThBean ptb = pthLst.get(i);

                ArrayList<Entry> yLeftVal = new ArrayList<Entry>();

                ArrayList<Entry> yLeftVal2= new ArrayList<Entry>();

                ArrayList<Entry> yrightVal = new ArrayList<Entry>();

                ArrayList<Entry> yrightVal2 = new ArrayList<Entry>();;

                // k becomes the index of the first reading whose time equals this slot's time, or
                // -1 if this point has no reading then; later duplicates of the same time are
                // ignored.
                List<GatewayTHbean> thLst = ptb.getThLst();
                Iterator iterator1 = timeSet.iterator();
                // Slot j is drawn at x = j*100, e.g. the third time (j=2) lands at x 200.
                int j = 0;
                while (iterator1.hasNext()) {
                    String str = iterator1.next().toString();

                    int k = -1;

                    for(int n = 0;n<thLst.size();n++){
                        if(str.equals(thLst.get(n).getTime())){
                            k=n;
                            break;
                        }
                    }
                    if (hasWd) {   //选择温度
                        if (k != -1) {
                            GatewayTHbean gb = thLst.get(k);
                            // Non-numeric values and the value -999 are left out of the series, so
                            // the linear line joins the neighbouring points across that slot.
                            if(StringUtils.isNumber(gb.getT()) && Float.valueOf(gb.getT()) !=-999)
                                yLeftVal.add(new Entry((float) j * 100,Float.valueOf(gb.getT()), "温度"));
                            if(StringUtils.isNumber(gb.getT2()) && Float.valueOf(gb.getT2()) !=-999)
                                yLeftVal2.add(new Entry((float) j * 100,Float.valueOf(gb.getT2()), "温度"));


                        }

                        // Added only while handling the first point, so the baseline gets one
                        // entry per slot, e.g. 3 points and 5 times give 5 baseline entries, not
                        // 15. It is added even when k is -1.
                        if (!StringUtils.isNull(baseline)&&i ==0)
                            tLine.add(new Entry((float) j * 100, Float.valueOf(baseline)));
                    }

                    if (hasHd) {

                        if (k != -1) {
                            GatewayTHbean gb = thLst.get(k);

                            {
                                // For humidity the excluded value is -1.0 rather than -999.
                                if(StringUtils.isNumber(gb.getH()) && Float.valueOf(gb.getH()) !=-1.0f)
                                yrightVal.add(new Entry((float) j * 100, Float.valueOf(gb.getH()), "湿度"));//百分比
                                if(StringUtils.isNumber(gb.getH2()) && Float.valueOf(gb.getH2()) !=-1.0f)
                                    yrightVal2.add(new Entry((float) j * 100, Float.valueOf(gb.getH2()), "湿度"));//百分比

                            }

                        }

                        if (!StringUtils.isNull(hline)&&(i==0))
                            hLine.add(new Entry((float) j * 100, Float.valueOf(hline)));

                    }
                    j++;
                }
                // Both lists are appended even when empty, to keep the index alignment with
                // titleLst; empty ones are skipped when data sets are built.
                if (hasWd) {   //选择温度
                    yLeftVals.add(yLeftVal);
                    yLeftVals.add(yLeftVal2);
                }
                if (hasHd) {
                    yrightVals.add(yrightVal);
                    yrightVals.add(yrightVal2);

                }
            }
            lableChart.getDescription().setEnabled(false);
            lableChart.setClickable(false);
            lableChart.setDoubleTapToZoomEnabled(false);
            lableChart.setBackgroundColor(Color.WHITE);
            lableChart.setDrawGridBackground(false);
            lableChart.setDrawBarShadow(false);
            lableChart.setHighlightFullBarEnabled(false);

            // Only line series are drawn, although a CombinedChart is used.
            lableChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.LINE
            });

            Legend legend = lableChart.getLegend();
            legend.setWordWrapEnabled(true);

            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);

             YAxis rightAxis = lableChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);
            rightAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
            rightAxis.setLabelCount(6);
            YAxis leftAxis = lableChart.getAxisLeft();
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisLineColor(getResources().getColor(R.color.black_text_light));
            leftAxis.setLabelCount(12);

            XAxis xAxis = lableChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(3);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The cast happens before integer division, which truncates toward zero: value
                    // -15 gives 0 and 250 gives 2. With 3 labels, 315 gives 3, which is clamped to
                    // 2.
                    int k = (int)value/100;
                    if(k>=xLable.length&&xLable.length>0)
                        k = xLable.length-1;
                    return xLable[k];
                }
            });
            CombinedData data = new CombinedData();
            LineData lineData = new LineData();
            if (hasWd) {
                if (tLine.size() > 0)
                    lineData.addDataSet(generateLineData(tLine, "温度基准线", getResources().getColor(R.color.black_text_dark), true));
                // Temperature colours cycle by j%8, e.g. series 9 uses colors[1].
                for (int j = 0; j<titleLst.size();j++) {
                    if(yLeftVals.get(j).size()>0)
                        lineData.addDataSet(generateLineData(yLeftVals.get(j), titleLst.get(j), getResources().getColor(colors[j<8?j:j%8]), true));
                }
            }

            if (hasHd) {
                if (hLine.size() > 0)
                    lineData.addDataSet(generateLineData(hLine, "湿度基准线", getResources().getColor(R.color.black_text_light), false));
                for (int j = 0; j<htitleLst.size();j++) {
                    if(yrightVals.get(j).size()>0)
                        lineData.addDataSet(generateLineData(yrightVals.get(j), htitleLst.get(j), getResources().getColor(colors[colors.length-1-(j<8?j:j%8)]), false));
                }
            }
            if (lineData.getDataSetCount() <= 0) {
                nodataLay.setVisibility(View.VISIBLE);
                lableChart.setVisibility(View.GONE);
                return;
            }
            nodataLay.setVisibility(View.GONE);
            lableChart.setVisibility(View.VISIBLE);
            data.setData(lineData);
            // Pads 15 units (0.15 of a slot) on each side, replacing the minimum of 0 set earlier;
            // the resulting -15 at slot 0 still formats to the first label.
            xAxis.setAxisMaximum(data.getXMax() + 15);
            xAxis.setAxisMinimum(data.getXMin() - 15);
            lableChart.setData(data);
            // The marker reuses the axis formatter, so a touched point shows its time label.
            XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
            mv.setChartView(lableChart);
            lableChart.setMarker(mv);

        lableChart.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
}
/**
 * Must run before a rebuild refills the lists, because every list is only ever appended to.
 */
public void clearData(){
       timeSet.clear();
titleLst.clear();
       htitleLst.clear();
       yLeftVals.clear();
       yrightVals.clear();
       tLine.clear();
       hLine.clear();

}

    /**
     * islfet picks the axis: true (temperature and its baseline) binds to the left axis, false
     * (humidity) to the right one.
     */
    private LineDataSet generateLineData(ArrayList<Entry> ls, String title, int color, boolean islfet) {
        LineDataSet d = new LineDataSet(ls, title);
        d.setColor(color);
        d.setLineWidth(2.f);
        d.setCircleColor(color);
        d.setCircleRadius(2.f);
        d.setFillColor(color);
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        // not show values
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(color);
        if (islfet)
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        else
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);

        return d;
    }

    /**
     * Bound to the back image through the ViewInject click attribute.
     */
    public void toClose(View view) {
        finish();
    }
}
