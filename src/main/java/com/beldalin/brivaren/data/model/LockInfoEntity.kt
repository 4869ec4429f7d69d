/*
 * Records one decoded lock message, with its battery level, its status and the raw data it came
 * from.
 */
package com.beldalin.brivaren.data.model

data class LockInfoEntity(
    var lockId: String = "",          // 锁标识
    var macAddress: String = "",      // MAC地址
    var commandType: Int = 0,         // 命令类型
    var operation: String = "",       // 操作
    var batteryLevel: Int = 0,        // 剩余电量百分比
    var lockStatus: Int = 0,          // 锁状态
    var rawData: String = ""          // 原始数据
) {
    /**
     * Prints the command type in hexadecimal, for example 0x1a for 26, and leaves rawData out.
     */
    override fun toString(): String {
        return "LockInfoEntity(lockId='$lockId', mac='$macAddress', cmd=0x${commandType.toString(16)}, operation='$operation', battery=$batteryLevel%, status=$lockStatus)"
    }
}
