/*
 * Turns a saved login model into app tokens, checks and refreshes the uc token, and re-logs the
 * app in, all through a single Retrofit service built from clazz and the launcher's base domain.
 * Each request runs on GlobalScope with Dispatchers.IO, then switches to Main to hide loading and
 * call back. An exception thrown in the IO work or the Main block goes to that call's
 * CoroutineExceptionHandler, which posts its own callback on Main. The login model is stored under
 * KEY_CUSER_MODEL and is read back for retries and request headers. mRefreshingUcToken, set while
 * a uc token check runs, makes the app token retry return at once.
 */
package com.g7e6.clogin.refresh.impl

import android.app.Activity
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.net.CheckUcTokenReqParams
import com.g7e6.clogin.net.CheckUcTokenType
import com.g7e6.clogin.net.IfAuthReqParams
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.LoginBuriedPointParams
import com.g7e6.clogin.net.ObtainAppTokenReqParams
import com.g7e6.clogin.net.RetrofitManager
import com.g7e6.clogin.net.SystemCookieRes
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

/**
 * 默认刷新ucToken监听
 */
internal class DefaultRefreshTokenListener<T : ApiService1>(
    clazz: Class<T>,
    val KEY_CUSER_MODEL: String
) : IRefreshTokenListener {
    private val commonLoginUI = G7CLoginLauncher.mIG7CommonLoginUI
    private val baseDomain = G7CLoginLauncher.mBaseDomain
    /**
     * The base domain and service class are read once, at construction, so a later change to the
     * launcher's domain does not reach this instance.
     */
    private val mRetrofitManager: ApiService1 = RetrofitManager.getRetrofit(baseDomain).create(clazz)

    /**
     * 使用已保存的用户信息重新获取应用token，正在刷新ucToken时不执行
     */
    override fun requestAppTokenByServiceFail(
        activity: Activity,
        success: ((SystemCookieRes?) -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {
        // While a uc token check is in flight this returns with neither success nor fail called.
        if (mRefreshingUcToken) return
        // With no saved model, fail gets an empty message; the trailing Unit lets the expression
        // type-check when fail is null.
        val model = obtainCUserByCLogin() ?: return fail?.invoke("") ?: Unit
        return requestAppToken(activity, model, success, fail)
    }

    /**
     * 保存用户信息并通过ucToken获取应用token
     */
    override fun requestAppToken(
        activity: Activity,
        model: G7CLoginSuccessModel,
        success: ((SystemCookieRes?) -> Unit)?,
        fail: ((msg: String) -> Unit)?
    ) {
        // The model is persisted before the request, so it stays saved even if the request then
        // fails.
        saveCUserToCLogin(model)
        commonLoginUI.showLoading(activity)
        // Any exception from the request, or a non-JSON error body, ends here: loading is hidden
        // and success is called with null rather than fail.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            /*---主线程----*/
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                commonLoginUI.hideLoading(activity)
                success?.invoke(null)
            }
        }
        /*---子线程---*/
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + exceptionHandler) {
            val response = mRetrofitManager.get_system_cookie_by_uc_token(model.ucToken, ObtainAppTokenReqParams())
            val result = response.body()
            val errorBody = response.errorBody()
            withContext(Dispatchers.Main) {
                commonLoginUI.hideLoading(activity)
                /*---网关失败---*/
                if (result != null && !result.ifVegaOk()) {
                    val msg = "网关错误${result.msg}"
                    fail?.invoke(msg)
                    return@withContext
                }
                /*---其他---*/
                val s = errorBody?.string()
                if (s != null) {
                    val errorCode = JSONObject(s)
                    // optLong yields 0 when code is absent, so {"msg":"x"} falls through to
                    // success(null), while {"code":401,"msg":"x"} gives fail("网关错误x").
                    if (errorCode.optLong("code") != 0L) {
                        val msg = "网关错误${errorCode.opt("msg")}"
                        fail?.invoke(msg)
                        return@withContext
                    }
                }
                // With no body and no error body, success receives null.
                success?.invoke(result?.data as SystemCookieRes?)
            }
        }
    }

    /** 正在刷新ucToken标记，避免重复刷新 */
    @Volatile
    internal var mRefreshingUcToken: Boolean = false

    /**
     * 校验ucToken是否有效，并刷新ucToken
     * @param next 校验通过
     * @param exit 退出
     */
    override fun requestCheckUcToken(
        activity: Activity?,
        model: G7CLoginSuccessModel,
        next: (() -> Unit)?,
        exit: (() -> Unit)?,
        error: (() -> Unit)?
    ) {
        // Cleared again on Main by both the normal path and the exception handler.
        mRefreshingUcToken = true
        activity?.let { commonLoginUI.showLoading(it) }
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            /*---主线程----*/
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                mRefreshingUcToken = false
                activity?.let { commonLoginUI.hideLoading(it) }
                commonLoginUI.log("requestCheckToken", "刷新ucToken失败，${ex.localizedMessage}")
                // A failed or thrown check is treated as pass: next runs, not exit.
                next?.invoke()
            }
        }
        /*---子线程---*/
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + exceptionHandler) {
            val response = mRetrofitManager.check_token(CheckUcTokenReqParams(model.ucToken))
            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                mRefreshingUcToken = false
                activity?.let { commonLoginUI.hideLoading(it) }
                /*---非成功---*/
                if (result?.ifVegaOk() == false) {
                    exit?.invoke()
                    return@withContext
                }
                /*---成功---*/
                if (res == null) {
                    next?.invoke()
                    return@withContext
                }
                // An unknown result string makes valueOf throw, which reaches the handler above
                // and so calls next.
                when (CheckUcTokenType.valueOf(res.result)) {
                    CheckUcTokenType.REFRESH -> {
                        // The model is changed in place and saved, so later reads of the stored
                        // model and headers carry the new token.
                        model.ucToken = res.new_token!!
                        saveCUserToCLogin(model)
                        next?.invoke()
                    }
                    CheckUcTokenType.CHECK_FAILED -> {
                        exit?.invoke()
                    }
                    else -> next?.invoke()
                }
            }
        }
    }

    /**
     * 应用后端token重新登录app
     */
    override fun startRelogin_app_by_system_backend_token(
        activity: Activity,
        param: IfAuthReqParams,
        fail: (msg: String) -> Unit
    ) {
        // Request errors reach fail with the exception message after the fixed prefix.
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            /*---主线程----*/
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                fail.invoke("认证失败，${ex.localizedMessage}")
            }
        }
        /*---子线程---*/
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + exceptionHandler) {
            val response = mRetrofitManager.relogin_app_by_system_backend_token(param)
            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                if (res != null) {
                    // Non-null login data is handed to the activity helper, whose failure text is
                    // passed on to fail with the same prefix.
                    G7CLoginLauncher.mIG7CLoginActHelper.handLoginByUpGrade(activity, res) {
                        fail.invoke("认证失败，${it}")
                    }
                } else {
                    fail.invoke("认证失败")
                }
            }

        }
    }

    /**
     * ucToken重新登录app
     */
    override fun startRelogin_app_by_uc_token(
        activity: Activity,
        param: IfAuthReqParamsByUcToken,
        fail: (msg: String) -> Unit
    ) {
        // Follows the same flow as the backend token relogin above, but sends uc token parameters.
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            /*---主线程----*/
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                fail.invoke("认证失败，${ex.localizedMessage}")
            }
        }
        /*---子线程---*/
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + exceptionHandler) {
            val response = mRetrofitManager.relogin_app_by_uc_token(param)
            val result = response.body()
            val res = result?.data
            withContext(Dispatchers.Main) {
                if (res != null) {
                    G7CLoginLauncher.mIG7CLoginActHelper.handLoginByUpGrade(activity, res) {
                        fail.invoke("认证失败，${it}")
                    }
                } else {
                    fail.invoke("认证失败")
                }
            }

        }
    }

    /**
     * Overwrites whatever model was stored under this listener's key.
     */
    override fun saveCUserToCLogin(model: G7CLoginSuccessModel) {
        G7CLoginSPUtil.putObject(KEY_CUSER_MODEL, model)
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    override fun obtainCUserByCLogin(): G7CLoginSuccessModel? {
        return G7CLoginSPUtil.getObject(KEY_CUSER_MODEL, G7CLoginSuccessModel::class.java)
    }

    override fun clearCUserToCLogin() {
        G7CLoginSPUtil.remove(KEY_CUSER_MODEL)
    }

    override fun loginBuriedPoint(model: LoginBuriedPointParams) {
        // Fire-and-forget on IO. If the service does not implement ApiServiceByDriver, the cast
        // throws inside the try, and that error is only printed, like request errors.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
            try {
                (mRetrofitManager as ApiServiceByDriver).loginBuriedPoint(
                    model.ucToken,
                    model.ua,
                    model.deviceId,
                    model.appVersion,
                    model.longitude,
                    model.latitude,
                    model.network,
                    loginType = model.loginType,
                    account = model.account
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun obtainCommonHeader(): Map<String, String> {
        // Storage is read on every call, so headers follow the latest saved model; with none saved
        // the map is empty.
        val model = obtainCUserByCLogin()
        return mutableMapOf<String, String>().apply {
            model?.let { mModel ->
                mModel.appId?.let { this.put("G7e6-Sys-Code", it) }
                mModel.tinfo?.let { this.put("G7e6-Uc-Tinfo", it) }
                mModel.ucToken?.let { this.put("G7e6-Uc-Token", it) }
            }
        }
    }


}
