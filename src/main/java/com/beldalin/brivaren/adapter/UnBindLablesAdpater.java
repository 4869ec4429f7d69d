/*
 * Backs a two-level expandable list. Each group is a GateWayBean row with two texts, a count and a
 * checkbox, and its children are the strings at the same index in childArr, numbered from one. A
 * group's checked state lives in the bean: the checkbox writes it, and every bind restores the box
 * from it, so recycled views show the right state. The arrow on the count text follows the group's
 * expanded state. Holders cache the view lookups for both row kinds.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.GateWayBean;

import java.util.List;

public class UnBindLablesAdpater extends BaseExpandableListAdapter{

	private Activity activity;
    private List<GateWayBean> groupArr;
    /**
     * Indexed in step with groupArr: childArr.get(i) holds group i's children. It needs at least
     * as many entries as there are groups, or getChildrenCount throws.
     */
    private List<List<String>> childArr;
    
    private LayoutInflater mLayoutInflater;
    
	public UnBindLablesAdpater(Activity activity, List<GateWayBean> groupArr,
			List<List<String>> childArr) {
		this.activity = activity;
		this.groupArr = groupArr;
		this.childArr = childArr;
		// Created once here and reused by both view methods.
		mLayoutInflater=LayoutInflater.from(activity);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childArr.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if(convertView == null){
			holder=new ChildViewHolder();
			convertView=mLayoutInflater.inflate(R.layout.activity_warehouse_bind_gateway_child, null);
			
			holder.lableTagTv = (TextView) convertView.findViewById(R.id.tv_lable_tag);
			holder.lableNameTv = (TextView) convertView.findViewById(R.id.tv_lable_name);
			convertView.setTag(holder);
		}else{
			holder=(ChildViewHolder)convertView.getTag();
		}
		
		// Child numbers are one-based within their group, e.g. the first child shows "1".
		holder.lableTagTv.setText(String.valueOf(childPosition+1));
		holder.lableNameTv.setText(getChild(groupPosition, childPosition).toString());
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArr.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArr.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArr.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
	   GroupViewHolder holder;
	   View view;
	   if(convertView == null){
		   holder=new GroupViewHolder();
		   view=mLayoutInflater.inflate(R.layout.activity_warehouse_dobind_gateway_group, null);
		   
		   holder.gatewayCodeTv = (TextView) view.findViewById(R.id.tv_gateway_code);
		   holder.gatewayNameTv = (TextView) view.findViewById(R.id.tv_gateway_name);
		   holder.lablesCntTv = (TextView) view.findViewById(R.id.tv_lables_cnt);
		   holder.gatewayChk = (CheckBox) view.findViewById(R.id.chk_gateway);
		   view.setTag(holder);
	   }else{
		   holder=(GroupViewHolder)convertView.getTag();
		   view=convertView;
	   }
	   
	   holder.gatewayCodeTv.setText(groupArr.get(groupPosition).getGatewayId());
	   holder.gatewayNameTv.setText(groupArr.get(groupPosition).getGatewayNo());
	   holder.lablesCntTv.setText(groupArr.get(groupPosition).getLablesCnt());
	   
	   // Non-focusable so the group row itself still gets the click that expands or collapses it,
	   // while the box stays tappable.
	   holder.gatewayChk.setFocusable(false);
	   holder.gatewayChk.setClickable(true);
	   // The new listener must be attached before setChecked below. Otherwise the listener left
	   // from the group last bound to this recycled view would fire and write this box's state
	   // into that other group's bean.
	   holder.gatewayChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				groupArr.get(groupPosition).setChecked(true);
			} else {
				groupArr.get(groupPosition).setChecked(false);
		        
			}
			
		}
	});
	   
	   // Collapsed groups show the up arrow and expanded groups show the down arrow.
	   if(!isExpanded){
		   holder.lablesCntTv.setCompoundDrawables(null, null, getAicon(R.drawable.ic_arrow_up),null);
	   }else{
		   holder.lablesCntTv.setCompoundDrawables(null, null, getAicon(R.drawable.ic_arrow_down),null);
	   }
	   
	   // Calling setChecked also fires the listener just set, which writes the same value back to
	   // this bean.
	   if(groupArr.get(groupPosition).isChecked()) {
		   holder.gatewayChk.setChecked(true);
	   } else {
		   holder.gatewayChk.setChecked(false);
	   }
	   
	   return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable across list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are display only and cannot be selected.
		return false;
	}
	
	class  GroupViewHolder{
		TextView  gatewayCodeTv;
		TextView  gatewayNameTv;
		TextView  lablesCntTv;
		CheckBox  gatewayChk;
	}
	
	class ChildViewHolder{
		TextView  lableTagTv;
		TextView  lableNameTv;
	}
	
    /**
     * setBounds gives the drawable its intrinsic minimum size. setCompoundDrawables uses the
     * bounds as they are, so without this step the arrow would not be sized.
     */
    private Drawable getAicon(int recId){	
	   Drawable drawable = activity.getResources().getDrawable(recId);
	   drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
	   
       return drawable;
	}

	public List<GateWayBean> getGroupArr() {
		return groupArr;
	}

	public List<List<String>> getChildArr() {
		return childArr;
	}

	/**
	 * Neither setter calls notifyDataSetChanged, so the caller must call it after replacing a
	 * list.
	 */
	public void setChildArr(List<List<String>> childArr) {
		this.childArr = childArr;
	}

	public void setGroupArr(List<GateWayBean> groupArr) {
		this.groupArr = groupArr;
	}

}
