/*
 * Result of a connect or disconnect call: success, or an error code and message.
 */
package com.sytenix.oslib.listener;

public interface OnlineConnectResultCallback {
    void onSuccess();

    void onError(int code, String message);
}
