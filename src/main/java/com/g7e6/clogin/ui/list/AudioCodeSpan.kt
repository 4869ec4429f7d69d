package com.g7e6.clogin.ui.list

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.g7e6.clogin.utils.G7ToastUtils

/**
 * The "获取语音验证码" link: checks the phone number, then asks for a voice code through the same
 * slide verification as the SMS code.
 */
internal class AudioCodeSpan(
    private val etPhone: EditText,
    private val fragment: ShortMsgLoginFragment,
    private val tvGetAudioCode: TextView,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val phoneNumber = etPhone.text.toString()
        if (phoneNumber.isEmpty()) {
            G7ToastUtils.showInfo("请输入手机号")
            return
        }
        if (!phoneNumber.matches(Regex("^1[1-9]\\d{9}$"))) {
            G7ToastUtils.showInfo("手机号格式不正确")
            return
        }
        // A resend countdown still running means a code is on its way.
        if (fragment.mSendCodeJob?.isActive == true) {
            G7ToastUtils.showInfo("验证码已发送，请稍后再试")
            return
        }
        fragment.mVerifyCodeType = "voice"
        fragment.startSlideVerify()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}
