/*
 * Wraps the server calls and device checks used around a Bluetooth lock: usage counts, area and
 * location checks, unlock signatures, operation history, firmware upgrade tasks and firmware file
 * downloads. Every function lives in the companion object, keeps no state of its own, and reads
 * shared state from the application core: the current location, the settings store and the HTTP
 * client. Results reach callers only through the lambdas passed in, after the request completes,
 * so callers continue their flow inside those lambdas. checkLockIsArea and generateUnlockSignature
 * both stop before any request when there is no successful location fix. getUpgradeTask,
 * downLoadFileByUrl and getReportUpgradeStatus cover fetching, downloading and reporting a
 * firmware upgrade.
 */
package com.beldalin.brivaren.utils.bwl

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.BwlOTAEntity
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.data.remote.HttpUtils
import com.beldalin.brivaren.ui.manage.bloock.Bwl500ScannerActivity
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.ToastUtils
import com.beldalin.brivaren.utils.TsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.tsz.afinal.http.AjaxCallBack
import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.x
import java.io.File

/**
 * Has no instance members; callers use only the companion object's functions.
 */
class Bwl500Helper {

    companion object {
        /**
         * Tag used for every log line written by these helpers.
         */
        private const val TAG = "Bwl500Helper"

        //查询剩余次数及是否可操作
        fun checkRemainingCount(equipCode: String, checkRemainingCount: (canOperate:Int? , remainingCount: Int? , message: String) -> Unit) {
            // Sends equipCode as a GET query parameter. All results come back through
            // checkRemainingCount.
            YunApplication.getInstance().getCore().getHttpClient()
                .requestByGet(
                    YunUrlHelper.getCheckRemainingCount(),
                    ArrayMap<String, String>()
                        .apply {
                            put("equipCode", equipCode)
                        },
                    object : EHttpClient.HttpCallBack {
                        override fun onFailure() {

                        }

                        override fun onSuccess(obj: JSONObject) {
                            // Only code 1 is read as success. A missing result object makes
                            // canOperate fall back to 1. When result exists but lacks a key,
                            // optInt gives 0 and optString gives "". So {"code":1,"result":{}}
                            // reports canOperate 0, remainingCount 0 and an empty message.
                            if (obj.optInt("code") == 1){
                                val result = obj.optJSONObject("result")
                                checkRemainingCount(result?.optInt("canOperate") ?: 1,
                                    result?.optInt("remainingCount"),
                                    result?.optString("message") ?:"")
                            } else {
                                // A non-1 code reports canOperate 1 with no count. Request errors
                                // below do the same.
                                checkRemainingCount(1,null,"")
                            }

                        }

                        override fun onError(message: String) {
                            checkRemainingCount(1,null,"")
                        }
                    }
                )
        }

        //判断当前位置是否在用户绑定区域内
        fun checkLockIsArea(checkAreaResult:(errorMessage:String?, isCan:Boolean) -> Unit) {
            // When the user area restriction is off, the check passes at once, with no location
            // test and no request.
            if (!blockIsOpenCorp()) {
                checkAreaResult(null, true)
                return
            }
            // The fix is tested before the request body is built, so a missing location ends here
            // with a message and no network call.
            if (!TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) {
                E6Log.d(TAG,"isInUserBindArea--未获取到位置，请稍后再试")
                checkAreaResult("定位获取失败，请开启手机定位，确保定位正常后重试", false)
                return
            }
            // Each coordinate re-reads the location, and 0.0 is sent only if that re-read fails.
            val paramMap = JSONObject().apply {
                put("lat", if (TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) YunApplication.getInstance().getCore().getBDLocation().latitude else 0.0)
                put("lon", if (TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) YunApplication.getInstance().getCore().getBDLocation().longitude else 0.0)
            }
            YunApplication.getInstance().getCore().getHttpClient().request(
                YunUrlHelper.isInUserBindArea(),
                paramMap,
                object : EHttpClient.HttpCallBack {
                    override fun onFailure() {}
                    // A failure does not call checkAreaResult, so callers waiting on it get no
                    // answer in that case.
                    override fun onError(message: String) {
                        // The server message is shown as a toast and also handed to the caller as
                        // the error text.
                        ToastUtils.show(message)
                        checkAreaResult(message, false)
                    }

                    override fun onSuccess(obj: JSONObject) {
                        val result = obj.optJSONObject("result")
                        val list = result?.optJSONArray("lonLatInUserBindAreaList")
                        // Any non-empty lonLatInUserBindAreaList counts as inside an area. A
                        // missing result, a missing list or an empty list all give the
                        // out-of-range message.
                        if (list != null && list.length() > 0) {
                            checkAreaResult(null, true)
                        } else {
                            checkAreaResult("超出授权操作范围，请移动至指定授权区域内重试", false)
                        }
                    }
                }
            )

        }

        //请求历史锁操作记录接口
        fun getLockRecord(
            context: Context,
            currentPage: Int = 1,
            equipCode: String,
            beginTime: String,
            endTime: String,
            lockRecordSuccess: (result: String?) -> Unit,
            lockRecordFail: (throwable: Throwable?, errorMessage: String?) -> Unit
        ) {
            // Builds the body as {pageParamNewVO:{curPage, pageSize:20}, beginTime, endTime,
            // equipCode}. If filling it throws, the error is only logged, and the request still
            // goes out with whatever fields were set.
            val param = JSONObject()
            try {
                val pageParam = JSONObject().apply {
                    put("curPage", currentPage)        //页数
                    put("pageSize", 20)     //每页展示数量
                }
                param.put("pageParamNewVO", pageParam)
                param.put("beginTime", beginTime)
                param.put("endTime", endTime)
                param.put("equipCode", equipCode)
                E6Log.d(TAG, param.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                E6Log.w(TAG, e.toString())
            }
            // Unlike the other requests, this one goes through xUtils3 with a body prepared by
            // HttpUtils. Its callbacks deliver the raw string, so the JSON code check is done
            // here.
            x.http().post(
                HttpUtils.getSSLxUtils3JsonParam(
                    context,
                    YunUrlHelper.listBluetoothleLockOprRecord(),
                    param
                ),
                object : Callback.CommonCallback<String> {
                    //请求返回
                    override fun onSuccess(result: String) {
                        E6Log.d(TAG, result)
                        // If the body is not valid JSON, the exception is passed to
                        // lockRecordFail.
                        try {
                            val resultJson = JSONObject(result)
                            val resultCode = resultJson.optInt("code")
                            // On code 1 the caller gets the result object turned back into a
                            // string, or null if result is missing. Any other code passes the
                            // server message with a null throwable.
                            if (resultCode == 1) {
                                lockRecordSuccess(resultJson.optJSONObject("result")?.toString())
                            } else {
                                lockRecordFail(null, resultJson.optString("message"))
                            }
                        } catch (e: JSONException) {
                            lockRecordFail(e, e.message)
                        }
                    }

                    //请求失败
                    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                        E6Log.d(TAG,"onFailure")
                        // Transport errors pass the throwable and its message. Either may be null.
                        lockRecordFail(ex, ex?.message)
                    }

                    override fun onCancelled(cex: Callback.CancelledException?) {
                    }

                    override fun onFinished() {
                    }
                }
            )
        }

        //获取剩余开关次数
        fun getRemainingLockCount(
            equipCode: String,
            lockCount: (isSuc: Boolean, totalCount: Int?, remainingCount: Int?) -> Unit
        ) {
            // Sends equipCode as a GET query parameter and reports success, total and remaining
            // counts.
            YunApplication.getInstance().getCore().getHttpClient().requestByGet(
                YunUrlHelper.getLockCount(),
                ArrayMap<String, String>().apply {
                    put("equipCode", equipCode)
                },
                object : EHttpClient.HttpCallBack {
                    override fun onFailure() {}

                    override fun onSuccess(obj: JSONObject) {
                        val resultCode = obj.optInt("code")
                        if (resultCode == 1) {
                            val result = obj.optJSONObject("result")
                            // -1 appears only when the result object itself is absent. A present
                            // result missing a key gives 0 from optInt: code 1 with result
                            // {successTimes:5} yields (true, 5, 0).
                            lockCount(true, result?.optInt("successTimes") ?: -1, result?.optInt("surplusOpenNum") ?: -1)
                        } else {
                            // Any non-1 code, like a request error, reports isSuc false with both
                            // counts -1.
                            lockCount(false, -1, -1)
                        }
                    }

                    override fun onError(message: String) {
                        lockCount(false, -1, -1)
                    }
                }
            )
        }

        //获取重发次数
        fun getResendCount(
            resendCount: (isSuc: Boolean, count: Int) -> Unit
        ) {
            // The request takes no parameters.
            YunApplication.getInstance().getCore().getHttpClient().requestByGet(
                YunUrlHelper.getResendCount(),
                ArrayMap<String, String>(),
                object : EHttpClient.HttpCallBack {
                    override fun onFailure() {

                    }

                    override fun onSuccess(obj: JSONObject) {
                        val resultCode = obj.optInt("code")
                        if (resultCode == 1) {
                            // Here result is read as a bare number, not an object. A missing or
                            // non-numeric result gives 0 even though isSuc is true.
                            resendCount(true, obj.optInt("result"))
                        } else {
                            resendCount(false, 0)
                        }
                    }

                    override fun onError(message: String) {
                        resendCount(false, 0)
                    }
                }
            )
        }


        //生成服务器签名
        fun generateUnlockSignature(
            equipCode: String,
            unlockCode: String,     //解锁码
            unlockSignature: (isSuc: Boolean, error: String?) -> Unit
        ) {
            // Stops early with a location message, so no signature request is sent without a fix.
            if (!TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) {
                unlockSignature(false ,"定位获取失败，请开启手机定位，确保定位正常后重试")
                return
            }
            val paramNewVoOb = JSONObject().apply {
                put("latitude", if (TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) YunApplication.getInstance().getCore().getBDLocation().latitude else 0.0)     //定位纬度
                put("longitude", if (TsUtils.isLocationSuccess(YunApplication.getInstance().getCore().getBDLocation())) YunApplication.getInstance().getCore().getBDLocation().longitude else 0.0)    //定位经度
                put("equipCode", equipCode)
                put("unlockCode", unlockCode)
                // userId comes from the stored oprElockUserId setting, or 0 if it was never
                // stored.
                put("userId", getUserId())      //操作人
            }
            YunApplication.getInstance().getCore().getHttpClient().request(
                YunUrlHelper.getGenerateUnlockSignature(),
                paramNewVoOb,
                object: EHttpClient.HttpCallBack {
                    override fun onFailure() {

                    }

                    override fun onSuccess(obj: JSONObject) {
                        if (obj.optInt("code") == 1) {
                            // On success the second parameter carries the signature string from
                            // result, not an error. Callers read it as the payload when isSuc is
                            // true.
                            unlockSignature(true, obj.optString("result"))
                        } else {
                            // A non-1 code and a request error both report the same fixed message,
                            // and the server's own text is not passed on.
                            unlockSignature(false, "获取服务器签名失败")
                        }
                    }

                    override fun onError(message: String) {
                        unlockSignature(false, "获取服务器签名失败")

                    }
                }
            )
        }


        fun blockIsOpenCorp(): Boolean {
            // The restriction is on only when userAreaRestrict is stored as exactly 1. With the
            // default 0 it stays off.
            return YunApplication.getInstance().getCore().getShareHelper().getSetting("userAreaRestrict", 0) == 1
        }

        fun judgeBlockToBwl500(context: Context) {
            // The checks run in order, permission then Bluetooth state. The first failing check
            // shows its toast and stops, and the scanner screen opens only when both pass.
            if (!hasBluetoothPermissions(context)) {
                ToastUtils.show("请先授予定位权限")
                return
            }
            if (!isBluetoothEnabled(context)) {
                ToastUtils.show("请先开启蓝牙")
                return
            }
            context.startActivity(Intent(context, Bwl500ScannerActivity::class.java))
        }

        private fun isBluetoothEnabled(context: Context): Boolean {
            return try {
                // A null default adapter, as on hardware without Bluetooth, counts as disabled. So
                // does any exception thrown while reading it.
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                bluetoothAdapter != null && bluetoothAdapter.isEnabled()
            } catch (e: Exception) {
                E6Log.e(TAG, "检查蓝牙状态失败: " + e.message)
                false
            }
        }

        private fun hasBluetoothPermissions(context: Context): Boolean {
            // Only fine location permission is tested, which matches the toast shown by
            // judgeBlockToBwl500.
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun getUserId(): Int {
            return YunApplication.getInstance().getCore().getShareHelper().getSetting("oprElockUserId", 0)
        }

        fun getFilePath(context: Context): String {
            // Prefers the external cache directory. When that is null, it uses a cache folder next
            // to the external files directory.
            var cacheDir = context.externalCacheDir
            if (cacheDir == null) {
                cacheDir = File(context.getExternalFilesDir("")?.parentFile, "cache")
            }
            // 检查子目录是否存在，如果不存在则创建
            if (!cacheDir.exists()) {
                cacheDir.mkdirs() // 递归创建目录
            }
            // The returned path always ends with a slash, so callers can append a file name
            // directly.
            return cacheDir.path + "/"
        }



        /**
         * 下载文件
         * context
         * @param url
         * @param loadResult
         */
        fun downLoadFileByUrl(
            context: Context,
            url: String,
            loadResult: (progress: Int?, isSuc: Boolean?, file: File?, errorMessage: String?) -> Unit) {
            val cacheFilePath = getFilePath(context)
            // Each download is named by the current time in milliseconds plus .hex, inside the
            // directory from getFilePath.
            val file = File(cacheFilePath, System.currentTimeMillis().toString() + ".hex")
            // 下载
            HttpUtils.getSSLFinalClinet().download(url, file.path, object : AjaxCallBack<File?>() {
                override fun onStart() {
                    super.onStart()
                    // isSuc stays null for start and progress events. It becomes true or false
                    // only on the final success or failure call.
                    loadResult(0, null, file, null)
                }

                override fun onLoading(count: Long, current: Long) {
                    super.onLoading(count, current)
                    var progress = 0
                    if (count > 0) {
                        // Integer math runs before the clamp: 512 of 2048 bytes gives 25. When the
                        // total is unknown (count 0 or less), progress stays 0.
                        progress = (current * 100 / count).coerceIn(0, 100).toInt()
                    }
                    loadResult(progress, null, file, null)
                }

                override fun onFailure(t: Throwable?, strMsg: String?) {
                    super.onFailure(t, strMsg)
                    // The library's message is preferred over the throwable's, and progress is
                    // reported as 0 on failure.
                    val errorMessage = strMsg ?: t?.message
                    loadResult(0, false, file, errorMessage)
                }

                override fun onSuccess(t: File?) {
                    super.onSuccess(t)
                    // Falls back to the planned file when the library passes null.
                    loadResult(100, true, t ?: file,null)
                }
            }
            )
        }

        fun getUpgradeTask(mac: String, upgradeTask: (BwlOTAEntity?) -> Unit) {

            // An empty mac shows a toast and returns without calling upgradeTask.
            if (mac.isEmpty()) {
                ToastUtils.show("设备号不能为空")
                return
            }

            YunApplication.getInstance().getCore().getHttpClient().requestByGet(
                YunUrlHelper.getUpgradeTask(),
                ArrayMap<String, String>().apply {
                    // The mac is sent as the commids query parameter.
                    put("commids", mac)
                },
                object : EHttpClient.HttpCallBack {
                    override fun onFailure() {}

                    override fun onSuccess(obj: JSONObject) {
                        val response = obj.toString()
                        val baseModel = if (response.isNotBlank()) {
                            try {
                                // The whole response, envelope included, is parsed by Gson into
                                // CommonBaseModel<BwlOTAEntity> through a parameterized TypeToken.
                                // Any parse exception becomes null.
                                val type = TypeToken.getParameterized(CommonBaseModel::class.java, BwlOTAEntity::class.java).type
                                @Suppress("UNCHECKED_CAST")
                                Gson().fromJson<Any>(response, type) as CommonBaseModel<BwlOTAEntity>?
                            } catch (e: Exception) {
                                null
                            }
                        } else null

                        // upgradeTask gets null for a failed parse, an unsuccessful model or a
                        // request error, so null alone does not tell these cases apart.
                        if (baseModel != null && baseModel.isSuccess()) {
                            // 服务端返回了有效 OTA 任务数据
                            upgradeTask(baseModel.result)
                        } else {
                            // 没有 OTA 任务或数据为空
                            upgradeTask(null)
                        }
                    }

                    override fun onError(message: String) {
                        // 请求失败或服务器返回异常
                        upgradeTask(null)
                    }
                }
            )
        }

        fun getReportUpgradeStatus(upgradeResultDesc: String, upgradeResult: Int, taskNo: String, commids: String) {
            val param = JSONObject().apply {
                put("upgradeResultDesc", upgradeResultDesc) // 升级结果描述
                put("upgradeResult", upgradeResult) // 升级结果
                put("taskNo", taskNo) // 升级任务号
                put("commids", commids) // 设备id
            }
            // The report is sent without waiting on the result: all three callbacks are empty, so
            // callers learn nothing about delivery.
            YunApplication.getInstance().getCore().getHttpClient().request(YunUrlHelper.getReportUpgradeStatus(), param,
                object : EHttpClient.HttpCallBack {
                    override fun onFailure() {}

                    override fun onSuccess(obj: JSONObject) {}

                    override fun onError(message: String) {}
                })
        }

        fun getLatAndLon(lat: Int): Double{
            var real = 0.0
            // Divides a positive value by 10000, so 1234567 gives 123.4567. Zero or negative input
            // returns 0.0.
            if (lat > 0) {
                val divisor = lat.toDouble() / 10000
                if (divisor > 0) {
                    real = divisor
                }
            }
            return real
        }
    }
}
