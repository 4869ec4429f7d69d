/*
 * Collects the conditions for one of several vehicle reports and opens the matching report screen.
 * The report kind comes from the "isWhat" extra, which decides which inputs are shown, the title,
 * the day limit on the range and the target activity. The start and end times, timeId and selTime
 * are fields shared by setStartEndTime, the preset radio group and onActivityResult, so each of
 * these paths rewrites the range shown on screen. The query button checks the inputs and launches
 * the report directly, except in humidity mode, where getTHData first posts an encrypted request
 * and opens TemperatureAndHumidityActivity only when the response holds data. onCreate must read
 * the extras before initViews, because initViews works from startTime, endTime, isWhat and timeId.
 */
package com.beldalin.brivaren.condition;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.report.AreaTHReportActivity;
import com.beldalin.brivaren.report.MileageDailyActivity;
import com.beldalin.brivaren.report.MileageDetailActivity;
import com.beldalin.brivaren.report.OilDetailActivity;
import com.beldalin.brivaren.report.TempDetailActivity;
import com.beldalin.brivaren.report.TemperatureAndHumidityActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempConditionSelectActivity extends MyBaseActivity {

	/**
	 * Tag for the E6Log debug lines written by this activity.
	 */
	private static final String TAG = "TempConditionSelectActivity";
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;
	/**
	 * A new dialog is created on each showDialog call, and the sure and cancel listeners read this
	 * field, so they always act on the most recent dialog.
	 */
	private DatePickerDialog dDialog;
	/**
	 * Starts as null. showDialog replaces it only when the field text has 19 characters; otherwise
	 * the previous value is passed to the picker again.
	 */
	private Calendar calendar;
	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView vehicleNameTv;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vehicleIdTv;
	/**
	 * Request codes that onActivityResult uses to tell the vehicle picker result from the time
	 * picker result.
	 */
	private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
	private static final int REQUEST_CODE_SELECT_TIME = 1;
	private Calendar c = null;
	private int timeEditNo = -1;
	private UserMsgSharedPreference userMsg;
	/**
	 * Endpoint that initVehicleData posts to, to fetch the vehicle list for vehicleType.
	 */
	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleSelAjax";
	private String vehicleId = "";
	private String vehicleName = "";
	/**
	 * Replaced in onCreate by the "vehicleType" extra, then sent to the server and to
	 * VehicleSelectActivity.
	 */
	private String vehicleType = "14";
	/**
	 * Holds the latest loading dialog. The callbacks in initVehicleData read this field when they
	 * run, while getTHData captures its own copy.
	 */
	private Dialog prodia;

	private String vehicleStr = "";
	/**
	 * Report mode key. Most modes accept both a plain key and an "isNo..." key, which differ in
	 * how the initial range is set in initViews.
	 */
	private String isWhat = "";

	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	/**
	 * Time preset: 0 today, 1 yesterday, 2 the last three days, 4 custom. setStartEndTime treats
	 * any other value like today.
	 */
	private int timeId = 0;
	/**
	 * Raw body of the last humidity response, forwarded unchanged to the next screen.
	 */
	private String tempHStr = "";
	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	/**
	 * Endpoint for the humidity detail request sent by getTHData.
	 */
	private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetHumTmpDetailAjax";

	/**
	 * Inclusive bounds for the baseline value. They are also shown in the range error messages.
	 */
	private int MIN_MARK = -50;
	private int MAX_MARK = 80;
	/** 温度基准线 */
	@ViewInject(id = R.id.et_line)
	private EditText et_line;
	@ViewInject(click = "clearTLine", id = R.id.iv_clear)
	private ImageView iv_clear;
	/**
	 * Kept equal to the et_line text by the first text watcher in initViews.
	 */
	private String standardLine = "";

	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * Passed to the date picker with hasTimeStr so that it offers a time as well as a date.
	 */
	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";

	@ViewInject(id = R.id.tv_selTime)
	private TextView tv_selTime;

	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;

	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestoDayRad;
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad;
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdDayRad;
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad;
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelRgp;

	@ViewInject(id = R.id.lay_line)
	private FrameLayout lay_line;

	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton rb_back;

	@ViewInject(id = R.id.et_condition_interval)
	EditText mEtInterval;
	@ViewInject(id = R.id.et_condition_interval1)
	EditText mEtInterval1;
	@ViewInject(id = R.id.ll_condition_interval)
	LinearLayout mLlInterval;
	@ViewInject(id = R.id.ll_condition_interval1)
	LinearLayout mLlInterval1;
	/**
	 * The back key is handled by calling onBackPressed directly, and the key is not passed on to
	 * the superclass. Every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK==keyCode){
				onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 显示秒数 RadioGroup And RadioButton
	 */
	private boolean isShowSecs = false;
	@ViewInject(id = R.id.lay_show_second)
	private LinearLayout showSecsLay;
	@ViewInject(id = R.id.grp_show_sec)
	private RadioGroup showSecsGrp;
	@ViewInject(id = R.id.rad_show_sec)
	private RadioButton showSecRad;
	@ViewInject(id = R.id.rad_nshow_sec)
	private RadioButton notShowSecRad;

	// 减少
	@ViewInject(click = "toReduceNum", id = R.id.tv_reduce)
	private TextView reduceTv;
	// 每次加1
	@ViewInject(click = "toAddNum", id = R.id.tv_add)
	private TextView addTv;
	//减少
	@ViewInject(click = "toReduceNum1", id = R.id.tv_reduce1)
	private TextView reduce1Tv;
	// 每次加1
	@ViewInject(click = "toAddNum1", id = R.id.tv_add1)
	private TextView add1Tv;
	/**
	 * Expects the launching intent to carry extras. Every field below is read from them before any
	 * view is filled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initializes the Baidu map SDK with the application context before the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.temp_condition_select);
		
		// Registers this screen with the app's activity stack helper.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		Bundle bundle = getIntent().getExtras();
		vehicleName = bundle.getString("vehicleName");
		vehicleId = bundle.getString("vehicleId");
		vehicleType = bundle.getString("vehicleType");
		
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		isWhat = bundle.getString("isWhat");
		E6Log.printd(TAG, "isWhat:" + isWhat);
		timeId = bundle.getInt("timeId");
		selTime = bundle.getString("selTime");
		
		// A missing "selTime" extra gives null, and null also passes this check, so the label is
		// set to null (shown as empty).
		if(!"".equals(selTime)){
			tv_selTime.setText(selTime);
		}
		initViews(bundle);
	}

	/**
	 * Click handler bound through the ViewInject click attribute. It empties the baseline field
	 * and hides the clear icon.
	 */
	public void clearTLine(View view) {
		et_line.setText("");
		iv_clear.setVisibility(View.GONE);
	}

	public void toBack(View view) {
		this.onBackPressed();
	}

	/**
	 * Builds the humidity query from the on-screen vehicle id and times, encrypts it with DES3
	 * into a single "sid" parameter, and posts it. On a usable response it opens
	 * TemperatureAndHumidityActivity with the whole body. Any exception while building the request
	 * is only logged, and no request is sent.
	 */
	public void getTHData() {
		try {
			JSONObject sendJO = new JSONObject();
			sendJO.put("vehicleid", vehicleIdTv.getText().toString());
			sendJO.put("version", localVersionCode);
			sendJO.put("webgisuserid", webgisUserId);
			sendJO.put("starttime", startTimeEditText.getText().toString());
			sendJO.put("endtime", endTimeEditText.getText().toString());
			// The field holds minutes and the server receives seconds: "5" becomes "300". Text
			// that is not numeric throws here, so nothing is posted.
			int interval = Integer.parseInt(mEtInterval.getText().toString()) * 60;
			sendJO.put("intervaltime", String.valueOf(interval));
			E6Log.printd(TAG, sendJO.toString());
			// The token is added after the debug log line, so it never appears in the logged JSON.
			sendJO.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			// Each '+' in the encrypted text is replaced with %2B so the form encoding does not
			// turn it into a space.
			String sid = des3.encrypt(sendJO.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
					TempConditionSelectActivity.this, "正在查询湿度数据，请稍候...",
					true);
			prodia.show();
			// The callbacks dismiss this captured dialog, which stays correct even if prodia is
			// later replaced by another request.
			final Dialog loadingDialog = prodia;
			HttpUtils.getSSLFinalClinet().post(urlPrex, params,
					new AjaxCallBack<String>() {
						@SuppressLint("SimpleDateFormat")
						@Override
						public void onSuccess(String t) {
							loadingDialog.dismiss();
							tempHStr = t;
							E6Log.printd(TAG, tempHStr);
							try {
								JSONObject jo = new JSONObject(tempHStr);
								// Only status "1" with an "outHumidity" key leads to navigation.
								// Status "7" shows the TokenEnable2Login dialog, and any other
								// status does nothing.
								if (jo.has("status") && "1".equals(jo.getString("status"))) {
									if (jo.has("outHumidity")) {
										int zeroCount = Integer.valueOf(jo
												.getString("outHumidity"));

										JSONArray datas = jo
												.getJSONArray("data");
										int size = datas.length();
										// A zero "outHumidity" count or an empty "data" array
										// shows the no-data toast and stays on this screen.
										if (zeroCount == 0 || size <= 0) {
											Toast.makeText(
													TempConditionSelectActivity.this,
													getString(R.string.no_th_data),
													Toast.LENGTH_SHORT)
													.show();
											return;
										}

										String startTimeStr = startTimeEditText
												.getText().toString();
										String endTimeStr = endTimeEditText
												.getText().toString();

										// The bundle is empty; every value below is added as a
										// separate intent extra.
										Bundle bundSearch = new Bundle();
										Intent intent = new Intent();
										intent.putExtras(bundSearch);
										intent.putExtra(
												"vehicleName",
												vehicleNameTv.getText()
														.toString());
										intent.putExtra("vehicleId",
												vehicleIdTv.getText()
														.toString());
										intent.putExtra("startTime",
												startTimeStr);
										intent.putExtra("endTime",
												endTimeStr);
										intent.putExtra("selTime",
												startTimeStr + "~"
														+ endTimeStr);
										intent.putExtra("standardLine",
												et_line.getText().toString());
										intent.putExtra("interval", mEtInterval.getText().toString());
										
										// The next screen receives the response body as a string
										// extra, together with the conditions used to fetch it.
										intent.putExtra("tempHStr",
												tempHStr);
										intent.putExtra("timeId", timeId);
										intent.setClass(
												TempConditionSelectActivity.this,
												TemperatureAndHumidityActivity.class);
										startActivity(intent);
									}
								} else if ("7".equals(jo
										.getString("status"))) {
									new TokenEnable2Login(
											TempConditionSelectActivity.this)
											.show();
								}
							} catch (JSONException e) {
								Log.e("msg", e.getMessage());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Network failure: the dialog is closed and a toast is shown. No retry is
						// made.
						@Override
						public void onFailure(Throwable t, String strMsg) {
							loadingDialog.dismiss();
							Toast.makeText(TempConditionSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
						}
					});

		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Posts the user id, version, vehicle type and token, encrypted the same way as in getTHData,
	 * and stores the raw response in vehicleStr. It does not parse the response.
	 */
	public void initVehicleData() {
		try {
			JSONObject sendJO = new JSONObject();
			sendJO.put("version", localVersionCode);
			sendJO.put("webgisuserid", webgisUserId);
			sendJO.put("type", vehicleType);
			sendJO.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(sendJO.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
					TempConditionSelectActivity.this, "正在初始化数据,请稍后...",
					true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// Reads prodia when the callback runs, so it closes whatever dialog
							// the field holds at that moment.
							prodia.dismiss();
							E6Log.printd("vehicleStr1:", t);
							vehicleStr = t;
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(TempConditionSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
						}
					});
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Fills the vehicle and time fields, sets which inputs are visible for the mode, and attaches
	 * every listener. The preset radio button is checked only after its listener is set, so that
	 * check can overwrite the times filled in at the start.
	 */
	public void initViews(Bundle bundle) {
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
		vehicleIdTv.setText(vehicleId);
		vehicleNameTv.setText(vehicleName);

		// Keeps standardLine in step with the field and shows the clear icon only while the field
		// has text.
		et_line.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				standardLine = et_line.getText().toString();
				if ("".equals(standardLine)) {
					iv_clear.setVisibility(View.GONE);
				} else {
					iv_clear.setVisibility(View.VISIBLE);
				}
			}
		});

		// Each mode block sets the baseline row, the two interval rows and the title. Only the
		// temperature modes show the second interval, and only "isTemp" and "isNoTemp" show the
		// seconds option. "isAreaTH" has no "isNo" variant.
		if ("isDaily".equals(isWhat) || "isNoDaily".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询里程日报");
		}
		if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询里程明细");
		}
		if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {
			lay_line.setVisibility(View.VISIBLE);
			mLlInterval.setVisibility(View.VISIBLE);
			mLlInterval1.setVisibility(View.VISIBLE);
			showSecsLay.setVisibility(View.VISIBLE);
			tv_title.setText("查询温度明细");
			// Only the temperature, humidity and area modes take a baseline from the extras. A
			// missing extra makes the field empty.
			standardLine = bundle.getString("standardLine");
			et_line.setText(standardLine);
		}
		if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.VISIBLE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询湿度明细");
			standardLine = bundle.getString("standardLine");
			et_line.setText(standardLine);
		}

		if ("isOil".equals(isWhat) || "isNoOil".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询油量明细");
		}
		if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询车辆轨迹");
		}

		if ("isAreaTH".equals(isWhat)) {
			lay_line.setVisibility(View.VISIBLE);
			mLlInterval.setVisibility(View.VISIBLE);
			mLlInterval1.setVisibility(View.GONE);
			tv_title.setText("查询温区温湿度");
			standardLine = bundle.getString("standardLine");
			et_line.setText(standardLine);
		}
		// Plain mode keys keep the times passed in. The "isNo..." keys and any unknown key compute
		// a fresh range at once through setStartEndTime.
		if ("isDaily".equals(isWhat) || "isLocus".equals(isWhat)
				|| "isMileage".equals(isWhat) || "isOil".equals(isWhat)
				|| "isTemp".equals(isWhat) || "isAreaTH".equals(isWhat)) {
			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			}
		} else {
			setStartEndTime();
		}
		// Opens SelectTimeActivity for this mode. The chosen preset comes back through
		// onActivityResult under REQUEST_CODE_SELECT_TIME.
		tv_selTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TempConditionSelectActivity.this,
						SelectTimeActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("isWhat", isWhat);
				startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
			}
		});

		// Each preset button sets timeId and then recomputes the range and its label.
		dateSelRgp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.rad_custom:
							timeId = 4;
							setStartEndTime();
							break;
						case R.id.rad_third_day:
							timeId = 2;
							setStartEndTime();
							break;
						case R.id.rad_today:
							timeId = 0;
							setStartEndTime();
							break;
						case R.id.rad_yestoday:
							timeId = 1;
							setStartEndTime();
							break;
						default:
							break;
						}
					}
				});
		// Unless timeId is 4 (custom): if this button was not already checked, the listener above
		// fires here. That sets timeId to 1 and replaces any passed-in range with yesterday.
		if (4 != timeId) {
			yestoDayRad.setChecked(true);
		}

		// The checks run in order: vehicle chosen, both times present, start not after end, then
		// the day limit and inputs for the mode. The first check that fails shows a toast and
		// stops.
		queryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(vehicleNameTv.getText().toString())) {
					Toast.makeText(TempConditionSelectActivity.this, "请选择车牌",Toast.LENGTH_LONG).show();
					return;
				}
				String startTimeStr = startTimeEditText.getText().toString();
				String endTimeStr = endTimeEditText.getText().toString();
				//非空验证
				if (StringUtils.isNull(startTimeStr)|| StringUtils.isNull(endTimeStr)) {
					Toast.makeText(TempConditionSelectActivity.this, "请选择时间",Toast.LENGTH_LONG).show();
					return;
				}
				//判断起始时间和结束时间
				TimeBean.getCurrentTime();
				// A true result is reported as the start being after the end.
				if(TimeBean.compareDateTime(startTimeStr, endTimeStr)){
					Toast.makeText(TempConditionSelectActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;
				}
				// Day limits by mode: 7 for the track, 31 for mileage detail and daily, 10 for
				// oil, temperature, humidity and area. The test is ">", so a gap of exactly 7 is
				// accepted and 8 is rejected.
				if ("isLocus".equals(isWhat)||"isNoLocus".equals(isWhat)) {
					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 7){
						Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过七天",Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundSearch = new Bundle();
					bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
					bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
					bundSearch.putString("startTime", startTimeStr);
					bundSearch.putString("endTime", endTimeStr);
					bundSearch.putString("selTime", startTimeStr + "~" + endTimeStr);
					bundSearch.putInt("timeId", timeId);
					
					Intent intent = new Intent();
					intent.putExtras(bundSearch);
					intent.setClass(TempConditionSelectActivity.this,
							VehicleLocusActivity.class);
					startActivity(intent);
				} else if ("isMileage".equals(isWhat)||"isNoMileage".equals(isWhat)) {
					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 31){
						Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过31天",Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundSearch = new Bundle();
					bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
					bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
					bundSearch.putString("startTime", startTimeStr);
					bundSearch.putString("endTime", endTimeStr);
					bundSearch.putString("selTime", startTimeStr + "~" + endTimeStr);
					bundSearch.putInt("timeId", timeId);
					
					Intent intent = new Intent();
					intent.putExtras(bundSearch);
					intent.setClass(TempConditionSelectActivity.this,
							MileageDetailActivity.class);
					startActivity(intent);
				} else if ("isDaily".equals(isWhat) || "isNoDaily".equals(isWhat)) {
						int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
						if(dayCount > 31){
							Toast.makeText(TempConditionSelectActivity.this, "查询时间间隔不能超过31天",Toast.LENGTH_LONG).show();
							return;
						}
						E6Log.printd("startTime+endTime:", startTimeStr+"%%%%"+endTimeStr);
						Bundle bundSearch = new Bundle();
						bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
						bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
						bundSearch.putString("startTime", startTimeStr);
						bundSearch.putString("endTime", endTimeStr);
						bundSearch.putString("selTime", startTimeStr + "~" + endTimeStr);
						bundSearch.putInt("timeId", timeId);
						
						Intent intent = new Intent();
						intent.putExtras(bundSearch);
						intent.setClass(TempConditionSelectActivity.this,
								MileageDailyActivity.class);
						startActivity(intent);
				} else if ("isOil".equals(isWhat)||"isNoOil".equals(isWhat)) {
					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 10){
						Toast.makeText(TempConditionSelectActivity.this,"查询时间间隔不能超过十天",Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundSearch = new Bundle();
					bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
					bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
					bundSearch.putString("startTime", startTimeStr);
					bundSearch.putString("endTime", endTimeStr);
					bundSearch.putString("selTime", startTimeStr + "~" + endTimeStr);
					bundSearch.putInt("timeId", timeId);
					
					Intent intent = new Intent();
					intent.putExtras(bundSearch);
					intent.setClass(TempConditionSelectActivity.this,
							OilDetailActivity.class);
					startActivity(intent);
				} else if ("isTemp".equals(isWhat)||"isNoTemp".equals(isWhat)) {
					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 10){
						Toast.makeText(TempConditionSelectActivity.this,"查询时间间隔不能超过十天",Toast.LENGTH_LONG).show();
						return;
					}
					// Read fresh from the field, so the local value is used whether or not the
					// field's text watcher updated standardLine.
					String standardLine = et_line.getText().toString();
					// An empty baseline is allowed. Otherwise it must be an integer from -50 to 80
					// inclusive: "-51" and "8.5" are rejected, "80" passes.
					if(!StringUtils.isNull(standardLine)){
						int standardInt;
						try {
							standardInt = Integer.valueOf(standardLine);
						} catch (NumberFormatException e) {
							Toast.makeText(TempConditionSelectActivity.this, "基准线数值范围在"+MIN_MARK+"至"+MAX_MARK+"之间",Toast.LENGTH_LONG).show();
							return;
						}
						if(standardInt < MIN_MARK || standardInt > MAX_MARK) {
							Toast.makeText(TempConditionSelectActivity.this, "基准线数值范围在"+MIN_MARK+"至"+MAX_MARK+"之间",Toast.LENGTH_LONG).show();
							return;
						}
					}
					// Both interval fields must be non-empty and not exactly "0". A value such as
					// "00" passes these checks.
					if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					if ("0".equals(mEtInterval.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(mEtInterval1.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					if ("0".equals(mEtInterval1.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					Bundle bundSearch = new Bundle();
					bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
					bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
					bundSearch.putString("startTime", startTimeStr);
					bundSearch.putString("endTime", endTimeStr);
					// Unlike the other modes, the range label here is joined with "至" instead of
					// "~".
					bundSearch.putString("selTime", startTimeStr + "至"	+ endTimeStr);
					bundSearch.putInt("timeId", timeId);
					bundSearch.putString("standardLine", standardLine);
					bundSearch.putString("interval",mEtInterval.getText().toString());
					bundSearch.putString("interval1",mEtInterval1.getText().toString());
					bundSearch.putBoolean("isShowSecs", isShowSecs);
					Intent intent = new Intent();
					intent.putExtras(bundSearch);
					intent.setClass(TempConditionSelectActivity.this,TempDetailActivity.class);
					startActivity(intent);
				} else if ("isTempH".equals(isWhat)||"isNoTempH".equals(isWhat)) {
					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 10){
						Toast.makeText(TempConditionSelectActivity.this,"查询时间间隔不能超过十天",Toast.LENGTH_LONG).show();
						return;
					}
					if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					if ("0".equals(mEtInterval.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					// Humidity mode does not open a screen here; getTHData fetches the data and
					// then navigates if data exists.
					getTHData();
				}else if ("isAreaTH".equals(isWhat)) {
					

					int dayCount = TimeBean.daysBetween(startTimeStr,endTimeStr);
					if(dayCount > 10){
						Toast.makeText(TempConditionSelectActivity.this,"查询时间间隔不能超过十天",Toast.LENGTH_LONG).show();
						return;
					}
					// Area mode requires a baseline but applies no range check to it.
					if (TextUtils.isEmpty(et_line.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,"请输入基准线数值",Toast.LENGTH_LONG).show();
						return;
					}
					if (TextUtils.isEmpty(mEtInterval
							.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,
								getString(R.string.input_temperature_interval),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if ("0".equals(mEtInterval
							.getText().toString())) {
						Toast.makeText(TempConditionSelectActivity.this,
								getString(R.string.input_correct_interval),
								Toast.LENGTH_SHORT).show();
						return;
					}
					Bundle bundSearch = new Bundle();
					bundSearch.putString("vehicleId", vehicleIdTv.getText().toString());
					bundSearch.putString("vehicleName", vehicleNameTv.getText().toString());
					bundSearch.putString("startTime", startTimeStr);
					bundSearch.putString("endTime", endTimeStr);
					bundSearch.putString("selTime", startTimeStr + "~" + endTimeStr);
					bundSearch.putInt("timeId", timeId);
					bundSearch.putString("standardLine", et_line.getText().toString());
					bundSearch.putString("interval", mEtInterval.getText().toString());
					
					
					Intent intent = new Intent();
					intent.putExtras(bundSearch);
					intent.setClass(TempConditionSelectActivity.this,
							AreaTHReportActivity.class);
					startActivity(intent);
				}
			}
		});

		// Opens the vehicle picker with an empty vehicleStr and the current type. The choice
		// returns through onActivityResult under REQUEST_CODE_SELECT_VEHICLE.
		vehicleNameTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("vehicleStr", "");
				bundle.putString("vehicleType", vehicleType);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(TempConditionSelectActivity.this,
						VehicleSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
			}
		});

		// The field must hold at least 16 characters (10 in daily mode), or substring throws
		// before the dialog opens.
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String curTStr = startTimeEditText.getText().toString();

				if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
					curTStr = curTStr.substring(0, 10);
					curTStr = curTStr + " 00:00";
				} else {
					curTStr = curTStr.substring(0, 16);
				}
				showDialog(startTimeEditText);

			}
		});
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cuts the current end text into endTime: the first 16 characters, or the date
				// part plus " 00:00" in daily mode. A 19-character value therefore loses its
				// seconds. Text shorter than that throws.
				if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
					endTime = endTimeEditText.getText().toString();
					endTime = endTime.substring(0, 10);
					endTime = endTime + " 00:00";
				} else {
					endTime = endTimeEditText.getText().toString();
					endTime = endTime.substring(0, 16);
				}
				showDialog(endTimeEditText);

			}
		});

		// A second watcher on the same field that clamps typed values.
		et_line.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The check starts once the field holds two characters or more. For example, typing
				// "81" clears the field because |81| > 80. The absolute value is compared against
				// MAX_MARK, so "-60" is not caught here and is left to the query button.
				if (s.length() > 1) {
					if (MIN_MARK == -1 || MAX_MARK == -1) {
						return;
					}
					// Typed text that is not an integer, such as "-" followed by another sign,
					// would throw here.
					int score = Integer.parseInt(s.toString());
					if (Math.abs(score) > MAX_MARK) {
						String str = String.valueOf(MAX_MARK);
						Toast.makeText(TempConditionSelectActivity.this, "基准线数值范围在"+MIN_MARK+"至"+MAX_MARK+"之间",Toast.LENGTH_LONG).show();
						// Setting empty text runs this watcher again with length 0, so it does not
						// recurse.
						et_line.setText("");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s == null || s.equals("")) {
					return;
				}
				if (MIN_MARK == -50 || MAX_MARK == 80) {
					return;
				}
				int score = 0;
				try {
					score = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {

				}
				if (score > MAX_MARK) {
					Toast.makeText(getBaseContext(), "分数不能超过80",
							Toast.LENGTH_SHORT).show();
					et_line.setText(String.valueOf(MAX_MARK));
				}
				if (score < MIN_MARK) {
					Toast.makeText(getBaseContext(), "分数不能低于-50",
							Toast.LENGTH_SHORT).show();
					et_line.setText(String.valueOf(MAX_MARK));
				}

			}
		});
		
		//温度详细显示秒数
		isShowSecs = new UserMsgSharedPreference(this).isShowTempTimeSecs();
		if(isShowSecs){
			showSecRad.setChecked(true);
		}else{
			notShowSecRad.setChecked(true);
		}
		showSecsGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.rad_show_sec){
					isShowSecs = true;
					UserMsgSharedPreference sp = new UserMsgSharedPreference(TempConditionSelectActivity.this);
					sp.setShowTempTimeSecs(true);
				}
				if(checkedId==R.id.rad_nshow_sec){
					isShowSecs=false;
					UserMsgSharedPreference sp = new UserMsgSharedPreference(TempConditionSelectActivity.this);
					sp.setShowTempTimeSecs(false);
					
				}
			}
		});
	}

	/**
	 * Lowers the first interval by one but never below 1: "3" becomes "2", and "1" is left as it
	 * is. Empty text is ignored, and text that is not numeric throws.
	 */
	public void toReduceNum(View v){
		String str = mEtInterval.getText().toString();
		if(!StringUtils.isNull(str)){
			int strInt = Integer.valueOf(str);
			if(strInt>1){
				int reduceInt = strInt - 1;
				if(reduceInt>0){
					mEtInterval.setText(String.valueOf(reduceInt));
				}
			}
		}
	}
	public void toReduceNum1(View v){
		String str = mEtInterval1.getText().toString();
		if(!StringUtils.isNull(str)){
			int strInt = Integer.valueOf(str);
			if(strInt>1){
				int reduceInt = strInt - 1;
				if(reduceInt>0){
					mEtInterval1.setText(String.valueOf(reduceInt));
				}
			}
		}
	}
	/**
	 * Raises the first interval by one with no upper bound. Empty text stays empty, so the button
	 * does nothing until a value is typed.
	 */
	public void toAddNum(View v){
		String str = mEtInterval.getText().toString();
		if(!StringUtils.isNull(str)){
			int strInt = Integer.valueOf(str);
			int addInt = strInt + 1;
			mEtInterval.setText(String.valueOf(addInt));
		}
	}
	public void toAddNum1(View v){
		String str = mEtInterval1.getText().toString();
		if(!StringUtils.isNull(str)){
			int strInt = Integer.valueOf(str);
			int addInt = strInt + 1;
			mEtInterval1.setText(String.valueOf(addInt));
		}
	}
	/**
	 * Opens the date and time picker for the given field. Pressing sure writes getDateTime back
	 * into that same field and keeps the chosen calendar for the next opening.
	 */
	public void showDialog(final TextView textView) {
		dDialog = new DatePickerDialog(this, 3);
		String time = textView.getText().toString();

		// Only a 19-character value, the length setStartEndTime produces, is parsed into the
		// calendar. Any other text reopens the picker at the previous calendar.
		if (!StringUtils.isNull(time)) {
			if(time.length()==19){
				calendar = TimeBean.converCalendar(time);
			}
		}

		View dialogView = dDialog
				.show(calendar, hasTime, hasTimeStr);
		Button btnSure = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
		Button btnCancel = (Button) dialogView
				.findViewById(R.id.btn_datetime_cancel);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar = dDialog.getCalendar();
				textView.setText(dDialog.getDateTime());
				dDialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * Ignores results that are not RESULT_OK and results without an intent or extras. A vehicle
	 * result replaces the name and id shown. A time result applies the new preset and recomputes
	 * the range.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (RESULT_OK != resultCode) {
			return;
		}
		if (intent == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_SELECT_VEHICLE:
			String vehicleId = bundle.getString("vehicleId");
			String vehicleName = bundle.getString("vehicleName");

			vehicleNameTv.setText(vehicleName);
			vehicleIdTv.setText(vehicleId);
			break;
		case REQUEST_CODE_SELECT_TIME:
			// A missing "timeId" becomes 0 (today).
			timeId = intent.getIntExtra("timeId", 0);
			// setStartEndTime below overwrites selTime for presets 0, 1 and 2, so the "RegTime"
			// label is kept only for other presets, such as 4.
			selTime = intent.getStringExtra("RegTime");
			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			} else {
				lay_defineTime.setVisibility(View.GONE);
			}
			setStartEndTime();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Derives the range from timeId and shows it. For 1: the offset is -1440 minutes, so both ends
	 * fall on yesterday's date, from 00:00:00 to 23:59:59. For 2: the start is two days back at
	 * 00:00:00 and the end is today at 23:59:59, three calendar days in all. For 4 and any other
	 * value, the range is today only. Values other than 0, 1 and 2 leave selTime unchanged.
	 */
	public void setStartEndTime() {
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}
		String curTime = TimeBean.getCurrentDate();
		// The current date goes through the same formatter with a zero offset, so its first 10
		// characters are a date in the same form as time1.
		String addtime1 = TimeBean.addMinuteRetFormat(curTime, 0);
		String time1 = "";
		int time_add = 0;
		if (timeId == 0) {
			time_add = 0;
			selTime = "今天";
		} else if (timeId == 1) {
			time_add = -24 * 60;
			selTime = "昨天";
		} else if (timeId == 2) {
			time_add = -24 * 60 * 2;
			selTime = "3天内";
		}

		time1 = TimeBean.addMinuteRetFormat(curTime, time_add);
		if (timeId == 0) {
			startTime = time1.substring(0, 10) + " 00:00:00";
			endTime = addtime1.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {
			startTime = time1.substring(0, 10) + " 00:00:00";
			endTime = time1.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			startTime = TimeBean.getCurrentTime().substring(0, 10)+ " 00:00:00";
			endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
		} else {
			startTime = time1.substring(0, 10) + " 00:00:00";
			endTime = addtime1.substring(0, 10) + " 23:59:59";
		}
		E6Log.printd("seTime:", "startTime=" + startTime + "==endTime==" + endTime);

		tv_selTime.setText(selTime);
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	/**
	 * Ends the Umeng page record named "ConditionSelectActivity". It pairs with onPageStart in
	 * onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ConditionSelectActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Starts the Umeng page record under the same name that onPause ends.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ConditionSelectActivity");
		MobclickAgent.onResume(this);

	}

}
