// Stand-in for FastBle's BleLog (not served as a jar): logs through android.util.Log when BleManager's log is on.
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {
    public static String defaultTag = "FastBle";
    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint && msg != null) Log.d(defaultTag, msg);
    }

    public static void i(String msg) {
        if (isPrint && msg != null) Log.i(defaultTag, msg);
    }

    public static void w(String msg) {
        if (isPrint && msg != null) Log.w(defaultTag, msg);
    }

    public static void e(String msg) {
        if (isPrint && msg != null) Log.e(defaultTag, msg);
    }
}
