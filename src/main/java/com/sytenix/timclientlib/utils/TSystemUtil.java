/*
 * Returns the OS release string, device brand and model straight from the android.os.Build
 * constants.
 */
package com.sytenix.timclientlib.utils;

import android.os.Build;

public class TSystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
