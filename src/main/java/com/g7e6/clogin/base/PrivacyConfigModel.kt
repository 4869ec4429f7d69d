package com.g7e6.clogin.base

/**
 * The agreement linked under the login button, with an optional second one (otherShowName and
 * otherUrl).
 */
data class PrivacyConfigModel(
    val showName: String,
    val url: String,
) {
    var otherUrl: String? = null
    var otherShowName: String? = null
}
