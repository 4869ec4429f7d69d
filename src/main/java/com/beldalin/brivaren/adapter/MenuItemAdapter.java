/*
 * BaseAdapter for a read-only menu grid in which each cell shows a MenuItemBean's icon and title,
 * a "new" marker and a numeric badge. getView reuses convertView when one is given and sets every
 * view's content and visibility on each call, so a recycled cell never keeps another item's state.
 * The list is held by reference, and setMibLst swaps it without notifying.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MenuItemBean;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<MenuItemBean> mibLst;
	private LayoutInflater inflater;
	
	public MenuItemAdapter(Activity mActivity, List<MenuItemBean> mibLst) {
		super();
		this.mActivity = mActivity;
		this.mibLst = mibLst;
	}

	@Override
	public int getCount() {
		return mibLst.size();
	}

	@Override
	public Object getItem(int position) {
		return mibLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes whenever the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			inflater = (LayoutInflater) mActivity
					.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grid_menu_item, null);
		}
		ImageView menuIconImg=(ImageView) convertView.findViewById(R.id.img_menu_icon);
		TextView menuItemTv=(TextView) convertView.findViewById(R.id.tv_menu_item);
		TextView redNumTv=(TextView) convertView.findViewById(R.id.tv_red_num);
		
		ImageView newRedIv = (ImageView) convertView.findViewById(R.id.iv_red_new);
		newRedIv.setVisibility(mibLst.get(position).isNewShow() ? View.VISIBLE : View.GONE); 
		
		menuIconImg.setImageResource(mibLst.get(position).getIcon());
		menuItemTv.setText(mibLst.get(position).getTitle());
		// The badge shows only for counts above zero: 3 shows "3", while 0 or a negative count
		// hides it.
		if(mibLst.get(position).getRedNum()>0){
			redNumTv.setText(String.valueOf(mibLst.get(position).getRedNum()));
			redNumTv.setVisibility(View.VISIBLE);
		}else{
			redNumTv.setVisibility(View.GONE);
		}
		
		return convertView;
	}



	public List<MenuItemBean> getMibLst() {
		return mibLst;
	}



	public void setMibLst(List<MenuItemBean> mibLst) {
		this.mibLst = mibLst;
	}
	
	
}
