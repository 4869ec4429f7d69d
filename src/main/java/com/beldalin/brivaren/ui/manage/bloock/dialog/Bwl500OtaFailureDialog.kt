/*
 * Shows a fixed, non-cancelable dialog for a failed OTA update. Its title, message and icon are
 * chosen from the integer type, and that same type is handed back to whichever button callback is
 * tapped. onCreate inflates the binding first, then sizes the window, then fills the views, so the
 * binding exists before any view is touched.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500OtaFailureBinding
import com.brivaren.base.ext.setOnSingleClick

/**
 * BWL500 OTA升级失败弹窗
 */
class Bwl500OtaFailureDialog(
    context: Context,
    private val type: Int,  // 1: 蓝牙连接中断, 2: 升级包校验失败, 4: 设备重连超时, 其他: 网络连接中断
    private val onExit: (Int) -> Unit,
    private val onRetry: (Int) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Assigned in onCreate, which runs on the first show, so reading it before then throws.
     */
    private lateinit var binding: DialogBwl500OtaFailureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500OtaFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initViews()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is 85% of the screen width, truncated: a 1080 px wide screen gives 918 px.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // With both flags off, back presses and outside taps do nothing, so the two buttons are
        // the only way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        // 设置标题
        binding.tvTitle.text = when (type) {
            // Type 3 and any unlisted value get the same network text and icon, while type 4
            // reuses the type 1 icon.
            1 -> "蓝牙连接中断"
            2 -> "升级包校验失败"
            3 -> "网络连接中断"
            4 -> "设备重连超时"
            else -> "网络连接中断"
        }
        
        // 设置提示文案
        binding.tvMessage.text = when (type) {
            1 -> "请靠近设备后重新连接，连接成功后将\n从断点继续传输"
            2 -> "升级包可能损坏,请重新下载后再试"
            3 -> "下载升级包失败,请检查网络后重试"
            4 -> "请进行重试或退出重新扫描"
            else -> "下载升级包失败,请检查网络后重试"
        }
        
        // 设置图标
        binding.ivIcon.setImageResource(
            when (type) {
                1 -> R.mipmap.ic_bwl_ota_fail_bluetooth_miss
                2 -> R.mipmap.ic_bwl_ota_fail_file_bad
                3 -> R.mipmap.ic_bwl_ota_fail_net_error
                4 -> R.mipmap.ic_bwl_ota_fail_bluetooth_miss
                else -> R.mipmap.ic_bwl_ota_fail_net_error
            }
        )
        
        // 退出按钮
        binding.tvExit.setOnSingleClick {
            // The callback runs before dismiss, while the dialog is still showing, and it receives
            // the type so one handler can tell the failures apart.
            onExit.invoke(type)
            dismiss()
        }
        
        // 重试按钮
        binding.tvRetry.setOnSingleClick {
            onRetry.invoke(type)
            dismiss()
        }
    }
}
