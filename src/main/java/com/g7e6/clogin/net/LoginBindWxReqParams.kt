/*
 * Request body for binding: a WX code together with an auth_uuid.
 */
package com.g7e6.clogin.net

data class LoginBindWxReqParams(
    val code: String,
    val auth_uuid: String,
)
