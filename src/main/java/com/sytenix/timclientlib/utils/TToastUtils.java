/*
 * Shows a short toast, doing nothing when the context is null or the message is null or empty.
 */
package com.sytenix.timclientlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class TToastUtils {

    public static void showShortToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
