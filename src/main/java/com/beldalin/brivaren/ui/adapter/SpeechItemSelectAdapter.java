/*
 * Displays ItemBean names as single text rows and lets callers append items or swap the whole
 * backing list.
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
import com.beldalin.brivaren.data.model.ItemBean;

import java.util.List;

public class SpeechItemSelectAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<ItemBean> ibLst;
	private LayoutInflater inflater;

	public SpeechItemSelectAdapter(Activity activity, List<ItemBean> ibLst) {
		mActivity = activity;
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
	public View getView(final int position, View view, ViewGroup group) {
		// Only a missing view is inflated. The name view is looked up on every bind because no
		// holder is kept.
		if (view == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_speech_select, null);
		}

		TextView tv_areaname = (TextView) view.findViewById(R.id.tv_areaname);

		tv_areaname.setText(ibLst.get(position).getName());
		return view;
	}


	/**
	 * 添加新项目到List
	 * @param item
	 */
	public void addNewItem(ItemBean item) {
		// Appends to the held list without calling notifyDataSetChanged, so the screen changes
		// only after the caller triggers a refresh.
		ibLst.add(item);
	}

	public List<ItemBean> getIbLst() {
		return ibLst;
	}

	public void setIbLst(List<ItemBean> ibLst) {
		// Replaces the list reference without a redraw, so the caller must notify the adapter
		// before the new list appears.
		this.ibLst = ibLst;
	}
}
