/*
 * Shows alarms along a track: the alarm name, the duration or a fixed text when the alarm has not
 * ended, and a handling status badge. The status text and background come from the handle type,
 * checked as 0, then 1, then any other value. Rows are recycled, but their views are looked up
 * again on every bind, and the adapter never changes its list.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AlarmBean;

import java.util.List;

public class LocusAlarmAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<AlarmBean> abLst;
	private LayoutInflater inflater;

	public LocusAlarmAdapter(Activity activity, List<AlarmBean> abLst) {
		this.mActivity = activity;
		this.abLst = abLst;
	}

	@Override
	public int getCount() {
		return abLst.size();
	}

	@Override
	public Object getItem(int arg0) {
		return abLst.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		View view = convertView;
		if (view == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_locus_alarm, null);
		}

		TextView alarmNameTv = (TextView) view.findViewById(R.id.tv_alarm_name);
		TextView contimesTv = (TextView) view.findViewById(R.id.tv_contimes);
		TextView statusTv = (TextView) view.findViewById(R.id.tv_item_alarm_status);

		alarmNameTv.setText(abLst.get(position).getAlarmName());
		// getAlarmSts must not be null here, because contains is called on it. When the status
		// string holds that character, a fixed text replaces the duration.
		if(abLst.get(position).getAlarmSts().contains("未")){
			contimesTv.setText("未结束");
		}else {
			contimesTv.setText(abLst.get(position).getContimes());
		}
		// Type 0 gets the red circle with the undisposed text and type 1 gets the green circle
		// with the processed text. Any other value, such as 2 or -1, gets the ignored text, also
		// on green.
		if(abLst.get(position).getHandleType() == 0){
			statusTv.setText(mActivity.getString(R.string.undisposed));
			statusTv.setBackground(mActivity.getResources().getDrawable(R.drawable.icon_circle_red));
		}else if(abLst.get(position).getHandleType() == 1){
			statusTv.setText(mActivity.getString(R.string.processed));
			statusTv.setBackground(mActivity.getResources().getDrawable(R.drawable.icon_circle_green));
		}else {
			statusTv.setText(mActivity.getString(R.string.has_been_ignored));
			statusTv.setBackground(mActivity.getResources().getDrawable(R.drawable.icon_circle_green));
		}
		return view;
	}
}
