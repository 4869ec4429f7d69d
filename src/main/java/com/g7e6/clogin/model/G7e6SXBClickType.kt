package com.g7e6.clogin.model

/**
 * A click handed to the host, with whether the privacy box was ticked at that moment.
 */
data class G7e6SXBClickType(
    val type: G7e6ClickType,
    val ifAgreePrivacy: Boolean = false,
)
