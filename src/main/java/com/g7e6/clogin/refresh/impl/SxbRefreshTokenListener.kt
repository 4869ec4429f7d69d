/*
 * Keeps a user's login state fresh by checking the uc token with the server, swapping it for
 * system cookies, and logging in again from a backend or uc token. Each network call runs in a
 * GlobalScope coroutine on the IO dispatcher. It then switches to Main to hide the loading UI and
 * call the caller's callbacks. A CoroutineExceptionHandler sends thrown failures back to Main. The
 * logged-in model is stored through G7CLoginSPUtil under KEY_CUSER_MODEL; it is written after a
 * refresh or cookie fetch and read for retries and request headers.
 */
package com.g7e6.clogin.refresh.impl

import android.app.Activity
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.net.CheckUcTokenReqParams
import com.g7e6.clogin.net.CheckUcTokenRes
import com.g7e6.clogin.net.CheckUcTokenType
import com.g7e6.clogin.net.IfAuthReqParams
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.IfAuthRes
import com.g7e6.clogin.net.LoginBuriedPointParams
import com.g7e6.clogin.net.ObtainAppTokenReqParams
import com.g7e6.clogin.net.RetrofitManager
import com.g7e6.clogin.net.SystemCookieRes
import com.g7e6.clogin.net.api.ApiResult
import com.g7e6.clogin.net.api.ApiService1
import com.g7e6.clogin.net.api.ApiServiceByDriver
import com.g7e6.clogin.refresh.IRefreshTokenListener
import com.g7e6.clogin.utils.G7CLoginSPUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * 刷新登录态的协议
 */
class SxbRefreshTokenListener<out T : ApiService1>(clazz : Class<T>,val KEY_CUSER_MODEL:String) : IRefreshTokenListener {

    @Volatile
    internal var mRefreshingUcToken = false
    /**
     * Read once when the object is built, so a later reassignment of the launcher's UI or domain
     * is not picked up here.
     */
    internal val commonLoginUI = G7CLoginLauncher.mIG7CommonLoginUI
    private val baseDomain = G7CLoginLauncher.mBaseDomain

    /**
     * Built from clazz but typed as ApiService1, which is why loginBuriedPoint has to cast it down
     * to reach the driver endpoint.
     */
    private val mRetrofitManager: ApiService1 = RetrofitManager.getRetrofit(baseDomain).create(clazz)

    /**
     * Outcomes: REFRESH stores the new token and calls next; IDLE calls next; CHECK_FAILED calls
     * exit; a gateway failure, business failure or null data calls error.
     */
    override fun requestCheckUcToken(
        activity: Activity?,
        model: G7CLoginSuccessModel,
        next: (() -> Unit)?,
        exit: (() -> Unit)?,
        error: (() -> Unit)?
    ) {
        mRefreshingUcToken = true
        activity?.let { commonLoginUI.showLoading(it) }
        // Any thrown exception still ends in next, not error, after the flag is cleared and
        // loading is hidden. The caller then continues as if the token had been accepted.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {

                mRefreshingUcToken = false
                activity?.let { commonLoginUI.hideLoading(it) }
                commonLoginUI.log("requestCheckToken", "刷新ucToken失败，${exception.localizedMessage}")
                next?.invoke()
            }
        }) {
            val response: Response<ApiResult<CheckUcTokenRes?>> = mRetrofitManager.check_token(
                CheckUcTokenReqParams(model.ucToken)
            )


            // body() is null on a non-2xx response, so result and res are both null and the flow
            // reaches the generic error branch.
            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                mRefreshingUcToken = false
                activity?.let { commonLoginUI.hideLoading(it) }

                // There are two layers of checks: ifVegaOk covers the gateway and shows msg, then
                // ifOk covers the business result and shows sub_msg.
                result?.let {
                    if (!it.ifVegaOk()) {
                        commonLoginUI.showInfo("网关异常，重试:${it.msg}")
                        error?.invoke()
                        return@withContext
                    }
                    if (!it.ifOk()) {
                        commonLoginUI.showInfo("接口异常，重试:${it.sub_msg}")
                        error?.invoke()
                        return@withContext
                    }
                }

                if (res == null) {
                    commonLoginUI.showInfo("接口异常，重试")
                    error?.invoke()
                    return@withContext
                }

                // valueOf throws on an unknown result string. A null new_token also throws on the
                // next line. Both exceptions escape withContext into the handler, so the caller
                // gets next.
                when (CheckUcTokenType.valueOf(res.result)) {

                    CheckUcTokenType.REFRESH -> {
                        model.ucToken = res.new_token!!
                        saveCUserToCLogin(model)
                        next?.invoke()
                    }

                    CheckUcTokenType.IDLE -> {
                        next?.invoke()
                    }

                    CheckUcTokenType.CHECK_FAILED -> {
                        exit?.invoke()
                    }

                    else -> {
                        commonLoginUI.showInfo("接口异常，重试ERROR")
                        error?.invoke()
                    }
                }


            }

        }

    }

    /**
     * Does nothing while a check is running; neither callback fires. The error callback is not
     * passed on, so a gateway or interface error from the check also leaves both callbacks silent.
     */
    override fun requestAppTokenByServiceFail(
        activity: Activity,
        success: ((info: SystemCookieRes?) -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {
        if (mRefreshingUcToken) return

        // With no stored user there is nothing to refresh, so the call fails with an empty
        // message.
        val model = obtainCUserByCLogin() ?: run {
            fail?.invoke("")
            return
        }

        requestCheckUcToken(activity, model, {
            success?.invoke(null)
            return@requestCheckUcToken
        }, {
            fail?.invoke("")
            return@requestCheckUcToken
        })
    }


    override fun requestAppToken(
        activity: Activity,
        model: G7CLoginSuccessModel,
        success: ((info: SystemCookieRes?) -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {

        // The model is saved before the request, so it stays stored even if the cookie exchange
        // fails.
        saveCUserToCLogin(model)

        commonLoginUI.showLoading(activity)

        // Any exception, including invalid JSON in the error body, hides loading and reports
        // success(null).
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ ->

            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                commonLoginUI.hideLoading(activity)
                success?.invoke(null)
            }

        })
        {

            val response: Response<ApiResult<SystemCookieRes?>> = mRetrofitManager.get_system_cookie_by_uc_token(
                model.ucToken,
                ObtainAppTokenReqParams()
            )

            val result = response.body()
            // errorBody is present only on non-2xx responses. A missing code is read as 0 by
            // optLong and counts as success.
            val resBody = response.errorBody()
            withContext(Dispatchers.Main) {
                commonLoginUI.hideLoading(activity)
                result?.let {
                    if (!it.ifVegaOk()) {
                        fail?.invoke("网关错误${it.msg}")
                        return@withContext
                    }
                }
                resBody?.string()?.let {
                    val json = JSONObject(it)
                    if (json.optLong("code") != 0L) {
                        fail?.invoke("网关错误${json.opt("msg")}")
                        return@withContext
                    }
                }


                // 拿到cookie然后设置到model
                result?.data?.cookies?.let { cookies ->
                    var tinfo: String? = null
                    var phone: String? = null
                    var uid: String? = null
                    var token: String? = null

                    cookies.forEach {
                        val key = it.key
                        if (key == G7CLoginLauncher.mBaseDomain.obtainUcEnv()) {
                            tinfo = it.value
                        } else if (key == "phone") {
                            phone = it.value
                        } else if (key == "uid") {
                            uid = it.value
                        } else if (key == "token") {
                            token = it.value
                        }
                    }
                    // All four fields are overwritten, so a cookie missing from the response
                    // clears the stored value. For example, a response with only uid and token
                    // sets tinfo and phone to null.
                    model.tinfo = tinfo
                    model.phone = phone
                    model.uid = uid
                    model.token = token
                    saveCUserToCLogin(model)
                }


                // Called even when data or cookies are null, in which case the stored model is
                // left as saved above.
                success?.invoke(result?.data)
            }
        }

    }

    // 通过系统后台token重新认证
    override fun startRelogin_app_by_system_backend_token(
        activity: Activity,
        param: IfAuthReqParams,
        fail: (error: String) -> Unit,
    ) {

        // An exception becomes a fail message that carries its localized text. No loading UI is
        // shown or hidden in this flow.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, exception ->

            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                fail.invoke("认证失败，${exception.localizedMessage}")
            }

        })
        {
            val response: Response<ApiResult<IfAuthRes?>> = mRetrofitManager.relogin_app_by_system_backend_token(
                param
            )

            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                if (res != null) {
                    // handLoginByUpGrade takes over the login, and fail is used only as its error
                    // callback.
                    G7CLoginLauncher.mIG7CLoginActHelper.handLoginByUpGrade(activity,res){ msg->
                        fail.invoke("认证失败，${msg}")
                    }
                } else {
                    fail.invoke("认证失败")
                }
            }
        }
    }

    // 用uc_token重新认证
    override fun startRelogin_app_by_uc_token(
        activity: Activity,
        param: IfAuthReqParamsByUcToken,
        fail: (error: String) -> Unit,
    ) {

        // Same flow as the backend-token variant, but it sends the uc-token parameters to
        // relogin_app_by_uc_token.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, exception ->

            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                fail.invoke("认证失败，${exception.localizedMessage}")
            }

        })
        {
            val response: Response<ApiResult<IfAuthRes?>> = mRetrofitManager.relogin_app_by_uc_token(
                param
            )

            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                if (res != null) {
                    G7CLoginLauncher.mIG7CLoginActHelper.handLoginByUpGrade(activity,res){ msg->
                        fail.invoke("认证失败，${msg}")
                    }
                } else {
                    fail.invoke("认证失败")
                }
            }
        }
    }


    /**
     * Save, read and clear all use the same KEY_CUSER_MODEL, so several instances built with the
     * same key share one stored user.
     */
    override fun saveCUserToCLogin(model: G7CLoginSuccessModel) {
        G7CLoginSPUtil.putObject(KEY_CUSER_MODEL, model)
    }

    override fun obtainCUserByCLogin(): G7CLoginSuccessModel? {
        return G7CLoginSPUtil.getObject(
            KEY_CUSER_MODEL, G7CLoginSuccessModel::class.java
        )
    }


    override fun clearCUserToCLogin() {
        G7CLoginSPUtil.remove(KEY_CUSER_MODEL)
    }

    override fun loginBuriedPoint(model: LoginBuriedPointParams) {
        // This is a fire-and-forget call. If clazz does not produce an ApiServiceByDriver, the
        // cast throws and the error is only printed.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
            try {
                (mRetrofitManager as ApiServiceByDriver).loginBuriedPoint(
                    model.ucToken, model.ua, model.deviceId,
                    model.appVersion, model.longitude, model.latitude,
                    model.network, loginType = model.loginType, account = model.account
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns an empty map when no user is stored. The Tinfo header is added only when tinfo is
     * non-null.
     */
    override fun obtainCommonHeader(): Map<String, String> {
        val headParams = mutableMapOf<String, String>()
        obtainCUserByCLogin()?.let {
            headParams["G7e6-Sys-Code"] = it.appId
            it.tinfo?.let { tinfo -> headParams["G7e6-Uc-Tinfo"] = tinfo }
            headParams["G7e6-Uc-Token"] = it.ucToken
        }
        return headParams
    }
}
