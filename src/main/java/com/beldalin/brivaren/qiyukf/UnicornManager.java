package com.beldalin.brivaren.qiyukf;

import android.content.Context;

import com.beldalin.brivaren.application.PubParamsApplication;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry to the Qiyu online customer service: hands the signed-in user to the service, opens the
 * chat screen and signs the user out again on logout.
 */
public class UnicornManager {
    private static final String TITLE = "在线客服";

    /**
     * Tells the service who is asking: the webgis user id identifies the user, the company name
     * is shown as the real name and the avatar on the user's messages. Null values are left out.
     */
    public static void setUnicornUserInfo(String userId, String corpName, String phone, String avatarUrl) {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        JSONArray data = new JSONArray();
        try {
            addItem(data, "real_name", corpName);
            addItem(data, "mobile_phone", phone);
            addItem(data, "avatar", avatarUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.data = data.toString();
        Unicorn.setUserInfo(userInfo);
    }

    private static void addItem(JSONArray data, String key, String value) throws JSONException {
        if (value == null) {
            return;
        }
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        data.put(item);
    }

    /**
     * Applies the chat screen look (title centred) to the options given at start-up.
     */
    public static void setUiCustomization(Context context) {
        YSFOptions options = PubParamsApplication.ysfOptions;
        if (options == null) {
            return;
        }
        UICustomization ui = options.uiCustomization != null ? options.uiCustomization : new UICustomization();
        ui.titleCenter = true;
        options.uiCustomization = ui;
        Unicorn.updateOptions(options);
    }

    /** Opens the customer service chat. */
    public static void inToUnicorn(Context context) {
        ConsultSource source = new ConsultSource(null, TITLE, null);
        Unicorn.openServiceActivity(context, TITLE, source);
    }

    /** Signs the user out of the service, so the next user does not see the old conversation. */
    public static void logout() {
        Unicorn.logout();
    }
}
