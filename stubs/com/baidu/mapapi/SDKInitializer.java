// Stand-in for the Baidu map SDK's SDKInitializer (not served as a jar): records the init and keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;
    private static boolean sAgreePrivacy;
    private static boolean sInitialized;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sInitialized = true;
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static Context getContext() {
        return sContext;
    }
}
