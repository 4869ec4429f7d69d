/*
 * Hosts a web page in a WebView under a title bar and bridges its JavaScript to native handler
 * objects. startH5Act puts the URL, title, token, title mode and login type into the Intent, and
 * hands the handler classes over through the static sJsHandlerList. onCreate turns that static
 * list into an instance field and clears it. It then builds the handlers by reflection, registers
 * them with a JsMediator and exposes the mediator to the page as callNative. Activity lifecycle,
 * result and permission callbacks are forwarded to every UIJsHandler among the registered
 * handlers.
 */
package com.g7e6.g7jsbridgelib.webview.page

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.g7e6.g7jsbridgelib.G7JsBridgeHelper
import com.g7e6.g7jsbridgelib.databinding.BaseWebpageActivityBinding
import com.g7e6.g7jsbridgelib.webview.G7JsBCookieManager
import com.g7e6.g7jsbridgelib.webview.JsPermissionChecker
import com.g7e6.g7jsbridgelib.webview.core.CommonUIJsHandler
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler
import com.g7e6.g7jsbridgelib.webview.core.JsMediator
import com.g7e6.g7jsbridgelib.webview.core.UIJsHandler
import com.g7e6.g7jsbridgelib.webview.core.WebChromeHooker
import com.g7e6.g7jsbridgelib.webview.core.WebViewCompat

class BaseG7WebViewActivity: FragmentActivity() {

    private val mBinding: BaseWebpageActivityBinding by lazy {
        BaseWebpageActivityBinding.inflate(layoutInflater)
    }

    internal val mWebViewCompat: WebViewCompat<WebView> by lazy {
        WebViewCompat.createWebView(this)
    }

    /**
     * Globally registered classes come first, then the per-launch list. Each class needs a public
     * constructor taking a FragmentActivity, or getConstructor throws. The lazy value is built on
     * first access, so mJsHandlerList must already be set from sJsHandlerList by then.
     */
    private val mCustomJsHandlers: List<IJsHandler> by lazy {
        val result = mutableListOf<IJsHandler>()
        val cusHandlers = with(G7JsBridgeHelper) {
            obtainCustomJsHandlers()
        }.map { it.getConstructor(FragmentActivity::class.java).newInstance(this) }
        result.addAll(cusHandlers)

        mJsHandlerList?.let {
            result.addAll(it.map {
                it.getConstructor(FragmentActivity::class.java).newInstance(this)
            })
        }
        result
    }

    /**
     * Pages get an empty string as their URL when the wrapper has no source URL. JavaScript sent
     * back to the page goes through the wrapper's loadUrl.
     */
    private val mJsMediator: JsMediator by lazy {
        object : JsMediator(JsPermissionChecker.getInstance()) {
            override fun getUrl(): String {
                return mWebViewCompat.getSrcUrl() ?: ""
            }

            override fun loadUrl(javaScript: String) {
                mWebViewCompat.loadUrl(javaScript)
            }

        }
    }

    /**
     * First read in onCreate after every addJavaInterface call, so it captures only the handlers
     * registered by then. The list is cached for all later lifecycle forwarding.
     */
    private val mAllUIJsHandlers: List<UIJsHandler> by lazy {
        mutableListOf<UIJsHandler>().apply {
            mJsMediator.obtainJsHandlerPairs().forEach {
                val handler = it.first
                if (handler is UIJsHandler) {
                    add(handler)
                }
            }
        }
    }

    // 接口列表
    private var mJsHandlerList: List<Class<out IJsHandler>>? = null
    private var mTitle: String = ""

    private val mFixedTitle by lazy {
        intent.getBooleanExtra(PARAM_FIXED_TITLE, false)
    }

    private val mSrcUrl by lazy {
        intent.getStringExtra(PARAM_URL)
    }

    private val mUcToken by lazy {
        intent.getStringExtra(PARAM_UC_TOKEN)
    }

    /**
     * -1 marks a missing extra, so a login type of -1 passed to startH5Act also reads back as
     * null.
     */
    fun obtainLoginType(): Int? {
        val type = intent.getIntExtra(PARAM_LOGIN_TYPE, -1)
        return if (type == -1) null else type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar a white background with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0xFFFFFFFF.toInt()
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Reading mWebViewCompat here creates the WebView, and cookie settings are applied before
        // any page loads.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(
                mWebViewCompat.getImplWebView() as WebView, true
            );
        }
        // The token is synced only when both token and URL are present, and before the loadUrl at
        // the end of onCreate.
        if (mUcToken != null && mSrcUrl != null) {
            G7JsBCookieManager.syncUcWebViewToken(this, mSrcUrl!!, mUcToken!!)
        }

        // 注入WebView以及相关配置
        mBinding.webContent.addView(
            mWebViewCompat.getWrappedWebView() as View,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        setContentView(mBinding.root)
        mBinding.titleIvBack.setOnClickListener {
            // The title-bar back button always reports a cancelled result.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        intent.getStringExtra(PARAM_TITLE)?.let {
            mTitle = it
            mBinding.titleMiddle.text = it
        }
        // The static handoff is consumed once and cleared, so a later launch that skips startH5Act
        // does not reuse the previous list. It must run before mCustomJsHandlers is first read
        // below.
        sJsHandlerList?.let {
            mJsHandlerList = it
            sJsHandlerList = null
        }
        // 注入jsBridge相关配置
        mJsMediator.apply {
            // The common UI handler is registered before any custom handler.
            addJavaInterface(CommonUIJsHandler(this@BaseG7WebViewActivity))
            mCustomJsHandlers.forEach {
                addJavaInterface(it)
            }
        }
        mWebViewCompat.addJavaScripInterface(remoteJsObject, mJsMediator)
        mAllUIJsHandlers.forEach {
            it.onCreate(this@BaseG7WebViewActivity)
        }
        // 未固定标题时使用H5页面标题
        mWebViewCompat.setWebChromeHooker(object : WebChromeHooker {
            override fun onReceivedTitle(webView: WebViewCompat<*>, title: String) {
                super.onReceivedTitle(webView, title)
                // With a fixed title, the Intent title stays and page titles are ignored.
                if (!mFixedTitle) {
                    mBinding.titleMiddle.text = title
                }
            }
        })
        // 加载目标地址
        mSrcUrl?.let {
            mWebViewCompat.loadUrl(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This re-adds the interface that onPause removes, so the page can reach native code only
        // while the activity is resumed. On first start it repeats the add already done in
        // onCreate.
        mWebViewCompat.addJavaScripInterface(remoteJsObject, mJsMediator)
        mAllUIJsHandlers.map {
            it.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        mWebViewCompat.removeJavascriptInterface(remoteJsObject)
        mAllUIJsHandlers.map {
            it.onPause(this)
        }
    }

    override fun onStart() {
        super.onStart()
        mAllUIJsHandlers.map {
            it.onStart(this)
        }
    }

    override fun onStop() {
        super.onStop()
        mAllUIJsHandlers.map {
            it.onStop(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAllUIJsHandlers.map {
            it.onDestroy(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mAllUIJsHandlers.map {
            // Every handler gets every result and must filter by requestCode itself.
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mAllUIJsHandlers.map {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // Back steps through the page history first and closes the activity only when no history
        // is left.
        if (mWebViewCompat.canGoBack()) {
            mWebViewCompat.goBack()
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    companion object Helper {
        // JS注入的java对象名
        const val remoteJsObject = "callNative"

        //链接地址
        const val PARAM_URL = "g7_base_url"

        //是否固定标题
        const val PARAM_FIXED_TITLE = "PARAM_FIXED_TITLE"

        //标题
        const val PARAM_TITLE = "g7_base_title"

        //UC的Token值
        const val PARAM_UC_TOKEN = "ucToken"

        //登录类型
        const val PARAM_LOGIN_TYPE = "PARAM_LOGIN_TYPE"
        /**
         * Handler classes pass through this static field rather than the Intent. If two launches
         * happen before the first onCreate runs, the later list wins.
         */
        var sJsHandlerList: List<Class<out IJsHandler>>? = null
        /**
         * 跳转H5代码片段
         * @param title 标题
         * @param url 完整的原始的地址
         * @param ucToken uc的token
         * @param fixedTitle 是否不采用H5中设置的本页面标题
         * @param loginType 登录类型
         * @param jsHandlerList 可以在此处手动添加自定义JS访问的类
         */
        fun startH5Act(
            title: String,
            url: String,
            act: Activity,
            jsHandlerList: List<Class<out IJsHandler>>? = null,
            requestCode: Int? = null,
            ucToken: String? = null,
            fixedTitle: Boolean = false,
            loginType: Int? = null
        ) {
            // This is set before the Intent is built and read later in the new activity's
            // onCreate.
            BaseG7WebViewActivity.sJsHandlerList=jsHandlerList
            val schemeIntent = Intent(
                act,
                BaseG7WebViewActivity::class.java
            )
            loginType?.let {
                schemeIntent.putExtra(PARAM_LOGIN_TYPE, it)
            }
            schemeIntent.putExtra(PARAM_TITLE, title)
            schemeIntent.putExtra(PARAM_URL, url)
            ucToken?.let {
                //UC的Token值
                schemeIntent.putExtra(PARAM_UC_TOKEN, ucToken)
            }
            schemeIntent.putExtra(PARAM_FIXED_TITLE, fixedTitle)
            // let returns Unit for a non-null requestCode, so the elvis branch runs only when
            // requestCode is null. With a code such as 5, the page opens via
            // startActivityForResult(intent, 5).
            requestCode?.let {
                act.startActivityForResult(schemeIntent, it)
            } ?: act.startActivity(schemeIntent)
        }
    }
}
