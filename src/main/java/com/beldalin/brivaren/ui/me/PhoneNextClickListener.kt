/*
 * Handles the phone step: stores the typed number on the activity, then either switches to code
 * entry or shows a toast.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import com.beldalin.brivaren.databinding.ActUAccountManagerNextBinding

class PhoneNextClickListener(
    private val activity: UAccountManagerNextActivity,
    private val binding: ActUAccountManagerNextBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //主要用于在短信验证码页面，第一页输入手机号码是要保存下来的
        activity.savePhone = binding.etPhone.text.toString()
        val phone = activity.savePhone
        // The number must be exactly eleven digits and start with 1, i.e. a 1 followed by ten
        // digits; spaces or a +86 prefix fail.
        if (phone.matches(Regex("""^1\d{10}$"""))) {
            activity.setupVerifyCodeMode()
        } else {
            activity.showToast("输入正确的手机号")
        }
    }

}
