/*
 * Shows a non-cancelable two-button dialog and keeps at most one open dialog per tag in a shared
 * map. A new request whose tag is already in the map dismisses the old dialog first. The dialog is
 * then tied to its host's destruction: a lifecycle observer for a ComponentActivity, or app-wide
 * activity callbacks for a plain Activity, dismisses it and drops the map entry. Other contexts
 * get no such cleanup.
 */
package com.beldalin.brivaren.permissionreq

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.beldalin.brivaren.R

/**
 * 对话框增强封装类
 * 按tag缓存Dialog，再次调出同一tag的对话框时先关闭旧的
 */
object G7DialogUtils {
    val cacheDialogMap = mutableMapOf<String, AlertDialog>()

    fun showCustomDoubleDialog(
        context: Context, title: String?, message: CharSequence, onConfirmListener: () -> Unit, confirmTxt: String?,
        onCancelListener: () -> Unit, cancelTxt: String?,
        tag: String = "dialog_${context.javaClass.simpleName}_$message"
    ): AlertDialog {
        val existing = cacheDialogMap[tag]
        if (existing != null) {
            existing.dismiss()
            cacheDialogMap.remove(tag)
        }
        // Back presses and outside taps do not close the dialog, so normally one of the two button
        // listeners decides the outcome.
        val dialog = AlertDialog.Builder(context, R.style.dialog_app_compact_style)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmTxt) { _, _ -> onConfirmListener.invoke() }
            .setNegativeButton(cancelTxt) { _, _ -> onCancelListener.invoke() }
            .show()
        cacheDialogMap[tag] = dialog
        if (context is ComponentActivity) {
            val listener = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    cacheDialogMap.remove(tag)
                    (context as ComponentActivity).lifecycle.removeObserver(this)
                }
            }
            (context as ComponentActivity).lifecycle.addObserver(listener)
        } else if (context is Activity) {
            context.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityDestroyed(activity: Activity) {
                    // These callbacks are registered for the whole application, so the destruction
                    // of every activity arrives here, and all but the owning one must be ignored.
                    if (activity !== context) return
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // The entry is removed only while it still holds this dialog, because a later
                    // call with the same tag may already have replaced it.
                    if (cacheDialogMap[tag] === dialog) {
                        cacheDialogMap.remove(tag)
                    }
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            })
        }
        return dialog
    }
}
