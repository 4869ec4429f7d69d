/*
 * Exposes a "tokenExpire" call to web pages through the JS bridge. It answers the page first, then
 * shows the "onlyString" parameter as a toast and sends the host activity to login.
 */
package com.beldalin.brivaren.ui.me

import androidx.fragment.app.FragmentActivity
import com.beldalin.brivaren.core.YunCoreHelper
import com.beldalin.brivaren.utils.ToastUtils
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler
import com.g7e6.g7jsbridgelib.webview.core.JsInterface
import com.g7e6.g7jsbridgelib.webview.core.JsParamEntity

class H5UcCenterJsHandler(override val mHostAct: FragmentActivity) : IJsHandler {

    @JsInterface("tokenExpire")
    fun tokenExpire(entity: JsParamEntity) {
        entity.invokeSuccessResponse()
        ToastUtils.show(entity.getStringParams("onlyString"))
        YunCoreHelper.navigateLoginActivity(mHostAct)
    }
}
