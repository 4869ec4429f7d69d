/*
 * Shows warehouse areas, marking each one whose bean reports checked. The check state lives in the
 * beans rather than the views: updateItemChecked changes a bean's flag, and the mark only changes
 * after the caller notifies the adapter and getView runs again. Nothing clears the other rows, so
 * several areas can be checked at once.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import java.util.List;

public class AreaSelAdapter extends BaseAdapter {
	
	private List<WarehouseChartBean> gcbLst;//区域列表数组
	private Activity activity; //上下文
	private LayoutInflater inflater; //inflate服务 
	
	public AreaSelAdapter(Activity activity, List<WarehouseChartBean> gcbLst){
		this.activity = activity;
		this.gcbLst = gcbLst;
	}

	@Override
	public int getCount() {
		return gcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return gcbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_lst_area_sel_item, null);
		}
		
		final TextView tvAreaName = (TextView) convertView.findViewById(R.id.tv_areaname);
		final ImageView imvCheck = (ImageView) convertView.findViewById(R.id.imv_check);
		
		tvAreaName.setText(gcbLst.get(position).getAreaName());
		// Both branches set visibility because a recycled view keeps the last row's state.
		// INVISIBLE still reserves the icon's space, so the row layout does not shift between
		// states.
		if(gcbLst.get(position).isChecked()){
			imvCheck.setVisibility(View.VISIBLE);
		}else{
			imvCheck.setVisibility(View.INVISIBLE);
		}
				
		return convertView;
	}
	
	/**
	 * Changes only the bean. The position must be 0 to size-1, or List.get throws
	 * IndexOutOfBoundsException.
	 */
	public void updateItemChecked(int position,boolean isChecked){
		this.gcbLst.get(position).setChecked(isChecked);
	}

	public List<WarehouseChartBean> getGcbLst() {
		return gcbLst;
	}

	public void setGcbLst(List<WarehouseChartBean> gcbLst) {
		this.gcbLst = gcbLst;
	}

}
