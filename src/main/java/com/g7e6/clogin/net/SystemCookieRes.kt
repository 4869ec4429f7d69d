package com.g7e6.clogin.net

/**
 * The system session as cookies, e.g. "token", "uid", "phone", "UserInfo" and the tinfo cookie.
 */
data class SystemCookieRes(
    val cookies: List<SystemCookie>?,
) {
    data class SystemCookie(
        val key: String?,
        val value: String?,
    )
}
