/*
 * Shows a remark editor prefilled with the given text, and a live counter of how many of 120
 * characters remain. Save dismisses the dialog and passes the edited text to the save listener.
 * Cancel only dismisses it. The dialog is 9/10 of the screen width.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 添加备注对话框
 */
public class AddRemarkDialog {
	/**
	 * Refers to the dialog from the last show call; hidden dismisses this one.
	 */
	private Dialog proDia;
	private Activity activity;

	public AddRemarkDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(String remark) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_add_remark, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		proDia.show();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthScreen = dm.widthPixels;
		int thirdHeightScreen = dm.heightPixels / 4;
		int eighthHeightScreen = dm.heightPixels / 8;
		// For example, a 1080-pixel-wide screen gives a dialog 972 pixels wide.
		int widthDia = widthScreen * 9 / 10;
		LinearLayout dialog = (LinearLayout) view.findViewById(R.id.lay_dialog);
		dialog.setLayoutParams(new FrameLayout.LayoutParams(widthDia, FrameLayout.LayoutParams.WRAP_CONTENT));
		Button btnCancle = (Button) view.findViewById(R.id.btn_remark_cancle);
		Button btnSave = (Button) view.findViewById(R.id.btn_remark_save);
		final EditText etRemark = (EditText) view.findViewById(R.id.et_remark);
		final TextView tvLenDesc = (TextView) view.findViewById(R.id.tv_len_hint);
		//取消
		btnCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hidden();
			}
		});
		//保存备注
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hidden();
				// Reads the text at tap time, so the listener gets the edited value and not the
				// show argument.
				String remark = etRemark.getText().toString();
				// The save listener must be set before the user taps save.
				onSaveListener.saveClick(remark);
			}
		});
		//计算可输入备注长度
		etRemark.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String content = etRemark.getText().toString();
				// The counter is computed from the whole text after each edit; for example, 30
				// characters shows 剩余90字, and more than 120 characters gives a negative number.
				tvLenDesc.setText("剩余"+(120-content.length())+"字");
			}
		});
		
		// The text is set after the watcher is added, so the watcher fires and the counter
		// reflects the prefilled remark right away.
		etRemark.setText(remark);
	}

	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}
	
	public interface OnSaveClickClickListener{
		void saveClick(String content);
	}
	private OnSaveClickClickListener onSaveListener;

	public OnSaveClickClickListener getOnSaveListener() {
		return onSaveListener;
	}

	public void setOnSaveListener(OnSaveClickClickListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}
	
}
