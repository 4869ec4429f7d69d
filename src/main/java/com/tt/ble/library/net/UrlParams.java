package com.tt.ble.library.net;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query parameters in the order added, with the signing string of the open API.
 */
public class UrlParams {
    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();

    public static UrlParams create() {
        return new UrlParams();
    }

    /**
     * A null value is sent as "".
     */
    public UrlParams add(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public Map<String, String> toMap() {
        return mParams;
    }

    /**
     * secret + every key and value sorted by key + secret; the caller hashes it into the sign.
     */
    public String toSignRaw(String secret) {
        StringBuilder sb = new StringBuilder(secret == null ? "" : secret);
        for (Map.Entry<String, String> entry : new TreeMap<>(mParams).entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(secret == null ? "" : secret);
        return sb.toString();
    }

    /**
     * The url with the parameters appended as an encoded query.
     */
    public String toUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
