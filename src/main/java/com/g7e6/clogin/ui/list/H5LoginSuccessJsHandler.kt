/*
 * Handles the loginSuccess call from a web page. It acknowledges the call, collects token fields
 * from the page's token array, packs them into a result Intent and closes the host activity with
 * RESULT_OK. The login type is added only when that host is a BaseG7WebViewActivity.
 */
package com.g7e6.clogin.ui.list

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.g7jsbridgelib.webview.core.IJsHandler
import com.g7e6.g7jsbridgelib.webview.core.JsInterface
import com.g7e6.g7jsbridgelib.webview.core.JsParamEntity
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity
import org.json.JSONObject

class H5LoginSuccessJsHandler(override val mHostAct: FragmentActivity) : IJsHandler {

    @JsInterface("loginSuccess")
    fun loginSuccess(entity: JsParamEntity) {
        // The success reply goes back to the page before any parsing, so the page sees success
        // even if every token entry later fails to parse.
        entity.invokeSuccessResponse()
        val tokens = entity.getJSONArray("token")
        var ucToken: String? = null
        var tokenType: String? = null
        var tInfo: String? = null
        var token: String? = null
        var phone: String? = null
        var uid: String? = null
        // Each entry is an object with a key and a value; a later entry with the same key
        // overwrites the earlier value.
        for (i in 0 until tokens.length()) {
            // A malformed entry is skipped; the remaining entries are still read
            try {
                val obj = tokens.getJSONObject(i)
                val key = obj.getString("key")
                if (key == "UC_TOKEN") {
                    ucToken = obj.getString("value")
                }else if (key == G7CLoginLauncher.mBaseDomain.obtainUcEnv()){
                    val tInfoObj = JSONObject(obj.getString("value"))
                    tInfo = tInfoObj.toString()
                    tokenType = tInfoObj.optString("t_type")
                }else if (key == "phone") {
                    phone = obj.getString("value")
                } else if (key == "uid") {
                    uid = obj.getString("value")
                } else if (key == "token") {
                    token = obj.getString("value")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val activity = mHostAct
        val intent = Intent()
        // ucToken is put even when no entry supplied it, unlike the other extras, which are added
        // only when found.
        intent.putExtra("ucToken", ucToken)
        if (tInfo != null) {
            intent.putExtra("PARAM_TINFO", tInfo)
        }
        if(tokenType != null) {
            intent.putExtra("tokenType", tokenType)
        }
        if(token != null) {
            intent.putExtra("PARAM_TOKEN", token)
        }
        if(uid != null) {
            intent.putExtra("PARAM_UID", uid)
        }
        if(phone != null) {
            intent.putExtra("PARAM_PHONE", phone)
        }
        if (mHostAct is BaseG7WebViewActivity) {
            (mHostAct as BaseG7WebViewActivity).obtainLoginType()?.let {
                intent.putExtra("PARAM_LOGIN_TYPE", it.toInt())
            }
        }
        // The result is set before finish so the caller receives these extras.
        activity.setResult(Activity.RESULT_OK, intent)
        mHostAct.finish()
    }

}
