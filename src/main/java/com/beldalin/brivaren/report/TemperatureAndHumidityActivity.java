/*
 * Shows a vehicle's humidity history for up to four channels as a line chart and builds
 * per-reading rows for printing. onCreate reads a JSON report, the time range, the interval and
 * the vehicle fields from the launching Intent. initPrintData then creates the print list and map,
 * handleData parses the JSON into parallel per-reading arrays, and initMpChartData turns those
 * arrays into MPAndroidChart entries. One shared listener on the humidity check boxes rebuilds the
 * chart from the cached entry lists. Chart titles, colors, entry lists, x labels, print rows and
 * the dialog selection are public static fields, so every instance shares them and they outlive
 * the activity.
 */
package com.beldalin.brivaren.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.bluetooth.TemAlertDialog;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.markerview.XYMarkerView;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureAndHumidityActivity extends MyBaseActivity {

	/**
	 * Raw JSON report from the Intent extra "tempHStr"; handleData parses it, and a string that is
	 * not JSON ends the activity with the no-data message.
	 */
	private String tempHStr = "";
	private double tempMax = 100.0;
	private double tempMin = -100.0;
	private Date[] date = null;
	private String[] dateTime = null;
	private double[] line = null;
	private double[] temp1 = null;
	private double[] temp2 = null;
	private double[] temp3 = null;
	private double[] temp4 = null;
	private double[] h1 = null;
	private double[] h2 = null;
	private double[] h3 = null;
	private double[] h4 = null;
	/**
	 * Copied into every slot of line as long as it is non-empty; it goes through Double.valueOf,
	 * so it must hold a number.
	 */
	private String standardLine = "1";
	private String startTime = "";
	private String endTime = "";
	/**
	 * GPSTime strings of the first and last rows, taken in array order without sorting; showData
	 * reads maxTime.
	 */
	private String minTime = "";
	private String maxTime = "";
	private String vehicleId = "";
	private String vehicleName="";
	private String corpName = "";
	/**
	 * Parsed with Integer.parseInt in onCreate outside any try, so a missing or non-numeric
	 * "interval" extra throws there; it is also stored as "spantime" in the print map.
	 */
	private int mInterval;

	private XYMultipleSeriesDataset mDataset;
	private TimeSeries seriesH1;
	private TimeSeries seriesH2;
	private TimeSeries seriesH3;
	private TimeSeries seriesH4;
	private XYSeriesRenderer rh1;
	private XYSeriesRenderer rh2;
	private XYSeriesRenderer rh3;
	private XYSeriesRenderer rh4;
	/**
	 * Channel flags decoded from bitmasks in handleData, where bit value 1 is channel 1, 2 is
	 * channel 2, 4 is channel 3 and 8 is channel 4. The humidity flags decide which series and
	 * check boxes both charts build.
	 */
	private boolean isT1 = false;
	private boolean isT2 = false;
	private boolean isT3 = false;
	private boolean isT4 = false;
	private boolean isH1 = false;
	private boolean isH2 = false;
	private boolean isH3 = false;
	private boolean isH4 = false;
	private static final String TAG = "TemperatureAndHumidityActivity";
	@ViewInject(id = R.id.lay_chart)
	private LinearLayout lay_chart;
	@ViewInject(click = "toClose", id = R.id.back)
	private ImageView lay_close;
	@ViewInject(click = "toPtint", id = R.id.btn_h_print)
	private Button btn_h_print;
	/**
	 * Raw outHumidity bitmask; zero ends the activity in handleData, otherwise it is handed to the
	 * print dialog in toPtint.
	 */
	private int mWayNum;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through onBackPressed, and false is returned instead of passing the key
		// to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achartengine_th);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		corpName = new UserMsgSharedPreference(this).getCorpName();
		tempHStr = getIntent().getStringExtra("tempHStr");
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		E6Log.printd("startTime:",startTime);
		E6Log.printd("endTime:",endTime);
		// The interval is stored as received and is used only for the print map.
		mInterval = Integer.parseInt(getIntent().getStringExtra("interval"));
		vehicleId = getIntent().getStringExtra("vehicleId");
		vehicleName = getIntent().getStringExtra("vehicleName");

		Log.i("msg", tempHStr);
		E6Log.printd("standardLine", standardLine);
		
        // Registered before handleData runs, so the setChecked(true) calls in initMpChartData fire
        // this listener whenever a box was unchecked. At that moment the box's entry list is still
        // null, so the listener only clears the chart, and the final setData in initMpChartData
        // draws the result. The injected boxes must already be bound when these lines run.
        h1Chk.setOnCheckedChangeListener(myChkChangeListener);
        h2Chk.setOnCheckedChangeListener(myChkChangeListener);
        h3Chk.setOnCheckedChangeListener(myChkChangeListener);
        h4Chk.setOnCheckedChangeListener(myChkChangeListener);
        
        // This order matters: handleData appends rows to mainList, which initPrintData replaces
        // with a fresh list first, so rows from an earlier visit are not carried over.
        initPrintData();
		handleData();
	}
	/**
	 * 初始化打印数据源
	 */
	private void initPrintData() {
		// A new static list and map are created on every creation; the map holds the query range
		// and the interval under "spantime" for the print flow.
		mainList = new ArrayList<Map<String,String>>();
		map = new HashMap<String, String>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("spantime", String.valueOf(mInterval));
	}
	/**
	 * 解析数据
	 */
	@SuppressLint("SimpleDateFormat")
	public void handleData() {
		try {
			JSONObject obj = new JSONObject(tempHStr);
			// Only a status of "1" is parsed; any other status, or no status, leaves the arrays
			// null and the chart empty with no message.
			if(obj.has("status") && "1".equals(obj.getString("status"))){
				if(obj.has("outTemperaturectrl")){
					// Integer.valueOf throws NumberFormatException for a non-numeric mask, and the
					// generic catch turns that into the no-data toast and finish. For example "5"
					// is binary 101, which sets isT1 and isT3.
					int temperaturectrl = Integer.valueOf(obj.getString("outTemperaturectrl"));
					if((temperaturectrl & 1) == 1){
						isT1 = true;
					}
					if((temperaturectrl & 2) == 2){
						isT2 = true;
					}
					if((temperaturectrl & 4) == 4){
						isT3 = true;
					}
					if((temperaturectrl & 8) == 8){
						isT4 = true;
					}
				}
				if(obj.has("outHumidity")){
					int humidity = Integer.valueOf(obj.getString("outHumidity"));
					// For example "6" is binary 110, which sets isH2 and isH3. A mask of 0 means
					// no humidity channel, so the no-data message is shown and finish is called;
					// finish only schedules the close, so the parsing below still runs.
					mWayNum = humidity;
					if(mWayNum!=0){
						if((humidity & 1 )==1){
							isH1 = true;
						}
						if((humidity & 2) == 2){
							isH2 = true;
						}
						if((humidity & 4) == 4){
							isH3 = true;
						}
						if((humidity & 8) == 8){
							isH4 = true;
						}
					}else{
						Toast.makeText(this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
						finish();
					}
					
					E6Log.printd(TAG, ""+isH1+"="+isH2+"="+isH3+"="+isH4);
				}
				if(obj.has("data")){
					JSONArray arr = obj.getJSONArray("data");
					// Timestamps must match yyyy-MM-dd HH:mm; a ParseException lands in the
					// generic catch, so one bad row discards the whole report.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					int len = arr.length();
					// Every array gets length len and is filled at the same index i, so slot i of
					// each array describes the same reading.
					if(len>0){
						date = new Date[arr.length()];
						dateTime = new String[arr.length()];
						line = new double[len];
						temp1 = new double[len];
						temp2 = new double[len];
						temp3 = new double[len];
						temp4 = new double[len];

						h1 = new double[len];
						h2 = new double[len];
						h3 = new double[len];
						h4 = new double[len];
						String ht1,ht2,ht3,ht4;
						for (int i = 0; i < len; i++) {
							date[i] = sdf.parse(arr.getJSONObject(i).getString("GPSTime"));
							dateTime[i]=arr.getJSONObject(i).getString("GPSTime");
							// With standardLine fixed at "1" in this class, every slot of line
							// ends up 1.0.
							if(!"".equals(standardLine)){
								line[i] = Double.valueOf(standardLine);
							}
							// Every row must carry T1 to T4 and H1 to H4: JSONObject.getString
							// throws JSONException for a missing key, which ends the activity with
							// the no-data toast. Double.valueOf also throws on an empty or
							// non-numeric temperature, since only humidity gets a special case for
							// "".
							temp1[i] = Double.valueOf(arr.getJSONObject(i)
									.getString("T1"));
							temp2[i] = Double.valueOf(arr.getJSONObject(i)
									.getString("T2"));
							temp3[i] = Double.valueOf(arr.getJSONObject(i)
									.getString("T3"));
							temp4[i] = Double.valueOf(arr.getJSONObject(i)
									.getString("T4"));
							ht1 = arr.getJSONObject(i).getString("H1");
							ht2 = arr.getJSONObject(i).getString("H2");
							ht3 = arr.getJSONObject(i).getString("H3");
							ht4 = arr.getJSONObject(i).getString("H4");
							
							// A humidity of "" is stored as -1 and a "-1" is kept as -1, so the
							// chart can leave both out.
							h1[i] = ht1.equals("") ? -1 : Double.valueOf(ht1);
							h2[i] = ht2.equals("") ? -1 : Double.valueOf(ht2);
							h3[i] = ht3.equals("") ? -1 : Double.valueOf(ht3);
							h4[i] = ht4.equals("") ? -1 : Double.valueOf(ht4);
							Map<String, String> item = new HashMap<String, String>();
							// Print rows keep the raw humidity string and blank only the literal
							// "-1"; an empty value stays empty.
							if("-1".equals(arr.getJSONObject(i).getString("H1"))){
								item.put("h1", "");
							}else{
								item.put("h1",arr.getJSONObject(i).getString("H1"));
							}
							if("-1".equals(arr.getJSONObject(i).getString("H2"))){
								item.put("h2", "");
							}else{
								item.put("h2",arr.getJSONObject(i).getString("H2"));
							}
							if("-1".equals(arr.getJSONObject(i).getString("H3"))){
								item.put("h3", "");
							}else{
								item.put("h3",arr.getJSONObject(i).getString("H3"));
							}
							if("-1".equals(arr.getJSONObject(i).getString("H4"))){
								item.put("h4", "");
							}else{
								item.put("h4",arr.getJSONObject(i).getString("H4"));
							}
							// Date.toString() puts the day of the week, the month and the day in
							// its first ten characters, so substring(10, 16) gives a leading space
							// plus HH:mm, for example " 14:30".
							item.put("time",sdf.parse(arr.getJSONObject(i).getString("GPSTime")).toString().substring(10, 16));
							item.put("regName", vehicleName);
							mainList.add(item);
							
						}
						// Taken after the loop, so any row that fails to parse stops the method
						// before these are set.
						minTime = arr.getJSONObject(0).getString("GPSTime");

						maxTime = arr.getJSONObject(len-1).getString(
								"GPSTime");
						
						// The chart is built only when there is at least one row; an empty data
						// array shows the no-data message instead. A report with no data key
						// neither builds a chart nor finishes.
						this.initMpChartData();
					}else{
						Toast.makeText(this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
						finish();
					}
					
				}
			}
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
			Toast.makeText(this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.no_th_data), Toast.LENGTH_SHORT).show();
			finish();
		}

	}
	/**
	 * Referenced by name in the click attribute of the ViewInject annotation on lay_close, so
	 * renaming it breaks that link.
	 */
	public void toClose(View view){
		finish();
	}
	/**
	 * Humidity channel selection from the print dialog, kept in a public static field so it
	 * survives after the activity ends; each submit overwrites it.
	 */
	public static String temSB = "";
	/**
	 * Boxes of the layout that showData inflates, kept apart from the injected boxes below.
	 */
	private CheckBox ct1, ct2, ct3, ct4, ch1, ch2, ch3, ch4;
	@ViewInject(id =R.id.checkBox1)
	private CheckBox checkBox1;
	@ViewInject(id =R.id.checkBox2)
	private CheckBox checkBox2;
	@ViewInject(id =R.id.checkBox3)
	private CheckBox checkBox3;
	@ViewInject(id =R.id.checkBox4)
	private CheckBox checkBox4;
	@ViewInject(id =R.id.checkBoxH1)
	private CheckBox h1Chk;
	@ViewInject(id =R.id.checkBoxH2)
	private CheckBox h2Chk;
	@ViewInject(id =R.id.checkBoxH3)
	private CheckBox h3Chk;
	@ViewInject(id =R.id.checkBoxH4)
	private CheckBox h4Chk;
	public void toPtint(View view) {
		// Referenced by name in the click attribute on btn_h_print. The dialog gets the humidity
		// bitmask and the company name, and the company name forwarded later is read back from the
		// dialog.
		final TemAlertDialog cad = new TemAlertDialog(TemperatureAndHumidityActivity.this, "请选择湿度路数", corpName,
				"","确定","取消",mWayNum,2);
		cad.show();
		cad.setOnSubmitClickListener(new TemAlertDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				E6Log.printd(TAG, "checked:"+temSB);
				// An empty selection only shows a hint and leaves the dialog open. Otherwise the
				// chart screen opens with type "2" and the dialog's company name, and the dialog
				// is not dismissed here.
				temSB = cad.getTheCheck();
				if(TextUtils.isEmpty(temSB)){
					Toast.makeText(TemperatureAndHumidityActivity.this,"请选择湿度路数",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(TemperatureAndHumidityActivity.this,ChatDeviceActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("corpName",cad.getCorpName());
				startActivity(intent);
			}
		});
		cad.setOnCancleClickListener(new TemAlertDialog.OnCancleClickListener() {
			@Override
			public void onCancleClick() {
				// Cancel only hides the dialog and leaves temSB unchanged.
				cad.hidden();
			}
		});
	}

	/**
	 * 初始化数据源
	 */
	public static ArrayList<String> titleLst = new ArrayList<String>();
	/**
	 * titleLst, colorLst and yLeftVals are parallel lists: index i in each belongs to the same
	 * channel, with enabled channels in order 1 to 4.
	 */
	public static ArrayList<String> colorLst = new ArrayList<String>();
	public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
	/**
	 * The lists are static, so without this call a second visit would append its channels after
	 * the previous visit's channels and draw stale curves.
	 */
	public void clearLst() {
		titleLst.clear();
		colorLst.clear();
		yLeftVals.clear();
	}
	/**
	 * Cached entries per channel. Each stays null until initMpChartData enables that channel, and
	 * the check box listener rebuilds the chart only from lists that are not null.
	 */
	ArrayList<Entry> lValsH1, lValsH2, lValsH3, lValsH4;

	String titleH1 = "湿度1";
	String colorH1 = "#E48701";
	String titleH2 = "湿度2";
	String colorH2 = "#a5bc4e";
	String titleH3 = "湿度3";
	String colorH3 = "#0f5175";
	String titleH4 = "湿度4";
	String colorH4 = "#8000ff";
	/**
	 * Copy of dateTime read by the x-axis formatter; it is static and is replaced on every
	 * initMpChartData call.
	 */
	public static String[] xLable;
	/**
	 * Print rows with keys h1 to h4, time and regName, one per reading in array order.
	 */
	public static ArrayList<Map<String, String>> mainList;
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTHChart;
	/**
	 * 添加数据
	 */
	public void initMpChartData() {

		this.clearLst();
		// dateTime is not null here because handleData calls this only after filling at least one
		// row.
		int timelen = dateTime.length;
		xLable = new String[timelen];
		for (int i = 0; i < timelen; i++) {
			xLable[i] = dateTime[i];
		}
		if (isH1) {
			h1Chk.setChecked(true);
			h1Chk.setVisibility(View.VISIBLE);
			titleLst.add(titleH1);
			colorLst.add(colorH1);
			lValsH1 = new ArrayList<Entry>();
			// Entry x is the row index times 100, and the formatter divides by 100 to get the row
			// back. Rows holding -1 are skipped but keep their x spacing, so the line joins the
			// neighbours across the gap: h1 = {55.0, -1, 60.2} gives entries at x 0 and x 200.
			for (int z = 0; z < h1.length; z++) {
				//除去-1出提供异常数据
				if (-1 != h1[z]) {
					lValsH1.add(new Entry(z * 100, (float) h1[z],titleH1));
				}
			}
			yLeftVals.add(lValsH1);
		}
		if (isH2) {
			h2Chk.setChecked(true);
			h2Chk.setVisibility(View.VISIBLE);
			titleLst.add(titleH2);
			colorLst.add(colorH2);
			lValsH2 = new ArrayList<Entry>();
			for (int z = 0; z < h2.length; z++) {
				// 除去-1出提供异常数据
				if (-1 != h2[z]) {
					lValsH2.add(new Entry(z * 100, (float) h2[z],titleH2));
				}
			}
			yLeftVals.add(lValsH2);
		}
		if (isH3) {
			h3Chk.setChecked(true);
			h3Chk.setVisibility(View.VISIBLE);
			titleLst.add(titleH3);
			colorLst.add(colorH3);
			lValsH3 = new ArrayList<Entry>();
			for (int z = 0; z < h3.length; z++) {
				// 除去-1出提供异常数据
				if (-1 != h3[z]) {
					lValsH3.add(new Entry(z * 100, (float) h3[z],titleH3));
				}
			}
			yLeftVals.add(lValsH3);
		}
		if (isH4) {
			h4Chk.setChecked(true);
			h4Chk.setVisibility(View.VISIBLE);
			titleLst.add(titleH4);
			colorLst.add(colorH4);
			lValsH4 = new ArrayList<Entry>();
			for (int z = 0; z < h4.length; z++) {
				// 除去-1出提供异常数据
				if (-1 != h4[z]) {
					lValsH4.add(new Entry(z * 100, (float) h4[z],titleH4));
				}
			}
			yLeftVals.add(lValsH4);
		}
		
		// The chart description is hidden and double-tap zoom is turned off; the other gestures
		// keep their defaults.
		areaTHChart.getDescription().setEnabled(false);
		areaTHChart.setClickable(false);
		areaTHChart.setDoubleTapToZoomEnabled(false);
		// 背景颜色
		areaTHChart.setBackgroundColor(Color.WHITE);
		// 是否展示网格背景
		areaTHChart.setDrawGridBackground(false);
		// The bar settings have no visible effect here, because only line data is added.
		areaTHChart.setDrawBarShadow(false);
		areaTHChart.setHighlightFullBarEnabled(false);

		// Only lines are drawn, so the combined chart acts as a plain line chart.
		areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[] {
			CombinedChart.DrawOrder.LINE
		});

		// 设置比例图标示，就是那个一组y的value的
		Legend l = areaTHChart.getLegend();
		// 图标自动换行
		l.setWordWrapEnabled(true);
		// 设置比例图标显示在垂直的底部
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		// 设置比例图标对其折线图的位置
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		// 水平排列
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		// 是否绘制在图表里面
		l.setDrawInside(false);

		// 左侧Y轴y左
		YAxis leftAxis = areaTHChart.getAxisLeft();
		// 不显示网格线
		leftAxis.setDrawGridLines(false);
		// 设置轴线颜色
		leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
		// 设置点的数量
		leftAxis.setLabelCount(12);

		// X轴x
		XAxis xAxis = areaTHChart.getXAxis();
		// 将X轴显示在下面
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// X轴起始点从0开始
		xAxis.setAxisMinimum(0f);
		// 设置X上方向的刻度标注的间隔
		xAxis.setGranularity(1f);
		// 设置显示X轴上的坐标点个数
		xAxis.setLabelCount(3);
		// 不显示网格线
		xAxis.setDrawGridLines(false);
		// 显示轴线
		xAxis.setDrawAxisLine(true);
		// 设置X轴上的坐标点的值的格式
		xAxis.setValueFormatter(new IAxisValueFormatter() {

			// Maps an axis value back to a row label. The cast truncates toward zero before the
			// division, so the padded minimum of -15 gives index 0, 250 gives index 2, and any
			// value past the last row is clamped to the last label.
			@Override
			public String getFormattedValue(float value, AxisBase axis) {

				int index = (int) value / 100;
				if (index >= xLable.length) {
					index = xLable.length - 1;
				}
				return xLable[index];
			}

		});

		// A channel becomes a data set only if its list holds at least one entry; a channel that
		// is -1 everywhere has no points.
		CombinedData d = new CombinedData();
		LineData lineData = new LineData();
		// 添加折线数据
		for (int i = 0; i < titleLst.size(); i++) {

			if (yLeftVals.get(i).size() > 0) {
				lineData.addDataSet(generateLineData(yLeftVals.get(i), titleLst.get(i), colorLst.get(i), true));

			}

		}
		d.setData(lineData);
		// Pads the x range by 15 units on each side, against 100 units per row, so the end points
		// do not sit on the chart edge. This replaces the minimum of 0 set earlier.
		xAxis.setAxisMaximum(d.getXMax() + 15);
		xAxis.setAxisMinimum(d.getXMin() - 15);
		areaTHChart.setData(d);
		// 设置x轴辅助layput，用于展示x轴上值
		XYMarkerView mv = new XYMarkerView(this, xAxis.getValueFormatter());
		// The marker gets the same x formatter, so its text follows the same index-to-label
		// mapping.
		mv.setChartView(areaTHChart); // For bounds control
		areaTHChart.setMarker(mv); // Set the marker to the chart
		areaTHChart.invalidate();
	}
	/**
	 * 刷新数据
	 */
	public void refreshChartData(CombinedData d) {
		// Replaces all data and redraws; the check box listener calls it only when at least one
		// data set exists.
		areaTHChart.setData(d);
		areaTHChart.invalidate();
	}
	/**
	 * 设置折线数据集合
	 */
	private LineDataSet generateLineData(ArrayList<Entry> yVals, String title, String color, boolean isLeft) {

		// Colors are hex strings parsed with Color.parseColor, which throws
		// IllegalArgumentException on a malformed string. Circles and values are turned off, so
		// the line alone shows the data. Every call in this class passes isLeft as true, so every
		// set follows the left axis.
		LineDataSet set = new LineDataSet(yVals, title);
		set.setColor(Color.parseColor(color));
		set.setLineWidth(2f);// 线的宽度
		set.setCircleColor(Color.parseColor(color));// 圆圈的颜色
		set.setCircleRadius(2f);// 圆圈的大小
		set.setFillColor(Color.parseColor(color));
		set.setDrawCircles(false);// 不设置原点
		set.setMode(LineDataSet.Mode.LINEAR); // 设置线性状态
		set.setDrawValues(false);// 不让点上出现值
		set.setValueTextSize(14f);// 值的字体大小
		set.setValueTextColor(Color.parseColor(color));// 值的颜色
		if (isLeft) {
			// 给折x线指定左边y坐标轴数据
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
		} else {
			// 给折x线指定右边y坐标轴数据
			set.setAxisDependency(YAxis.AxisDependency.RIGHT);
		}
		return set;
	}

	public void showData(){
		// Builds an achartengine time chart that is separate from the MPAndroidChart one. The
		// renderer has two y scales, and scale 1 has its axis on the right. Unlike
		// initMpChartData, -1 humidity values go into the series unchanged.
		final XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(2);
		final XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		mRenderer.setChartTitle("湿度明细");
		mRenderer.setXTitle("时间");
		mRenderer.setYTitle("温度（℃）");
		mRenderer.setYTitle("湿度（%RH）");

		mRenderer.setYAxisAlign(Paint.Align.RIGHT, 1);
		mRenderer.setYLabelsAlign(Paint.Align.LEFT, 1);
		mRenderer.setXLabels(8);
		mRenderer.setYLabels(10);
		mRenderer.setShowGrid(true);
		mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setZoomRate(1.05f);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK);
		mRenderer.setYLabelsColor(1, Color.BLACK);
		mRenderer.setChartTitleTextSize(30);
		mRenderer.setAxisTitleTextSize(25);
		mRenderer.setLabelsTextSize(25);
		mRenderer.setLegendTextSize(25);
		mRenderer.setMarginsColor(Color.WHITE);
		mRenderer.setMargins(new int[] { 20, 55, 50, 20 });
		Calendar calendar = new GregorianCalendar();
		Date maxDate = new Date();
		
		calendar = TimeBean.converCalendar(maxTime);
		calendar.add(Calendar.DATE, 1);
		
		// Each enabled channel adds its renderer and its series together. achartengine pairs
		// renderers with series by position, so the two must always be added and removed in step.
		if(isH1){
			rh1 = new XYSeriesRenderer();
			rh1.setColor(Color.parseColor("#d800d8"));
			rh1.setPointStyle(PointStyle.POINT);
			rh1.setFillPoints(true);
			rh1.setLineWidth(5f);
			mRenderer.addSeriesRenderer(rh1);
			seriesH1 = new TimeSeries("湿度1");
			int len = date.length;
			for (int i = 0; i < len; i++) {
				seriesH1.add(date[i], h1[i]);
			}
			mDataset.addSeries(seriesH1);
		}
		if (isH2) {
			rh2 = new XYSeriesRenderer();
			rh2.setColor(Color.parseColor("#861999"));
			rh2.setPointStyle(PointStyle.POINT);
			rh2.setFillPoints(true);
			rh2.setLineWidth(5f);
			mRenderer.addSeriesRenderer(rh2);
			seriesH2 = new TimeSeries("湿度2");
			int len = date.length;
			for (int i = 0; i < len; i++) {
				seriesH2.add(date[i], h2[i]);
			}
			mDataset.addSeries(seriesH2);
		}
		if (isH3) {
			rh3 = new XYSeriesRenderer();
			rh3.setColor(Color.parseColor("#2038c0"));
			rh3.setPointStyle(PointStyle.POINT);
			rh3.setFillPoints(true);
			rh3.setLineWidth(5f);
			mRenderer.addSeriesRenderer(rh3);
			seriesH3 = new TimeSeries("湿度3");
			int len = date.length;
			for (int i = 0; i < len; i++) {
				seriesH3.add(date[i], h3[i]);
			}
			mDataset.addSeries(seriesH3);
		}
		if (isH4) {
			rh4 = new XYSeriesRenderer();
			rh4.setColor(Color.parseColor("#b25f82"));
			rh4.setPointStyle(PointStyle.POINT);
			rh4.setFillPoints(true);
			rh4.setLineWidth(5f);
			mRenderer.addSeriesRenderer(rh4);
			seriesH4 = new TimeSeries("湿度4");
			int len = date.length;
			for (int i = 0; i < len; i++) {
				seriesH4.add(date[i], h4[i]);
			}
			mDataset.addSeries(seriesH4);
		}

		// Time labels are formatted as MM-dd HH:mm from the Date values of the series.
		final GraphicalView view = ChartFactory.getTimeChartView(this, mDataset, mRenderer, "MM-dd HH:mm");
		LayoutInflater inf = getLayoutInflater();
		View chkw = inf.inflate(R.layout.layout_cbs, null);
		ct1 = (CheckBox) chkw.findViewById(R.id.checkBox1);
		ct2 = (CheckBox) chkw.findViewById(R.id.checkBox2);
		ct3 = (CheckBox) chkw.findViewById(R.id.checkBox3);
		ct4 = (CheckBox) chkw.findViewById(R.id.checkBox4);
		
		ch1 = (CheckBox) chkw.findViewById(R.id.checkBoxH1);
		ch2 = (CheckBox) chkw.findViewById(R.id.checkBoxH2);
		ch3 = (CheckBox) chkw.findViewById(R.id.checkBoxH3);
		ch4 = (CheckBox) chkw.findViewById(R.id.checkBoxH4);
		if (isH1 ) {
			ch1.setVisibility(View.VISIBLE);
			ch1.setChecked(true);
		}
		if (isH2) {
			ch2.setVisibility(View.VISIBLE);
			ch2.setChecked(true);
		}
		if (isH3 ) {
			ch3.setVisibility(View.VISIBLE);
			ch3.setChecked(true);
		}
		if (isH4) {
			ch4.setVisibility(View.VISIBLE);
			ch4.setChecked(true);
		}
		// Checking a box adds the channel back at the end of both lists. Unchecking removes it
		// only if another box is still checked; otherwise the box is checked again, so at least
		// one curve stays on screen.
		ch1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox brd = (CheckBox) v;
				if (brd.isChecked()) {
					mRenderer.addSeriesRenderer(rh1);
					mDataset.addSeries(seriesH1);
					view.repaint();
				} else if (ch2.isChecked() ||  ch3.isChecked() ||  ch4.isChecked()) {
					mRenderer.removeSeriesRenderer(rh1);
					mDataset.removeSeries(seriesH1);
					view.repaint();
				} else {
					brd.setChecked(true);
				}
			}
		});
		ch2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox brd = (CheckBox) v;
				if (brd.isChecked()) {
					mRenderer.addSeriesRenderer(rh2);
					mDataset.addSeries(seriesH2);
					view.repaint();
				} else if (ch1.isChecked() ||  ch3.isChecked() ||  ch4.isChecked()) {
					mRenderer.removeSeriesRenderer(rh2);
					mDataset.removeSeries(seriesH2);
					view.repaint();
				} else {
					brd.setChecked(true);
				}
			}
		});
		ch3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox brd = (CheckBox) v;
				if (brd.isChecked()) {
					mRenderer.addSeriesRenderer(rh3);
					mDataset.addSeries(seriesH3);
					view.repaint();
				} else if (ch1.isChecked() || ch2.isChecked() ||  ch4.isChecked()) {
					mRenderer.removeSeriesRenderer(rh3);
					mDataset.removeSeries(seriesH3);
					view.repaint();
				} else {
					brd.setChecked(true);
				}
			}
		});
		// When deciding whether it may be unchecked, the fourth box also counts the temperature
		// boxes ct1 to ct4, not only the humidity boxes.
		ch4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox brd = (CheckBox) v;
				if (brd.isChecked()) {
					mRenderer.addSeriesRenderer(rh4);
					mDataset.addSeries(seriesH4);
					view.repaint();

				} else if (ch1.isChecked() || ch2.isChecked() || ch3.isChecked() || ct1.isChecked() || ct2.isChecked() || ct3.isChecked() || ct4.isChecked()) {
					mRenderer.removeSeriesRenderer(rh4);
					mDataset.removeSeries(seriesH4);
					view.repaint();
				} else {
					brd.setChecked(true);
				}

			}
		});
		// The row of check boxes is added first, so it sits above the chart in the layout.
		lay_chart.addView(chkw, new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		lay_chart.addView(view, new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		view.repaint();
	}
	/**
	 * Rebuilds the chart from the cached entry lists whenever a humidity box changes. The toggled
	 * channel is added first when checked, and then every other checked channel. A null entry list means that
	 * channel was never enabled.
	 */
	private CheckBox.OnCheckedChangeListener myChkChangeListener = new CheckBox.OnCheckedChangeListener(){
        // Only one branch below can match, chosen by the id of the toggled box. The other boxes
        // follow a fixed order per branch: toggling box 3 adds 3 if it is now checked, then 2, 1
        // and 4 if those are checked. A null list means the toggled box matches nothing, so
        // nothing is added.
        @Override
        public void onCheckedChanged(CompoundButton btn, boolean ischk) {
            // 重新组装选中的湿度曲线并刷新图表
            if(areaTHChart!=null)
            {
                    // Clearing first means a rebuild that adds nothing, such as unchecking the
                    // last checked box, leaves the chart empty.
                    areaTHChart.clear();
                    CombinedData d = new CombinedData();
                    LineData lineData = new LineData();
                    if(lValsH1!=null){
                            if(btn.getId()==R.id.checkBoxH1)
                            {
                                    {

                                            if(ischk)
                                                lineData.addDataSet(generateLineData(lValsH1, titleH1, colorH1, true));
	                                        //湿度2被选中  添加湿度2曲线
	                                        if(h2Chk.isChecked())
	                                        {
	                                            //湿度2数据不为空
	                                            if(lValsH2!=null){
	                                                lineData.addDataSet(generateLineData(lValsH2, titleH2, colorH2, true));
	                                            }
	                                        }
	                                        //湿度3被选中  添加湿度3曲线
	                                        if(h3Chk.isChecked())
	                                        {
	                                            //湿度3数据不为空
	                                            if(lValsH3!=null){
	                                                lineData.addDataSet(generateLineData(lValsH3, titleH3, colorH3, true));
	                                            }
	                                        }
	                                        //湿度4被选中  添加湿度4曲线
	                                        if(h4Chk.isChecked())
	                                        {
	                                            //湿度4数据不为空
	                                            if(lValsH4!=null){
	                                                lineData.addDataSet(generateLineData(lValsH4, titleH4, colorH4, true));
	                                            }
	                                        }
                                    }
                            }
                    }
                    if(lValsH2!=null){
                        if(btn.getId()==R.id.checkBoxH2)
                        {
                                {
                                        if(ischk)
                                            lineData.addDataSet(generateLineData(lValsH2, titleH2, colorH2, true));
                                        //湿度1被选中  添加湿度1曲线
                                        if(h1Chk.isChecked())
                                        {
                                            //湿度1数据不为空
                                            if(lValsH1!=null){
                                                lineData.addDataSet(generateLineData(lValsH1, titleH1, colorH1, true));
                                            }
                                        }
                                        //湿度3被选中  添加湿度3曲线
                                        if(h3Chk.isChecked())
                                        {
                                            //湿度3数据不为空
                                            if(lValsH3!=null){
                                                lineData.addDataSet(generateLineData(lValsH3, titleH3, colorH3, true));
                                            }
                                        }
                                        //湿度4被选中  添加湿度4曲线
                                        if(h4Chk.isChecked())
                                        {
                                            //湿度4数据不为空
                                            if(lValsH4!=null){
                                                lineData.addDataSet(generateLineData(lValsH4, titleH4, colorH4, true));
                                            }
                                        }
                                }
                        }
                    }
                    if(lValsH3!=null){
                        if(btn.getId()==R.id.checkBoxH3)
                        {
                                {
                                        if(ischk)
                                            lineData.addDataSet(generateLineData(lValsH3, titleH3, colorH3, true));
                                        //湿度2被选中  添加湿度2曲线
                                        if(h2Chk.isChecked())
                                        {
                                            //湿度2数据不为空
                                            if(lValsH2!=null){
                                                lineData.addDataSet(generateLineData(lValsH2, titleH2, colorH2, true));
                                            }
                                        }
                                        //湿度1被选中  添加湿度1曲线
                                        if(h1Chk.isChecked())
                                        {
                                            //湿度1数据不为空
                                            if(lValsH1!=null){
                                                lineData.addDataSet(generateLineData(lValsH1, titleH1, colorH1, true));
                                            }
                                        }
                                        //湿度4被选中  添加湿度4曲线
                                        if(h4Chk.isChecked())
                                        {
                                            //湿度4数据不为空
                                            if(lValsH4!=null){
                                                lineData.addDataSet(generateLineData(lValsH4, titleH4, colorH4, true));
                                            }
                                        }
                                }
                        }
                    }
                    if(lValsH4!=null){
                        if(btn.getId()==R.id.checkBoxH4)
                        {
                                {
                                        if(ischk)
                                            lineData.addDataSet(generateLineData(lValsH4, titleH4, colorH4, true));
                                        //湿度2被选中  添加湿度2曲线
                                        if(h2Chk.isChecked())
                                        {
                                            //湿度2数据不为空
                                            if(lValsH2!=null){
                                                lineData.addDataSet(generateLineData(lValsH2, titleH2, colorH2, true));
                                            }
                                        }
                                        //湿度3被选中  添加湿度3曲线
                                        if(h3Chk.isChecked())
                                        {
                                            //湿度3数据不为空
                                            if(lValsH3!=null){
                                                lineData.addDataSet(generateLineData(lValsH3, titleH3, colorH3, true));
                                            }
                                        }
                                        //湿度1被选中  添加湿度1曲线
                                        if(h1Chk.isChecked())
                                        {
                                            //湿度1数据不为空
                                            if(lValsH1!=null){
                                                lineData.addDataSet(generateLineData(lValsH1, titleH1, colorH1, true));
                                            }
                                        }
                                }
                        }
                    }
                    // refreshChartData runs only when at least one set was added, so an empty
                    // selection keeps the cleared chart instead of setting empty data.
                    if(lineData.getDataSets().size()>0){
                            d.setData(lineData);
                            refreshChartData(d);
                    }
            }

        }
    };
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one given to onPageStart in onResume so that Umeng pairs
		// the start and end of the page.
		MobclickAgent.onPageEnd("TemperatureAndHumidityActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TemperatureAndHumidityActivity");
		MobclickAgent.onResume(this);
	}
	/**
	 * Print parameters, assigned only in initPrintData; as a public static field it keeps the last
	 * visit's range until the next creation.
	 */
	public static Map<String, String> map;

}
