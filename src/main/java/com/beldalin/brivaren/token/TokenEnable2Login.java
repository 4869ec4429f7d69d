/*
 * Shows a login-expired screen by starting LoginInvalidDialog from the activity given at
 * construction. It also holds two CommonAlertDialog listeners: submit opens LoginActivity with
 * extra "type" set to "2" and then pops every activity on ActivityManager's stack, while cancel
 * does nothing.
 */
package com.beldalin.brivaren.token;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.login.LoginActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.ui.dialog.LoginInvalidDialog;

/**
 *
 *功  能：当token失效弹出登陆失效框 并且跳转登录界面
 */
public class TokenEnable2Login {
    private Activity activity;
    public TokenEnable2Login(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Intent intent = new Intent(activity,LoginInvalidDialog.class);
        activity.startActivity(intent);
    }


    /**
     * LoginActivity is started before popAllActivity is called, so the new screen is already
     * launched when the stacked activities are cleared.
     */
    private CommonAlertDialog.OnSubmitClickListener submitClick = new CommonAlertDialog.OnSubmitClickListener() {
        @Override
        public void onSubmitClick() {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            ActivityManager.getScreenManager().popAllActivity();
        }
    };

    private CommonAlertDialog.OnCancleClickListener cancleClick = new CommonAlertDialog.OnCancleClickListener() {
        @Override
        public void onCancleClick() {

        }
    };
}
