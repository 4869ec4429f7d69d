/*
 * Binds each ColdAnalysDtBean to a timeline row: connector lines around a sequence number, a times
 * text, and open and close sections whose addresses get an area prefix. Rows are numbered in
 * reverse. An item with no close time shows only its open section, with fixed text in place of the
 * open time. The list can be replaced or extended through the accessors, and the view shows the
 * change after notifyDataSetChanged.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ColdAnalysDtBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class ColdAnalysDtAdapter extends BaseAdapter{
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<ColdAnalysDtBean> cdtLst;
	
	public ColdAnalysDtAdapter(Activity mActivity,List<ColdAnalysDtBean>cdtLst){
		this.mActivity=mActivity;
		this.cdtLst=cdtLst;
	}

	@Override
	public int getCount() {
		return cdtLst.size();
	}

	@Override
	public Object getItem(int i) {
		return cdtLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.activity_cold_analys_detail_item, null);
		}
		TextView tvLineTop=(TextView)view.findViewById(R.id.tv_line_top);
		TextView tvSn=(TextView)view.findViewById(R.id.tv_sn);
		TextView tvLineBottom=(TextView)view.findViewById(R.id.tv_line_bottom);
		TextView tvTimes=(TextView)view.findViewById(R.id.tv_times);
		LinearLayout layColdOpen=(LinearLayout)view.findViewById(R.id.lay_cold_open);
		TextView tvOpenTime=(TextView)view.findViewById(R.id.tv_open_time);
		TextView tvOpenAddress=(TextView)view.findViewById(R.id.tv_open_address);
		LinearLayout layColdClose=(LinearLayout)view.findViewById(R.id.lay_cold_close);
		TextView tvCloseTime=(TextView)view.findViewById(R.id.tv_close_time);
		TextView tvCloseAddress=(TextView)view.findViewById(R.id.tv_close_address);
		
		// The first row hides its top connector and the last row hides its bottom one. With a
		// single item, both connectors are hidden.
		if(i==0){
			tvLineTop.setVisibility(View.INVISIBLE);
			tvLineBottom.setVisibility(getCount()>1?View.VISIBLE:View.INVISIBLE);
		}else if(i==getCount()-1){
			tvLineTop.setVisibility(View.VISIBLE);
			tvLineBottom.setVisibility(View.INVISIBLE);
		}else{
			tvLineTop.setVisibility(View.VISIBLE);
			tvLineBottom.setVisibility(View.VISIBLE);
		}
		// Numbers count down from the top: with 3 items, positions 0, 1 and 2 show 3, 2 and 1.
		tvSn.setText(String.valueOf(getCount()-i));
		tvTimes.setText(cdtLst.get(i).getTimes());
		
		String closeTime=cdtLst.get(i).getCloseTime();
		String openTime="1";
		String area=cdtLst.get(i).getArea();
		String openAddress=cdtLst.get(i).getOpenAddress();
		// A non-empty area is wrapped in brackets and placed before the address, so area A1 with
		// address X gives 【A1】X. The close address is built the same way.
		if(!StringUtils.isNull(area)){
			openAddress="【"+area+"】"+openAddress;
		}
		String closeArea=cdtLst.get(i).getCloseArea();
		String closeAddress=cdtLst.get(i).getCloseAddress();
		if(!StringUtils.isNull(closeArea)){
			closeAddress="【"+closeArea+"】"+closeAddress;
		}
		// An empty close time means the period is ongoing. The close section is hidden and the
		// open-time slot gets a fixed text instead of a time.
		if(StringUtils.isNull(closeTime)){
			layColdClose.setVisibility(View.GONE);
			tvOpenTime.setText("持续开启中...");
			tvOpenAddress.setText(openAddress);
		}else{
			layColdClose.setVisibility(View.VISIBLE);
			openTime=cdtLst.get(i).getOpenTime();
			tvOpenTime.setText(openTime);
			tvOpenAddress.setText(openAddress);
			tvCloseTime.setText(closeTime);
			tvCloseAddress.setText(closeAddress);
		}
		
		return view;
	}

	public List<ColdAnalysDtBean> getCdtLst() {
		return cdtLst;
	}

	/**
	 * Replaces the list reference; getCount and getView read the new list on the next layout pass.
	 */
	public void setCdtLst(List<ColdAnalysDtBean> cdtLst) {
		this.cdtLst = cdtLst;
	}
	
	/**
	 * Appends to the current list, the same object that was passed in or set.
	 */
	public void addNewItem(ColdAnalysDtBean item){
		cdtLst.add(item);
	}

	

}
