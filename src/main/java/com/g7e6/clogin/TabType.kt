/*
 * Lists the two login tabs, SMS code and password, with their titles.
 */
package com.g7e6.clogin

internal enum class TabType(val title: String) {
    SHORT_MSG_LOGIN("短信登录"),
    NORMAL_LOGIN("密码登录"),
}
