/*
 * Binds a list of store beans to list rows, one row per bean, each showing the store name and
 * three count fields. A row is reused through a ViewHolder kept in its tag, so the four text views
 * are looked up only when the row is first inflated. The adapter reads the caller's own list
 * rather than a copy, so setSsbLst, addNewItem and any outside change all reach getCount and
 * getView.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreSelBean;
import java.util.List;

public class StoreSelectAdapter extends BaseAdapter{
	private Context context;
	private List<StoreSelBean> ssbLst;
	public StoreSelectAdapter(Context context, List<StoreSelBean> ssbLst){
		this.context = context;
		this.ssbLst = ssbLst;
	}
	@Override
	public int getCount() {
		return ssbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return ssbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when items are inserted before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// With no row to recycle, a fresh one is inflated and its views are looked up once into
		// the holder.
		if(convertView==null) {
			viewHolder = new ViewHolder();
			view = View.inflate(context,R.layout.activity_store_select_item,null);
			viewHolder.storeNameTv = view.findViewById(R.id.tv_store_name);
			viewHolder.freezerCntTv = view.findViewById(R.id.tv_freezer_cnt);
			viewHolder.pointCnTv = view.findViewById(R.id.tv_point_cnt);
			viewHolder.equipCntTv = view.findViewById(R.id.tv_equip_cnt);
			// Storing the holder in the tag lets the else branch get back the four text views
			// without calling findViewById again.
			view.setTag(viewHolder);
		}else{
			view = convertView;
			viewHolder = (ViewHolder)view.getTag();
		}
		viewHolder.storeNameTv.setText(ssbLst.get(position).getStoreName());
		viewHolder.freezerCntTv.setText(ssbLst.get(position).getFreezerCnt());
		viewHolder.pointCnTv.setText(ssbLst.get(position).getPointCnt());
		viewHolder.equipCntTv.setText(ssbLst.get(position).getEquipCnt());
		return view;
	}
	class ViewHolder{
		TextView storeNameTv;
		TextView freezerCntTv;
		TextView pointCnTv;
		TextView equipCntTv;
	}
	/**
	 * Returns the same list the adapter reads, so edits to it change what is shown once the list
	 * view refreshes.
	 */
	public List<StoreSelBean> getSsbLst() {
		return ssbLst;
	}

	public void setSsbLst(List<StoreSelBean> ssbLst) {
		this.ssbLst = ssbLst;
	}

	/**
	 * Appends to the shared list but does not notify; the caller must call notifyDataSetChanged
	 * for the new row to appear.
	 */
	public void addNewItem(StoreSelBean ssb){
		ssbLst.add(ssb);
	}
}
