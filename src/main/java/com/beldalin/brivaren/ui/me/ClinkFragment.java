/*
 * Customises the customer-service SDK's session fragment: most overrides just delegate to the base
 * class, and camera requests are rerouted to the video permission request. The permission tip is
 * always on, and staffService sends a fixed transfer-to-agent text through the presenter.
 */
package com.beldalin.brivaren.ui.me;

import android.view.View;

import com.sytenix.oskit.fragment.SessionFragment;
import com.sytenix.oskit.listener.FuncListener;
import com.sytenix.oskit.listener.SessionClickListener;
import com.sytenix.oskit.listener.impl.SessionClickListenerImpl;
import com.sytenix.oslib.model.message.OnlineMessage;

/**
 * @describe  客服片段
 */
public class ClinkFragment extends SessionFragment {

    @Override
    protected FuncListener getFuncListener() {
        return super.getFuncListener();
    }

    //请求拍摄权限
    @Override
    public void requestCameraPermission(int requestCode) {
        // Camera permission requests are answered with the base class's video permission request
        // under the same request code.
        super.requestVideoPermission(requestCode);
    }

    @Override
    protected SessionClickListener getListener() {
        // Every override in this anonymous listener calls the base implementation, so clicks,
        // links, videos and downloads behave as the SDK default.
        return new SessionClickListenerImpl(this) {
            @Override
            public void onClick(View view, OnlineMessage message) {
                super.onClick(view, message);
            }

            @Override
            public void onLinkClick(String uri) {
                super.onLinkClick(uri);
            }

            @Override
            public void videoPlay(String url) {
                super.videoPlay(url);
            }

            @Override
            public void downloadFile(String url, String name) {
                super.downloadFile(url, name);
            }

        };
    }

    //转人工客服
    public void staffService() {
        // Sends the fixed text as an ordinary chat message through the presenter; the top-bar
        // button uses this to ask for a human agent.
        getPresent().sendText("转人工");
    }

    //是否打开权限提醒框
    @Override
    protected boolean isOpenRequestPermissionTip() {
        // Returning true turns on the SDK's tip before permission requests.
        return true;
    }
}
