/*
 * Gates features behind a one-time rationale dialog. Each method reads a per-feature boolean
 * preference. If that flag is false, and for the scan and lock methods the relevant runtime
 * permissions are also not all granted, it shows a dialog that back press and outside taps cannot
 * close. The dialog's confirm action saves the flag as true, dismisses the dialog and runs the
 * caller's Runnable. Otherwise the Runnable runs at once, with no dialog. Nothing here asks the
 * system for permissions; the Runnable is the only continuation. The two lock methods share one
 * key, so confirming either dialog suppresses both.
 */
package com.beldalin.brivaren.permissionreq

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldalin.brivaren.utils.AppPreferenceUtils
import com.beldalin.brivaren.widget.CommonDialogHelper

object CommonPermissionCheckHelper {

    /**
     * Runs confirm directly when the camera is already granted or the scan dialog was confirmed
     * before. For example, on first use with the camera denied, the dialog appears; after it is
     * confirmed, later calls skip it even if the camera is still denied.
     */
    fun checkCameraPermissionByScan(act: Activity, confirm: Runnable) {

        // The flag becomes true only from the dialog's confirm action and is never reset in this
        // helper.
        val canApply =
            AppPreferenceUtils.getBoolean(
                "KEY_ShowCamera_by_scan_PERMISSION",
                false
            ) //是否可以申请权限
        // Both conditions must hold for the dialog: the camera is not granted and the flag is
        // false. If the camera is granted, confirm runs without the flag being saved.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !canApply) {
            // The trailing lambda receives the dialog, so it can dismiss itself before continuing.
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了您能正常使用扫码功能，我们需要获取拍照权限"
                    gravity = Gravity.CENTER
                }
            ) {
                // The flag is saved before confirm runs, so the dialog is not shown again whatever
                // confirm goes on to do.
                AppPreferenceUtils.saveBoolean("KEY_ShowCamera_by_scan_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                // Disabling cancel and outside-touch dismissal keeps the dialog from being closed
                // by back press or by tapping outside it.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }

        } else {
            // Reached when the permission is held or the rationale was already accepted; the
            // dialog is skipped entirely.
            confirm.run()
        }
    }

    /**
     * Decides on the preference flag alone and checks no permission, so the dialog appears on the
     * first call even if the permissions are already granted.
     */
    fun checkCameraPermissionByUploadPhoto(act: Activity, confirm: Runnable) {
        val canApply =
            AppPreferenceUtils.getBoolean(
                "KEY_ShowCamera_by_upload_album_PERMISSION",
                false
            ) //是否可以申请权限
        // A true flag means this dialog was confirmed earlier.
        if (canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了您能正常使用上传照片功能，我们需要获取拍照权限和文件存储权限"
                    gravity = Gravity.CENTER
                }
            ) {
                AppPreferenceUtils.saveBoolean("KEY_ShowCamera_by_upload_album_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Same flag-only pattern as the upload-photo check, but with its own key and text for
     * navigation.
     */
    fun checkGpsAndSdkCardPermission(act: Activity, confirm: Runnable) {
        val canApply =
            AppPreferenceUtils.getBoolean("KEY_car_nav_PERMISSION", false) //是否可以申请权限
        if (canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了您能正常使用车辆导航功能，我们需要获取定位权限和文件存储权限"
                    gravity = Gravity.CENTER
                }
            ) {
                AppPreferenceUtils.saveBoolean("KEY_car_nav_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Flag-only check under a separate key, so confirming other dialogs does not affect it.
     */
    fun checkCallPhonePermission(act: Activity, confirm: Runnable) {
        val canApply =
            AppPreferenceUtils.getBoolean("KEY_call_phone_PERMISSION", false) //是否可以申请权限

        if (canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了您能正常使用客服联系功能，我们需要获取拨打电话权限"
                    gravity = Gravity.CENTER
                }
            ) {
                AppPreferenceUtils.saveBoolean("KEY_call_phone_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Flag-only check; its key is independent of the camera keys used by the scan and upload
     * methods.
     */
    fun checkCameraPermissionByOnlineService(act: Activity, confirm: Runnable) {

        val canApply =
            AppPreferenceUtils.getBoolean("KEY_online_PERMISSION", false) //是否可以申请权限

        if (canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了您能正常使用在线客服功能，我们需要获取拍照权限、麦克风权限和文件存储权限"
                    gravity = Gravity.CENTER
                }
            ) {
                AppPreferenceUtils.saveBoolean("KEY_online_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Each of the five permissions is checked on every call, even when the flag alone would
     * already let confirm run.
     */
    fun checkPermission2OperateLock(act: Activity, confirm: Runnable) {
        val canApply =
            AppPreferenceUtils.getBoolean("KEY_LOCK_PERMISSION", false)
        val isGrantedCoarseLocation = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isGrantedFineLocation = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isGrantedCameraPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val isGrantedWriteExternalPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val isGrantedReadExternalPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // Confirm runs if all five permissions are granted or the flag is set. For example, with
        // the camera and both location permissions granted but read storage denied, and the flag
        // false, the dialog is shown.
        if ((isGrantedCameraPermission && isGrantedCoarseLocation && isGrantedFineLocation && isGrantedWriteExternalPermission && isGrantedReadExternalPermission) || canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了记录您开关锁的位置、上传锁的状态的图片，我们需要获取拍照权、位置权、sd卡操作权"
                    gravity = Gravity.CENTER
                }
            ) {
                AppPreferenceUtils.saveBoolean("KEY_LOCK_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

    /**
     * Same logic as checkPermission2OperateLock, with different dialog text and the same
     * KEY_LOCK_PERMISSION flag.
     */
    fun checkPermission2OperateBwl500Lock(act: Activity, confirm: Runnable) {
        val canApply =
            AppPreferenceUtils.getBoolean("KEY_LOCK_PERMISSION", false)
        val isGrantedCoarseLocation = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isGrantedFineLocation = ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isGrantedCameraPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val isGrantedWriteExternalPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val isGrantedReadExternalPermission = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // Any single missing permission among the five, with the flag false, leads to the dialog.
        if ((isGrantedCameraPermission && isGrantedCoarseLocation && isGrantedFineLocation && isGrantedWriteExternalPermission && isGrantedReadExternalPermission) || canApply) {
            confirm.run()
        } else {
            CommonDialogHelper.showCustomView(
                act, "用户授权", TextView(act).apply {
                    text = "为了记录您开关锁的位置、扫描二维码，我们需要获取拍照权、位置权、sd卡操作权"
                    gravity = Gravity.CENTER
                }
            ) {
                // Writes the key shared with checkPermission2OperateLock, so that method's dialog
                // is skipped from then on too.
                AppPreferenceUtils.saveBoolean("KEY_LOCK_PERMISSION", true)
                it.dismiss()
                confirm.run()
            }.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }

}
