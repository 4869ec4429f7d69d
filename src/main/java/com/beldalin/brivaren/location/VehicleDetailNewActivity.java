/*
 * Shows the current state of one vehicle and the actions around it. onCreate sends three POSTs,
 * for the details, today's totals and extra sensor readings. dealRetData turns the details reply
 * into labels, driver rows, temperature and humidity panels and an equipment list, and starts
 * reverse geocoding whose answers onGetReverseGeoCodeResult sorts by coordinates. Every request
 * except the share-link one posts a DES3-encrypted JSON as the sid field. A successful driver
 * replacement or unbinding, and the ADD_DRIVER_SUCCESS event, call initData to rebuild the screen.
 * Sharing goes through a dialog, an optional multi-vehicle picker that fills carIds, and a
 * share-link request.
 */
package com.beldalin.brivaren.location;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.OpenDoorAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.data.model.TemDemDialogBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog.OnSubmitClickListener;
import com.beldalin.brivaren.dialog.PioneerAlarmDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.dialog.ShareWXDiolog;
import com.beldalin.brivaren.ui.dialog.ShareWXDiolog.OnSelectMulitCar;
import com.beldalin.brivaren.ui.dialog.ShareWXDiolog.OnShareClick;
import com.beldalin.brivaren.ui.dialog.TemperatureDemandDialog;
import com.beldalin.brivaren.driver.AlterDriverMsgActivity;
import com.beldalin.brivaren.driver.ModifyDriverMfActivity;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.msg.CarAlarmPubUtil;
import com.beldalin.brivaren.report.AreaTHReportActivity;
import com.beldalin.brivaren.report.OilDetailActivity;
import com.beldalin.brivaren.report.TempDetailActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.ui.manage.location.VehicleLocationActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager.WXMiniShareContentWebpage;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Registered with mSearch in onCreate as its result listener, so both reverse-geocode lookups
 * started in dealRetData come back through onGetReverseGeoCodeResult. Forward geocoding is never
 * requested in this class, and its callback is empty.
 */
public class VehicleDetailNewActivity extends MyBaseActivity implements OnGetGeoCoderResultListener {

	@ViewInject(id=R.id.tv_regname)
	private TextView regnameTv;
	
	@ViewInject(id=R.id.tv_today_mileage)
	private TextView todayMileageTv;
	@ViewInject(id=R.id.tv_run_time)
	private TextView todayRunTimeTv;
	@ViewInject(id=R.id.tv_today_alarm)
	private TextView todayAlarmTv;
	@ViewInject(id=R.id.tv_today_exp)
	private TextView todayExpTv;
	
	/**
	 * Each comparison with yesterday uses two views. The one ending in __ carries only the sign
	 * and its colour, and the plain one carries the number without its sign. getTodayTotalData
	 * fills all four pairs.
	 */
	@ViewInject(id=R.id.tv_mileage_yest__)
	private TextView mileageYestTv__;
	@ViewInject(id=R.id.tv_mileage_yest)
	private TextView mileageYestTv;
	@ViewInject(id=R.id.tv_runtime_yest__)
	private TextView runtimeYestTv__;
	@ViewInject(id=R.id.tv_runtime_yest)
	private TextView runtimeYestTv;
	@ViewInject(id=R.id.tv_alarm_yest__)
	private TextView alarmYestTv__;
	@ViewInject(id=R.id.tv_alarm_yest)
	private TextView alarmYestTv;
	@ViewInject(id=R.id.tv_exp_yest__)
	private TextView expYestTv__;
	@ViewInject(id=R.id.tv_exp_yest)
	private TextView expYestTv;
	
	@ViewInject(id=R.id.tv_location_type)
	private TextView locationTypeTv;
	@ViewInject(id=R.id.tv_status)
	private TextView statusTv;
	@ViewInject(id=R.id.tv_vsstatus)
	private TextView vsStatusTv;
	@ViewInject(id=R.id.tv_length)
	private TextView lenghtTv;
	@ViewInject(id=R.id.tv_car_type)
	private TextView carTypeTv;
	@ViewInject(id=R.id.tv_weight)
	private TextView weightTv;
	@ViewInject(id=R.id.tv_area)
	private TextView areaTv;
	@ViewInject(id=R.id.tv_time)
	private TextView timeTv;
	@ViewInject(id=R.id.tv_car_position)
	private TextView carPositionTv;
	@ViewInject(id=R.id.tv_exception)
	private TextView exceptionTv;
	@ViewInject(id=R.id.tv_oil)
	private TextView oilTv;
	@ViewInject(id=R.id.tv_oil_today)
	private TextView oilTodayTv;
	@ViewInject(id=R.id.tv_mileage)
	private TextView mileageTv;
	@ViewInject(id=R.id.tv_speed)
	private TextView speedTv;
	
	@ViewInject(id=R.id.lay_exception)
	private LinearLayout exceptionLay;
	@ViewInject(id=R.id.lay_alarm_status)
	private LinearLayout alarmLay;
	@ViewInject(id=R.id.lay_vs_status)
	private LinearLayout vsStatusLay;
	@ViewInject(id=R.id.lay_exp_alarm)
	private LinearLayout expAlarmLay;
	
	@ViewInject(id=R.id.radio_back,click="toBack")
	private RadioButton back;
	
	@ViewInject(id=R.id.lay_wh_panel)
	private LinearLayout whPanelLay;
	@ViewInject(id=R.id.lay_equips_panel)
	private LinearLayout equipPanelLay;
	
	@ViewInject(id=R.id.lay_bind_equips)
	private LinearLayout bindEquipsLay;
	@ViewInject(id=R.id.tv_th_chart,click="toThChart")
	private TextView thChartTv;
	@ViewInject(id=R.id.lay_wh_lable)
	private LinearLayout thLableLay;
	
	@ViewInject(id=R.id.lay_history)
	private LinearLayout historyLay;
	@ViewInject(id=R.id.lay_location)
	private LinearLayout locationLay;
	@ViewInject(id=R.id.lay_alarm_records)
	private LinearLayout alarmRecordsLay;
	@ViewInject(id=R.id.lay_share)
	private LinearLayout shareLay;
	
	@ViewInject(id=R.id.lay_driver)
	private LinearLayout driverLay;
	@ViewInject(id=R.id.tv_driver_records,click="toDriverRecords")
	private TextView driverRecordsTv;
	
	@ViewInject(id=R.id.tv_tempreature_chart)
	private TextView temperatureChartTv;
	@ViewInject(id=R.id.tv_oil_chart)
	private TextView oilChartTv;
	
	@ViewInject(id=R.id.lay_open_door)
	private LinearLayout openDoorLay;
	@ViewInject(id=R.id.lst_open_door)
	private MyListView openDoorLstView;
	
	@ViewInject(id=R.id.lay_area)
	private LinearLayout areaLay;
	
	@ViewInject(id=R.id.tv_orgname)
	private TextView orgnameTv;
	
	@ViewInject(id=R.id.tv_add_driver,click="toAddDriver")
	private TextView addDriverTv;
	
	@ViewInject(id=R.id.lay_load_weight)
	private LinearLayout loadWeightLay;
	@ViewInject(id=R.id.tv_load_weight)
	private TextView loadWeightTv;
	
	@ViewInject(id=R.id.lay_oil_chart)
	private LinearLayout oilChartLay;
	@ViewInject(id=R.id.lay_oil_off)
	private LinearLayout oilOffLineLay;
	@ViewInject(id=R.id.tv_oil_time)
	private TextView oilTimeTv;
	
	@ViewInject(id=R.id.lay_extend_panel)
	private LinearLayout extendLay;

	@ViewInject(id=R.id.tv_shock_level)
	private TextView shockLevelTv;
	@ViewInject(id=R.id.tv_beam_alarm)
	private TextView beamAlarmTv;
	@ViewInject(id=R.id.tv_incline)
	private TextView inclineTv;
	@ViewInject(id=R.id.tv_que_alarm_set)
	private TextView queAlarmSetTv;
	@ViewInject(id=R.id.tv_oil_address)
	private TextView oilAddressTv;
	
	@ViewInject(id=R.id.imv_icon_speed)
	private ImageView speedIconImv;
	@ViewInject(id=R.id.tv_lable_speed)
	private TextView speedLbTv;
	
	@ViewInject(click="toTempLimit",id=R.id.tv_temp_limit)
	private TextView tempLimitTv;
	@ViewInject(id=R.id.tv_offline)
	private TextView oilOfflineTv;
	
	/**
	 * Compared against the strings received in refreshDetaiData. Posting exactly this value to the
	 * default EventBus makes the screen reload its details.
	 */
	public static String ADD_DRIVER_SUCCESS = "com.add.driver.success.refresh";
	private UserMsgSharedPreference userMsg;

	private String webgisUserId="";
	private String localVersionCode ="";
	private String vehicleId = "";
	private String vehicleName = "";
	
	private boolean hasThArea = false;
	private String telPhone = "";
	
	/**
	 * Endpoints are built once per instance from UrlBean prefixes. urlPrex_surl is posted through
	 * xUtils with a plain JSON body, and url_oil_detail is only opened in the in-app browser.
	 * Every other endpoint receives the encrypted sid form field.
	 */
	private final String urlPrex = UrlBean.getUrlPrex()+"/MgtApp/GetVehicleDetailsInfo";
	private final String url_tem_limit = UrlBean.getUrlPrex()+"/MgtApp/GetVehicleTempAlarmInfo";
	private final String url_change_driver = UrlBean.getUrlPrex()+"/TMS/UpdVehicleDriverCon";
	private final String urlPrex_surl = UrlBean.urlJavaPrex+"/COMMON-MODULE-TMS-WEB/app/vehicleShare/getManyVehicles";
	private final String url_unbind_driver = UrlBean.getUrlPrex()+"/TMS/DelVehicleDriverCon";
	private final String urlPrex_today_total_data = UrlBean.getUrlPrex()+"/MgtApp/GetSingleVehicleUsingAjax";
	private final String urlPrex_pioneer_data = UrlBean.getUrlPrex()+"/MgtApp/GetVanguardInfoByCarID";
	private final String url_oil_detail=UrlBean.getGunliPrex()+ "/oilAnalyse";

	/**
	 * One loading dialog is shared by every request. showProgressLoading replaces this reference
	 * on each call, and hiddenLoading dismisses whichever dialog it currently points to.
	 */
	private Dialog prodia;
	
	private GeoCoder mSearch = null;
	
	/**
	 * Area text from the detail reply. It is kept in a field because onGetReverseGeoCodeResult
	 * uses it to show or hide the area row once the vehicle address arrives.
	 */
	String pointInfo;
	
	private Tencent mTencent;
	private WechatShareManager mShareManager;
	private String carNames;
	private ShareWXDiolog shareQQandWXDiolog;
	
	/**
	 * Fuel-point coordinates from OilUpLatestInfo. They stay 0 until such a record is parsed.
	 * optDouble stores NaN when a key is missing, and the reverse-geocode callback checks for NaN
	 * before matching.
	 */
	double oilLat;
	double oilLon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_detail_new);
		
		ActivityManager.getScreenManager().pushActivity(this);
		
		userMsg = new UserMsgSharedPreference(VehicleDetailNewActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		// The launching intent must carry vehicleId in its extras. carIds starts as this single
		// id, so a share made without picking more vehicles covers only this car.
		vehicleId = this.getIntent().getExtras().getString("vehicleId");
		carIds = vehicleId ;
		
		// The share entry is hidden only when the stored share flag is exactly "1". Any other
		// value, including an empty one, shows it.
		if(!"1".equals(userMsg.getCanShare())){
			shareLay.setVisibility(View.VISIBLE);
		}else{
			shareLay.setVisibility(View.GONE);
		}
		
		// The geocoder must exist and have this listener before the initData reply reaches
		// dealRetData, which calls mSearch.reverseGeoCode. onDestroy releases it.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		// Only the initData callbacks dismiss this dialog. The totals and sensor requests below
		// run alongside it without touching the loading state.
		showProgressLoading("正在获取数据...");
		
		initData();
		
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		mShareManager = WechatShareManager.getInstance(VehicleDetailNewActivity.this);
		
		// Registers under the method name refreshDetaiData, so String events posted to the default
		// bus reach that method. onDestroy unregisters before teardown.
		EventBus.getDefault().register(this, "refreshDetaiData");
		getTodayTotalData();
		getPioneerData();
	}
	
	/**
	 * Reloads the detail data only when the received text equals ADD_DRIVER_SUCCESS; other strings
	 * are ignored. No loading dialog is shown for this reload.
	 */
	public void refreshDetaiData(String msg){
		if(ADD_DRIVER_SUCCESS.equals(msg)){
			this.initData();
		}
	}
	
	/**
	 * Both the id and the name must be present. vehicleName is set only by dealRetData, so a tap
	 * before the detail reply arrives does nothing. The extras use the keys vechileId and
	 * vechileName as spelled.
	 */
	public void toDriverRecords(View v) {
		if (StringUtils.isNull(vehicleId)||StringUtils.isNull(vehicleName)) {
			return;
		}
		
		Intent intent = new Intent(VehicleDetailNewActivity.this,CarRunRecordsLstActivity.class);
		intent.putExtra("vechileId", vehicleId);
		intent.putExtra("vechileName", vehicleName);
		intent.putExtra("orgname", orgnameTv.getText().toString());
		this.startActivity(intent);
	}
	
	/**
	 * Fills the four today figures and their differences from yesterday. A reply whose status is
	 * not "1" changes nothing, and a transport failure is ignored silently, so the views keep
	 * their layout defaults.
	 */
	public void getTodayTotalData(){
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleid", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
			
			// The JSON parameters are encrypted with DES3, and every '+' in the result is replaced
			// by %2B, because in form-encoded data a bare plus is read as a space. The other sid
			// requests use the same pattern.
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			HttpUtils.getSSLFinalClinet().post(this.urlPrex_today_total_data, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						JSONObject result = new JSONObject(t);
						if("1".equals(result.optString("status"))){
							JSONObject body = result.optJSONObject("data");
							String today_total_milage = body.optString("TotalOdo");
							String today_run_time = body.optString("RunTimeView");
							String today_alarm = body.optString("AlarmCount");
							String today_exp = body.optString("ExpCount");
							
							String mileage_yesterday_diff = body.optString("TotalOdoDiff");
							String runtime_yesterday_diff = body.optString("RunTimeDiff");
							String alarm_yesterday_diff = body.optString("AlarmCountDiff");
							String exp_yesterday_diff = body.optString("ExpCountDiff");
							
							// Units are appended only to non-empty values. For example, TotalOdo
							// "86.4" shows as 86.4KM and AlarmCount "2" shows as 2次. An empty
							// value is shown empty, with no unit.
							today_total_milage = !StringUtils.isNull(today_total_milage)?today_total_milage+"KM":today_total_milage;
							todayMileageTv.setText(today_total_milage);
							todayRunTimeTv.setText(today_run_time);
							today_alarm = !StringUtils.isNull(today_alarm)?today_alarm+"次":today_alarm;
							todayAlarmTv.setText(today_alarm);
							today_exp = !StringUtils.isNull(today_exp)?today_exp+"次":today_exp;
							todayExpTv.setText(today_exp);
							
							// The sign label reads "-" in grey when the text contains a minus
							// anywhere, and "+" in orange otherwise. The number view gets the text
							// minus its first character, so "-12.5" becomes a grey - beside 12.5.
							// An empty difference hides the sign and shows ~.
							if(!StringUtils.isNull(mileage_yesterday_diff)){
								if (mileage_yesterday_diff.contains("-")) {
									mileageYestTv__.setText("-");
									mileageYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
								}else {
									mileageYestTv__.setText("+");
									mileageYestTv__.setTextColor(getResources().getColor(R.color.orange));
								}
								mileageYestTv__.setVisibility(View.VISIBLE);
								mileageYestTv.setText(mileage_yesterday_diff.substring(1));
							}else{
								mileageYestTv__.setVisibility(View.GONE);
								mileageYestTv.setText("~");
							}
							
							// The run time, alarm and exception differences below follow the
							// mileage handling exactly, each with its own pair of views.
							if(!StringUtils.isNull(runtime_yesterday_diff)){
								if (runtime_yesterday_diff.contains("-")) {
									runtimeYestTv__.setText("-");
									runtimeYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
								}else {
									runtimeYestTv__.setText("+");
									runtimeYestTv__.setTextColor(getResources().getColor(R.color.orange));
								}
								runtimeYestTv__.setVisibility(View.VISIBLE);
								runtimeYestTv.setText(runtime_yesterday_diff.substring(1));
							}else{
								runtimeYestTv__.setVisibility(View.GONE);
								runtimeYestTv.setText("~");
							}
							
							if(!StringUtils.isNull(alarm_yesterday_diff)){
								if (alarm_yesterday_diff.contains("-")) {
									alarmYestTv__.setText("-");
									alarmYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
								}else {
									alarmYestTv__.setText("+");
									alarmYestTv__.setTextColor(getResources().getColor(R.color.orange));
								}
								alarmYestTv__.setVisibility(View.VISIBLE);
								alarmYestTv.setText(alarm_yesterday_diff.substring(1));
							}else{
								alarmYestTv__.setVisibility(View.GONE);
								alarmYestTv.setText("~");
							}
							
							if(!StringUtils.isNull(exp_yesterday_diff)){
								if (exp_yesterday_diff.contains("-")) {
									expYestTv__.setText("-");
									expYestTv__.setTextColor(getResources().getColor(R.color.tx_grey_999999));
								}else {
									expYestTv__.setText("+");
									expYestTv__.setTextColor(getResources().getColor(R.color.orange));
								}
								expYestTv__.setVisibility(View.VISIBLE);
								expYestTv.setText(exp_yesterday_diff.substring(1));
							}else{
								expYestTv__.setVisibility(View.GONE);
								expYestTv.setText("~");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// A transport failure leaves today's figures untouched and shows no message.
				@Override
				public void onFailure(Throwable t, String strMsg) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the extra sensor block (shock level, light alarm and lean angle) together with its
	 * alarm settings. The vehicle id is sent under the key pVehicleID, unlike the other requests.
	 */
	private void getPioneerData(){
		try {
			JSONObject param = new JSONObject();
			param.put("pVehicleID", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
			
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			HttpUtils.getSSLFinalClinet().post(this.urlPrex_pioneer_data, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						JSONObject result = new JSONObject(t);
						
						if("1".equals(result.optString("status"))){
							// getJSONObject throws when lastData or alarmSet is absent. The catch
							// below then leaves the extend panel as it is in the layout.
							JSONObject lastData = result.getJSONObject("lastData");
							final JSONObject alarmObj = result.getJSONObject("alarmSet");
							
							// A DTID of "0" in lastData hides the whole extend panel, and no
							// settings listener is attached.
							if("0".equals(lastData.optString("DTID"))){
								
								extendLay.setVisibility(View.GONE);
								
							}else{
								
								extendLay.setVisibility(View.VISIBLE);
								
								String shock_level = lastData.optString("ShockLevel");
								String shock_alarm = lastData.optString("IsShockAlarm");
								String beam_alarm = lastData.optString("IsLightAlarm");
								String invine_angle = lastData.optString("LeanValue");
								String lean_alarm = lastData.optString("IsLeanAlarm");
								
								// "-1" displays as 暂无; any other value gets the 级 suffix, so "3"
								// becomes 3级. Each reading below turns red when its matching alarm
								// flag is "1", and dark grey otherwise.
								shock_level = "-1".equals(shock_level)?"暂无":shock_level+"级";
								shockLevelTv.setText(shock_level);
								
								if("1".equals(shock_alarm)){
									shockLevelTv.setTextColor(getResources().getColor(R.color.red));
								}else{
									shockLevelTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
								}
								
								if("1".equals(beam_alarm)){
									beamAlarmTv.setText("报警");
									beamAlarmTv.setTextColor(getResources().getColor(R.color.red));
								}else{
									beamAlarmTv.setText("不报警");
									beamAlarmTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
								}
								
								// The lean angle follows the same rule: "-1" shows 暂无, and "12"
								// shows 倾斜12°.
								invine_angle = "-1".equals(invine_angle)?"暂无":"倾斜"+invine_angle+"°";
								inclineTv.setText(invine_angle);
								
								if("1".equals(lean_alarm)){
									inclineTv.setTextColor(getResources().getColor(R.color.red));
								}else{
									inclineTv.setTextColor(getResources().getColor(R.color.tx_black_444444));
								}
								
								// The listener keeps alarmObj from this reply. A DTID of "0" in
								// the settings only shows a toast. Otherwise, the five setting
								// values are handed to PioneerAlarmDialog in this order.
								queAlarmSetTv.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if("0".equals(alarmObj.optString("DTID"))){
											ToastUtils.show(VehicleDetailNewActivity.this, "未设置尖兵报警");
											return;
										}
										String is_apply_shock = alarmObj.optString("IsApplyShock");
										String max_shock_level = alarmObj.optString("MaxShockLevel");
										String is_apply_light = alarmObj.optString("IsApplyLight");
										
										String is_apply_lean = alarmObj.optString("IsApplyLean");
										String mac_lean_value = alarmObj.optString("MaxLeanValue");
										
										PioneerAlarmDialog dialog = new PioneerAlarmDialog(VehicleDetailNewActivity.this,is_apply_shock,max_shock_level,is_apply_light,is_apply_lean,mac_lean_value);
										dialog.show();
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests the full vehicle detail. On success the loading dialog is dismissed and the reply
	 * goes to dealRetData; on failure only a long toast is shown. It is called from onCreate, from
	 * refreshDetaiData and after a successful driver change or unbind, so every refresh rebuilds
	 * the screen from a new reply.
	 */
	public void initData(){
		
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleid", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
		
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			HttpUtils.getSSLFinalClinet().post(this.urlPrex, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					hiddenLoading();
					dealRetData(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoading();
					Toast.makeText(VehicleDetailNewActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Renders the detail reply in a fixed order: header fields, alarm and status rows, fuel and
	 * speed, open-door list, load weight, fuel point, reverse geocoding, drivers, temperature and
	 * humidity panels, equipment, then click listeners. Any exception stops the pass where it
	 * occurs, and later sections keep their previous state.
	 */
	public void dealRetData(String ret){
		try {
			Log.i("msg","detail--"+ret);
			
			JSONObject object = new JSONObject(ret);
			// A missing status, or one other than "1", shows the server's msg as a toast and
			// renders nothing.
			if(!object.has("status") || !"1".equals(object.getString("status"))){
				ToastUtils.show(VehicleDetailNewActivity.this, object.optString("msg"));
				return;
			}
			
			boolean isUpdDriver = object.optBoolean("isUpdDriver",false);
			
			// Without a monit object the method returns silently, because every field below is
			// read from it.
			if(!object.has("monit")){
				return;
			}
			JSONObject monitObj = object.getJSONObject("monit");
			
			// getString throws JSONException for any absent key in this group, so a reply missing
			// even one of them skips the whole rendering. Fields read with optString or optDouble
			// may be absent.
			telPhone = monitObj.getString("CellPhone");
			monitObj.getString("VehicleID");
			vehicleName = monitObj.getString("RegName");
			carNames = vehicleName;
			String cartype = monitObj.getString("TypeName");
			String time = monitObj.getString("GPSTime");
			String position = monitObj.getString("PlaceName");
			String street = monitObj.getString("RoadName");
			pointInfo =  monitObj.getString("PointInfo");
			String speed = monitObj.getString("Speed");
			String totalKM = monitObj.getString("Odometer");
			String oil = monitObj.getString("Oil");
			String status = monitObj.getString("VStatus");
			String weight = monitObj.getString("ApprovedLoad");
			String length = monitObj.getString("OverallLength");
			String alarmMsg = monitObj.getString("AInfo");
			String exceptionMsg = monitObj.getString("EInfo");
			String orgname = monitObj.optString("OrgName");
			
			double lat = monitObj.optDouble("Lat");
			double lon =monitObj.optDouble("Lon");
			String stopTime = monitObj.optString("StopInfo");
			
			regnameTv.setText(vehicleName);
			locationTypeTv.setText("GPS");
			carTypeTv.setText(cartype);
			// Weight and length arrive as numbers and are divided by 1000, shown with one
			// decimal. For example 12500 gives "12.5 吨" and 9600 gives "9.6 米". An empty or
			// non-numeric value throws NumberFormatException, and the outer catch then ends the
			// method, so no view below this line is rendered.
			weightTv.setText(new DecimalFormat("0.0").format(Double.valueOf(weight)/1000)+" 吨");
			lenghtTv.setText(new DecimalFormat("0.0").format(Double.valueOf(length)/1000)+" 米");
			areaTv.setText(pointInfo);
			// Place and road names are joined without a separator. onGetReverseGeoCodeResult later
			// replaces them with the geocoded address.
			carPositionTv.setText(position+street);
			timeTv.setText(time);
			exceptionTv.setText(exceptionMsg);
			statusTv.setText(alarmMsg);
			orgnameTv.setText(orgname);
			
			vsStatusTv.setText(status);
			
			if(StringUtils.isNull(exceptionMsg)){
				exceptionLay.setVisibility(View.GONE);
			}else{
				exceptionLay.setVisibility(View.VISIBLE);
			}
			if(StringUtils.isNull(alarmMsg)){
				alarmLay.setVisibility(View.GONE);
			}else{
				alarmLay.setVisibility(View.VISIBLE);
			}
			if(StringUtils.isNull(status)){
				vsStatusLay.setVisibility(View.GONE);
			}else{
				vsStatusLay.setVisibility(View.VISIBLE);
			}
			// The surrounding block is hidden only when the exception, alarm and status texts are
			// all empty. One non-empty text keeps it visible.
			if(StringUtils.isNull(exceptionMsg) && StringUtils.isNull(alarmMsg) && StringUtils.isNull(status)){
				expAlarmLay.setVisibility(View.GONE);
			}else{
				expAlarmLay.setVisibility(View.VISIBLE);
			}
			
			// The L suffix is added only to a non-empty value, so the emptiness check before the
			// fuel chart still treats an empty reading as empty.
			if(!StringUtils.isNull(oil)){
				oil = oil + "L";
			}
			
			oilTv.setText(oil);
			oilTodayTv.setText(oil);
			mileageTv.setText(totalKM + "KM");
			speedTv.setText(speed+"KM/H");
			
			// A non-empty StopInfo replaces the speed with the parked duration and removes the
			// characters 小 and 钟, so 2小时15分钟 becomes 2时15分. The label and icon switch with it.
			if(!StringUtils.isNull(stopTime)){
				speedTv.setText(stopTime.replace("小", "").replace("钟", ""));
				speedLbTv.setText("停车时长");
				speedIconImv.setImageResource(R.drawable.icon_speed_stop);
			}
			
			// The door array is read only when its optString form is non-empty. An empty array
			// leaves openDoorLay as it was.
			if(!StringUtils.isNull(monitObj.optString("OpenDoorInfo"))){
				JSONArray doorArr = monitObj.getJSONArray("OpenDoorInfo");
				if(doorArr.length()>0){
					List<OpenDoorBean> datas = new ArrayList<OpenDoorBean>();
					for(int i=0; i<doorArr.length();i++){
						OpenDoorBean odb = new OpenDoorBean();
						JSONObject doorObj = doorArr.getJSONObject(i);
						odb.setDoorType(doorObj.optString("DoorType"));
						odb.setOpenTime(doorObj.optString("OpenTime"));
						odb.setContinueTime(doorObj.optString("ContinueTime"));
						datas.add(odb);
					}
					
					OpenDoorAdapter adatper = new OpenDoorAdapter(this, datas);
					adatper.setTx_color(R.color.tx_black_666666);
					openDoorLstView.setAdapter(adatper);
					openDoorLay.setVisibility(View.VISIBLE);
				}
			}
			// LoadWeight defaults to "-1", which leaves the row hidden. A larger value is divided
			// by 1000 before formatting, so 8500 passes 8.5 to floatFormat2b. A non-numeric value
			// throws and ends rendering here.
			final String loadWeight = monitObj.optString("LoadWeight","-1");
			loadWeightLay.setVisibility(View.GONE);
			
			float weight_lod = Float.valueOf(loadWeight);
			
			if(weight_lod>-1){
				loadWeightLay.setVisibility(View.VISIBLE);
				loadWeightTv.setText(BrivarenUtil.floatFormat2b(weight_lod/1000));
			}
			
			if(StringUtils.isNull(oil)){
				oilChartLay.setVisibility(View.GONE);
			}else{
				oilChartLay.setVisibility(View.VISIBLE);
				
				// The fuel-point address is looked up only when there is a fuel reading and
				// IsException is "1". That second reverse-geocode request is answered through the
				// same callback as the vehicle position.
				if(monitObj.has("OilUpLatestInfo")){
					JSONObject oilInfo = monitObj.getJSONObject("OilUpLatestInfo");
					
					String exception_flg = oilInfo.optString("IsException");
					String oil_time = oilInfo.optString("GpsTimeStr");
					oilLat = oilInfo.optDouble("Lat");
					oilLon = oilInfo.optDouble("Lon");
					
					oilTimeTv.setText(oil_time);
					
					if("1".equals(exception_flg)){
						oilOffLineLay.setVisibility(View.VISIBLE);
						
						ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption().newVersion(1).location(new LatLng(oilLat, oilLon));
						mSearch.reverseGeoCode(reverseOption);
					}else{
						oilOffLineLay.setVisibility(View.GONE);
					}
				}
			}
			
			// This lookup is for the vehicle position. Its answer replaces the place and road text
			// set above with the geocoded address.
			ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption().newVersion(1).location(new LatLng(lat, lon));
			mSearch.reverseGeoCode(reverseOption);
			
			if(monitObj.has("DArr")){
				JSONArray darr = monitObj.getJSONArray("DArr");
				
				// The add-driver link becomes visible only when element 0 of the privilege array
				// for 120 is non-zero, there are fewer than three drivers and isUpdDriver is true.
				// If the privilege and count test passes but isUpdDriver is false, the link keeps
				// its current visibility.
				if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 120)[0] !=0 && darr.length()<3){
					if(isUpdDriver){
						addDriverTv.setVisibility(View.VISIBLE);
					}
				}else{
					addDriverTv.setVisibility(View.GONE);
				}
				
				if(darr.length()>0){
					driverLay.setVisibility(View.VISIBLE);
					// Rows are cleared before rebuilding, so a reload through initData does not
					// stack a second set of drivers.
					driverLay.removeAllViews(); 
				
					for(int j=0; j<darr.length();j++){
						JSONObject driverObj = darr.getJSONObject(j);
						final String driver = driverObj.optString("Name");
						final String id = driverObj.optString("ID");
						final String phone = driverObj.optString("Phone");
						
						final String isMain = driverObj.optString("IsMain");//1 主司机, 0 副司机
						
						View driverItem = getLayoutInflater().inflate(R.layout.vehicle_detail_new_dirver_item, null);
						
						final TextView driverLableTv = (TextView)driverItem.findViewById(R.id.tv_driver_lable);
						final TextView driverNameTv = (TextView)driverItem.findViewById(R.id.tv_driver);
						TextView driverIdTv = (TextView)driverItem.findViewById(R.id.tv_driver_id);
						final TextView mdfDriverTv = (TextView)driverItem.findViewById(R.id.tv_mdf_driver);
						
						if("1".equals(isMain)){
							driverLableTv.setText("主司机");
						}else{
							driverLableTv.setText("副司机");
						}
						
						driverNameTv.setText(driver+"  "+phone);
						driverIdTv.setText(id);
						
						driverItem.setTag(id);
						
						// The edit link opens a popup anchored to itself. The popup carries this
						// row's driver id, role flag, name and phone.
						mdfDriverTv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								initParamPopWin(mdfDriverTv, id, isMain, driver, phone);
							}
						});
						
						// Editing requires element 2 of the same privilege array to equal 1 and
						// isUpdDriver to be true. Otherwise the link is hidden.
						if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 120)[2]==1 && isUpdDriver){
							mdfDriverTv.setVisibility(View.VISIBLE);
						}else{
							mdfDriverTv.setVisibility(View.GONE);
						}
						driverNameTv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String content = "确定给"+driverLableTv.getText().toString() + driverNameTv.getText().toString() +"打电话?";
								CommonAlertDialog alert = new CommonAlertDialog(VehicleDetailNewActivity.this,"提示",content);
								alert.setOnSubmitClickListener(new OnSubmitClickListener() {
									
									@Override
									public void onSubmitClick() {
										// Tapping the name asks for confirmation first.
										// ACTION_CALL then dials the number directly, which
										// Android allows only with the CALL_PHONE permission.
										Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));       
										startActivity(intent);
									}
								});
								alert.show();
							}
						});
						
						driverLay.addView(driverItem);
					}
				}else{
					driverLay.setVisibility(View.GONE);
				}
				
			}
			
			// Each TArr entry becomes one area view holding a row for each sensor channel in its
			// WayArr. An empty TArr hides the panel, and a missing TArr leaves it unchanged.
			if(monitObj.has("TArr")){
				JSONArray tarr = monitObj.getJSONArray("TArr");
				if(tarr.length()>0){
					whPanelLay.removeAllViews(); 
					for(int i = 0; i<tarr.length();i++){
						JSONObject obj = tarr.getJSONObject(i);
						String areaname = obj.optString("TA");
						int state = obj.optInt("S");
						
						View whView = this.getLayoutInflater().inflate(R.layout.vehicle_detail_new_item, null);
						TextView areaTV = (TextView)whView.findViewById(R.id.tv_area_name);
						TextView upTV = (TextView)whView.findViewById(R.id.tv_t_a);
						TextView upDown = (TextView)whView.findViewById(R.id.tv_t_as);
						TextView upTV_h = (TextView)whView.findViewById(R.id.tv_h_a);
						TextView upDown_h = (TextView)whView.findViewById(R.id.tv_h_as);
						
						if(StringUtils.isNull(areaname)){
							areaTV.setVisibility(View.GONE);
							upTV.setVisibility(View.GONE);
							upDown.setVisibility(View.GONE);
							upTV_h.setVisibility(View.GONE);
							upDown_h.setVisibility(View.GONE);
							
						}else{
							areaTV.setText("["+areaname+"]");
							areaTV.setVisibility(View.VISIBLE);
							
							// Any named area sets this flag, which makes toThChart open the area
							// report. Nothing in this class sets it back to false.
							hasThArea = true;
							
							upTV.setVisibility(View.GONE);
							upDown.setVisibility(View.GONE);
							
							upTV_h.setVisibility(View.GONE);
							upDown_h.setVisibility(View.GONE);
							
							// The area state is a bit mask. Bits 1 and 2 show the temperature mark
							// with drawable shang or xia, and bits 4 and 8 show the humidity mark
							// with shang_h or xia_h. When both bits of a pair are set, the later
							// drawable wins: state 3 shows xia, and state 5 shows shang and
							// shang_h.
							if((state&1)==1){
								upTV.setVisibility(View.VISIBLE);
								upDown.setBackgroundResource(R.drawable.shang);
								upDown.setVisibility(View.VISIBLE);
							}
							
							if((state&2)==2){
								upTV.setVisibility(View.VISIBLE);
								upDown.setBackgroundResource(R.drawable.xia);
								upDown.setVisibility(View.VISIBLE);
							}
							
							if((state&4)==4){
								upTV_h.setVisibility(View.VISIBLE);
								upDown_h.setBackgroundResource(R.drawable.shang_h);
								upDown_h.setVisibility(View.VISIBLE);
							}
							
							if((state&8)==8){
								upTV_h.setVisibility(View.VISIBLE);
								upDown_h.setBackgroundResource(R.drawable.xia_h);
								upDown_h.setVisibility(View.VISIBLE);
							}
						}
						
						final LinearLayout whInfolay = (LinearLayout)whView.findViewById(R.id.lay_ath);
						// getJSONArray throws if an area lacks WayArr, which ends the whole
						// rendering pass.
						JSONArray wayarr = obj.getJSONArray("WayArr");
						whInfolay.removeAllViews(); 
						
						for(int j = 0; j<wayarr.length();j++){
							JSONObject whObj = wayarr.getJSONObject(j);
							String wayid = whObj.optString("Way");
							String ettemperature = whObj.optString("T");
							String humidity = whObj.optString("H");
							int whState = whObj.optInt("S");
							// E defaults to 0, so a channel without it is treated as online.
							int isOffline = whObj.optInt("E",0);
							String offtime = whObj.optString("Time");
							
							View thView = this.getLayoutInflater().inflate(R.layout.vehicle_detail_new_item_th, null);
							TextView name = (TextView)thView.findViewById(R.id.tv_lable_name);
							TextView tv = (TextView)thView.findViewById(R.id.tv_t);
							TextView tvs = (TextView)thView.findViewById(R.id.tv_t_s);
							TextView hv = (TextView)thView.findViewById(R.id.tv_h);
							TextView hvs = (TextView)thView.findViewById(R.id.tv_h_s);
							TextView otime = (TextView)thView.findViewById(R.id.tv_time);
							
							otime.setText(offtime+" 掉线");
							name.setText(wayid+"路");
							
							// A temperature of -999 or a humidity of -1 hides that reading. A
							// value that is not a number makes Float.valueOf throw, which ends the
							// rendering pass.
							if(StringUtils.isNull(ettemperature) || Float.valueOf(ettemperature)==-999){
								tv.setVisibility(View.GONE);
							}else{
								tv.setText(ettemperature+"℃");
							}
							
							if(StringUtils.isNull(humidity) || Float.valueOf(humidity)==-1){
								hv.setVisibility(View.GONE);
							}else{
								hv.setText(humidity+"%RH");
							}
							
							// Offline channels are greyed, lose their marks and show their Time
							// followed by 掉线. Online channels start black and turn red according
							// to the whState bits below, which use the same layout as the area
							// state.
							if(isOffline==1){//离线
								tv.setTextColor(getResources().getColor(R.color.tx_grey_7f7f7f));
								hv.setTextColor(getResources().getColor(R.color.tx_grey_7f7f7f));
								tvs.setVisibility(View.GONE);
								hvs.setVisibility(View.GONE);
								otime.setVisibility(View.VISIBLE);
								
							}else{
								otime.setVisibility(View.GONE);
								tv.setTextColor(getResources().getColor(R.color.tx_black_444444));
								hv.setTextColor(getResources().getColor(R.color.tx_black_444444));
								tvs.setVisibility(View.GONE);
								hvs.setVisibility(View.GONE);
								
								if((whState&1)==1){
									tv.setTextColor(getResources().getColor(R.color.red));
									tvs.setBackgroundResource(R.drawable.shang);
									tvs.setVisibility(View.VISIBLE);
								}
								
								if((whState&2)==2){
									tv.setTextColor(getResources().getColor(R.color.red));
									tvs.setBackgroundResource(R.drawable.xia);
									tvs.setVisibility(View.VISIBLE);
								}
								
								if((whState&4)==4){
									hv.setTextColor(getResources().getColor(R.color.red));
									hvs.setBackgroundResource(R.drawable.shang);
									hvs.setVisibility(View.VISIBLE);
								}
								
								if((whState&8)==8){
									hv.setTextColor(getResources().getColor(R.color.red));
									hvs.setBackgroundResource(R.drawable.xia);
									hvs.setVisibility(View.VISIBLE);
								}
							}
							
							// The channel row is added only when at least one of its two readings
							// passed the filters above. A channel with both values hidden produces
							// no row.
							if((!StringUtils.isNull(ettemperature) && Float.valueOf(ettemperature)!=-999) || (!StringUtils.isNull(humidity) && Float.valueOf(humidity)!=-1)){
								whInfolay.addView(thView);
							}
							
							// The chart link, panel and label appear as soon as any channel row
							// exists. No code in this class hides the chart link or the label once
							// they are shown.
							if(whInfolay.getChildCount()>0){
								thChartTv.setVisibility(View.VISIBLE);
								
								whPanelLay.setVisibility(View.VISIBLE);
								
								thLableLay.setVisibility(View.VISIBLE);
							}
						}
						
						whPanelLay.addView(whView);
					}
				}else{
					whPanelLay.setVisibility(View.GONE);
				}
			}
			
			// Each equipment entry becomes a row with its Name in tv_name and its Type in tv_type.
			// An absent or empty EQArr hides the panel.
			if(monitObj.has("EQArr") && monitObj.getJSONArray("EQArr").length()>0){
				JSONArray eqArr = monitObj.getJSONArray("EQArr");
				equipPanelLay.setVisibility(View.VISIBLE);
				bindEquipsLay.removeAllViews(); 
				
				for(int n = 0; n<eqArr.length();n++){
					View itemView = this
							.getLayoutInflater().inflate(R.layout.common_select_item_noline, null);
					
					TextView timeMenu =(TextView)itemView.findViewById(R.id.tv_name);
					TextView selTv =(TextView)itemView.findViewById(R.id.tv_type);
					
					String type = eqArr.getJSONObject(n).optString("Type");
					String name  = eqArr.getJSONObject(n).optString("Name");
					
					selTv.setText(type);
					timeMenu.setText(name);
					
					bindEquipsLay.addView(itemView);
				}
			}else{
				equipPanelLay.setVisibility(View.GONE);
			}
			
			// The listeners are attached only when rendering reaches this point. A rejected reply,
			// or a parse failure earlier in the method, leaves these entries without a handler.
			temperatureChartTv.setOnClickListener(myClick);
			oilChartTv.setOnClickListener(myClick);
			alarmRecordsLay.setOnClickListener(myClick);
			locationLay.setOnClickListener(myClick);
			historyLay.setOnClickListener(myClick);
			shareLay.setOnClickListener(myClick);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a popup beside a driver row with three actions. Replace starts ModifyDriverMfActivity
	 * for a result that onActivityResult handles. Modify opens ModifyDriverInfo. Untie asks for
	 * confirmation and then calls unbindDriver. Every action dismisses the popup first.
	 */
	public void initParamPopWin(View v,final String id,final String isMain,final String name,final String phone) {
		// 获取屏幕的高宽
		final View layout = LayoutInflater.from(this).inflate(R.layout.dialog_manager_driver, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The popup is a third of the screen wide, so a 1080-pixel screen gives 360 pixels. Its
		// height wraps its content.
		int width = 1 * screenWidth / 3;
		
		final PopupWindow window = new PopupWindow(layout, width, LayoutParams.WRAP_CONTENT,true);

		window.setOutsideTouchable(true);
		window.setTouchable(true);
		
		TextView replace = (TextView)layout.findViewById(R.id.tv_replace);
		TextView modify = (TextView)layout.findViewById(R.id.tv_modify);
		TextView untie = (TextView)layout.findViewById(R.id.tv_untie);
		
		replace.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
				
				Intent intent = new Intent(VehicleDetailNewActivity.this, ModifyDriverMfActivity.class);
				intent.putExtra("tagId", id);
				intent.putExtra("isMain", isMain);
				startActivityForResult(intent, CHANGE_DRIVER);
			}
		});
		
		modify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
				
				Intent intent = new Intent(VehicleDetailNewActivity.this, ModifyDriverInfo.class);
				intent.putExtra("driverId", id);
				intent.putExtra("tellPhone", phone);
				intent.putExtra("driverName", name);
				startActivity(intent);
			}
		});
		
		untie.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
				// The confirmation text names the role, chosen from isMain, and the driver's name.
				String content = "1".equals(isMain)?"您确定解除该车与[主司机：":"您确定解除该车与[副司机：";
				content = content + name +"]绑定关系？";
				
				CommonAlertDialog alert = new CommonAlertDialog(VehicleDetailNewActivity.this, "提示", content);
				alert.setOnSubmitClickListener(new OnSubmitClickListener() {
					
					@Override
					public void onSubmitClick() {
						unbindDriver(id, isMain);
					}
				});
				alert.show();
			}
		});
		
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// The popup's left edge is placed twice the anchor's width plus 50 pixels left of the
		// anchor, level with its top. An anchor at x 900 that is 100 wide gives x 650.
		window.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-v.getWidth()*2-50, location[1]);
	}
	
	/**
	 * Removes the given driver from this vehicle; isMain tells the server which role is removed. A
	 * status of "1" shows a toast and reloads through initData with a new loading dialog. Any
	 * other reply only shows a failure toast.
	 */
	public void unbindDriver(String driverId,String isMain){
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleid", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
			param.put("driverid", driverId);
			param.put("ismain", isMain);
			
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
			
			this.showProgressLoading("正在提交数据...");
			
			finalHttp.post(url_unbind_driver, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						// The dialog is dismissed before parsing, so a malformed reply does not
						// leave it on screen.
						hiddenLoading();
						JSONObject object = new JSONObject(t);
						if(object.has("status") && "1".equals(object.optString("status"))){
							ToastUtils.show(VehicleDetailNewActivity.this, "司机解绑成功");
							showProgressLoading("正在获取数据...");
							initData();
						}else{
							ToastUtils.show(VehicleDetailNewActivity.this, "司机解绑失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoading();
					Toast.makeText(VehicleDetailNewActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Request code that links the replace action in initParamPopWin to its branch in
	 * onActivityResult.
	 */
	private static final int CHANGE_DRIVER = 4101;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled screen changes nothing.
		if(resultCode == RESULT_OK) {
			if(requestCode == CHANGE_DRIVER) {
				
				String tagId = data.getStringExtra("tagId");
				String isMain = data.getStringExtra("isMain");
				String driverId = data.getStringExtra("driverId");
				String driverName = data.getStringExtra("driverName");
				String driverPhone = data.getStringExtra("driverPhone");
				
				// The returned tagId is passed on as the old driver id, and driverId as the new
				// one.
				toChangeDriver(isMain, driverId, tagId, driverName, driverPhone);
			}else if(SEL_MUTIL_CAR == requestCode){
				String ids = data.getStringExtra("carIds");
				if(StringUtils.isNull(ids)){
					return;
				}
				// Ids are comma-separated. More than ten are rejected, and carIds keeps its
				// previous value. For "3,7,9" the count is 3, and the open share dialog shows
				// 已选3辆车.
				int len = ids.split(",").length;
				
				if(len>10){
					ToastUtils.show(VehicleDetailNewActivity.this, "最多可选择10辆车");
					return;
				}
				carIds = ids;
				// carNames follows the selection and feeds the share title and description in
				// getShareUrl.
				carNames = data.getStringExtra("carNames");
				
				if(shareQQandWXDiolog!=null){
					shareQQandWXDiolog.setCarCntInfo("已选"+len+"辆车");
				}
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Replaces oldDriveId with driverId in the role given by isMain. The name and phone are
	 * accepted but not sent. Success reloads the screen the same way as unbindDriver.
	 */
	public void toChangeDriver(String isMain,String driverId,String oldDriveId,String driverName,String driverPhone){
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleid", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
			param.put("driverid", driverId);//新的driverid
			param.put("ismain", isMain);
			param.put("olddriverid", oldDriveId);//旧的driverid
			
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
			
			this.showProgressLoading("正在提交数据...");
			
			finalHttp.post(url_change_driver, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						// Dismissed before parsing, so a malformed reply cannot leave the dialog
						// up.
						hiddenLoading();
						JSONObject object = new JSONObject(t);
						if(object.has("status") && "1".equals(object.optString("status"))){
							ToastUtils.show(VehicleDetailNewActivity.this, "司机更改成功");
							showProgressLoading("正在获取数据...");
							
							initData();
						}else{
							ToastUtils.show(VehicleDetailNewActivity.this, "司机更改失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoading();
					Toast.makeText(VehicleDetailNewActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the driver editor in add mode, with driver id "0", an empty phone and name, and this
	 * vehicle's id.
	 */
	public void toAddDriver(View v){
		Intent intent = new Intent(VehicleDetailNewActivity.this, AlterDriverMsgActivity.class);
		Bundle data = new Bundle();
		
		intent.putExtra("type", "车辆添加新司机");
		intent.putExtra("driverId", "0");
		intent.putExtra("tellPhone", "");
		intent.putExtra("driverName", "");
		
		data.putString("vehicleName", "");
		
		intent.putExtra("vehicleId", vehicleId);
		intent.putExtras(data);
		startActivity(intent);
	}
	
	/**
	 * Shared handler attached at the end of dealRetData. It dispatches on the view id, and ids
	 * without a case fall through to the default and do nothing.
	 */
	private View.OnClickListener myClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_oil_chart://油量图表
				Intent oilIntent = new Intent(VehicleDetailNewActivity.this,MyBrowserAcitivity.class);
				oilIntent.putExtra("title", "油量分析");
				// The fuel analysis page receives the vehicle id and name as query parameters,
				// plus isClose=1, and opens without a title bar.
				oilIntent.putExtra("url",url_oil_detail+"?vehicleid="+vehicleId+"&vehiclename="+vehicleName+"&isClose=1");
				oilIntent.putExtra("hasTiltle", false);
				startActivity(oilIntent);
				break;
			case R.id.lay_alarm_records://报警记录
				
				CarAlarmPubUtil alarmUtil = new CarAlarmPubUtil(VehicleDetailNewActivity.this);
				// Alarm records cover the current day from 00:00:00 to 23:59:59, with
				// TimeBean.getCurrentDate2 supplying the date part.
				alarmUtil.openCarAlarm(vehicleId, vehicleName, TimeBean.getCurrentDate2()+" 00:00:00", TimeBean.getCurrentDate2()+" 23:59:59");
				break;
			case R.id.lay_share://分享
				toShare();
				break;
			case R.id.lay_location://位置
				Intent locationIntent = new Intent(VehicleDetailNewActivity.this,VehicleLocationActivity.class);
				Bundle locationBundle = new Bundle();
				locationBundle.putString("vehicleId", vehicleId);
				locationBundle.putString("vehicleName", vehicleName);
				locationIntent.putExtras(locationBundle);
				startActivity(locationIntent);
				break;
			case R.id.lay_history://行驶
				Intent historyIntent = new Intent(VehicleDetailNewActivity.this,VehicleLocusActivity.class);
				Bundle historyDate = new Bundle();
				historyDate.putString("vehicleId", vehicleId);
				historyDate.putString("vehicleName", vehicleName);
				historyDate.putString("startTime", "");
				historyDate.putString("endTime", "");
				// Start and end times are passed empty, with isWhat set to isNoLocus and
				// vehicleType "0".
				historyDate.putString("isWhat", "isNoLocus");
				historyDate.putString("vehicleType", "0");
				historyIntent.putExtras(historyDate);
				startActivity(historyIntent);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Opens the fuel report for the current day. The first ten characters of
	 * TimeBean.getCurrentTime serve as the date part, with 00:00:00 as the start and 23:59:00 as
	 * the end, labelled 今天 with timeId 0.
	 */
	public void toOilChart() {
		TimeBean.getCurrentDate();
		String startTime = TimeBean.getCurrentTime().substring(0, 10)+" "+"00:00:00";
		String endTime = TimeBean.getCurrentTime().substring(0, 10)+" "+"23:59:00";
		
		Bundle date = new Bundle();
		date.putString("vehicleId", vehicleId);
		date.putString("vehicleName", vehicleName);
		date.putString("startTime", startTime);
		date.putString("endTime", endTime);
		date.putString("selTime", "今天");
		date.putInt("timeId", 0);
		Intent intent = new Intent();
		intent.putExtras(date);
		intent.setClass(VehicleDetailNewActivity.this, OilDetailActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Uses the same day window as toOilChart. A vehicle with a named temperature area opens
	 * AreaTHReportActivity with standardLine 60. Otherwise TempDetailActivity receives
	 * standardLine 5 and the stored seconds preference. Both branches pass interval 5 and selTime
	 * as start~end.
	 */
	public void toThChart(View v) {
		TimeBean.getCurrentDate();
		String startTime = TimeBean.getCurrentTime().substring(0, 10)+" "+"00:00:00";
		String endTime = TimeBean.getCurrentTime().substring(0, 10)+" "+"23:59:00";
		
		if(hasThArea){//有区域显示到区域内
			Bundle date = new Bundle();
			date.putString("vehicleId", vehicleId);
			date.putString("vehicleName", vehicleName);
			date.putString("startTime", startTime);
			date.putString("endTime", endTime);
			date.putString("selTime", startTime+"~"+endTime);
			date.putInt("timeId", 0);
			date.putString("standardLine", "60");
			date.putString("interval", "5");
			Intent intent = new Intent();
			intent.putExtras(date);
			intent.setClass(VehicleDetailNewActivity.this, AreaTHReportActivity.class);
			startActivity(intent);
		}else{
			Bundle date = new Bundle();
			date.putString("vehicleId", vehicleId);
			date.putString("vehicleName", vehicleName);
			date.putString("startTime", startTime);
			date.putString("endTime", endTime);
			date.putString("selTime", startTime+"~"+endTime);
			date.putInt("timeId", 0);
			date.putString("standardLine", "5");
			date.putString("interval", "5");
			date.putBoolean("isShowSecs", userMsg.isShowTempTimeSecs());
			Intent intent = new Intent();
			intent.putExtras(date);
			intent.setClass(VehicleDetailNewActivity.this, TempDetailActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Request code for the multi-vehicle picker. carIds holds the comma-separated ids that
	 * getShareUrl sends.
	 */
	private static final int SEL_MUTIL_CAR = 65672;
	private String carIds="";
	
	/**
	 * Builds a new share dialog on every call. Confirming passes the dialog's chosen value to
	 * getShareUrl as time. Picking more vehicles starts MutilVehicleSelectActivity with the
	 * current carIds, and its result updates carIds and the dialog's count line.
	 */
	public void toShare() {
		shareQQandWXDiolog = new ShareWXDiolog(VehicleDetailNewActivity.this);
		shareQQandWXDiolog.setOnShareClick(new OnShareClick() {
			
			@Override
			public void onSure(int par) {
				getShareUrl(par);
			}
			
			@Override
			public void onCancle() {
			}
		});
		
		// Every opening starts again from this vehicle alone, discarding any earlier multi-vehicle
		// selection.
		carIds = vehicleId;
		
		shareQQandWXDiolog.setCarInfo(1, vehicleId, vehicleName, new OnSelectMulitCar() {
			
			@Override
			public void onSelMulCars() {
				Intent intent = new Intent(VehicleDetailNewActivity.this,MutilVehicleSelectActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("vehicleStr", "locationSer");
				bundle.putString("vehicleType", "0");
				
				bundle.putString("carIds", carIds);
				intent.putExtras(bundle);
				startActivityForResult(intent, SEL_MUTIL_CAR);
			}
		});
		
		
		shareQQandWXDiolog.show();
	}
	
	/**
	 * Requests a share link for carIds together with the given time value. When code is 1, it
	 * hands the link, a title and a description to mShareManager for sharing.
	 */
	public void getShareUrl(final int time){
		
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleIds", carIds);
			param.put("time", time);
			
			showProgressLoading("正在获取数据...");
			
			// This request goes through xUtils with a plain JSON body built by HttpUtils instead
			// of the encrypted sid field. hiddenLoading runs from onSuccess and again from
			// onFinished.
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlPrex_surl, param), new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException arg0) {
					hiddenLoading();
				}

				@Override
				public void onError(Throwable ex, boolean flg) {
					hiddenLoading();
					Toast.makeText(VehicleDetailNewActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onFinished() {
					hiddenLoading();
				}

				@Override
				public void onSuccess(String arg0) {
					try {
						hiddenLoading();
						JSONObject result = new JSONObject(arg0);
						
						if(result.optInt("code")==1){
							
							String urlStr = result.optString("result");
							Log.i("msg","url=" +urlStr);
							
							// carNames is this vehicle's name unless a multi-vehicle pick replaced
							// it. The description adds the GPS time currently shown in timeTv.
							String title = "定位分享："+carNames;
							String des = "示例平台车辆详情分享["+carNames+"]  "+timeTv.getText().toString();
							
							WXMiniShareContentWebpage webPage = (WXMiniShareContentWebpage) mShareManager.getWXMiniShareContentWebpag(title, des, urlStr, R.drawable.fenxiangtubiao);
							mShareManager.shareByWebchat(webPage,5);
							
						}else{
							// Any other code is passed, with its message, to
							// HttpRespCodeFilter.doCodeFilter.
							HttpRespCodeFilter.doCodeFilter(getBaseContext(), result.optInt("code"), result.optString("message"));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}
	
	/**
	 * Fetches the temperature requirements and lists each entry's Title, Range and Time in
	 * TemperatureDemandDialog. An empty setArr shows 暂无温度要求, and a status other than "1" shows
	 * nothing.
	 */
	public void toTempLimit(View v) {
		try {
			JSONObject param = new JSONObject();
			param.put("vehicleid", vehicleId);
			param.put("version", this.localVersionCode);
			param.put("webgisuserid", webgisUserId);
			param.put("token", userMsg.getToken());
			
			String sid = new DES3().encrypt(param.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
			
			this.showProgressLoading("正在获取数据...");
			
			finalHttp.post(url_tem_limit, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						Log.i("msg",t);
						// Dismissed before parsing, so a malformed reply cannot leave the dialog
						// up.
						hiddenLoading();
						JSONObject object = new JSONObject(t);
						if(object.has("status") && "1".equals(object.optString("status"))){
							JSONArray datas = object.getJSONArray("setArr");
							if(datas.length()>0){
								List<TemDemDialogBean> dlgData = new ArrayList<TemDemDialogBean>();
								for(int i=0; i<datas.length();i++){
									JSONObject limitObj = datas.getJSONObject(i);
									TemDemDialogBean dmb = new TemDemDialogBean();
									dmb.setAreaname(limitObj.optString("Title"));
									dmb.setRange(limitObj.optString("Range"));
									dmb.setTime(limitObj.optString("Time"));
									dlgData.add(dmb);
								}
								TemperatureDemandDialog dialog = new TemperatureDemandDialog(VehicleDetailNewActivity.this,dlgData);
								dialog.show();
							}else{
								ToastUtils.show(VehicleDetailNewActivity.this, "暂无温度要求");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoading();
					Toast.makeText(VehicleDetailNewActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates and shows a new dialog on every call, replacing the earlier reference. Each call is
	 * expected to be matched by hiddenLoading before the next one.
	 */
	public void showProgressLoading(String msg) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(VehicleDetailNewActivity.this, msg, true);
		prodia.show();
	}
	
	/**
	 * Does nothing before the first showProgressLoading, when prodia is still null.
	 */
	public void hiddenLoading() {
		if (prodia != null) {
			prodia.dismiss();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	/**
	 * Handles the answers to both reverse-geocode requests started in dealRetData. Any exception
	 * thrown while reading the result is caught and printed, leaving the views as they were.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		try {
			LatLng latLng = result.getLocation();
			String address = result.getAddress();
			
			// A non-empty semantic description is appended after a | separator, giving text such
			// as address|description.
			if(!StringUtils.isNull(result.getSematicDescription())){
				address = address +"|"+result.getSematicDescription();
			}
			
			double o_lat = formatDouble_6(latLng.latitude);
			double o_lon = formatDouble_6(latLng.longitude);
			
			// Both reverse-geocode requests made in dealRetData report here, and they may arrive
			// in either order. The result is therefore matched by its coordinates. Rounded to six
			// places, it must equal oilLat and oilLon rounded the same way to count as the
			// fuel-point address; any other result is treated as the vehicle position.
			if(!Double.isNaN(oilLat) && !Double.isNaN(oilLon)
					&& o_lat==formatDouble_6(oilLat) && o_lon==formatDouble_6(oilLon)){
				oilAddressTv.setText(address);
				oilAddressTv.setVisibility(View.VISIBLE);
				
			}else{
				// The area row is shown only when pointInfo is non-empty. The address then
				// replaces the place and road text that dealRetData set.
				if(!StringUtils.isNull(pointInfo)){
					areaTv.setText(pointInfo);
					areaLay.setVisibility(View.VISIBLE);
				}else{
					areaLay.setVisibility(View.GONE);
				}
				carPositionTv.setText(address);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rounds half-up to six decimals, starting from the exact binary value of the double, so
	 * 31.2304568 becomes 31.230457. Both sides of the coordinate match pass through here, so they
	 * are compared on equal terms.
	 */
	private double formatDouble_6(double d){
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public void toBack(View v) {
		this.onBackPressed();
	}

	/**
	 * Unregisters from EventBus and destroys the geocoder before the base teardown, so
	 * refreshDetaiData no longer receives events.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if(mSearch != null){
			mSearch.destroy();
		}
		super.onDestroy();
	}
}
