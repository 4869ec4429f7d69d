/*
 * Builds and sends the event messages that report lock activity over MQTT. init sets up
 * MqttManager and login connects. A successful login pushes cached logs through Bwl500LogManager,
 * and each later payload goes out through sendLockRecord or a direct MqttManager.publish. The JSON
 * builders share one envelope: body, then cmd "event", code 162, deviceno, mode 2 and order. The
 * companion-level counter order is shared by every builder that makes a full envelope, so each
 * such message gets the next number. countLogin is shared between init and login's retry loop.
 */
package com.beldalin.brivaren.utils.bwl

import android.content.Context
import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.TsUtils
import com.google.gson.Gson
import org.json.JSONObject

class MqttUtils {
    companion object {
        private const val TAG = "MqttUtils"
        private val gson = Gson()
        /**
         * Each full-envelope builder reads order and then increments it, so the first message
         * after the process starts carries 0, the next 1, and so on; buildLockDataJson and test do
         * not consume a value.
         */
        var order = 0

        /**
         * This counts retries after failed connects; only init sets it back to zero, so the retry
         * budget is not refilled between later login calls.
         */
        var countLogin = 0

        /**
         * The last argument ends in the current time in milliseconds, so every init call passes
         * MqttManager a different value; init also resets the login retry budget.
         */
        fun init(context: Context) {
            countLogin = 0
            MqttManager.init(context, YunUrlHelper.getMqttServerUrl(), "block_brivaren_android_${System.currentTimeMillis()}")
        }

        /**
         * Connects only when MqttManager reports no live connection, so calling this while already
         * connected does nothing and skips the cached-log upload.
         */
        fun login() {
            if (!MqttManager.isConnected) {
                MqttManager.connect("YOUR_MQTT_USERNAME", "YOUR_MQTT_PASSWORD", false, 0, {
                    E6Log.d(TAG, "mqtt登录成功")
                    // MQTT连接成功后，发送缓存的日志
                    Bwl500LogManager.uploadCachedLogsBatch()
                }, {
                    E6Log.d(TAG, "mqtt登录失败" + it)
                    // 登录失败时最多重试5次
                    if (countLogin < 5) {
                        countLogin++
                        login()
                    }
                })
            }
        }

        /**
         * The topic is keyed by the name that Bwl500Protocol.getName derives from mac, not by a
         * device number, and the fail callback always receives the same fixed message, not the
         * underlying error.
         */
        fun sendLockRecord(mac: String?, msg: String, success: (() -> Unit)? = null, fail:((String) -> Unit)? = null) {
            val topicString = "g7up/gpsmsg/162/${Bwl500Protocol.getName(mac)}/event"
            MqttManager.publish(topicString, msg, 0, false, {
                success?.invoke()
                E6Log.d(TAG, "发送成功")
            }, {
                fail?.invoke("发送失败")
                E6Log.d(TAG,"发送失败")
            })
        }

        /**
         * Publishes a fixed sample payload to a fixed topic with the same envelope shape the
         * builders produce, without using or advancing order.
         */
        fun test() {
            val ss = String.format(
                "{\"body\":{\"batch_data_sync_via_app\":{\"device_no\":\"20595200191\",\"all_times\":2,\"battery\":0.9,\"fail_times\":1,\"hardware_version\":\"v1\",\"lat\":45.5,\"lock_status\":1,\"lon\":104.0708213,\"time\":1769424961000,\"mac\":\"f8:e6:34:95:99:4a\",\"operation_status\":0,\"resource_type\":10,\"resource_version\":\"v99\",\"signal_strength\":-9,\"software_version\":\"v10\",\"success_times\":1}},\"cmd\":\"event\",\"code\":162,\"deviceno\":\"20595200191\",\"mode\":2,\"order\":111}")
            MqttManager.publish("g7up/gpsmsg/162/20595200191/event", ss, 0, false, {
                E6Log.d(TAG, "发送成功")
            }, {
                E6Log.d(TAG, "发送失败")
            })
        }

        /**
         * Returns the full envelope as a JSON string and consumes one order value. The inner
         * record holds the same keys as buildLockDataJson, and a null deviceNo, mac or rawMessage
         * is passed to Gson as null.
         */
        fun buildLockDataJsonWithParams(
            deviceNo: String?,
            mac: String?,
            lat: Double,
            lon: Double,
            battery: Double,
            allTimes: Int,
            successTimes: Int,
            failTimes: Int,
            timestamp: Long,
            operationStatus: Int,
            signalStrength: Int,
            lockStatus: Int,
            hardwareVersion: String,
            softwareVersion: String,
            resourceVersion: String,
            operatorId: String,
            rawMessage: String?
        ): String {
            val jsonObject = HashMap<String, Any?>()
            val batchDataSyncViaApp = HashMap<String, Any?>()
            batchDataSyncViaApp["device_no"] = deviceNo
            batchDataSyncViaApp["operator_id"] = operatorId // 操作员ID
            batchDataSyncViaApp["all_times"] = allTimes
            // Positive battery is divided by 100, so 90.0 becomes 0.9; zero or negative values
            // pass through unchanged.
            batchDataSyncViaApp["battery"] = if (battery > 0) battery / 100 else battery
            batchDataSyncViaApp["fail_times"] = failTimes
            batchDataSyncViaApp["hardware_version"] = hardwareVersion
            batchDataSyncViaApp["lat"] = lat
            batchDataSyncViaApp["lock_status"] = lockStatus
            batchDataSyncViaApp["lon"] = lon
            batchDataSyncViaApp["time"] = timestamp
            batchDataSyncViaApp["mac"] = mac
            batchDataSyncViaApp["operation_status"] = operationStatus
            batchDataSyncViaApp["resource_type"] = 10  // 物联网锁固定值
            batchDataSyncViaApp["resource_version"] = resourceVersion
            batchDataSyncViaApp["signal_strength"] = signalStrength
            batchDataSyncViaApp["software_version"] = softwareVersion
            batchDataSyncViaApp["success_times"] = successTimes
            // 添加原始指令
            batchDataSyncViaApp["raw_message"] = rawMessage

            val body = HashMap<String, Any>()
            body["batch_data_sync_via_app"] = batchDataSyncViaApp
            jsonObject["body"] = body
            jsonObject["cmd"] = "event"
            jsonObject["code"] = 162
            jsonObject["deviceno"] = deviceNo
            jsonObject["mode"] = 2
            // Post-increment, so if order is 5 this message gets 5 and the next one gets 6.
            jsonObject["order"] = order++

            return gson.toJson(jsonObject)
        }

        /**
         * Builds only the flat record with no envelope and no order, so callers can collect
         * several into the list that buildRecordList wraps into one message.
         */
        fun buildLockDataJson(
            deviceNo: String?,
            mac: String?,
            lat: Double,
            lon: Double,
            battery: Double,
            allTimes: Int,
            successTimes: Int,
            failTimes: Int,
            timestamp: Long,
            operationStatus: Int,
            signalStrength: Int,
            lockStatus: Int,
            hardwareVersion: String,
            softwareVersion: String,
            resourceVersion: String,
            operatorId: String,
            rawMessage: String?
        ):Map<String,Any?> {
            val map = HashMap<String,Any?>()
            map["device_no"] = deviceNo
            map["all_times"] = allTimes
            map["battery"] = if (battery > 0) battery / 100 else battery
            map["fail_times"] = failTimes
            map["hardware_version"] = hardwareVersion
            map["lat"] = lat
            map["lock_status"] = lockStatus
            map["lon"] = lon
            map["time"] = timestamp
            map["mac"] = mac
            map["operation_status"] = operationStatus
            map["resource_type"] = 10
            map["resource_version"] = resourceVersion
            map["signal_strength"] = signalStrength
            map["software_version"] = softwareVersion
            map["success_times"] = successTimes
            map["operator_id"] = operatorId // 操作员ID
            map["raw_message"] = rawMessage // 原始指令

            return map
        }


        /**
         * recordList is placed under body.data_sync_via_app.batch as given, and one order value is
         * consumed for the whole batch regardless of its size.
         */
        fun buildRecordList(deviceNo: String?, recordList: ArrayList<Map<String, Any>>): String {
            // Unlike the other builders, deviceno here is the name from Bwl500Protocol.getName
            // rather than the raw deviceNo.
            val tmpDeviceNo = Bwl500Protocol.getName(deviceNo)
            val map = HashMap<String, Any?>()
            val body = HashMap<String, Any>()
            val map2 = ArrayMap<String, Any>()
            map2["batch"] = recordList
            body["data_sync_via_app"] = map2
            map["body"] = body
            map["cmd"] = "event"
            map["code"] = 162
            map["deviceno"] = tmpDeviceNo
            map["mode"] = 2
            map["order"] = order++
            val json = gson.toJson(map)
            return json
        }

        /**
         * 自动验证时间戳 转 毫秒
         */
        fun convertToMillisecond(timestamp: Long?): Long {
            if (timestamp == null) {
                return 0
            }
            // The decision uses the decimal digit count: a 13-digit value such as 1700000000000 is
            // returned as is.
            if (timestamp.toString().length == 13) {
                return timestamp
            }
            // A 10-digit value such as 1700000000 becomes 1700000000000 by multiplying by 1000;
            // every other length falls through unchanged.
            if (timestamp.toString().length == 10) {
                return timestamp * 1000
            }
            return timestamp
        }

        /**
         * 获取App versionName
         */
        fun getVersionName(context: Context): String {
            // This default is returned when the package lookup throws NameNotFoundException.
            var versionName = "1.0.0"
            try {
                // 获取包管理器
                val pm = context.packageManager
                // 获取包信息
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                // 获取versionName
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        /**
         * 批量上传操作日志到服务器接口
         * @param deviceNo 设备编号
         * @param logJsonList 日志JSON字符串列表
         * @param success 成功回调
         * @param fail 失败回调
         */
        fun uploadOperationLogs(
            deviceNo: String?, 
            logJsonList: List<String>, 
            success: (() -> Unit)? = null, 
            fail: ((String) -> Unit)? = null
        ) {
            // An empty list counts as success: the callback runs and nothing is published or
            // numbered.
            if (logJsonList.isEmpty()) {
                E6Log.w(TAG, "日志列表为空，跳过上传")
                success?.invoke()
                return
            }
            
            // 构建一个总的JSON，包含deviceNO和日志内容
            val jsonObject = HashMap<String, Any?>()
            
            // 构建batch_session数组
            val batchSession = ArrayList<HashMap<String, Any>>()
            
            // 遍历所有日志
            logJsonList.forEach { logJson ->
                try {
                    // Each log string is parsed only to read its device_no. A string that is not
                    // valid JSON throws here, is logged and left out, so the batch can be shorter
                    // than the input or even empty and is still sent.
                    val logJsonObject = JSONObject(logJson)
                    val sessionItem = HashMap<String, Any>()
                    // Falls back to the deviceNo argument when the log has no device_no field.
                    sessionItem["device_no"] = logJsonObject.optString("device_no", deviceNo)
                    // Coordinates come from the app's current location at upload time, not from
                    // the log, and are 0.0 when TsUtils.isLocationSuccess rejects that location.
                    sessionItem["lat"] = if (TsUtils.isLocationSuccess(YunApplication.getInstance().core.bdLocation)) YunApplication.getInstance().core.bdLocation.latitude else 0.0
                    sessionItem["lon"] = if (TsUtils.isLocationSuccess(YunApplication.getInstance().core.bdLocation)) YunApplication.getInstance().core.bdLocation.longitude else 0.0
                            // This is the upload time, so every item in one batch gets roughly the
                            // same timestamp whatever the log's own time was.
                            sessionItem["time"] = System.currentTimeMillis() // 取当前时间的时间戳
                    sessionItem["operator_id"] = Bwl500Helper.getUserId()
                    sessionItem["resource_type"] = 10
                    // 添加原始指令
                    sessionItem["raw_message"] = logJson
                    
                    batchSession.add(sessionItem)
                } catch (e: Exception) {
                    E6Log.e(TAG, "解析日志失败: ${e.message}")
                }
            }
            
            val batchSessionSync = mapOf("batch_session" to batchSession)
            
            val body = HashMap<String, Any>()
            body["batch_session_sync_via_app"] = batchSessionSync
            jsonObject["body"] = body
            jsonObject["cmd"] = "event"
            jsonObject["code"] = 162
            jsonObject["deviceno"] = deviceNo
            jsonObject["mode"] = 2
            // One order value is consumed for the whole batch, then the result is published
            // through sendLockRecord, so the topic uses the getName form of deviceNo.
            jsonObject["order"] = order++
            
            val json = gson.toJson(jsonObject)
            
            // 使用sendLockRecord发送到MQTT
            sendLockRecord(deviceNo, json, success, fail)
        }

        /**
         * 上传单条操作日志到服务器接口
         * @param deviceNo 设备编号
         * @param logJson 日志JSON字符串
         * @param success 成功回调
         * @param fail 失败回调
         */
        fun uploadOperationLog(
            deviceNo: String?, 
            logJson: String, 
            success: (() -> Unit)? = null, 
            fail: ((String) -> Unit)? = null
        ) {
            // 直接调用批量上传方法，传入单条日志
            uploadOperationLogs(deviceNo, listOf(logJson), success, fail)
        }


    }
}
