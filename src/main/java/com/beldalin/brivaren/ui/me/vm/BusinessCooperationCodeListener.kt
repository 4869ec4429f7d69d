/*
 * Adapts the partner-code GET response so the view model's listener receives CooperationCodeRst
 * without its envelope.
 */
package com.beldalin.brivaren.ui.me.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.CooperationCodeRst
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener

/**
 * Passes the unwrapped result of a [CommonBaseModel] response on to [listener].
 */
class BusinessCooperationCodeListener(
    private val listener: IHttpServicesListener<CooperationCodeRst>
) : IHttpServicesListener<CommonBaseModel<CooperationCodeRst>> {
    /**
     * Wraps only the envelope's result field in a new Success; other envelope fields are dropped.
     */
    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<CooperationCodeRst>>) {
        listener.onRes(
            HttpResult.Success(
                httpResult.data.result
            )
        )
    }

    override fun onFail(httpResult: HttpResult) {
        super.onFail(httpResult)
        listener.onFail(httpResult)
    }

    /**
     * After the default handling, a retry reaches the wrapped listener, whose onRetry in
     * getBusinessCooperationCode fetches again.
     */
    override fun onRetry() {
        super.onRetry()
        listener.onRetry()
    }

}
