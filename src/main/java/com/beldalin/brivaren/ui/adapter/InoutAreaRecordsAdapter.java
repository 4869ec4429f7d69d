/*
 * Shows area entry and exit records, one per row: area name, address, type, stay time, entry time
 * and mileage, and exit time and mileage. The exit section is hidden when the record has no exit
 * time. Rows are recycled, but their child views are looked up again on every bind. The list is
 * held by reference, and the adapter has no methods to change it.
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
import com.beldalin.brivaren.data.model.InoutAreaRecordsBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class InoutAreaRecordsAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<InoutAreaRecordsBean> rbLst;
	private LayoutInflater inflater;

	public InoutAreaRecordsAdapter(Activity activity,List<InoutAreaRecordsBean> rbLst) {
		this.mActivity = activity;
		this.rbLst = rbLst;
	}

	@Override
	public int getCount() {
		return rbLst.size();
	}

	@Override
	public Object getItem(int arg0) {
		return rbLst.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		View view = convertView;
		if (view == null) {
			// The inflater is fetched only when a new row must be inflated, and the field keeps it
			// for later use.
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_inout_area_records, null);
		}

		TextView areaNameTv = (TextView) view.findViewById(R.id.tv_areaname);
		TextView areaAddressTv = (TextView) view.findViewById(R.id.tv_area_address);
		TextView areaTypeTv = (TextView) view.findViewById(R.id.tv_area_type);
		TextView stopTimeTv = (TextView) view.findViewById(R.id.tv_stop_time);
		TextView inTimeTv = (TextView) view.findViewById(R.id.tv_in_time);
		TextView inMileageTv = (TextView) view.findViewById(R.id.tv_in_mileage);
		TextView outTimeTv = (TextView) view.findViewById(R.id.tv_out_time);
		TextView outMileageTv = (TextView) view.findViewById(R.id.tv_out_mileage);
		LinearLayout outAreaLayout = (LinearLayout) view.findViewById(R.id.lay_out_area);


		areaNameTv.setText(rbLst.get(position).getAreaname());
		areaAddressTv.setText(rbLst.get(position).getAreaAddress());
		areaTypeTv.setText(rbLst.get(position).getAreaTypeName());
		stopTimeTv.setText(rbLst.get(position).getStopTime());
		inTimeTv.setText(rbLst.get(position).getInTime());
		inMileageTv.setText(rbLst.get(position).getInMileage());
		outTimeTv.setText(rbLst.get(position).getOutTime());
		outMileageTv.setText(rbLst.get(position).getOutMileage());
		// Both branches set the visibility explicitly, because a recycled row may still show the
		// state left by its previous record.
		if(StringUtils.isNull(rbLst.get(position).getOutTime())){
			outAreaLayout.setVisibility(View.GONE);
		}else {
			outAreaLayout.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
