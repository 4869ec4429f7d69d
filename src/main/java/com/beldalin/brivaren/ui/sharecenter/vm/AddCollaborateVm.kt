/*
 * Holds the selection state and server calls for a screen that authorizes vehicle data to a
 * partner company. Two LiveData enums record the chosen authorization method and vehicle scope,
 * two LiveData strings hold the displayed counts, and two arrays supply the hint texts. Each
 * request method follows the same shape: build the path, pick a Gson TypeToken for the
 * CommonBaseModel envelope, and wrap the caller's listener. That wrapper unwraps `result` on
 * success and passes failures and retries straight through.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import androidx.lifecycle.MutableLiveData
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.PartnerInfoByCodeRst
import com.beldalin.brivaren.data.model.common.ShareInfoDetailRst
import com.beldalin.brivaren.data.model.common.ShareVehicleDetailRst
import com.beldalin.brivaren.data.request.GetShareVehicleTreeReqModel
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AddCollaborateVm : BaseVm() {

    /**
     * Entry 0 is the monitor-authorization hint and entry 1 the business-authorization hint, so
     * index order matters to any screen that picks text by position.
     */
    val authorizeMethodHintArr = arrayOf(
            "监控授权只能监控数据，不能进行对应的信息修改类的操作，可以重复授权给多个合作公司",
            "业务授权会将业务权限授权给合作企业，对方可进行相关的编辑修改类操作。\n\n业务授权后，对应数据不能重复授权给其他合作企业，并且车辆和司机的绑定关系由业务授权使用方式决定。"
    )
    /**
     * Three texts: a general prompt, then the all-vehicles case, then the selected-vehicles case;
     * index 0 does not correspond to any CarDataStatus value.
     */
    val carDataHintArr = arrayOf(
            "选择将自己公司车辆授权给合作企业",
            "对自己公司的所有车辆进行授权",
            "对选择的自己公司车辆进行授权"
    )

    /**
     * Both selections start at NONE, whose empty backValue marks that the user has not chosen yet.
     */
    val carDataStatus = MutableLiveData(CarDataStatus.NONE)
    val authorizeMethod = MutableLiveData(AuthorizeMethod.NONE)

    /**
     * Starts as a placeholder prompt string rather than a number, so observers must treat the
     * value as display text.
     */
    val monitorAuthorizeCount = MutableLiveData("请选择")


    val serviceAuthorizeCount = MutableLiveData("请选择")


    /**
     * backValue is the code sent to the server: Global maps to "1" and Custom to "0", the reverse
     * of their declaration order.
     */
    enum class CarDataStatus(val backValue: String) {
        NONE(""),
        Global("1"),
        Custom("0"),
    }

    /**
     * Monitor maps to "0" and Service to "1"; these codes are independent of the enum ordinal,
     * which is 1 and 2 because NONE comes first.
     */
    enum class AuthorizeMethod(val backValue: String) {
        NONE(""),
        Monitor("0"),
        Service("1"),
    }


    fun getShareVehicleDetail(
            uiHost: UiHost,
            model: GetShareVehicleTreeReqModel,
            listener: IHttpServicesListener<ShareVehicleDetailRst>
    ) {

        // The request model is sent as a JSON body built with a fresh Gson instance on each call.
        val content: String = Gson().toJson(model)
        // With the companion path, this builds "BASIC/app/shareCenter/getShareVehicleDetail"
        // before getCommonMsappUrl resolves it.
        val url = getCommonMsappUrl("BASIC$url_getShareVehicleDetail")
        // The anonymous TypeToken subclass keeps the generic argument, which erasure would
        // otherwise lose, so Gson can parse the inner result as ShareVehicleDetailRst.
        val type = object : TypeToken<CommonBaseModel<ShareVehicleDetailRst>>() {}.type
        val l = object : IHttpServicesListener<CommonBaseModel<ShareVehicleDetailRst>> {
            override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<ShareVehicleDetailRst>>) {
                // Only the envelope's `result` reaches the caller; the other fields of
                // CommonBaseModel are dropped here.
                listener.onRes(HttpResult.Success(httpResult.data.result))
            }

            override fun onFail(httpResult: HttpResult) {
                // The default handling runs first, then the caller is notified, so both react to
                // the same failure.
                super.onFail(httpResult)
                listener.onFail(httpResult)
            }

            // A retry is forwarded as well, letting the caller repeat its own request.
            override fun onRetry() {
                super.onRetry()
                listener.onRetry()
            }
        }
        // Shows the loading dialog and posts the JSON body
        postByNoUIState(url, type, content, l, uiHost)
    }

    fun getShareInfoDetail(
            uiHost: UiHost,
            model: GetShareVehicleTreeReqModel,
            listener: IHttpServicesListener<ShareInfoDetailRst>
    ) {

        // Uses the same request model type as getShareVehicleDetail, but expects a
        // ShareInfoDetailRst back.
        val content: String = Gson().toJson(model)
        val url = getCommonMsappUrl("BASIC$url_getShareInfoDetail")
        val type = object : TypeToken<CommonBaseModel<ShareInfoDetailRst>>() {}.type
        val l = object : IHttpServicesListener<CommonBaseModel<ShareInfoDetailRst>> {
            override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<ShareInfoDetailRst>>) {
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
        postByNoUIState(url, type, content, l, uiHost)
    }

    fun saveVehicleShareInfo(
            uiHost: UiHost,
            model: ShareVehicleDetailRst,
            listener: IHttpServicesListener<PartnerInfoByCodeRst>
    ) {

        // Takes the same type that getShareVehicleDetail returns, so a fetched detail can be
        // edited and posted back; the reply is parsed as PartnerInfoByCodeRst.
        val content: String = Gson().toJson(model)
        val url = getCommonMsappUrl("BASIC$url_saveVehicleShareInfo")
        val type = object : TypeToken<CommonBaseModel<PartnerInfoByCodeRst>>() {}.type
        val l = object : IHttpServicesListener<CommonBaseModel<PartnerInfoByCodeRst>> {
            override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<PartnerInfoByCodeRst>>) {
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
        postByNoUIState(url, type, content, l, uiHost)
    }

    fun addShare(
            partnerCode: String,
            uiHost: UiHost,
            listener: IHttpServicesListener<Any>
    ) {
        // partnerCode is passed as the only parameter through getByNoUIState instead of in a JSON
        // body.
        val params = mapOf("partnerCode" to partnerCode)

        val requestUrl = getCommonMsappUrl("BASIC$url_addShare")
        val type = object : TypeToken<CommonBaseModel<Any?>>() {}.type
        // The listener is declared inline as an argument instead of being held in a local as the
        // POST methods do.
        getByNoUIState(requestUrl, type, params, object : IHttpServicesListener<CommonBaseModel<Any>> {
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
        }, uiHost)
    }

    fun getPartnerInfoByCode(
            partnerCode: String,
            uiHost: UiHost,
            listener: IHttpServicesListener<PartnerInfoByCodeRst>
    ) {
        // Same parameter shape as addShare, but the reply is typed as partner details.
        val params = mapOf("partnerCode" to partnerCode)
        val requestUrl = getCommonMsappUrl("BASIC$url_getPartnerInfoByCode")
        val type = object : TypeToken<CommonBaseModel<PartnerInfoByCodeRst>>() {}.type
        getByNoUIState(requestUrl, type, params, object : IHttpServicesListener<CommonBaseModel<PartnerInfoByCodeRst>> {
            override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<PartnerInfoByCodeRst>>) {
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
        }, uiHost)
    }


    fun getShareVehicleTree(
            model: GetShareVehicleTreeReqModel,
            uiHost: UiHost,
            listener: IHttpServicesListener<Any>
    ) {

        val content: String = Gson().toJson(model)
        val url = getCommonMsappUrl("BASIC$url_getShareVehicleTree")
        // With the Any type argument, Gson builds `result` as generic maps and lists, which the
        // caller must inspect itself.
        val type = object : TypeToken<CommonBaseModel<Any>>() {}.type
        val l = object : IHttpServicesListener<CommonBaseModel<Any>> {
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
        }
        postByNoUIState(url, type, content, l, uiHost)
    }

    /**
     * Each path is appended after "BASIC" when a URL is built, so each value must start with a
     * slash.
     */
    companion object {
        const val url_addShare = "/app/shareCenter/addShare"

        const val url_getPartnerInfoByCode = "/app/shareCenter/getPartnerInfoByCode"

        const val url_getShareInfoDetail = "/app/shareCenter/getShareInfoDetail"

        const val url_getShareVehicleDetail =
                "/app/shareCenter/getShareVehicleDetail"

        const val url_getShareVehicleTree =
                "/app/shareCenter/getShareVehicleTree"

        const val url_saveVehicleShareInfo =
                "/app/shareCenter/saveVehicleShareInfo"
    }
}
