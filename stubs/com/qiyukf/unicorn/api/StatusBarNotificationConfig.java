// Stand-in for the Qiyu customer-service SDK's StatusBarNotificationConfig (not served as a jar).
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
}
