/*
 * Wraps a JSON body that is never null, because both constructors fall back to an empty object.
 * Reads return null for an absent or JSON-null key instead of org.json's defaults. Writes swallow
 * JSONException, so a value JSON cannot hold is silently left out.
 */
package com.sytenix.oslib.model.message.content;

import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A customer-service message whose content is a JSON body.
 */
public class OnlineServiceMessage {
    private JSONObject body;
    private String extra;

    /**
     * Parses result as the body; empty or malformed text gives an empty body.
     */
    public OnlineServiceMessage(String result) {
        JSONObject obj = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                obj = new JSONObject(result);
            } catch (JSONException ignored) {
            }
        }
        // Covers both the empty input and the parse failure caught above.
        this.body = obj != null ? obj : new JSONObject();
    }

    public OnlineServiceMessage(JSONObject obj) {
        this.body = obj != null ? obj : new JSONObject();
    }

    public String getEvent() {
        // Every message reports the same event name, whatever its body holds.
        return "chatMessage";
    }

    public JSONObject getBody() {
        return body;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Marks an outgoing message with the sending system.
     */
    public void setSystemInfo() {
        put("os", "android");
        put("osVersion", Build.VERSION.RELEASE);
        put("deviceModel", Build.MODEL);
    }

    public void put(String key, Object value) {
        try {
            // A non-finite number makes put throw, and the body stays unchanged; a null value
            // removes the key.
            body.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void putMap(String key, Map<String, Object> map) {
        put(key, new JSONObject(map));
    }

    public String getString(String key) {
        // The explicit checks matter: optString would turn a JSON null into the text "null" and an
        // absent key into "".
        return body.has(key) && !body.isNull(key) ? body.optString(key) : null;
    }

    public Integer getInteger(String key) {
        // optInt coerces: the string "12" gives 12, and a non-numeric value gives 0 rather than
        // null.
        return body.has(key) && !body.isNull(key) ? body.optInt(key) : null;
    }

    public JSONArray getJSONArray(String key) {
        // Null when the key is absent or does not hold an array.
        return body.optJSONArray(key);
    }

    public String getRobotProvider() {
        return getString("robotProvider");
    }

    public Integer getSenderType() {
        return getInteger("senderType");
    }
}
