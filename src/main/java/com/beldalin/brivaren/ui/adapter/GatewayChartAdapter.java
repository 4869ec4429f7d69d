/*
 * Renders one list row per gateway: a heading built from its name and code, two blocks of
 * temperature and humidity averages, maxima and minima, and a combined line chart of that
 * gateway's readings over time. getView rebuilds the chart on every bind from scratch lists held
 * in adapter fields, which clearData resets first, so those fields only ever describe the row
 * bound last. setHasWH decides which series and baselines the next getView draws; with both flags
 * false, no series is added to the chart. Tapping a row's full-screen icon hands its position to
 * the callback given at construction.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.utils.StringUtils;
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

public class GatewayChartAdapter extends BaseAdapter {

    private List<GatewayChartBean> gctLst;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Receives the row position when that row's full-screen icon is tapped.
     */
    private ApaterGateChartCallBack gateChartCallBack;

    public GatewayChartAdapter(Activity activity, List<GatewayChartBean> gctLst, ApaterGateChartCallBack gateChartCallBack){
        this.activity = activity;
        this.gctLst = gctLst;
        this.gateChartCallBack = gateChartCallBack;
    }

    /**
     * Switches and baseline texts shared by every row; both switches start false until setHasWH
     * runs.
     */
    private boolean hasWd = false;
    private boolean hasHd = false;
    private String tBaseline;
    private String hBaseline;

    /**
     * The values apply to every row on the next getView. A baseline that is not a number is not
     * drawn.
     */
    public void setHasWH(boolean hasWd, boolean hasHd, String tBaseline, String hBaseline){
        this.hasWd = hasWd;
        this.hasHd = hasHd;
        this.tBaseline = tBaseline;
        this.hBaseline = hBaseline;
    }

    public List<GatewayChartBean> getGctLst() {
        return gctLst;
    }

    /**
     * Replaces the list that getCount, getItem and getView read; the caller's list is kept as
     * given, not copied, so changes made to it outside show up on the next bind.
     */
    public void setGctLst(List<GatewayChartBean> gctLst) {
        this.gctLst = gctLst;
    }

    /**
     * Cached in the tag of each newly inflated row so a recycled row skips the findViewById
     * lookups; fields ending in 1 belong to the first stats block (th1Lay), those ending in 2 to
     * the second.
     */
    private class ViewHolder {
        TextView lableNameTv, avgT1Tv, maxT1Tv, minT1Tv, avgH1Tv, maxH1Tv, minH1Tv,
                avgT2Tv, maxT2Tv, minT2Tv, avgH2Tv, maxH2Tv, minH2Tv;
        ImageView fullSreenImv;
        LinearLayout th1Lay, th2Lay, t1Lay, h1Lay, t2Lay, h2Lay;
        CombinedChart lableChart;
    }

    @Override
    public int getCount() {
        return gctLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gctLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_gateway_th, null);
            holder.lableNameTv = convertView
                    .findViewById(R.id.tv_lable);
            holder.fullSreenImv = convertView
                    .findViewById(R.id.imv_full);
            holder.lableChart = convertView
                    .findViewById(R.id.chart_lable);

            holder.th1Lay = convertView.findViewById(R.id.lay_th1);
            holder.t1Lay = convertView.findViewById(R.id.lay_t1);
            holder.avgT1Tv = convertView.findViewById(R.id.tv_t1_avge);
            holder.maxT1Tv = convertView.findViewById(R.id.tv_t1_max);
            holder.minT1Tv = convertView.findViewById(R.id.tv_t1_min);
            holder.h1Lay = convertView.findViewById(R.id.lay_h1);
            holder.avgH1Tv = convertView.findViewById(R.id.tv_h1_avge);
            holder.maxH1Tv = convertView.findViewById(R.id.tv_h1_max);
            holder.minH1Tv = convertView.findViewById(R.id.tv_h1_min);

            holder.th2Lay = convertView.findViewById(R.id.lay_th2);
            holder.t2Lay = convertView.findViewById(R.id.lay_t2);
            holder.avgT2Tv = convertView.findViewById(R.id.tv_t2_avge);
            holder.maxT2Tv = convertView.findViewById(R.id.tv_t2_max);
            holder.minT2Tv = convertView.findViewById(R.id.tv_t2_min);
            holder.h2Lay = convertView.findViewById(R.id.lay_h2);
            holder.avgH2Tv = convertView.findViewById(R.id.tv_h2_avge);
            holder.maxH2Tv = convertView.findViewById(R.id.tv_h2_max);
            holder.minH2Tv = convertView.findViewById(R.id.tv_h2_min);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String lableName;
        // When StringUtils.isNull flags the name, the heading is just the code; otherwise a name
        // "A" with code "01" gives "A(01)".
        if(StringUtils.isNull(gctLst.get(position).getGatewayName())){
            lableName = gctLst.get(position).getGatewayCode();
        }else{
            lableName = gctLst.get(position).getGatewayName() + "(" + gctLst.get(position).getGatewayCode() + ")";
        }
        holder.lableNameTv.setText(lableName);
        // The stats are always written, even into a block that is hidden just below.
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

        // The first block shows only when its temperature average is present and not the -999
        // marker, and its humidity average is either flagged by StringUtils.isNull or not -1; e.g.
        // an average temperature of "21.5" with an average humidity of "-1" hides it.
        if(isNotEmpty(gctLst.get(position).getAvgT()) && Float.valueOf(gctLst.get(position).getAvgT()) != -999
                && (StringUtils.isNull(gctLst.get(position).getAvgH()) || Float.valueOf(gctLst.get(position).getAvgH()) != -1)){
            holder.th1Lay.setVisibility(View.VISIBLE);
        }else{
            holder.th1Lay.setVisibility(View.GONE);
        }
        // The same test for the second block, using the second set of averages.
        if(isNotEmpty(gctLst.get(position).getAvgT2()) && Float.valueOf(gctLst.get(position).getAvgT2()) != -999
                && (StringUtils.isNull(gctLst.get(position).getAvgH2()) || Float.valueOf(gctLst.get(position).getAvgH2()) != -1)){
            holder.th2Lay.setVisibility(View.VISIBLE);
        }else{
            holder.th2Lay.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled icon reports the position of the row
        // it now shows.
        holder.fullSreenImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gateChartCallBack.toFullScreenChart(position);
            }
        });
        // Readings and baselines that are not numbers are skipped below. Any other failure is
        // logged and the row is still returned, with the chart cleared or only partly built.
        try{
            List<GatewayTHbean> thLst = gctLst.get(position).getThLst();
            // The scratch fields still hold the previous row's series, and a recycled chart may
            // still show another row's data; both are reset before drawing, so a row with no
            // readings is left with an empty chart.
            clearData();
            holder.lableChart.clear();
            if(thLst != null && thLst.size() > 0){
                if(hasWd){
                    titleLst.add("温度1");
                    titleLst.add("温度2");
                }
                if(hasHd){
                    titleLst.add("湿度1");
                    titleLst.add("湿度2");
                }
                xLable = new String[thLst.size()];
                ArrayList<Entry> t1Entries = new ArrayList<>();
                ArrayList<Entry> t2Entries = new ArrayList<>();
                ArrayList<Entry> h1Entries = new ArrayList<>();
                ArrayList<Entry> h2Entries = new ArrayList<>();
                // Reading i is placed at x = i * 100 in every series, so three readings sit at 0,
                // 100 and 200; the axis formatter below divides by 100 to find the time label
                // again.
                for(int i=0; i<thLst.size(); i++){
                    GatewayTHbean gatewayTHbean = thLst.get(i);
                    xLable[i] = gatewayTHbean.getTime();
                    if(hasWd){
                        // Temperatures of -999, humidities of -1 and strings that are empty or not
                        // numbers are skipped, which leaves a gap at that x instead of a point.
                        if(isNotEmpty(gatewayTHbean.getT()) && StringUtils.isNumber(gatewayTHbean.getT()) && Float.valueOf(gatewayTHbean.getT()) != -999){
                            float val = Float.valueOf(gatewayTHbean.getT());
                            t1Entries.add(new Entry(i * 100, val, "温度"));
                        }
                        if(isNotEmpty(gatewayTHbean.getT2()) && StringUtils.isNumber(gatewayTHbean.getT2()) && Float.valueOf(gatewayTHbean.getT2()) != -999){
                            float val = Float.valueOf(gatewayTHbean.getT2());
                            t2Entries.add(new Entry(i * 100, val, "温度"));
                        }
                        // The baseline gets a point at every reading's x, so it draws as a flat
                        // line across all readings, even where that reading's own values were
                        // skipped.
                        if(!StringUtils.isNull(tBaseline) && StringUtils.isNumber(tBaseline)){
                            float val = Float.valueOf(tBaseline);
                            tLine.add(new Entry(i * 100, val));
                        }
                    }
                    if(hasHd){
                        if(isNotEmpty(gatewayTHbean.getH()) && StringUtils.isNumber(gatewayTHbean.getH()) && Float.valueOf(gatewayTHbean.getH()) != -1){
                            float val = Float.valueOf(gatewayTHbean.getH());
                            h1Entries.add(new Entry(i * 100, val, "湿度"));
                        }
                        if(isNotEmpty(gatewayTHbean.getH2()) && StringUtils.isNumber(gatewayTHbean.getH2()) && Float.valueOf(gatewayTHbean.getH2()) != -1){
                            float val = Float.valueOf(gatewayTHbean.getH2());
                            h2Entries.add(new Entry(i * 100, val, "湿度"));
                        }
                        if(!StringUtils.isNull(hBaseline) && StringUtils.isNumber(hBaseline)){
                            float val = Float.valueOf(hBaseline);
                            hLine.add(new Entry(i * 100, val));
                        }
                    }

                }
                // Index 0 holds the first series and index 1 the second; the lookups further down
                // rely on this order and only run under the same switch.
                if(hasWd){
                    yLeftVals.add(t1Entries);
                    yLeftVals.add(t2Entries);
                }
                if(hasHd){
                    yrightVals.add(h1Entries);
                    yrightVals.add(h2Entries);
                }
                holder.lableChart.getDescription().setEnabled(false);
                holder.lableChart.setClickable(false);
                holder.lableChart.setDoubleTapToZoomEnabled(false);
                holder.lableChart.setBackgroundColor(Color.WHITE);
                holder.lableChart.setDrawGridBackground(false);
                holder.lableChart.setDrawBarShadow(false);
                holder.lableChart.setHighlightFullBarEnabled(false);

                // Only line data is set on this combined chart, so the line layer is the only one
                // drawn.
                holder.lableChart.setDrawOrder(new CombinedChart.DrawOrder[] {
                        CombinedChart.DrawOrder.LINE,
                });
                Legend l = holder.lableChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                // Humidity series and the humidity baseline are bound to this right axis,
                // temperatures to the left one, through the flag passed to generateLineData.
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
                // This minimum is replaced once the data's x range is known further down.
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(3);
                xAxis.setDrawGridLines(false);
                xAxis.setDrawAxisLine(true);

                // Copied into a final local because the xLable field gets a new array on the next
                // bind; this row's formatter keeps its own labels.
                final String[] rowLable = xLable;
                xAxis.setValueFormatter(new IAxisValueFormatter() {

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Integer division maps x back to a reading: 215 gives index 2, and the
                        // -15 padding gives (int) -15 / 100 = 0 because Java division truncates
                        // toward zero; an index past the end is clamped to the last label.
                        int index = (int)value / 100;
                        if(index >= rowLable.length && rowLable.length > 0){
                            index = rowLable.length - 1;
                        }
                        return rowLable[index];
                    }
                });

                CombinedData data = new CombinedData();

                // Each series is added only when it has points, so a missing baseline or a series
                // whose readings were all skipped gets no line and no legend entry.
                LineData d = new LineData();
                if(hasWd){
                    if(tLine.size() > 0){
                        // The temperature baseline uses a fixed dark color; colors[0] and
                        // colors[1] go to the two temperature series, colors[2] and colors[3] to
                        // the humidity ones.
                        d.addDataSet(generateLineData(tLine, "温度基准线", activity.getResources().getColor(R.color.tx_black_444444), true));
                    }
                    if(yLeftVals.get(0).size() > 0){
                        d.addDataSet(generateLineData(yLeftVals.get(0), "温度1", activity.getResources().getColor(colors[0]), true));
                    }
                    if(yLeftVals.get(1).size() > 0){
                        d.addDataSet(generateLineData(yLeftVals.get(1), "温度2", activity.getResources().getColor(colors[1]), true));
                    }

                }
                if(hasHd){
                    if(hLine.size() > 0){
                        d.addDataSet(generateLineData(hLine, "湿度基准线", activity.getResources().getColor(R.color.tx_grey_888888), false));
                    }
                    if(yrightVals.get(0).size() > 0){
                        d.addDataSet(generateLineData(yrightVals.get(0), "湿度1", activity.getResources().getColor(colors[2]), false));
                    }
                    if(yrightVals.get(1).size() > 0){
                        d.addDataSet(generateLineData(yrightVals.get(1), "湿度2", activity.getResources().getColor(colors[3]), false));
                    }
                }
                data.setData(d);

                // Pads 15 x units at each end, e.g. readings at 0, 100 and 200 give an axis from
                // -15 to 215, keeping end points off the edges; this runs after setData so the
                // combined range includes the line data.
                xAxis.setAxisMaximum(data.getXMax() + 15f);
                xAxis.setAxisMinimum(data.getXMin() - 15f);

                holder.lableChart.setData(data);
                // The marker uses the same formatter, so a highlighted point shows its reading's
                // time label.
                XYMarkerView mv = new XYMarkerView(activity, xAxis.getValueFormatter());
                mv.setChartView(holder.lableChart);
                holder.lableChart.setMarker(mv);
                holder.lableChart.invalidate();

            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    // 返回一个布尔值来指示字符串是否非空
    boolean isNotEmpty(String str){
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text such as
        // " " counts as not empty here.
        return !TextUtils.isEmpty(str);
    }

    /**
     * Scratch state for the row being bound: written and read within one getView call, reset by
     * clearData, with only the label array outliving the call through the formatter that captures
     * it.
     */
    String[] xLable = null;
    ArrayList<String> titleLst = new ArrayList<>();
    ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
    ArrayList<Entry> tLine = new ArrayList<>();
    ArrayList<Entry> hLine = new ArrayList<>();
    /**
     * The baselines get new lists instead of being cleared because the line data sets of charts
     * already built keep the lists they were given, and clearing would empty those charts'
     * baselines; the per-series entry lists are created fresh in getView, so they need no reset
     * here.
     */
    public void clearData(){
        titleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        tLine = new ArrayList<>();
        hLine = new ArrayList<>();
    }
    /**
     * Color resource ids, not colors; getView resolves each one through the activity's resources.
     */
    int[] colors = new int[]{
            R.color.label_business,
            R.color.label_clerk,
            R.color.label_company_partner,
            R.color.label_other
    };

    // Builds a line data set bound to the left or the right Y axis
    private LineDataSet generateLineData(ArrayList<Entry> entries, String title, int color, boolean isLeftAxis) {

        // Circles and value labels are switched off and filling is never enabled, so the circle,
        // value-text and fill settings take effect only if those are turned on.
        LineDataSet set = new LineDataSet(entries, title);
        set.setColor(color);
        set.setLineWidth(2.0f);
        set.setCircleColor(color);
        set.setCircleRadius(2.0f);
        set.setFillColor(color);
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14.0f);
        set.setValueTextColor(color);
        if(isLeftAxis){
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set;
    }
}
