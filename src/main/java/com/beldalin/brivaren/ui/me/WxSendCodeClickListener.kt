/*
 * Requests the WeChat-binding SMS code; the clicked view must be a TextView for the countdown.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import android.widget.TextView

class WxSendCodeClickListener(private val activity: UAccountManagerNextActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startWxGetVerifyCode(v as TextView)
    }
}
