/*
 * Feeds a list view with one row per AlarmBean, showing the alarm name and either its duration
 * text or a fixed not-ended label.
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

public class LocusAlarmAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<AlarmBean> abLst ;
	
	public LocusAlarmAdapter(Activity mActivity, List<AlarmBean> abLst) {
		this.mActivity = mActivity;
		this.abLst = abLst;
	}
	@Override
	public int getCount() {
		return abLst.size();
	}

	@Override
	public Object getItem(int position) {
		return abLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_locus_alarm_item, null);
		}
		TextView tvalarmname = (TextView) convertView.findViewById(R.id.tv_alarm_name);
		TextView tvcontimes = (TextView)convertView.findViewById(R.id.tv_contimes);
		tvalarmname.setText(abLst.get(position).getAlarmName());
		// Any status containing the character 未 is treated as still running and shows the fixed
		// text 未结束 in place of the duration; any other status shows getContimes as given.
		if(abLst.get(position).getAlarmSts().contains("未")){
			tvcontimes.setText("未结束");
		}else {
			tvcontimes.setText(abLst.get(position).getContimes());
		}
		return convertView;
	}
}
