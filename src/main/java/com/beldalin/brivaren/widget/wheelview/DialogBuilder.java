/*
 * Wraps a view in a Dialog with the dialogWhite style, its content stretched to fill the window
 * both ways; the caller chooses whether it can be cancelled and must call show() itself.
 */
package com.beldalin.brivaren.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;

/**
 * View创建为Dialog的工具
 * 
 */
public class DialogBuilder {

	/**
	 * 创建一个宽高填充屏幕的对话框
	 * 
	 * @param context
	 * @param view
	 * @param cancel
	 *            是否可取消
	 */
	public static Dialog createDialogByView(Context context, View view,
			boolean cancel) {
		Dialog dialog = new Dialog(context, R.style.dialogWhite);
		dialog.setCancelable(cancel);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		return dialog;
	}

}
