/*
 * Reads the Android secure-settings device id for the given context.
 */
package com.sytenix.timclientlib.utils;

import android.content.Context;
import android.provider.Settings;

public class TGetDeviceId {

    /**
     * The device's ANDROID_ID, or "" without a context.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null here; callers always get a non-null string.
        return id == null ? "" : id;
    }
}
