// Stand-in for the Baidu navigation SDK's BNTTsInitConfig (not served as a jar): speech init settings.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

import com.baidu.navisdk.tts.ITTSInitListener;

public class BNTTsInitConfig {
    private final Context context;
    private final String appId;
    private final String appKey;
    private final String authSn;
    private final ITTSInitListener listener;

    private BNTTsInitConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        appKey = b.appKey;
        authSn = b.authSn;
        listener = b.listener;
    }

    /**
     * Only the listener can be read back; the app id, key and serial are kept but nothing checks
     * them, unlike Baidu's speech set-up.
     */
    public ITTSInitListener getListener() {
        return listener;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String appKey;
        private String authSn;
        private ITTSInitListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder authSn(String authSn) {
            this.authSn = authSn;
            return this;
        }

        public Builder listener(ITTSInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig(this);
        }
    }
}
