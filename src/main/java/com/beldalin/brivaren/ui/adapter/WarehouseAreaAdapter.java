/*
 * Shows warehouse areas. Each row has the area name, the point count, the bound equipment count
 * and a nested list of that area's points and equipment. The row views are kept in a ViewHolder
 * stored as the view's tag. On every bind the nested list gets a new PointEquipAdapter built from
 * the area's pbb list, the area's index, the share flag and the callback passed to this adapter.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseDetailAreaBean;
import com.beldalin.brivaren.listener.FreezerPointEquipCallBack;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class WarehouseAreaAdapter extends BaseAdapter {

	private Context context;
	private List<WarehouseDetailAreaBean> sdfbLst;
	private boolean mIsShare;
	private FreezerPointEquipCallBack areaPointEquipCallBack;

	public WarehouseAreaAdapter(Context context, List<WarehouseDetailAreaBean> sdfbLst, boolean mIsShare, FreezerPointEquipCallBack areaPointEquipCallBack) {
		this.context = context;
		this.sdfbLst = sdfbLst;
		this.areaPointEquipCallBack = areaPointEquipCallBack;
		this.mIsShare = mIsShare;
	}

	@Override
	public int getCount() {
		return this.sdfbLst.size();
	}

	@Override
	public Object getItem(int index) {
		return this.sdfbLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(this.context, R.layout.item_warehouse_detail_area, null);

			holder.areaNameTv = view.findViewById(R.id.tv_area_name);
			holder.pointCntTv = view.findViewById(R.id.tv_point_cnt);
			holder.equipCntTv = view.findViewById(R.id.tv_equip_cnt);
			holder.pointEquipLstView = view.findViewById(R.id.lst_point_equip);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.areaNameTv.setText(this.sdfbLst.get(index).getAreaName());
		// String.valueOf turns each count into text. If a count is an int, handing it straight to
		// setText would make it be read as a string resource id.
		holder.pointCntTv.setText(String.valueOf(this.sdfbLst.get(index).getPointCnt()));
		holder.equipCntTv.setText(String.valueOf(this.sdfbLst.get(index).getBindEquipCnt()));
		// A new nested adapter is made on every bind, so a reused row never shows the previous
		// area's entries. index goes along with the area's own list, tying the nested rows to this
		// area's position.
		holder.pointEquipLstView.setAdapter(new PointEquipAdapter(this.context, this.sdfbLst.get(index).getPbbLst(), index,mIsShare,areaPointEquipCallBack));

		return view;
	}

	class ViewHolder {
		TextView areaNameTv;
		TextView pointCntTv;
		TextView equipCntTv;
		MyListView pointEquipLstView;
	}

	public List<WarehouseDetailAreaBean> getSdfbLst() {
		return sdfbLst;
	}

	public void setSdfbLst(List<WarehouseDetailAreaBean> sdfbLst) {
		this.sdfbLst = sdfbLst;
	}

}
