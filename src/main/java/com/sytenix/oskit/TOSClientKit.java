package com.sytenix.oskit;

import android.content.Context;
import android.text.TextUtils;

import com.sytenix.oskit.listener.TImageLoader;
import com.sytenix.oslib.config.TOSConnectOption;
import com.sytenix.oslib.config.TOSInitOption;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.oslib.manager.OnlineMessageManager;
import com.sytenix.timclientlib.manager.TIMBaseManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the online customer service (Clink). The chat service itself is not part of this
 * build: the kit keeps its options and listeners, and a connect attempt reports that no service is
 * reachable.
 */
public class TOSClientKit {
    /** Code reported to connect callbacks when the service cannot be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static TOSInitOption sInitOption;
    private static TImageLoader sImageLoader;
    private static TOSConnectOption sConnectOption;
    private static boolean sConnected = false;
    private static final CopyOnWriteArrayList<OnlineConnectStatusListener> sStatusListeners = new CopyOnWriteArrayList<>();

    public static void initSDK(Context context, TOSInitOption option, TImageLoader imageLoader) {
        sInitOption = option;
        sImageLoader = imageLoader;
        TIMBaseManager.getInstance().init(context, option);
    }

    public static TOSInitOption getInitOption() {
        return sInitOption;
    }

    public static TImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static TOSConnectOption getConnectOption() {
        return sConnectOption;
    }

    public static boolean isConnected() {
        return sConnected;
    }

    public static void addOnlineConnectStatusListener(OnlineConnectStatusListener listener) {
        if (listener != null && !sStatusListeners.contains(listener)) {
            sStatusListeners.add(listener);
        }
    }

    public static void setOnlineStatusListener(OnlineMessageManager.OnlineStatusListener listener) {
        OnlineMessageManager.setOnlineStatusListener(listener);
    }

    /**
     * Reports connecting, then fails: there is no chat service to connect to in this build.
     */
    public static void connect(TOSConnectOption option, OnlineConnectResultCallback callback) {
        sConnectOption = option;
        for (OnlineConnectStatusListener l : sStatusListeners) {
            l.onConnecting();
        }
        String message;
        if (sInitOption == null) {
            message = "SDK not initialized";
        } else if (option == null || TextUtils.isEmpty(option.getVisitorId())) {
            message = "visitor id is empty";
        } else {
            message = "online service unavailable";
        }
        sConnected = false;
        for (OnlineConnectStatusListener l : sStatusListeners) {
            l.onDisconnected();
        }
        if (callback != null) {
            callback.onError(ERROR_SERVICE_UNAVAILABLE, message);
        }
    }

    /**
     * Drops the connection; callback, when given, gets onSuccess.
     */
    public static void disConnect(boolean keepConnectOption, OnlineConnectResultCallback callback) {
        boolean wasConnected = sConnected;
        sConnected = false;
        if (!keepConnectOption) {
            sConnectOption = null;
        }
        if (wasConnected) {
            for (OnlineConnectStatusListener l : sStatusListeners) {
                l.onDisconnected();
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
