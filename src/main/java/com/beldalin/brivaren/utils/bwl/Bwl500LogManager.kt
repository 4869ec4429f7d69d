/*
 * Records the BLE operations of one device connection in memory as a single Bwl500OperationLog,
 * saves that log to a private SharedPreferences file when the session ends, and uploads all saved
 * logs together. startSession creates the in-memory log. The log* methods add or merge operations
 * into it, and do nothing while no session is open. endSessionAndCache stores the log's JSON under
 * its connectionId, adds that id to a string set, and drops the in-memory log.
 * uploadCachedLogsBatch reads every stored JSON, sends them under the device number of the first
 * one, and deletes the entries only after the upload reports success.
 */
package com.beldalin.brivaren.utils.bwl

import android.content.Context
import android.content.SharedPreferences
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.data.model.Bwl500OperationLog
import com.beldalin.brivaren.utils.E6Log
import org.json.JSONObject

/**
 * BWL500 操作日志管理器
 *
 * 功能：
 * 1. 管理当前会话的日志记录
 * 2. 会话结束时将日志缓存到 SharedPreferences
 * 3. 支持批量上传缓存的日志
 */
object Bwl500LogManager {

    private const val TAG = "Bwl500LogManager"

    // SharedPreferences 文件名
    private const val PREFS_NAME = "bwl500_logs"

    // SharedPreferences 键
    private const val KEY_LOG_IDS = "log_ids"

    // 当前会话日志
    private var currentLog: Bwl500OperationLog? = null

    /**
     * 获取 SharedPreferences 实例
     */
    private fun getPrefs(): SharedPreferences {
        // The prefs are fetched through the application singleton on every call, so each storage
        // method needs that instance to exist.
        return YunApplication.getInstance()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // ==================== 会话管理 ====================

    /**
     * 开始新的日志会话（连接成功时调用）
     *
     * @param deviceNo 设备编号
     */
    fun startSession(deviceNo: String) {
        // This id later becomes the prefs key for the log's JSON, so two sessions with the same id
        // would overwrite each other's cached entry.
        val connectionId = Bwl500OperationLog.generateConnectionId()

        // Any session still open is replaced without being saved; call endSessionAndCache first to
        // keep the earlier log.
        currentLog = Bwl500OperationLog(
            connectionId = connectionId,
            deviceNo = deviceNo,
            sessionStartTime = System.currentTimeMillis()
        )

        E6Log.d(TAG, "开始新会话: connectionId=$connectionId, deviceNo=$deviceNo")
    }

    // ==================== 操作记录 ====================

    /**
     * 记录 BLE 连接操作
     */
    fun logBleConnect(success: Boolean, errorCode: Int? = null, errorMessage: String? = null) {
        // With currentLog null, ?. skips the add, but the debug line below is still written.
        currentLog?.addOperation(
            operationType = Bwl500OperationLog.OperationType.BLE_CONNECT,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
        E6Log.d(TAG, "记录 BLE 连接: success=$success")
    }

    /**
     * 记录服务发现操作
     */
    fun logServiceDiscovery(
        success: Boolean,
        broadcastHex: String? = null,
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        // The broadcast hex is stored in the operation's commandHex field.
        currentLog?.addOperation(
            operationType = Bwl500OperationLog.OperationType.BLE_SERVICE_DISCOVERY,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            commandHex = broadcastHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
        E6Log.d(TAG, "记录服务发现: success=$success, broadcastHex=$broadcastHex")
    }

    /**
     * 记录开锁操作（补充已有操作的响应结果）
     */
    fun logUnlock(success: Boolean, commandHex: String?, responseHex: String?, errorCode: Int? = null, errorMessage: String? = null) {
        // 从已有操作中查找
        val tempOperation = getCommandHexByType(Bwl500OperationLog.OperationType.UNLOCK)
        // The defaults are the caller's command and the current time, used when no pending UNLOCK
        // entry exists.
        var tempCommandHex = commandHex
        var tempTimestamp = System.currentTimeMillis()

        // 如果同时操作则需要从已有操作中获取需要的参数
        if (tempOperation != null) {
            // The pending entry's command and time are adopted only when this call brings no
            // command. For example, a command recorded at t=1000 with no response, followed by a
            // notification at t=1300 with commandHex null, yields one entry with the t=1000
            // command, timestamp 1000, and the new response.
            if (commandHex == null) {
                tempCommandHex =  tempOperation.commandHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        var operation = Bwl500OperationLog.Operation(
            operationType = Bwl500OperationLog.OperationType.UNLOCK,
            timestamp = tempTimestamp,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            commandHex = tempCommandHex,
            responseHex = responseHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )

        // A fresh Operation is passed rather than the pending instance; how updateOperation
        // matches it to the existing entry is decided inside Bwl500OperationLog.
        currentLog?.updateOperation(operation)
        E6Log.d(TAG, "记录开锁操作: success=$success")
    }

    /**
     * 记录关锁操作（补充已有操作的响应结果）
     */
    fun logLock(success: Boolean, commandHex: String?, responseHex: String?, errorCode: Int? = null, errorMessage: String? = null) {
        // 从已有操作中查找
        val tempOperation = getCommandHexByType(Bwl500OperationLog.OperationType.LOCK)
        // Same merge as logUnlock, but it looks up pending LOCK entries.
        var tempCommandHex = commandHex
        var tempTimestamp = System.currentTimeMillis()

        // 如果同时操作则需要从已有操作中获取需要的参数
        if (tempOperation != null) {
            // The pending entry's command and time are borrowed only on the response side, when
            // this call's commandHex is null.
            if (commandHex == null) {
                tempCommandHex =  tempOperation.commandHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        val operation = Bwl500OperationLog.Operation(
            operationType = Bwl500OperationLog.OperationType.LOCK,
            timestamp = tempTimestamp,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            commandHex = tempCommandHex,
            responseHex = responseHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )

        currentLog?.updateOperation(operation)
        E6Log.d(TAG, "记录关锁操作: success=$success")
    }

    /**
     * 记录查询信息操作（补充已有操作的响应结果）
     */
    fun logGetInfo(success: Boolean, commandHex: String?, responseHex: String?, errorCode: Int? = null, errorMessage: String? = null) {
        // 从已有操作中查找
        val tempOperation = getCommandHexByType(Bwl500OperationLog.OperationType.GET_INFO)
        var tempCommandHex = commandHex
        var tempTimestamp = System.currentTimeMillis()
        // GET_INFO may be recorded first from either the command write or the response
        // notification, so both halves can be borrowed.
        var tempResponseHex = responseHex

        // 如果在获取通知时写了已有操作，则需要从已有操作中获取需要的参数
        if (tempOperation?.commandHex != null) {
            // This is the response side: a command already recorded is kept together with its
            // original timestamp.
            if (commandHex == null) {
                tempCommandHex =  tempOperation.commandHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        // 如果在写命令时写了已有的操作，则需要从已有操作中获取需要的参数
        if (tempOperation?.responseHex != null) {
            // This is the command side: a response recorded earlier is kept. For example, a
            // response R logged at t=500 with no command, then a call at t=520 with command C and
            // responseHex null, gives C plus R at timestamp 500.
            if (responseHex == null) {
                tempResponseHex =  tempOperation.responseHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        E6Log.d(TAG, "记录查询信息: success=$success-tempCommandHex-$tempCommandHex-tempOperation.commandHex-${tempOperation?.commandHex}-tempResponseHex-$tempResponseHex-tempOperation-$tempOperation")

        val operation = Bwl500OperationLog.Operation(
            operationType = Bwl500OperationLog.OperationType.GET_INFO,
            timestamp = tempTimestamp,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            commandHex = tempCommandHex,
            responseHex = tempResponseHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )

        // Unlike the other log* methods, the only debug line here is the one written before the
        // update.
        currentLog?.updateOperation(operation)
    }

    /**
     * 记录查询记录操作（补充已有操作的响应结果）
     */
    fun logGetRecords(success: Boolean, commandHex: String?, responseHex: String?, errorCode: Int? = null, errorMessage: String? = null) {
        // 从已有操作中查找
        val tempOperation = getCommandHexByType(Bwl500OperationLog.OperationType.GET_RECORDS)
        var tempCommandHex = commandHex
        var tempTimestamp = System.currentTimeMillis()
        // GET_RECORDS uses the same two-sided merge as logGetInfo.
        var tempResponseHex = responseHex

        // 如果在获取通知时写了已有操作，则需要从已有操作中获取需要的参数
        if (tempOperation?.commandHex != null) {
            // The response side adopts an earlier command and its time.
            if (commandHex == null) {
                tempCommandHex =  tempOperation.commandHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        // 如果在写命令时写了已有的操作，则需要从已有操作中获取需要的参数
        if (tempOperation?.responseHex != null) {
            // The command side adopts an earlier response and its time.
            if (responseHex == null) {
                tempResponseHex =  tempOperation.responseHex
                tempTimestamp =  tempOperation.timestamp
            }
        }

        val operation = Bwl500OperationLog.Operation(
            operationType = Bwl500OperationLog.OperationType.GET_RECORDS,
            timestamp = tempTimestamp,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            commandHex = tempCommandHex,
            responseHex = tempResponseHex,
            errorCode = errorCode,
            errorMessage = errorMessage
        )

        currentLog?.updateOperation(operation)
        E6Log.d(TAG, "记录查询记录: success=$success")
    }

    /**
     * 根据操作类型查找最近一条指令或响应为空的操作
     */
    private fun getCommandHexByType(opType: Bwl500OperationLog.OperationType): Bwl500OperationLog.Operation? {
        // The local copy shadows the field, so the scan works on one non-null reference.
        val currentLog = currentLog ?: return null
        var currentOperations = currentLog.operations ?: return null
        // The scan runs from newest to oldest, so the latest incomplete entry wins. For example,
        // [UNLOCK(cmd,resp), UNLOCK(cmd,null)] returns index 1.
        for (i in currentOperations.indices.reversed()) {
            // An entry is pending when either half is missing. Complete entries are never
            // returned, so calls made after both halves have arrived build a new entry.
            if (currentOperations[i].operationType == opType &&
                (currentOperations[i].commandHex == null || currentOperations[i].responseHex == null)) {
                return currentOperations[i]
            }
        }
        // With null, callers fall back to their own arguments and the current time.
        return null
    }

    /**
     * 记录 BLE 断开连接操作
     */
    fun logBleDisconnect(success: Boolean, errorCode: Int? = null, errorMessage: String? = null) {
        // Like logBleConnect, this adds a new entry instead of merging into an existing one.
        currentLog?.addOperation(
            operationType = Bwl500OperationLog.OperationType.BLE_DISCONNECT,
            result = if (success) Bwl500OperationLog.Result.SUCCESS else Bwl500OperationLog.Result.FAILURE,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
        E6Log.d(TAG, "记录 BLE 断开连接: success=$success")
    }



    // ==================== 日志存取 ====================

    /**
     * 将日志保存到 SharedPreferences
     *
     * @param log 操作日志
     * @return 是否保存成功
     */
    private fun saveLogToPrefs(log: Bwl500OperationLog): Boolean {
        return try {
            val prefs = getPrefs()
            val editor = prefs.edit()

            // 保存日志 JSON
            val logJson = log.toJsonString()
            // The JSON sits in the same prefs file as the id set, keyed by the connectionId
            // itself.
            editor.putString(log.connectionId, logJson)

            // 更新日志 ID 列表
            val logIds = getLogIds().toMutableSet()
            // Adding an id that is already in the set leaves the set unchanged, so saving the same
            // connectionId again only overwrites its JSON.
            logIds.add(log.connectionId)
            editor.putStringSet(KEY_LOG_IDS, logIds)

            // apply writes asynchronously, so true means the edit was queued, not that it reached
            // disk.
            editor.apply()

            E6Log.d(TAG, "日志已保存到 SharedPreferences: ${log.connectionId}")
            true
        } catch (e: Exception) {
            E6Log.e(TAG, "保存日志到 SharedPreferences 失败: ${e.message}")
            false
        }
    }

    /**
     * 删除指定日志
     */
    private fun deleteLog(connectionId: String): Boolean {
        return try {
            val prefs = getPrefs()
            val editor = prefs.edit()

            // 删除日志内容
            editor.remove(connectionId)

            // 从 ID 列表中移除
            val logIds = getLogIds().toMutableSet()
            logIds.remove(connectionId)
            // The removal and the updated id set go through one editor, so the JSON and its id
            // change together on apply.
            editor.putStringSet(KEY_LOG_IDS, logIds)

            editor.apply()
            E6Log.d(TAG, "日志已删除: $connectionId")
            true
        } catch (e: Exception) {
            E6Log.e(TAG, "删除日志失败: ${e.message}")
            false
        }
    }

    /**
     * 获取所有缓存日志的 ID 列表
     */
    private fun getLogIds(): Set<String> {
        return try {
            val prefs = getPrefs()
            // The elvis fallback also covers a null return, so callers always get a set.
            prefs.getStringSet(KEY_LOG_IDS, emptySet()) ?: emptySet()
        } catch (e: Exception) {
            E6Log.e(TAG, "获取日志 ID 列表失败: ${e.message}")
            // A read failure looks the same as an empty cache to every caller.
            emptySet()
        }
    }

    /**
     * 获取所有缓存的日志
     */
    private fun getCachedLogs(): List<Pair<String, String>> {
        return try {
            val prefs = getPrefs()
            val logIds = getLogIds()

            // Ids with no stored JSON are dropped. The order follows the set's iteration, which is
            // not guaranteed.
            logIds.mapNotNull { connectionId ->
                val logJson = prefs.getString(connectionId, null)
                if (logJson != null) {
                    Pair(connectionId, logJson)
                } else null
            }
        } catch (e: Exception) {
            E6Log.e(TAG, "获取缓存日志失败: ${e.message}")
            emptyList()
        }
    }

    // ==================== 批量上传 ====================

    /**
     * 结束会话并缓存日志
     */
    fun endSessionAndCache() {
        E6Log.d(TAG, "会话结束，缓存日志 endSessionAndCache"+currentLog)
        // With no open session this returns early, after the log line above has run.
        val log = currentLog ?: return
        // endSession runs before saving, so whatever it sets on the log is included in the stored
        // JSON.
        log.endSession()

        E6Log.d(TAG, "会话结束，缓存日志")
        // 缓存到 SharedPreferences
        if (saveLogToPrefs(log)) {
            E6Log.d(TAG, "日志已缓存: ${log.connectionId}")
        } else {
            // A failed save is not retried, and the session is still discarded below.
            E6Log.e(TAG, "日志缓存失败: ${log.connectionId}")
        }

        // 清空当前日志
        currentLog = null
    }

    /**
     * 批量上传所有缓存的日志
     *
     * @param onComplete 完成回调，参数为是否全部成功
     */
    fun uploadCachedLogsBatch(onComplete: ((Boolean) -> Unit)? = null) {
        val cachedLogs = getCachedLogs()
        if (cachedLogs.isEmpty()) {
            E6Log.d(TAG, "没有缓存的日志需要上传")
            // An empty cache counts as full success.
            onComplete?.invoke(true)
            return
        }

        E6Log.d(TAG, "开始批量上传 ${cachedLogs.size} 条缓存日志")

        // Both lists are built from the same pairs in the same order, so the ids deleted later
        // match the uploaded JSON.
        val logsJson = cachedLogs.map { it.second }
        val connectionIds = cachedLogs.map { it.first }

        // 从第一条日志中获取 deviceNo
        val deviceNo = try {
            // Only the first log's device_no is read, and every log is sent under it. optString
            // returns the null fallback when the key is absent.
            JSONObject(logsJson.first()).optString("device_no", null)
        } catch (e: Exception) {
            E6Log.e(TAG, "解析 deviceNo 失败: ${e.message}")
            null
        }

        // Nothing is sent and no cache entry is removed.
        if (deviceNo == null) {
            E6Log.e(TAG, "批量上传失败: 无法解析 deviceNo")
            onComplete?.invoke(false)
            return
        }

        // 调用 MqttUtils 批量上传
        MqttUtils.uploadOperationLogs(deviceNo, logsJson,
            success = {
                E6Log.d(TAG, "批量上传成功，删除 ${connectionIds.size} 条缓存")

                // 删除所有缓存的日志
                connectionIds.forEach { connectionId ->
                    deleteLog(connectionId)
                }

                onComplete?.invoke(true)
            },
            fail = { errorMsg ->
                E6Log.w(TAG, "批量上传失败，保留所有缓存: $errorMsg")
                onComplete?.invoke(false)
            }
        )
    }

    // ==================== 工具方法 ====================

    /**
     * 获取当前缓存的日志数量
     */
    fun getCachedLogsCount(): Int {
        // This counts ids, not readable JSON entries, so it can exceed the size of getCachedLogs
        // when an id lacks its JSON.
        return getLogIds().size
    }

    /**
     * 清空所有缓存日志
     */
    fun clearCachedLogs(): Boolean {
        return try {
            val prefs = getPrefs()
            val editor = prefs.edit()
            // clear wipes the whole bwl500_logs file, both the id set and every JSON entry, while
            // the in-memory session is left as it is.
            editor.clear()
            editor.apply()

            E6Log.d(TAG, "所有缓存日志已清空")
            true
        } catch (e: Exception) {
            E6Log.e(TAG, "清空缓存日志失败: ${e.message}")
            false
        }
    }

    /**
     * 获取当前日志的 JSON 字符串
     */
    fun getCurrentLogJson(): String? {
        // Returns the in-progress session only, not the cached logs, and null when no session is
        // open.
        return currentLog?.toJsonString()
    }

    /**
     * 取消当前会话（不保存日志）
     */
    fun clearCurrentLog() {
        // The session is discarded without endSession or caching.
        currentLog = null
        E6Log.d(TAG, "清空当前日志")
    }

    /**
     * 清空当前操作日志
     */
    fun clearCurrentOperate() {
        // Only the operations are emptied. connectionId and start time stay, so later log* calls
        // append to the same session.
        currentLog?.operations?.clear()
    }
}
