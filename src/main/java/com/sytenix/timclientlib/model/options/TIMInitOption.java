/*
 * Plain holder of the API base address and the debug flag.
 */
package com.sytenix.timclientlib.model.options;

/**
 * Settings the chat library is started with.
 */
public class TIMInitOption {
    private String apiUrl;
    /**
     * Read once by TIMBaseManager.init; setting it later does not change TLogUtils.
     */
    private boolean debug;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
