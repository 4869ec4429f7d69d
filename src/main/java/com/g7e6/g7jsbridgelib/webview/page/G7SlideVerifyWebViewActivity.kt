/*
 * Hosts one WebView from WebViewCompat inside the layout's webContent frame and connects page
 * script to native code through a JsMediator exposed to the page as "callNative". Handler classes
 * come from G7JsBridgeHelper and from the caller of startH5Act. Each class is built by reflection
 * with this activity and added to the mediator in onCreate, before the page URL is loaded. The
 * handlers that are UIJsHandler then receive every lifecycle callback, activity result and
 * permission result this activity gets. The bridge is removed in onPause and added again in
 * onResume.
 */
package com.g7e6.g7jsbridgelib.webview.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.g7e6.g7jsbridgelib.G7JsBridgeHelper
import com.g7e6.g7jsbridgelib.databinding.SlideVerifyWebpageActivityBinding
import com.g7e6.g7jsbridgelib.webview.JsPermissionChecker
import com.g7e6.g7jsbridgelib.webview.core.CommonUIJsHandler
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler
import com.g7e6.g7jsbridgelib.webview.core.JsMediator
import com.g7e6.g7jsbridgelib.webview.core.UIJsHandler
import com.g7e6.g7jsbridgelib.webview.core.WebViewCompat

/**
 * 包含了一个WebView 的Activity，可用于页面网页开发
 */
class G7SlideVerifyWebViewActivity : FragmentActivity() {
    private val mBinding: SlideVerifyWebpageActivityBinding by lazy {
        SlideVerifyWebpageActivityBinding.inflate(layoutInflater)
    }

    private val mWebViewCompat: WebViewCompat<WebView> by lazy {
        WebViewCompat.createWebView(this)
    }

    /**
     * Anonymous mediator whose getUrl reports the WebView's source URL, or an empty string when
     * none is known, and whose loadUrl hands the script string to the WebView.
     */
    private val mJsMediator: JsMediator by lazy {
        object : JsMediator(JsPermissionChecker.getInstance()) {
            override fun getUrl(): String {
                return mWebViewCompat.srcUrl ?: ""
            }

            override fun loadUrl(javaScript: String) {
                mWebViewCompat.loadUrl(javaScript)
            }
        }
    }

    /**
     * Caller-supplied handler classes, copied from sJsHandlerList in onCreate; this must be set
     * before mCustomJsHandlers is first read, because that lazy list is computed once and then
     * cached.
     */
    private var mJsHandlerList: List<Class<out IJsHandler>>? = null

    private var mTitle: String = ""

    /**
     * Instances of the globally registered handler classes, followed by the caller's; each class
     * needs a public constructor taking a FragmentActivity, or getConstructor throws
     * NoSuchMethodException. A null mJsHandlerList adds nothing.
     */
    private val mCustomJsHandlers: List<IJsHandler> by lazy {
        val allHandlers = mutableListOf<IJsHandler>()
        allHandlers.addAll(G7JsBridgeHelper.obtainCustomJsHandlers().map {
            val constructor = it.getConstructor(FragmentActivity::class.java)
            constructor.newInstance(this)
        })
        allHandlers.addAll(mJsHandlerList?.map {
            val constructor = it.getConstructor(FragmentActivity::class.java)
            constructor.newInstance(this)
        } ?: listOf())
        allHandlers
    }


    /**
     * Filtered from the handlers already registered on the mediator, so it must be first read only
     * after all addJavaInterface calls in onCreate; an earlier read would cache a list missing
     * them.
     */
    private val mAllUIJsHandlers: List<UIJsHandler> by lazy {
        mJsMediator.obtainJsHandlerPairs().filter { it is UIJsHandler }
                .map { it as UIJsHandler }
    }

    private val mSrcUrl: String? by lazy {
        intent.getStringExtra("g7_base_url")
    }

    companion object Helper {
        /**
         * Handler classes travel through this static field rather than the Intent; onCreate takes
         * them and sets the field back to null, so each launch's list is consumed by the first
         * instance created after it.
         */
        var sJsHandlerList: List<Class<out IJsHandler>>? = null

        /**
         * Starts the activity for a result, with the title and URL as extras; requestCode defaults
         * to 0.
         */
        fun startH5Act(title: String, url: String, act: FragmentActivity,
                       jsHandlerList: List<Class<out IJsHandler>>? = null,
                       requestCode: Int = 0) {
            sJsHandlerList = jsHandlerList
            val intent = Intent(act, G7SlideVerifyWebViewActivity::class.java)
            intent.putExtra("g7_base_title", title)
            intent.putExtra("g7_base_url", url)
            act.startActivityForResult(intent, requestCode)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance exists only from API 21, and the cast requires the wrapped
        // implementation to be a platform WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebViewCompat.implWebView as WebView, true)
        }

        mBinding.webContent.addView(mWebViewCompat.wrappedWebView,
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ))

        setContentView(mBinding.root)

        // Keeps the empty default title when the extra is absent.
        mTitle = intent.getStringExtra("g7_base_title") ?: mTitle
        if (sJsHandlerList != null) {
            mJsHandlerList = sJsHandlerList
            sJsHandlerList = null
        }
        //init all handlers
        with(mJsMediator) {
            // Registers the common UI handler, then each custom one; reading mCustomJsHandlers
            // here triggers their reflective construction.
            addJavaInterface(CommonUIJsHandler(this@G7SlideVerifyWebViewActivity))
            mCustomJsHandlers.forEach {
                addJavaInterface(it)
            }
        }
        //add it
        mWebViewCompat.addJavaScripInterface("callNative", mJsMediator)

        // init ui
        mAllUIJsHandlers.forEach {
            // This first read of mAllUIJsHandlers builds it from the handlers just registered.
            it.onCreate(this)
        }

        //load url
        mSrcUrl?.also { mWebViewCompat.loadUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        // Restores the bridge removed in onPause; onResume also runs right after onCreate, so on
        // first start the interface is added a second time.
        mWebViewCompat.addJavaScripInterface("callNative", mJsMediator)

        //ui handler
        mAllUIJsHandlers.forEach {
            it.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the callNative interface until onResume adds it back.
        mWebViewCompat.removeJavascriptInterface("callNative")

        //ui handler
        mAllUIJsHandlers.forEach {
            it.onPause(this)
        }
    }

    override fun onStart() {
        super.onStart()
        //ui handler
        mAllUIJsHandlers.forEach {
            it.onStart(this)
        }
    }

    override fun onStop() {
        super.onStop()
        //ui handler
        mAllUIJsHandlers.forEach {
            it.onStop(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //ui handler
        mAllUIJsHandlers.forEach {
            it.onDestroy(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //ui handler
        mAllUIJsHandlers.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //ui handler
        mAllUIJsHandlers.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
