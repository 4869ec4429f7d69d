/*
 * Lets the user edit a list of one to five daily time slots and returns it to the caller; each
 * slot has a start and end time in HH:mm, or in HH:mm:ss when the hasSecond extra is true. A
 * caller opens it with start(), passing any existing slots as the timelist extra under request
 * code SEL_TIME. onCreate reads the extras before building views, so initViews sees the incoming
 * list and hasSecond. Row clicks from the adapter open a wheel picker dialog for the start or end
 * time, or delete the row, and the add icon hands the adapter a new full-day slot. Saving sends
 * the adapter's list back in timelist with RESULT_OK, but only once every slot has both times.
 */
package com.beldalin.brivaren.overtemperature.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.SetTimeSlotAdapter;
import com.beldalin.brivaren.data.model.SetTimeSlotBean;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SetTimeSlotActivity extends MyBaseActivity {

	@ViewInject(id = R.id.settimeslot_titleLayout)
	RelativeLayout titlelayout;
	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button commonbackBtn;
	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(id = R.id.settimeslot_xlistview)
	MyListView listView;
	@ViewInject(click = "onClick", id = R.id.settimeslot_addIv)
	ImageView addIv;
	@ViewInject(click = "onClick", id = R.id.tv_delete)
	TextView saveTv;

	/**
	 * Holds the slots from the timelist extra, or a single default slot. After the add icon is
	 * used it holds only the newly made slot, so rows are read through adapter.getList() instead.
	 */
	private List<SetTimeSlotBean> list;
	private SetTimeSlotAdapter adapter;
	/**
	 * Shared by both picker dialogs: each row click resets it to now or to the stored time, and a
	 * confirmed pick overwrites it with the dialog's calendar.
	 */
	private Calendar calendar;

	/**
	 * Request code used by both start overloads, which callers match in onActivityResult.
	 */
	public static final int SEL_TIME = 1;
	private boolean hasSecond = false;// 是否显示秒

	/**
	 * 使用方法：
	 * (1)onActivityResult()回调中接收返回的list，然后处理界面显示（onActivityResult和startActivitForResult传SEL_TIME表示选择时间）
	 * (2)跳转参数带list，可以将已设置好的时间列表引入当前页（显示全部已设置好的时间）
	 * */
	public static void start(Activity context, List<SetTimeSlotBean> list) {
		Intent intent = new Intent(context, SetTimeSlotActivity.class);
		intent.putExtra("timelist", (Serializable) list);
		context.startActivityForResult(intent, SEL_TIME);
	}

	/**
	 * Same as the overload above, plus the hasSecond extra. The first overload leaves that extra
	 * out, so initGetIntent falls back to false and times use hours and minutes only.
	 */
	public static void start(Activity context, List<SetTimeSlotBean> list,
			boolean hasSecond) {
		Intent intent = new Intent(context, SetTimeSlotActivity.class);
		intent.putExtra("timelist", (Serializable) list);
		intent.putExtra("hasSecond", hasSecond);
		context.startActivityForResult(intent, SEL_TIME);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settimeslot);
		// Must run before initViews, which reads list and hasSecond to decide the default slot and
		// the time format.
		initGetIntent();
		initViews();
	}

	private void initGetIntent() {
		if (getIntent() != null) {
			if (getIntent().hasExtra("timelist")) {
				// Unchecked cast of the serialized extra; a null or empty list here is replaced by
				// a default slot in initViews.
				list = (List<SetTimeSlotBean>) getIntent().getSerializableExtra(
						"timelist");
				if (list != null && list.size() > 0) {
					Log.d("devtag_list", ""+list.toString());
				}
			}
			hasSecond = getIntent().getBooleanExtra("hasSecond", false);
		}
	}

	private void initViews() {
		titleTv.setText(R.string.tv_setcallpoice_time);
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titlelayout.setBackgroundResource(R.color.white);
		commonbackBtn.setVisibility(View.VISIBLE);
		Drawable drawableLeft = getResources().getDrawable(
				R.drawable.ic_back_top);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first or the back icon would have no size.
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());
		commonbackBtn.setCompoundDrawables(drawableLeft, null, null, null);
		saveTv.setVisibility(View.VISIBLE);
		saveTv.setText(R.string.save);
		saveTv.setTextSize(15f);
		// With no incoming slots the screen starts with one full-day slot, for example 00:00 to
		// 23:59, or 00:00:00 to 23:59:59 with seconds.
		if (list == null || list.size() == 0) {
			list = new ArrayList<SetTimeSlotBean>();
			if (!hasSecond) {
				list.add(new SetTimeSlotBean("00:00", "23:59", getResources()
						.getString(R.string.tip_timeinfo_one)));
			} else {
				list.add(new SetTimeSlotBean("00:00:00", "23:59:59",
						getResources().getString(R.string.tip_timeinfo_one)));
			}
		}
		adapter = new SetTimeSlotAdapter(this, list);
		adapter.setOnItemViewClickListener(new SetTimeSlotAdapter.onItemViewClickListener() {
			@Override
			public void onItemViewClick(int viewId, final int position) {
				switch (viewId) {
				case R.id.item_settimeslot_startTimeTv:
					Log.d("devtag_positon", ""+position);
					calendar = Calendar.getInstance();
					// 1：时分选择，4：时分秒选择
					int type = 1;
					// Only in seconds mode is the picker preset from the row. A stored value of
					// exactly 8 characters, such as 08:30:00, is joined to today's date and
					// parsed; any other value, and every minutes-only row, starts the picker at
					// the current time.
					if (hasSecond) {
						type = 4;
						String startDateStr = adapter.getList().get(position)
								.getStartDate();
						if (!StringUtils.isNull(startDateStr)
								&& startDateStr.length() == 8) {
							calendar = TimeBean.converCalendar(TimeBean
									.getCurrentDate2() + " " + startDateStr);
						}
					}
					final DatePickerDialog startDateDialog = new DatePickerDialog(
							SetTimeSlotActivity.this, type);
					// show returns the dialog's view, whose confirm and cancel buttons get this
					// row's listeners below.
					View view = startDateDialog.show(calendar, true,
							getResources().getString(R.string.time_select));
					Button startDateSureBtn = (Button) view
							.findViewById(R.id.btn_datetime_sure);
					Button startDateCancelBtn = (Button) view
							.findViewById(R.id.btn_datetime_cancel);
					startDateSureBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							calendar = startDateDialog.getCalendar();
							String startDate = startDateDialog.getHourMin();
							if (hasSecond) {
								startDate = startDateDialog.getHourMinSec();
							}
							// The value is compared with the end time before it is written to the
							// bean. When start equals end, the toast shows, the dialog stays open and
							// the bean and list are not changed.
							if (startDate
									.equals(adapter.getList().get(position)
											.getEndDate())) {
								ToastUtils
										.show(SetTimeSlotActivity.this,
												getResources()
														.getString(
																R.string.tip_starttime_endtime_not_equals));
							} else {
								adapter.getList().get(position)
										.setStartDate(startDate);
								adapter.notifyDataSetChanged();
								startDateDialog.dismiss();
							}
						}
					});
					startDateCancelBtn
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startDateDialog.dismiss();
								}
							});
					break;
				case R.id.item_settimeslot_endTimeTv:
					calendar = Calendar.getInstance();
					int type2 = 1;
					// Same presetting rule as the start picker, applied to the stored end time.
					if (hasSecond) {
						type2 = 4;
						String endDateStr = adapter.getList().get(position)
								.getEndDate();
						if (!StringUtils.isNull(endDateStr)
								&& endDateStr.length() == 8) {
							calendar = TimeBean.converCalendar(TimeBean
									.getCurrentDate2() + " " + endDateStr);
						}
					}
					final DatePickerDialog endDateDialog = new DatePickerDialog(
							SetTimeSlotActivity.this, type2);
					View view2 = endDateDialog.show(calendar, true,
							getResources().getString(R.string.time_select));
					Button endDateSureBtn = (Button) view2
							.findViewById(R.id.btn_datetime_sure);
					Button endDateCancelBtn = (Button) view2
							.findViewById(R.id.btn_datetime_cancel);
					endDateSureBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							calendar = endDateDialog.getCalendar();
							String endDate = endDateDialog.getHourMin();
							if (hasSecond) {
								endDate = endDateDialog.getHourMinSec();
							}
							// This follows the same order as the start handler. The end time is
							// compared with the start time first, then stored.
							if (adapter.getList().get(position).getStartDate()
									.equals(endDate)) {
								ToastUtils
										.show(SetTimeSlotActivity.this,
												getResources()
														.getString(
																R.string.tip_starttime_endtime_not_equals));
							} else {
								adapter.getList().get(position).setEndDate(endDate);
								adapter.notifyDataSetChanged();
								endDateDialog.dismiss();
							}
						}
					});
					endDateCancelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							endDateDialog.dismiss();
						}
					});
					break;
				case R.id.item_settimeslot_deleteIv:
					// Deletion is refused while only one slot is left, so the list never becomes
					// empty. Afterwards the add icon reappears once fewer than five remain.
					if (adapter != null && adapter.getList().size() > 1) {
						adapter.getList().remove(position);
						adapter.notifyDataSetChanged();
						addIv.setVisibility(adapter.getList().size() < 5 ? View.VISIBLE
								: View.GONE);
					}
					break;
				default:
					break;
				}
			}
		});
		listView.setAdapter(adapter);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settimeslot_addIv:
			if (adapter != null) {
				// Reassigns the field to a fresh one-element list holding only the new slot for
				// the adapter.
				list = new ArrayList<SetTimeSlotBean>();
				String tip = "";
				// The hint text depends on how many slots exist before adding: with 2 slots the
				// new one gets tip_timeinfo_three, and any count outside 1 to 4 leaves the hint
				// empty.
				switch (adapter.getList().size()) {
				case 1:
					tip = getResources().getString(R.string.tip_timeinfo_two);
					break;
				case 2:
					tip = getResources().getString(R.string.tip_timeinfo_three);
					break;
				case 3:
					tip = getResources().getString(R.string.tip_timeinfo_four);
					break;
				case 4:
					tip = getResources().getString(R.string.tip_timeinfo_five);
					break;
				default:
					break;
				}
				if (!hasSecond) {
					list.add(new SetTimeSlotBean("00:00", "23:59", tip));
				} else {
					list.add(new SetTimeSlotBean("00:00:00", "23:59:59", tip));
				}
				adapter.setMoreList(list);
				// Hidden once the adapter holds five slots, which caps additions at five.
				addIv.setVisibility(adapter.getList().size() >= 5 ? View.GONE
						: View.VISIBLE);
			}
			break;
		case R.id.tv_delete:
			// Despite the name, true means some slot has an empty start or end time, which blocks
			// saving.
			boolean isSave = false;
			for (int i = 0; i < adapter.getList().size(); i++) {
				if (TextUtils.isEmpty(adapter.getList().get(i).getStartDate())
						|| TextUtils.isEmpty(adapter.getList().get(i)
								.getEndDate())) {
					isSave = true;
				}
			}
			if (isSave) {
				ToastUtils.show(this,
						getResources().getString(R.string.tip_timeinfo_not_null));
			} else {
				Intent intent = new Intent();
				// The caller receives the adapter's current list under the same timelist key used
				// to pass slots in.
				intent.putExtra("timelist", (Serializable) adapter.getList());
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.btn_common_back:
			// Finishing without setResult gives the caller RESULT_CANCELED, so edits are
			// discarded.
			finish();
			break;
		default:
			break;
		}
	}
}
