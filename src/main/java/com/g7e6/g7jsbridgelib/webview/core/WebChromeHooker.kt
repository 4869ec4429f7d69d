/*
 * Declares one hook taking a WebViewCompat and a title, empty by default.
 */
package com.g7e6.g7jsbridgelib.webview.core

public interface WebChromeHooker {

    fun onReceivedTitle(webView: WebViewCompat<*>, title: String) {
    }

}
