package com.g7e6.clogin.net

/**
 * quick_login_type DIRECT_LOGIN_ACCOUNT finishes the login at once; otherwise target_page
 * continues it.
 */
data class QuickLoginInfo(
    val quick_login_type: String?,
    val target_page: String?,
    val system_cookie: Map<String, String>?,
)
