// Stand-in for Tencent's QQ sign-in/share SDK entry point (not served as a jar): keeps the app id; no QQ session exists.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}
