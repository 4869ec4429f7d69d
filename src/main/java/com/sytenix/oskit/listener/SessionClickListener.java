/*
 * Clicks in the session message list: a row click gets its view and message; links, videos and
 * files get their address.
 */
package com.sytenix.oskit.listener;

import android.view.View;

import com.sytenix.oslib.model.message.OnlineMessage;

/**
 * Clicks inside the message list.
 */
public interface SessionClickListener {
    void onClick(View view, OnlineMessage message);

    void onLinkClick(String uri);

    void videoPlay(String url);

    void downloadFile(String url, String name);
}
