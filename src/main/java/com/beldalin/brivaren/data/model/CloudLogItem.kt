/*
 * Carries one cloud log entry: the device, the plate, the operation, and when and where it
 * happened.
 */
package com.beldalin.brivaren.data.model

data class CloudLogItem(val deviceNumber: String,
                        val plateNumber: String,
                        val operation: String,        // 操作类型
                        val time: String,
                        val address: String)
