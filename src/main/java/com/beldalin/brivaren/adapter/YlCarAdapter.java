/*
 * Binds a shared list of VehicleBean to a ListView and shows each vehicleName. The list is held by
 * reference, so addNewItem and any change made through getVbLst show up once the adapter is told
 * to redraw.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VehicleBean;

import java.util.List;

/**
 * The vehicles chosen for a carriage temperature setting, one plate name per row.
 */
public class YlCarAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<VehicleBean> vbLst;

	public YlCarAdapter(Activity activity, List<VehicleBean> vbLst) {
		this.mActivity = activity;
		this.vbLst = vbLst;
	}

	@Override
	public int getCount() {
		return vbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return vbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is given. The name view is looked up on every bind
		// because no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_yl_car, null);
		}
		TextView nameTv = (TextView) convertView.findViewById(R.id.tv_vehicle_name);
		nameTv.setText(vbLst.get(position).getVehicleName());
		return convertView;
	}

	/** Adds a vehicle at the end; call notifyDataSetChanged afterwards. */
	public void addNewItem(VehicleBean vb) {
		vbLst.add(vb);
	}

	public List<VehicleBean> getVbLst() {
		return vbLst;
	}

	/**
	 * Swaps the list without redrawing, and getCount reads the new list straight away, so call
	 * notifyDataSetChanged before the list view asks again.
	 */
	public void setVbLst(List<VehicleBean> vbLst) {
		this.vbLst = vbLst;
	}
}
