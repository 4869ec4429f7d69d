/*
 * Handles the login result for the Sxb base domain. An empty target page ends login at once with a
 * model built from the token and login type. A non-empty one clears the stored user and opens the
 * encoded page, with channel and appid appended, in a web view. Exceptions are caught, shown as a
 * toast, clear the stored user and go to fail.
 */
package com.g7e6.clogin.ui

import android.app.Activity
import android.net.Uri

import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.net.IfAuthRes
import com.g7e6.clogin.net.LoginByPwdResModel
import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.clogin.utils.G7ViewHelper
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity

class SxbCLoginActHelper : IG7CLoginActHelper {
    override fun handLoginByUpGrade(
        activity: Activity,
        res: IfAuthRes,
        function: ((String) -> Unit)?
    ) {
        // The interface default has an empty body, so this override does nothing and never calls
        // the callback.
        super.handLoginByUpGrade(activity, res, function)
    }

    override fun handLogin(
        act: Activity,
        resModel: LoginByPwdResModel,
        fail: ((String) -> Unit)?
    ) {
        try {
            // The target page is read from next_action params, not from quick_login_info as in the
            // E6 helper.
            val targetPage = resModel.next_action?.params?.target_page
            if (targetPage.isNullOrEmpty()) {
                val ucToken = resModel.token!!
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act,
                    G7CLoginSuccessModel.VER.obtainModelBySxb(ucToken, resModel.m_LoginType)
                )
            } else {
                //清除原登录信息
                G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
                val ucToken = resModel.token
                // isNullOrEmpty lets the compiler treat targetPage as a non-null String in this
                // branch.
                val oldUrl = targetPage.safeEncodeUrl()
                // No dst_system_code is added here, only channel and appid.
                val dstUrl = G7ViewHelper.addQueryParams(
                    oldUrl, mapOf(
                        "channel" to "app",
                        "appid" to G7CLoginLauncher.APP_ID
                    )
                )
                BaseG7WebViewActivity.Helper.startH5Act(
                    "",
                    dstUrl,
                    act,
                    jsHandlerList = G7CLoginLauncher.mLoginJsHandlerList,
                    requestCode = G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5,
                    ucToken = ucToken
                )
                // This is called even though the page was opened, with a fixed message.
                fail?.let { it("登录失败") }
            }
        } catch (e: Exception) {
            if (G7CLoginLauncher.mDebug) {
                e.printStackTrace()
            }
            G7ToastUtils.showInfo("登录失败：${e.localizedMessage}")
            //清除原登录信息
            G7CLoginLauncher.mIG7CommonLoginUI.startClearUser()
            fail?.let { it(e.localizedMessage) }
        }
    }

    private fun String.safeEncodeUrl(): String {
        return try {
            val url = this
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
