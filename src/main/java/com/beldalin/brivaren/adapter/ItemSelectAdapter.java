/*
 * Feeds a list view with one text row per ItemBean, showing its name; rows are inflated only when
 * no recycled view is given, and the name is rewritten on every bind.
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
import com.beldalin.brivaren.data.model.ItemBean;
import java.util.List;

public class ItemSelectAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<ItemBean> ibLst ;
	
	public ItemSelectAdapter(Activity mActivity, List<ItemBean> ibLst) {
		this.mActivity = mActivity;
		this.ibLst = ibLst;
	}
	@Override
	public int getCount() {
		return ibLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ibLst.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_inout_area_select_item, null);
		}
		TextView tvname = (TextView) view.findViewById(R.id.tv_areaname);
		tvname.setText(ibLst.get(position).getName());
		return view;
	}

	public List<ItemBean> getIbLst() {
		return ibLst;
	}

	public void setIbLst(List<ItemBean> ibLst) {
		this.ibLst = ibLst;
	}
	/**
	 * Appends in place to the list the adapter holds; getCount sees the new item at once, but the
	 * list view redraws only when notified.
	 */
	public void addNewItem(ItemBean data){
		ibLst.add(data);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
}
