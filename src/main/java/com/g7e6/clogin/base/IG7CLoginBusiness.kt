package com.g7e6.clogin.base

import android.app.Activity
import com.g7e6.clogin.model.G7e6SXBClickType

/**
 * Host actions on the login page: the environment switch and the SXB bottom buttons.
 */
interface IG7CLoginBusiness {
    fun showSelectEnvView(activity: Activity)

    fun loginClickBusiness(clickType: G7e6SXBClickType)
}
