package com.g7e6.g7jsbridgelib.webview.core;

/**
 * Receives the result of an evaluated script.
 */
public interface WebViewValueCallback<T> {
    void onReceiveValue(T value);
}
