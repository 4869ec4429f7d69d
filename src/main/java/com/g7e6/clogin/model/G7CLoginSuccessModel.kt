package com.g7e6.clogin.model

import com.g7e6.clogin.G7CLoginLauncher

/**
 * The logged-in UC user, saved as JSON by G7CLoginSPUtil. ucToken is replaced when the token is
 * refreshed; token, uid, phone and tinfo come from the system cookies.
 */
data class G7CLoginSuccessModel(
    var ucToken: String,
    var tokenType: String? = null,
    var tinfo: String? = null,
    var appId: String = G7CLoginLauncher.APP_ID,
    var token: String? = null,
    var uid: String? = null,
    var phone: String? = null,
    var loginType: G7e6CLoginType? = null,
    /**
     * 0 logs in again by the UC token; any other value asks for the app token.
     */
    var mVersion: Int = 1,
) {
    /**
     * A unified-center (UC) account, whose token type is "UC": phone and password are managed in
     * the UC center, not in the app.
     */
    fun ifUcAccount(): Boolean = "UC".equals(tokenType, ignoreCase = true)

    companion object VER {
        fun obtainModel(model: String, tokenType: String, tinfo: String = ""): G7CLoginSuccessModel {
            return G7CLoginSuccessModel(ucToken = model, tokenType = tokenType, tinfo = tinfo)
        }

        fun obtainModelBySxb(ucToken: String, loginType: G7e6CLoginType?): G7CLoginSuccessModel {
            return G7CLoginSuccessModel(ucToken = ucToken, loginType = loginType)
        }

        fun obtainModelBySxb(
            ucToken: String,
            token: String?,
            uid: String?,
            phone: String?,
            tinfo: String?,
            loginType: G7e6CLoginType?
        ): G7CLoginSuccessModel {
            return G7CLoginSuccessModel(
                ucToken = ucToken, token = token, uid = uid, phone = phone, tinfo = tinfo,
                loginType = loginType
            )
        }
    }
}
