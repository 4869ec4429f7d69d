package com.g7e6.clogin.ui

import android.app.Activity

import com.g7e6.clogin.net.IfAuthRes
import com.g7e6.clogin.net.LoginByPwdResModel

/**
 * desc   : 针对多基础域，登录、跳转页面时，页面UI的个性化处理
 */
interface IG7CLoginActHelper {

    //通过uc
    fun handLoginByUpGrade(
        act: Activity,
        authRes: IfAuthRes,
        fail: ((String) -> Unit)? = null
    ) {
    }

    //密码登录
    fun handLogin(
        act: Activity,
        loginRes: LoginByPwdResModel,
        fail: ((String) -> Unit)? = null
    )
}
