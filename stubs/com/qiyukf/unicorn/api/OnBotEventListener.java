// Stand-in for the Qiyu customer-service SDK's OnBotEventListener (not served as a jar).
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
