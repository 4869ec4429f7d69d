package com.beldalin.brivaren.dialog;

import android.app.Activity;

import com.beldalin.brivaren.ui.dialog.IKnewAlertDialog;

/**
 * The "I know" alert of the older screens: the content text and one close button
 * (see ui.dialog.IKnewAlertDialog, which builds and shows it).
 */
public class IKnewAlertDialogBuilder extends IKnewAlertDialog {

	public IKnewAlertDialogBuilder(Activity activity, String content) {
		super(activity, content);
	}
}
