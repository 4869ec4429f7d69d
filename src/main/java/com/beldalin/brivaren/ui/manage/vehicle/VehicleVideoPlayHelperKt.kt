/*
 * Looks up one vehicle by its registration name and opens live video monitoring for it when its
 * state allows. startPlayVideo posts the search and shows a loading dialog, which every callback
 * closes. handleVehicleData turns the response into a VehicleBean. doPlayVideo then shows a
 * warning dialog, shows an offline notice, or starts VedioMonitorActivity directly.
 */
@file:JvmName("VehicleVideoPlayHelperKt")

package com.beldalin.brivaren.ui.manage.vehicle

import android.app.Activity
import android.content.Intent

import com.beldalin.brivaren.R
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.VehicleBean
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.ui.dialog.CommonDialog
import com.beldalin.brivaren.ui.dialog.ReminderArrears
import com.beldalin.brivaren.ui.manage.location.LocationServiceActivity
import com.beldalin.brivaren.ui.manage.vedio.VedioMonitorActivity
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.ToastUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun LocationServiceActivity.startPlayVideo(vehicleName: String) {
    val obj = JSONObject()
    val url = YunUrlHelper.getVideoVehicleList()

    // A JSONException here is only logged, so the request is still sent with whatever fields were
    // already put.
    try {
        obj.put("terminalType", 4)
        obj.put("vehicleNo", vehicleName)
        val paramsVO = JSONObject()
        paramsVO.put("curPage", 1)
        // Page 1 of size 1 asks for a single vehicle, which is all handleVehicleData reads.
        paramsVO.put("pageSize", 1)
        obj.put("pageParamNewVO", paramsVO)
    } catch (e: JSONException) {
        E6Log.w("jsonException", e.toString())
    }
    showLoadingDialog(getString(R.string.loading))

    val core = YunApplication.getInstance()
        .core
    val httpClient = core.httpClient
    httpClient.request(url, obj, object : EHttpClient.HttpCallBack {
        override fun onSuccess(objResult: JSONObject) {
            stopDialog()
            val onlineResultVO = objResult.toString()
            val bean = handleVehicleData(onlineResultVO)
            // A null bean covers both a non-1 code and any parse failure; each shows the same
            // retry toast as a network failure.
            if (null == bean){
                ToastUtils.show("加载失败，重试")
                return
            }
            doPlayVideo(this@startPlayVideo, bean)
        }
        override fun onFailure() {
            stopDialog()
            ToastUtils.show("加载失败，重试")
        }
        override fun onError(message: String) {
            stopDialog()
            ToastUtils.show("加载失败，重试")
        }
    })
}

/**
 * Returns null when code is missing or not "1". It also returns null when result or data is absent
 * or of another type, when data is empty, or when vehicleId or regName is missing, because each of
 * those throws into the catch below. The other fields fall back to empty strings.
 */
fun handleVehicleData(onlineResultVO: String) : VehicleBean? {
    try {
        val r = JSONObject(onlineResultVO)
        if (r.has("code") && "1" == r.getString("code")) {
            val result = r["result"] as JSONObject
            val dataObjects = result["data"] as JSONArray
            val vehicleObj = dataObjects.getJSONObject(0)
            val vehicleBean = VehicleBean()
            vehicleBean.vehicleId = vehicleObj.getString("vehicleId")
            vehicleBean.vehicleName = vehicleObj.getString("regName")
            vehicleBean.onlineSts = vehicleObj.optString("onlineStatus")
            vehicleBean.accSts =  vehicleObj.optString("accStatus")
            vehicleBean.channelBinaryString = vehicleObj.optString("channelBinaryString")
            vehicleBean.commids = vehicleObj.optString("commids")
            return vehicleBean
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun doPlayVideo(activity: Activity, em: VehicleBean) {
    // Online ("1") with an accSts other than "2" asks for confirmation before opening the monitor.
    if ("2" != em.accSts && "1" == em.onlineSts) {
        val commonDialog = CommonDialog(
            activity, "提示", activity.getString(R.string.vedio_warm_acc_off)
            , "继续使用", "取消"
        )
        commonDialog.setOnSubmitClickListener {
            val intent = Intent(activity, VedioMonitorActivity::class.java)
            intent.putExtra("mVehcileId", em.vehicleId)
            intent.putExtra("mCenterId", em.commids)
            intent.putExtra("mVehicleName", em.vehicleName)
            intent.putExtra("mVehicleOnline", em.onlineSts)
            intent.putExtra("mVehicleAcc", em.accSts)
            intent.putExtra("channel", em.channelBinaryString)
            activity.startActivity(intent)
        }
        commonDialog.show()
    } else if ("2" != em.accSts || "1" != em.onlineSts) {
        val intent = Intent(activity, ReminderArrears::class.java)
        intent.putExtra("header", "提示")
        intent.putExtra("message", "当前车辆不在线，无法进行实时监控")
        activity.startActivity(intent)
    } else {
        val intent = Intent(activity, VedioMonitorActivity::class.java)
        intent.putExtra("mVehcileId", em.vehicleId)
        intent.putExtra("mCenterId", em.commids)
        intent.putExtra("mVehicleName", em.vehicleName)
        intent.putExtra("mVehicleOnline", em.onlineSts)
        intent.putExtra("mVehicleAcc", em.accSts)
        intent.putExtra("channel", em.channelBinaryString)
        activity.startActivity(intent)
    }
}
