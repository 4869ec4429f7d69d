/*
 * Describes one Bluetooth lock: its BleDevice, name, main and sub address, checked flag, battery
 * level, type and optional BWL500 broadcast and status-response data. The status helpers all read
 * lockStatus, where 1 means closed and 2 means open.
 */
package com.beldalin.brivaren.data.model

import com.clj.fastble.data.BleDevice
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol

data class NewBlockEntity(
    var lockName: String?,                    // 蓝牙名称
    var lockAddress: String?,                 // 地址
    var lockSubAddress: String?,              // 副地址
    var isChecked: Boolean,
    var lockStatus: Int = -1,                 // 锁当前状态 1-关锁 2-开锁
    var lockDevice: BleDevice,                // 蓝牙设备对象
    var batteryLevel: Int = 0,               // 电量等级
    var bleType: Int = 1,                     // 蓝牙类别
    var bwl500BroadcastInfo: Bwl500Protocol.BroadcastInfo? = null,   // BWL500-广播包信息
    var statusInfoResponse: Bwl500Protocol.InfoResponse? = null        // BWL500-状态信息响应
) {
    /**
     * 锁状态字符串描述
     */
    fun getLockStatusStr(): String {
        // Only codes 1 and 2 are mapped; the default -1 and any other value give 未知 (unknown), and
        // lockIsOpen and lockIsClose both return false for them.
        return when (lockStatus) {
            1 -> "关锁"
            2 -> "开锁"
            else -> "未知"
        }
    }

    /**
     * 判断锁是否为打开状态
     */
    fun lockIsOpen(): Boolean = lockStatus == 2

    /**
     * 判断锁是否为关闭状态
     */
    fun lockIsClose(): Boolean = lockStatus == 1

    /**
     * 判断锁是否已解锁（开锁状态）
     */
    fun isUnLock(): Boolean = lockStatus == 2
}
