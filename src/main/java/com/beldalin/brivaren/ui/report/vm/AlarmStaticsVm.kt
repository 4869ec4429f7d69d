/*
 * Three report requests share one flow. Each serializes a VehicleAlarmReq to JSON with Gson, shows
 * the host's loading dialog, and POSTs the JSON through the inherited httpCore to a
 * companion-object path resolved by getCommonMsappUrl. A PostByNoUIStateCallBack handles the
 * response, parsing it as a CommonBaseModel envelope. An inner listener then unwraps the envelope
 * and forwards success, failure and retry to the caller's listener. The methods share no mutable
 * state, so they can be called in any order.
 */
package com.beldalin.brivaren.ui.report.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.VehicleAlarmRst
import com.beldalin.brivaren.data.model.common.VehicleEventAlarmSummaryReportRst
import com.beldalin.brivaren.data.model.common.VehicleOverSpeedSumAndFatigueSumRst
import com.beldalin.brivaren.data.request.VehicleAlarmReq
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseVm
import com.beldalin.brivaren.ui.base.PostByNoUIStateCallBack
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AlarmStaticsVm : BaseVm() {

   /**
    * Requests the vehicle alarm summary and delivers only the envelope's result to listener as a
    * VehicleAlarmRst.
    */
   fun vehicleAlarmSummaryReport(
        uiHost: UiHost,
        model: VehicleAlarmReq,
        listener: IHttpServicesListener<VehicleAlarmRst>
    ) {
        // A new Gson instance is built on each call; the request object becomes the raw POST body.
        val modelStr = Gson().toJson(model)
        uiHost.showLoadingDialog()
        // The TypeToken subclass below keeps the full generic type
        // CommonBaseModel<VehicleAlarmRst>, which a plain Class object cannot carry because of
        // erasure. The callback needs that type to parse the nested result.
        httpCore.requestByPost(
            getCommonMsappUrl(url_vehicleAlarmSummaryReport),
            modelStr,
            PostByNoUIStateCallBack(uiHost,
                object : TypeToken<CommonBaseModel<VehicleAlarmRst>>() {}.type,
                object : IHttpServicesListener<CommonBaseModel<VehicleAlarmRst>> {
                    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<VehicleAlarmRst>>) {
                        // Only the result member of the envelope goes to the caller, so other
                        // members of CommonBaseModel are not seen past this point.
                        listener.onRes(HttpResult.Success(httpResult.data.result))

                    }

                    override fun onFail(httpResult: HttpResult) {
                        // The interface's own onFail runs first, and then the same HttpResult goes
                        // unchanged to the caller.
                        super.onFail(httpResult)
                        listener.onFail(httpResult)
                    }

                    override fun onRetry() {
                        // The default retry handling runs before the caller's onRetry, matching
                        // the order used for failures.
                        super.onRetry()
                        listener.onRetry()
                    }

                })
        )

    }

   /**
    * Follows the same request, unwrap and forward path as vehicleAlarmSummaryReport, but targets
    * the event alarm summary endpoint and yields a VehicleEventAlarmSummaryReportRst.
    */
   fun vehicleEventAlarmSummaryReport(
        uiHost: UiHost,
        model: VehicleAlarmReq,
        listener: IHttpServicesListener<VehicleEventAlarmSummaryReportRst>
    ) {
        val modelStr = Gson().toJson(model)
        uiHost.showLoadingDialog()
        httpCore.requestByPost(
            getCommonMsappUrl(url_vehicleEventAlarmSummaryReport),
            modelStr,
            PostByNoUIStateCallBack(uiHost,
                object : TypeToken<CommonBaseModel<VehicleEventAlarmSummaryReportRst>>() {}.type,
                object : IHttpServicesListener<CommonBaseModel<VehicleEventAlarmSummaryReportRst>> {
                    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<VehicleEventAlarmSummaryReportRst>>) {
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

                })
        )

    }


  /**
   * Follows the same path again for the over-speed and fatigue totals endpoint, delivering a
   * VehicleOverSpeedSumAndFatigueSumRst.
   */
  fun vehicleOverSpeedSumAndFatigueSum(
        uiHost: UiHost,
        model: VehicleAlarmReq,
        listener: IHttpServicesListener<VehicleOverSpeedSumAndFatigueSumRst>
    ) {
        val modelStr = Gson().toJson(model)
        uiHost.showLoadingDialog()
        httpCore.requestByPost(
            getCommonMsappUrl(url_vehicleOverSpeedSumAndFatigueSum),
            modelStr,
            PostByNoUIStateCallBack(uiHost,
                object : TypeToken<CommonBaseModel<VehicleOverSpeedSumAndFatigueSumRst>>() {}.type,
                object : IHttpServicesListener<CommonBaseModel<VehicleOverSpeedSumAndFatigueSumRst>> {
                    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<VehicleOverSpeedSumAndFatigueSumRst>>) {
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

                })
        )

    }


    companion object {
        const val DEBUG = false
        /**
         * These paths are relative; each method passes its path through getCommonMsappUrl before
         * posting.
         */
        val url_vehicleAlarmSummaryReport = "BUSINESS/app/alarm/vehicleAlarmSummaryReport"
        val url_vehicleEventAlarmSummaryReport = "BUSINESS/app/alarm/vehicleEventAlarmSummaryReport"
        val url_vehicleOverSpeedSumAndFatigueSum= "BUSINESS/app/alarm/vehicleOverSpeedSumAndFatigueSum"
    }
}
