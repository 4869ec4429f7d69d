package com.beldalin.brivaren.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether another app is installed, e.g. an office app to open a downloaded sheet.
 */
public class LocationUtils {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
