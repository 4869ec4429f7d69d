/*
 * Loads one vehicle's temperature records for a chosen time range and shows them as a line chart,
 * as a list, and as per-channel average and min/max figures. onCreate reads the user's stored
 * session values and the caller's intent extras, resets the print data, and then sends two
 * asynchronous requests: the main temperature query and a print-company setting lookup. The main
 * response fills parallel per-record arrays, a list of THBean rows and several public static
 * collections, then initMpChartData turns them into chart series, door-status runs and legend
 * tags. The "waynum" bitmask decides which temperature channels exist, and the same bit layout is
 * rebuilt from the user's channel choice before an Excel export request. The print, query,
 * block-chain and full-screen actions hand the current vehicle, range and intervals to other
 * activities.
 */
package com.beldalin.brivaren.report;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AvgeTAdapter;
import com.beldalin.brivaren.adapter.ChartLableAdapter;
import com.beldalin.brivaren.adapter.TempDetailItemAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.model.ChartLableBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.condition.TempConditionSelectActivity;
import com.beldalin.brivaren.dialog.DownExcelDialogBuilder;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.dialog.TemperatureLstDetailDialog;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.markerview.TempchartXYMarkerView;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Most parsed results live in public static fields rather than instance fields, so they outlive
 * this instance and are replaced on each successful load.
 */
public class TempDetailActivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * 车辆温度数据-数据
	 */
	public static ArrayList<Map<String, String>> mainList;
	/**
	 * titleLst, colorLst and yLeftVals are parallel lists: index i in each describes the same
	 * chart series, so all three must be appended together and cleared together by clearLst.
	 */
	public static ArrayList<String> titleLst = new ArrayList<String>();
	public static ArrayList<String> colorLst = new ArrayList<String>();
	public static ArrayList<ArrayList<Entry>> yLeftVals = new ArrayList<ArrayList<Entry>>();
	/**
	 * Runs of consecutive records that share one door status, built in initMpChartData; only runs
	 * with status 1 are drawn.
	 */
	public static List<McBean> mcChartLst = new ArrayList<McBean>();
	/**
	 * Legend tags shown in chartLableFlay: one per charted channel 1–4, plus one "开门" tag when at
	 * least one open-door run was drawn. The baseline series gets no tag.
	 */
	public static List<ChartLableBean> clbLst=new ArrayList<ChartLableBean>();
	/**
	 * One door-status run: the status value shared by the run and the record indices it covers, in
	 * ascending order.
	 */
	class McBean{
		private int mcSts;
		private List<Integer> postionLst;
		public int getMcSts() {
			return mcSts;
		}
		public void setMcSts(int mcSts) {
			this.mcSts = mcSts;
		}
		public List<Integer> getPostionLst() {
			return postionLst;
		}
		public void setPostionLst(List<Integer> postionLst) {
			this.postionLst = postionLst;
		}
	}
	
	
	/**
	 * Axis labels, one per record, taken from the record's "Time" string without its first five
	 * characters, so a "yyyy-MM-dd HH:mm" value becomes "MM-dd HH:mm".
	 */
	public static String[] xLable;
	/**
	 * One THBean per record in server order; the list rows and chart entries index into it, so
	 * position i here is record i everywhere.
	 */
	public static List<THBean> thbLst;
	
	private static final String TAG="TempDetailActivity";
	// 返回
	@ViewInject(id = R.id.radio_back,click="toBack")
	private RadioButton back;
	
	/**
	 * Session values come from UserMsgSharedPreference and the rest from the launching intent; all
	 * of them go into the request bodies.
	 */
	private String webgisUserId="", vehicleId="", vehicleName="", localVersionCode="",
				   startTime="", endTime="", corpName="";
	/**
	 * The loading dialog currently shown, or null; showLoadingDialog replaces it and
	 * hiddenLoadingDialog dismisses it and clears it.
	 */
	private Dialog prodia;

	@ViewInject(id = R.id.flay_chart_panel)
	private FrameLayout chartPanelFlay;
	@ViewInject(id = R.id.imv_full,click="toFullScreen")
	private ImageView fullScreenTv;// 展开切换按钮
	@ViewInject(id = R.id.chart_temperature_area)
	private CombinedChart areaTHChart;// 温度折线图
	
	@ViewInject(id = R.id.tv_timeArea)
	private TextView tv_timeArea;							//时间段
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView tv_vehicleName;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView tv_vehicleId;
	@ViewInject(id = R.id.flay_chart_lable)
	private TagFlowLayout chartLableFlay;//chart图标签
	@ViewInject(id = R.id.lay_report_data)
	private LinearLayout reportDataLay;// 数据布局
	@ViewInject(id = R.id.lst_report_data)
	private ListView reportDataLstView;
	@ViewInject(id = R.id.tv_data_lst_or_chart, click = "toLstOrChart")
	private ImageView lstOrChartTv;
	@ViewInject(id = R.id.lay_chart_nodata)
	private LinearLayout charNodataLay;//无数据时显示的图片				
	@ViewInject(id = R.id.lst_avge_t)
	private MyListView tAvgeLstView;

	@ViewInject(id = R.id.src_chart_view)
	private ScrollView  chartScrollView;
	//区间温度
	@ViewInject(id = R.id.lay_tem_analy)
	private LinearLayout	tempAnalyLay;
	// 设置
	@ViewInject(id = R.id.lay_query)
	private ImageView lay_query;
	// 打印
	private Button mBtnPrint;
	// 下载
	private Button mBtnDownload;
	// 查看区块链信息
	@ViewInject(id = R.id.btn_block_info,click="toBlockInfo")
	private Button blockInfoBtn;
	// 温度分析adapter
	private AvgeTAdapter avgeTAdapter;

	/**
	 * Supplies the user id, version code, company name and the token that is added to every
	 * request body.
	 */
	private UserMsgSharedPreference userMsg;// 用户信息

	// 标准线
	private String standardLine="";
	/**
	 * Passed back to the condition screen so it can show the previously chosen range.
	 */
	private String selTime="";//选择的时间范围
	private int timeId=0;//选择的时间条件，用于设置页回显
	// 打印的时间范围数据
	public static Map<String, String> map;

	/**
	 * Filled from the response's "maxmin" object with keys H1–H4 and L1–L4; a value equal to -999
	 * is stored as an empty string.
	 */
	public static Map<String, String> maxminT;

	/**
	 * Copied from the response's "PT" field when present; nothing else in this class reads it.
	 */
	public static int	PT=0;
	//温度轴数组
	private double[] temp1 = null, temp2= null, temp3 = null, line = null,temp4 = null, temp5 = null, temp6 = null,temp7 = null,temp8 = null;
	/**
	 * Filled with the parsed record times but not read again in this class.
	 */
	private Date[] date = null;
	/**
	 * Raw "Time" strings, one per record; initMpChartData builds xLable from them, so they must be
	 * set before it runs.
	 */
	private String[] dateTime = null;
	/**
	 * Channel bitmask from "waynum": the bit with value 2^(k-1) means channel k exists. For
	 * example 5 (binary 101) means channels 1 and 3.
	 */
	private int mWayNum;
	//打印数据
	public static String temSB = "";
	public static String printCmpStr = "";
	/**
	 * Sampling interval in minutes as given by the caller; requests send it in seconds, and it
	 * stays 0 if the extra cannot be parsed.
	 */
	private int	mInterval;
	/**
	 * Second interval in minutes, sent as "overtempinterval" in seconds.
	 */
	private int	mInterval1;
	private final String urlPrex = UrlBean.getUrlPrex()+"/MgtApp/GetTempDetailsAjax";
	private final String url_sel_print_cmp = UrlBean.getUrlPrex()+"/MgtApp/SelPrintCorpAjax";
	private final String url_save_print_cmp = UrlBean.getUrlPrex()+"/MgtApp/UpdPrintCorpInfoAjax"; 
	/**
	 * Built differently from the other URLs: every "App" substring is removed from the prefix and
	 * the path is appended without a leading slash.
	 */
	private final String url_getexcel= UrlBean.getUrlPrex().replace("App", "")+"MgtApp/GetExportHumdTempDetailAjax";
	private final String url_item_detail = UrlBean.getUrlPrex() + "/MgtApp/GetPlaceAndAreaByLonLat";
	//是否显示秒
	boolean isShowSecs = false;

	public static String excelDir = "e6manager/excel/";//excel目录

	/**
	 * The back key goes through onBackPressed, the same path as the on-screen back button, and
	 * returning false reports the event as not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode) {

			onBackPressed();

			return false;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Order matters: the fields are read from preferences and extras before any request body is
	 * built, and initPrintData runs before initData so the response appends to a fresh mainList.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_detail);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		corpName = userMsg.getCorpName();

		Bundle bundle = getIntent().getExtras();
		vehicleId = bundle.getString("vehicleId");
		vehicleName = bundle.getString("vehicleName");
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		// If either interval extra is missing or not a number, the exception is only printed and
		// the remaining interval keeps its default of 0; if the first parse fails, the second is
		// never attempted.
		try {
			mInterval = Integer.parseInt(bundle.getString("interval"));
			mInterval1 = Integer.parseInt(bundle.getString("interval1"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		standardLine = bundle.getString("standardLine");
		selTime=bundle.getString("selTime");
		timeId=bundle.getInt("timeId");
		isShowSecs=bundle.getBoolean("isShowSecs");
		tv_timeArea.setText(selTime);
		tv_vehicleName.setText(vehicleName);
		tv_vehicleId.setText(vehicleId);
		lay_query.setOnClickListener(this);
		//打印
		mBtnPrint = (Button) findViewById(R.id.btn_temperatrue_print);
		mBtnPrint.setOnClickListener(this);

		//下载
		mBtnDownload = (Button) findViewById(R.id.btn_download);
		mBtnDownload.setOnClickListener(this);

		// initPrintCmpData and initData both post asynchronously, so their responses may arrive in
		// either order; they write to different fields.
		initPrintData();
		initData();
		initPrintCmpData();
	}

	/**
	 * 视图切换，列表式  图形式
	 */
	public void toLstOrChart(View view) {
		// Switches between the chart scroll view and the list layout, using the chart's current
		// visibility as the state, and swaps the toggle icon to point at the other view.
		if (chartScrollView.getVisibility()== View.VISIBLE) {
			chartScrollView.setVisibility(View.GONE);
			reportDataLay.setVisibility(View.VISIBLE);
			lstOrChartTv.setImageResource(R.drawable.icon_to_chart);
		} else {
			chartScrollView.setVisibility(View.VISIBLE);
			reportDataLay.setVisibility(View.GONE);
			lstOrChartTv.setImageResource(R.drawable.icon_to_lst);
		}
	}
	/**
	 * Creates a new mainList and a new time-range map; spantime holds the interval in minutes as a
	 * string, for example "5".
	 */
	private void initPrintData() {
		mainList = new ArrayList<>();

		// 顶部时间
		map = new HashMap<String, String>();
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("spantime", String.valueOf(mInterval));
	}
	//获得打印公司配置数据
	public void initPrintCmpData(){
		// Asks the server for the print-company setting. Only a status of "1" stores the "data"
		// string into printCmpStr; any other status, parse error or network failure leaves it
		// unchanged.
		try{
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			// The JSON body is passed through DES3 and every '+' is replaced with %2B, because a
			// literal '+' in a form-encoded parameter is decoded as a space.
			String url = new DES3().encrypt(jo.toString()).replace("+", "%2B");
			AjaxParams param = new AjaxParams();
			param.put("sid", url);

			HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, param, new AjaxCallBack<String>() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(String t) {
					try {
						JSONObject jb = new JSONObject(t);
						if (jb.has("status") && "1".equals(jb.getString("status"))) {
							printCmpStr = jb.getString("data");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
				}
			});
		}catch(JSONException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取温度信息
	 */
	public void initData() {
		// Builds the request body with the vehicle, time range and intervals. The two intervals
		// are converted from minutes to seconds, so an interval of 5 is sent as "300".
		try {
			JSONObject jo = new JSONObject();
			jo.put("vehicleid", vehicleId);
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("stime", startTime);
			jo.put("etime", endTime);
			jo.put("interval",String.valueOf(mInterval*60));
			jo.put("overtempinterval", String.valueOf(mInterval1*60));
			jo.put("isshowsec", isShowSecs ? 1 : 0);
			// 日志中不输出token
			E6Log.printd(TAG, jo.toString());
			jo.put("token", userMsg.getToken());
			String url = new DES3().encrypt(jo.toString()).replace("+", "%2B");
			AjaxParams param = new AjaxParams();
			param.put("sid", url);

			// The dialog is shown before posting, and both onSuccess and onFailure hide it first,
			// so it never outlives the request.
			showLoadingDialog("正在加载温度数据，请稍候...");
			// 查询温度列表
			HttpUtils.getSSLFinalClinet().post(urlPrex, param, new AjaxCallBack<String>() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(String t) {
					hiddenLoadingDialog();
					try {
						JSONObject jb = new JSONObject(t);
						// Status "1" is a normal result; "6" triggers the update dialog, "7" the
						// re-login prompt, and any other status shows the server's "msg".
						if (jb.has("status") && "1".equals(jb.optString("status"))) {
							// 车辆温度路数
							if (jb.has("waynum")) {
								int temproute = Integer.valueOf(jb
										.optString("waynum"));
								mWayNum = temproute;
								if (mWayNum != 0) {
									// Each set bit switches on the matching isT flag. Flags are
									// only ever set to true here, and a waynum of 0 shows a toast
									// and sets none.
									if ((mWayNum & 1) == 1) {
										isT1 = true;
									}

									if ((mWayNum & 2) == 2) {
										isT2 = true;
									}
									if ((mWayNum & 4) == 4) {
										isT3 = true;
									}

									if ((mWayNum & 8) == 8) {
										isT4 = true;
									}
									if ((mWayNum & 16) == 16) {
										isT5 = true;
									}
									if ((mWayNum & 32) == 32) {
										isT6 = true;
									}
									if ((mWayNum & 64) == 64) {
										isT7 = true;
									}
									if ((mWayNum & 128) == 128) {
										isT8 = true;
									}
								}
								else {
									Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
								}
							}

							// The print and download buttons are shown whenever "tempArr" is
							// present, even if the array turns out to be empty.
							if (jb.has("tempArr")) {

								JSONArray ja = jb.optJSONArray("tempArr");
								Log.i("msg", ja.toString());

								SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								mBtnPrint.setVisibility(View.VISIBLE);
								mBtnDownload.setVisibility(View.VISIBLE);
								if (ja.length() > 0) {
									// All per-record arrays are sized to the record count, so
									// index i in date, dateTime, line and temp1–temp8 always
									// refers to the same record.
									date=new Date[ja.length()];
									dateTime=new String[ja.length()];
									line= new double[ja.length()];
									temp1=new double[ja.length()];
									temp2=new double[ja.length()];
									temp3=new double[ja.length()];
									temp4=new double[ja.length()];
									temp5=new double[ja.length()];
									temp6=new double[ja.length()];
									temp7=new double[ja.length()];
									temp8=new double[ja.length()];
									thbLst=new ArrayList<>();
									for (int i=0;i<ja.length();i++){
										THBean thBean=new THBean();
										// The pattern has no seconds, but SimpleDateFormat.parse
										// ignores trailing text, so a time such as "HH:mm:ss"
										// still parses and only the seconds are dropped.
										date[i]=simpleDateFormat.parse(ja.optJSONObject(i).getString("Time"));
										dateTime[i]=ja.optJSONObject(i).getString("Time");
										// With an empty standardLine the baseline array keeps its
										// default of 0.0 for every record.
										if(!"".equals(standardLine)){
											line[i]=Double.valueOf(standardLine);
										}
										// T1–T4 are parsed for every record, while T5–T8 are read
										// only when the key is present; otherwise those slots keep
										// 0.0.
										temp1[i]=Double.valueOf(ja.optJSONObject(i).optString("T1"));
										temp2[i]=Double.valueOf(ja.optJSONObject(i).optString("T2"));
										temp3[i]=Double.valueOf(ja.optJSONObject(i).optString("T3"));
										temp4[i]=Double.valueOf(ja.optJSONObject(i).optString("T4"));
										if(ja.optJSONObject(i).has("T5")) {
											temp5[i]=Double.valueOf(ja.optJSONObject(i).optString("T5"));
										}
										if(ja.optJSONObject(i).has("T6")) {
											temp6[i]=Double.valueOf(ja.optJSONObject(i).optString("T6"));
										}
										if(ja.optJSONObject(i).has("T7")) {
											temp7[i]=Double.valueOf(ja.optJSONObject(i).optString("T7"));
										}
										if(ja.optJSONObject(i).has("T8")) {
											temp8[i]=Double.valueOf(ja.optJSONObject(i).optString("T8"));
										}
										// The bean keeps the raw strings, so the list and the
										// detail dialog show the server's text rather than the
										// parsed doubles.
										thBean.setTime(ja.optJSONObject(i).optString("Time"));
										thBean.setTh1(ja.optJSONObject(i).optString("T1"));
										thBean.setTh2(ja.optJSONObject(i).optString("T2"));
										thBean.setTh3(ja.optJSONObject(i).optString("T3"));
										thBean.setTh4(ja.optJSONObject(i).optString("T4"));
										thBean.setTh5(ja.optJSONObject(i).optString("T5"));
										thBean.setTh6(ja.optJSONObject(i).optString("T6"));
										thBean.setTh7(ja.optJSONObject(i).optString("T7"));
										thBean.setTh8(ja.optJSONObject(i).optString("T8"));
										thBean.setMcStatus(ja.optJSONObject(i).optString("MCStatus"));
										thBean.setMcStr(ja.optJSONObject(i).optString("MCStatusStr"));
										thBean.setCold(ja.optJSONObject(i).optString("CLStatusStr"));
										thBean.setSpeed(ja.optJSONObject(i).optString("Speed"));
										thBean.setLat(ja.optJSONObject(i).optString("Lat"));
										thBean.setLon(ja.optJSONObject(i).optString("Lon"));
										thbLst.add(thBean);
										// This local map shadows the static field map, so the
										// print time-range map filled in initPrintData is not
										// touched here.
										Map<String, String> map = new HashMap<String, String>();
										// A missing key makes optDouble return NaN, which fails
										// the -999 test; optString then gives an empty string
										// anyway, so missing and -999 values both end up as "".
										if (-999 == ja.optJSONObject(i).optDouble("T1")) {
											map.put("temp1", "");
										} else {
											map.put("temp1", ja.optJSONObject(i).optString(
													"T1"));
										}

										if (-999 == ja.optJSONObject(i).optDouble("T2")) {
											map.put("temp2", "");
										} else {
											map.put("temp2", ja.optJSONObject(i).optString(
													"T2"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T3")) {
											map.put("temp3", "");
										} else {
											map.put("temp3", ja.optJSONObject(i).optString(
													"T3"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T4")) {
											map.put("temp4", "");
										} else {
											map.put("temp4", ja.optJSONObject(i).optString(
													"T4"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T5")) {
											map.put("temp5", "");
										} else {
											map.put("temp5", ja.optJSONObject(i).optString("T5"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T6")) {
											map.put("temp6", "");
										} else {
											map.put("temp6", ja.optJSONObject(i).optString("T6"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T7")) {
											map.put("temp7", "");
										} else {
											map.put("temp7", ja.optJSONObject(i).optString("T7"));
										}
										if (-999 == ja.optJSONObject(i).optDouble("T8")) {
											map.put("temp8", "");
										} else {
											map.put("temp8", ja.optJSONObject(i).optString("T8"));
										}
										// Date.toString follows "EEE MMM dd HH:mm:ss zzz yyyy", so
										// characters 10 to 15 are the space before the hour plus
										// "HH:mm", giving a value such as " 08:30".
										map.put("time", simpleDateFormat.parse(ja.optJSONObject(i).optString(
												"Time")).toString().substring(10, 16));
										map.put("regName", vehicleName);
										mainList.add(map);
									}
									//绘制图表
									initMpChartData(thbLst);
									//数据列表绘制
									reportDataLstView.setAdapter(new TempDetailItemAdapter(TempDetailActivity.this,thbLst));
									// Scrolls the chart view back to its top 200 ms later, after
									// the new chart and list content have been laid out.
									chartScrollView.postDelayed(new Runnable() {
										@Override
										public void run() {
											chartScrollView.scrollTo(0, 0);
										}
									}, 200);
									// The adapter was built from thbLst, so the clicked position
									// is also the record's index in thbLst.
									reportDataLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											getTempItemDetail(thbLst.get(position));
										}
									});

								}
								else {
									// An empty record array hides the chart panel, the analysis
									// section and the full-screen icon, and leaves the view toggle
									// invisible but still taking up space.
									charNodataLay.setVisibility(View.VISIBLE);
									chartPanelFlay.setVisibility(View.GONE);//显示加载中的或者无数据的图片
									tempAnalyLay.setVisibility(View.GONE);
									fullScreenTv.setVisibility(View.GONE);
									lstOrChartTv.setVisibility(View.INVISIBLE);
									Toast.makeText(TempDetailActivity.this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
								}
							}

							//进行平均温度车辆列表的数据分配
							if (jb.has("avgList")) {
								//车辆平均温度数据
								JSONArray inJa = jb.getJSONArray("avgList");
								// Each average row keeps the server strings AvgT, MaxT, MinT and
								// Route unchanged for AvgeTAdapter.
								List<AvgeBean> lst = new ArrayList<AvgeBean>();
								AvgeBean avgBean;
								JSONObject jobj;
								for (int n = 0; n < inJa.length(); n++) {
									jobj = inJa.optJSONObject(n);
									avgBean = new AvgeBean();
									avgBean.setAvgeT(jobj.optString("AvgT"));
									avgBean.setMaxT(jobj.optString("MaxT"));
									avgBean.setMinT(jobj.optString("MinT"));
									avgBean.setRoute(jobj.optString("Route"));
									lst.add(avgBean);
								}
								avgeTAdapter = new AvgeTAdapter(TempDetailActivity.this, lst);
								tAvgeLstView.setAdapter(avgeTAdapter);
							}
							if(jb.has("PT")){
								PT=jb.getInt("PT");
							}
							//最大最小温度
							if(jb.has("maxmin")){
								maxminT=new HashMap<>();
								JSONObject jobj=jb.optJSONObject("maxmin");
								maxminT.put("H1",jobj.optDouble("H1")==-999?"":jobj.optString("H1"));
								maxminT.put("H2",jobj.optDouble("H2")==-999?"":jobj.optString("H2"));
								maxminT.put("H3",jobj.optDouble("H3")==-999?"":jobj.optString("H3"));
								maxminT.put("H4",jobj.optDouble("H4")==-999?"":jobj.optString("H4"));
								maxminT.put("L1",jobj.optDouble("L1")==-999?"":jobj.optString("L1"));
								maxminT.put("L2",jobj.optDouble("L2")==-999?"":jobj.optString("L2"));
								maxminT.put("L3",jobj.optDouble("L3")==-999?"":jobj.optString("L3"));
								maxminT.put("L4",jobj.optDouble("L4")==-999?"":jobj.optString("L4"));
							}

						} else if ("6".equals(jb.optString("status"))) {
							// The update dialog is shown only when a "version" object is present;
							// any field missing from it is passed on as an empty string.
							if (jb.has("version")) {
								JSONObject version = jb.optJSONObject("version");
								String vercode = "";
								if (version != null && version.has("vercode")) {
									vercode = version.optString("vercode");
								}
								String url = "";
								if (version != null && version.has("url")) {
									url = version.optString("url");
								}
								String vername = "";
								if (version != null && version.has("vername")) {
									vername = version.optString("vername");
								}

								String verupdinfo = "";
								if (version != null && version.has("verupdinfo")) {
									verupdinfo = version.optString("verupdinfo");
								}
								UpdateDialogBuilder dialog = new UpdateDialogBuilder(
										TempDetailActivity.this, verupdinfo, url, vername,
										"立即更新", "取消");
								dialog.show();
							}
						} else if("7".equals(jb.optString("status"))){
							// Status "7" opens the re-login prompt instead of showing any data.
							new TokenEnable2Login(TempDetailActivity.this).show();
						} else {
							Toast.makeText(TempDetailActivity.this,
									jb.optString("msg"), Toast.LENGTH_LONG)
									.show();
						}
					} catch (JSONException e) {
						// Parse failures are only logged; the loading dialog was already hidden at
						// the top of onSuccess, and any views filled before the failure stay as
						// they are.
						Log.e("msg", e.getMessage());
					} catch (ParseException e) {
						e.printStackTrace();
						Log.e("msg", e.getMessage());
					}

				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// A network failure leaves all previously loaded data and views unchanged.
					hiddenLoadingDialog();
					Toast.makeText(TempDetailActivity.this, "网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();

				}

			});

		} catch (Exception e) {
			// Failures while building or encrypting the request are only logged; in that case no
			// dialog has been shown yet.
			Log.e("msg", e.getMessage());
		}
	}

	//--------------------------------加载中弹框
	private void showLoadingDialog(String s){
		// Replaces the prodia reference with a new dialog and shows it.
		prodia= ProgressDialogLoadingBuilder.createLoadingDialog(this,s,true);
		prodia.show();
	}
	/**
	 * Clearing the reference makes extra calls do nothing, which matters because xUtils calls
	 * onFinished after onSuccess, onError or onCancelled.
	 */
	private void hiddenLoadingDialog(){
		if (prodia!=null){
			prodia.dismiss();
			prodia=null;
		}
	}
	//查看列表点某一数据时的信息
	private void getTempItemDetail(THBean thBean) {
		// Looks up the place name and areas for one record's latitude and longitude, then opens a
		// dialog with the record's time, readings, door and cooling text, speed and location. Only
		// status 1 opens the dialog; any other status shows nothing.
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode); // 版本
			jo.put("webgisuserid", webgisUserId);
			jo.put("lat", thBean.getLat());
			jo.put("lon", thBean.getLon());
			jo.put("token", userMsg.getToken());
			String url = new DES3().encrypt(jo.toString()).replace("+", "%2B");
			Map<String, Object> params = new HashMap<>();
			params.put("sid", url);
			showLoadingDialog("正在获取数据...");
			x.http().post(HttpUtils.getxUtils3Param(this,url_item_detail, params), new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String s) {
					try{
						hiddenLoadingDialog();
						JSONObject jb = new JSONObject(s);
						if (1 == jb.optInt("status")) {
							String areas = jb.optString("areas");
							String placeName = jb.optString("place");
							List<BaseBean> tempLst=new ArrayList<>();
							// A channel is listed only when its string is not empty and does not
							// parse to -999; a non-numeric string throws and is caught below, so
							// no dialog is shown.
							if(!StringUtils.isNull(thBean.getTh1())&&Float.valueOf(thBean.getTh1())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度1: "+thBean.getTh1());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh2())&&Float.valueOf(thBean.getTh2())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度2: "+thBean.getTh2());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh3())&&Float.valueOf(thBean.getTh3())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度3: "+thBean.getTh3());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh4())&&Float.valueOf(thBean.getTh4())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度4: "+thBean.getTh4());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh5())&&Float.valueOf(thBean.getTh5())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度5: "+thBean.getTh5());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh6())&&Float.valueOf(thBean.getTh6())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度6: "+thBean.getTh6());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh7())&&Float.valueOf(thBean.getTh7())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度7: "+thBean.getTh7());
								tempLst.add(bean);
							}
							if(!StringUtils.isNull(thBean.getTh8())&&Float.valueOf(thBean.getTh8())!=-999){
								BaseBean bean=new BaseBean();
								bean.setName("温度8: "+thBean.getTh8());
								tempLst.add(bean);
							}
							TemperatureLstDetailDialog tem=new TemperatureLstDetailDialog(TempDetailActivity.this
									,thBean.getTime(),tempLst
									,thBean.getMcStr(),thBean.getCold(),thBean.getSpeed(),areas,placeName);
							tem.show();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					hiddenLoadingDialog();
					Toast.makeText(TempDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancelled(Callback.CancelledException e) {
					hiddenLoadingDialog();
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 图表数据清空
	 */
	public void clearLst() {
		// Empties every chart-related static list so a reload does not append a second copy of
		// each series or tag.
		titleLst.clear();
		colorLst.clear();
		yLeftVals.clear();
		mcChartLst.clear();
		clbLst.clear();
	}

	/**
	 * 初始化图表
	 */
	public void initMpChartData(final List<THBean> lst){
		ArrayList<Entry> mPChartLst1;
		ArrayList<Entry> mPChartLst2;
		ArrayList<Entry> mPChartLst3;
		ArrayList<Entry> mPChartLst4;
		ArrayList<Entry> mPChartLst9;
		// Clearing first keeps the parallel lists aligned, because every series below is added to
		// titleLst, colorLst and yLeftVals together.
		clearLst();
		//x坐标赋值
		int xNum=dateTime.length;
		xLable=new String[xNum];
		for (int i=0;i<xNum;i++){
			xLable[i]=dateTime[i].substring(5);
		}
		// Only channels 1–4 get chart series; the isT5–isT8 flags are not read in this method.
		if(isT1) {
			titleLst.add("温度1");
			colorLst.add("#32b8e8");
			ChartLableBean clb5=new ChartLableBean();
			clb5.setLableName("温度1");
			clb5.setLableColor("#32b8e8");
			clbLst.add(clb5);
			mPChartLst1 = new ArrayList<Entry>();
			for (int i = 0; i < temp1.length; i++) {
				if(-999 != temp1[i]){
					// X positions are spaced 100 units per record, so record 3 sits at x = 300.
					// Readings of -999 are skipped, which leaves a gap in the line, and each entry
					// carries its THBean for the marker view.
					mPChartLst1.add( new Entry(i * 100, (float) temp1[i],lst.get(i)));
				}
			}
			yLeftVals.add(mPChartLst1);
		}

		if(isT2) {
			titleLst.add("温度2");
			colorLst.add("#996aca");
			ChartLableBean clb3=new ChartLableBean();
			clb3.setLableName("温度2");
			clb3.setLableColor("#996aca");
			clbLst.add(clb3);
			mPChartLst2 = new ArrayList<Entry>();
			for (int i = 0; i < temp2.length; i++) {
				if(-999 != temp2[i]){
					mPChartLst2.add( new Entry(i * 100, (float) temp2[i],lst.get(i)));
				}
			}
			yLeftVals.add(mPChartLst2);
		}
		if(isT3) {
			titleLst.add("温度3");
			colorLst.add("#ffaa00");
			ChartLableBean clb4=new ChartLableBean();
			clb4.setLableName("温度3");
			clb4.setLableColor("#ffaa00");
			clbLst.add(clb4);
			mPChartLst3 = new ArrayList<Entry>();
			for (int i = 0; i < temp3.length; i++) {
				if(-999 != temp3[i]){
					mPChartLst3.add( new Entry(i * 100, (float) temp3[i],lst.get(i)));
				}
			}
			yLeftVals.add(mPChartLst3);
		}
		if(isT4) {
			titleLst.add("温度4");
			colorLst.add("#97c46c");
			ChartLableBean clb2=new ChartLableBean();
			clb2.setLableName("温度4");
			clb2.setLableColor("#97c46c");
			clbLst.add(clb2);
			mPChartLst4 = new ArrayList<Entry>();
			for (int i = 0; i < temp4.length; i++) {
				if(-999 != temp4[i]){
					mPChartLst4.add( new Entry(i * 100, (float) temp4[i],lst.get(i)));
				}
			}
			yLeftVals.add(mPChartLst4);
		}
		//基准线
		if (!StringUtils.isNull(standardLine)) {
			titleLst.add("基准线");
			colorLst.add("#55ffff");

			mPChartLst9 = new ArrayList<Entry>();
			for (int i = 0; i < temp4.length; i++) {
				mPChartLst9.add( new Entry(i * 100, Float.valueOf(standardLine),lst.get(i)));
			}
			yLeftVals.add(mPChartLst9);
		}


		//开关门处理
		McBean mcb=new McBean();
		// Groups consecutive records with the same door status into runs. Statuses 0,0,1,1,0 give
		// runs {0: [0,1]}, {1: [2,3]} and {0: [4]}: a change closes the current run, and the last
		// index closes the final one. With a single record the final run is never added, because
		// the last-index check sits inside the i > 0 branch.
		List<Integer> pLst=new ArrayList<Integer>();
		//上一个坐标的开关门状态
		int lastSts=0;
		for (int i = 0; i < lst.size(); i++) {
			try{
				String time=lst.get(i).getTime();
				int mcSts=Integer.valueOf(lst.get(i).getMcStatus());
				if(i==0){
					mcb.setMcSts(mcSts);
					pLst.add(i);
				}else{
					//开关门会存在时间上的连续性的
					if(lastSts==0){
						if(mcSts==0){
							//如果还是关门的话，就加入坐标
							pLst.add(i);
						}else{
							//一个关门阶段时间中断了，重新开始一个阶段
							mcb.setPostionLst(pLst);
							mcChartLst.add(mcb);
							mcb=new McBean();
							pLst=new ArrayList<Integer>();
							mcb.setMcSts(mcSts);
							pLst.add(i);
						}
					}else if(lastSts==1){
						if(mcSts==1){
							pLst.add(i);
						}else{
							//一个开门阶段时间中断了，重新开始一个阶段
							mcb.setPostionLst(pLst);
							mcChartLst.add(mcb);
							mcb=new McBean();
							pLst=new ArrayList<Integer>();
							mcb.setMcSts(mcSts);
							pLst.add(i);
						}
					}
					//如果是最后一个坐标，需要把数据接上
					if(i==lst.size()-1){
						mcb.setPostionLst(pLst);
						mcChartLst.add(mcb);
					}
				}
				lastSts=mcSts;
			}catch(Exception e){
				e.printStackTrace();
				// A status that is not an integer ends the grouping; runs closed before it are
				// kept and the open run is dropped.
				break;
			}

		}

		//图表基本参数设置
		//不要边距描述
		areaTHChart.getDescription().setEnabled(false);
		//温度左右坐标轴初始化
		areaTHChart.setClickable(false); // 设置是否可以触摸
		areaTHChart.setDoubleTapToZoomEnabled(false); // 设置是否可以通过双击屏幕放大图表。
		areaTHChart.setBackgroundColor(Color.WHITE); // 设置背景色
		areaTHChart.setDrawGridBackground(false); // 是否显示表格颜色
		areaTHChart.setDrawBarShadow(false);
		areaTHChart.setHighlightFullBarEnabled(false);
		// Only the line layer is drawn, so the door-status runs are also line data sets.
		areaTHChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE});

		// 无legend
		Legend lgd_T = areaTHChart.getLegend();
		lgd_T.setEnabled(false);

		// y右轴线相关 无表格线,右面竖线
		YAxis axisRight = areaTHChart.getAxisRight();
		axisRight.setDrawAxisLine(false);
		axisRight.setAxisLineColor(getResources().getColor(
				R.color.tx_grey_999999));

		// The right axis is fixed at 0–10 with hidden labels, so the door-status series at y = 0
		// on that axis always sits at the bottom edge, whatever the temperature range is.
		axisRight.setLabelCount(12, true); // 确保刻度均匀
		axisRight.setAxisMinimum(0);
		axisRight.setAxisMaximum(10);
		axisRight.setDrawLabels(false);

		// y左轴线相关 无表格线
		YAxis axisLeft = areaTHChart.getAxisLeft();
		axisLeft.setDrawGridLines(false); // 温度的水平不显示
		axisLeft.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));

		// The left axis has no fixed minimum or maximum, so it scales to the temperature and
		// baseline values.
		axisLeft.setLabelCount(12, true); // 确保刻度均匀
		axisLeft.setMinWidth(35); // 最小width

		// x轴线相关 无线,row数显示,无竖线
		XAxis xAxis = areaTHChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setCenterAxisLabels(false);
		xAxis.setAxisMinimum(0);
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(5, true);
		// 表格
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		// A one-element array lets the anonymous formatter keep a changing index, since a captured
		// local variable must be effectively final.
		final int[] num = {0};
		xAxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Turns an x value back into a record index by integer division by 100 and clamps
				// it to the last label. For example 250 → 2 → xLable[2], and the padded minimum of
				// -15 gives 0.
				num[0] = (int) value / 100>=xLable.length?xLable.length-1:(int) value / 100;
				return xLable[num[0]];
			}
		});
		CombinedData combinedData=new CombinedData();
		LineData regLine=new LineData();
		// Channels whose readings were all -999 have no entries and are left out, but their legend
		// tag is still added.
		for(int i=0;i<titleLst.size();i++){
			if(yLeftVals.get(i).size()>0){
				LineDataSet set = generateLineData(yLeftVals.get(i),titleLst.get(i), colorLst.get(i),true);
				regLine.addDataSet(set);
			}
		}
		if(mcChartLst.size()>0){
			int temMcCount=0;
			for(int i=0;i<mcChartLst.size();i++){
				//显示开门阶段
				if(mcChartLst.get(i).getMcSts()==1){
					ArrayList<Entry> lineList= new ArrayList<Entry>();
					int temSize=mcChartLst.get(i).getPostionLst().size();
					for(int j=0;j<temSize;j++){
						int postion=mcChartLst.get(i).getPostionLst().get(j);
						lineList.add( new Entry(postion * 100, 0f,lst.get(postion)));
					}
					regLine.addDataSet(generateLineData(lineList, "开门", "#ff7a7a",false));
						temMcCount++;
				}
			}
			if(temMcCount>0){
				ChartLableBean chartLableBean=new ChartLableBean();
				chartLableBean.setLableName("开门");
				chartLableBean.setLableColor("#ff7a7a");
				clbLst.add(chartLableBean);
			}
		}

		combinedData.setData(regLine);
		// Pads the x axis by 15 units on each side, which is 15% of the spacing between two
		// records. With no data sets at all, the chart is replaced by the no-data layout.
		if(regLine.getDataSetCount()>0) {
			xAxis.setAxisMaximum(combinedData.getXMax()+15);
			xAxis.setAxisMinimum(combinedData.getXMin()-15);
			areaTHChart.setData(combinedData);
			// The marker reuses the axis formatter, so its time label matches the x-axis labels.
			TempchartXYMarkerView mv = new TempchartXYMarkerView(TempDetailActivity.this, xAxis.getValueFormatter());
			mv.setChartView(areaTHChart);
			areaTHChart.setMarker(mv);
			areaTHChart.invalidate();
			if (clbLst!=null&&clbLst.size()>0){
				chartLableFlay.setAdapter(new ChartLableAdapter(TempDetailActivity.this, clbLst));
			}
		}else{
			charNodataLay.setVisibility(View.VISIBLE);
			chartPanelFlay.setVisibility(View.GONE);//显示加载中的或者无数据的图片
			tempAnalyLay.setVisibility(View.GONE);
			fullScreenTv.setVisibility(View.GONE);
			lstOrChartTv.setVisibility(View.GONE);
		}
	}

	private LineDataSet generateLineData(ArrayList<Entry> entries,
										 String name, String color, boolean isLeft) {
		// isLeft chooses between a temperature line (width 2, left axis) and a door-status band
		// (width 30, right axis); circles and values are turned off for both.
		LineDataSet set = new LineDataSet(entries, name);
		set.setColor(Color.parseColor(color));
		set.setLineWidth(isLeft?2f:30f);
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

	public void toFullScreen(View view) {
		// The full-screen screen opens only after at least one series has been built.
		if(yLeftVals!=null&&yLeftVals.size()>0) {
			startActivity(new Intent(TempDetailActivity.this, TempChartActivity.class));
		}
	}
	//跳转到车辆区块链预览
	public void toBlockInfo(View view){
		// Passes the vehicle and the same time range that was queried here.
		Intent intent = new Intent(this, CarTempBlockChainInfoActivity.class);
		intent.putExtra("vehicleId",vehicleId);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		startActivity(intent);
	}
	//返回上一个界面
	public void toBack(View view){
		this.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_query://查询
				// Sends the current conditions to the condition screen so they can be shown again,
				// then finishes this activity so the condition screen replaces it.
				Bundle bundle = new Bundle();
				bundle.putString("vehicleType", "1");
				bundle.putString("vehicleName", vehicleName);
				bundle.putString("vehicleId", vehicleId);
				bundle.putString("startTime", startTime);
				bundle.putString("endTime", endTime);
				bundle.putString("isWhat", "isTemp");//标识是从温度页过来的
				bundle.putString("selTime", selTime);//选择的时间范围，用于设置页回显
				bundle.putInt("timeId", timeId);
				bundle.putString("standardLine",standardLine);
				Intent it = new Intent();
				it.setClass(this, TempConditionSelectActivity.class);
				it.putExtras(bundle);
				startActivity(it);
				finish();
				break;
			case R.id.btn_temperatrue_print://打印
				// An interval of 0, for example after a failed parse, is sent to the print screen
				// as 1.
				Intent startIntent = new Intent(TempDetailActivity.this, TPrintDialogActivity.class);
				startIntent.putExtra("mWayNum",mWayNum);
				startIntent.putExtra("vehicleId",vehicleId);
				startIntent.putExtra("vehicleName",vehicleName);
				startIntent.putExtra("startTime",startTime);
				startIntent.putExtra("endTime",endTime);
				startIntent.putExtra("corpName",corpName);
				startIntent.putExtra("interval",mInterval==0?1:mInterval);
				startIntent.putExtra("interval1",mInterval1==0?1:mInterval1);
				startActivity(startIntent);
				break;
			case R.id.btn_download://下载
				// Does nothing when no channel bit is set. Otherwise it offers one checked choice
				// per existing channel, with ids "1"–"8" matching bits 1–128.
				if(mWayNum>0){
					List<ModelBean> selectLst=new ArrayList<>();
					// 温度路数
					if ((mWayNum & 1) == 1) {
						ModelBean model=new ModelBean();
						model.setId("1");
						model.setName("温度1");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 2) == 2) {
						ModelBean model=new ModelBean();
						model.setId("2");
						model.setName("温度2");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 4) == 4) {
						ModelBean model=new ModelBean();
						model.setId("3");
						model.setName("温度3");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 8) == 8) {
						ModelBean model=new ModelBean();
						model.setId("4");
						model.setName("温度4");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 16) == 16) {
						ModelBean model=new ModelBean();
						model.setId("5");
						model.setName("温度5");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 32) == 32) {
						ModelBean model=new ModelBean();
						model.setId("6");
						model.setName("温度6");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 64) == 64) {
						ModelBean model=new ModelBean();
						model.setId("7");
						model.setName("温度7");
						model.setChecked(true);
						selectLst.add(model);
					}
					if ((mWayNum & 128) == 128) {
						ModelBean model=new ModelBean();
						model.setId("8");
						model.setName("温度8");
						model.setChecked(true);
						selectLst.add(model);
					}
					GridMutilSelDialog gmd=new GridMutilSelDialog(TempDetailActivity.this, selectLst, "取消", "确定", new GridMutilSelDialog.OnclickCallBack() {
						@Override
						public void clickSure(List<ModelBean> lst) {
							// Rebuilds the channel bitmask from the returned ids. For example, ids
							// "1" and "3" give 1 + 4 = 5; ids outside "1"–"8" add nothing.
							int temproute=0;
							for (int i=0;i<lst.size();i++){
								if (lst.get(i).getId().equals("1")) {
									temproute+=1;
								} else if (lst.get(i).getId().equals("2")) {
									temproute+=2;
								} else if (lst.get(i).getId().equals("3")) {
									temproute+=4;
								} else if (lst.get(i).getId().equals("4")) {
									temproute+=8;
								} else if (lst.get(i).getId().equals("5")) {
									temproute+=16;
								} else if (lst.get(i).getId().equals("6")) {
									temproute+=32;
								} else if (lst.get(i).getId().equals("7")) {
									temproute+=64;
								} else if (lst.get(i).getId().equals("8")) {
									temproute+=128;
								}
							}
							getExcelUrl(temproute);
						}
					});
					gmd.setTitleShow(true,"请选择温度路数");
					gmd.show();

				}
				break;
		}
	}
	/**
	 * 获取excel的下载地址
	 */
	public void getExcelUrl(int temproute) {
		// Requests an export file for the given channel bitmask, using the same vehicle, range and
		// interval (in seconds) as the displayed data. A status of "1" opens the download dialog;
		// any other status shows the server's "msg".
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode); // 版本
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			jo.put("downloadType", 1);
			jo.put("istemphumd", 1);
			jo.put("vehicleid", vehicleId);// 车辆Id
			jo.put("btime", startTime);
			jo.put("etime", endTime);
			jo.put("intervaltime", mInterval*60);
			jo.put("isshowsecond", isShowSecs?1:0);
			jo.put("temproute", temproute);
			String url = new DES3().encrypt(jo.toString()).replace("+", "%2B");

			AjaxParams param = new AjaxParams();
			param.put("sid", url);

			// The dialog is stored in prodia directly, and the callbacks dismiss it without
			// clearing the reference.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
			prodia.show();

			// 获取excel的下载地址
			HttpUtils.getSSLFinalClinet().post(url_getexcel, param, new AjaxCallBack<String>() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(String t) {

					prodia.dismiss();
					Log.d("返回值-->", t);

					try {

						JSONObject jb = new JSONObject(t);

						// 状态
						if (jb.has("status")
								&& "1".equals(jb.optString("status"))) {

							String excelUrl=jb.optString("url");
							String fileName=jb.optString("fileName");
							String fileSize=jb.optString("fileSize");
							DownExcelDialogBuilder dedb=new DownExcelDialogBuilder(
									TempDetailActivity.this, excelUrl, "确定", "取消");
							// The target directory, file name and size are set on the dialog after
							// it is shown.
							dedb.show();
							dedb.setexcelDir(getFilePath());
							dedb.setexcelName(fileName);
							dedb.setexcelSize(fileSize);
						}

						else {

							Toast.makeText(TempDetailActivity.this,
									jb.optString("msg"), Toast.LENGTH_SHORT).show();

						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(TempDetailActivity.this, "网络异常,请检查网络连接或稍后再试",
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns a directory path ending in '/'. It prefers the external cache directory; when that
	 * is null, it uses a "cache" folder next to the app's external files directory and creates the
	 * folder if it does not exist.
	 */
	public String getFilePath() {

		// 获得系统调用的缓冲路径
		File sdDir = getExternalCacheDir();

		if (sdDir == null) {

			sdDir = new File(getExternalFilesDir("").getParentFile(), "cache");
		}
		if (sdDir != null && !sdDir.exists()) {

			sdDir.mkdirs();
		}

		String path = sdDir.getPath() + "/";

		return path;
	}
	/**
	 * Set from the waynum bits in initData and only ever switched on; initMpChartData reads
	 * isT1–isT4 to decide which channels are charted.
	 */
	private boolean isT1 = false, isT2 = false, isT3 = false, isT4 = false, isT5 = false, isT6 = false, isT7 = false, isT8 = false;
	@Override
	public void onPause() {

		super.onPause();
		// Page analytics: the page ends when the activity pauses and starts again when it resumes,
		// both under TAG.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

	}
}
