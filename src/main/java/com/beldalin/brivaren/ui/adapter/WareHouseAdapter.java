/*
 * Lists warehouses, with each item_warehouse_select_lst row showing the name and code of the
 * WareHouseBean at that position. A null convertView makes a new row through the Activity's
 * LayoutInflater. Otherwise the old row is reused, and its two TextViews are looked up again and
 * refilled.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WareHouseBean;

import java.util.List;

public class WareHouseAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<WareHouseBean> whbLst;
	private LayoutInflater inflater;

	public WareHouseAdapter(Activity mActivity, List<WareHouseBean> whbLst) {
		this.mActivity = mActivity;
		this.whbLst = whbLst;
	}

	@Override
	public int getCount() {
		return this.whbLst.size();
	}

	@Override
	public Object getItem(int index) {
		return this.whbLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			this.inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = this.inflater.inflate(R.layout.item_warehouse_select_lst, null);
		}

		TextView tvName = (TextView) view.findViewById(R.id.tv_warehouse_name);
		TextView tvCode = (TextView) view.findViewById(R.id.tv_warehouse_code);

		tvCode.setText(this.whbLst.get(index).getWarehouseCode());
		tvName.setText(this.whbLst.get(index).getWarehouseName());

		return view;
	}

	public List<WareHouseBean> getWhbLst() {
		return whbLst;
	}

	public void setWhbLst(List<WareHouseBean> whbLst) {
		this.whbLst = whbLst;
	}
	/**
	 * Adds to the list shared with the caller. The widget shows the new entry only after a refresh
	 * such as notifyDataSetChanged.
	 */
	public void addNewItem(WareHouseBean entity) {
		this.whbLst.add(entity);
	}
}
