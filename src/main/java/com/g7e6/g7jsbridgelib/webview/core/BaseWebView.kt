/*
 * A WebView subclass that applies one fixed set of WebSettings at construction. JavaScript and DOM
 * storage are on, and an app-supplied suffix is added to the user agent. Cross-origin access from
 * file URLs is off. Mixed content is allowed in compatibility mode on Lollipop and above. It also
 * exposes a named JavaScript interface for bridge objects.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

class BaseWebView(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(mContext, attrs, defStyle) {
    init {
        // Running in init means every instance is configured before any page can load. It requires
        // G7JsBridgeHelper.mIWebVIewBaseConfig to be set before construction.
        initial()
    }

    /**
     * 初始化WebView设置
     */
    private fun initial() {
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        // The suffix is appended directly with no separator, so the server sees the default agent
        // string followed by exactly what obtainUA() returns.
        settings.setUserAgentString(settings.userAgentString + G7JsBridgeHelper.mIWebVIewBaseConfig.obtainUA())
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // File-scheme pages cannot read other file URLs or content from any other origin.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.mediaPlaybackRequiresUserGesture = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.allowUniversalAccessFromFileURLs = false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The database path and password saving are applied only below KitKat.
            settings.setDatabasePath("/data/data/" + getContext().packageName + "/databases/")
            settings.savePassword = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * 添加方法
     */
    fun addJavascriptHandler(parserJsObject: Any, prefixHandlerName: String) {
        // The object's @JavascriptInterface methods become callable from page script as
        // window.<prefixHandlerName>.
        addJavascriptInterface(parserJsObject, prefixHandlerName)
    }

    companion object {
        /**
         * 默认webview缓存目录
         */
        const val DEFAULT_OFFLINE_CACHE_DIR = "cache"
    }
}
