/*
 * Renders per-area temperature and humidity averages, one row per bean, with the area name,
 * average temperature and average humidity. Values that StringUtils.isNull reports as missing are
 * shown as empty text. The humidity row is hidden when its value is the sentinel "-1" and shown
 * otherwise.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.THAvgeBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class AvgeTHAdapter extends BaseAdapter {
	private Activity activity;
	private List<THAvgeBean> tabLst;
	private LayoutInflater inflater;
	private boolean hasWd=false, hasHd=false;
	
	public AvgeTHAdapter(Activity activity, List<THAvgeBean> tabLst){
		this.activity = activity;
		this.tabLst = tabLst;
	}
	
	/**
	 * Only stores the two flags and does not trigger a redraw.
	 */
	public void setHasWH(boolean hasWd, boolean hasHd){
		this.hasWd = hasWd;
		this.hasHd = hasHd;
	}

	@Override
	public int getCount() {
		return tabLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tabLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_area_th_avge, null);
		}
		
		TextView tvAreaName = (TextView) convertView.findViewById(R.id.tv_area_name);
		TextView tvT = (TextView) convertView.findViewById(R.id.tv_t);
		TextView tvH = (TextView) convertView.findViewById(R.id.tv_h);

		LinearLayout layAvgT = (LinearLayout)convertView.findViewById(R.id.lay_avg_t);
		LinearLayout layAvgH = (LinearLayout)convertView.findViewById(R.id.lay_avg_h);
		
		tvAreaName.setText(tabLst.get(position).getAreaName());
		// When isNull reports the average as missing, an empty string is shown instead.
		tvT.setText(!StringUtils.isNull(tabLst.get(position).getAvgeT()) ? tabLst.get(position).getAvgeT() : "");
		// The value is kept in a local so the sentinel check below compares the same string that
		// was displayed; a missing value becomes "" and so keeps the row visible.
		String avgeH = !StringUtils.isNull(tabLst.get(position).getAvgeH()) ? tabLst.get(position).getAvgeH() : "";
		tvH.setText(avgeH);
		// "-1" means no humidity value: hide the humidity row
		if ("-1".equals(avgeH)) {
			layAvgH.setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches because a recycled row may still have its
			// humidity row hidden by an earlier item.
			layAvgH.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
