package com.g7e6.clogin.net

/**
 * Exchanges a system backend token for a UC session.
 */
data class IfAuthReqParams(
    val uc_token: String?,
    val system_backend_token: String,
    val app_id: String,
)
