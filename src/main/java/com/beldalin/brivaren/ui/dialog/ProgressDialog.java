/*
 * Builds a loading dialog without showing it: an animated image above a tip text, in a dialog
 * using the dialogCommon style with no dimming behind it. The caller decides whether back can
 * cancel it, and must call show itself.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class ProgressDialog {

	/**
	 * 得到自定义的progressDialog
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context,String tip,boolean isCancleable) {
		// 首先得到整个View
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		
		// 获取整个布局
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
		
		ImageView imgLoading = (ImageView) view.findViewById(R.id.img_load);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);

		imgLoading.setImageResource(R.drawable.anim_loading_dialog);
		// The cast requires anim_loading_dialog to be an animation-list drawable; its frames start
		// running before the dialog appears.
		AnimationDrawable anim=(AnimationDrawable)imgLoading.getDrawable();
		anim.start();
		tipTextView.setText(tip);

		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.dialogCommon);
		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		loadingDialog.getWindow().setDimAmount(0);//不设置背景为黑色
		loadingDialog.setCancelable(isCancleable);// 可用back键清除 false不可取消
		// Only the dialog_view layout becomes the content, sized to fill the dialog window.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		loadingDialog.setCanceledOnTouchOutside(false);

		// This runs last, so back cancels only when isCancleable is true. Touching outside still
		// never cancels.
		loadingDialog.setCancelable(isCancleable);
		return loadingDialog;

	}
}
