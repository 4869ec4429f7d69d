/*
 * Callback for request outcomes: only onRes is required, while onFail and onRetry default to
 * no-ops.
 */
package com.beldalin.brivaren.listener

interface IHttpServicesListener<T> {
    fun onRes(httpResult: HttpResult.Success<out T>)
    fun onFail(httpResult: HttpResult) {}
    fun onRetry() {}
}
