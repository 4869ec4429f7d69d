/*
 * Fetches the authorization history for one share-center authorization as a single POST request.
 * One lazily built request object carries the two corp IDs and a default page. getList writes the
 * plate filter into it, serializes it to JSON and posts it. The callback then unwraps the response
 * envelope before handing the result to the caller's listener.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.ShareCenterHistoryModel
import com.beldalin.brivaren.data.request.PageParam
import com.beldalin.brivaren.data.request.ShareCenterHistoryData
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.base.PostByNoUIStateCallBack
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HistoryVm(val model: AuthorizeModel) : BaseVm() {

    /**
     * Built once on first access, so every getList call reuses the same object and the same page
     * parameters.
     */
    val reqModel by lazy { ShareCenterHistoryData(model.authorizerCorpId, model.userCorpId, PageParam()) }

    fun getList(uiHost: UiHost, carNo: String, listener: IHttpServicesListener<ShareCenterHistoryModel>) {

        val url = "BASIC" + url_list

        val gson = Gson()

        // Overwrites the previous call's plate, so the request only ever carries the latest
        // search.
        reqModel.vehicleNo = carNo

        val valueSend = gson.toJson(reqModel)

        val apiUrl = getCommonMsappUrl(url)

        val typeToken = object : TypeToken<CommonBaseModel<ShareCenterHistoryModel>>() {}.type

        val callback = PostByNoUIStateCallBack(
            uiHost,
            typeToken,
            object : IHttpServicesListener<CommonBaseModel<ShareCenterHistoryModel>> {
                override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<ShareCenterHistoryModel>>) {
                    // Only the inner result of the envelope reaches the caller; failures and
                    // retries are forwarded after the base handling.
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
        )

        uiHost.showLoadingDialog()

        httpCore.requestByPost(apiUrl, valueSend, callback)
    }

    companion object {

        val url_list = "/app/shareCenter/listAuthorizeHistoryByPage"
    }
}
