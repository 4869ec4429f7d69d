/*
 * Lists per-route temperature figures. Each row shows a route label and the average, maximum and
 * minimum values from one AvgeBean. A layout is inflated only when no recycled view is offered.
 * The four TextViews are looked up again on every bind and always overwritten, so recycled rows
 * carry nothing over.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AvgeBean;
import java.util.List;

public class AvgeTAdapter extends BaseAdapter {
	
	/**
	 * Held by reference with no setter, so only the caller's own reference can change the rows.
	 */
	private List<AvgeBean> avgLst;
	private Activity mActivity;
	private LayoutInflater inflater;
	
	public AvgeTAdapter(Activity activity,List<AvgeBean> avgLst){
		this.mActivity = activity;
		this.avgLst = avgLst;
	}
	
	
	@Override
	public int getCount() {
		return avgLst.size();
	}

	@Override
	public Object getItem(int position) {
		return avgLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_t_avge_item, null);
		}
		
		TextView tvRoute = (TextView) convertView.findViewById(R.id.tv_route);
		TextView tvAvgeT = (TextView) convertView.findViewById(R.id.tv_avge_t);
		TextView tvMaxT = (TextView) convertView.findViewById(R.id.tv_max_t);
		TextView tvMinT = (TextView) convertView.findViewById(R.id.tv_min_t);
		
		// The route gets "路" appended. For example, route 3 shows as "3路".
		tvRoute.setText(avgLst.get(position).getRoute()+"路");
		tvAvgeT.setText(avgLst.get(position).getAvgeT());
		tvMaxT.setText(avgLst.get(position).getMaxT());
		tvMinT.setText(avgLst.get(position).getMinT());
		
		return convertView;
	}
	
	

}
