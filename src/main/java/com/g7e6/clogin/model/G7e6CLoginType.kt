package com.g7e6.clogin.model

/**
 * How the user logged in. The ordinal travels in intents (PARAM_LOGIN_TYPE), so keep the order.
 */
enum class G7e6CLoginType {
    AccountPassword,
    PhoneCode,
    WX,
}
