/*
 * Renders binding entries into list rows: a tag, a name and a trimmed bind time. A showTime flag,
 * toggled through setShowTime, hides or shows the time line on every row drawn afterwards.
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
import com.beldalin.brivaren.data.model.EquipDetailBindItemBean;
import java.util.List;

public class EquipDetailBindItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity mActivity;
	private List<EquipDetailBindItemBean> edbibLst;
	/**
	 * Read on each getView call, so a change affects only rows drawn after it, such as after
	 * notifyDataSetChanged.
	 */
	private boolean showTime = true;
	
	public EquipDetailBindItemAdapter(Activity mActivity,List<EquipDetailBindItemBean> edbibLst){
		this.edbibLst=edbibLst;
		this.mActivity=mActivity;
	}
	
	public boolean isShowTime() {
		return showTime;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	@Override
	public int getCount() {
		return edbibLst.size();
	}

	@Override
	public Object getItem(int position) {
		return edbibLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView =inflater.inflate(R.layout.activity_equip_detail_bind_item,null);
		}
		TextView tvBindTag = (TextView) convertView.findViewById(R.id.tv_bind_tag);
		TextView tvBindName = (TextView) convertView.findViewById(R.id.tv_bind_name);
		TextView tvBindTime = (TextView) convertView.findViewById(R.id.tv_bind_time);
		
		// A tag value of 2 maps to the warehouse label. Any other value, including 0, gets the
		// store label.
		tvBindTag.setText(edbibLst.get(position).getBindTag() == 2 ? "仓库" : "门店");
		tvBindName.setText(edbibLst.get(position).getBindName());
		String bindTime = edbibLst.get(position).getBindTime();
		// Drops the last three characters of the bind time, so a 19-character value shows its
		// first 16. The value must be non-null and at least three characters long, or substring
		// throws.
		tvBindTime.setText("绑定时间    " + bindTime.substring(0,bindTime.length() - 3 ));
		
		if(showTime){
			tvBindTime.setVisibility(View.VISIBLE);
		}else{
			tvBindTime.setVisibility(View.GONE);
		}
		return convertView;
	}

}
