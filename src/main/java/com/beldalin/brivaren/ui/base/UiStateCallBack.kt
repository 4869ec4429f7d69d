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
 * The callback of BaseVm.getByUIState as a class: success resets the content and parses the body
 * into type; a failure shows the error content, whose retry shows the dialog and calls onRetry.
 */
open class UiStateCallBack<T>(
    private val uiHost: UiHost,
    private val type: Type,
    private val listener: IHttpServicesListener<T>
) : HttpCallBack2() {

    override fun onSuccess(string: JSONObject) {
        uiHost.resetContent()
        val obj: T = Gson().fromJson(string.toString(), type)
        listener.onRes(HttpResult.Success(obj))
    }

    override fun onError(message: String?) {
        val messageNew = if (message.isNullOrEmpty() || message == "null") "未知" else message
        uiHost.dismissLoadingDialog()
        uiHost.showErrorContent({
            uiHost.showLoadingDialog()
            listener.onRetry()
        }, "请求失败,原因：$messageNew")
        listener.onFail(HttpResult.Error(messageNew))
    }

    override fun onFailure2(e: IOException) {
        uiHost.dismissLoadingDialog()
        uiHost.showErrorContent({
            uiHost.showLoadingDialog()
            listener.onRetry()
        }, "网络请求失败,请稍后重试！")
        listener.onFail(HttpResult.Failure(e))
    }
}
