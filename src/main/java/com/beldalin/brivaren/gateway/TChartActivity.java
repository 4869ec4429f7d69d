/*
 * Shows a temperature chart screen for a gateway. On creation it draws an MPAndroidChart line
 * chart from static series lists held by GateWayTHDetailActivity. handleData offers a second path:
 * it parses a JSON reply in thStr, fills parallel time and temperature arrays, and calls executeT
 * to draw an AChartEngine time chart into lay_chart. Other reply statuses open an update dialog or
 * a re-login dialog, or show the message and close the screen. onPause and onResume report page
 * start and end to analytics.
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

/**
 * 主页温度曲线
 *
 */
public class TChartActivity extends MyBaseActivity {
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTempChart;
	@ViewInject(id = R.id.lay_chart)
	private LinearLayout lay_chart;
	/**
	 * The click attribute binds the injected back view to toClose, so tapping it finishes the
	 * screen.
	 */
	@ViewInject(click="toClose",id = R.id.back)
	private ImageView lay_close;// 关闭按钮

	/**
	 * temp, hum and date are index-aligned; handleData allocates all three at the same length for
	 * one set of readings.
	 */
	private double[] temp = null;// 车厢温度数组
	private double[] hum = null;// 车厢湿度数组
	private Date[] date = null;// X轴度

	private String thStr = "";

	private double tempMax = 100;
	private double tempMin = -100;

	private String standardLine = "";

	/**
	 * 报警温度上限 低温为负数
	 */
	private double maxTLimit = -999;
	/**
	 * 报警温度下限 低温为负数
	 */
	private double minTLimit = -999;

	/**
	 * Each slot holds the same limit value, so when drawn against date these give flat horizontal
	 * threshold lines.
	 */
	private double[] lineHT = null;//高温暗线
	private double[] lineLT = null;//低温暗线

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
		// Returning false after onBackPressed means the super handler is skipped for the back key;
		// every other key falls through to it.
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
		// Registers this screen on the app's activity stack before the chart is built.
		ActivityManager.getScreenManager().pushActivity(this);
		initMpChartData();
	}
	/**
	 * Reads the static lists on GateWayTHDetailActivity, which must already be filled when this
	 * runs.
	 */
	public void initMpChartData(){

		Description description=areaTempChart.getDescription();
		// no description text
		description.setEnabled(false);
		areaTempChart.setClickable(false);
		areaTempChart.setDoubleTapToZoomEnabled(false);
		areaTempChart.setBackgroundColor(Color.WHITE);
		areaTempChart.setDrawBarShadow(false);
		areaTempChart.setDrawGridBackground(false);
		areaTempChart.setHighlightFullBarEnabled(false);

		areaTempChart.setDrawOrder(new CombinedChart.DrawOrder[] {
				CombinedChart.DrawOrder.LINE
		});

		Legend l = areaTempChart.getLegend();
		l.setWordWrapEnabled(true);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);

		YAxis leftAxis = areaTempChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		leftAxis.setLabelCount(12);

		XAxis xAxis = areaTempChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// This minimum is later replaced by the padded data minimum set below.
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(3);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The cast binds before the division, so this is integer division: an x value of
				// 250 gives label index 2, and 99 gives index 0.
				int index = (int) value / 100;
				// Values past the end of the label array reuse the last label instead of indexing
				// out of range.
				if(index>=GateWayTHDetailActivity.xLable_temp.length){
					index=GateWayTHDetailActivity.xLable_temp.length-1;
				}
				return GateWayTHDetailActivity.xLable_temp[index];
			}
		});
		CombinedData data = new CombinedData();

		LineData lineData = new LineData();
		// titleLst_temp, yLeftVals_temp and colorLst_temp are read by the same index i, so the
		// last two must be at least as long as the first.
		for (int i = 0; i < GateWayTHDetailActivity.titleLst_temp.size(); i++) {
			// Series with no entries are skipped, so they get neither a line nor a legend item.
			if(GateWayTHDetailActivity.yLeftVals_temp.get(i).size()>0){
				lineData.addDataSet(generateLineData(GateWayTHDetailActivity.yLeftVals_temp.get(i), GateWayTHDetailActivity.titleLst_temp.get(i), GateWayTHDetailActivity.colorLst_temp.get(i), true));
			}
		}
		data.setData(lineData);

		// Pads the x range by 15 units on each side of the data so the first and last points are
		// not drawn on the axis edge.
		xAxis.setAxisMaximum(data.getXMax() + 15f);
		xAxis.setAxisMinimum(data.getXMin() - 15f);
		areaTempChart.setData(data);

		// The marker reuses the axis formatter, so tapped points show the same labels as the x
		// axis.
		XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
		mv.setChartView(areaTempChart); // For bounds control
		areaTempChart.setMarker(mv); // Set the marker to the chart

		areaTempChart.invalidate();
	}

	/**
	 * Every series built here is a plain 2-pixel line with no circles and no value text; isLeft
	 * picks which y axis scales it. The circle and text settings only take effect if drawing them
	 * is turned on.
	 */
	private LineDataSet generateLineData(ArrayList<Entry> values, String name, String color, boolean isLeft) {

		LineDataSet set = new LineDataSet(values, name);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
		// colorLst_temp entry must be a valid color string.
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
		if(isLeft){
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
		}else{
			set.setAxisDependency(YAxis.AxisDependency.RIGHT);
		}

		return set;
	}

	@SuppressLint("SimpleDateFormat")
	public void handleData() {
		try {
			JSONObject obj = new JSONObject(thStr);
			/* 判断status 值 */
			if (obj.has("status") && "1".equals(obj.getString("status"))) {
				if (obj.has("equipArr")) {
					JSONArray data = obj.getJSONArray("equipArr");
					List<ModelBean> labelLst = new ArrayList<ModelBean>();
					for (int i = 0; i < data.length(); i++) {
						ModelBean labelBean = new ModelBean();
						labelBean.setId(data.getJSONObject(i).getString("EquipID"));
						labelBean.setName(data.getJSONObject(i).getString("EquipCode"));
						labelLst.add(labelBean);
						// The same list object is stored again on each pass, so the application
						// instance ends up with all equipment rows.
						PubParamsApplication.getInstance().setLabelLst(labelLst);
					}
				}
				if (obj.has("arr")) {
					JSONArray arr = obj.getJSONArray("arr");
					Log.i("msg", arr.toString());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					if (arr.length() >0) {
						// The arrays are reallocated for each element with a non-empty thArr, so
						// only the last such element's readings survive to be drawn.
						for (int i = 0; i < arr.length(); i++) {
							JSONArray thArr = arr.getJSONObject(i).getJSONArray("thArr");
							if (thArr.length() > 0) {
								date = new Date[thArr.length()];
								hum = new double[thArr.length()];
								temp = new double[thArr.length()];
								lineHT = new double[thArr.length()];
								lineLT = new double[thArr.length()];
								for (int j = 0; j < thArr.length(); j++) {
									// Each Time must match yyyy-MM-dd HH:mm or parsing throws
									// ParseException, which is caught below.
									date[j] = sdf.parse(thArr.getJSONObject(j).getString("Time"));
									temp[j] = Double.valueOf(thArr.getJSONObject(j).getString("T"));
									hum[j] = Double.valueOf(thArr.getJSONObject(j).getString("H"));
									// Copies the current limits into every slot; while a limit is
									// still -999, executeT leaves that line out.
									lineHT[j] = maxTLimit;
									lineLT[j] = minTLimit;
								}
							}
						}
						// Draws once, after all elements of arr have been read.
						executeT(TChartActivity.this);

					} else {
						Toast.makeText(TChartActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
						finish();
					}

				}

			}
			else if (obj.has("status") && "6".equals(obj.getString("status"))) {
				String vername="";
				String url="";
				String verupdinfo = "";
				if (obj.has("version")) {
					JSONObject version = obj.getJSONObject("version");
					if (version.has("vercode")) {
						version.getString("vercode");
					}
					if (version.has("url")) {
						url = version.getString("url");
					}
					if (version.has("vername")) {
						vername = version.getString("vername");
					}
					if (version.has("verupdinfo")) {
						verupdinfo = version.getString("verupdinfo");
					}
					// The dialog is built only when a version object is present; with no version
					// object, status 6 does nothing.
					UpdateDialogBuilder dig = new UpdateDialogBuilder(
							TChartActivity.this, verupdinfo, url,
							vername, "立即更新", "取消");
					dig.show();
				}
			}
			else if ("7".equals(obj.getString("status"))) {

				TokenEnable2Login tokenEnable2Login = new TokenEnable2Login(TChartActivity.this);

				tokenEnable2Login.show();
			}
			else {
				// Any other status closes the screen after showing the server's msg; a missing msg
				// key throws JSONException and the screen stays open.
				Toast.makeText(TChartActivity.this, obj.getString("msg"), Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (JSONException e) {
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());

		}
	}



	/**
	 * Builds an AChartEngine time chart from the arrays that handleData filled, so it must run
	 * after them.
	 */
	public void executeT(Context context) {// 绘制温度曲线

		// Y, colors, styles and nameList are index-aligned: entry 0 is the temperature curve, then
		// the high and low threshold lines when present, so there are one to three series.
		List<double[]> Y = new ArrayList<double[]>();
		List<Integer> colors = new ArrayList<>();
		List<PointStyle> styles = new ArrayList<PointStyle>();
		List<String> nameList = new ArrayList<String>();

		Y.add(temp);
		colors.add(Color.parseColor("#E48701"));
		styles.add(PointStyle.POINT);
		nameList.add("温度曲线");
		// Each threshold line appears only when its limit is set, that is, not -999.
		if (maxTLimit != -999) {
			Y.add(lineHT);
			colors.add(Color.parseColor("#ff0000"));
			styles.add(PointStyle.POINT);

			nameList.add("高温阈值");
		}
		if (minTLimit != -999) {
			Y.add(lineLT);
			colors.add(Color.parseColor("#008000"));
			styles.add(PointStyle.POINT);
			nameList.add("低温阈值");
		}

		List<Date[]> X = new ArrayList<Date[]>();
		// Every series gets the same date array as its x values, one reference per name.
		for (int i = 0; i < nameList.size(); i++) {
			X.add(date);
		}
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		MultiChartUtil.setRenderer(renderer, colors, styles);
		int length1 = renderer.getSeriesRendererCount();//
		// 返回XYMultipleSeriesRenderer 要呈现的XYSeriesRenderer对象的数量。
		for (int i = 0; i < length1; i++) {
			XYSeriesRenderer r = ((XYSeriesRenderer) renderer.getSeriesRendererAt(i));// 获取renderer给定索引处的序列渲染器。
			r.setColor(colors.get(i));// 温度曲线颜色
			r.setPointStyle(styles.get(i));// 个点显示样式
			r.setLineWidth(10f);// 线宽
			r.setChartValuesTextSize(15);// 数值文本大小
			r.setChartValuesSpacing((float) 2);// 数字和路线之间的空间
			r.setFillPoints(true);
			// This overrides the 10f width set above, so lines are drawn 2 pixels wide.
			r.setLineWidth(2f); // 值的线宽
		}
		renderer.setMarginsColor(android.graphics.Color.WHITE);
		renderer.setPointSize((float) 5);
		renderer.setChartTitleTextSize(15);// 设置图表标题文本大小。
		renderer.setAxisTitleTextSize(20);// 设置轴标题文本大小

		renderer.setLabelsTextSize(15);// 设置轴标签文本大小.

		renderer.setLegendTextSize(15);// 设置图例文本大小 图表底部的那俩
		renderer.setXLabels(8);// 设置X标签样式
		renderer.setYLabels(12);// 设置Y标签样式
		renderer.setShowGrid(true);// 显示网格

		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(false);
		renderer.setZoomRate(1.05f);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);

		renderer.setChartTitle("温度曲线");
		renderer.setXTitle("时间");
		renderer.setYTitle("温度（℃）");

		renderer.setLegendHeight(55);// 调整底部图例到x轴距离
		renderer.setMargins(new int[] { 20, 50, 20, 20 });
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);

		// The x-axis labels use the MM-dd HH:mm pattern, while the input timestamps were parsed
		// with the full date.
		GraphicalView view = ChartFactory.getTimeChartView(context, MultiChartUtil.buildDateDataset(nameList, X, Y), renderer, "MM-dd HH:mm");
		// Clears any earlier chart so a repeated call replaces the view instead of stacking a
		// second chart under it.
		lay_chart.removeAllViews();// 必须要加
		lay_chart.addView(view, new LinearLayout.LayoutParams( // 注意这里是之前new和定义的布局的名字
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		view.repaint();
	}

	public void toClose(View view) {
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name here must match the one passed to onPageStart in onResume so the two calls
		// pair up.
		MobclickAgent.onPageEnd("TChartActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TChartActivity");
		MobclickAgent.onResume(this);
	}
}
