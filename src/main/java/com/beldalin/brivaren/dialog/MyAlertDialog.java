/*
 * Pops a dialog offering to log in again or exit the app. show() inflates the layout, builds and
 * shows the dialog through DialogBuilder, wires both buttons and returns the inflated view. Login
 * passes the stored phone number to LoginActivity under the key "userPhone" and finishes the
 * current activity. Exit hands off to AppExit.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.login.LoginActivity;

public class MyAlertDialog {
	private Activity activity;
	private String content;
	private Dialog proDia;
	private String userPhone;

	public MyAlertDialog(Activity activity, String phoneNumber) {
		this.activity = activity;
		this.userPhone = phoneNumber;
	}
	
	public View show() {
		View view = activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		proDia.show();
		Button bt_login = (Button)view.findViewById(R.id.bt_login);
		bt_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before finish(), so it is not left attached to the
				// activity being ended.
				hidden();
				Intent intent = new Intent(activity, LoginActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userPhone", userPhone);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}
		});
		Button bt_exit = (Button)view.findViewById(R.id.bt_exit);
		bt_exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				hidden();
				new AppExit(activity, "1").close();
			}
		});
		return view;
	}

	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}
}
