/*
 * Gathers shared string constants for the chat layer. They cover a marker for an account signed in
 * on another device, fixed identifiers for the platform's own account, and placeholder usernames
 * for the new-friends and group-chat list items. They also hold the tag for waybill-type groups
 * and the attribute keys stored on messages for contact cards, call flags and waybill relevance.
 */
package com.beldalin.brivaren.core;

public class YunConstant {
    /**帐号在其他设备登录*/
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * e6gps的Guid
     */
    public static final String BELDALIN_GUID = "D55CA7DE-DE6D-4689-964B-C784B691992F";

    /**
     * e6gps的环信帐号
     */
    public static final String BELDALIN_HX_USERID = "E";
    
    /**新朋友*/
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    /**群聊*/
    public static final String GROUP_USERNAME = "item_groups";

    /**是运单类别群聊*/
    public static final String TYPE_GROUP_WAYBILL = "waybill";

    /**消息联系人ID*/
    public static final String MESSAGE_ATTR_CONTACT_ID = "contact_id";
    /**消息联系人昵称*/
    public static final String MESSAGE_ATTR_CONTACT_NICK = "contact_nick";
    /**消息联系人电话*/
    public static final String MESSAGE_ATTR_CONTACT_PHONE = "contact_phone";
    /**消息联系人是否电话*/
    public static final String MESSAGE_ATTR_IS_CONTACT = "is_contact";
    /**消息是否是视频语通话*/
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /**消息是否是语音通话*/
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /***小助手---群相关的消息是否是关于运单的*/
    public static final String MESSAGE_ATTR_IS_WAYBILL = "isWaybill";

}
