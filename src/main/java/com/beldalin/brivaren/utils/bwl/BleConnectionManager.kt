/*
 * Runs BLE work for lock devices as one shared object: scanning filtered to one service UUID,
 * connecting, and exchanging BWL500 commands and responses. `configBle` and `configRule` set up
 * the manager and scan rule before any scan or connect. Scans restart in 3-second rounds until
 * stopped, and each result is merged into `allDevices` by MAC and pushed to registered listeners.
 * A connection requests MTU 512, then enables notifications, and incoming data is routed by
 * response command code to the BWL500 callbacks. Outgoing BWL500 commands pass through a queue
 * that sends one write at a time, and an OTA pause flag blocks and drains that queue.
 */
package com.beldalin.brivaren.utils.bwl

import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.data.model.BleLockModel
import com.beldalin.brivaren.data.model.NewBlockEntity
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol.BroadcastInfo
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol.BroadcastStatus
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol.InfoResponse
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol.RecordResponse
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol.UnlockResponse
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

/**
 * 蓝牙连接管理器
 * 提供BLE扫描、连接和数据交互功能
 */
object BleConnectionManager {

    private val _TAG = BleConnectionManager::class.java.simpleName

    // ==================== 常量 ====================
    private const val DEFAULT_MTU = 23

    // ==================== 状态管理 ====================
    /** 协商后的 MTU 大小 */
    var negotiatedMtu: Int = DEFAULT_MTU
        /**
         * Starts at 23 and is reset to 23 on every connect, connect failure, disconnect and MTU
         * failure; only `onMtuChanged` sets another value, which is whatever the device granted
         * and may be below the 512 requested.
         */
        private set

    /** 服务器白名单锁列表 */
    var serverLockList: ArrayList<BleLockModel> = arrayListOf()

    /** 扫描结果监听器列表（支持多个监听器） */
    private val scanResultListeners = mutableListOf<ScanResultListener>()

    /** BLE扫描到的所有设备 */
    val allDevices = ArrayList<NewBlockEntity>()

    /** 是否已主动停止扫描 */
    @Volatile
    private var isScanStopped = false

    /** BWL500 命令队列 */
    private data class CommandTask(
        val data: ByteArray,
        val onResult: (Boolean, String, String?) -> Unit
    )
    /**
     * Holds commands waiting to be written; at most one command is in flight at a time, tracked by
     * `isExecutingCommand`.
     */
    private val commandQueue = LinkedBlockingQueue<CommandTask>()
    /**
     * Set when a task is polled and cleared on write success, write failure, missing device or
     * pause, so the next task can start.
     */
    private var isExecutingCommand = false
    /**
     * Bound to the main looper, so the delayed call to the next command runs on the main thread.
     */
    private val commandHandler = Handler(Looper.getMainLooper())

    /**
     * The same singleton that `configBle` initialises; every scan, connect, notify and write call
     * goes through it.
     */
    val bleManager: BleManager = BleManager.getInstance()

    /** 当前连接的设备 */
    var currentDevice: BleDevice? = null
        /**
         * Set only in `onConnectSuccess`, before the MTU and notification steps finish, and
         * cleared on connect failure, disconnect and `disconnect()`; the write paths check it to
         * decide whether a command can be sent.
         */
        private set

    /**
     * 配置蓝牙
     */
    fun configBle() {
        // Must run before any scan or connect, because `init` binds the manager to the
        // application. With these settings the manager retries a connect once after 5000 ms, gives
        // up on a connect or an operation after 15 s, and cuts long writes into chunks of 500
        // bytes.
        BleManager.getInstance().enableLog(true)
            .logTag("NewLock")
            .setReConnectCount(1, 5000)
            .setConnectOverTime(15000)
            .setOperateTimeout(15000)
            .setSplitWriteNum(500)
            .init(YunApplication.getInstance())
    }

    /**
     * 配置扫描规则
     */
    fun configRule() {
        // The same service UUID is used for notifications and writes below, so only devices that
        // advertise it are found.
        val serviceUuids = arrayOf(UUID.fromString("a760ffb5-fd85-4f31-817a-0e1372fce453"))
        // With a 3 s timeout, `onScanFinished` fires about every 3 s, and `startScan` then begins
        // a new round, so scanning is continuous.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setServiceUuids(serviceUuids)
            .setScanTimeOut(3_000)              // 扫描超时3秒
            .build()
        // The rule applies only to scans started after this call.
        bleManager.initScanRule(scanRuleConfig)
    }

    /**
     * 注册扫描结果监听器
     */
    fun registerScanResultListener(listener: ScanResultListener) {
        // The check uses `equals`, so registering the same listener again does nothing.
        if (!scanResultListeners.contains(listener)) {
            scanResultListeners.add(listener)
            E6Log.d(_TAG, "注册扫描监听器: ${listener.javaClass.simpleName}, 当前监听器数量: ${scanResultListeners.size}")
        }
    }

    /**
     * 反注册扫描结果监听器
     */
    fun unregisterScanResultListener(listener: ScanResultListener) {
        // Removing a listener that was never registered is a no-op and writes no log line.
        if (scanResultListeners.remove(listener)) {
            E6Log.d(_TAG, "反注册扫描监听器: ${listener.javaClass.simpleName}, 剩余监听器数量: ${scanResultListeners.size}")
        }
    }

    /**
     * 通知所有扫描监听器
     */
    private fun notifyScanResultListeners(status: Int, entity: NewBlockEntity?) {
        scanResultListeners.forEach { listener ->
            try {
                // Each call is wrapped on its own, so an `Exception` thrown by one listener does
                // not stop the others; an `Error` still propagates.
                listener.onScanResult(status, entity)
            } catch (e: Exception) {
                E6Log.e(_TAG, "扫描监听器回调异常: ${e.message}")
            }
        }
    }

    // ==================== BWL500 回调 ====================
    var onBwl500UnlockResult: ((Boolean, UnlockResponse?, String) -> Unit)? = null
    /**
     * Invoked only when a 0x8002 response parses successfully.
     */
    var onBwl500InfoReceived: ((InfoResponse) -> Unit)? = null
    var onBwl500RecordsReceived: ((RecordResponse) -> Unit)? = null
    /**
     * Invoked only when a 0x8003 response fails to parse, not when the request write fails.
     */
    var onBwl500RecordsReceivedFail: ((String) -> Unit)? = null
    /**
     * On success, `disconnect()` runs right after this callback returns.
     */
    var onBwl500DisconnectResult: ((Boolean, String) -> Unit)? = null
    var onBwl500SleepResult: ((Boolean, String) -> Unit)? = null
    var onBwl500FactoryResetResult: ((Boolean, String) -> Unit)? = null

    /** 连接状态回调与数据接收回调 */
    var onConnectionStateChanged: ((Int,String) -> Unit)? = null
    /**
     * The arguments are (current device is BWL500, data, notify-setup succeeded). Notification
     * setup calls it with null data and true or false, and each notification calls it with the
     * bytes and false.
     */
    var onDataReceived: ((Boolean,ByteArray?,Boolean) -> Unit)? = null

    /** 自增序列号 */
    private var bwl500Seq = 0

    /**
     * Keeps the sequence in 1..65535 and skips 0. Example: 0xFFFF + 1 = 0x10000, masked with
     * 0xFFFF gives 0, so 1 is returned.
     */
    private fun nextBwl500Seq(): Int {
        bwl500Seq = (bwl500Seq + 1) and 0xFFFF
        if (bwl500Seq == 0) bwl500Seq = 1
        return bwl500Seq
    }

    /** 当前设备是否为BWL500 */
    private var currentIsBwl500: Boolean = false

    /** 是否为BWL500设备 */
    fun isBwl500(): Boolean = currentIsBwl500

    /** 是否暂停 BWL500 业务命令（OTA升级期间） */
    @Volatile
    private var isBusinessCommandPaused: Boolean = false

    /** 暂停 BWL500 业务命令，清空命令队列 */
    fun pauseBusinessCommands() {
        // The pause flag is set before the queue is cleared, so any new `writeBwl500Data` call is
        // refused at once. A write already in flight still reports through its own callback.
        isBusinessCommandPaused = true
        val oldSize = commandQueue.size
        commandQueue.clear()
        // Clearing the marker lets a command start as soon as `resumeBusinessCommands` is called.
        isExecutingCommand = false
        E6Log.d(_TAG, "暂停 BWL500 业务命令，清空队列: $oldSize")
    }

    /** 恢复 BWL500 业务命令 */
    fun resumeBusinessCommands() {
        // Nothing is resent after a resume; the queue was emptied by the pause, and the next send
        // call starts processing again.
        isBusinessCommandPaused = false
        E6Log.d(_TAG, "恢复 BWL500 业务命令")
    }

    /** 当前业务命令是否已暂停 */
    fun isBusinessCommandPaused(): Boolean = isBusinessCommandPaused

    /**
     * 连接设备
     */
    fun connect(device: BleDevice) {
        // Device type is decided from the advertised name before connecting; every `sendBwl500*`
        // method and the unlock path branch on it.
        currentIsBwl500 = Bwl500Protocol.isBwl500(device.name)
        negotiatedMtu = 23
        if (bleManager.isConnected(device)) {
            E6Log.d(_TAG, "检测到残留连接，先断开: ${device.mac}")
            // Only clears the characteristic callbacks for the device; `connect` is issued
            // afterwards in either case.
            bleManager.clearCharacterCallback(device)
        }
        E6Log.d(_TAG, "开始连接设备: ${device.name} (${device.mac}) isBwl500=$currentIsBwl500")
        // State codes passed to `onConnectionStateChanged`: 1 connecting, 2 failed, 3 connected, 4
        // dropped without a local disconnect, 5 disconnected locally.
        bleManager.connect(device, object : BleGattCallback() {
            override fun onStartConnect() {
                E6Log.d(_TAG, "开始连接...")
                onConnectionStateChanged?.invoke(1,"正在连接...")
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                E6Log.e(_TAG, "连接失败: ${exception?.description}$exception")
                onConnectionStateChanged?.invoke(2,"连接失败: ${exception?.description}")
                currentDevice = null
                negotiatedMtu = 23
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                E6Log.d(_TAG, "连接成功: ${bleDevice?.name} (${bleDevice?.mac})")
                // Must be set before `setMtu` so that commands can be queued; code 3 is reported
                // before notifications are enabled, and readiness shows up later as
                // `onDataReceived(_, null, true)`.
                currentDevice = bleDevice
                // 设置 MTU
                setMtu(bleDevice)
                onConnectionStateChanged?.invoke(3,"连接成功")
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                E6Log.d(_TAG, "设备断开: isActive=$isActiveDisConnected")
                // `isActiveDisConnected` is true when the disconnect came from this side through
                // the manager.
                if (isActiveDisConnected) {
                    // 用户主动断开
                    onConnectionStateChanged?.invoke(5,"已断开连接")
                } else {
                    onConnectionStateChanged?.invoke(4,"设备断开")
                }
                currentDevice = null
                negotiatedMtu = 23
            }

        })
    }

    /**
     * Success and failure both go on to `enableNotification`, so notifications are always
     * attempted once the MTU step ends; a null device skips both steps.
     */
    private fun setMtu(bleDevice: BleDevice?) {
        if (bleDevice == null) return
        E6Log.d(_TAG, "设置 MTU 为 512")
        bleManager.setMtu(bleDevice, 512, object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException?) {
                E6Log.e(_TAG, "MTU 设置失败: ${exception?.description}$exception")
                negotiatedMtu = 23
                enableNotification(bleDevice)
            }

            override fun onMtuChanged(mtu: Int) {
                negotiatedMtu = mtu
                E6Log.d(_TAG, "MTU 设置成功: $mtu")
                enableNotification(bleDevice)
            }
        })
    }

    private fun enableNotification(bleDevice: BleDevice?) {
        if (bleDevice == null) return
        val serviceUuid = "a760ffb5-fd85-4f31-817a-0e1372fce453"
        // The notify characteristic differs from the write characteristic in
        // `processCommandQueue`, and both sit under the scanned service.
        val charUuid = "66136d41-7535-9501-6570-636e5e947b54"
        E6Log.d(_TAG, "开启通知: Service=$serviceUuid, Characteristic=$charUuid")
        bleManager.notify(
            bleDevice,
            serviceUuid,
            charUuid,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    onDataReceived?.invoke(currentIsBwl500,null,true)
                    E6Log.d(_TAG, "通知开启成功")
                }

                override fun onNotifyFailure(exception: BleException?) {
                    onDataReceived?.invoke(currentIsBwl500,null,false)
                    E6Log.e(_TAG, "通知开启失败: ${exception?.description}$exception")
                }

                override fun onCharacteristicChanged(data: ByteArray?) {
                    // A null payload is dropped and reaches neither the parser nor
                    // `onDataReceived`.
                    if (data == null) return
                    E6Log.d(_TAG, "收到上行数据: ${Bwl500Protocol.bytesToHex(data)} (${data.size} bytes)")
                    if (currentIsBwl500) {
                        // BWL500 frames are parsed and dispatched first, so specific callbacks
                        // fire before the raw `onDataReceived` call.
                        handleBwl500Response(data)
                    }
                    // Raw bytes reach `onDataReceived` for every device type, including frames
                    // already handled or unknown to the parser.
                    onDataReceived?.invoke(currentIsBwl500,data,false)
                }
            }
        )
    }

    /**
     * 处理 BWL500 设备响应
     */
    private fun handleBwl500Response(data: ByteArray) {
        // The response code decides the branch; 0x8001–0x8003 are also recorded in
        // `Bwl500LogManager` with a success flag and hex dump, while 0x8004–0x8006 are not.
        val respCmd = Bwl500Protocol.getResponseCmd(data)
        E6Log.d(_TAG, "BWL500 响应命令: 0x${respCmd.toString(16).uppercase()}, 数据长度: ${data.size}")

        when (respCmd) {
            // 开锁响应
            0x8001 -> {
                val result = Bwl500Protocol.parseUnlockResponse(data)
                Bwl500LogManager.logUnlock(result != null, null, Bwl500Protocol.bytesToHex(data))
                if (result != null) {
                    E6Log.d(_TAG, "BWL500 开锁结果: ${result.message}$result")
                    // A `result` field of 0 means success; the parsed response and its message are
                    // passed along either way.
                    onBwl500UnlockResult?.invoke(result.result == 0, result, result.message)

                } else {
                    // On a parse failure only a log line is written, and `onBwl500UnlockResult` is
                    // not invoked.
                    E6Log.e(_TAG, "BWL500 开锁响应解析失败")
                }
            }
            // 设备信息响应
            0x8002 -> {
                val result = Bwl500Protocol.parseInfoResponse(data)
                Bwl500LogManager.logGetInfo(result != null, null, Bwl500Protocol.bytesToHex(data))
                if (result != null) {
                    E6Log.d(_TAG, "BWL500 设备信息: 电量=${result.batteryPercent}%, 电压=${result.voltage}mV, 锁状态=${if (result.lockStatus == 0) "关锁" else "开锁"}")
                    onBwl500InfoReceived?.invoke(result)
                } else {
                    E6Log.e(_TAG, "BWL500 设备信息解析失败, 数据: ${Bwl500Protocol.bytesToHex(data)}")
                }
            }
            // 记录响应
            0x8003 -> {
                E6Log.d(_TAG, "BWL500 收到记录响应, 数据: ${Bwl500Protocol.bytesToHex(data)}")
                val result = Bwl500Protocol.parseRecordResponse(data)
                Bwl500LogManager.logGetRecords(result != null, null, Bwl500Protocol.bytesToHex(data))
                if (result != null) {
                    E6Log.d(_TAG, "BWL500 记录解析成功: result=${result.result}, 记录数=${result.records.size}")
                    onBwl500RecordsReceived?.invoke(result)
                } else {
                    // This is the only branch that reports a parse failure to a callback.
                    onBwl500RecordsReceivedFail?.invoke("记录响应解析失败")
                    E6Log.e(_TAG, "BWL500 记录响应解析失败")
                }
            }
            // 断开连接响应
            0x8004 -> {
                // The expected command code is passed to the parser for each simple
                // acknowledgement.
                val result = Bwl500Protocol.parseSimpleAck(data, 0x8004)
                if (result != null) {
                    val msg = if (result.result == 0) "断开成功" else "断开失败"
                    E6Log.d(_TAG, "BWL500 断开连接结果: $msg")
                    onBwl500DisconnectResult?.invoke(result.result == 0, msg)
                    // 断开成功则主动断开 BLE
                    if (result.result == 0) {
                        // Runs after the callback, so callback code still sees `currentDevice`
                        // set.
                        disconnect()
                    }
                } else {
                    E6Log.e(_TAG, "BWL500 断开连接响应解析失败")
                }
            }
            // 休眠响应
            0x8005 -> {
                val result = Bwl500Protocol.parseSimpleAck(data, 0x8005)
                if (result != null) {
                    val msg = if (result.result == 0) "休眠成功" else "休眠失败"
                    E6Log.d(_TAG, "BWL500 休眠结果: $msg")
                    onBwl500SleepResult?.invoke(result.result == 0, msg)
                } else {
                    E6Log.e(_TAG, "BWL500 休眠响应解析失败")
                }
            }
            // 恢复出厂响应
            0x8006 -> {
                val result = Bwl500Protocol.parseSimpleAck(data, 0x8006)
                if (result != null) {
                    val msg = if (result.result == 0) "恢复出厂成功" else "恢复出厂失败"
                    E6Log.d(_TAG, "BWL500 恢复出厂结果: $msg")
                    onBwl500FactoryResetResult?.invoke(result.result == 0, msg)
                } else {
                    E6Log.e(_TAG, "BWL500 恢复出厂响应解析失败")
                }
            }
            else -> {
                // Unknown codes are only logged; the raw bytes still reach `onDataReceived`.
                E6Log.w(_TAG, "BWL500 未知响应命令: 0x${respCmd.toString(16).uppercase()}")
            }
        }
    }

    /**
     * 写入 BWL500 数据到 BLE 设备
     * 使用命令队列确保串行执行，每条命令等待上一条写入成功后再发送
     */
    private fun writeBwl500Data(data: ByteArray, onResult: (Boolean, String, String?) -> Unit) {
        // 检查是否暂停 BWL500 业务命令
        if (isBusinessCommandPaused) {
            E6Log.d(_TAG, "BWL500 业务命令已暂停，忽略发送: ${Bwl500Protocol.bytesToHex(data)}")
            // The third callback argument is always the hex of the refused command, so callers can
            // tell which request failed.
            onResult(false, "OTA升级中，暂停发送命令", Bwl500Protocol.bytesToHex(data))
            return
        }
        // This check happens at enqueue time; `processCommandQueue` checks again, because the
        // device may disconnect before the task runs.
        if (currentDevice == null) {
            onResult(false, "设备未连接", Bwl500Protocol.bytesToHex(data))
            return
        }
        // 加入命令队列
        commandQueue.offer(CommandTask(data, onResult))
        E6Log.d(_TAG, "命令加入队列，当前队列长度: ${commandQueue.size}")
        // Starts processing only if nothing is in flight; otherwise the task waits for the current
        // write to finish.
        processCommandQueue()
    }

    /**
     * 处理命令队列，按顺序执行命令
     */
    private fun processCommandQueue() {
        // 检查是否暂停 BWL500 业务命令
        if (isBusinessCommandPaused) {
            // 暂停时清空队列，不执行命令
            val oldSize = commandQueue.size
            // Covers the delayed call that a successful write posted before a pause began.
            commandQueue.clear()
            isExecutingCommand = false
            E6Log.d(_TAG, "BWL500 业务命令已暂停，清空待执行队列: $oldSize")
            return
        }

        // One write at a time: a later call returns here, and the queue is driven on by the 50 ms
        // post after each success.
        if (isExecutingCommand) {
            E6Log.d(_TAG, "正在执行命令，等待...")
            return
        }

        // `poll` returns null on an empty queue instead of blocking, which ends the chain of
        // posted calls.
        val task = commandQueue.poll()
        if (task == null) {
            E6Log.d(_TAG, "命令队列为空")
            return
        }

        isExecutingCommand = true
        E6Log.d(_TAG, "开始执行命令，剩余队列长度: ${commandQueue.size}")

        // Re-read because the connection may have dropped during the 50 ms gap between commands.
        val device = currentDevice
        if (device == null) {
            task.onResult(false, "设备未连接", Bwl500Protocol.bytesToHex(task.data))
            isExecutingCommand = false
            // 清除剩余队列
            val oldSize = commandQueue.size
            // Tasks cleared here get no `onResult` call; only the polled task is told about the
            // failure.
            commandQueue.clear()
            E6Log.w(_TAG, "设备未连接，清除队列中的 $oldSize 个命令")
            return
        }

        bleManager.write(
            device,
            "a760ffb5-fd85-4f31-817a-0e1372fce453",
            "66136d41-7535-9501-6570-636e53d18d77",
            task.data,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray?
                ) {
                    // Success means only that the bytes were written; the device's reply arrives
                    // later through the notification path and the `onBwl500*` callbacks.
                    task.onResult(true, "发送成功", Bwl500Protocol.bytesToHex(task.data))
                    isExecutingCommand = false
                    // 延迟50ms后处理下一个命令
                    commandHandler.postDelayed({ processCommandQueue() }, 50)
                }

                override fun onWriteFailure(exception: BleException?) {
                    E6Log.e(_TAG, "命令发送失败: ${exception?.description}")
                    task.onResult(false, "发送失败: ${exception?.description}", Bwl500Protocol.bytesToHex(task.data))
                    isExecutingCommand = false
                    // 失败时清除队列，避免继续发送
                    val oldSize = commandQueue.size
                    // Later commands are dropped without calling their `onResult`, so callers must
                    // send them again after a failure.
                    commandQueue.clear()
                    E6Log.w(_TAG, "命令发送失败，清除队列中的 $oldSize 个命令")
                }
            }
        )
    }

    /**
     * 发送 BWL500 获取系统信息命令
     */
    fun sendBwl500InfoRequest(onResult: (Boolean, String, String?) -> Unit) {
        // Each sender checks the device type first, then takes a fresh sequence number, builds the
        // frame and enqueues it; each call uses up one sequence number.
        if (!currentIsBwl500) {
            onResult(false, "当前不是BWL500设备", null)
            return
        }
        val seq = nextBwl500Seq()
        val cmd = Bwl500Protocol.buildInfoRequest(seq)
        E6Log.d(_TAG, "BWL500 发送信息获取命令${cmd}")
        writeBwl500Data(cmd, onResult)
    }

    /**
     * 发送 BWL500 获取记录命令
     */
    fun sendBwl500RecordRequest(startNo: Int=0,endNo: Int=9,onResult: (Boolean, String, String?) -> Unit) {
        if (!currentIsBwl500) {
            onResult(false, "当前不是BWL500设备", null)
            return
        }
        val seq = nextBwl500Seq()
        val cmd = Bwl500Protocol.buildRecordRequest(seq,startNo,endNo)
        E6Log.d(_TAG, "BWL500 发送记录获取命令: seq=$seq, range=$startNo-$endNo, cmd=${Bwl500Protocol.bytesToHex(cmd)}")
        writeBwl500Data(cmd, onResult)
    }

    /**
     * 发送 BWL500 断开连接命令（软件解绑）
     */
    fun sendBwl500DisconnectRequest(onResult: (Boolean, String, String?) -> Unit) {
        if (!currentIsBwl500) {
            onResult(false, "当前不是BWL500设备", null)
            return
        }
        val seq = nextBwl500Seq()
        val cmd = Bwl500Protocol.buildDisconnectRequest(seq)
        E6Log.d(_TAG, "BWL500 发送断开连接命令")
        // The BLE link is dropped only when the 0x8004 reply reports success, in
        // `handleBwl500Response`.
        writeBwl500Data(cmd, onResult)
    }

    /**
     * 发送 BWL500 休眠命令
     */
    fun sendBwl500SleepRequest(onResult: (Boolean, String, String?) -> Unit) {
        if (!currentIsBwl500) {
            onResult(false, "当前不是BWL500设备", null)
            return
        }
        val seq = nextBwl500Seq()
        val cmd = Bwl500Protocol.buildSleepRequest(seq)
        E6Log.d(_TAG, "BWL500 发送休眠命令")
        writeBwl500Data(cmd, onResult)
    }

    /**
     * 发送 BWL500 恢复出厂命令
     */
    fun sendBwl500FactoryResetRequest(onResult: (Boolean, String, String?) -> Unit) {
        if (!currentIsBwl500) {
            onResult(false, "当前不是BWL500设备", null)
            return
        }
        val seq = nextBwl500Seq()
        val cmd = Bwl500Protocol.buildFactoryResetRequest(seq)
        E6Log.d(_TAG, "BWL500 发送恢复出厂命令")
        writeBwl500Data(cmd, onResult)
    }




    /**
     * 主动断开当前连接
     */
    fun disconnect() {
        currentDevice?.let { device ->
            E6Log.d(_TAG, "断开设备: ${device.name} (${device.mac})")
            // Characteristic callbacks are removed before the disconnect, so no further
            // notifications reach `handleBwl500Response`.
            bleManager.clearCharacterCallback(device)
            bleManager.disconnect(device)
        }
        // State is reset even when no device was connected, so calling this twice is harmless.
        currentDevice = null
        negotiatedMtu = 23
    }

    /**
     * 检查是否已连接
     */
    fun isConnected(): Boolean {
        E6Log.d(_TAG,"isConnected-->currentDevice-${currentDevice}----isConnected--${bleManager.isConnected(currentDevice)}")
        // Returns true only when a device is stored and the manager also reports it as connected;
        // with no device it is false.
        return currentDevice?.let {
            bleManager.isConnected(it)
        } == true
    }

    /**
     * 发送开锁命令
     * @param signResult 服务器返回的签名数据（十六进制字符串）
     * @param onResult 回调 (成功, 消息, 命令hex)
     */
    fun sendUnlockCommandAuto(signResult: String, onResult: (Boolean, String, String?) -> Unit) {
        // 检查是否暂停 BWL500 业务命令
        if (isBusinessCommandPaused) {
            // Unlike the other senders, these early failures report null instead of a command hex.
            E6Log.d(_TAG, "BWL500 业务命令已暂停，忽略开锁命令")
            onResult(false, "OTA升级中，暂停发送命令", null)
            return
        }
        if (currentDevice == null) {
            E6Log.w(_TAG, "设备未连接，无法发送开锁")
            onResult(false, "设备未连接", null)
            return
        }
        // For a device that is not BWL500, nothing is sent and `onResult` is never called.
        if (currentIsBwl500) {
            if (signResult.isEmpty()) {
                onResult(false, "缺少服务器签名数据", null)
                return
            }
            val command: ByteArray
            try {
                // 使用服务器提供的签名数据（十六进制字符串转字节数组）
                val serverEncryptedDataBytes = Bwl500Protocol.hexStringToByteArray(signResult)
                // The decoded signature must be exactly 16 bytes; any other length is rejected
                // with the decoded bytes in hex.
                if (serverEncryptedDataBytes.size != 16) {
                    E6Log.e(_TAG, "服务器返回的加密数据长度错误: ${serverEncryptedDataBytes.size} 字节，期望 16 字节")
                    onResult(false, "服务器数据格式错误", Bwl500Protocol.bytesToHex(serverEncryptedDataBytes))
                    return
                }
                E6Log.d(_TAG, "使用服务器提供的加密数据: ${Bwl500Protocol.bytesToHex(serverEncryptedDataBytes)}")
                // 构建开锁指令
                val timestamp = System.currentTimeMillis() / 1000
                // The timestamp is in whole seconds, from milliseconds divided by 1000.
                command = Bwl500Protocol.buildUnlockCommandWithEncryptedData(serverEncryptedDataBytes, timestamp)
            } catch (e: Throwable) {
                // Catches `Throwable`, so a bad hex string or a builder error both end up as the
                // same build-failure result.
                E6Log.e(_TAG, "BWL500 开锁指令构建失败: ${e.message}")
                onResult(false, "开锁指令构建失败", null)
                return
            }
            E6Log.d(_TAG, "BWL500 发送开锁命令: command->${Bwl500Protocol.bytesToHex(command)}")
            writeBwl500Data(command, onResult)
        }
    }


    /**
     * 从 scanRecord 手动解析制造商数据中的 BWL500 广播信息
     */
    private fun parseBwl500BroadcastInfoFromScanRecord(scanRecord: ByteArray): BroadcastInfo? {
        // Walks advertising structures laid out as [length][type][data], where length counts the
        // type byte plus the data.
        var index = 0
        while (index < scanRecord.size) {
            // A zero length marks the padding at the end of the record and stops the walk.
            val length = scanRecord[index].toInt() and 0xFF
            if (length == 0) break
            index++

            if (index + length > scanRecord.size) break

            val type = scanRecord[index].toInt() and 0xFF
            // After this step `index` points at the data, so adding length - 1 at the bottom of
            // the loop lands on the next length byte. Example: bytes 02 01 06 09 FF … give length
            // 2 and type 0x01, then index 2 + 1 = 3, which is the next length, 9.
            index++

            // 制造商数据类型是 0xFF
            if (type == 0xFF && length >= 3) {
                // Example: length 9 gives 8 data bytes, which is the only size accepted below.
                val dataLength = length - 1
                if (index + dataLength <= scanRecord.size) {
                    val manufacturerData = scanRecord.copyOfRange(index, index + dataLength)

                    E6Log.d(_TAG, "发现厂商数据: ${manufacturerData.joinToString(" ") { "%02X".format(it) }}")

                    // 验证 BWL500 的制造商标志 (0xE6)
                    if (manufacturerData.size == 8 && manufacturerData[0].toInt() and 0xFF == 0xE6) {
                        // 解析数据
                        val mac = manufacturerData.copyOfRange(1, 5)
                        // Bits 0x20, 0x40 and 0x80 of this byte become the three `BroadcastStatus`
                        // flags in constructor order.
                        val statusByte = manufacturerData[5].toInt() and 0xFF
                        // 大端格式的 2 字节开锁码
                        val unlockCode = ((manufacturerData[6].toInt() and 0xFF) shl 8) or
                                (manufacturerData[7].toInt() and 0xFF)

                        E6Log.d(_TAG, "解析广播数据: MAC后4字节=${Bwl500Protocol.bytesToHex(mac)}, 状态=0x${statusByte.toString(16).uppercase().padStart(2, '0')}, 开锁码=0x${unlockCode.toString(16).uppercase().padStart(4, '0')}")

                        // Only the first matching structure is returned; later structures are not
                        // examined.
                        return BroadcastInfo(
                            mac,
                            BroadcastStatus(
                                statusByte and 0x20 != 0,
                                statusByte and 0x40 != 0,
                                statusByte and 0x80 != 0
                            ),
                            unlockCode,
                            scanRecord,
                            manufacturerData
                        )
                    }
                }
            }

            // 跳到下一个 AD 结构（长度字节之后 length 个字节）
            index += length - 1
        }

        // Also reached when a malformed length stopped the walk early.
        E6Log.w(_TAG, "scanRecord中未找到BWL500广播数据")
        return null
    }

    /**
     * 解析广播信息 - 使用 scanRecord 中的原始数据
     */
    fun parseBwl500BroadcastInfo(device: BleDevice): BroadcastInfo? {
        // A null or empty record gives null without calling the parser.
        device.scanRecord?.let { scanRecord ->
            if (scanRecord.isNotEmpty()) {
                E6Log.d(_TAG, "scanRecord: ${scanRecord.joinToString(" ") { "%02X".format(it) }}")
                return parseBwl500BroadcastInfoFromScanRecord(scanRecord)
            }
        }

        E6Log.w(_TAG, "scanRecord为空")
        return null
    }

    /**
     * 扫描设备
     */
    fun startScan() {
        // Cleared on every start, including the automatic restarts, so only `stopScan` can end the
        // loop.
        isScanStopped = false
        bleManager.scan(object :BleScanCallback(){
            override fun onScanStarted(success: Boolean) {
                // Fires on every 3-second round, so listeners see status 0 and then 2 repeatedly
                // while scanning runs.
                notifyScanResultListeners(0, null) //正在搜索
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Only devices whose name marks them as BWL500 are merged live and sent to
                // listeners.
                if (Bwl500Protocol.isBwl500(bleDevice.name)) {//门锁
                    E6Log.d(_TAG, "onScanning-> isBwl500 ${bleDevice.mac}")
                    handleResolveDevice(bleDevice, true)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                E6Log.d(_TAG, "onScanFinished-> ${scanResultList.size}")
                notifyScanResultListeners(2, null) // 扫描结束
                for (bleDevice in scanResultList){
                    // Every device in the final list is merged whatever its name, and stamped
                    // `bleType` 1, without notifying listeners.
                    handleResolveDevice(bleDevice)
                }
                // 扫描结束后重新开始扫描（主动停止时除外）
                if (!isScanStopped) {
                    // Starts the next round from inside the finish callback; `stopScan` sets the
                    // flag first to stop this.
                    startScan()
                }
            }

            /**
             * 处理扫描到的设备
             */
            private fun handleResolveDevice(ble: BleDevice, notify: Boolean = false) {
                // A linear search matching the stored device's MAC against the scanned one; -1
                // means new.
                var index = -1
                // 查找是否已存在
                for (i in allDevices.indices) {
                    if (allDevices[i].lockDevice?.mac == ble.mac) {
                        index = i
                        break
                    }
                }

                val broadcastInfo: BroadcastInfo? = parseBwl500BroadcastInfo(ble)

                // 锁状态: -1未知 1关锁 2开锁
                val lockStatus = when {
                    // -1 when there is no manufacturer data, 2 when the lock-open flag is set,
                    // otherwise 1.
                    broadcastInfo?.status == null -> -1
                    broadcastInfo.status?.lockOpen == true -> 2
                    else -> 1
                }
                // 电量: 10显示金钥匙电量低, 100显示满格
                val batteryLevel = if (broadcastInfo?.status?.batteryLow == true) 10 else 100

                if (index >= 0) {
                    // 更新已有设备
                    val existingBlockEntity = allDevices[index]
                    // Updates the entity in place, so references that listeners already hold see
                    // the new values.
                    existingBlockEntity.bleType = 1 // 1-BWL500
                    existingBlockEntity.lockDevice = ble
                    existingBlockEntity.lockStatus = lockStatus
                    existingBlockEntity.batteryLevel = batteryLevel
                    existingBlockEntity.bwl500BroadcastInfo = broadcastInfo

                    if (notify) {
                        notifyScanResultListeners(1, existingBlockEntity)
                    }
                } else {
                    // 添加新设备
                    val deviceName = Bwl500Protocol.getName(ble.mac)
                    val bwl500LockDevice = NewBlockEntity(
                        ble.name,
                        ble.mac,
                        deviceName,
                        false,
                        lockStatus,
                        ble,
                        batteryLevel
                    ).apply {
                        bleType = 1 // 1-BWL500
                        bwl500BroadcastInfo = broadcastInfo
                    }
                    // Added without notifying unless the device came from `onScanning`.
                    allDevices.add(bwl500LockDevice)

                    if (notify) {
                        notifyScanResultListeners(1, bwl500LockDevice)
                    }
                }
            }
        })
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        E6Log.d(_TAG,"stopScan--scanSate-->${bleManager.scanSate}")
        // Set before cancelling so that `onScanFinished` does not start a new round.
        isScanStopped = true
        try {
            bleManager.cancelScan()
        } catch (e: Exception) {
            // A failure while cancelling is only printed; the flag stays set.
            e.printStackTrace()
        }
    }

    /**
     * 清空扫描数据
     */
    fun clearScanData() {
        allDevices.clear()
    }

    /**
     * 根据子设备地址删除设备
     */
    fun clearDataByDisConn(address: String) {
        // Only the first entity with a matching sub-address is removed.
        val entity = allDevices.firstOrNull { it.lockSubAddress == address }
        if (entity != null) {
            allDevices.remove(entity)
        }
    }

    /**
     * 根据子设备地址检查锁详情
     */
    fun checkBlockEntityBySubMac(address: String): NewBlockEntity? {
        return allDevices.find { it.lockSubAddress == address }
    }

    /**
     * 检查该锁mac是否在服务器请求拿到的数据内
     */
    fun checkBlockIsEnableByMac(blockEntity: NewBlockEntity?): Boolean {
        // An empty server list, or a null entity with no null-MAC entry, gives false.
        var isEnable = false
        if (serverLockList.isNotEmpty()) {
            val list = serverLockList.filter { it.mac == blockEntity?.lockAddress }
            isEnable = list.isNotEmpty()
        }
        return isEnable
    }

    // ==================== 接口定义 ====================

    /**
     * 扫描结果监听器
     */
    interface ScanResultListener {
        /**
         * @param status 0.正在搜索 1.扫描到设备 2.搜索结束
         * @param entity 扫描到的设备信息
         */
        fun onScanResult(status: Int, entity: NewBlockEntity?)
    }

}
