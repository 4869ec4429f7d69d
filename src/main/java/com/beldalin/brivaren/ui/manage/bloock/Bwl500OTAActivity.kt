/*
 * Runs a firmware upgrade of a BWL500 device over Bluetooth LE from a single screen. It downloads
 * the package, checks its MD5, and then, on a worker thread, sends the ISP commands INFO, ERASE,
 * PROGRAM, VERIFY and END through one GATT characteristic. After that it scans for the rebooted
 * device and reconnects. Progress is one percentage split into bands (download 0–30, transfer
 * 30–70, install 70–99, reboot 99–100) plus four step rows. The UI thread and the worker share
 * isOtaCancelled, isWaitingForReboot and currentStep; failures end in showUpgradeFailureDialog,
 * whose retry re-enters at download, transfer or reconnect.
 */
package com.beldalin.brivaren.ui.manage.bloock

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.BwlOTAEntity
import com.beldalin.brivaren.data.model.NewBlockEntity
import com.beldalin.brivaren.databinding.ActivityBwl500OtaBinding
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500OtaExitConfirmDialog
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500OtaFailureDialog
import com.beldalin.brivaren.utils.DateUtils
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.bwl.BleConnectionManager
import com.beldalin.brivaren.utils.bwl.Bwl500Helper
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol
import com.beldalin.brivaren.utils.bwl.HexFileParser
import com.brivaren.base.base.BaseBindingActivity
import com.brivaren.base.ext.color
import com.brivaren.base.ext.gone
import com.brivaren.base.ext.setOnSingleClick
import com.brivaren.base.ext.toast
import com.brivaren.base.ext.visible
import com.brivaren.base.utils.E6Utils
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * BWL500 OTA 升级中转页
 *
 * 下载升级包 → 校验 MD5 → 读 ISP INFO → ERASE → 逐包 PROGRAM/VERIFY → 发送 END 命令重启 → 扫描并重连设备
 */
class Bwl500OTAActivity : BaseBindingActivity<ActivityBwl500OtaBinding>() {

    /**
     * Holds the intent keys shared by start and initView, plus the process-wide result flag that
     * initView resets and onUpgradeComplete sets.
     */
    companion object {
        private const val TAG = "Bwl500OTAActivity"
        /**
         * Counts automatic retries after the first attempt, so one download is tried at most four
         * times before the type 3 dialog appears; the counter goes back to 0 on success and on
         * every user retry.
         */
        private const val MAX_DOWNLOAD_RETRY = 3

        /**
         * Extra keys written by start and read back in initView; renaming one side alone makes
         * that extra come back null.
         */
        const val TAG_EQUIP_CODE = "equipCode"
        const val TAG_OLD_VERSION = "oldVersion"
        const val TAG_OTA_ENTITY = "otaEntity"
        const val TAG_MAC = "mac"

        // OTA 结果标志位
        var isOtaUpgradeSuccess = false

        /**
         * Packs the four values into extras. The entity travels as a Parcelable, which is what
         * initView's getParcelableExtra expects.
         */
        fun start(
            context: Context,
            equipCode: String,
            oldVersion: String,
            entity: BwlOTAEntity,
            mac: String
        ) {
            val intent = Intent(context, Bwl500OTAActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not itself an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(TAG_EQUIP_CODE, equipCode)
            intent.putExtra(TAG_OLD_VERSION, oldVersion)
            intent.putExtra(TAG_OTA_ENTITY, entity)
            intent.putExtra(TAG_MAC, mac)
            context.startActivity(intent)
        }
    }

    /**
     * Nullable because getStringExtra returns null when the caller left the extra out.
     */
    private var equipCode: String? = ""
    private var oldVersion: String? = ""
    private var otaEntity: BwlOTAEntity? = null
    private var mac: String? = ""

    // 升级状态标志
    private var isUpgrading = false
    // 连续下载重试计数器
    private var downloadRetryCount = 0
    /**
     * Main-looper handler for the delayed steps: the transfer start after download, download
     * retries and the completion screen. onDestroy removes all its pending posts, so none of them
     * runs on a closed screen.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 当前进度和步骤
    private var currentProgress = 0
    /**
     * Step currently running or last reached (1 download, 2 transfer, 3 install, 4 reboot).
     * retryUpgrade reads it to decide where a type 1 retry restarts.
     */
    private var currentStep = 1
    /**
     * Kept as fields so a second show can be skipped while one is visible, and so onDestroy can
     * dismiss them.
     */
    private var failureDialog: Bwl500OtaFailureDialog? = null
    private var exitConfirmDialog: Bwl500OtaExitConfirmDialog? = null

    // OTA 文件
    private var mDownloadOTAFile: File? = null

    // OTA 线程
    private var otaThread: Thread? = null
    /**
     * Set by the connection listener on an unexpected drop and by onDestroy, and cleared when a
     * transfer run starts. The worker polls it before each ISP command and before each packet.
     */
    private var isOtaCancelled = false

    // 等待设备重启标志（ISP OTA 发送 END 命令后，断连是正常的，不应弹断连弹窗）
    private var isWaitingForReboot = false

    /**
     * Reads the extras, resets the shared result flag and starts the download at once; there is no
     * separate start button.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 获取传入参数
        intent.let {
            equipCode = it.getStringExtra(TAG_EQUIP_CODE)
            oldVersion = it.getStringExtra(TAG_OLD_VERSION)
            otaEntity = it.getParcelableExtra(TAG_OTA_ENTITY)
            mac = it.getStringExtra(TAG_MAC)
        }

        // 重置 OTA 结果标志
        isOtaUpgradeSuccess = false
        // Raised before the download begins, so the back arrow, the home button and onBackPressed
        // already treat the screen as busy during step 1.
        isUpgrading = true

        // 开始下载和升级流程
        startOtaUpgrade(otaEntity)
    }

    /**
     * Wires the global connection callback and the two exit buttons.
     */
    override fun initListener() {
        // 注册连接状态监听：断连时取消 OTA
        BleConnectionManager.onConnectionStateChanged = { status, _ ->

            val isDisconnectedOrFailed = status == 4 || status == 5

            if (isDisconnectedOrFailed && !isWaitingForReboot) {

                // Set on the callback's own thread before switching to the UI thread, so the
                // worker can stop at its next check without waiting for the UI post.
                isOtaCancelled = true

                runOnUiThread {
                    // After the first drop isUpgrading is false, so later status events only set
                    // the cancel flag and do not open a second dialog.
                    if (!isFinishing && isUpgrading) {
                        isUpgrading = false
                        showUpgradeFailureDialog(1)
                    }
                }
            }
        }

        // 返回键点击事件
        mViewBinding.ivBack.setOnSingleClick {
            // Both exit buttons behave the same: they ask for confirmation while upgrading and
            // close directly otherwise.
            if (isUpgrading) {
                showExitConfirmDialog()
            } else {
                finish()
            }
        }

        // 返回主页按钮
        mViewBinding.tvBackToHome.setOnSingleClick {
            if (isUpgrading) {
                showExitConfirmDialog()
            } else {
                finish()
            }
        }
    }

    override fun initData() {}

    /**
     * 开始 OTA 升级流程
     */
    private fun startOtaUpgrade(otaEntity: BwlOTAEntity?) {
        // A null entity or a blank fileUrl fails at once with the download-type dialog; otherwise
        // the download begins.
        E6Log.d(TAG, "开始 OTA 下载: equipCode=$equipCode, oldVersion=$oldVersion, entity=$otaEntity")

        val fileUrl = otaEntity?.fileUrl
        if (fileUrl.isNullOrBlank()) {
            // 升级包地址为空
            updateProgress(0, "升级包地址为空")
            showUpgradeFailureDialog(3)
            return
        }

        downloadOtaFile(fileUrl)
    }

    /**
     * 下载 OTA 文件（步骤1）
     */
    private fun downloadOtaFile(url: String) {
        // 校验文件后缀是否合法，不合法则直接弹出失败弹窗
        if (!url.contains(".hex")) {
            // The check is a substring test on the whole URL, not a suffix test on the file name.
            E6Log.e(TAG, "升级包地址不合法，非 .hex 文件: $url")
            updateProgress(0, "升级包格式错误")
            showUpgradeFailureDialog(3)
            return
        }

        // Every call, including automatic and user retries, restarts step 1 from 0 %.
        currentStep = 1
        currentProgress = 0
        updateStepUI(1, true)
        updateProgress(0, "下载升级包...")

        // The callback uses isSuccess for three cases: null for a progress tick, true for a
        // finished file and false for a failure. It is wrapped in runOnUiThread because it touches
        // views and shared counters.
        Bwl500Helper.downLoadFileByUrl(
            this,
            url,
            loadResult = { progress, isSuccess, file, errorMsg ->
                runOnUiThread {
                    // Download progress is scaled into the 0–30 band. For example, a reported 50
                    // gives 50 * 30 / 100 = 15, and a null progress counts as 0.
                    if (isSuccess == null) {
                        // 下载进度（0-30%）
                        currentProgress = (progress ?: 0) * 30 / 100
                        updateProgress(currentProgress, "下载升级包...")
                    } else if (isSuccess) {
                        // 下载成功，保存文件引用
                        mDownloadOTAFile = file
                        // Pins the band end at 30 regardless of the last tick, and clears the
                        // retry counter so a later download starts a fresh set of retries.
                        currentProgress = 30
                        downloadRetryCount = 0  // 重置重试计数
                        updateProgress(currentProgress, "下载升级包...")
                        updateStepUI(1, false, true)
                        E6Log.d(TAG, "OTA 文件下载成功: ${mDownloadOTAFile?.absolutePath}")

                        // 等待 500ms 后进入升级
                        handler.postDelayed({
                            // Posted through handler, so if onDestroy runs within the 500 ms the
                            // transfer never starts.
                            startRealOtaUpgrade(mDownloadOTAFile)
                        }, 500)
                    } else {
                        // 下载失败
                        mDownloadOTAFile = file
                        // On failure the file reference is still stored, so a type 2 retry can
                        // delete whatever the helper returned.
                        E6Log.e(TAG, "OTA 文件下载失败: $errorMsg, file=${mDownloadOTAFile?.absolutePath}, retryCount=$downloadRetryCount")

                        // 自动重试
                        if (downloadRetryCount < MAX_DOWNLOAD_RETRY) {
                            // Tries again one second later. With MAX_DOWNLOAD_RETRY at 3, the
                            // counter goes 1, 2, 3 and the fourth failure shows the dialog, using
                            // the last scaled progress in its status text.
                            downloadRetryCount++
                            toast("网络中断，自动重试第 $downloadRetryCount 次")
                            handler.postDelayed({
                                downloadOtaFile(url)
                            }, 1000)
                        } else {
                            updateProgress(currentProgress, "升级包下载失败")
                            showUpgradeFailureDialog(3)
                        }
                    }
                }
            }
        )
    }

    /**
     * 开始实际升级（步骤2：文件下载完成后的校验与传输）
     */
    private fun startRealOtaUpgrade(otaFile: File?) {
        // Checks the file exists, then the MD5, then the BLE link; each failed check stops with
        // its own dialog type before any thread is started.
        if (otaFile == null || !otaFile.exists()) {
            E6Log.e(TAG, "OTA 文件不存在")
            updateProgress(0, "升级包文件不存在")
            showUpgradeFailureDialog(3)
            return
        }

        // 文件 MD5 校验
        val expectedMd5 = otaEntity?.md5
        // The comparison ignores case, so upper- and lower-case hex digests match. A null expected
        // md5 never equals a non-null computed digest, so that case fails here with type 2.
        val actualMd5 = E6Utils.getFileMd5(otaFile)
        if (!actualMd5.equals(expectedMd5, ignoreCase = true)) {
            E6Log.e(TAG, "文件 MD5 校验失败: expected=$expectedMd5, actual=$actualMd5")
            updateProgress(0, "升级包校验失败")
            showUpgradeFailureDialog(2)
            return
        }

        E6Log.d(TAG, "文件 MD5 校验通过: $actualMd5")

        // 检查设备是否已连接
        if (!BleConnectionManager.isConnected()) {
            E6Log.e(TAG, "设备未连接")
            updateProgress(0, "设备未连接")
            showUpgradeFailureDialog(1)
            return
        }

        // 新一轮升级开始，清除上次断连留下的取消标志
        isOtaCancelled = false

        // 执行实际的 OTA 升级
        // 步骤2：蓝牙传输升级包（30% - 70%）
        currentStep = 2
        // Step 2 starts at 30 %, the end of the download band, so a retry from a failed transfer
        // resets the bar to this point.
        currentProgress = 30
        updateStepUI(2, true)
        updateProgress(currentProgress, "蓝牙传输升级包...")

        // The ISP sequence runs on a worker because every command blocks on latches. The thread is
        // kept in otaThread so onDestroy can interrupt it.
        otaThread = Thread({
            try {
                // 暂停业务命令（防止心跳包/操作命令竞争 BLE 资源）
                BleConnectionManager.pauseBusinessCommands()
                // Pauses business commands and leaves a 500 ms gap before the first ISP command.
                // The finally block resumes them whether performOtaUpgrade returns, fails or
                // throws.
                Thread.sleep(500)
                try {
                    performOtaUpgrade(otaFile)
                } finally {
                    BleConnectionManager.resumeBusinessCommands()
                }
            } catch (e: Throwable) {
                // Catches Throwable, which also covers errors not derived from Exception that
                // performOtaUpgrade's own catch lets through.
                E6Log.e(TAG, "OTA 升级异常: ${e.message}")
                runOnUiThread {
                    updateProgress(currentProgress, "升级失败: ${e.message}")
                    showUpgradeFailureDialog(2)
                }
            }
        }, "Bwl500OTA-Thread").apply {
            start()
        }
    }

    /**
     * 执行 OTA 升级
     */
    private fun performOtaUpgrade(firmwareFile: File) {
        // Blocks at each step and posts every view change with runOnUiThread. Each failure sets
        // its own message and dialog type and then returns, so no later ISP step runs after a
        // failed one.
        try {
            // 1. 读取固件
            val firmwareData = readFirmwareFile(firmwareFile)
            if (firmwareData == null || firmwareData.isEmpty()) {
                runOnUiThread {
                    updateProgress(0, "固件文件读取失败")
                    showUpgradeFailureDialog(3)
                }
                return
            }
            // A cancel found here returns without a dialog, because whoever set the flag (the
            // disconnect handler or onDestroy) has already dealt with the screen.
            if (Thread.currentThread().isInterrupted || isOtaCancelled) { E6Log.d(TAG, "OTA 已取消（读取固件后）"); return }

            // 重置取消标志
            isOtaCancelled = false

            // The device is read once; all later ISP writes and reads, and the MAC used by the
            // reconnect scan, come from this object.
            val device: BleDevice = BleConnectionManager.currentDevice ?: run {
                runOnUiThread {
                    updateProgress(0, "设备未连接")
                    showUpgradeFailureDialog(1)
                }
                return
            }

            // 2. 将 ISP 特征值的 writeType 设置为 WRITE_NO_RESPONSE
            if (!ensureIspWriteType(device)) {
                runOnUiThread {
                    updateProgress(0, "ISP 特征值初始化失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }

            // 3. 根据协商的 MTU 计算包大小
            val mtu = BleConnectionManager.negotiatedMtu
            // Derives the packet layout from the MTU. For an MTU of 247: frameLen = 244,
            // payloadMax = (240 / 16) * 16 = 240, pktSize = 244. For an MTU of 23 the floor
            // applies: frameLen = 20, payloadMax = 16, pktSize = 20.
            val frameLen = maxOf(20, mtu - 3)  // ATT overhead (3 bytes), 最小 20
            val payloadMax = ((frameLen - 4) / 16) * 16  // 去掉 4 字节开销后按 16 字节对齐
            val pktSize = payloadMax + 4  // 写入蓝牙的包大小（不超过 frameLen）

            E6Log.d(TAG, "ISP OTA: MTU=$mtu, frameLen=$frameLen, packetSize=$pktSize, payloadPerPacket=$payloadMax, firmwareSize=${firmwareData.size}")

            // 4. ISP INFO
            runOnUiThread { updateProgress(30, "蓝牙传输升级包...") }
            if (Thread.currentThread().isInterrupted || isOtaCancelled) { E6Log.d(TAG, "OTA 已取消（INFO 前）"); return }
            val infoTimeout = 5000L
            // INFO waits 1 s after the write before reading, then allows up to 5 s for the read.
            val infoData = writeAndReadIsp(device, Bwl500Protocol.buildIspInfoCommand(), 1000, infoTimeout)
            if (infoData == null || isOtaCancelled) {
                runOnUiThread {
                    updateProgress(0, "ISP INFO 读取失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }
            val info = Bwl500Protocol.parseIspInfoResponse(infoData) ?: run {
                runOnUiThread {
                    updateProgress(0, "ISP INFO 解析失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }
            // A block size of 0 or less from INFO falls back to 4096, which keeps the ERASE block
            // count from dividing by zero.
            val blockSize = if (info.blockSize > 0) info.blockSize else 4096

            // 5. 确定起始地址：.hex 文件从文件中解析起始地址，其他文件使用 INFO 返回的 offset
            val startAddr = if (firmwareFile.name.lowercase(Locale.US).endsWith(".hex")) {
                // The branch depends on the local file name, not the URL. A negative address from
                // the parser means it could not find one.
                val hexBaseAddr = HexFileParser.parseHexFileStartAddr(firmwareFile)
                if (hexBaseAddr < 0) {
                    runOnUiThread {
                        updateProgress(0, "HEX 文件起始地址解析失败")
                        showUpgradeFailureDialog(2)
                    }
                    return
                }
                E6Log.d(TAG, "HEX 文件起始地址: 0x${Integer.toHexString(hexBaseAddr)}")
                hexBaseAddr
            } else {
                E6Log.d(TAG, "BIN 文件使用 INFO offset: 0x${Integer.toHexString(info.offset)}")
                info.offset
            }

            runOnUiThread { updateProgress(32, "蓝牙传输升级包...") }

            // 6. ISP ERASE
            if (Thread.currentThread().isInterrupted || isOtaCancelled) { E6Log.d(TAG, "OTA 已取消（ERASE 前）"); return }
            // Ceiling division turns the firmware length into blocks to erase. For example, 10000
            // bytes with 4096-byte blocks gives (10000 + 4095) / 4096 = 3.
            val blockCount = (firmwareData.size + blockSize - 1) / blockSize
            // ERASE uses the longest read timeout in the sequence, 15 s, after the usual 1 s
            // pause.
            val eraseData = writeAndReadIsp(device, Bwl500Protocol.buildIspEraseCommand(startAddr, blockCount), 1000, 15000)
            if (eraseData == null || isOtaCancelled) {
                runOnUiThread {
                    updateProgress(0, "ISP ERASE 失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }
            val eraseResp = Bwl500Protocol.parseIspEraseResponse(eraseData)
            // A result of 0 is the only value treated as success; any other code or an unparsable
            // reply stops the upgrade.
            if (eraseResp == null || eraseResp.result != 0) {
                runOnUiThread {
                    updateProgress(0, "ISP ERASE 失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }
            runOnUiThread { updateProgress(35, "蓝牙传输升级包...") }

            // 7. ISP PROGRAM（写入固件数据）
            val totalPrecise = (firmwareData.size + payloadMax - 1) / payloadMax
            var offset = 0
            var currentAddr = startAddr
            var packetIndex = 0

            // Offset and flash address advance together by the bytes actually consumed, so each
            // packet is written to the address that matches its position in the image.
            while (offset < firmwareData.size) {
                if (Thread.currentThread().isInterrupted || isOtaCancelled) {
                    runOnUiThread {
                        updateProgress(0, "OTA 已取消")
                        showUpgradeFailureDialog(2)
                    }
                    return
                }

                // Only the last packet can be shorter than payloadMax; len controls how far the
                // offset moves, while the builder receives the full pktSize.
                val len = minOf(payloadMax, firmwareData.size - offset)
                // PROGRAM packets are write-only with no read-back. Success here means the BLE
                // write callback fired within 10 s, not that the device accepted the data.
                if (!writeIspCmdBlocking(device, Bwl500Protocol.buildIspProgramCommand(currentAddr, firmwareData, offset, pktSize))) {
                    // Copied into a val so the posted message shows the index of the packet that
                    // failed.
                    val pkgIdx = packetIndex
                    runOnUiThread {
                        updateProgress(0, "PROGRAM 第 $pkgIdx 包写入失败")
                        showUpgradeFailureDialog(2)
                    }
                    return
                }

                offset += len
                currentAddr += len
                packetIndex++

                val progress = 35 + (packetIndex * 35 / totalPrecise)
                // Maps packets onto 35–70 %. With 42 packets, after packet 21 the bar shows 35 +
                // 21 * 35 / 42 = 52, and after the last it shows 70.
                runOnUiThread { updateProgress(progress, "蓝牙传输升级包...") }
            }

            // 更新传输阶段的进度显示
            runOnUiThread {
                updateStepUI(2, false, true)
                updateProgress(70, "蓝牙传输升级包...")
            }

            // 8. ISP VERIFY（重新发送固件数据进行校验）
            runOnUiThread {
                // currentStep is changed on the UI thread, so a retryUpgrade triggered by a drop
                // sees step 3 once VERIFY has begun.
                currentStep = 3
                updateStepUI(3, true)
                updateProgress(70, "设备安装升级...")
            }

            // Same packet count as PROGRAM, because VERIFY sends the identical image with the same
            // addresses and packet size.
            val totalVerifyPackets = (firmwareData.size + payloadMax - 1) / payloadMax
            var verifyOffset = 0
            var verifyAddr = startAddr
            var verifyPacketIndex = 0

            while (verifyOffset < firmwareData.size) {
                if (Thread.currentThread().isInterrupted || isOtaCancelled) {
                    runOnUiThread {
                        updateProgress(0, "OTA 已取消")
                        showUpgradeFailureDialog(2)
                    }
                    return
                }

                val len = minOf(payloadMax, firmwareData.size - verifyOffset)
                // 发送 VERIFY 命令（携带固件数据）
                if (!writeIspCmdBlocking(device, Bwl500Protocol.buildIspVerifyCommand(verifyAddr, firmwareData, verifyOffset, pktSize))) {
                    val pkgIdx = verifyPacketIndex
                    runOnUiThread {
                        updateProgress(0, "VERIFY 第 $pkgIdx 包写入失败")
                        showUpgradeFailureDialog(2)
                    }
                    return
                }
                verifyOffset += len
                verifyAddr += len
                verifyPacketIndex++

                val progress = 70 + (verifyPacketIndex * 29 / totalVerifyPackets)
                // Maps verify packets onto 70–99 %. With 42 packets the last one gives 70 + 42 *
                // 29 / 42 = 99, leaving 100 for a confirmed reconnect.
                runOnUiThread { updateProgress(progress, "设备安装升级...") }
            }

            // 等待 verify 完成后读取结果
            Thread.sleep(1000)
            // VERIFY commands are only written; a single read after all packets, 1 s later and
            // with a 10 s timeout, returns the overall verify result.
            val verifyData = readIspResponse(device, 10000) ?: run {
                runOnUiThread {
                    updateProgress(0, "设备安装超时无响应")
                    showUpgradeFailureDialog(2)
                }
                return
            }
            val verifyResp = Bwl500Protocol.parseIspVerifyResponse(verifyData)
            // As with ERASE, only a result of 0 lets the flow go on to END.
            if (verifyResp == null || verifyResp.result != 0) {
                runOnUiThread {
                    updateProgress(0, "ISP VERIFY 失败")
                    showUpgradeFailureDialog(2)
                }
                return
            }

            // 9. ISP END（发送 END 命令，设备将重启）
            runOnUiThread {
                updateProgress(99, "设备安装升级...")
                updateStepUI(3, false, true)
                // Step 4 becomes current, so retryUpgrade no longer matches a transfer or install
                // step after this point.
                currentStep = 4
                updateStepUI(4, true)
                updateProgress(99, "设备重启中...")
            }

            // 设置标志位：后续断连是正常的设备重启行为，不弹断连弹窗
            isWaitingForReboot = true
            // END 命令的写入结果不检查，设备随即重启，直接断开连接
            E6Log.d(TAG, "[OTA重连] 发送 ISP END 命令，设备即将重启")
            // The reboot flag is raised before this write, so a link drop that happens while the
            // write is still in flight is not reported as a type 1 failure.
            writeIspCmdBlocking(device, Bwl500Protocol.buildIspEndCommand())
            runOnUiThread {
                // Also disconnects from the app side on the main thread, so the old connection is
                // closed before the scan looks for the rebooted device.
                BleConnectionManager.disconnect()
            }

            // 扫描与连接共用 25 秒总预算
            val totalBudgetMs = 25_000L
            val startTime = System.currentTimeMillis()
            // Scan and connect share one 25 s deadline. For example, if the device shows up after
            // 8 s, the connect step gets the remaining ~17 s.
            val deadline = startTime + totalBudgetMs

            val targetMac = device.mac
            E6Log.d(TAG, "[OTA重连] 进入重连阶段，targetMac=$targetMac, 总超时=${totalBudgetMs}ms")

            // 启动扫描，等待结果，用剩余预算做连接
            var reconnected = true
            // Written by the scan callback and read by the worker after the latch releases.
            var scannedDevice: BleDevice? = null

            // Released by the scan callback when the target MAC is seen; the worker waits on it
            // for at most the time left before the deadline, never negative.
            val latch = CountDownLatch(1)
            val scanListener = object : BleConnectionManager.ScanResultListener {
                override fun onScanResult(
                    resultType: Int,
                    data: NewBlockEntity?
                ) {
                    // Only result type 1 with an exact MAC match counts. Any other result is
                    // ignored and scanning continues.
                    if (resultType != 1) return
                    data ?: return
                    if (data.lockDevice.mac == targetMac) {
                        scannedDevice = data.lockDevice
                        // Formats the unlock code as at least four upper-case hex digits for the
                        // log. For example, 0xAB becomes 00AB, and a missing code prints null.
                        val ui = data.bwl500BroadcastInfo?.unlockCode?.toString(16)
                            ?.uppercase(Locale.ROOT)?.padStart(4, '0') ?: "null"
                        E6Log.d(TAG, "[OTA重连] 扫描命中! mac=${data.lockDevice.mac}, unlockCode=0x$ui")
                        latch.countDown()
                    }
                }
            }

            // 在主线程注册监听并启动扫描
            runOnUiThread {
                // The listener is registered and the scan started on the main thread while the
                // worker blocks on the latch below.
                BleConnectionManager.clearScanData()
                BleConnectionManager.registerScanResultListener(scanListener)
                BleConnectionManager.stopScan()   // 先 stopScan 再 startScan
                BleConnectionManager.startScan()
            }

            // 等待扫描结果
            val foundBeforeTimeout = latch.await(
                (deadline - System.currentTimeMillis()).coerceAtLeast(0),
                TimeUnit.MILLISECONDS
            )

            // Cleanup is posted whether the device was found or the wait timed out, so the
            // listener never outlives this phase.
            runOnUiThread {
                BleConnectionManager.unregisterScanResultListener(scanListener)
                BleConnectionManager.stopScan()
            }
            E6Log.d(TAG, "[OTA重连] 扫描阶段结束: found=$foundBeforeTimeout, 剩余预算=${deadline - System.currentTimeMillis()}ms")

            // A timeout, or a release that left no device set, both count as not reconnected.
            if (!foundBeforeTimeout || scannedDevice == null) {
                E6Log.e(TAG, "[OTA重连] 扫描超时未发现设备")
                reconnected = false
            } else {
                // 连接使用剩余预算
                val remainingForConnect = deadline - System.currentTimeMillis()
                // The scan may use up the whole budget, in which case no connect attempt is made.
                if (remainingForConnect <= 0) {
                    E6Log.e(TAG, "[OTA重连] 扫描已耗尽预算，无时间发起连接")
                    reconnected = false
                } else {
                    // 监听连接结果：状态 3 为连接成功，2/4/5 结束等待
                    val connLatch = CountDownLatch(1)
                    // Set only by status 3 and read after connLatch releases.
                    var connSuccess = false
                    // The temporary handler calls the previous one after its own logic.
                    // isWaitingForReboot is still true at this point, so the previous handler does
                    // not cancel anything on 4 or 5.
                    val oldListener = BleConnectionManager.onConnectionStateChanged
                    BleConnectionManager.onConnectionStateChanged = { status, msg ->
                        E6Log.d(TAG, "[OTA重连] 连接状态: status=$status, msg=$msg")
                        when (status) {
                            // Status 2 also ends the wait, but leaves connSuccess false, so it
                            // counts as a failed reconnect.
                            2 -> {
                                connLatch.countDown()
                            }
                            3 -> {
                                connSuccess = true
                                connLatch.countDown()
                            }
                            4, 5 -> {
                                connLatch.countDown()
                            }
                        }
                        oldListener?.invoke(status, msg)
                    }

                    // 发起连接（在主线程，内部通过 latch 等待结果）
                    E6Log.d(TAG, "[OTA重连] 发起连接: ${scannedDevice!!.mac}, 剩余预算=${remainingForConnect}ms")
                    // Copied into a val so the posted lambda captures a non-null device rather
                    // than the mutable var.
                    val finalScanned = scannedDevice!!
                    runOnUiThread {
                        BleConnectionManager.connect(finalScanned)
                    }

                    // gotEvent is false on timeout; in that case connSuccess stays false and the
                    // reconnect fails.
                    val gotEvent = connLatch.await(remainingForConnect, TimeUnit.MILLISECONDS)
                    E6Log.d(TAG, "[OTA重连] 连接等待结束: gotEvent=$gotEvent, success=$connSuccess")

                    // The original listener is restored on every path out of the wait, whether it
                    // ended in success, failure or timeout.
                    BleConnectionManager.onConnectionStateChanged = oldListener

                    if (connSuccess) {
                        // After success, the 2 s pause is followed by a second isConnected check,
                        // so a link that drops during the pause still counts as a failure.
                        isWaitingForReboot = false
                        // 进入下一阶段前仍保留 2 秒缓冲
                        Thread.sleep(2000)
                    }
                    // 根据连接结果和当前连接状态判断是否重连成功
                    if (!connSuccess || !BleConnectionManager.isConnected()) {
                        reconnected = false
                    }
                }
            }

            val totalElapsed = System.currentTimeMillis() - startTime
            E6Log.d(TAG, "[OTA重连] 最终结果: reconnected=$reconnected, 总耗时=${totalElapsed}ms")

            // Cleared on every outcome, so a later drop is again treated as an unexpected
            // disconnect.
            isWaitingForReboot = false

            if (reconnected) {
                // Business commands are resumed here once the device is back; the worker's finally
                // block calls resume again when this method returns.
                BleConnectionManager.resumeBusinessCommands()
                runOnUiThread {
                    updateProgress(100, "升级完成")
                    updateStepUI(4, false, true)
                    // Completion is delayed 500 ms through handler, so the 100 % state is visible
                    // briefly and onDestroy can cancel it.
                    handler.postDelayed({ onUpgradeComplete() }, 500)
                }
            } else {
                // 重连失败时，保持 "设备重启中..." 状态
                runOnUiThread {
                    updateProgress(99, "设备重启中...")
                    // 不更新到100%，不显示完成的状态
                    showUpgradeFailureDialog(4)
                }
            }

        } catch (e: Exception) {
            // An InterruptedException from a sleep or latch wait after onDestroy interrupts the
            // thread also lands here. showUpgradeFailureDialog then returns early because the
            // activity is finishing.
            E6Log.e(TAG, "ISP 升级异常: ${e.message}")
            runOnUiThread {
                updateProgress(0, "升级失败: ${e.message}")
                showUpgradeFailureDialog(2)
            }
        }
    }

    /** 读取固件文件（支持 .hex 和 .bin 格式） */
    private fun readFirmwareFile(file: File): ByteArray? {
        // A .hex name is parsed by HexFileParser; any other name is read as raw bytes. Any
        // exception becomes null, which the caller reports as a read failure.
        return try {
            if (file.name.lowercase(Locale.US).endsWith(".hex")) {
                HexFileParser.parseHexFile(file)
            } else {
                file.inputStream().use { it.readBytes() }
            }
        } catch (e: Exception) {
            E6Log.e(TAG, "读取固件文件失败: ${e.message}")
            null
        }
    }

    /**
     * ISP 写命令 + 等待 + 读响应（blocking 版，回调内部只做 countDown，不调 UI）
     * 必须在后台线程调用
     */
    private fun writeAndReadIsp(
        device: BleDevice,
        cmdBytes: ByteArray,
        waitMs: Long,
        timeout: Long
    ): ByteArray? {
        // Returns null when the write fails or times out, and otherwise returns whatever
        // readIspResponse gives after waiting waitMs.
        if (!writeIspCmdBlocking(device, cmdBytes)) {
            return null
        }
        Thread.sleep(waitMs)
        return readIspResponse(device, timeout)
    }

    /** 发送 ISP 命令（0xFEE1 Characteristic，回调结果 — 不 block） */
    private fun writeIspCmd(
        device: BleDevice,
        cmdBytes: ByteArray,
        callback: (success: Boolean, error: String?) -> Unit
    ) {
        // Logs the full command as hex before each write; for PROGRAM and VERIFY this happens once
        // per packet.
        E6Log.d(TAG, "ISP write 开始: cmd=${cmdBytes.joinToString("") { String.format("%02X", it) }} (${cmdBytes.size} bytes)")
        // Writes to the same service and characteristic that readIspResponse reads, so replies to
        // commands are fetched from that characteristic.
        BleConnectionManager.bleManager.write(
            device,
            "0000fee0-0000-1000-8000-00805f9b34fb",
            "0000fee1-0000-1000-8000-00805f9b34fb",
            cmdBytes,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    E6Log.d(TAG, "ISP write onWriteSuccess: current=$current total=$total justWrite=${justWrite?.joinToString("") { String.format("%02X", it) }}")
                    // The callback reports only success or failure plus a text; it does not check
                    // whether justWrite matches the bytes sent.
                    callback(true, null)
                }

                override fun onWriteFailure(exception: BleException?) {
                    val error = "code=${exception?.code} desc=${exception?.description}"
                    E6Log.e(TAG, "ISP write onWriteFailure: $error")
                    callback(false, error)
                }
            }
        )
    }

    /**
     * 同步发送 ISP 命令（阻塞等待 BLE 写入完成回调）
     * 必须在后台线程调用（否则 countDown() 无法被触发）
     * @return true 表示写入成功，false 表示写入失败或超时
     */
    private fun writeIspCmdBlocking(device: BleDevice, cmdBytes: ByteArray): Boolean {
        // Turns the asynchronous write into a blocking call with a latch and a 10 s limit.
        var success = false
        val latch = CountDownLatch(1)
        writeIspCmd(device, cmdBytes) { ok, _ ->
            success = ok
            latch.countDown()
        }
        val completed = latch.await(10, TimeUnit.SECONDS)
        if (!completed) {
            E6Log.e(TAG, "writeIspCmdBlocking 超时，10秒内未收到回调")
        }
        // A late callback after the timeout still returns false, because completed is checked
        // together with success.
        return success && completed
    }

    /**
     * 将 0xFEE1 ISP 特征值的 writeType 设置为 WRITE_NO_RESPONSE
     * 通过 gatt.getService/getCharacteristic 获取实际的 Characteristic 对象
     */
    @SuppressLint("MissingPermission")
    private fun ensureIspWriteType(device: BleDevice): Boolean {
        // Looks up the ISP characteristic on the live GATT object and sets its write type. It
        // returns false when there is no GATT, the service or characteristic is missing, or any
        // exception is thrown.
        return try {
            val gatt = BleConnectionManager.bleManager.getBluetoothGatt(device)
            if (gatt == null) {
                E6Log.e(TAG, "ensureIspWriteType: gatt 为 null, 设备可能未连接")
                return false
            }

            // 打印所有 Services 和 Characteristics（用于调试）
            E6Log.d(TAG, "========== GATT Services 列表 ==========")
            // Dumps every service and characteristic with its property bits; this has no effect on
            // the result.
            gatt.services?.forEach { service ->
                E6Log.d(TAG, "Service: ${service.uuid}")
                service.characteristics?.forEach { char ->
                    E6Log.d(TAG, "  └── Char: ${char.uuid}, properties=0x${Integer.toHexString(char.properties)}")
                }
            }
            E6Log.d(TAG, "========================================")

            // 通过 gatt 获取 ISP 特征值
            val gattService = gatt.getService(UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb"))
            // Uses the same service and characteristic UUIDs as the write and read helpers.
            if (gattService == null) {
                E6Log.e(TAG, "ISP Service 0000fee0-0000-1000-8000-00805f9b34fb 未找到")
                return false
            }
            val gattChar = gattService.getCharacteristic(UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb"))
            if (gattChar == null) {
                E6Log.e(TAG, "ISP Characteristic 0000fee1-0000-1000-8000-00805f9b34fb 未找到")
                return false
            }

            // 打印 0xFEE1 特征的 Properties 标志位
            val props = gattChar.properties
            E6Log.d(TAG, "ISP Char 属性: props=0x${Integer.toHexString(props)} " +
                    "READ=${(props and BluetoothGattCharacteristic.PROPERTY_READ) != 0} " +
                    "WRITE=${(props and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0} " +
                    "WRITE_NO_RESP=${(props and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0} " +
                    "NOTIFY=${(props and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0} " +
                    "INDICATE=${(props and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0}")

            // 设置 writeType = WRITE_NO_RESPONSE
            gattChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            // The write type is set on the characteristic object held by the live GATT connection,
            // so it applies to that connection only; a new connection needs this call again.
            E6Log.d(TAG, "ISP 0xFEE1 writeType 已设置为 WRITE_TYPE_NO_RESPONSE")

            // 打印 BleConnectionManager 中协商的 MTU
            val negotiatedMtu = BleConnectionManager.negotiatedMtu
            E6Log.d(TAG, "BleConnectionManager 协商 MTU: $negotiatedMtu")

            true
        } catch (e: Exception) {
            E6Log.e(TAG, "设置 ISP writeType 失败: ${e.message}")
            false
        }
    }

    /**
     * 读取 ISP 响应（0xFEE1 Read，同步等待）
     */
    private fun readIspResponse(device: BleDevice, timeout: Long): ByteArray? {
        // Blocks until the read callback fires or the timeout passes. It returns null on failure
        // or timeout, and also when a successful read delivers null data.
        val latch = CountDownLatch(1)
        var result: ByteArray? = null
        var callbackFired = false

        E6Log.d(TAG, "ISP read 开始 (timeout=${timeout}ms)")
        BleConnectionManager.bleManager.read(
            device,
            "0000fee0-0000-1000-8000-00805f9b34fb",
            "0000fee1-0000-1000-8000-00805f9b34fb",
            object : BleReadCallback() {
                override fun onReadSuccess(data: ByteArray?) {
                    callbackFired = true
                    result = data
                    E6Log.d(TAG, "ISP read onReadSuccess: size=${data?.size ?: 0} data=${data?.joinToString("") { String.format("%02X", it) }}")
                    // The result is stored before countDown, so the waiting thread sees it once
                    // await returns.
                    latch.countDown()
                }

                override fun onReadFailure(exception: BleException?) {
                    callbackFired = true
                    E6Log.e(TAG, "ISP read onReadFailure: code=${exception?.code} desc=${exception?.description}")
                    latch.countDown()
                }
            }
        )

        val completed = latch.await(timeout, TimeUnit.MILLISECONDS)
        if (!completed) {
            E6Log.e(TAG, "ISP read 超时: ${timeout}ms 内未收到任何回调 (callbackFired=$callbackFired)")
        }
        return result
    }

    /**
     * 更新进度
     */
    private fun updateProgress(progress: Int, statusText: String) {
        // Touches views directly, so it must run on the UI thread; the worker always calls it
        // through runOnUiThread.
        mViewBinding.progressCircle.setProgress(progress)
        mViewBinding.tvProgress.text = "$progress%"
        mViewBinding.tvStatus.text = statusText
    }

    /**
     * 更新步骤UI
     */
    private fun updateStepUI(step: Int, isProcessing: Boolean, isCompleted: Boolean = false) {
        // A step outside 1–4 returns without changing anything.
        val (stepNameTv, stepStatusTv) = when(step) {
            1 -> mViewBinding.tvStep1Name to mViewBinding.tvStep1Status
            2 -> mViewBinding.tvStep2Name to mViewBinding.tvStep2Status
            3 -> mViewBinding.tvStep3Name to mViewBinding.tvStep3Status
            4 -> mViewBinding.tvStep4Name to mViewBinding.tvStep4Status
            else -> return
        }

        // 更新状态文字
        when(step) {
            // isCompleted takes priority over isProcessing. When both are false, none of the views
            // change.
            1 -> {
                if (isCompleted) {
                    mViewBinding.progressStep1.gone()
                    stepStatusTv.text = "已完成"
                    stepStatusTv.setTextColor(color(R.color.color_36b084))
                } else if (isProcessing) {
                    mViewBinding.progressStep1.visible()
                    stepStatusTv.text = "进行中"
                    stepStatusTv.setTextColor(color(R.color.color_3491fa))
                }
            }
            2 -> {
                if (isCompleted) {
                    mViewBinding.progressStep2.gone()
                    stepStatusTv.text = "已完成"
                    stepStatusTv.setTextColor(color(R.color.color_36b084))
                } else if (isProcessing) {
                    mViewBinding.progressStep2.visible()
                    stepStatusTv.text = "进行中"
                    stepStatusTv.setTextColor(color(R.color.color_3491fa))
                }
            }
            3 -> {
                if (isCompleted) {
                    mViewBinding.progressStep3.gone()
                    stepStatusTv.text = "已完成"
                    stepStatusTv.setTextColor(color(R.color.color_36b084))
                } else if (isProcessing) {
                    mViewBinding.progressStep3.visible()
                    stepStatusTv.text = "进行中"
                    stepStatusTv.setTextColor(color(R.color.color_3491fa))
                }
            }
            4 -> {
                if (isCompleted) {
                    mViewBinding.progressStep4.gone()
                    stepStatusTv.text = "已完成"
                    stepStatusTv.setTextColor(color(R.color.color_36b084))
                } else if (isProcessing) {
                    mViewBinding.progressStep4.visible()
                    stepStatusTv.text = "进行中"
                    stepStatusTv.setTextColor(color(R.color.color_3491fa))
                }
            }
        }

        // 更新步骤标题颜色
        if (isCompleted) {
            // The title and status colours follow the same priority as the status text above, so a
            // completed step is greyed out and no longer bold.
            stepNameTv.setTextColor(color(R.color.color_86909c))
            stepStatusTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else if (isProcessing) {
            stepNameTv.setTextColor(color(R.color.color_1d2129))
            stepStatusTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * 升级完成
     */
    private fun onUpgradeComplete() {
        // Clears the busy flag so back and exit close directly, and sets the shared flag that
        // other screens can read after this one finishes.
        E6Log.d(TAG, "OTA 升级完成")
        isUpgrading = false
        isOtaUpgradeSuccess = true

        // 上报升级成功状态到服务器
        val taskNo = otaEntity?.taskNo ?: ""
        // Reports success with code 0; a missing taskNo or MAC is sent as an empty string.
        Bwl500Helper.getReportUpgradeStatus("升级成功", 0, taskNo, mac ?: "")

        // 显示成功界面
        mViewBinding.llOTAIng.gone()
        mViewBinding.llOTASuccess.visible()

        // 设置成功数据
        mViewBinding.tvDeviceNumber.text = equipCode.toString()
        mViewBinding.tvCurrentVersionSuccess.text = "V${otaEntity?.targetVersion}"
        mViewBinding.tvOldVersion.text = "V$oldVersion"
        // The upgrade time is the moment the success screen is shown, not the time the device
        // finished rebooting.
        mViewBinding.tvUpgradeTime.text = DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis())
    }

    /**
     * 退出确认弹窗
     */
    private fun showExitConfirmDialog() {
        // 防止重复显示
        if (exitConfirmDialog?.isShowing == true) {
            return
        }

        // onContinue does nothing here; any exit action is left to the dialog itself.
        exitConfirmDialog = Bwl500OtaExitConfirmDialog(
            context = this,
            onContinue = {}
        )
        exitConfirmDialog?.show()
    }

    /**
     * 失败弹窗
     * 类型：1 蓝牙断开，2 传输/安装失败，3 下载失败，4 设备重启后无响应
     */
    private fun showUpgradeFailureDialog(failureType: Int) {
        // The OTA thread posts its failures; after onDestroy interrupts it there is no window left.
        if (isFinishing || isDestroyed) return
        // 防止重复显示
        if (failureDialog?.isShowing == true) {
            // Only one failure dialog is shown at a time, so a second failure reported while one
            // is open is dropped.
            return
        }

        // 停止 OTA 状态；用户点击重试时会重新设置
        isUpgrading = false

        // The failure type captured here decides both exit and retry. Retry types 2 and 3
        // re-download, type 1 resumes based on currentStep, and type 4 only reconnects.
        failureDialog = Bwl500OtaFailureDialog(
            context = this,
            type = failureType,
            onExit = {
                // 用户选择退出升级：设备重启无响应时上报失败并返回扫码页，其他类型直接关闭页面
                E6Log.d(TAG, "用户选择退出升级，type=$failureType")
                if (failureType == 4) {
                    // Only a reboot without response is reported to the server, with code 1,
                    // before returning to the scanner.
                    Bwl500Helper.getReportUpgradeStatus("升级失败", 1, otaEntity?.taskNo ?: "", mac ?: "")
                    navigateBackToScanner()
                } else {
                    finish()
                }
            },
            onRetry = {
                // 用户选择重试：按失败类型重新升级、重新下载或重新连接
                E6Log.d(TAG, "用户选择重试，type=$failureType")
                when (failureType) {
                    1 -> retryUpgrade()
                    2 -> {
                        // 删除已下载的文件后重新下载
                        mDownloadOTAFile?.delete()
                        // Deleting the file and clearing the reference means a later type 1 retry
                        // from step 2 or 3 finds no file and fails its existence check.
                        mDownloadOTAFile = null
                        downloadRetryCount = 0
                        val fileUrl = otaEntity?.fileUrl
                        if (!fileUrl.isNullOrBlank()) {
                            downloadOtaFile(fileUrl)
                        } else {
                            showUpgradeFailureDialog(3)
                        }
                    }
                    3 -> {
                        // Unlike type 2, a download failure keeps whatever file reference the last
                        // attempt stored.
                        downloadRetryCount = 0
                        val fileUrl = otaEntity?.fileUrl
                        if (!fileUrl.isNullOrBlank()) {
                            downloadOtaFile(fileUrl)
                        } else {
                            showUpgradeFailureDialog(3)
                        }
                    }
                    4 -> retryReconnect()
                }
            }
        )
        failureDialog?.show()
    }

    /**
     * 根据当前步骤重试升级
     */
    private fun retryUpgrade() {
        // 用户点击重试，重新设置 OTA 状态为 true
        isUpgrading = true

        // A drop during download restarts the download; a drop during transfer or install re-runs
        // the full ISP sequence from INFO using the stored file. Step 4 matches neither branch.
        when(currentStep) {
            1 -> {
                // 下载失败 → 重新下载
                downloadRetryCount = 0  // 重置重试计数
                val fileUrl = otaEntity?.fileUrl
                if (!fileUrl.isNullOrBlank()) {
                    downloadOtaFile(fileUrl)
                } else {
                    showUpgradeFailureDialog(3)
                }
            }
            // Re-checks the file, MD5 and connection before starting a new worker thread.
            2, 3 -> {
                // 传输/安装失败 → 复用已下载的文件重新发起 OTA 升级
                startRealOtaUpgrade(mDownloadOTAFile)
            }
        }
    }

    /**
     * 设备重启超时 → 重连逻辑
     */
    private fun retryReconnect() {
        // Falls back to the first connected device that the BLE manager reports when no current
        // device is set.
        val device = BleConnectionManager.currentDevice
            ?: BleConnectionManager.bleManager.allConnectedDevice?.firstOrNull()
        if (device == null) {
            E6Log.e(TAG, "[OTA重连] 无可用设备，无法重连")
            runOnUiThread {
                showUpgradeFailureDialog(4)
            }
            return
        }

        // Puts the screen back in the reboot state at 99 % before the worker thread starts.
        isUpgrading = true
        updateStepUI(4, true)
        updateProgress(99, "设备重启中...")

        Thread({
            // Raised on the new thread, so drops caused by the connect attempts below do not open
            // a type 1 dialog.
            isWaitingForReboot = true
            var reconnected = true
            var elapsed = 0L
            // 最多尝试 20 秒，每 3 秒发起一次连接
            while (true) {
                // Only the 3 s waits count towards the 20 s limit. Connect attempts happen at
                // elapsed 0, 3, 6, 9, 12, 15 and 18 (seven in total), and the check at 21 ends the
                // loop. The 2 s stability waits add real time that elapsed does not count.
                if (elapsed >= 20_000L || Thread.currentThread().isInterrupted) {
                    reconnected = false
                    break
                }
                // A link counts as back only if it is still connected after a 2 s wait; otherwise
                // another connect is requested.
                if (BleConnectionManager.isConnected()) {
                    // 连接后再等 2 秒确认连接稳定
                    Thread.sleep(2000)
                    if (BleConnectionManager.isConnected()) {
                        break
                    }
                }
                runOnUiThread {
                    BleConnectionManager.connect(device)
                }
                Thread.sleep(3000)
                elapsed += 3000
            }
            // Cleared after the loop whatever its outcome, so later drops are reported normally
            // again.
            isWaitingForReboot = false

            if (reconnected) {
                runOnUiThread {
                    updateProgress(100, "升级完成")
                    updateStepUI(4, false, true)
                    handler.postDelayed({ onUpgradeComplete() }, 500)
                }
            } else {
                runOnUiThread {
                    showUpgradeFailureDialog(4)
                }
            }
        }, "Bwl500OTA-Reconnect").start()
    }

    /**
     * 跳转到扫码页
     */
    private fun navigateBackToScanner() {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing scanner instance in the task and
        // removes activities above it; this screen then finishes.
        val intent = Intent(this, Bwl500ScannerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // OTA 进行时禁止返回，防止断连
        if (isUpgrading) {
            // While an upgrade is in progress the system back action is ignored entirely, with no
            // confirmation dialog.
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Sets the cancel flag and interrupts the worker, so any blocking sleep or latch wait
        // ends. It then clears pending handler posts and dismisses both dialogs so none of them
        // outlives the window.
        super.onDestroy()
        isOtaCancelled = true
        otaThread?.interrupt()
        handler.removeCallbacksAndMessages(null)
        // 清理弹窗引用
        failureDialog?.dismiss()
        failureDialog = null
        exitConfirmDialog?.dismiss()
        exitConfirmDialog = null
    }
}
