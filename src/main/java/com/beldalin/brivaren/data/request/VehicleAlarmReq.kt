package com.beldalin.brivaren.data.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @desc : 车辆告警请求数据模型
 */
@Parcelize
data class VehicleAlarmReq(
    var bTime:String = "",
    var eTime:String = "",
    var vehicleId:String = "0"): Parcelable
