/*
 * Represents a request outcome as Success with data, Failure with an IOException, or Error with a
 * message.
 */
package com.beldalin.brivaren.listener

import java.io.IOException

sealed class HttpResult : IHttpResult {
    data class Success<T>(val data: T) : HttpResult()
    data class Failure(val ioException: IOException) : HttpResult()
    data class Error(val message: String) : HttpResult()

    fun getErrorInfo(): String {
        return when (this) {
            is Error -> message
            is Failure -> "网络链接失败，稍后重试"
            else -> "网络请求正常"
        }

    }

    /**
     * JvmName keeps this getter from clashing with getErrorInfo() on the JVM.
     */
    val errorInfo: String
        @JvmName("errorInfoText") get() = getErrorInfo()
}
