/*
 * Collects the conditions for a warehouse temperature and humidity query, checks them, and opens
 * WareHouseTHDetailActivity with them as extras. Warehouse and area picks come back through
 * onActivityResult and are kept as the text of whoseIdTv and areaIdsTv, which act as the screen's
 * state. The area picker is blocked until a warehouse code exists, and choosing a new warehouse
 * clears the area picks. The date radio group sets timeId, and setStartEndTime turns it into the
 * startTime and endTime strings shown in the time fields. In custom mode, showTimeDialog can
 * overwrite either string before the query button checks everything in a fixed order.
 */
package com.beldalin.brivaren.ui.report.warehousetemp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.warehouse.WareHouseSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class ConditionSelectWarehouseThActivity extends BaseActivity {

	private static final String TAG = "ConditionSelectWarehouseThActivity";
	/**
	 * Request codes that tell the two picker results apart in onActivityResult.
	 */
	private final int SEL_WAREHOUSE = 0x1001;
	private final int SEL_AREA = 0x1002;

	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;
	@ViewInject(id = R.id.tv_add, click = "toAddNum")
	private TextView addTv;
	@ViewInject(id = R.id.tv_reduce, click = "toReduceNum")
	private TextView reduceTv;
	@ViewInject(id = R.id.tv_warehouse_name)
	private TextView warehouseNameTv;
	/**
	 * Its text is the only record of the selected warehouse code; both the area click and the
	 * query read it.
	 */
	@ViewInject(id = R.id.tv_warehouseId)
	private TextView whoseIdTv;
	@ViewInject(id = R.id.tv_area_name)
	private TextView areaNameTv;
	/**
	 * Holds the point codes string from the area picker; it is sent back to the picker as the
	 * current selection and cleared when the warehouse changes.
	 */
	@ViewInject(id = R.id.tv_areaIds)
	private TextView areaIdsTv;
	@ViewInject(id = R.id.tv_line)
	private TextView tv_line; // 温湿度显示基线 选择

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

	@ViewInject(id = R.id.et_condition_interval)
	private EditText minutesEt;
	@ViewInject(id = R.id.chk_w)
	private CheckBox wdChk;
	@ViewInject(id = R.id.lay_line)
	private FrameLayout tLineLay;
	@ViewInject(id = R.id.et_line)
	private EditText lineEt;
	@ViewInject(id = R.id.chk_h)
	private CheckBox hdChk;
	@ViewInject(id = R.id.lay_line_h)
	private LinearLayout hLineLay;
	@ViewInject(id = R.id.et_line_h)
	private EditText hlineEt;

	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id=R.id.endTime)
	private TextView endTimeEditText;

	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton rb_back;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Full date-time strings sent to the detail screen; setStartEndTime or the date dialog sets
	 * them, and the time fields show them without their last three characters.
	 */
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	/**
	 * 0 is today, 1 yesterday, 2 three days, 4 custom; setStartEndTime branches on these values.
	 */
	private int timeId = 0;
	/**
	 * Taken from the warehouse picker result and sent as isShare; it stays 0 until a warehouse is
	 * chosen.
	 */
	private int mIsShare = 0;
	private Boolean hasTime = true;
	private String hasTimeStr = "日期与时间选择";
	private DatePickerDialog dDialog;
	/**
	 * One calendar is shared by the start and end dialogs, so a dialog opens at the last confirmed
	 * or converted value when its own time string is not 19 characters long; it is null until
	 * then.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_select_warehouse_tem_hum);
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
		initViews();
	}

	public void initViews() {
		tv_title.setText("仓库温湿度查询");
		warehouseNameTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,
						WareHouseSelectActivity.class);
				intent.putExtra("type", "-99");
				startActivityForResult(intent, SEL_WAREHOUSE);
			}
		});
		areaNameTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String warehouseId = whoseIdTv.getText().toString();
				// The area picker needs a warehouse code, so an empty one stops here with a
				// prompt.
				if (StringUtils.isNull(warehouseId)) {
					ToastUtils.show(ConditionSelectWarehouseThActivity.this, "请先选择仓库");
					return;
				}
				Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,
						AreaMutPointsSelectActivity.class);
				intent.putExtra("warehouseId", warehouseId);
				// Passes the current point codes so the picker can open with them already chosen.
				intent.putExtra("selAreaPointIds", areaIdsTv.getText().toString());
				startActivityForResult(intent, SEL_AREA);
			}
		});

		dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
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
		// The listener is attached first so that this check, when it changes the state, runs
		// setStartEndTime, which fills the default times and hides the custom row.
		todayRad.setChecked(true);

		// Only shows or hides the baseline row; hiding it leaves lineEt's text, which the query
		// reads either way.
		wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checked) {
				if (checked) {
					tLineLay.setVisibility(View.VISIBLE);
				} else {
					tLineLay.setVisibility(View.GONE);
				}
			}
		});

		hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checked) {
				if (checked) {
					hLineLay.setVisibility(View.VISIBLE);
				} else {
					hLineLay.setVisibility(View.GONE);
				}
			}
		});

		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String warehouseName = warehouseNameTv.getText().toString();
				String warehouseId = whoseIdTv.getText().toString();
				areaNameTv.getText().toString();
				String areaIds = areaIdsTv.getText().toString();
				String minutes = minutesEt.getText().toString();
				boolean hasWd = wdChk.isChecked();
				boolean hasHd = hdChk.isChecked();
				String baseline = lineEt.getText().toString();
				String hline = hlineEt.getText().toString();
				// Checks run in this order and the first one that fails shows a toast and returns,
				// so nothing is sent.
				if (StringUtils.isNull(warehouseId)) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "请选择仓库", Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtils.isNull(areaIds)) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "请选择区位监测点", Toast.LENGTH_LONG).show();
					return;
				}

				if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
					return;
				}
				TimeUtils.getCurrentTime();
				// A true result is treated as the start falling after the end.
				if (TimeUtils.compareDateTime(startTime, endTime)) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;
				}
				// The limit is only on a day count above 7, so a span of exactly 7 days passes.
				if (TimeUtils.daysBetween(startTime, endTime) > 7) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "查询时间间隔不能超过7天", Toast.LENGTH_LONG).show();
					return;
				}

				// At least one of temperature or humidity must be ticked.
				if (!hasWd && !hasHd) {
					Toast.makeText(ConditionSelectWarehouseThActivity.this, "请选择查询类型", Toast.LENGTH_LONG).show();
					return;
				}
				// An empty baseline skips the check. Otherwise it must be a whole number within -50
				// to 80, inclusive.
				if (!StringUtils.isNull(baseline)) {
					if (toInt(baseline) < -50 || toInt(baseline) > 80) {
						Toast.makeText(ConditionSelectWarehouseThActivity.this, "数值范围在-50至80之间", Toast.LENGTH_LONG).show();
						return;
					}
				}
				// An empty humidity line skips the check. Otherwise it must be a whole number within
				// 0 to 95, inclusive.
				if (!StringUtils.isNull(hline)) {
					if (toInt(hline) < 0 || toInt(hline) > 95) {
						Toast.makeText(ConditionSelectWarehouseThActivity.this, "数值范围在0至95之间", Toast.LENGTH_LONG)
								.show();
						return;
					}
				}

				// minutes is sent without checks and may be empty; the area point codes go under
				// the key "areaId".
				Intent intent = new Intent(ConditionSelectWarehouseThActivity.this,
						WareHouseTHDetailActivity.class);
				intent.putExtra("warehouseName", warehouseName);
				intent.putExtra("warehouseId", warehouseId);
				intent.putExtra("areaId", areaIds);
				intent.putExtra("minutes", minutes);
				intent.putExtra("hasWd", hasWd);
				intent.putExtra("hasHd", hasHd);
				intent.putExtra("baseline", baseline);
				intent.putExtra("hline", hline);
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				intent.putExtra("isShare", mIsShare);
				startActivity(intent);
			}
		});
		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTimeDialog(1);
			}
		});
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTimeDialog(2);
			}
		});
	}

	/**
	 * Lowers the interval by one but not below zero: "5" becomes "4" and "0" stays "0"; an empty
	 * field is left as it is.
	 */
	public void toReduceNum(View view) {
		String minutes = minutesEt.getText().toString();
		if (!StringUtils.isNull(minutes)) {
			int curNum = Integer.valueOf(minutes);
			if (curNum > 0) {
				minutesEt.setText(String.valueOf(curNum - 1));
			}
		}
	}

	/**
	 * Raises the interval by one with no upper limit: "5" becomes "6"; an empty field is left as
	 * it is.
	 */
	public void toAddNum(View view) {
		String minutes = minutesEt.getText().toString();
		if (!StringUtils.isNull(minutes)) {
			int curNum = Integer.valueOf(minutes);
			minutesEt.setText(String.valueOf(curNum + 1));
		}
	}

	private void setTimeEt(int type, String dateTime) {
		// Cuts off the last three characters, so a time part "HH:mm:ss" shows as "HH:mm"; the
		// input must be at least three characters long.
		String showTime = dateTime.substring(0, dateTime.length() - 3);
		if (type == 1) {
			startTimeEditText.setText(showTime);
		} else {
			endTimeEditText.setText(showTime);
		}
	}

	public void showTimeDialog(final int type) {
		// 日期时间选择窗口
		dDialog = new DatePickerDialog(this, 3);
		String curTime = "";
		if (type == 1) {
			curTime = startTime;
		} else {
			curTime = endTime;
		}
		if (!StringUtils.isNull(curTime)) {
			// Only a 19-character string is turned into a calendar; otherwise the shared calendar
			// keeps its earlier value.
			if (curTime.length() == 19) {
				calendar = TimeUtils.converCalendar(curTime);
			}
		}
		// show returns the dialog's view, and its confirm and cancel buttons are found in that
		// view so listeners can be bound to them.
		View view = dDialog.show(calendar, hasTime, hasTimeStr);
		Button datetime_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button datetime_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		datetime_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming updates the shared calendar, the matching time string and its field;
				// the radio selection stays the same.
				calendar = dDialog.getCalendar();
				String selTimeStr = dDialog.getDateTime();
				if (type == 1) {
					startTime = selTimeStr;
				} else {
					endTime = selTimeStr;
				}
				setTimeEt(type, selTimeStr);
				dDialog.dismiss();
			}
		});
		datetime_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * Sets the custom row's visibility and the start and end times from timeId. The offsets count
	 * back from today's date in minutes: 1440 is one day, 2880 two days, 10080 seven days. For
	 * example, timeId 1 gives yesterday 00:00:00 to yesterday 23:59:59, and timeId 2 gives two
	 * days ago 00:00:00 to today 23:59:59, which covers three calendar days.
	 */
	public void setStartEndTime() {
		// 自定义选择的时候出现选择日期栏
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}
		int minutes = 0;
		String currentDate = TimeUtils.getCurrentDate();
		// Today's date moved by zero minutes, used as the end day by the today and three-day
		// branches.
		String endTimeStr = TimeUtils.addMinuteRetFormat(currentDate, 0);

		if (timeId == 0) {
			// 今天
			minutes = 0;
			selTime = "今天";
		} else if (timeId == 1) {
			// 昨天
			minutes = -1440;
			selTime = "昨天";
		} else if (timeId == 2) {
			// 3天内
			minutes = -2880;
			selTime = "3天内";
		} else if (timeId == 4) {
			// 自定义
			minutes = -10080;
			selTime = "自定义";
		}
		String startTimeStr = TimeUtils.addMinuteRetFormat(currentDate, minutes);
		if (timeId == 0) {
			// 今天 00:00:00----今天 23:59:59
			startTime = startTimeStr.substring(0, 10) + " 00:00:00";
			endTime = endTimeStr.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {
			// 昨天 00:00:00----昨天 23:59:59
			startTime = startTimeStr.substring(0, 10) + " 00:00:00";
			// Both ends use the shifted date, so yesterday covers one whole day.
			endTime = startTimeStr.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			// 自定义 7天前 00:00:00----今天 23:59:59
			startTime = startTimeStr.substring(0, 10) + " 00:00:00";
			// The custom end day comes from the current time instead of endTimeStr, and only its
			// first 10 characters are kept.
			endTimeStr = TimeUtils.getCurrentTime();
			endTime = endTimeStr.substring(0, 10) + " 23:59:59";
		} else {
			// 其他情况 起始日 00:00:00----今天 23:59:59
			startTime = startTimeStr.substring(0, 10) + " 00:00:00";
			endTime = endTimeStr.substring(0, 10) + " 23:59:59";
		}
		E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
		setTimeEt(1, startTime);
		setTimeEt(2, endTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored; an OK result is expected to carry data.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SEL_WAREHOUSE:
				String warehouseName = data.getStringExtra("warehouseName");
				String warehouseCode = data.getStringExtra("warehouseCode");
				mIsShare = data.getIntExtra("isShare", 0);
				E6Log.d(TAG, "mIsShare " + mIsShare);
				warehouseNameTv.setText(warehouseName);
				whoseIdTv.setText(warehouseCode);
				// Clearing the area label and codes means a new warehouse never keeps point codes
				// chosen under the old one.
				areaNameTv.setText("");
				areaIdsTv.setText("");
				break;
			case SEL_AREA:
				int areaCnt = data.getIntExtra("areaCnt", 0);
				int pointCnt = data.getIntExtra("pointCnt", 0);
				String pointCodes = data.getStringExtra("areaPointIds");
				// The label shows only counts, while areaIdsTv keeps the codes that are sent.
				areaNameTv.setText("已选择" + areaCnt + "个区位,共" + pointCnt + "个监测点");
				areaIdsTv.setText(pointCodes);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void toBack(View v) {
		this.onBackPressed();
	}

	// Text that is not a whole number, such as "-" or "2.5", reads as out of range.
	private int toInt(String value) {
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}
}
