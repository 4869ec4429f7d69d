package com.sytenix.timclientlib.utils;

import android.util.Log;

/**
 * Log output of the chat library, written only while debug is on (TOSInitOption.setDebug).
 */
public class TLogUtils {
    private static final String TAG = "TIMClient";
    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (sDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
