/*
 * Keeps the settings screen's logic outside the activity, taking the SetActivity for loading,
 * toasts and navigation. requestStop sends a GET to the enable-user endpoint with the current
 * user's id and shows the server's message, sending the user to login when the reply's code is 1.
 * setupView decides from the login module's user whether to show the account-center row or the
 * password row. onActivityResult turns a successful REQ_CODE_BY_SET result into a login success.
 */
package com.beldalin.brivaren.ui.me

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunCoreHelper
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.remote.HttpUtils
import com.beldalin.brivaren.utils.ToastUtils
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.model.G7CLoginSuccessModel
import net.tsz.afinal.http.AjaxCallBack
import net.tsz.afinal.http.AjaxParams
import org.json.JSONException
import org.json.JSONObject

object SetActHelper {

    fun requestStop(activity: SetActivity) {
        try {
            // Loading is shown before the request is built and hidden as the first step of each
            // callback below.
            G7CLoginLauncher.mIG7CommonLoginUI.showLoading(activity)
            val userid = YunApplication.getInstance().core.modelUser.userId

            val ajaxParams = AjaxParams()
            ajaxParams.put("enabled", "2")//停用:2
            ajaxParams.put("userId", userid.toString() + "")

            HttpUtils.getFinalClinet(activity)
                .get(YunUrlHelper.enableUser(), ajaxParams, object : AjaxCallBack<String>() {
                    override fun onSuccess(t: String) {
                        G7CLoginLauncher.mIG7CommonLoginUI.hideLoading(activity)
                        try {
                            val jsonObject = JSONObject(t)
                            ToastUtils.show(
                                activity,
                                jsonObject.optString("message"))
                            // The message toast is shown for any reply that parses, so the user
                            // sees the server's text whether or not the account was stopped; only
                            // code 1 leads to the login screen.
                            if (jsonObject.optInt("code") == 1) {
                                YunCoreHelper.navigateLoginActivity()
                            }

                        } catch (e: JSONException) {
                            // A reply that is not JSON is only logged, with loading already
                            // hidden, so the user stays on the screen with no toast.
                            e.printStackTrace()
                        }

                    }

                    override fun onFailure(t: Throwable, strMsg: String) {
                        G7CLoginLauncher.mIG7CommonLoginUI.hideLoading(activity)
                        // The failure text from the HTTP client is appended directly to the fixed
                        // network-error message.
                        Toast.makeText(
                            activity,
                            "网络异常,请检查网络连接或稍后再试$strMsg",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setupView(activity: SetActivity,llModifyPwd:LinearLayout,llUcCenter:LinearLayout){
        val cUser = YunCoreHelper.obtainCUserByCLogin()
        // With no user from the login module, neither row's visibility is changed, so both keep
        // the layout's setting.
        cUser?.apply {
            if (ifUcAccount()) {
                llUcCenter.visibility = View.VISIBLE
                llUcCenter.setOnClickListener {
                    YunCoreHelper.startUcCenter(activity)
                }
                //             三方账户不允许修改密码
                llModifyPwd.visibility = View.GONE
            } else {
                llUcCenter.visibility = View.GONE
            }
        }
    }

    fun onActivityResult(activity: SetActivity,requestCode: Int, resultCode: Int, data: Intent?){
        if (requestCode == YunCoreHelper.REQ_CODE_BY_SET) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A missing intent, ucToken or tokenType ends handling silently, while
                    // PARAM_TINFO falls back to an empty string; result codes other than RESULT_OK
                    // are ignored.
                    data ?:return
                    val ucToken = data.getStringExtra("ucToken") ?:return
                    val tokenType = data.getStringExtra("tokenType") ?:return
                    val paramTinfo = data.getStringExtra("PARAM_TINFO")?:""
                    G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                        activity,
                        G7CLoginSuccessModel.VER.obtainModel(ucToken, tokenType, paramTinfo)
                    )

                }
            }
        }
    }

}
