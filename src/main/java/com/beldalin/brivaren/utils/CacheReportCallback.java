/*
 * Logs the server reply to a cached lock-data upload, the body on success and a failure line on
 * error, both under BlockCommonHelper.TAG; it reads no reply fields and does nothing on finish or
 * cancel.
 */
package com.beldalin.brivaren.utils;

import org.xutils.common.Callback;

class CacheReportCallback implements Callback.CommonCallback<String> {
    private final BlockCommonHelper helper;

    public CacheReportCallback(BlockCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String result) {
        E6Log.d(BlockCommonHelper.TAG, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636e\u6210\u529f\n" + result);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        E6Log.w(BlockCommonHelper.TAG, "requestReportCache onFailure");
    }

}
