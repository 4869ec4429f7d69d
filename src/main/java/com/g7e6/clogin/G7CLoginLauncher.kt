package com.g7e6.clogin

import android.app.Application
import com.g7e6.clogin.base.IG7CommonLoginUI
import com.g7e6.clogin.base.PrivacyConfigModel
import com.g7e6.clogin.net.IDomain
import com.g7e6.clogin.net.ReleaseDomain
import com.g7e6.clogin.utils.G7CLoginSPUtil

/**
 * init never sets mIG7CommonLoginUI, so it must be assigned separately before it is read.
 */
object G7CLoginLauncher {
    /**
     * The value is in milliseconds, so 30_000L is 30 seconds.
     */
    const val DURATION_SHOW_AUDIO_CODE_TIP = 30_000L;

    /**
     * 应用Application
     * */
    lateinit var mApp: Application

    /**
     * api地址
     * */
    lateinit var mBaseDomain: IDomain

    /**
     * 页面UI
     * */
    lateinit var mIG7CommonLoginUI: IG7CommonLoginUI

    /**
     * 是否是测试环境
     * */
    var mDebug = false

    /**
     * app版本信息
     * */
    lateinit var mAppVersion: String

    /**
     * 登录页面资源访问ID
     * */
    lateinit var APP_ID: String

    /**
     * 隐私协议
     * */
    lateinit var mPrivacyConfigModel: PrivacyConfigModel

    /**
     * 验证码倒计时
     * */
    var verification_code_time = 60


    /**
     * @param appId  登录页面资源访问ID
     * @param appVersion app版本信息 如 1.0.0
     * @param privacyConfigModel 隐私协议
     */
    fun init(
        app: Application,
        baseDomain: IDomain = ReleaseDomain(),
        debug: Boolean = false,
        appVersion: String,
        appId: String, privacyConfigModel: PrivacyConfigModel
    ) {
        // init must run before any lateinit field here is read. An earlier read throws
        // UninitializedPropertyAccessException.
        G7CLoginSPUtil.init(app);
        this.mApp = app
        this.mBaseDomain = baseDomain
        this.APP_ID = appId
        this.mDebug = debug
        this.mAppVersion = appVersion
        this.mPrivacyConfigModel = privacyConfigModel
    }


}
