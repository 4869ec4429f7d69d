/*
 * Shows one row per point with its name and up to two alarm sections, each visible only when its
 * count string parses to a number above zero. Both sections are hidden before being tested, so a
 * recycled row never keeps a section from an earlier point.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointAlarmTotalBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class FreezerPointAlarmTotalAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<PointAlarmTotalBean> pabLst;
	
	public FreezerPointAlarmTotalAdapter(Activity mActivity,
			List<PointAlarmTotalBean> pabLst) {
		super();
		this.mActivity = mActivity;
		this.pabLst = pabLst;
	}

	@Override
	public int getCount() {
		return this.pabLst.size();
	}

	@Override
	public Object getItem(int position) {
		return this.pabLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_store_point_alarm,
					null);
		}
		TextView tvPointName = (TextView) convertView.findViewById(R.id.tv_point_name);
		LinearLayout layAlarmT = (LinearLayout) convertView.findViewById(R.id.lay_alarm_t);
		TextView tvAlarmCnt = (TextView) convertView.findViewById(R.id.tv_alarm_cnt);
		TextView tvAlarmTime = (TextView) convertView.findViewById(R.id.tv_alarm_time);
		LinearLayout layAlarmH = (LinearLayout) convertView.findViewById(R.id.lay_alarm_h);
		TextView tvAlarmHcnt = (TextView) convertView.findViewById(R.id.tv_alarm_hcnt);
		TextView tvAlarmHtime = (TextView) convertView.findViewById(R.id.tv_alarm_htime);
		
		tvPointName.setText(this.pabLst.get(position).getPointName());
		
		String alarmCnt = this.pabLst.get(position).getAlarmCnt();
		String halarmCnt = this.pabLst.get(position).getHalarmCnt();
		
		layAlarmT.setVisibility(View.GONE);
		layAlarmH.setVisibility(View.GONE);
		
		
		// The null check runs first so Integer.valueOf never sees a null or empty string; a count
		// of "0" or a negative one keeps the section hidden, while "3" shows it with the text "3".
		// Any other non-numeric text throws NumberFormatException.
		if(!StringUtils.isNull(alarmCnt) && Integer.valueOf(alarmCnt) > 0){
			layAlarmT.setVisibility(View.VISIBLE);
			tvAlarmCnt.setText(alarmCnt);
			tvAlarmTime.setText(this.pabLst.get(position).getGetAlarmTime());
		}
		
		// Tested independently of the first section, so a row can show both, one or neither.
		if(!StringUtils.isNull(halarmCnt) && Integer.valueOf(halarmCnt) > 0){
			layAlarmH.setVisibility(View.VISIBLE);
			tvAlarmHcnt.setText(halarmCnt);
			tvAlarmHtime.setText(this.pabLst.get(position).getGethAlarmTime());
		}
		return convertView;
	}

	/**
	 * Returns the live list; changes to it appear after notifyDataSetChanged.
	 */
	public List<PointAlarmTotalBean> getPabLst() {
		return pabLst;
	}

	/**
	 * Replaces the list reference without refreshing the view.
	 */
	public void setPabLst(List<PointAlarmTotalBean> pabLst) {
		this.pabLst = pabLst;
	}
}
