/*
 * Shows a non-cancelable prompt offering an OTA update. It prints the current and latest versions,
 * optional release notes rendered as HTML and fixed warnings, then runs the upgrade or skip
 * callback before closing. Skip defaults to a no-op, so callers may pass only the upgrade action.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.WindowManager

import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500OtaUpgradeBinding
import com.brivaren.base.ext.gone
import com.brivaren.base.ext.setOnSingleClick

/**
 * BWL500 OTA升级提示弹窗
 */
class Bwl500OtaUpgradeDialog(
    context: Context,
    private val currentVersion: String,
    private val latestVersion: String,
    private val updateContents: String?,
    private val onUpgradeNow: () -> Unit,
    private val onSkipUpgrade: () -> Unit = {}
) : Dialog(context, R.style.CustomDialog) {

    // Set in onCreate on the first show, before initViews reads it.
    private lateinit var binding: DialogBwl500OtaUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500OtaUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initViews()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // Uses the same 85% width rule as the other dialogs, so a 720 px wide screen gives 612
            // px.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        // 设置版本信息
        binding.tvCurrentVersion.text = "v$currentVersion"
        // Versions get a "v" prefix as given, so "1.2.0" shows as v1.2.0. The estimated time is
        // fixed text, not derived from any input.
        binding.tvLatestVersion.text = "v$latestVersion"
        binding.tvEstimatedTime.text = "1-3"
        
        // 设置升级内容
        if (!updateContents.isNullOrBlank()){
            // Plain line breaks collapse into spaces once parsed as HTML, so each one becomes
            // <br>. CRLF is replaced first so the pair yields a single <br> with no leftover
            // carriage return.
            val htmContents = updateContents!!.replace("\r\n", "<br>").replace("\n", "<br>")
            binding.tvUpdateContent.text = Html.fromHtml(htmContents)
        }else{
            // Null, empty or whitespace-only contents hide the whole notes container rather than
            // showing an empty box.
            binding.llUpdateContentContainer.gone()
        }

        binding.tvUpdateContent2.text = "升级期间设备无法使用"
        binding.tvUpdateContent3.text = "请保持蓝牙连接，勿离开页面"

        binding.tvUpgradeNow.setOnSingleClick {
            // The callback runs before dismiss, so it executes while the dialog is still on
            // screen.
            onUpgradeNow.invoke()
            dismiss()
        }
        binding.tvSkipUpgrade.setOnSingleClick {
            onSkipUpgrade.invoke()
            dismiss()
        }
    }
}
