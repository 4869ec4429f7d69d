/*
 * Draws a temperature chart from static lists held on TempDetailActivity, so that activity must
 * fill xLable, titleLst, yLeftVals, colorLst, mcChartLst, thbLst and clbLst before this one
 * starts. initMpChartData, called from onCreate, sets up the axes. It adds one left-axis line per
 * non-empty temperature series and one thick right-axis line at y=0 per door-open record, then
 * fits the X range to the data. X values are sample indices times 100, which the axis formatter
 * maps back to labels.
 */
package com.beldalin.brivaren.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.ChartLableAdapter;
import com.beldalin.brivaren.widget.markerview.TempchartXYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 温度图表
 * 
 */
public class TempChartActivity extends FinalActivity {
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTHChart;// 温度图表
	@ViewInject(id = R.id.flay_chart_lable)
	private TagFlowLayout chartLableFlay;// 图表标签
	@ViewInject(id = R.id.back, click = "toClose")
	private ImageView lay_close;// 关闭

	/**
	 * Back is passed to onBackPressed and the event is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.achartengine_temp);
		// 友盟在线参数配置
		MobclickAgent.updateOnlineConfig(this);
		// 将此活动添加到ActivityManager中管理
		ActivityManager.getScreenManager().pushActivity(this);
		initMpChartData();
	}

	/**
	 * 关闭
	 * 
	 * @param view
	 */
	public void toClose(View view) {
		finish();
	}

	/**
	 * 初始化温度图表
	 */
	public void initMpChartData() {
		areaTHChart.getDescription().setEnabled(false);// 描述文字
		areaTHChart.setClickable(false); // 可点击
		areaTHChart.setDoubleTapToZoomEnabled(false); // 可以缩放
		areaTHChart.setBackgroundColor(Color.WHITE);// 背景色为白色
		areaTHChart.setDrawGridBackground(false);// 是否显示下面表格背景
		areaTHChart.setDrawBarShadow(false);
		areaTHChart.setHighlightFullBarEnabled(false);
		// Only line data is drawn, which matches the single LineData added below.
		areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[] { CombinedChart.DrawOrder.LINE });

		Legend legend = areaTHChart.getLegend();// 图表左下角线条颜色、名称标识
		legend.setEnabled(false);

		// 右侧Y轴（因不针对右侧轴为线条则不显示）
		YAxis yAxisRight = areaTHChart.getAxisRight();
		yAxisRight.setDrawAxisLine(false);
		yAxisRight.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		yAxisRight.setLabelCount(12, true);
		yAxisRight.setAxisMinimum(0f);
		yAxisRight.setAxisMaximum(10f);
		yAxisRight.setDrawLabels(false);
		// 左侧Y轴（温度Y轴）
		YAxis yAxisLeft = areaTHChart.getAxisLeft();
		yAxisLeft.setDrawGridLines(false);// 是否显示底部表格背景
		yAxisLeft.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		yAxisLeft.setLabelCount(12, true);

		// X轴（数值X轴）
		XAxis xAxis = areaTHChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置在底部显示
		xAxis.setCenterAxisLabels(false);// 以数值坐标为准
		// This minimum is replaced once data is added, by the data's X minimum minus 15.
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(6, true);// label数量，强制执行是否为分段数量
		xAxis.setDrawGridLines(false); // 是否显示表格背景
		xAxis.setDrawAxisLine(true);
		xAxis.setValueFormatter(new IAxisValueFormatter() {// 数值转换
					public String getFormattedValue(float value, AxisBase axis) {
						// The cast binds before the division, so 250.7 becomes 250 and then index
						// 2. The padded minimum -15 gives -15/100 = 0, because integer division
						// truncates toward zero. Values past the end are clamped to the last
						// label.
						int index = (int) value / 100;
						if (index >= TempDetailActivity.xLable.length)
							index = TempDetailActivity.xLable.length - 1;
						return TempDetailActivity.xLable[index];
					}
				});

		CombinedData combinedData = new CombinedData();
		LineData lineData = new LineData();

		// 判断并添加温度线条数据
		for (int k = 0; k < TempDetailActivity.titleLst.size(); k++) {
			if (TempDetailActivity.yLeftVals.get(k).size() > 0) {
				lineData.addDataSet(generateLineData(TempDetailActivity.yLeftVals.get(k),
						TempDetailActivity.titleLst.get(k), TempDetailActivity.colorLst.get(k), true));
			}
		}
		// 判断并添加开门状态线条（右侧Y轴、数值为0的Y值）
		if (TempDetailActivity.mcChartLst.size() > 0) {
			for (int k = 0; k < TempDetailActivity.mcChartLst.size(); k++) {
				// Only records with status 1 become lines. Each such record gets its own "开门" data
				// set, with x at position times 100 on the scale the formatter expects, and the
				// thbLst element at that position attached to the entry.
				if (TempDetailActivity.mcChartLst.get(k).getMcSts() == 1) {
					ArrayList<Entry> values = new ArrayList<Entry>();
					int size = TempDetailActivity.mcChartLst.get(k).getPostionLst().size();
					for (int i = 0; i < size; i++) {
						int position = TempDetailActivity.mcChartLst.get(k).getPostionLst().get(i);
						values.add(new Entry(position * 100, 0f, TempDetailActivity.thbLst.get(position)));
					}
					lineData.addDataSet(generateLineData(values, "开门", "#747bfe", false));
				}
			}
		}
		combinedData.setData(lineData);
		// Data must be set on combinedData first so that getXMax and getXMin reflect it. The
		// 15-unit margin keeps end points off the axis edges; points from 0 to 900 give an axis
		// from -15 to 915.
		xAxis.setAxisMaximum(combinedData.getXMax() + 15);
		xAxis.setAxisMinimum(combinedData.getXMin() - 15);
		// 添加数据
		areaTHChart.setData(combinedData);

		// 提示类
		TempchartXYMarkerView mv = new TempchartXYMarkerView(this, xAxis.getValueFormatter());
		mv.setChartView(areaTHChart);
		areaTHChart.setMarker(mv);
		areaTHChart.invalidate();

		// With a null or empty clbLst no adapter is set and the label area stays empty.
		if (TempDetailActivity.clbLst != null && TempDetailActivity.clbLst.size() > 0) {
			ChartLableAdapter adapter = new ChartLableAdapter(this, TempDetailActivity.clbLst);
			chartLableFlay.setAdapter(adapter);
		}
	}

	/**
	 * 生成一个数据，LineData数据
	 */
	private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, String color, boolean isLine) {
		// isLine true gives a line of width 2 on the left axis; false gives a band of width 30 on
		// the right axis for door states. Color.parseColor throws IllegalArgumentException on an
		// unrecognized color string.
		LineDataSet set = new LineDataSet(yVals, title);
		set.setColor(Color.parseColor(color));
		set.setLineWidth(isLine ? 2f : 30f); // 线宽
		set.setCircleColor(Color.parseColor(color));
		set.setCircleRadius(2f);
		set.setFillColor(Color.parseColor(color));
		set.setDrawCircles(false);// 有线无圆点
		set.setMode(LineDataSet.Mode.LINEAR); // 线模式为折线
		set.setDrawValues(false);
		set.setValueTextSize(14f);// 文本值大小
		set.setValueTextColor(Color.parseColor(color));
		if (isLine) {
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
		} else {
			set.setAxisDependency(YAxis.AxisDependency.RIGHT);
		}
		return set;
	}

	/**
	 * The page-end and pause calls pair with the page-start and resume calls in onResume for Umeng
	 * tracking.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TempChartActivity");
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TempChartActivity");
		MobclickAgent.onResume(this);
	}
}
