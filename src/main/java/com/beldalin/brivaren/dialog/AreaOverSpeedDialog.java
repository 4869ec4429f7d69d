/*
 * A full-width dialog at the bottom of the screen edits an area's over-speed value and an optional
 * pre-over-speed value. The pre-speed row appears only while its toggle is on, and turning the
 * toggle off clears that field. Confirm validates the fields and passes both numbers to the
 * listener's sure method, with 0 when no pre-speed is given. Cancel calls the listener's cancel
 * method. The dialog does not dismiss itself in either case.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 区域配置超速值，预超速值
 */
public class AreaOverSpeedDialog extends Dialog implements View.OnClickListener{
		private final Context context;
		private TextView cancleTv,sureTv;
		private EditText overSpeedEt,preOverSpeedEt;
		private ToggleButton preOverSpeedTbtn;
		private LinearLayout preSpeedLay;
		private final onItemViewClickListener listener;
		/**
		 * Starting values; 0 means unset and is shown as an empty field.
		 */
		private int preOverSpeed,overSpeed;

		public AreaOverSpeedDialog(Context context,int overSpeed,int preOverSpeed, onItemViewClickListener listener) {
			super(context, R.style.dialog);
			this.context = context;
			this.listener = listener;
			this.overSpeed = overSpeed;
			this.preOverSpeed = preOverSpeed;
			initView();
			setHeight();
		}

		private void initView() {
			View view = View.inflate(context, R.layout.dialog_area_over_speed, null);
			overSpeedEt = (EditText) view.findViewById(R.id.et_speed);
			preOverSpeedTbtn = (ToggleButton) view.findViewById(R.id.tbtn_pre_speed);
			preSpeedLay = (LinearLayout) view.findViewById(R.id.lay_pre_speed);
			preOverSpeedEt = (EditText) view.findViewById(R.id.et_pre_speed);
			cancleTv = (TextView) view.findViewById(R.id.dialog_cancelTv);
			sureTv = (TextView) view.findViewById(R.id.dialog_sureTv);
			preOverSpeedTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Turning the toggle off empties the pre-speed field, so confirming then sends
					// 0 for it.
					preSpeedLay.setVisibility(isChecked ? View.VISIBLE:View.GONE);
					if(!isChecked){
						preOverSpeedEt.setText("");
					}
				}
			});
			cancleTv.setOnClickListener(this);
			sureTv.setOnClickListener(this);
			overSpeedEt.setText(overSpeed == 0 ?"":String.valueOf(overSpeed));
			preOverSpeedEt.setText(preOverSpeed == 0 ?"":String.valueOf(preOverSpeed));
			// The change listener is registered before this, so when this call turns the toggle
			// on, the pre-speed row is also revealed.
			if(preOverSpeed > 0){
				preOverSpeedTbtn.setChecked(true);
			}
			// The view is attached only after it is filled, and setHeight runs after this because
			// it works on the dialog's window.
			setContentView(view);
		}

		/***
		 * 设置弹出框宽度及位置
		 */
		private void setHeight() {
			Window dialogWindow = getWindow();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The window spans the full screen width, and the gravity below places it at the
			// bottom.
			lp.width = dm.widthPixels; // 设置宽度
			dialogWindow.setAttributes(lp);
			dialogWindow.setGravity(Gravity.BOTTOM);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dialog_cancelTv:
					if (listener != null) {
						listener.cancel();
					}
					break;
				case R.id.dialog_sureTv:
					// With no listener, confirm does nothing at all, not even validation.
					if(null == listener)
						return;
					String speed = overSpeedEt.getText().toString();
					String preSpeed = preOverSpeedEt.getText().toString();
					// The over-speed value must be present and not zero. The pre-speed value is
					// checked the same way only while the toggle is on.
					if(StringUtils.isNull(speed)){
						ToastUtils.show(context,"请输入超速值");
						// break leaves the dialog open, so the user can fix the value.
						break;
					}
					if(Integer.parseInt(speed) == 0){
						ToastUtils.show(context,"请输入大于0的整数");
						break;
					}
					if(preOverSpeedTbtn.isChecked()){
						if(StringUtils.isNull(preSpeed)){
							ToastUtils.show(context,"请输入预超速值");
							break;
						}
						if(Integer.parseInt(preSpeed) == 0){
							ToastUtils.show(context,"请输入大于0的整数");
							break;
						}
					}
					// For example, speed "80" with the toggle off sends sure(80, 0), while speed
					// "80" with pre-speed "70" sends sure(80, 70).
					listener.sure(Integer.valueOf(speed),StringUtils.isNull(preSpeed)?0:Integer.valueOf(preSpeed));
					break;
			}
		}

		public interface onItemViewClickListener {
            void sure(int overSpeed,int preOverSpeed);
            void cancel();
        }
}
