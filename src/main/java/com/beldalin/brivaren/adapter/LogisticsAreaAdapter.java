/*
 * Feeds a list view with one row per LogisticsAreaBean, showing the area name and, depending on
 * one adapter-wide flag, its address. The flag starts true and is applied to every row at bind
 * time, so changing it through setAddressShow affects rows only as they are rebound. Recycled rows
 * are rewritten fully, including the address visibility.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LogisticsAreaBean;
import java.util.List;

public class LogisticsAreaAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<LogisticsAreaBean> labLst ;
	/**
	 * Shared by all rows and read in getView; it is not stored per item.
	 */
	private boolean isAddressShow = true;
	public LogisticsAreaAdapter(Activity mActivity, List<LogisticsAreaBean> labLst) {
		this.mActivity = mActivity;
		this.labLst = labLst;
	}
	public boolean isAddressShow() {
		return isAddressShow;
	}
	public void setAddressShow(boolean isAddressShow) {
		this.isAddressShow = isAddressShow;
	}
	@Override
	public int getCount() {
		return labLst.size();
	}

	@Override
	public Object getItem(int position) {
		return labLst.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_logistics_area_item, null);
		}
			TextView tvname = (TextView) view.findViewById(R.id.tv_area_name);
			TextView tvaddress = (TextView) view.findViewById(R.id.tv_area_address);
			
			tvname.setText(labLst.get(position).getAreaName());
			tvaddress.setText(labLst.get(position).getAreaAddress());
			// Visibility is set in both branches so a recycled row does not keep the state it had
			// from an earlier bind.
			if(isAddressShow){
				tvaddress.setVisibility(View.VISIBLE);
			}else {
				tvaddress.setVisibility(View.GONE);
			}
		return view;
	}
	public List<LogisticsAreaBean> getLabLst() {
		return labLst;
	}
	public void setLabLst(List<LogisticsAreaBean> labLst) {
		this.labLst = labLst;
	}
	/**
	 * Appends in place to the held list; the list view shows the new row after the next
	 * notifyDataSetChanged.
	 */
	public void addNewItem(LogisticsAreaBean lablst){
		this.labLst.add(lablst);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
}
