/*
 * Collects the conditions for an area entry/exit record query (a vehicle, an area and a start/end
 * time range) and opens InoutAreaRecordsActivity with them as extras. Vehicle and area are chosen
 * in separate activities started for a result, and onActivityResult copies their answers into text
 * views. The date radio group sets timeId, and setStartEndTime turns it into a whole-day range
 * written into the start and end fields. Those fields can be edited through a date-time dialog.
 * The query button validates the fields before launching.
 */
package com.beldalin.brivaren.ui.report.outarea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConditionSelectInOutAreaActivity extends BaseActivity {
	private static final String TAG = "ConditionSelectInOutAreaActivity";
	/**
	 * Last date-time confirmed in a dialog. It is null until the first confirm and seeds every
	 * later dialog, whether it opens for the start or the end field.
	 */
	private Calendar calendar;
	private DatePickerDialog dDialog;
	private Calendar c = null;
	private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
	private static final int REQUEST_CODE_SELECT_TIME = 1;
	private static final int REQUEST_CODE_SELECT_AREA = 2;
	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	/**
	 * Preset range code set by the radio group: 0 today, 1 yesterday, 2 three days, 4 custom.
	 */
	private int timeEditNo = -1;
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	private int timeId = 0;
	private String tempHStr = "";
	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * Passed to the date dialog together with hasTimeStr, so the picker offers a time as well as a
	 * date.
	 */
	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";

	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton rb_back;
	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;

	@ViewInject(id = R.id.tv_vehicleName)
	private TextView vehicleNameTv;
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vehicleIdTv;
	@ViewInject(id = R.id.tv_areaName)
	private TextView areaNameTv;
	@ViewInject(id = R.id.tv_areaId)
	private TextView areaIdTv;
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
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;
	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;
	@ViewInject(id = R.id.tv_line)
	private TextView tv_line;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed and returns false instead of the default key
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized with the application context before the layout is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.condition_select_in_out_area);
		// Both settings fall back to an empty string when they are absent.
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
		initViews();
	}

	public void toBack(View v) {
		onBackPressed();
	}

	public void initViews() {
		tv_title.setText("进出区域记录查询");
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				switch (arg1) {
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
				}
			}
		});
		// The listener is registered first, so this check fires it with the yesterday id and the
		// start and end fields are filled as soon as the screen opens.
		yestoDayRad.setChecked(true);
		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String vehiclePlate = vehicleIdTv.getText().toString();
				// Checks run in a fixed order: plate, then both times, then order, then span. The
				// first failure shows a toast and stops. The area id is not checked and is sent as
				// shown, even when empty.
				if ("".equals(vehiclePlate)) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
					return;
				}
				String beginTime = startTimeEditText.getText().toString();
				String stopTime = endTimeEditText.getText().toString();
				if (StringUtils.isNull(beginTime) || StringUtils.isNull(stopTime)) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
					return;
				} else {
					String sysTime = TimeUtils.getCurrentTime();
					// A true result blocks the query, with a toast saying the start must not be
					// after the end.
					Boolean beginAfterStop = TimeUtils.compareDateTime(beginTime, stopTime);
					String areaId = areaIdTv.getText().toString();
					if (beginAfterStop) {
						Toast.makeText(ConditionSelectInOutAreaActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG)
								.show();
						return;
					}
					double days = TimeUtils.daysBetween(beginTime, stopTime);
					// Only a span strictly above 31 is rejected, so a result of exactly 31.0 still
					// passes.
					if (days > 31) {
						Toast.makeText(ConditionSelectInOutAreaActivity.this, "查询时间间隔不能超过31天", Toast.LENGTH_LONG)
								.show();
						return;
					}

					Intent intent = new Intent(ConditionSelectInOutAreaActivity.this, InoutAreaRecordsActivity.class);
					intent.putExtra("vehicleId", vehiclePlate);
					intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
					intent.putExtra("startTime", beginTime);
					intent.putExtra("endTime", stopTime);
					intent.putExtra("id", areaId);
					intent.putExtra("name", areaNameTv.getText().toString());
					ConditionSelectInOutAreaActivity.this.startActivity(intent);
				}
			}
		});
		vehicleNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selector is opened with an empty vehicle string and vehicle type "0". Its
				// answer comes back under REQUEST_CODE_SELECT_VEHICLE.
				String macAddress = "";
				Bundle param = new Bundle();
				param.putString("vehicleStr", macAddress);
				param.putString("vehicleType", "0");
				Intent intent = new Intent();
				intent.putExtras(param);
				intent.setClass(ConditionSelectInOutAreaActivity.this, VehicleSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
			}
		});
		areaNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConditionSelectInOutAreaActivity.this, InoutAreaSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_AREA);
			}
		});
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(startTimeEditText);
			}
		});
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(endTimeEditText);
			}
		});
	}

	public void showDialog(final TextView et) {
		// A new dialog is built on each tap, but dDialog is a field, so the button listeners
		// always act on the latest dialog.
		dDialog = new DatePickerDialog(this);
		View dialogView = dDialog.show(calendar, hasTime, hasTimeStr);
		Button btn_sure = (Button) dialogView.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmed calendar is stored so the next dialog opens at this value.
				calendar = dDialog.getCalendar();
				et.setText(dDialog.getDateTime());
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
		// Cancelled results, or results without an Intent or extras, are ignored, and the views
		// keep their earlier values.
		if (Activity.RESULT_OK != resultCode) {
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
			String vehicleidStr = bundle.getString("vehicleId");
			String vehicleNameStr = bundle.getString("vehicleName");
			vehicleNameTv.setText(vehicleNameStr);
			vehicleIdTv.setText(vehicleidStr);

			break;
		case REQUEST_CODE_SELECT_TIME:
			// timeId falls back to 0 (today) when the extra is missing. setStartEndTime then
			// rebuilds both fields from it.
			timeId = data.getIntExtra("timeId", 0);
			selTime = data.getStringExtra("RegTime");
			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			} else {
				lay_defineTime.setVisibility(View.GONE);
			}
			setStartEndTime();
			break;
		case REQUEST_CODE_SELECT_AREA:
			areaNameTv.setText(data.getStringExtra("name"));
			areaIdTv.setText(data.getStringExtra("id"));
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets the visibility of the custom-time layout, then writes the range for timeId into the
	 * start and end fields, overwriting any edits made in the dialogs.
	 */
	public void setStartEndTime() {
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}
		int startDays = 0;
		String nowDate = TimeUtils.getCurrentDate();
		int endDays = 0;
		// An offset of 0 minutes, so the end date is the current date run through the same
		// formatter.
		String prepositionDateTimeE = TimeUtils.addMinuteRetFormat(nowDate, endDays);

		if (timeId == 0) {
			selTime = "今天";
			startDays = 0;
		} else if (timeId == 1) {
			selTime = "昨天";
			// Offsets are given in minutes: 24*60 = 1440 goes back one day, and 2880 in the next
			// branch goes back two.
			startDays = -(24 * 60);
		} else if (timeId == 2) {
			selTime = "3天内";
			startDays = -(24 * 60 * 2);
		} else {
			startDays = 0;
		}

		String prepositionDateTimeS = TimeUtils.addMinuteRetFormat(nowDate, startDays);
		if (timeId == 0) {
			// Only the first ten characters of the formatted value, the date part, are kept, and a
			// fixed time of day is added.
			startTime = prepositionDateTimeS.substring(0, 10) + " 00:00:00";
			endTime = prepositionDateTimeE.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {
			// For yesterday both ends use the shifted date, which gives a range from 00:00:00 to
			// 23:59:59 of that one day.
			startTime = prepositionDateTimeS.substring(0, 10) + " 00:00:00";
			endTime = prepositionDateTimeS.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			// Custom mode resets both fields to today's full day, using the current time rather
			// than the current date. The user then changes them through the dialogs.
			nowDate = TimeUtils.getCurrentTime();
			startTime = nowDate.substring(0, 10) + " 00:00:00";
			endTime = nowDate.substring(0, 10) + " 23:59:59";
		} else {
			// Reached for timeId 2 and for any other id. With 2 the start is two days back and the
			// end is today, so the range covers three calendar days. Any other id gets offset 0,
			// which is today only.
			startTime = prepositionDateTimeS.substring(0, 10) + " 00:00:00";
			endTime = prepositionDateTimeE.substring(0, 10) + " 23:59:59";
		}
		E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking is paired: the page ends before the session pauses here, and
		// onResume starts it again under the same page name.
		MobclickAgent.onPageEnd("ConditionSelectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ConditionSelectActivity");
		MobclickAgent.onResume(this);
	}

}
