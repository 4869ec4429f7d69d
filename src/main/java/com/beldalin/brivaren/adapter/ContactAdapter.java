/*
 * Binds each EmployeeBean to a contact row showing department, employee name and phone. A row is
 * inflated only when no recycled view is passed. The three values are set exactly as given, with
 * no hiding of empty fields.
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
import com.beldalin.brivaren.data.model.EmployeeBean;

import java.util.List;

public class ContactAdapter extends BaseAdapter{
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<EmployeeBean> ebLst;
	
	public ContactAdapter(Activity mActivity,List<EmployeeBean> ebLst){
		this.mActivity=mActivity;
		this.ebLst=ebLst;
	}

	@Override
	public int getCount() {
		return ebLst.size();
	}

	@Override
	public Object getItem(int i) {
		return ebLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.activity_warehouse_contact_item, null);
		}
		TextView tvOwnDepart=(TextView)view.findViewById(R.id.tv_own_depart);
		TextView tvContactName=(TextView)view.findViewById(R.id.tv_contact_name);
		TextView tvPhone=(TextView)view.findViewById(R.id.tv_phone);
		
		tvOwnDepart.setText(ebLst.get(i).getOwnDepart());
		
		tvContactName.setText(ebLst.get(i).getEmployeeName());
		tvPhone.setText(ebLst.get(i).getPhone());
		return view;
	}

}
