package com.sytenix.timclientlib.common.http;

import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

/**
 * Callbacks of TOkhttpUtil; they run on the main thread.
 */
public abstract class TCallBackUtil {

    public abstract static class TCallBackJSONObject {
        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(JSONObject response);
    }
}
