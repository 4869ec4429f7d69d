/*
 * BaseAdapter listing OpenDoorBean entries with the door type, open time and duration of each, all
 * drawn in one shared text color. The color is stored as a resource id and resolved through
 * getResources().getColor on each getView call. As a result setTx_color only affects rows as they
 * are next bound, and rows already visible need notifyDataSetChanged. Rows are reused through
 * convertView.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class OpenDoorAdapter extends BaseAdapter {
	private List<OpenDoorBean> odbLst;

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Holds a color resource id, not a color value; it defaults to the grey resource.
	 */
	private int tx_color=R.color.tx_grey_999999;

	public OpenDoorAdapter(Activity activity,List<OpenDoorBean> odbLst) {
		super();
		this.activity = activity;
		this.odbLst = odbLst;
	}
	
	public void setTx_color(int tx_color) {
		this.tx_color = tx_color;
	}




	@Override
	public int getCount() {
		return odbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return odbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_open_door_item, null);
		}
		TextView doorTypeTv=(TextView) convertView.findViewById(R.id.tv_door_type);
		TextView openTimeTv=(TextView) convertView.findViewById(R.id.tv_open_time);
		TextView continueTimeTv=(TextView) convertView.findViewById(R.id.tv_continu_time);
		
		doorTypeTv.setText(odbLst.get(position).getDoorType());
		openTimeTv.setText(odbLst.get(position).getOpenTime());

		String continueTime=odbLst.get(position).getContinueTime();
		continueTimeTv.setText(StringUtils.isNull(continueTime) ? continueTime : "持续"+continueTime);
		
		// All three texts are recolored on every bind so that recycled rows pick up the current
		// tx_color.
		doorTypeTv.setTextColor(activity.getResources().getColor(tx_color));
		openTimeTv.setTextColor(activity.getResources().getColor(tx_color));
		continueTimeTv.setTextColor(activity.getResources().getColor(tx_color));
		
		return convertView;
	}

}
