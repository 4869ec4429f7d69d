package com.sytenix.oslib.config;

import com.sytenix.timclientlib.model.options.TIMConnectOption;

import java.util.HashMap;
import java.util.Map;

/**
 * The visitor a customer-service session is opened for; the visitor id is the connection's user
 * id.
 */
public class TOSConnectOption extends TIMConnectOption {
    private String visitorId;
    private Map<String, Object> advanceParams = new HashMap<>();

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
        setUserId(visitorId);
    }

    public Map<String, Object> getAdvanceParams() {
        return advanceParams;
    }

    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }
}
