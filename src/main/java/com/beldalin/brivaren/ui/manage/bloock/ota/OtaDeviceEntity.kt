package com.beldalin.brivaren.ui.manage.bloock.ota

/**
 * 搜索到的可升级设备
 */
data class OtaDeviceEntity(
    val deviceNo: String,
    val mac: String,
    val rssi: Int,
    val position: Int
)
