/*
 * Writes one token cookie into the shared WebView CookieManager and clears all cookies. The two
 * sync methods share the same path: reduce the URL to scheme and host, read a key name from
 * G7JsBridgeHelper's config, set "key=token" and flush to storage. They differ only in which key
 * the config supplies, and the UC variant also turns cookie acceptance on. All failures inside the
 * sync methods are swallowed and logged only in debug mode.
 */
package com.g7e6.g7jsbridgelib.webview

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper
import com.g7e6.g7jsbridgelib.helper.G7JbLogUtils

object G7JsBCookieManager {
    private const val TAG = "CookieManager"
    /**
     * Read once when the object is first initialised, so later changes to G7JsBridgeHelper.mDebug
     * are not seen here.
     */
    private val DEBUG = G7JsBridgeHelper.mDebug

    /**
     * 同步Cookie到WebView
     */
    fun syncWebViewToken(context: Context, url: String, token: String) {
        var url = url
        // An empty URL leaves the cookies untouched.
        if (url.isEmpty()) {
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "Invalid domain parsed from URL: $url")
            }
            return
        }
        try {
            val uri = Uri.parse(url)
            url = uri.scheme + "://" + uri.host
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "url:$url \nvalue: ***")
            }
            val tokenKey = G7JsBridgeHelper.mIWebVIewBaseConfig.obtainTokenKey()
            val cookieManager = CookieManager.getInstance()
            // The cookie has no Path or Expires attribute, so it is a session cookie scoped to
            // that host.
            cookieManager.setCookie(url, "$tokenKey=$token")
            cookieManager.flush()
        } catch (e: Exception) {
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "Failed to sync cookie: " + e.message)
            }
        }
    }

    /**
     * UC 交互cookie token 设置
     *
     * @param url   url
     * @param token token值，当清除token 的时候传入空字符串即可
     */
    fun syncUcWebViewToken(context: Context, url: String, token: String) {
        var url = url
        if (url.isEmpty()) {
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "Invalid domain parsed from URL: $url")
            }
            return
        }
        try {
            val uri = Uri.parse(url)
            url = uri.scheme + "://" + uri.host
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "url:$url \nvalue: ***")
            }
            // Per the doc comment, passing an empty token writes "key=", which clears the value.
            val tokenKey = G7JsBridgeHelper.mIWebVIewBaseConfig.obtainUCTokenKey()
            val cookieManager = CookieManager.getInstance()
            // Turns cookie acceptance on before writing, so the write is not dropped if acceptance
            // was off.
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, "$tokenKey=$token")
            cookieManager.flush()
        } catch (e: Exception) {
            if (DEBUG) {
                G7JbLogUtils.e(TAG, "Failed to sync cookie: " + e.message)
            }
        }
    }

    /**
     * 清除所有TOKEN 信息
     */
    fun removeWebViewCookie(context: Context?) {
        // Below Lollipop, CookieSyncManager must be created with a context before getInstance()
        // and sync() can be used; context is used only on this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        } else {
            val cookieManager = CookieManager.getInstance()
            // The null callback means completion is not reported; flush then persists the empty
            // store.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        }
    }
}
