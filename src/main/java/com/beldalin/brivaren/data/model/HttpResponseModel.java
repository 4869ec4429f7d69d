package com.beldalin.brivaren.data.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads a reply of the form {code, message, result}. getData hands back the whole reply object,
 * so callers read "result" from it themselves.
 * Code 1 is success and 7 an expired token, as the older screens read them; 0 (failure) and
 * 8 (verification failure) are this client's own reading of the other codes.
 */
public class HttpResponseModel {
    private static final int CODE_SUCCESS = 1;
    private static final int CODE_FAILURE = 0;
    private static final int CODE_INVALID = 7;
    private static final int CODE_VERIFICATION_FAILURE = 8;

    private int code = -1;
    private String message = "";
    private JSONObject data;

    /**
     * Empty or unparsable text gives code -1 (none of the states below) and an empty data object.
     */
    public HttpResponseModel(String json) {
        if (TextUtils.isEmpty(json)) {
            data = new JSONObject();
            return;
        }
        try {
            data = new JSONObject(json);
            code = data.optInt("code", -1);
            message = data.optString("message");
        } catch (Exception e) {
            code = -1;
            data = new JSONObject();
        }
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isFailure() {
        return code == CODE_FAILURE;
    }

    public boolean isInvalid() {
        return code == CODE_INVALID;
    }

    public boolean isVerificationFailure() {
        return code == CODE_VERIFICATION_FAILURE;
    }
}
