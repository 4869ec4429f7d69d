package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;

import com.beldalin.brivaren.ui.dialog.ProgressDialog;

/**
 * The loading dialog of the older screens: a spinning image above the tip text. It is built by
 * ui.dialog.ProgressDialog; callers show and dismiss it themselves.
 */
public class ProgressDialogLoadingBuilder {

	public static Dialog createLoadingDialog(Context context, String tip, boolean isCancleable) {
		return ProgressDialog.createLoadingDialog(context, tip, isCancleable);
	}
}
