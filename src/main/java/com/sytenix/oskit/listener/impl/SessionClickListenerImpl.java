/*
 * Default SessionClickListener for a SessionFragment. A row click does nothing. A link or video
 * becomes an ACTION_VIEW intent started from the fragment, and a file is queued with the system
 * DownloadManager into the public Downloads folder. Each action first needs the fragment to have a
 * context and a non-empty address, and otherwise it returns without doing anything.
 */
package com.sytenix.oskit.listener.impl;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.sytenix.oskit.fragment.SessionFragment;
import com.sytenix.oskit.listener.SessionClickListener;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.timclientlib.utils.TToastUtils;

/**
 * Default handling: links and videos open in another app, files go to the system downloads.
 */
public class SessionClickListenerImpl implements SessionClickListener {
    private final SessionFragment sessionFragment;

    public SessionClickListenerImpl(SessionFragment sessionFragment) {
        this.sessionFragment = sessionFragment;
    }

    /**
     * No default action for a row click; subclasses can override this.
     */
    @Override
    public void onClick(View view, OnlineMessage message) {
    }

    @Override
    public void onLinkClick(String uri) {
        openView(uri, null);
    }

    @Override
    public void videoPlay(String url) {
        openView(url, "video/*");
    }

    @Override
    public void downloadFile(String url, String name) {
        Context context = sessionFragment.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String fileName = TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name;
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The toast is shown only when the download service exists and the request was queued.
        if (dm != null) {
            dm.enqueue(request);
            TToastUtils.showShortToast(context, "开始下载：" + fileName);
        }
    }

    private void openView(String url, String mimeType) {
        Context context = sessionFragment.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mimeType != null) {
            intent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent.setData(Uri.parse(url));
        }
        try {
            sessionFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TToastUtils.showShortToast(context, "没有可以打开的应用");
        }
    }
}
