/*
 * Shows province names as plain text rows, highlighting those whose bean is checked with a
 * different background and blue text. The adapter only reads the checked flag and never changes
 * it.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ProvinceSelBean;

import java.util.List;

public class SelectProvinceAdapter extends BaseAdapter {

	private Activity activity;
	private List<ProvinceSelBean> prbLst;
	private LayoutInflater inflater;

	public SelectProvinceAdapter(Activity activity, List<ProvinceSelBean> prbLst) {
		this.activity = activity;
		this.prbLst = prbLst;
	}

	@Override
	public int getCount() {

		return prbLst.size();
	}

	@Override
	public Object getItem(int i) {

		return prbLst.get(i);
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The inflater is fetched only when no recycled view is given. With no holder, the text
		// view is looked up again on every bind.
		if (view == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_select_province, null);
		}
		TextView tv_prv_name = (TextView) view.findViewById(R.id.tv_prv_name);
		tv_prv_name.setText(prbLst.get(i).getPrvName());
		// Both branches set the background and the text color, so a recycled row that was
		// highlighted is reset when its new province is unchecked.
		if (prbLst.get(i).isChecked()) {
			tv_prv_name.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
			tv_prv_name.setTextColor(activity.getResources().getColor(R.color.tx_blue_3097ef));
		}else {
			tv_prv_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tv_prv_name.setTextColor(activity.getResources().getColor(R.color.tx_grey_888888));
		}

		return view;
	}
}
