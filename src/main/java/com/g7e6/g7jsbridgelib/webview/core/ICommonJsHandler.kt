package com.g7e6.g7jsbridgelib.webview.core

import android.app.Activity

/**
 * Host app's UI for the common bridge calls (loading, toast, alert, log).
 */
interface ICommonJsHandler {
    fun log(content: String)

    fun alert(mAct: Activity, title: String?, content: String, buttonText: String?, clickCb: () -> Unit)

    fun showToast(mAct: Activity, content: String)

    fun showLoading(mAct: Activity)

    fun hideLoading(mAct: Activity)
}
