/*
 * Gives JS bridge handlers optional activity lifecycle, result and permission hooks, each empty by
 * default so subclasses override only those they need.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.app.Activity
import android.content.Intent

/**
 * 页面生命周期
 */
abstract class UIJsHandler: IJsHandler {
    open fun onCreate(context: Activity) {}
    open fun onStart(cxt: Activity) {}
    open fun onResume(cxt: Activity) {}
    open fun onPause(cxt: Activity) {}
    open fun onStop(cxt: Activity) {}
    open fun onDestroy(cxt: Activity?) {}
    open fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // False means this handler leaves the result unclaimed.
        return false
    }
    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}
}
