/*
 * Shows a general message dialog whose title, message alignment, button labels and which buttons
 * appear are all set through constructor arguments. initViews reads these values once, on the
 * first show. Tapping a button runs its callback and then dismisses, while back presses and
 * outside taps are ignored.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500TipBinding
import com.brivaren.base.ext.gone
import com.brivaren.base.ext.visible

/**
 * BWL500 通用提示弹窗
 */
class Bwl500TipDialog(
    context: Context,
    val title: String = "提示",
    val msgTip: String?,
    val isContentCenter: Boolean = true,
    val isShowCancel: Boolean = true,
    val isShowConfirm: Boolean = true,
    val cancelText: String = "关闭",
    val confirmText: String = "确定",
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Set in onCreate on the first show.
     */
    private lateinit var binding: DialogBwl500TipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500TipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initViews()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // Takes 85% of the screen width, so a 1440 px wide screen gives 1224 px.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)

            // 设置空的OnDismissListener
            setOnDismissListener {
            }
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        // 设置标题和提示
        binding.tvTitle.text = title
        // A null msgTip leaves the message view empty.
        binding.tvMsg.text = msgTip
        // START aligns to the leading edge, so right-to-left layouts align the message to the
        // right.
        binding.tvMsg.gravity = if (isContentCenter) Gravity.CENTER else Gravity.START

        // 设置按钮文本
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText

        // 设置取消按钮
        if (isShowCancel) {
            binding.tvCancel.visible()
        } else {
            // If both flags are false, no button is visible, and because the dialog cannot be
            // canceled, only code calling dismiss can close it.
            binding.tvCancel.gone()
        }

        // 设置确定按钮
        if (isShowConfirm) {
            binding.tvConfirm.visible()
        } else {
            binding.tvConfirm.gone()
        }

        // 设置底部分割线
        if (isShowConfirm && isShowCancel) {
            // The divider shows only when both buttons do, so a lone button has no stray line
            // beside it.
            binding.btnLine.visible()
        } else {
            binding.btnLine.gone()
        }

        // 设置按钮点击事件
        binding.tvCancel.setOnClickListener {
            // The callback runs first and dismiss second, so it executes while the dialog is still
            // showing.
            onCancel.invoke()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
    }
}
