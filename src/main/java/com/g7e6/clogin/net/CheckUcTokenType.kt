package com.g7e6.clogin.net

/**
 * check_token's result: IDLE keeps the token, REFRESH hands a new one, CHECK_FAILED ends the
 * session.
 */
enum class CheckUcTokenType {
    IDLE,
    REFRESH,
    CHECK_FAILED,
}
