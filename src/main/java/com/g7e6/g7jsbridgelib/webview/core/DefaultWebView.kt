/*
 * Wraps a BaseWebView inside an inflated layout that also holds a network-error view, and adapts
 * it to WebViewCompat. Each load shows the web view. A load error switches to the error view,
 * whose retry reloads and switches back. The names of JavaScript interfaces are tracked so that
 * destroy can remove them all before detaching and destroying the view. In debug builds a console
 * script is injected after each page finish.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.content.Context
import android.net.http.SslError
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper
import com.g7e6.g7jsbridgelib.databinding.LayoutBaseWebviewBinding
import com.g7e6.g7jsbridgelib.helper.G7JbLogUtils
import com.g7e6.g7jsbridgelib.webview.view.WebViewLoadStatus

class DefaultWebView(val mContext: Context) : WebViewCompat<WebView?>() {
    /**
     * Declared lazily but forced at once by init.
     */
    private val mWebView: BaseWebView by lazy {
        BaseWebView(mContext)
    }

    /**
     * Holds each registered interface name at most once, because adding a name removes it first.
     */
    private val mJsObjectNames: MutableList<String> = ArrayList()

    /**
     * Inflated without a parent; hosts attach it through getWrappedWebView().
     */
    val mBinding: LayoutBaseWebviewBinding by lazy {
        LayoutBaseWebviewBinding.inflate(LayoutInflater.from(mContext))
    }

    init {
        mBinding.webView.addView(mWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mWebView.setWebViewClient(InnerWebViewClient())
        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Forwards the title with this wrapper as the source, and only if a hooker is set.
                val mWebChromeHooker = getMWebChromeHooker()
                mWebChromeHooker?.onReceivedTitle(this@DefaultWebView, title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        })
        mWebView.setFocusable(true)
        mWebView.setFocusableInTouchMode(true)
    }

    private fun loadUrlImpl(url: String, headers: Map<String, String>?) {
        // Every load resets visibility, so an error view left from an earlier failure is hidden.
        mBinding.webView.visibility = View.VISIBLE
        mBinding.netError.visibility = View.GONE
        if (headers == null) {
            mWebView.loadUrl(url)
        } else {
            mWebView.loadUrl(url, headers)
        }
    }

    override fun loadUrl(url: String) {
        loadUrl(url, null)
    }

    override fun loadUrl(url: String, headers: MutableMap<String, String>?) {
        // An empty URL is ignored without any feedback.
        if (TextUtils.isEmpty(url)) return
        loadUrlImpl(url, headers)
    }

    override fun reload() {
        mWebView.reload()
    }

    override fun getSrcUrl(): String? {
        return mWebView.getUrl()
    }

    override fun canGoBack(): Boolean {
        return mWebView.canGoBack()
    }

    override fun goBack() {
        mWebView.goBack()
    }

    override fun canGoForward(): Boolean {
        return mWebView.canGoForward()
    }

    override fun getWrappedWebView(): ViewGroup {
        // Returns the root that contains both the web view and the error view; this is the view
        // hosts add to their layout.
        return mBinding.root as ViewGroup
    }

    override fun getImplWebView(): WebView? {
        return mWebView
    }

    override fun removeJavascriptInterface(javascriptObjectName: String) {
        if (!TextUtils.isEmpty(javascriptObjectName)) {
            mWebView.removeJavascriptInterface(javascriptObjectName)
        }
        // The name is removed from the list even when it is empty.
        mJsObjectNames.remove(javascriptObjectName)
    }

    override fun addJavaScripInterface(javascriptObjectName: String, javaInterfaceObject: Any) {

        if (TextUtils.isEmpty(javascriptObjectName)) return
        // Re-adding a name replaces the earlier object and keeps the list free of duplicates.
        removeJavascriptInterface(javascriptObjectName)
        mJsObjectNames.add(javascriptObjectName)
        mWebView.addJavascriptHandler(javaInterfaceObject, javascriptObjectName)
    }

    override fun evaluateJavascript(
        script: String,
        valueCallback: WebViewValueCallback<String?>?
    ) {
        mWebView.evaluateJavascript(script) { value: String? ->
            if (valueCallback != null) {
                valueCallback.onReceiveValue(value)
            }
        }
    }

    override fun destroy() {
        // Drains the list from the front. The nested removeJavascriptInterface call then finds
        // nothing left to remove from the list.
        while (mJsObjectNames.isNotEmpty()) {
            val jsObjectName = mJsObjectNames.removeAt(0)
            removeJavascriptInterface(jsObjectName)
        }
        // Requires the web view to still be attached, because a null parent makes this cast throw.
        val viewGroup = mWebView.parent as ViewGroup
        viewGroup.removeView(mWebView)
        mWebView.removeAllViews()
        mWebView.destroy()
    }

    override fun onPause() {
        mWebView.onPause()
    }

    override fun pauseTimers() {
        mWebView.pauseTimers()
    }

    override fun onResume() {
        mWebView.onResume()
    }

    override fun resumeTimers() {
        mWebView.resumeTimers()
    }

    override fun getContext(): Context {
        return mWebView.getContext()
    }

    override fun console(message: String) {
        // Swaps single quotes for double so the text cannot end the JS string literal; for
        // example, "it's" becomes "DefaultWebView,it"s".
        val message = "DefaultWebView," + message.replace("'", "\"")
        val td = String.format(
            REMOTE_METHOD_CONSOLE,
            message
        )
        // Loading the javascript: URL runs console.log inside the current page.
        mWebView.loadUrl(td)
    }

    override fun getWebStyle(): Int {
        return 1
    }


    private inner class InnerWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Hides the page and shows the error view with text such as "X(-2)" for description
            // "X" and code -2.
            mBinding.webView.visibility = View.GONE
            mBinding.netError.visibility = View.VISIBLE
            mBinding.netError.setViewType(
                WebViewLoadStatus.TYPE_EMPTY_SERVER_ERROR,
                errorCodeInfo = description + "(" + errorCode + ")"
            ) {
                // The retry action reloads and restores visibility without waiting for the result.
                this@DefaultWebView.reload()
                mBinding.webView.visibility = View.VISIBLE
                mBinding.netError.visibility = View.GONE
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any SSL error cancels the load; there is no path that proceeds.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            //只在调试模式下注入vConsole
            if (DEBUG && view != null) {
                try {
                    view.loadUrl(
                        "javascript:" +
                                """
    if (!document.getElementById('vc_js')) {
        var s = document.createElement('script');
        s.id = 'vc_js';
        s.setAttribute( 'src', 'https://resources.cdn.example/webapp/common/lib/gc/VConsole.js' );
        document.body.appendChild(s);
        s.onload = function(){ var vConsole = new VConsole();};}
    """.trimIndent()
                    )
                } catch (e: Exception) {
                    // Injection failures are logged and not rethrown.
                    G7JbLogUtils.e(TAG, e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DefaultWebView"
        /**
         * Captured once when the class is loaded.
         */
        private val DEBUG = G7JsBridgeHelper.mDebug

        /**
         * %1$s receives the escaped message inside single quotes.
         */
        private const val REMOTE_METHOD_CONSOLE = "javascript:console.log('%1\$s')"
    }
}
