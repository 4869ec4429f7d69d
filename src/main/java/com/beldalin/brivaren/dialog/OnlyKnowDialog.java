/*
 * Shows a message dialog with one acknowledge button that dismisses it. The cancelable flag is
 * read when show() builds the dialog, so setCancleAble must be called before show() to take
 * effect. show() does nothing when the activity is null.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class OnlyKnowDialog {
	private Activity activity;
	private Dialog myDialog;
	private Boolean isCancle = true;
	private String content;

	public OnlyKnowDialog(Activity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	public void show() {
		if(activity != null){
			View view = activity.getLayoutInflater().inflate(R.layout.dialog_only_know, null);
			myDialog = DialogBuilder.createDialogByView(activity, view, isCancle);
			myDialog.show();
			DisplayMetrics dm = new DisplayMetrics();
			// 获取屏幕宽、高用
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			int cellHeight = height / 4;
			int heightTemp = height / 8;
			// The card is four fifths of the screen width, so 1080 px gives 864 px, and its height
			// wraps the content.
			int dialogWidth = width * 4 / 5;
			FrameLayout carLay = (FrameLayout) view.findViewById(R.id.framedialog);
			carLay.setLayoutParams(new android.widget.FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

			TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
			TextView knowTv = (TextView) view.findViewById(R.id.tv_ok);
			contentTv.setText(content);
			knowTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hidden();
				}
			});
		}
	}
	
	public void setCancleAble(Boolean isCancle){
		this.isCancle = isCancle;
	}

	/**
	 * Does nothing when show() has not yet created the dialog.
	 */
	public void hidden() {
		if (myDialog != null){
			myDialog.dismiss();
		}
	}
}
