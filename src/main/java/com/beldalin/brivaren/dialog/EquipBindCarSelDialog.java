/*
 * Presents a full-width dialog pinned to the bottom of the screen. In it the user either keeps an
 * existing vehicle or enters a plate number for a new one, and the choice is reported through the
 * callback given to the constructor. The whole layout is built in the constructor, so the dialog
 * is ready to show once created.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

public class EquipBindCarSelDialog extends Dialog{

	private Context context;
	private OnclickCallBack onclickCallBack;

	public EquipBindCarSelDialog(Context context, OnclickCallBack onclickCallBackLis) {
		super(context, R.style.dialog);
		this.context = context;
		this.onclickCallBack = onclickCallBackLis;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View inflate = inflater.inflate(R.layout.dialog_equip_bind_car, null);
		// A tap that no child view handles reaches this root listener and closes the dialog.
		inflate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(inflate);
		FrameLayout layout = (FrameLayout) inflate.findViewById(R.id.framedialog);
		RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.rgp_bind_type);
		final RadioButton hasCarRad = (RadioButton) inflate.findViewById(R.id.rad_sel_has_car);
		final RadioButton newCarRad = (RadioButton) inflate.findViewById(R.id.rad_create_car);
		final EditText editText = (EditText) inflate.findViewById(R.id.et_regname);

		Button btnSubmit = (Button) inflate.findViewById(R.id.btn_submit);
		Button btnCancle = (Button) inflate.findViewById(R.id.btn_cancle);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the new-vehicle option needs the plate field; switching back hides it
				// without clearing its text.
				switch (checkedId){
					case R.id.rad_sel_has_car :
						editText.setVisibility(View.GONE);
						break;
					case R.id.rad_create_car  :
						editText.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 1 means an existing vehicle and carries an empty name; type 2 carries the
				// entered plate. The callback is called without a null check, so the constructor's
				// listener must not be null. If neither option is checked, the dialog just closes
				// with no callback.
				if (hasCarRad.isChecked()){
					onclickCallBack.onSureClick(1,"");
				}else if (newCarRad.isChecked()){
					String regName = editText.getText().toString();
					// An empty plate keeps the dialog open and shows the 请输入车牌号 prompt asking for
					// the plate number.
					if (StringUtils.isNull(regName)){
						ToastUtils.show(context,"请输入车牌号");
						return;
					}
					onclickCallBack.onSureClick(2,regName);
				}
				dismiss();
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Window dialogWin = getWindow();
		// 获取屏幕宽高用
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = dialogWin.getAttributes();
		// The height is capped only when the decor view measures at least 60% of the
		// screen. For example, a 1920 px screen caps it at 1152 px.
		View decorView = dialogWin.getDecorView();
		// Measures the content at the exact screen width with unbounded height, to learn its
		// natural height before the cap is applied.
		decorView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int realHeight = decorView.getMeasuredHeight();
		if (realHeight >= (int) (dm.heightPixels * 0.6)) {
			lp.height = (int) (dm.heightPixels * 0.6);
		}
		// The width always spans the screen, and with bottom gravity the dialog sits at the lower
		// edge.
		lp.width = dm.widthPixels;
		dialogWin.setAttributes(lp);
		dialogWin.setGravity(Gravity.BOTTOM);
	}

	public interface OnclickCallBack {
		void onSureClick(int type,String regName);
	}
}
