package com.g7e6.clogin.net

/**
 * One login report, sent as form fields by ApiServiceByDriver.loginBuriedPoint.
 */
data class LoginBuriedPointParams(
    val ucToken: String,
    val ua: String,
    val deviceId: String,
    val appVersion: String,
    val longitude: String,
    val latitude: String,
    val network: String,
    val loginType: String,
    val account: String,
)
