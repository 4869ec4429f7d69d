/*
 * Gathers the conditions for a temperature printout (vehicle, printing company name and date
 * range) and turns the server's readings into data for the print screen. On creation it loads the
 * two print intervals from a settings endpoint and the user's saved company names, and the default
 * radio selection fills in the date fields. The print button checks the form, posts DES3-encrypted
 * parameters and parses the returned readings into the public static prtLst. It then opens a
 * multi-select dialog of the temperature channels encoded in the response. Confirming that dialog
 * fills the static flags, titles and map, then starts ChatDeviceActivity; these statics belong to
 * the class rather than the instance, so they outlive this screen.
 */
package com.beldalin.brivaren.report.print_temp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

/***
 * 打印条件选择界面
 * 
 */
public class PrintTempConditionActivity extends MyBaseActivity{

	/**
	 * A new picker is created on every showDialog call, and the button listeners act on whichever
	 * one was created last.
	 */
	private DatePickerDialog dDialog;
	private UserMsgSharedPreference userMsg;
	/**
	 * Loading dialog shown while the temperature request runs; hiddenLoadingDialog sets it back to
	 * null.
	 */
	private Dialog prodia;
	private ListViewPopupWindow cmpPopWin; //公司选择框

	/**
	 * onActivityResult copies the picked vehicle back only when this code returns with RESULT_OK
	 * and non-null extras.
	 */
	private static final int REQUEST_CODE_SELECT_VEHICLE = 0;

	private InsuranceSelAdapter cmpAdapter;//公司选择框适配器

	/**
	 * Filled from the first saved company, from a popup pick, or from the edit text at print time;
	 * the edit text is what the print flow actually sends.
	 */
	private String corpName;
	/**
	 * 车辆选择
	 */
	private String vehicleId = "";
	/**
	 * getTempToPrint reloads both vehicle fields from their text views, so the displayed text is
	 * what counts at print time.
	 */
	private String vehicleName = "";
	/**
	 * 开始时间
	 */
	private String startTime = "";
	/**
	 * 结束时间
	 */
	private String endTime = "";
	/**
	 * 0 当天 1 昨天 2 近三天 4 自定义
	 */
	private int timeId = 0;
	/**
	 * 正常温度取点间隔（分钟）
	 */
	private int mInterval = 5;
	/**
	 * 报警温度取点间隔（分钟）
	 */
	private int hgInterval = 5;

	/**
	 * Sent as webgisuserid in every encrypted request.
	 */
	private String webgisUserId = ""; // 当前登陆人id
	/**
	 * Sent as version in every encrypted request.
	 */
	private String localVersionCode = "";
	/**
	 * 是否可以选择时间
	 */
	private Boolean hasTime = true;
	
	/**
	 * 选择时间的文字
	 */
	private String hasTimeStr = "日期与时间选择";
	/**
	 * 日历
	 */
	private Calendar calendar;

	/*
	 * 查看消息提示 \若公司名称为空,尝试从服务器获取 \若拿不到，就放弃该功能（需手动输入） \若输入为空，吐息
	 */
	
	@ViewInject(id = R.id.et_corpName)
	private EditText corpNameEt;//公司名称 若输入

	//定义布局控件
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView regnameTv;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vehicleIdTv;
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelRgp;
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad;
	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestoDayRad;
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdDayRad;
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad;
	@ViewInject(id = R.id.tv_other_corp)
	private TextView otherCorpTv;//其它打印公司
	/**温度打印*/
	@ViewInject(id=R.id.printBtn)
	private Button printBtn;
	
	/**
	 * Ids of the chosen channels joined in selection order; choosing channels 1 and 3 gives "13".
	 */
	public static String temSB = "";
	/**
	 * One flag per channel. All eight are cleared and then set again from the dialog selection
	 * each time it is confirmed.
	 */
	public static boolean isT1=false;
	public static boolean isT2=false;
	public static boolean isT3=false;
	public static boolean isT4=false;
	public static boolean isT5=false;
	public static boolean isT6=false;
	public static boolean isT7=false;
	public static boolean isT8=false;
	/**
	 * Replaced only when the response holds at least one reading; an empty result leaves the
	 * previous list in place.
	 */
	public static List<THBean> prtLst;//用以打印的列表
	/**
	 * Rebuilt by initPrintData just before the print screen is opened.
	 */
	public static Map<String, String> map;
	/**
	 * Taken from the response's PT field when present; otherwise the previous value stays.
	 */
	public static int PT=0;//温度类型
	public static String tLsStr="";//打印温度路数标题
	/**
	 * Always starts with the time heading, so a size of one means no channel was added.
	 */
	public static ArrayList<String> titleLst=new ArrayList<String>();//打印时间+温度路数标题
	/**
	 * Highest and lowest values H1–H4 and L1–L4 from the response's maxmin object, with -999
	 * stored as an empty string.
	 */
	public static Map<String,String> maxminT;
	
	/**
	 * Bit mask of available channels from the response's waynum: bit 0 is channel 1 and bit 7 is
	 * channel 8. It keeps its old value if a new response lacks waynum.
	 */
	private int mWayNum;
	/**
	 * Takes the encrypted query and returns readings, the channel mask, PT and maxmin.
	 */
	private final String urlPrex = UrlBean.getUrlPrex()
			+ "/MgtApp/GetTempDetailsAjax";//数据地址
	/**
	 * Returns the user's saved printing company names.
	 */
	private final String url_sel_print_cmp = UrlBean.getUrlPrex()
			+ "/MgtApp/SelPrintCorpAjax";//数据地址
	/**
	 * Stores the company name used for the latest print.
	 */
	private final String url_save_print_cmp = UrlBean.getUrlPrex()
			+ "/MgtApp/UpdPrintCorpInfoAjax";//数据地址
	/**
	 * Read with a plain GET; only the two print intervals are taken from its result.
	 */
	private final String url_default_set= UrlBean.urlJavaPrex+"/COMMON-MODULE-PERSONALIZE-WEB//app/personalize/setting/selCommonSet";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_temp_condition_select);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Views are wired first. The two requests below answer later and write into the company
		// list, the edit text and the interval fields.
		initViews();
		initPrintCmpData();//初始化打印公司
		getDefaltSetData();
	}
	
	private void initViews() {
		titleTv.setText("温度打印");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 车辆选择
		regnameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("vehicleStr", "");
				bundle.putString("vehicleType", "1");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(PrintTempConditionActivity.this,
						VehicleSelectActivity.class);
				// The chosen vehicle comes back through onActivityResult under this request code.
				startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
			}
		});
		

		// 开始时间监听
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(startTimeEditText);
			}
		});

		// 结束时间监听
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(endTimeEditText);
			}
		});
		
		// 日期类型选择
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Each case only records the range type; setStartEndTime turns it into start and
				// end strings. The value 3 is never produced here.
				switch (checkedId) {
				case R.id.rad_today: // 当天
					timeId = 0;
					setStartEndTime();
					break;
				case R.id.rad_yestoday: // 昨天
					timeId = 1;
					setStartEndTime();
					break;
				case R.id.rad_third_day:
					timeId = 2; // 近三天
					setStartEndTime();
					break;
				case R.id.rad_custom: // 自定义
					timeId = 4; // 自定义
					setStartEndTime();
					break;
				default:
					break;
				}
			}
		});

		// The listener is already registered, so this fires it once: timeId becomes 1 and the
		// fields show yesterday from 00:00:00 to 23:59:59.
		yestoDayRad.setChecked(true);// 默认选择昨天

		otherCorpTv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The popup opens only once the company request has returned at least one name;
				// otherwise the user has to type one.
				if(cmpsLst==null||cmpsLst.size()==0){
					ToastUtils.show(PrintTempConditionActivity.this, "未获取到公司名称,请输入");
				}else{
					initParamPopWin(otherCorpTv);
				}
			}});
		
		printBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				getTempToPrint();
			}
		});
	
	}
			private void getDefaltSetData(){
				    	// Errors and cancellations are only printed, so the five-minute defaults
				    	// stay in effect.
				    	x.http().get(HttpUtils.getxUtils3Param(PrintTempConditionActivity.this, url_default_set, null), new Callback.CommonCallback<String>() {
							@Override
							public void onCancelled(Callback.CancelledException arg0) {
								
							}
							@Override
							public void onError(Throwable err, boolean arg1) {
								err.printStackTrace();		
							}
							@Override
							public void onFinished() {
								
							}
							@Override
							public void onSuccess(String json) {
								try{
									JSONObject data=new JSONObject(json);
									// Only code 1 counts as success. Missing keys in result fall
									// back to five minutes; a value of 10 later becomes an
									// interval of 600 seconds.
									if(data.optInt("code")==1){
										JSONObject set=data.optJSONObject("result");
										mInterval=set.optInt("normalIntervalForTempPrint", 5);
										hgInterval=set.optInt("alarmIntervalForTempPrint", 5);
									}	
								}catch(Exception e){
									e.printStackTrace();
								}
								
							}
						});
			}
			
					/**
					 * 获取温度数据，相应打印机
					 */
					private void getTempToPrint(){
						try {
							// Read from the text views, which onActivityResult keeps in step with
							// the vehicle picker.
							vehicleName = regnameTv.getText().toString();
							vehicleId = vehicleIdTv.getText().toString();
							if(StringUtils.isNull(vehicleId)){
								ToastUtils.show(this, "请选择车辆");
								return;
							}
							/**公司名称**/
							corpName = corpNameEt.getText().toString();
							if (StringUtils.isNull(corpName)) {
								ToastUtils.show(this, "打印公司名称不能为空");
								return ;
							}
							
							/**开始，结束时间判断*/
							String startStr = startTimeEditText.getText().toString();
							String endStr = endTimeEditText.getText().toString();
							// When TimeBean.compareDateTime returns true, the request is refused
							// with the start-after-end message.
							boolean isLonger = TimeBean.compareDateTime(startStr, endStr);
							if (isLonger) {
								Toast.makeText(this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
								return;
							}
							/**时间间隔判断**/
							int daysBetween = TimeBean.daysBetween(startStr, endStr);
							// A span of more than seven days is refused; exactly seven passes.
							if (daysBetween > 7) {
								Toast.makeText(this, "查询时间间隔不能超过7天", Toast.LENGTH_LONG).show();
								return;
							}
							
							JSONObject par=new JSONObject();
							par.put("vehicleid", vehicleId);// 车辆id
							par.put("version", localVersionCode);
							par.put("webgisuserid", webgisUserId);
							par.put("stime", startStr);
							par.put("etime", endStr);
							// Converts minutes to seconds, so the default 5 is sent as "300".
							par.put("interval", String.valueOf(mInterval*60));// 取点间隔（秒）
							par.put("overtempinterval", String.valueOf(hgInterval*60));//报警温度间隔(秒)
							par.put("isshowsec", 0);// 是否展示秒
							par.put("token", userMsg.getToken());
							par.put("onlyPrintTemp", 1);
							
							// The whole JSON is encrypted and sent as the single sid form field,
							// with each plus sign first turned into %2B. The other two encrypted
							// requests build sid the same way, so they should change together.
							String urlParams = new DES3().encrypt(par.toString());
							urlParams = urlParams.replace("+", "%2B");
							AjaxParams params = new AjaxParams();
							params.put("sid", urlParams);
							showLoadingDialog("正在获取数据,请稍等...");
							// The company update below is sent right after this post is issued,
							// without waiting for the temperature result or checking whether it
							// succeeded.
							HttpUtils.getSSLFinalClinet().post(urlPrex, params,
									new AjaxCallBack<String>() {
										@SuppressLint("SimpleDateFormat")
										@Override
										public void onSuccess(String t) {
											dealTempDataRet(t);
											hiddenLoadingDialog();
										}

										@Override
										public void onFailure(Throwable t,
												String strMsg) {
											hiddenLoadingDialog();
											Toast.makeText(PrintTempConditionActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
										}
									});
							//更新打印公司
							updatePrintCmp(corpName);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					/**
					 * Saves the company name used for printing; the response and any failure are
					 * ignored.
					 */
					public void updatePrintCmp(String corp){
						try {
							JSONObject par =new JSONObject();
							par.put("corp", corp);
							par.put("version", localVersionCode);
							par.put("webgisuserid", webgisUserId);
							par.put("token", userMsg.getToken());
							String urlParams = new DES3().encrypt(par.toString());
							urlParams = urlParams.replace("+", "%2B");
							AjaxParams params = new AjaxParams();
							params.put("sid", urlParams);
							HttpUtils.getSSLFinalClinet().post(url_save_print_cmp, params,
									new AjaxCallBack<String>() {
										@SuppressLint("SimpleDateFormat")
										@Override
										public void onSuccess(String t) {
											
										}

										@Override
										public void onFailure(Throwable t,
												String strMsg) {
											
										}
									});
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
					
					private void dealTempDataRet(String str) {
						try {
							JSONObject json = new JSONObject(str);
							// Any status other than "1" shows the server's msg instead.
							if (json.has("status") && "1".equals(json.getString("status"))) {
								if(json.has("waynum")){
									// Integer.valueOf throws on a non-numeric waynum, and the
									// catch below then drops the whole response.
									mWayNum = Integer.valueOf(json.getString("waynum"));
								}
								if (json.has("tempArr")) {
									JSONArray results = json.getJSONArray("tempArr");
									Log.i("msg", results.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
									if (results.length()>0) {
										prtLst= new ArrayList<THBean>();
										for (int i = 0; i < results.length(); i++) {
											JSONObject obj = results.optJSONObject(i);
											THBean model = new THBean();
											model.setTime(obj.optString("Time"));
											// -999 marks an absent reading and becomes an empty
											// string. A missing key makes optDouble return NaN, so
											// it falls through to optString, which also returns an
											// empty string.
											model.setTh1(obj.optDouble("T1")==-999?"": String.valueOf(obj.optString("T1")));
											model.setTh2(obj.optDouble("T2")==-999?"": String.valueOf(obj.optString("T2")));
											model.setTh3(obj.optDouble("T3")==-999?"": String.valueOf(obj.optString("T3")));
											model.setTh4(obj.optDouble("T4")==-999?"": String.valueOf(obj.optString("T4")));
											model.setTh5(obj.optDouble("T5")==-999?"": String.valueOf(obj.optString("T5")));
											model.setTh6(obj.optDouble("T6")==-999?"": String.valueOf(obj.optString("T6")));
											model.setTh7(obj.optDouble("T7")==-999?"": String.valueOf(obj.optString("T7")));
											model.setTh8(obj.optDouble("T8")==-999?"": String.valueOf(obj.optString("T8")));
											prtLst.add(model);
										}
										// 选择打印路数，进行相应打印
										toSelPrintRoute();
									} else {
										Toast.makeText(this, "该车无温度明细数据", Toast.LENGTH_LONG).show();
									}
									// PT and maxmin are stored after the channel dialog is shown
									// but before the user can confirm it, because this whole
									// method runs in one pass on the callback.
									if(json.has("PT"))
										PT=json.optInt("PT");
									if(json.has("maxmin")){
										maxminT=new HashMap<String, String>();
										JSONObject mm=json.optJSONObject("maxmin");
										// Only four high and four low values are read, although up
										// to eight channels can be offered.
										maxminT.put("H1",mm.optDouble("H1")==-999?"":mm.optString("H1"));
										maxminT.put("H2",mm.optDouble("H2")==-999?"":mm.optString("H2"));
										maxminT.put("H3",mm.optDouble("H3")==-999?"":mm.optString("H3"));
										maxminT.put("H4",mm.optDouble("H4")==-999?"":mm.optString("H4"));
										maxminT.put("L1",mm.optDouble("L1")==-999?"":mm.optString("L1"));
										maxminT.put("L2",mm.optDouble("L2")==-999?"":mm.optString("L2"));
										maxminT.put("L3",mm.optDouble("L3")==-999?"":mm.optString("L3"));
										maxminT.put("L4",mm.optDouble("L4")==-999?"":mm.optString("L4"));
									}
								}
								
								
							} else {
								ToastUtils.show(this, json.optString("msg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					/**
					 * Receives the channels left checked in the route dialog and builds the shared
					 * print state from them.
					 */
					private GridMutilSelDialog.OnclickCallBack selRouteCall = new GridMutilSelDialog.OnclickCallBack() {
						
						@Override
						public void clickSure(List<ModelBean> lst) {
							// An empty selection only shows a hint and leaves the earlier statics
							// untouched.
							if (lst != null&&lst.size()!=0) {
								StringBuilder temSBs = new StringBuilder();
								// The shared print state is reset before being rebuilt, so a
								// second confirmation does not add to the first.
								titleLst.clear();
								tLsStr = "";
								titleLst.add("时间");
								isT1=false;
								isT2=false;
								isT3=false;
								isT4=false;
								isT5=false;
								isT6=false;
								isT7=false;
								isT8=false;
								for (int i = 0; i < lst.size(); i++) {
									// Channel 1 sets the label outright, and the other channels
									// append after a comma. Choosing channels 1 and 3 gives
									// "温度1,温度3", and titleLst becomes the time heading, 温度1, 温度3.
									if(lst.get(i).getId().equals("1")){
										isT1=true;
										titleLst.add("温度1");
										tLsStr="温度1";
									}
									if(lst.get(i).getId().equals("2")){
										isT2=true;
										titleLst.add("温度2");
										if("".equals(tLsStr)){
											tLsStr="温度2";
										}else{
											tLsStr=tLsStr+","+"温度2";
										}
									}
									if(lst.get(i).getId().equals("3")){
										isT3=true;
										titleLst.add("温度3");
										if("".equals(tLsStr)){
											tLsStr="温度3";
										}else{
											tLsStr=tLsStr+","+"温度3";
										}
									}
									if(lst.get(i).getId().equals("4")){
										isT4=true;
										titleLst.add("温度4");
										if("".equals(tLsStr)){
											tLsStr="温度4";
										}else{
											tLsStr=tLsStr+","+"温度4";
										}
									}
									if(lst.get(i).getId().equals("5")){
										isT5=true;
										titleLst.add("温度5");
										if("".equals(tLsStr)){
											tLsStr="温度5";
										}else{
											tLsStr=tLsStr+","+"温度5";
										}
									}
									if(lst.get(i).getId().equals("6")){
										isT6=true;
										titleLst.add("温度6");
										if("".equals(tLsStr)){
											tLsStr="温度6";
										}else{
											tLsStr=tLsStr+","+"温度6";
										}
									}
									if(lst.get(i).getId().equals("7")){
										isT7=true;
										titleLst.add("温度7");
										if("".equals(tLsStr)){
											tLsStr="温度7";
										}else{
											tLsStr=tLsStr+","+"温度7";
										}
									}
									if(lst.get(i).getId().equals("8")){
										isT8=true;
										titleLst.add("温度8");
										if("".equals(tLsStr)){
											tLsStr="温度8";
										}else{
											tLsStr=tLsStr+","+"温度8";
										}
									}
									// Every id is appended to temSB, whether or not it matched one
									// of the eight checks.
									temSBs.append(lst.get(i).getId());
								}
								temSB = temSBs.toString();
								// initPrintData reads tLsStr, so it must run after the loop;
								// toPrint then checks titleLst before leaving the screen.
								initPrintData();
								toPrint();
							} else {
								ToastUtils.show(PrintTempConditionActivity.this, "请选择需要打印的路数");
							}
						}
					};
					/**
					 * 选择要打印的路数
					 */
					private void toSelPrintRoute(){

						// Each of the low eight bits adds one pre-checked entry; waynum 5 (binary
						// 101) offers channels 1 and 3. A mask of zero shows a hint instead of the
						// dialog.
						if (mWayNum!=0) {
							routeSelLst = new ArrayList<ModelBean>();
							if((mWayNum&0x01)==0x01){
								ModelBean m1= new ModelBean();
								m1.setId("1");
								m1.setName("1路");
								m1.setChecked(true);
								routeSelLst.add(m1);
							}
							if((mWayNum&0x02)==0x02){
								ModelBean m2= new ModelBean();
								m2.setId("2");
								m2.setName("2路");
								m2.setChecked(true);
								routeSelLst.add(m2);
							}
							if((mWayNum&0x04)==0x04){
								ModelBean m3= new ModelBean();
								m3.setId("3");
								m3.setName("3路");
								m3.setChecked(true);
								routeSelLst.add(m3);
							}
							if((mWayNum&0x08)==0x08){
								ModelBean m4= new ModelBean();
								m4.setId("4");
								m4.setName("4路");
								m4.setChecked(true);
								routeSelLst.add(m4);
							}
							if((mWayNum&0x10)==0x10){
								ModelBean m5= new ModelBean();
								m5.setId("5");
								m5.setName("5路");
								m5.setChecked(true);
								routeSelLst.add(m5);
							}
							if((mWayNum&0x20)==0x20){
								ModelBean m6= new ModelBean();
								m6.setId("6");
								m6.setName("6路");
								m6.setChecked(true);
								routeSelLst.add(m6);
							}
							if((mWayNum&0x40)==0x40){
								ModelBean m7= new ModelBean();
								m7.setId("7");
								m7.setName("7路");
								m7.setChecked(true);
								routeSelLst.add(m7);
							}
							if((mWayNum&0x80)==0x80){
								ModelBean m8= new ModelBean();
								m8.setId("8");
								m8.setName("8路");
								m8.setChecked(true);
								routeSelLst.add(m8);
							}
							// selRouteCall receives the entries the user leaves checked.
							GridMutilSelDialog dialog = new GridMutilSelDialog(this, routeSelLst, "取消", "确定", selRouteCall);
							dialog.setTitleShow(true, "选择打印路数");
							dialog.show();
						} else {
							ToastUtils.show(this, "未获取到温度路数");
						}
					}
					
					/**
					 * Rebuilt on each toSelPrintRoute call.
					 */
					List<ModelBean> routeSelLst;
					/**
					 * 初始化打印信息
					 */
					private void initPrintData() {
						// A new map each time. spantime and spantime1 carry the normal and alarm
						// intervals in minutes, not the seconds sent to the server.
						map = new HashMap<String, String>();
						map.put("vehicleName", vehicleName);
						map.put("tLsStr", tLsStr);
						map.put("startTime", startTimeEditText.getText().toString());
						map.put("endTime", endTimeEditText.getText().toString());
						map.put("spantime", String.valueOf(mInterval));
						map.put("spantime1", String.valueOf(hgInterval));
					}
					
				/**
				 * 打印。
				 */
				public void toPrint() {
					// titleLst always holds the time heading, so a single entry means no channel
					// is selected.
					if (titleLst.size()<=1) {
						Toast.makeText(this, "请选择温度打印路数", Toast.LENGTH_LONG).show();
						return;
					}
					
					// 跳转至打印界面----------------------------
							Intent intent = new Intent(this, ChatDeviceActivity.class);
							// Only the print type and the current company text travel in the
							// intent; the readings, titles and flags go through the static fields.
							intent.putExtra("type", "13");
							intent.putExtra("corpName", corpNameEt.getText().toString());
							startActivity(intent);			
				}
				
						public void initParamPopWin(View view) {
							// The adapter and popup are created on first use and reused
							// afterwards.
							if (cmpPopWin == null) {
								cmpAdapter = new InsuranceSelAdapter(this, cmpsLst);
								cmpAdapter
										.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {

											@Override
											public void onItemViewClick(int position) {
												if (cmpPopWin != null) {
													cmpPopWin.dismiss();
												}
												// Keeps a single selection: only the tapped entry
												// stays checked, and its name is copied into the
												// edit text.
												for (int i = 0; i < cmpAdapter.getGcbLst()
														.size(); i++) {
													if (position == i) {
														cmpAdapter.getGcbLst().get(position)
																.setChecked(true);
													} else {
														cmpAdapter.getGcbLst().get(i)
																.setChecked(false);
													}
												}
												cmpAdapter.notifyDataSetChanged();
												
												corpName=cmpAdapter.getGcbLst().get(position).getName();
												corpNameEt.setText(corpName);
										}
									});
								cmpPopWin = new ListViewPopupWindow(this, cmpAdapter);
							}
							cmpPopWin.showAsDropDown(view);
						}
		
		public void showDialog(final TextView textView) {
			dDialog = new DatePickerDialog(this, 3);
			String dateStr = textView.getText().toString();
			// Only a value of exactly 19 characters, the length of the full date-time strings set
			// by setStartEndTime, replaces the calendar. Otherwise the picker reuses the last
			// calendar, which is null before the first parse or pick.
			if (!StringUtils.isNull(dateStr) && dateStr.length() == 19) {
				calendar = TimeBean.converCalendar(dateStr);
			}
			View view = dDialog.show(calendar, hasTime, hasTimeStr);

			Button button = (Button) view.findViewById(R.id.btn_datetime_sure);
			Button bt_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The stored calendar becomes the starting point for the next picker on either
					// field.
					calendar = dDialog.getCalendar();
					textView.setText(dDialog.getDateTime());
					dDialog.dismiss();
				}
			});

			bt_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dDialog.dismiss();
				}
			});
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Cancelled or empty results leave the current vehicle unchanged.
			if (RESULT_OK != resultCode) {
				return;
			}

			if (data == null) {
				return;
			}

			Bundle extras = data.getExtras();
			if (extras == null) {
				return;
			}
			if (requestCode == REQUEST_CODE_SELECT_VEHICLE) { // 选择车辆
				vehicleId = extras.getString("vehicleId");
				vehicleName = extras.getString("vehicleName");
				regnameTv.setText(vehicleName);
				vehicleIdTv.setText(vehicleId);
				
			} 
			super.onActivityResult(requestCode, resultCode, data);
		}

		public void setStartEndTime() {
			
			// Only the custom range shows the layout for picking start and end by hand.
			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			} else {
				lay_defineTime.setVisibility(View.GONE);
			}

			String dateNow = TimeBean.getCurrentDate();
			String defaultDateFormat = TimeBean.addMinuteRetFormat(dateNow, 0);
			// Offset in minutes: 0 for today, -1440 for yesterday, -2880 for the three-day range
			// and 0 otherwise. The first ten characters of the result are then used as the date
			// part.
			String formateDate = TimeBean.addMinuteRetFormat(dateNow, timeId == 0 ? 0
					: timeId == 1 ? -24 * 60 : timeId == 2 ? -24*60*2 : 0);

			// Today runs from 00:00:00 to 23:59:59 of the current date, and yesterday puts both
			// ends on the previous day.
			if (timeId == 0) {
				startTime = formateDate.substring(0, 10) + " 00:00:00";
				endTime = defaultDateFormat.substring(0, 10) + " 23:59:59";
			} else if (timeId == 1) {
				startTime = formateDate.substring(0, 10) + " 00:00:00";
				endTime = formateDate.substring(0, 10) + " 23:59:59";
			} else if (timeId == 4) {
				// The custom range starts out as the whole of today, and the user can then edit
				// it.
				startTime = TimeBean.getCurrentTime().substring(0, 10) + " 00:00:00";
				endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
			} else {
				// The three-day range runs from two days back at 00:00:00 through today at
				// 23:59:59, which covers three calendar days.
				startTime = formateDate.substring(0, 10) + " 00:00:00";
				endTime = defaultDateFormat.substring(0, 10) + " 23:59:59";
			}
			// 正常显示时间字段
			startTimeEditText.setText(startTime);
			endTimeEditText.setText(endTime);

		}
		
		/**
		 * Refilled in place by dealCompanyData; the popup adapter is built from this same list
		 * object.
		 */
		private List<ModelBean> cmpsLst = new ArrayList<ModelBean>();
		@ViewInject(id = R.id.lay_defineTime)
		private LinearLayout lay_defineTime;
		/**
		 * Failures are ignored, leaving the list empty so the user has to type the company name.
		 */
		public void initPrintCmpData() {
			try {
				JSONObject par=new JSONObject();
				par.put("version", localVersionCode);
				par.put("webgisuserid", webgisUserId);
				par.put("token", userMsg.getToken());
				String urlParams = new DES3().encrypt(par.toString());
				urlParams = urlParams.replace("+", "%2B");
				AjaxParams params = new AjaxParams();
				params.put("sid", urlParams);
				HttpUtils.getSSLFinalClinet().post(url_sel_print_cmp, params,
						new AjaxCallBack<String>() {
							@SuppressLint("SimpleDateFormat")
							@Override
							public void onSuccess(String t) {
								dealCompanyData(t);
							}
							@Override
							public void onFailure(Throwable t,
									String strMsg) {
								
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		/**
		 * 处理公司信息
		 * @param str
		 */
		private void dealCompanyData(String str) {
			try {
				JSONObject json = new JSONObject(str);
				if (json.has("status") && "1".equals(json.getString("status"))) {
					String corps = json.getString("data");
					if(!StringUtils.isNull(corps)){
						// The data string is treated as array text: brackets and quotes are
						// stripped and the rest is split on commas, so a name that contains a
						// comma becomes two entries. For ["A","B"] this gives A and B, with A
						// checked and copied into corpName.
						String[] cmps=corps.replace("[", "").replace("]", "").replace("\"", "").split(",");
						if(cmps.length>0){
							cmpsLst.clear();
							corpName=cmps[0];
							for(int i=0;i<cmps.length;i++){
								ModelBean modelBean= new ModelBean();
								modelBean.setId(String.valueOf(i+1));
								modelBean.setName(cmps[i]);
								if(i==0){
									modelBean.setChecked(true);
								}
								cmpsLst.add(modelBean);
							}	
						}
					}
					// Runs even when data is empty, writing whatever corpName already holds.
					corpNameEt.setText(corpName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void showLoadingDialog(String strMsg) {
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
					PrintTempConditionActivity.this, strMsg, true);
			prodia.show();
		}

		private void hiddenLoadingDialog() {
			// Setting the field to null afterwards makes a second call do nothing.
			if (prodia != null) {
				prodia.dismiss();
				prodia = null;
			}
		}
	}
