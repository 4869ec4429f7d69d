package com.g7e6.clogin.net

/**
 * type is "sms" or "voice"; uuid is the slide-verify result.
 */
data class VerifyCodeReqParams(
    val phone_number: String,
    val type: String,
    val uuid: String?,
)
