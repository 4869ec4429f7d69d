// Stand-in for the Qiyu customer-service SDK's YSFUserInfo (not served as a jar): the user handed to the service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
