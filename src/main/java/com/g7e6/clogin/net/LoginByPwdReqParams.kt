/*
 * Password login request. The account has a fixed default, and uuid may stay null.
 */
package com.g7e6.clogin.net

class LoginByPwdReqParams(

    val system_account: String = "account",
    val password_sm2: String,
    val uuid: String? = null,
) : ConfReqParams()
