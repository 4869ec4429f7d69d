/*
 * Shows humidity history as charts in two ways. On creation, initHumChartData draws an
 * MPAndroidChart line chart from the static humidity label, title, color and value lists held on
 * GateWayTHDetailActivity, so those lists must be filled before this screen opens. Separately,
 * handleData parses the JSON in thStr, fills the parallel time, temperature, humidity and
 * threshold arrays, and hands them to executeT, which swaps an AChartEngine time chart into
 * lay_chart. The reply's status code chooses between drawing, an update dialog, a
 * TokenEnable2Login dialog, or a message and close.
 */
package com.beldalin.brivaren.gateway;

import android.annotation.SuppressLint;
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
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.ui.report.gateway.GateWayTHDetailActivity;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.MultiChartUtil;
import com.beldalin.brivaren.view.MyBaseActivity;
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

import net.tsz.afinal.annotation.view.ViewInject;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HChartActivity extends MyBaseActivity{

	/**
	 * Each ViewInject binds the field to the view with that id; only the back image names a click
	 * handler, toClose.
	 */
	@ViewInject(id=R.id.chart_temperature_area,click="")
	private CombinedChart areaHumChart;
	@ViewInject(id=R.id.lay_chart,click="")
	private LinearLayout lay_chart;
	@ViewInject(id=R.id.back,click="toClose")
	private ImageView lay_close;
	@ViewInject(id=R.id.checkBox1,click="")
	private CheckBox checkBox1;
	@ViewInject(id=R.id.checkBox2,click="")
	private CheckBox checkBox2;
	@ViewInject(id=R.id.checkBox3,click="")
	private CheckBox checkBox3;
	@ViewInject(id=R.id.checkBox4,click="")
	private CheckBox checkBox4;

	/**
	 * Parallel per-sample arrays filled together by handleData: index i of date, temp, hum, lineHH
	 * and lineLH all describe one reading, so they share one length.
	 */
	private double[] temp = null;
	private double[] hum = null;
	private Date[] date = null;
	private String thStr = "";
	private double tempMax = 100;
	private double tempMin = -100;
	private String standardLine = "";
	/**
	 * -1 marks a threshold as absent; executeT plots the matching flat line only when the limit
	 * differs from -1, so while both keep this default neither threshold line is drawn.
	 */
	private double maxHLimit = -1;
	private double minHLimit =-1;
	/**
	 * Every slot holds the same limit so the threshold renders as a horizontal line across the
	 * whole time range.
	 */
	private double[] lineHH = null;
	private double[] lineLH = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed and reported as not handled; every other key goes to the
		// base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achartengine_temp);
		MobclickAgent.updateOnlineConfig(this);
		// Registers this screen on the app-wide activity stack before drawing.
		ActivityManager.getScreenManager().pushActivity(this);
		// Draws from GateWayTHDetailActivity's static lists; handleData is not called on this
		// path.
		initHumChartData();
	}

	public void initHumChartData() {

		Description description = areaHumChart.getDescription();
		description.setEnabled(false);

		areaHumChart.setClickable(false);
		areaHumChart.setDoubleTapToZoomEnabled(false);
		areaHumChart.setBackgroundColor(Color.WHITE);
		areaHumChart.setDrawGridBackground(false);
		areaHumChart.setDrawBarShadow(false);
		areaHumChart.setHighlightFullBarEnabled(false);

		// Only the LINE layer is in the draw order, so just line data sets are rendered.
		areaHumChart.setDrawOrder(new CombinedChart.DrawOrder[] {
				CombinedChart.DrawOrder.LINE});

		Legend l = areaHumChart.getLegend();
		l.setWordWrapEnabled(true);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);

		YAxis leftAxis = areaHumChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		leftAxis.setLabelCount(12);

		XAxis xAxis = areaHumChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(3);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Entries' x values are spaced 100 per label: the float is cast to int before
				// dividing, so 250 gives index 2. Indexes past the end clamp to the last label, so
				// 450 with three labels gives 2. Because integer division truncates toward zero,
				// values from -99 to 99 all give 0, which covers the 15-unit padding set below the
				// first point.
				int index = (int) value/100;
				int size = GateWayTHDetailActivity.xLable_hum.length;
				if(index >= size){
					index = size-1;
				}
				return GateWayTHDetailActivity.xLable_hum[index];
			}
		});
		CombinedData data = new CombinedData();
		LineData d = new LineData();
		// titleLst_hum, yLeftVals_hum and colorLst_hum are read by the same index, so the value
		// and color lists must be at least as long as the title list; empty value lists get no
		// data set.
		for (int i = 0; i < GateWayTHDetailActivity.titleLst_hum.size(); i++) {
			if(GateWayTHDetailActivity.yLeftVals_hum.get(i).size() > 0){
				d.addDataSet(generateLineData(GateWayTHDetailActivity.yLeftVals_hum.get(i), GateWayTHDetailActivity.titleLst_hum.get(i),GateWayTHDetailActivity.colorLst_hum.get(i), true));
			}
		}
		data.setData(d);

		// Must come after data.setData(d) so the bounds cover the added sets; pads 15 x units on
		// each side so the end points are not drawn on the axis edge.
		xAxis.setAxisMaximum(data.getXMax() + 15f);
		xAxis.setAxisMinimum(data.getXMin() - 15f);

		areaHumChart.setData(data);
		// The marker shares the axis formatter, so a touched point shows the same label text as
		// the axis.
		XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
		mv.setChartView(areaHumChart);
		areaHumChart.setMarker(mv);

		areaHumChart.invalidate();
	}

	/**
	 * 生成折线数据集
	 */
	private LineDataSet generateLineData(ArrayList<Entry> list, String name,String color , boolean isLeft) {
		// color must be a string Color.parseColor accepts, such as "#8000ff", or it throws
		// IllegalArgumentException.
		LineDataSet d = new LineDataSet(list, name);
		d.setColor(Color.parseColor(color));
		d.setLineWidth(2f);
		d.setCircleColor(Color.parseColor(color));
		d.setCircleRadius(2f);
		d.setFillColor(Color.parseColor(color));
		d.setDrawCircles(false);
		d.setMode(LineDataSet.Mode.LINEAR);
		d.setDrawValues(false);
		d.setValueTextSize(14);
		d.setValueTextColor(Color.parseColor(color));
		// initHumChartData always passes true, binding every set it builds to the left axis.
		if(isLeft) {
			d.setAxisDependency(YAxis.AxisDependency.LEFT);
		}else {
			d.setAxisDependency(YAxis.AxisDependency.RIGHT);
		}
		return d;
	}

	@SuppressLint("SimpleDateFormat")
	public  void handleData(){
		try {
			// thStr must hold the whole server reply; text that is not a JSON object throws
			// JSONException, caught below as a parse-failure toast that leaves the screen open.
			JSONObject object = new JSONObject(thStr);
			if(object.has("status") && "1".equals(object.getString("status"))){
				if (object.has("equipArr")) {
					JSONArray equipArr = object.getJSONArray("equipArr");
					List<ModelBean> mList = new ArrayList<ModelBean>();
					for (int i = 0; i < equipArr.length(); i++) {
						ModelBean bean = new ModelBean();
						bean.setId(equipArr.getJSONObject(i).getString("EquipID"));
						bean.setName(equipArr.getJSONObject(i).getString("EquipCode"));
						mList.add(bean);
						// Called on every pass with the same growing list, so after the loop the
						// application holds every equipment entry in reply order.
						PubParamsApplication.getInstance().setLabelLst(mList);
					}
				}
				if(object.has("arr")){
					JSONArray arr = object.getJSONArray("arr");
					Log.i("msg",arr.toString());
					SimpleDateFormat inputFormat = null;
					inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					if(arr.length()>0){
						// Each non-empty thArr reallocates all five arrays, so after the loop they
						// hold only the last non-empty group's readings.
						for(int k = 0; k < arr.length(); k++){
							JSONArray thArr =arr.getJSONObject(k).getJSONArray("thArr");
							if(thArr.length()>0){
								date = new Date[thArr.length()];
								hum = new double[thArr.length()];
								temp = new double[thArr.length()];
								lineHH = new double[thArr.length()];
								lineLH = new double[thArr.length()];
								for(int i=0; i<thArr.length(); i++){
									// Time must match the yyyy-MM-dd HH:mm pattern; otherwise
									// ParseException leaves the loop, executeT is skipped and only
									// the failure toast appears.
									date[i] = inputFormat.parse(thArr.getJSONObject(i).getString("Time"));
									temp[i] = Double.valueOf(thArr.getJSONObject(i).getString("T"));
									hum[i] = Double.valueOf(thArr.getJSONObject(i).getString("H"));
									// The same limit goes into every slot, giving flat threshold
									// series as long as hum.
									lineHH[i] = this.maxHLimit;
									lineLH[i] = this.minHLimit;
								}
							}

						}
						// Drawn once, after all groups are read, from whatever the arrays last
						// held.
						executeT(this);
					}else{
						Toast.makeText(this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			} else if (object.has("status") && "6".equals(object.getString("status"))) {
				if (object.has("version")) {
					JSONObject version = object.getJSONObject("version");
					@SuppressWarnings("unused")
					String vercode = "";
					if (version.has("vercode")) {
						vercode = version.getString("vercode");
					}
					String url = "";
					if (version.has("url")) {
						url = version.getString("url");
					}
					String vername = "";
					if (version.has("vername")) {
						vername = version.getString("vername");
					}
					String verupdinfo = "";
					if (version.has("verupdinfo")) {
						verupdinfo = version.getString("verupdinfo");
					}
					UpdateDialogBuilder builder = new UpdateDialogBuilder(this, verupdinfo, url, vername, "立即更新", "取消");
					builder.show();
				}
			}else if("7".equals(object.getString("status"))){
				new TokenEnable2Login(HChartActivity.this).show();
			} else {
				// A reply without msg also throws here and ends in the parse-failure toast,
				// leaving the screen open.
				Toast.makeText(this, object.getString("msg"), Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg",e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg",e.getMessage());
		}
	}

	/**
	 * Series are kept as parallel lists: values, colors, point styles and titles each gain one
	 * entry per series, humidity first, then high and low thresholds when set. With only maxHLimit
	 * set there are two series, humidity at 0 and the red high line at 1.
	 */
	public void executeT(Context context) {
		List<double[]> values = new ArrayList<double[]>();
		List<Integer> color_array = new ArrayList<Integer>();
		List<PointStyle> style_array = new ArrayList<PointStyle>();
		List<String> title_array = new ArrayList<String>();

		values.add(hum);
		color_array.add(Color.parseColor("#8000ff"));
		style_array.add(PointStyle.POINT);
		title_array.add("湿度曲线");
		if(maxHLimit != -1){
			values.add(lineHH);
			color_array.add(Color.parseColor("#ff0000"));
			style_array.add(PointStyle.POINT);
			title_array.add("高湿阈值");
		}
		if(this.minHLimit != -1){
			values.add(lineLH);
			color_array.add(Color.parseColor("#008000"));
			style_array.add(PointStyle.POINT);
			title_array.add("低湿阈值");
		}
		int length = values.size();

		// Every series uses the same date array as its x values, one reference per title, which
		// matches because lineHH and lineLH were sized like hum.
		List<Date[]> dates = new ArrayList<Date[]>();
		for (int j = 0; j < title_array.size(); j++) {
			dates.add(date);
		}
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// The loop below reads color_array and style_array by renderer index, so it relies on
		// setRenderer creating one renderer per listed color.
		MultiChartUtil.setRenderer(renderer, color_array, style_array);
		int scount = renderer.getSeriesRendererCount();
		for (int i = 0; i < scount; i++) {
			XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
			r.setColor(color_array.get(i));
			r.setPointStyle(style_array.get(i));
			r.setLineWidth(10);
			r.setChartValuesTextSize(15);// 折点字体大小
			r.setChartValuesSpacing(2f);// 折点文字之间的空隙
			r.setFillPoints(true); // 实心点
			r.setLineWidth(2f);// 曲线
		}

		renderer.setMarginsColor(Color.WHITE);// 背景颜色
		renderer.setPointSize((float) 5f);
		renderer.setChartTitleTextSize(15f);// 图表标题的字体大小
		renderer.setAxisTitleTextSize(20f);// 坐标轴标题文字大小
		renderer.setLabelsTextSize(15f); // 轴标签的文本大小
		renderer.setLegendTextSize(15f); // 图例文字大小

		renderer.setXLabels(8); // 横轴label 数目
		renderer.setYLabels(12); // 纵轴label 数目

		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);
		renderer.setZoomRate(1.05f);

		renderer.setLabelsColor(Color.BLACK); // 所有值labels显示颜色
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);

		renderer.setChartTitle("湿度曲线");
		renderer.setXTitle("时间");
		renderer.setYTitle("湿度（%RH）");
		renderer.setLegendHeight(55);//  图例高度
		renderer.setMargins(new int[] { 20, 50, 20, 20 });// 边框位置
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);
		// The time chart formats x labels as MM-dd HH:mm from the parallel title, date and value
		// lists.
		@SuppressWarnings("deprecation")
		GraphicalView chart = ChartFactory.getTimeChartView(context, MultiChartUtil.buildDateDataset(title_array, dates, values), renderer, "MM-dd HH:mm");

		// Clearing first makes a repeated call replace the chart instead of stacking another view.
		lay_chart.removeAllViews();
		lay_chart.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		chart.repaint();
	}

	/**
	 * Click handler named in the ViewInject on the back image.
	 */
	public void toClose(View view){
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one started in onResume for Umeng to pair the visit.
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
