/*
 * Shows tag entries as rows with the equipment id and code. There are no click handlers. setTbLst
 * replaces the list without redrawing, so the caller has to call notifyDataSetChanged.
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
import com.beldalin.brivaren.data.model.TagSelBean;

import java.util.List;

public class LableSelAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<TagSelBean> tbLst;
	
	public LableSelAdapter(Activity activity, List<TagSelBean> tbLst){
		this.activity = activity;
		this.tbLst = tbLst;
	}

	@Override
	public int getCount() {
		return tbLst.size();
	}

	@Override
	public Object getItem(int location) {
		return tbLst.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_lable_lst, null);
		}
		
		// Views are looked up again on every bind, because no holder is kept in the row's tag.
		TextView equipCodeTv = (TextView) view.findViewById(R.id.tv_tag_equipcode);
		TextView equipIdTv = (TextView) view.findViewById(R.id.tv_tag_equipid);
		
		equipIdTv.setText(tbLst.get(position).getTagEquipId());
		equipCodeTv.setText(tbLst.get(position).getTagEquipCode());
		
		return view;
	}

	public List<TagSelBean> getTbLst() {
		return tbLst;
	}

	public void setTbLst(List<TagSelBean> tbLst) {
		this.tbLst = tbLst;
	}
	
}
