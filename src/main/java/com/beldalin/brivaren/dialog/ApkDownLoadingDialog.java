/*
 * Shows a download dialog that cannot be cancelled and returns its inflated view, so the caller
 * can update the view's contents. hidden dismisses the dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.beldalin.brivaren.R;

/**
 * 下载应用
 */
public class ApkDownLoadingDialog {
	private Dialog proDia;
	private Activity activity;

	public ApkDownLoadingDialog(Activity activity) {
		this.activity = activity;
	}

	public View show() {
		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_apk_down_load, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		proDia.show();
		// Cancelable is turned off after show, so back and outside taps do not close the dialog.
		proDia.setCancelable(false);
		return view;
	}

	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}
}
