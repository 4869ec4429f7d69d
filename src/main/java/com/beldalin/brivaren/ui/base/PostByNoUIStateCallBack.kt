package com.beldalin.brivaren.ui.base

import com.beldalin.brivaren.listener.HttpCallBack2
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Type

/**
 * The callback of BaseVm.postByNoUIState as a class: the dialog is dismissed, the body parsed into
 * type, and a failure only shows a toast before the listener hears of it.
 */
class PostByNoUIStateCallBack<T>(
    private val uiHost: UiHost?,
    private val type: Type,
    private val listener: IHttpServicesListener<T>
) : HttpCallBack2() {

    override fun onSuccess(string: JSONObject) {
        uiHost?.dismissLoadingDialog()
        val obj: T = Gson().fromJson(string.toString(), type)
        listener.onRes(HttpResult.Success(obj))
    }

    override fun onError(message: String?) {
        val messageNew = if (message.isNullOrEmpty() || message == "null") "未知" else message
        val httpResultCus = HttpResult.Error(messageNew)
        uiHost?.dismissLoadingDialog()
        uiHost?.showToast(httpResultCus.errorInfo)
        listener.onFail(httpResultCus)
    }

    override fun onFailure2(e: IOException) {
        val httpResultCus = HttpResult.Failure(e)
        uiHost?.dismissLoadingDialog()
        uiHost?.showToast(httpResultCus.errorInfo)
        listener.onFail(httpResultCus)
    }
}
