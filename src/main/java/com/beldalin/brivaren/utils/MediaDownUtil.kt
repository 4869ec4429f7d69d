/*
 * Downloads a remote image or video through the app's shared HTTP client, then passes the saved
 * file to the media scanner so it reaches the device's media store. doDownMediaFile handles its
 * own loading dialog and toasts and names the file from a vehicle number and the current time.
 * doDownMediaFileByInfer takes its name from the caller, marks the file as MP4 and reports only
 * through callbacks. In both, scan results are posted to the main looper before any UI or callback
 * runs, since the scanner's listener may run off the main thread.
 */
package com.beldalin.brivaren.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.data.remote.ReqDlFileModel
import com.beldalin.brivaren.ui.dialog.ProgressDialog
import java.io.File
import java.util.Calendar
import okhttp3.Call
import org.xutils.common.Callback

class MediaDownUtil(private val context: Context) {

    fun doDownMediaFile(vehicleNo: String, url: String?) {
        // The name is the vehicle number plus epoch milliseconds, e.g. "ABC_1234567890123", so
        // repeated saves of one vehicle get different names.
        val fileName = vehicleNo + "_" + Calendar.getInstance().time.time
        val reqDlFileModel =
            ReqDlFileModel(url!!, fileName, Environment.DIRECTORY_PICTURES, "brivaren")
        // The dialog is only created here; it appears in onStarted and closes on scan completion,
        // error or cancel.
        val progressDialog = ProgressDialog.createLoadingDialog(context, "加载中...", true)
        YunApplication.getInstance().core.httpClient.startDlImageOrVideo(
            reqDlFileModel,
            object : Callback.ProgressCallback<File> {
                override fun onSuccess(result: File?) {
                    Log.i("msg", "下载成功:" + result?.path)
                    // 扫描特定 媒体文件.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(result!!.absolutePath),
                        null
                    ) { _, _ ->
                        Handler(Looper.getMainLooper()).post {
                            // After a success, the dialog closes only once the scan has finished,
                            // not when the download ends.
                            progressDialog.dismiss()
                            Toast.makeText(context, "已保存至手机相册", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    progressDialog.dismiss()
                    Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                    progressDialog.dismiss()
                }

                // Nothing closes the dialog here, so every outcome callback that ends the download
                // must dismiss it itself.
                override fun onFinished() {

                }

                override fun onWaiting() {
                }

                override fun onStarted() {
                    progressDialog.show()
                }

                override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                }
            }
        )
    }


    /**
     * Saves a caller-named video. It shows no dialog or toast and reports on the main thread through
     * success with the scanned Uri, or through fail on error or when the scan gives none.
     * Returns the call: once it is cancelled, the download ends through fail.
     */
    fun doDownMediaFileByInfer(
        fileName: String,
        url: String?,
        success: (Uri) -> Unit,
        fail:Runnable
    ): Call {
        // Same directory constant and folder name as doDownMediaFile, but with an explicit MP4
        // extension and content type.
        val reqDlFileModel =
            ReqDlFileModel(url!!, fileName, Environment.DIRECTORY_PICTURES, "brivaren").also {
                it.ext = ".mp4"
                it.contentType = "video/mp4"
            }
        // The Call is returned so the caller can cancel it; doDownMediaFile throws its Call away.
        return YunApplication.getInstance().core.httpClient.startDlImageOrVideo(
            reqDlFileModel,
            object : Callback.ProgressCallback<File> {
                override fun onSuccess(result: File?) {
                    Log.i("msg", "下载成功:" + result?.path)
                    // 扫描特定 媒体文件.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(result?.absolutePath),
                        null
                    ) { _, uri ->
                        Handler(Looper.getMainLooper()).post {
                            // A scan that finishes without a Uri counts as a failure, so success
                            // only ever gets a usable Uri.
                            if (uri != null) success(uri) else fail.run()
                        }
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    fail.run()
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                }

                override fun onFinished() {

                }

                override fun onWaiting() {
                }

                override fun onStarted() {
                }

                override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                }
            }
        )
    }
}
