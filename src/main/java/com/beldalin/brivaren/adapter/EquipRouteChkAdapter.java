/*
 * Lists routes with a checkbox each for a list nested under the parent at parentPosition. Every
 * check change is reported to AdapterRouteChkCallBack with both the parent index and the row
 * index. This class never writes a route's checked flag; it reads isChecked to draw the box and to
 * decide what a row tap requests. getSelLst collects the checked routes that are not in use.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipRouteBean;
import java.util.ArrayList;
import java.util.List;

public class EquipRouteChkAdapter extends BaseAdapter{
	private Context mContext;
	private List<EquipRouteBean> routeLst;	
	private LayoutInflater inflater;
	private AdapterRouteChkCallBack routeChkCallBack;
	/**
	 * Index of the parent entry, passed back unchanged on every callback so the receiver knows
	 * which nested list the row belongs to.
	 */
	private int parentPosition;
	
	public EquipRouteChkAdapter(Context mContext,List<EquipRouteBean> routeLst,int parentPosition,AdapterRouteChkCallBack routeChkCallBack){
		this.mContext=mContext;
		this.routeLst=routeLst;
		this.parentPosition=parentPosition;
		this.routeChkCallBack=routeChkCallBack;
	}
	
	@Override
	public int getCount() {
		return routeLst.size();
	}

	@Override
	public Object getItem(int position) {
		return routeLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			convertView = inflater.inflate(R.layout.dialog_commen_chk_item,null);			
		}
	
		LinearLayout layItem=(LinearLayout) convertView.findViewById(R.id.lay_item);
		final CheckBox chkSel=(CheckBox) convertView.findViewById(R.id.chk_sel);		
		TextView tvName=(TextView) convertView.findViewById(R.id.tv_name);
		
		tvName.setText(routeLst.get(position).getRouteName());
		
		//已被使用的线路不可选择
		if(routeLst.get(position).isHasUsed()){
			// A route marked used disables both the box and the row tap. The else branch
			// re-enables views recycled from a used route.
			chkSel.setEnabled(false);
			layItem.setEnabled(false);
		}else{
			chkSel.setEnabled(true);
			layItem.setEnabled(true);
		}
		
		// The listener is removed before the checked state is restored, so setChecked does not
		// report a change to the callback. This also stops a recycled view's old listener, bound
		// to another position, from firing.
		chkSel.setOnCheckedChangeListener(null);
		chkSel.setChecked(routeLst.get(position).isChecked());
		chkSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				routeChkCallBack.onItemChkClicked(parentPosition,position, isChecked);
			}
		});
		
		layItem.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The row tap requests the opposite of the bean's flag, not the box's state, so a
				// checked route requests false.
				if(routeLst.get(position).isChecked()){
					routeChkCallBack.onItemChkClicked(parentPosition,position, false);
				}else{
					routeChkCallBack.onItemChkClicked(parentPosition,position, true);
				}
				
			}
		});
		
		return convertView;
	}

	public List<EquipRouteBean> getBbLst() {
		return routeLst;
	}

	public void setBbLst(List<EquipRouteBean> bbLst) {
		this.routeLst = bbLst;
	}
	
	public List<EquipRouteBean> getSelLst(){
		// A route that is both used and checked is left out. For routes that are used and checked,
		// checked, and unchecked, only the second is returned; an empty list gives an empty
		// result.
		List<EquipRouteBean> selLst=new ArrayList<EquipRouteBean>();
		for(int i=0;i<routeLst.size();i++){
			if(routeLst.get(i).isHasUsed()){
			}else{
				if(routeLst.get(i).isChecked()){
					selLst.add(routeLst.get(i));
				}
			}
		}	
		return selLst;
	}
}
