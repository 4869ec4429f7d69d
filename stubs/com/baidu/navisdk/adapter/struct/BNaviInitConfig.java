// Stand-in for the Baidu navigation SDK's BNaviInitConfig (not served as a jar): engine init settings.
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class BNaviInitConfig {
    private final String sdcardRootPath;
    private final IBaiduNaviManager.INaviInitListener listener;

    private BNaviInitConfig(String sdcardRootPath, IBaiduNaviManager.INaviInitListener listener) {
        this.sdcardRootPath = sdcardRootPath;
        this.listener = listener;
    }

    /**
     * Only the listener is read back; the root path is kept but unused, since this engine loads no
     * files.
     */
    public IBaiduNaviManager.INaviInitListener getNaviInitListener() {
        return listener;
    }

    public static class Builder {
        private String sdcardRootPath;
        private IBaiduNaviManager.INaviInitListener listener;

        public Builder sdcardRootPath(String path) {
            this.sdcardRootPath = path;
            return this;
        }

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BNaviInitConfig build() {
            return new BNaviInitConfig(sdcardRootPath, listener);
        }
    }
}
