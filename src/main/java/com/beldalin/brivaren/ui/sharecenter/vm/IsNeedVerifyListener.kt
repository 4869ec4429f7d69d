/*
 * Adapts the caller's Boolean listener to the CommonBaseModel<Boolean> envelope decoded for
 * isNeedVerify. Failures and retries are forwarded after the interface defaults run.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener

class IsNeedVerifyListener(val listener: IHttpServicesListener<Boolean>) : IHttpServicesListener<CommonBaseModel<Boolean>> {
    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<Boolean>>) {
        // Only result reaches the caller, wrapped in a new Success.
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
