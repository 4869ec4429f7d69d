package com.g7e6.clogin.net

/**
 * It inherits the ConfReqParams defaults, so construct it only after the launcher's init.
 */
internal class LoginByPhoneReqParams(
    val phone_number: String,
    val verify_code: String
) : ConfReqParams()
