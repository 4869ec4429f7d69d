/*
 * Binds gateway summaries to list rows. Each row shows a name, average, max and min text for two
 * temperature and two humidity channels, and a combined line chart of the gateway's samples.
 * setHasWH should be called before rows are drawn, because its flags and baseline values decide
 * which series getView builds. getView rebuilds the chart on every bind, using adapter-wide
 * scratch lists that clearData resets first. Samples sit at x = index * 100, and the axis
 * formatter divides by 100 to find each time label. The full-screen icon reports its row position
 * through the callback.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.utils.StringUtils;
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

public class GatewayChartAdapter extends BaseAdapter {

    private List<GatewayChartBean> gctLst;
    private Activity activity;
    /**
     * Receives the row position when that row's full-screen icon is tapped.
     */
    private ApaterGateChartCallBack gateChartCallBack;

    private LayoutInflater inflater;
    /**
     * Turn the temperature (hasWd) and humidity (hasHd) series on. Both stay false until setHasWH
     * is called, and while both are false getView adds no sample series to any chart.
     */
    private boolean hasWd=false;
    private boolean hasHd=false;

    /**
     * Each baseline is parsed with Float.valueOf only when it is non-empty; an empty value leaves
     * that baseline out of the chart.
     */
    private String tl; //温度基准线值
    private String hl; //湿度基准线值
    ArrayList<String> titleLst=new ArrayList<>();
    /**
     * Per-row scratch lists. yLeftVals holds the two temperature series at index 0 and 1, and
     * yrightVals holds the two humidity series; each is filled only when its flag is set.
     */
    ArrayList<ArrayList<Entry>> yLeftVals =new ArrayList<>();
    ArrayList<ArrayList<Entry>> yrightVals=new ArrayList<>();
    /**
     * One point per sample at the baseline value, which draws a flat reference line across the
     * row's chart.
     */
    ArrayList<Entry> tLine=new ArrayList<>();
    ArrayList<Entry> hLine=new ArrayList<>();
    /**
     * Sample times, indexed by x / 100. Each row's x-axis formatter keeps the array built for that
     * row, and this field is replaced for each row that has samples.
     */
    String []xLable = null;


    /**
     * Colour resources for the four series, in order: temperature 1, temperature 2, humidity 1,
     * humidity 2.
     */
    int[] colors = new int[]{R.color.label_business, R.color.label_clerk,R.color.label_company_partner,
            R.color.label_other};

    public GatewayChartAdapter(Activity activity, List<GatewayChartBean> gctLst, ApaterGateChartCallBack gateChartCallBack) {

        this.activity = activity;
        this.gctLst = gctLst;
        this.gateChartCallBack = gateChartCallBack;
    }

    /**
     * Sets which quantities are plotted and their baseline values. Only rows bound after this call
     * use the new settings.
     */
    public void setHasWH(boolean hasWd, boolean hasHd, String tl, String hl){
        this.hasWd = hasWd;
        this.hasHd = hasHd;
        this.tl = tl;
        this.hl = hl;
    }

    public List<GatewayChartBean> getGctLst() {
        return gctLst;
    }

    /**
     * Replaces the backing list without notifying the list view; getCount and getView read the new
     * list on their next call.
     */
    public void setGctLst(List<GatewayChartBean> gctLst) {
        this.gctLst = gctLst;
    }

    @Override
    public int getCount() {
        return gctLst.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return gctLst.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // Looks up every child view once per inflated row and caches them in the tag, so a
        // recycled row reuses its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_gateway_th_item, null);

            holder.lableNameTv = (TextView) v
                    .findViewById(R.id.tv_lable);
            holder.fullSreenImv = (ImageView) v
                    .findViewById(R.id.imv_full);
            holder.lableChart = (CombinedChart) v.findViewById(R.id.chart_lable);

            holder.th1Lay = (LinearLayout) v.findViewById(R.id.lay_th1);
            holder.t1Lay= (LinearLayout) v.findViewById(R.id.lay_t1);
            holder.avgT1Tv = (TextView) v.findViewById(R.id.tv_t1_avge);
            holder.maxT1Tv = (TextView) v.findViewById(R.id.tv_t1_max);
            holder.minT1Tv= (TextView) v.findViewById(R.id.tv_t1_min);

            holder.h1Lay= (LinearLayout) v.findViewById(R.id.lay_h1);
            holder.avgH1Tv= (TextView) v.findViewById(R.id.tv_h1_avge);
            holder.maxH1Tv= (TextView) v.findViewById(R.id.tv_h1_max);
            holder.minH1Tv= (TextView) v.findViewById(R.id.tv_h1_min);

            holder.th2Lay= (LinearLayout) v.findViewById(R.id.lay_th2);
            holder.t2Lay= (LinearLayout) v.findViewById(R.id.lay_t2);
            holder.avgT2Tv= (TextView) v.findViewById(R.id.tv_t2_avge);
            holder.maxT2Tv= (TextView) v.findViewById(R.id.tv_t2_max);
            holder.minT2Tv= (TextView) v.findViewById(R.id.tv_t2_min);

            holder.h2Lay= (LinearLayout) v.findViewById(R.id.lay_h2);
            holder.avgH2Tv= (TextView) v.findViewById(R.id.tv_h2_avge);
            holder.maxH2Tv= (TextView) v.findViewById(R.id.tv_h2_max);
            holder.minH2Tv= (TextView) v.findViewById(R.id.tv_h2_min);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Shows only the code when the name is empty, and name(code) otherwise; for example, name
        // North and code G1 give North(G1).
        String lableName= StringUtils.isNull(gctLst.get(position).getGatewayName())? gctLst.get(position).getGatewayCode():gctLst.get(position).getGatewayName()+"("+gctLst.get(position).getGatewayCode()+")";
        holder.lableNameTv.setText(lableName);

        holder.avgT1Tv.setText(gctLst.get(position).getAvgT());
        holder.maxT1Tv.setText(gctLst.get(position).getMaxT());
        holder.minT1Tv.setText(gctLst.get(position).getMinT());

        holder.avgH1Tv.setText(gctLst.get(position).getAvgH());
        holder.maxH1Tv.setText(gctLst.get(position).getMaxH());
        holder.minH1Tv.setText(gctLst.get(position).getMinH());

        holder.avgT2Tv.setText(gctLst.get(position).getAvgT2());
        holder.maxT2Tv.setText(gctLst.get(position).getMaxT2());
        holder.minT2Tv.setText(gctLst.get(position).getMinT2());
        holder.avgH2Tv.setText(gctLst.get(position).getAvgH2());
        holder.maxH2Tv.setText(gctLst.get(position).getMaxH2());
        holder.minH2Tv.setText(gctLst.get(position).getMinH2());

        // The first pair's block is shown when the average temperature is not the -999 marker and
        // the average humidity is empty or not the -1 marker. avgT and avgT2 must parse as floats,
        // because these checks sit outside the try block below.
        if (Float.valueOf(gctLst.get(position).getAvgT())!=-999 && (StringUtils.isNull(gctLst.get(position).getAvgH()) || Float.valueOf(gctLst.get(position).getAvgH())!=-1)) {
            holder.th1Lay.setVisibility(View.VISIBLE);
        }else{
            holder.th1Lay.setVisibility(View.GONE);
        }
        if (Float.valueOf(gctLst.get(position).getAvgT2())!=-999 && (StringUtils.isNull(gctLst.get(position).getAvgH2()) || Float.valueOf(gctLst.get(position).getAvgH2())!=-1)) {
            holder.th2Lay.setVisibility(View.VISIBLE);
        }else{
            holder.th2Lay.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was inflated for.
        holder.fullSreenImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gateChartCallBack.toFullScreenChart(position);
            }
        });

        // Any exception while the chart is built is printed, and the row is still returned.
        // Because the chart was cleared first, it then shows no data or a partly configured chart.
        try{
            List<GatewayTHbean> thLst=gctLst.get(position).getThLst();
            // Resets the shared scratch lists and this chart, so nothing from the previously bound
            // row, or from this view's earlier row, is drawn.
            clearData();
            holder.lableChart.clear();
            // With no samples, the chart stays cleared.
            if (thLst!=null && thLst.size()>0){
                if (hasWd){
                    titleLst.add("温度1");
                    titleLst.add("温度2");
                }
                if (hasHd){
                    titleLst.add("湿度1");
                    titleLst.add("湿度2");
                }
                xLable=new String[thLst.size()];
                ArrayList<Entry> t1Data=new ArrayList<>();
                ArrayList<Entry> t2Data=new ArrayList<>();
                ArrayList<Entry> h1Data=new ArrayList<>();
                ArrayList<Entry> h2Data=new ArrayList<>();
                // Sample i lands at x = i * 100. A reading equal to its missing marker (-999 for
                // temperature, -1 for humidity) is left out, so that series has no point at that
                // x, while the time label is still stored.
                for (int index = 0; index < thLst.size(); index++) {
                    GatewayTHbean gatewayTHbean=thLst.get(index);
                    xLable[index]=gatewayTHbean.getTime();
                    if (hasWd){
                        if (Float.valueOf(gatewayTHbean.getT()) != -999) {
                            t1Data.add(new Entry(index*100, Float.valueOf(gatewayTHbean.getT()), "温度"));
                        }
                        if (Float.valueOf(gatewayTHbean.getT2()) != -999) {
                            t2Data.add(new Entry(index*100, Float.valueOf(gatewayTHbean.getT2()), "温度"));
                        }
                        // Baseline points are added only while tl is non-empty, so an empty tl
                        // leaves tLine empty and the baseline set is skipped later.
                        if (!StringUtils.isNull(tl)){
                            tLine.add(new Entry(index*100,Float.valueOf(tl)));
                        }
                    }
                    if (hasHd){
                        if (Float.valueOf(gatewayTHbean.getH()) != -1) {
                            h1Data.add(new Entry(index*100, Float.valueOf(gatewayTHbean.getH()), "湿度"));
                        }
                        if (Float.valueOf(gatewayTHbean.getH2()) != -1) {
                            h2Data.add(new Entry(index*100, Float.valueOf(gatewayTHbean.getH2()), "湿度"));
                        }
                        if (!StringUtils.isNull(hl)){
                            hLine.add(new Entry(index*100,Float.valueOf(hl)));
                        }
                    }
                }
                // Order matters here: index 0 is series 1 and index 1 is series 2 when the data
                // sets are read back. These entries exist only when the flag is set, which is why
                // those reads are guarded by the same flag.
                if (hasWd){
                    yLeftVals.add(t1Data);
                    yLeftVals.add(t2Data);
                }
                if (hasHd) {
                    yrightVals.add(h1Data);
                    yrightVals.add(h2Data);
                }


                holder.lableChart.getDescription().setEnabled(false);
                holder.lableChart.setClickable(false);
                holder.lableChart.setDoubleTapToZoomEnabled(false);
                holder.lableChart.setBackgroundColor(Color.WHITE);
                holder.lableChart.setDrawGridBackground(false);
                holder.lableChart.setDrawBarShadow(false);
                holder.lableChart.setHighlightFullBarEnabled(false);


                CombinedChart.DrawOrder[] orders = new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.LINE
                };
                holder.lableChart.setDrawOrder(orders);

                Legend l = holder.lableChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);


                YAxis rightAxis = holder.lableChart.getAxisRight();
                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawAxisLine(true);
                rightAxis.setAxisLineColor(activity.getResources().getColor(R.color.tx_grey_999999));
                rightAxis.setLabelCount(6);

                YAxis leftAxis = holder.lableChart.getAxisLeft();
                leftAxis.setDrawGridLines(true);
                leftAxis.setAxisLineColor(activity.getResources().getColor(R.color.tx_grey_999999));
                leftAxis.setLabelCount(12);

                XAxis xAxis = holder.lableChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(3);
                xAxis.setDrawGridLines(false);
                xAxis.setDrawAxisLine(true);
                final String[] rowLable=xLable;
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The float is cast before dividing, so value 250 gives index 2. Values
                        // past the last sample clamp to the last label: with five samples, 415
                        // gives 4. The padded minimum -15 gives 0, because integer division
                        // truncates toward zero.
                        int index=(int)value/100;
                        if (index>=rowLable.length && rowLable.length>0){
                            index=rowLable.length-1;
                        }
                        return rowLable[index];
                    }
                });


                CombinedData data = new CombinedData();

                LineData lineData = new LineData();

                // Temperature sets go on the left axis and humidity sets on the right. A baseline
                // or series with no points is not added.
                if (hasWd){
                    if (tLine.size()>0){
                        lineData.addDataSet(generateLineData(tLine,"温度基准线",activity.getResources().getColor(R.color.tx_black_444444),true));
                    }
                    if (yLeftVals.get(0).size()>0){
                        lineData.addDataSet(generateLineData(yLeftVals.get(0),"温度1",activity.getResources().getColor(colors[0]),true));
                    }
                    if (yLeftVals.get(1).size()>0){
                        lineData.addDataSet(generateLineData(yLeftVals.get(1),"温度2",activity.getResources().getColor(colors[1]),true));
                    }

                }
                if (hasHd){
                    if (hLine.size()>0){
                        lineData.addDataSet(generateLineData(hLine,"湿度基准线",activity.getResources().getColor(R.color.tx_grey_888888),false));
                    }
                    if (yrightVals.get(0).size()>0){
                        lineData.addDataSet(generateLineData(yrightVals.get(0),"湿度1",activity.getResources().getColor(colors[2]),false));
                    }
                    if (yrightVals.get(1).size()>0){
                        lineData.addDataSet(generateLineData(yrightVals.get(1),"湿度2",activity.getResources().getColor(colors[3]),false));
                    }
                }
                data.setData(lineData);

                // Pads the axis by 15 units on each side of the data. For example, five samples
                // span 0 to 400, so the axis runs from -15 to 415, and this minimum replaces the 0
                // set earlier.
                xAxis.setAxisMaximum(data.getXMax() + 15);
                xAxis.setAxisMinimum(data.getXMin() - 15);
                holder.lableChart.setData(data);

                // The marker uses the same formatter as the axis, so a highlighted point is
                // labelled with its sample time.
                XYMarkerView mv = new XYMarkerView(activity, xAxis.getValueFormatter());
                mv.setChartView(holder.lableChart);
                holder.lableChart.setMarker(mv);
                holder.lableChart.invalidate();



            }
        }catch (Exception e){
            e.printStackTrace();
        }



        return v;
    }
    /**
     * Empties the scratch lists that getView shares. tLine and hLine get fresh lists instead of
     * clear(), so lists handed to an earlier row's chart are not emptied. yLeftVals and yrightVals
     * only drop their references to the per-row lists that getView creates.
     */
    public void clearData(){
        titleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        tLine=new ArrayList<>();
        hLine=new ArrayList<>();
    }
    /**
     * Builds a linear line set of width 2, with no circles or value labels drawn, tied to the left
     * y axis when isLeftAxis is true and to the right axis otherwise.
     */
    private LineDataSet generateLineData(ArrayList<Entry> vals, String label, int color, boolean isLeftAxis){
        LineDataSet d = new LineDataSet(vals, label);
        d.setColor(color);
        d.setLineWidth(2.0f);
        d.setCircleColor(color);
        d.setCircleRadius(2.0f);
        d.setFillColor(color);
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setValueTextSize(14f);
        d.setValueTextColor(color);
        if (isLeftAxis){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else {
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return d;
    }

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView lableNameTv, avgT1Tv, maxT1Tv, minT1Tv, avgH1Tv, maxH1Tv, minH1Tv;
        TextView avgT2Tv, maxT2Tv, minT2Tv, avgH2Tv, maxH2Tv, minH2Tv;
        ImageView fullSreenImv;
        CombinedChart lableChart;
        LinearLayout th1Lay, th2Lay, t1Lay, t2Lay, h1Lay, h2Lay;
    }
}
