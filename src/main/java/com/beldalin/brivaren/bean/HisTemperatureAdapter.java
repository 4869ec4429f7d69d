/*
 * Feeds a list of HisTemperatureBean to an AdapterView. The count and items come straight from the
 * list, and each row shows the route plus the average, maximum and minimum temperature.
 */
package com.beldalin.brivaren.bean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;

public class HisTemperatureAdapter extends BaseAdapter{
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<HisTemperatureBean> htbLst;
	
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to it show up when rows
	 * are next requested; a null list makes getCount throw a NullPointerException.
	 */
	public HisTemperatureAdapter(Activity mActivity,List<HisTemperatureBean> htbLst){
		this.mActivity=mActivity;
		this.htbLst=htbLst;
	}

	@Override
	public int getCount() {
		return htbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return htbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row only when no recycled view is passed in; a reused row keeps its
		// layout, and only its four texts are rewritten.
		if (convertView==null) {
			inflater=(LayoutInflater)mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.activity_his_temp_item, null);	
		}
		TextView  tvRoute =(TextView)convertView.findViewById(R.id.tv_route);
		TextView  tvAvgeT =(TextView)convertView.findViewById(R.id.tv_avge_t);
		TextView  tvMaxT =(TextView)convertView.findViewById(R.id.tv_max_t);
		TextView  tvMinT =(TextView)convertView.findViewById(R.id.tv_min_t);
        // Appends fixed suffixes to the raw strings, so route "1" shows as "1路:" and a null
        // average shows as "null℃".
        tvRoute.setText(htbLst.get(position).getRoute()+"路:");
        tvAvgeT.setText(htbLst.get(position).getAvgeTemp()+"℃");
        tvMaxT.setText(htbLst.get(position).getMaxTemp()+"℃");
        tvMinT.setText(htbLst.get(position).getMinTemp()+"℃");
		return convertView;
	}

}
