/*
 * Shows the name of each ItemBean as one text row, bound by position with no view holder.
 * addNewItem and setIbLst change the data without redrawing, so the caller must call
 * notifyDataSetChanged after them.
 */
package com.beldalin.brivaren.adapter;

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

public class SpeechItemSelectAdapter extends BaseAdapter {

	private List<ItemBean> ibLst;
	private Activity mActivity;
	private LayoutInflater inflater;
	
	public SpeechItemSelectAdapter(Activity mActivity,
			List<ItemBean> ibLst) {
		super();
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is obtained only when no recycled row is available.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_speech_select_item, null);
		} 
		TextView areaNameTv = (TextView) convertView.findViewById(R.id.tv_areaname);
		areaNameTv.setText(ibLst.get(position).getName());
		
		return convertView;
	}

	/**
	 * Returns the live list, so changes made through it show up after the next
	 * notifyDataSetChanged.
	 */
	public List<ItemBean> getIbLst() {
		return ibLst;
	}

	public void setIbLst(List<ItemBean> ibLst) {
		this.ibLst = ibLst;
	}

	/**
	 * Appends in place, so the list given to the constructor must be modifiable.
	 */
	public void addNewItem(ItemBean item){
		ibLst.add(item);
	}
}
