/*
 * Records each successful Bluetooth lock or unlock. lockSuccess and unlockSuccess gather the
 * result, the selected vehicle, the current user and the location into a Bundle. With a network
 * connection they ask the server for an alarm check and then report the operation; without one
 * they save it as a LockStateModel row for uploadDatabaseData to send later. Callers must pass the
 * operable vehicles to setCanOperateLock and pick one with getBloockVehicle before a success call,
 * because the Bundle reads that vehicle's fields. Server replies drive the LockListener callbacks
 * and the two photo settings, which may open LockStatusWithPhotoActivity instead. The helper also
 * plays success sounds, uploads command and cached lock data, spins a view and shows a network
 * error dialog that closes the activity.
 */
package com.beldalin.brivaren.utils;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.FragmentActivity;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.manage.bloock.LockStatusFragment;
import com.beldalin.brivaren.ui.manage.bloock.LockStatusWithPhotoActivity;
import com.beldalin.library.bloock.utils.DeviceUtils;
import com.tt.ble.library.bean.BloockResultModel;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 共有方法包装类
 */
public class BlockCommonHelper {

    /**
     * Public so the callback classes in this package can log under the same tags; TAG2 is used
     * mostly on the alarm check and operation report paths.
     */
    public static final String TAG = "BlockCommonHelper \u84dd\u5d364.x-->";
    public static final String TAG2 = "BlockCommonHelper \u84dd\u5d364.x--\u670d\u52a1\u4ea4\u4e92-->";
    /**
     * Written by getBloockVehicle and read by _handleOperateData. When a lookup finds no match,
     * the previous vehicle stays here.
     */
    private BleLockModel mModelVehcile;// 当前操作的设备信息

    /**
     * Holds the reference given to setCanOperateLock; getBloockVehicle searches it, so it must be
     * set before any lookup.
     */
    private List<BleLockModel> mListData;// 所有有权限操作的车辆信息模型

    protected Dialog mDialog;

    public void setDialogFragment(LockStatusFragment fragment) {
        mDialogStatus = fragment;
    }

    private LockStatusFragment mDialogStatus;
    /**
     * Created by the first startRotate call and reused by later calls.
     */
    private RotateAnimation mRotate;
    private FragmentActivity mActivity;
    /**
     * Package-private so ReportResultCallback can read the share settings through it.
     */
    YunCore mCore;

    /**
     * Table of operations that were not reported. Rows are added by storeLockInfo, read by
     * getListLock and removed after a successful upload or by deleteLockData.
     */
    private LockStateModelDao mDaoLock;
    /**
     * Package-private so ReportResultCallback can notify the same listener; most call sites check
     * it for null first.
     */
    LockListener mListener;

    /**
     * The core must already have a DAO session, because the lock DAO is taken from it here.
     */
    public BlockCommonHelper(FragmentActivity activity, YunCore core, Dialog dialog,
                             LockListener listener) {
        mActivity = activity;
        mCore = core;
        mDialog = dialog;
        mListener = listener;

        mDaoLock = core.getDaoSession().getLockStateModelDao();
    }

    /**
     * 设置有操作权限的车辆数据
     * @param list
     */
    public void setCanOperateLock(List<BleLockModel> list) {
        // The list is kept by reference, so later changes to it by the caller show up in
        // getBloockVehicle.
        mListData = list;
    }

    /**
     * 开关锁成功音频提示
     *
     * @param isLock true为上锁过程
     */
    public void playAudio(boolean isLock) {
        AssetManager manager = mActivity.getResources().getAssets();
        // A new player is made on each call and released either when playback completes or on an
        // IOException, so overlapping calls each free their own player.
        MediaPlayer player = new MediaPlayer();
        try {
            // The isLock flag picks which of the two asset files to play.
            AssetFileDescriptor fileDescriptor = manager.openFd(isLock ? "lock_success.m4a" : "unlock_success.m4a");
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor is closed once setDataSource has returned, after the player has taken
            // the data.
            fileDescriptor.close();
            // prepare is synchronous and blocks the calling thread until the player is ready.
            player.prepare();
            player.start();
            player.setOnCompletionListener(arg0 -> player.release());
        } catch (IOException e) {
            // A missing or unreadable asset ends up here; no sound plays and the player is freed.
            player.release();
            e.printStackTrace();
        }
    }

    /**
     * 是否可以操作
     *
     * @param mac
     * @return
     */
    public BleLockModel getBloockVehicle(String mac) {
        // Linear scan that returns the first model, in list order, whose mac equals the argument
        // exactly (case sensitive) and records it as the current vehicle. With no match it returns
        // null and leaves mModelVehcile as it was.
        for (BleLockModel model : mListData) {
            if (model.getMac().equals(mac)) {
                mModelVehcile = model;
                return model;
            }
        }
        return null;
    }

    /**
     * This holds the last operation's data. request2RecordError reuses it, so it is kept until
     * the next operation replaces it with a new bundle.
     */
    private Bundle mCacheBundleData;

    /**
     * 统一处理传递数据 于外部无关
     *
     * @param isLock
     * @param result
     */
    private void _handleOperateData(boolean isLock, BloockResultModel result) {
        // A new bundle is created for each operation so that alarm, areaName and rightToken from a
        // previous operation do not carry over, and its pending callbacks keep their own data.
        mCacheBundleData = new Bundle();
        mCacheBundleData.putBoolean("isLock", isLock);
        // For TT results the local name identifies the device, otherwise the MAC does. This value
        // is sent as commids and stored as the row's number.
        String no = (result.isTT() ? result.getLocalName() : result.getMac());
        mCacheBundleData.putString("no", no);
        // Assumes a logged-in user model is present on the core.
        String userId = mCore.getModelUser().getUserId();
        mCacheBundleData.putString("userId", userId);
        // vehicle, code, powerStatus and dtId all come from mModelVehcile, so getBloockVehicle
        // must have matched a vehicle before this runs.
        mCacheBundleData.putString("vehicle", mModelVehcile.getVehicle());//车牌号
        mCacheBundleData.putString("code", mModelVehcile.getCode());//dt-code
        mCacheBundleData.putString("time", result.getTime());
        mCacheBundleData.putInt("powerStatus",mModelVehcile.getPowerStatus());
        // dtId is read only by requestCheckAlarm, and code only by
        // navigateLockStateWithPhotoActivity.
        mCacheBundleData.putString("dtId", mModelVehcile.getIdDt());
        // Without a location fix both stay 0. These values are kept in the location's own
        // coordinates; requestCheckAlarm converts a separate copy for its request.
        double lon = 0, lat = 0;
        if (TsUtils.isLocationSuccess(mCore.getBDLocation())) {
            lon = mCore.getBDLocation().getLongitude();
            lat = mCore.getBDLocation().getLatitude();
        }
        mCacheBundleData.putDouble("lon", lon);
        mCacheBundleData.putDouble("lat", lat);

        // The address text stays empty without a fix, so stored rows and the photo screen get an
        // empty location.
        String location = "";
        if (TsUtils.isLocationSuccess(mCore.getBDLocation())) {
            location = mCore.getBDLocationAddressStr();
        }
        mCacheBundleData.putString("location", location);
    }

    public void lockSuccess(BloockResultModel result) {
        _handleOperateData(true, result);
        // Online, the listener is notified from the alarm check reply and the report follows it.
        // Offline, the listener is notified here and the operation is stored with isOpenAlarm 0
        // until uploadDatabaseData sends it.
        if (isNetworkConnected()) {
            requestCheckAlarm(mCacheBundleData);
        } else {
            // 判断上锁是否需要拍照的设置
            if (!mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                if (null != mListener){
                    mListener.uploadNoteSuccess(mCacheBundleData);

                }
            }
            storeLockInfo(mCacheBundleData, 0);
        }
        // The alarm check is asynchronous, so the sound plays before the server answers and
        // whatever the answer is.
        playAudio(true);//播放上锁成功的语音
    }

    public void unlockSuccess(BloockResultModel result) {
        // Mirrors lockSuccess but checks the open photo setting and plays the unlock sound.
        _handleOperateData(false, result);
        if (isNetworkConnected()) {
            requestCheckAlarm(mCacheBundleData);
        } else {
            // 判断开锁是否需要拍照的设置
            if (!mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)) {
                if (null != mListener){
                    mListener.uploadNoteSuccess(mCacheBundleData);

                }
            }
            storeLockInfo(mCacheBundleData, 0);
        }
        playAudio(false);
    }

    /**
     * 解锁请求成功/调用报警接口成功后需要通知发起方,发起方是要显示各自界面的
     */
    public interface LockListener {
        /**
         * Receives the operation Bundle. After an alarm check it also holds alarm, with -1 when
         * the check failed, and areaName when the check succeeded.
         */
        void uploadNoteSuccess(Bundle cacheBundleData);


        /**
         * Called when the alarm check request starts; hideLoading follows from that request's
         * onFinished.
         */
        void showLoading();

        void hideLoading();
    }

    // 保存开关日志到本地数据库

    final void storeLockInfo(Bundle bundle, int isOpenAlarm) {
        // Copies the Bundle into a new row. Missing keys read as false, null, 0.0 or 0, and code,
        // dtId, alarm, areaName and rightToken are not stored.
        LockStateModel model = new LockStateModel();
        model.setLock(bundle.getBoolean("isLock"));
        model.setNo(bundle.getString("no"));//操作的设备编号
        model.setUserId(bundle.getString("userId"));
        model.setVehicle(bundle.getString("vehicle"));// 车牌号
        model.setTime(bundle.getString("time"));// 操作时间
        model.setLocation(bundle.getString("location"));// 文字描述位置信息
        model.setLat(bundle.getDouble("lat"));// 纬度
        model.setLon(bundle.getDouble("lon"));//经度
        model.setPowerStatus(bundle.getInt("powerStatus"));

        // 1 marks the error record from request2RecordError and 0 a normal operation; the value is
        // sent back unchanged when the table is uploaded.
        model.setIsOpenAlarm(isOpenAlarm);

        // Each call inserts a separate row; rows are not merged by device or time.
        mDaoLock.insert(model);
    }

    /**
     * 同步dt check alarm
     *
     * @param b
     */
    private void requestCheckAlarm(final Bundle b) {
        E6Log.i(TAG2, "requestCheckAlarm");
        // Paired with hideLoading in onFinished below.
        mListener.showLoading();
        // Index 0 is latitude and index 1 longitude, matching the argument order of the
        // conversion; without a fix the server gets 0, 0.
        double[] latlon = {0, 0};
        if (TsUtils.isLocationSuccess(mCore.getBDLocation())) {
            // 转换为WGS84坐标
            latlon = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                    mCore.getBDLocation().getLongitude());
        }
        JSONObject json = new JSONObject();
        // A JSON error is only logged; the request is still sent with the fields put so far.
        try {
            json.put("dtId", b.getString("dtId"));
            json.put("lon", latlon[1]);
            json.put("lat", latlon[0]);

            E6Log.i(TAG2, YunUrlHelper.checkAlarm());
            E6Log.i(TAG2, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.i(TAG2, e.toString());
        }
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(mActivity, YunUrlHelper.checkAlarm(), json);
        // The reply arrives later, and the callbacks work on b, this operation's own Bundle, even
        // if a newer operation has since replaced mCacheBundleData.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG2, result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Any other code, or unparsable JSON, is handled like a failed alarm check.
                    if (code == 1) {//此时的alarm与area才有效
                        JSONObject obj = object.optJSONObject("result");
                        // optInt gives 0 when alarm is absent; areaName becomes an empty string
                        // when absent.
                        int alarm = obj.optInt("alarm");
                        String areaName = obj.optString("areaName");
                        b.putInt("alarm", alarm);
                        b.putString("areaName", areaName);
                        // With the photo setting for this operation on, the listener is not called
                        // here; _postData2RequestReport decides after the report whether to open
                        // the photo screen or notify.
                        if (b.getBoolean("isLock")) {
                            // 判断上锁是否需要拍照的设置
                            if (!mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                                if (null != mListener)
                                    mListener.uploadNoteSuccess(b);//发起方 展示 锁状态界面
                            }
                        } else {
                            // 判断开锁是否需要拍照的设置
                            if (!mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)) {
                                if (null != mListener)
                                    mListener.uploadNoteSuccess(b);//发起方 展示 锁状态界面
                            }
                        }
                        // The report is sent with isOpenAlarm 0 whether or not the listener was
                        // notified.
                        requestReport(b,0);
                    } else {
                        // -1 marks an unknown alarm state, and the listener is then notified
                        // regardless of the photo settings.
                        b.putInt("alarm", -1);
                        if (null != mListener)
                            mListener.uploadNoteSuccess(b);
                        requestReport(b,0);
                    }
                } catch (JSONException e) {
                    b.putInt("alarm", -1);
                    if (null != mListener)
                        mListener.uploadNoteSuccess(b);
                    requestReport(b,0);
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the loading indicator is hidden in both cases.
                if (null != mListener)
                    mListener.hideLoading();
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A network failure is handled like a failed check: alarm -1, the listener is
                // notified and the report is still attempted.
                b.putInt("alarm", -1);
                if (null != mListener)
                    mListener.uploadNoteSuccess(b);
                requestReport(b,0);
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }
        });
    }


    /**
     * 异常运单解锁记录
     * 上传开关锁信息
     *
     * @param time 操作时间
     */
    public void request2RecordError(String time) {
        // Does nothing until a lock or unlock has filled the cache.
        if (null == mCacheBundleData) {
            return;
        }
        // Changes the cached Bundle itself, so the record is sent as an unlock (operateType 2) at
        // the given time while keeping the device, user, location and power fields of the last
        // operation.
        mCacheBundleData.putBoolean("isLock", false);
        mCacheBundleData.putString("time", time);
        // isOpenAlarm 1 makes a successful reply stop before the photo flow, and a failed reply
        // store the row with 1.
        requestReport(mCacheBundleData, 1);
    }

    /**
     * 开关锁操作日志上报
     */
    private void requestReport(Bundle bundle, final int isOpenAlarm) {
        E6Log.i(TAG2, "requestReport");
        // A single-element array; the same endpoint also takes many rows at once from the database
        // upload.
        JSONArray params = new JSONArray();
        try {
            JSONObject param = new JSONObject();

            param.put("operateType", bundle.getBoolean("isLock") ? 1 : 2);// 开关锁操作1上锁2开锁
            param.put("operateTime", bundle.getString("time"));
            param.put("lon", bundle.getDouble("lon"));
            param.put("lat", bundle.getDouble("lat"));
            param.put("commids", bundle.getString("no"));
            param.put("resource", 3);// 操作来源

            param.put("powerStatus", bundle.getInt("powerStatus"));
            // Any value other than 1, for example -1, is sent as 0.
            if (isOpenAlarm == 1) {
                param.put("isOpenAlarm", 1);
            } else {
                param.put("isOpenAlarm", 0);
            }

            // Every key read here was written by _handleOperateData, with the time possibly
            // replaced by request2RecordError.
            param.put("oprUserId", bundle.getString("userId"));// 前提假设用户已经登录
            params.put(param);

            E6Log.d(TAG2, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG2, "params:" + params);
        } catch (Exception e) {
            e.printStackTrace();
            // On a JSON error the operation is saved locally, and the post below is still made
            // with the array as built so far.
            storeLockInfo(bundle, isOpenAlarm);// 保存本地
            E6Log.w(TAG2, e.toString());
        }
        _postData2RequestReport("operateSuccess", params, bundle, isOpenAlarm, null);
    }

    /**
     * requestType picks the follow-up. "operateSuccess" runs the photo flow and stores locally on
     * failure. "upload_sqlite_data" deletes the sent rows on success. "upload_lock_cache_data"
     * only logs. The last two pass a null bundle, so only "operateSuccess" may touch it.
     */
    private void _postData2RequestReport(final String requestType, JSONArray params, final Bundle bundle,
                                           final int isOpenAlarm, final List<LockStateModel> sent) {
        // bundle and sent are used according to requestType, so callers pass null for whichever
        // one their type does not use.
        RequestParams r = HttpUtils.getSSLxUtils3JsonParam(mActivity, YunUrlHelper.saveBluetoothElockOperRecord(), params);
        // The callback is given the request itself along with requestType; onError below calls its
        // super first and then does the local fallback.
        x.http().post(r, new RetryCommonCallback<String>(mActivity, r, 3, 3 * 1000, requestType) {

            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG2, "\u5904\u7406\u7684\u7c7b\u578b\u662f" + requestType);
                E6Log.d(TAG2, "requestReport result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 1) {
                        E6Log.d(TAG2, "requestReport success");
                        if (requestType.equals("operateSuccess")) {
                            // Error records from request2RecordError end here, with no photo
                            // screen and no listener call.
                            if (isOpenAlarm == 1) {
                                return;
                            }
                            // optString gives an empty string when rightToken is absent, which
                            // StringUtils.isNull is then asked about.
                            JSONObject object2 = object.optJSONObject("result");
                            String rightToken = object2.optString("rightToken");
                            // 平台拍照设置
                            if (mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)
                                    || mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                                // 判断是否需要拍照，什么情况下从此页面启动拍照
                                bundle.putString("rightToken", rightToken);
                                // 如果是上锁 则判断上锁是否需要拍照
                                if (bundle.getBoolean("isLock")) {
                                    // Example: lock, lock setting on, open setting off.
                                    // requestCheckAlarm skipped the listener, and here a non-empty
                                    // token opens the photo screen while an empty one notifies the
                                    // listener. If instead the lock setting is off but the open
                                    // setting is on, nothing happens here, because the listener
                                    // was already notified from the alarm check.
                                    if (mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                                        if (!StringUtils.isNull(rightToken))
                                            navigateLockStateWithPhotoActivity(bundle);
                                        else {
                                            if (null != mListener)
                                                mListener.uploadNoteSuccess(bundle);
                                        }
                                    }
                                } else {// 开锁的时候 要看是否需要拍照
                                    // Same decision for unlocking, driven by the open photo
                                    // setting.
                                    if (mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)) {
                                        if (!StringUtils.isNull(rightToken))
                                            navigateLockStateWithPhotoActivity(bundle);
                                        else {
                                            if (null != mListener)
                                                mListener.uploadNoteSuccess(bundle);
                                        }
                                    }
                                }
                            }
                        } else if (requestType.equals("upload_sqlite_data")) {
                            // Only the rows in this upload are deleted, not those stored since.
                            mDaoLock.deleteInTx(sent);
                        }
                    } else {
                        // For upload_sqlite_data the rows stay in the table for the next upload;
                        // for upload_lock_cache_data nothing is kept.
                        E6Log.w(TAG2, "requestReport failure,");
                        if (requestType.equals("operateSuccess"))
                            storeLockInfo(bundle, isOpenAlarm);
                    }
                } catch (JSONException e) {
                    // An unparsable reply is treated like a non-1 code.
                    E6Log.w(TAG2, e.toString());
                    if (requestType.equals("operateSuccess"))
                        storeLockInfo(bundle, isOpenAlarm);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                E6Log.w(TAG2, "onFailure");
                // After a network error only an operateSuccess report is saved locally; database
                // rows stay where they are.
                if (requestType.equals("operateSuccess"))
                    storeLockInfo(bundle, isOpenAlarm);
            }
        });

    }

    /**
     * 数据库补传使用的
     *
     * @param :list
     */
    private void requestReport(final List<LockStateModel> list) {
        // Builds one array with one object per row, in list order, so the whole table goes up in a
        // single request.
        E6Log.i(TAG2, "requestReport\u51c6\u5907\u8865\u4f20\u6570\u636e");
        JSONArray params = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject param = new JSONObject();
                LockStateModel model = list.get(i);
                param.put("operateType", model.getIsLock() ? 1 : 2);// 开关锁操作1上锁2开锁
                param.put("operateTime", model.getTime());
                param.put("lon", model.getLon());
                param.put("lat", model.getLat());
                param.put("commids", model.getNo());
                param.put("resource", 3);// 操作来源
                param.put("oprUserId", model.getUserId());// 前提假设用户已经登录
                param.put("powerStatus", model.getPowerStatus());
                // The stored flag is resent as it is, so error records keep their 1.
                param.put("isOpenAlarm", model.getIsOpenAlarm());
                params.put(param);
            }

            E6Log.d(TAG, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG, params.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        // Passing the list means a successful reply deletes exactly these rows.
        _postData2RequestReport("upload_sqlite_data", params, null, -1, list);
    }

    /**
     * 此方法专门用于处理上传锁里带回来的上次的操作数据
     *
     * @param : map
     */
    public void requestReportCache(HashMap<String, String> map) {
        // The map must hold operateLat and operateLon as numeric strings; they are parsed before
        // any check, so a missing or non-numeric value throws here.
        E6Log.i(TAG2, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636e" + map.toString());
        JSONArray params = new JSONArray();
        String operateLat = map.get("operateLat");// 操作的纬度
        String operateLon = map.get("operateLon");// 操作的经度
        E6Log.i(TAG, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636elat-->" + operateLat);
        E6Log.i(TAG, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636elon-->" + operateLon);
        double[] ll = GPSUtils.gps84_To_bd09(Double.parseDouble(operateLat) / 10000, Double.parseDouble(operateLon) / 10000);
        // Only the exact strings "0" and "0" skip the conversion and send 0, 0; a value such as
        // "0.0" is converted like any other.
        if (operateLat.equals("0") && operateLon.equals("0")) {
            ll = new double[]{0, 0};
        }
        E6Log.i(TAG, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636e11-->" + ll[0]);
        E6Log.i(TAG, "\u4e0a\u4f20\u9501\u91cc\u5e26\u56de\u6765\u7684\u4e0a\u6b21\u7684\u64cd\u4f5c\u6570\u636e22-->" + ll[1]);
        try {
            JSONObject param = new JSONObject();
            param.put("operateType", map.get("operateType"));// 开关锁
            param.put("operateTime", map.get("operateTime"));// 开关锁
            // ll[1] is longitude and ll[0] is latitude, both divided by 10000 before conversion.
            // For example, 1163974 becomes 116.3974 before conversion.
            param.put("lon", ll[1]);
            param.put("lat", ll[0]);
            param.put("commids", map.get("operateDevice"));// 设备编号
            param.put("resource", 3);// 操作来源
            // Power status is always sent as 1 for cached lock data.
            param.put("powerStatus", 1);
            param.put("oprUserId", mCore.getModelUser().getUserId());// 当前登录用户的id
            // oprUserId is the user logged into the app, while oprElockUserId is the operator
            // recorded by the lock.
            param.put("oprElockUserId", map.get("operateUserId"));//操作人的id
            // Sent as the string from the map, not as a number.
            param.put("isOpenAlarm", map.get("isOpenAlarm"));

            params.put(param);

            E6Log.d(TAG, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG, "params:" + params);
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        // Replies to this type are only logged, and a failed upload is not stored locally.
        _postData2RequestReport("upload_lock_cache_data", params, null, -1, null);
    }

    /**
     * 安标指令上报
     * <p>
     * messageInfo 就是密钥信息
     * 注意密钥必须是大写的
     */
    public void requestReportCommand(String commids, String messageInfo, final BloockResultModel model) {
        E6Log.i(TAG, "requestReportCommand");
        // A null or empty key means there is nothing to report.
        if (TextUtils.isEmpty(messageInfo)) {
            return;
        }
        JSONArray params = new JSONArray();
        try {
            JSONObject param = new JSONObject();
            param.put("commids", commids);
            param.put("messageInfo", messageInfo.toUpperCase());// 这个才是密钥
            param.put("dataTerminalId", "");//这里面我们没有该数据
            param.put("equipCode ", "");//设备编号
            param.put("resourceType", 10);
            param.put("rightToken", "");
            // The array holds this same object, so the fields added below still appear in the
            // request.
            params.put(param);

            // Lock statistics and version fields are added only for device types E6LF or TU,
            // ignoring case.
            if (model.getDeviceType().equalsIgnoreCase("E6LF") || model.getDeviceType().equalsIgnoreCase("TU")) {
                param.put("allTimes", model.getCountLock());
                param.put("successTimes", model.getSuccessfulTimes());//成功次数
                param.put("failTimes", model.getFailureTimes());//失败次数
                param.put("signalStrength", model.getRssi());//信号强度
                param.put("voltageStatus", model.getPowerState());//电压状态
                param.put("softwareVersion", DeviceUtils.getVersionName(mActivity));//软件版本号
                param.put("hardwareVersion", "23");//硬件版本号

            }
            double[] ll = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                    mCore.getBDLocation().getLongitude());
            param.put("lon", ll[1]);
            param.put("lat", ll[0]);

            E6Log.d(TAG, YunUrlHelper.saveHardwareRecord());
            E6Log.d(TAG, "params:" + params);
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        // Sent with a plain callback, so the reply is only logged, with no retry and no local
        // copy.
        RequestParams r = HttpUtils.getSSLxUtils3JsonParam(mActivity, YunUrlHelper.saveHardwareRecord(), params);
        x.http().post(r, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 1) {
                        E6Log.d(TAG, "requestReportCommand success");
                    } else {
                        E6Log.w(TAG, "requestReportCommand failure");
                    }
                } catch (JSONException e) {
                    E6Log.w(TAG, e.toString());
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                E6Log.w(TAG, "requestReportCommand onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    /**
     * 清空离线数据
     */

    final void deleteLockData() {
        // Removes every stored row; DeleteLockCallback calls this after the server answers with
        // code 1.
        E6Log.i(TAG, "deleteLockData");
        if (null != mDaoLock)
            mDaoLock.deleteAll();
    }

    /**
     * 服务器恢复链接后需要上传本地数据库
     */
    public void uploadDatabaseData() {
        E6Log.i(TAG, "uploadDatabaseData");
        // Does nothing when offline or when the table is empty.
        if (isNetworkConnected()) {
            List<LockStateModel> list = getListLock();
            if (list.size() > 0) {
                requestReport(list);
            }
        }
    }

    private List<LockStateModel> getListLock() {
        E6Log.i(TAG, "getListLock");
        // Reverses the order in which the query returns rows before they are uploaded.
        List<LockStateModel> list = mDaoLock.queryBuilder().list();
        Collections.reverse(list);//反转顺序
        E6Log.d(TAG, "size:" + list.size());
        return list;

    }

    /**
     * Opens the photo screen with the operation data. rightToken is passed as id and code as
     * equipNo, and an alarm that was never set reads as 0.
     */
    final void navigateLockStateWithPhotoActivity(final Bundle bundle) {
        boolean isLock;
        String rightToken, code, vehicle, time, location, areaName;
        int powerStatus, alarm;
        isLock = bundle.getBoolean("isLock");
        rightToken = bundle.getString("rightToken");
        code = bundle.getString("code");
        vehicle = bundle.getString("vehicle");

        time = bundle.getString("time");
        location = bundle.getString("location");
        powerStatus = bundle.getInt("powerStatus");
        alarm = bundle.getInt("alarm");
        areaName = bundle.getString("areaName");

        Intent intent = new Intent(mActivity, LockStatusWithPhotoActivity.class);
        intent.putExtra("isLock", isLock);
        intent.putExtra("id", rightToken);
        intent.putExtra("equipNo", code);
        intent.putExtra("vehicleName", vehicle);
        intent.putExtra("dateTime", time);
        intent.putExtra("location", location);
        intent.putExtra("powerStatus", powerStatus);
        intent.putExtra("areaName", areaName);
        intent.putExtra("alarm", alarm);
        mActivity.startActivity(intent);
    }

    /**
     * 判断网络
     *
     * @return
     */
    public boolean isNetworkConnected() {
        // Each success path checks this once to choose between reporting now and storing locally.
        return NetworkUtils.isNetworkConnected(mActivity);
    }

    /*********************************************************************************************************************
     * 旋转需求处理
     **********************************************************************************************************************/

    public void startRotate(View v) {
        if (mRotate == null) {
            // Spins around the view's centre, one full turn per 1000 ms, repeating until
            // stopRotate is called.
            mRotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            mRotate.setDuration(1000);// 设置动画持续时间
            mRotate.setRepeatCount(Animation.INFINITE);
        } else {
            // Reusing the animation means restarting it from 0 degrees, on whatever view is
            // passed.
            mRotate.reset();
        }
        v.startAnimation(mRotate);
    }

    public void stopRotate() {
        if (mRotate == null)
            return;
        // Does nothing if startRotate was never called; a later startRotate resets and restarts
        // the same animation.
        mRotate.cancel();
    }


    /***********************************************************************************************************************************
     * 网络异常处理
     **********************************************************************************************************************************/

    private CommonDialog mDialogCommon;

    public void showNetworkErrorDialog() {
        // Closes an earlier dialog first, so at most one is shown by this helper.
        stopCommonDialog();
        mDialogCommon = new CommonDialog(mActivity, mActivity.getString(R.string.hint_ble),
                mActivity.getResources().getString(R.string.no_permission_operate_bloock_because_network_error));
        // Not cancelable, so the user has to press a button, and both buttons hide the dialog and
        // finish the activity.
        mDialogCommon.setCancleAble(false);
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mDialogCommon.hidden();
                mActivity.finish();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mDialogCommon.hidden();
                mActivity.finish();
            }
        });
    }

    protected void stopCommonDialog() {
        // Hides the dialog and drops the reference so the next showNetworkErrorDialog builds a new
        // one.
        if (mDialogCommon != null) {
            mDialogCommon.hidden();
            mDialogCommon = null;
        }
    }

}
