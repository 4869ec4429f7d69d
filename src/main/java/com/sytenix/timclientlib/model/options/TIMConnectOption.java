package com.sytenix.timclientlib.model.options;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of one connection, with free tags (e.g. "TIM_KEY_TIME_MILLIS", the start time of the
 * connection as a millisecond string).
 */
public class TIMConnectOption {
    private String appId;
    private String userId;
    private final Map<String, Object> tags = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public void setTag(String key, Object value) {
        tags.put(key, value);
    }
}
