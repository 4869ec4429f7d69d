package com.beldalin.brivaren.ui.me

import android.text.Editable
import android.text.TextWatcher
import com.beldalin.brivaren.databinding.ActUAccountManagerNextBinding

/**
 * Enables the submit button of the verify-code step only while a code is typed.
 */
class VerifyCodeTextWatcher(private val binding: ActUAccountManagerNextBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (binding.llInputVerifyCode.visibility == android.view.View.VISIBLE) {
            binding.tvNext.isEnabled = !s.isNullOrEmpty()
        }
    }
}
