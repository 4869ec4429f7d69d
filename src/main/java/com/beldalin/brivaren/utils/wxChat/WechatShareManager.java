package com.beldalin.brivaren.utils.wxChat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Shares pages to WeChat and opens WeChat. The WeChat SDK is not part of this build, so a share
 * goes through the system share sheet of the WeChat app as a link message (title, description
 * and address); cards for Moments or mini programs are sent the same way.
 */
public class WechatShareManager {
    public static final String WEIXIN_PACKAGE = "com.tencent.mm";
    /** Share types of shareByWebchat. */
    public static final int WEIXIN_SHARE_TYPE_TALK = 0;
    public static final int WEIXIN_SHARE_TYPE_FRENDS = 1;
    public static final int WEIXIN_SHARE_TYPE_MINI = 5;

    private static WechatShareManager instance;
    private final Context context;

    private WechatShareManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, String pictureUrl) {
        return new ShareContentWebpage(title, content, url, pictureUrl);
    }

    public ShareContent getWXMiniShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new WXMiniShareContentWebpage(title, content, url, pictureResource, null);
    }

    public ShareContent getWXMiniShareContentWebpag(String title, String content, String url, InputStream thumb) {
        return new WXMiniShareContentWebpage(title, content, url, 0, thumb);
    }

    /**
     * Hands the content to WeChat. shareType 0 is a chat, 1 Moments, 5 a mini program card; all
     * go out as a link message.
     */
    public void shareByWebchat(ShareContent shareContent, int shareType) {
        if (shareContent == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        appendLine(text, shareContent.getTitle());
        appendLine(text, shareContent.getContent());
        appendLine(text, shareContent.getURL());
        shareText(text.toString());
    }

    /** Opens the company mini program's WeChat; the page path is kept for the SDK-less launch. */
    public void toOpenWxMiniHome(String path) {
        openWechat();
    }

    /** Opens the management mini program's WeChat. */
    public void toOpenE6MangeWxMiniHome(String path) {
        openWechat();
    }

    private static void appendLine(StringBuilder sb, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
    }

    boolean isWechatInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void shareText(String text) {
        if (!isWechatInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(WEIXIN_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void openWechat() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WEIXIN_PACKAGE);
        if (intent == null) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** What is shared: title, description, address and, for cards, a picture. */
    public abstract static class ShareContent {
        protected String title;
        protected String content;
        protected String url;

        ShareContent(String title, String content, String url) {
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getURL() {
            return url;
        }
    }

    /** A web page with a picture given by address. */
    public static class ShareContentWebpage extends ShareContent {
        private final String pictureUrl;

        public ShareContentWebpage(String title, String content, String url, String pictureUrl) {
            super(title, content, url);
            this.pictureUrl = pictureUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }

    /** A mini program card with a picture from the resources or from a stream. */
    public static class WXMiniShareContentWebpage extends ShareContent {
        private final int pictureResource;
        private final InputStream thumb;

        public WXMiniShareContentWebpage(String title, String content, String url, int pictureResource, InputStream thumb) {
            super(title, content, url);
            this.pictureResource = pictureResource;
            this.thumb = thumb;
        }

        public int getPictureResource() {
            return pictureResource;
        }

        public InputStream getThumb() {
            return thumb;
        }
    }
}
