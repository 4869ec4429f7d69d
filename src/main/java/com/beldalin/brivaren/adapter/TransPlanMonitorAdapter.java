/*
 * Renders each transport plan as one row showing plan number, status text, name, start and end
 * stores, waypoint count, a name field, driver, last position time and address, temperature and
 * alarm text. The status background comes from statColor, which maps the numeric stat. Optional
 * fields are hidden when StringUtils.isNull is true for their value. The position source label
 * switches between APP and GPS styling. Tapping the driver phone opens a confirmation dialog whose
 * submit starts a phone call. The list is held by reference and can be replaced through setTpLst.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TransPlanBena;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class TransPlanMonitorAdapter extends BaseAdapter {
	private Activity mActivity;
	/**
	 * Replaced by setTpLst. The adapter, and the click listener at click time, always read
	 * whichever list is current.
	 */
	private List<TransPlanBena> tpLst;
	private LayoutInflater inflater;

	public TransPlanMonitorAdapter(Activity activity, List<TransPlanBena> lst) {
		mActivity = activity;
		tpLst = lst;
	}

	@Override
	public int getCount() {
		return tpLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tpLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		View rowView = v;
		// Views are looked up on every bind, and every field and visibility is reset, because
		// recycled rows keep the previous plan's state.
		if (rowView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.activity_transplan_monitor_item,
					null);
		}
		TextView tvTransNo = (TextView) rowView.findViewById(R.id.tv_trans_no);
		TextView tvTransStatus = (TextView) rowView
				.findViewById(R.id.tv_trans_status);
		TextView tvTransName = (TextView) rowView
				.findViewById(R.id.tv_trans_name);
		TextView tvStartNo = (TextView) rowView.findViewById(R.id.tv_startNo);
		TextView tvEndNo = (TextView) rowView.findViewById(R.id.tv_endNo);
		TextView tvStartStore = (TextView) rowView
				.findViewById(R.id.tv_startStore);
		TextView tvStartStoreAdds = (TextView) rowView
				.findViewById(R.id.tv_startStoreAdds);
		TextView tvpointNum = (TextView) rowView.findViewById(R.id.tv_pointNum);
		TextView tvEndStore = (TextView) rowView.findViewById(R.id.tv_endStore);
		TextView tvEndStoreAdds = (TextView) rowView
				.findViewById(R.id.tv_endStoreAdds);
		TextView tvRegName = (TextView) rowView.findViewById(R.id.tv_regName);
		TextView tvDriverName = (TextView) rowView
				.findViewById(R.id.tv_driver_name);
		TextView tvDriverPhone = (TextView) rowView
				.findViewById(R.id.tv_driver_phone);
		TextView tvGpsTime = (TextView) rowView.findViewById(R.id.tv_gpsTime);
		TextView tvAddress = (TextView) rowView.findViewById(R.id.tv_address);
		TextView tvTemperature = (TextView) rowView
				.findViewById(R.id.tv_temperatue);
		TextView tvAlarm = (TextView) rowView.findViewById(R.id.tv_alarmstr);
		TextView tv_isapp_gps = (TextView) rowView
				.findViewById(R.id.tv_isapp_gps);

		tvTransNo.setText(tpLst.get(position).getTransPlanNo());
		tvTransStatus.setText(tpLst.get(position).getStatus());
		tvTransName.setText(tpLst.get(position).getPlanName());
		tvStartNo.setText(tpLst.get(position).getStartStoreNo());
		tvEndNo.setText(tpLst.get(position).getEndStoreNo());
		tvStartStore.setText(tpLst.get(position).getStartStoreName());
		tvStartStoreAdds.setText(tpLst.get(position).getStartStoreAddrs());
		// Integer.valueOf throws NumberFormatException for null or non-numeric counts. The catch
		// then hides the view. Example: "3" shows "3个途径点". Zero or a negative count hides it.
		try{
			if(Integer.valueOf(tpLst.get(position).getPointNums()) > 0) {
				tvpointNum.setText(tpLst.get(position).getPointNums()+"个途径点");
				tvpointNum.setVisibility(View.VISIBLE);
			} else {
				tvpointNum.setVisibility(View.GONE);
			}
		}catch(NumberFormatException e) {
			e.printStackTrace();
			tvpointNum.setVisibility(View.GONE);
		}
		tvEndStore.setText(tpLst.get(position).getEndStoreName());
		tvEndStoreAdds.setText(tpLst.get(position).getEndStoreAddrs());
		tvRegName.setText(tpLst.get(position).getRegName());
		tvDriverName.setText(tpLst.get(position).getDriverName());
		tvDriverPhone.setText(tpLst.get(position).getDriverPhone());
		tvGpsTime.setText(tpLst.get(position).getGpsTime());
		tvAddress.setText(tpLst.get(position).getGpsAddress());
		tvTemperature.setText(tpLst.get(position).getTemperature());
		tvAlarm.setText(tpLst.get(position).getAlarm());
		
		// The background comes from the numeric getStat, not from the status text shown.
		tvTransStatus.setBackgroundResource(statColor(tpLst.get(position).getStat()));

		// Visibility is set on each bind in both branches, so a recycled row never keeps the
		// previous row's hidden or shown state.
		if(StringUtils.isNull(tpLst.get(position).getRegName())) {
			tvRegName.setVisibility(View.GONE);
		} else {
			tvRegName.setVisibility(View.VISIBLE);
		}
		
		// Both driver fields are hidden only when name and phone are both empty. If either has a
		// value, both views are shown, possibly one of them blank.
		if(StringUtils.isNull(tpLst.get(position).getDriverName())
				&& StringUtils.isNull(tpLst.get(position).getDriverPhone())) {
			tvDriverName.setVisibility(View.GONE);
			tvDriverPhone.setVisibility(View.GONE);
		} else {
			tvDriverName.setVisibility(View.VISIBLE);
			tvDriverPhone.setVisibility(View.VISIBLE);
		}
		
		if(StringUtils.isNull(tpLst.get(position).getGpsTime())) {
			tvGpsTime.setVisibility(View.GONE);
			
		} else {
			tvGpsTime.setVisibility(View.VISIBLE);
		}
		
		// Only "1" gives the blue APP style. Any other value, null included, gives the green GPS
		// style, and the GPS time text color matches it.
		if("1".equals(tpLst.get(position).getIsApp())) {
			tv_isapp_gps.setText("APP");
			Drawable drawable=mActivity.getResources().getDrawable(R.drawable.fill_content_blue_3);
			tv_isapp_gps.setBackground(drawable);
			
			tvGpsTime.setTextColor(mActivity.getResources().getColor(R.color.blue_text));
		} else {
			tv_isapp_gps.setText("GPS");
			Drawable drawable=mActivity.getResources().getDrawable(R.drawable.fill_content_green_3);
			tv_isapp_gps.setBackground(drawable);
			
			tvGpsTime.setTextColor(mActivity.getResources().getColor(R.color.green_circle));
		}
		
		// The source label is hidden only when both the time and the address are empty.
		if(StringUtils.isNull(tpLst.get(position).getGpsTime())
				&& StringUtils.isNull(tpLst.get(position).getGpsAddress())) {
			tv_isapp_gps.setVisibility(View.GONE);
		} else {
			tv_isapp_gps.setVisibility(View.VISIBLE);
		}
		
		if(StringUtils.isNull(tpLst.get(position).getGpsAddress())) {
			tvAddress.setVisibility(View.GONE);
		} else {
			tvAddress.setVisibility(View.VISIBLE);
		}
		
		if(StringUtils.isNull(tpLst.get(position).getAlarm())) {
			tvAlarm.setVisibility(View.GONE);
		} else {
			tvAlarm.setVisibility(View.VISIBLE);
		}
		
		if(StringUtils.isNull(tpLst.get(position).getTemperature())) {
			tvTemperature.setVisibility(View.GONE);
			
		} else {
			tvTemperature.setVisibility(View.VISIBLE);
		}
		
		// A new listener replaces the old one on each bind, so a recycled view calls for the plan
		// now at this position.
		tvDriverPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The phone is read from the current list when the click happens, not when the row
				// is bound. An empty phone does nothing.
				final String phone = tpLst.get(position).getDriverPhone();
				if(!StringUtils.isNull(phone)){
					final CommonAlertDialog alertdialog = new CommonAlertDialog(mActivity, "拨打电话", "确认拨打" + tpLst.get(position).getDriverName() + " " + tpLst.get(position).getDriverPhone() + "?");
					alertdialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							// ACTION_CALL dials without further user input on the dialer, and it
							// needs the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
							// NEW_TASK is set on the call intent before it is started from the
							// activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						}
					});
					alertdialog.show();
				}
				
			}
		});

		return rowView;
	}

	public List<TransPlanBena> getTpLst() {
		return tpLst;
	}
	
	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged for the list view to
	 * show the new data.
	 */
	public void setTpLst(List<TransPlanBena> tpLst) {
		this.tpLst = tpLst;
	}

	/**
	 * Maps a stat code to a background drawable. Codes run in steps of 100 from 1000 to 2200, plus
	 * 1810. Any other code falls back to the 1000 background, e.g. 1850 gives bg_status_1000.
	 */
	private int statColor(int stat) {
		switch (stat) {
		case 1000:
			return R.drawable.bg_status_1000;
		case 1100:
			return R.drawable.bg_status_1100;
		case 1200:
			return R.drawable.bg_status_1200;
		case 1300:
			return R.drawable.bg_status_1300;
		case 1400:
			return R.drawable.bg_status_1400;
		case 1500:
			return R.drawable.bg_status_1500;
		case 1600:
			return R.drawable.bg_status_1600;
		case 1700:
			return R.drawable.bg_status_1700;
		case 1800:
			return R.drawable.bg_status_1800;
		case 1810:
			return R.drawable.bg_status_1810;
		case 1900:
			return R.drawable.bg_status_1900;
		case 2000:
			return R.drawable.bg_status_2000;
		case 2100:
			return R.drawable.bg_status_2100;
		case 2200:
			return R.drawable.bg_status_2200;
		default:
			return R.drawable.bg_status_1000;
		}
	}
}
