/*
 * Shows short toasts from any thread, posting them to the main looper when called off it.
 */
package com.g7e6.clogin.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.g7e6.clogin.G7CLoginLauncher

object G7ToastUtils {
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Short toast on the main thread; empty text shows nothing.
     */
    fun showInfo(info: String?) {
        if (info.isNullOrEmpty()) return
        // Off the main thread the toast is posted instead, so it appears only after this call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(G7CLoginLauncher.mApp, info, Toast.LENGTH_SHORT).show()
        } else {
            mHandler.post { Toast.makeText(G7CLoginLauncher.mApp, info, Toast.LENGTH_SHORT).show() }
        }
    }
}
