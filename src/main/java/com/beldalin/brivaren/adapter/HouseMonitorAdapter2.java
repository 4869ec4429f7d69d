/*
 * Feeds a list view with one row per storage, each row holding the storage name and a grid of its
 * monitor locations backed by a fresh HouseCategoryAdapter. The ViewHolder keeps the two widgets
 * found at inflation, so recycled rows skip the lookups. Tapping the name or a grid cell opens
 * HouseDetailActivity2 with the storage id and the tapped cell's index, or index 0 for the name.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseMonitorBean2;
import com.beldalin.brivaren.house_monitor.HouseDetailActivity2;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HouseMonitorAdapter2 extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst ;
	/**
	 * Overwritten on every getView call, so it holds only the grid adapter of the row bound last.
	 */
	private HouseCategoryAdapter adapter;
	private List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list = new ArrayList<>();
	
	public HouseMonitorAdapter2(Activity mActivity, List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst) {
		this.mActivity = mActivity;
		this.hmbLst = hmbLst;
	}
	@Override
	public int getCount() {
		return hmbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return hmbLst.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_house_monitor_item2, null);
			holder = new ViewHolder();
			holder.houseName = (TextView)view.findViewById(R.id.tv_houseName);
			holder.houseCategory = (MyGridView)view.findViewById(R.id.gv_houseCategory);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}


		holder.houseName.setText(hmbLst.get(position).getStorageName());
		// A ColorDrawable of color 0 is fully transparent, so grid cells show no selection
		// highlight.
		holder.houseCategory.setSelector(new ColorDrawable(0));
		// A new grid adapter is built on each bind because a recycled row may now show a different
		// storage's locations.
		adapter = new HouseCategoryAdapter(mActivity,hmbLst.get(position).getStorageMonitorLocationList());

		// Both listeners are set again on every bind so the captured position matches the item the
		// row now shows, not the one it was inflated for.
		adapter.setOnItemViewClickListener(new HouseCategoryAdapter.onItemViewClickListener() {
			@Override
			public void viewItemClick(int childPosition) {
				Intent intent = new Intent(mActivity,HouseDetailActivity2.class);
				intent.putExtra("storageId",hmbLst.get(position).getStorageId());
				intent.putExtra("childPosition",childPosition);
				mActivity.startActivity(intent);
			}
		});
//				点击名称跳转
		holder.houseName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mActivity,HouseDetailActivity2.class);
				intent.putExtra("storageId",hmbLst.get(position).getStorageId());
				intent.putExtra("childPosition",0);
				mActivity.startActivity(intent);

			}

		});

		holder.houseCategory.setAdapter(adapter);

		return view;
	}
	public List<HouseMonitorBean2.DataBean.DataBeanX> getHmbLst() {
		return hmbLst;
	}
	public void setHmbLst(List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst) {
		this.hmbLst = hmbLst;
	}

	/**
	 * Appends to the backing list in place; the list view shows the new row only after
	 * notifyDataSetChanged.
	 */
	public void addNewItem(HouseMonitorBean2.DataBean.DataBeanX dataBeanX) {
		hmbLst.add(dataBeanX);
	}

	class ViewHolder{
		TextView houseName;
		MyGridView houseCategory;
	}

}
