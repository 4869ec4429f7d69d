/*
 * Centered prompt with an icon, a title and a message, plus cancel and retry buttons that each run
 * their callback and then close the dialog. Every close ends in onDiss through the dismiss
 * listener, whether it comes from a button or, when isCancel is true, from a back press or an
 * outside tap.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500OpenLockCountTipBinding

/**
 * 开锁次数提示弹窗
 */
class Bwl500OpenLockCountTipDialog(
    context: Context,
    val icon: Int,
    val title: String?,
    val msgTip: String?,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDiss: () -> Unit,
    private val isCancel: Boolean = false
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: DialogBwl500OpenLockCountTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500OpenLockCountTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initDialog()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is 85% of the screen width, so a 1080 px screen gives 918 px. The
            // transparent background removes the default window backdrop.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 是否可取消、点击外部是否可关闭由 isCancel 决定
        setCancelable(isCancel)
        setCanceledOnTouchOutside(isCancel)
    }

    private fun initViews() {
        // 设置图标、标题和提示内容
        if (icon > 0) {
            binding.ivIcon.setImageResource(icon)
        }
        // A null title or msgTip shows as empty text.
        binding.tvTitle.text = title.orEmpty()
        binding.tvMsgTip.text = msgTip.orEmpty()

        // 取消按钮
        binding.tvCancel.setOnClickListener {
            // onCancel runs before dismiss, so onDiss always runs after it. The retry button
            // follows the same order.
            onCancel()
            dismiss()
        }

        // 重试按钮
        binding.tvConfirm.setOnClickListener {
            onRetry()
            dismiss()
        }

        setOnDismissListener {
            onDiss()
        }
    }
}
