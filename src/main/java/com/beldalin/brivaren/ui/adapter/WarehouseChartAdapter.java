/*
 * Turns each area bean into a list row that shows temperature and humidity statistics, two check
 * boxes, an optional alarm sub-list and a line chart of every point's readings. getView resets the
 * row's visibility, binds the text and listeners, and then calls initItemChart. initItemChart
 * builds the chart from adapter-level collections (timeSet, xLable, the title lists, the value
 * lists and the baselines), which clearData empties at the start of each row's build, so that
 * state holds only one row's data at a time. Toggling a check box writes the flag back into the
 * bean and calls notifyDataSetChanged, which binds the rows again and rebuilds their charts.
 * updateAlarmItem swaps one area's alarm list, looked up by area id.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;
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

/**
 * 区域温湿度图表适配器
 */
public class WarehouseChartAdapter extends BaseAdapter {

    /**
     * Assigned in getView each time a new row view has to be inflated.
     */
    private LayoutInflater inflater;

    private List<WarehouseChartBean> wcbLst;

    private ApaterGateChartCallBack gateChartCallBack;
    private Activity activity;

    private boolean hasWd = false, hasHd = false;//有无温度/湿度区域标记
    /**
     * A baseline value is parsed with Float.valueOf only when StringUtils.isNull rejects it, and
     * it becomes a flat line with one entry per time slot.
     */
    private String tl, hl;//温度，湿度基准线值

    /**
     * TreeSet removes duplicate time strings across all points and keeps them in natural String
     * order; that iteration order defines the x slot of every time.
     */
    Set timeSet = new TreeSet();
    /**
     * Slot-index-to-time labels for the row being built; the axis formatter reads them through a
     * captured copy.
     */
    String[] xLable = null;
    /**
     * Holds two titles per point, one for T and one for T2, so that index k matches yLeftVals
     * index k; htitleLst pairs with yrightVals the same way.
     */
    ArrayList<String> titleLst = new ArrayList<>();
    ArrayList<String> htitleLst = new ArrayList<>();
    /**
     * Per point, ty is added and then ty2, so point n's series sit at indexes 2n and 2n+1.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
    /**
     * Filled only while the first point is processed, so it ends with exactly one entry per time
     * slot.
     */
    ArrayList<Entry> tLine = new ArrayList<>();
    ArrayList<Entry> hLine = new ArrayList<>();

    /**
     * Eight color resource ids. Temperature series take them from the front and humidity series
     * from the back, both wrapping with % 8.
     */
    int[] colors = new int[]{R.color.label_business, R.color.label_clerk, R.color.label_company_partner, R.color.label_other, R.color.label_driver, R.color.label_manage, R.color.yellow_light, R.color.label_warehouse};

    public WarehouseChartAdapter(Activity activity, List<WarehouseChartBean> wcbLst, ApaterGateChartCallBack gateChartCallBack) {
        this.activity = activity;
        this.wcbLst = wcbLst;
        this.gateChartCallBack = gateChartCallBack;
    }

    /**
     * Stores the flags and the baseline strings. tl and hl are read during each chart build, so
     * new values show only after the rows are bound again.
     */
    public void setHasWH(boolean hasWarehouseDt, boolean hasHumiditydt, String tLimitstr, String hLimitstr) {
        hasWd = hasWarehouseDt;
        hasHd = hasHumiditydt;
        tl = tLimitstr;
        hl = hLimitstr;
    }

    @Override
    public int getCount() {
        return wcbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return wcbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the view-holder pattern: child views are looked up once per inflated row and then
     * reused through the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_warehouse_th, null);
            holder.areaNameTv = (TextView) convertView.findViewById(R.id.tv_area);
            holder.fullSreenImv = (ImageView) convertView.findViewById(R.id.imv_full);
            holder.areaChart = (CombinedChart) convertView.findViewById(R.id.chart_area);

            holder.haswdChk = (CheckBox) convertView.findViewById(R.id.chk_twd);
            holder.hassdChk = (CheckBox) convertView.findViewById(R.id.chk_hsd);

            holder.tLay = (LinearLayout) convertView.findViewById(R.id.lay_t);
            holder.avgTTv = (TextView) convertView.findViewById(R.id.tv_t_avge);
            holder.maxTTv = (TextView) convertView.findViewById(R.id.tv_t_max);
            holder.maxTpointnameTv = (TextView) convertView.findViewById(R.id.tv_t_max_point);
            holder.minTTv = (TextView) convertView.findViewById(R.id.tv_t_min);
            holder.minTpointnameTv = (TextView) convertView.findViewById(R.id.tv_t_min_point);

            holder.hLay = (LinearLayout) convertView.findViewById(R.id.lay_h);
            holder.avgHTv = (TextView) convertView.findViewById(R.id.tv_h_avge);
            holder.maxHTv = (TextView) convertView.findViewById(R.id.tv_h_max);
            holder.maxHpointnameTv = (TextView) convertView.findViewById(R.id.tv_h_max_point);
            holder.minHTv = (TextView) convertView.findViewById(R.id.tv_h_min);
            holder.minHpointnameTv = (TextView) convertView.findViewById(R.id.tv_h_min_point);

            holder.charNodataLay = (LinearLayout) convertView.findViewById(R.id.lay_chart_nodata);

            holder.tipsLay = (LinearLayout) convertView.findViewById(R.id.lay_tips);
            holder.ttipsTv = (TextView) convertView.findViewById(R.id.tv_tips_t);
            holder.htipsTv = (TextView) convertView.findViewById(R.id.tv_tips_h);

            holder.headthTv = (TextView) convertView.findViewById(R.id.tv_head_th);

            holder.pointAlarmLstView = (MyListView) convertView.findViewById(R.id.lst_point_alarm);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still show the previous row's chart, so the row starts in the no-data
        // state and initItemChart reveals the chart only if it builds one.
        holder.charNodataLay.setVisibility(View.VISIBLE);
        holder.areaChart.setVisibility(View.GONE);
        holder.pointAlarmLstView.setVisibility(View.GONE);

        holder.areaNameTv.setText(wcbLst.get(position).getAreaName());
        holder.avgTTv.setText(wcbLst.get(position).getAvgT());
        holder.maxTTv.setText(wcbLst.get(position).getMaxT());

        // Names longer than 15 characters keep their first 15 plus "..." and are then wrapped in
        // parentheses, so a 20-character name shows as "(" + 15 chars + "...)". Values that
        // StringUtils.isNull accepts are set unchanged.
        String maxtpointname = wcbLst.get(position).getMaxTpointname();
        if (!StringUtils.isNull(maxtpointname)) {
            if (maxtpointname.length() > 15) {
                maxtpointname = maxtpointname.substring(0, 15) + "...";
            }
            maxtpointname = "(" + maxtpointname + ")";
        }
        holder.maxTpointnameTv.setText(maxtpointname);

        holder.minTTv.setText(wcbLst.get(position).getMinT());

        String mintpointname = wcbLst.get(position).getMinTpointname();
        if (!StringUtils.isNull(mintpointname)) {
            if (mintpointname.length() > 15) {
                mintpointname = mintpointname.substring(0, 15) + "...";
            }
            mintpointname = "(" + mintpointname + ")";
        }
        holder.minTpointnameTv.setText(mintpointname);

        holder.avgHTv.setText(wcbLst.get(position).getAvgH());
        holder.maxHTv.setText(wcbLst.get(position).getMaxH());

        String maxhpointname = wcbLst.get(position).getMaxHpointname();
        if (!StringUtils.isNull(maxhpointname)) {
            if (maxhpointname.length() > 15) {
                maxhpointname = maxhpointname.substring(0, 15) + "...";
            }
            maxhpointname = "(" + maxhpointname + ")";
        }
        holder.maxHpointnameTv.setText(maxhpointname);

        holder.minHTv.setText(wcbLst.get(position).getMinH());

        String minhpointname = wcbLst.get(position).getMinHpointname();
        if (!StringUtils.isNull(minhpointname)) {
            if (minhpointname.length() > 15) {
                minhpointname = minhpointname.substring(0, 15) + "...";
            }
            minhpointname = "(" + minhpointname + ")";
        }
        holder.minHpointnameTv.setText(minhpointname);

        // An average of exactly -999 hides the temperature block and an average of exactly -1
        // hides the humidity block. These are the same values that initItemChart drops from single
        // readings.
        if (Float.valueOf(wcbLst.get(position).getAvgT()) != -999) {
            holder.tLay.setVisibility(View.VISIBLE);
        } else {
            holder.tLay.setVisibility(View.GONE);
        }
        if (Float.valueOf(wcbLst.get(position).getAvgH()) != -1) {
            holder.hLay.setVisibility(View.VISIBLE);
        } else {
            holder.hLay.setVisibility(View.GONE);
        }

        // The tips and the full-screen icon start hidden; initItemChart shows them only when there
        // is chart data.
        holder.tipsLay.setVisibility(View.GONE);
        holder.htipsTv.setVisibility(View.GONE);
        holder.ttipsTv.setVisibility(View.GONE);

        holder.headthTv.setVisibility(View.GONE);
        holder.fullSreenImv.setVisibility(View.GONE);

        // The header stays hidden only when both statistic blocks are hidden.
        if (Float.valueOf(wcbLst.get(position).getAvgT()) == -999 && Float.valueOf(wcbLst.get(position).getAvgH()) == -1) {
            holder.headthTv.setVisibility(View.GONE);
        } else {
            holder.headthTv.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so a recycled row reports its current position
        // to the callback.
        holder.fullSreenImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gateChartCallBack.toFullScreenChart(position);
            }
        });
        // 复用的视图仍带着上一项的监听，先解除再设置选中状态
        holder.haswdChk.setOnCheckedChangeListener(null);
        holder.hassdChk.setOnCheckedChangeListener(null);
        // The checked state comes from the bean's own flags, and it is set while no listener is
        // attached, so rebinding writes nothing back.
        holder.haswdChk.setChecked(wcbLst.get(position).isHasWd());
        holder.hassdChk.setChecked(wcbLst.get(position).isHasHd());

        // Writes the new flag into the bean and rebinds the rows, which rebuilds this chart with
        // or without the temperature series.
        holder.haswdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wcbLst.get(position).setHasWd(isChecked);
                notifyDataSetChanged();
            }
        });

        holder.hassdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wcbLst.get(position).setHasHd(isChecked);
                notifyDataSetChanged();
            }
        });

        // The sub-list is shown only for a non-empty alarm list, and it gets a new adapter on each
        // bind.
        if (wcbLst.get(position).getPabLst() != null && wcbLst.get(position).getPabLst().size() > 0) {
            holder.pointAlarmLstView.setVisibility(View.VISIBLE);
            holder.pointAlarmLstView.setAdapter(new PointAlarmTotalAdapter(activity, wcbLst.get(position).getPabLst()));
        } else {
            holder.pointAlarmLstView.setVisibility(View.GONE);
        }

        initItemChart(holder, position);

        return convertView;
    }

    /**
     * Gathers all reading times across the area's points into sorted slots. For each point and
     * slot it finds the matching reading and emits entries at x = slot * 100 for T, T2, H and H2,
     * skipping non-numeric or sentinel values, and adds the baselines from the first pass only. It
     * then styles the chart, adds the non-empty series and switches between the chart and the
     * no-data layout. Any exception is printed and swallowed, and the row keeps whatever
     * visibility it had reached.
     */
    private void initItemChart(ViewHolder holder, int position) {

        try {
            final List<PointThBean> pthLst = wcbLst.get(position).getPthLst();
            // The scratch collections are shared by all rows, so without this reset the series
            // from the previously bound row would pile up. clear() also removes old data from a
            // recycled chart.
            clearData();
            holder.areaChart.clear();

            if (pthLst != null && pthLst.size() > 0) {

                //遍历时间点集合,生成样本x轴
                for (int i = 0; i < pthLst.size(); i++) {
                    for (int j = 0; j < pthLst.get(i).getThLst().size(); j++) {
                        timeSet.add(pthLst.get(i).getThLst().get(j).getTime());
                    }
                }

                // With no times at all, none of the code below runs, and the row keeps the no-data
                // state set in getView.
                if (timeSet.size() > 0) {
                    // Copies the sorted set into an array so that array index equals slot index.
                    xLable = new String[timeSet.size()];
                    Iterator iterator = timeSet.iterator();
                    int idx = 0;
                    while (iterator.hasNext()) {
                        String time = (String) iterator.next();
                        xLable[idx] = time;
                        idx++;
                    }

                    for (int i = 0; i < pthLst.size(); i++) {
                        PointThBean pointThBean = pthLst.get(i);
                        // Each title is added twice so titles line up with ty and ty2. With points
                        // A and B it gives [A-温度, A-温度, B-温度, B-温度].
                        if (wcbLst.get(position).isHasWd()) {
                            titleLst.add(pointThBean.getPointName() + "-温度");
                            titleLst.add(pointThBean.getPointName() + "-温度");
                        }
                        if (wcbLst.get(position).isHasHd()) {
                            htitleLst.add(pointThBean.getPointName() + "-湿度");
                            htitleLst.add(pointThBean.getPointName() + "-湿度");
                        }
                    }

                    for (int i = 0; i < pthLst.size(); i++) {
                        PointThBean pointThBean = pthLst.get(i);
                        ArrayList<Entry> ty = new ArrayList<Entry>();
                        ArrayList<Entry> ty2 = new ArrayList<Entry>();
                        ArrayList<Entry> hy = new ArrayList<Entry>();
                        ArrayList<Entry> hy2 = new ArrayList<Entry>();
                        List<GatewayTHbean> thLst = pointThBean.getThLst();
                        int idx2 = 0;
                        // Walking the same sorted set keeps idx2 equal to the xLable index of the
                        // time.
                        Iterator iterator2 = timeSet.iterator();
                        while (iterator2.hasNext()) {
                            String time = (String) iterator2.next();
                            int curidx = -1;
                            // Linear search for the first reading with this exact time. If none is
                            // found (curidx stays -1), no entry is added for this slot, so the
                            // series has no point there.
                            for (int m = 0; m < thLst.size(); m++) {
                                if (time.equals(thLst.get(m).getTime())) {
                                    curidx = m;
                                    break;
                                }
                            }
                            if (wcbLst.get(position).isHasWd()) {
                                if (curidx != -1) {
                                    GatewayTHbean gatewayTHbean = thLst.get(curidx);
                                    // A reading counts only if it is numeric and not -999. For
                                    // example, slot 3 with T "21.5" gives Entry(300, 21.5).
                                    if (StringUtils.isNumber(gatewayTHbean.getT()) && Float.valueOf(gatewayTHbean.getT()) != -999) {
                                        ty.add(new Entry(idx2 * 100, Float.valueOf(gatewayTHbean.getT()), "温度"));
                                    }
                                    if (StringUtils.isNumber(gatewayTHbean.getT2()) && Float.valueOf(gatewayTHbean.getT2()) != -999) {
                                        ty2.add(new Entry(idx2 * 100, Float.valueOf(gatewayTHbean.getT2()), "温度"));
                                    }
                                }

                                // The baseline is added only on the first point's pass, once per
                                // slot, whether or not that point has a reading there.
                                if (!StringUtils.isNull(tl)) {
                                    if (i == 0) {
                                        tLine.add(new Entry(idx2 * 100, Float.valueOf(tl)));
                                    }
                                }
                            }
                            if (wcbLst.get(position).isHasHd()) {
                                if (curidx != -1) {
                                    GatewayTHbean gatewayTHbean = thLst.get(curidx);
                                    // Humidity uses -1 as its skip value, just as getView does for
                                    // the average.
                                    if (StringUtils.isNumber(gatewayTHbean.getH()) && Float.valueOf(gatewayTHbean.getH()) != -1) {
                                        hy.add(new Entry(idx2 * 100, Float.valueOf(gatewayTHbean.getH()), "湿度"));
                                    }
                                    if (StringUtils.isNumber(gatewayTHbean.getH2()) && Float.valueOf(gatewayTHbean.getH2()) != -1) {
                                        hy2.add(new Entry(idx2 * 100, Float.valueOf(gatewayTHbean.getH2()), "湿度"));
                                    }
                                }

                                if (!StringUtils.isNull(hl)) {
                                    if (i == 0) {
                                        hLine.add(new Entry(idx2 * 100, Float.valueOf(hl)));
                                    }
                                }
                            }

                            idx2++;
                        }

                        // The lists are added even when empty to keep their indexes aligned with
                        // the titles; empty series are dropped when datasets are made.
                        if (wcbLst.get(position).isHasWd()) {
                            yLeftVals.add(ty);
                            yLeftVals.add(ty2);
                        }
                        if (wcbLst.get(position).isHasHd()) {
                            yrightVals.add(hy);
                            yrightVals.add(hy2);
                        }
                    }

                    holder.areaChart.getDescription().setEnabled(false);//关闭描述
                    holder.areaChart.setClickable(false);
                    holder.areaChart.setDoubleTapToZoomEnabled(false);//双击放大圖
                    holder.areaChart.setBackgroundColor(Color.WHITE);//设置背景色
                    holder.areaChart.setDrawGridBackground(false);
                    holder.areaChart.setDrawBarShadow(false);
                    holder.areaChart.setHighlightFullBarEnabled(false);

                    // Only line data is ever supplied, so only the LINE layer is drawn.
                    holder.areaChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                            CombinedChart.DrawOrder.LINE
                    });

                    Legend l = holder.areaChart.getLegend();
                    l.setWordWrapEnabled(true);
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    l.setDrawInside(false);

                    // Humidity series are assigned to the right axis and temperature series to the
                    // left one in generateLineData.
                    YAxis rightAxis = holder.areaChart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setDrawAxisLine(true);
                    rightAxis.setAxisLineColor(activity.getResources().getColor(R.color.black_text_light));
                    rightAxis.setLabelCount(6);

                    YAxis leftAxis = holder.areaChart.getAxisLeft();
                    leftAxis.setDrawGridLines(true);
                    leftAxis.setAxisLineColor(activity.getResources().getColor(R.color.black_text_light));
                    leftAxis.setLabelCount(12);

                    final XAxis xAxis = holder.areaChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Replaced later by the data minimum minus padding, once the data exists.
                    xAxis.setAxisMinimum(0f);
                    xAxis.setGranularity(1f);
                    xAxis.setLabelCount(3);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(true);
                    // A local copy lets the formatter keep this row's labels even after another
                    // row's build assigns a new array to xLable.
                    final String[] rowLable = xLable;
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axisBase) {
                            // X values are slot index times 100, so dividing by 100 recovers the
                            // label index: x=300 gives rowLable[3]. Java int division truncates
                            // toward zero, so the -15 left padding gives (int)-15/100 = 0 and maps
                            // to the first label.
                            int i = (int) value / 100;
                            // Positions past the last slot, such as the right padding, show the
                            // last label. With 3 labels, x = 315 gives i = 3, which is clamped to
                            // 2.
                            if (i >= rowLable.length && rowLable.length > 0) {
                                i = rowLable.length - 1;
                            }
                            return rowLable[i];
                        }
                    });
                    CombinedData data = new CombinedData();

                    LineData lineData = new LineData();
                    // The baseline is added first, then one dataset per non-empty series; titleLst
                    // and yLeftVals always have the same size.
                    if (wcbLst.get(position).isHasWd()) {
                        if (tLine.size() > 0) {
                            lineData.addDataSet(generateLineData(new ArrayList<Entry>(tLine), "温度基准线", activity.getResources().getColor(R.color.black_text_dark), true));
                        }
                        for (int i = 0; i < titleLst.size(); i++) {
                            if (yLeftVals.get(i).size() > 0) {
                                // For non-negative i the expression equals i % 8, so i = 9 uses
                                // colors[1]. getColor turns the resource id into an ARGB value.
                                lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), activity.getResources().getColor(colors[i < 8 ? i : i % 8]), true));
                            }
                        }

                    }
                    if (wcbLst.get(position).isHasHd()) {
                        if (hLine.size() > 0) {
                            lineData.addDataSet(generateLineData(new ArrayList<Entry>(hLine), "湿度基准线", activity.getResources().getColor(R.color.black_text_light), false));
                        }
                        for (int i = 0; i < htitleLst.size(); i++) {
                            if (yrightVals.get(i).size() > 0) {
                                // Colors are mirrored from the end of the palette: i = 0 uses
                                // colors[7] and i = 9 uses colors[6].
                                lineData.addDataSet(generateLineData(yrightVals.get(i), htitleLst.get(i), activity.getResources().getColor(colors[colors.length - 1 - (i < 8 ? i : i % 8)]), false));
                            }
                        }
                    }

                    // The tips layout is shown whenever time slots exist, even if no dataset is
                    // drawn below.
                    holder.tipsLay.setVisibility(View.VISIBLE);

                    // With both check boxes off, no dataset exists, so the row shows the no-data
                    // layout and returns before setData.
                    if (lineData.getDataSetCount() <= 0) {
                        holder.charNodataLay.setVisibility(View.VISIBLE);
                        holder.areaChart.setVisibility(View.GONE);
                        holder.ttipsTv.setVisibility(View.GONE);
                        holder.htipsTv.setVisibility(View.GONE);
                        return;
                    } else {
                        holder.charNodataLay.setVisibility(View.GONE);
                        holder.areaChart.setVisibility(View.VISIBLE);
                        holder.ttipsTv.setVisibility(View.VISIBLE);
                        holder.htipsTv.setVisibility(View.VISIBLE);
                        holder.fullSreenImv.setVisibility(View.VISIBLE);
                    }

                    data.setData(lineData);

                    // Pads by 15 units (a slot is 100 units wide) so the end points stay off the
                    // chart edges. Slots 0 to 4 give an axis from -15 to 415.
                    xAxis.setAxisMaximum(data.getXMax() + 15f);
                    xAxis.setAxisMinimum(data.getXMin() - 15f);

                    holder.areaChart.setData(data);

                    // create a custom MarkerView using the x axis formatter
                    XYMarkerView mv = new XYMarkerView(activity, xAxis.getValueFormatter());
                    mv.setChartView(holder.areaChart); // For bounds control
                    holder.areaChart.setMarker(mv); // Set the marker to the chart

                    holder.areaChart.invalidate();
                }
            } else {
                // With no points, the tips are hidden along with the chart.
                holder.charNodataLay.setVisibility(View.VISIBLE);
                holder.areaChart.setVisibility(View.GONE);
                holder.tipsLay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<WarehouseChartBean> getWcbLst() {
        return wcbLst;
    }

    /**
     * Only replaces the reference; rows refresh once notifyDataSetChanged is called.
     */
    public void setWcbLst(List<WarehouseChartBean> wcbLst) {
        this.wcbLst = wcbLst;
    }

    /**
     * Replaces the alarm list of the first area whose id equals areaId, then refreshes and stops;
     * an id that matches nothing changes nothing. areaId is the receiver of equals, so it has to
     * be non-null.
     */
    public void updateAlarmItem(String areaId, List<PointAlarmTotalBean> curLst) {
        for (int i = 0; i < wcbLst.size(); i++) {
            if (areaId.equals(wcbLst.get(i).getAreaId())) {
                wcbLst.get(i).setPabLst(curLst);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Empties every per-row collection; xLable is not reset and is replaced on the next build that
     * finds time slots.
     */
    public void clearData() {
        timeSet.clear();
        titleLst.clear();
        htitleLst.clear();
        yLeftVals.clear();
        yrightVals.clear();
        tLine.clear();
        hLine.clear();
    }

    /**
     * Draws straight lines two pixels wide with circles and values turned off, so the circle and
     * value-text settings do not show. The flag picks the left or right y axis.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, int color, boolean isLeftAxis) {
        LineDataSet set = new LineDataSet(yVals, title);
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
        if (isLeftAxis) {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        return set;
    }

    /**
     * Caches one row's child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView areaNameTv, avgTTv, avgHTv, maxTTv, minTTv, maxHTv, minHTv, maxTpointnameTv, maxHpointnameTv, minTpointnameTv, minHpointnameTv, ttipsTv, htipsTv, headthTv;
        CombinedChart areaChart;
        LinearLayout tLay, hLay, charNodataLay, tipsLay;
        CheckBox haswdChk, hassdChk;
        ImageView fullSreenImv;
        MyListView pointAlarmLstView;
    }

}
