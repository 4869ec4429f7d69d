/*
 * Shows alarm records as read-only list rows with vehicle, status, type, time span, content and
 * start and end places. An empty end time marks an alarm still in progress, shown in red. Any
 * other end time counts as ended and is shown in grey. Rows are not cached in a holder, so every
 * bind looks up its views again.
 */
package com.beldalin.brivaren.adapter;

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

public class AlarmMessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mActivity;
	/**
	 * Kept by reference, so addNewItem appends to the caller's list.
	 */
	private List<AlarmBean> alarmLst;

	public AlarmMessageAdapter(Activity activity, List<AlarmBean> alarmList) {
		this.mActivity = activity;
		this.alarmLst = alarmList;
	}

	@Override
	public int getCount() {
		return alarmLst.size();
	}

	@Override
	public Object getItem(int position) {
		return alarmLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The inflater is fetched lazily, on the first row that needs inflating.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.alarm_message_lst_item, null);
		}

		TextView carTv = (TextView) convertView.findViewById(R.id.tv_regName);
		TextView statuTv = (TextView) convertView.findViewById(R.id.tv_status);
		TextView alarmTypeTv = (TextView) convertView.findViewById(R.id.tv_alarm_type);
		TextView alarmTimeTv = (TextView) convertView.findViewById(R.id.tv_alarm_time);
		TextView alarmContentTv = (TextView) convertView.findViewById(R.id.tv_alarm_content);
		TextView startPositionTv = (TextView) convertView.findViewById(R.id.tv_alarm_start_position);
		TextView endPositionTv = (TextView) convertView.findViewById(R.id.tv_alarm_end_position);
		
		carTv.setText(alarmLst.get(position).getRegName());
		// Only an exact empty string counts as ongoing; a null end time is treated as ended.
		statuTv.setText("".equals(alarmLst.get(position).geteTime())?"报警持续中":"报警已结束");
		
		if (!("".equals(alarmLst.get(position).geteTime()))) {
			statuTv.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_888888));
		} else {
			statuTv.setTextColor(mActivity.getResources().getColor(R.color.red_text));
		}
		alarmTypeTv.setText(alarmLst.get(position).getTypeName());
		// Begin and end times are joined with ~, so an ongoing alarm's text ends with a bare ~.
		alarmTimeTv.setText(alarmLst.get(position).getbTime()+"~"+alarmLst.get(position).geteTime());
		alarmContentTv.setText(alarmLst.get(position).getContent());
		startPositionTv.setText(alarmLst.get(position).getbPlace());
		endPositionTv.setText(alarmLst.get(position).getePlace());
		
		return convertView;
	}
	
	/**
	 * Appends without notifyDataSetChanged; the caller must refresh the list.
	 */
	public void addNewItem(AlarmBean item){
		alarmLst.add(item);
	}
	
}
