/*
 * Lets the login module hand token checks, storage of the logged-in user, app-token requests and
 * relogin to the host app. The relogin and login-report methods default to doing nothing, so only
 * the other six must be implemented.
 */
package com.g7e6.clogin.refresh

import android.app.Activity

import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.net.IfAuthReqParams
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.LoginBuriedPointParams
import com.g7e6.clogin.net.SystemCookieRes

interface IRefreshTokenListener : IG7e6Statics {
    /**
     * Every callback may be null, so an implementation must check each one before calling it.
     */
    fun requestCheckUcToken(
        activity: Activity? = null,
        model: G7CLoginSuccessModel,
        next: (() -> Unit)? = null,
        exit: (() -> Unit)? = null,
        error: (() -> Unit)? = null
    )

    fun saveCUserToCLogin(model: G7CLoginSuccessModel)
    fun obtainCUserByCLogin(): G7CLoginSuccessModel?
    fun clearCUserToCLogin()

    fun requestAppToken(
        activity: Activity, model: G7CLoginSuccessModel,
        success: ((SystemCookieRes?) -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    )

    fun requestAppTokenByServiceFail(
        activity: Activity,
        success: ((SystemCookieRes?) -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    )


    //重新登录
    fun startRelogin_app_by_uc_token(
        activity: Activity,
        param: IfAuthReqParamsByUcToken,
        fail: ((String) -> Unit)
    ) {
    }

    /**
     * With the empty default body, fail is never called unless an implementer overrides this.
     */
    fun startRelogin_app_by_system_backend_token(activity: Activity, param: IfAuthReqParams, fail: ((String) -> Unit)) {
    }

    fun loginBuriedPoint(model: LoginBuriedPointParams) {}


}
