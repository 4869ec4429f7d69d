/*
 * Shows a card of details for one point on an order's map track, taken from an OrderMapItemBean.
 * show() inflates the layout and fills every detail row from the bean. It then hides all rows and
 * shows again only those that the bean's type id calls for, so a hidden row has its text set but
 * is never seen. The header shows the type name, broken onto two lines after its first two
 * characters. The OK text closes the dialog through hidden().
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderMapItemBean;
public class FollowOrderPointInfoDialog {
	private Dialog myDialog;
	private Activity activity;
	/**
	 * Read only when show() builds the dialog, so setCancleAble() must come before show().
	 */
	private Boolean isCancle=true;
	private OrderMapItemBean omb;
	public FollowOrderPointInfoDialog(Activity ac,OrderMapItemBean omb) {
		this.activity = ac;
		this.omb=omb;
	}

	/** 显示对话框 */
	public void show() {
		// Each call inflates a new view and a new dialog and replaces myDialog; with a null
		// activity nothing is shown.
		if (activity != null) {
			View viewinflate = activity.getLayoutInflater().inflate(R.layout.dialog_follow_order_point_info, null);
			myDialog = DialogBuilder.createDialogByView(activity,viewinflate , isCancle);
			myDialog.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 屏幕宽度

			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int topLine = screenHeight / 4;

			// Four fifths of the screen width, e.g. 720 px gives 576 px, while the height wraps
			// the content.
			int diaWidth = screenWidth * 4 / 5;
			int diaHeight = screenHeight / 8;

			FrameLayout frameDialog = (FrameLayout) viewinflate
					.findViewById(R.id.framedialog);
			frameDialog.setLayoutParams(new FrameLayout.LayoutParams(diaWidth,
					 FrameLayout.LayoutParams.WRAP_CONTENT));
			TextView btnSubmit = (TextView) viewinflate.findViewById(R.id.tv_ok);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hidden();
				}
			});
		// The views are looked up and filled after myDialog.show(); the changes still appear
		// because these views are the content of the dialog already on screen.
		LinearLayout layZhbName=(LinearLayout)viewinflate.findViewById(R.id.lay_zhb_name);
		TextView tvZhbName=(TextView)viewinflate.findViewById(R.id.tv_zhb_name);
		LinearLayout layAreaName=(LinearLayout)viewinflate.findViewById(R.id.lay_areaname);
		TextView tvAreaName=(TextView)viewinflate.findViewById(R.id.tv_areaname);
		LinearLayout layAreaAddress=(LinearLayout)viewinflate.findViewById(R.id.lay_areaAddress);
		TextView tvAreaAddress=(TextView)viewinflate.findViewById(R.id.tv_areaAddress);
		LinearLayout layLimitSendTime=(LinearLayout)viewinflate.findViewById(R.id.lay_limit_send_time);
		TextView tvLimitSendTime=(TextView)viewinflate.findViewById(R.id.tv_limit_send_time);
		LinearLayout layRealSendTime=(LinearLayout)viewinflate.findViewById(R.id.lay_real_send_time);
		TextView tvRealSendTime=(TextView)viewinflate.findViewById(R.id.tv_real_send_time);
		LinearLayout layLimitRevTime=(LinearLayout)viewinflate.findViewById(R.id.lay_limit_rev_time);
		TextView tvLimitRevTime=(TextView)viewinflate.findViewById(R.id.tv_limit_rev_time);
		LinearLayout layRealRevTime=(LinearLayout)viewinflate.findViewById(R.id.lay_real_rev_time);
		TextView tvRealRevTime=(TextView)viewinflate.findViewById(R.id.tv_real_rev_time);
		LinearLayout layTime=(LinearLayout)viewinflate.findViewById(R.id.lay_time);
		TextView tvTime=(TextView)viewinflate.findViewById(R.id.tv_time);
		LinearLayout layStime=(LinearLayout)viewinflate.findViewById(R.id.lay_stime);
		TextView tvStime=(TextView)viewinflate.findViewById(R.id.tv_stime);
		LinearLayout layEtime=(LinearLayout)viewinflate.findViewById(R.id.lay_etime);
		TextView tvEtime=(TextView)viewinflate.findViewById(R.id.tv_etime);
		LinearLayout layStop=(LinearLayout)viewinflate.findViewById(R.id.lay_stop);
		TextView tvStopTime=(TextView)viewinflate.findViewById(R.id.tv_stop_time);
		LinearLayout layZhb=(LinearLayout)viewinflate.findViewById(R.id.lay_zhb);
		TextView tvZhbElec=(TextView)viewinflate.findViewById(R.id.tv_zhb_elec);
		LinearLayout layTransStation=(LinearLayout)viewinflate.findViewById(R.id.lay_trans_station);
		TextView tvTransStationName=(TextView)viewinflate.findViewById(R.id.tv_trans_station_name);
		LinearLayout layAddress=(LinearLayout)viewinflate.findViewById(R.id.lay_address);
		TextView tvAddress=(TextView)viewinflate.findViewById(R.id.tv_address);
			LinearLayout layCarAddress=(LinearLayout)viewinflate.findViewById(R.id.lay_car_address);
			TextView tvCarAddress=(TextView)viewinflate.findViewById(R.id.tv_car_address);
			LinearLayout layGcDistince=(LinearLayout)viewinflate.findViewById(R.id.lay_gcDistince);
			TextView tvGcDistince=(TextView)viewinflate.findViewById(R.id.tv_gcDistince);
			TextView tvHeader=(TextView)viewinflate.findViewById(R.id.tv_header);


			//赋值
		tvZhbName.setText(omb.getZhbName());
		tvAreaName.setText(omb.getAreaName());
		tvAreaAddress.setText(omb.getAreaAddress());
		tvLimitSendTime.setText(omb.getLimitSendTime());
		tvRealSendTime.setText(omb.getRealSendTime());
		tvLimitRevTime.setText(omb.getLimitRevTime());
		tvRealRevTime.setText(omb.getRealRecTime());
		tvTime.setText(omb.getGpstime());
		tvStime.setText(omb.getStime());
		tvEtime.setText(omb.getEtime());
		tvStopTime.setText(omb.getStopTime());
		tvZhbElec.setText(omb.getZhbElec());
		tvTransStationName.setText(omb.getTransferStation());
		tvAddress.setText(omb.getGoodsAddress());
			tvCarAddress.setText(omb.getCarAddress());
			tvGcDistince.setText(omb.getGcDistance());
			// The type name must not be null, since its length is read. Names longer than two
			// characters are split after the second, e.g. ABCDE becomes AB with CDE on the next
			// line; names of two or fewer characters stay as they are.
			String typeName=omb.getTypeName();
			if(typeName.length()>2){
				typeName=typeName.substring(0,2)+"\n"+typeName.substring(2,typeName.length());
			}
			tvHeader.setText(typeName);

			// Setting every row to GONE first means each type branch only lists the rows it shows.
			// A type id that no branch matches leaves just the header and the OK text visible.
			layZhbName.setVisibility(View.GONE);
			layAreaName.setVisibility(View.GONE);
			layAreaAddress.setVisibility(View.GONE);
			layLimitSendTime.setVisibility(View.GONE);
			layRealSendTime.setVisibility(View.GONE);
			layLimitRevTime.setVisibility(View.GONE);
			layRealRevTime.setVisibility(View.GONE);
			layTime.setVisibility(View.GONE);
			layStime.setVisibility(View.GONE);
			layEtime.setVisibility(View.GONE);
			layStop.setVisibility(View.GONE);
			layZhb.setVisibility(View.GONE);
			layTransStation.setVisibility(View.GONE);
			layAddress.setVisibility(View.GONE);
			layCarAddress.setVisibility(View.GONE);
			layGcDistince.setVisibility(View.GONE);

			// Type ids are compared as strings. Types 11 and 10 share layStime, layEtime, layStop,
			// layZhb and the address row, and only 10 adds the transfer station row.
			if("11".equals(omb.getTypeId())){//取货点
				layStime.setVisibility(View.VISIBLE);
				layEtime.setVisibility(View.VISIBLE);
				layStop.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layStop.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
			}else if("10".equals(omb.getTypeId())){//中转站
				layStime.setVisibility(View.VISIBLE);
				layEtime.setVisibility(View.VISIBLE);
				layStop.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layStop.setVisibility(View.VISIBLE);
				layTransStation.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
			}else if("9".equals(omb.getTypeId())){//装货点
				layTime.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
					layCarAddress.setVisibility(View.VISIBLE);
					layGcDistince.setVisibility(View.VISIBLE);
			}else if("12".equals(omb.getTypeId())){//卸货点(送货点)
				layTime.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
			}else if("13".equals(omb.getTypeId())){//完成点
				layTime.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
			}else if("20".equals(omb.getTypeId())){//监测点
				layZhbName.setVisibility(View.VISIBLE);
				layTime.setVisibility(View.VISIBLE);
				layZhb.setVisibility(View.VISIBLE);
				layAddress.setVisibility(View.VISIBLE);
			}else if("18".equals(omb.getTypeId())){
				layAreaName.setVisibility(View.VISIBLE);
				layAreaAddress.setVisibility(View.VISIBLE);
				layLimitSendTime.setVisibility(View.VISIBLE);
				layRealSendTime.setVisibility(View.VISIBLE);
			}else if("19".equals(omb.getTypeId())){//卸货预警
				layAreaName.setVisibility(View.VISIBLE);
				layAreaAddress.setVisibility(View.VISIBLE);
				layLimitRevTime.setVisibility(View.VISIBLE);
				layRealRevTime.setVisibility(View.VISIBLE);
			}


		}

	}

	public void setCancleAble(Boolean cancleAble){
		this.isCancle=cancleAble;
	}

	/** 隐藏对话框 */
	public void hidden() {
		// Dismisses only the dialog from the latest show(); before any show() it does nothing.
		if (myDialog != null) {
			myDialog.dismiss();
		}
	}

}
