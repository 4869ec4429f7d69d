/*
 * Shows selectable cars by name and id, one BussCarSelBean per row. addNewItem appends to the held
 * list, which is the caller's own list unless setBcbLst replaced it, so that list grows as well. A
 * new row appears only after the adapter is notified.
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
import com.beldalin.brivaren.data.model.BussCarSelBean;
import java.util.List;

/**
 *  商家页面添加车辆弹出窗口
 *
 */
public class BusCarSelectAdapter extends BaseAdapter {
	
	private List<BussCarSelBean> bcbLst; //列表数组
	private Activity mActivity; //上下文
	private LayoutInflater inflater; //inflate服务 

	public BusCarSelectAdapter(Activity activity, List<BussCarSelBean> bcbLst){
		this.mActivity = activity;
		this.bcbLst = bcbLst;
	}
	
	@Override
	public int getCount() {
		return bcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return bcbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			inflater = (LayoutInflater) mActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_buss_car_select_item, null);
		}
		
		TextView tvCarName = (TextView) convertView.findViewById(R.id.tv_car_name);
		TextView tvCarId = (TextView) convertView.findViewById(R.id.tv_car_id);
		
		tvCarName.setText(bcbLst.get(position).getCarName());
		// Both fields are rewritten on every bind, so a recycled row shows only the current car.
		tvCarId.setText(bcbLst.get(position).getCarId());
		
		return convertView;
	}
	
	/**
	 * 增加数据
	 */
	public void addNewItem(BussCarSelBean bean){
		// Appends at the end without checking for duplicates. A fixed-size or unmodifiable list
		// throws UnsupportedOperationException here.
		this.bcbLst.add(bean);
	}

	public List<BussCarSelBean> getBcbLst() {
		return bcbLst;
	}

	/**
	 * Replaces only the reference. Later addNewItem calls go to the new list, and the caller must
	 * notify the adapter.
	 */
	public void setBcbLst(List<BussCarSelBean> bcbLst) {
		this.bcbLst = bcbLst;
	}



}
