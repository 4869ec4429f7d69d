/*
 * Binds a list of YlSettingBean to a ListView and writes each row's two values with fixed unit
 * text. The caller passes the list in and there is no setter, so changes go through the list from
 * getYlLst, followed by notifyDataSetChanged.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.YlSettingBean;

import java.util.List;

/**
 * The carriage temperature settings, one row each: the set temperature in ℃ and how many
 * vehicles it applies to.
 */
public class YlSettingAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<YlSettingBean> ylLst;

	public YlSettingAdapter(Activity activity, List<YlSettingBean> ylLst) {
		this.mActivity = activity;
		this.ylLst = ylLst;
	}

	@Override
	public int getCount() {
		return ylLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ylLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given. Both text views are looked up on every bind
		// because no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_yl_setting, null);
		}
		TextView temperatureTv = (TextView) convertView.findViewById(R.id.tv_yl_temperature);
		TextView carsCntTv = (TextView) convertView.findViewById(R.id.tv_yl_cars_cnt);
		// String concatenation turns each value into text. For example, a temperature of 5 shows
		// as 5℃ and a count of 3 shows as 3辆车.
		temperatureTv.setText(ylLst.get(position).getYlTemperature() + "℃");
		carsCntTv.setText(ylLst.get(position).getYlCarsCnt() + "辆车");
		return convertView;
	}

	public List<YlSettingBean> getYlLst() {
		return ylLst;
	}
}
