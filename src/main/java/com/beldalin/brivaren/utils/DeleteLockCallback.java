/*
 * Clears the local lock table after a server reply. When the body parses as JSON with code 1, it
 * calls helper.deleteLockData, which deletes every stored row. Any other code, an unparsable body,
 * an error or a cancellation leaves the rows in place.
 */
package com.beldalin.brivaren.utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class DeleteLockCallback implements Callback.CommonCallback<String> {
    private final BlockCommonHelper helper;

    public DeleteLockCallback(BlockCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String result) {
        E6Log.d(BlockCommonHelper.TAG, result);
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (code == 1) {
                helper.deleteLockData();
            }
        } catch (JSONException e) {

        }

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {

    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {

    }

}
