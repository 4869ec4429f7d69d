/*
 * Adapts startVerifyCode's caller listener to the CommonBaseModel<Any> envelope. Failures and
 * retries pass through unchanged after the interface defaults run.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener

class StartVerifyCodeListener(val listener: IHttpServicesListener<Any>) : IHttpServicesListener<CommonBaseModel<Any>> {
    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
        // Only result reaches the caller, in a new Success.
        listener.onRes(HttpResult.Success(httpResult.data.result))
    }

    override fun onFail(httpResult: HttpResult) {
        super.onFail(httpResult)
        listener.onFail(httpResult)
    }

    override fun onRetry() {
        super.onRetry()
        listener.onRetry()
    }
}
