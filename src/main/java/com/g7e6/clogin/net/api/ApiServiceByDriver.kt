/*
 * Declares the Retrofit endpoints of the driver login flow. It overrides the shared ApiService1
 * calls with driver-specific paths: session cookie, login conf, token check, captcha sending, and
 * captcha or password login. It adds WeChat login, WeChat binding, one-click login, a
 * password-login pre-check and a form-encoded login report. Calls that need the user's session
 * send the uc token in the g7e6-uc-token header, while the others carry only a request body. Every
 * method but login_by_wechat is a suspend function returning Response, so callers read the HTTP
 * status and the ApiResult body themselves.
 */
package com.g7e6.clogin.net.api

import com.g7e6.clogin.net.CheckLoginWayByDriver
import com.g7e6.clogin.net.CheckLoginWayResModel
import com.g7e6.clogin.net.CheckUcTokenReqParams
import com.g7e6.clogin.net.CheckUcTokenRes
import com.g7e6.clogin.net.ConfReqParams
import com.g7e6.clogin.net.ConfResModel
import com.g7e6.clogin.net.LoginBindWxReqParams
import com.g7e6.clogin.net.LoginBindWxResModel
import com.g7e6.clogin.net.LoginByOneKeyReqParams
import com.g7e6.clogin.net.LoginByPhoneReqParams
import com.g7e6.clogin.net.LoginByPwdReqParams
import com.g7e6.clogin.net.LoginByPwdResModel
import com.g7e6.clogin.net.LoginByWxReqParams
import com.g7e6.clogin.net.ObtainAppTokenReqParams
import com.g7e6.clogin.net.SystemCookieRes

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiServiceByDriver : ApiService1 {

    /**
     * The data type is nullable, so a successful response may still carry no cookie data.
     */
    @POST("v1/uc-unified-session-api/token/get_system_cookie_by_uc_token")
    override suspend fun get_system_cookie_by_uc_token(
        @Header(
            "g7e6-uc-token"
        ) g7_uc_token: String,
        @Body body: ObtainAppTokenReqParams
    ): Response<ApiResult<SystemCookieRes?>>

    @POST("v1/uc-unified-user/app/login/conf")
    override suspend fun conf(@Body body: ConfReqParams): Response<ApiResult<ConfResModel>>

    @POST("v1/uc-unified-session-api/token/check_token")
    override suspend fun check_token(@Body body: CheckUcTokenReqParams): Response<ApiResult<CheckUcTokenRes?>>


    /**
     * The map is sent as the request body, not as query parameters, despite its name.
     */
    @POST("v1/uc-unified-user/login/driver/send_captcha")
    override suspend fun phone_verify_code(@Body queryMap: Map<String, String>): Response<ApiResult<Any>>


    /**
     * Captcha, password and one-click login all return LoginByPwdResModel, so one result handler
     * can serve each of them.
     */
    @POST("v1/uc-unified-user/login/driver/login_by_captcha")
    override suspend fun login_by_phone(@Body body: LoginByPhoneReqParams): Response<ApiResult<LoginByPwdResModel>>


    @POST("v1/uc-unified-user/login/driver/login_by_pwd")
    override suspend fun login_by_pwd(@Body body: LoginByPwdReqParams): Response<ApiResult<LoginByPwdResModel>>


    //e6标准登录前置检测
    @POST("v1/uc-unified-user/login/driver/check_login_by_pwd")
    suspend fun check_login_by_pwd(@Body body: CheckLoginWayByDriver): Response<ApiResult<CheckLoginWayResModel>>

    /**
     * This is not a suspend function: it returns a Call that does nothing until the caller runs
     * execute() or enqueue().
     */
    @POST("v1/uc-unified-user/login/driver/v2/login_by_wechat")
    fun login_by_wechat(@Body body: LoginByWxReqParams): Call<ApiResult<LoginByPwdResModel>>

    @POST("v1/uc-unified-user/wechat/user/v2/bind")
    suspend fun login_bind_wechat(@Header("g7e6-uc-token") g7_uc_token: String, @Body body: LoginBindWxReqParams): Response<ApiResult<LoginBindWxResModel>>

    @POST("v1/uc-unified-user/login/driver/login_by_one_click")
    suspend fun login_by_one_click(@Body body: LoginByOneKeyReqParams): Response<ApiResult<LoginByPwdResModel>>

    //登录上报
    @POST("v2/isnb-openapi-proxy/wechat/router?method=ntocc-contract.contract.loginBuriedPoint")
    @FormUrlEncoded
    suspend fun loginBuriedPoint(
        @Header("g7e6-uc-token") g7_uc_token: String,
        @Field("ua") ua: String,
        @Field("deviceId") deviceId: String,
        @Field("appVersion") appVersion: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("network") network: String,
        @Field("deviceType") deviceType: String = "1",
        @Field("loginType") loginType: String,
        @Field("account") account: String
    ): Response<ApiResult<SystemCookieRes>>

}
