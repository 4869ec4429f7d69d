// Stand-in for the Qiyu customer-service SDK's YSFOptions (not served as a jar): the options given to Unicorn.init.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnBotEventListener onBotEventListener;
    public UICustomization uiCustomization;
}
