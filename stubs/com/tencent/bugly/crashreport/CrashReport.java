// Stand-in for Tencent Bugly's CrashReport (not served as a jar): records the init; crashes go to the platform's default handler, nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
