package com.beldalin.brivaren.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.beldalin.brivaren.utils.AppUtils;
import com.beldalin.brivaren.utils.BrivarenUtils;

/**
 * Older name of {@link BrivarenUtils} (whose helpers it inherits), with the version and phone
 * lookups the older login and register screens use.
 */
public class BrivarenUtil extends BrivarenUtils {

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * The SIM's own number as the network reports it (often empty), or "" when the phone
     * permission is missing.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUserPhoneNum(Context context) {
        if (!hasPhonePermission(context)) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The device id, or "" when the phone permission is missing or the system no longer gives it
     * out (Android 10 and later).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUserPhoneIMIE(Context context) {
        if (!hasPhonePermission(context)) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static boolean hasPhonePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
