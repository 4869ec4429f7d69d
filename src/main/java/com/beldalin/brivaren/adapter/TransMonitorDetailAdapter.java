/*
 * Renders each item of a list as one numbered stop row, filling store name, address, arrive and
 * leave times with remark texts and temperatures, and two alarm lists shown as red lines of text.
 * getView reads everything from the list held by reference and sets every field on each call,
 * because recycled rows still carry the previous item's state. The pass type chooses which time
 * getters are shown and whether the labels, number circle and connector pieces are gray or
 * colored. Non-empty alarm lists override those colors. The first row hides the top piece and the
 * last row hides the bottom piece.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TransMonitorDetailItemBean;
import java.util.List;

public class TransMonitorDetailAdapter extends BaseAdapter {

	private Activity mActivity;
	/**
	 * Held by reference, not copied. getCount, getItem and getView all read it directly, so list
	 * changes are only seen once the list view asks again.
	 */
	private List<TransMonitorDetailItemBean> tdbLst;
	/**
	 * Only assigned inside getView, and only when a new row has to be inflated.
	 */
	private LayoutInflater inflater;
	
	public TransMonitorDetailAdapter(Activity activity, List<TransMonitorDetailItemBean> lst) {
		mActivity = activity;
		tdbLst = lst;
	}

	@Override
	public int getCount() {
		return tdbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tdbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow the order of the list rather than the
		// items.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View rowView = v;
		// A recycled row is reused as it is. With no holder, every child view is looked up again
		// on each call.
		if (rowView == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the parent's layout_* attributes on the layout root
			// are not applied.
			rowView = inflater.inflate(R.layout.activity_trans_monitor_detail_item, null);
		}
		LinearLayout layToNextAlarm = (LinearLayout) rowView.findViewById(R.id.lay_to_next_alarm);
		LinearLayout layTonextAlarmPanel = (LinearLayout) rowView.findViewById(R.id.lay_tonext_alarm_panel);
		TextView tv_index_top = (TextView) rowView.findViewById(R.id.tv_index_top);
		TextView tv_index_num = (TextView) rowView.findViewById(R.id.tv_index_num);
		TextView tv_index_bottom = (TextView) rowView.findViewById(R.id.tv_index_bottom);
		TextView tv_storeName = (TextView) rowView.findViewById(R.id.tv_storeName);
		TextView tv_address = (TextView) rowView.findViewById(R.id.tv_address);
		LinearLayout layAlarmPanel = (LinearLayout) rowView.findViewById(R.id.lay_alarm_panel);
		TextView tvArriveTime = (TextView) rowView.findViewById(R.id.tv_arrive_time);
		TextView tvArriveTime_rk = (TextView) rowView.findViewById(R.id.tv_arrive_time_rk);
		TextView tvArriveTemperature = (TextView) rowView.findViewById(R.id.tv_arrive_temperature);
		TextView tvLeaveTime = (TextView) rowView.findViewById(R.id.tv_leave_time);
		TextView tvLeaveTime_rk = (TextView) rowView.findViewById(R.id.tv_leave_time_rk);
		TextView tvLeaveTemperature = (TextView) rowView.findViewById(R.id.tv_leave_temperature);
		TextView tvLableDD = (TextView) rowView.findViewById(R.id.tv_lable_dd);
		TextView tvLableLK = (TextView) rowView.findViewById(R.id.tv_lable_lk);

		// INVISIBLE rather than GONE keeps the element's space, so the row layout does not shift
		// on the first row.
		if (position == 0) {
			tv_index_top.setVisibility(View.INVISIBLE);
		} else {
			tv_index_top.setVisibility(View.VISIBLE);
		}
		
		// Position is zero-based and the shown number is one-based, e.g. position 0 shows "1".
		tv_index_num.setText(String.valueOf(position + 1));
		// In a one-item list, position 0 is also the last, so both the top and the bottom pieces
		// are hidden.
		if (position == getCount() - 1) {
			tv_index_bottom.setVisibility(View.INVISIBLE);
		} else {
			tv_index_bottom.setVisibility(View.VISIBLE);
		}
		
		tv_storeName.setText(tdbLst.get(position).getStoreName());
		tv_address.setText(tdbLst.get(position).getAddress());
		tvArriveTemperature.setText(tdbLst.get(position).getArriveTemperature());
		tvLeaveTemperature.setText(tdbLst.get(position).getLeaveTemperatue());
		
		// "1" shows the expected arrive and leave times with no remarks and gray labels. "2" shows
		// the actual arrival with its remark and the expected leave time. Any other value, null
		// included, shows both actual times with remarks.
		String passType = tdbLst.get(position).getPassType();
		if("1".equals(passType)) {
			tvArriveTime.setText(tdbLst.get(position).getExpArriveTime());
			tvArriveTime_rk.setText("");
			tvLeaveTime.setText(tdbLst.get(position).getExpLeaveTime());
			tvLeaveTime_rk.setText("");
			tvLableDD.setBackgroundResource(R.drawable.shape_circle_gray);
			tvLableLK.setBackgroundResource(R.drawable.shape_circle_gray);
		}else if("2".equals(passType)) {
			tvArriveTime.setText(tdbLst.get(position).getArriveTime());
			tvArriveTime_rk.setText(tdbLst.get(position).getArriveTimeRk());
			tvLeaveTime.setText(tdbLst.get(position).getExpLeaveTime());
			tvLeaveTime_rk.setText("");
			tvLableDD.setBackgroundResource(R.drawable.shape_circle_green);
			tvLableLK.setBackgroundResource(R.drawable.shape_circle_blue);
		} else {
			tvArriveTime.setText(tdbLst.get(position).getArriveTime());
			tvArriveTime_rk.setText(tdbLst.get(position).getArriveTimeRk());
			tvLeaveTime.setText(tdbLst.get(position).getLeaveTime());
			tvLeaveTime_rk.setText(tdbLst.get(position).getLeaveTimeRk());
			tvLableDD.setBackgroundResource(R.drawable.shape_circle_green);
			tvLableLK.setBackgroundResource(R.drawable.shape_circle_blue);
		}
		
		// The color is chosen from the status alone, whatever the pass type. In the "1" branch the
		// remark text is already empty, so the color has no visible effect there.
		if("2".equals(tdbLst.get(position).getArriveStatus())) {
			tvArriveTime_rk.setTextColor(mActivity.getResources().getColor(R.color.red_text));
		} else {
			tvArriveTime_rk.setTextColor(mActivity.getResources().getColor(R.color.green));
		}
		
		// As with the arrival, status "2" is red and any other value, null included, is green.
		if("2".equals(tdbLst.get(position).getLeaveStatus())) {
			tvLeaveTime_rk.setTextColor(mActivity.getResources().getColor(R.color.red_text));
		} else {
			tvLeaveTime_rk.setTextColor(mActivity.getResources().getColor(R.color.green));
		}
		
		//赋值到下一节点告警
		List<String> toNextAlarmLst = tdbLst.get(position).getToNextAlarmLst();
		// The getter's list must not be null, because size() is called on it. An empty list hides
		// the section.
		if (toNextAlarmLst.size() > 0) {
			layToNextAlarm.setVisibility(View.VISIBLE);
			// Cleared before adding because a recycled row still holds the previous item's
			// TextViews. Without this, lines would pile up across rows.
			layTonextAlarmPanel.removeAllViews();
			for(int j = 0; j < toNextAlarmLst.size(); j++) {
				TextView view = new TextView(mActivity);
				view.setText(toNextAlarmLst.get(j));
				view.setTextColor(mActivity.getResources().getColor(R.color.red_text));
				// Padding is in pixels: 10 px above each line and none on the other sides.
				view.setPadding(0, 10, 0, 0);
				layTonextAlarmPanel.addView(view);
			}
			// With next-stop alarms the bottom piece is always green. Without them it is gray for
			// pass type "1" and green otherwise.
			tv_index_bottom.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
		} else {
			layToNextAlarm.setVisibility(View.GONE);
			// Cleared even while hidden, so a later bind of this recycled row starts empty.
			layTonextAlarmPanel.removeAllViews();
			if("1".equals(passType)) {
				tv_index_bottom.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_circle));
			} else {
				tv_index_bottom.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
			}
		}
		
		//赋值告警
		List<String> alarmLst = tdbLst.get(position).getAlarmLst();
		// Any alarm turns the number circle red and the top piece green, whatever the pass type.
		if(alarmLst.size() > 0) {
			layAlarmPanel.setVisibility(View.VISIBLE);
			layAlarmPanel.removeAllViews();
			for(int j = 0; j < alarmLst.size(); j++) {
				TextView view = new TextView(mActivity);
				view.setText(alarmLst.get(j));
				view.setTextColor(mActivity.getResources().getColor(R.color.red_text));
				view.setPadding(0, 10, 0, 0);
				layAlarmPanel.addView(view);
			}
			tv_index_num.setBackgroundResource(R.drawable.shape_circle_red);
			tv_index_top.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
		} else {
			layAlarmPanel.setVisibility(View.GONE);
			layAlarmPanel.removeAllViews();
			// With no alarms, pass type "1" styles the number and top piece gray, and every other
			// type styles them green.
			if("1".equals(passType)) {
				tv_index_num.setBackgroundResource(R.drawable.shape_circle_gray);
				tv_index_top.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_circle));
			} else {
				tv_index_num.setBackgroundResource(R.drawable.shape_circle_green);
				tv_index_top.setBackgroundColor(mActivity.getResources().getColor(R.color.green_circle));
			}
		}
		return rowView;
	}
	
}
