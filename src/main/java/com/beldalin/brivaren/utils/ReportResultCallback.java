/*
 * Handles the server reply to one operation report for the given Bundle, in the same way as the
 * operateSuccess path of BlockCommonHelper. A code of 1 goes on to the photo decision, while any
 * other code, unparsable JSON or a network error saves the operation through helper.storeLockInfo
 * with the given isOpenAlarm. It reads helper.mCore and helper.mListener directly, and the Bundle
 * must hold the keys written by BlockCommonHelper.
 */
package com.beldalin.brivaren.utils;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ReportResultCallback implements Callback.CommonCallback<String> {
    private final BlockCommonHelper helper;
    private final int isOpenAlarm;
    private final Bundle bundle;

    public ReportResultCallback(BlockCommonHelper helper, int isOpenAlarm, Bundle bundle) {
        this.helper = helper;
        this.isOpenAlarm = isOpenAlarm;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(String result) {

        E6Log.d(BlockCommonHelper.TAG2, "requestReport result" + result);
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (code == 1) {
                E6Log.d(BlockCommonHelper.TAG2, "requestReport success");
                // Error records, flagged 1, stop after a successful report, with no photo screen
                // and no listener call.
                if (isOpenAlarm == 1) {
                    return;
                }

                JSONObject object2 = object.optJSONObject("result");
                // A reply without a result object gives an empty token, which then takes the
                // notify path instead of the photo screen.
                String rightToken = object2 != null ? object2.optString("rightToken") : "";
                // 平台拍照设置
                if (helper.mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)
                        || helper.mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                    // 判断是否需要拍照，什么情况下从此页面启动拍照
                    bundle.putString("rightToken", rightToken);
                    // 如果是上锁 则判断上锁是否需要拍照

                    if (bundle.getBoolean("isLock")) {
                        // Example: unlock with the open setting on and a non-empty token opens the
                        // photo screen; with the open setting off, nothing happens here.
                        if (helper.mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                            if (!StringUtils.isNull(rightToken))
                                helper.navigateLockStateWithPhotoActivity(bundle);
                            else {
                                if (null != helper.mListener)
                                    helper.mListener.uploadNoteSuccess(bundle);
                            }
                        }
                    } else {// 开锁的时候 要看是否需要拍照
                        if (helper.mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)) {
                            if (!StringUtils.isNull(rightToken))
                                helper.navigateLockStateWithPhotoActivity(bundle);
                            else {
                                if (null != helper.mListener)
                                    helper.mListener.uploadNoteSuccess(bundle);
                            }
                        }
                    }
                }
            } else {
                E6Log.w(BlockCommonHelper.TAG, "requestReport failure,");
                // Unlike the helper's own path, a failed report is always stored here, since this
                // callback handles only operation reports.
                helper.storeLockInfo(bundle, isOpenAlarm);
            }
        } catch (JSONException e) {
            E6Log.w(BlockCommonHelper.TAG, e.toString());
            helper.storeLockInfo(bundle, isOpenAlarm);
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        E6Log.w(BlockCommonHelper.TAG, "onFailure");
        // A network failure keeps the operation locally for a later database upload.
        helper.storeLockInfo(bundle, isOpenAlarm);
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

}
