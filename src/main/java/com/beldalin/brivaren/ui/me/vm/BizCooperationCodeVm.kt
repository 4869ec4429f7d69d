/*
 * Loads, copies and refreshes a partner code for the host activity, and sends phone-number
 * requests for verification codes. getBusinessCooperationCode stores the fetched result in
 * cooperationCodeRst and publishes its code and last refresh time through mCode and mLastTime.
 * copyCode reads only that stored result, so it has nothing to copy until a fetch has succeeded.
 * The refresh and verification calls hand their unwrapped results to the caller's listener. Each
 * request goes through a wrapper listener that strips the CommonBaseModel envelope.
 */
package com.beldalin.brivaren.ui.me.vm

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.MutableLiveData
import com.beldalin.brivaren.data.model.common.CooperationCodeRst
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.base.BaseVmGetByUiStateCallBack
import com.beldalin.brivaren.widget.ICommonDialogHost
import com.beldalin.brivaren.widget.UiHost
import com.beldalin.brivaren.widget.verifycode.VerifyCodeHelper

class BizCooperationCodeVm<T : BaseBindHeaderActivity<*>>(
    val activity: T
) : BaseVm(), VerifyCodeHelper.IGetVerifyCodeListener<Any> {

    /**
     * Null until the first successful fetch; a refresh through startRefreshPartnerCode does not
     * update it.
     */
    var cooperationCodeRst: CooperationCodeRst? = null
    val mCode = MutableLiveData<String>()
    val mLastTime = MutableLiveData<String>()

    /**
     * Each path is appended to the "BASIC" prefix before getCommonMsappUrl builds the full
     * address.
     */
    companion object URLObj {
        const val GET_COOPERATION_CODE = "/verification/getCooperationCode"
        const val GET_PARTNER_CODE = "/app/tms/partnerCode/getPartnerCode"
        const val GET_refreshPartnerCode_CODE = "/app/tms/partnerCode/refreshPartnerCode"
    }

    /**
     * 获取合作码
     */
    fun getBusinessCooperationCode() {
        @Suppress("UNCHECKED_CAST")
        val listener: IHttpServicesListener<CooperationCodeRst> =
            object : IHttpServicesListener<CooperationCodeRst> {
                override fun onFail(result: HttpResult) {
                    super.onFail(result)
                }

                override fun onRes(httpResult: HttpResult.Success<out CooperationCodeRst>) {
                    val rst = httpResult.data
                    cooperationCodeRst = rst
                    mCode.value = rst.partnerCode
                    mLastTime.value = rst.lastRefreshTime
                }

                // Retrying re-issues the whole fetch, showing the loading dialog again.
                override fun onRetry() {
                    super.onRetry()
                    getBusinessCooperationCode()
                }

            }
        // The cast throws ClassCastException unless the activity implements UiHost.
        val baseHeaderActivity = (activity as UiHost)
        baseHeaderActivity.showLoadingDialog()
        val requestParams = emptyMap<String, String>()
        httpCore.requestByGet(
            getCommonMsappUrl("BASIC$GET_PARTNER_CODE"),
            requestParams,
            BaseVmGetByUiStateCallBack(
                baseHeaderActivity,
                BusinessCooperationCodeType().type,
                BusinessCooperationCodeListener(listener)
            )
        )
    }

    fun copyCode() {
        // Both a missing result and a null partner code end in the failure toast.
        cooperationCodeRst?.partnerCode?.let {
            val clipboard =
                activity.applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    it
                )
            )
            activity.showToast("复制成功！")
        } ?: run {
            activity.showToast("复制失败，请重试！")
        }


    }

    /**
     * Sends the verification code with the phone number; the result reaches only the given
     * listener.
     */
    fun startRefreshPartnerCode(
        phoneNumber: String, verificationCode: String,
        listener: IHttpServicesListener<CooperationCodeRst>
    ) {
        // Here the activity must implement ICommonDialogHost, or the cast throws.
        val baseHeaderActivity = (activity as ICommonDialogHost)
        baseHeaderActivity.showLoadingDialog()
        val requestParams = LinkedHashMap<String, String>()
        requestParams["verificationCode"] = verificationCode
        requestParams["phoneNumber"] = phoneNumber
        getByNoUIState(
            getCommonMsappUrl("BASIC$GET_refreshPartnerCode_CODE"),
            RefreshPartnerCodeType().type,
            requestParams,
            RefreshPartnerCodeListener(listener),
            null
        )
    }

    /**
     * Called through VerifyCodeHelper; unlike the refresh, it passes uiHost on and shows no dialog
     * itself.
     */
    override fun startVerifyCode(
        uiHost: UiHost,
        phoneNumber: String,
        listener: IHttpServicesListener<Any>
    ) {
        val requestParams = mapOf("phoneNumber" to phoneNumber)
        getByNoUIState(
            getCommonMsappUrl("BASIC$GET_COOPERATION_CODE"), VerifyCodeType().type, requestParams,
            VerifyCodeListener(listener), uiHost
        )
    }

}
