/*
 * BaseAdapter that lists NavGuideAddressBean entries, each row showing the bean's name and address
 * in two text views. getView inflates activity_nav_guide_address_select_item only when no
 * convertView is supplied and rewrites both texts on every call, so reused rows show the current
 * entry. The list is held by reference, and setGabLst replaces it without notifying the view.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.NavGuideAddressBean;
import java.util.List;

public class NavGuideAdddressAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<NavGuideAddressBean> gabLst;
	private LayoutInflater inflater;
	
	public NavGuideAdddressAdapter(Activity mActivity, List<NavGuideAddressBean> gabLst) {
		super();
		this.mActivity = mActivity;
		this.gabLst = gabLst;
	}

	@Override
	public int getCount() {
		return gabLst.size();
	}

	@Override
	public Object getItem(int position) {
		return gabLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so they shift when entries are added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity
					.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_nav_guide_address_select_item, null);
		}
		TextView nameTv=(TextView) convertView.findViewById(R.id.tv_name);
		TextView addressTv=(TextView) convertView.findViewById(R.id.tv_address);
		
		nameTv.setText(gabLst.get(position).getName());
		addressTv.setText(gabLst.get(position).getAddress());
		
		return convertView;
	}



	public List<NavGuideAddressBean> getGabLst() {
		return gabLst;
	}



	public void setGabLst(List<NavGuideAddressBean> gabLst) {
		this.gabLst = gabLst;
	}
	
	
}
