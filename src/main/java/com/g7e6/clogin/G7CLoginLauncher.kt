/*
 * Holds the login module's settings in one singleton and passes token work to a helper chosen at
 * setup. The host calls an init overload first. The short one prepares the preferences utility and
 * stores the application, domain, debug flag, version, app id and privacy model. The full one also
 * sets the system code, user type, common UI and login JS handlers, and picks the page helper and
 * token listener by user type. The request and user methods at the end only forward to that
 * listener, so calling them before the full init throws, because the lateinit field is still
 * unset.
 */
package com.g7e6.clogin

import android.app.Activity
import android.app.Application
import com.g7e6.clogin.base.IG7CLoginBusiness
import com.g7e6.clogin.base.IG7CommonLoginUI
import com.g7e6.clogin.base.PrivacyConfigModel
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.model.G7UcLoginHelper
import com.g7e6.clogin.model.G7e6LoginUserType
import com.g7e6.clogin.net.IDomain
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.ReleaseDomain
import com.g7e6.clogin.net.SystemCookieRes
import com.g7e6.clogin.net.api.ApiService1
import com.g7e6.clogin.net.api.ApiServiceByDriver
import com.g7e6.clogin.refresh.IRefreshTokenListener
import com.g7e6.clogin.refresh.impl.DefaultRefreshTokenListener
import com.g7e6.clogin.refresh.impl.SxbRefreshTokenListener
import com.g7e6.clogin.ui.E6CLoginActHelper
import com.g7e6.clogin.ui.IG7CLoginActHelper
import com.g7e6.clogin.ui.SxbCLoginActHelper
import com.g7e6.clogin.utils.G7CLoginSPUtil
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler

object G7CLoginLauncher {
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
        // The preferences utility gets the same application before any field is stored.
        G7CLoginSPUtil.init(app);
        this.mApp = app
        this.mBaseDomain = baseDomain
        // ConfReqParams reads APP_ID and mAppVersion as defaults, so building any request before
        // this init throws on these lateinit fields.
        this.APP_ID = appId
        this.mDebug = debug
        this.mAppVersion = appVersion
        this.mPrivacyConfigModel = privacyConfigModel
    }



    /**
     * Login page look and host hooks, set by the host after init.
     */
    var mLoginTitle: String? = null
    /**
     * 0 means no logo, since Android never gives a resource the id 0.
     */
    var mLoginLogoResId: Int = 0
    var mIfShowSwitchEnv = false
    var mIG7CLoginBusiness: IG7CLoginBusiness? = null

    /**
     * SXB users get the driver API, the SXB login page and the SXB token handling.
     */
    var userType: G7e6LoginUserType = G7e6LoginUserType.BrivaRen
    var isOneKeyLoginEnable = false
    var ifAgreePrivacy = false
    var mLastPhone: String = ""
    /**
     * The full init replaces this value. ConfReqParams takes its own default system_code and does
     * not read this field.
     */
    var mSystemCode: String = "brivaren"

    /**
     * Js handlers the H5 login pages get, besides the globally registered ones.
     */
    val mLoginJsHandlerList: MutableList<Class<out IJsHandler>> = mutableListOf()

    /**
     * Only the full init sets these two, so the short init leaves them unset.
     */
    lateinit var mIG7CLoginActHelper: IG7CLoginActHelper
    lateinit var mIRefreshTokenListener: IRefreshTokenListener

    /**
     * Full setup: the first privacy entry is the one shown, ucJsHandler is added to the handlers
     * of the H5 login pages, and the token handling follows userType.
     */
    fun init(
        app: Application,
        baseDomain: IDomain,
        debug: Boolean,
        appVersion: String,
        appId: String,
        systemCode: String,
        privacyList: List<PrivacyConfigModel>,
        ucJsHandler: Class<out IJsHandler>,
        userType: G7e6LoginUserType,
        commonLoginUI: IG7CommonLoginUI
    ) {
        // first() throws NoSuchElementException on an empty list before any field is set. Entries
        // after the first are ignored.
        init(app, baseDomain, debug, appVersion, appId, privacyList.first())
        this.mSystemCode = systemCode
        this.userType = userType
        this.mIG7CommonLoginUI = commonLoginUI
        // The contains check stops the same handler class from being added twice when init runs
        // again. The list is never cleared, so handlers from earlier calls stay.
        if (!mLoginJsHandlerList.contains(ucJsHandler)) {
            mLoginJsHandlerList.add(ucJsHandler)
        }
        // Every type other than SXB, including the default BrivaRen, gets the E6 helper and
        // ApiService1. Both listeners use the same KEY_CUSER_MODEL key.
        if (userType == G7e6LoginUserType.SXB) {
            mIG7CLoginActHelper = SxbCLoginActHelper()
            mIRefreshTokenListener = SxbRefreshTokenListener(ApiServiceByDriver::class.java, G7UcLoginHelper.KEY_CUSER_MODEL)
        } else {
            mIG7CLoginActHelper = E6CLoginActHelper()
            mIRefreshTokenListener = DefaultRefreshTokenListener(ApiService1::class.java, G7UcLoginHelper.KEY_CUSER_MODEL)
        }
    }

    /**
     * This and the next four methods pass their arguments and callbacks straight to the listener.
     * Only this one accepts a null activity.
     */
    fun requestCheckUcToken(
        activity: Activity?,
        model: G7CLoginSuccessModel,
        next: (() -> Unit)? = null,
        exit: (() -> Unit)? = null,
        error: (() -> Unit)? = null
    ) = mIRefreshTokenListener.requestCheckUcToken(activity, model, next, exit, error)

    fun requestAppToken(
        activity: Activity,
        model: G7CLoginSuccessModel,
        success: ((SystemCookieRes?) -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    ) = mIRefreshTokenListener.requestAppToken(activity, model, success, fail)

    fun requestAppTokenByServiceFail(
        activity: Activity,
        success: ((SystemCookieRes?) -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    ) = mIRefreshTokenListener.requestAppTokenByServiceFail(activity, success, fail)

    fun startRelogin_app_by_uc_token(
        activity: Activity,
        param: IfAuthReqParamsByUcToken,
        fail: (String) -> Unit
    ) = mIRefreshTokenListener.startRelogin_app_by_uc_token(activity, param, fail)

    /**
     * Whatever the listener returns comes back as is, null included.
     */
    fun obtainCUserByCLogin(): G7CLoginSuccessModel? = mIRefreshTokenListener.obtainCUserByCLogin()

    fun clearCUserToCLogin() = mIRefreshTokenListener.clearCUserToCLogin()

    /**
     * The headers come from the listener chosen by user type in the full init.
     */
    fun obtainCommonHeader(): Map<String, String> = mIRefreshTokenListener.obtainCommonHeader()
}
