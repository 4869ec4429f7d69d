/*
 * Wraps a lower-level Bluetooth lock helper in one shared instance that scans for locks, connects
 * to a device chosen from the scan list, sends lock, unlock, initialise and device-info commands,
 * and opens firmware-update (OTA) connections. Each scan, connect or operate request first stores
 * a purpose string and asks the helper to run a permission check. PhoneInitListener then reads
 * that purpose to pick the next step, and LockOperateListener passes scan, connect, command and
 * report events on to the business listener. Commands that need it go through a three-state
 * authentication gate, whose queued callbacks are replayed when the reply frame arrives or the
 * handshake times out. startLockSDK must run before most other entry points, because it creates
 * the helper they call.
 */
package com.beldalin.library.bloock.api;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.permission.listener.BLEInitListener;
import com.clj.fastble.utils.BleLog;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.library.GEBLECoreHelper;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.bean.DeviceInfo;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.G7E6LogFileManager;
import com.tt.ble.library.utils.G7E6RawMessageManager;
import com.tt.ble.library.utils.G7E6Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances come only from getInstance, so all callers share one set of state fields.
 */
public class GETTBLECore {

    /**
     * Used for permission checks, log files and network reports. getInstance replaces it whenever
     * a non-null activity is passed.
     */
    private Activity                    mActivity;
    /**
     * Created in startLockSDK and null before that, so several public methods return early or
     * report failure while it is null.
     */
    private com.tt.ble.library.GEBLECoreHelper            mGEBleHelper;
    /** 用于区分是扫描还是连接 */
    private String mCheckPhonePurpose = "scan";
    /** 用于检查重复的发起连接操作 */
    private boolean mIsConnecting;
    private LockOperateListener mLockOperateListener;
    /**
     * Receives status codes, the merged scan list, heartbeat text and cached records. It is set by
     * startLockSDK and may be null, so each use is null-checked.
     */
    private GE4LockLostener mBussinessListener;


    /** 当前操作的设备 */
    private BloockResultModel mOperateDevice;


    /**************************************S6全局单例引用起来方便************************************/
    private int                         mHeartRate ;
    /**
     * Set after a connect completes for the OTA purpose or a plain connect purpose, and cleared
     * while connecting and on disconnect. Together with mCurrentOperatePos it stops
     * connectTargetDevice from reconnecting the same lock.
     */
    private boolean                     mIsConnected;
    /**
     * While this is true, operate and connectTargetDevice return at once. It is cleared on check
     * failure, when Bluetooth is off, on connect failure, on disconnect, and 500 ms after any
     * command result.
     */
    private boolean                     mIsOperating;
    /**
     * Set by an active report of type "5" and cleared by a successful lock or unlock. It only
     * changes the heartbeat text and the flag passed to heart.
     */
    private boolean                     mIsAlarming;
    private PhoneInitListener           mPhoneInitListener;
    private static GETTBLECore          mBLECore;

    /**************************************扫描列表池扫描池子相关存放************************************/
    List<BloockResultModel>                    mDeviceList = new ArrayList<>();
    /**
     * Parallel to mDeviceList: index i holds the identity key of device i, so indexOf on this list
     * finds where a rescanned device sits.
     */
    private List<String>                mBleUniqueInfo = new ArrayList<>();//设备唯一标识，与 mDeviceList 下标对应
    /**
     * Stays -1 until a device is chosen. Command results write lock state into the mDeviceList
     * entry at this index.
     */
    private int                         mCurrentOperatePos = -1;

    // E6LF 操作成功标志，用于断开提示区分

    private boolean                     mE6LFOperateSuccess = false;


    /************************************** 标准 E6 协议支持（授权 / 查询 / OTA） **************************************/

    /** OTA 连接结果回调 */
    public interface OtaConnectCallback {
        /**
         * Called once when the link opened for OTA is ready. onFail receives the connect-failure
         * or disconnect message instead.
         */
        void onReady();
        void onFail(String reason);
    }
    /**
     * One-shot: cleared before onReady runs and after an unexpected disconnect is reported.
     */
    private OtaConnectCallback mOtaConnectCallback;

    /** 是否以 OTA 方式连接设备 */
    private boolean mIsOtaMode = false;
    /**
     * Read only by inspect2ConnectTragetDevice, which then passes the "ota" purpose to
     * connectDevice instead of null.
     */
    public void setOtaMode(boolean mode) { this.mIsOtaMode = mode; }



    /** 定位坐标，默认 0.0 */
    private double  mLon = 0.0;
    private double  mLat = 0.0;

    /**
     * Coordinates set before startLockSDK are only stored, and reach the helper later through
     * setUser. After startLockSDK they are forwarded at once.
     */
    public void setLocation(double lon, double lat) {
        this.mLon = lon;
        this.mLat = lat;
        if (mGEBleHelper != null) mGEBleHelper.setLocation(lon, lat);
    }

    /** 授权链路状态机：未授权 / 授权中 / 已授权 */
    private enum AuthState { NONE, AUTHENTICATING, AUTHENTICATED }
    /**
     * NONE at start and after any failure or disconnect. AUTHENTICATING from sending the order
     * until the reply or the 5 s timeout. AUTHENTICATED until the next disconnect.
     */
    private AuthState mAuthState = AuthState.NONE;

    /** 授权结果回调（成功 / 失败原因） */
    public interface AuthCallback {
        void onSuccess();
        void onFailure(String reason);
    }
    // 授权操作队列：等待当前授权完成后统一回调
    private final List<AuthCallback> mAuthWaiters = new ArrayList<>();

    private static final long AUTH_TIMEOUT_MS = 5000L;
    /**
     * Status byte, in the third position of a valid reply frame, that marks acceptance.
     */
    private static final byte   AUTH_SUCCESS  = (byte) 0xAA;
    // 授权回复帧头
    private static final short  RX_AUTH       = (short) 0xAACB;
    /**
     * Built with the no-argument constructor, so its timeout runs on the looper of the thread that
     * created the singleton.
     */
    private final Handler mAuthHandler = new Handler();
    /**
     * Kept so that a reply or a reset can remove the pending timeout before it fires.
     */
    private Runnable mAuthTimeoutRunnable;

    /**************************************自己的构造器************************************/
    private GETTBLECore(Activity activity) {
        this.mActivity = activity;
    }

    /************************************** 标准 E6 协议支持（授权 / 查询 / OTA，私有方法） **************************************/

    /**
     * 统一前置门禁：需要授权的入口都必须先走这里，
     * 确保「已授权」才放行，否则由 callback 异步返回失败。
     */
    public void ensureAuthenticated(AuthCallback callback) {
        // 1) 权限校验：非自有 SDK 禁止鉴权
        if (!G7E6Utils.isSelfOwnerSDK) {
            // Rejected before the state machine is touched, so the state and any queued waiters
            // stay as they were.
            com.clj.fastble.utils.BleLog.e("鉴权-无扩展协议权限，禁止鉴权");
            if (mBussinessListener != null) {
                mBussinessListener.response(ErrorCode.LL_AUTH_FAIL.code, "无鉴权权限");
            }
            if (callback != null) callback.onFailure("无鉴权权限");
            return;
        }
        // 2) 状态机分发
        switch (mAuthState) {
            case AUTHENTICATED:
                // 已授权：直接执行
                if (callback != null) callback.onSuccess();
                return;
            // Callers that arrive during a handshake are only queued; no second handshake is
            // started.
            case AUTHENTICATING:
                // 授权中：排队等待结果
                if (callback != null) mAuthWaiters.add(callback);
                return;
            default:
                // 未授权：排队后启动授权握手
                if (callback != null) mAuthWaiters.add(callback);
                mAuthState = AuthState.AUTHENTICATING;
                if (mBussinessListener != null) {
                    mBussinessListener.response(ErrorCode.LL_AUTH_ING.code, ErrorCode.LL_AUTH_ING.msg);
                }
                startAuthHandshake();
        }
    }

    /** 挂载授权监听、发送授权指令、起超时 */
    private void startAuthHandshake() {
        // For the whole handshake, raw frames from the helper go to the reply parser. onAuthResult
        // clears this listener when a result is reached.
        mGEBleHelper.setOtaRawListener(new GEBLECoreHelper.OtaRawListener() {
            @Override public void onOtaDataReceived(byte[] rawData) {
                handleAuthResponse(rawData);
            }
        });
        mAuthTimeoutRunnable = new Runnable() {
            @Override public void run() {
                // The state is checked again, so the timeout does nothing once a reply has already
                // settled the handshake.
                if (mAuthState == AuthState.AUTHENTICATING) {
                    onAuthResult(false, "鉴权超时");
                }
            }
        };
        // The timeout is armed before the order is sent, so even a very fast reply finds a
        // runnable to cancel.
        mAuthHandler.postDelayed(mAuthTimeoutRunnable, AUTH_TIMEOUT_MS);
        mGEBleHelper.sendAuthOrder();
    }

    /** 解析授权回复：AA CB + 状态 + 校验，成功则进入已授权 */
    private void handleAuthResponse(byte[] rawData) {
        // Frames that arrive when no handshake is running are ignored.
        if (mAuthState != AuthState.AUTHENTICATING) return;
        // Short frames are logged and skipped without failing the handshake, so the timeout still
        // decides.
        if (rawData == null || rawData.length < 4) {
            com.clj.fastble.utils.BleLog.e("鉴权回复长度不足");
            return;
        }
        // Builds a big-endian 16-bit header from the first two bytes. Frames with any other header
        // are logged and left for the timeout.
        short header = (short) (((rawData[0] & 0xFF) << 8) + (rawData[1] & 0xFF));
        if (header != RX_AUTH) {
            com.clj.fastble.utils.BleLog.w("鉴权期间收到非鉴权回复:0x" + String.format("%04X", header));
            return;
        }
        byte status = rawData[2];
        byte checksum = rawData[3];
        // The checksum is the XOR of both header bytes, the constant 1 and the status byte. For
        // header AA CB: 0xAA ^ 1 ^ 0xCB = 0x60. With status 0xAA the expected checksum is 0x60 ^
        // 0xAA = 0xCA, so the frame AA CB AA CA is accepted.
        int expected = ((rawData[0] & 0xFF) ^ 1 ^ (rawData[1] & 0xFF));
        byte verify = (byte) (expected ^ (rawData[2] & 0xFF));
        if (checksum != verify) {
            onAuthResult(false, "校验错误");
            return;
        }
        // A frame with a valid checksum but any other status fails, and the status byte is
        // reported in hex.
        if (status == AUTH_SUCCESS) {
            onAuthResult(true, null);
        } else {
            onAuthResult(false, "设备拒绝(0x" + String.format("%02X", status)  + ")");
        }
    }

    /** 统一收口：停超时、置状态、通知业务层、回放排队回调 */
    private void onAuthResult(boolean success, String reason) {
        // The timeout is cancelled first so it cannot deliver a second result after this one.
        if (mAuthTimeoutRunnable != null) {
            mAuthHandler.removeCallbacks(mAuthTimeoutRunnable);
            mAuthTimeoutRunnable = null;
        }
        mGEBleHelper.clearOtaRawListener();
        // A failure returns to NONE instead of staying failed, so the next ensureAuthenticated
        // starts a fresh handshake.
        mAuthState = success ? AuthState.AUTHENTICATED : AuthState.NONE;
        if (mBussinessListener != null) {
            if (success) mBussinessListener.response(ErrorCode.LL_AUTH_SUCCESS.code, ErrorCode.LL_AUTH_SUCCESS.msg);
            else         mBussinessListener.response(ErrorCode.LL_AUTH_FAIL.code, ErrorCode.LL_AUTH_FAIL.msg + "：" + reason);
        }
        // Waiters are copied and the list cleared before replay. A callback that calls
        // ensureAuthenticated again then queues on the fresh list, or runs directly when
        // authenticated, without changing the list being iterated.
        List<AuthCallback> copy = new ArrayList<>(mAuthWaiters);
        mAuthWaiters.clear();
        for (AuthCallback cb : copy) {
            if (success) cb.onSuccess();
            else cb.onFailure(reason);
        }
    }

    /** 断连时重置授权状态，需重新授权 */
    private void resetAuthState() {
        // Unlike onAuthResult, this discards queued waiters without calling them and does not
        // notify the business listener.
        if (mAuthTimeoutRunnable != null) {
            mAuthHandler.removeCallbacks(mAuthTimeoutRunnable);
            mAuthTimeoutRunnable = null;
        }
        mAuthState = AuthState.NONE;
        mAuthWaiters.clear();
    }




    /**************************************SDK入口************************************/
    public static GETTBLECore getInstance(Activity activity) {
        // The first call creates the instance with the given activity. Later calls keep that
        // instance and swap in any non-null activity, so a null activity on the first call leaves
        // mActivity null until a later call supplies one.
        if (mBLECore == null) mBLECore = new GETTBLECore(activity);
        else if (activity != null) mBLECore.mActivity = activity;
        return mBLECore;
    }

    /**开始扫描设备**/
    public void startLockSDK(List<BloockModel> loginResultModels,boolean isOpenLog, GE4LockLostener listener) {
        // Each call rebuilds both listeners and registers them on the helper again, so the most
        // recent business listener receives all later events.
        this.mBussinessListener = listener;
        mLockOperateListener = new LockOperateListener();
        mPhoneInitListener = new PhoneInitListener();
        mGEBleHelper = com.tt.ble.library.GEBLECoreHelper.getInstance(mActivity);
        mGEBleHelper.enableLog(isOpenLog);
        mGEBleHelper.setLogTag(null);
        mGEBleHelper.setBLECoreListener(mLockOperateListener);
        // The helper receives the lock models, the value -10 and the coordinates stored so far.
        mGEBleHelper.setUser(loginResultModels,-10,mLon,mLat);
        mCheckPhonePurpose = "scan";          //用于启动初始化成功后，判断执行哪步操作
        // Scanning does not start here. checkPermission reports to PhoneInitListener, which starts
        // the scan when the check returns 100 and the purpose is still "scan".
        mGEBleHelper.setBLEInitListener(mPhoneInitListener).checkPermission(mActivity);//SDK公共参数已经开始初始化
    }

    /**连接目标设备**/
    public void connectTargetDevice(int pos) {
        // Returns when this position is already connected, or when any command is in progress
        // whatever the position. pos must be a valid index into the current mDeviceList.
        if(pos == mCurrentOperatePos && mIsConnected || mIsOperating) {
            return;//防止重复连接同一把锁
        }
        this.mCurrentOperatePos = pos;
        mOperateDevice = mDeviceList.get(pos);
        // This purpose makes inspectSuccess route to inspect2ConnectTragetDevice once the
        // permission check passes.
        mCheckPhonePurpose = "connect";
        if(mBussinessListener != null)mBussinessListener.response(217, "连接中...");
        // Cleared so the disconnect message reflects only commands sent on the new connection.
        mE6LFOperateSuccess = false;
        mGEBleHelper.setBLECoreListener(mLockOperateListener).setBLEInitListener(mPhoneInitListener).checkPermission(mActivity);
        this.mCurrentOperatePos = pos;
    }


    /** pos 为设备列表下标 */
    public void connectForOta(int pos, OtaConnectCallback cb) {
        // The index is range-checked here and a bad index is reported through the callback, not
        // the business listener.
        if (pos < 0 || pos >= mDeviceList.size()) {
            if (cb != null) cb.onFail("无效的设备下标");
            return;
        }
        this.mOtaConnectCallback = cb;
        this.mCurrentOperatePos = pos;
        mOperateDevice = mDeviceList.get(pos);
        // 走与连接相同的检查→连接流程，由 ota 分发
        mCheckPhonePurpose = "ota";
        // Cleared so the duplicate-connect guard and later state start from disconnected.
        mIsConnected = false;
        mE6LFOperateSuccess = false;
        if (mBussinessListener != null) mBussinessListener.response(217, "OTA 连接中...");
        mGEBleHelper.setBLECoreListener(mLockOperateListener).setBLEInitListener(mPhoneInitListener).checkPermission(mActivity);
    }

    /**
     * Runs the same two-second disconnect-then-connect as inspect2ConnectTragetDevice, but always
     * with the "ota" purpose. It does nothing while a connection attempt is in flight.
     */
    private void inspect2ConnectForOta() {
        if (!mIsConnecting) {
            // onFinish fires after 2000 ms and the one-second ticks are unused. disconnect2 drops
            // the current link before the new connect.
            new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    mGEBleHelper.disconnect2();
                    // 延 2s 后以 ota 方式连接
                    mGEBleHelper.connectDevice(mOperateDevice, "ota");
                }
            }.start();
        }
    }


    /**
     * Reports 217 again, then either schedules the reconnect or, when a connect is still in
     * flight, reports 428 with the device's local name.
     */
    private void inspect2ConnectTragetDevice() {
        if(mBussinessListener != null)mBussinessListener.response(217, "连接中...");
        if (!mIsConnecting) {
            new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    mGEBleHelper.disconnect2();
                    mGEBleHelper.connectDevice(mOperateDevice,mIsOtaMode?"ota":null);
                }
            }.start();
        }else{
            if(mBussinessListener != null) mBussinessListener.response(428, "正在连接" + mOperateDevice.getLocalName());
        }
    }



    /**开/关锁等操作**/
    public void operate(String purpose) {
        //1.不是正在连接
        //2.不是正在发指令
        if (mIsConnecting || mIsOperating) {
            return;
        }else{
            // Claimed before the asynchronous check so a second call returns at once. The purpose
            // given here decides what inspectSuccess does; any value other than lock, unlock,
            // connect or ota starts a scan.
            mIsOperating = true;
        }
        //利用刷新的方式来检测是否处于蓝牙打开状态，如果是就执行相应的按钮指令
        this.mCheckPhonePurpose = purpose; //同时全局mCheckPhonePurpose也为其赋值
        //每一步都检测蓝牙是否打开
        mGEBleHelper.setBLECoreListener(mLockOperateListener).setBLEInitListener(mPhoneInitListener).checkPermission(mActivity);
    }


    /************************************** 监听结果回调单个 **************************************/
    public interface GE4LockLostener {
        /**
         * content carries the count of type "1" reports; location carries the alarm flag.
         */
        void heart(String content,boolean location);
        void response(int code, String message);
        /**
         * Receives the whole merged list after every scan event except scan-start.
         */
        void scanner(List<BloockResultModel> list);
        void lastRecord(HashMap<String, String> map);

    }

    /**************************************蓝牙初始化结果监听************************************/


    class PhoneInitListener implements BLEInitListener {
        @Override
        public void  inspectFail(int code, String msg) {
            // A failed check also releases the operate guard, and the code and message are
            // forwarded unchanged.
            BleLog.i("业务层回调检查失败"+ code+msg);
            mIsOperating = false;
            if(mBussinessListener != null)mBussinessListener.response(code, msg);
        }

        /**
         * 检查成功，code = 100 表示检查通过，600 表示蓝牙未打开
         */
        @Override
        public void  inspectSuccess(int code, String msg) {
            BleLog.i("业务层回调检查成功"+ code+msg);
            if(mBussinessListener != null)mBussinessListener.response(code, msg);
            // Only 100 moves on: connect, send lock or unlock on the current link, open an OTA
            // connection, or start a scan for any other purpose, including "scan" and
            // "initiativeResponse".
            if (code == 100) {        //在访问扫描和连接前，初始化SDK，先进入检查模块就是为了看函数放行的条件
                if (mCheckPhonePurpose.equals("connect")) {     //connect为连接副类型
                    inspect2ConnectTragetDevice();
                }else if(mCheckPhonePurpose.equals("lock") || mCheckPhonePurpose.equals("unlock")) {  //lock or unlock
                    // TT devices get separate lock and unlock orders. For any other device both
                    // purposes send the same E6 order, built from the device alone.
                    if(mOperateDevice != null && mOperateDevice.isTT())
                    {//TT
                        if(mCheckPhonePurpose.equals("unlock"))
                        {
                            mGEBleHelper.sendOrder2UnLock(mOperateDevice);
                        }else
                            mGEBleHelper.sendOrder2Lock(mOperateDevice);
                    }else
                    {//基于E6标准协议的拓展产品
                        mGEBleHelper.sendOrder2E6Lock(mOperateDevice);
                    }
                    // Code 200 only confirms the order was handed to the helper; the lock result
                    // arrives later through LockOperateListener.operate.
                    if(mBussinessListener != null)mBussinessListener.response(200, "下发了开/关的指令");
                }else if(mCheckPhonePurpose.equals("ota")) {     // ota：走 OTA 连接流程
                    inspect2ConnectForOta();
                }else{
                    mGEBleHelper.start2Scan();
                }
            }else if(code == 600) {
                // On 600 the guard is released and the helper asks to turn Bluetooth on. The
                // purpose stays set for the next check.
                mIsOperating = false;
                mGEBleHelper.check2OpenBluetooth();         //如果没有打开蓝牙就申请打开蓝牙
            }
        }
    }

    /**************************************蓝牙开锁结果监听************************************/
    class LockOperateListener implements BLEOperateListener {
        /**
         * 业务层回调
         * @param errorCode 码
         * @param alreadyScanList 已扫描设备
         * @param alreadyScanMacList 已扫描设备的唯一标识列表
         */
        @Override
        public void scaner(ErrorCode errorCode, List<BloockResultModel> alreadyScanList, List<String> alreadyScanMacList) {
            BleLog.w("业务层回调scaner-》"+errorCode.toString() + "--" + alreadyScanList.size());
            // The scan-start event carries no result and is skipped, so no scanner callback fires
            // for it.
            if(errorCode.code == ErrorCode.BLE_START_SCANING.code)return;
            BloockResultModel device;
            // While the list is empty, the callback's two lists are assigned as they are, so later
            // events add to those same list objects.
            if(mDeviceList.size() == 0) {
                mDeviceList = alreadyScanList;
                mBleUniqueInfo = alreadyScanMacList;
            }else{
                for (int i = 0; i < alreadyScanList.size(); i++) {
                    device = alreadyScanList.get(i);
                    // TT/TU 以 localName 为唯一身份，其余设备以 MAC 为身份
                    String deviceUniqueInfo = (device.getDeviceType().equalsIgnoreCase("TT")||device.getDeviceType().equalsIgnoreCase("TU"))?
                            device.getLocalName(): device.getMac().replace(":","");
                    // Identity key: type TT or TU uses the local name, any other type its MAC with
                    // the colons removed.
                    int pos = mBleUniqueInfo.indexOf(deviceUniqueInfo);
                    // A known device is replaced only while its stateInit is -1, so entries that
                    // command results have updated are kept. New keys are appended to both lists
                    // at the same index.
                    if(pos > -1 && mDeviceList.get(pos).getStateInit() == -1) mDeviceList.set(pos, device);    //未初始化的设备用新扫描结果替换
                    if(pos == -1){//新设备加入列表
                        mDeviceList.add(device);
                        mBleUniqueInfo.add(deviceUniqueInfo);
                    }
                }
            }
            if(mBussinessListener != null){
                mBussinessListener.scanner(mDeviceList);
            }
        }


        @Override
        public void connectDevice(ErrorCode errorCode, BleDevice bleDevice, int isActiveDisconnect) {
            BleLog.w("业务层回调connectDevice-》"+errorCode.toString()+"====是不是主动断开===="+isActiveDisconnect+"链接的目的是"+mCheckPhonePurpose);
            // Cleared on every connect event; only BLE_CONNECTING sets it back.
            mIsConnecting = false;
            // The link is ready for commands: the heartbeat count restarts and the purpose decides
            // what follows.
            if (errorCode.code == ErrorCode.BLE_CONNECTED_2_SEND_ORDER.code) {
                mHeartRate = 0;//重置心跳数
                BleLog.w("连接成功，判断当前操作状态"+mCheckPhonePurpose);
                // A lock or unlock that is still the purpose when the link becomes ready is sent
                // now. This branch does not set mIsConnected.
                if (mCheckPhonePurpose.equals("lock") || mCheckPhonePurpose.equals("unlock")) {//连接后下发开/关锁指令
                    if(mCheckPhonePurpose.equals("unlock"))
                    {
                        mGEBleHelper.sendOrder2UnLock(mOperateDevice);
                    }else
                        mGEBleHelper.sendOrder2Lock(mOperateDevice);
                }else if (mCheckPhonePurpose.equals("initiativeResponse")) {

                }else if (mCheckPhonePurpose.equals("ota")) {

                    mIsConnected = true;
                    // The callback is taken and cleared before onReady, so it fires at most once
                    // per OTA connect.
                    OtaConnectCallback cb = mOtaConnectCallback;
                    mOtaConnectCallback = null;
                    if (cb != null) cb.onReady();
                }else{
                    mIsConnected = true;
                }
                // After any ready event, the business layer gets the real code and the offline
                // report queue is flushed with the current activity.
                if(mBussinessListener != null)mBussinessListener.response(errorCode.code, errorCode.msg);//回调业务层连接上真实的状态
                // 连接成功 → 重放离线上报队列
                BloockNetUtils.the().flushOfflineQueue(mActivity);
            }else if(errorCode.code == ErrorCode.BLE_CONNECTED.code){    //已经连接
            }else if(errorCode.code == ErrorCode.BLE_CONNECT_FAIL.code || errorCode.code == ErrorCode.CHARACTER_F.code || errorCode.code == ErrorCode.SERVICE_F.code){         //连接失败
                // A connect, characteristic or service failure releases the guard, drops
                // authentication and fails any pending device-info query with the same code.
                mIsOperating = false;
                resetAuthState(); // 连接断开 → 重置授权状态，下次操作需重新授权
                failPendingQueryInfo(errorCode.code, errorCode.msg);
                if (mCheckPhonePurpose.equals("ota") && mOtaConnectCallback != null) {
                    mOtaConnectCallback.onFail(errorCode.msg);
                }
                if(mBussinessListener!=null)mBussinessListener.response(errorCode.code, errorCode.msg);
                // 非 ota 连接失败时上报会话全量数据
                if(!mCheckPhonePurpose.equals("ota")) reportFullRawMessage();
            }else if(errorCode.code == ErrorCode.BLE_CONNECTING.code) {         //连接中
                mIsConnected = false;
                // During connecting, any purpose except "ota" becomes "connect", so the ready
                // event then takes the plain-connect branch.
                mIsConnecting = true;
                if (!mCheckPhonePurpose.equals("ota")) mCheckPhonePurpose = "connect";
                if(mBussinessListener!=null)mBussinessListener.response(errorCode.code, errorCode.msg);
            }else if(errorCode.code == ErrorCode.BLE_DISCONNECT.code){
                String message = errorCode.msg;
                // A passive disconnect (flag not 1) gets a replacement message. An E6LF device
                // that has completed a command here says the operation finished; any other device
                // asks the user to reconnect.
                if(isActiveDisconnect != 1){
                    if(mOperateDevice.getDeviceType().equalsIgnoreCase("E6LF") && mE6LFOperateSuccess){
                        message = "操作完成，蓝牙已断开。";
                    }else
                        message = "蓝岶连接中断，请点击重新连接";
                }
                // OTA 主动断开视为正常结束，不回调业务层
                boolean expectedDisconnect = (isActiveDisconnect == 1) && mCheckPhonePurpose.equals("ota") && mOtaConnectCallback != null;
                // An active disconnect during OTA while a callback is still pending counts as a
                // normal end. It sends no business callback and no raw-message report.
                if(mBussinessListener != null && !expectedDisconnect) mBussinessListener.response(errorCode.code, message);
                mIsOperating = false;
                mIsConnected = false;
                resetAuthState(); // 连接断开 → 重置授权状态，下次操作需重新授权
                failPendingQueryInfo(errorCode.code, "连接已断开");
                // 非主动断开的 OTA 连接回调失败
                if(isActiveDisconnect != 1 && mCheckPhonePurpose.equals("ota") && mOtaConnectCallback != null) {
                    // Only a passive disconnect fails the pending OTA callback, which is then
                    // cleared.
                    mOtaConnectCallback.onFail(message);
                    mOtaConnectCallback = null;
                }
                // 非预期断开时上报会话全量数据
                if(!expectedDisconnect) reportFullRawMessage();
            }
        }

        //开锁返回
        @Override
        public void operate(ErrorCode errorCode, BloockResultModel bloockResultModel) {
            BleLog.w("业务层回调operate-》"+errorCode.toString() + mOperateDevice);
            // queryInfo失败 → 立即回调失败，清除超时计时器
            if (mQueryInfoCallback != null && errorCode.code == ErrorCode.LL_DEVICE_INFO_FAIL.code) {
                // A device-info failure code fails the pending query at once instead of waiting
                // for its 4 s timeout.
                failPendingQueryInfo(errorCode.code, errorCode.msg);
            }
            Handler handler = new Handler();
            // A new Handler is used per result, and the guard is released 500 ms later, so operate
            // ignores calls made within that window.
            handler.postDelayed(new Runnable(){public void run(){mIsOperating = false;}},500);

            if (errorCode.code == ErrorCode.LOCK_SUCCESS.code || errorCode.code == ErrorCode.UNLOCK_SUCCESS.code || errorCode.code == ErrorCode.LL_RESPONSE_STATE.code) {
                // A state report copies the lock count, lock state and stateInit into the
                // mDeviceList entry at mCurrentOperatePos.
                if (errorCode.code == (ErrorCode.LL_RESPONSE_STATE.code)) {
                    mDeviceList.get(mCurrentOperatePos).setCountLock(bloockResultModel.getCountLock());
                    mDeviceList.get(mCurrentOperatePos).setStateLock(bloockResultModel.getStateLock());
                    mDeviceList.get(mCurrentOperatePos).setStateInit(bloockResultModel.getStateInit());
                } else {
                    //施封/解封成功，记录锁的状态
                    mE6LFOperateSuccess = true;
                    if(mOperateDevice.getDeviceType().equalsIgnoreCase("TT")){
                        // TT lock gives 64 and unlock 96; other types give 0 for lock and 1 for
                        // unlock. None of these is -1, so later rescans keep the entry.
                        int deviceStatus = errorCode.code == ErrorCode.LOCK_SUCCESS.code? 64:96;
                        mDeviceList.get(mCurrentOperatePos).setStateInit(deviceStatus);
                    }else{
                        int stateInit = errorCode.code == ErrorCode.LOCK_SUCCESS.code? 0:1;
                        mDeviceList.get(mCurrentOperatePos).setStateInit(stateInit);
                    }
                    mIsAlarming = false; //锁完成时，报警取消状态
                }
            }
            // Successes, failures and state reports are mapped to a record label. The record is
            // uploaded only when isSelfOwnerSDK is false.
            if (errorCode.code == ErrorCode.LOCK_SUCCESS.code || errorCode.code == ErrorCode.UNLOCK_SUCCESS.code || errorCode.code == ErrorCode.LL_LOCK_F.code || errorCode.code == ErrorCode.LL_UNLOCK_F.code || errorCode.code == ErrorCode.LL_RESPONSE_STATE.code) {
                String type = errorCode.code == ErrorCode.LOCK_SUCCESS.code ? "施封成功"
                        : errorCode.code == ErrorCode.UNLOCK_SUCCESS.code ? "解封成功"
                        : errorCode.code == ErrorCode.LL_LOCK_F.code ? "施封失败"
                        : errorCode.code == ErrorCode.LL_UNLOCK_F.code ? "解封失败"
                        : "更新状态";
                if (!G7E6Utils.isSelfOwnerSDK) {
                    // 非自有 SDK：上传到服务器
                    BloockNetUtils.the().saveHardwareRecord(mActivity, bloockResultModel, type);
                }
            }
            if(mBussinessListener!=null)mBussinessListener.response(errorCode.code, errorCode.msg);
            // Every result, including codes not matched above, is appended to the log file with
            // the current device's MAC.
            G7E6LogFileManager.getInstance(mActivity).writeLog("mac:"+mOperateDevice.getMac()+":code:"+errorCode.code+":msg:" + ErrorCode.getMsgByCode(errorCode.code), null);
        }


        @Override
        public void getDeviceCacheData(HashMap<String, String> map) {
            if(mBussinessListener != null) mBussinessListener.lastRecord( map );
        }

        @Override
        public void deviceInfo(HashMap<String, String> rawMap) {
            BleLog.w("queryInfo-AAD8命令解析后的原始数据=" + rawMap);
            // A report with no pending query is only logged. Otherwise the callback is detached
            // and its timeout removed before onSuccess, so the timeout cannot fire afterwards.
            if (mQueryInfoCallback != null) {
                QueryInfoCallback cb = mQueryInfoCallback;
                clearQueryInfoTimeout();
                mQueryInfoCallback = null;
                cb.onSuccess(buildDeviceInfo(rawMap));
            }
        }

        @Override
        public void initiativeData(HashMap<String, String> map, byte[] data) {
            BleLog.w("业务层回调initiativeData-》"+(map.get("responsiveDevice") == null? "":map.get("responsiveDevice")));
            // Type "1" counts as a heartbeat and type "5" turns the alarm on. Other types only
            // rebuild the text.
            if (map.get("responsiveType").equals("1")) {
                mHeartRate++;
            }else if (map.get("responsiveType").equals("5")){
                mIsAlarming = true;
            }
            String heart = mIsAlarming?mHeartRate+"次心跳     ,       打开报警":mHeartRate+"次心跳";
            if(mBussinessListener != null)mBussinessListener.heart(heart,mIsAlarming);
            // While connected, the purpose becomes "initiativeResponse", so the next passed check
            // without a new purpose starts a scan.
            if(mIsConnected)mCheckPhonePurpose = "initiativeResponse";
            // Every active report is answered by passing its raw bytes back to the helper.
            mGEBleHelper.sendOrder2Initiative(data);    //回复设备的主动上报
        }
    }


    /**************************************G释放当前单例的蓝牙等资源************************************/
    public void destoryBleCore() {
        // Only disconnects. The singleton, listeners, device list and authentication state remain.
        if(mGEBleHelper == null) return;
        mGEBleHelper.disconnect();
    }

    /**************************************会话全量上报 (raw_message)************************************/

    /** 取出会话全量缓冲 → 上报服务器，取出即清空，无重复上报 */
    public void reportFullRawMessage() {
        // Runs after connect failures and unexpected disconnects. It returns without a network
        // call when there is no session or the result has no JSON.
        if (!G7E6RawMessageManager.getInstance().hasSession()) return;
        G7E6RawMessageManager.RawResult result = G7E6RawMessageManager.getInstance().finalizeSession();
        if (result == null || result.json == null || result.json.isEmpty()) return;
        if (mActivity == null || result.model == null) {
            com.clj.fastble.utils.BleLog.e("全量上报跳过：activity 或 会话 model 为空");
            return;
        }
        com.clj.fastble.utils.BleLog.i("全量上报 raw_message，长度=" + result.json.length());
        BloockNetUtils.the().saveHardwareRecordV2(mActivity, result.model, result.json);
    }

    /** 鉴权通过后下发初始化指令 */
    public void sendOrder2E6Init() {
        // Returns before authentication when startLockSDK has not run. If authentication fails,
        // the order is not sent and only a log line is written.
        if (mGEBleHelper == null) return;
        ensureAuthenticated(new AuthCallback() {
            @Override public void onSuccess() {
                // Uses whatever mOperateDevice holds when authentication completes, which may be
                // later than this call.
                mGEBleHelper.sendOrder2E6Init(mOperateDevice);
            }
            @Override public void onFailure(String reason) {
                com.clj.fastble.utils.BleLog.e("初始化-鉴权失败:" + reason);
            }
        });
    }

    /**
     * 自定义查询设备信息（0xAAD8），type 为查询子类型。
     */
    public void sendOrder2QueryDeviceInfo(byte type) {
        // Sends without authentication and without arming a timeout. The reply reaches deviceInfo
        // and is delivered only if queryInfo has a callback waiting.
        if (mGEBleHelper != null) mGEBleHelper.sendOrder2QueryDeviceInfo(type);
    }


    public interface QueryInfoCallback {
        void onSuccess(DeviceInfo info);
        void onFail(int code, String msg);
    }

    /** deviceInfo 回调中的原始 HashMap → DeviceInfo Bean */
    private DeviceInfo buildDeviceInfo(HashMap<String, String> map) {
        // Fields stay at their defaults for any missing key, and a null map gives an all-default
        // result.
        DeviceInfo info = new DeviceInfo();
        if (map == null) return info;
        String v = map.get("version");   // 版本号（十进制数字串 → 4位大写十六进制）
        if (v != null && !v.isEmpty()) {
            // Example: "4660" parses to 4660 and formats as "1234". A value that is not a decimal
            // number is kept unchanged.
            try { info.version = String.format("%04X", Integer.parseInt(v)); }
            catch (Exception e) { info.version = v; }
        }
        String mac = map.get("mac");     // 设备号 = 大写 MAC 的后 8 位
        if (mac != null) {
            info.mac = mac.toUpperCase();
            // The device number is the last 8 characters of the uppercased MAC, or the whole
            // string when it is shorter than 8.
            info.deviceNo = info.mac.length() >= 8 ? info.mac.substring(info.mac.length() - 8) : info.mac;
        }
        String lockState = map.get("lockState");// 状态 = 锁状态
        if (lockState != null && !lockState.isEmpty()) {
            // A lock state that is not numeric leaves status at its default.
            try { info.status = Integer.parseInt(lockState); } catch (Exception ignored) { }
        }
        return info;
    }

    /**
     * At most one query is pending at a time; its timeout runnable and this field are set and
     * cleared together.
     */
    private QueryInfoCallback  mQueryInfoCallback;
    private static final long  QUERY_INFO_TIMEOUT_MS = 4000;
    private final Handler      mQueryInfoHandler = new Handler();
    private Runnable           mQueryInfoTimeoutRunnable;

    /**
     * 查询设备信息，通过 mQueryInfoCallback 异步返回，超过 4s 未响应自动 onFail(-1)。
     */
    public void queryInfo(QueryInfoCallback cb) {
        if (mGEBleHelper == null) {
            // Code -2 means the SDK was never started. The query is not sent and no timeout is
            // armed.
            if (cb != null) cb.onFail(-2, "SDK 未初始化或未连接设备");
            return;
        }
        // 若存在未处理的回调，先以失败通知，确保每次调用都有结果
        if (mQueryInfoCallback != null) {
            // A pending query is failed with -3 before the new one replaces it, so every caller
            // receives exactly one result.
            clearQueryInfoTimeout();
            QueryInfoCallback old = mQueryInfoCallback;
            mQueryInfoCallback = null;
            old.onFail(-3, "被新的查询请求覆盖");
        }
        mQueryInfoCallback = cb;
        mQueryInfoTimeoutRunnable = new Runnable() {
            @Override public void run() {
                // The timeout detaches both fields before calling back, so a late deviceInfo finds
                // no callback and does nothing.
                QueryInfoCallback c = mQueryInfoCallback;
                mQueryInfoCallback = null;
                mQueryInfoTimeoutRunnable = null;
                if (c != null) c.onFail(-1, "查询设备信息超时");
            }
        };
        mQueryInfoHandler.postDelayed(mQueryInfoTimeoutRunnable, QUERY_INFO_TIMEOUT_MS);
        // Always subtype 2. The reply comes through deviceInfo, or a failure code through operate.
        mGEBleHelper.sendOrder2QueryDeviceInfo((byte) 2); // 子类型 2
    }

    private void clearQueryInfoTimeout() {
        if (mQueryInfoTimeoutRunnable != null) {
            mQueryInfoHandler.removeCallbacks(mQueryInfoTimeoutRunnable);
            mQueryInfoTimeoutRunnable = null;
        }
    }

    private void failPendingQueryInfo(int code, String msg) {
        // Shared by disconnect, connect failure and device-info failure paths. It does nothing
        // when no query is pending.
        QueryInfoCallback c = mQueryInfoCallback;
        if (c == null) return;
        clearQueryInfoTimeout();
        mQueryInfoCallback = null;
        c.onFail(code, msg);
    }

    public void setOtaRawListener(GEBLECoreHelper.OtaRawListener listener) {
        // Lets OTA code receive raw frames. An authentication handshake replaces this listener,
        // and its result clears it.
        if (mGEBleHelper != null) mGEBleHelper.setOtaRawListener(listener);
    }

    public void clearOtaRawListener() {
        if (mGEBleHelper != null) mGEBleHelper.clearOtaRawListener();
    }

    public void writeOta(byte[] data,BleWriteCallback cb) {

        // Does nothing before startLockSDK has created the helper.
        if (mGEBleHelper != null) mGEBleHelper.writeOta(data,cb);

    }

    public boolean isOtaDeviceConnected() {
        // Returns false before startLockSDK as well as when the helper reports no OTA link.
        return mGEBleHelper != null && mGEBleHelper.isOtaDeviceConnected();
    }

    public void requestOtaMtu(int mtu, BleMtuChangedCallback cb) {
        if (mGEBleHelper != null) mGEBleHelper.requestOtaMtu(mtu, cb);
    }

    public void write2BLE(byte[] data,String address) {

        // Writes the bytes to the given address through the helper, and does nothing before
        // startLockSDK.
        if (mGEBleHelper != null) mGEBleHelper.write2BLE(data,address);
    }


}
