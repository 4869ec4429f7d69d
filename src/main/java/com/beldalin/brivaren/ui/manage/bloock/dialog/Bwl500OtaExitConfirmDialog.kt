/*
 * Centered prompt shown during an OTA upgrade that cannot be cancelled and closes only through its
 * continue button. Pressing the button runs onContinue and then dismisses. Back presses and
 * outside taps are ignored.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500OtaExitConfirmBinding
import com.brivaren.base.ext.setOnSingleClick

/**
 * OTA升级时的退出确认弹窗
 * 只提供"继续"按钮
 */
class Bwl500OtaExitConfirmDialog(
    context: Context,
    private val onContinue: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: DialogBwl500OtaExitConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500OtaExitConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initViews()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is 85% of the screen, so a 1080 px wide screen gives 918 px. The height
            // follows the content.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 点击外部不可关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        // 继续按钮
        binding.tvContinue.setOnSingleClick {
            // onContinue runs while the dialog is still showing. With no dismiss listener set,
            // this callback is the only notice the caller gets.
            onContinue()
            dismiss()
        }
    }
}
