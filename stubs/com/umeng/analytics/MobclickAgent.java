// Stand-in for Umeng's MobclickAgent (not served as a jar): keeps the page currently shown; nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static String currentPage;
    private static boolean sessionResumed;

    public static void onResume(Context context) {
        sessionResumed = true;
    }

    public static void onPause(Context context) {
        sessionResumed = false;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void updateOnlineConfig(Context context) {
    }
}
