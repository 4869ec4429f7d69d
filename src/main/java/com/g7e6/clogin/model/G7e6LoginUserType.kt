package com.g7e6.clogin.model

/**
 * Which app family uses the login: SXB (driver) users get the driver API and the SXB page layout.
 */
enum class G7e6LoginUserType {
    BrivaRen,
    SXB,
}
