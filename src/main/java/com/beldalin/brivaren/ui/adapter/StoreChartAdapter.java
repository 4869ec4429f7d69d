/*
 * Binds a list of per-freezer summaries to rows that show the freezer's name, its temperature and
 * humidity statistics, an optional alarm list and a combined line chart. getView refills a
 * recycled row's views from the bean at that position, then calls initItemChart. initItemChart
 * merges every point's reading times into one sorted x axis, then builds temperature series on the
 * left axis and humidity series on the right. The chart-building lists are adapter fields reused
 * by every row, so each build clears them first. Checkbox toggles write into the bean and re-bind
 * through notifyDataSetChanged, and the full-screen icon hands the position to the callback.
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
import com.beldalin.brivaren.data.model.StoreChartBean;
import com.beldalin.brivaren.listener.ApaterGateChartCallBack;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.markerview.StorechartXYMarkerView;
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
 * Row count and order follow wcbLst directly; the list is held by reference, so callers who change
 * its contents must call notifyDataSetChanged.
 */
public class StoreChartAdapter extends BaseAdapter {
    private List<StoreChartBean> wcbLst;
    private LayoutInflater inflater;
    private Activity activity;
    private boolean hasWd = false;
    private boolean hasHd = false;
    private ApaterGateChartCallBack gateChartCallBack;
    /**
     * Baseline values held as text for temperature and humidity; when non-empty, each is parsed
     * with Float.valueOf and drawn as a flat line across every time slot of a chart.
     */
    private String tl, hl;

    public StoreChartAdapter(Activity activity, List<StoreChartBean> wcbLst, ApaterGateChartCallBack gateChartCallBack) {
        this.activity = activity;
        this.wcbLst = wcbLst;
        this.gateChartCallBack = gateChartCallBack;

    }

    /**
     * Takes effect only for rows bound afterwards; charts already drawn keep their old baselines
     * until the adapter re-binds them.
     */
    public void setHasWH(boolean hasWd, boolean hasHd, String tl, String hl) {
        this.hasWd = hasWd;
        this.hasHd = hasHd;
        this.tl = tl;
        this.hl = hl;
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
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        // Views are inflated and looked up only for a fresh row; a recycled convertView reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_store_th, null);
            viewHolder.freezerNameTv = view.findViewById(R.id.tv_freezer);
            viewHolder.fullSreenImv = view.findViewById(R.id.imv_full);
            viewHolder.freezerChart = view.findViewById(R.id.chart_freezer);
            viewHolder.haswdChk = view.findViewById(R.id.chk_twd);
            viewHolder.hassdChk = view.findViewById(R.id.chk_hsd);
            viewHolder.tLay = view.findViewById(R.id.lay_t);
            viewHolder.avgTTv = view.findViewById(R.id.tv_t_avge);
            viewHolder.maxTTv = view.findViewById(R.id.tv_t_max);
            viewHolder.maxTpointnameTv = view.findViewById(R.id.tv_t_max_point);
            viewHolder.minTTv = view.findViewById(R.id.tv_t_min);
            viewHolder.minTpointnameTv = view.findViewById(R.id.tv_t_min_point);

            viewHolder.hLay = view.findViewById(R.id.lay_h);
            viewHolder.avgHTv = view.findViewById(R.id.tv_h_avge);
            viewHolder.maxHTv = view.findViewById(R.id.tv_h_max);
            viewHolder.maxHpointnameTv = view.findViewById(R.id.tv_h_max_point);
            viewHolder.minHTv = view.findViewById(R.id.tv_h_min);
            viewHolder.minHpointnameTv = view.findViewById(R.id.tv_h_min_point);

            viewHolder.charNodataLay = view.findViewById(R.id.lay_chart_nodata);
            viewHolder.tipsLay = view.findViewById(R.id.lay_tips);
            viewHolder.ttipsTv = view.findViewById(R.id.tv_tips_t);
            viewHolder.htipsTv = view.findViewById(R.id.tv_tips_h);
            viewHolder.headthTv = view.findViewById(R.id.tv_head_th);
            viewHolder.pointAlarmLstView = view.findViewById(R.id.lst_point_alarm);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Recycled rows keep the previous item's visibility, so the chart and alarm list are
        // hidden and the no-data panel shown up front; the alarm check and initItemChart switch
        // them back on when this item has content.
        viewHolder.charNodataLay.setVisibility(View.VISIBLE);
        viewHolder.freezerChart.setVisibility(View.GONE);
        viewHolder.pointAlarmLstView.setVisibility(View.GONE);

        // Falls back to the freezer id when the name is empty.
        String freezerName = "";
        if (!StringUtils.isNull(wcbLst.get(position).getFreezerName())) {
            freezerName = wcbLst.get(position).getFreezerName();
        } else {
            freezerName = wcbLst.get(position).getFreezerId();
        }
        viewHolder.freezerNameTv.setText(freezerName);

        viewHolder.avgTTv.setText(wcbLst.get(position).getAvgT());
        viewHolder.maxTTv.setText(wcbLst.get(position).getMaxT());
        String maxTpoint = wcbLst.get(position).getMaxTpointname();
        // Point names longer than 15 characters are cut to 15 and followed by an ellipsis, then
        // wrapped in parentheses; a 20-character name becomes its first 15 characters plus "..."
        // inside brackets.
        if (!StringUtils.isNull(maxTpoint)) {
            if (maxTpoint.length() > 15) {
                maxTpoint = maxTpoint.substring(0, 15) + "...";
            }
            maxTpoint = "(" + maxTpoint + ")";
        }
        viewHolder.maxTpointnameTv.setText(maxTpoint);

        viewHolder.minTTv.setText(wcbLst.get(position).getMinT());
        String minTpoint = wcbLst.get(position).getMinTpointname();
        if (!StringUtils.isNull(minTpoint)) {
            if (minTpoint.length() > 15) {
                minTpoint = minTpoint.substring(0, 15) + "...";
            }
            minTpoint = "(" + minTpoint + ")";
        }
        viewHolder.minTpointnameTv.setText(minTpoint);

        viewHolder.avgHTv.setText(wcbLst.get(position).getAvgH());
        viewHolder.maxHTv.setText(wcbLst.get(position).getMaxH());
        String maxHpoint = wcbLst.get(position).getMaxHpointname();
        if (!StringUtils.isNull(maxHpoint)) {
            if (maxHpoint.length() > 15) {
                maxHpoint = maxHpoint.substring(0, 15) + "...";
            }
            maxHpoint = "(" + maxHpoint + ")";
        }
        viewHolder.maxHpointnameTv.setText(maxHpoint);

        viewHolder.minHTv.setText(wcbLst.get(position).getMinH());
        String minHpoint = wcbLst.get(position).getMinHpointname();
        if (!StringUtils.isNull(minHpoint)) {
            if (minHpoint.length() > 15) {
                minHpoint = minHpoint.substring(0, 15) + "...";
            }
            minHpoint = "(" + minHpoint + ")";
        }
        viewHolder.minHpointnameTv.setText(minHpoint);

        // An average of exactly -999 hides the temperature block, and an average of -1 hides the
        // humidity block below; these are the same values the chart skips as points.
        if (Float.valueOf(wcbLst.get(position).getAvgT()) != -999) {
            viewHolder.tLay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tLay.setVisibility(View.GONE);
        }

        if (Float.valueOf(wcbLst.get(position).getAvgH()) != -1) {
            viewHolder.hLay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hLay.setVisibility(View.GONE);
        }

        // Hint views and the full-screen icon start hidden on every bind and are shown again only
        // by initItemChart once the chart has data sets.
        viewHolder.tipsLay.setVisibility(View.GONE);
        viewHolder.htipsTv.setVisibility(View.GONE);
        viewHolder.ttipsTv.setVisibility(View.GONE);
        viewHolder.headthTv.setVisibility(View.GONE);
        viewHolder.fullSreenImv.setVisibility(View.GONE);
        // The header stays visible when at least one of the two averages is not at its hiding
        // value.
        if(Float.valueOf(wcbLst.get(position).getAvgT()) == -999&&Float.valueOf(wcbLst.get(position).getAvgH()) == -1){
            viewHolder.headthTv.setVisibility(View.GONE);
        }else{
            viewHolder.headthTv.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position and is replaced on every bind, so a recycled
        // row reports its current item.
        viewHolder.fullSreenImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gateChartCallBack.toFullScreenChart(position);
            }
        });

        // Listeners are removed before setChecked; otherwise the listener left over from the row's
        // previous item would fire and write this item's state into the old position.
        viewHolder.haswdChk.setOnCheckedChangeListener(null);
        viewHolder.hassdChk.setOnCheckedChangeListener(null);
        viewHolder.haswdChk.setChecked(wcbLst.get(position).isHasWd());
        viewHolder.hassdChk.setChecked(wcbLst.get(position).isHasHd());

        viewHolder.haswdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the flag in the bean and re-binding makes initItemChart rebuild this
                // chart with or without the temperature series.
                wcbLst.get(position).setHasWd(isChecked);
                notifyDataSetChanged();
            }
        });

        viewHolder.hassdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wcbLst.get(position).setHasHd(isChecked);
                notifyDataSetChanged();
            }
        });

        // A fresh alarm adapter is created on each bind whenever the bean has alarm entries.
        if (wcbLst.get(position).getPabLst() != null && wcbLst.get(position).getPabLst().size() > 0) {
            viewHolder.pointAlarmLstView.setVisibility(View.VISIBLE);
            FreezerPointAlarmTotalAdapter alarmTotalAdapter = new FreezerPointAlarmTotalAdapter(activity, wcbLst.get(position).getPabLst());
            viewHolder.pointAlarmLstView.setAdapter(alarmTotalAdapter);

        } else {
            viewHolder.pointAlarmLstView.setVisibility(View.GONE);
        }

        initItemChart(viewHolder, position);

        return view;
    }

    /**
     * Builds the chart for one row. Every series list it fills is a field shared by all rows, so
     * clearData must run first; otherwise times, titles and entries from the previously bound row
     * would leak into this chart. Rows are bound one after another on the same adapter, so the
     * chart gets its own copy of the labels and baselines. If parsing any value throws, the rest is
     * skipped and the row keeps the no-data panel that getView set before calling in.
     */
    private void initItemChart(ViewHolder viewHolder, int position) {
        try {

            List<PointThBean> pthLst = wcbLst.get(position).getPthLst();
            clearData();
            // Clearing the chart drops a recycled view's previous data before the new series are
            // built.
            viewHolder.freezerChart.clear();

            if (pthLst != null && pthLst.size() > 0) {
                for (int i = 0; i < pthLst.size(); i++) {
                    // Collects every reading time of every point; the TreeSet drops duplicates and
                    // keeps the strings in natural sort order, so a time shared by several points
                    // becomes a single x slot.
                    for (int k = 0; k < pthLst.get(i).getThLst().size(); k++) {

                        timeSet.add((pthLst.get(i).getThLst().get(k)).getTime());
                    }
                }
                if (timeSet.size() > 0) {

                    // Position k of xLable holds the k-th time in set order, which matches the
                    // index used for x values below.
                    xLable = new String[timeSet.size()];
                    int k = 0;
                    Iterator<String> it = timeSet.iterator();
                    while (it.hasNext()) {
                        String time = it.next();
                        xLable[k] = time;
                        k++;
                    }
                    for (int i = 0; i < pthLst.size(); i++) {
                        PointThBean pointThBean = pthLst.get(i);
                        // Each point adds two titles per reading type, so titleLst and htitleLst
                        // stay aligned with the two series per point added to yLeftVals and
                        // yrightVals.
                        if (wcbLst.get(position).isHasWd()) {
                            titleLst.add(pointThBean.getPointName() + "-内置温度");
                            titleLst.add(pointThBean.getPointName() + "-外置温度");
                        }
                        if (wcbLst.get(position).isHasHd()) {
                            htitleLst.add(pointThBean.getPointName() + "-内置湿度");
                            htitleLst.add(pointThBean.getPointName() + "-外置湿度");
                        }
                    }

                    for (int i = 0; i < pthLst.size(); i++) {
                        PointThBean pointThBean = pthLst.get(i);
                        ArrayList<Entry> yVals1 = new ArrayList<>();
                        ArrayList<Entry> yVals2 = new ArrayList<>();
                        ArrayList<Entry> yVals3 = new ArrayList<>();
                        ArrayList<Entry> yVals4 = new ArrayList<>();
                        int index = 0;
                        List<GatewayTHbean> THlist = pointThBean.getThLst();
                        // Walks the same sorted times so index matches xLable; x is index times
                        // 100, so the third time sits at x = 200.
                        Iterator<String> iterator = timeSet.iterator();
                        while (iterator.hasNext()) {
                            int temp = -1;
                            String curentTime = iterator.next();
                            // Finds this point's first reading at the current time; temp stays -1
                            // when the point has none, and then no entry is added at that x.
                            for (int j = 0; j < THlist.size(); j++) {
                                if (curentTime.equals(THlist.get(j).getTime())) {
                                    temp = j;
                                    break;
                                }
                            }
                            if (wcbLst.get(position).isHasWd()) {
                                if (temp != -1) {
                                    GatewayTHbean gatewayTHbean = THlist.get(temp);
                                    // Only numeric values other than -999 become temperature
                                    // entries; for humidity the skipped value is -1.
                                    if (StringUtils.isNumber(gatewayTHbean.getT()) && Float.valueOf(gatewayTHbean.getT()) != -999) {
                                        yVals1.add(new Entry(index * 100, Float.valueOf(gatewayTHbean.getT()), "温度"));
                                    }
                                    if (StringUtils.isNumber(gatewayTHbean.getT2()) && Float.valueOf(gatewayTHbean.getT2()) != -999) {
                                        yVals2.add(new Entry(index * 100, Float.valueOf(gatewayTHbean.getT2()), "温度"));
                                    }
                                }
                                // Baseline entries are added only while handling the first point,
                                // so the line gets one entry per time rather than one per point.
                                if (!StringUtils.isNull(tl) && i == 0) {
                                    tLine.add(new Entry(index * 100, Float.valueOf(tl)));
                                }
                            }
                            if (wcbLst.get(position).isHasHd()) {

                                if (temp != -1) {
                                    GatewayTHbean gatewayTHbean = THlist.get(temp);
                                    if (StringUtils.isNumber(gatewayTHbean.getH()) && Float.valueOf(gatewayTHbean.getH()) != -1) {
                                        yVals3.add(new Entry(index * 100, Float.valueOf(gatewayTHbean.getH()), "湿度"));
                                    }
                                    if (StringUtils.isNumber(gatewayTHbean.getH2()) && Float.valueOf(gatewayTHbean.getH2()) != -1) {
                                        yVals4.add(new Entry(index * 100, Float.valueOf(gatewayTHbean.getH2()), "湿度"));
                                    }
                                }
                                if (!StringUtils.isNull(hl) && i == 0) {
                                    hLine.add(new Entry(index * 100, Float.valueOf(hl)));
                                }
                            }
                            index++;
                        }
                        // Both series are added even when empty, so indexes keep matching the
                        // titles; empty ones are skipped when the data sets are built.
                        if (wcbLst.get(position).isHasWd()) {
                            yLeftVals.add(yVals1);
                            yLeftVals.add(yVals2);
                        }
                        if (wcbLst.get(position).isHasHd()) {
                            yrightVals.add(yVals3);
                            yrightVals.add(yVals4);
                        }
                    }
                    // Styling is reapplied on every build because the same chart view is reused
                    // across rows.
                    viewHolder.freezerChart.getDescription().setEnabled(false);
                    viewHolder.freezerChart.setClickable(false);
                    viewHolder.freezerChart.setDoubleTapToZoomEnabled(false);
                    viewHolder.freezerChart.setBackgroundColor(Color.WHITE);

                    viewHolder.freezerChart.setDrawGridBackground(false);
                    viewHolder.freezerChart.setDrawBarShadow(false);
                    viewHolder.freezerChart.setHighlightFullBarEnabled(false);

                    viewHolder.freezerChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                            CombinedChart.DrawOrder.LINE
                    });

                    Legend l = viewHolder.freezerChart.getLegend();
                    l.setWordWrapEnabled(true);
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    l.setDrawInside(false);

                    YAxis rightAxis = viewHolder.freezerChart.getAxisRight();
                    rightAxis.setDrawGridLines(false);
                    rightAxis.setDrawAxisLine(true);
                    rightAxis.setAxisLineColor(activity.getResources().getColor(R.color.tx_grey_999999));

                    rightAxis.setLabelCount(6);

                    YAxis leftAxis = viewHolder.freezerChart.getAxisLeft();
                    leftAxis.setDrawGridLines(true);
                    leftAxis.setAxisLineColor(activity.getResources().getColor(R.color.tx_grey_999999));

                    leftAxis.setLabelCount(12);

                    XAxis xAxis = viewHolder.freezerChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // This minimum is replaced further down by the padded data minimum once data
                    // sets exist.
                    xAxis.setAxisMinimum(0f);
                    xAxis.setGranularity(1f);
                    xAxis.setLabelCount(4, true);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(true);
                    final String[] rowLables = xLable;
                    xAxis.setValueFormatter(new IAxisValueFormatter() {

                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Reverses the x scaling: the float is cast to int before dividing, so
                            // 215 gives 2 and -15 gives 0; values past the last slot are clamped
                            // to the last label.
                            int index = (int) value / 100;
                            if (index >= rowLables.length && rowLables.length > 0) {
                                index = rowLables.length - 1;
                            }
                            return rowLables[index];
                        }


                    });
                    CombinedData data = new CombinedData();

                    LineData lineData = new LineData();

                    if (wcbLst.get(position).isHasWd()) {
                        if (tLine.size() > 0) {

                            LineDataSet lineDataSettl = generateLineData(new ArrayList<Entry>(tLine), "温度基准线", activity.getResources().getColor(R.color.tx_black_444444), true);
                            lineData.addDataSet(lineDataSettl);
                        }
                        for (int i = 0; i < titleLst.size(); i++) {
                            if (yLeftVals.get(i).size() > 0) {
                                // Temperature colours cycle through the eight entries of colors,
                                // so series index 9 reuses colors[1].
                                LineDataSet lineDataSet = generateLineData(yLeftVals.get(i), titleLst.get(i), activity.getResources().getColor(colors[i < 8 ? i : i % 8]), true);
                                lineData.addDataSet(lineDataSet);
                            }

                        }
                    }
                    if (wcbLst.get(position).isHasHd()) {
                        if (hLine.size() > 0) {

                            LineDataSet lineDataSetHl = generateLineData(new ArrayList<Entry>(hLine), "湿度基准线", activity.getResources().getColor(R.color.tx_grey_888888), false);
                            lineData.addDataSet(lineDataSetHl);
                        }
                        for (int i = 0; i < htitleLst.size(); i++) {
                            if (yrightVals.get(i).size() > 0) {
                                // Humidity reads the palette from its end, so humidity series 0
                                // takes colors[7] and series 1 takes colors[6].
                                LineDataSet lineDataSet = generateLineData(yrightVals.get(i), htitleLst.get(i), activity.getResources().getColor(colors[colors.length - 1 - (i < 8 ? i : i % 8)]), false);
                                lineData.addDataSet(lineDataSet);
                            }

                        }
                    }
                    // The tips panel shows whenever the freezer has any reading time, even if
                    // every value was skipped.
                    viewHolder.tipsLay.setVisibility(View.VISIBLE);
                    if (lineData.getDataSetCount() > 0) {
                        viewHolder.charNodataLay.setVisibility(View.GONE);
                        viewHolder.freezerChart.setVisibility(View.VISIBLE);
                        viewHolder.ttipsTv.setVisibility(View.VISIBLE);
                        viewHolder.htipsTv.setVisibility(View.VISIBLE);
                        viewHolder.fullSreenImv.setVisibility(View.VISIBLE);
                        data.setData(lineData);

                        // Pads the x range by 15 units on each side, 15 percent of one 100-unit
                        // slot; with four times the data spans 0 to 300 and the axis runs from -15
                        // to 315.
                        xAxis.setAxisMaximum(data.getXMax() + 15f);
                        xAxis.setAxisMinimum(data.getXMin() - 15f);
                        viewHolder.freezerChart.setData(data);
                        /**
                         * 提示框
                         */
                        StorechartXYMarkerView mv = new StorechartXYMarkerView(activity, xAxis.getValueFormatter(),wcbLst.get(position));
                        // The marker created above receives the axis formatter, which maps x back
                        // to this row's time labels, together with this row's bean.
                        mv.setChartView(viewHolder.freezerChart);
                        viewHolder.freezerChart.setMarker(mv);

                        viewHolder.freezerChart.invalidate();
                    } else {
                        // No data set survived, so the no-data panel returns and the full-screen
                        // icon stays hidden as getView left it.
                        viewHolder.charNodataLay.setVisibility(View.VISIBLE);
                        viewHolder.freezerChart.setVisibility(View.GONE);
                        viewHolder.ttipsTv.setVisibility(View.GONE);
                        viewHolder.htipsTv.setVisibility(View.GONE);
                    }
                }
            } else {
                // A freezer without points never shows the chart or the tips.
                viewHolder.charNodataLay.setVisibility(View.VISIBLE);
                viewHolder.freezerChart.setVisibility(View.GONE);
                viewHolder.tipsLay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared scratch state for initItemChart, filled per row and emptied by clearData; this set
     * holds the time strings that form the merged x axis.
     */
    Set timeSet = new TreeSet();
    ArrayList<String> titleLst = new ArrayList<>();
    /**
     * Eight colour resource ids; series indexes past 7 wrap around with modulo 8.
     */
    int[] colors = new int[]{R.color.label_business, R.color.label_clerk, R.color.label_company_partner,
            R.color.label_other, R.color.label_driver, R.color.label_manage, R.color.yellow_light,
            R.color.label_warehouse};


    /**
     * Reassigned to a new array for each chart that has times; the axis formatter keeps its own
     * reference to the array it was built with.
     */
    String[] xLable = null;
    ArrayList<String> htitleLst = new ArrayList<>();
    /**
     * One entry list per series, parallel to titleLst and htitleLst.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<>();
    ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<>();
    /**
     * Baseline entries for temperature and humidity, one per time slot.
     */
    ArrayList<Entry> tLine = new ArrayList<>();
    ArrayList<Entry> hLine = new ArrayList<>();

    public List<StoreChartBean> getWcbLst() {
        return wcbLst;
    }

    /**
     * Replaces the list without notifying; callers must call notifyDataSetChanged for rows to
     * refresh.
     */
    public void setWcbLst(List<StoreChartBean> wcbLst) {
        this.wcbLst = wcbLst;
    }

    /**
     * Updates only the first bean whose id equals freezerId and then re-binds; an id with no match
     * changes nothing. freezerId must be non-null because equals is called on it.
     */
    public void updateAlarmItem(String freezerId, List<PointAlarmTotalBean> pabLst) {
        for (int i = 0; i < wcbLst.size(); i++) {
            if (freezerId.equals(wcbLst.get(i).getFreezerId())) {
                wcbLst.get(i).setPabLst(pabLst);
                notifyDataSetChanged();
                break;
            }

        }

    }

    /**
     * Empties every shared series list but leaves xLable as is; the next chart build with times
     * overwrites it.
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
     * Builds one line series with circles and value labels turned off; isLeft picks the y axis,
     * true for temperature series and their baseline, false for humidity.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, int color, boolean isLeft) {
        LineDataSet set = new LineDataSet(yVals, title);
        set.setColor(color);
        set.setLineWidth(2f);
        set.setCircleColor(color);
        set.setCircleRadius(2f);
        set.setFillColor(color);
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(color);
        if (isLeft) {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        } else {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set;
    }

    /**
     * Holds the views looked up once per inflated row, so re-binding skips findViewById.
     */
    private class ViewHolder {
        private TextView freezerNameTv, headthTv;
        private CombinedChart freezerChart;
        private CheckBox haswdChk, hassdChk;
        private LinearLayout charNodataLay, tipsLay;
        private TextView ttipsTv, htipsTv;
        private ImageView fullSreenImv;
        private MyListView pointAlarmLstView;
        private LinearLayout tLay;
        private LinearLayout hLay;
        private TextView avgTTv;
        private TextView maxTTv;
        private TextView maxTpointnameTv;
        private TextView minTTv;
        private TextView minTpointnameTv;

        private TextView avgHTv;
        private TextView maxHTv;
        private TextView maxHpointnameTv;
        private TextView minHTv;
        private TextView minHpointnameTv;

    }

}
