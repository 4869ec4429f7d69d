/*
 * Lists equipment to bind. Each row has a name, a check icon and, when its bean asks to show
 * routes, a grid of that equipment's routes. Picking a route in a grid makes it the only checked
 * route of that equipment and redraws the list. Tapping the row itself is forwarded to the
 * listener passed in, with the row position stored as the tag of the tapped layout.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.listener.AdapterRouteChkCallBack;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class SelEquipBindAdapter extends BaseAdapter {
	private List<BindEquipBean> bebLst;
	private Context context;
	private E6OnClickListener mListener;
	
	public SelEquipBindAdapter(Context context, List<BindEquipBean> bebLst, E6OnClickListener mListener) {
		super();
		this.context = context;
		this.bebLst = bebLst;
		this.mListener = mListener;
	}


	@Override
	public int getCount() {
		return bebLst.size();
	}

	@Override
	public Object getItem(int position) {
		return bebLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_equip_select_bind, null);
			holder.itemLay = (LinearLayout) convertView.findViewById(R.id.lay_item);
			holder.equipNameTv = (TextView) convertView.findViewById(R.id.tv_equip_name);
			holder.chkImv = (ImageView) convertView.findViewById(R.id.imv_check);
			holder.routeGrview = (MyGridView) convertView.findViewById(R.id.grd_route);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.equipNameTv.setText(bebLst.get(position).getEquipName());
		// 是否显示选中图标
		if (bebLst.get(position).isShowRoute()) {
			holder.chkImv.setVisibility(View.VISIBLE);
			holder.routeGrview.setVisibility(View.VISIBLE);
			holder.routeGrview.setAdapter(new EquipRouteChkAdapter(context, bebLst.get(position).getRouteLst(), position, new AdapterRouteChkCallBack() {
				@Override
				public void onItemChkClicked(int parentPosition, int clickPosition, boolean isChecked) {
					Log.i("SelEquipBindDialog", "parentPosition=" + parentPosition + ",clickPosition=" + clickPosition);
					// Single choice per equipment: e.g. clicking index 2 of four routes leaves
					// only route 2 checked and clears 0, 1 and 3, whatever they held before.
					for(int j=0; j<bebLst.get(parentPosition).getRouteLst().size(); j++) {
						if(clickPosition == j) {
							bebLst.get(parentPosition).getRouteLst().get(j).setChecked(true);
						} else {
							bebLst.get(parentPosition).getRouteLst().get(j).setChecked(false);
						}
					}
					// The redraw rebuilds the grid adapter from the updated beans, so the
					// checkboxes show the new single choice.
					notifyDataSetChanged();
				}
			}));
		}else {
			// INVISIBLE keeps the icon's space in the layout, while the grid takes no space at
			// all.
			holder.chkImv.setVisibility(View.INVISIBLE);
			holder.routeGrview.setVisibility(View.GONE);
		}
		
		// The listener receives only the view, so it reads the clicked position from this tag.
		holder.itemLay.setTag(position);
		holder.itemLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("SelEquipBindDialog", "item click=" + position);
				mListener.onClick(v);
			}
		});

		return convertView;
	}
	
	@SuppressWarnings("all")
	class ViewHolder{
		LinearLayout itemLay;
		TextView equipNameTv;
		ImageView chkImv;
		MyGridView routeGrview;
	}

	public List<BindEquipBean> getBebLst() {
		return bebLst;
	}


	public void setBebLst(List<BindEquipBean> bebLst) {
		this.bebLst = bebLst;
	}
	
}
