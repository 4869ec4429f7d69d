/*
 * Binds a list of warehouse area beans to selectable rows that show each area's name and a check
 * icon. getView reads the checked flag from the bean, so updateItemChecked only changes the model,
 * and the row redraws once the hosting list is refreshed. The list is held by reference: getGcbLst
 * hands back the same list the adapter reads, and setGcbLst swaps it without notifying the view.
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
import com.beldalin.brivaren.data.model.WarehouseChartBean;

import java.util.List;

public class AreaSelAdapter extends BaseAdapter {
	private List<WarehouseChartBean> gcbLst;
    private Activity activity;
	private LayoutInflater inflater;
	
	public AreaSelAdapter(Activity activity, List<WarehouseChartBean> gcbLst){
		this.activity = activity;
		this.gcbLst = gcbLst;
	}

	@Override
	public int getCount() {
		return gcbLst.size();
	}

	@Override
	public Object getItem(int pos) {
		return gcbLst.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is supplied, and its child views are looked
		// up again on every call because there is no holder.
		if (convertView == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_area_select, null);
		}
		TextView tvAreaName = (TextView)convertView.findViewById(R.id.tv_areaname);
		ImageView imvCheck = (ImageView)convertView.findViewById(R.id.imv_check);
		tvAreaName.setText(gcbLst.get(pos).getAreaName());

		if(gcbLst.get(pos).isChecked()){
			imvCheck.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space reserved in the row.
			imvCheck.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	public void updateItemChecked(int pos, boolean isChecked){
		gcbLst.get(pos).setChecked(isChecked);
	}

	public List<WarehouseChartBean> getGcbLst() {
		return gcbLst;
	}

	public void setGcbLst(List<WarehouseChartBean> gcbLst) {
		this.gcbLst = gcbLst;
	}   
}
