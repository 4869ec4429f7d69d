/*
 * Shows a gateway's humidity history as line charts in two ways. On creation, initHumChartData
 * builds a CombinedChart from static lists on GateWayTHDetailActivity: titles, colors, entry lists
 * and x labels. generateLineData styles one line for each non-empty list. Separately, handleData
 * parses the JSON held in thStr into parallel time, temperature, humidity and threshold arrays,
 * then calls executeT. executeT reads those fields to draw a time chart with AChartEngine into
 * lay_chart, so the arrays must be filled before it runs. Views are bound by annotation, and the
 * back button's click is routed to toClose.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.MultiChartUtil;
import com.beldalin.brivaren.utils.TokenEnable2Login;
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
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关历史曲线
 *
 */
public class HChartActivity extends BaseActivity {
	@ViewInject(id = R.id.back, click = "toClose")
	private ImageView lay_close;
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaHumChart;

	/**
	 * temp, hum, date, lineHH and lineLH are parallel arrays. handleData allocates all five with
	 * the same length, and index j in each describes the same reading.
	 */
	private double[] temp = null; // 定义y轴数据
	private double[] hum = null; // 定义y轴数据
	private Date[] date = null;// 定义x轴刻度值
	/**
	 * JSON text that handleData parses. It must hold a "status" field, or the parse reaches the
	 * catch block.
	 */
	private String thStr = "";
	private double tempMax = 100;
	private double tempMin = -100;
	private String standardLine = "";
	/**
	 * -1 means no threshold is set. executeT draws a threshold line only when its limit differs
	 * from -1.
	 */
	private double maxHLimit = -1;
	private double minHLimit = -1;
	private double[] lineHH = null;// 高湿阈值线
	private double[] lineLH = null;// 低湿阈值线
	
	@ViewInject(id = R.id.lay_chart)
	private LinearLayout lay_chart;
    @ViewInject(id = R.id.checkBox1)
    private CheckBox checkBox1;
    @ViewInject(id = R.id.checkBox2)
    private CheckBox checkBox2;
    @ViewInject(id = R.id.checkBox3)
    private CheckBox checkBox3;
    @ViewInject(id = R.id.checkBox4)
    private CheckBox checkBox4;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls onBackPressed directly and returns false. Every other key falls
		// through to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achartengine_temp);

		// Only the CombinedChart is built here. The AChartEngine chart appears only after
		// handleData calls executeT.
		initHumChartData();
	}

    public void initHumChartData() {

        areaHumChart.getDescription().setEnabled(false);
        areaHumChart.setClickable(false);
        areaHumChart.setDoubleTapToZoomEnabled(false);
        areaHumChart.setBackgroundColor(Color.WHITE);
        areaHumChart.setDrawGridBackground(false);
        areaHumChart.setDrawBarShadow(false);
        areaHumChart.setHighlightFullBarEnabled(false);

        // Only LINE is listed in the draw order, so only line data is rendered from the combined
        // data.
        areaHumChart.setDrawOrder(new CombinedChart.DrawOrder[]{
            CombinedChart.DrawOrder.LINE
        });
        //区域标签
        Legend legend = areaHumChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        //左侧Y轴
        YAxis leftAxis = areaHumChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        // false lets the library pick rounded label values, so 12 is a target count rather than an
        // exact one.
        leftAxis.setLabelCount(12,false);

        //X轴
        final XAxis xAxis = areaHumChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        //x轴的值转换单位格式属性
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast applies before the division, so x is bucketed in steps of 100. For
                // example, 250 gives index 2. Division truncates toward zero, so -15 gives index
                // 0. Values past the label array are clamped to the last label.
                int date = (int) value / 100;
                if(date>= GateWayTHDetailActivity.xLable_hum.length){
                    date = GateWayTHDetailActivity.xLable_hum.length-1;
                }
                return GateWayTHDetailActivity.xLable_hum[date];
            }
        });
        // 组合数据
        CombinedData data = new CombinedData();
        LineData lineDatas = new LineData();

        //折线数据
        for(int i=0; i<GateWayTHDetailActivity.titleLst_hum.size(); i++){
            // Empty series are skipped, so a blank list adds no legend entry and no dataset.
            if (GateWayTHDetailActivity.yLeftVals_hum.get(i).size() > 0) {
                lineDatas.addDataSet(generateLineData(
                        GateWayTHDetailActivity.yLeftVals_hum.get(i),
                        GateWayTHDetailActivity.titleLst_hum.get(i),
                        GateWayTHDetailActivity.colorLst_hum.get(i),
                        true
                ));
            }
        }

        data.setData(lineDatas);

        // These bounds must be set after setData on the combined data, because getXMax and getXMin
        // are computed from the lines added there. They pad 15 units on each side and replace the
        // earlier minimum of 0.
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);

        areaHumChart.setData(data);

        // The marker gets the axis formatter, so tapped points show the same time label as the x
        // axis.
        XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
        mv.setChartView(areaHumChart);
        areaHumChart.setMarker(mv);

        areaHumChart.invalidate();

    }

    /**
     * 生成一个数据
     * @param entries
     * @param title
     * @param color
     * @param ifleft
     * @return
     */
    private LineDataSet generateLineData(ArrayList<Entry> entries, String title, String color, boolean ifleft) {
        LineDataSet set = new LineDataSet(entries, title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The color
        // string must therefore be in a format it accepts, such as "#RRGGBB".
        set.setColor(Color.parseColor(color));
        set.setLineWidth(2.0f);
        set.setCircleColor(Color.parseColor(color));
        set.setCircleRadius(2.0f);
        set.setFillColor(Color.parseColor(color));
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(14f);
        set.setValueTextColor(Color.parseColor(color));
        // The caller in this class always passes true, so its lines are plotted against the left
        // axis.
        if(ifleft){
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return set;
    }

	public void handleData() {
		try {
			JSONObject jbj = new JSONObject(thStr);
			// A status of "1" means success. "7" shows the login dialog. Any other value shows the
			// server's "msg" text and closes the screen.
			if (jbj.has("status") && "1".equals(jbj.getString("status"))) {
				if (jbj.has("equipArr")) {
					JSONArray jsEgArr = jbj.getJSONArray("equipArr");
					List<ModelBean> list = new ArrayList<ModelBean>();
					for (int i = 0; i < jsEgArr.length(); i++) {
						ModelBean em = new ModelBean();
						em.setId(jsEgArr.getJSONObject(i).getString("EquipID"));
						em.setName(jsEgArr.getJSONObject(i).getString(
								"EquipCode"));
						list.add(em);
						// 设置网关集合
						mCore.setListLabel(list);
					}
				}
				if (jbj.has("arr")) {
					JSONArray arr = jbj.getJSONArray("arr");
					Log.i("msg", arr.toString());
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					if (arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {// 获取一个车的数据
							JSONArray thArr = arr.getJSONObject(i).getJSONArray("thArr");
							if (thArr.length() > 0) {
								// The arrays are reallocated for each element whose thArr is
								// non-empty, so only the last such element survives. For example,
								// entries of 3 and then 5 points leave five-element arrays holding
								// the second entry's data.
								date = new Date[thArr.length()];
								hum = new double[thArr.length()];
								temp = new double[thArr.length()];
								lineHH = new double[thArr.length()];
								lineLH = new double[thArr.length()];
								for (int j = 0; j < thArr.length(); j++) {
									// Times must match "yyyy-MM-dd HH:mm", or ParseException ends
									// the parse and shows the failure toast.
									date[j] = sdf.parse(thArr.getJSONObject(j).getString("Time"));
									temp[j] = Double.valueOf(thArr.getJSONObject(j).getString("T"));
									hum[j] = Double.valueOf(thArr.getJSONObject(j).getString("H"));
									// Every slot gets the same limit value, which draws each
									// threshold as a flat line along the whole time range.
									lineHH[j] = maxHLimit;
									lineLH[j] = minHLimit;
								}
							}
						}
						// date stays null when every thArr is empty, because no arrays were
						// allocated. In that case the screen shows the no-data toast and closes
						// instead of charting.
						if (date != null) {
							executeT(this);
						} else {
							Toast.makeText(this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
							finish();
						}
					} else {
						Toast.makeText(this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
						finish();
					}

				}
			} else if ("7".equals(jbj.getString("status"))) {
                new TokenEnable2Login(this).show();
			} else {
				Toast.makeText(this, jbj.getString("msg"), Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (JSONException e) {
			// Parse errors show a toast but do not close the screen.
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 湿度曲线
	 */
	public void executeT(Context context) {
		// x holds the y-value arrays, despite its name. x, colors, styles and titles grow
		// together, so index i refers to the same series in all four.
		List<double[]> x = new ArrayList<double[]>();
		List<Integer> colors = new ArrayList<Integer>();
		List<PointStyle> styles = new ArrayList<PointStyle>();
		List<String> titles = new ArrayList<String>();

		// The humidity series always comes first, followed by the high and then the low threshold
		// when each is set.
		x.add(hum);
		colors.add(Color.parseColor("#8000ff"));
		styles.add(PointStyle.POINT);
		titles.add("湿度曲线");
		if(maxHLimit!=-1){
			x.add(lineHH);
			colors.add(Color.parseColor("#ff0000"));
			styles.add(PointStyle.POINT);
			titles.add("高湿阈值");
		}
		if(minHLimit!=-1){
			x.add(lineLH);
			colors.add(Color.parseColor("#008000"));
			styles.add(PointStyle.POINT);
			titles.add("低湿阈值");
		}
		int length = x.size();

		List<Date[]> xDim = new ArrayList<Date[]>();
		// Every series shares the same date array, which lines up the threshold points with the
		// humidity points.
		for (int i = 0; i < titles.size(); i++) {
			xDim.add(date);
		}

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		MultiChartUtil.setRenderer(renderer, colors, styles);

		// The loop reads colors and styles by renderer index. The renderer count therefore must
		// not exceed the size of those lists.
		int length_r = renderer.getSeriesRendererCount();
		for (int f = 0; f < length_r; f++) {
			XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(f);


			seriesRenderer.setColor(colors.get(f));
			seriesRenderer.setPointStyle(styles.get(f));
			seriesRenderer.setLineWidth(10f);
			seriesRenderer.setChartValuesTextSize(15);
			seriesRenderer.setChartValuesSpacing(2);
			seriesRenderer.setFillPoints(true);
			seriesRenderer.setLineWidth(2.0f);
		}
		renderer.setMarginsColor(Color.WHITE);
		renderer.setPointSize(5f);
		renderer.setChartTitleTextSize(15);
		renderer.setAxisTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);

		renderer.setXLabels(8);
		renderer.setYLabels(12);
		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);
		renderer.setZoomRate(1.05f);

		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);

		renderer.setYLabelsColor(0, Color.BLACK);

		GraphicalView view = null;
		renderer.setChartTitle("湿度曲线");

		renderer.setXTitle("时间");
		renderer.setYTitle("湿度（%RH）");
		renderer.setLegendHeight(55);
		// AChartEngine orders margins as top, left, bottom, right. The wider left margin leaves
		// room for the y labels.
		renderer.setMargins(new int[] { 20, 50, 20, 20 });
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);
		view = ChartFactory.getTimeChartView(context,
				MultiChartUtil.buildDateDataset(titles, xDim, x), renderer,
				"MM-dd HH:mm");
		// Existing children are removed first, so a repeat call replaces the chart instead of
		// stacking a second one.
		lay_chart.removeAllViews();
		lay_chart.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		view.repaint();
	}

    /**
     * 返回
     *
     * @param v
     */
    public void toClose(View v) {
        finish();
    }

	@Override
	public void onPause() {
		super.onPause();
		// The page end is recorded before the session pause, and onResume records the page start
		// after the session resume. This keeps the two calls paired under the same page name.
		MobclickAgent.onPageEnd("HChartActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HChartActivity"); 
		MobclickAgent.onResume(this);
	}

}
