/*
 * Adapts the verification-code response for the VerifyCodeHelper listener, which is typed Any, so
 * any result payload passes through.
 */
package com.beldalin.brivaren.ui.me.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener

/**
 * Passes the unwrapped result of a [CommonBaseModel] response on to [listener].
 */
class VerifyCodeListener(
    private val listener: IHttpServicesListener<Any>
) : IHttpServicesListener<CommonBaseModel<Any>> {
    /**
     * Only the envelope's result field is wrapped in the new Success.
     */
    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Any>>) {
        listener.onRes(
            HttpResult.Success(
                httpResult.data.result
            )
        )
    }

    /**
     * Default handling runs before forwarding, for failures and for retries alike.
     */
    override fun onFail(httpResult: HttpResult) {
        super.onFail(httpResult)
        listener.onFail(httpResult)
    }

    override fun onRetry() {
        super.onRetry()
        listener.onRetry()
    }

}
