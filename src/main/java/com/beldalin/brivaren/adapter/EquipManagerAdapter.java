/*
 * Fills each device row with name, speed, GPS time, address, four optional T readings, online
 * state, a battery bar and action links. Rows are recycled, so getView resets every part from the
 * record at the position, then sets a divider's visibility from the sections it has just decided.
 * The location and history links open activities directly with extras taken from the record. The
 * bind and unbind links hand the record to an AdapterEquipUnbindCallBack set through
 * setUnbindCallBack; with none set, those taps do nothing.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipManagerBean;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipLocationActivity;
import com.beldalin.brivaren.equip_manager.EquipLocusActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class EquipManagerAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<EquipManagerBean> embLst;
	private LayoutInflater inflater;
	/**
	 * Optional and checked for null on every tap, so it may be set after rows are drawn.
	 */
	private AdapterEquipUnbindCallBack unbindCallBack;

	public EquipManagerAdapter(Activity mActivity, List<EquipManagerBean> embLst) {
		this.mActivity = mActivity;
		this.embLst = embLst;
	}

	public AdapterEquipUnbindCallBack getUnbindCallBack() {
		return unbindCallBack;
	}

	public void setUnbindCallBack(AdapterEquipUnbindCallBack unbindCallBack) {
		this.unbindCallBack = unbindCallBack;
	}

	@Override
	public int getCount() {
		return embLst.size();
	}

	@Override
	public Object getItem(int position) {
		return embLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// Copied to a final local so the click listeners created below capture this row's index.
		// Each call installs new listeners, replacing those a recycled view held for an earlier
		// row.
		final int position = pos;
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.equip_manager_lst_item,
					null);
		}

		TextView tvTopLine = (TextView) convertView
				.findViewById(R.id.tv_top_Line);

		TextView tvOnline = (TextView) convertView
				.findViewById(R.id.tv_online);
		TextView tvEquipName = (TextView) convertView
				.findViewById(R.id.tv_equipname);
		TextView tvSpeed = (TextView) convertView
				.findViewById(R.id.tv_speed);
		LinearLayout layBindRegname = (LinearLayout) convertView
				.findViewById(R.id.lay_bind_regname);
		TextView tvRename = (TextView) convertView
				.findViewById(R.id.tv_rename);

		TextView tvGpsTime = (TextView) convertView
				.findViewById(R.id.tv_gpstime);

		LinearLayout layGpsInfo = (LinearLayout) convertView
				.findViewById(R.id.lay_gpsinfo);

		TextView tvAddress = (TextView) convertView
				.findViewById(R.id.tv_address);
		LinearLayout layTh = (LinearLayout) convertView
				.findViewById(R.id.lay_th);
		LinearLayout layTh1 = (LinearLayout) convertView
				.findViewById(R.id.lay_th1);
		TextView tvT1 = (TextView) convertView
				.findViewById(R.id.tv_t1);

		LinearLayout layTh2 = (LinearLayout) convertView
				.findViewById(R.id.lay_th2);
		TextView tvT2 = (TextView) convertView
				.findViewById(R.id.tv_t2);
		LinearLayout layTh3 = (LinearLayout) convertView
				.findViewById(R.id.lay_th3);
		TextView tvT3 = (TextView) convertView
				.findViewById(R.id.tv_t3);
		LinearLayout layTh4 = (LinearLayout) convertView
				.findViewById(R.id.lay_th4);
		TextView tvT4 = (TextView) convertView
				.findViewById(R.id.tv_t4);

		TextView tvEquipLocation = (TextView) convertView
				.findViewById(R.id.tv_equip_location);
		TextView tvEquipHistory = (TextView) convertView
				.findViewById(R.id.tv_equip_history);
		TextView tvEquipBindOrNot = (TextView) convertView
				.findViewById(R.id.tv_equip_bind_or_not);
		TextView tvUnbind = (TextView) convertView
				.findViewById(R.id.tv_unbind);
		//电量进度条
		final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
		final TextView tvPrgHeader = (TextView) convertView.findViewById(R.id.tv_prg_header);
		final TextView tvEquipElec = (TextView) convertView.findViewById(R.id.tv_equip_elec);

		tvEquipName.setText(StringUtils.isNull(embLst.get(position)
				.getEquipName()) ? embLst.get(position).getEquipCode()
				: embLst.get(position).getEquipName());
		// Captured for the location link, which sends the displayed text, so a blank name is sent
		// as the code.
		final TextView  equipnameTv= tvEquipName;
		String speed = embLst.get(position).getSpeed();

		tvSpeed.setText(speed + "KM/H");

		// Hidden when StringUtils.isNull accepts the speed or the speed equals "0". For example,
		// "35" shows as "35KM/H".
		if (StringUtils.isNull(speed) || "0".equals(speed)) {
			tvSpeed.setVisibility(View.GONE);
		} else {
			tvSpeed.setVisibility(View.VISIBLE);
		}

		tvRename.setText(embLst.get(position).getRegname());

		String time = embLst.get(position).getGpsTime();
		// The whole GPS block depends on whether StringUtils.isNull accepts the formatted value,
		// not the raw one.
		String stringforTime = TimeBean.formatTime(time);
		tvGpsTime.setText(stringforTime);

		if(!StringUtils.isNull(stringforTime)){
			layGpsInfo.setVisibility(View.VISIBLE);
		}else{
			layGpsInfo.setVisibility(View.GONE);
		}

		String address = embLst.get(position).getAddress();

		tvAddress.setText(address);
		if(!StringUtils.isNull(address)){
			tvAddress.setVisibility(View.VISIBLE);
		}else{
			tvAddress.setVisibility(View.GONE);
		}


		tvT1.setText(embLst.get(position).getT1());
		tvT2.setText(embLst.get(position).getT2());
		tvT3.setText(embLst.get(position).getT3());
		tvT4.setText(embLst.get(position).getT4());

		// Only an online value of exactly 1 gets the green dot; 0 or any other value shows gray.
		if(embLst.get(position).getOnline() == 1){
			tvOnline.setBackgroundResource(R.drawable.shape_circle_green);
		}else{
			tvOnline.setBackgroundResource(R.drawable.shape_circle_gray);
		}

		if(!StringUtils.isNull(embLst.get(position).getRegname())){
			layBindRegname.setVisibility(View.VISIBLE);
		}else{
			layBindRegname.setVisibility(View.GONE);
		}

		// The outer block hides when StringUtils.isNull accepts all four readings. Otherwise each
		// sub-row shows only when its own reading is present, so a record with only T2 set shows
		// layTh and layTh2.
		if(!(!StringUtils.isNull(embLst.get(position).getT1())||!StringUtils.isNull(embLst.get(position).getT2())||!StringUtils.isNull(embLst.get(position).getT3())||!StringUtils.isNull(embLst.get(position).getT4()))){
			layTh.setVisibility(View.GONE);
		}else{
			layTh.setVisibility(View.VISIBLE);

			if(!StringUtils.isNull(embLst.get(position).getT1())){
				layTh1.setVisibility(View.VISIBLE);
			}else{
				layTh1.setVisibility(View.GONE);
			}
			if(!StringUtils.isNull(embLst.get(position).getT2())){
				layTh2.setVisibility(View.VISIBLE);
			}else{
				layTh2.setVisibility(View.GONE);
			}
			if(!StringUtils.isNull(embLst.get(position).getT3())){
				layTh3.setVisibility(View.VISIBLE);
			}else{
				layTh3.setVisibility(View.GONE);
			}
			if(!StringUtils.isNull(embLst.get(position).getT4())){
				layTh4.setVisibility(View.VISIBLE);
			}else{
				layTh4.setVisibility(View.GONE);
			}
		}

		// Must run after the four sections above have their visibility set, because it reads those
		// results. The divider shows if at least one of GPS, address, bound name or readings is
		// visible.
		if(layGpsInfo.getVisibility()==View.VISIBLE||tvAddress.getVisibility()==View.VISIBLE||layBindRegname.getVisibility()==View.VISIBLE||layTh.getVisibility()==View.VISIBLE){
			tvTopLine.setVisibility(View.VISIBLE);
		}else{
			tvTopLine.setVisibility(View.GONE);
		}

		tvEquipLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// equipId comes from the record, while equipName comes from the displayed text
				// captured above.
				Intent intent = new Intent(mActivity, EquipLocationActivity.class);
				intent.putExtra("equipId", embLst.get(position).getEquipId());
				intent.putExtra("equipName", equipnameTv.getText().toString());
				mActivity.startActivity(intent);
			}
		});

		tvEquipHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, EquipLocusActivity.class);
				// History opens with blank start and end times and fixed isWhat and vehicleType
				// values. equipName here is the raw field, so unlike the location link it may be
				// empty.
				Bundle bundle=new Bundle();
				bundle.putString("equipId", embLst.get(position).getEquipId());
				bundle.putString("equipName", embLst.get(position).getEquipName());
				bundle.putString("startTime", "");
				bundle.putString("endTime", "");
				bundle.putString("isWhat", "isNoLocus");
				bundle.putString("vehicleType","0");
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});



		tvEquipBindOrNot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(unbindCallBack!=null){
					unbindCallBack.doEquipBind(embLst.get(position));
				}
			}
		});

		tvUnbind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(unbindCallBack!=null){
					unbindCallBack.doUnbind(embLst.get(position));
				}
			}
		});


		// Both links are hidden first so a recycled row cannot keep a link from its earlier
		// record. Then type "6" shows neither link; any other type shows bind when there is no
		// bound name and unbind when there is one.
		tvUnbind.setVisibility(View.GONE);
		tvEquipBindOrNot.setVisibility(View.GONE);


		if(!"6".equals(embLst.get(position).getEquipType())){
			if(StringUtils.isNull(embLst.get(position).getRegname())){
				tvEquipBindOrNot.setVisibility(View.VISIBLE);

			}else{
				tvUnbind.setVisibility(View.VISIBLE);
			}
		}else{
			tvEquipBindOrNot.setVisibility(View.GONE);
		}

		// A missing charge shows "0%" with an empty red bar.
		tvEquipElec.setText((StringUtils.isNull(embLst.get(position).getElec()) ? "0" : embLst.get(position).getElec())+"%");
		if(StringUtils.isNull(embLst.get(position).getElec())){
			progressBar.setProgress(0);
			progressBar.setProgressDrawable(mActivity.getResources().getDrawable( R.drawable.progressbar_bg_red));
			tvPrgHeader.setBackgroundResource(R.color.red_circle);

		}else{
			// The charge must parse as a decimal integer. Above 80 is green, 20 to 80 inclusive is
			// orange, and below 20 is red: 81 gives green, 80 and 20 give orange, and 19 gives
			// red.
			int elec = Integer.valueOf(embLst.get(position).getElec());
			progressBar.setProgress(elec);
			if(elec > 80){
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable( R.drawable.progressbar_bg));
				tvPrgHeader.setBackgroundResource(R.color.green_5FC540);
			}else if(elec >= 20 && elec <= 80){
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable( R.drawable.progressbar_bg_orange));
				tvPrgHeader.setBackgroundResource(R.color.orange);
			}else {
				progressBar.setProgressDrawable(mActivity.getResources().getDrawable( R.drawable.progressbar_bg_red));
				tvPrgHeader.setBackgroundResource(R.color.red_circle);
			}
		}


		return convertView;
	}

	/**
	 * Appends to the held list without notifying, so the caller must refresh the view.
	 */
	public void addNewItem(EquipManagerBean ecb) {
		embLst.add(ecb);
	}

	/**
	 * Returns the same list object the adapter reads, so changes made to it show on the next
	 * redraw.
	 */
	public List<EquipManagerBean> getEmbLst() {
		return embLst;
	}

	/**
	 * Replaces the reference every method uses, so getCount and getView read the new list from the
	 * next redraw on.
	 */
	public void setEmbLst(List<EquipManagerBean> embLst) {
		this.embLst = embLst;
	}

}
