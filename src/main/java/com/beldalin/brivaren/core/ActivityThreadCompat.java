/*
 * Reads the current process name and the current ActivityThread through reflection on the hidden
 * android.app.ActivityThread class. The class is loaded once in a static block; each Method is
 * looked up on first use and cached in a static field, so a failed lookup leaves it null and is
 * retried on the next call. Reflective failures are swallowed and come back as null.
 * getCurrentProcessName tries the static currentProcessName first and falls back to getProcessName
 * on the thread object.
 */
package com.beldalin.brivaren.core;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityThreadCompat {
    private static final String TAG = "ActivityThreadCompat";

    private static final boolean DEBUG = false;

    private ActivityThreadCompat() {

    }

    /**
     * Cached reflective handles; null until the first successful lookup, and they stay null if
     * ActivityThread could not be loaded.
     */
    private static Method sMtdCurrentActivityThread;

    private static Method sMtdCurrentProcessName;
    private static Method sMtdGetProcessName;

    private static Class<?> sClassActivityThread;

    static {
        // A missing class leaves sClassActivityThread null, which turns every lookup below into a
        // no-op that returns null.
        try {
            sClassActivityThread = Class.forName("android.app.ActivityThread");
        } catch (ClassNotFoundException ignore) {
        }
    }

    private static void reflectCurrentActivityThread() {
        if (null == sMtdCurrentActivityThread
                && null != sClassActivityThread) {
            try {
                Method mtdCurrentActivityThread = sClassActivityThread.getMethod("currentActivityThread");
                mtdCurrentActivityThread.setAccessible(true);
                sMtdCurrentActivityThread = mtdCurrentActivityThread;
            } catch (NoSuchMethodException ignore) {
            }
        }
    }

    public static Object currentActivityThread() {
        reflectCurrentActivityThread();
        Object object = null;
        if (null != sMtdCurrentActivityThread) {
            try {
                // Static method, so the receiver is null; access or invocation errors leave the
                // result null.
                object = sMtdCurrentActivityThread.invoke(null);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }
        return object;
    }

    private static void reflectGetProcessName() {
        if (null == sMtdGetProcessName) {
            if (null != sClassActivityThread) {
                try {
                    sMtdGetProcessName = sClassActivityThread.getMethod("getProcessName");
                } catch (NoSuchMethodException ignore) {
                }
            }
        }
    }

    private static String getProcessName(Object currentActivityThread) {
        reflectGetProcessName();
        String processName = null;
        if (null != sMtdGetProcessName) {
            try {
                // Instance method invoked on the passed thread object; a null receiver would throw
                // a NullPointerException that is not caught here, so getCurrentProcessName checks
                // for null first.
                processName = (String) sMtdGetProcessName.invoke(currentActivityThread);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }
        return processName;
    }

    private static void reflectCurrentProcessName() {
        // currentProcessName is only looked up on API 18 and above; below that the field stays
        // null and currentProcessName returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        if (null == sMtdCurrentProcessName) {
            if (null != sClassActivityThread) {
                try {
                    sMtdCurrentProcessName = sClassActivityThread.getMethod("currentProcessName");
                } catch (NoSuchMethodException ignore) {
                }
            }
        }
    }

    private static String currentProcessName() {
        reflectCurrentProcessName();
        String processName = null;
        if (null != sMtdCurrentProcessName) {
            try {
                processName = (String) sMtdCurrentProcessName.invoke(null);
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }
        return processName;
    }

    public static String getCurrentProcessName() {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            processName = currentProcessName();
            // An empty string from the first route is treated like null and falls through to the
            // thread-object route, which may itself return null.
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        Object currentActivityThread = currentActivityThread();
        if (null != currentActivityThread) {
            processName = getProcessName(currentActivityThread);
        }
        return processName;
    }

    public static void closeAndroidPDialog(){
        if(sClassActivityThread == null){
            return;
        }

        try {
            Object aThread = currentActivityThread();
            // Sets the private mHiddenApiWarningShown flag to true on the current thread object; a
            // missing field, a null thread or any other Throwable is silently ignored.
            Field field = sClassActivityThread.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(aThread,true);
        } catch (Throwable e){
        }
    }
}
