/*
 * Binds a list of EquipChargeBean records to list rows, inflating one row layout per record.
 * getView reads the record at the given position on every call, so the list held by reference is
 * the only source of row content, and addNewItem appends to that same list.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipChargeBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class EquipChargeAdapter extends BaseAdapter{
	private Activity activity;
	private LayoutInflater inflater;
	private List<EquipChargeBean> ecbLst;
	public EquipChargeAdapter(Activity activity,List<EquipChargeBean> ecbLst){
		this.activity=activity;
		this.ecbLst=ecbLst;
	}
	@Override
	public int getCount() {
		return ecbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ecbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A recycled row is reused as it is, and every field below is reset from the current
		// record, so no value from the row's earlier record stays on screen.
		if(convertView==null){
			inflater = (LayoutInflater) activity.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.equip_charging_notice_lst_item, null);
		}
		
		TextView tvEquipCode=(TextView) convertView.findViewById(R.id.tv_equipcode);
		TextView tvEquipType=(TextView) convertView.findViewById(R.id.tv_equip_type);
		TextView tvEquipName=(TextView) convertView.findViewById(R.id.tv_equip_name);
		TextView tvTime=(TextView) convertView.findViewById(R.id.tv_time);
		TextView tvEquipElec = (TextView) convertView.findViewById(R.id.tv_equip_elec);
		TextView tvAddress=(TextView) convertView.findViewById(R.id.tv_address);
		ImageView imvIsCharging = (ImageView) convertView.findViewById(R.id.imv_is_charging);
		
		String equipCode=ecbLst.get(position).getEquipCode();
		// Shows the name when StringUtils.isNull rejects it and falls back to the code otherwise.
		// The type line below repeats the code after a " | " separator.
		tvEquipCode.setText(StringUtils.isNull(ecbLst.get(position).getEquipName())?equipCode:ecbLst.get(position).getEquipName());
		
		tvEquipType.setText(ecbLst.get(position).getEquipType()+" | "+ecbLst.get(position).getEquipCode());
		tvEquipName.setText(ecbLst.get(position).getEquipName());
		tvTime.setText(ecbLst.get(position).getTime());
		tvEquipElec.setText(ecbLst.get(position).getElec() +"%");
		tvAddress.setText(!StringUtils.isNull(ecbLst.get(position).getAddress()) ? 
				ecbLst.get(position).getAddress() : "");
		//是否充电
		if("1".equals(ecbLst.get(position).getIsCharging())){
			// The icon shows only when isCharging equals the string "1". A null or any other value
			// hides it, and the explicit GONE branch clears visibility left over on a recycled
			// row.
			imvIsCharging.setVisibility(View.VISIBLE);
		}else{
			imvIsCharging.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Appends to the list passed to the constructor without calling notifyDataSetChanged, so the
	 * view refreshes only after the caller notifies it.
	 */
	public void addNewItem(EquipChargeBean ecb){
		ecbLst.add(ecb);
	}
}
