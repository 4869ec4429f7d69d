package com.g7e6.clogin.net

/**
 * Only token_type is non-null, so callers must null-check expired, quick_login_info and token.
 */
data class LoginByPwdResModel(
    /**
     * 过期时间
     * 可为空
     * */
    val expired: Long?,
    /**
     * 可以为空
     * */
    val quick_login_info: QuickLoginInfo?,
    /**
     * 可为空
     * */
    val token: String?,
    val token_type: String,
)
