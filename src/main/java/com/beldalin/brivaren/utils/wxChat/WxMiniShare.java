package com.beldalin.brivaren.utils.wxChat;

import android.content.Context;
import android.text.TextUtils;

/**
 * Shares a mini program page to WeChat. Without the WeChat SDK in the build the page goes out as
 * a link message through {@link WechatShareManager}: title, description (with the equipment
 * set by setEquipInfo, if any) and the page path.
 */
public class WxMiniShare {
    private final Context context;
    private int equipType;
    private String equipName;
    private String equipTypeName;

    public WxMiniShare(Context context) {
        this.context = context;
    }

    /** Equipment the shared page is about, named in the message. */
    public void setEquipInfo(int type, String name, String typeName) {
        this.equipType = type;
        this.equipName = name;
        this.equipTypeName = typeName;
    }

    /**
     * @param miniId  the mini program's id ("0" for the default one)
     * @param path    page path or address of the shared page
     * @param title   card title
     * @param desc    card description
     * @param imgUrl  card picture (not carried by a link message)
     */
    public void toShare(String miniId, String path, String title, String desc, String imgUrl) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(desc)) {
            content.append(desc);
        }
        if (!TextUtils.isEmpty(equipName) && (desc == null || !desc.contains(equipName))) {
            if (content.length() > 0) {
                content.append(' ');
            }
            content.append(equipName);
        }
        if (!TextUtils.isEmpty(equipTypeName)) {
            content.append('（').append(equipTypeName).append('）');
        }
        WechatShareManager manager = WechatShareManager.getInstance(context);
        manager.shareByWebchat(manager.getWXMiniShareContentWebpag(title, content.toString(), path, 0),
                WechatShareManager.WEIXIN_SHARE_TYPE_MINI);
    }
}
