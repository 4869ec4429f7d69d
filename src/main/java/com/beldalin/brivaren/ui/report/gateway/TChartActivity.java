/*
 * Draws temperature history for a gateway report in two ways. On create, initMpChartData fills an
 * MPAndroidChart CombinedChart from label, series and color lists held statically by
 * GateWayTHDetailActivity, and maps x values back to time labels by dividing by 100. Separately,
 * handleData parses the JSON in thStr into parallel date, temperature and humidity arrays plus
 * constant threshold arrays. executeT then draws those arrays with AChartEngine as a time chart
 * inside lay_chart.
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

public class TChartActivity extends BaseActivity{

	@ViewInject(id = R.id.lay_chart)
	private LinearLayout lay_chart;

	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTempChart;

	@ViewInject(id = R.id.checkBox1)
	private CheckBox checkBox1;

	@ViewInject(id = R.id.checkBox2)
	private CheckBox checkBox2;

	@ViewInject(id = R.id.checkBox3)
	private CheckBox checkBox3;

	@ViewInject(id = R.id.checkBox4)
	private CheckBox checkBox4;

	/**
	 * Parallel per-sample arrays written by handleData and read by executeT, where index i in each
	 * refers to the same reading. Each non-empty thArr reallocates them, so only the last
	 * non-empty one is kept.
	 */
	private double[] temp = null;
	private double[] hum = null;
	private Date[] date = null;

	private String thStr = "";
	private double tempMax = 100, tempMin = -100;
	private String standardLine = "";

	/**
	 * Both start at -999, which executeT treats as no limit, so a threshold series appears only
	 * once its limit holds another value before handleData runs. lineHT and lineLT repeat the
	 * limit once per sample, which draws a flat line.
	 */
	private double maxTLimit = -999, minTLimit = -999;
	private double[] lineHT = null;
	private double[] lineLT = null;

	@ViewInject(id = R.id.back, click = "toClose")
	private ImageView lay_close;

	/**
	 * Back is routed through onBackPressed and the method returns false; every other key goes to
	 * the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/* 点返回按钮 */
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achartengine_temp);

		initMpChartData();
	}
	/**
	 * Reads titleLst_temp, yLeftVals_temp and colorLst_temp as parallel lists by the same index,
	 * so the last two need at least as many items as the titles. Every series goes on the left
	 * axis. A series with no entries is left out, so it also gets no legend item.
	 */
	public void initMpChartData(){

		Description description = areaTempChart.getDescription();
		description.setEnabled(false);
		areaTempChart.setClickable(false);
		areaTempChart.setDoubleTapToZoomEnabled(false);
		// 背景色
		areaTempChart.setBackgroundColor(Color.WHITE);
		// 在柱形图中改变是否所有背景色
		areaTempChart.setDrawGridBackground(false);
		// 在柱形图中是否含有阴影
		areaTempChart.setDrawBarShadow(false);
		// 柱状图
		areaTempChart.setHighlightFullBarEnabled(false);

		// 绘制图表的顺序
        CombinedChart.DrawOrder[] orders = new CombinedChart.DrawOrder[1];
        orders[0] = CombinedChart.DrawOrder.LINE;
        areaTempChart.setDrawOrder(orders);

		/**
		 * 设置表图例
		 */
		// 启用/禁用图例
		Legend l = areaTempChart.getLegend();
		// 设置图例以第二行显示
		l.setWordWrapEnabled(true);
		// 设置图例垂直对齐
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 设置图例水平对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // 设置图例呈现的方向
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

		/**
		 *  自定义y轴
		 */
		// 获取左边的轴线
		YAxis leftAxis = areaTempChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		// 设置轴线的颜色
		leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		// 设置y轴的坐标点个数
		leftAxis.setLabelCount(12);


        /**
		 *  自定义x轴
		 */
		//拿到x轴线,默认x是在底部的,这个控制x轴上下排列
		XAxis xAxis = areaTempChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(3);
		xAxis.setDrawGridLines(false);
		// 是否绘制轴线
		xAxis.setDrawAxisLine(true);
		// 格式化x轴的值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The cast applies to value before the integer division, so x values 100 apart map
				// to consecutive labels. For example, 250 gives 2, and the padded value -15 gives
				// -15/100 = 0, the first label. Values past the last label, from the right
				// padding, are clamped to the last label.
				int index = (int) value / 100;
				if(GateWayTHDetailActivity.xLable_temp.length <= index) index = GateWayTHDetailActivity.xLable_temp.length -1;
				return GateWayTHDetailActivity.xLable_temp[index];
			}
		});

		CombinedData combinedData = new CombinedData();

        LineData lineDatas = new LineData();
        for(int i=0; i<GateWayTHDetailActivity.titleLst_temp.size();i++) {
            if (GateWayTHDetailActivity.yLeftVals_temp.get(i).size()>0){
                //左轴数据
                lineDatas.addDataSet(generateLineData(GateWayTHDetailActivity.yLeftVals_temp.get(i), GateWayTHDetailActivity.titleLst_temp.get(i), GateWayTHDetailActivity.colorLst_temp.get(i), true));
            }
        }

		combinedData.setData(lineDatas);

		// Pads the axis 15 units on each side so end points are not drawn on the edge. With points
		// at x 0 through 900, the axis runs from -15 to 915.
		xAxis.setAxisMaximum(combinedData.getXMax()+15f);
		xAxis.setAxisMinimum(combinedData.getXMin()-15f);

		areaTempChart.setData(combinedData);

		XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
		mv.setChartView(areaTempChart); // For bounds control
		areaTempChart.setMarker(mv); // Set the marker to the chart

		areaTempChart.invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown color string. Circles and
     * value text are switched off, so the circle and text settings only take effect if those are
     * turned back on. isLeftAxis chooses which y axis scales the line.
     */
    private LineDataSet generateLineData(ArrayList<Entry> yVals1,
                                         String lineName,String lineColor, boolean isLeftAxis) {
        LineDataSet d = new LineDataSet(yVals1, lineName);
        d.setColor(Color.parseColor(lineColor));
        d.setLineWidth(2.0f);
        d.setCircleColor(Color.parseColor(lineColor));
        d.setCircleRadius(2f);
        d.setFillColor(Color.parseColor(lineColor));
        d.setDrawCircles(false);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);

        //折线图中描述文字的大小
		d.setValueTextSize(14);
		//折线图中描述文字的颜色
		d.setValueTextColor(Color.parseColor(lineColor));

        //对齐折线的方式
        if (isLeftAxis){
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
        }else{
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        return d;
    }

	// 加载数据
	public void handleData() {
		// Status "1" is success. Status "7" opens the re-login dialog and keeps the screen open.
		// Any other status shows the server's msg and closes the screen. A missing status makes
		// the "7" check throw JSONException, which is handled below.
		try {
			JSONObject objStr = new JSONObject(thStr);
			// Each Time value must match this pattern, or parse throws ParseException and nothing
			// is drawn.
			SimpleDateFormat s1=new SimpleDateFormat("yyyy-MM-dd HH:mm");

			if (objStr.has("status") && "1".equals(objStr.getString("status"))) {
				if (objStr.has("equipArr")){
					JSONArray equipArr = objStr.getJSONArray("equipArr");
					List<ModelBean> sblist = new ArrayList<ModelBean>();
					// Each equipment item maps EquipID to the bean id and EquipCode to its name.
					// The growing list is passed to setListLabel after every item, so the final
					// call carries the full list.
					for(int i=0; i<equipArr.length(); i++){
						ModelBean mb = new ModelBean();
						mb.setId(equipArr.getJSONObject(i).getString("EquipID"));
						mb.setName(equipArr.getJSONObject(i).getString("EquipCode"));
						sblist.add(mb);
						mCore.setListLabel(sblist);
					}
				 }
				if (objStr.has("arr")) {
					JSONArray arrTh = objStr.getJSONArray("arr");
					Log.i("msg", arrTh.toString());

					// An empty arr, or one whose every thArr is empty, means there is no detail
					// data, so the user is told and the screen closes.
					if (arrTh.length() > 0) {
						for(int a=0; a < arrTh.length();a++){
							JSONArray thArr = arrTh.getJSONObject(a).getJSONArray("thArr");
							if (thArr.length() > 0) {
								// All five arrays are sized to this thArr so that one loop index
								// fills the same sample in each.
								date = new Date[thArr.length()];
								hum = new double[thArr.length()];
								temp = new double[thArr.length()];

								lineHT = new double[thArr.length()];
								lineLT = new double[thArr.length()];
								for (int i = 0; i < thArr.length(); i++) {
                                    date[i]=s1.parse(thArr.getJSONObject(i).getString("Time"));
                                    temp[i] = Double.valueOf(thArr.getJSONObject(i).getString("T"));
                                    hum[i] = Double.valueOf(thArr.getJSONObject(i).getString("H"));
									lineHT[i] = maxTLimit;
									lineLT[i] = minTLimit;
								}
							}
						}
						// date is assigned only from a non-empty thArr, so null here means no rows
						// were found.
						if (date != null) {
							executeT(TChartActivity.this);
						} else {
							Toast.makeText(TChartActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
							finish();
						}
					} else {
						Toast.makeText(TChartActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			} else if ("7".equals(objStr.getString("status"))) {
				new TokenEnable2Login(TChartActivity.this).show();
			}  else {
				Toast.makeText(TChartActivity.this, objStr.getString("msg"),
						Toast.LENGTH_LONG).show();
				finish();
			}

		} catch (JSONException e) {
			// No chart is drawn and the screen stays open with a message.
			Toast.makeText(TChartActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(TChartActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
			Log.e("msg", e.getMessage());
		}



	}

	// 温度折线图 执行单元
	public void executeT(Context context) {
		// Builds parallel lists with one entry per series. The temperature curve is always
		// included, and the high and low thresholds only when set, giving one to three series.
		// Every series shares the same date array as its x values. The renderer loop indexes
		// colors and styles by position, so setRenderer must not create more renderers than there
		// are colors.
		List<double[]> values = new ArrayList<double[]>();
		List<Integer> colors = new ArrayList<Integer>();
		List<PointStyle> styles = new ArrayList<PointStyle>();
		List<String> heads = new ArrayList<String>();

		values.add(temp);
		colors.add(Color.parseColor("#E48701"));
		styles.add(PointStyle.POINT);
		heads.add("温度曲线");

		// -999 means there is no limit, so that threshold series is left out.
		if (maxTLimit != -999) {
			values.add(lineHT);
			colors.add(Color.parseColor("#ff0000"));
			styles.add(PointStyle.POINT);
			heads.add("高温阈值");
		}

		if (minTLimit != -999) {
			values.add(lineLT);
			colors.add(Color.parseColor("#008000"));
			styles.add(PointStyle.POINT);
			heads.add("低温阈值");
		}

		int length = values.size();
		List<Date[]> dates = new ArrayList<Date[]>();
		for (int i = 0; i < heads.size(); i++) {
			dates.add(date);
		}
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		MultiChartUtil.setRenderer(renderer, colors, styles);
		// 获取对应的数据 Series
		int m = renderer.getSeriesRendererCount();
		for (int i = 0; i < m; i++) {
			XYSeriesRenderer r = (XYSeriesRenderer) renderer
					.getSeriesRendererAt(i);
			r.setColor(colors.get(i));
			r.setPointStyle(styles.get(i));
			r.setLineWidth(10);
			r.setChartValuesTextSize(15);
			r.setChartValuesSpacing(2f);
			r.setFillPoints(true);
			// This later call sets the width that takes effect, 2, replacing the 10 set above.
			r.setLineWidth(2f);
		}

		renderer.setMarginsColor(Color.WHITE);
		renderer.setPointSize(5);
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

		renderer.setChartTitle("温度曲线");
		renderer.setXTitle("时间");
		renderer.setYTitle("温度（℃）");

		renderer.setLegendHeight(55);
		// AChartEngine margins run top, left, bottom, right; the wider left margin leaves room for
		// the y labels.
		renderer.setMargins(new int[] { 20, 50, 20, 20 });
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);
		GraphicalView view = ChartFactory.getTimeChartView(context,
				MultiChartUtil.buildDateDataset(heads, dates, values),
				renderer, "MM-dd HH:mm");
		// Clearing first means a repeated call replaces the old chart instead of adding a second
		// view.
		lay_chart.removeAllViews();
		lay_chart.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		view.repaint();

	}

	public void toClose(View v) {
		finish();
	}

    @Override
	public void onPause() {
		super.onPause();
		// The page name matches the one started in onResume so the two calls pair up.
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
