/*
 * Phone login request. It adds the uuid returned when the code was sent to the shared fields.
 */
package com.g7e6.clogin.net

class LoginByPhoneReqParams(
    val phone_number: String,
    val verify_code: String
) : ConfReqParams() {
    private var verify_uuid: String? = null

    // 发送验证码时返回的verify_uuid，登录时一并提交
    fun setVerify_uuid(uuid: String) {
        verify_uuid = uuid
    }
}
