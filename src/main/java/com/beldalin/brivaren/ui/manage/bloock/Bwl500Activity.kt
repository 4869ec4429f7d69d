/*
 * Drives the screen for one BWL500 lock, identified by the sub-address passed in the launching
 * intent. It listens to BleConnectionManager scan results, connects to the matching lock, and
 * while connected polls device info every 3 seconds on a main-thread Handler. Info, unlock-result
 * and record callbacks assigned to BleConnectionManager update the shared mCurrentNewBlockEntity,
 * redraw the lock view through showLockStatus and report lock records over MqttUtils. Opening the
 * lock chains an area check, a network check, a remaining-count check, a server-signed auth code
 * and a BLE unlock command, while log records are read in pages of 10 indices and uploaded. An OTA
 * flag pauses polling and business commands until onResume sees the return, and onDestroy clears
 * every global callback assigned here.
 */
package com.beldalin.brivaren.ui.manage.bloock

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.beldalin.brivaren.R
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.data.model.BwlOTAEntity
import com.beldalin.brivaren.data.model.NewBlockEntity
import com.beldalin.brivaren.databinding.ActivityBwl500Binding
import com.beldalin.brivaren.ui.base.BaseBindActivity
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500DialogUtils
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500LoadingDialog
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500LockDialog
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500LogFilterDialog
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500OtaUpgradeDialog
import com.beldalin.brivaren.utils.DateUtils
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.bwl.BleConnectionManager
import com.beldalin.brivaren.utils.bwl.Bwl500Helper
import com.beldalin.brivaren.utils.bwl.Bwl500LogManager
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol
import com.beldalin.brivaren.utils.bwl.MqttUtils
import com.beldalin.brivaren.widget.CustomToast
import com.brivaren.base.ext.setOnSingleClick
import com.brivaren.base.ext.gone
import com.brivaren.base.ext.invisible
import com.brivaren.base.ext.visible
import com.google.gson.JsonObject
import pl.droidsonroids.gif.GifDrawable

/**
 * Expects EXTRA_SCAN_RESULT in its intent, which the companion start() supplies; the value is
 * asserted non-null in onCreate and in every later lookup by sub-address, so launching without it
 * throws.
 */
class Bwl500Activity : BaseBindActivity<ActivityBwl500Binding>() {

    private val TAG = "Bwl500Activity"

    /**
     * Set once, by whichever comes first: the first matching scan result in handleScanResult or
     * the 3-second fallback in onCreate. This keeps startInitialScan from running twice.
     */
    private var isInitialScanComplete = false
    /**
     * Lock sub-address from the intent; matched against lockSubAddress of scan results and used to
     * look the entity up again before reconnecting or unlocking.
     */
    var scanResult: String? = null
    /**
     * Working copy of the lock's state: replaced by fresher entities from scans and lookups, and
     * changed in place by the info and unlock callbacks.
     */
    var mCurrentNewBlockEntity: NewBlockEntity? = null
    /**
     * Grows by 3 on each connected poll tick, so it tracks roughly the seconds since polling
     * started; checkUpgradeTask acts only when it is a multiple of 24, e.g. 24 after 8 ticks.
     * startSendingCommands resets it to 0.
     */
    private var isShowStatusInfoDialogCount: Int = 0
    /**
     * False until the first info response, which checks for an upgrade with count 0 so it always
     * passes the modulo test.
     */
    private var mGetDeviceInfoIsFirst : Boolean = false
    /**
     * Main-looper handler shared by polling, the 3-second initial fallback and the 300 ms
     * reconnect delays; onDestroy removes all its pending callbacks.
     */
    private var mHandler: Handler? = null
    /**
     * Last info response; reused by onResume and the upgrade tip click to check for an upgrade
     * again.
     */
    private var mDeviceInfo: Bwl500Protocol.InfoResponse? = null

    var recordUploadListCount = 0
    /**
     * 1-based page index of the log upload; page n covers record indices (n-1)*10 to n*10-1. Reset
     * to 1 whenever an upload ends, fails or is cut off by OTA.
     */
    var recordUploadCount = 1
    /**
     * Total records to upload, filled asynchronously by startInitialScan; 100 when that lookup
     * fails.
     */
    var recordTotalCount = 0

    /**
     * Whether the poll runnable re-posts itself; stopSendingCommands clears it, so a tick that is
     * already running ends the loop.
     */
    private var mHandlerIsStart: Boolean = true


    /**
     * When false, onDestroy leaves scanning and the connection alone; it is cleared just before
     * handing off to the scanner screen.
     */
    var needStopScan  = true

    // OTA升级相关
    private var isInOtaUpgrade = false  // 标记是否正在OTA升级


    /**
     * 启动发送命令轮询（统一的启动方式）
     * 重新投递前先移除已有回调，避免重复轮询
     */
    private fun startSendingCommands() {
        // 检查是否可以执行业务命令
        if (isInOtaUpgrade || BleConnectionManager.isBusinessCommandPaused()) {
            E6Log.d(TAG, "OTA 升级中，暂停启动查询轮询")
            return
        }
        // Clearing the flag, removing the runnable and setting the flag again leaves exactly one
        // queued runnable, even if polling was already running.
        mHandlerIsStart = false
        sendCommandRunnable?.let { mHandler?.removeCallbacks(it) }
        isShowStatusInfoDialogCount = 0
        mHandlerIsStart = true
        // The first tick runs on the next main-loop pass; later ticks re-post themselves after
        // 3000 ms.
        mHandler?.post(sendCommandRunnable!!)
    }

    /**
     * 停止发送命令轮询
     */
    private fun stopSendingCommands() {
        mHandlerIsStart = false
        sendCommandRunnable?.let { mHandler?.removeCallbacks(it) }
    }

    /**
     * Each tick re-checks the OTA and pause state, sends one info request when connected, then
     * re-posts itself only while mHandlerIsStart is still true.
     */
    private val sendCommandRunnable: Runnable = object : Runnable {
        override fun run() {
            // 再次检查是否可以执行业务命令（防止调度过程中状态改变）
            if (isInOtaUpgrade || BleConnectionManager.isBusinessCommandPaused()) {
                E6Log.d(TAG, "OTA 升级中，跳过查询信息命令")
                // stopSendingCommands clears mHandlerIsStart, so no further tick is queued after
                // this return.
                stopSendingCommands()
                return
            }
            if (BleConnectionManager.isConnected()){
                isShowStatusInfoDialogCount+=3
                BleConnectionManager.sendBwl500InfoRequest { success, msg ,logStr->
                    E6Log.d(TAG,"间隔3秒发送一次查询信息命令: " + success + " "+msg)
                    Bwl500LogManager.logGetInfo(success,logStr,null)
                }
            } else{
                E6Log.d(TAG,"没有连接或者不是bwl500的锁，取消间隔3秒发送一次查询信息命令 ")
                // After this call mHandlerIsStart is false, so the re-post below is skipped and
                // polling stays off until startSendingCommands runs again.
                stopSendingCommands()
            }
            //三秒发一次查询信息的命令
            if (mHandlerIsStart) {
                mHandler?.postDelayed(this, 3000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注意，这里的 mHandler 不要置空，因为日志补传的时候用的到
        mHandler = Handler(Looper.getMainLooper())
        initViews()

        scanResult = intent.getStringExtra(EXTRA_SCAN_RESULT)

        // 设置日志页的锁编号
        mViewBinding.tvBlockCode.text = scanResult

        // 获取初始设备信息（如果缓存有数据）
        mCurrentNewBlockEntity = BleConnectionManager.checkBlockEntityBySubMac(scanResult!!)

        // 注册扫描结果监听器
        BleConnectionManager.registerScanResultListener(scanResultListener)

        // 使用 ProcessLifecycleOwner 监听应用前后台切换
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // Runs before startScan and the connect it can lead to, so the connection, data, unlock,
        // info and record callbacks are already assigned when those events arrive.
        initListener()

        // 开始持续扫描
        BleConnectionManager.startScan()

        // 显示加载中状态
        showLockStatus(3)

        // 3秒后如果还没有扫描到设备，使用缓存数据连接
        mHandler?.postDelayed({
            // Only the first of this fallback and the first matching scan result gets past this
            // check; if no cached entity exists, nothing further is started from here.
            if (!isInitialScanComplete) {
                E6Log.d(TAG, "获取老数据设备code ")
                isInitialScanComplete = true
                mCurrentNewBlockEntity?.let {
                    startInitialScan(it)
                }
            }
        }, 3000)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()

        E6Log.d(TAG, "[onResume] 进入：isInOtaUpgrade=$isInOtaUpgrade, isOtaUpgradeSuccess=${Bwl500OTAActivity.isOtaUpgradeSuccess}, isConnected=${BleConnectionManager.isConnected()}, currentDevice=${BleConnectionManager.currentDevice?.mac}")

        // OTA升级返回：先检查升级任务，再重置需要重置的东西
        if (isInOtaUpgrade) {
            // Runs while the flag is still set and with count 0, which always passes the modulo-24
            // test, so the upgrade tip is refreshed against the last known device info.
            checkUpgradeTask(true, mDeviceInfo, 0)
            E6Log.d(TAG, "[onResume] 从 OTA 页面返回，重置 isInOtaUpgrade 并重新注册连接回调")
            isInOtaUpgrade = false
            // 重新注册连接状态回调
            registerConnectionStateCallback()
            // Undoes pauseBusinessCommands from enterOtaUpgrade; while paused, the
            // isBusinessCommandPaused checks keep blocking polling, record reads and unlocking.
            BleConnectionManager.resumeBusinessCommands()
            // OTA 页面结束时停止了扫描，返回后恢复持续扫描
            BleConnectionManager.startScan()
            E6Log.d(TAG, "[onResume] 已重新注册连接回调，已恢复业务命令队列")

            if (Bwl500OTAActivity.isOtaUpgradeSuccess && BleConnectionManager.isConnected()) {
                // OTA 成功且已连接：直接开始轮询，无需重连
                E6Log.d(TAG, "[onResume] OTA 成功且已连接，直接 startSendingCommands")
                // Cleared here so a later return from the OTA screen does not read an old success.
                Bwl500OTAActivity.isOtaUpgradeSuccess = false
                startSendingCommands()
            } else {
                // OTA 失败或未连接：重新连接
                E6Log.d(TAG, "[onResume] OTA 失败或未连接，触发 reconnectLock(false)")
                // isNeedDisconnect is false, so an existing link is kept; the connect call itself
                // happens 300 ms later inside reconnectLock.
                reconnectLock(false)
                // reconnectLock 是异步的，连接成功后由数据接收回调触发 startSendingCommands
                // 若当前仍处于连接状态，需要手动启动轮询
                if (BleConnectionManager.isConnected()) {
                    E6Log.d(TAG, "[onResume] reconnectLock 后已连接，startSendingCommands")
                    startSendingCommands()
                } else {
                    E6Log.d(TAG, "[onResume] reconnectLock 后仍未连接，等待异步回调")
                }
            }
        } else {
            // Ordinary resumes, such as closing a dialog or returning from another app, do not
            // reconnect; backgrounding is handled by appLifecycleObserver instead.
            E6Log.d(TAG, "[onResume] 非 OTA 返回路径，跳过重连逻辑")
        }
    }

    /**
     * 应用生命周期观察者
     */
    private val appLifecycleObserver = object : LifecycleObserver {
        // Process-wide ON_STOP fires when the whole app goes to the background, not when only this
        // activity is covered, so polling pauses only then.
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            stopSendingCommands()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            // The !mHandlerIsStart test keeps a running poll loop from being restarted; during
            // OTA, onResume is the path that restarts polling.
            if (!isInOtaUpgrade && BleConnectionManager.isConnected() && !mHandlerIsStart) {
                startSendingCommands()
            }
        }
    }

    private fun initViews() {
        mViewBinding.tvUpgradeTip.paintFlags = mViewBinding.tvUpgradeTip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.run {
            // 设置点击事件
            tvBlockLog.setOnSingleClick {
                showLogFilterDialog();
                return@setOnSingleClick
            }

            ivBack.setOnSingleClick {
                finish()
            }

            tvBlockDisconnect.setOnSingleClick {
                // The disconnect is logged and the log session closed and uploaded before any
                // disconnect, so this happens whether or not a link exists.
                Bwl500LogManager.logBleDisconnect(true)
                Bwl500LogManager.endSessionAndCache()
                Bwl500LogManager.uploadCachedLogsBatch()
                // 判断当前是否还处于连接状态
                val isConnected = BleConnectionManager.isConnected()
                if (isConnected) {
                    // 已连接：显示loading，由连接状态回调关闭loading并跳转
                    loadingDialog = Bwl500DialogUtils.showLoadingDialog(this@Bwl500Activity, "退出中")
                    // Dismissed by status 4 in registerConnectionStateCallback once the disconnect
                    // is reported.
                    loadingDialog?.show()
                    // 断开连接，然后在回调中返回扫描页并关闭当前界面
                    BleConnectionManager.disconnect()
                } else {
                    // 未连接：直接进入扫描页并关闭当前界面
                    Bwl500ScannerActivity.start(this@Bwl500Activity)
                    // Cleared before finish() so onDestroy does not stop the scan or disconnect
                    // while the scanner screen opens.
                    needStopScan = false
                    finish()
                }
            }

        }
    }

    /**
     * 处理扫描结果（统一处理初始化和更新）
     */
    private fun handleScanResult(status: Int, model: NewBlockEntity?) {
        // 只处理子模块地址与当前锁一致且状态为1的扫描结果
        if (status == 1 && model != null && model.lockSubAddress == scanResult) {
            // Reached only for status 1 results whose sub-address equals scanResult; the old and
            // new unlock codes are compared here just for logging.
            val oldUnlockCode = mCurrentNewBlockEntity?.bwl500BroadcastInfo?.unlockCode
            val newUnlockCode = model.bwl500BroadcastInfo?.unlockCode

            E6Log.d(TAG, "handleScanResult: 扫描到目标设备 ${model.lockSubAddress}")
            E6Log.d(TAG, "handleScanResult: 旧 unlockCode = 0x${formatUnlockCode(oldUnlockCode)}, 新 unlockCode = 0x${formatUnlockCode(newUnlockCode)}")

            // 检查开锁码是否有更新
            if (oldUnlockCode != newUnlockCode) {
                E6Log.d(TAG, "检测到开锁码更新: 0x${formatUnlockCode(oldUnlockCode)} → 0x${formatUnlockCode(newUnlockCode)}")
            }

            // On the first match the entity goes through startInitialScan, which stores it and
            // connects; later matches only replace the stored entity, so broadcast data such as
            // unlockCode stays current.
            if (isInitialScanComplete) {
                // 非首次扫描时，更新后记录最新 entity
                mCurrentNewBlockEntity = model
            } else {
                // 首次扫描：标记已扫描完成，然后执行初始化连接
                isInitialScanComplete = true
                startInitialScan(model)
            }

            E6Log.d(TAG, "handleScanResult: 已更新 mCurrentNewBlockEntity")

            // 持续监听时更新界面显示
            E6Log.d(TAG, "持续监听更新设备信息")
            // Redraws status and battery on every matching scan result, not only after a
            // connection.
            updateLockInfoUI()
        }
    }

    /**
     * 格式化 unlockCode 为16进制字符串
     */
    private fun formatUnlockCode(unlockCode: Int?): String {
        // Hex, upper case, left-padded to 4 digits: 0xAB gives "00AB", 0x12345 gives "12345" with
        // no truncation, and null gives "null". This text is also what connectCheckOpenLock sends
        // to the server.
        return unlockCode?.toString(16)?.uppercase()?.padStart(4, '0') ?: "null"
    }

    /**
     * 启动初始扫描获取设备信息
     */
    private fun startInitialScan(newModel: NewBlockEntity?) {
        // Asynchronous, so recordTotalCount may be set after this method returns; it falls back to
        // 100 when the lookup fails.
        Bwl500Helper.getResendCount { isSuccess, count ->
            recordTotalCount = if (!isSuccess) 100 else count
        }
        // The count lookup runs 100 ms later and reads mCurrentNewBlockEntity at that time, after
        // the assignment below has taken effect.
        updateLockCount()
        E6Log.d(TAG, "启动初始扫描，获取最新设备信息...")
        mCurrentNewBlockEntity = newModel

        if (mCurrentNewBlockEntity != null) {
            val currentUnlockCode = mCurrentNewBlockEntity?.bwl500BroadcastInfo?.unlockCode
            E6Log.w(TAG, "使用缓存数据连接，unlockCode 可能不是最新的: 0x${formatUnlockCode(currentUnlockCode)}")

            // 直接进入权限校验和连接流程
            checkPermissionAndConnect()
        } else {
            // 获取设备信息失败，显示错误
            E6Log.e(TAG, "无法获取设备信息，显示错误")
            // No entity: switch to the no-permission view and finish once the user closes the
            // error dialog.
            loadingDialog?.dismiss()
            showLockStatus(0)
            Bwl500DialogUtils.showSingleDialog(this, "错误", "未找到设备，请重新扫码") {
                finish()
            }
        }
    }

    /**
     * 权限校验和连接
     */
    private fun checkPermissionAndConnect() {
        // A lock that fails this check stays in the no-permission view and no connect is
        // attempted.
        if (!BleConnectionManager.checkBlockIsEnableByMac(mCurrentNewBlockEntity)){
            loadingDialog?.dismiss()
            showLockStatus(0)
            return
        }
        val entity = mCurrentNewBlockEntity
        if (entity != null) {
            // 异步连接，状态回调在 initListener 中统一处理
            BleConnectionManager.connect(entity.lockDevice)
        } else {
            // Reached only if the entity became null after the check above; the connecting dialog
            // is closed and nothing is sent.
            loadingDialog?.dismiss()
        }
    }

    private fun initListener(){
        // 注册连接状态回调
        registerConnectionStateCallback()
        // Manual upgrade check: showDialog true opens the upgrade dialog even after the one-time
        // automatic prompt, and count 0 passes the modulo test.
        mViewBinding.tvUpgradeTip.setOnSingleClick {
            showLoadingDialog("")
            checkUpgradeTask(true,mDeviceInfo,0)
        }
        // 设置数据接收监听
        BleConnectionManager.onDataReceived = { success, data, isServerConnected->
            // 数据为空时记录服务发现日志
            if (data == null) {
                // A null payload with isServerConnected marks the end of service discovery; the
                // notify bytes are logged as space-separated upper-case hex pairs.
                if (isServerConnected) {
                    val notifyUuid = mCurrentNewBlockEntity?.bwl500BroadcastInfo?.lockNotify
                        ?.joinToString(" ") { "%02X".format(it) }
                    Bwl500LogManager.logServiceDiscovery(true, " $notifyUuid")
                } else {
                    Bwl500LogManager.logServiceDiscovery(false)
                }
            }
            // 服务发现完成后才发送命令
            if (isServerConnected) {
                // One info request right after service discovery; the polling started below
                // repeats it every 3 seconds.
                if (!isInOtaUpgrade && !BleConnectionManager.isBusinessCommandPaused()) {
                    // 发送查询信息命令
                    BleConnectionManager.sendBwl500InfoRequest { success, msg ,logStr->
                        Bwl500LogManager.logGetInfo(success,logStr,null)
                    }
                }

                // 只有当连接的设备是当前扫描到的锁时才启动轮询
                if (mCurrentNewBlockEntity?.lockAddress == BleConnectionManager.currentDevice?.mac) {
                    // 启动持续发送查询信息命令
                    startSendingCommands()
                }
            }
        }

        // Reports the unlock outcome over MQTT, then shows the success or failure dialog; ignored
        // when no entity is loaded.
        BleConnectionManager.onBwl500UnlockResult = setOnBwl500UnlockResult@{
            success, record, message ->
            val entity = mCurrentNewBlockEntity ?: return@setOnBwl500UnlockResult
            // Marked open before the report, so the lock-status field built below (1 becomes 0,
            // anything else 1) is always 1 here.
            entity.lockStatus = 2
            entity.isChecked =true

            // Counters are sent one operation ahead: opTotal + 1, plus 1 on opSuccess or opFail by
            // outcome; e.g. 10/8/2 with a failed unlock is sent as 11/8/3, and missing counters as
            // 0. A null record makes record!! throw inside this try, so the report is skipped
            // while the dialogs below still show.
            try {
                val core = YunApplication.getInstance().getCore()
                val lat: Double = core?.bdLocation?.getLatitude() ?: 0.0
                val lng: Double = YunApplication.getInstance().getCore()?.bdLocation?.getLongitude() ?: 0.0
                MqttUtils.sendLockRecord(
                    entity.lockAddress,
                    MqttUtils.buildLockDataJsonWithParams(
                        entity.lockSubAddress,
                        entity.lockAddress,
                        lat,
                        lng,
                        entity.batteryLevel.toDouble(),
                        entity.statusInfoResponse?.opTotal?.let { it + 1 } ?: 0,
                        entity.statusInfoResponse?.opSuccess?.let { if (success) it + 1 else it } ?: 0,
                        entity.statusInfoResponse?.opFail?.let { if (success) it else it + 1 } ?: 0,
                        MqttUtils.convertToMillisecond(record?.timestamp),
                        record!!.result,
                        entity.lockDevice?.rssi ?: 0,
                        if (entity.lockStatus == 1) 0 else 1,
                        entity.statusInfoResponse?.hwVersionStr.toString(),
                        entity.statusInfoResponse?.swVersionStr.toString(),
                        MqttUtils.getVersionName(this@Bwl500Activity),
                        Bwl500Helper.getUserId().toString(),
                        Bwl500LogManager.getCurrentLogJson()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }


            if (success) {


                showLockStatus(1)
                // Restarts polling only if it was stopped, for example by the app going to the
                // background; a running loop is left alone.
                if (!mHandlerIsStart){
                    startSendingCommands()
                }
                // Refreshes the remaining-count label 3000 ms later instead of the usual 100 ms.
                updateLockCount(true)
                // Holds back the status-4 disconnect dialog while the success dialog is open; its
                // dismiss callback clears the flag and then asks for the disconnect dialog, which
                // returns at once if the link is still up.
                mIsShowLockStatusDialog = true
                val lockSubAddress = "${entity.lockSubAddress}"
                val dateMillis = DateUtils.getDateYYYYMMDDHHMMSS(
                    MqttUtils.convertToMillisecond(record?.timestamp)
                )
                Bwl500DialogUtils.showLockSuccessDialog(
                    this,
                    lockSubAddress,
                    "--",
                    dateMillis,
                    YunApplication.getInstance().getCore()?.bdLocationAddressStr.toString(),
                    onDiss = {
                        mIsShowLockStatusDialog = false
                        showCheckIsDisconnectDialog("连接已断开","设备已自动断开连接，请重新连接设备")
                    },
                )
            } else {
                // The flag stays set on failure; cancelling runs the disconnect button's click
                // handler, which ends the log session and either disconnects or leaves for the
                // scanner.
                mIsShowLockStatusDialog = true
                E6Log.d(TAG, "断开连接: onBwl500UnlockResult")
                val lockSubAddress = "${entity.lockSubAddress}"
                val dateMillis = DateUtils.getDateYYYYMMDDHHMMSS(
                    MqttUtils.convertToMillisecond(record?.timestamp)
                )
                Bwl500DialogUtils.showLockCodeFailureDialog(
                    this,
                    lockSubAddress,
                    "--",
                    dateMillis,
                    YunApplication.getInstance().getCore()?.bdLocationAddressStr.toString(),
                    reason = message ,
                    onCancel = { mViewBinding.tvBlockDisconnect.callOnClick() },
                )
            }
        }
        // 设置开锁按钮点击事件
        mViewBinding.llOpenLock.setOnSingleClick {
            openLock()
        }

        // 设置 BWL500 设备信息监听
        BleConnectionManager.onBwl500InfoReceived = { info ->
            mDeviceInfo = info
            E6Log.d(TAG, "BWL500 设备信息: 电量=${info.batteryPercent}%, 锁状态=${if (info.lockStatus == 0) "关锁" else "开锁"}" +
                    "," + "硬件版本${info.hwVersionStr},软件版本${info.swVersionStr}")
            // 更新设备信息
            mCurrentNewBlockEntity?.batteryLevel = info.batteryPercent
            mCurrentNewBlockEntity?.lockStatus = if (info.lockStatus == 0) 1 else 2
            mCurrentNewBlockEntity?.statusInfoResponse = info

            // 更新UI显示
            updateLockInfoUI()
            mCurrentNewBlockEntity?.let {
                // Device value 0 is stored as entity lockStatus 1 and drawn as the closed view
                // (state 2); any other value is stored as 2 and drawn as open (state 1).
                if (info.lockStatus == 0){
                    showLockStatus(2)
                } else{
                    showLockStatus(1)
                }
                // ==========================================
                // 关锁成功后，当前是否在30秒内
                // ==========================================
                // 转换为毫秒时间戳
                if (it.lockIsClose()){
                    // This report is sent on every info response while the entity reports closed,
                    // which during polling means about every 3 seconds.
                    val sealTimeMs = MqttUtils.convertToMillisecond(it.statusInfoResponse?.sealTime)
                    val currentTimeMs = System.currentTimeMillis()
                    val timeDiff = currentTimeMs - sealTimeMs
                    // 判断是否在30秒（30000毫秒）内
                    // 注意：sealTimeMs 可能为 0（未设置），此时不应该发送
                    val isWithin30Seconds = sealTimeMs > 0 && timeDiff < 30 * 1000 && timeDiff > 0
                    // Location is attached only within 30 s after sealing: with sealTimeMs T and
                    // now T + 12000, timeDiff is 12000 and real coordinates are sent; at T +
                    // 31000, with sealTime 0 or with a seal time in the future, both are 0.0.
                    val lat = if (isWithin30Seconds) (YunApplication.getInstance().getCore().bdLocation?.latitude ?: 0.0) else 0.0
                    val lng = if (isWithin30Seconds) (YunApplication.getInstance().getCore().bdLocation?.longitude ?: 0.0) else 0.0
                    E6Log.d(TAG, "关锁MQTT上报: sealTimeMs=$sealTimeMs, currentTimeMs=$currentTimeMs, timeDiff=${timeDiff}ms, isWithin30s=$isWithin30Seconds, lat=$lat, lon=$lng")
                    try {
                        MqttUtils.sendLockRecord(
                            it.lockAddress,
                            MqttUtils.buildLockDataJsonWithParams(
                                it.lockSubAddress,
                                it.lockAddress,
                                lat,
                                lng,
                                it.batteryLevel.toDouble(),
                                it.statusInfoResponse?.opTotal ?: 0,
                                it.statusInfoResponse?.opSuccess ?: 0,
                                it.statusInfoResponse?.opFail ?: 0,
                                MqttUtils.convertToMillisecond(it.statusInfoResponse?.sealTime),
                                0,
                                it.lockDevice?.rssi ?: 0,
                                if (it.lockStatus == 1) 0 else 1,
                                it.statusInfoResponse?.hwVersionStr.toString(),
                                it.statusInfoResponse?.swVersionStr.toString(),
                                MqttUtils.getVersionName(this@Bwl500Activity),
                                "0", //用户id
                                Bwl500LogManager.getCurrentLogJson()

                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                it.isChecked=true
            }

            if (!mGetDeviceInfoIsFirst){
                // The first info response checks for an upgrade at once; later ones pass the poll
                // counter, so the server is asked only on multiples of 24, about every 24 s of
                // polling.
                mGetDeviceInfoIsFirst = true
                checkUpgradeTask(false,info,0)
            } else{
                checkUpgradeTask(false,info,isShowStatusInfoDialogCount)
            }
        }
        // Record read failures from the manager go to the same retry dialog as send and upload
        // failures.
        BleConnectionManager.onBwl500RecordsReceivedFail = {
            doUploadLogsFail(it)
        }

        // 设置 BWL500 记录监听
        BleConnectionManager.onBwl500RecordsReceived = { response ->
            E6Log.d(TAG, "BWL500 记录: seq=${response.seq}, result=${response.result}, 共${response.records.size}条" +
            "--recordUploadCount--$recordUploadCount--recordTotalCount--$recordTotalCount--静默补传=$mIsSilentUpload")
            recordUploadListCount = response.records.size
            // 静默补传：异常情况下自动上传日志，不显示弹窗
            if (mIsSilentUpload) {
                // Silent mode reads only the first page (indices 0-9) and uploads it without
                // dialogs, then drops back to normal mode and page 1.
                E6Log.d(TAG, "静默补传异常日志: 共${response.records.size}条")
                // 静默上传（不继续发送后续请求）
                if (response.records.isNotEmpty()) {
                    doStartUploadLogs(response)
                }
                mIsSilentUpload = false
                recordUploadCount = 1
            } else {
                // 正常补传流程
                if (response.records.isNotEmpty() && (recordUploadCount - 1) * 10 < recordTotalCount) {
                    // Trace with recordTotalCount 25: page 1 (0-9) arrives, the count becomes 2
                    // and 10 < 25, so indices 10-19 are requested; page 2 makes it 3 and requests
                    // 20-29; page 3 makes it 4, 30 >= 25, so the count resets and the success
                    // toast shows. Each non-empty page is uploaded as it arrives.
                    recordUploadCount++
                    if ((recordUploadCount - 1) * 10 >= recordTotalCount) {
                        recordUploadCount = 1
                        CustomToast.showSuccess(this, "已同步到云端")
                        mLogLoadingDialog?.dismiss()
                    } else {
                        // The next request is posted 500 ms later on the status view;
                        // startSend50RecordRequest drops it if OTA started meanwhile.
                        mViewBinding.tvBlockStatus.postDelayed({
                            startSend50RecordRequest(recordUploadCount * 10 - 10, recordUploadCount * 10 - 1, false)
                        }, 500)
                    }
                    doStartUploadLogs(response)
                } else {
                    // An empty page, or a count already past the total, ends the upload; a count
                    // still at 1 means the very first page was empty.
                    mLogLoadingDialog?.dismiss()
                    if (recordUploadCount == 1) {
                        CustomToast.showInfo(this, "没有日志记录")
                    } else {
                        recordUploadCount = 1
                        CustomToast.showSuccess(this, "已同步到云端")
                    }
                    E6Log.d(TAG, "没有数据了-->${response.records.isEmpty()}")
                }
            }
        }
    }

    /** 调用 API 上传日志（正常补传和静默补传共用） */
    private fun doStartUploadLogs(response: Bwl500Protocol.RecordResponse) {
        // Builds one map per record and sends them all in one MQTT message; battery, counters,
        // signal and versions are sent as zero or empty, and lockStatus is 1 for unlock records
        // and 0 otherwise.
        val recordList = ArrayList<Map<String, Any>>()
        response.records.forEachIndexed { index, record ->
            E6Log.d(TAG, "记录[$index]: 序号=${record.recordNo}, 操作=${if (record.isUnlock()) "开锁" else "关锁"}, " +
                    "结果=${if (record.resultCode == 0) "成功" else "失败(${record.resultCode})"}, " +
                    "用户ID=${record.userId}, 时间=${MqttUtils.convertToMillisecond(record.timestamp)}, " +
                    "经度=${record.longitude}, " +
                    "纬度=${record.latitude}")

            // Raw record coordinates are converted by getLatAndLon before sending.
            val lat: Double = Bwl500Helper.getLatAndLon(record.latitude)
            val lon: Double = Bwl500Helper.getLatAndLon(record.longitude)
            // With no current entity nothing is added, so the check below sends nothing.
            mCurrentNewBlockEntity?.let { block ->
                recordList.add(
                    MqttUtils.buildLockDataJson(
                        deviceNo = block.lockSubAddress,
                        mac = block.lockAddress,
                        lat = lat,
                        lon = lon,
                        battery = 0.0,
                        allTimes = 0,
                        successTimes = 0,
                        failTimes = 0,
                        timestamp = MqttUtils.convertToMillisecond(record.timestamp),
                        operationStatus = record.resultCode,
                        signalStrength = 0,
                        lockStatus = if (record.isUnlock()) 1 else 0,
                        hardwareVersion = "",
                        softwareVersion = "",
                        resourceVersion = MqttUtils.getVersionName(this@Bwl500Activity),
                        operatorId = record.userId.toString(),
                        rawMessage = Bwl500LogManager.getCurrentLogJson()
                    ) as Map<String, Any>
                )
            }
        }
        // Upload failures open the retry dialog; success does nothing more, since the records
        // callback has already requested the next page.
        if (recordList.isNotEmpty()) {
            mCurrentNewBlockEntity?.let {
                val recordListJson = MqttUtils.buildRecordList(it.lockAddress, recordList)
                MqttUtils.sendLockRecord(
                    it.lockAddress,
                    recordListJson,
                    success = {
                    },
                    fail = { error ->
                        doUploadLogsFail(error)
                    }
                )
            }
        }
    }

    /**
     * 根据当前设备状态更新UI显示
     */
    fun updateLockInfoUI() {
        val entity = mCurrentNewBlockEntity?:return
        mViewBinding.tvBlockStatus.text = entity.getLockStatusStr()
        // Battery shows only when the info response reports more than 0 percent; 0 or no response
        // shows "--".
        mViewBinding.tvBlockBattery.text = if ((entity.statusInfoResponse?.batteryPercent ?: 0) > 0) entity.statusInfoResponse?.batteryPercent.toString() else "--"

    }

    /**
     * Keeps the state-2 redraw from each info poll from restarting the closing GIF; every other
     * state clears it, so the next close plays it again.
     */
    private var isLockGifPlaying = false

    /**
     * Values other than 0-3 change nothing; states 0-2 dismiss the connecting dialog, and state 3
     * creates one only when none is showing.
     */
    fun showLockStatus(status: Int) {
        when (status) {
            0 -> {
                // 无权限状态
                isLockGifPlaying = false
                loadingDialog?.dismiss()
                mViewBinding.llLockBg.visible()
                mViewBinding.llLockInfo.gone()
                mViewBinding.llLockNoPermission.visible()
                mViewBinding.llLockConnecting.gone()
                mViewBinding.llOpenLock.gone()
                mViewBinding.llLockStatusTip.visible()
                mViewBinding.tvLockStatusTitle.text = "无权操作"
                mViewBinding.tvLockStatusSubTitle.text = "无权限操作该设备"
                // Called after the tip views are set, so the margin matches the current
                // upgrade-tip visibility.
                syncLockStatusTipMargin()
                mViewBinding.llBlockLog.gone()
                mViewBinding.llBlockDisconnect.gravity = Gravity.CENTER

                // Back to wrap_content, since state 1 sets a fixed 156dp size on the same view.
                val layoutParams = mViewBinding.ivLockStatus.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mViewBinding.ivLockStatus.layoutParams = layoutParams
                mViewBinding.ivLockStatus.setBackgroundResource(R.mipmap.ic_bwl_lock_no_permission)
                mViewBinding.rlBg.setBackgroundResource(R.drawable.bg_circle_f7f8fa)
                mViewBinding.gifImageView.gone()
                mViewBinding.ivLockBg.gone()
            }
            1 -> {
                // 锁打开状态
                isLockGifPlaying = false
                mViewBinding.llLockInfo.visible()
                loadingDialog?.dismiss()
                mViewBinding.llLockBg.visible()
                mViewBinding.llLockNoPermission.gone()
                mViewBinding.llLockConnecting.visible()
                mViewBinding.llOpenLock.gone()
                mViewBinding.llLockStatusTip.visible()
                mViewBinding.tvLockStatusTitle.text = "无法操作"
                mViewBinding.tvLockStatusSubTitle.text = "设备已开锁"
                syncLockStatusTipMargin()
                mViewBinding.llBlockLog.visible()
                mViewBinding.llBlockDisconnect.gravity = Gravity.END or Gravity.CENTER_VERTICAL



                // 设置状态图片大小为156dp
                val layoutParams = mViewBinding.ivLockStatus.layoutParams
                // dp to px, e.g. density 3.0 gives 468 px.
                val sizeInPx = (156 * resources.displayMetrics.density).toInt()
                layoutParams.height = sizeInPx
                layoutParams.width = sizeInPx
                mViewBinding.ivLockStatus.layoutParams = layoutParams

                mViewBinding.ivLockStatus.setBackgroundResource(R.mipmap.ic_bwl_lock_open2)
                mViewBinding.gifImageView.gone()
                mViewBinding.rlBg.setBackgroundResource(R.drawable.bg_circle_f7f8fa)
                mViewBinding.ivLockBg.gone()
            }
            2 -> {
                // 锁关闭状态
                mViewBinding.llLockInfo.visible()
                loadingDialog?.dismiss()
                mViewBinding.llLockBg.visible()
                mViewBinding.llLockNoPermission.gone()
                mViewBinding.llLockStatusTip.gone()
                mViewBinding.llLockConnecting.visible()
                mViewBinding.llOpenLock.visible()
                mViewBinding.llBlockLog.visible()
                mViewBinding.llBlockDisconnect.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                // 清除背景资源，使用GIF
                mViewBinding.ivLockStatus.setBackgroundResource(0)
                mViewBinding.gifImageView.visible()
                mViewBinding.rlBg.setBackgroundResource(R.drawable.bg_circle_fbf9fb)
                mViewBinding.ivLockBg.visible()
                if (!isLockGifPlaying) {
                    isLockGifPlaying = true
                    // Loaded again on each new close, so the animation starts from its first
                    // frame; createFromResource can return null, hence the safe calls.
                    val gifDrawable = GifDrawable.createFromResource(resources, R.drawable.ic_bwl_block_close3)
                    // 设置GifDrawable只播放一次
                    gifDrawable?.loopCount = 1
                    mViewBinding.gifImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    mViewBinding.gifImageView.setImageDrawable(gifDrawable)
                }
            }
            // 加载中
            3 -> {
                isLockGifPlaying = false
                // Avoids stacking a second connecting dialog when state 3 is asked for again.
                if (loadingDialog == null || !loadingDialog!!.isShowing){
                    loadingDialog = Bwl500DialogUtils.showLoadingDialog(this,"连接中")
                    loadingDialog?.show()
                }
                mViewBinding.llLockBg.gone()
            }
        }

    }

    private fun syncLockStatusTipMargin() {
        // 升级提示可见时距顶 15dp，否则 67dp
        val layoutParams = mViewBinding.llLockStatusTip.layoutParams
                // Returns without change if the tip's layout params do not carry margins.
                as? ViewGroup.MarginLayoutParams ?: return
        val targetDp = if (mViewBinding.tvUpgradeTip.isVisible) 15f else 67f
        // At density 2.0, 15dp is 30 px and 67dp is 134 px; an INVISIBLE tip counts as not
        // visible, so the 67dp margin applies whenever the upgrade tip is hidden.
        val targetPx = (targetDp * resources.displayMetrics.density).toInt()
        // Reassigns only when the margin differs, so repeated calls do not request a new layout.
        if (layoutParams.topMargin != targetPx) {
            layoutParams.topMargin = targetPx
            mViewBinding.llLockStatusTip.layoutParams = layoutParams
        }
    }

    fun updateLockCount(isDelay: Boolean = false){
        // 获取剩余可开锁次数
        mViewBinding.tvBlockCount.postDelayed({
            // Reads the entity when the post runs, not when called; lockSubAddress is asserted
            // non-null, so an entity must be set by then.
            Bwl500Helper.getRemainingLockCount(mCurrentNewBlockEntity?.lockSubAddress!!
            ){ isSuccess,oldCount,newCount->
                if (newCount != null && newCount >= 0) {
                    mViewBinding.tvBlockCount.text = newCount.toString()
                } else {
                    mViewBinding.tvBlockCount.text = "--"
                }
            }
        },if (isDelay) 3000L else 100L)
    }

    private fun showLogFilterDialog() {
        val blockCode = mViewBinding.tvBlockCode.text.toString()
        // Set while the log dialog is open so a status-4 disconnect does not raise the disconnect
        // dialog over it; cleared by the dialog's third callback.
        mIsCheckLog = true
        val dialog = Bwl500LogFilterDialog(this, blockCode, {
            _, _, _ ->

        }, {
            // 检查BLE连接状态
            if (!BleConnectionManager.isConnected()) {
                CustomToast.showInfo(this, "连接已断开,请重新连接")
                return@Bwl500LogFilterDialog // 未连接时不执行下一步操作
            }
            // Upload starts with page 1 (indices 0-9); the records callback requests the remaining
            // pages.
            upLoadTipDialog = Bwl500DialogUtils.showUploadTipDialog(this, {
                upLoadTipDialog?.dismiss()
                mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this,"同步中",false)
                mLogLoadingDialog?.show()
                // 开始分批获取记录
                startSend50RecordRequest()
            }, {})
            upLoadTipDialog?.show()
        },{
            mIsCheckLog = false
            showCheckIsDisconnectDialog("连接已断开","设备已自动断开，请重新连接")
        } , {
            // Resets the page counter so a later upload starts from the first page.
            recordUploadCount = 1
        })
        dialog.show()
    }

    /** 是否为异常情况下静默补传日志 */
    var mIsSilentUpload = false

    /**
     * from and to are record indices, 10 per request by default. isDoOnce marks the single silent
     * read started on connection; false means the paged upload started by the user.
     */
    private fun startSend50RecordRequest (from :Int = 0,to: Int = 9,isDoOnce:Boolean = false){
        // 检查是否可以执行业务命令
        if (isInOtaUpgrade || BleConnectionManager.isBusinessCommandPaused()) {
            E6Log.d(TAG, "OTA 升级中，跳过日志读取命令")
            mIsSilentUpload = false
            recordUploadCount = 1
            return
        }
        // Only the send result is handled here; the records themselves arrive through
        // onBwl500RecordsReceived.
        BleConnectionManager.sendBwl500RecordRequest(from, to){ success, msg ,str->
            E6Log.d(TAG,"sendBwl500RecordRequest--success--$success--msg--$msg--静默补传=$mIsSilentUpload")
            Bwl500LogManager.logGetRecords(success,str,null)
            // 静默补传（isDoOnce=true）且请求失败时重置状态
            if (isDoOnce) {
                // A failed silent read only resets state, with no dialog.
                if (!success) {
                    E6Log.w(TAG, "静默补传请求失败: $msg")
                    mIsSilentUpload = false
                    recordUploadCount = 1
                }
            }else{
                // 补传流程中请求失败需终止
                if (!success) {
                    // A failed paged read resets to page 1 and shows the retry dialog.
                    recordUploadCount = 1
                    doUploadLogsFail(msg)
                }
            }

        }
    }


    private fun doUploadLogsFail(errorTip: String) {
        mLogLoadingDialog?.dismiss()
        // Retry restarts at indices 0-9, either directly or after a reconnect.
        Bwl500DialogUtils.showUploadFailDialog(this,errorTip){
            // 检查设备连接状态
            if (!BleConnectionManager.isConnected()) {
                E6Log.d(TAG, "日志补传失败，设备未连接，先重新连接")
                reconnectAndRetryUploadLogs()
            } else {
                // 设备已连接，直接重试
                E6Log.d(TAG, "日志补传失败，设备已连接，直接重试")
                mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "同步中", false)
                mLogLoadingDialog?.show()
                startSend50RecordRequest()
            }
        }
    }

    /**
     * 重新连接设备并重新补传日志
     * 流程：1. 断开当前连接  2. 等待断开完成  3. 重新连接并重新补传日志
     */
    private fun reconnectAndRetryUploadLogs() {
        // No dialogs or reconnects once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }

        E6Log.d(TAG, "reconnectAndRetryUploadLogs: 开始重新连接")

        // 显示连接中状态
        mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "正在连接...")
        mLogLoadingDialog?.show()

        // 断开当前连接
        BleConnectionManager.disconnect()

        // 延迟一小段时间，给断开一些时间
        mHandler?.postDelayed({
            if (isFinishing || isDestroyed) {
                mLogLoadingDialog?.dismiss()
                return@postDelayed
            }

            // 延迟后查找并连接设备
            val entity = BleConnectionManager.checkBlockEntityBySubMac(scanResult!!)
            if (entity != null){
                E6Log.d(TAG, "reconnectAndRetryUploadLogs: 设备在列表中，直接连接")
                mCurrentNewBlockEntity = entity
                // 重新注册连接回调
                val originalCallback = BleConnectionManager.onConnectionStateChanged
                // Temporary wrapper: the installed callback still runs first, and on status 2 or 3
                // the wrapper puts it back; other statuses leave the wrapper in place for the next
                // event.
                BleConnectionManager.onConnectionStateChanged = { status, errorMsg ->
                    originalCallback?.invoke(status, errorMsg)
                    when (status) {
                        2 -> {
                            // 连接失败
                            E6Log.d(TAG, "reconnectAndRetryUploadLogs: 连接失败")
                            mLogLoadingDialog?.dismiss()
                            BleConnectionManager.onConnectionStateChanged = originalCallback
                        }
                        3 -> {
                            // 连接成功，重新开始补传日志
                            E6Log.d(TAG, "reconnectAndRetryUploadLogs: 连接成功，开始日志补传")
                            mLogLoadingDialog?.dismiss()
                            mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "同步中", false)
                            mLogLoadingDialog?.show()
                            // Record reading starts 500 ms after the connected status.
                            mHandler?.postDelayed({
                                startSend50RecordRequest()
                            }, 500)
                            // 恢复原回调
                            BleConnectionManager.onConnectionStateChanged = originalCallback
                        }
                    }
                }
                BleConnectionManager.connect(entity.lockDevice)
            }else{
                // 设备不在列表中
                E6Log.d(TAG, "reconnectAndRetryUploadLogs: 设备不在列表中，重新扫描")
                // Lock not found by sub-address: only the dialog is closed; no scan or retry is
                // started here.
                mLogLoadingDialog?.dismiss()
            }

        }, 300)
    }

    /**
     * 重新连接设备并重新开锁
     * 流程：1. 断开当前连接  2. 等待断开完成  3. 重新连接并重新开锁
     */
    private fun reconnectAndOpenLock(isShowCheckCountTipDialog: Boolean = true) {
        // Set before disconnecting, so the else branch in registerConnectionStateCallback takes
        // the coming disconnect as intended, clears this flag and stays on this screen instead of
        // opening the scanner.
        mIsActiveDisconnected = true
        if (isFinishing || isDestroyed) {
            return
        }

        E6Log.d(TAG, "reconnectAndOpenLock: 开始重新连接")

        // 显示连接中状态
        mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "正在连接...")
        mLogLoadingDialog?.show()

        BleConnectionManager.disconnect()

        // 延迟一小段时间，给断开一些时间
        mHandler?.postDelayed({
            if (isFinishing || isDestroyed) {
                mLogLoadingDialog?.dismiss()
                return@postDelayed
            }

            // 延迟后查找并连接设备
            val entity = BleConnectionManager.checkBlockEntityBySubMac(scanResult!!)
            if (entity != null){
                E6Log.d(TAG, "reconnectAndOpenLock: 设备在列表中，直接连接")
                mCurrentNewBlockEntity = entity
                // 重新注册连接回调
                val originalCallback = BleConnectionManager.onConnectionStateChanged
                BleConnectionManager.onConnectionStateChanged = { status, errorMsg ->
                    originalCallback?.invoke(status, errorMsg)
                    when (status) {
                        2 -> {
                            // 连接失败
                            E6Log.d(TAG, "reconnectAndOpenLock: 连接失败")
                            mLogLoadingDialog?.dismiss()
                            BleConnectionManager.onConnectionStateChanged = originalCallback
                        }
                        3 -> {
                            // 连接成功，重新开锁
                            E6Log.d(TAG, "reconnectAndOpenLock: 连接成功，开始开锁")
                            mLogLoadingDialog?.dismiss()
                            mLogLoadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "连接中", false)
                            mLogLoadingDialog?.show()
                            // The count-tip dialog passes false here, so the remaining-count tip
                            // is not shown a second time; the failure-dialog retry uses the
                            // default true.
                            openLock(isShowCheckCountTipDialog)
                            // 恢复原回调
                            BleConnectionManager.onConnectionStateChanged = originalCallback
                        }
                    }
                }
                BleConnectionManager.connect(entity.lockDevice)
            }else{
                // 设备不在列表中
                E6Log.d(TAG, "reconnectAndOpenLock: 设备不在列表中，重新扫描")
                mLogLoadingDialog?.dismiss()
            }

        }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopSendingCommands clears mHandlerIsStart, and the next line also drops the pending 300
        // ms reconnect and 3 s fallback posts.
        stopSendingCommands()
        mHandler?.removeCallbacksAndMessages(null)
        Bwl500DialogUtils.destroyAllDialog()
        Bwl500LogManager.endSessionAndCache()
        Bwl500LogManager.uploadCachedLogsBatch()
        BleConnectionManager.unregisterScanResultListener(scanResultListener)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        // 清空全局回调，避免继续引用已销毁的页面
        BleConnectionManager.onConnectionStateChanged = null
        BleConnectionManager.onDataReceived = null
        BleConnectionManager.onBwl500UnlockResult = null
        BleConnectionManager.onBwl500InfoReceived = null
        BleConnectionManager.onBwl500RecordsReceived = null
        BleConnectionManager.onBwl500RecordsReceivedFail = null
        // Skipped when leaving for the scanner (needStopScan false), so scanning and the link stay
        // up.
        if (needStopScan) {
            BleConnectionManager.stopScan()
            BleConnectionManager.disconnect()
        }
        E6Log.d(TAG, "onDestroy--needStopScan--$needStopScan")
    }

    var upLoadTipDialog: Bwl500LockDialog? = null

    /** 是否处于日志筛选弹窗流程（避免弹窗期间误弹「连接已断开」） */
    var mIsCheckLog = false

    /** 是否正在展示开锁成功/失败等重要弹窗（避免断开时误弹连接已断开） */
    var mIsShowLockStatusDialog = false

    /** 是否主动断开 */
    var mIsActiveDisconnected = false

    /**
     * Set when a failure dialog's retry is tapped, so that dialog's cancel callback skips the
     * disconnect prompt; onDiss clears it again.
     */
    var mIsLokFailedRetry = false
    /**
     * 注册连接状态回调
     * 用于区分「主动断开」和「意外断开/连接失败」并跳转扫描页
     */
    private fun registerConnectionStateCallback() {
        E6Log.d(TAG, "[registerConnectionStateCallback] 注册连接状态回调")
        // Replaces whatever callback was installed; the reconnect helpers wrap this one, and
        // onResume installs it again after OTA.
        BleConnectionManager.onConnectionStateChanged = { status, errorMsg ->
            E6Log.d(TAG, "[ConnectionState] status=$status, msg=$errorMsg, isConnected=${BleConnectionManager.isConnected()}")
            when (status) {
                1 -> {
                    // 开始新会话
                    Bwl500LogManager.startSession(scanResult ?: "unknown")
                }
                4 -> {
                    // 主动断开
                    Bwl500LogManager.logBleDisconnect(true)
                    Bwl500LogManager.endSessionAndCache()
                    Bwl500LogManager.uploadCachedLogsBatch()
                    loadingDialog?.dismiss()
                    // Held back while the log dialog or an unlock result dialog is open; those
                    // flows show the disconnect prompt or leave the screen themselves when they
                    // end.
                    if (!mIsCheckLog && !mIsShowLockStatusDialog) {
                        E6Log.d(TAG, "断开连接: ")
                        showCheckIsDisconnectDialog("连接已断开","设备已自动断开连接，请重新连接设备")
                    }
                }
                2 -> {
                    // 连接失败
                    Bwl500LogManager.logBleConnect(false)
                    loadingDialog?.dismiss()
                    showCheckIsDisconnectDialog("连接失败","请检查设备是否在附近，然后重试")

                }
                3 ->{
                    // 这里判断 如果是异常情况-- 进行日志补传
                    E6Log.d(TAG, "是否异常--》${mCurrentNewBlockEntity?.bwl500BroadcastInfo?.status?.runningAbnormal}")
                    // An abnormal-running flag in the broadcast starts one silent read of indices
                    // 0-9 right after connecting.
                    val isAbnormal = mCurrentNewBlockEntity?.bwl500BroadcastInfo?.status?.runningAbnormal == true
                    if (isAbnormal) {
                        mIsSilentUpload = true
                        recordUploadCount = 1
                        startSend50RecordRequest(isDoOnce = true)
                    }
                    Bwl500LogManager.logBleConnect(true)
                    loadingDialog?.dismiss()
                    Bwl500LogManager.uploadCachedLogsBatch()
                    // The view follows the entity's broadcast lock state until the first info
                    // response redraws it.
                    if (mCurrentNewBlockEntity?.lockIsOpen() == true) {
                        showLockStatus(1)
                    } else {
                        showLockStatus(2)
                    }
                }
                else -> {
                    // 意外断开
                    Bwl500LogManager.logBleDisconnect(false)
                    loadingDialog?.dismiss()
                    // 非主动断开时跳转扫描页
                    if (!mIsActiveDisconnected) {
                        Bwl500ScannerActivity.start(this)
                        // 是否需要停止扫描
                        needStopScan = false
                        finish()
                    }else{
                        // An expected disconnect uses up the flag, so the next unexpected one
                        // leaves for the scanner again.
                        mIsActiveDisconnected = false
                    }
                }
            }
        }
    }

    fun showCheckIsDisconnectDialog(title: String, errorTip: String ,isToScanner : Boolean = true) {
        // Nothing is shown while still connected, and at most one connect-fail dialog exists at a
        // time; the checks are repeated inside runOnUiThread because state can change before it
        // runs.
        if (isFinishing || isDestroyed) return
        if (BleConnectionManager.isConnected()) return
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            if (mConnectFailDialog?.isShowing == true) return@runOnUiThread
            // Cancel finishes, and opens the scanner when isToScanner is true; confirm calls
            // reconnectLock, which disconnects first.
            mConnectFailDialog = Bwl500DialogUtils.showLockConnectFailDialog(this,title=title,errorTip=errorTip, onCancel = {
                finishThisToScanner(isToScanner)
            }, onConfirm = {
                reconnectLock()
            }, onDiss = {
            })
            mConnectFailDialog?.show()
        }
    }

    fun finishThisToScanner(isToScanner : Boolean = true) = runOnUiThread {
            // finish() only schedules the close, so the scanner can still be started from this
            // activity afterwards.
            finish()
        if (isToScanner) {
            Bwl500ScannerActivity.start(this)
        }
    }

    fun reconnectLock(isNeedDisconnect: Boolean = true) {
        if (isFinishing || isDestroyed) {
            E6Log.d(TAG, "[reconnectLock] Activity 已销毁，跳过")
            return
        }
        E6Log.d(TAG, "[reconnectLock] 开始：isNeedDisconnect=$isNeedDisconnect, isConnected=${BleConnectionManager.isConnected()}, lockDevice=${mCurrentNewBlockEntity?.lockDevice?.mac}")
        // Shows whatever loading dialog already exists; a fresh one is created after the 300 ms
        // delay.
        loadingDialog?.show()
        if (isNeedDisconnect){
            BleConnectionManager.disconnect()
        }
        E6Log.d(TAG,"重连：")
        // 300 ms lets the disconnect settle before the permission check and the new connect.
        mHandler?.postDelayed({
            if (isFinishing || isDestroyed) {
                loadingDialog?.dismiss()
                return@postDelayed
            }
            val isEnableByMac =
                BleConnectionManager.checkBlockIsEnableByMac(mCurrentNewBlockEntity)
            if (!isEnableByMac) {
                loadingDialog?.dismiss()
                showLockStatus(0)
                Bwl500DialogUtils.showSingleDialog(
                    this,
                    "无权限",
                    "您没有操作该设备的权限"
                ) {
                }
                return@postDelayed
            }
            loadingDialog?.dismiss()
            loadingDialog = Bwl500DialogUtils.showLoadingDialog(this, "正在连接...")
            val lockDevice = mCurrentNewBlockEntity?.lockDevice
            if (lockDevice != null) {
                // The new dialog is shown only when a connect-fail dialog exists and is hidden;
                // with none created yet, null == false is false and it stays hidden.
                if (mConnectFailDialog?.isShowing == false) {
                    loadingDialog?.show()
                }
                BleConnectionManager.connect(lockDevice)
            } else {
                showCheckIsDisconnectDialog("连接失败","请检查设备是否在附近，然后重试")
            }
        }, 300)
    }

    var loadingDialog: Bwl500LoadingDialog? = null
    var mLogLoadingDialog: Bwl500LoadingDialog? = null
    var mConnectFailDialog: Bwl500LockDialog? = null

    /**
     * The entity is refreshed from the manager first so the signature uses the latest broadcast
     * unlockCode; area, network and remaining-count checks then run before connectCheckOpenLock.
     */
    fun openLock(isShowCheckCountTipDialog : Boolean = true) {
        // 检查是否可以执行业务命令
        if (isInOtaUpgrade || BleConnectionManager.isBusinessCommandPaused()) {
            E6Log.d(TAG, "OTA 升级中，忽略开锁操作")
            return
        }
        E6Log.d(TAG, "openLock")
        if (BleConnectionManager.isConnected() == false) {
            showCheckIsDisconnectDialog("连接已断开","设备已自动断开连接，请重新连接设备")
            return
        }

        // 开锁时重新从 allDevices 获取最新的设备信息，确保 unlockCode 是最新的
        E6Log.d(TAG, "========== 开锁流程开始 ==========")
        E6Log.d(TAG, "当前 mCurrentNewBlockEntity.unlockCode: 0x${formatUnlockCode(mCurrentNewBlockEntity?.bwl500BroadcastInfo?.unlockCode)}")

        val latestEntity = BleConnectionManager.checkBlockEntityBySubMac(scanResult!!)
        E6Log.d(TAG, "从 allDevices 获取到的 unlockCode: 0x${formatUnlockCode(latestEntity?.bwl500BroadcastInfo?.unlockCode)}")

        if (latestEntity != null) {
            val oldUnlockCode = mCurrentNewBlockEntity?.bwl500BroadcastInfo?.unlockCode
            val newUnlockCode = latestEntity.bwl500BroadcastInfo?.unlockCode
            if (oldUnlockCode != newUnlockCode) {
                E6Log.d(TAG, "开锁前检测到开锁码更新: 0x${formatUnlockCode(oldUnlockCode)} → 0x${formatUnlockCode(newUnlockCode)}")
                // Replaced only when the code differs; otherwise the stored entity is kept.
                mCurrentNewBlockEntity = latestEntity
            } else {
                E6Log.d(TAG, "开锁码未变化，无需更新")
            }
        } else {
            E6Log.w(TAG, "从 allDevices 获取设备失败，使用当前缓存数据")
        }

        E6Log.d(TAG, "最终使用的 unlockCode: 0x${formatUnlockCode(mCurrentNewBlockEntity?.bwl500BroadcastInfo?.unlockCode)}")

        // Closes a loading dialog left open by reconnectAndOpenLock or a retry.
        mLogLoadingDialog?.dismiss()
        Bwl500Helper.checkLockIsArea(checkAreaResult = { errorMsg, isSuccess ->

            if (isSuccess) {
                val entity = mCurrentNewBlockEntity ?: return@checkLockIsArea
                if (!isNetworkConnected()) {
                    Bwl500DialogUtils.showSingleDialog(this,"提示","当前网络未打开，请检查网络"){

                    }
                    return@checkLockIsArea
                }
                // Outcomes: errorCode -1 shows a tip whose confirm unlocks only when
                // remainingCount is exactly 1; any other non-zero code unlocks at once; 0 shows
                // the count tip unless isShowCheckCountTipDialog is false. Unlocking reconnects
                // first if the link dropped meanwhile.
                Bwl500Helper.checkRemainingCount(mCurrentNewBlockEntity?.lockSubAddress.toString()) {
                        errorCode, remainingCount, msg ->
                    if (errorCode == -1) {
                        mIsShowLockStatusDialog = true
                        Bwl500DialogUtils.showOpenLockCountTipDialog(this ,errorCode,msg,{
                            if (remainingCount != null && remainingCount == 1) {
                                if (!BleConnectionManager.isConnected()) {
                                    reconnectAndOpenLock(false)
                                }else{
                                    connectCheckOpenLock(entity, msg)
                                }
                            }
                        },{
                            mIsShowLockStatusDialog = false
                        })
                    }else{
                        if (errorCode != 0) {
                            connectCheckOpenLock(entity, msg)
                        }else{
                            mIsShowLockStatusDialog = true
                            if (isShowCheckCountTipDialog){
                                Bwl500DialogUtils.showOpenLockCountTipDialog(this ,errorCode,msg,{
                                    if (!BleConnectionManager.isConnected()) {
                                        reconnectAndOpenLock(false)
                                    }else{
                                        connectCheckOpenLock(entity, msg)
                                    }
                                },{
                                    mIsShowLockStatusDialog = false
                                })
                            }else{
                                connectCheckOpenLock(entity, msg)
                            }
                        }
                    }
                }

            } else {
                // Area check failed: retry restarts scanning and, 800 ms later, either reconnects
                // and reopens or reopens directly.
                mIsShowLockStatusDialog = true
                Bwl500DialogUtils.showLockFailureDialog(
                    this,
                    deviceNumber = mCurrentNewBlockEntity?.lockSubAddress.toString(),
                    plateNumber = "--",
                    time = DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()),
                    address = YunApplication.getInstance().getCore()?.bdLocationAddressStr.toString(),
                    reason = errorMsg.toString(),
                    onRetry = {
                        mIsLokFailedRetry = true
                        BleConnectionManager.startScan()
                        mViewBinding.llOpenLock.postDelayed({
                            if (!BleConnectionManager.isConnected()) {
                                reconnectAndOpenLock()
                            }else{
                                openLock()
                            }
                        }, 800)
                    },
                    onCancel = {
                        if (!mIsLokFailedRetry) {
                            mIsShowLockStatusDialog = false
                            showCheckIsDisconnectDialog("连接已断开","设备已自动断开连接，请重新连接设备")
                        }
                    },
                    onDiss = {
                        mIsLokFailedRetry = false
                        mLogLoadingDialog?.dismiss()
                    }
                )
            }
        })
    }


    /**
     * The signature is requested for the 4-digit hex unlock code; the BLE send result is logged
     * here, while the lock's own outcome arrives through onBwl500UnlockResult.
     */
    fun connectCheckOpenLock(entity: NewBlockEntity, reason: String) {
        if (isInOtaUpgrade || BleConnectionManager.isBusinessCommandPaused()) {
            E6Log.d(TAG, "OTA 升级中，忽略签名开锁命令")
            return
        }
        val unlockCode = entity.bwl500BroadcastInfo?.unlockCode
        val unlockCodeStr = formatUnlockCode(unlockCode)
        E6Log.d(TAG, "准备请求服务器签名，unlockCode: 0x$unlockCodeStr")
        Bwl500Helper.generateUnlockSignature(
            equipCode = entity.lockSubAddress.toString(),
            unlockCode = unlockCodeStr
        ) { success, authCode ->
            if (success) {
                // A success without an auth code stops here with a prompt and sends nothing to the
                // lock.
                if (authCode.isNullOrEmpty()) {
                    Bwl500DialogUtils.showSingleDialog(this,"提示","获取服务器签名失败"){  }
                    return@generateUnlockSignature
                }
                E6Log.d(TAG, "服务器签名成功，准备发送开锁命令")
                BleConnectionManager.sendUnlockCommandAuto(authCode) { success, msg ,logStr->
                    Bwl500LogManager.logUnlock(success,logStr,null)
                    if (!success) {
                        CustomToast.showInfo(this, "开锁失败$msg")
                    }
                }
            } else {
                // 获取签名失败，弹出开锁失败提示框（包含重试）
                mIsShowLockStatusDialog = true
                // Same retry and cancel handling as the area-check failure in openLock, with the
                // count-check message as the reason.
                Bwl500DialogUtils.showLockFailureDialog(
                    this,
                    deviceNumber = mCurrentNewBlockEntity?.lockSubAddress.toString(),
                    plateNumber = "--",
                    time = DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()),
                    address = YunApplication.getInstance().getCore()?.bdLocationAddressStr.toString(),
                    reason = reason,
                    onRetry = {
                        mIsLokFailedRetry = true
                        BleConnectionManager.startScan()
                        mViewBinding.llOpenLock.postDelayed({
                            if (!BleConnectionManager.isConnected()) {
                                reconnectAndOpenLock()
                            }else{
                                openLock()
                            }
                        }, 800)
                    },
                    onCancel = {
                        if (!mIsLokFailedRetry) {
                            mIsShowLockStatusDialog = false
                            showCheckIsDisconnectDialog("连接已断开","设备已自动断开连接，请重新连接设备")
                        }
                    },
                    onDiss = {
                        mIsLokFailedRetry = false
                        mLogLoadingDialog?.dismiss()
                    }
                )
            }
        }

    }

    /**
     * Its only action calls enterOtaUpgrade before starting the OTA screen, so polling and
     * business commands are halted before that screen opens; onResume sees isInOtaUpgrade and
     * restores them.
     */
    private fun showOtaUpgradeDialog(oldVersion: String,newVersion: String,upgradeTask: BwlOTAEntity) {
        val dialog = Bwl500OtaUpgradeDialog(
            context = this,
            currentVersion = oldVersion,
            latestVersion = newVersion,
            updateContents = upgradeTask.remark,
            onUpgradeNow = {
                E6Log.d(TAG, "用户点击立即升级")

                // 1. 标记进入 OTA 升级, 包括指令的停止和日志补传的停止
                enterOtaUpgrade()
                Bwl500OTAActivity.Companion.start(
                    this,
                    equipCode = "${mCurrentNewBlockEntity?.lockSubAddress}",
                    oldVersion = oldVersion,
                    entity = upgradeTask,
                    mac = "${mCurrentNewBlockEntity?.lockAddress}"
                )

            },
        )
        dialog.show()
    }

    /**
     * 进入 OTA 升级页面时调用，停止所有业务线程
     */
    private fun enterOtaUpgrade() {
        // Read by onResume to detect the return from the OTA screen.
        isInOtaUpgrade = true

        // 停止 sendCommandRunnable 轮询
        stopSendingCommands()

        // 停止日志补传
        mIsSilentUpload = false
        recordUploadCount = 1

        // 暂停业务命令队列
        BleConnectionManager.pauseBusinessCommands()
    }

    companion object {
        /**
         * Kept in the companion, so the automatic upgrade prompt appears once per process, across
         * all instances of this screen.
         */
        var mIsShowUpgrade: Boolean = false


        private const val EXTRA_SCAN_RESULT = "scan_result"
        /**
         * scanResult is the lock sub-address; the activity asserts it non-null.
         */
        fun start(context: Context, scanResult: String?) {
            val intent = Intent(context, Bwl500Activity::class.java)
            intent.putExtra(EXTRA_SCAN_RESULT, scanResult)
            context.startActivity(intent)
        }
    }

    /**
     * 扫描结果监听器
     */
    private val scanResultListener = object : BleConnectionManager.ScanResultListener {
        override fun onScanResult(status: Int, model: NewBlockEntity?) {
            handleScanResult(status, model)
        }
    }

    /**
     * 检查升级任务，只有当前升级版本低于目标版本才触发
     * @param showDialog true=手动确认升级（显示弹窗），false=自动检测升级
     */
    private fun checkUpgradeTask(showDialog: Boolean, mDeviceInfo: Bwl500Protocol.InfoResponse?,recordUploadCount :Int = 0){
        // The recordUploadCount parameter here is the poll counter, not the page field it shadows:
        // 0, 24 and 48 pass, while 3 or 27 do not. Nothing happens without an entity address or
        // device info.
        if (mCurrentNewBlockEntity?.lockAddress != null && recordUploadCount%24 == 0 &&  mDeviceInfo != null) {
            E6Log.d(TAG, "硬件版本${mDeviceInfo.hwVersionStr}")
            E6Log.d(TAG, "软件版本${mDeviceInfo.swVersionStr}")
            val currentVersion = mDeviceInfo.upgradeVersion
            val address = mCurrentNewBlockEntity?.lockAddress
            // Asynchronous server lookup; the tip and the dialog are updated in its callback.
            Bwl500Helper.getUpgradeTask(address!!) { body ->
                stopDialog()
                if (body != null) {
                    // 比较升级版本号：当前版本低于目标版本才触发升级
                    val targetVersion = body.getUpgradeVersion().toInt()
                    // Versions of 0 or less on either side leave the tip as it is; e.g. device 3
                    // and target 5 shows the tip, while 5 and 5 hides it.
                    if (currentVersion > 0 && targetVersion > 0) {
                        if (currentVersion < targetVersion) {
                            // 当前版本较低，触发升级
                            mViewBinding.tvUpgradeTip.visible()
                            syncLockStatusTipMargin()
                            // The first time in this process the dialog opens automatically; after
                            // that only manual checks (showDialog true) open it.
                            if (!mIsShowUpgrade) {
                                // 只弹窗一次
                                mIsShowUpgrade = true
                                showOtaUpgradeDialog(mDeviceInfo.swVersionStr2, body.targetVersion.toString(), body)
                            } else {
                                // 手动升级模式显示弹窗
                                if (showDialog) {
                                    showOtaUpgradeDialog(mDeviceInfo.swVersionStr2, body.targetVersion.toString(), body)
                                }
                            }
                        } else {
                            // 已是最新版本，不升级
                            mViewBinding.tvUpgradeTip.invisible()
                            // invisible keeps the tip's space, and syncLockStatusTipMargin then
                            // switches to the 67dp margin.
                            syncLockStatusTipMargin()
                        }
                    }
                } else {
                    // 没有升级任务，隐藏升级提示
                    mViewBinding.tvUpgradeTip.invisible()
                    syncLockStatusTipMargin()
                }
            }
        }
    }

}
