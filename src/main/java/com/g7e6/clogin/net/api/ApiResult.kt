/*
 * Generic response envelope holding gateway and business status codes, an optional payload and
 * messages.
 */
package com.g7e6.clogin.net.api

data class ApiResult<out T>(
    var code: Long = -1,
    var sub_code: Long = -1,
    val data: T? = null,
    val msg: String? = null,
    val sub_msg: String? = null
) {
    /**
     * Both codes default to -1, so an unset code never passes.
     */
    fun ifOk() = code == 0L && sub_code == 0L
    // 网关层成功
    fun ifVegaOk() = code == 0L
    fun obtainErrorInfo(): String? = sub_msg
    // 需要滑块验证
    fun ifNeedSlideVerify() = sub_code == 6001203009L

}
