/*
 * Shows a centered dialog with lock details: device, plate, time, address, an optional reason and
 * an optional error tip, plus cancel and retry buttons that can each be hidden. Constructor flags
 * decide what is visible. onCreate inflates the binding, fills the views and wires the buttons in
 * initViews, then sizes the window in initDialog. Each button runs its own callback and then
 * dismisses the dialog, and every dismissal also calls onDiss.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500LockBinding
import com.beldalin.brivaren.utils.bwl.BwlErrorCode
import com.g7e6.clogin.ext.setGone
import com.g7e6.clogin.ext.setVisible

/**
 * BWL500 锁定信息弹窗
 */
class Bwl500LockDialog(
    context: Context,
    val icon: Int,
    val title: String?,
    val titleIsShow: Boolean = true,
    val onRetryText: String = "",
    val lockInfoIsShow: Boolean = true,
    val cancelIsShow: Boolean = true,
    private val deviceNumber: String,
    private val plateNumber: String,
    private val time: String,
    private val address: String,
    private val tvReason: String = "",
    private val errorTip: String = "",
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDiss: () -> Unit,
    private val isCancel: Boolean = false,
    private val isCenterMsg: Boolean = false,
    showRetry: Boolean = true
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: DialogBwl500LockBinding
    /**
     * This is read only in initViews, which runs from onCreate on the first show, so set it before
     * showing the dialog.
     */
    var ifShowRetry = showRetry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here before initViews reads it, because reading the
        // lateinit field earlier throws.
        binding = DialogBwl500LockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initDialog()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is 85% of the screen width, truncated: a 1080 px screen gives 918 px.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // With the default false, the back key and outside touches do nothing. When true,
        // canceling only logs and then calls onDiss. onCancel is not called.
        setCancelable(isCancel)
        setCanceledOnTouchOutside(isCancel)
    }

    private fun initViews() {
        // 设置锁定信息文本
        binding.tvDeviceNumber.text = "设备：$deviceNumber"
        binding.tvPlateNumber.text = "车牌：$plateNumber"
        binding.tvTime.text = "时间：$time"
        // An empty address is replaced by the LOCATION_ERROR message.
        binding.tvAddress.text = if (address.isEmpty()) {
            "位置：${BwlErrorCode.LOCATION_ERROR.message}"
        } else {
            "位置：${address}"
        }

        // 控制 llLockInfo 可见性
        if (lockInfoIsShow) {
            binding.llLockInfo.setVisible()
        } else {
            binding.llLockInfo.setGone()
        }

        // 设置按钮文字
        if(!TextUtils.isEmpty(onRetryText)) {
            binding.btnRetry.text = onRetryText
        }

        // 设置标题
        binding.tvTitle.text = title

        // 设置原因
        binding.tvReason.text = "原因：${tvReason}"
        // The text is set even when empty, but an empty reason hides the view.
        if (TextUtils.isEmpty(tvReason)){
            binding.tvReason.setGone()
        } else {
            binding.tvReason.setVisible()
        }

        // 设置错误提示
        if (TextUtils.isEmpty(errorTip)){
            binding.tvErrorTip.setGone()
        } else {
            binding.tvErrorTip.setVisible()
            binding.tvErrorTip.text = errorTip
            // Without isCenterMsg, the tip keeps the gravity set in the layout.
            if (isCenterMsg) binding.tvErrorTip.gravity = Gravity.CENTER
        }

        // 控制标题可见性
        if (titleIsShow) {
            binding.tvTitle.setVisible()
        } else {
            binding.tvTitle.setGone()
        }

        // 设置图标
        if (icon > 0) {
            // Zero or negative values leave the layout's image unchanged.
            binding.ivIcon.setImageResource(icon)
        }

        // 控制取消按钮可见性
        if (cancelIsShow) {
            binding.btnCancel.setVisible()
        } else {
            binding.btnCancel.setGone()
        }

        // 取消按钮
        binding.btnCancel.setOnClickListener {
            Log.d("Bwl500LockDialog", "Cancel button clicked")
            onCancel()
            // Dismissing after the callback makes the order onCancel then onDiss.
            dismiss()
        }

        // 重试按钮
        if (ifShowRetry) {
            binding.btnRetry.setVisible()
        } else {
            binding.btnRetry.setGone()
        }
        binding.btnRetry.setOnClickListener {
            onRetry()
            dismiss()
        }

        // 设置关闭回调
        setOnDismissListener {
            onDiss()
        }

        // 设置取消回调
        setOnCancelListener {
            Log.d("Bwl500LockDialog", "Dialog canceled")
        }
    }
}
