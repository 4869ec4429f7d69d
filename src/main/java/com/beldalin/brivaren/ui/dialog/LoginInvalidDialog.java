package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.beldalin.brivaren.core.YunCoreHelper;

/**
 * Started when the login token is no longer valid. It shows only a prompt that the login has
 * expired; its one button opens the login screen and closes this screen. The prompt cannot be
 * dismissed otherwise.
 */
public class LoginInvalidDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonDialog dialog = new CommonDialog(this, "提示", "登录已失效，请重新登录", "重新登录", "");
		dialog.setCancleAble(false);
		dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				YunCoreHelper.INSTANCE.navigateLoginActivity();
				finish();
			}
		});
		dialog.show();
	}
}
