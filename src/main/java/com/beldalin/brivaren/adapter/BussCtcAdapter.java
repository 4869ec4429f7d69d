/*
 * Fills a contact picker's rows with the id, name, shown phone and real phone of each BussCtcBean.
 * All four text fields are rewritten on every bind, so a recycled row never shows a previous
 * contact's data. The list is held by reference and cannot be replaced through this adapter.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BussCtcBean;
import java.util.List;

/**
 * 商家联系人
 *
 */
public class BussCtcAdapter extends BaseAdapter {
	
	private List<BussCtcBean> bcbLst;//列表数组
	private Activity mActivity;//上下文
	private LayoutInflater inflater;

	public BussCtcAdapter(Activity activity, List<BussCtcBean> bcbLst) {
		this.mActivity = activity;
		this.bcbLst = bcbLst;
	}
	
	@Override
	public int getCount() {
		return bcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return bcbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A layout is inflated only when the list offers no recycled view. Otherwise the existing
		// row is refilled.
		if(convertView==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dialog_contact_select_item, null);
		}
		
		TextView tvContactId = (TextView) convertView.findViewById(R.id.tv_contact_id);
		TextView tvContactName = (TextView) convertView.findViewById(R.id.tv_contact_name);
		TextView tvContactPhone = (TextView) convertView.findViewById(R.id.tv_contact_phone);
		//真实手机号
		TextView tvContactRealPhone = (TextView) convertView.findViewById(R.id.tv_contact_real_phone);
		
		tvContactId.setText(bcbLst.get(position).getContactId());
		tvContactName.setText(bcbLst.get(position).getContactName());
		tvContactPhone.setText(bcbLst.get(position).getContactPhone());
		// The real phone goes into its own TextView, separate from the phone shown in
		// tv_contact_phone, so the row carries both values.
		tvContactRealPhone.setText(bcbLst.get(position).getContactRealPhone());
		
		
		
		return convertView;
	}

}
