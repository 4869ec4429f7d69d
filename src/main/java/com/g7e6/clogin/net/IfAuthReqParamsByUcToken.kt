/*
 * Like IfAuthReqParams, but with only a non-null UC token and the app id.
 */
package com.g7e6.clogin.net

data class IfAuthReqParamsByUcToken(
    val uc_token: String,
    val app_id: String,
)
