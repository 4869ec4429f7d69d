/*
 * A dialog with a coloured policy link and two buttons. Confirm runs the caller's Runnable and
 * then closes, reject only closes, and the link runs its Runnable but leaves the dialog open.
 */
package com.beldalin.brivaren.ui.me

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.beldalin.brivaren.databinding.FragPrivacyRevokeDialogBinding

class PrivacyRevokeDialog (
    ctx: Context,
    private val onConfirmCB: Runnable,
    private val onClickPrivacyLinkCB: Runnable) : Dialog(ctx) {

    /**
     * Inflated on first access, which happens in init through setContentView.
     */
    private val mBinding: FragPrivacyRevokeDialogBinding by lazy { FragPrivacyRevokeDialogBinding.inflate(layoutInflater) }

    init {
        setContentView(mBinding.root)

        val linkText = "阅读完整版《隐私政策》"
        val styledLinkText = SpannableString(linkText)
        // The span starts at index 5, after the first five characters, and runs to the end, so
        // only the bracketed title is coloured. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge uncoloured.
        styledLinkText.setSpan(ForegroundColorSpan(Color.parseColor("#532FE6")), 5, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvLink.run {
            text = styledLinkText
            setOnClickListener { onClickPrivacyLinkCB.run() }
        }

        mBinding.tvGo.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onConfirmCB.run()
            dismiss()
        }

        mBinding.tvReject.setOnClickListener {
            dismiss()
        }
    }
}
