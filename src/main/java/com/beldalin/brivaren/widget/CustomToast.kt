/*
 * Shows a centred toast with a custom layout that holds a message and an optional icon. The three
 * public helpers each choose a ToastType and forward to the private show. show inflates a fresh
 * binding on every call, sets or hides the icon by type, and displays a Toast with that view. The
 * success and disconnect helpers supply default messages, while showInfo needs a message and shows
 * no icon.
 */
package com.beldalin.brivaren.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.LayoutCustomToastBinding
import com.g7e6.clogin.ext.setGone
import com.g7e6.clogin.ext.setVisible

class CustomToast  {

    companion object {
        enum class ToastType {
            SUCCESS, DISCONNECT, INFO
        }
        // Generic method for showing custom toasts
        private fun show(context: Context, message: String, type: ToastType, duration: Int) {
            // A new binding per call, so toasts shown one after another never share views.
            val binding: LayoutCustomToastBinding = LayoutCustomToastBinding.inflate(LayoutInflater.from(context))
            binding.tvMessage.text = message

            when (type) {
                ToastType.SUCCESS -> {
                    binding.ivIcon.apply {
                        // The icon is applied as the view background, not as its image source.
                        setBackgroundResource(R.drawable.ic_toast_success)
                        setVisible()
                    }
                }
                ToastType.DISCONNECT -> {
                    binding.ivIcon.apply {
                        setBackgroundResource(R.mipmap.ic_bwl_tip_disconnect)
                        setVisible()
                    }
                }
                ToastType.INFO -> {
                    // GONE rather than INVISIBLE, so the hidden icon takes up no space beside the
                    // message.
                    binding.ivIcon.setGone()
                }
            }

            val toast = Toast(context).apply {
                setDuration(duration)
                view = binding.root
                // Zero offsets place the toast exactly at the centre of the screen.
                setGravity(Gravity.CENTER, 0, 0)
            }
            toast.show()
        }

        // Show success toast
        fun showSuccess(context: Context, message: String = "操作成功", duration: Int = Toast.LENGTH_SHORT) {
            show(context, message, ToastType.SUCCESS, duration)
        }

        // Show disconnect toast
        fun showDisconnect(context: Context, message: String = "连接断开", duration: Int = Toast.LENGTH_SHORT) {
            show(context, message, ToastType.DISCONNECT, duration)
        }

        // Show info toast (or custom)
        fun showInfo(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
            show(context, message, ToastType.INFO, duration)
        }
    }
}
