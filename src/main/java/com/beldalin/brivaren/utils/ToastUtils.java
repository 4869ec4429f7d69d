/*
 * Provides toast display helpers. The three show overloads share one lazily created Toast, built
 * once from the application context under a lock; each later call rewrites that Toast's text and
 * duration and shows it again. toastMessage instead builds a new Toast from a custom layout on
 * every call, centred on screen.
 */
package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;

public class ToastUtils {
    /**
     * Shared by all show overloads and created on the first call; the first caller's context only
     * supplies its application context, and later contexts are ignored.
     */
    public static Toast toast = null;
    /**
     * Zero-length array used only as the monitor for the one-time creation of toast.
     */
    public static byte[] lock = new byte[0];


    public static void show(String msg) {
        show(YunApplication.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        // Double-checked creation: the outer check skips locking once the Toast exists, and the
        // inner check stops two racing threads from each creating one.
        if (toast == null) {
            synchronized (lock) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        }
        // These steps run on every call, including the first, so the shared Toast always shows the
        // latest message with a short duration.
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (toast == null) {
            synchronized (lock) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
                }
            }
        }
        toast.setText(resId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * duration goes straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG,
     * and it replaces any duration set by earlier calls.
     */
    public static void show(Context context, int resId, int duration) {
        if (toast == null) {
            synchronized (lock) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), resId, duration);
                }
            }
        }
        toast.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }


    /**
     * Needs an Activity for its layout inflater; the text is placed in the tv_msg view of
     * layout_toast.
     */
    public static void toastMessage(Activity activity, String msg) {
        // 获取自定义布局文件layout_toast.xml的视图
        View layout = activity.getLayoutInflater().inflate(R.layout.layout_toast, null);

        // 设置layout下的控件的显示内容

        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);

        // 显示自定义Toast
        Toast toastStart = new Toast(activity);
        // 设置Toast显示位置居中, 12为x轴偏移值,20为y轴偏移值
        toastStart.setGravity(Gravity.CENTER, 12, 20);
        // 设置显示时间
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(layout);
        toastStart.show();
    }

}
