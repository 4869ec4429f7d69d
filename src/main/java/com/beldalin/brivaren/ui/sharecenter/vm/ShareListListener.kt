/*
 * Unwraps the CommonBaseModel<AuthorizeModelPage> envelope for getShareList. The listener it
 * forwards to is the anonymous one there, which updates pageParam before calling the screen's
 * listener.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.AuthorizeModelPage
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener

class ShareListListener(val listener: IHttpServicesListener<AuthorizeModelPage>) : IHttpServicesListener<CommonBaseModel<AuthorizeModelPage>> {
    override fun onRes(httpResult: HttpResult.Success<out CommonBaseModel<AuthorizeModelPage>>) {
        // Only the page inside result is forwarded, as a new Success.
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
