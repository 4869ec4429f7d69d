/*
 * Online customer-service settings layered on the base init option: an access id and secret, an
 * enterprise id and the online service address. ResourceUtils uses that address as the host of
 * session files when this option type is in use. The enterprise id is a boxed Long, so it can be
 * null.
 */
package com.sytenix.oslib.config;

import com.sytenix.timclientlib.model.options.TIMInitOption;

/**
 * Account and addresses of the online customer service.
 */
public class TOSInitOption extends TIMInitOption {
    private String accessId;
    private String accessSecret;
    private Long enterpriseId;
    private String onlineUrl;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}
