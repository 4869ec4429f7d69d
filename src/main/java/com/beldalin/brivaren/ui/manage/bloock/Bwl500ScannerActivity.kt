/*
 * Reads a QR code or barcode from the camera preview and uses the lock address it carries to open
 * Bwl500Activity for a matching Bluetooth lock. At creation it starts a Bluetooth scan through
 * BleConnectionManager and loads the server lock list. The camera opens once the surface exists
 * and camera permission is granted. Preview frames are decoded on worker threads, and each hit is
 * posted to the main thread into scannerResult. That method opens the lock screen at once if the
 * address is already among discovered devices; otherwise handleScanResult opens it when that
 * device is reported. isScanning is shared by the camera callback, decode threads and lifecycle
 * callbacks, and it gates whether frames are decoded.
 */
package com.beldalin.brivaren.ui.manage.bloock

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.beldalin.brivaren.R
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.BleLockModel
import com.beldalin.brivaren.data.model.NewBlockEntity
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.databinding.ActivityBwl500ScannerBinding
import com.beldalin.brivaren.ui.base.BaseBindActivity
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500DialogUtils
import com.beldalin.brivaren.ui.manage.bloock.dialog.Bwl500LockListDialog
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.bwl.BleConnectionManager
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol
import com.beldalin.brivaren.utils.bwl.MqttUtils
import com.brivaren.base.ext.setOnSingleClick
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class Bwl500ScannerActivity : BaseBindActivity<ActivityBwl500ScannerBinding>(), SurfaceHolder.Callback, Camera.PreviewCallback {

    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var isFlashlightOn = false
    /**
     * Set by scannerResult to whether the last parsed address was already in
     * BleConnectionManager.allDevices.
     */
    var isScannerResultAllDevice = false
    /**
     * True while frames should be decoded. A decode hit, onPause and releaseCamera clear it.
     * startCameraPreview sets it again, and so does scannerResult when a result is dropped or
     * cannot be parsed.
     */
    private var isScanning = false
    /**
     * Lets at most one decode thread run at a time. onPreviewFrame claims it with compareAndSet,
     * and the decode thread's finally block releases it.
     */
    private val isDecoding = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One reader is reused by every decode thread. isDecoding keeps that use to one thread at a
     * time, and the reader is reset after each attempt.
     */
    private val multiFormatReader: MultiFormatReader = MultiFormatReader().apply {
        val hints = hashMapOf<DecodeHintType, Any>()
        hints[DecodeHintType.POSSIBLE_FORMATS] = listOf(
            com.google.zxing.BarcodeFormat.QR_CODE,
            com.google.zxing.BarcodeFormat.CODE_128,
            com.google.zxing.BarcodeFormat.CODE_39,
            com.google.zxing.BarcodeFormat.EAN_13,
            com.google.zxing.BarcodeFormat.EAN_8,
            com.google.zxing.BarcodeFormat.UPC_A,
            com.google.zxing.BarcodeFormat.UPC_E
        )
        hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
        // TRY_HARDER makes ZXing spend more time per frame in exchange for finding harder codes.
        hints[DecodeHintType.TRY_HARDER] = true
        setHints(hints)
    }
    var mBwl500LockListDialog: Bwl500LockListDialog? = null
    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    private val scanResultListener: BleConnectionManager.ScanResultListener =
        object : BleConnectionManager.ScanResultListener {
            override fun onScanResult(resultCode: Int, device: NewBlockEntity?) {
                handleScanResult(resultCode, device)
            }
        }
    /**
     * Lock address from the last parsed scan. It starts empty and is set to null after an empty
     * decode, and handleScanResult ignores device reports while it is empty or null.
     */
    var scannerResultCode: String? = ""

    companion object {
        const val REQUEST_CAMERA_PERMISSION = 200
        const val EXTRA_SCAN_RESULT = "scan_result"

        fun start(context: Context) {
            val intent = Intent(context, Bwl500ScannerActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MqttUtils.login()
        initViews()
        getServeData()
        // initViews has already registered the surface callback. If permission is granted,
        // surfaceCreated opens the camera; otherwise onRequestPermissionsResult does.
        checkCameraPermission()
        mViewBinding.llFlashlight.setOnSingleClick {
            toggleFlashlight()
        }
        mViewBinding.llSearch.setOnSingleClick {
            // Lists the devices discovered so far, and picking one opens Bwl500Activity with its
            // address and closes the scanner. While this dialog is showing, scannerResult drops
            // decoded codes.
            mBwl500LockListDialog = Bwl500DialogUtils.showLockListDialog(
                this, BleConnectionManager.allDevices,
                { device ->
                    mBwl500LockListDialog?.dismiss()
                    val intent = Intent(this, Bwl500Activity::class.java)
                    intent.putExtra(EXTRA_SCAN_RESULT, device.lockSubAddress)
                    startActivity(intent)
                    finish()
                },
                { }
            )
            mBwl500LockListDialog?.show()
        }
    }

    private fun handleScanResult(resultCode: Int, device: NewBlockEntity?) {
        // Only result code 1 is acted on; every other code is ignored.
        if (resultCode == 1) {
            // A device report completes a pending scan only when an address has been parsed and
            // the lock list dialog is not showing.
            if (!scannerResultCode.isNullOrEmpty() && mBwl500LockListDialog?.isShowing != true) {
                if (scannerResultCode == device?.lockSubAddress) {
                    // runOnUiThread runs the block directly on the main thread, or posts it there
                    // from any other thread.
                    runOnUiThread {
                        Bwl500DialogUtils.showLoadingDialog(this).apply {
                            dismiss()
                        }
                        Bwl500Activity.start(this, scannerResultCode)
                        finish()
                    }
                }
            }
            // The open lock list dialog is refreshed on every code-1 report, whether or not the
            // device matched the scan.
            mBwl500LockListDialog?.updateData(BleConnectionManager.allDevices)
        }
    }

    private fun initViews() {
        // Bluetooth discovery starts before the camera, so devices can be found while the user
        // aims at a code.
        BleConnectionManager.configBle()
        BleConnectionManager.configRule()
        BleConnectionManager.registerScanResultListener(scanResultListener)
        BleConnectionManager.startScan()
        mViewBinding.ivBack.setOnSingleClick {
            finish()
            // Stopping the scan and disconnecting happens here on back; onDestroy only unregisters
            // the listener.
            BleConnectionManager.stopScan()
            BleConnectionManager.disconnect()
        }
        surfaceHolder = mViewBinding.surfaceView.holder
        surfaceHolder?.addCallback(this)
    }

    fun scannerResult(result: String?) {
        if (mBwl500LockListDialog?.isShowing == true) {
            // The code is discarded, but decoding is re-armed so the camera keeps scanning behind
            // the dialog.
            isScanning = true
            return
        }
        if (result.isNullOrEmpty()) {
            // Clearing the stored address stops later device reports from matching an earlier
            // scan.
            scannerResultCode = null
            showToast("扫描失败")
            return
        }
        try {
            // 震动反馈
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns the lock address parsed from the code text, or null if the text is not in the
        // expected form.
        val mDeviceName = Bwl500Protocol.splitSearchResult(result)
        mDeviceName?.let {
            scannerResultCode = it
            val allDevice = BleConnectionManager.allDevices
            val listF = allDevice.filter { entity ->
                entity.lockSubAddress == it
            }
            // The device has already been discovered, so the lock screen opens without waiting.
            if (listF.isNotEmpty()) {
                isScannerResultAllDevice = true
                runOnUiThread {
                    Bwl500Activity.start(this, it)
                    finish()
                }
            } else {
                // Not discovered yet, so a loading dialog is shown and isScanning stays false.
                // handleScanResult finishes the flow when the device with this address is
                // reported.
                isScannerResultAllDevice = false
                Bwl500DialogUtils.showLoadingDialog(this).show()
            }
        }
        // An unparseable code resumes decoding so the user can try another one.
        if (mDeviceName == null) {
            isScanning = true
        }
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                surfaceHolder?.let { initCamera(it) }
            } else {
                // Without camera permission the screen is closed.
                showToast("需要相机权限才能扫描")
                finish()
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface may exist before permission is granted. In that case opening the camera
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Only the preview is restarted here; the preview size chosen in initCamera is not
        // recomputed for the new dimensions.
        camera?.stopPreview()
        startCameraPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    private fun initCamera(holder: SurfaceHolder) {
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null if
            // there is none. Every later call on it is null-safe.
            camera = Camera.open()
            camera?.setPreviewDisplay(holder)
            // 设置相机显示方向
            setCameraDisplayOrientation()
            // 配置相机参数
            val parameters = camera?.parameters
            parameters?.let {
                // NV21 puts the full-size luminance plane first, which is the part
                // PlanarYUVLuminanceSource reads.
                it.previewFormat = ImageFormat.NV21
                // 设置对焦模式
                val supportedFocusModes = it.supportedFocusModes
                // Continuous focus is preferred and auto focus is the fallback. If neither is
                // supported, the device default is kept.
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    it.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    it.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                }
                // 设置预览尺寸
                val sizes = it.supportedPreviewSizes
                val optimalSize = getOptimalPreviewSize(
                    sizes,
                    holder.surfaceFrame.width(),
                    holder.surfaceFrame.height()
                )
                optimalSize?.let { size ->
                    it.setPreviewSize(size.width, size.height)
                }
                // Changes to a Parameters copy take effect only once they are written back to the
                // camera.
                camera?.parameters = it
            }

            startCameraPreview()

        } catch (e: IOException) {
            e.printStackTrace()
            showToast("相机初始化失败")
        } catch (e: RuntimeException) {
            e.printStackTrace()
            showToast("相机打开失败")
        }
    }

    /**
     * Example for a back camera with sensor orientation 90: display rotation 0 gives
     * (90-0+360)%360=90. For a front camera with orientation 270 at rotation 0, (270+0)%360=270,
     * and the mirror correction (360-270)%360 gives 90.
     */
    private fun setCameraDisplayOrientation() {
        val info = Camera.CameraInfo()
        val cameraId = 0
        Camera.getCameraInfo(cameraId, info)
        val rotation = windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var result: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360
        } else {
            result = (info.orientation - degrees + 360) % 360
        }
        camera?.setDisplayOrientation(result)
    }

    private fun startCameraPreview() {
        try {
            // The callback is installed before startPreview so the first frames reach
            // onPreviewFrame. Restarting through onResume or surfaceChanged re-arms isScanning
            // even after a hit.
            camera?.setPreviewCallback(this)
            camera?.startPreview()
            isScanning = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Camera sizes are landscape while the surface is compared as h/w, so the two ratios line up
     * for a portrait view. Example: surface 1080x1920 gives a target of about 1.78. 1920x1080
     * (height diff 840) beats 1280x720 (diff 1200). If no size is within 0.2 of the target, the
     * second loop ignores the ratio and picks the closest height alone.
     */
    private fun getOptimalPreviewSize(sizes: List<Camera.Size>?, w: Int, h: Int): Camera.Size? {
        if (sizes == null) return null
        val ASPECT_TOLERANCE = 0.2
        val targetRatio = h.toDouble() / w
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE
        for (size in sizes) {
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - h).toDouble()
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE
            for (size in sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - h).toDouble()
                }
            }
        }
        return optimalSize
    }

    /**
     * Called for every preview frame. Frames are decoded on a new thread, one at a time, so the
     * camera callback never waits on ZXing; frames arriving during a decode are skipped. Frames are
     * ignored once isScanning is false, which stops new
     * decodes after a hit or while paused.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (!isScanning || data == null || camera == null) return
        val parameters = camera.parameters ?: return
        val width = parameters.previewSize.width
        val height = parameters.previewSize.height
        if (!isDecoding.compareAndSet(false, true)) return
        // isScanning is checked again after the claim, because a hit or onPause may clear it
        // between the first check and the claim.
        if (!isScanning) {
            isDecoding.set(false)
            return
        }
        Thread {
            try {
                // The whole frame is used as the crop area with no horizontal flip, at the preview
                // size read from the camera parameters.
                val source = PlanarYUVLuminanceSource(
                    data,
                    width,
                    height,
                    0,
                    0,
                    width,
                    height,
                    false
                )
                val bitmap = BinaryBitmap(HybridBinarizer(source))
                val result = multiFormatReader.decodeWithState(bitmap)
                // Cleared on the decode thread before posting, so frames that arrive before
                // onScanSuccess runs are dropped.
                isScanning = false
                mainHandler.post {
                    onScanSuccess(result.text)
                }
            } catch (e: NotFoundException) {
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Reset clears the reader's state between frames, including after failed decodes.
                multiFormatReader.reset()
                isDecoding.set(false)
            }
        }.start()
    }

    private fun onScanSuccess(result: String) {
        scannerResult(result)
    }

    private fun toggleFlashlight() {
        if (camera == null) {
            showToast("相机未就绪")
            return
        }
        try {
            val parameters = camera?.parameters
            parameters?.let {
                // The flag is flipped only after the new parameters are applied. A failure leaves
                // the flag and the icon as they were.
                if (isFlashlightOn) {
                    it.flashMode = Camera.Parameters.FLASH_MODE_OFF
                } else {
                    it.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                }
                camera?.parameters = it
                isFlashlightOn = !isFlashlightOn
                updateFlashlightIcon()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("闪光灯控制失败")
        }
    }

    private fun updateFlashlightIcon() {
        mViewBinding.ivFlashlight.setImageResource(
            if (isFlashlightOn) R.mipmap.ic_bwl_500_light_open else R.mipmap.ic_bwl_500_light_close
        )
    }

    private fun releaseCamera() {
        try {
            camera?.apply {
                // The callback is removed first so that no frame arrives for a camera that is
                // being released.
                setPreviewCallback(null)
                stopPreview()
                release()
            }
            camera = null
            isScanning = false
            // Releasing the camera turns the torch off, so the flag is reset to match. The icon
            // update is posted because this method also runs from surface callbacks.
            if (isFlashlightOn) {
                isFlashlightOn = false
                mainHandler.post {
                    updateFlashlightIcon()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // releaseCamera runs here even if surfaceDestroyed already ran; with camera null it only
        // resets the flags.
        releaseCamera()
        BleConnectionManager.unregisterScanResultListener(scanResultListener)
        Bwl500DialogUtils.destroyAllDialog()
    }

    override fun onPause() {
        super.onPause()
        // The camera stays open and only the preview stops, so onResume restarts it only while a
        // camera is still held.
        camera?.stopPreview()
        isScanning = false
    }

    override fun onResume() {
        super.onResume()
        if (camera != null) {
            startCameraPreview()
        }
    }


    /**
     * 获取蓝鸽列表
     */
    fun getServeData() {
        // On success the server lock list is replaced only when the response parses to a non-empty
        // list. An empty, failed or erroring request keeps the previous list.
        mCore.httpClient.request(
            YunUrlHelper.getBluetoothElockListAll(), null,
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    val mJSONArray = objResult.optJSONArray("result")
                    Log.i("\u84dd\u5d36", "\u53ef\u64cd\u4f5c\u7684\u84dd\u8451\u5217\u8868" + mJSONArray)
                    val mLockList = BleLockModel.createByJsonArray(mJSONArray)
                    if (mLockList != null && mLockList.isNotEmpty()) {
                        BleConnectionManager.serverLockList.clear()
                        BleConnectionManager.serverLockList.addAll(mLockList)
                    }
                }

                override fun onFailure() {

                }

                override fun onError(errMsg: String) {
                    E6Log.d(TAG, "获取蓝鸽列表失败" + errMsg)
                }
            })
    }

    private val TAG = "Bwl500ScannerActivity"


}
