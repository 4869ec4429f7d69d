/*
 * Declares the C-Login login engine contract: setup, login entry points, logout, account screens,
 * one-key login hooks and queries of the current user and WebView version. Many methods have empty
 * default bodies, so an implementation overrides only what it supports; onActivityResultBySplash
 * defaults to true and obtainOneKeyEnableLogin to false.
 */
package com.g7e6.clogin.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.model.G7e6CLoginType
import com.g7e6.clogin.refresh.IG7e6Statics

/**
 * C-Login登录包装引擎
 */
interface IG7CLoginEngine : IG7e6Statics {
    /**
     * 初始化C-Login配置
     */
    fun initCLogin(app: Application, env: String)

    fun requestLoginBySplash(activity: Activity, cUserByCLogin: G7CLoginSuccessModel)
    /**
     * No-op by default; both callbacks are optional and default to null.
     */
    fun requestLoginByNeed(
            activity: Activity,
            success: (() -> Unit)? = null,
            fail: ((errMsg: String) -> Unit)? = null
    ) {
    }

    /**
     * When not given, ifJump is true and loginType is AccountPassword.
     */
    fun requestLogin(
            activity: Activity,
            app: Application,
            model: G7CLoginSuccessModel,
            success: (() -> Unit)? = null,
            fail: ((errMsg: String) -> Unit)? = null,
            ifJump: Boolean = true,
            loginType: G7e6CLoginType = G7e6CLoginType.AccountPassword
    )


    fun requestLoginOut(activity: Activity)

    fun navigateLoginActivity(activity: Activity?) {}


    fun startResetPwd(activity: Activity) {}


    fun startTransferAccount(activity: Activity) {}
    /**
     * The default returns true for any request or result code without reading data.
     */
    fun onActivityResultBySplash(act: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return true
    }


    /**
     * api启动UC中心
     */
    fun startUcCenter(activity: Activity)


    fun onAppForeground(activity: Activity)

    fun startCheckUserLogin(activity: Activity)


    /**
     * 初始化一键登录
     */
    fun initOneKeyLogin(context: Context, secrectInfo: String, appId: String, debug: Boolean) {
    }

    /**
     * 一键预登录
     *
     * @param cb callback
     */
    fun setupOneKeyPreLogin(cb: () -> Unit) {
    }

    /**
     * 一键登录平台关闭
     */
    fun finishOneKeyAuthActivity() {
    }

    /**
     * Default does nothing, so an unhandled invalid token is silently ignored.
     */
    fun onServiceTokenInvalid(activity: Activity) {}


    /**
     * 获取WebView版本字符串
     */
    fun obtainWebViewVerStr(): String

    fun obtainCUserByCLogin(): G7CLoginSuccessModel?

    /**
     * 是否开启了一键登录功能
     */
    fun obtainOneKeyEnableLogin(): Boolean {
        // Default reports one-key login as off unless an implementation overrides it.
        return false
    }
}
