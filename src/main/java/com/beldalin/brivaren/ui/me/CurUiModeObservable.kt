/*
 * Serves as a property delegate for UAccountManagerNextActivity's step: ObservableProperty calls
 * afterChange after every assignment, even one that repeats the current mode, but not for the
 * initial value, so construction changes no view. Each call reads activity.contentViewBinding, so
 * the binding must exist before the first assignment.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Holds the current step of UAccountManagerNextActivity. Each assignment shows only the panel named
 * by the mode (the enum names are the panel ids) and wires the buttons of that step.
 */
class CurUiModeObservable(
    initialValue: UAccountManagerNextActivity.UIMode,
    private val activity: UAccountManagerNextActivity,
) : ObservableProperty<UAccountManagerNextActivity.UIMode>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: UAccountManagerNextActivity.UIMode,
        newValue: UAccountManagerNextActivity.UIMode
    ) {
        val binding = activity.contentViewBinding
        binding.llInputPhone.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_input_phone) View.VISIBLE else View.GONE
        binding.llInputVerifyCode.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_input_verify_code) View.VISIBLE else View.GONE
        binding.llInputEmail.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_input_email) View.VISIBLE else View.GONE
        binding.llBindWx.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_bind_wx) View.VISIBLE else View.GONE
        // The two action cards swap: ll_bind_wx hides cvAction and shows cvSendWxAction, and each
        // other mode does the reverse.
        binding.cvAction.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_bind_wx) View.GONE else View.VISIBLE
        binding.cvSendWxAction.visibility = if (newValue == UAccountManagerNextActivity.UIMode.ll_bind_wx) View.VISIBLE else View.GONE
        // Each branch replaces tvNext's click listener with a new one for that step, while
        // ll_bind_wx leaves tvNext's text, state and listener as the previous step set them.
        when (newValue) {
            UAccountManagerNextActivity.UIMode.ll_input_phone -> {
                binding.tvNext.text = "下一步"
                // Set back to true because tvNext is shared and the verify-code step may have left
                // it disabled.
                binding.tvNext.isEnabled = true
                binding.tvNext.setOnClickListener(PhoneNextClickListener(activity, binding))
            }
            UAccountManagerNextActivity.UIMode.ll_input_verify_code -> {
                binding.tvNext.text = "提交"
                // Disabled on entry while etVerifyCode is empty, and VerifyCodeTextWatcher enables
                // it once text is typed.
                binding.tvNext.isEnabled = binding.etVerifyCode.text.isNotEmpty()
                binding.tvSendVerifyCode.setOnClickListener(SendVerifyCodeClickListener(activity))
                binding.tvNext.setOnClickListener(VerifyCodeSubmitClickListener(activity, binding))
            }
            UAccountManagerNextActivity.UIMode.ll_input_email -> {
                binding.tvNext.text = "提交"
                binding.tvNext.isEnabled = true
                binding.tvNext.setOnClickListener(EmailSubmitClickListener(activity, binding))
            }
            UAccountManagerNextActivity.UIMode.ll_bind_wx -> {
                binding.tvSendWxCode.setOnClickListener(WxSendCodeClickListener(activity))
            }
        }
    }
}
