/*
 * Shows oil-level charts in two ways. On creation, initMpChartData builds a line chart on the
 * injected CombinedChart from the static series lists, titles, colors and x labels held by
 * OilDetailActivity, with one line per non-empty series. Separately, handleData parses the JSON in
 * oilStr into parallel time and value arrays plus optional y bounds, and showView renders those
 * arrays as a time chart that replaces the contents of lay_chart. Pause and resume forward page
 * events to the analytics agent.
 */
package com.beldalin.brivaren.report;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.MultiChartUtil;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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

import net.tsz.afinal.FinalActivity;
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
 * 油量图表
 */
public class OilChartActivity extends FinalActivity {
	// 油量图表
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTHChart;
	// 关闭按钮
	@ViewInject(id = R.id.back, click = "toClose")
	private ImageView lay_close;
	// 图表显示区域
	@ViewInject(id = R.id.lay_chart)
	private LinearLayout lay_chart;
	// 时间
	private Date[] oilTimes = null;
	// 油量
	private double[] oilValues = null;
	// 获取的json数据
	private String oilStr = "";
	/**
	 * Default y-axis bounds for showView; handleData replaces them when the response carries max
	 * or min.
	 */
	private double oilMax = 999;
	private double oilMin = -999;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through onBackPressed and reported unhandled by returning false; every
		// other key falls through to the framework.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.onBackPressed();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achartengine_oil);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		// Runs after setContentView so the layout holding the chart has been inflated before it is
		// configured.
		initMpChartData();
	}

    public void initMpChartData(){
        Description description = areaTHChart.getDescription();
        description.setEnabled(false);
        areaTHChart.setClickable(false);
        areaTHChart.setDoubleTapToZoomEnabled(false);
        areaTHChart.setBackgroundColor(Color.WHITE);
        areaTHChart.setDrawGridBackground(false);
        areaTHChart.setDrawBarShadow(false);
        areaTHChart.setHighlightFullBarEnabled(false);


        // Only line data is drawn; a CombinedChart layer not listed in this order would not be
        // rendered.
        CombinedChart.DrawOrder[] orders = {CombinedChart.DrawOrder.LINE};
        areaTHChart.setDrawOrder(orders);
        Legend lengend = areaTHChart.getLegend();
        lengend.setWordWrapEnabled(true);
        lengend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lengend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lengend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lengend.setDrawInside(false);
		com.github.mikephil.charting.components.YAxis leftAxis = areaTHChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		leftAxis.setLabelCount(12);

		XAxis xAxis = areaTHChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(3);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The cast binds before the division, so an x of 250.7 truncates to 250 and maps
				// to label index 2; each label covers 100 x units, and indexes past the end are
				// clamped to the last label.
				int index = (int)value/100;
				if(index>=OilDetailActivity.xLable.length) index=OilDetailActivity.xLable.length-1;
				return OilDetailActivity.xLable[index];
			}
		});

		CombinedData data = new CombinedData();

        LineData lineData = new LineData();

		// titleLst, yLeftVals and colorLst are read by the same index, so the latter two must be
		// at least as long as titleLst; series with no entries are skipped.
		for(int i=0;i<OilDetailActivity.titleLst.size();i++){
			if(OilDetailActivity.yLeftVals.get(i).size()>0){
				lineData.addDataSet(generateLineData(OilDetailActivity.yLeftVals.get(i),
						OilDetailActivity.titleLst.get(i),OilDetailActivity.colorLst.get(i),true));
			}
		}
        data.setData(lineData);
        // Pads the plotted x range by 15 units on each side and replaces the zero minimum set
        // earlier, so data spanning x 100..900 gives an axis of 85..915.
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);
        areaTHChart.setData(data);

		XYMarkerView chartmarkerView=new XYMarkerView(this,xAxis.getValueFormatter());
		chartmarkerView.setChartView(areaTHChart);
		areaTHChart.setMarker(chartmarkerView);

		areaTHChart.invalidate();
		
	
    }

	/**
	 * Builds one line in a single color with circles and values hidden; Color.parseColor throws
	 * IllegalArgumentException for an unparseable color string, and isLeft picks the y axis the
	 * values are scaled against.
	 */
	private LineDataSet generateLineData(ArrayList<Entry> yVale,String title,String color,boolean isLeft) {

		LineDataSet set = new LineDataSet(yVale, title);
		set.setColor(Color.parseColor(color));
		set.setLineWidth(2f);
		set.setCircleColor(Color.parseColor(color));
		set.setCircleRadius(2f);
		set.setFillColor(Color.parseColor(color));
		set.setDrawCircles(false);
		set.setMode(LineDataSet.Mode.LINEAR);
		set.setDrawValues(false);
		set.setValueTextSize(14f);
		set.setValueTextColor(Color.parseColor(color));
		if(isLeft) {
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
		}else{
			set.setAxisDependency(YAxis.AxisDependency.RIGHT);
		}

		return set;
	}

	/**
	 * 处理图表显示数据
	 */
	@SuppressLint("SimpleDateFormat")
	public void handleData() {

		try {
			JSONObject data = new JSONObject(oilStr);
			// Nothing is parsed unless status is the string "1"; any other status leaves the
			// previous arrays and bounds untouched.
			if (data.has("status")
					&& "1".equals(data.getString("status"))) {

				if (data.has("max")) {
					// max and min arrive as strings and are converted; a non-numeric value throws
					// NumberFormatException, which neither catch clause handles.
					oilMax = Double.valueOf(data
							.getString("max"));
					E6Log.printd("oilMax:",""+oilMax);
				}
				if (data.has("min")) {
					oilMin = Double.valueOf(data
							.getString("min"));
					E6Log.printd("oilMin:",""+oilMin);
				}
				if (data.has("oilArr")) {

					JSONArray oilArr = data.getJSONArray("oilArr");
					// An empty oilArr leaves the chart as it was, because showView is only reached
					// after the samples are parsed.
					if (oilArr.length() > 0) {
						SimpleDateFormat sdi=new SimpleDateFormat("yyyy-MM-dd HH:mm");
						oilTimes = new Date[oilArr.length()];
						oilValues = new double[oilArr.length()];

						// Times and values stay index-aligned; a Time not matching yyyy-MM-dd
						// HH:mm raises ParseException mid-loop, leaving the remaining slots null
						// or zero and skipping showView.
						for (int i = 0; i < oilArr.length(); i++) {
							oilTimes[i] = sdi.parse(oilArr.getJSONObject(i).getString("Time"));
							oilValues[i] = Double.valueOf(oilArr.getJSONObject(i).getString("Oil"));
						}
						showView();
					}
				}
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 关闭窗口
	 */
	public void toClose(View view) {
		finish();

	}

	/**
	 * 展示图表数据
	 */
	@SuppressLint("SimpleDateFormat")
	public void showView() {
		SimpleDateFormat sdi = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<String> titles = new ArrayList<String>();
		titles.add("油量");
		List<Date[]> x = new ArrayList<Date[]>();
		List<double[]> value = new ArrayList<double[]>();
		// One x array per title; with the single title, x and value each hold one entry, pairing
		// oilTimes with oilValues as one series.
		for (int i = 0; i < titles.size(); i++) {
			x.add(oilTimes);
		}
		int length = x.size();
		value.add(oilValues);

		List<Integer> colors = new ArrayList<Integer>();
		List<PointStyle> styles = new ArrayList<PointStyle>();
		styles.add(PointStyle.POINT);
		colors.add(Color.parseColor("#E48701"));

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setPointSize(5f);
		// Pixel margins in the renderer's top, left, bottom, right order.
		int[] margins = { 20, 80, 50, 20 };
		renderer.setMargins(margins);
		int legendLength = colors.size();
		for (int i = 0; i < legendLength; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors.get(i));
			r.setPointStyle(styles.get(i));
			renderer.addSeriesRenderer(r);
		}

		int rLength = renderer.getSeriesRendererCount();
		// Reapplies color and point style to each series renderer; of the two line widths set
		// here, the later value 2 is the one kept.
		for (int i = 0; i < rLength; i++) {
			XYSeriesRenderer r = (XYSeriesRenderer) renderer
					.getSeriesRendererAt(i);
			r.setColor(colors.get(i));
			r.setPointStyle(styles.get(i));
			r.setLineWidth(10f);
			r.setChartValuesTextSize(15);
			r.setChartValuesSpacing((float) 2);
			r.setFillPoints(true);
			r.setLineWidth(2);
		}
		renderer.setXLabels(6);
		renderer.setYLabels(6);

		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);
		renderer.setZoomRate((float) 1.05);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setChartTitle("油量明细");
		renderer.setXTitle("时间");
		renderer.setYTitle("油量(L)");
		// These sizes override the smaller ones set above, so the chart title uses 30 and axis
		// titles, labels and legend use 25.
		renderer.setChartTitleTextSize((float) 30);
		renderer.setAxisTitleTextSize((float) 25);

		renderer.setLabelsTextSize((float) 25);
		renderer.setLegendTextSize((float) 25);
		renderer.setLegendHeight(100);
		renderer.setPanEnabled(true);
		renderer.setZoomEnabled(true);
		// 设置Y轴值
		renderer.setYAxisMin(oilMin);
		// Together with the minimum above, fixes the y axis to oilMin..oilMax, so with the
		// defaults it spans -999..999 whatever the data.
		renderer.setYAxisMax(oilMax);
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);
		renderer.setMarginsColor(Color.WHITE);

		// Builds a time chart whose x labels use MM-dd HH:mm; clearing lay_chart first means
		// repeated calls replace the chart rather than stacking a second one.
		GraphicalView view = ChartFactory.getTimeChartView(this,
				MultiChartUtil.buildDateDataset(titles, x, value), renderer,
				"MM-dd HH:mm");
		lay_chart.removeAllViews();
		lay_chart.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}
	// ///////U盟统计启动///////////////
	@Override
	public void onPause() {
		super.onPause();
		// Page end is recorded before the session pause, mirroring onResume where page start
		// precedes the session resume, with both using the same page name.
		MobclickAgent.onPageEnd("OilChartActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OilChartActivity");
		MobclickAgent.onResume(this);
	}
	// ///////U盟统计结束///////////////
}
