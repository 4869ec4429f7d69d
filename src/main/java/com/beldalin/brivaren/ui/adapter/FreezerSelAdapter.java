/*
 * Lists freezers by name with a check mark for each entry whose checked flag is set, used as a
 * selection list. The check state lives in the StoreChartBean objects themselves, so
 * updateItemChecked changes what the next redraw shows and the host reads the selection back from
 * getGcbLst.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreChartBean;

import java.util.List;

public class FreezerSelAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<StoreChartBean> gcbLst;

	public FreezerSelAdapter(Activity activity, List<StoreChartBean> gcbLst) {
		this.activity = activity;
		this.gcbLst = gcbLst;
	}

	@Override
	public int getCount() {
		return this.gcbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return this.gcbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_lst_area_sel, null);
		}

		TextView tvAreaname = (TextView) convertView.findViewById(R.id.tv_areaname);
		ImageView imvCheck = (ImageView) convertView
				.findViewById(R.id.imv_check);

		tvAreaname.setText(this.gcbLst.get(position)
				.getFreezerName());

		// INVISIBLE rather than GONE keeps the icon's space, so unchecked rows keep the same
		// layout as checked ones.
		if (this.gcbLst.get(position)
				.isChecked()) {
			imvCheck.setVisibility(View.VISIBLE);
		} else {
			imvCheck.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Sets only this entry's flag and leaves the others as they are, so several entries can be
	 * checked at once; the row changes only after notifyDataSetChanged.
	 */
	public void updateItemChecked(int position, boolean checked) {
		this.gcbLst.get(position).setChecked(checked);
	}

	public List<StoreChartBean> getGcbLst() {
		return gcbLst;
	}

	/**
	 * Swaps the list reference without a redraw; the caller must call notifyDataSetChanged.
	 */
	public void setGcbLst(List<StoreChartBean> gcbLst) {
		this.gcbLst = gcbLst;
	}
}
