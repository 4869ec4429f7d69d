/*
 * Offers two binding options, scanning or selecting, in a dialog four fifths of the screen wide.
 * Tapping either option dismisses the dialog and then calls the matching method of
 * OnBindZhbCallBack. setCancleAble must be called before show(), because the flag is read only
 * when the dialog is built.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

public class BindZhbDialog {
	private Activity activity;
	private Dialog myDialog;
	private Boolean isCancle = true;
	/**
	 * Set once in the constructor; both options call it.
	 */
	private OnBindZhbCallBack onBindZhbCallBack;

	public BindZhbDialog(Activity ac, OnBindZhbCallBack onBindZhbCallBack) {
		this.activity = ac;
		this.onBindZhbCallBack = onBindZhbCallBack;
	}

	public void setCancleAble(Boolean isCancle) {
		this.isCancle = isCancle;
	}

	public void show() {
		if (activity != null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			View loginView = inflater.inflate(R.layout.dialog_bind_zhb, null);
			myDialog = DialogUtils.createDialogByView(activity, loginView, isCancle);
			myDialog.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int timeLuoY = screenHeight / 4;
			int timeluoX = screenHeight / 8;
			// For example, a 1080 px wide screen gives an 864 px frame.
			int dialogWidth = screenWidth * 4 / 5;
			FrameLayout frameLayout = (FrameLayout) loginView.findViewById(R.id.framedialog);
			FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(dialogWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			frameLayout.setLayoutParams(linearParams);
			TextView tv_scan_zhb = (TextView) loginView.findViewById(R.id.tv_scan_zhb);
			TextView tv_sel_zhb = (TextView) loginView.findViewById(R.id.tv_sel_zhb);
			tv_scan_zhb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The dialog is dismissed first, so the callback runs with it already closed.
					hidden();
					onBindZhbCallBack.toScanZhb();

				}
			});
			tv_sel_zhb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hidden();
					onBindZhbCallBack.toSelZhb();

				}
			});

		}
	}

	/**
	 * Does nothing if show() never created the dialog.
	 */
	public void hidden() {
		if (null != myDialog) {
			myDialog.dismiss();
		}
	}

	public interface OnBindZhbCallBack {
		public void toScanZhb();

		public void toSelZhb();
	}
}
