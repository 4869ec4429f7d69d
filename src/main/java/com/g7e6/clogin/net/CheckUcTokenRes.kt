package com.g7e6.clogin.net

/**
 * result is a CheckUcTokenType name; new_token is set when result is REFRESH.
 */
data class CheckUcTokenRes(
    val result: String,
    val new_token: String?,
)
