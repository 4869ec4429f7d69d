package com.g7e6.g7jsbridgelib.webview.core

import android.app.Activity
import android.content.Intent

/**
 * 页面生命周期
 */
abstract class UIJsHandler: IJsHandler {
    fun onCreate(context: Activity) {}
    fun onStart(cxt: Activity) {}
    fun onResume(cxt: Activity) {}
    fun onPause(cxt: Activity) {}
    fun onStop(cxt: Activity) {}
    /**
     * Only this hook takes a nullable Activity.
     */
    fun onDestroy(cxt: Activity?) {}
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returning false by default means the result is not handled here.
        return false
    }
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}
}
