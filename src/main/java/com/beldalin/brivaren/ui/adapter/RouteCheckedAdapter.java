/*
 * Binds a list of route entries to checkbox rows, each labelled with the route followed by a fixed
 * suffix character. Toggling a box writes the new state into the backing bean and then reports the
 * position and bean to the callback, so the list and the callback stay in step.
 */
package com.beldalin.brivaren.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.RouteCheckedBean;
import com.beldalin.brivaren.listener.RouteCheckedCallBack;

import java.util.List;

public class RouteCheckedAdapter extends BaseAdapter {
	private Context context;
	private List<RouteCheckedBean> rcbLst;
	private RouteCheckedCallBack routeCheckedCallBack;

	public RouteCheckedAdapter(Context context, List<RouteCheckedBean> rcbLst, RouteCheckedCallBack routeCheckedCallBack) {
		super();
		this.context = context;
		this.rcbLst = rcbLst;
		this.routeCheckedCallBack = routeCheckedCallBack;
	}

	@Override
	public int getCount() {
		return rcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return rcbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: the holder built on first inflation is stored as the view tag and
		// reused on later calls.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_route_checked, null);
			holder.routeChk = (CheckBox) convertView.findViewById(R.id.chk_route);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.routeChk.setText(rcbLst.get(position).getRoute()+"路");
		// The old listener is removed before setChecked so that restoring a recycled row's state
		// does not fire the previous row's callback.
		holder.routeChk.setOnCheckedChangeListener(null);
		holder.routeChk.setChecked(rcbLst.get(position).isChecked());
		holder.routeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The bean is updated first, so the callback already sees the new checked value.
				rcbLst.get(position).setChecked(isChecked);
				routeCheckedCallBack.doChkClick(position, rcbLst.get(position));
			}
		});
		return convertView;
	}
	
	public class ViewHolder {
		CheckBox routeChk;  
	}
}
