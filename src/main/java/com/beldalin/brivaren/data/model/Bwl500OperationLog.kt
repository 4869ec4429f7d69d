/*
 * Records one Bluetooth session with a BWL500 device as an ordered list of operations and turns it
 * into JSON. A session is created with a connection id, which generateConnectionId can supply, and
 * a start time. addOperation appends a freshly timestamped entry, while updateOperation replaces
 * an earlier entry with the same type and timestamp or else appends. endSession stamps the end
 * time, and toJson reads the whole state, so call it once the operations are recorded.
 */
package com.beldalin.brivaren.data.model

import com.bigkoo.pickerview.view.WheelTime
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.library.bloock.utils.DateUtils
import com.google.gson.Gson

import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * BWL500蓝牙操作记录
 * 用于记录与设备之间的每一次通信和操作结果
 */
data class Bwl500OperationLog(
    // 连接唯一标识
    val connectionId: String,

    // 会话开始时间 (毫秒时间戳)
    val sessionStartTime: Long,

    // 会话结束时间 (毫秒时间戳)
    var sessionEndTime: Long = 0L,

    // 设备编号
    val deviceNo: String,

    // 操作记录列表
    val operations: MutableList<Operation> = mutableListOf()
) {
    /**
     * 操作类型枚举
     */
    enum class OperationType(val value: String) {
        BLE_CONNECT("BLE_CONNECT"),                    // BLE设备连接
        BLE_SERVICE_DISCOVERY("BLE_SERVICE_DISCOVERY"), // BLE服务发现
        UNLOCK("UNLOCK"),                              // 解锁车辆
        LOCK("LOCK"),                                  // 锁车
        GET_INFO("GET_INFO"),                          // 获取设备信息
        GET_RECORDS("GET_RECORDS"),                    // 获取车辆记录
        BLE_DISCONNECT("BLE_DISCONNECT")               // BLE设备断开
    }

    /**
     * 操作结果枚举
     */
    enum class Result(val value: String) {
        SUCCESS("SUCCESS"),
        FAILURE("FAILURE"),
        TIMEOUT("TIMEOUT")
    }

    /**
     * 单个操作记录
     */
    data class Operation(
        // 操作类型
        val operationType: OperationType,

        // 操作时间 (毫秒时间戳)
        val timestamp: Long,

        // 操作结果
        val result: Result,

        // 命令十六进制 (可选)
        val commandHex: String? = null,

        // 响应十六进制 (可选)
        val responseHex: String? = null,

        // 错误代码 (可选,仅失败/超时时)
        val errorCode: Int? = null,

        // 错误消息 (可选,仅失败/超时时)
        val errorMessage: String? = null
    )


    companion object {
        /**
         * 生成唯一的连接ID
         * 格式: android_时间戳_随机数(4位十六进制)
         */
        fun generateConnectionId(): String {
            val timestamp = System.currentTimeMillis()
            // The range is inclusive, so values run 0 to 65535 and always fit in four hex digits;
            // padStart keeps short values at a fixed width, for example 26 becomes "1a" and then
            // "001a".
            val random = (0..0xFFFF).random().toString(16).padStart(4, '0')
            return "android_${timestamp}_$random"
        }
    }

    /**
     * 添加操作记录
     */
    fun addOperation(
        operationType: OperationType,
        result: Result,
        commandHex: String? = null,
        responseHex: String? = null,
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        // The timestamp is taken now, so callers cannot set it here; entries built with an earlier
        // timestamp must go through updateOperation.
        val operation = Operation(
            operationType = operationType,
            timestamp = System.currentTimeMillis(),
            result = result,
            commandHex = commandHex,
            responseHex = responseHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
        operations.add(operation)
    }
    /**
     * An entry counts as the same command when both operationType and timestamp match, so a retry
     * passed with the original timestamp overwrites the earlier entry instead of adding a row.
     */
    fun updateOperation(operation:Operation) {
        if (operations.isEmpty()){
            operations.add(operation)
        }else{
            //先查询之前添加的同一个命令
            //有可能重试有相同的命令 保留返回值即可
            var checkIndex = -1
            // The loop never stops early, so if several entries match, the last matching index
            // wins.
            operations.forEachIndexed { index, operation1 ->
                if (operation1.operationType == operation.operationType &&
                    operation1.timestamp == operation.timestamp){
                    checkIndex = index
                }
            }
            E6Log.d("updateOperation","checkIndex: $checkIndex--${Gson().toJson(operations)}")
            E6Log.d("updateOperation","checkIndex: $checkIndex--")
            if (checkIndex != -1){
                operations[checkIndex] = operation
            }else{
                operations.add(operation)
            }
        }
    }
    /**
     * 结束会话
     */
    fun endSession() {
        sessionEndTime = System.currentTimeMillis()
    }

    /**
     * 转换为JSON
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("connection_id", connectionId)
        json.put("session_start_time", DateUtils.formatDateYYYYMMDDHHMMSS(sessionStartTime))
        // A zero end time means endSession was never called, so the field is written as an empty
        // string rather than a formatted epoch date.
        json.put("session_end_time", if (sessionEndTime == 0L) "" else DateUtils.formatDateYYYYMMDDHHMMSS(sessionEndTime))
        json.put("device_no", deviceNo)

        val operationsArray = JSONArray()
        operations.forEach { operation ->
            val opJson = JSONObject()
            opJson.put("operation_type", operation.operationType.value)
            // Operation times use WheelTime.dateFormat, a different formatter from the session
            // times above, so the two formats may differ.
            opJson.put("timestamp", WheelTime.dateFormat.format(Date(operation.timestamp)))
            opJson.put("result", operation.result.value)

            // Null optional fields are left out of the object, not written as JSON null.
            operation.commandHex?.let {
                opJson.put("command_hex", it)
            }

            operation.responseHex?.let {
                opJson.put("response_hex", it)
            }

            // Error fields are written only for FAILURE or TIMEOUT; on SUCCESS they are dropped
            // even when set.
            if (operation.result == Result.FAILURE || operation.result == Result.TIMEOUT) {
                operation.errorCode?.let { opJson.put("error_code", it) }
                operation.errorMessage?.let { opJson.put("error_message", it) }
            }

            operationsArray.put(opJson)
        }

        json.put("operations", operationsArray)
        return json
    }

    /**
     * 转换为JSON字符串
     */
    fun toJsonString(): String {
        // Indents with two spaces; a JSONException from toJson passes through uncaught.
        return toJson().toString(2)
    }
}
