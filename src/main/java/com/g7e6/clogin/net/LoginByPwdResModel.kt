/*
 * Login reply with an optional token, expiry, quick login info and next action, plus a login type
 * that is kept only on the device.
 */
package com.g7e6.clogin.net

import com.g7e6.clogin.model.G7e6CLoginType

data class LoginByPwdResModel(
    /**
     * 过期时间
     * 可为空
     * */
    val expired: Long?,
    /**
     * 可以为空
     * */
    val quick_login_info: QuickLoginInfo?,
    /**
     * 可为空
     * */
    val token: String?,
    val token_type: String,
    /**
     * SXB：下一步动作，target_page非空时跳转H5继续登录
     * */
    val next_action: NextAction? = null,
) {
    // 本次登录方式，仅本地使用
    @Transient
    private var mLoginType: G7e6CLoginType? = null
    /**
     * Read-only view that stays null until setM_LoginType is called. The field is transient, so
     * serializers that honour that modifier skip it.
     */
    val m_LoginType: G7e6CLoginType? get() = mLoginType
    fun setM_LoginType(type: G7e6CLoginType) {
        mLoginType = type
    }
}
