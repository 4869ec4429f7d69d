/*
 * Handles the web page's verifyResult bridge call after a slide captcha and ends the hosting
 * activity, handing the captcha's uuid back to whoever started it.
 */
package com.g7e6.clogin.ui.list

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler
import com.g7e6.g7jsbridgelib.webview.core.JsInterface
import com.g7e6.g7jsbridgelib.webview.core.JsParamEntity

class SlideVerifyJsHandler(override val mHostAct: FragmentActivity) : IJsHandler {

    @JsInterface("verifyResult")
    fun verifyResult(entity: JsParamEntity) {
        kotlin.run {
            val captchaResult = entity.getBoolParams("captchaResult")
            // Only the toast depends on captchaResult; the uuid is returned either way.
            if (!captchaResult) {
                G7ToastUtils.showInfo("验证失败！")
            }
            val uuid = entity.getStringParams("uuid")
            // The JS caller gets its success reply before the activity finishes.
            entity.invokeSuccessResponse()
            mHostAct.setResult(
                Activity.RESULT_OK, Intent().also {
                    it.putExtra("uuid", uuid)
                })
            mHostAct.finish()
        }
    }
}
