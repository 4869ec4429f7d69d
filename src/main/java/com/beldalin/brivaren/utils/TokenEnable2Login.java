/*
 * Shows the invalid-login screen for the Activity it wraps by starting LoginInvalidDialog as an
 * activity. Two dialog listeners are kept as fields: submit opens the login screen through
 * YunCoreHelper and finishes the wrapped activity, and cancel does nothing.
 */
package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.content.Intent;

import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.LoginInvalidDialog;

public class TokenEnable2Login {
    private Activity activity;


    public TokenEnable2Login(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        
        // LoginInvalidDialog is launched as an Activity with an explicit Intent, so it must be
        // declared as an activity.
        Intent intent = new Intent(activity, LoginInvalidDialog.class);
        activity.startActivity(intent);
        
        
    }

    private CommonDialog.OnSubmitClickListener submitClick = new CommonDialog.OnSubmitClickListener() {
        @Override
        public void onSubmitClick() {

            YunCoreHelper.INSTANCE.navigateLoginActivity();

            // Runs after the login screen is requested, so the wrapped activity closes and the
            // login screen is left on top.
            activity.finish();
        }
    };


    private CommonDialog.OnCancleClickListener cancleClick = new CommonDialog.OnCancleClickListener() {
        @Override
        public void onCancleClick() {

        }
    };


}
