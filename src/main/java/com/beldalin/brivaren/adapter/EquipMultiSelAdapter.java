/*
 * Shows selectable devices with one checkbox per row. Each choice is kept in the EquipBean's
 * checked flag, and AdapterCallBack.setSelCnt is called whenever a box changes. A row tap toggles
 * the checkbox through the same listener, and getBbLst lets callers read the flags from the held
 * list.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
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
import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class EquipMultiSelAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<EquipBean> bbLst;
	private LayoutInflater inflater;
	private AdapterCallBack callBack;
	
	public EquipMultiSelAdapter(Activity mActivity, List<EquipBean> bbLst,AdapterCallBack callBack) {
		this.mActivity=mActivity;
		this.bbLst=bbLst;
		this.callBack=callBack;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.equip_multi_sel_item, null);
			
		}
	
		LinearLayout layItemEquip=(LinearLayout) convertView.findViewById(R.id.lay_item_equip);		
		final CheckBox equipChk = (CheckBox) convertView.findViewById(R.id.chk_sel_equip);
		LinearLayout layName = (LinearLayout) convertView.findViewById(R.id.lay_name);
		TextView tvEquipName = (TextView) convertView.findViewById(R.id.tv_equipName);
		TextView tvEquipTypeName = (TextView) convertView.findViewById(R.id.tv_equipTypeName);
		TextView tvEquipCode = (TextView) convertView.findViewById(R.id.tv_equipCode);
		
		
		String equipName=bbLst.get(position).getEquipName();
		tvEquipName.setText(equipName);
		tvEquipTypeName.setText(bbLst.get(position).getEquipTypeName());
		tvEquipCode.setText(bbLst.get(position).getEquipCode());
		// The name line hides when StringUtils.isNull accepts the name, while type and code always
		// show.
		if(StringUtils.isNull(equipName)){
			layName.setVisibility(View.GONE);
		}else{
			layName.setVisibility(View.VISIBLE);
		}
		// Installed before the state is restored below, so on a recycled row the restore writes to
		// this row's bean and not the earlier one. A restore that changes the box state also
		// triggers setSelCnt.
		equipChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bbLst.get(position).setChecked(isChecked);
				equipChk.setChecked(isChecked);
				callBack.setSelCnt();
			}
		});
		
		// Tapping anywhere on the row flips the box, and the flip runs the listener above, so the
		// bean and the count stay in step.
		layItemEquip.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(equipChk.isChecked()){
					equipChk.setChecked(false);
				}else{
					equipChk.setChecked(true);
				}
				
			}
		});
		// Restores the box from the bean, because a recycled view still shows the earlier row's
		// state.
		if(bbLst.get(position).isChecked()){
			equipChk.setChecked(true);
		}else{
			equipChk.setChecked(false);
		}
		return convertView;
	}

	public List<EquipBean> getBbLst() {
		return bbLst;
	}

	public void setBbLst(List<EquipBean> bbLst) {
		this.bbLst = bbLst;
	}
	
	public void addNewItem(EquipBean bb) {
		bbLst.add(bb);
	}

	
}
