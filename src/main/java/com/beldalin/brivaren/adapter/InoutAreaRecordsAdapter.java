/*
 * Feeds a list view with one row per area entry and exit record, showing the area's name, address
 * and type, the stop time, and the entry and exit times and mileage. The exit block of the row is
 * shown only when the record has an out time. Rows are recycled, but every field and the exit
 * block's visibility are written on each bind, so nothing carries over from an earlier record.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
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
	private LayoutInflater inflater;
	private List<InoutAreaRecordsBean> rbLst ;
	
	public InoutAreaRecordsAdapter(Activity mActivity, List<InoutAreaRecordsBean> rbLst) {
		this.mActivity = mActivity;
		this.rbLst = rbLst;
	}
	@Override
	public int getCount() {
		return rbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return rbLst.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if(view==null){
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.activity_inout_area_records_item, null);
		}
		// Widgets are looked up on every bind because no holder is cached on the view.
		TextView tvname = (TextView) view.findViewById(R.id.tv_areaname);
		TextView tvaddress = (TextView) view.findViewById(R.id.tv_area_address);
		TextView tvAreaType = (TextView) view.findViewById(R.id.tv_area_type);
        TextView tvstoptime = (TextView) view.findViewById(R.id.tv_stop_time);
        TextView tvintime = (TextView) view.findViewById(R.id.tv_in_time);
        TextView tvinmile = (TextView)view.findViewById(R.id.tv_in_mileage);
        TextView tvouttime = (TextView)view.findViewById(R.id.tv_out_time);
        TextView tvoutmile = (TextView)view.findViewById(R.id.tv_out_mileage);
        LinearLayout layOutArea = (LinearLayout) view.findViewById(R.id.lay_out_area);
        tvname.setText(rbLst.get(position).getAreaname());
        tvaddress.setText(rbLst.get(position).getAreaAddress());
        tvAreaType.setText(rbLst.get(position).getAreaType());
        tvstoptime.setText(rbLst.get(position).getStopTime());
        tvintime.setText(rbLst.get(position).getInTime());
        tvinmile.setText(rbLst.get(position).getInMileage());
        tvouttime.setText(rbLst.get(position).getOutTime());
        tvoutmile.setText(rbLst.get(position).getOutMileage());
        // Both branches set visibility because a recycled row may have been hidden or shown for
        // another record; whether the out time counts as empty is decided by StringUtils.isNull.
        if(StringUtils.isNull(rbLst.get(position).getOutTime())){
        	layOutArea.setVisibility(View.GONE);
        }else{
        	layOutArea.setVisibility(View.VISIBLE);
        }
		return view;
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
}
