/*
 * Finds the system WebView's version by creating a throwaway WebView on mApp, reading its
 * user-agent and taking the number after the first known browser token. The number and token are
 * cached in fields. A result of -1 means unresolved and is not treated as cached, so each later
 * call builds a new WebView and tries again.
 */
package com.g7e6.g7jsbridgelib.helper

import android.os.Build
import android.webkit.WebView
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

object WebViewHelper {
    private var mWebViewVersion = -1
    private var mCWebViewBand = ""

    // 预编译正则表达式提高性能
    private val CHROME_PATTERN = Regex("Chrome/(\\d+)")
    private val UCBROWSER_PATTERN = Regex("UCBrowser/(\\d+)")
    private val QQBROWSER_PATTERN = Regex("MQQBrowser/(\\d+)")
    private val HUAWEI_PATTERN = Regex("HuaweiBrowser/(\\d+)")
    private val XIAOMI_PATTERN = Regex("MiuiBrowser/(\\d+)")
    private val SAMSUNG_PATTERN = Regex("SamsungBrowser/(\\d+)")
    private val SAFARI_VERSION_PATTERN = Regex("Version/(\\d+)")
    /**
     * Joins the token and the number, e.g. "Chrome/120". When parsing failed, the result ends in
     * "-1" and is just "-1" if no token was set.
     */
    fun obtainWbVersionStr():String{
        val wbVersion = obtainWbVersion()
        return "${mCWebViewBand}${wbVersion}"
    }
    fun obtainWbVersion() : Int {
        if (mWebViewVersion>-1){
            return mWebViewVersion
        }
        return try {
            val webView = WebView(G7JsBridgeHelper.mApp)
            val settings = webView.settings
            val userAgent = settings.userAgentString
            // Only the user-agent string is needed, so the WebView is released at once.
            webView.destroy() // 清理临时WebView

            mWebViewVersion = when {
                // Chrome浏览器
                userAgent.contains("Chrome/") -> {
                    mCWebViewBand = "Chrome/"
                    extractVersionFromPattern(userAgent, CHROME_PATTERN)
                }
                // UC浏览器
                userAgent.contains("UCBrowser/") -> {
                    mCWebViewBand = "UCBrowser/"
                    extractVersionFromPattern(userAgent, UCBROWSER_PATTERN)
                }
                // QQ浏览器
                userAgent.contains("MQQBrowser/") -> {
                    mCWebViewBand = "MQQBrowser/"
                    extractVersionFromPattern(userAgent, QQBROWSER_PATTERN)
                }
                // 华为浏览器
                userAgent.contains("HuaweiBrowser/") -> {
                    mCWebViewBand = "HuaweiBrowser/"
                    extractVersionFromPattern(userAgent, HUAWEI_PATTERN)
                }
                // 小米浏览器
                userAgent.contains("MiuiBrowser/") -> {
                    mCWebViewBand = "MiuiBrowser/"
                    extractVersionFromPattern(userAgent, XIAOMI_PATTERN)
                }
                // 三星浏览器
                userAgent.contains("SamsungBrowser/") -> {
                    mCWebViewBand = "SamsungBrowser/"
                    extractVersionFromPattern(userAgent, SAMSUNG_PATTERN)
                }

                userAgent.contains("Version/") -> {
                    mCWebViewBand = "Version/"
                    extractVersionFromPattern(userAgent, SAFARI_VERSION_PATTERN)
                }
                else -> -1
            }
            // 如果上面的方法都没匹配到，尝试匹配标准Chrome版本
            if (mWebViewVersion == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebViewVersion = extractVersionFromPattern(userAgent, CHROME_PATTERN)
            }
            mWebViewVersion

        } catch (e: Exception) {
            // Any failure while creating the WebView or reading its agent is logged and gives -1,
            // and mCWebViewBand keeps its earlier value.
            G7JbLogUtils.e(G7JsBridgeHelper.TAG, "Error parsing browser version: ${e.message}")
            mWebViewVersion = -1
            mWebViewVersion
        }
    }
    /**
     * Returns the first digit run after the token as an Int, e.g. "Chrome/120.0" gives 120. It
     * returns -1 when there is no match or the digits overflow an Int.
     */
    private fun extractVersionFromPattern(userAgent: String, pattern: Regex): Int {
        return pattern.find(userAgent)?.groupValues?.get(1)?.toIntOrNull() ?: -1
    }

}
