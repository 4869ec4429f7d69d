package com.g7e6.clogin.net

/**
 * The carrier's one-key login token.
 */
data class LoginByOneKeyReqParams(
    val access_token: String,
)
