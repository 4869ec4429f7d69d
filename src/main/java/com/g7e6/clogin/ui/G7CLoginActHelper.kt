/*
 * Takes a login response from either an upgrade check or a password login and ends in one of two
 * ways: it reports success straight to mIG7CommonLoginUI with a token model, or it closes the
 * login screen and opens an H5 page to go on with the login. Both H5 paths encode the target URL
 * with safeEncodeUrl, add the same three query parameters and use REQ_CODE_LOGIN_BY_H5. On any
 * exception the login UI is exited and the message is passed to the optional fail callback.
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

object G7CLoginActHelper {

    /**
     * A null or empty url means no further page is needed, so uc_token and uc_token_type become
     * the success model directly. Otherwise the H5 page receives uc_token as ucToken and only
     * H5LoginSuccessJsHandler is registered.
     */
    fun handLoginByUpGrade(act: Activity, it: IfAuthRes, fail: ((message: String) -> Unit)? = null) {
        try {
            if (it.url.isNullOrEmpty()) {
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act, model = G7CLoginSuccessModel.VER.obtainModel(
                        model = it.uc_token, tokenType = it.uc_token_type
                    )
                )
            } else {
                // The login UI is exited before the page opens. If building or starting the page
                // then throws, the catch calls startLoginExit a second time.
                G7CLoginLauncher.mIG7CommonLoginUI.startLoginExit(act)
                BaseG7WebViewActivity.Helper.startH5Act(
                    "", url = safeEncodeUrl(it.url!!).let { url ->
                        val params = LinkedHashMap<String, String>().apply {
                            put("dst_system_code", "brivaren")
                            put("channel", "app")
                            put("appid", G7CLoginLauncher.APP_ID)
                        }
                        G7ViewHelper.addQueryParams(url, params)
                    }, act = act, jsHandlerList = mutableListOf(H5LoginSuccessJsHandler::class.java), requestCode = G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5,
                    ucToken = it.uc_token)
            }

        } catch (e: Exception) {
            // Stack traces print only when mDebug is set, but the exit and the fail callback
            // happen either way.
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
            }
            G7CLoginLauncher.mIG7CommonLoginUI.startLoginExit(act)
            fail?.invoke(e.localizedMessage)
        }
    }

    /**
     * 密码登录成功后第一个处理入口
     */
    fun handLogin(act: Activity, it: LoginByPwdResModel,fail: ((message: String) -> Unit)? = null) {
        try {
            // A null quick_login_info gives a null loginType, which is not DIRECT_LOGIN_ACCOUNT
            // and so takes the H5 branch. On the direct branch a null token makes token!! throw,
            // and the catch handles it.
            val loginType = it.quick_login_info?.quick_login_type
            if (loginType == "DIRECT_LOGIN_ACCOUNT") {
                //直接登录
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act, model = G7CLoginSuccessModel.VER.obtainModel(
                        it.token!!, tokenType = it.token_type
                    )
                )
            } else {
                //跳转H5页面继续登录
                G7CLoginLauncher.mIG7CommonLoginUI.startLoginExit(act)
                val token = it.token
                // A null target_page throws here, after startLoginExit has already run, so the
                // catch shows a toast and exits again.
                val url = it.quick_login_info?.target_page!!
                // Unlike handLoginByUpGrade, the JS handlers here come from the launcher's
                // mLoginJsHandlerList.
                BaseG7WebViewActivity.Helper.startH5Act(
                    "",
                    url = safeEncodeUrl(url).let { url ->
                        val params = LinkedHashMap<String, String>().apply {
                            put("dst_system_code", "brivaren")
                            put("channel", "app")
                            put("appid", G7CLoginLauncher.APP_ID)
                        }
                        G7ViewHelper.addQueryParams(url, params)
                    },
                    act = act,
                    jsHandlerList = G7CLoginLauncher.mLoginJsHandlerList,
                    requestCode = G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5,
                    ucToken = token
                )
                // fail is still called on this branch, after the H5 page has started, with the
                // quick-login type in the message; for example, a null type yields "登录失败：[null]".
                fail?.invoke("登录失败：[$loginType]")
            }

        } catch (e: Exception) {
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
            }
            // Only this catch shows a toast; the upgrade handler's catch does not.
            G7ToastUtils.showInfo("登录失败：" + e.localizedMessage)
            G7CLoginLauncher.mIG7CommonLoginUI.startLoginExit(act)
            fail?.invoke(e.localizedMessage)
        }
    }

    /**
     * Returns the encoded URL, or the input unchanged if Uri.encode throws.
     */
    private fun safeEncodeUrl(url: String): String {

        try {
            // Existing escapes ('%') are kept, so an already-encoded URL is not encoded twice:
            // "a%20b" stays "a%20b", not "a%2520b", and "%26" in a value stays "%26".
            // Reserved characters are kept as they are so the scheme, path, query and fragment
            // separators survive.
            return Uri.encode(url, ":/?#[]@!\$&'()*+,;=%")
        } catch (e: Exception) {
            // The debug-only message goes through mIG7CommonLoginUI.showInfo, not G7ToastUtils.
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
                G7CLoginLauncher.mIG7CommonLoginUI.showInfo("url解析失败$url")
            }
        }
        // Any encode failure falls back to the input unchanged.
        return url
    }

}
