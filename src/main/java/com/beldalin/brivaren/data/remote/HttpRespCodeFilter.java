/*
 * Shows a toast for a response code and message and, for some codes, sends the user to login. Code
 * 400 shows the message and opens the login screen; 103 and 303 show a fixed signature-failure
 * text and ask the login UI to handle it on the current activity; every other code just shows the
 * message.
 */
package com.beldalin.brivaren.data.remote;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.g7e6.clogin.G7CLoginLauncher;

//请求之后，根据返回码提示msg，必要时打开登录页面或重新登录

public class HttpRespCodeFilter {

    public static final int CODE_100= 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103; // 签名失败
    public static final int CODE_104 = 104;
    public static final int CODE_303 = 303; // 签名失败


    public static final int CODE_ERROR = 0;
    public static final int CODE_SUCCESS = 1;

    public static final int CODE_400 = 400; //去登陆页面



    public static void doCodeFilter(Context context, int code, String msg) {
        if (code == CODE_400) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            toBackLogin(context);
        } else if (code == CODE_103 || code == CODE_303) {
            Toast.makeText(context, "签名校验失败，请重试", Toast.LENGTH_LONG).show();
            requestLogin();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Does nothing if no current activity is recorded, so only the toast appears in that case.
     */
    private static void requestLogin() {
        Activity currentAct = YunApplication.getInstance().mCurrentAct;
        if (currentAct !=null) {
            G7CLoginLauncher.INSTANCE.getMIG7CommonLoginUI().onApi303CallBack(currentAct);
        }
    }

    /**
     * Navigates through YunCoreHelper; the context argument is not used.
     */
    private static void toBackLogin(Context context) {
        YunCoreHelper.INSTANCE.navigateLoginActivity();
    }
}
