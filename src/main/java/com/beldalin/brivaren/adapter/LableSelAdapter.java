/*
 * Feeds a list view with one row per TagSelBean, showing the tag's equipment code and equipment id
 * in two text views; the row layout is inflated only when no recycled view is passed in.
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
import com.beldalin.brivaren.data.model.TagSelBean;
import java.util.List;

public class LableSelAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater mLayoutInflater;
	private List<TagSelBean> tbLst;

	public LableSelAdapter(Activity activity, List<TagSelBean> tbLst) {
		this.activity = activity;
		this.tbLst = tbLst;
	}
	@Override
	public int getCount() {
		return tbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tbLst.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if(view==null){
			mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mLayoutInflater.inflate(R.layout.activity_lable_lst_item, null);
		}
		// The local names are opposite to their ids: tvid holds the equipcode view and tvcode
		// holds the equipid view, and each view receives the getter matching its id.
		TextView tvid = (TextView) view.findViewById(R.id.tv_tag_equipcode);
		TextView tvcode = (TextView)view.findViewById(R.id.tv_tag_equipid);
		tvcode.setText(tbLst.get(position).getTagEquipId());
		tvid.setText(tbLst.get(position).getTagEquipCode());
		return view;
	}
	public List<TagSelBean> getTbLst() {
		return tbLst;
	}
	/**
	 * Swaps the list reference; it takes effect on the next getCount or getView call.
	 */
	public void setTbLst(List<TagSelBean> tbLst) {
		this.tbLst = tbLst;
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
}
