/*
 * Backs a list of checkboxes, one per area name, and each box shows and writes back the checked
 * flag of its AreasNameBean, so the list itself holds the selection. Rows are reused through
 * convertView. When type is set to 1, every check change made by the user also calls the
 * registered ChkClickCallBack.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreasNameBean;

import java.util.List;

public class DialogAreaItemAdapter extends BaseAdapter {
	private Activity activity;
	private List<AreasNameBean> areaNamesLst;
	private LayoutInflater inflater;
// 0是默认使用的adapter  1时勾选变化会回调 chkClickCallBack

	private int type = 0 ;

	/**
	 * Called only when type is 1, so it must be set before a box is toggled in that mode.
	 */
	private ChkClickCallBack chkClickCallBack ;

	public interface  ChkClickCallBack{
		public void doChkClick();
	}

	public DialogAreaItemAdapter(Activity activity, List<AreasNameBean> anLst){
		this.activity = activity;
		this.areaNamesLst = anLst;
	}

	@Override
	public int getCount() {
		return areaNamesLst.size();
	}

	@Override
	public Object getItem(int i) {
		return areaNamesLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null){
			// The inflater is fetched only when no recycled view is offered, and each new row is
			// inflated without a parent.
			inflater = (LayoutInflater)activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_area_th, null);
		}
		CheckBox chk = (CheckBox)convertView.findViewById(R.id.chk_area);
		// The old listener is removed before setChecked, so binding a recycled row to new data
		// does not fire the previous row's listener and overwrite that row's bean.
		chk.setOnCheckedChangeListener(null);
		chk.setText(areaNamesLst.get(position).getAreaName()) ;
		chk.setChecked(areaNamesLst.get(position).isChecked()) ;
		// position is captured at each bind, so the listener writes to the bean this row currently
		// shows; the next bind replaces it.
		chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					areaNamesLst.get(position).setChecked(true);
				}else{
					areaNamesLst.get(position).setChecked(false);
				}
				if (type == 1){
					chkClickCallBack.doChkClick();
				}
			}
		});
		return convertView;
	}

	public List<AreasNameBean> getAreaNamesLst() {
		return areaNamesLst;
	}

	public void setAreaNamesLst(List<AreasNameBean> areaNamesLst) {
		this.areaNamesLst = areaNamesLst;
	}

	public ChkClickCallBack getChkClickCallBack() {
		return chkClickCallBack;
	}

	public void setChkClickCallBack(ChkClickCallBack chkClickCallBack) {
		this.chkClickCallBack = chkClickCallBack;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
