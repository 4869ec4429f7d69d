/*
 * Fetches or receives the list of Bluetooth locks the app may operate, then starts the lock SDKs
 * with that list and forwards their results. A caller sets the context, app key, secret and one or
 * both listeners, then calls start(). start() points BloockNetUtils at the hardware-record
 * endpoints and then either requests a signed list through geteee() or, in injected mode, uses the
 * list already parsed by injectServerList. Both paths post to SafeHandler, which starts
 * BloockInterface and/or GETTBLECore, or reports an empty-list or network error and calls stop().
 * Lock outcomes return through mBloockListener, which may save a hardware record for open and
 * close results.
 */
package com.beldalin.library.bloockbusiness.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.api.BloockInterface;
import com.beldalin.library.bloock.api.BloockNetUtils;
import com.beldalin.library.bloock.api.GETTBLECore;
import com.beldalin.library.bloock.listener.BloockListener;
import com.beldalin.library.bloock.utils.DateUtils;
import com.beldalin.library.bloockbusiness.api.E6BloockInterface;
import com.beldalin.library.bloockbusiness.listener.E6BloockListener;
import com.beldalin.library.bloockbusiness.model.E6BloockModel;
import com.beldalin.library.bloockbusiness.model.HttpResponseModel;
import com.beldalin.library.bloockbusiness.model.LocationModel;
import com.beldalin.library.bloockbusiness.utils.MD5Util;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.lf.model.BusinessConstants;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.G7E6TTConstants;
import com.tt.ble.library.net.HttpFormClient;
import com.tt.ble.library.net.UrlParams;
import com.tt.ble.library.utils.G7E6LogFileManager;
import com.tt.ble.library.utils.G7E6Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙核心库
 */
public class E6BloockCore {

    private static final String TAG = E6BloockCore.class.getSimpleName();

    /**
     * Handler codes: MSG_GET_BLOOCK means a list is ready, from the server or injected.
     * MSG_HTTP_ERROR means the request failed, returned a non-2xx status or returned an empty
     * body.
     */
    private static final int MSG_GET_BLOOCK = 100;
    private static final int MSG_HTTP_ERROR = 200;

    /**
     * Stops geteee() from starting overlapping requests: it is set before the GET and cleared in
     * both callbacks, so a second start() during a fetch returns without sending a request.
     */
    private boolean isPullingBlockList = false;
    /**
     * 注入模式：由 injectServerList 提供可用列表，跳过请求可用列表
     */
    private boolean mInjectedMode = false;
    /**
     * The secret and app key are also copied into BloockNetUtils; the secret signs the list
     * request and the app key is sent as the appkey parameter.
     */
    private String mSecret;
    private String mAppKey;
    private Context mContext;
    /**
     * List handed to the lock SDKs; a successful parse in dealBloockListData replaces it whole,
     * and setListMac rebuilds it from MAC strings.
     */
    private List<BloockModel> mListBloock;
    private List<E6BloockModel> mListSource;
    private boolean mIsShowLog;
    private E6BloockListener mListener;
    private GETTBLECore.GE4LockLostener mTTBleInitListener;
    private String mLogTag = "蓝崶4.x-->";
    /**
     * Models built by setListMac, passed to BloockModel.createListByJson each time a server list
     * is parsed.
     */
    private ArrayList<BloockModel> mAuthBlockSetting;
    /**
     * Last position given to setLocation; it is applied to GETTBLECore just before startLockSDK.
     */
    private LocationModel mlocationModel;
    /**
     * Built in the constructor with Handler's no-argument form, so messages run on the looper of
     * the thread that created the core.
     */
    private SafeHandler mSafeHandler = null;
    /**
     * clear() sets this to null, so the next the() call builds a fresh instance with empty lists.
     */
    private static E6BloockCore mCore;

    public static E6BloockCore the() {
        if (mCore == null) mCore = new E6BloockCore();
        return mCore;
    }

    public E6BloockCore() {
        if (mSafeHandler == null) mSafeHandler = new SafeHandler(this);
        // The handler is created before the lists, and it holds this instance only weakly.
        initData();
    }

    private void initData() {
        mlocationModel = new LocationModel();
        mListBloock = new ArrayList<>();
        mListSource = new ArrayList<>();
        mAuthBlockSetting = new ArrayList<>();
    }

    /**
     * 开始请求列表，并连接蓝壳
     */
    public void start() {
        // Resets the shared temporary command, then sets the hardware-record URLs for the current
        // UrlHelper.ENVIRONMENT before flushing the offline queue with the current context.
        G7E6TTConstants.tempCommand = "";
        BloockNetUtils.the().mBaseUrl = UrlHelper.getHardwareRecord();
        BloockNetUtils.the().mBaseUrlV2 = UrlHelper.getHardwareRecordV2();
        BloockNetUtils.the().flushOfflineQueue(mContext);
        if (mInjectedMode) {
            // 注入模式：跳过请求可用列表，直接使用 injectServerList 注入的列表
            G7E6LogFileManager.getInstance(mContext).writeLog("注入模式启动，跳过请求可用列表", null);
            mSafeHandler.sendEmptyMessage(MSG_GET_BLOOCK);
        } else {
            G7E6LogFileManager.getInstance(mContext).writeLog("开始请求可用列表", null);
            geteee();
        }
    }

    /**
     * 注入服务端蓝牙锁列表（与接口 /bluetoothElock/queryBluetoothElock 的返回内容格式一致）。
     * 调用后进入「注入模式」，随后 {@link #start()} 将跳过请求可用列表、直接以本列表连接。
     * <p>仅受信任的 App 可调用；其他 App 调用无效。</p>
     * @param hardwareJson 可由 HttpResponseModel 解析的响应 JSON 字符串
     */
    public void injectServerList(String hardwareJson) {
        // Calls from a package for which isTrustedPackage returns false are only logged, with the
        // package name or "null", and leave the list and mode unchanged.
        if (!G7E6Utils.isTrustedPackage(this.mContext)) {
            BleLog.e("injectServerList 拒绝：非自有 App -> " + (this.mContext != null ? this.mContext.getPackageName() : "null"));
            return;
        }
        // If the JSON reports failure, dealBloockListData only logs, and mListBloock keeps its
        // previous contents while injected mode is still switched on.
        dealBloockListData(hardwareJson);
        mInjectedMode = true;
    }

    /**
     * 设置当前位置
     *
     * @param lon 经度
     * @param lat 纬度
     */
    public void setLocation(double lon, double lat) {
        // The location is always stored here, but it is forwarded straight to GETTBLECore only
        // when the context is an Activity; otherwise applyLocation supplies it later when the SDK
        // starts.
        if (mlocationModel == null) mlocationModel = new LocationModel();
        mlocationModel.setLat(lat);
        mlocationModel.setLon(lon);
        if (mContext instanceof Activity) {
            GETTBLECore.getInstance((Activity) mContext).setLocation(lon, lat);
        }
    }

    /**
     * 连接蓝壳前对当前 GE4 实例应用外部提供的位置
     */
    private void applyLocation(GETTBLECore core) {
        if (core != null && mlocationModel != null) {
            core.setLocation(mlocationModel.getLon(), mlocationModel.getLat());
        }
    }

    /**
     * 停止服务
     */
    public void stop() {
        printi("Core is stop");
        // BloockInterface.stop() is skipped when the list is empty, unless it may have been started
        // regardless of the list (self-owned SDK or injected mode).
        if (G7E6Utils.isSelfOwnerSDK || mInjectedMode || (mListBloock != null && mListBloock.size() > 0)) {
            // clear() runs after this in every case, so the context and listeners are dropped even
            // when BloockInterface.stop() is skipped.
            BloockInterface.stop();
        }
        clear();
    }

    /**
     * 清理
     */
    public void clear() {
        printi("Core is clear");
        // Resets only the context, singleton, listener, app key and injected mode; the lists,
        // secret, GE4 listener and location stay on this object.
        mContext = null;
        mCore = null;
        mListener = null;
        mAppKey = null;
        mInjectedMode = false;
    }

    /**
     * The three print helpers log only when mIsShowLog is true.
     */
    public void printd(String text) {
        if (mIsShowLog) {
            Log.d(TAG, text);
        }
    }

    public void printi(String text) {
        if (mIsShowLog) {
            Log.i(TAG, text);
        }
    }

    public void printw(String text) {
        if (mIsShowLog) {
            Log.w(TAG, text);
        }
    }

    public void onBloockResult(int code) {
        // Forwards to mListener with an empty MAC; the listener must be set, since the call is
        // made without a null check.
        mListener.onBloockResult(code, "");
    }

    public void onBloockResult(int code, String mac) {
        mListener.onBloockResult(code, mac);
    }

    /**
     * 设置上下文化
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        // Must be set before start(); it is used for file logging, the package check in
        // injectServerList and starting both SDKs.
        this.mContext = context;
    }

    /**
     * 设置APP KEY
     *
     * @param appKey appKey
     */
    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
        BloockNetUtils.the().mAppKey = appKey;
    }

    /**
     * 设置服务器端SECRET
     *
     * @param secret secret
     */
    public void setSecret(String secret) {
        this.mSecret = secret;
        BloockNetUtils.the().mSecret = secret;
    }

    public E6BloockListener getListener() {
        return mListener;
    }

    /**
     * 回调
     *
     * @param listener 回调
     */
    public void setListener(E6BloockListener listener) {
        this.mListener = listener;
    }

    /**
     * When this listener is set, the handler also starts GETTBLECore, on mContext if it is an
     * Activity, else on the Activity that GETTBLECore already holds.
     */
    public void setListener(GETTBLECore.GE4LockLostener listener) {
        // This listener is stored separately from the E6BloockListener, and SafeHandler checks
        // each one on its own, so either, both or neither may be set.
        this.mTTBleInitListener = listener;
    }

    /**
     * 设置是否显示日志
     *
     * @param isShowLog 是否显示日志
     */
    public void setIsShowLog(boolean isShowLog) {
        this.mIsShowLog = isShowLog;
        // The same flag also turns BleManager logging on or off, under mLogTag.
        BleManager.getInstance().enableLog(isShowLog).logTag(mLogTag);
    }

    public List<BloockModel> getListBlooock() {
        return mListBloock;
    }

    public void setListMac(List<String> listMac) {
        // Authorisation settings are cleared on every call, but mListBloock is replaced only for a
        // non-empty list. For example, two MACs give two ALL-permission models placed in both
        // lists, while null or empty input leaves mListBloock as it was.
        mAuthBlockSetting.clear();
        if (listMac != null && listMac.size() > 0) {
            mListBloock.clear();
            for (int i = 0; i < listMac.size(); i++) {
                BloockModel model = new BloockModel(listMac.get(i), BusinessConstants.BLEPermission.ALL);
                mListBloock.add(model);
                mAuthBlockSetting.add(model);
            }
        }
    }

    /**
     * 请求列表数据，发送连接指令
     */
    private void geteee() {
        Log.w("bleBSDK", "--geteee--");
        if (isPullingBlockList) {
            Log.w("bleBSDK", "--正在请求呢哈--");
            return;
        }
        isPullingBlockList = true;
        String url = UrlHelper.getBloockList();
        // method is the path from the last slash onward; for the list endpoint this gives
        // "/queryBluetoothElock".
        String method = url.substring(url.lastIndexOf('/'));
        String timestamp = DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis());
        UrlParams params = UrlParams.create()
                .add("appkey", mAppKey)
                .add("deviceType", String.valueOf(4))
                .add("sdkVersion", String.valueOf(1))
                .add("method", method)
                .add("timestamp", timestamp)
                .add("format", "json");
        // The raw string from toSignRaw(mSecret) is MD5-hashed and upper-cased. sign is added only
        // afterwards, so it is not part of its own input.
        String sign = MD5Util.str2MD5(params.toSignRaw(mSecret)).toUpperCase();
        params.add("sign", sign);
        String getUrl = params.toUrl(url);
        HttpFormClient.the().get(getUrl, new HttpFormClient.Callback() {
            @Override
            public void onFailure(Exception e) {
                Log.e("bleBSDK", "--失败了--" + (e == null ? "" : e.toString()));
                if (e != null) e.printStackTrace();
                // Both listeners get INTERNET_ERROR through the handler, which then calls stop().
                mSafeHandler.sendEmptyMessage(MSG_HTTP_ERROR);
                isPullingBlockList = false;
                G7E6LogFileManager.getInstance(mContext).writeLog("请求可用列表失败", null);
            }

            @Override
            public void onSuccess(int httpCode, String body) {
                // Only statuses 200 to 299 count as success; any other status is reported as a
                // network error.
                if (httpCode >= 200 && httpCode < 300) {
                    BleLog.i("系统设置的可操作的蓝葑列表是" + body);
                    G7E6LogFileManager.getInstance(mContext).writeLog("请求可用列表成功", null);
                    if (!TextUtils.isEmpty(body)) {
                        // The list is parsed before the message is posted, so the handler sees the
                        // new list. A body whose JSON reports failure still posts MSG_GET_BLOOCK,
                        // and the handler then decides by the list size.
                        dealBloockListData(body);
                        mSafeHandler.sendEmptyMessage(MSG_GET_BLOOCK);
                        BleLog.i("权限检查后您可操作的蓝葑是" + mListBloock.toString() + "--->" + mListBloock.size());
                    } else {
                        mSafeHandler.sendEmptyMessage(MSG_HTTP_ERROR);
                    }
                } else {
                    mSafeHandler.sendEmptyMessage(MSG_HTTP_ERROR);
                }
                // Cleared after every success-path branch, so a later start() can request again.
                isPullingBlockList = false;
            }
        });
    }

    /**
     * 处理返回的数据
     *
     * @param response 服务器返回信息
     */
    private void dealBloockListData(String response) {
        HttpResponseModel model = new HttpResponseModel(response, true);
        if (model.isSuccess()) {
            // The new list is built from the response array together with any MAC settings from
            // setListMac.
            mListBloock = BloockModel.createListByJson(model.getArray(), mAuthBlockSetting);
        } else {
            printw(model.getMsg());
        }
    }

    /**
     * Holds the core through a weak reference, so queued messages do not keep it alive.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<E6BloockCore> mCoreRef;

        SafeHandler(E6BloockCore core) {
            this.mCoreRef = new WeakReference<>(core);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_BLOOCK:
                    // Self-owned SDK or injected mode: the SDKs start even with an empty list.
                    if (G7E6Utils.isSelfOwnerSDK || mCoreRef.get().mInjectedMode) {
                        // 自有 SDK 或注入模式：不检查列表是否为空，直接启动
                        if (mCoreRef.get().mListener != null) {
                            // BloockInterface starts only when an E6BloockListener is set;
                            // GETTBLECore starts only when a GE4 listener is set, and it gets null
                            // instead of a non-Activity context.
                            BloockInterface.start(mCoreRef.get().mContext, mCoreRef.get().mListBloock, mCoreRef.get().mBloockListener);
                        }
                        if (mCoreRef.get().mTTBleInitListener != null) {
                            GETTBLECore gee  = GETTBLECore.getInstance(mCoreRef.get().mContext instanceof Activity ? (Activity) mCoreRef.get().mContext : null);
                            mCoreRef.get().applyLocation(gee);
                            gee.startLockSDK(mCoreRef.get().mListBloock, mCoreRef.get().mIsShowLog, mCoreRef.get().mTTBleInitListener);
                        }
                        if (mCoreRef.get().mListener != null) {
                            // Success is reported only after both SDKs have been started.
                            mCoreRef.get().mListener.onBloockResult(E6BloockInterface.GET_BLOOCK_SUCCESS, "");
                        }
                    } else if (mCoreRef.get().mListBloock.size() > 0) {
                        if (mCoreRef.get().mListener != null) {
                            BloockInterface.start(mCoreRef.get().mContext, mCoreRef.get().mListBloock, mCoreRef.get().mBloockListener);
                        }
                        if (mCoreRef.get().mTTBleInitListener != null) {
                            GETTBLECore gee  = GETTBLECore.getInstance(mCoreRef.get().mContext instanceof Activity ? (Activity) mCoreRef.get().mContext : null);
                            mCoreRef.get().applyLocation(gee);
                            gee.startLockSDK(mCoreRef.get().mListBloock, mCoreRef.get().mIsShowLog, mCoreRef.get().mTTBleInitListener);
                        }
                        if (mCoreRef.get().mListener != null) {
                            mCoreRef.get().mListener.onBloockResult(E6BloockInterface.GET_BLOOCK_SUCCESS, "");
                        }
                    } else {
                        if (mCoreRef.get().mListener != null) {
                            // An empty list is reported to both listeners before stop(), because
                            // stop() clears mListener.
                            mCoreRef.get().mListener.onBloockResult(E6BloockInterface.BLOOCK_LIST_NULL, "");
                        }
                        if (mCoreRef.get().mTTBleInitListener != null) {
                            mCoreRef.get().mTTBleInitListener.response(E6BloockInterface.BLOOCK_LIST_NULL, "");
                        }
                        mCoreRef.get().stop();
                    }
                    break;
                case MSG_HTTP_ERROR:
                    if (mCoreRef.get().mListener != null) {
                        mCoreRef.get().mListener.onBloockResult(E6BloockInterface.INTERNET_ERROR, "");
                    }
                    if (mCoreRef.get().mTTBleInitListener != null) {
                        mCoreRef.get().mTTBleInitListener.response(E6BloockInterface.INTERNET_ERROR, "");
                    }
                    mCoreRef.get().stop();
                    break;
            }
        }
    }

    /**
     * Most recent model from onBloockSuccess or onBLELockException; the next qualifying result
     * uses it first and then sets it back to null.
     */
    BloockResultModel mCurrentModel;
    String msg = "";

    /**
     * Receives BloockInterface results: every result is forwarded to mListener, and only open,
     * close and status codes with a non-empty MAC can lead to a record.
     */
    private BloockListener mBloockListener = new BloockListener() {
        @Override
        public void onBloockResult(int code, String mac, String info) {
            printd("result:--mBloockListener--" + code + " mac:" + mac);
            if (mListener != null) mListener.onBloockResult(code, mac);

            if (!TextUtils.isEmpty(mac)) {
                if (code == 306
                        || code == 307
                        || code == 207
                        || code == 208
                        || code == 308) {
                    if (!G7E6Utils.isSelfOwnerSDK) { // 自有 SDK 不上报硬件记录
                        List<BloockModel> listBlock = getListBlooock();
                        BloockModel model = null;
                        // The list is searched by MAC only when no model is pending. For example,
                        // with mCurrentModel null and a matching entry, the record carries only
                        // that entry's MAC and terminal id.
                        if (!listBlock.isEmpty() && mCurrentModel == null) {
                            for (BloockModel block :
                                    listBlock) {
                                if (block.getMac().equals(mac)) {
                                    model = block;
                                    break;
                                }
                            }
                        }

                        if (model != null || mCurrentModel != null) {
                            BloockResultModel bloockResultModel = null;
                            // A pending model wins and is copied in full, including location, lock
                            // counts, name and RSSI.
                            if (mCurrentModel != null) {
                                bloockResultModel = new BloockResultModel(mCurrentModel.getMac());
                                bloockResultModel.setDataTerminalId(mCurrentModel.getDataTerminalId());
                                bloockResultModel.setLat(mCurrentModel.getLat());
                                bloockResultModel.setLon(mCurrentModel.getLon());
                                bloockResultModel.setCountLock(mCurrentModel.getCountLock());
                                bloockResultModel.setSuccessfulTimes(mCurrentModel.getSuccessfulTimes());
                                bloockResultModel.setLocalName(mCurrentModel.getLocalName());
                                bloockResultModel.setRssi(mCurrentModel.getRssi());
                            } else {
                                bloockResultModel = new BloockResultModel(model.getMac());
                                bloockResultModel.setDataTerminalId(model.getDataTerminalId());
                            }

                            // 306 means closed, 207 close failed, 307 opened, 208 open failed and
                            // 308 a status update.
                            if (code == 306) {
                                msg = "关锁成功";
                            } else if (code == 207) {
                                msg = "关锁失败";
                            } else if (code == 307) {
                                msg = "开锁成功";
                            } else if (code == 208) {
                                msg = "开锁失败";
                            } else if (code == 308) {
                                msg = "更新状态";
                            }

                            BloockNetUtils.the().saveHardwareRecord(mContext, bloockResultModel, msg);
                            // Cleared so the next result does not reuse this model's data.
                            mCurrentModel = null;
                        }
                    }
                }
            }
        }

        @Override
        public void onBloockSuccess(BloockResultModel resultModel) {
            // Stored without reporting; the record is sent when the following result code arrives.
            mCurrentModel = resultModel;
            printd("onBloockSuccess-->" + resultModel.toString());
        }

        @Override
        public void onBloockCache(BloockResultModel resultModel) {
            // Cache and command callbacks are only logged.
            printd("onBloockCache-->" + resultModel.toString());
        }

        @Override
        public void onBloockCommand(String mac, String command) {
            printd("onBloockCache-->" + mac + "-command-" + command);
        }

        @Override
        public void onBLELockException(String mac, String command, int code, BloockResultModel resultModel) {
            // Exception results are stored like successes, so a following 207 or 208 records this
            // model's data.
            mCurrentModel = resultModel;
            printd("onBLELockException--mac-->" + mac + "-status-" + code + "--" + resultModel.toString());
        }
    };

}
