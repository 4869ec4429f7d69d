/*
 * Wraps a JSON reply made of code, message and data fields. One constructor reads data as an
 * object and the other reads it as an array, and isSuccess treats code 1 as success. Empty or
 * unparsable text yields status -1 with an empty container, so in that case callers get a non-null
 * data or array.
 */
package com.beldalin.library.bloockbusiness.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpResponseModel {
    private int status;

    private String msg = "";

    private JSONObject data;

    private JSONArray array;

    public HttpResponseModel() {
    }

    public HttpResponseModel(String json) {
        if (TextUtils.isEmpty(json)) {
            status = -1;
            data = new JSONObject();
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when code is absent, so such a reply is neither a success nor the -1
            // parse failure.
            status = object.optInt("code");
            msg = object.optString("message");
            // optJSONObject returns null when data is absent or not an object, so getData can
            // still be null after a good parse.
            data = object.optJSONObject("data");
        } catch (Exception e) {
            status = -1;
            data = new JSONObject();
        }
    }

    public HttpResponseModel(String json, boolean isArray) {
        if (TextUtils.isEmpty(json)) {
            status = -1;
            array = new JSONArray();
            return;
        }

        try {
            JSONObject object = new JSONObject(json);
            status = object.optInt("code");
            msg = object.optString("message");
            // As with the object form, optJSONArray yields null when data is absent or not an
            // array, even though parsing succeeded.
            array = object.optJSONArray("data");
        } catch (Exception e) {
            status = -1;
            array = new JSONArray();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONArray getArray() {
        return array;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }

    public boolean isSuccess() {
        return status == 1;
    }


}
