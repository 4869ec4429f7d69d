/*
 * Offers preset remarks for signing for an order, plus cancel. show() inflates the layout, shows
 * it through DialogBuilder and sizes the panel. Tapping any of the four item views dismisses the
 * dialog and passes that view's displayed text to the OnItemClick listener. setOnItemClick must be
 * called before the user taps an item, because the handlers call the listener without a null
 * check. Cancel only dismisses.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 订单签收备注
 *
 */
public class OrderSignRemarkDialog {

	private Activity activity;
	private Dialog proDia;
	private OnItemClick onItemClick;
	public OrderSignRemarkDialog(Activity activity) {
		this.activity = activity;
	}
	
	public void show() {
		final View view = activity.getLayoutInflater().inflate(R.layout.dialog_order_sign_remark, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		proDia.show();
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕宽、高用
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int cellHeight = height / 4;
		int heightTemp = height / 8;
		// The panel is two thirds of the screen width, so 1080 px becomes 720 px. Multiplying
		// before dividing keeps integer precision: 1001 gives 667, where dividing first would give
		// 666.
		int dialogWidth = width * 2 / 3;
		LinearLayout carLayout = (LinearLayout) view.findViewById(R.id.lay_dialog);
		carLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
		final TextView item1Tv = (TextView) view.findViewById(R.id.tv_item1);
		item1Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidden();
				// The remark sent is the label's visible text, so changing the layout's strings
				// changes what the listener receives.
				onItemClick.onClick(item1Tv.getText().toString());
			}
		});
		final TextView item2Tv = (TextView) view.findViewById(R.id.tv_item2);
		item2Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidden();
				onItemClick.onClick(item2Tv.getText().toString());
			}
		});
		final TextView item3Tv = (TextView) view.findViewById(R.id.tv_item3);
		item3Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidden();
				onItemClick.onClick(item3Tv.getText().toString());
			}
		});
		final TextView item4Tv = (TextView) view.findViewById(R.id.tv_item4);
		item4Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidden();
				onItemClick.onClick(item4Tv.getText().toString());
			}
		});
		//取消
		TextView cancleTv = (TextView) view.findViewById(R.id.tv_cancle);
		cancleTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				hidden();
			}
		});
	}

	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}

	public OnItemClick getOnItemClick() {
		return onItemClick;
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * Receives the chosen label text; the cancel button never calls it.
	 */
	public interface OnItemClick{
		void onClick(String remark);
	}

}
