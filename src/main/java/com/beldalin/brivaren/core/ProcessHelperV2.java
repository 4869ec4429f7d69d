/*
 * Resolves the running process name by API level: Application.getProcessName on Android P and
 * above. Otherwise it reflects on ActivityThread.currentProcessName, then reads the process's
 * /proc cmdline file, and ends with an empty string if both give nothing.
 */
package com.beldalin.brivaren.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class ProcessHelperV2 {
    public ProcessHelperV2() {
    }

    public static String getProcessName(Context ctx) {
        String processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and above the result is returned as is, without the empty-string fallback used
            // on older versions.
            processName = Application.getProcessName();
        } else {
            processName = getProcessNameByActivityThread(ctx);
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameByPid();
                if (TextUtils.isEmpty(processName)) {
                    processName = "";
                }
            }
        }

        return processName;
    }

    private static String getProcessNameByActivityThread(Context ctx) {
        String processName = null;

        try {
            // Loads the class through the context's class loader without initialising it; any
            // reflective failure returns null.
            Class<?> activity = Class.forName("android.app.ActivityThread", false, ctx.getClassLoader());
            Method sCurrentProcessNameMethod = activity.getDeclaredMethod("currentProcessName");
            sCurrentProcessNameMethod.setAccessible(true);
            processName = (String) sCurrentProcessNameMethod.invoke((Object) null);
        } catch (Exception ignore) {
        }

        return processName;
    }

    private static String getProcessNameByPid() {
        String processName = null;
        BufferedReader reader = null;
        int pid = android.os.Process.myPid();

        try {
            File file = new File("/proc/" + pid + "/" + "cmdline");
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                // For pid 1234 this reads /proc/1234/cmdline; trim also strips trailing NUL
                // characters, and an empty file makes readLine return null, whose
                // NullPointerException is caught and yields null.
                processName = reader.readLine().trim();
            }
        } catch (Exception ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return processName;
    }
}
