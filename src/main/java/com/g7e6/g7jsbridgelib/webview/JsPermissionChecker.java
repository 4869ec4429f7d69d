/*
 * Eagerly created singleton that answers whether a page URL may call a named native method; accept
 * returns true for any pair.
 */
package com.g7e6.g7jsbridgelib.webview;

/**
 * 接管js对Android端的native调用的权限检查（待实现）
 */
public final class JsPermissionChecker {
    private static JsPermissionChecker mInstance = new JsPermissionChecker();

    private JsPermissionChecker() {

    }

    public static JsPermissionChecker getInstance() {
        return mInstance;
    }

    public void updateConfig(String config) {
    }

    public boolean accept(String url, String method) {
        return true;
    }
}
