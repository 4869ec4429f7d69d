/*
 * Requests an SMS code for the saved phone; the clicked view must be a TextView, which then shows
 * the countdown.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import android.widget.TextView

class SendVerifyCodeClickListener(private val activity: UAccountManagerNextActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startGetVerifyCode(v as TextView)
    }
}
