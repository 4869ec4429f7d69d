package com.sytenix.oslib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.sytenix.oslib.config.TOSInitOption;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.model.options.TIMInitOption;

/**
 * Addresses of files sent in the session. A file key that is already an http(s) address is used
 * as it is; other keys are files on the online service host.
 */
public class ResourceUtils {

    public static String getUri(String fileKey, String fileName, String robotProvider, boolean thumbnail,
                                Integer senderType, boolean download) {
        if (TextUtils.isEmpty(fileKey)) {
            return null;
        }
        if (fileKey.startsWith("http://") || fileKey.startsWith("https://")) {
            return fileKey;
        }
        TIMInitOption option = TIMBaseManager.getInstance().getInitOption();
        String host = option instanceof TOSInitOption ? ((TOSInitOption) option).getOnlineUrl() : option.getApiUrl();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(host).buildUpon().appendEncodedPath(Uri.encode(fileKey, "/"));
        if (!TextUtils.isEmpty(fileName)) {
            builder.appendQueryParameter("fileName", fileName);
        }
        return builder.build().toString();
    }

    /**
     * Cache key of a file: its key and name, whatever host it is served from.
     */
    public static String getUriKey(String fileKey, String fileName, String robotProvider, boolean thumbnail,
                                   Integer senderType, boolean download) {
        if (TextUtils.isEmpty(fileKey)) {
            return null;
        }
        return fileKey + (TextUtils.isEmpty(fileName) ? "" : "_" + fileName);
    }
}
