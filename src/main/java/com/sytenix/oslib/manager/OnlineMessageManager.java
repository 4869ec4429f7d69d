/*
 * Holds one process-wide session-status listener and forwards status codes to it. Setting a
 * listener replaces the previous one. When none is set, a notification is dropped.
 */
package com.sytenix.oslib.manager;

/**
 * Session status of the online customer service.
 */
public class OnlineMessageManager {

    public interface OnlineStatusListener {
        void onStatusChanged(int status);
    }

    private static OnlineStatusListener sOnlineStatusListener;

    public static void setOnlineStatusListener(OnlineStatusListener listener) {
        sOnlineStatusListener = listener;
    }

    public static void notifyStatusChanged(int status) {
        if (sOnlineStatusListener != null) {
            sOnlineStatusListener.onStatusChanged(status);
        }
    }
}
