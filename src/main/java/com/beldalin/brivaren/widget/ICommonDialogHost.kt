/*
 * Contract for an activity helper that shows toasts, both as text and as resources, and a loading
 * dialog.
 */
package com.beldalin.brivaren.widget

import android.app.Activity

interface ICommonDialogHost {

    fun init(ctx: Activity)

    fun showToast(content: String)

    fun showToast(resId: Int)

    fun showLoadingDialog(content: String = "正在加载")

    fun showLoadingDialog(content: String = "正在加载",cancelable: Boolean)

    fun dismissLoadingDialog()

}
