/*
 * Builds, shows and returns a two-button CustomAlertDialog that the user cannot cancel. The two
 * overloads differ only in whether the message is a SpannableStringBuilder or a plain String, so a
 * change to one should be copied to the other. Each button runs its Runnable first and then
 * dismisses the dialog. The window is set to keep the screen on, show over the lock screen and
 * turn the screen on.
 */
package com.g7e6.clogin.view

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager

object G7CLoginDialogHelper {

    fun showDoubleTipsDialog(
        context: Context,
        title: String,
        message: SpannableStringBuilder,
        leftTxt: String,
        left: Runnable,
        rightTxt: String,
        right: Runnable,
    ): CustomAlertDialog {
        val dialog = CustomAlertDialog(context)
        dialog.setSingleVisible(View.GONE)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setLeftbuttonEnable(true)
        dialog.setLeftText(leftTxt)
        // The callback runs before dismiss, so if it throws, the dialog stays open.
        dialog.setOnLeftListener { di: DialogInterface, i: Int ->
            left.run()
            di.dismiss()
        }
        dialog.setRightButtonEnable(true)
        dialog.setRightText(rightTxt)
        dialog.setOnRightListener { di: DialogInterface, i: Int ->
            right.run()
            di.dismiss()
        }
        dialog.show()
        // These are set after show. With cancelling disabled, back presses and outside taps do
        // nothing, so the user can close the dialog only with the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Dialog.getWindow can return null. In that case the screen flags are skipped and the
        // dialog still shows.
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            window.attributes = lp
        }
        return dialog
    }

    fun showDoubleTipsDialog(
        context: Context,
        title: String,
        message: String,
        leftTxt: String,
        left: Runnable,
        rightTxt: String,
        right: Runnable,
    ): CustomAlertDialog {
        val dialog = CustomAlertDialog(context)
        dialog.setSingleVisible(View.GONE)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setLeftbuttonEnable(true)
        dialog.setLeftText(leftTxt)
        dialog.setOnLeftListener { di: DialogInterface, i: Int ->
            left.run()
            di.dismiss()
        }
        dialog.setRightButtonEnable(true)
        dialog.setRightText(rightTxt)
        dialog.setOnRightListener { di: DialogInterface, i: Int ->
            right.run()
            di.dismiss()
        }
        dialog.show()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            window.attributes = lp
        }
        return dialog
    }
}
