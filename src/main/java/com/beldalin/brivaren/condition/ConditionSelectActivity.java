/*
 * Query-condition screen that collects a vehicle and a time range, plus a baseline and a sampling
 * interval for the temperature and humidity kinds, and then opens the report activity that matches
 * the isWhat extra. onCreate reads the launch extras, sets the title and which rows show for the
 * report kind, and keeps the intent's times or recomputes them with setStartEndTime before
 * initViews wires the listeners. timeId is shared state: the radio group, the SelectTimeActivity
 * result and onCreate all set it, and setStartEndTime turns it into the start and end text fields.
 * The query button reads those text fields back, checks them, and either starts the report
 * directly or, for humidity, posts an encrypted request through getTHData and starts the report
 * from its response. Vehicle choice goes through VehicleSelectActivity and comes back in
 * onActivityResult.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:主要的界面,选择查询条件
 */

public class ConditionSelectActivity extends MyBaseActivity {

	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	/**
	 * The two request codes let onActivityResult tell the vehicle picker apart from the time
	 * picker, so they must stay distinct from each other.
	 */
	private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
	private static final int REQUEST_CODE_SELECT_TIME = 1;

	private static final String TAG = "ConditionSelectActivity";

	/**
	 * Only yestoDayRad is used by name, in initViews; the other date buttons act through
	 * dateSelRgp's listener, which switches on their ids.
	 */
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad;
	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestoDayRad;
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdDayRad;
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad;
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelRgp;
	/**
	 * Row for custom start and end times, shown only while timeId is 4.
	 */
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;
	/**
	 * Baseline input row, made visible in onCreate only for the temperature-curve and area kinds.
	 */
	@ViewInject(id = R.id.lay_line)
	private FrameLayout lay_line;
	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	/**
	 * The click attribute names a public method of this class that takes a View, so toBack,
	 * toAddNum and toReduceNum must keep these names to stay bound.
	 */
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton rb_back;
	@ViewInject(click = "toAddNum", id = R.id.tv_add)
	private TextView addTv;
	@ViewInject(click = "toReduceNum", id = R.id.tv_reduce)
	private TextView reduceTv;
	private Calendar c = null;
	/**
	 * Holds the picker opened last; its confirm and cancel listeners read this field, so each
	 * showDialog call replaces it.
	 */
	private DatePickerDialog dDialog;
	/**
	 * Shared by the start and end pickers: a confirmed pick is stored here and becomes the
	 * starting value for the next picker whose field text is not 19 characters long.
	 */
	private Calendar calendar;
	private int timeEditNo = -1;
	private String vehicleId = "";
	private String vehicleName = "";
	/**
	 * Replaced in onCreate by the launch extra and passed on to VehicleSelectActivity.
	 */
	private String vehicleType = "14";
	private String vehicleStr = "";
	/**
	 * Report kind from the launch intent; most kinds come as an "isX" and "isNoX" pair, and only
	 * the "isX" forms keep the intent's start and end times in onCreate.
	 */
	private String isWhat = "";
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	/**
	 * Preset range code: 0 today, 1 yesterday, 2 the last three days, 4 custom.
	 */
	private int timeId = 0;
	/**
	 * Raw response text of the humidity request, passed whole to TemperatureAndHumidityActivity.
	 */
	private String tempHStr = "";
	/**
	 * Inclusive bounds for the baseline value, checked by the et_line watcher.
	 */
	private int MIN_MARK = -50;
	private int MAX_MARK = 80;
	private String standardLine = "";
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Loading dialog shared by getTHData and initVehicleData; each request overwrites it, and its
	 * callbacks dismiss whatever the field holds when they run.
	 */
	private Dialog prodia;
	/**
	 * Passed to the picker with hasTimeStr so that it offers a time of day along with the date.
	 */
	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";
	private UserMsgSharedPreference userMsg;

	/**
	 * 按键响应，返回键交给onBackPressed处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed, and false is returned so the key is not handled a
		// second time by the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Both endpoints are built from UrlBean's prefix when the instance is created, before onCreate
	 * runs; url returns the vehicle list and urlPrex the humidity detail.
	 */
	private final String url = UrlBean.getUrlPrex()
			+ "/MgtApp/GetVehicleSelAjax";
	private final String urlPrex = UrlBean.getUrlPrex()
			+ "/MgtApp/GetHumTmpDetailAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.condition_select);
		// Add this Activity to the AllManager.
		ActivityManager.getScreenManager().pushActivity(this);
		// Web user id and version code are read once here and sent with every request this screen
		// makes.
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// The launch intent must carry extras; with none, getExtras returns null and the next line
		// throws.
		Bundle bun = this.getIntent().getExtras();
		vehicleName = bun.getString("vehicleName");
		vehicleId = bun.getString("vehicleId");
		vehicleType = bun.getString("vehicleType");
		startTime = bun.getString("startTime");
		endTime = bun.getString("endTime");
		isWhat = bun.getString("isWhat");
		E6Log.printd(TAG, "isWhat:" + isWhat);
		timeId = bun.getInt("timeId");
		selTime = bun.getString("selTime");
		// A non-empty selTime from the intent is shown; setStartEndTime may replace it later.
		if (!"".equals(selTime)) {
			tv_selTime.setText(selTime);
		}

		// Intent values are shown first so that the "isX" kinds with a custom range (timeId 4)
		// keep exactly what the caller passed.
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
		vehicleIdTv.setText(vehicleId);
		vehicleNameTv.setText(vehicleName);

		// Each report kind sets the title and which of the baseline and interval rows appear; an
		// isWhat matching none of these checks leaves the layout as inflated.
		if ("isDaily".equals(isWhat) || "isNoDaily".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			tv_title.setText("查询里程日报");
		}

		if ("isMileage".equals(isWhat) || "isNoMileage".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			tv_title.setText("查询里程明细");

		}
		if ("isTemp".equals(isWhat) || "isNoTemp".equals(isWhat)) {
			lay_line.setVisibility(View.VISIBLE);
			mLlInterval.setVisibility(View.VISIBLE);
			tv_title.setText("温度曲线");
			// The baseline comes from the extras only for the kinds that show the baseline field.
			standardLine = bun.getString("standardLine");
			et_line.setText(standardLine);
		}

		if ("isTempH".equals(isWhat) || "isNoTempH".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.VISIBLE);
			tv_title.setText("查询湿度明细");
			standardLine = bun.getString("standardLine");
			et_line.setText(standardLine);
		}

		if ("isOil".equals(isWhat) || "isNoOil".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			tv_title.setText("查询油量明细");
		}

		if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
			lay_line.setVisibility(View.GONE);
			mLlInterval.setVisibility(View.GONE);
			tv_title.setText("查询车辆轨迹");
		}

		if ("isAreaTH".equals(isWhat)) {
			lay_line.setVisibility(View.VISIBLE);
			mLlInterval.setVisibility(View.VISIBLE);
			tv_title.setText("查询温区温湿度");
			standardLine = bun.getString("standardLine");
			et_line.setText(standardLine);
		}

		// For the "isX" kinds the intent's times stay and the custom row opens when timeId is 4;
		// every other value recomputes start and end from timeId.
		if ("isDaily".equals(isWhat) || "isLocus".equals(isWhat)
				|| "isMileage".equals(isWhat) || "isOil".equals(isWhat)
				|| "isTemp".equals(isWhat) || "isAreaTH".equals(isWhat)) {

			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			}
		} else {
			setStartEndTime();
		}
		// Runs after the fields above are filled, because initViews may check the yesterday button
		// and through its listener rewrite the times.
		initViews();
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * 温度湿度明细请求
	 */
	public void getTHData() {
		try {
			// Request body built from the text fields on screen, not from the startTime and
			// endTime fields.
			JSONObject json = new JSONObject();
			json.put("vehicleid", vehicleIdTv.getText().toString());
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("starttime", startTimeEditText.getText().toString());
			json.put("endtime", endTimeEditText.getText().toString());
			// The field holds minutes and the server gets seconds: "5" is sent as "300". Empty or
			// non-numeric text throws here; the outer catch only logs it and no request is sent.
			json.put("intervaltime",  String.valueOf(Integer.parseInt(mEtInterval.getText().toString()) * 60));
			json.put("token",userMsg.getToken());
			E6Log.printd(TAG, json.toString());
			DES3 des3 = new DES3();
			// Every '+' in the encrypted text becomes "%2B" so that form encoding does not turn it
			// into a space before the server decrypts it.
			String content = des3.encrypt(json.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", content);
			// Shown before the post and dismissed in both onSuccess and onFailure.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在查询湿度数据，请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(urlPrex, params,
					new AjaxCallBack<String>() {
						@SuppressLint("SimpleDateFormat")
						@Override
						public void onSuccess(String thDatasStr) {
							prodia.dismiss();
							tempHStr = thDatasStr;

							E6Log.printd(TAG, tempHStr);
							JSONObject positionDatas;
							try {
								positionDatas = new JSONObject(tempHStr);
								// Only status "1" with an outHumidity key leads on; status "1"
								// without that key does nothing further.
								if (positionDatas.has("status")
										&& "1".equals(positionDatas.getString("status"))) {
									if (positionDatas
											.has("outHumidity")) {
										int outHumidity = Integer
												.valueOf(positionDatas
														.getString("outHumidity"));
										int dataLen = positionDatas
												.getJSONArray("data")
												.length();
										// An outHumidity of 0 or an empty data array counts as no
										// humidity data, so a toast is shown and no report opens.
										if (0 == outHumidity
												|| dataLen <= 0) {
											// 无湿度数据
											Toast.makeText(
													ConditionSelectActivity.this,
													getString(R.string.no_th_data),
													Toast.LENGTH_SHORT)
													.show();
											return;
										}

										// Times are read again from the fields when the response
										// arrives, so they reflect what is on screen at that
										// moment.
										final String startTime1 = startTimeEditText
												.getText()
												.toString();
										final String endTime1 = endTimeEditText
												.getText()
												.toString();

										Bundle bun = new Bundle();
										Intent intent = new Intent();
										intent.putExtras(bun);
										intent.putExtra("vehicleName",
												vehicleNameTv.getText()
														.toString());
										intent.putExtra("vehicleId",
												vehicleIdTv.getText()
														.toString());
										intent.putExtra("startTime",
												startTime1);
										intent.putExtra("endTime", endTime1);
										// selTime is the two times joined with "~", the same form
										// the query button uses for the other report kinds.
										intent.putExtra("selTime",
												startTime1 + "~"
														+ endTime1);
										intent.putExtra("standardLine",
												et_line.getText().toString());
										intent.putExtra("interval", mEtInterval.getText().toString());
										intent.putExtra("tempHStr",
												tempHStr);
										intent.putExtra("timeId", timeId);

										intent.setClass(
												ConditionSelectActivity.this,
												TemperatureAndHumidityActivity.class);
										startActivity(intent);
									}
								} else if ("7".equals(positionDatas.getString("status"))) {
									new TokenEnable2Login(ConditionSelectActivity.this).show();
								}
							} catch (JSONException e) {
								Log.e("msg", e.getMessage());

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(
									ConditionSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * 请求车辆
	 */
	public void initVehicleData() {
		// Requests the vehicle list for vehicleType with the same credentials and encryption as
		// getTHData.
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("type", vehicleType);
			json.put("token",userMsg.getToken());
			DES3 des3 = new DES3();
			String content = des3.encrypt(json.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", content);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在初始化数据,请稍后...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String vehicleStr1) {
							prodia.dismiss();
							E6Log.printd("vehicleStr1:", vehicleStr1);
							// The raw response is only stored; nothing in this method parses it.
							vehicleStr = vehicleStr1;
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							prodia.dismiss();
							Toast.makeText(
									ConditionSelectActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			Log.e("msg", e.getMessage());
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	public void initViews() {

		// Opens SelectTimeActivity; its timeId and "RegTime" result are handled in
		// onActivityResult under REQUEST_CODE_SELECT_TIME.
		tv_selTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConditionSelectActivity.this, SelectTimeActivity.class);
				intent.putExtra("type",0);
				intent.putExtra("isWhat", isWhat);
				startActivityForResult(intent,
						REQUEST_CODE_SELECT_TIME);
			}
		});
		dateSelRgp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Buttons map to timeId 0, 1, 2 and 4, and each recomputes the range at
						// once; no button here sets 3.
						switch (checkedId) {
						case R.id.rad_today:
							timeId = 0;
							setStartEndTime();
							break;
						case R.id.rad_yestoday:
							timeId = 1;
							setStartEndTime();
							break;
						case R.id.rad_third_day:
							timeId = 2;
							setStartEndTime();
							break;
						case R.id.rad_custom:
							timeId = 4;
							setStartEndTime();
							break;
						default:
							break;
						}
					}
				});
		// Unless timeId is 4 (custom): if this changes the checked button, the group listener
		// fires, sets timeId to 1 and reruns setStartEndTime, replacing the start and end times
		// shown from the intent with yesterday's range.
		if (4 != timeId) {
			yestoDayRad.setChecked(true);
		}

		// Checks run in order: vehicle chosen, both times present, start not after end, then a
		// per-kind limit on days between them; the first failure shows a toast and stops.
		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("".equals(vehicleNameTv.getText().toString())) {
					Toast.makeText(ConditionSelectActivity.this, "请选择车牌",
							Toast.LENGTH_LONG).show();
					return;
				}
				final String startTime1 = startTimeEditText.getText()
						.toString();
				final String endTime1 = endTimeEditText.getText()
						.toString();
				// The times come from the text fields, so a value typed or picked there counts
				// even if startTime or endTime still holds something else.
				if (StringUtils.isNull(startTime1)
						|| StringUtils.isNull(endTime1)) {
					Toast.makeText(ConditionSelectActivity.this,
							"请选择时间", Toast.LENGTH_LONG).show();
					return;
				}
				TimeBean.getCurrentTime();
				// A true result means the start is later than the end, and the query is refused.
				boolean isStartTimeLargeEndTime = TimeBean
						.compareDateTime(startTime1, endTime1);
				if (isStartTimeLargeEndTime) {
					Toast.makeText(ConditionSelectActivity.this,
							"开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;
				}

				// Day limits per kind: tracks 7, mileage detail and daily 31, oil, temperature,
				// humidity and area 10. An isWhat matching no branch makes the button do nothing
				// once the checks pass.
				if ("isLocus".equals(isWhat)
						|| "isNoLocus".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 7) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过七天", Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);

					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							VehicleLocusActivity.class);
					startActivity(intent);

				} else if ("isMileage".equals(isWhat)
						|| "isNoMileage".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 31) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);

					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							MileageDetailActivity.class);
					startActivity(intent);
				} else if ("isDaily".equals(isWhat)
						|| "isNoDaily".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 31) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
						return;
					}
					E6Log.printd("startTime+endTime:", startTime1 + "%%%%"
							+ endTime1);
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);

					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							MileageDailyActivity.class);
					startActivity(intent);
				} else if ("isOil".equals(isWhat)
						|| "isNoOil".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 10) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);

					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							OilDetailActivity.class);
					startActivity(intent);
				} else if ("isTemp".equals(isWhat)
						|| "isNoTemp".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 10) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
						return;
					}

					// An empty interval or the exact text "0" is refused before TempDetailActivity
					// opens; the interval goes through as text.
					if(TextUtils.isEmpty(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}

					if("0".equals(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);
					bundle.putString("standardLine", et_line.getText().toString());
					bundle.putString("interval", mEtInterval.getText().toString());
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							TempDetailActivity.class);
					startActivity(intent);
				} else if ("isTempH".equals(isWhat)
						|| "isNoTempH".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 10) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
						return;
					}

					if(TextUtils.isEmpty(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}

					if("0".equals(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					// The humidity kind opens no activity here; getTHData starts
					// TemperatureAndHumidityActivity only if the response holds humidity data.
					getTHData();
				} else if ("isAreaTH".equals(isWhat)) {
					int timeDistance = TimeBean.daysBetween(startTime1,
							endTime1);
					if (timeDistance > 10) {
						Toast.makeText(ConditionSelectActivity.this,
								"查询时间间隔不能超过十天", Toast.LENGTH_LONG).show();
						return;
					}
					// The area kind also requires a baseline, which the temperature kind does not.
					if(TextUtils.isEmpty(et_line.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,"请输入基准线数值",Toast.LENGTH_LONG).show();
						return;
					}
					if(TextUtils.isEmpty(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_temperature_interval),Toast.LENGTH_SHORT).show();
						return;
					}

					if("0".equals(mEtInterval.getText().toString())){
						Toast.makeText(ConditionSelectActivity.this,getString(R.string.input_correct_interval),Toast.LENGTH_SHORT).show();
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("vehicleId", vehicleIdTv.getText()
							.toString());
					bundle.putString("vehicleName", vehicleNameTv.getText()
							.toString());
					bundle.putString("startTime", startTime1);
					bundle.putString("endTime", endTime1);
					bundle.putString("selTime", startTime1 + "~" + endTime1);
					bundle.putInt("timeId", timeId);
					bundle.putString("standardLine", et_line.getText().toString());
					bundle.putString("interval",  mEtInterval.getText().toString());
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(ConditionSelectActivity.this,
							AreaTHReportActivity.class);
					startActivity(intent);
				}
			}
		});

		// 车辆监听事件
		vehicleNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("vehicleStr", "");
				bundle.putString("vehicleType", vehicleType);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(ConditionSelectActivity.this,
						VehicleSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
			}
		});

		// 开始时间点击触发事件
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field text needs at least 16 characters or substring throws; the text
				// setStartEndTime writes is a date, a space and a time, so it qualifies. The
				// picker itself is seeded from the full field text.
				String defaultStartTime;
				if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
						defaultStartTime = startTimeEditText.getText().toString()
							.substring(0, 10) + " 00:00";

				} else {
					defaultStartTime = startTimeEditText.getText().toString()
							.substring(0, 16);
				}
				showDialog(startTimeEditText);
			}
		});

		// 结束时间点击触发事件
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Overwrites the endTime field with the field text cut to minutes, or for the
				// daily kinds to its date part plus " 00:00"; the picker works from the text
				// field, not from this value.
				if ("isNoDaily".equals(isWhat) || "isDaily".equals(isWhat)) {
						endTime = endTimeEditText.getText().toString()
							.substring(0, 10) + " 00:00";

				} else {
					endTime = endTimeEditText.getText().toString()
							.substring(0, 16);
				}
				showDialog(endTimeEditText);
			}
		});
		et_line.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The check runs once the field holds two characters or more. The value is
				// compared with MIN_MARK and MAX_MARK, so typing "81" or "-60" clears the field.
				// Text that is not an integer makes parseInt throw.
				if (s.length() > 1) {
					if ((MIN_MARK != -1) && (MAX_MARK != -1)) {
						int mark = Integer.parseInt(s.toString());
						if (mark > MAX_MARK || mark < MIN_MARK) {
							String sMustInputNumerGreater0 = String
									.valueOf(MAX_MARK);
							Toast.makeText(
									ConditionSelectActivity.this,
									"基准线数值范围在-50至80之间",
									Toast.LENGTH_LONG).show();
							et_line.setText("");
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && !s.equals("")) {
					if ((MIN_MARK != -50) && (MAX_MARK != 80)) {

						int num = 0;
						try {
							num = Integer.parseInt(s.toString());
						} catch (NumberFormatException e) {
						}

						if (num > MAX_MARK) {
							Toast.makeText(getBaseContext(), "分数不能超过80",
									Toast.LENGTH_SHORT).show();
							et_line.setText(String.valueOf(MAX_MARK));
						}

						if (num < MIN_MARK) {
							Toast.makeText(getBaseContext(), "分数不能低于-50",
									Toast.LENGTH_SHORT).show();
							et_line.setText(String.valueOf(MAX_MARK));
						}
					}
				}
			}
		});
	}

	/**
	 * The value never drops below 1: "2" becomes "1" and "1" stays. Empty text is left alone;
	 * other non-numeric text makes Integer.valueOf throw.
	 */
	public void toReduceNum(View v) {
		String num = mEtInterval.getText().toString();
		if (!StringUtils.isNull(num)) {
			int interval = Integer.valueOf(num);
			if (interval > 1) {
				interval = interval - 1;
				if (interval > 0) {
					mEtInterval.setText(String.valueOf(interval));
				}
			}
		}
	}

	/**
	 * No upper bound; empty text is left unchanged, and non-numeric text throws as in toReduceNum.
	 */
	public void toAddNum(View v) {
		String num = mEtInterval.getText().toString();
		if (!StringUtils.isNull(num)) {
			int interval = Integer.valueOf(num);
			mEtInterval.setText(String.valueOf(interval + 1));
		}
	}

	public void showDialog(final TextView textView) {
		// A new picker is made on every call and stored in dDialog for the button listeners below.
		dDialog = new DatePickerDialog(ConditionSelectActivity.this,
				3);
		String oldDateTime = textView.getText().toString();
		// Only text of exactly 19 characters, a full date and time, is parsed to seed the picker;
		// otherwise the calendar from the last confirmed pick is used, or null if there has been
		// none.
		if (!StringUtils.isNull(oldDateTime) && oldDateTime.length() == 19) {
			calendar = TimeBean.converCalendar(oldDateTime);

		}
		// show returns the picker's view, and the confirm and cancel buttons are looked up in it
		// by id.
		View view = dDialog.show(calendar, hasTime, hasTimeStr);
		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm keeps the picked calendar for later pickers and writes the picker's
				// formatted date and time into whichever field opened it.
				calendar = dDialog.getCalendar();
				textView.setText(dDialog.getDateTime());
				dDialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without extras return early, before super is called.
		if (RESULT_OK != resultCode) {
			return;
		}
		if (null == data) {
			return;
		}
		Bundle bundle = data.getExtras();
		if (null == bundle) {
			return;
		}
		
		switch (requestCode) {
			case REQUEST_CODE_SELECT_VEHICLE:
				String vid = bundle.getString("vehicleId");
				String vName = bundle.getString("vehicleName");
				vehicleNameTv.setText(vName);
				vehicleIdTv.setText(vid);
				break;
			case REQUEST_CODE_SELECT_TIME:
				// A missing timeId counts as 0 (today). For timeId 4, setStartEndTime sets no
				// selTime, so the "RegTime" text read here is what tv_selTime shows.
				timeId = data.getIntExtra("timeId",0);
				selTime = data.getStringExtra("RegTime");
				if(4 == timeId){
					lay_defineTime.setVisibility(View.VISIBLE);
				}else{
					lay_defineTime.setVisibility(View.GONE);
				}

				// Recomputes the range from the new timeId, overwriting any custom times in the
				// fields with today's full day.
				setStartEndTime();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name here must match the one given to onPageStart in onResume so that Umeng
		// pairs the two calls.
		MobclickAgent.onPageEnd("ConditionSelectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		MobclickAgent.onPageStart("ConditionSelectActivity");
		MobclickAgent.onResume(this);
	}

	//根据timeID设置startTime endTime setStartEndTime
	public void setStartEndTime() {
		// Rewrites startTime, endTime and selTime from timeId and puts them on screen. Each range
		// starts at 00:00:00 and ends at 23:59:59 and uses the first 10 characters of each time
		// string as the date.
		if(4 == timeId){
			lay_defineTime.setVisibility(View.VISIBLE);
		}else{
			lay_defineTime.setVisibility(View.GONE);
		}
		// 获取当前日期
		String currentTime = TimeBean.getCurrentDate();

		// Shifting by 0 minutes gives today's date in the format that the start computation also
		// uses.
		String currentTimeEnd = TimeBean.addMinuteRetFormat(currentTime, 0);
		int min = 0;

		if(timeId == 0){
			min = 0;

			selTime = "今天";
		}else if(timeId ==1){
			// Yesterday is -1 × 24 × 60 = -1440 minutes and the three-day range -2880 minutes,
			// both counted from today's date.
			min = -1 * 24 * 60;

			selTime = "昨天";
		}else if(timeId ==2){
			min = -2 * 24 * 60;

			selTime = "3天内";
		}else{
			min = 0;
		}
		String currentTimeStart = TimeBean.addMinuteRetFormat(currentTime, min);

		// Case 1 ends on the shifted date, so the range covers only yesterday; case 2 runs from
		// two days back to the end of today, which is three calendar days.
		if(timeId == 0) {
			startTime = currentTimeStart.substring(0, 10) + " 00:00:00";
			endTime = currentTimeEnd.substring(0,10) + " 23:59:59";
		} else if(timeId == 1){
			startTime = currentTimeStart.substring(0, 10) + " 00:00:00";
			endTime = currentTimeStart.substring(0,10) + " 23:59:59";
		} else if(4 == timeId){
			// Custom starts as today's full day from TimeBean.getCurrentTime, and selTime is left
			// as it was. Any other timeId falls to the last branch with a shift of 0, giving today
			// as well.
			startTime = TimeBean.getCurrentTime().substring(0,10) + " 00:00:00";
			endTime = TimeBean.getCurrentTime().substring(0,10) + " 23:59:59";
		} else {
			startTime = currentTimeStart.substring(0, 10) + " 00:00:00";
			endTime = currentTimeEnd.substring(0,10) + " 23:59:59";
		}
		E6Log.printd("seTime:","startTime="+startTime+"==endTime=="+endTime);
		// The fields are written last, so what the query button reads always matches the startTime
		// and endTime just computed.
		tv_selTime.setText(selTime);
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vehicleIdTv;

	@ViewInject(id = R.id.tv_vehicleName)
	private TextView vehicleNameTv;

	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;

	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;

	@ViewInject(id = R.id.et_line)
	private EditText et_line;

	@ViewInject(id = R.id.et_condition_interval)
	EditText mEtInterval;

	@ViewInject(id = R.id.ll_condition_interval)
	LinearLayout mLlInterval;

	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;
	@ViewInject(id = R.id.tv_selTime)
	private TextView tv_selTime;
}
