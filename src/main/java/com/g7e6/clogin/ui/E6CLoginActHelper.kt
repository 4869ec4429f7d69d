/*
 * Handles the login result for the E6 base domain. When there is no page to open, it builds a
 * G7CLoginSuccessModel from the returned uc token and passes it to the shared login UI. Otherwise
 * it clears the stored user, encodes the target url, appends dst_system_code, channel and appid,
 * and opens the url in a web view with the H5 login request code. Any exception, including a
 * failed !! check on a missing field, is caught, clears the stored user and is reported through
 * fail.
 */
package com.g7e6.clogin.ui

import android.app.Activity
import android.net.Uri

import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.net.IfAuthRes
import com.g7e6.clogin.net.LoginByPwdResModel
import com.g7e6.clogin.ui.list.H5LoginSuccessJsHandler
import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.clogin.utils.G7ViewHelper
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity

class E6CLoginActHelper : IG7CLoginActHelper {
    override fun handLoginByUpGrade(
        act: Activity,
        authRes: IfAuthRes,
        fail: ((String) -> Unit)?
    ) {
        try {
            // With no url there is no page to open, so login completes here with an empty string
            // as the third argument.
            if (authRes.url.isNullOrEmpty()) {
                val ucToken = authRes.uc_token
                val uc_token_type = authRes.uc_token_type
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act,
                    G7CLoginSuccessModel.VER.obtainModel(
                        ucToken, uc_token_type, ""
                    )
                )
            } else {
                //清除原登录信息
                G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
                val ucToken = authRes.uc_token
                // Existing escapes ('%') are kept, so an already-encoded url is not encoded twice
                // and an encoded value keeps its escaped separators. The listed reserved characters
                // stay literal so the url structure survives: "a%20b c" becomes "a%20b%20c".
                val url = authRes.url.safeEncodeUrl()
                val dstUrl = G7ViewHelper.addQueryParams(
                    url, mapOf(
                        "dst_system_code" to "brivaren",
                        "channel" to "app",
                        "appid" to G7CLoginLauncher.APP_ID
                    )
                )
                // Only H5LoginSuccessJsHandler is registered here, unlike handLogin, which also
                // passes the launcher's handler list.
                BaseG7WebViewActivity.Helper.startH5Act(
                    "",
                    url = dstUrl,
                    act = act,
                    ucToken = ucToken,
                    requestCode = G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5,
                    jsHandlerList = mutableListOf(
                        H5LoginSuccessJsHandler::class.java
                    )
                )
            }
        } catch (e: Exception) {
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
            }
            G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
            fail?.let { it(e.localizedMessage) }
        }

    }

    override fun handLogin(
        act: Activity,
        loginRes: LoginByPwdResModel,
        fail: ((String) -> Unit)?
    ) {
        try {
            val quickLoginType = loginRes.quick_login_info?.quick_login_type
            // Only this quick login type completes login in place; any other type, including null,
            // goes to the web page branch.
            if ("DIRECT_LOGIN_ACCOUNT" == quickLoginType) { //登录成功，直接跳转主页
                val ucToken = loginRes.token!!
                val t_type = loginRes.token_type!!
                val systemCookie = loginRes.quick_login_info?.system_cookie
                // The system cookie map is keyed by the uc environment; if the map or that key is
                // missing, an empty string is used.
                val cuToken =
                    systemCookie?.get(G7CLoginLauncher.mBaseDomain.obtainUcEnv()) ?: ""
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act,
                    G7CLoginSuccessModel.VER.obtainModel(ucToken, t_type, cuToken)
                )
            } else {
                //清除原登录信息
                G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
                val ucToken = loginRes.token
                // A missing target page throws here, which lands in the catch block below.
                val oldUrl = loginRes.quick_login_info?.target_page!!
                val url = oldUrl.safeEncodeUrl()
                val dstUrl = G7ViewHelper.addQueryParams(
                    url, mapOf(
                        "dst_system_code" to "brivaren",
                        "channel" to "app",
                        "appid" to G7CLoginLauncher.APP_ID
                    )
                )
                BaseG7WebViewActivity.Helper.startH5Act(
                    "",
                    url = dstUrl,
                    act = act,
                    ucToken = ucToken,
                    requestCode = G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5,
                    jsHandlerList = G7CLoginLauncher.mLoginJsHandlerList.apply {
                        // apply adds the handler to the list returned by mLoginJsHandlerList and
                        // passes that same list on.
                        add(H5LoginSuccessJsHandler::class.java)
                    }
                )
                // The caller gets a failure message carrying the quick login type even though the
                // page was opened.
                fail?.let { it("登录失败：[${quickLoginType}]") }
            }
        } catch (e: Exception) {
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
            }
            // This path shows a toast before clearing the user, while handLoginByUpGrade reports
            // only through fail.
            G7ToastUtils.showInfo("登录失败：${e.localizedMessage}")
            //清除原登录信息
            G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
            fail?.let { it(e.localizedMessage) }
        }
    }

    /**
     * If encoding throws, the input comes back unchanged. The message is shown only in debug.
     */
    private fun String.safeEncodeUrl(): String {
        return try {
            val url = this
            // Uri.encode leaves the characters in the second argument unencoded and
            // percent-encodes the rest as UTF-8.
            val safeString = Uri.encode(url, ":/?#[]@!$&'()*+,;=%")
            safeString
        } catch (e: Exception) {
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
                G7CLoginLauncher.mIG7CommonLoginUI.showInfo("url解析失败" + this)
            }
            this
        }
    }
}
