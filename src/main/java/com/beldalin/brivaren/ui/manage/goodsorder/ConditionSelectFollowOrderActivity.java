/*
 * Collects a time range plus optional order and zhbno numbers for a follow-order query and returns
 * them to the caller. Four radio presets (today, yesterday, three days, custom) set timeId and
 * call setStartEndTime, which writes a day-aligned start and end into the two time views. Tapping
 * either view opens a DatePickerDialog whose confirm button overwrites that view and remembers the
 * chosen calendar. The query button checks that both times are present and correctly ordered, then
 * finishes with RESULT_OK and the extras startTime, endTime, orderNo and zhbno.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConditionSelectFollowOrderActivity extends BaseActivity {
	@ViewInject(id = R.id.lay_defineTime, click = "")
	private LinearLayout lay_defineTime;

	@ViewInject(id = R.id.rad_today, click = "")
	private RadioButton todayRad;

	@ViewInject(id = R.id.rad_yestoday, click = "")
	private RadioButton yestoDayRad;

	@ViewInject(id = R.id.rad_third_day, click = "")
	private RadioButton thirdDayRad;

	@ViewInject(id = R.id.rad_custom, click = "")
	private RadioButton customRad;

	@ViewInject(id = R.id.rgp_date_sel, click = "")
	private RadioGroup dateSelRgp;

	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton rb_back;

	@ViewInject(id = R.id.tv_line, click = "")
	private TextView tv_line;

	@ViewInject(id = R.id.tv_title, click = "")
	private TextView tv_title;

	@ViewInject(id = R.id.queryBtn, click = "")
	private Button queryBtn;

	@ViewInject(id = R.id.startTime, click = "")
	private TextView startTimeEditText;

	@ViewInject(id = R.id.endTime, click = "")
	private TextView endTimeEditText;

	@ViewInject(id = R.id.et_orderno, click = "")
	private EditText orderNoEt;

	@ViewInject(id = R.id.et_zhbno, click = "")
	private EditText zhbnoEt;

	private Calendar c = null;
	private static final int DATE_DIALOG = 0;
	private static final int TIME_DIALOG = 1;
	private static final String TAG = "ConditionSelectInOutAreaActivity";
	private int timeEditNo = -1;

	private String startTime = "";
	private String endTime = "";

	// 选择的时间段  timeId：0：今天  1：昨天 2：3天内 4：自定义
	private String selTime = "";
	/**
	 * Holds 0, 1, 2 or 4, set only by the radio listener; 3 is never assigned.
	 */
	private int timeId = 0;
	private String tempHStr = "";

	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	/**
	 * hasTime and hasTimeStr are passed unchanged to DatePickerDialog.show on every open.
	 */
	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";

	/**
	 * Starts null and is passed as-is on the first open. After a confirm it holds the chosen value
	 * and is shared by the start and end pickers, so the next dialog opens at the last confirmed
	 * time.
	 */
	private Calendar calendar;
	private DatePickerDialog dDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			// The back key is routed to onBackPressed and reported as unhandled instead of going
			// to super.onKeyDown.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises the Baidu map SDK with the application context before the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_condition_select_follow_order);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
	}

	public void toBack(View v) {
		onBackPressed();
	}

	public void initViews() {
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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
		// Runs after the listener is registered, so the check-change callback fills today's range
		// as soon as the screen opens.
		todayRad.setChecked(true);

		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String start = startTimeEditText.getText().toString();
				String end = endTimeEditText.getText().toString();
				if (StringUtils.isNull(start) || StringUtils.isNull(end)) {
					Toast.makeText(ConditionSelectFollowOrderActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
				} else {
					// A true result from TimeUtils.compareDateTime blocks the query with the
					// start-after-end message.
					if (TimeUtils.compareDateTime(start, end)) {
						Toast.makeText(ConditionSelectFollowOrderActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					} else {
						// Both numbers are passed as typed and may be empty strings.
						String orderNo = orderNoEt.getText().toString();
						String zhbno = zhbnoEt.getText().toString();
						Intent intent = new Intent();
						intent.putExtra("startTime", start);
						intent.putExtra("endTime", end);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("zhbno", zhbno);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(startTimeEditText);
			}
		});
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(endTimeEditText);
			}
		});
	}

	/**
	 * Each tap builds a new dialog and overwrites dDialog. The button listeners read the field,
	 * which is always the dialog just built, and write into the captured view.
	 */
	public void showDialog(TextView et) {
		dDialog = new DatePickerDialog(this);
		View view = dDialog.show(calendar, hasTime, hasTimeStr);
		Button bt_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button bt_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar = dDialog.getCalendar();
				et.setText(dDialog.getDateTime());
				dDialog.dismiss();
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * Builds the range from the current date shifted by timeCut minutes, keeping the first ten
	 * characters as the date. Today gives today 00:00:00 to 23:59:59. Yesterday shifts by -1440
	 * minutes for both ends. "3 days" shifts by -2880 minutes, so on the 10th it gives the 8th
	 * 00:00:00 to the 10th 23:59:59. Custom shows the editing row and starts from today's range.
	 */
	public void setStartEndTime() {
		int timeCut = 0;
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}
		String currentTime = TimeUtils.getCurrentDate();
		// 系统的结束时间
		String realEndTime = TimeUtils.addMinuteRetFormat(currentTime, 0);
		if (timeId == 0) {
			selTime = "今天";
			timeCut = 0;
		} else if (timeId == 1) {
			timeCut = -24 * 60;
			selTime = "昨天";
		} else if (timeId == 2) {
			timeCut = -2880;
			selTime = "3天内";
		} else {
			timeCut = 0;
		}
		String realStartTime = TimeUtils.addMinuteRetFormat(currentTime, timeCut);
		if (timeId == 0) {
			startTime = realStartTime.substring(0, 10) + " 00:00:00";
			endTime = realEndTime.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {
			startTime = realStartTime.substring(0, 10) + " 00:00:00";
			endTime = realStartTime.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			startTime = TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00";
			endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
		} else {
			startTime = realStartTime.substring(0, 10) + " 00:00:00";
			endTime = realEndTime.substring(0, 10) + " 23:59:59";
		}
		E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
		// Any preset change overwrites times picked earlier in the dialogs.
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the one used in onResume, so the start and end of the analytics
		// page are paired.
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
