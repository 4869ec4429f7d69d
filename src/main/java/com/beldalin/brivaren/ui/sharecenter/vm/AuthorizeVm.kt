/*
 * Drives the share center screen. It builds the parameters for each authorization action and sends
 * them through BaseVm's request helpers. It wraps each caller's listener in an adapter for that
 * endpoint, which unwraps the response envelope. The share list is paged through one lazily
 * created ShareCooperationData. Its pageParam is moved by setupFirstPageShareList or
 * setupNextPageShareList before each getShareList call, then corrected by getShareList's
 * callbacks. isRefreshing covers the span of each list request.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.AuthorizeModelPage
import com.beldalin.brivaren.data.request.ShareCooperationData
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.me.vm.BizCooperationCodeVm
import com.beldalin.brivaren.ui.sharecenter.AuthorizeFragment
import com.beldalin.brivaren.widget.UiHost
import com.beldalin.brivaren.widget.verifycode.VerifyCodeHelper
import com.google.gson.Gson

/**
 * Implements VerifyCodeHelper.IGetVerifyCodeListener, which startVerifyCode below fulfils.
 */
class AuthorizeVm(val showMode: AuthorizeFragment.ModeType, val codeVm: BizCooperationCodeVm<*>): BaseVm(), VerifyCodeHelper.IGetVerifyCodeListener<Any> {
    /**
     * True from when getShareList sends its request until that request's onFail or onRes runs.
     */
    var isRefreshing = false
    /**
     * Created on first use from showMode.ordinal, so reordering the constants of
     * AuthorizeFragment.ModeType changes the number sent. It holds the filters and the pageParam
     * reused by every list request.
     */
    val shareCooperationData by lazy {
        ShareCooperationData(showMode.ordinal)
    }

    /**
     * Call before getShareList for a fresh load. It returns to page 1 with the total unknown and
     * clears the empty flag, and this is the only place ifNoData is reset.
     */
    fun setupFirstPageShareList() {
        shareCooperationData.pageParam.curPage = 1
        shareCooperationData.pageParam.totalRecords = 0
        shareCooperationData.pageParam.ifNoData = false
    }

    /**
     * Returns false and leaves curPage alone when pageParam reports no more data. Otherwise it
     * advances one page and returns true, for example curPage 2 becomes 3 for the following
     * getShareList call.
     */
    fun setupNextPageShareList(): Boolean {
        if (shareCooperationData.pageParam.ifNoMoreData()) {
            return false
        }
        shareCooperationData.pageParam.curPage += 1
        return true
    }

    // All share center endpoints are served by the "BASIC" service
    fun verifyCode(
        flag:String ="0",
        authorizeTime: String = "0", corpId: String = "0",
        code: String = "0", phone: String = "0", listener: IHttpServicesListener<Any>) {
        // All five keys are always sent, and any argument left out goes as the string "0".
        val map = mapOf("flag" to flag, "authorizeTime" to authorizeTime, "corpId" to corpId, "code" to code, "phone" to phone)
        // VerifyCodeListener strips the envelope so listener gets only its result, and no UiHost
        // is passed here.
        getByNoUIState(getCommonMsappUrl("BASIC" + url_verifyCode), VerifyCodeTypeToken().type, map, VerifyCodeListener(listener), null)
    }

    fun isNeedVerify(flag:String ="0",listener: IHttpServicesListener<Boolean>) {
        val map = mapOf("flag" to flag)
        // IsNeedVerifyListener turns the envelope's result into the Boolean that the caller
        // receives.
        getByNoUIState(getCommonMsappUrl("BASIC" + url_isNeedVerify), IsNeedVerifyTypeToken().type, map, IsNeedVerifyListener(listener), null)
    }

    fun reAuthorize(userCorpId: String, authorizeTime: String, listener: IHttpServicesListener<Any>) {
        // Sends the corporation under the key userCorpId, as releaseAuthorize does, while stopUse
        // and startUse use authorizerCorpId.
        val map = mapOf("userCorpId" to userCorpId, "authorizeTime" to authorizeTime)
        getByNoUIState(getCommonMsappUrl("BASIC" + url_reAuthorize), ReAuthorizeTypeToken().type, map, ReAuthorizeListener(listener), null)
    }

    fun stopUse(authorizerCorpId: String, authorizeTime: String, listener: IHttpServicesListener<Any>, uiHost: UiHost? = null) {
        val map = mapOf("authorizerCorpId" to authorizerCorpId, "authorizeTime" to authorizeTime)
        // uiHost is optional and handed to the request helper as is. The default null matches what
        // verifyCode, isNeedVerify and reAuthorize pass.
        getByNoUIState(getCommonMsappUrl("BASIC" + url_stopUse), StopUseTypeToken().type, map, StopUseListener(listener), uiHost)
    }

    fun startUse(authorizerCorpId: String, authorizeTime: String, listener: IHttpServicesListener<Any>, uiHost: UiHost? = null) {
        val map = mapOf("authorizerCorpId" to authorizerCorpId, "authorizeTime" to authorizeTime)
        getByNoUIState(getCommonMsappUrl("BASIC" + url_startUse), StartUseTypeToken().type, map, StartUseListener(listener), uiHost)
    }

    fun releaseAuthorize(userCorpId: String, authorizeTime: String, listener: IHttpServicesListener<Any>, uiHost: UiHost? = null) {
        val map = mapOf("userCorpId" to userCorpId, "authorizeTime" to authorizeTime)
        getByNoUIState(getCommonMsappUrl("BASIC" + url_releaseAuthorize), ReleaseAuthorizeTypeToken().type, map, ReleaseAuthorizeListener(listener), uiHost)
    }

    override fun startVerifyCode(uiHost: UiHost, phoneNumber: String, listener: IHttpServicesListener<Any>) {
        val map = mapOf("phoneNumber" to phoneNumber )
        // Asks for a cooperation code for phoneNumber. Its path sits under /app/verification
        // instead of the share center, yet it gets the same "BASIC" prefix.
        getByNoUIState(getCommonMsappUrl("BASIC" + GET_COOPERATION_CODE), StartVerifyCodeTypeToken().type, map, StartVerifyCodeListener(listener), uiHost)
    }

    /**
     * Loads whichever page pageParam currently holds, so call setupFirstPageShareList or
     * setupNextPageShareList first.
     */
    fun getShareList(corpName: String?, status: Int?, listener: IHttpServicesListener<AuthorizeModelPage>) {
        // A null filter keeps the value from the previous call instead of clearing it, and only a
        // non-null value replaces it.
        corpName?.let { shareCooperationData.corpName = it }
        status?.let { shareCooperationData.status = it }
        isRefreshing = true
        // The whole object, filters and pageParam included, becomes the JSON body of a POST, while
        // the other actions send a query map.
        val json = Gson().toJson(shareCooperationData)
        postByNoUIState(getCommonMsappUrl("BASIC" + listShareInfo), ShareListTypeToken().type, json,
            ShareListListener(object : IHttpServicesListener<AuthorizeModelPage> {
                override fun onRetry() {
                    super.onRetry()
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    // For example, a failed page 3 leaves curPage at 2, and a failed page 1 stays
                    // at 1 because 0 is raised back. The next setupNextPageShareList then asks for
                    // the same page again.
                    isRefreshing = false
                    // roll back the page that failed to load, never below the first page
                    shareCooperationData.pageParam.curPage = (shareCooperationData.pageParam.curPage - 1).coerceAtLeast(1)
                    listener.onFail(httpResult)
                }

                override fun onRes(httpResult: HttpResult.Success<out AuthorizeModelPage>) {
                    isRefreshing = false
                    // The server's total replaces the stored one in pageParam on every successful
                    // page.
                    httpResult.data.totalRecords.let { shareCooperationData.pageParam.totalRecords = it }
                    // An empty page marks ifNoData, and nothing here sets it back to false.
                    if (httpResult.data.data.isEmpty()) {
                        shareCooperationData.pageParam.ifNoData = true
                    }
                    listener.onRes(httpResult)
                }
            }), null)
    }

    /**
     * Each path is appended directly to "BASIC", so each must keep its leading slash.
     */
    companion object {
        const val listShareInfo = "/app/shareCenter/listShareInfo"
        const val url_verifyCode = "/app/shareCenter/verifyCode"
        const val url_isNeedVerify = "/app/shareCenter/isNeedVerify"
        const val url_reAuthorize = "/app/shareCenter/reAuthorize"
        const val url_stopUse = "/app/shareCenter/stopUse"
        const val url_startUse = "/app/shareCenter/startUse"
        const val url_releaseAuthorize = "/app/shareCenter/releaseAuthorize"
        const val GET_COOPERATION_CODE = "/app/verification/getCooperationCode"
    }
}
