/*
 * Wraps five account endpoints: changing the phone number, sending the WeChat bind SMS, changing
 * the email and reading account info. Each method puts its parameters in a string map and builds
 * the URL from "BASIC" plus a path constant through getCommonMsappUrl. It passes a Gson type for
 * CommonBaseModel of the expected payload, along with an adapter listener. The adapter hands only
 * the inner result to the caller's listener and forwards failures and retries. Four calls go
 * through getByNoUIState, while getAccountInfo shows a loading dialog and calls httpCore itself.
 */
package com.beldalin.brivaren.ui.me.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.GetAccountInfoRst
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.base.UiStateCallBack
import com.beldalin.brivaren.widget.ICommonDialogHost
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.reflect.TypeToken

class UAccountVm : BaseVm() {

    fun sendVerificationCodeForAppUpdatePhone(
        uiHost: UiHost,
        phoneNumber: String,
        listener: IHttpServicesListener<Any>
    ) {
        // LinkedHashMap keeps insertion order, so parameters reach the request in the order they
        // are put here.
        val reqMap = LinkedHashMap<String, String>()
        reqMap["phone"] = phoneNumber

        // The prefix is joined before resolving, so the argument here is
        // "BASIC/app/user/sendVerificationCodeForAppUpdatePhone".
        getByNoUIState(
            getCommonMsappUrl("BASIC" + URL_sendVerificationCodeForAppUpdatePhone),
            object : TypeToken<CommonBaseModel<Any>>() {}.type,
            reqMap,
            object : IHttpServicesListener<CommonBaseModel<Any>> {
                override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
                    // Only the wrapper's result field goes back, so callers never see the rest of
                    // CommonBaseModel.
                    listener.onRes(HttpResult.Success(httpResult.data.result))
                }

                override fun onFail(httpResult: HttpResult) {
                    // The interface's default onFail runs before the failure is forwarded, so its
                    // own handling still happens.
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    // As with onFail, the default retry handling runs before the caller's onRetry.
                    super.onRetry()
                    listener.onRetry()
                }
            },
            uiHost
        )
    }

    fun updatePhone(
        uiHost: UiHost,
        phoneNumber: String,
        verificationCode: String,
        listener: IHttpServicesListener<Any>
    ) {
        val reqMap = LinkedHashMap<String, String>()
        reqMap["phone"] = phoneNumber
        // Phone and verificationCode travel as two parameters of one request, in that order.
        reqMap["verificationCode"] = verificationCode

        getByNoUIState(
            getCommonMsappUrl("BASIC" + URL_updatePhone),
            object : TypeToken<CommonBaseModel<Any>>() {}.type,
            reqMap,
            object : IHttpServicesListener<CommonBaseModel<Any>> {
                override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
                    listener.onRes(HttpResult.Success(httpResult.data.result))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            },
            uiHost
        )
    }

    fun sendWeChatBindSMS(uiHost: UiHost, phone: String, listener: IHttpServicesListener<Any>) {
        val reqMap = LinkedHashMap<String, String>()
        // bindUserId comes from userModel held by the base class, so a user must already be loaded
        // when this is called.
        reqMap["bindUserId"] = userModel.userId
        reqMap["phone"] = phone

        getByNoUIState(
            getCommonMsappUrl("BASIC" + URL_sendWeChatBindSMS),
            object : TypeToken<CommonBaseModel<Any>>() {}.type,
            reqMap,
            object : IHttpServicesListener<CommonBaseModel<Any>> {
                override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
                    listener.onRes(HttpResult.Success(httpResult.data.result))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            },
            uiHost
        )
    }

    fun updateEmail(
        uiHost: UiHost,
        email: String,
        listener: IHttpServicesListener<Any>
    ) {
        val reqMap = LinkedHashMap<String, String>()
        // The email is the only parameter, under the key "email".
        reqMap["email"] = email

        getByNoUIState(
            getCommonMsappUrl("BASIC" + URL_updateEmail),
            object : TypeToken<CommonBaseModel<Any>>() {}.type,
            reqMap,
            object : IHttpServicesListener<CommonBaseModel<Any>> {
                override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
                    listener.onRes(HttpResult.Success(httpResult.data.result))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            },
            uiHost
        )
    }

    fun getAccountInfo(
        uiHost: UiHost,
        listener: IHttpServicesListener<GetAccountInfoRst>
    ) {
        // The map is empty, so the request carries no parameters.
        val reqMap = mapOf<String, String>()

        val url = getCommonMsappUrl("BASIC" + URL_getAccountInfo)
        // The payload type is GetAccountInfoRst, so the listener gets a typed result rather than
        // Any.
        val type = object : TypeToken<CommonBaseModel<GetAccountInfoRst>>() {}.type
        val resultListener = object : IHttpServicesListener<CommonBaseModel<GetAccountInfoRst>> {
            override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<GetAccountInfoRst>>) {
                listener.onRes(HttpResult.Success(httpResult.data.result))
            }

            override fun onFail(httpResult: HttpResult) {
                super.onFail(httpResult)
                listener.onFail(httpResult)
            }

            override fun onRetry() {
                super.onRetry()
                listener.onRetry()
            }
        }

        // Show the loading dialog while the request runs
        (uiHost as ICommonDialogHost).showLoadingDialog()
        // The cast above throws ClassCastException unless uiHost also implements
        // ICommonDialogHost. The request then skips getByNoUIState and goes straight to httpCore,
        // with UiStateCallBack wrapping uiHost, the type and the unwrapping listener.
        httpCore.requestByGet(url, reqMap, UiStateCallBack(uiHost, type, resultListener))
    }

    /**
     * Each path is appended after "BASIC" before getCommonMsappUrl resolves it, so a changed path
     * alters every URL built from it.
     */
    companion object {
        const val URL_sendVerificationCodeForAppUpdatePhone = "/app/user/sendVerificationCodeForAppUpdatePhone"
        const val URL_updatePhone = "/app/user/updatePhone"
        const val URL_sendWeChatBindSMS = "/app/user/sendWeChatBindSMS"
        const val URL_updateEmail = "/app/user/updateEmail"
        const val URL_getAccountInfo = "/app/user/getAccountInfo"

    }

}
