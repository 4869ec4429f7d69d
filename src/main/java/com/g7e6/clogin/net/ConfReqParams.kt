/*
 * Shared request fields. The version and app id defaults read the launcher, so init must run
 * first.
 */
package com.g7e6.clogin.net

import com.g7e6.clogin.G7CLoginLauncher

open class ConfReqParams(
    val client_name: String = "app",
    val system_code: String = "brivaren",
    val app_version: String = G7CLoginLauncher.mAppVersion,
    val app_id: String = G7CLoginLauncher.APP_ID,
)
