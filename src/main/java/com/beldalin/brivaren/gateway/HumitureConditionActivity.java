/*
 * Collects the conditions for a gateway temperature and humidity report and opens
 * GateWayTHDetailActivity with them as string extras. The gateway comes back from
 * GateWaySelectActivity, and a preset range comes from the radio group or from SelectTimeActivity.
 * Either path sets timeId and calls setStartEndTime, which fills the start, end and label views.
 * Custom times come from DatePickerDialog, which shares the calendar field across calls. The query
 * button reads only the views, never the startTime and endTime fields, so whatever the views show
 * at that moment is what gets sent.
 */
package com.beldalin.brivaren.gateway;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bind_gateways.GateWaySelectActivity;
import com.beldalin.brivaren.condition.SelectTimeActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.ui.report.gateway.GateWayTHDetailActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class HumitureConditionActivity extends MyBaseActivity {
	private final static String TAG = "HumitureConditionActivity";

	/**
	 * Passed to startActivityForResult and matched again in onActivityResult to tell which screen
	 * returned.
	 */
	private static final int REQUEST_CODE_SELECT_GATEWAY = 0;
	private static final int REQUEST_CODE_SELECT_LABEL = 1;
	private static final int REQUEST_CODE_SELECT_TIME = 2;

	@ViewInject(id = R.id.tv_selTime, click = "")
	private TextView tv_selTime; // 时间选择
	@ViewInject(id = R.id.tv_gateway)
	private TextView tv_gateway; // 魔方
	@ViewInject(id = R.id.tv_gatewayId)
	private TextView tv_gatewayId; // 魔方id
	@ViewInject(id = R.id.startTime, click = "")
	private TextView startTimeEditText; // 开始时间
	@ViewInject(id = R.id.endTime, click = "")
	private TextView endTimeEditText; // 结束时间
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelRgp;
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;
	@ViewInject(id = R.id.rad_today, click = "")
	private RadioButton todayRad; // 今日
	@ViewInject(id = R.id.queryBtn, click = "")
	private Button queryBtn; // 查询
	/**
	 * Stays null until the first confirm in showDialog, and is then handed to every later dialog,
	 * so the start and end pickers share the last confirmed value.
	 */
	private Calendar calendar;
	private Calendar c = null;
	/** 设置页面标题 */
	@ViewInject(id = R.id.tv_title, click = "")
	private TextView tv_title;
	/** 返回 */
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton rb_back;
	@ViewInject(id = R.id.rad_third_day, click = "")
	private RadioButton thirdDayRad; // 近三天
	@ViewInject(id = R.id.rad_seven_day, click = "")
	private RadioButton sevenDayRad; // 近七天
	@ViewInject(id = R.id.rad_custom, click = "")
	private RadioButton customRad; // 自定义

	private int timeEditNo = -1;
	private String isWhat = "";

	@ViewInject(id = R.id.et_condition_interval)
	EditText mEtInterval;

	@ViewInject(id = R.id.ll_condition_interval)
	LinearLayout mLlInterval;

	@ViewInject(id = R.id.tv_add, click = "toAddNum")
	private TextView addTv;

	@ViewInject(id = R.id.tv_reduce, click = "toReduceNum")
	private TextView reduceTv;

	/**
	 * The back key goes through onBackPressed and returns false, so the event is reported as not
	 * consumed; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Overwritten by setStartEndTime and by the two time click handlers; the query reads the text
	 * views instead of these fields.
	 */
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";

	/**
	 * 0 is today, 1 yesterday, 2 three days, 3 seven days and 4 custom; the radio group never sets
	 * 1, so only a SelectTimeActivity result can select yesterday.
	 */
	private int timeId = 0;
	private DatePickerDialog dDialog;
	private String tempHStr = "";

	// 判断曲线范围
	private int MIN_MARK = -50;
	/**
	 * If either bound equals -1, both range checks in the et_line watcher are switched off.
	 */
	private int MAX_MARK = 80;

	private String standardLine = "";

	@ViewInject(id = R.id.et_line, click = "")
	private EditText et_line;

	@ViewInject(id = R.id.lay_line, click = "")
	private FrameLayout lay_line;

	@ViewInject(id = R.id.tv_line, click = "")
	private TextView tv_line;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private Dialog prodia;

	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";
	private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GateWayTHDetails";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.humiture_condition_select);

		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(HumitureConditionActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		tv_title.setText("魔方温湿度报表");
		// Runs while timeId is still 0, so the views show today's range before any listener
		// exists.
		setStartEndTime();
		initViews();
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * An empty field is left unchanged, and 0 stays 0, so the count cannot go below zero; for
	 * example 3 becomes 2.
	 */
	public void toReduceNum(View view) {
		String intervalNumStr = mEtInterval.getText().toString();
		if (!StringUtils.isNull(intervalNumStr)) {
			int num = Integer.valueOf(intervalNumStr);
			if (num > 0) {
				mEtInterval.setText(String.valueOf(num - 1));
			}
		}
	}

	/**
	 * Has no upper limit; an empty field stays empty instead of becoming 1.
	 */
	public void toAddNum(View view) {
		String intervalNumStr = mEtInterval.getText().toString();
		if (!StringUtils.isNull(intervalNumStr)) {
			int num = Integer.valueOf(intervalNumStr);
			mEtInterval.setText(String.valueOf(num + 1));
		}
	}

	public void initViews() {
		// Type 0 and isWhat go to SelectTimeActivity, whose timeId and RegTime extras are read
		// back under REQUEST_CODE_SELECT_TIME.
		tv_selTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(HumitureConditionActivity.this, SelectTimeActivity.class);
				in.putExtra("type", 0);
				in.putExtra("isWhat", isWhat);
				startActivityForResult(in, REQUEST_CODE_SELECT_TIME);
			}
		});

		// Each button only sets timeId and recomputes the range, so selTime takes the preset
		// label, except for custom, which keeps the previous label.
		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rad_today:
					timeId = 0;
					setStartEndTime();
					break;
				case R.id.rad_third_day:
					timeId = 2;
					setStartEndTime();
					break;
				case R.id.rad_seven_day:
					timeId = 3;
					setStartEndTime();
					break;
				case R.id.rad_custom:
					timeId = 4;
					setStartEndTime();
					break;
				}
			}
		});

		// If the button was not already checked, this fires the listener above, which sets timeId
		// to 0 and recomputes the same range as onCreate.
		todayRad.setChecked(true);

		// The checks run in order: gateway id present, interval not empty, interval not "0", start
		// not after end; the first failure shows a toast and stops.
		queryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(tv_gatewayId.getText().toString())) {
					Toast.makeText(HumitureConditionActivity.this, "请选择魔方", Toast.LENGTH_LONG).show();
				} else {
					String strStartTime = startTimeEditText.getText().toString();
					String strEndTime = endTimeEditText.getText().toString();
					String gatewayName = tv_gateway.getText().toString();
					String gatewayId = tv_gatewayId.getText().toString();

					if (null == gatewayId || "".equals(gatewayId)) {
						Toast.makeText(HumitureConditionActivity.this, "请选择魔方", Toast.LENGTH_LONG).show();
						return;
					}
					// 时间间隔不能为空
					if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
						Toast.makeText(HumitureConditionActivity.this, getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// 时间间隔不能为0
					if ("0".equals(mEtInterval.getText().toString())) {
						Toast.makeText(HumitureConditionActivity.this, getString(R.string.input_correct_interval), Toast.LENGTH_SHORT)
								.show();
						return;
					}
					String curStr = TimeBean.getCurrentTime();
					// A true result is treated as the start lying after the end.
					boolean isAfter = TimeBean.compareDateTime(strStartTime, strEndTime);
					if (isAfter) {
						Toast.makeText(HumitureConditionActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					} else {
						Intent in = new Intent(HumitureConditionActivity.this, GateWayTHDetailActivity.class);
						in.putExtra("gatewayName", gatewayName);
						in.putExtra("gatewayId", gatewayId);
						in.putExtra("startTime", strStartTime);
						in.putExtra("endTime", strEndTime);
						in.putExtra("selTime", tv_selTime.getText().toString());
						// The standard line and interval are sent as raw text, so the standard
						// line may be empty.
						in.putExtra("standardLine", et_line.getText().toString());
						in.putExtra("interval", mEtInterval.getText().toString());
						startActivity(in);

					}
				}
			}
		});

		tv_gateway.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(HumitureConditionActivity.this, GateWaySelectActivity.class);
				// The "HUMITURE_SEL" type goes to the picker; its id and name extras come back
				// under REQUEST_CODE_SELECT_GATEWAY.
				in.putExtra("type", "HUMITURE_SEL");
				startActivityForResult(in, REQUEST_CODE_SELECT_GATEWAY);
			}
		});

		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text from setStartEndTime is ten characters plus " 00:00:00", 19 in all, so
				// cutting at 16 drops only the seconds.
				startTime = startTimeEditText.getText().toString().substring(0, 16);
				showDialog(startTimeEditText);
			}

		});

		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endTime = endTimeEditText.getText().toString().substring(0, 16);
				showDialog(endTimeEditText);
			}

		});

		et_line.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only edits starting at the third character or later are checked. The value is
				// compared to MIN_MARK and MAX_MARK, so both 90 and -90 clear the field.
				if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {

					int mark = Integer.parseInt(s.toString());
					if (mark > MAX_MARK || mark < MIN_MARK) {
						String max = String.valueOf(MAX_MARK);
						Toast.makeText(HumitureConditionActivity.this, "基准线数值范围在-50至80之间", Toast.LENGTH_LONG).show();
						et_line.setText("");
						return;
					}
				} else {
					return;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// If parsing fails, inputMark stays 0, which is in range, so the text is left
				// alone.
				if (s == null || s.equals("")) {
					return;
				} else {
					if (MIN_MARK == -1 || MAX_MARK == -1) {
						return;
					}
				}
				int inputMark = 0;
				try {
					inputMark = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
				}

				// Typing 8 then 5 gives 85, which is replaced by "80"; that setText runs the
				// watcher again, and 80 passes both checks.
				if (inputMark > MAX_MARK) {
					Toast.makeText(getBaseContext(), "分数不能超过80", Toast.LENGTH_SHORT).show();
					et_line.setText(String.valueOf(MAX_MARK));
				}

				if (inputMark < MIN_MARK) {
					Toast.makeText(getBaseContext(), "分数不能低于-50", Toast.LENGTH_SHORT).show();
					et_line.setText(String.valueOf(MIN_MARK));
				}

			}
		});

	}

	private static final int TIME_DIALOG = 1;
	private static final int DATE_DIALOG = 0;

	/**
	 * A new dialog is built on each call; confirm copies the picked calendar and writes its
	 * date-time text into the view that was tapped, while cancel only dismisses.
	 */
	public void showDialog(final TextView temp) {
		dDialog = new DatePickerDialog(this);
		View dateTimeLayout = dDialog.show(calendar, hasTime, hasTimeStr);
		Button datetime_sure = (Button) dateTimeLayout.findViewById(R.id.btn_datetime_sure);
		Button datetime_cancel = (Button) dateTimeLayout.findViewById(R.id.btn_datetime_cancel);
		datetime_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				calendar = dDialog.getCalendar();

				temp.setText(dDialog.getDateTime());
				dDialog.dismiss();
			}
		});
		datetime_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});

	}

	// 结果码和请求码
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// -1 is Activity.RESULT_OK; cancelled results, and results without an intent or extras,
		// change nothing.
		if (-1 != resultCode)
			return;
		if (null == data)
			return;
		Bundle bundle = data.getExtras();
		if (null == bundle)
			return;
		switch (requestCode) {
		case REQUEST_CODE_SELECT_GATEWAY:// 魔方
			String id = bundle.getString("id");
			String name = bundle.getString("name");
			tv_gateway.setText(name);
			tv_gatewayId.setText(id);
			break;
		case REQUEST_CODE_SELECT_TIME:// 选择时间
			// A missing timeId counts as today; for custom (4), setStartEndTime sets no label, so
			// the RegTime text read here stays on tv_selTime.
			timeId = data.getIntExtra("timeId", 0);
			selTime = data.getStringExtra("RegTime");
			E6Log.printd(TAG, "timeId====" + timeId);
			if (4 == timeId) {
				lay_defineTime.setVisibility(View.VISIBLE);
			} else {
				lay_defineTime.setVisibility(View.GONE);
			}
			setStartEndTime();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Each preset steps back a number of minutes from the current date: 0 for today, -1440 for
	 * yesterday, -2880 for three days and -8640 for seven days. Today and yesterday cover one
	 * whole day. Three and seven days run from the shifted date at 00:00:00 to the current date at
	 * 23:59:59. For example, from the 10th, seven days spans the 4th to the 10th.
	 */
	public void setStartEndTime() {
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}
		String curStr = TimeBean.getCurrentDate();
		String endTemp = TimeBean.addMinuteRetFormat(curStr, 0);
		String startTemp = "";
		int min = 0;
		if (timeId == 0) {// 今日
			selTime = "今天";
		} else if (timeId == 1) {// 昨日
			min = -60 * 24;
			selTime = "昨天";
		} else if (timeId == 2) {// 近三天
			min = -60 * 24 * 2;
			selTime = "3天内";
		} else if (timeId == 3) {// 近七天
			min = -60 * 24 * 6;
			selTime = "7天内";
		}

		startTemp = TimeBean.addMinuteRetFormat(curStr, min);

		if (timeId == 0) {// 今日
			startTime = startTemp.substring(0, 10) + " 00:00:00";
			endTime = startTemp.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {// 昨日
			startTime = startTemp.substring(0, 10) + " 00:00:00";
			endTime = startTemp.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			startTime = TimeBean.getCurrentTime().substring(0, 10) + " 00:00:00";
			endTime = TimeBean.getCurrentTime().substring(0, 10) + " 23:59:59";
		} else {
			startTime = startTemp.substring(0, 10) + " 00:00:00";
			endTime = endTemp.substring(0, 10) + " 23:59:59";
		}

		E6Log.printd("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
		tv_selTime.setText(selTime);
		startTimeEditText.setText(startTime);
		endTimeEditText.setText(endTime);
	}

	/**
	 * Umeng page tracking: the TAG page ends here and starts again in onResume, so each visible
	 * period is counted once.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

}
