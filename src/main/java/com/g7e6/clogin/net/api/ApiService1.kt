/*
 * Declares the suspend Retrofit calls of the login and session service: fetching login
 * configuration, logging in by phone code or password, re-login by backend token or uc_token,
 * turning a token into a session or system cookie, checking a token and requesting a phone
 * verification code. Every call returns a Retrofit Response wrapping ApiResult, so callers check
 * the HTTP status first and then the code fields through ifOk or ifVegaOk. Phone and password
 * logins, like login_system_by_token, share LoginByPwdResModel as their payload.
 */
package com.g7e6.clogin.net.api

import com.g7e6.clogin.net.CheckUcTokenReqParams
import com.g7e6.clogin.net.CheckUcTokenRes
import com.g7e6.clogin.net.ConfReqParams
import com.g7e6.clogin.net.ConfResModel
import com.g7e6.clogin.net.IfAuthReqParams
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.IfAuthRes
import com.g7e6.clogin.net.LoginByPhoneReqParams
import com.g7e6.clogin.net.LoginByPwdReqParams
import com.g7e6.clogin.net.LoginByPwdResModel
import com.g7e6.clogin.net.LoginSysByTokenReqParams
import com.g7e6.clogin.net.ObtainAppTokenReqParams
import com.g7e6.clogin.net.SystemCookieRes

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Where a body parameter has a default, calling without it sends a newly constructed request
 * object, such as ConfReqParams().
 */
interface ApiService1 {

    // 配置接口
    @POST("/v1/uc-unified-user/app/login/conf")
    suspend fun conf(
        @Body body: ConfReqParams = ConfReqParams()
    ): retrofit2.Response<ApiResult<ConfResModel>>

    // 手机号验证码登录
    @POST("/v1/uc-unified-user/app/login/login_by_phone")
    suspend fun login_by_phone(
        @Body body: LoginByPhoneReqParams
    ): retrofit2.Response<ApiResult<LoginByPwdResModel>>

    // 重新登录 根据系统后端token
    @POST("/v1/uc-unified-session-api/login/relogin_app_by_system_backend_token")
    suspend fun relogin_app_by_system_backend_token(
        @Body body: IfAuthReqParams
    ): retrofit2.Response<ApiResult<IfAuthRes?>>

    // 重新登录 根据uc_token
    @POST("/v1/uc-unified-session-api/login/relogin_app_by_uc_token")
    suspend fun relogin_app_by_uc_token(
        @Body body: IfAuthReqParamsByUcToken
    ): retrofit2.Response<ApiResult<IfAuthRes?>>

    // 密码登录
    @POST("/v1/uc-unified-user/app/login/login_by_pwd")
    suspend fun login_by_pwd(
        @Body body: LoginByPwdReqParams
    ): retrofit2.Response<ApiResult<LoginByPwdResModel>>


    // token转会话
    @POST("/v1/uc-unified-user/app/login/login_system_by_token")
    suspend fun login_system_by_token(
        @Body body: LoginSysByTokenReqParams = LoginSysByTokenReqParams()
    ): retrofit2.Response<ApiResult<LoginByPwdResModel>>

    /**
     * Each map entry becomes a query parameter, so an empty map sends none; the payload is typed
     * Any, leaving code and messages as the usable fields.
     */
    @GET("/v1/uc-unified-user/login/phone_verify_code")
    suspend fun phone_verify_code(
        @QueryMap queryMap: Map<String, String>
    ): Response<ApiResult<Any>>

    // uc_token换取系统会话cookie，uc_token放在请求头
    @POST("/v1/uc-unified-session-api/token/get_system_cookie_by_uc_token")
    suspend fun get_system_cookie_by_uc_token(
        @Header("g7e6-uc-token") g7_uc_token: String,
        @Body body: ObtainAppTokenReqParams
    ): Response<ApiResult<SystemCookieRes?>>

    // 校验uc_token，必要时刷新
    @POST("/v1/uc-unified-session-api/token/check_token")
    suspend fun check_token(
        @Body body: CheckUcTokenReqParams
    ): Response<ApiResult<CheckUcTokenRes?>>
}
