/*
 * Builds modal dialogs that wrap a caller's view in the shared dialog_common_custom_view layout.
 * Each overload adds the view to the content frame, hides the header when the title is empty, and
 * creates the dialog through DialogUtils. It makes the dialog closable by an outside touch and
 * shows it before wiring the buttons. The overloads differ in how they handle buttons. Only the
 * third dismisses the dialog after a button callback. The second, and the third when given a
 * ComponentActivity, also close the dialog when the activity is destroyed.
 */
package com.beldalin.brivaren.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogCommonCustomViewBinding
import com.beldalin.brivaren.utils.DialogUtils

object CommonDialogHelper {

    /**
     * 传空文字则不显示头部标题
     */
    fun showCustomView(act:Activity, title:String, customView: View, submitStr:String?=null, submit:((Dialog)->Unit)?):Dialog{
        // This is the single-button form. The cancel button and divider are always hidden, and the
        // submit label is replaced only when submitStr is non-null; otherwise the layout's own
        // text stays.
        val viewBinding = DialogCommonCustomViewBinding.inflate(act.layoutInflater)
        viewBinding.flContent.addView(customView)
        viewBinding.tvHeader.apply {
            if(title.isEmpty()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = title
            }
        }

        val dialog = DialogUtils.createDialogByView(act, viewBinding.root, false)
        // An outside touch closes the dialog without running any button callback.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // The buttons are looked up in the inflated root after show(), and the cancel button and
        // its separator line are hidden.
        viewBinding.root.findViewById<View>(R.id.btn_cancle).visibility = View.GONE
        viewBinding.root.findViewById<View>(R.id.tv_line).visibility = View.GONE
        val submitBtn = viewBinding.root.findViewById<Button>(R.id.btn_submit)
        if(submitStr!=null) submitBtn.text = submitStr
        if(submit!=null){
            submitBtn.visibility = View.VISIBLE
            // No dismiss follows the callback, so the callback must close the dialog itself.
            submitBtn.setOnClickListener { submit(dialog) }
        }
        else submitBtn.visibility = View.GONE
        return dialog
    }

    /**
     * cancel或者submit传空则不显示按钮
     */
    fun showCustomView(act: ComponentActivity, title:String, customView: View, cancel:((Dialog)->Unit)?, submit:((Dialog)->Unit)?):Dialog{
        // The layout's default button texts are kept. A null callback hides its button, and
        // callbacks must dismiss the dialog themselves.
        val view = View.inflate(act, R.layout.dialog_common_custom_view, null)
        view.findViewById<ViewGroup>(R.id.fl_content).addView(customView)
        val tvHeader = view.findViewById<TextView>(R.id.tv_header)
        if(title.isEmpty()) tvHeader.visibility = View.GONE
        else {
            tvHeader.visibility = View.VISIBLE
            tvHeader.text = title
        }
        val dialog = DialogUtils.createDialogByView(act, view, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancle)
        if(cancel!=null) {
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.setOnClickListener { cancel(dialog) }
        } else cancelBtn.visibility = View.GONE
        val submitBtn = view.findViewById<Button>(R.id.btn_submit)
        if(submit!=null){
            submitBtn.visibility = View.VISIBLE
            submitBtn.setOnClickListener { submit(dialog) }
        }
        else submitBtn.visibility = View.GONE

        val lifecycle = act.lifecycle
        // On ON_DESTROY the dialog is dismissed and the observer removes itself, so it runs once.
        // It stays registered until then, even if the dialog was closed earlier.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dialog.dismiss()
                lifecycle.removeObserver(this)
            }
        })
        return dialog
    }

    /**
     * submit 传空则不显示按钮
     * cancel=dialog直接消失
     */
    fun showCustomView(act:Activity, title:String, customView: View, cancelStr:String,
                       cancel:((Dialog)->Unit)?, submitStr:String, submit:((Dialog)->Unit)?):Dialog{
        // Both labels are always set, even on a button that a null callback then hides. Each
        // callback is followed by a dismiss.
        val view = View.inflate(act, R.layout.dialog_common_custom_view, null)
        view.findViewById<ViewGroup>(R.id.fl_content).addView(customView)
        val tvHeader = view.findViewById<TextView>(R.id.tv_header)
        if(title.isEmpty()) tvHeader.visibility = View.GONE
        else {
            tvHeader.visibility = View.VISIBLE
            tvHeader.text = title
        }
        val dialog = DialogUtils.createDialogByView(act, view, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancle)
        cancelBtn.text = cancelStr
        if(cancel!=null) {
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.setOnClickListener {
                // The callback runs before the dismiss, so it still sees the dialog while it is
                // showing.
                cancel(dialog)
                dialog.dismiss()
            }
        } else cancelBtn.visibility = View.GONE
        val submitBtn = view.findViewById<Button>(R.id.btn_submit)
        submitBtn.text = submitStr
        if(submit!=null){
            submitBtn.visibility = View.VISIBLE
            submitBtn.setOnClickListener {
                submit(dialog)
                dialog.dismiss()
            }
        }
        else submitBtn.visibility = View.GONE

        // 页面销毁时关闭dialog
        if(act is ComponentActivity) {
            // Only a ComponentActivity exposes a lifecycle; a plain Activity gets no automatic
            // close on destroy.
            val lifecycle = act.lifecycle
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    dialog.dismiss()
                    lifecycle.removeObserver(this)
                }
            })
        }
        return dialog
    }
}
