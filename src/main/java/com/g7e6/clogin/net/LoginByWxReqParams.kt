/*
 * Request body carrying only the WX code, without the bind request's auth_uuid.
 */
package com.g7e6.clogin.net

data class LoginByWxReqParams(
    val code: String,
)
