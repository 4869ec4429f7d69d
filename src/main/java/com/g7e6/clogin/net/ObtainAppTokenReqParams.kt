package com.g7e6.clogin.net

import com.g7e6.clogin.G7CLoginLauncher

/**
 * Body of get_system_cookie_by_uc_token; the UC token itself goes in a header. Read the launcher's
 * fields, so build it only after init.
 */
class ObtainAppTokenReqParams(
    val app_id: String = G7CLoginLauncher.APP_ID,
    val system_code: String = G7CLoginLauncher.mSystemCode,
)
