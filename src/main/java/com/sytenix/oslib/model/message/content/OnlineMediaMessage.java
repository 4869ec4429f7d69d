/*
 * Models a media chat message, sent under the chatMessage event, whose file is identified by
 * fileKey and fileName fields in the message JSON. A path set through setPath overrides the remote
 * location: getUri returns that path directly and getUriKey returns null. Without a path, both are
 * built by ResourceUtils from the key, name, robot provider and sender type. The encode methods
 * return URL-encoded forms of the two fields.
 */
package com.sytenix.oslib.model.message.content;

import android.text.TextUtils;

import com.sytenix.oslib.utils.ResourceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 多媒体消息
 */
public class OnlineMediaMessage extends OnlineServiceMessage {

    /**
     * Set only through setPath and held outside the JSON fields the getters read. A null or empty
     * value means no local path.
     */
    protected String path;

    public OnlineMediaMessage(String result) {
        super(result);
    }

    public OnlineMediaMessage(JSONObject obj) {
        super(obj);
    }

    @Override
    public String getEvent() {
        return "chatMessage";
    }

    public String getFileKey() {
        return getString("fileKey");
    }

    public void setFileKey(String fileKey) {
        this.put("fileKey", fileKey);
    }

    public String getFileName() {
        return getString("fileName");
    }

    public void setFileName(String fileName) {
        this.put("fileName", fileName);
    }

    /**
     * Reads the same fileName field as getFileName.
     */
    public String getName() {
        return getString("fileName");
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }

        return ResourceUtils.getUri(getFileKey(), getFileName(), getRobotProvider(), false, getSenderType(), false);
    }

    public String getUriKey() {
        if (!TextUtils.isEmpty(path)) {
            return null;
        }

        return ResourceUtils.getUriKey(getFileKey(), getFileName(), getRobotProvider(), false, getSenderType(), false);
    }

    /**
     * URL-encodes the fileKey.
     *
     * @return encoding String of fileKey in payload
     */
    public String getEncodeFileKey() {
        String key = getString("fileKey");
        // A null or empty key is returned as it is, without encoding.
        if (TextUtils.isEmpty(key)) {
            return key;
        }

        try {
            // URLEncoder uses form encoding, so "a b/c" becomes "a+b%2Fc". Every Java platform
            // must support UTF-8, so the catch should not be reached; if it were, the raw key
            // would be returned.
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return key;
    }

    public String getEncodeFileName() {
        String key = getString("fileName");
        if (TextUtils.isEmpty(key)) {
            return key;
        }

        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return key;
    }

}
