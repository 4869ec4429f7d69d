/*
 * An xUtils callback that, only for the "upload_sqlite_data" tag, re-sends its stored
 * RequestParams by POST after a delay whenever a request fails, up to maxRetries times. Success,
 * cancellation and finish do nothing. The same instance is passed back as the callback, so
 * retryCount carries over and is never reset.
 */
package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe:重试CommonCallback
 */

public class RetryCommonCallback<T> implements Callback.CommonCallback<T> {
    /**
     * Both defaults are overwritten by the only constructor.
     */
    private int maxRetries = 3; // 设置最大重试次数
    private long retryDelayMillis = 3000; // 设置重试延迟时间，单位毫秒
    private int retryCount = 0;
    private RequestParams entity;
    private String tag;

    private Activity mActivity;

    public RetryCommonCallback(Activity activity,RequestParams entity,int maxRetries, long retryDelayMillis,String tag) {
        this.entity = entity;
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.tag = tag;
        this.mActivity = activity;
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (tag.equals("upload_sqlite_data"))  {
            if (retryCount < maxRetries) {
                // The count rises before scheduling, so an attempt dropped because the activity is
                // finishing or destroyed still uses up a retry, and no later retry follows.
                retryCount++;
                E6Log.d("RetryCommonCallback", "Retrying... Attempt " + retryCount);

                // 在主线程中使用 Handler 延迟执行重试
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // 在重试之前检查 Activity 的状态
                    if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                        // 进行重试
                        x.http().post(entity, this);
                    }
                }, retryDelayMillis);
            }
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
