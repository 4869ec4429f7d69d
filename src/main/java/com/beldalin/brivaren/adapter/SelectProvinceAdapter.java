/*
 * Renders province names from ProvinceSelBean items, and each item's checked flag picks the
 * colours: checked rows get the bg_color background with blue text, the others white with grey
 * text.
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
import com.beldalin.brivaren.data.model.ProvinceSelBean;
import java.util.List;

public class SelectProvinceAdapter extends BaseAdapter {

	private Activity activity;
	private List<ProvinceSelBean> prbLst;
	/**
	 * Assigned on first inflation, not by the constructor.
	 */
	private LayoutInflater inflater;

	public SelectProvinceAdapter(Activity activity, List<ProvinceSelBean> prbLst) {
		super();
		this.activity = activity;
		this.prbLst = prbLst;
	}

	@Override
	public int getCount() {
		return prbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return prbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched only when a new row must be inflated; recycled rows skip this.
		if (convertView == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.select_province_stn_item, null);
		} 
		TextView nameTv = (TextView) convertView.findViewById(R.id.tv_prv_name);
		
		nameTv.setText(prbLst.get(position).getPrvName());
		// Both branches set the background and the text colour, so a recycled row never keeps the
		// highlight of the row it showed before.
		if (prbLst.get(position).isChecked()) {
			nameTv.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
			nameTv.setTextColor(activity.getResources().getColor(R.color.tx_blue_3097ef));
		} else {
			nameTv.setBackgroundColor(activity.getResources().getColor(R.color.white));
			nameTv.setTextColor(activity.getResources().getColor(R.color.tx_grey_888888));
		}
		return convertView;
	}

}
