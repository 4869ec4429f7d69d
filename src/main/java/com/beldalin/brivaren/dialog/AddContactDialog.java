/*
 * Shows a dialog with three choices: phone contacts, enterprise contacts or cancel. Each choice
 * first dismisses the dialog, and the two contact choices then call their own listener. The dialog
 * is sized to two thirds of the screen width. Both listeners must be set before the user taps a
 * contact choice.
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
 * 添加联系人对话框
 */
public class AddContactDialog {
	/**
	 * Holds the dialog made by the latest show call, so hidden can dismiss it.
	 */
	private Dialog proDia;
	private Activity activity;

	public AddContactDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each call inflates a fresh view and replaces proDia, so hidden only affects the most recent
	 * dialog.
	 */
	public void show() {
		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_add_contact, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		proDia.show();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthScreen = dm.widthPixels;
		int thirdHeightScreen = dm.heightPixels / 4;
		int eighthHeightScreen = dm.heightPixels / 8;
		// On a 1080-pixel-wide screen this gives 1080 * 2 / 3 = 720 pixels; the height wraps the
		// content.
		int widthDia = widthScreen * 2 / 3;
		LinearLayout dialog = (LinearLayout) view.findViewById(R.id.lay_dialog);
		dialog.setLayoutParams(new FrameLayout.LayoutParams(widthDia, FrameLayout.LayoutParams.WRAP_CONTENT));
		TextView tvPhoneContacts = (TextView) view.findViewById(R.id.tv_phone_contacts);
		tvPhoneContacts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener can safely
				// open another screen or dialog.
				hidden();
				onPhCtListener.phoneContactsClick();
			}
		});
		TextView tvEtCt = (TextView) view.findViewById(R.id.tv_enterprise_contacts);
		tvEtCt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hidden();
				onEtCtListener.enterpriseContactsClick();
			}
		});
		TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hidden();
			}
		});
	}
	/**
	 * Does nothing if show was never called.
	 */
	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}
	

	public interface OnPhoneContactsClickListener{
		void phoneContactsClick();
	}
	public interface OnEnterpriseContactsClickListener{
		void enterpriseContactsClick();
	}
	/**
	 * These are called without a guard, so they must be set before a tap.
	 */
	private OnPhoneContactsClickListener onPhCtListener;
	private OnEnterpriseContactsClickListener onEtCtListener;
	
	public void setOnPhCtListener(OnPhoneContactsClickListener onPhCtListener) {
		this.onPhCtListener = onPhCtListener;
	}
	public void setOnEtCtListener(OnEnterpriseContactsClickListener onEtCtListener) {
		this.onEtCtListener = onEtCtListener;
	}
	
}
