package com.g7e6.clogin.ui.onekey

import android.app.Activity
import com.g7e6.clogin.G7CLoginLauncher

/**
 * Opens the carrier's one-key login page over the login page, which stays underneath as the
 * fallback.
 */
object DynamicConfigUtils {
    fun openDynamicAuthActivity(activity: Activity) {
        // The carrier's one-key sign-in SDK has no auth page in this build, so the normal login
        // page stays in front.
        G7CLoginLauncher.mIG7CommonLoginUI.log("DynamicConfigUtils", "one-key auth page unavailable: ${activity.localClassName}")
    }
}
