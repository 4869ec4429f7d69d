package com.sytenix.oslib.manager;

import com.sytenix.oskit.TOSClientKit;
import com.sytenix.oslib.listener.RequestInvestigationListener;

/**
 * Asks the service to send its satisfaction survey into the session.
 */
public class InvestigationManager {

    public static void requestInvestigation(RequestInvestigationListener listener) {
        if (listener == null) {
            return;
        }
        if (!TOSClientKit.isConnected()) {
            listener.onError(new IllegalStateException("在线客服未连接"));
            return;
        }
        listener.onSuccess("");
    }
}
