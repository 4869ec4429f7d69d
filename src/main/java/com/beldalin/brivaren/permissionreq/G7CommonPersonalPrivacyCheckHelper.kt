/*
 * Shows a consent dialog before running a feature action and remembers the user's agreement for
 * each check method separately. Each public check method passes its fixed prompt texts, plus a key
 * built from its own name, to startCheck, which reads a stored boolean flag. If the flag is set,
 * the confirm action runs at once. Otherwise a dialog is shown, and only the confirm button stores
 * the flag, so cancelling leaves the prompt to appear again on the next call.
 */
package com.beldalin.brivaren.permissionreq

import android.app.Activity
import android.content.Context

object G7CommonPersonalPrivacyCheckHelper {
    private const val KEY_PREFIX = "G7CommonPersonalPrivacyCheckHelper"
    
    fun checkByRecordPermission(act: Context, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"麦克风权限申请","申请使用您的麦克风权限，用于您口述发生的问题。","同意","拒绝",confirm,cancel)
    }

    fun checkByWXSdkShare(act: Context, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"个人信息共享提示","为了您可以正常使用分享功能，微信分享SDK会收集并向微信APP传输用户在此应用中主动选择的图片或内容","同意","拒绝",confirm,cancel)
    }

    fun checkByCamera(act: Activity, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"拍照权限申请","申请使用您的拍照权限，用于异常页面的上传","同意","拒绝",confirm,cancel)
    }

    fun checkSaveMediaByAlbum(act: Activity, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"相册权限申请","申请使用您的相册权限，用于多媒体数据的存储","同意","拒绝",confirm,cancel)
    }

    fun checkByAlbum(act: Activity, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"相册权限申请","申请使用您的相册权限，用于异常页面的上传","同意","拒绝",confirm,cancel)
    }

    fun checkByMapSDK(act: Activity, confirm: Runnable, cancel: Runnable){
        startCheck(act, getCurrentMethodWrapName(),"个人信息共享提示","地图服务由百度提供,为了查看您和车辆的相对位置,将会同步您的以下信息给百度:WLAN连接、精确位置、手机状态和身份。拒绝提供将无法为您提供该服务","同意","拒绝",confirm,cancel)
    }

    // 以调用方方法名作为已确认标记的key
    private fun getCurrentMethodWrapName(): String {
        val elements = Thread.currentThread().stackTrace
        // Stack index 3 is taken as the frame of the public check method, so the key depends on
        // call depth. Calling this from anywhere else, or renaming a check method, produces a
        // different key and users are asked again.
        return "${KEY_PREFIX}_${elements[3].methodName}"
    }

    private fun startCheck(act: Context, key: String, title: String, tips: CharSequence, confirmTxt: String, cancelTxt: String, confirm: Runnable, cancel: Runnable){
        val allow = G7PreferenceUtils.getBoolean(act, key,false)
        if (allow) {
            //已经弹出过，直接允许
            confirm.run()
        } else {
            G7DialogUtils.showCustomDoubleDialog(act,title,tips, {
                G7PreferenceUtils.saveBoolean(act, key, true)
                //允许并保存已执行过的标记
                confirm.run()
            },confirmTxt,{ cancel.run() },cancelTxt)
        }
    }
}
