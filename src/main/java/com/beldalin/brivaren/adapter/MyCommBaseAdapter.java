/*
 * BaseAdapter that lists BaseBean entries, one row per bean, showing only its name in the
 * activity_inout_area_select_item layout. Rows are inflated once and then reused through
 * convertView, with the name rewritten on each call. The list is held by reference; setBbLst and
 * addNewItem change it without notifying, so callers must call notifyDataSetChanged afterwards.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BaseBean;
import java.util.List;

public class MyCommBaseAdapter extends BaseAdapter {
	private List<BaseBean> bbLst;
	private Context mContext;
	private LayoutInflater inflater;

	public MyCommBaseAdapter(Context mContext,List<BaseBean> bbLst) {
		super();
		this.mContext=mContext;
		this.bbLst = bbLst;
	}



	@Override
	public int getCount() {
		return bbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return bbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mContext
					.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null root, so the layout's own root layout parameters are not
			// resolved against a parent.
			convertView = inflater.inflate(R.layout.activity_inout_area_select_item, null);
		}
		TextView nameTv=(TextView) convertView.findViewById(R.id.tv_areaname);
		nameTv.setText(bbLst.get(position).getName());
		return convertView;
	}



	public List<BaseBean> getBbLst() {
		return bbLst;
	}

	public void setBbLst(List<BaseBean> bbLst) {
		this.bbLst = bbLst;
	}

	public void addNewItem(BaseBean bb){
		bbLst.add(bb);
	}
}
