package com.g7e6.clogin.model

/**
 * Clicks on the SXB login page that the host app handles.
 */
enum class G7e6ClickType {
    WXLogin,
    OnLineServe,
    ChangePhone,
    Phone,
}
