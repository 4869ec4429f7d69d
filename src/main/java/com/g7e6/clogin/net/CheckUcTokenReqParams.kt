/*
 * Request body holding the one UC token sent for checking, as uc_token.
 */
package com.g7e6.clogin.net

data class CheckUcTokenReqParams(
    val uc_token: String,
)
