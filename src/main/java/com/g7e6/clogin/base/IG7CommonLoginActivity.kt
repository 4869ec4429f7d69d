package com.g7e6.clogin.base

import android.app.Activity
import androidx.activity.ComponentActivity

/**
 * Hooks the login pages call on the host's login UI.
 */
interface IG7CommonLoginActivity {
    /**
     * Called when the login page is created.
     */
    fun onCreate(mAct: ComponentActivity) {}

    /**
     * Called before the login leaves the native page for an H5 page; the default drops the stored
     * user, as the login is starting over.
     */
    fun startLoginExit(act: Activity) {
        startClearUser()
    }

    fun startClearUser()
}
