/*
 * Builds a dialog in the app's dialog style whose content is the given view stretched to match the
 * parent, with the boolean passed straight to setCancelable.
 */
package com.beldalin.brivaren.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;

public class DialogBuilder {
	public static Dialog createDialogByView(Context context,View layout,boolean isOutOfBounadCanceledable) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(isOutOfBounadCanceledable);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}
}
