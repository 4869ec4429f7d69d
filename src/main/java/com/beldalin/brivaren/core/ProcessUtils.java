/*
 * Returns the process name from ActivityThreadCompat, falling back to ProcessHelperV2 only when
 * that result is null or empty.
 */
package com.beldalin.brivaren.core;

import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";

    private static final boolean DEBUG = false;

    private ProcessUtils() {

    }


    public static String getProcessName(Context context) {
        String processName = ActivityThreadCompat.getCurrentProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        return ProcessHelperV2.getProcessName(context);
    }
}
