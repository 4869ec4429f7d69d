package com.g7e6.g7jsbridgelib.helper

import android.util.Log
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

/**
 * Bridge log output; written to logcat only while G7JsBridgeHelper.mDebug is on.
 */
object G7JbLogUtils {

    fun i(tag: String, msg: Any?) {
        if (G7JsBridgeHelper.mDebug) {
            Log.i(tag, msg.toString())
        }
    }

    fun e(tag: String, msg: Any?) {
        if (G7JsBridgeHelper.mDebug) {
            if (msg is Throwable) {
                Log.e(tag, msg.toString(), msg)
            } else {
                Log.e(tag, msg.toString())
            }
        }
    }
}
