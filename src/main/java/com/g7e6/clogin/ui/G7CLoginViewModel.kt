/*
 * Backs the login screens: init picks the API service by user type, and each request method then
 * runs through launchRequest, sets mLoadingLD around the call and reports failures through mTipLD.
 * Successful logins go to mLoginByPwdResModel, tagged with how the user logged in.
 * phone_verify_code stores mVerifyUuid, and a later login_by_phone sends it along. init must run
 * before any request, because mApiService is lateinit.
 */
package com.g7e6.clogin.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.base.BaseViewModel
import com.g7e6.clogin.ext.launchG7e6IO
import com.g7e6.clogin.model.G7e6CLoginType
import com.g7e6.clogin.model.G7e6LoginUserType
import com.g7e6.clogin.net.CheckLoginWayByDriver
import com.g7e6.clogin.net.ConfResModel
import com.g7e6.clogin.net.LoginBindWxReqParams
import com.g7e6.clogin.net.LoginByPhoneReqParams
import com.g7e6.clogin.net.LoginByPwdReqParams
import com.g7e6.clogin.net.LoginByPwdResModel
import com.g7e6.clogin.net.RetrofitManager
import com.g7e6.clogin.net.VerifyCodeReqParams
import com.g7e6.clogin.net.api.ApiResult
import com.g7e6.clogin.net.api.ApiService1
import com.g7e6.clogin.net.api.ApiServiceByDriver
import org.json.JSONObject

class G7CLoginViewModel : BaseViewModel() {
    /**
     * Reading this before init() throws UninitializedPropertyAccessException, so every request
     * method depends on init having been called.
     */
    private lateinit var mApiService: ApiService1
    /**
     * Set from the verify-code response and added to each later phone login while non-null;
     * nothing here clears it after a login.
     */
    var mVerifyUuid: String? = null

    private val _confResModel = MutableLiveData<ApiResult<ConfResModel?>>()
    val confResModel: LiveData<ApiResult<ConfResModel?>> = _confResModel

    fun init() {
        // Driver users talk to the driver-specific API, everyone else to the common one
        mApiService = if (G7CLoginLauncher.userType == G7e6LoginUserType.SXB) {
            RetrofitManager.getRetrofit(G7CLoginLauncher.mBaseDomain).create(ApiServiceByDriver::class.java)
        } else {
            RetrofitManager.getRetrofit(G7CLoginLauncher.mBaseDomain).create(ApiService1::class.java)
        }
    }

    fun fetchConfResModel() {
        // Each path, success or error, sets the loading flag back to false.
        mLoadingLD.value = true
        launchRequest({ mApiService.conf().parseRes() }, {
            mLoadingLD.value = false
            _confResModel.value = it
        }, {
            mLoadingLD.value = false
            mTipLD.value = it.message
        })
    }

    /**
     * Declared below fetchConfResModel, but property initializers run at construction, so these
     * exist before any method is called.
     */
    val mLoadingLD = MutableLiveData<Boolean>().apply { value = false }
    val mTipLD = MutableLiveData<String?>()

    val mLoginByPwdResModel = MutableLiveData<LoginByPwdResModel>()
    fun login_by_phone(
        model: LoginByPhoneReqParams,
        isBrandWx: Boolean = false,
        wxCode: String? = null,
        authUuid: String? = null,
    ) {
        mLoadingLD.value = true
        launchRequest({
            // Runs inside the request block, so the latest uuid from phone_verify_code is applied
            // just before sending.
            mVerifyUuid?.let { model.setVerify_uuid(it) }
            mApiService.login_by_phone(model).parseRes()
        }, { loginData ->
            if (loginData.ifOk()) {
                // The binding path casts mApiService to ApiServiceByDriver, so isBrandWx = true
                // works only when init chose the driver service; loading stays true until the
                // nested bind request ends.
                if (isBrandWx) {
                    (mApiService as ApiServiceByDriver).let { service ->
                        launchRequest({
                            service.login_bind_wechat(loginData.data?.token.toString(), LoginBindWxReqParams(wxCode.toString(), authUuid.toString())).parseRes()
                        }, { bind ->
                            if (bind.ifOk()) {
                                // The login result is published only after binding succeeds,
                                // tagged as WX; if binding fails, only the error tip is shown.
                                mLoginByPwdResModel.value = loginData.data?.apply { setM_LoginType(G7e6CLoginType.WX) }
                            } else {
                                mTipLD.value = bind.obtainErrorInfo()
                            }
                            mLoadingLD.value = false
                        }, {
                            mTipLD.value = it.message
                            mLoadingLD.value = false
                        })
                    }
                } else {
                    mLoadingLD.value = false
                    // Tagged PhoneCode so observers can tell this login from password or WX
                    // logins.
                    mLoginByPwdResModel.value = loginData.data?.apply { setM_LoginType(G7e6CLoginType.PhoneCode) }
                }
            } else {
                mLoadingLD.value = false
                mTipLD.value = loginData.obtainErrorInfo()
            }
        }, {
            mLoadingLD.value = false
            mTipLD.value = it.message
        })
    }

    fun login_by_pwd(
        model: LoginByPwdReqParams,
        needSlideCb: () -> Unit,
    ) {
        mLoadingLD.value = true
        launchRequest({ mApiService.login_by_pwd(model).parseRes() }, {
            mLoadingLD.value = false
            if (it.ifOk()) {
                mLoginByPwdResModel.value = it.data?.apply {
                    setM_LoginType(G7e6CLoginType.AccountPassword)
                }
            } else if (it.ifNeedSlideVerify()) {
                needSlideCb()
            } else {
                mTipLD.value = it.obtainErrorInfo()
            }
        }, {
            mLoadingLD.value = false
            mTipLD.value = it.message
        })
    }

    fun phone_verify_code(
        model: VerifyCodeReqParams,
        next: () -> Unit,
    ) {
        mLoadingLD.value = true
        launchRequest({
            // scene is always "login", and uuid is sent only when the request params carry one.
            mApiService.phone_verify_code(mutableMapOf<String, String>().apply {
                put("phone_number", model.phone_number)
                put("type", model.type)
                put("scene", "login")
                model.uuid?.let { put("uuid", it) }
            }).parseRes()
        }, {
            mLoadingLD.value = false
            if (it.ifOk()) {
                // The response data is parsed as JSON; with a null fallback, a missing verify_uuid
                // key sets mVerifyUuid to null.
                it.data?.toString()?.let { json -> mVerifyUuid = JSONObject(json).optString("verify_uuid", null) }
                mTipLD.value = "验证码发送成功"
                // next runs only after a successful send, after the success tip is set.
                next.invoke()
            } else {
                mTipLD.value = it.obtainErrorInfo()
            }
        }, {
            mLoadingLD.value = false
            mTipLD.value = it.message
        })
    }

    val mIsShowPwdLogin = MutableLiveData<Boolean>()
    /**
     * Does nothing unless the driver service is in use; for other user types mIsShowPwdLogin keeps
     * its value.
     */
    fun checkIsShowPwd(phone: String) {
        (mApiService as? ApiServiceByDriver)?.let { service ->
            launchG7e6IO({
                service.check_login_by_pwd(CheckLoginWayByDriver(phone)).parseRes()
            }, {
                // Status 1 shows password login, any other status hides it. A non-ok reply or null
                // data leaves the value as it was, while a failed request hides it. postValue is
                // used because it can be called from any thread.
                if (it.ifOk() && it.data != null) {
                    if (it.data!!.status == 1) {
                        mIsShowPwdLogin.postValue(true)
                    } else {
                        mIsShowPwdLogin.postValue(false)
                    }
                }
            }, {
                mIsShowPwdLogin.postValue(false)
            })
        }
    }
}
