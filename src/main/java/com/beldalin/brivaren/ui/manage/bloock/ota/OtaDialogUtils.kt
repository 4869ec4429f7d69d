/*
 * Builds tip dialogs from the dialog_ota_tip layout, either with two buttons or with one. Both
 * methods set up a title-less, cancelable window with a transparent background and fill in the
 * title and message. Each button dismisses the dialog before running its callback, and the window
 * is sized to 85% of the screen width. The dialog is returned unshown, so the caller must call
 * show().
 */
package com.beldalin.brivaren.ui.manage.bloock.ota

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.beldalin.brivaren.R

/**
 * OTA 页面轻量弹窗，统一复用局部页面的 dialog_ota_tip 布局。
 */
object OtaDialogUtils {

    fun createMultipleDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        positiveClick: () -> Unit,
        negativeClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }

        val view = View.inflate(context, R.layout.dialog_ota_tip, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val btnConfirm = view.findViewById<Button>(R.id.btnConfirm)

        tvTitle.text = title
        tvMessage.text = message
        // btnCancel shows positiveText and runs positiveClick, while btnConfirm shows negativeText
        // and runs negativeClick, so callers must pass arguments by that pairing.
        btnCancel.text = positiveText
        btnConfirm.text = negativeText

        btnCancel.setOnClickListener {
            // Dismissing first means the callback runs after the dialog is gone; back press or an
            // outside touch cancels without running either callback.
            dialog.dismiss()
            positiveClick()
        }
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            negativeClick()
        }

        dialog.setContentView(view)
        // On a 1080 px wide screen this gives (1080 * 0.85).toInt() = 918 px, which replaces the
        // MATCH_PARENT width set earlier.
        dialog.window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    fun createSingleDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        positiveClick: () -> Unit
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }

        val view = View.inflate(context, R.layout.dialog_ota_tip, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val btnConfirm = view.findViewById<Button>(R.id.btnConfirm)
        val viewVerticalLine = view.findViewById<View>(R.id.viewVerticalLine)

        // Hiding the confirm button and its divider leaves btnCancel as the only button, and it
        // carries positiveText.
        btnConfirm.visibility = View.GONE
        viewVerticalLine.visibility = View.GONE

        tvTitle.text = title
        tvMessage.text = message
        btnCancel.text = positiveText
        btnCancel.setOnClickListener {
            dialog.dismiss()
            positiveClick()
        }

        dialog.setContentView(view)
        dialog.window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }
}
