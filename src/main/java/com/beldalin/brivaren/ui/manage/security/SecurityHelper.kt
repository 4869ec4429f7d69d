/*
 * Decides whether the current user may review a security event and sends a review decision to the
 * server. hasCheckOperation reads the stored menu privileges from the shared settings.
 * postCheckData checks the opinion length, builds a JSON body from a SecuritBean and posts it
 * through xUtils. It reports the outcome through a Boolean callback and a toast.
 */
package com.beldalin.brivaren.ui.manage.security

import android.content.Context

import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.MenuPrivateBean
import com.beldalin.brivaren.data.model.SecuritBean
import com.beldalin.brivaren.data.remote.HttpUtils
import com.beldalin.brivaren.utils.ToastUtils

import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.x

object SecurityHelper {

    /**
     * Any review flag other than 1 returns false without reading settings; only flag 1 checks the
     * stored "menuPriv" JSON, which falls back to an empty string when unset.
     */
    fun hasCheckOperation(review: Int) = if (1 != review) {
        false
    } else {
        val mAppConfig = YunApplication.getInstance().core.shareHelper
        val menuJson = mAppConfig.getSetting("menuPriv", "")
        MenuPrivateBean.hasOptPrivate(menuJson, 3483, 5350)
    }

    fun postCheckData(
        context: Context,
        bean: SecuritBean,
        reviewResult: Int = 0,
        reviewIdea: String,
        rstCallback: (Boolean) -> Unit
    ) {
        val obj = JSONObject().apply {
            put("keyGuid", bean.keyGuid)
            put("bAlarmTime", bean.bGpsTimeStr)
            put("vehicleId", bean.vehicleID)
            put("reviewResult", reviewResult)
            put("reviewIdea", reviewIdea)
        }

        // An opinion of 101 or more characters is rejected locally: the callback gets false and no
        // request is made.
        if (reviewIdea.length > 100) {
            ToastUtils.show("复核内容不超过100字")
            rstCallback.invoke(false)
            return
        }
        val mParams = HttpUtils.getSSLxUtils3JsonParam(context, YunUrlHelper.POST_reviewEvent(), obj)

        x.http().post(mParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                val mObj = JSONObject(result)
                val code = mObj.optInt("code", 0)
                // Only code 1 counts as success; a missing code defaults to 0 and reports false
                // with the server's message.
                when (code) {
                    1 -> {
                        ToastUtils.show("成功")
                        rstCallback.invoke(true)
                    }
                    else -> {
                        ToastUtils.show(mObj.optString("message").toString())
                        rstCallback.invoke(false)
                    }
                }
            }

            override fun onCancelled(cex: Callback.CancelledException) {
                rstCallback.invoke(false)
                ToastUtils.show("请求失败，重试")
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                rstCallback.invoke(false)
                ToastUtils.show("请求失败，重试")
            }

            override fun onFinished() {
            }
        })
    }

}
