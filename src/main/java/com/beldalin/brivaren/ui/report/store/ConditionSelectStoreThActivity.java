/*
 * Collects the conditions for a store temperature and humidity report and opens
 * StoreTHDetailActivity with them as intent extras. A store dialog leads into a freezer dialog,
 * and both choices are written to the views together. Radio presets or two date pickers fill the
 * shared startTime and endTime fields, which the query handler reads. The query handler validates
 * all inputs in a fixed order and stops at the first failure with a toast. initViews must register
 * the date listener before checking the "today" preset, so that a default range exists from the
 * start.
 */
package com.beldalin.brivaren.ui.report.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.FreezerSelectDialog;
import com.beldalin.brivaren.ui.dialog.StoreSelectDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 选择查询条件
 */
@SuppressWarnings("deprecation")
public class ConditionSelectStoreThActivity extends BaseActivity {
	/**
	 * The click attribute binds toBack by its name as a string, so renaming the method means
	 * changing this annotation too.
	 */
	@ViewInject(click = "toBack", id = R.id.radio_back)
	private RadioButton rb_back;
	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;
	@ViewInject(id = R.id.queryBtn)
	private Button queryBtn;
	private final int SEL_WAREHOUSE = 0x1001;
	private final int SEL_AREA = 0x1002;
	@ViewInject(id = R.id.tv_store_name)
	private TextView storeNameTv;
	@ViewInject(id = R.id.tv_storeId)
	private TextView storeIdTv;
	@ViewInject(id = R.id.tv_freezer_ids)
	private TextView freezerIdsTv;
	@ViewInject(id = R.id.tv_freezer_cnt)
	private TextView freezerCntTv;
	@ViewInject(id = R.id.lay_freezer)
	private LinearLayout freezerLay;
	@ViewInject(id = R.id.et_condition_interval)
	private EditText minutesEt;
	@ViewInject(id = R.id.chk_h)
	private CheckBox hdChk;
	@ViewInject(id = R.id.chk_w)
	private CheckBox wdChk;

	// 日期选择
	@ViewInject(id = R.id.rgp_date_sel)
	private RadioGroup dateSelRgp;
	@ViewInject(id = R.id.rad_today)
	private RadioButton todayRad;

	/**
	 * toReduceNum and toAddNum are bound by name through these annotations, like toBack; a rename
	 * has to be mirrored here.
	 */
	@ViewInject(click = "toReduceNum", id = R.id.tv_reduce)
	private TextView reduceTv;
	@ViewInject(click = "toAddNum", id = R.id.tv_add)
	private TextView addTv;
	@ViewInject(id = R.id.startTime)
	private TextView startTimeEditText;
	@ViewInject(id = R.id.endTime)
	private TextView endTimeEditText;

	// 处理选择门店
	private BaseBean selStoreBean;
	/**
	 * Kept as a field so the freezer dialog's confirm callback can close the store dialog once
	 * both selections are applied.
	 */
	private StoreSelectDialog storeDialog;
	// 获取版本号
	private String webgisUserId = "";
	private String localVersionCode = "";
	// 控制线性布局
	@ViewInject(id = R.id.lay_line)
	private FrameLayout tLineLay;
	@ViewInject(id = R.id.lay_line_h)
	private LinearLayout hLineLay;
	@ViewInject(id = R.id.et_line)
	private EditText lineEt;
	@ViewInject(id = R.id.et_line_h)
	private EditText hlineEt;
	@ViewInject(id = R.id.tv_line)
	private TextView tv_line;

	// 手动选择日期
	@ViewInject(id = R.id.lay_defineTime)
	private LinearLayout lay_defineTime;
	@ViewInject(id = R.id.rad_third_day)
	private RadioButton thirdDayRad;
	@ViewInject(id = R.id.rad_yestoday)
	private RadioButton yestoDayRad;
	@ViewInject(id = R.id.rad_custom)
	private RadioButton customRad;

	/**
	 * Last date picked in a picker, passed back into the next picker; replaced from startTime or
	 * endTime when that value is a full 19-character timestamp.
	 */
	private Calendar calendar;

	private DatePickerDialog dDialog;
	/**
	 * startTime and endTime hold full "yyyy-MM-dd HH:mm:ss" strings, while the text views show
	 * them without the seconds.
	 */
	private String startTime = "";
	private String endTime = "";
	private String selTime = "";
	/**
	 * Only 0 (today), 1 (yesterday), 2 (three days) and 4 (custom) are ever assigned, by the radio
	 * group listener.
	 */
	private int timeId=0;
	private Dialog prodia;
	private Boolean hasTime=true;
	private String hasTimeStr="日期与时间选择";

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition_select_store_tem_hum);
		// Settings are read before initViews so both values are set before any listener can run;
		// missing keys yield an empty string.
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
		initViews();
	}

	public void initViews() {
		tv_title.setText("门店温湿度查询");

		// selStoreBean changes as soon as a store is tapped, but the name, id and freezer views
		// change only when the freezer dialog is confirmed. If that dialog is abandoned, the views
		// keep the earlier choice.
		storeNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				storeDialog = new StoreSelectDialog(ConditionSelectStoreThActivity.this, new StoreSelectDialog.OnStoreItemClick() {
					@Override
					public void onItemClick(BaseBean storeBean) {
						selStoreBean = storeBean;
						// The freezer dialog is seeded with the tags already shown, even when the
						// newly tapped store differs from the one displayed.
						final String freezerTag = freezerIdsTv.getText().toString();
						new FreezerSelectDialog(ConditionSelectStoreThActivity.this, selStoreBean.getId(), freezerTag, new FreezerSelectDialog.OnFreezerSelectCallBack() {
							@Override
							public void onSureClick(String freezTags, int freezerCnt) {
								storeNameTv.setText(selStoreBean.getName());
								storeIdTv.setText(selStoreBean.getId());
								freezerIdsTv.setText(freezTags);
								freezerCntTv.setText(String.valueOf(freezerCnt));
								freezerLay.setVisibility(View.VISIBLE);
								storeDialog.dismiss();
							}
						}).show();
					}
				});
				storeDialog.show();
			}
		});

		// Each preset maps to a timeId and then recomputes both ends of the range and their
		// labels.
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

		// This check fires the listener above, which fills startTime, endTime and both time
		// labels. Checking before registration would leave them empty, and the query would stop at
		// "请选择时间".
		todayRad.setChecked(true);

		// The checkboxes only show or hide the baseline inputs. The query still reads lineEt and
		// hlineEt whatever their visibility.
		wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					tLineLay.setVisibility(View.VISIBLE);
				} else {
					tLineLay.setVisibility(View.GONE);
				}
			}
		});
		hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					hLineLay.setVisibility(View.VISIBLE);
				} else {
					hLineLay.setVisibility(View.GONE);
				}
			}
		});

		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final String storeName = storeNameTv.getText().toString();
				final String storeId = storeIdTv.getText().toString();
				final String freezTag = freezerIdsTv.getText().toString();
				final String minutesStr = minutesEt.getText().toString();
				final boolean isHasWd = wdChk.isChecked();
				final boolean isHasHd = hdChk.isChecked();
				final String baseLine = lineEt.getText().toString();
				final String hLine = hlineEt.getText().toString();
				// Checks run in order: store and freezer, both times present, time order, a span
				// of at most 7 days, at least one measure, then the baseline ranges. The first
				// failure shows a toast and returns.
				if (StringUtils.isNull(storeId) || StringUtils.isNull(freezTag)) {
					Toast.makeText(ConditionSelectStoreThActivity.this, "请选择门店及冷柜", Toast.LENGTH_LONG).show();
					return;
				}

				if (StringUtils.isNull(startTime) || StringUtils.isNull(endTime)) {
					Toast.makeText(ConditionSelectStoreThActivity.this, "请选择时间", Toast.LENGTH_LONG).show();
					return;
				}
				TimeUtils.getCurrentTime();
				// 开始时间不能晚于结束时间
				if (TimeUtils.compareDateTime(startTime, endTime)) {
					Toast.makeText(ConditionSelectStoreThActivity.this, "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
					return;

				}

				if (TimeUtils.daysBetween(startTime, endTime) > 7) {
					Toast.makeText(ConditionSelectStoreThActivity.this, "查询时间间隔不能超过7天", Toast.LENGTH_LONG).show();
					return;
				}

				if (!isHasWd && !isHasHd) {
					Toast.makeText(ConditionSelectStoreThActivity.this, "请选择查询类型", Toast.LENGTH_LONG).show();
					return;
				}
				// A non-numeric entry becomes Integer.MIN_VALUE, so it fails the range test and
				// gets the same toast. For example, "abc" is rejected, "80" passes and "81" is
				// rejected. An empty field skips the check.
				if (!StringUtils.isNull(baseLine)) {
					//温度范围在-50-80度之间
					int baseValue;
					try {
						baseValue = Integer.valueOf(baseLine);
					} catch (NumberFormatException e) {
						baseValue = Integer.MIN_VALUE;
					}
					if (baseValue < -50 || baseValue > 80) {
						Toast.makeText(ConditionSelectStoreThActivity.this, "数值范围在-50至80之间", Toast.LENGTH_LONG).show();
						return;
					}
				}
				// Humidity uses the same parse-or-MIN_VALUE rule with the inclusive range 0 to 95,
				// so "95" passes and "-1" is rejected.
				if (!StringUtils.isNull(hLine)) {
					int hValue;
					try {
						hValue = Integer.valueOf(hLine);
					} catch (NumberFormatException e) {
						hValue = Integer.MIN_VALUE;
					}
					if (hValue < 0 || hValue > 95) {
						Toast.makeText(ConditionSelectStoreThActivity.this, "数值范围在0至95之间", Toast.LENGTH_LONG).show();
						return;
					}
				}
				// The minutes and baseline values are passed as raw strings and may be empty. The
				// two measure flags go as booleans.
				Intent intent = new Intent(ConditionSelectStoreThActivity.this, StoreTHDetailActivity.class);
				intent.putExtra("storeName", storeName);
				intent.putExtra("storeId", storeId);
				intent.putExtra("freezerIds", freezTag);
				intent.putExtra("minutes", minutesStr);
				intent.putExtra("hasWd", isHasWd);
				intent.putExtra("hasHd", isHasHd);
				intent.putExtra("baseline", baseLine);
				intent.putExtra("hline", hLine);
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				startActivity(intent);
			}
		});

		startTimeEditText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showTimeDialog(1);
			}
		});
		endTimeEditText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showTimeDialog(2);
			}
		});
	}

	/**
	 * 减少间隔时间
	 *
	 * @param view
	 */
	public void toReduceNum(View view) {
		// Empty text is left untouched. At 0 the value stays 0, so decrementing never goes below
		// zero.
		String minutesStr = minutesEt.getText().toString();
		if (!StringUtils.isNull(minutesStr)) {
			int min = Integer.valueOf(minutesStr);
			if (min > 0) {
				minutesEt.setText(String.valueOf(min - 1));
			}
		}
	}

	/**
	 * 添加间隔时间
	 *
	 * @param view
	 */
	public void toAddNum(View view) {
		// Empty text stays empty, and there is no upper limit; "5" becomes "6".
		String minuteStr = minutesEt.getText().toString();
		if (!StringUtils.isNull(minuteStr)) {
			int min = Integer.valueOf(minuteStr);
			minutesEt.setText(String.valueOf(min + 1));
		}
	}

	/**
	 * Drops the last three characters, so "yyyy-MM-dd HH:mm:ss" is shown as "yyyy-MM-dd HH:mm".
	 * The input needs at least three characters.
	 */
	private void setTimeEt(int flag, String time) {
		time = time.substring(0, time.length() - 3);
		if (flag == 1) {
			startTimeEditText.setText(time);
		} else {
			endTimeEditText.setText(time);
		}
	}

	/**
	 * flag 1 edits the start time and any other value edits the end. Each call builds a new dialog
	 * and seeds it with the current value of that end when it is 19 characters long; otherwise it
	 * reuses the last picked calendar.
	 */
	public void showTimeDialog(int flag) {
		dDialog = new DatePickerDialog(ConditionSelectStoreThActivity.this, 3);
		String time = "";
		if (flag == 1) {
			time = startTime;
		} else {
			time = endTime;
		}
		if (!StringUtils.isNull(time) && time.length() == 19) {
			calendar = TimeUtils.converCalendar(time);
		}
		// 传入时间
		View v = dDialog.show(calendar, hasTime,hasTimeStr);
		// The buttons come from the view returned by show, so the listeners can only be attached
		// after the dialog is shown.
		final Button sure = (Button) v.findViewById(R.id.btn_datetime_sure),
				cancel = (Button) v.findViewById(R.id.btn_datetime_cancel);
		sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The full picker string is stored unchanged in the field, and only the label is
				// trimmed. Manual picks replace the preset range until another preset is chosen.
				calendar = dDialog.getCalendar();
				String timeStr = dDialog.getDateTime();
				if (flag == 1) {
					startTime = timeStr;
				} else {
					endTime = timeStr;
				}
				setTimeEt(flag, timeStr);
				dDialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/**
	 * 设置报表查询时间
	 */
	public void setStartEndTime() {
		// Only the custom preset reveals the manual start and end pickers.
		if (4 == timeId) {
			lay_defineTime.setVisibility(View.VISIBLE);
		} else {
			lay_defineTime.setVisibility(View.GONE);
		}

		String currentDate = TimeUtils.getCurrentDate();
		// A zero-minute offset puts today's date into the same format as startTime1. Every branch
		// below takes the date from the first 10 characters.
		String currentFormat = TimeUtils.addMinuteRetFormat(currentDate, 0);
		int minute = 0;
		// For example, yesterday uses -1440 minutes, giving yesterday 00:00:00 to yesterday
		// 23:59:59. The three-day preset uses -2880, giving two days ago 00:00:00 to today
		// 23:59:59, which covers three calendar days. Custom starts seven days back, and today
		// starts and ends on the current date.
		if (timeId == 0) {
			minute = 0;
			selTime = "今天";
		} else if (timeId == 1) {
			minute = -1440;// 昨天：24*60=1440
			selTime = "昨天";
		} else if (timeId == 2) {
			minute = -2880; // 前两天：24*60*2=2880
			selTime = "3天内";
		} else if (timeId == 4) {
			minute = -10080;// 自定义查询：24*60*7=10080
			selTime = "自定义";
		}
		String startTime1 = TimeUtils.addMinuteRetFormat(currentDate, minute);
		if (timeId == 0) {
			startTime = startTime1.substring(0, 10) + " 00:00:00";
			endTime = currentFormat.substring(0, 10) + " 23:59:59";
		} else if (timeId == 1) {
			startTime = startTime1.substring(0, 10) + " 00:00:00";
			endTime = startTime1.substring(0, 10) + " 23:59:59";
		} else if (timeId == 4) {
			startTime = startTime1.substring(0, 10) + " 00:00:00";
			endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
		} else {
			startTime = startTime1.substring(0, 10) + " 00:00:00";
			endTime = currentFormat.substring(0, 10) + " 23:59:59";
		}
		E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
		// The labels are refreshed from the new fields so the text shown always matches what the
		// query will send.
		setTimeEt(1, startTime);
		setTimeEt(2, endTime);
	}

	/**
	 * Called through the ViewInject click binding on rb_back; it acts like the system back key.
	 */
	@SuppressLint("NewApi")
	public void toBack(View v) {
		onBackPressed();
	}
}
