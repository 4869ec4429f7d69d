/*
 * Submits the verification code field to the activity's phone update, which rejects an empty code
 * and otherwise sends it with the saved phone.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import com.beldalin.brivaren.databinding.ActUAccountManagerNextBinding

// 验证码提交
class VerifyCodeSubmitClickListener(
    private val activity: UAccountManagerNextActivity,
    private val binding: ActUAccountManagerNextBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updatePhone(binding.etVerifyCode.text.toString())
    }
}
