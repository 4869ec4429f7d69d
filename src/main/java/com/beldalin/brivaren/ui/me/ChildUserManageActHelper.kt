/*
 * Wraps five account endpoints for managing child users, each routed through the application's
 * shared HTTP client. Each method builds its request, then maps the client's three callback
 * outcomes onto one success lambda and one error lambda. Server errors pass their message through,
 * while transport failures, which carry no message, get a fixed text. Only queryUserCenter touches
 * shared state: it stores a flag in mInWhite before calling success, so code should read that flag
 * only after that callback has run.
 */
package com.beldalin.brivaren.ui.me

import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.remote.EHttpClient
import org.json.JSONObject

object ChildUserManageActHelper {

    /**
     * Starts false and is written only in queryUserCenter's onSuccess, so a failed query leaves
     * whatever value an earlier call stored.
     */
    var mInWhite = false

    /**
     * Sends a GET request with no body. The flag is updated before success runs, so the callback
     * already sees the new value.
     */
    fun queryUserCenter(success: () -> Unit, error: (String) -> Unit) {
        YunApplication.getInstance().core.httpClient.requestByGet(
            YunUrlHelper.getCommonAppUrl("/BASIC/app/user/queryUserCenter"),
            null,
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    // optInt yields 0 when "result" is missing or not numeric, so only an exact 1
                    // sets true. For example, 1 gives true, while 0, 2 or an absent key give
                    // false.
                    mInWhite = objResult.optInt("result") == 1
                    success()
                }

                override fun onError(message: String) {
                    error(message)
                }

                override fun onFailure() {
                    // onFailure has no message argument, so the error lambda receives a fixed text
                    // instead of a server message.
                    error("网络请求失败")
                }
            },
        )
    }

    fun getInviteState(
        subUserId: String?,
        success: (JSONObject) -> Unit,
        error: (String) -> Unit
    ) {
        // A null subUserId leaves the key out entirely, so the POST body becomes "{}" rather than
        // carrying a null value.
        val obj = JSONObject().apply {
            subUserId?.let { put("subUserId", it) }
        }
        YunApplication.getInstance().core.httpClient.requestByPost(
            YunUrlHelper.getCommonAppUrl("/BASIC/app/user/getInviteState"),
            obj.toString(),
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    // Hands the caller only the nested "result" object, not the whole response.
                    success(objResult.optJSONObject("result"))
                }

                override fun onError(message: String) {
                    error(message)
                }

                override fun onFailure() {
                    error("网络请求失败")
                }
            },
        )
    }

    fun resendInviteSMS(
        subUserId: String?,
        subUserCode: String?,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        // Each id is added only when non-null, so callers may pass either one, both or neither.
        val obj = JSONObject().apply {
            subUserId?.let { put("subUserId", it) }
            subUserCode?.let { put("subUserCode", it) }
        }
        YunApplication.getInstance().core.httpClient.requestByPost(
            YunUrlHelper.getCommonAppUrl("/BASIC/app/user/resendInviteSMS"),
            obj.toString(),
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    success()
                }

                override fun onError(message: String) {
                    error(message)
                }

                override fun onFailure() {
                    error("网络请求失败")
                }
            },
        )
    }

    fun directInviteSMS(
        authPhone: String?,
        subUserId: String?,
        subUserCode: String?,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        // The same omit-if-null rule applies here to all three fields, including authPhone.
        val obj = JSONObject().apply {
            authPhone?.let { put("authPhone", it) }
            subUserId?.let { put("subUserId", it) }
            subUserCode?.let { put("subUserCode", it) }
        }
        YunApplication.getInstance().core.httpClient.requestByPost(
            YunUrlHelper.getCommonAppUrl("/BASIC/app/user/directInviteSMS"),
            obj.toString(),
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    success()
                }

                override fun onError(message: String) {
                    error(message)
                }

                override fun onFailure() {
                    error("网络请求失败")
                }
            },
        )
    }

    /**
     * The caller supplies the complete body string, which is sent unchanged with two fixed
     * headers. Unlike the other methods, success receives the whole response object.
     */
    fun saveUser(content: String, success: (JSONObject) -> Unit, error: (String) -> Unit) {
        YunApplication.getInstance().core.httpClient.requestByPost(
            YunUrlHelper.saveUser(),
            content,
            hashMapOf("X-Version" to "1029", "X-System-Type" to "2"),
            object : EHttpClient.HttpCallBack {
                override fun onSuccess(objResult: JSONObject) {
                    success(objResult)
                }

                override fun onError(message: String) {
                    error(message)
                }

                override fun onFailure() {
                    error("网络请求失败")
                }
            },
        )
    }
}
