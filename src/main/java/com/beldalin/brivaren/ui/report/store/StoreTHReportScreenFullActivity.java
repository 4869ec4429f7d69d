/*
 * Shows one cold store's temperature and humidity readings as a full-screen line chart that
 * redraws whenever either checkbox changes. The data object is read from a static field of
 * StoreTHDetailActivity, and the on/off choices and the two reference-line values come from the
 * launching Intent. onCreate reads the extras, sets the checkboxes, and then calls
 * initChartDataLay. initChartDataLay clears the shared lists, rebuilds them from the point list,
 * and then configures the chart or shows the empty-state layout. Temperature series are drawn on
 * the left axis and humidity series on the right.
 */
package com.beldalin.brivaren.ui.report.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.StoreChartBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.markerview.StorechartXYMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 描述：冷库温湿度报表全屏界面
 */
public class StoreTHReportScreenFullActivity extends BaseActivity {

    /**
     * The click attribute names toClose as the handler for the back view.
     */
    @ViewInject(id = R.id.back, click = "toClose")
    private ImageView lay_close;
    @ViewInject(id = R.id.tv_freezer)
    private TextView freezerNameTv;
    @ViewInject(id = R.id.chart_freezer)
    private CombinedChart freezerChart; // 冷库图表
    @ViewInject(id = R.id.lay_chart_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.chk_twd)
    private CheckBox twdChk;
    @ViewInject(id = R.id.chk_hsd)
    private CheckBox hsdChk;
    /**
     * These flags start from the Intent extras and are then kept in step with the checkboxes by
     * myCheckedListener; they decide which series initChartDataLay builds.
     */
    private boolean hasWd, hasHd;   //温度、湿度选择
    /**
     * These are kept as strings and parsed with Float.valueOf only when a reference line is built,
     * so a non-numeric value throws there and is caught in initChartDataLay.
     */
    private String baseline, hline;    //温、湿度基准线
    /**
     * This reads the static field once, when the activity instance is created, so a later change
     * to that field is not seen by this screen.
     */
    private StoreChartBean chartBean = StoreTHDetailActivity.chartBean;

    /**
     * Both checkboxes share this listener; after a change it rebuilds the whole chart from scratch
     * rather than hiding single series.
     */
    private CompoundButton.OnCheckedChangeListener myCheckedListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (R.id.chk_twd == buttonView.getId()) {
                hasWd = isChecked;
            }
            if (R.id.chk_hsd == buttonView.getId()) {
                hasHd = isChecked;
            }
            // The null check guards against a call that arrives before the views have been
            // injected.
            if (freezerChart != null) {
                initChartDataLay();
            }
        }
    };

    /**
     * A TreeSet removes duplicate timestamps and keeps them in natural string order, which becomes
     * the order of the x axis.
     */
    Set<String> timeSet = new TreeSet<>();
    /**
     * Holds the sorted timestamps by index; the x-axis formatter turns an x value back into a
     * label with xLable[x / 100].
     */
    String[] xLable = null;
    /**
     * For each point, two titles are added in the order inner then outer, so index i here matches
     * index i in yLeftVals (and htitleLst matches yrightVals).
     */
    ArrayList<String> titleLst = new ArrayList<>();
    ArrayList<String> htitleLst = new ArrayList<>();
    /**
     * Each inner list is one series; the lists are filled once per point, two at a time, in the
     * same order as the title lists.
     */
    ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
    ArrayList<ArrayList<Entry>> yrightVals = new ArrayList<ArrayList<Entry>>();
    ArrayList<Entry> tLine = new ArrayList<Entry>();    //温度基准线
    ArrayList<Entry> hLine = new ArrayList<Entry>();    //湿度基准线

    //颜色块标识
    int[] colors = new int[]{R.color.label_business,R.color.label_clerk, R.color.label_company_partner,
            R.color.label_other,R.color.label_driver,R.color.label_manage,R.color.yellow_light,R.color.label_warehouse
    };

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_th_fullsreen);

        //获取绑定数据
        initBundleData();

        //加载界面
        initViews();

        // Runs once at startup even with both flags false; in that case no series are added and
        // the empty-state layout stays visible.
        initChartDataLay();

        if (null != chartBean) {
            freezerNameTv.setText(chartBean.getFreezerName());
        }
    }
    //endregion

    //region 初始化

    /**
     * 获取绑定数据
     */
    private void initBundleData() {
        // Both flags default to false when the extra is missing.
        hasWd = getIntent().getBooleanExtra("hasWd", false);
        hasHd = getIntent().getBooleanExtra("hasHd", false);
        baseline = getIntent().getStringExtra("baseline");
        hline = getIntent().getStringExtra("hline");
    }

    /**
     * 加载界面
     */
    private void initViews() {
        // The checkboxes are set before the listener is attached, so these calls do not trigger an
        // early rebuild.
        if (hasWd) {
            twdChk.setChecked(true);
        }
        if (hasHd) {
            hsdChk.setChecked(true);
        }

        twdChk.setOnCheckedChangeListener(myCheckedListener);
        hsdChk.setOnCheckedChangeListener(myCheckedListener);

        // Starts in the empty state; initChartDataLay shows the chart only after at least one data
        // set has been added.
        nodataLay.setVisibility(View.VISIBLE);
        freezerChart.setVisibility(View.GONE);
    }
    //endregion

    /**
     * 创建曲线图表内容
     */
    public void initChartDataLay() {
        // Any exception thrown while building the chart, for example from a reading or
        // reference-line string that fails to parse, is caught and printed, so the screen stays
        // open.
        try {
            // The shared lists must be emptied first, otherwise a checkbox toggle would append
            // titles and series on top of the previous ones.
            clearData();
            freezerChart.clear();
    
            if (null == chartBean) {
                ToastUtils.show(StoreTHReportScreenFullActivity.this, "暂无数据");
                return;
            }
            List<PointThBean> pthLst = chartBean.getPthLst();
    
    
            // When the point list is null or empty, nothing after the clear runs, so the chart is
            // left cleared and the visibility is left unchanged.
            if (pthLst != null && pthLst.size() > 0) {
                for (int i = 0; i < pthLst.size(); i++) {
                    for (int j = 0; j < pthLst.get(i).getThLst().size(); j++) {
                        timeSet.add(pthLst.get(i).getThLst().get(j).getTime());
                    }
                }
                // Example: point A has 08:00 and 09:00 and point B has 09:00 and 10:00, so timeSet
                // is {08:00, 09:00, 10:00} and xLable has three entries.
                xLable = new String[timeSet.size()];
                int t = 0;
                for (String temp : timeSet) {
                    xLable[t] = temp;
                    t++;
                }
                //取得所有折线标题内容集合
                for (int j = 0; j < pthLst.size(); j++) {
                    PointThBean chartBean = pthLst.get(j);
                    //温度
                    if (hasWd) {
                        titleLst.add(chartBean.getPointName() + "内置温度");
                        titleLst.add(chartBean.getPointName() + "外置温度");
                    }
                    //湿度
                    if (hasHd) {
                        htitleLst.add(chartBean.getPointName() + "内置湿度");
                        htitleLst.add(chartBean.getPointName() + "外置湿度");
                    }
                }
    
                //取得每个点位下的 温度、湿度 集合
                for (int j = 0; j < pthLst.size(); j++) {
                    // Each point is walked over the full sorted time set, so the same timestamp
                    // gets the same x value for every point.
                    PointThBean chart = pthLst.get(j);
    
                    ArrayList<Entry> tempValues = new ArrayList<Entry>();   //内置温度集合
                    ArrayList<Entry> humiValues = new ArrayList<Entry>();   //内置湿度集合
                    ArrayList<Entry> tempValues2 = new ArrayList<Entry>();   //外置温度集合
                    ArrayList<Entry> humiValues2 = new ArrayList<Entry>();   //外置湿度集合
    
                    List<GatewayTHbean> thLst = chart.getThLst();
    
                    // c is the timestamp's position in the sorted set; entries use x = c * 100. In
                    // the example above, B's 09:00 reading lands at x = 100.
                    int c = 0;
                    for (String temp : timeSet) {
                        // k stays -1 when this point has no reading at the timestamp, which leaves
                        // a gap in its series instead of adding a zero.
                        int k = -1;
                        for (int i = 0; i < thLst.size(); i++) {
                            if (temp.equals(thLst.get(i).getTime())) {
                                k = i;
                                break;
                            }
                        }
                        //温度
                        if (hasWd) {
                            if (k != -1) {
                                GatewayTHbean bean = thLst.get(k);
                                // A temperature value of -999, or a value that is not a number, is
                                // skipped instead of being plotted.
                                if (StringUtils.isNumber(bean.getT()) && Float.valueOf(bean.getT()) != -999) {
                                    tempValues.add(new Entry(c * 100, Float.valueOf(bean.getT()), "温度"));
                                }
                                if (StringUtils.isNumber(bean.getT2()) && Float.valueOf(bean.getT2()) != -999) {
                                    tempValues2.add(new Entry(c * 100, Float.valueOf(bean.getT2()), "温度"));
                                }
                            }
                            //温度基准线
                            if (!StringUtils.isNull(baseline)) {
                                // The reference line is built only while looping over the first
                                // point, so it gets exactly one entry per timestamp, not one per
                                // point.
                                if (j == 0) {
                                    tLine.add(new Entry(c * 100, Float.valueOf(baseline)));
                                }
                            }
                        }
    
                        //湿度
                        if (hasHd) {
                            if (k != -1) {
                                GatewayTHbean bean = thLst.get(k);
                                // For humidity the skipped value is -1, not the -999 used for
                                // temperature.
                                if (StringUtils.isNumber(bean.getH()) && Float.valueOf(bean.getH()) != -1) {
                                    humiValues.add(new Entry(c * 100, Float.valueOf(bean.getH()), "湿度"));
                                }
                                if (StringUtils.isNumber(bean.getH2()) && Float.valueOf(bean.getH2()) != -1) {
                                    humiValues2.add(new Entry(c * 100, Float.valueOf(bean.getH2()), "湿度"));
                                }
                            }
    
                            //湿度基准线
                            if (!StringUtils.isNull(hline)) {
                                if (j == 0) {
                                    hLine.add(new Entry(c * 100, Float.valueOf(hline)));
                                }
                            }
                        }
                        c++;
                    }
                    // Both lists are always added, even when empty, so that indexes keep matching
                    // the title lists; empty series are dropped later.
                    if (hasWd) {
                        yLeftVals.add(tempValues);  //内置温度
                        yLeftVals.add(tempValues2); //外置温度
                    }
                    if (hasHd) {
                        yrightVals.add(humiValues);  //内置湿度
                        yrightVals.add(humiValues2);    //外置湿度
                    }
                }

                // 图表配置
                freezerChart.getDescription().setEnabled(false);
                freezerChart.setClickable(false);
                freezerChart.setDoubleTapToZoomEnabled(false);
                freezerChart.setBackgroundColor(Color.WHITE);
                freezerChart.setDrawGridBackground(false);
                freezerChart.setDrawBarShadow(false);
                freezerChart.setHighlightFullBarEnabled(false);

                // Only the line layer is drawn, since the combined data holds nothing but line
                // data.
                freezerChart.setDrawOrder(new DrawOrder[] { //
                        DrawOrder.LINE
                });

                Legend l = freezerChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setVerticalAlignment(LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(LegendHorizontalAlignment.CENTER);
                l.setOrientation(LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);

                //右边湿度
                YAxis rightAxis = freezerChart.getAxisRight();
                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawAxisLine(true);
                rightAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
                rightAxis.setLabelCount(6);

                YAxis leftAxis = freezerChart.getAxisLeft();
                leftAxis.setDrawGridLines(true);
                leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
                leftAxis.setLabelCount(12);
                XAxis xAxis = freezerChart.getXAxis();
                xAxis.setPosition(XAxisPosition.BOTTOM);
                // This minimum is replaced by the padded one once data is set.
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(4, true);
                //坐标轴线样式
                xAxis.setDrawGridLines(false);
                xAxis.setDrawAxisLine(true);
                // Example: x = 200 gives index 2, "10:00". x = 315 gives 3, which is past the end
                // of a three-label array, so it is clamped to the last label.
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The cast to int happens before the division by 100, so any value from 0
                        // up to 199 maps to index 0 or 1 by integer division.
                        int a = (int) value / 100;
    
                        if (a >= xLable.length) {
                            if (xLable.length > 0) {
                                a = xLable.length - 1;
                            }
                        }
                        return xLable[a];
                    }
                });
                // The combined chart wraps a single LineData that holds every series.
                CombinedData data = new CombinedData();
    
                LineData lineDatas = new LineData();
                //添加温度基准线
                if (hasWd) {
                    if (tLine.size() > 0) {
                        lineDatas.addDataSet(generateLineData(tLine, "温度基准线", getResources().getColor(R.color.tx_black_444444), true));
                    }
                    //添加内外置温度数据集合
                    for (int i = 0; i < titleLst.size(); i++) {
                        // Index i walks the title list, which has the same length and order as
                        // yLeftVals, and empty series get no data set.
                        if (yLeftVals.get(i).size() > 0) {
                            // i<8?i:i%8 always equals i % 8 here, so temperature colours cycle
                            // through the eight entries of colors from the start.
                            lineDatas.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), getResources().getColor(colors[i<8?i:i % 8]), true));
                        }
                    }
                }
                //添加湿度基准线
                if (hasHd) {
                    if (hLine.size() > 0) {
                        lineDatas.addDataSet(generateLineData(hLine, "湿度基准线", getResources().getColor(R.color.tx_grey_888888), false));
                    }
                    //添加内外置湿度数据集合
                    for (int i = 0; i < htitleLst.size(); i++) {
                        if (yrightVals.get(i).size() > 0) {
                            // Humidity takes colours from the end of the array: i = 0 uses
                            // colors[7], and i = 9 gives 9 % 8 = 1, so it uses colors[6].
                            lineDatas.addDataSet(generateLineData(yrightVals.get(i), htitleLst.get(i), getResources().getColor(colors[colors.length-1 - (i<8?i:i % 8)]), false));
                        }
                    }
                }
    
                // This count is zero when both flags are off or every series and reference line
                // came out empty.
                if (lineDatas.getDataSetCount() <= 0) {
                    nodataLay.setVisibility(View.VISIBLE);
                    freezerChart.setVisibility(View.GONE);
                } else {
                    nodataLay.setVisibility(View.GONE);
                    freezerChart.setVisibility(View.VISIBLE);
    
                    data.setData(lineDatas);
                    // set data
                    xAxis.setAxisMaximum(data.getXMax() + 15);
                    xAxis.setAxisMinimum(data.getXMin() - 15);
                    freezerChart.setData(data);

                    // The marker is given the same formatter so that its x value maps to the same
                    // timestamp label as the axis.
                    StorechartXYMarkerView marker = new StorechartXYMarkerView(StoreTHReportScreenFullActivity.this, xAxis.getValueFormatter(),chartBean);
                    marker.setChartView(freezerChart); // reference to the chart
                    freezerChart.setMarker(marker);
    
                    freezerChart.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every list that initChartDataLay fills; xLable is not cleared because it is
     * reassigned whenever data exists.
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

    //正确生成线拆线 数据方法
    private LineDataSet generateLineData(ArrayList<Entry> yVals, String label,int color, boolean isTemp) {
        // The same entry list object is passed in, so the data set uses the caller's list.
        LineDataSet set = new LineDataSet(yVals, label);
        set.setColor(color);
        set.setLineWidth(2f);
        set.setCircleColor(color);
        set.setCircleRadius(2f);
        set.setFillColor(color);
        // Circle colour and radius are set above, but with circles turned off they do not show.
        set.setDrawCircles(false);   //设置曲线基准点小圆点显示
        set.setMode(LineDataSet.Mode.LINEAR);   //设置显示方式

        //不显示曲线顶点值
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(color);

        // isTemp is what puts temperature series and the temperature reference line on the left
        // axis, and humidity on the right.
        if (isTemp) {
            set.setAxisDependency(AxisDependency.LEFT);
        } else {
            set.setAxisDependency(AxisDependency.RIGHT);
        }

        return set;
    }


    //region 点事件
    public void toClose(View v) {
        // Closes only this full-screen activity.
        finish();
    }
    //endregion

}
