package com.g7e6.clogin.net

/**
 * An empty url means the login is complete; otherwise the H5 page at url continues it.
 */
data class IfAuthRes(
    val uc_token: String,
    val uc_token_type: String,
    val url: String?,
)
