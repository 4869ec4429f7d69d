/*
 * Shows one row per StoreMonitorBean: the store name above a grid of its categories. Each bind
 * builds a new StoreCategoryAdapter for the grid and wires two click paths, both opening
 * StoreDetailActivity with the store's id and name. Tapping a grid cell passes that cell's index
 * as childPosition, while tapping the name passes 0. The list behind the rows can be replaced with
 * setHmbLst or grown with addNewItem.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreMonitorBean;
import com.beldalin.brivaren.ui.manage.store.monitor.StoreDetailActivity;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class StoreMonitorAdapter extends BaseAdapter {

	private Activity mActivity;
	 
	 /**
	  * Set only when a row is first inflated, then kept.
	  */
	 private LayoutInflater inflater;

	 /**
	  * Reassigned on every getView, so it refers only to the grid adapter of the most recent row
	  * bound.
	  */
	 private StoreCategoryAdapter adapter;
	 
	 private List<StoreMonitorBean> smbLst;

	 public StoreMonitorAdapter(Activity activity, List<StoreMonitorBean> smbLst) {
		  this.mActivity = activity;
		  this.smbLst = smbLst;
	 }

	@Override
	public int getCount() {
		return smbLst.size();
	}

	@Override
	public Object getItem(int i) {
		return smbLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
	  ViewHolder holder;
	  // Recycled rows skip inflation and view lookups; their holder comes back from the view tag.
	  if(view==null){
		   inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   view = inflater.inflate(R.layout.item_store_monitor, null);
		   holder = new ViewHolder();
		   holder.storeName = (TextView)view.findViewById(R.id.tv_storeName);
		   holder.storeCategory = (MyGridView)view.findViewById(R.id.gv_storeCategory);
		   view.setTag(holder);
	  }else{
		   holder = (ViewHolder)view.getTag();
	  }

	  holder.storeName.setText(smbLst.get(position).getStoreName());
	  // A transparent selector, so grid cells show no press highlight.
	  holder.storeCategory.setSelector(new ColorDrawable(Color.TRANSPARENT));
	  adapter = new StoreCategoryAdapter(mActivity,smbLst.get(position).getScbLst());
	  // position is final so the anonymous listeners can read it; they index smbLst at click time,
	  // so the list must still hold that position when the tap happens.
	  adapter.setOnItemViewClickListener(new StoreCategoryAdapter.onItemViewClickListener() {//专柜点击查看详情
		  @Override
		  public void viewItemClick(int childPosition) {
			  Intent intent = new Intent(mActivity, StoreDetailActivity.class);
			  intent.putExtra("storeId",Integer.valueOf(smbLst.get(position).getStoreId()));
			  intent.putExtra("storeName",smbLst.get(position).getStoreName());
			  intent.putExtra("childPosition",childPosition);
			  mActivity.startActivity(intent);
		  }
	  });
	  holder.storeName.setOnClickListener(new View.OnClickListener() {//标题点击查看详情
		  @Override
		  public void onClick(View v) {
			  Intent intent = new Intent(mActivity, StoreDetailActivity.class);
			  intent.putExtra("storeId",Integer.valueOf(smbLst.get(position).getStoreId()));
			  intent.putExtra("storeName",smbLst.get(position).getStoreName());
			  // A title tap sends 0 as childPosition, where the grid listener sends the index of
			  // the tapped cell.
			  intent.putExtra("childPosition",0);
			  mActivity.startActivity(intent);
		  }
	  });
	  holder.storeCategory.setAdapter(adapter);

	  return view;
	}

	public List<StoreMonitorBean> getHmbLst() {
		return smbLst;
	}

	/**
	 * Swaps the list reference; notifyDataSetChanged is needed before the rows reflect it.
	 */
	public void setHmbLst(List<StoreMonitorBean> smbLst) {
		this.smbLst = smbLst;
	}

	/**
	 * Appends one bean to the current list without refreshing the view.
	 */
	public void addNewItem(StoreMonitorBean item) {
		smbLst.add(item);
	}

	class ViewHolder{
		  TextView storeName;
		  MyGridView storeCategory;
	 }
}
