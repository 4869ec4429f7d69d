/*
 * Shows five checkboxes that select a time span for alarm records: 6, 12 or 24 hours, or 2 or 3
 * days. Checking one reports the span in hours to the listener given to the constructor, then
 * dismisses the dialog. Unchecking a box is ignored. Whether the dialog can be cancelled is read
 * from isCancle at show time, so setCancleAble must come before show.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.beldalin.brivaren.R;

/**
 * 告警记录，选择显示时间
 *
 */
public class AlarmRecordsDialog {
	private Dialog myDialog;
	private Activity activity;
	public AlarmRecordsDialog(Activity activity,OnAlarmTimeClick onAlarmTimeClick) {
		this.activity = activity;
		this.onAlarmTimeClick = onAlarmTimeClick;
	}
	/**
	 * Passed to DialogBuilder when show builds the dialog; later changes do not reach a dialog
	 * that is already shown.
	 */
	private Boolean isCancle = true;
	private OnAlarmTimeClick onAlarmTimeClick;
	public void show(){
		// With no activity there is nothing to inflate into, so nothing is shown.
		if(null != activity){
			View view = activity.getLayoutInflater().inflate(
					R.layout.dialog_alarm_record_time_select, null);
			myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
			myDialog.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
			.getMetrics(dm);
			int widthScreen = dm.widthPixels;
			int thirdHeightScreen = dm.heightPixels / 4;
			int eighthHeightScreen = dm.heightPixels / 8;
			// The dialog is 4/5 of the screen width and fills the height; for example, a
			// 1080-pixel-wide screen gives 864 pixels.
			int widthDia = widthScreen * 4 / 5;
			FrameLayout dialog = (FrameLayout) view.findViewById(R.id.framedialog);
			dialog.setLayoutParams(new FrameLayout.LayoutParams(widthDia,
					FrameLayout.LayoutParams.MATCH_PARENT));
			
			CheckBox six = (CheckBox) view.findViewById(R.id.chk_6hours);
			CheckBox twelve = (CheckBox) view.findViewById(R.id.chk_12hours);
			CheckBox twenty = (CheckBox) view.findViewById(R.id.chk_24hours);
			CheckBox second = (CheckBox) view.findViewById(R.id.chk_2days);
			CheckBox three = (CheckBox) view.findViewById(R.id.chk_3days);
			
			three.setOnCheckedChangeListener(onCheckListener);
			six.setOnCheckedChangeListener(onCheckListener);
			twelve.setOnCheckedChangeListener(onCheckListener);
			twenty.setOnCheckedChangeListener(onCheckListener);
			second.setOnCheckedChangeListener(onCheckListener);
		}
	}
	/**
	 * All five boxes share this listener, which tells them apart by view id.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.chk_6hours:
				if(isChecked){
					onAlarmTimeClick.onClick(6);
					hidden();
				}
				break;
			case R.id.chk_12hours:
				if(isChecked){
					onAlarmTimeClick.onClick(12);
					hidden();
				}
				break;
			case R.id.chk_24hours:
				if(isChecked){
					onAlarmTimeClick.onClick(24);
					hidden();
				}
				break;
			case R.id.chk_2days:
				if(isChecked){
					// Days are reported as hours: 2 days is 48 and 3 days is 72.
					onAlarmTimeClick.onClick(48);
					hidden();
				}
				break;
			case R.id.chk_3days:
				if(isChecked){
					onAlarmTimeClick.onClick(72);
					hidden();
				}
				break;
			default:
				break;
				
			}
			
		}
	};
	public void setCancleAble(Boolean isCancle) {
		this.isCancle = isCancle;
	}
	public void hidden(){
		if(null != myDialog){
			myDialog.dismiss();
		}
	}
	public interface OnAlarmTimeClick{
		void onClick(int hour);
		void onClick(String startTime,String endTime );
	}
}
