/*
 * Runs a firmware-upgrade screen for Bluetooth locks in three stages: import a .bin package,
 * connect to one scanned device, then stream the package to that device. A lock list fetched from
 * the server at start is handed to the SDK scan. Picked files are copied into private storage and
 * kept as records through OtaSpUtils under one key, newest first and capped at MAX_PACKAGE_COUNT.
 * Screen state lives in a few fields (fileImporting, deviceConnecting, upgrading, upgradeDone,
 * progress, upgradeErrorMsg). Each step changes them and then calls render, which redraws the
 * file, device and upgrade cards from those fields alone. On leaving, releaseBleCore cancels any
 * upgrade, turns OTA mode off and tears down the Bluetooth core at most once.
 */
package com.beldalin.brivaren.ui.manage.bloock

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.beldalin.brivaren.R
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.databinding.ActivityTtBlockOtaBinding
import com.beldalin.brivaren.databinding.DialogOtaDeviceSheetBinding
import com.beldalin.brivaren.databinding.DialogOtaFileSheetBinding
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaDeviceAdapter
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaDeviceEntity
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaDialogUtils
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaFirmwareRecord
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaPackageAdapter
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaSpUtils
import com.beldalin.brivaren.ui.manage.bloock.ota.OtaUpgrader
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.library.bloock.api.GETTBLECore
import com.beldalin.library.bloockbusiness.api.E6BloockInterface
import com.beldalin.library.bloockbusiness.api.E6BloockInternalInterface
import com.brivaren.base.base.BaseBindingActivity
import com.brivaren.base.ext.gone
import com.brivaren.base.ext.setOnSingleClick
import com.brivaren.base.ext.toast
import com.brivaren.base.ext.visible
import com.tt.ble.library.bean.BloockResultModel
import com.tt.ble.library.bean.DeviceInfo

import java.io.ByteArrayInputStream

import org.json.JSONArray
import org.json.JSONObject

class TTBlockOTAActivity : BaseBindingActivity<ActivityTtBlockOtaBinding>() {

    private val _TAB = "TTBlockOTAActivity"
    /**
     * Set the first time releaseBleCore runs, so a later call from onDestroy returns at once
     * instead of repeating the cancel and teardown.
     */
    private var bleCoreReleased = false

    /**
     * Latest scan snapshot in the SDK's own order. refreshDeviceList records each entry's index
     * here as OtaDeviceEntity.position, which connectDevice later passes to connectForOta, so
     * filtering and sorting are done on a copy and never on this list.
     */
    private val sdkDeviceList = mutableListOf<BloockResultModel>()

    /**
     * Null while nothing is chosen and during the 500 ms import delay. A non-null value means the
     * file card shows the package and counts toward canStart.
     */
    private var selectedPackage: OtaFirmwareRecord? = null
    /**
     * True during the 500 ms delay in parseSelectedFile. The import button ignores taps while it
     * is set.
     */
    private var fileImporting = false

    private var connectedDevice: OtaDeviceEntity? = null
    /**
     * True from connectDevice until onReady, onFail or a version-query callback clears it. While
     * it is set, the device card shows the connecting state and version queries are refused.
     */
    private var deviceConnecting = false

    /** 已连接设备后读取到的当前固件版本；null 表示尚未读取到 */
    private var deviceCurrentVersion: String? = null

    /**
     * While true, the back, import and connect actions show a blocking dialog, and a disconnect
     * response from the scan listener is ignored.
     */
    private var upgrading = false
    /**
     * Once true, onStartClicked returns at once. Only a new package selection, a new connection or
     * a package deletion resets it.
     */
    private var upgradeDone = false
    /**
     * Percent shown by the text and the progress bar, kept in 0..100 by the onProgress callback.
     */
    private var progress = 0
    /**
     * A non-empty value shows the error line and, unless upgradeDone is set, puts the upgrade card
     * into its failed state.
     */
    private var upgradeErrorMsg: String = ""

    private var scanning = false

    /**
     * Kept so releaseBleCore can cancel a running upgrade. It is cleared on error but stays set
     * after success.
     */
    private var mOtaUpgrader: OtaUpgrader? = null

    /** 可操作蓝牙列表（服务端返回的 result 数组包装后的 JSON） */
    private var serverListJson: String? = null

    /**
     * Both adapters outlive the sheets. Their callbacks are reassigned each time a sheet opens, so
     * they always dismiss the newest dialog.
     */
    private val packageAdapter = OtaPackageAdapter()
    private val deviceAdapter = OtaDeviceAdapter()

    /**
     * Each open creates a fresh Dialog and binding, and these fields hold the latest ones.
     * refreshPackageList and refreshDeviceList reach views only through the bindings, so before
     * the first open they update only the adapters.
     */
    private var fileSheet: Dialog? = null
    private var deviceSheet: Dialog? = null
    private var fileSheetBinding: DialogOtaFileSheetBinding? = null
    private var deviceSheetBinding: DialogOtaDeviceSheetBinding? = null

    /**
     * Trimmed search text. It is lowercased only at comparison time in refreshDeviceList.
     */
    private var deviceSearchText = ""

    /**
     * Paints all three cards once from the initial field values (nothing imported, nothing
     * connected, progress 0).
     */
    override fun initView(savedInstanceState: Bundle?) {
        render()
    }

    /**
     * serverListJson stays null until the request below succeeds, so a scan started before then
     * passes null to the SDK.
     */
    override fun initData() {
        // 启用 SDK 调试日志
        E6BloockInterface.setDebugMode(true)
        // 开启 OTA 模式
        GETTBLECore.getInstance(this).setOtaMode(true)
        requestServerLockList()
    }

    /** 拉取可操作的蓝牙锁列表，作为 SDK 扫描参数；失败时提示 */
    private fun requestServerLockList() {
        val httpClient = YunApplication.getInstance().getCore().httpClient
        httpClient.request(YunUrlHelper.getBluetoothElockListAll(), null, object : EHttpClient.HttpCallBack {
            override fun onSuccess(obj: JSONObject) {
                val result = obj.optJSONArray("result")
                // Repackages the server's result array as {"code":1,"data":[...]} before storing
                // it as text. A missing result array becomes an empty data array, so a successful
                // reply always yields a usable string.
                val wrapper = JSONObject().apply {
                    put("code", 1)
                    put("data", result ?: JSONArray())
                }
                serverListJson = wrapper.toString()
                E6Log.d(_TAB, "可操作蓝牙列表拉取成功，数量=${result?.length() ?: 0}")
            }

            // Both failure paths show the same toast and leave serverListJson unchanged, so a
            // later scan uses whatever value it already had.
            override fun onError(message: String?) {
                E6Log.w(_TAB, "获取蓝牙列表失败: $message")
                toast("暂无可用列表")
            }

            override fun onFailure() {
                E6Log.w(_TAB, "获取蓝牙列表请求失败")
                toast("暂无可用列表")
            }
        })
    }

    override fun initListener() {
        // Routes the on-screen back button through the same upgrade guard as the system back key.
        mViewBinding.btnOtaBack.setOnSingleClick { handleBackPressed() }
        mViewBinding.btnImport.setOnSingleClick {
            if (upgrading) {
                showUpgradeBlockingDialog("固件正在升级中，请稍后再试")
                return@setOnSingleClick
            }
            // Checked after the upgrade guard, so during an upgrade the dialog appears even if an
            // import delay is also running.
            if (fileImporting) return@setOnSingleClick
            showFileSheet()
        }
        // Unlike import, connecting is not blocked during the import delay, because the two stages
        // are independent.
        mViewBinding.btnConnect.setOnSingleClick {
            if (upgrading) {
                showUpgradeBlockingDialog("固件正在升级中，请稍后再试")
                return@setOnSingleClick
            }
            showDeviceSheet()
        }
        mViewBinding.btnStart.setOnSingleClick { onStartClicked() }
        mViewBinding.btnQueryVersion.setOnSingleClick { onQueryVersionClicked() }
    }

    /** 手动查询设备当前版本 */
    private fun onQueryVersionClicked() {
        // deviceConnecting is checked too, because querying while connectForOta is still pending
        // would race with onReady.
        if (connectedDevice == null || deviceConnecting) {
            toast("请先连接设备")
            return
        }
        if (upgrading) {
            toast("固件正在升级中，请稍后再试")
            return
        }
        queryDeviceVersion()
    }

    /**
     * Sends the system back key through handleBackPressed, so finish is refused while an upgrade
     * runs.
     */
    override fun onBackPressed() {
        handleBackPressed()
    }

    /** 页面即将结束时释放蓝牙资源 */
    override fun onPause() {
        super.onPause()
        // Launching the file picker or the chooser also pauses this activity. Releasing only when
        // finishing keeps the Bluetooth session alive across those pauses.
        if (isFinishing) {
            E6Log.i(_TAB, "[rescan] OTA onPause(isFinishing) -> releaseBleCore")
            releaseBleCore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 兜底释放
        E6Log.i(_TAB, "[rescan] OTA onDestroy -> releaseBleCore(兜底)")
        // Covers exits where onPause did not see isFinishing. The bleCoreReleased flag turns a
        // second call into a no-op.
        releaseBleCore()
    }

    private fun handleBackPressed() {
        if (upgrading) {
            showUpgradeBlockingDialog("固件正在升级中，请等待升级完成后再返回。")
            return
        }
        finish()
    }

    private fun showUpgradeBlockingDialog(message: String) {
        // Prevents stacking dialogs on repeated taps. The dismiss listener clears the field, so
        // the next blocked action can show a dialog again.
        if (upgradeBlockingDialog?.isShowing == true) return
        // Both buttons only close the dialog. It is purely informative and never cancels the
        // upgrade.
        val dialog = OtaDialogUtils.createMultipleDialog(
            this,
            "提示",
            message,
            "取消",
            "确定",
            {},
            {}
        )
        dialog.setOnDismissListener { upgradeBlockingDialog = null }
        dialog.show()
        upgradeBlockingDialog = dialog
    }

    private var upgradeBlockingDialog: Dialog? = null

    /* -------- 文件 -------- */

    private fun showFileSheet() {
        val sheetBinding = DialogOtaFileSheetBinding.inflate(layoutInflater)
        fileSheetBinding = sheetBinding
        val sheet = buildBottomSheet(sheetBinding.root).also { fileSheet = it }
        sheetBinding.recyclerPackage.layoutManager = LinearLayoutManager(this)
        sheetBinding.recyclerPackage.adapter = packageAdapter

        // Dismisses before parsing so the file card's importing state is visible behind the
        // closing sheet.
        packageAdapter.onSelect = { pkg, _ ->
            sheet.dismiss()
            parseSelectedFile(pkg)
        }
        packageAdapter.onDelete = { pkg, _ ->
            deletePackage(pkg)
        }
        sheetBinding.tvFileSheetClose.setOnSingleClick { sheet.dismiss() }
        sheetBinding.tvImportFile.setOnSingleClick { launchFilePicker() }
        // Loads from storage before show, so the empty-state text is already correct when the
        // sheet appears.
        refreshPackageList()
        sheet.show()
    }

    /**
     * Used both when the sheet opens and after a delete. The empty-state toggle only applies while
     * a sheet binding exists.
     */
    private fun refreshPackageList() {
        val list = loadPackages()
        packageAdapter.submitList(list)
        fileSheetBinding?.let {
            if (list.isEmpty()) {
                it.tvPackageEmpty.visible()
                it.recyclerPackage.gone()
            } else {
                it.tvPackageEmpty.gone()
                it.recyclerPackage.visible()
            }
        }
    }

    /** 打开系统文件选择器导入升级包 */
    private fun launchFilePicker() {
        // Accepts every MIME type because firmware files rarely have a meaningful type. The .bin
        // check happens afterwards in onActivityResult.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivityForResult(Intent.createChooser(intent, "选择固件文件"), REQUEST_CODE_FILE_PICKER)
        } catch (e: Exception) {
            E6Log.e(_TAB, "打开文件选择器失败: ${e.message}")
            toast("无法打开文件选择器")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_FILE_PICKER || resultCode != RESULT_OK) return
        val uri = data?.data ?: run {
            toast("未选择文件")
            return
        }
        val importedRecord = buildRecordFromUri(uri) ?: run {
            toast("读取文件信息失败")
            return
        }

        // Trimmed and case-insensitive, so "Lock_V1.2.BIN " passes while "Lock_V1.2.bin.zip" is
        // rejected.
        if (!importedRecord.fileName.trim().endsWith(".bin", true)) {
            toast("请选择 bin 的后缀文件")
            return
        }

        val localPath = copyFirmwareToPrivateStorage(uri, importedRecord.fileName)
        if (localPath == null) {
            toast("导入升级包失败，请重新选择")
            return
        }
        val localFile = java.io.File(localPath)
        // Some providers report size 0 or no size column. In that case the length of the private
        // copy is stored instead.
        val savedRecord = importedRecord.copy(
            fileSize = if (importedRecord.fileSize > 0L) importedRecord.fileSize else localFile.length(),
            localPath = localPath
        )
        // The record is persisted before selection, so it appears in the list the next time the
        // sheet opens.
        savePackage(savedRecord)
        fileSheet?.dismiss()
        parseSelectedFile(savedRecord)
    }

    /** 从 Uri 读取文件名、大小，自动解析版本号 */
    private fun buildRecordFromUri(uri: Uri): OtaFirmwareRecord? {
        // These defaults remain when the provider returns no row or lacks the display-name or size
        // column. Only an exception from query makes the method return null.
        var name = "firmware.bin"
        var size = 0L
        try {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                    if (nameIndex >= 0) name = cursor.getString(nameIndex) ?: name
                    if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                }
            }
        } catch (e: Exception) {
            E6Log.e(_TAB, "查询文件信息失败: ${e.message}")
            return null
        }
        // The version is taken from the display name only. The file contents are not inspected.
        val version = parseVersionFromName(name)
        return OtaFirmwareRecord(
            fileName = name,
            version = version,
            fileSize = size,
            fileUri = uri.toString()
        )
    }

    /**
     * 系统文件选择器返回的 Uri 不一定能持久授权，
     * 所以导包成功后复制一份到应用私有目录，持久化保存本地路径用于后续读取。
     */
    private fun copyFirmwareToPrivateStorage(uri: Uri, fileName: String): String? {
        return try {
            // Files live under filesDir/ota_firmware, which is created on first use.
            val dir = java.io.File(filesDir, "ota_firmware")
            if (!dir.exists()) dir.mkdirs()
            // Any character outside letters, digits, dot, underscore and hyphen becomes an
            // underscore, e.g. "fw v1 (2).bin" becomes "fw_v1__2_.bin".
            val safeName = fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
            // The millisecond prefix keeps two imports of the same name from overwriting each
            // other. savePackage relies on this when it deletes the older copy of the same Uri.
            val target = java.io.File(dir, "${System.currentTimeMillis()}_$safeName")
            // A null stream from the provider makes the whole method return null, with no file
            // written.
            contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            // An empty copy is removed and treated as a failure, so an empty firmware file is
            // never saved.
            if (target.length() <= 0L) {
                target.delete()
                return null
            }
            target.absolutePath
        } catch (e: Exception) {
            E6Log.e(_TAB, "复制固件失败: ${e.message}")
            null
        }
    }

    /** 从文件名里提取 V 后面的版本号，例如 ci2317_xxx_V1.1.6.bin -> V1.1.6 */
    private fun parseVersionFromName(name: String): String {
        // Takes the first V or v directly followed by digits, with optional dotted parts.
        // "lock_v2.10.bin" gives "V2.10"; in "Vendor_V1.0.bin" the "Ve" is skipped, giving "V1.0";
        // "v3_V1.2.bin" gives "V3" because the first match wins. Without a match the result is the
        // text for "unknown".
        val match = Regex("[Vv](\\d+(?:\\.\\d+)*)").find(name)
        return if (match != null) "V${match.groupValues[1]}" else "未知"
    }

    /** 选择本地固件文件 → 模拟异步解析过程 */
    private fun parseSelectedFile(pkg: OtaFirmwareRecord) {
        selectedPackage = null
        fileImporting = true
        upgradeDone = false
        progress = 0
        upgradeErrorMsg = ""
        render()
        mViewBinding.btnImport.postDelayed({
            fileImporting = false
            selectedPackage = pkg
            render()
        }, 500)
    }

    /**
     * Matches records by fileUri, so every record sharing that Uri is removed along with the local
     * copy of the one passed in.
     */
    private fun deletePackage(pkg: OtaFirmwareRecord) {
        val list = loadPackages().toMutableList()
        list.removeAll { it.fileUri == pkg.fileUri }
        OtaSpUtils.saveList(this, SP_KEY_PACKAGES, list)
        deleteLocalFirmware(pkg)

        // When the deleted package was the selected one, the error text is set so the upgrade card
        // switches to its failed state and asks for a new package.
        if (selectedPackage?.fileUri == pkg.fileUri) {
            selectedPackage = null
            upgradeDone = false
            progress = 0
            upgradeErrorMsg = "当前升级包已删除，请重新选择"
            render()
        }
        refreshPackageList()
    }

    private fun loadPackages(): MutableList<OtaFirmwareRecord> {
        return OtaSpUtils.getList(this, SP_KEY_PACKAGES)
    }

    /** 新升级包放在列表最前；同一文件的旧记录和超出上限的最旧记录连同本地副本一并删除 */
    private fun savePackage(record: OtaFirmwareRecord) {
        val list = loadPackages()
        val removed = mutableListOf<OtaFirmwareRecord>()
        removed.addAll(list.filter { it.fileUri == record.fileUri })
        list.removeAll { it.fileUri == record.fileUri }
        list.add(0, record)
        while (list.size > MAX_PACKAGE_COUNT) {
            removed.add(list.removeAt(list.size - 1))
        }
        OtaSpUtils.saveList(this, SP_KEY_PACKAGES, list)
        for (old in removed) {
            deleteLocalFirmware(old)
        }
    }

    /**
     * A record without a local path (null or empty) is skipped. A failed delete is only logged and
     * does not stop the caller.
     */
    private fun deleteLocalFirmware(record: OtaFirmwareRecord) {
        val localPath = record.localPath
        if (localPath.isNullOrEmpty()) return
        try {
            val file = java.io.File(localPath)
            if (file.exists()) file.delete()
        } catch (e: Exception) {
            E6Log.w(_TAB, "删除本地固件失败: ${e.message}")
        }
    }

    /* -------- 蓝牙设备 -------- */

    private fun showDeviceSheet() {
        val sheetBinding = DialogOtaDeviceSheetBinding.inflate(layoutInflater)
        deviceSheetBinding = sheetBinding
        val sheet = buildBottomSheet(sheetBinding.root).also { deviceSheet = it }
        sheetBinding.recyclerDevice.layoutManager = LinearLayoutManager(this)
        sheetBinding.recyclerDevice.adapter = deviceAdapter

        deviceAdapter.onConnect = { device, _ ->
            sheet.dismiss()
            connectDevice(device)
        }
        sheetBinding.tvDeviceSheetClose.setOnSingleClick { sheet.dismiss() }

        // 搜索过滤——支持软键盘搜索按钮 + 实时输入过滤
        sheetBinding.etDeviceSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                deviceSearchText = sheetBinding.etDeviceSearch.text.toString().trim()
                refreshDeviceList()
                true
            } else false
        }
        sheetBinding.etDeviceSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                deviceSearchText = s?.toString()?.trim() ?: ""
                refreshDeviceList()
            }
        })

        // Clearing the old snapshot first keeps devices from a previous scan from being offered
        // with stale positions.
        deviceSearchText = ""
        sdkDeviceList.clear()
        deviceAdapter.submitList(emptyList())
        refreshDeviceList()
        sheet.show()
        // 打开弹窗时先断开当前蓝牙连接，再开始扫描
        disconnectCurrentDevice()
        startScan()
    }

    /** 断开当前蓝牙连接并重置设备状态 */
    private fun disconnectCurrentDevice() {
        try {
            GETTBLECore.getInstance(this).destoryBleCore()
        } catch (e: Exception) {
            E6Log.w(_TAB, "destoryBleCore: ${e.message}")
        }
        E6BloockInterface.stop()
        connectedDevice = null
        deviceCurrentVersion = null
        deviceConnecting = false
        render()
    }

    /** 开始扫描，结果回调 scanner(lockList) 时填充设备列表 */
    private fun startScan() {
        // This text stays until the first scanner callback or search refresh replaces it.
        deviceSheetBinding?.tvDeviceCount?.text = "正在扫描设备..."
        E6BloockInternalInterface.startWithServerList(this, serverListJson, object : GETTBLECore.GE4LockLostener {
            override fun scanner(lockList: List<BloockResultModel>) {
                scanning = true
                // Each scanner callback replaces the list with the latest snapshot instead of
                // appending to it. The list update and the view refresh are posted to the UI thread.
                val snapshot = lockList.toList()
                runOnUiThread {
                    sdkDeviceList.clear()
                    sdkDeviceList.addAll(snapshot)
                    refreshDeviceList()
                }
            }
            override fun heart(msg: String?, isAlarm: Boolean) {}
            override fun lastRecord(data: HashMap<String, String>?) {}
            override fun response(code: Int, msg: String?) {
                E6Log.d(_TAB, "scan response code=$code msg=$msg")
                when (code) {
                    // A connected response reaches onDeviceConnected, which does nothing unless
                    // connectDevice has set a device.
                    CODE_CONNECTED -> runOnUiThread { onDeviceConnected() }
                    // During an upgrade the disconnect is left to the upgrader's own error path,
                    // so the upgrade card is not reset mid-transfer.
                    CODE_DISCONNECT -> if (!upgrading) runOnUiThread { onDeviceDisconnected() }
                    // Code CODE_DECRYPT_FAIL alone is not enough. The toast appears only when the
                    // message equals MSG_DECRYPT_FAIL exactly.
                    CODE_DECRYPT_FAIL -> if (msg == MSG_DECRYPT_FAIL) {
                        runOnUiThread { toast("请升级后再试") }
                    }
                }
            }
        })
    }

    /** 根据搜索过滤条件刷新设备列表 */
    private fun refreshDeviceList() {
        // Example: snapshot [A -70, B -50, C -90] with query "b" matching only B gives [B] with
        // position 1. With no query the result is [B, A, C], ordered by descending rssi, and each
        // keeps its original index as position.
        val q = deviceSearchText.lowercase()
        val srcList = sdkDeviceList
        val filtered = srcList.mapIndexed { index, res ->
            OtaDeviceEntity(res.localName ?: "", res.mac ?: "", res.rssi, index)
        }.filter { dev ->
            if (q.isEmpty()) {
                true
            } else {
                dev.deviceNo.lowercase().contains(q) || dev.mac.lowercase().contains(q)
            }
        }
        val sorted = filtered.sortedByDescending { it.rssi }
        deviceAdapter.submitList(sorted)

        deviceSheetBinding?.let {
            if (sorted.isEmpty()) {
                it.tvDeviceEmpty.visible()
                it.recyclerDevice.gone()
                // An empty list without a query is treated as still scanning, not as no devices.
                it.tvDeviceCount.text = if (q.isEmpty()) "正在扫描设备..." else "未匹配到设备"
            } else {
                it.tvDeviceEmpty.gone()
                it.recyclerDevice.visible()
                it.tvDeviceCount.text = (if (q.isEmpty()) "扫描到 " else "匹配到 ") + sorted.size + " 台设备"
            }
        }
    }

    /**
     * Clears any previous version and upgrade result before connecting, so the upgrade card cannot
     * show a result from another device.
     */
    private fun connectDevice(device: OtaDeviceEntity) {
        deviceConnecting = true
        connectedDevice = device
        deviceCurrentVersion = null
        upgradeDone = false
        progress = 0
        upgradeErrorMsg = ""
        render()
        // 使用 OTA 专用连接，就绪后回调
        GETTBLECore.getInstance(this).connectForOta(device.position, object : GETTBLECore.OtaConnectCallback {
            override fun onReady() {
                runOnUiThread { onDeviceConnected() }
            }
            // A failed connection clears the device entirely, so the card returns to the
            // not-connected state rather than keeping stale details.
            override fun onFail(msg: String?) {
                runOnUiThread {
                    deviceConnecting = false
                    connectedDevice = null
                    deviceCurrentVersion = null
                    toast("连接失败，请重新连接设备")
                    render()
                }
            }
        })
    }

    private fun onDeviceConnected() {
        // 已断开或连接失败后不再处理
        if (connectedDevice == null) return
        deviceConnecting = false
        // 尚未读取到版本时先显示为"未知"
        if (deviceCurrentVersion.isNullOrEmpty()) {
            deviceCurrentVersion = "未知"
        }
        render()
    }

    /**
     * Setting the version to null as well puts both cards back to not connected.
     */
    private fun onDeviceDisconnected() {
        connectedDevice = null
        deviceCurrentVersion = null
        deviceConnecting = false
        render()
    }

    /** 查询设备当前固件版本 */
    private fun queryDeviceVersion() {
        // Both callbacks clear deviceConnecting and leave a non-null version, so after any answer
        // the device counts as connected. An empty or null version shows as "unknown".
        E6BloockInterface.queryInfo(this, object : GETTBLECore.QueryInfoCallback {
            override fun onSuccess(info: DeviceInfo?) {
                runOnUiThread {
                    deviceConnecting = false
                    val ver = info?.version
                    deviceCurrentVersion = if (ver.isNullOrEmpty()) "未知" else ver
                    render()
                }
            }
            override fun onFail(code: Int, msg: String?) {
                runOnUiThread {
                    deviceConnecting = false
                    // 查询失败时显示"未知"
                    deviceCurrentVersion = "未知"
                    render()
                }
            }
        })
    }


    /* -------- 升级 -------- */

    private fun onStartClicked() {
        // Guards run in this order: finished upgrade, package, device, then a running upgrade.
        // Each failure returns silently because the button is already disabled in those states.
        if (upgradeDone) return
        val pkg = selectedPackage ?: return
        if (connectedDevice == null) return
        if (upgrading) return

        // upgrading is set before the file is read, so repeated taps during the read are ignored.
        upgrading = true
        upgradeErrorMsg = ""
        progress = 0
        render()

        // Reads the whole file into memory on the calling thread before the upgrader starts.
        val fw = readFirmware(pkg)
        if (fw == null || fw.isEmpty()) {
            onUpgradeError("升级包读取失败，请重新导入")
            return
        }
        beginOta(fw)
    }

    /** 读取固件原始字节（优先读取应用私有目录中的副本，否则读取原始 Uri） */
    private fun readFirmware(pkg: OtaFirmwareRecord): ByteArray? {
        // The private copy is tried first. A missing, empty or unreadable copy falls through to
        // the original Uri, whose read permission may no longer be valid.
        val localPath = pkg.localPath
        if (!localPath.isNullOrEmpty()) {
            try {
                val file = java.io.File(localPath)
                if (file.exists() && file.length() > 0) return file.readBytes()
            } catch (e: Exception) {
                E6Log.e(_TAB, "读取本地固件失败: ${e.message}")
            }
        }
        return try {
            (contentResolver.openInputStream(Uri.parse(pkg.fileUri)))?.use { it.readBytes() }
        } catch (e: Exception) {
            E6Log.e(_TAB, "读取固件失败: ${e.message}")
            null
        }
    }

    private fun beginOta(firmware: ByteArray) {
        // A new upgrader is built for each attempt. The field keeps it so releaseBleCore can
        // cancel it.
        val upgrader = OtaUpgrader(GETTBLECore.getInstance(this))
        mOtaUpgrader = upgrader
        upgrader.startOta(ByteArrayInputStream(firmware), object : OtaUpgrader.Callback {
            override fun onStatus(status: String) {
                E6Log.d(_TAB, "OTA status: $status")
            }

            override fun onProgress(percent: Float) {
                runOnUiThread {
                    // Truncates and clamps, e.g. 57.9 becomes 57, -3 becomes 0 and 104.2 becomes
                    // 100.
                    progress = percent.toInt().coerceIn(0, 100)
                    render()
                }
            }

            override fun onSuccess() {
                runOnUiThread {
                    upgrading = false
                    upgradeDone = true
                    progress = 100
                    upgradeErrorMsg = ""
                    // Displays the package's version as the device version. Without a selected
                    // package the previous value is kept.
                    deviceCurrentVersion = selectedPackage?.version ?: deviceCurrentVersion
                    render()
                }
            }

            override fun onError(error: String) {
                runOnUiThread { onUpgradeError(mapOtaError(error)) }
            }

            override fun onLog(log: String) {
                E6Log.d(_TAB, log)
            }
        })
    }

    /** 将 SDK 错误映射为用户可读提示 */
    private fun mapOtaError(raw: String): String {
        // Checks run top to bottom and the first match wins. For example "write timeout" yields
        // the timeout message, because the timeout check comes before the write check. Unmatched
        // text is shown as it is.
        return when {
            raw.contains("断开") || raw.contains("disconnect") ->
                "蓝牙已断开，升级失败，请重新连接后重试"
            raw.contains("超时") || raw.contains("timeout") ->
                "升级超时，请重新升级"
            raw.contains("写入") || raw.contains("write") ->
                "设备写入失败，请重新升级"
            raw.contains("解析") ->
                "升级包解析失败，请重新导入"
            else -> raw
        }
    }

    /**
     * Progress keeps its last value, so the bar shows how far the transfer got. upgradeDone is
     * already false here, so the failed branch of renderUpgradeCard applies.
     */
    private fun onUpgradeError(msg: String) {
        upgrading = false
        upgradeErrorMsg = msg
        mOtaUpgrader = null
        render()
    }

    /* -------- 渲染 -------- */

    private fun render() {
        renderFileCard()
        renderDeviceCard()
        renderUpgradeCard()
    }

    /**
     * Importing has priority over a selected package, because parseSelectedFile sets
     * selectedPackage to null during the delay anyway.
     */
    private fun renderFileCard() {
        val pkg = selectedPackage
        when {
            fileImporting -> {
                setBadge(mViewBinding.tvFileBadge, "解析中", BadgeType.BLUE)
                mViewBinding.tvFileName.text = "解析中..."
                setValue(mViewBinding.tvFileVersion, "解析中...", true)
                setValue(mViewBinding.tvFileCheck, "校验中...", true)
                mViewBinding.btnImport.text = "正在解析升级包..."
            }
            pkg != null -> {
                setBadge(mViewBinding.tvFileBadge, "已导入", BadgeType.OK)
                setValue(mViewBinding.tvFileName, pkg.fileName, false)
                setValue(mViewBinding.tvFileVersion, pkg.version, false)
                setValue(mViewBinding.tvFileCheck, "通过", false)
                // Set after setValue, so this colour replaces the normal value colour for the
                // check result only.
                mViewBinding.tvFileCheck.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnImport.text = "重新导入升级包"
            }
            else -> {
                setBadge(mViewBinding.tvFileBadge, "未导入", BadgeType.PENDING)
                setValue(mViewBinding.tvFileName, "待选择", true)
                setValue(mViewBinding.tvFileVersion, "待解析", true)
                setValue(mViewBinding.tvFileCheck, "待校验", true)
                mViewBinding.btnImport.text = "导入升级包"
            }
        }
    }

    /**
     * The connected branch needs both a device and a version. A device without a version (connect
     * pending or reset) falls to the not-connected branch unless deviceConnecting is set.
     */
    private fun renderDeviceCard() {
        val device = connectedDevice
        when {
            deviceConnecting -> {
                setBadge(mViewBinding.tvDeviceBadge, "连接中", BadgeType.BLUE)
                setValue(mViewBinding.tvDeviceNo, device?.deviceNo ?: "", false)
                setValue(mViewBinding.tvDeviceMac, device?.mac ?: "", false)
                setValue(mViewBinding.tvDeviceRssi, "${device?.rssi ?: ""} dBm", false)
                setValue(mViewBinding.tvDeviceVersion, "连接后读取中...", true)
                mViewBinding.btnConnect.text = "正在连接设备..."
            }
            // Device fields are stable here, so the smart-cast device and the version are shown
            // directly.
            device != null && deviceCurrentVersion != null -> {
                setBadge(mViewBinding.tvDeviceBadge, "已连接", BadgeType.BLUE)
                setValue(mViewBinding.tvDeviceNo, device.deviceNo, false)
                setValue(mViewBinding.tvDeviceMac, device.mac, false)
                setValue(mViewBinding.tvDeviceRssi, "${device.rssi} dBm", false)
                setValue(mViewBinding.tvDeviceVersion, deviceCurrentVersion ?: "", false)
                mViewBinding.btnConnect.text = "重新连接设备"
            }
            else -> {
                setBadge(mViewBinding.tvDeviceBadge, "未连接", BadgeType.PENDING)
                setValue(mViewBinding.tvDeviceNo, "待连接", true)
                setValue(mViewBinding.tvDeviceMac, "待连接", true)
                setValue(mViewBinding.tvDeviceRssi, "待读取", true)
                setValue(mViewBinding.tvDeviceVersion, "待读取", true)
                mViewBinding.btnConnect.text = "连接蓝牙设备"
            }
        }
    }

    /**
     * The order of the when branches sets priority: running, failed, done, importing, connecting,
     * ready, idle. Example: an error with package and device present shows the failed state with
     * an enabled "retry" button.
     */
    private fun renderUpgradeCard() {
        val hasPkg = selectedPackage != null
        val hasDevice = connectedDevice != null && deviceCurrentVersion != null
        val canStart = hasPkg && hasDevice
        mViewBinding.tvTargetVersion.text =
            if (hasPkg) "目标版本 ${selectedPackage?.version}" else "目标版本 --"
        mViewBinding.tvProgressPercent.text = "$progress%"
        mViewBinding.progressBar.progress = progress

        if (upgradeErrorMsg.isNotEmpty()) {
            mViewBinding.tvProgressError.text = upgradeErrorMsg
            mViewBinding.tvProgressError.visible()
        } else {
            mViewBinding.tvProgressError.gone()
        }

        when {
            upgrading -> {
                setBadge(mViewBinding.tvUpgradeBadge, "升级中", BadgeType.BLUE)
                mViewBinding.tvStatusTitle.text = "正在蓝牙升级"
                mViewBinding.tvStatusCopy.text = "请保持手机靠近设备，升级过程中不要断开蓝牙。"
                setPill("执行中")
                mViewBinding.btnStart.text = "升级中，请勿断开蓝牙"
                setStartBtnEnabled(false)
                mViewBinding.tvResult.text = "升级中"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
            }
            // upgradeDone is excluded so the success screen is not overridden, although no shown
            // path sets an error while upgradeDone is true.
            upgradeErrorMsg.isNotEmpty() && !upgradeDone -> {
                setBadge(mViewBinding.tvUpgradeBadge, "升级失败", BadgeType.ERROR)
                mViewBinding.tvStatusTitle.text = "升级失败"
                mViewBinding.tvStatusCopy.text = "请根据进度条上方的提示处理后重新升级。"
                setPill("需处理")
                mViewBinding.tvResult.text = "--"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#ca3139"))
                mViewBinding.btnStart.text = if (canStart) "重新升级" else startPromptText(hasPkg, hasDevice)
                setStartBtnEnabled(canStart)
            }
            upgradeDone -> {
                setBadge(mViewBinding.tvUpgradeBadge, "已完成", BadgeType.OK)
                mViewBinding.tvStatusTitle.text = "升级成功"
                mViewBinding.tvStatusCopy.text = "设备已回读到目标版本 ${selectedPackage?.version}。"
                setPill("已完成")
                mViewBinding.tvResult.text = "当前版本 ${selectedPackage?.version}"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnStart.text = "升级完成"
                setStartBtnEnabled(false)
            }
            fileImporting -> {
                setBadge(mViewBinding.tvUpgradeBadge, "未开始", BadgeType.PENDING)
                mViewBinding.tvStatusTitle.text = "正在导入升级包"
                mViewBinding.tvStatusCopy.text = "正在从手机本地文件解析升级包，请稍候。"
                setPill("导入中")
                mViewBinding.tvResult.text = "待升级"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnStart.text = "请等待升级包解析"
                setStartBtnEnabled(false)
            }
            deviceConnecting -> {
                setBadge(mViewBinding.tvUpgradeBadge, "未开始", BadgeType.PENDING)
                mViewBinding.tvStatusTitle.text = "正在连接设备"
                mViewBinding.tvStatusCopy.text = "当前版本号将在连接成功后读取。"
                setPill("连接中")
                mViewBinding.tvResult.text = "待升级"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnStart.text = "请等待设备连接"
                setStartBtnEnabled(false)
            }
            canStart -> {
                setBadge(mViewBinding.tvUpgradeBadge, "可升级", BadgeType.OK)
                mViewBinding.tvStatusTitle.text = "准备就绪"
                mViewBinding.tvStatusCopy.text = "升级包校验通过，设备已连接，可直接开始升级。"
                setPill("可升级")
                mViewBinding.tvResult.text = "待升级"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnStart.text = "开始升级"
                setStartBtnEnabled(true)
            }
            else -> {
                setBadge(mViewBinding.tvUpgradeBadge, "未开始", BadgeType.PENDING)
                mViewBinding.tvStatusTitle.text = "待准备升级"
                mViewBinding.tvStatusCopy.text = when {
                    hasPkg -> "请连接蓝牙设备后开始升级。"
                    hasDevice -> "请导入升级包后开始升级。"
                    else -> "请先导入升级包并连接蓝牙设备。"
                }
                setPill("升级模式")
                mViewBinding.tvResult.text = "待升级"
                mViewBinding.tvResult.setTextColor(Color.parseColor("#0d8d56"))
                mViewBinding.btnStart.text = startPromptText(hasPkg, hasDevice)
                setStartBtnEnabled(false)
            }
        }
    }

    /** 根据导包/连接状态生成"开始升级"按钮的禁用提示文案 */
    private fun startPromptText(hasPkg: Boolean, hasDevice: Boolean): String {
        // Called only when at least one requirement is missing, so the both-present case never
        // reaches the else text.
        return when {
            hasPkg && !hasDevice -> "请先连接设备"
            !hasPkg && hasDevice -> "请先导入升级包"
            else -> "请先完成导包并连接"
        }
    }

    /**
     * Enabling also swaps background and text colour, because the button's look is set in code
     * rather than from its enabled state.
     */
    private fun setStartBtnEnabled(enabled: Boolean) {
        mViewBinding.btnStart.isEnabled = enabled
        if (enabled) {
            mViewBinding.btnStart.setBackgroundResource(R.drawable.bg_1789fc_radius_8)
            mViewBinding.btnStart.setTextColor(Color.WHITE)
        } else {
            mViewBinding.btnStart.setBackgroundResource(R.drawable.bg_e5eaf1_radius_8)
            mViewBinding.btnStart.setTextColor(Color.parseColor("#8b96a6"))
        }
    }

    private fun setPill(text: String) {
        mViewBinding.tvStatusPill.text = text
    }

    /**
     * Each value maps to one background drawable and text colour pair in setBadge.
     */
    private enum class BadgeType { PENDING, OK, BLUE, ERROR }

    private fun setBadge(tv: TextView, text: String, type: BadgeType) {
        tv.text = text
        when (type) {
            BadgeType.PENDING -> {
                tv.setBackgroundResource(R.drawable.bg_fff4dc_radius_12)
                tv.setTextColor(Color.parseColor("#8b6c1b"))
            }
            BadgeType.OK -> {
                tv.setBackgroundResource(R.drawable.bg_e9f9f1_radius_12)
                tv.setTextColor(Color.parseColor("#0d8d56"))
            }
            BadgeType.BLUE -> {
                tv.setBackgroundResource(R.drawable.bg_eaf6ff_radius_12)
                tv.setTextColor(Color.parseColor("#147ed4"))
            }
            BadgeType.ERROR -> {
                tv.setBackgroundResource(R.drawable.bg_fff1f2_radius_12)
                tv.setTextColor(Color.parseColor("#ca3139"))
            }
        }
    }

    /**
     * empty selects the lighter placeholder colour; otherwise the darker value colour is used.
     */
    private fun setValue(tv: TextView, text: String, empty: Boolean) {
        tv.text = text
        tv.setTextColor(Color.parseColor(if (empty) "#a3adba" else "#263142"))
    }

    private fun buildBottomSheet(content: android.view.View): Dialog {
        // Cancelable by back and by touching outside. The transparent window lets the layout's own
        // background and corners show.
        return Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(content)
            window?.apply {
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Reassigning attributes applies the changed gravity to the window, which keeps
                // the sheet at the bottom at full width.
                val attrs = attributes
                attrs?.gravity = Gravity.BOTTOM
                attributes = attrs
                setWindowAnimations(android.R.style.Animation_InputMethod)
            }
        }
    }

    /** 页面结束时释放：取消 OTA、退出 OTA 模式、销毁蓝牙核心并停止 SDK */
    private fun releaseBleCore() {
        // onPause 与 onDestroy 都会调用，只执行一次
        if (bleCoreReleased) return
        bleCoreReleased = true
        mOtaUpgrader?.cancelOta()
        mOtaUpgrader = null
        try {
            GETTBLECore.getInstance(this).setOtaMode(false)
        } catch (e: Exception) {
            E6Log.w(_TAB, "setOtaMode(false): ${e.message}")
        }
        try {
            GETTBLECore.getInstance(this).destoryBleCore()
        } catch (e: Exception) {
            E6Log.w(_TAB, "destoryBleCore: ${e.message}")
        }
        E6BloockInterface.stop()
        E6Log.i(_TAB, "[rescan] OTA releaseBleCore 完成")
    }

    companion object {
        private const val SP_KEY_PACKAGES = "ota_firmware_packages"
        /**
         * Must match the check in onActivityResult, otherwise picked files would be ignored.
         */
        private const val REQUEST_CODE_FILE_PICKER = 100
        /**
         * SDK response codes compared in the scan listener's response callback. MSG_DECRYPT_FAIL
         * must match the SDK message exactly.
         */
        private const val CODE_DECRYPT_FAIL = 212
        private const val CODE_CONNECTED = 303
        private const val CODE_DISCONNECT = 308
        private const val MSG_DECRYPT_FAIL = "解封解密校验不通过"

        /** 本地升级包保留上限：新导入成功后超出的最旧升级包会被删除。 */
        private const val MAX_PACKAGE_COUNT = 10
    }
}
