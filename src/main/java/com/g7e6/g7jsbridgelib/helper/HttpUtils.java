/*
 * Static helpers that check for an http-prefixed URL scheme and extract the lowercased host,
 * returning false or an empty string instead of throwing.
 */
package com.g7e6.g7jsbridgelib.helper;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

public class HttpUtils {

    public static boolean isHttpUrl(String url) {
        if(TextUtils.isEmpty(url)) return false;
        try {
            Uri uri = Uri.parse(url.toLowerCase());
            // Schemeless input gives a null scheme, and the resulting exception is caught and
            // returned as false.
            return uri.getScheme().startsWith("http");
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHttpDomain(String url) {
        String domain = "";
        if(!TextUtils.isEmpty(url)) {
            String lcUrl = url.toLowerCase();
            if(isHttpUrl(lcUrl)) {
                try {
                    domain = new URL(lcUrl).getHost();
                } catch (Throwable e) {}
            }
        }
        return domain;
    }
}
