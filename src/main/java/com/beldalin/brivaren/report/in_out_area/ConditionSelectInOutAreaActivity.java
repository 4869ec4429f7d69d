/*
 * Collects the conditions for an area entry and exit record query and opens
 * InoutAreaRecordsActivity with them. A vehicle and an area are picked in other activities started
 * for a result, and onActivityResult writes their replies into hidden id text views and visible
 * name text views. The time range comes either from preset radio buttons, which set timeId and let
 * setStartEndTime fill the start and end fields, or from a date-time dialog opened on either
 * field. The query button validates what the fields currently show rather than the startTime and
 * endTime members, so times picked in the dialog take precedence over the preset.
 */
package com.beldalin.brivaren.report.in_out_area;

import android.app.Dialog;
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
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConditionSelectInOutAreaActivity extends MyBaseActivity {
	private final static String TAG = ConditionSelectInOutAreaActivity.class.getSimpleName();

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
	
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vehicleIdTv;
	@ViewInject(id = R.id.tv_vehicleName)
	private TextView vehicleNameTv;
	
	@ViewInject(id = R.id.tv_areaId)
	private TextView areaIdTv;
	@ViewInject(id = R.id.tv_areaName)
	private TextView areaNameTv;
	
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;
	
	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton rb_back;

	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	
	@ViewInject(id = R.id.tv_line)
	private TextView tv_line;
	
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;

	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;

	/**
	 * These request codes tell the replies apart in onActivityResult, so every
	 * startActivityForResult call must use the code whose branch reads its extras.
	 */
	private static final int REQUEST_CODE_SELECT_VEHICLE = 0;
	private static final int REQUEST_CODE_SELECT_TIME = 1;
	private static final int REQUEST_CODE_SELECT_AREA = 2;
	
	private Calendar c = null;
	private int timeEditNo = -1;
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	/**
	 * Preset selector: 0 is today, 1 yesterday, 2 three days, and 4 custom; setStartEndTime turns
	 * it into a concrete range.
	 */
	private int timeId = 0;
	private String tempHStr = "";
	private String webgisUserId = "";
	private String localVersionCode = "";

	private Dialog prodia;

	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";

	private UserMsgSharedPreference userMsg;

	private DatePickerDialog dDialog;
	/**
	 * Holds the last confirmed dialog value. It starts null and is passed to each new dialog, so a
	 * later dialog opens from the previous choice.
	 */
	private Calendar calendar;

	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleSelAjax";
	private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int keyback = KeyEvent.KEYCODE_BACK;
		if (keyback == keyCode) {
			this.onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.condition_select_in_out_area);
		
		ActivityManager.getScreenManager().pushActivity(this);

		userMsg = new UserMsgSharedPreference(this);		
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
	}

	/**
	 * 点击返回按钮
	 * 
	 * @param v
	 */
	public void toBack(View v) {
		this.onBackPressed();
	}

	public void initViews() {
		tv_title.setText("进出区域记录查询");
		// The listener must be registered before the default radio is checked just below, so that
		// checking it fills the time fields at startup.
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every case, custom included, recomputes the range, so switching presets
				// overwrites any times already picked in the dialog.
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
				}
			}
		});
		
		// 缺省选中昨天
		yestoDayRad.setChecked(true);
		
		queryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The vehicle id is filled only from the vehicle picker's reply, so an empty id
				// means no vehicle has been chosen yet.
				String vehicleId = vehicleIdTv.getText().toString();
				if ("".equals(vehicleId)) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "请选择车牌", Toast.LENGTH_LONG).show();
					return;
				}
				String stime = startTimeEditText.getText().toString();
				String etime = endTimeEditText.getText().toString();
				if (StringUtils.isNull(stime) || StringUtils.isNull(etime)) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
					return;
				}
				TimeBean.getCurrentTime();
				// A true result is treated as the start coming after the end, as the message shown
				// says.
				if(TimeBean.compareDateTime(stime, etime)) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;
				}
				
				// Ranges longer than 31 days are rejected, while exactly 31 is allowed through.
				long betweenDays = TimeBean.daysBetween(stime, etime);
				if (betweenDays > 31) {
					Toast.makeText(ConditionSelectInOutAreaActivity.this, "查询时间间隔不能超过31天", Toast.LENGTH_LONG).show();
					return;
				}
				
				// The area is optional here: an empty id and name are passed on unchanged.
				String areaId = areaIdTv.getText().toString();

				Intent intent = new Intent(ConditionSelectInOutAreaActivity.this, InoutAreaRecordsActivity.class);

				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("vehicleName", vehicleNameTv.getText().toString());
				intent.putExtra("startTime", stime);
				intent.putExtra("endTime", etime);
				intent.putExtra("id", areaId);
				intent.putExtra("name", areaNameTv.getText().toString());
				ConditionSelectInOutAreaActivity.this.startActivity(intent);
			}
		});

		vehicleNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The picker receives an empty preset vehicle string and type "0", and its reply
				// carries vehicleId and vehicleName.
				Bundle bundle = new Bundle();
				bundle.putString("vehicleStr", "");
				bundle.putString("vehicleType", "0");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(ConditionSelectInOutAreaActivity.this, VehicleSelectActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_VEHICLE);
			}
		});
		
		areaNameTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The area picker's reply is read in onActivityResult through the "id" and "name"
				// extras.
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

		// A new dialog is created on each click and stored in dDialog so that the button handlers
		// below dismiss this one. Only the field passed in as et receives the picked text.
		this.dDialog = new DatePickerDialog(this);
		View view = dDialog.show(this.calendar, this.hasTime, hasTimeStr);

		final Button btnDatetimeSure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btnDatetimeCancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		btnDatetimeSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar = dDialog.getCalendar();

				et.setText(dDialog.getDateTime());
				ConditionSelectInOutAreaActivity.this.dDialog.dismiss();
			}
		});
		btnDatetimeCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConditionSelectInOutAreaActivity.this.dDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, missing intents and intents without extras are dropped before any
		// field changes.
		if (RESULT_OK != resultCode) {
			return;
		} else if (data == null) {
			return;
		}

		Bundle bundle = data.getExtras();
		if (bundle == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_SELECT_VEHICLE:
			String vehicleId = bundle.getString("vehicleId");
			String vehicleNumber = bundle.getString("vehicleName");
			vehicleNameTv.setText(vehicleNumber);
			vehicleIdTv.setText(vehicleId);
			break;
		case REQUEST_CODE_SELECT_TIME:
			// This branch mirrors the radio path: id 4 shows the custom layout, then the range is
			// recomputed from the new timeId.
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
			// Reads straight from the intent; the bundle check above has already ensured that
			// extras exist.
			areaNameTv.setText(data.getStringExtra("name"));
			areaIdTv.setText(data.getStringExtra("id"));
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// 根据timeId设置起始与结束时间
	public void setStartEndTime() {
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}

		// 获取当前时间
		String curStime = TimeBean.getCurrentDate();

		// Adding zero minutes gives the current moment reformatted, which serves as the end date
		// for the today and three-day ranges.
		String curEtime = TimeBean.addMinuteRetFormat(curStime, 0);

		// Offset in minutes back from now. It stays 0 for the custom preset, so curStime stays on
		// today.
		int tid = 0;

		// 今天
		if (0 == timeId) {
			tid = 0;
			selTime = "今天";
		}
		// 昨天
		else if (1 == timeId) {
			tid = -24 * 60;
			selTime = "昨天";
		} else if (2 == timeId) {
			// 三天内
			tid = -24 * 60 * 2;
			selTime = "3天内";
		}

		// Example: for yesterday tid is -1440, which moves curStime back one day. For three days
		// tid is -2880, which moves it back two days, so together with today's end the range
		// covers three calendar days.
		curStime = TimeBean.addMinuteRetFormat(curStime, tid);

		// 今天
		if (0 == timeId) {
			// substring(0, 10) keeps the leading date part, relying on TimeBean to put a
			// ten-character date first, and then appends fixed start-of-day and end-of-day bounds.
			startTime = curStime.substring(0, 10) + " 00:00:00";
			endTime = curEtime.substring(0, 10) + " 23:59:59";
		} else if (1 == timeId) {
			// 昨天
			startTime = curStime.substring(0, 10) + " 00:00:00";
			endTime = curStime.substring(0, 10) + " 23:59:59";
		} else if (4 == timeId) {
			// 自定义
			startTime = TimeBean.getCurrentTime().substring(0, 10) + " 00:00:00";
			// The custom preset starts as the whole current day, which the user then narrows or
			// widens with the dialog.
			endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
		} else {
			// 三天内
			startTime = curStime.substring(0, 10) + " 00:00:00";
			endTime = curEtime.substring(0, 10) + " 23:59:59";
		}
		E6Log.printd("seTime:", "startTime=" + startTime + "==" + "endTime==" + endTime);
		// 赋值
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page-end and pause calls pair with the page-start and resume calls in onResume under
		// the same page name.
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
