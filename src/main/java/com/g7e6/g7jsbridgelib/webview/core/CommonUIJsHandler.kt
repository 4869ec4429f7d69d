/*
 * JavaScript-bridge handlers for simple UI actions, each bound to a page-side method name through
 * @JsInterface. Every handler takes its arguments from the JsParamEntity, delegates to the
 * optional G7JsBridgeHelper.mICommonJsHandler together with the host activity, and then answers
 * the page through the same entity. When mICommonJsHandler is null the UI action is skipped, but
 * success is still reported, except where a parameter check fails first.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

/**
 * UI界面处理类
 */
class CommonUIJsHandler(override val mHostAct: FragmentActivity) : UIJsHandler() {

    /**
     * 显示加载loading
     */
    @JsInterface("showLoading")
    fun showLoading(entity: JsParamEntity) {
        // With no handler installed nothing is shown, yet the page still gets success.
        G7JsBridgeHelper.mICommonJsHandler?.showLoading(mHostAct)
        entity.invokeSuccessResponse()
    }

    /**
     * 隐藏加载loading
     */
    @JsInterface("hideLoading")
    fun hideLoading(entity: JsParamEntity) {
        G7JsBridgeHelper.mICommonJsHandler?.hideLoading(mHostAct)
        entity.invokeSuccessResponse()
    }

    /**
     * 显示一段Toast提示信息
     */
    @JsInterface("showToast")
    fun showToast(entity: JsParamEntity) {
        // The content is passed on as is, even when it is empty.
        G7JsBridgeHelper.mICommonJsHandler?.showToast(
            mHostAct,
            entity.getStringParams("content")
        )
        entity.invokeSuccessResponse()
    }

    /**
     * 直接日志
     */
    @JsInterface("log")
    fun log(entity: JsParamEntity) {
        val content = entity.getStringParams("content")
        // Empty or missing content is rejected with the default error and nothing is logged.
        if (TextUtils.isEmpty(content)) {
            entity.invokeErrorResponse()
            return
        }
        G7JsBridgeHelper.mICommonJsHandler?.log(content)
        entity.invokeSuccessResponse()
    }

    /**
     * 关闭页面
     */
    @JsInterface("closePage")
    fun closePage(entity: JsParamEntity) {
        // Finishes the host activity, then still sends the success reply.
        mHostAct.finish()
        entity.invokeSuccessResponse()
    }

    /**
     * alert: 显示本地弹窗，点击按钮后执行回调脚本
     */
    @JsInterface("alert")
    fun alert(entity: JsParamEntity) {
        val content = entity.getStringParams("content")
        if (TextUtils.isEmpty(content)) {
            // Unlike log, this rejects empty content with ERROR_PARAM_ERROR.
            entity.invokeErrorResponse(JsParamEntity.ERROR_PARAM_ERROR)
            return
        }
        val callback = entity.getStringParams("callback")
        val buttonText = entity.getStringParams("buttonText")
        val title = entity.getStringParams("title")
        G7JsBridgeHelper.mICommonJsHandler?.alert(
            mHostAct, title, content, buttonText
        ) {
            // Runs when the dialog button is pressed, and evaluates the page's callback script
            // only if one was given.
            if (!TextUtils.isEmpty(callback)) {
                entity.invokeWebJavascript(callback)
            }
        }
        // Success is returned right after the dialog is requested, before any tap. The callback
        // script is the only signal that the button was pressed.
        entity.invokeSuccessResponse()
    }
}
