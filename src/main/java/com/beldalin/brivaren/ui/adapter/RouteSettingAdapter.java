/*
 * Shows route names as checkboxes and caps how many may be checked at once. Every toggle first
 * counts the checked beans, then either accepts the change or, at the cap, refuses a new check
 * with a toast while still allowing an uncheck. notifyDataSetChanged then redraws, so each box
 * matches its bean again.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.List;

public class RouteSettingAdapter extends BaseAdapter {
	private Context context;
	private int mMaxChecked;
	private List<RouteBean> routeLst;
	
	public RouteSettingAdapter(Context context, List<RouteBean> routeLst) {
		super();
		this.context = context;
		this.routeLst = routeLst;
	}
	
	/**
	 * With the two-argument constructor the cap stays 0, so no box can be newly checked by
	 * tapping; only unchecking and setAllChecked change the beans.
	 */
	public RouteSettingAdapter(Context context, List<RouteBean> routeLst, int mMaxChecked) {
		super();
		this.context = context;
		this.routeLst = routeLst;
		this.mMaxChecked = mMaxChecked;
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

	@SuppressWarnings("static-access")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dialog_route_chk_item, null);
		}
		CheckBox chkRoute = (CheckBox) convertView.findViewById(R.id.chk_route);
		chkRoute.setText(routeLst.get(position).getRouteName());
		chkRoute.setOnCheckedChangeListener(null);
		chkRoute.setChecked(routeLst.get(position).isChecked());
		chkRoute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Example with a cap of 3: with 2 checked, a third check is accepted; with 3
				// checked, a fourth is refused, and the redraw puts that box back to unchecked
				// from its bean.
				if (getCheckedNum() < mMaxChecked) {
					routeLst.get(position).setChecked(isChecked);
					notifyDataSetChanged();
				} else {
					if (isChecked) {
						 notifyDataSetChanged();
						 ToastUtils.show(context, context.getString(R.string.select_route_max_hint).replace("${NUM}", String.valueOf(mMaxChecked)));
					} else {
						routeLst.get(position).setChecked(isChecked);
						notifyDataSetChanged();
					}
					 
				}
			}
		});
		return convertView;
	}
	
	public List<RouteBean> getRouteLst() {
		return routeLst;
	}

	public void setRouteLst(List<RouteBean> routeLst) {
		this.routeLst = routeLst;
	}
	
	/**
	 * Bypasses the cap, so checking all can leave more boxes checked than the cap allows.
	 */
	public void setAllChecked(boolean isChecked) {
		for(int i=0; i<routeLst.size(); i++) {
			routeLst.get(i).setChecked(isChecked);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 获取所有已经选择的路线数量
	 */
	private int getCheckedNum() {
		int num = 0;
		for(int i=0; i<routeLst.size(); i++) {
			if(routeLst.get(i).isChecked()) {
				num ++;
			}
		}
		return num;
	}
}
