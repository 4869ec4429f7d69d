/*
 * Holds process-wide settings for the bridge library. init stores the application, debug flag, app
 * and bridge version strings and the user-agent config, and must run before clearAllCookie or any
 * read of mApp or mIWebVIewBaseConfig, since lateinit properties throw until they are set. Custom
 * handler classes are kept in a set that is filled and emptied by class. Version queries pass
 * straight to WebViewHelper.
 */
package com.g7e6.g7jsbridgelib

import android.app.Application
import com.g7e6.g7jsbridgelib.helper.IWebVIewBaseConfig
import com.g7e6.g7jsbridgelib.helper.WebViewHelper
import com.g7e6.g7jsbridgelib.webview.G7JsBCookieManager
import com.g7e6.g7jsbridgelib.webview.core.ICommonJsHandler
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler

object G7JsBridgeHelper {
    lateinit var mApp: Application
    lateinit var mIWebVIewBaseConfig: IWebVIewBaseConfig
    var mDebug = false
    val TAG = "G7JsBridgeHelper"
    /**
     * Empty until init runs; the config classes build their user-agent strings from this and
     * mAppVersionName.
     */
    var mJbV = ""
    var mAppVersionName = ""
    var mICommonJsHandler :
            ICommonJsHandler?=null
    /**
     * A HashSet, so registering the same class twice keeps a single entry.
     */
    private val mCustomJsHandlerList = HashSet<Class<out IJsHandler>>()
    fun init(
        debug: Boolean = false,
        app: Application,
        appV: String,
        jbV: String,
        iWebVIewBaseConfig: IWebVIewBaseConfig
    ) {
        this.mDebug = debug
        this.mApp = app
        this.mAppVersionName = appV
        this.mJbV = jbV
        this.mIWebVIewBaseConfig = iWebVIewBaseConfig
    }

    //注册自定义的jsHandler处理类
    fun registerCustomJsHandler(handler: Class<out IJsHandler>){
        mCustomJsHandlerList.add(handler)
    }
    fun unRegisterCustomJsHandler(handler: Class<out IJsHandler>) {
      mCustomJsHandlerList.remove(handler)
    }
    /**
     * Returns the backing set itself, so changes made by the caller alter the registrations.
     */
    fun obtainCustomJsHandlers () :HashSet<Class<out IJsHandler>> =mCustomJsHandlerList

    fun clearAllCookie(){
        G7JsBCookieManager.removeWebViewCookie(mApp)
    }

    fun obtainWbVersion():Int{
        return WebViewHelper.obtainWbVersion()
    }
    fun obtainWbVersionStr():String{
        return WebViewHelper.obtainWbVersionStr()
    }

}
