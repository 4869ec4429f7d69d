/*
 * Runs one Bluetooth LE session with a lock device: connect, enable notifications, encrypt and
 * write back the authentication data the lock sends, then send a lock or unlock frame and handle
 * its reply. GATT callbacks feed dealCommunicatteData, which checks an XOR byte and routes each
 * reply by mTypeReplyData. Writes are posted through mHandler after 100 ms and split into 16-byte
 * packages, one sent per write callback. Results go out as broadcasts and HTTP posts, cached in
 * local tables when offline or failed and uploaded again on service creation. A 3-second timeout
 * ends stalled sessions, and clear() resets session state after disconnection.
 */
package com.beldalin.brivaren.blelock.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.blelock.constants.BLEDateTypeEnum;
import com.beldalin.brivaren.blelock.constants.BleOperateTypeEnum;
import com.beldalin.brivaren.data.model.BleConnectModel;
import com.beldalin.brivaren.data.model.BleConnectModelDao;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.BleLockModelDao;
import com.beldalin.brivaren.blelock.model.BleWriteModel;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.data.model.RegionModel;
import com.beldalin.brivaren.data.model.RegionModelDao;
import com.beldalin.brivaren.blelock.utils.AESUtils;
import com.beldalin.brivaren.blelock.utils.CalulateTwoLanLon;
import com.beldalin.brivaren.blelock.utils.DataConversionUtils;
import com.beldalin.brivaren.blelock.utils.DateUtils;
import com.beldalin.brivaren.utils.E6WriteLogUtils;
import com.beldalin.brivaren.utils.Gps;
import com.beldalin.brivaren.blelock.utils.PointInPolygon;
import com.beldalin.brivaren.blelock.utils.SerialVerifyUtils;
import com.beldalin.brivaren.blelock.utils.TsUtils;
import com.beldalin.brivaren.utils.UtilPosition;
import com.beldalin.brivaren.blelock.utils.VehicleCodeUtils;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Callers bind to get this instance through LocalBinder, call initialize() and then connect();
 * everything after connection is driven by mGattCallback and mHandler, and the outcome reaches the
 * caller only as broadcasts. The state of one session lives in the fields below and is reset by
 * clear() when the link drops.
 */
public class BluetoothLeService extends Service {
public final static String TAG = BluetoothLeService.class.getSimpleName();

        /**
         * Endpoints for finished lock operations, for error logs carrying the mSbLog text, and for
         * connection events; all three are built on UrlBean.urlJavaPrex and posted as JSON by the
         * request methods near the end of the class.
         */
        private final String urlReport = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord";
    private final String urlReportErrorLog = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothleLockErrorOprRecord";
    private final String urlReportConnect = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/uploadOperateDirectiveRecord";
    /**
     * The core object and the DAOs are filled in initData() during onCreate, so any method that
     * touches them needs the service to be created first.
     */
    private YunCore mCore;
    private LockStateModelDao mDaoLock;
    private BleLockModelDao mDaoVehicle;
    private RegionModelDao mDaoRegion;
    private BleConnectModelDao mDaoConnect;
    /**
     * Bytes 0 to 13 of the last authentication notification whose state was 0; kept in a field
     * because the MSG_AUTH message carries no payload and writeCharacteristicAuthentication reads
     * this on delivery.
     */
    private byte[] mDataAuth;//认证返回数据
    /**
     * Record for the current lock, set by getCurrentVehicle or getCurrentVehicleModel and read
     * without null checks in saveConnectEvent, dealLockData and the reply handlers, so one of
     * those two must run before a session.
     */
    private BleLockModel mModelVehcile;
    /**
     * Time of the successful authentication, set in saveConnectEvent; the reply handlers use it as
     * the operation time and fall back to the current time when it is empty.
     */
    private String mOperateTime = "";//操作时间
    /**
     * Address of the lock in session. The reply handlers set it to an empty string before
     * disconnecting, and dealCommunicatteData drops lock and unlock replies while it is empty, so
     * a late repeated reply is not handled twice.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Running text of every log line written through the Bloock* helpers; created lazily by them,
     * sent as errorMsg in requestReportLog and emptied in clear(), so each error report carries
     * the log of the current session.
     */
    private StringBuffer mSbLog;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    /**
     * Selects which handler dealCommunicatteData uses for frames on the reply characteristic; set
     * by the read* methods before the matching request is posted and reset to DEFAULT by clear().
     * A reply arriving while it is DEFAULT matches no branch and is ignored.
     */
    private BLEDateTypeEnum mTypeReplyData = BLEDateTypeEnum.DEFAULT;//收到返回数据的类型（判断是哪个请求发回的数据）

    /**
     * Operation announced by the lock during authentication; reports send its ordinal(), so the
     * numbers the server sees follow the declaration order of BleOperateTypeEnum.
     */
    private BleOperateTypeEnum mTypeOperate = BleOperateTypeEnum.DEFAULT;//操作类型

    /**
     * Received packages of a multi-package query answer; each holds 16 payload bytes, the package
     * index at byte 16 and the total frame length at bytes 17 and 18.
     */
    private ArrayList<byte[]> mListPackage = new ArrayList<>();//收到的回复包（分包）
    /**
     * Outgoing 16-byte chunks of the current frame; writeCharacteristics sends the entry at
     * mIndexWrite, and onCharacteristicWrite advances the index until the list is exhausted, then
     * clears it.
     */
    private ArrayList<BleWriteModel> mListWrite = new ArrayList<>();//待写的包（分包）
    private int mIndexWrite;//当前待写的包的索引
    private BluetoothManager mBluetoothManager;

    /**
     * Step in the notification chain run from onDescriptorWrite: 0 before the first descriptor
     * write succeeds, then 1 and 2 as the next two characteristics are enabled, and 3 at the end.
     * Reset in clear().
     */
    private int mNumNotify = 0;//设置监听的次数


    /**
     * Broadcast actions sent with sendBroadcast; receivers match on these strings, so changing a
     * value breaks listeners registered for it.
     */
    public final static String ACTION_GATT_CONNECTED = "com.brivaren.e6yunts.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.brivaren.e6yunts.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.brivaren.e6yunts.ACTION_GATT_SERVICES_DISCOVERED";

    public final static String ACTION_NO_PERMINSSION_LOCK = "com.brivaren.e6yunts.ACTION_NO_PERMINSSION_LOCK";
    public final static String ACTION_NO_PERMINSSION_UNLOCK = "com.brivaren.e6yunts.ACTION_NO_PERMINSSION_UNLOCK";
    public final static String ACTION_LOCK_SUCCEED = "com.brivaren.e6yunts.ACTION_LOCK_SUCCEED";
    public final static String ACTION_LOCK_SUCCEED_NEED_PIC = "com.brivaren.e6yunts.ACTION_LOCK_SUCCEED_NEED_PIC";
    public final static String ACTION_LOCK_FAILED = "com.brivaren.e6yunts.ACTION_LOCK_FAILED";
    public final static String ACTION_UNLOCK_SUCCEED = "com.brivaren.e6yunts.ACTION_UNLOCK_SUCCEED";
    public final static String ACTION_UNLOCK_SUCCEED_NEED_PIC = "com.brivaren.e6yunts.ACTION_UNLOCK_SUCCEED_NEED_PIC";
    public final static String ACTION_UNLOCK_FAILED = "com.brivaren.e6yunts.ACTION_UNLOCK_FAILED";
    public final static String ACTION_REOPERATE = "com.brivaren.e6yunts.ACTION_REOPERATE";//重复操作
    public final static String ACTION_TIME_OUT = "com.brivaren.e6yunts.ACTION_TIME_OUT";
    /**
     * Carries an int errCode extra: 101 when the link drops while still connecting, 201 when
     * service discovery fails, 301 when a descriptor write fails, 401 when a packet write fails,
     * 501 when an XOR check fails, 601 from dealNullException. Each warning is also reported
     * through requestReportLog with the same code.
     */
    public final static String ACTION_WARN = "com.brivaren.e6yunts.ACTION_WARN";

    /**
     * Milliseconds of silence after which MSG_TIME_OUT fires; armed on connection and restarted on
     * every notification, so an open session ends 3 seconds after its last incoming data.
     */
    private static final long DURATION_TIME_OUT = 3000;//超时时间
    /**
     * Delay in milliseconds before each posted write message is handled.
     */
    private static final long DURATION_DELAY_MSG = 100;

    /**
     * mConnectionState values: CONNECTING is set by connect(), CONNECTED by the connection
     * callback, DISCONNECTED on disconnection and by clear().
     */
    private static final int STATE_DISCONNECTED = 0;//连接状态
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * what codes for mHandler; each write step is posted as one of these so it runs on the
     * handler's thread after DURATION_DELAY_MSG rather than inside a GATT callback.
     */
    private static final int MSG_TIME_OUT = 512;//超时
    private static final int MSG_LOAD = 256;//关锁
    private static final int MSG_UNLOAD = 257;//开锁
    private static final int MSG_UNLOAD_QUERY_REPLY = 258;//查询未完成的开锁回复数据
    private static final int MSG_UNLOAD_QUERY_TRANSPORT = 259;//查询未完成的开锁未完成的分段数据
    private static final int MSG_KEY_MODIFY = 260;//修改密钥
    private static final int MSG_AUTH = 261;//认证

    private int mConnectionState = STATE_DISCONNECTED;


    /**
     * A Handler built with no looper binds to the thread that creates the service, which for a
     * Service is the main thread, so every delayed write and the timeout run there while GATT
     * callbacks arrive on other threads.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTH) {
                writeCharacteristicAuthentication(mDataAuth);
            } else if (msg.what == MSG_LOAD) {
                dealLockData();
            } else if (msg.what == MSG_UNLOAD_QUERY_REPLY) {
                queryUnlockData();
            } else if (msg.what == MSG_UNLOAD_QUERY_TRANSPORT) {
                queryTransportData();
            } else if (msg.what == MSG_UNLOAD) {
                dealUnlockData();
            } else if (msg.what == MSG_KEY_MODIFY) {
                writeSecretKey();
            } else if (msg.what == MSG_TIME_OUT) {
                // The timeout always broadcasts, but only an open link is reported with code 701
                // and disconnected; the disconnect callback then runs close() and clear().
                BloockLogi(TAG,"msg:MSG_TIME_OUT");
                broadcastUpdate(ACTION_TIME_OUT);
                if (mConnectionState == STATE_CONNECTED){
                    BloockLogw(TAG,"time out.");
                    requestReportLog(701);//操作超时
                    disconnect();
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Passed to connectGatt; its methods run the session in order: connection, service discovery,
     * three descriptor writes, then notifications that drive authentication and replies, with
     * onCharacteristicWrite pacing multi-package sends.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BloockLogi(TAG,"onConnectionStateChange.");
            // A new connection starts discovery and arms the timeout, so a lock that never answers
            // after connecting is dropped after DURATION_TIME_OUT.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                BloockLogd(TAG, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                BloockLogd(TAG, "Attempting to start service discovery:" +
                        mBluetoothGatt.discoverServices());

                mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, DURATION_TIME_OUT);//开启定时器

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Dropping while still in STATE_CONNECTING means the link never came up, so
                // warning 101 is sent; requestReportLog runs before clear() so the report still
                // carries the address and the session log.
                if (mConnectionState == STATE_CONNECTING){
                    Bundle bundle = new Bundle();
                    bundle.putInt("errCode", 101);//BLE连接超时
                    broadcastUpdate(ACTION_WARN, bundle);
                    requestReportLog(101);
                }
                mConnectionState = STATE_DISCONNECTED;
                BloockLogd(TAG, "Disconnected from GATT server.");
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
                // close() removes the pending timeout and releases the GATT object; clear() then
                // resets every session field, so a later connect() takes the new-connection path.
                close();
                clear();//清空数据
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BloockLogi(TAG,"onServicesDiscovered.");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Success starts the notification chain with the authentication characteristic;
                // the other two are enabled from onDescriptorWrite, one after each completed
                // descriptor write.
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
                //监听软件认证的特征
                notifyCharacterisric("66136d41-7535-9501-9274-674353d18d77");
            } else {
                BloockLogw(TAG, "onServicesDiscovered received: " + status);
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 201);//发现服务异常
                broadcastUpdate(ACTION_WARN, bundle);
                requestReportLog(201);

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            BloockLogi(TAG,"onCharacteristicRead.");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Read results are routed the same way as notifications.
                dealCommunicatteData(characteristic);
            }
        }


        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            BloockLogi(TAG,"onDescriptorWrite.status:" + status);
            if (status == BluetoothGatt.GATT_SUCCESS){
                // Android's GATT client handles one operation at a time, so each further
                // characteristic is enabled only after the previous descriptor write has reported
                // back. Every successful descriptor write advances the counter, whichever
                // descriptor it was; at 3 further writes change nothing.
                if (mNumNotify ==0){
                    mNumNotify = 1;
                    //回复数据的监听
                    notifyCharacterisric("66136d41-7535-9501-6570-636e5e947b54");
                }else if (mNumNotify ==1){
                    mNumNotify = 2;
                    //密钥修改的监听
                    notifyCharacterisric("66136d41-7535-9501-53d8-5bc65e947b54");
                }else if (mNumNotify ==2){
                    mNumNotify = 3;
                }
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("errCode", 301);//使能异常
                broadcastUpdate(ACTION_WARN, bundle);
                requestReportLog(301);

            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BloockLogi(TAG,"onCharacteristicChanged");
            mHandler.removeMessages(MSG_TIME_OUT);
            // Every notification restarts the 3-second timer, so a multi-package reply keeps the
            // session open as long as packages keep coming.
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, DURATION_TIME_OUT);//开启定时器
            dealCommunicatteData(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BloockLogi(TAG,"onCharacteristicWrite,status:" + status);
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Only the packet characteristic used by writeCharacteristics is paced here;
            // authentication and key writes go to other characteristics and have no follow-up.
            if (characteristic.getUuid().toString().equals("66136d41-7535-9501-6570-636e53d18d77")) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Example: for a three-package frame the posted message sends index 0, this
                    // branch sends 1 and then 2 as each write completes, and the callback after
                    // index 2 resets the index and clears the list.
                    if ((mIndexWrite + 1) < mListWrite.size()) {
                        mIndexWrite++;
                        writeCharacteristics(mListWrite.get(mIndexWrite).getData(), mIndexWrite, mListWrite.get(mIndexWrite).getLength());
                    } else {
                        //写完了，清空数据
                        mIndexWrite = 0;
                        mListWrite.clear();
                    }
                } else {
                    // A failed write leaves the remaining chunks and the index in place; nothing
                    // here resends them, and the session ends at the timeout.
                    BloockLogw(TAG, "write failure");
                    Bundle bundle = new Bundle();
                    bundle.putInt("errCode", 401);//写数据失败
                    broadcastUpdate(ACTION_WARN, bundle);
                    requestReportLog(401);

                }
            }
        }

    };


    @Override
    public void onCreate() {
        super.onCreate();
        // initData must run first because uploadDatabaseData reads the DAOs it sets.
        initData();
        uploadDatabaseData();
    }

    /**
     * 上传本地数据库数据
     */
    public void uploadDatabaseData() {
        E6Log.printi(TAG, "uploadDatabaseData");
        // Uploads only when the network is up. Cached connection rows go first; cached lock rows
        // are sent from the success callback of requestReportConnect, or directly here when there
        // are no connection rows.
        if (TsUtils.isNetworkConnected(this)) {
            List<BleConnectModel> listConnect = getListConnectModel();//连接数据
            BloockLogd(TAG,"list connect size:" + listConnect.size());
            if (listConnect.size() > 0) {//有连接数据，需要先将连接数据上传
                requestReportConnect(listConnect);
            } else {
                List<LockStateModel> listOperate = getListLock();
                if (listOperate.size() > 0) {
                    requestReport(listOperate);
                }
            }
        }

    }

    /******************************************** DB操作  **************************************/

    private void inserLockModel(LockStateModel model) {
        BloockLogi(TAG, "insertRunModel");
        mDaoLock.insert(model);
    }

    private List<BleLockModel> getListVehicleModel() {
        return mDaoVehicle.queryBuilder().list();
    }

    /**
     * 获取电子围栏数据
     * @return
     */
    private List<RegionModel> getListRegionModel(){
        return mDaoRegion.queryBuilder().list();
    }

    private List<LockStateModel> getListLock() {
        BloockLogi(TAG, "getListLock");
        List<LockStateModel> list = mDaoLock.queryBuilder().list();
        // Reverses the order returned by the query before the rows are sent.
        Collections.reverse(list);
         BloockLogd(TAG, "size:" + list.size());
        return list;
    }

    private void deleteLockData(List<LockStateModel> list) {
        BloockLogi(TAG, "deleteLockData");
        if (mDaoLock != null) {
            mDaoLock.deleteInTx(list);
        }
    }

    /**
     * 向数据库中插入连接数据
     * @param model
     */
    private void insertConnectModel(BleConnectModel model) {
        BloockLogi(TAG, "insertConnectModel");
        mDaoConnect.insert(model);
    }

    private List<BleConnectModel> getListConnectModel() {
        return mDaoConnect.queryBuilder().list();
    }

    private void deleteConnectData(List<BleConnectModel> list) {
        BloockLogi(TAG, "deleteConnectData");
        if (mDaoConnect != null) {
            mDaoConnect.deleteInTx(list);
        }
    }

    /**
     * Returned from onBind so a caller in the same process can call the public methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        BloockLogi(TAG, "onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        BloockLogi(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        BloockLogi(TAG, "onDestroy");
        super.onDestroy();

    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        BloockLogi(TAG, "initialize");
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            // The manager is kept across calls, but the adapter is fetched again each time; false
            // means connect() must not be called, since it needs mBluetoothAdapter.
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                BloockLoge(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            BloockLoge(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    private void initData() {
        mCore = PubParamsApplication.getInstance().getCore();
        mDaoLock = mCore.getDaoSession().getLockStateModelDao();
        mDaoVehicle = mCore.getDaoSession().getBleLockModelDao();
        mDaoRegion = mCore.getDaoSession().getRegionModelDao();
        mDaoConnect = mCore.getDaoSession().getBleConnectModelDao();
        userMsg = new UserMsgSharedPreference(this);//读取偏好设置文件
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
    }


    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt,
     * int, int)} callback.
     */
    public boolean connect(final String address) {
        BloockLogi(TAG, "connect address" + address);
        // A null adapter here means initialize() was not called or failed; that case and a null
        // address both send warning 601 and return false.
        if (mBluetoothAdapter == null || address == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized or unspecified address.");
            dealNullException();
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            BloockLogd(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            BloockLogw(TAG, "Device not found.  Unable to connect.");
            dealNullException();
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        BloockLogd(TAG, "Trying to create a new connection.");
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }


    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt,
     * int, int)} callback.
     */
    public void disconnect() {
        BloockLogi(TAG, "disconnect");
        // Only requests the drop; cleanup happens in onConnectionStateChange when the DISCONNECTED
        // state arrives.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized");
            dealNullException();
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        BloockLogi(TAG, "close");
        // Cancelling the timeout first keeps a stale MSG_TIME_OUT from firing against the next
        // session.
        mHandler.removeMessages(MSG_TIME_OUT);
        if (mBluetoothGatt == null) {
            dealNullException();
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * 清空数据
     */
    private void clear() {
        BloockLogi(TAG,"clear");
        mModelVehcile = null;
        mBluetoothDeviceAddress = "";
        mOperateTime = "";
        mNotifyCharacteristic = null;
        mConnectionState = STATE_DISCONNECTED;
        mBluetoothGatt = null;
        //
        mTypeReplyData = BLEDateTypeEnum.DEFAULT;
        mListPackage.clear();
        mListWrite.clear();
        mIndexWrite = 0;
        mNumNotify = 0;
        mDataAuth = null;
        mTypeOperate = BleOperateTypeEnum.DEFAULT;

        //
        mSbLog.setLength(0);

    }


    /**
     * 根据 mac 地址获取对应的车辆信息
     *
     * @param mac
     * @return
     */
    public boolean getCurrentVehicle(String mac) {
        // Scans every stored lock for an exact, case-sensitive MAC match and stops at the first;
        // returns false and leaves mModelVehcile unchanged when none matches.
        BloockLogi(TAG,"getCurrentVehicle");
        boolean mReturn = false;
        List<BleLockModel> list = getListVehicleModel();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMac().equals(mac)) {
                BloockLogd(TAG, list.get(i).getMac() + " " + list.get(i).getVehicle());
                mModelVehcile = list.get(i);
                if (!TextUtils.isEmpty(mModelVehcile.getVehicle())) {
                    // The first character of the vehicle string is replaced by
                    // VehicleCodeUtils.lookupCode of it and the rest appended, so a vehicle "X123"
                    // becomes lookupCode("X") + "123"; this code is what dealLockData sends.
                    mModelVehcile.setVehicleCode(VehicleCodeUtils.lookupCode(mModelVehcile.getVehicle().substring(0, 1))
                            + mModelVehcile.getVehicle().substring(1));
                }else{
                    mModelVehcile.setVehicleCode("");
                }
                BloockLogd(TAG, mModelVehcile.getVehicleCode());
                mReturn = true;
                break;
            }
        }
        return mReturn;
    }

    public boolean getCurrentVehicleModel(String mac){
        BloockLogi(TAG,"getCurrentVehicle");
        // Builds a bare record holding only the MAC with empty vehicle fields, for locks not in
        // the database; it always returns true.
        mModelVehcile = new BleLockModel();
        mModelVehcile.setMac(mac);
        mModelVehcile.setVehicleCode("");
        mModelVehcile.setVehicle("");
        return true;
    }

    /**
     * 判断上报的坐标在不在电子围栏区域内
     */
    public boolean judgeInRegion() {
       BloockLogi(TAG, "judgeInRegion");
        // With no location the check fails rather than passes.
        if (mCore.getmBDLocation() == null) {
            return false;
        }
        String polygonString = mCore.getmSetting().getSetting("region", "");
        BloockLogd(TAG, polygonString);

        // The "region" setting holds polygons separated by ";;"; each piece is parsed by
        // PointInPolygon, and the first one whose isIn returns 1 for the current latitude and
        // longitude makes the result true.
        String strArray[] = polygonString.split(";;");
        for (String polygon : strArray){
            int isin = new PointInPolygon(polygon).isIn(mCore.getmBDLocation().getLatitude(), mCore.getmBDLocation().getLongitude());
            if (isin == 1) {
                BloockLogd(TAG, "is in");
                return true;
            }
        }
        BloockLogd(TAG, "is out");
        return false;
    }


    /**
     * 判断当前坐标是否在中心点 3 公里范围内
     * 暂时替代围栏功能
     */
    public boolean judgeInRound() {
        BloockLogi(TAG, "judgeInRound");
        if (mCore.getmBDLocation() == null){
            return false;
        }
        // The fixed centre point is converted with gps84_To_Gcj02 so it is in the same coordinate
        // system as the current location before the distance is taken.
        Gps gpsGCJ = UtilPosition.gps84_To_Gcj02(new Gps(30.353888,114.371388));//转为高德地图中心点
        double distance = CalulateTwoLanLon.getDistance(gpsGCJ.getWgLat(), gpsGCJ.getWgLon(), mCore.getmBDLocation().getLatitude(), mCore.getmBDLocation().getLongitude());
        BloockLogd(TAG,"distance:" + distance + " lon:" + mCore.getmBDLocation().getLongitude() + " lat:" + mCore.getmBDLocation().getLatitude());
        // distance * 1000 <= 3000 holds exactly when the returned distance is at most 3; for
        // example 2.5 gives 2500 and passes, while 3.2 gives 3200 and fails.
        if (distance * 1000 <= 3000){
            BloockLogd(TAG, "is in");
            return true;
        }else{
            BloockLogd(TAG, "is out");
            return false;
        }
    }

    /**
     * Both overloads send a plain broadcast; the second adds the bundle as extras.
     */
    private void broadcastUpdate(final String action) {
        BloockLogi(TAG, "broadcastUpdate");
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }


    private void broadcastUpdate(final String action, Bundle bundle) {
        BloockLogi(TAG, "broadcastUpdate");
        final Intent intent = new Intent(action);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**********************************  特征操作 **********************************************/

    /**
     * 使能特征
     *
     * @param uuid
     */
    private void notifyCharacterisric(String uuid) {
        BloockLogi(TAG, "notifyCharacterisric");
        if (mBluetoothGatt == null) {
            dealNullException();
            return;
        }
        List<BluetoothGattService> list = mBluetoothGatt.getServices();
        if (list == null) {
            dealNullException();
            return;
        }
        for (BluetoothGattService service : list) {
            // Only characteristics of this one service are searched and the loop breaks after it;
            // if the UUID is not found nothing is enabled and no descriptor callback follows.
            if (service.getUuid().toString().equals("6b228fce-4f7f-7528-6613-6d4175359501")) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int miProperty = characteristic.getProperties();
                    String miUuid = characteristic.getUuid().toString();
                    if (miUuid.equals(uuid)) {
                        BloockLogd(TAG, "uuid:" + miUuid + " Properties:" + miProperty);
                        setCharacteristicNotification(characteristic, true);
                    }

                }
                break;
            }
        }
    }

    /**
     * 获取特征值
     *
     * @param uuid
     */
    private void readCharacterisric(String uuid) {
        BloockLogi(TAG, "readCharacterisric");
        BloockLogd(TAG, "uuid:" + uuid);
        if (mBluetoothGatt == null) {
            dealNullException();
            return;
        }
        // If the requested characteristic is already the tracked one nothing is done, so repeated
        // calls do not enable it again.
        if (mNotifyCharacteristic != null) {
            if (mNotifyCharacteristic.getUuid().toString().equals(uuid)) {
                return;
            }
        }
        List<BluetoothGattService> list = mBluetoothGatt.getServices();
        if (list == null) {
            return;
        }
        for (BluetoothGattService service : list) {
            if (service.getUuid().toString().equals("6b228fce-4f7f-7528-6613-6d4175359501")) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    String miUuid = characteristic.getUuid().toString();
                    if (miUuid.equals(uuid)) {
                        // The previously tracked characteristic is turned off before the new one
                        // is enabled, so only one is tracked through this path at a time.
                        if (mNotifyCharacteristic != null) {
                            setCharacteristicNotification(mNotifyCharacteristic, false);
                            mNotifyCharacteristic = null;
                        }
                        mNotifyCharacteristic = characteristic;
                        setCharacteristicNotification(characteristic, true);
                    }

                }
                break;
            }
        }
    }


    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        BloockLogi(TAG, "setCharacteristicNotification " + enabled);
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized");
            dealNullException();
            return;
        }
        // The local flag is set first; notifications flow only after the descriptor write, and
        // each descriptor written here triggers onDescriptorWrite, which drives the next step.
        // Disabling only clears the local flag and writes no descriptor.
        if (mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            if (enabled) {
                List<BluetoothGattDescriptor> list = characteristic.getDescriptors();
                if (list != null && list.size() > 0) {
                    BloockLogi(TAG, "writeDescriptor");
                    for (BluetoothGattDescriptor descriptor : list) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mBluetoothGatt.writeDescriptor(descriptor);
                    }
                }
            }
        }
    }


    /**
     * character 回调信息的处理
     *
     * @param characteristic
     */
    private void dealCommunicatteData(BluetoothGattCharacteristic characteristic) {
        BloockLogi(TAG, "dealCommunicatteData");
        String uuid = characteristic.getUuid().toString();
        byte[] data = characteristic.getValue();
        BloockLogd(TAG, "uuid:" + uuid);
        TsUtils.printBytesWithHex(TAG, data);
        // A characteristic with no value is ignored before any length check.
        if (data == null) {
            return;
        }
        // Each characteristic is recognised by UUID plus exact length: 16 for authentication, 19
        // for key-change replies, 20 for reply packets; any other length is dropped silently. The
        // authentication frame has its XOR byte last, covering bytes 0 to 14, and only bytes 0 to
        // 13 go on to dealAuthData.
        if (uuid.equals("66136d41-7535-9501-9274-674353d18d77") && data.length == 16) {//软件认证
            if (SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(data, 0, 15))
                    == data[15]) {
                dealAuthData(Arrays.copyOfRange(data, 0, 14));
            } else {
                BloockLogw(TAG, "check XOR is wrong.");
                dealXorException();
            }
        } else if (uuid.equals("66136d41-7535-9501-53d8-5bc65e947b54") && data.length == 19) {//密钥修改返回
            // Key and reply frames carry the check byte first. Here it covers bytes 1 to 18.
            if (SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(data, 1, 19))
                    == data[0]) {
                // Byte 1 is the result code of the key change.
                dealSecretKeyReplyData(data[1]);
            } else {
                BloockLogw(TAG, "check XOR is wrong.");
                dealXorException();
            }
        } else if (uuid.equals("66136d41-7535-9501-6570-636e5e947b54") && data.length == 20) {//开关锁及查询的回复
            if (SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(data, 1, 20))
                    == data[0]) {
                if (mTypeReplyData == BLEDateTypeEnum.LOCK_REPLY) {//关锁回复
                    // An empty address means this session's reply was already handled, so further
                    // lock replies are skipped.
                    if (TextUtils.isEmpty(mBluetoothDeviceAddress)) {
                        return;
                    }
                    dealLockReplyData(Arrays.copyOfRange(data, 1, 17));
                } else if (mTypeReplyData == BLEDateTypeEnum.UNLOCK_QUERY_REPLY) {//查询未完成的开锁回复
                    // Query replies keep bytes 1 to 19, which include the package index and total
                    // length the reassembly needs; lock and unlock replies pass only the 16
                    // payload bytes.
                    dealQueryUnlockReplyData(Arrays.copyOfRange(data, 1, 20));
                } else if (mTypeReplyData == BLEDateTypeEnum.UNLOCK_QUERY_TRANSPORT_REPLY) {//查询未完成开锁的特征回复
                    dealQueryTransportReplyData(Arrays.copyOfRange(data, 1, 20));
                } else if (mTypeReplyData == BLEDateTypeEnum.UNLOCK_REPLY) {//开锁回复
                    if (TextUtils.isEmpty(mBluetoothDeviceAddress)) {
                        return;
                    }
                    dealUnlockReplyData(Arrays.copyOfRange(data, 1, 17));
                }
            } else {
                BloockLogw(TAG, "check XOR is wrong.");
                dealXorException();
            }
        }
    }


    /**
     * 写数据
     *
     * @param data
     * @param current 当前包的索引
     * @param all     总数据长度
     */
    private void writeCharacteristics(byte[] data, int current, int all) {
        BloockLogi(TAG, "writeCharacteristics.");

        BloockLogd(TAG, "data:" + data.length + " index:" + current + " all:" + all);
        if (mBluetoothGatt == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized");
            dealNullException();
            return;
        }
        //校验位 + 16 字节数据 + 包索引 + 2 字节总长度
        byte[] send = new byte[20];
        // Packet layout: byte 0 XOR check, bytes 1 to 16 the chunk padded with zeros, byte 17 the
        // chunk index, bytes 18 and 19 the total frame length.
        for (int i = 0; i < 16; i++) {//给发送数据赋值
            if (i < data.length) {
                send[i+1] = data[i];
            } else {
                send[i+1] = (byte) 0x00;//不足的位置上都添 0x00
            }
        }
        send[17] = (byte) current;
        // The length goes out as elements 2 and 3 of DataConversionUtils.intToBytes(all), the same
        // two-byte field that reply packets carry after their 16 payload bytes.
        send[18] = DataConversionUtils.intToBytes(all)[2];
        send[19] = DataConversionUtils.intToBytes(all)[3];
        // The check byte is computed last, over bytes 1 to 19, so it covers the index and length
        // as well as the data.
        send[0] = SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(send, 1,20));
        TsUtils.printBytesWithHex(TAG, send);
        // Writes go to a different characteristic from the one replies arrive on;
        // onCharacteristicWrite for this UUID sends the next chunk.
        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
                .getCharacteristic(UUID.fromString("66136d41-7535-9501-6570-636e53d18d77"));
        characteristic.setValue(send);
        mBluetoothGatt.writeCharacteristic(characteristic);


    }

    /**
     * Every null-object path reports the same code 601, so the log text in mSbLog is what tells
     * them apart.
     */
    private void dealNullException() {
        Bundle bundle = new Bundle();
        bundle.putInt("errCode", 601);//未知异常
        broadcastUpdate(ACTION_WARN, bundle);
        requestReportLog(601);
    }

    private void dealXorException() {
        Bundle bundle = new Bundle();
        bundle.putInt("errCode", 501);//异或校验失败
        broadcastUpdate(ACTION_WARN, bundle);
        requestReportLog(501);
    }

    /**
     * 校验截取后的回复数据（包头 + 数据 + 2 位异或校验 + 包尾）
     *
     * @param data
     * @return
     */
    private boolean isReplyXorValid(byte[] data) {
        // Frames shorter than 4 bytes cannot hold '$', the two hex check characters and '#', so
        // they fail.
        if (data == null || data.length < 4) {
            return false;
        }
        // Layout read back: '$' at 0, the body from 1, two hex characters of the XOR at length-3
        // and length-2, '#' last. For "$0,5A#" the pair is "5A" and the XOR is taken over "0,".
        // This mirrors how the send methods build their frames.
        byte res = TsUtils.getXORFormBytes(Arrays.copyOfRange(data, data.length - 3, data.length - 1));
        return SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(data, 1, data.length - 3)) == res;
    }

    /*******************************软件认证******************************************/
    private void dealAuthData(byte[] data) {
        // Byte 2 is split by TsUtils.byteToBytes; the first part is read as the operation, 0
        // meaning unlock and any other value lock, and the second as the state.
        byte op = TsUtils.byteToBytes(data[2])[0];//操作类型
        byte state = TsUtils.byteToBytes(data[2])[1];//状态
        // State 0 asks for authentication data: the bytes are kept and the write is posted through
        // mHandler. State 1 means authentication succeeded. Other states are ignored.
        if (state == 0x00) {//需要写入认证数据
            mDataAuth = data;
            mTypeOperate = op==0x00? BleOperateTypeEnum.UNLOCK : BleOperateTypeEnum.LOCK;
            mHandler.sendEmptyMessageDelayed(MSG_AUTH, DURATION_DELAY_MSG);//认证数据修改转化，并做aes加密

        } else if (state == 0x01) {//认证成功
            // Permissions come from preferences; a value other than 1 broadcasts the matching
            // no-permission action and drops the link instead of sending any command.
            if (op == 0x00) {//开锁
                if (userMsg.getHasBluetoothElockOpen()==1){
                    // The reply mode is set before the command is posted, so the answer is routed
                    // to the right handler.
                    readUnlockReply();//启动开锁特征的监听
                    actionUnlockData();//延时 写数据的动作
                } else{
                    broadcastUpdate(ACTION_NO_PERMINSSION_UNLOCK);
                    disconnect();
                }
            } else {//关锁
                if (userMsg.getHasBluetoothElockClose()==1){
                    readCharacterisricLockReply();//启动关锁
                    actionLockData();
                } else {
                    broadcastUpdate(ACTION_NO_PERMINSSION_LOCK);
                    disconnect();
                }
            }
            // Runs after both the permitted and the refused branches, so every successful
            // authentication records a connection event.
            saveConnectEvent();//存储连接事件
        }


    }

    /**
     * 保存连接事件
     *
     */
    private void saveConnectEvent() {
        BloockLogi(TAG, "storeConnectInfo");
        // mOperateTime is set here and reused as the operation time by the reply handlers.
        mOperateTime = DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis());//连接时间
        BleConnectModel model = new BleConnectModel();
        model.setMac(mBluetoothDeviceAddress);
        // Requires mModelVehcile to be set before the session.
        model.setDataTerminalId(mModelVehcile.getIdDt());
        model.setOperateType(mTypeOperate.ordinal());
        model.setOperateTime(mOperateTime);
        model.setResource(2);
        // Coordinates fall back to 0 when TsUtils.isLocationSuccess rejects the current location.
        double lat = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLatitude() : 0;
        double lon = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLongitude() : 0;
        model.setLat(lat);
        model.setLon(lon);
        // Sent at once when online; otherwise stored in the connection table, to be sent by
        // uploadDatabaseData the next time the service is created.
        if (TsUtils.isNetworkConnected(this)){
            requestReportConnect(model);
        }else {
            insertConnectModel(model);
        }
    }

    /**
     * 读取软件认证
     */
    public void readCharacterisricAuthentication() {
        BloockLogi(TAG, "readCharacterisricAuthentication.");
        // Only enables notifications on the authentication characteristic; the data itself arrives
        // later through onCharacteristicChanged.
        readCharacterisric("66136d41-7535-9501-9274-674353d18d77");
    }

    /**
     * 写入认证
     *
     * @param data
     */
    private void writeCharacteristicAuthentication(byte[] data) {
        BloockLogi(TAG, "writeCharacteristicAuthentication.");
        if (mBluetoothGatt == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized");
            dealNullException();
            return;
        }
        // The payload is encrypted by AESUtils and written to a separate authentication write
        // characteristic; any exception, a missing service included, is only logged, and the
        // session then ends at the timeout.
        try {
            //aes
            byte[] authentication = AESUtils.getInstance().encryptHex(data);
            TsUtils.printBytesWithHex(TAG, authentication);
            //将加密的数据写入
            BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
                    .getCharacteristic(UUID.fromString("66136d41-7535-9501-9274-67435e947b54"));
            characteristic.setValue(authentication);
            mBluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            BloockLogw(TAG, e.toString());
        }
    }

    /*********************************************关锁********************************************/
    public void actionLockData(){
        // Posting delays the frame by DURATION_DELAY_MSG and moves it to the handler thread.
        mHandler.sendEmptyMessageDelayed(MSG_LOAD,DURATION_DELAY_MSG);
    }

    public void dealLockData() {
        BloockLogi(TAG, "dealLockData");
        // Frame body: comma-separated fields, each after the header starting with its tag digit: 0
        // plus user id, 1 plus time, 2 plus vehicle code, then 3 followed by 15.
        StringBuffer bd = new StringBuffer();
        //包头
        bd.append(1);
        bd.append(",");
        //操作人信息
        bd.append(0);
        bd.append(webgisUserId);//操作人id
        bd.append(",");
        //时间
        bd.append(1);
        bd.append(DateUtils.getDateYYMMDDHHMMSS(System.currentTimeMillis()));
        bd.append(",");
        //车辆信息
        bd.append(2);
        bd.append(mModelVehcile.getVehicleCode());
        bd.append(",");
        bd.append(3);
        bd.append(15);
        bd.append(",");

        //拼接异或校验与包尾
        bd.append(String.format("%02X", SerialVerifyUtils.getXORValue((byte) 0x01, bd.toString().getBytes())));
        // The XOR above was taken over the body before '$' is added and written as two uppercase
        // hex digits; '#' closes the frame and '$' is inserted at the front last, so it stays
        // outside the check.
        bd.append("#");
        bd.insert(0, "$");
        BloockLogd(TAG, bd.toString());

        byte[] srcBytes = bd.toString().getBytes();
        int numPackage = 1;//分包数
        // Ceiling division: a 37-byte frame gives 37 / 16 = 2 remainder 5, so 3 packages; a
        // 32-byte frame gives exactly 2.
        if (srcBytes.length % 16 == 0) {
            numPackage = srcBytes.length / 16;
        } else {
            numPackage = (srcBytes.length / 16) + 1;
        }
        byte[] send = new byte[16];

        mListWrite.clear();
        for (int i = 0; i < numPackage; i++) {//遍历包数
            send = new byte[16];//每次都要清空
            // Full chunks are copied directly; the final short chunk is copied into a zeroed
            // 16-byte array, so a 37-byte frame ends with 5 data bytes and 11 zeros.
            if (srcBytes.length >= 16 * (i + 1)) {//源数据大于16
                send = Arrays.copyOfRange(srcBytes, 16 * i, 16 * i + 16);
            } else {//源数据小于16
                byte[] over = Arrays.copyOfRange(srcBytes, 16 * i, srcBytes.length);//要存储的数据
                for (int j = 0; j < 16; j++) {//给发送数据赋值
                    if (j < over.length) {
                        send[j] = over[j];
                    } else {
                        send[j] = (byte) 0x00;//不足的位置上都添 0x00
                    }
                }
            }
            // Every chunk carries the full frame length, not its own.
            BleWriteModel model = new BleWriteModel(send, srcBytes.length);
            mListWrite.add(model);//添加到写的数据列表中
        }
        mIndexWrite = 0;
        // Only the first chunk is sent here; the rest follow from onCharacteristicWrite. Unsent
        // chunks of an earlier frame were dropped by mListWrite.clear() above.
        writeCharacteristics(mListWrite.get(mIndexWrite).getData(), mIndexWrite, mListWrite.get(mIndexWrite).getLength());
    }

    /**
     * 读取关锁回复
     */
    public void readCharacterisricLockReply() {
        BloockLogi(TAG, "readCharacterisricLockReply.");
        // Only sets the reply mode; the reply characteristic was already enabled during the
        // notification chain.
        mTypeReplyData = BLEDateTypeEnum.LOCK_REPLY;
    }

    /**
     * 关锁回复数据的处理
     *
     * @param data
     */
    private void dealLockReplyData(byte[] data) {
        BloockLogi(TAG, "dealLockReplyData.");

        TsUtils.printBytesWithHex(TAG, data);//读取到的数据转为16进制打印
        TsUtils.printStringWithHex(TAG, data);//读取到的数据转为16进制打印
        // Preferences are read again so the picture setting checked below is current.
        userMsg = new UserMsgSharedPreference(this);//读取偏好设置文件
        //截取到结束标志 # 为止
        int pos = 0;
        // Keeps bytes up to the first '#'. With no '#', pos stays 0 and only byte 0 is kept, which
        // then fails the length check in isReplyXorValid.
        for (int i = 0; i < data.length; i++) {//查找结束标志所在位置
            if (data[i] == '#') {
                pos = i;
                break;
            }
        }
        data = Arrays.copyOfRange(data, 0, pos + 1);

        //获得回复数据
        if (isReplyXorValid(data)) {
            // Byte 3 equal to ASCII '0' (0x30) means the lock succeeded; any other value is a
            // failure.
            if (data[3] == (byte) 0x30) {
                BloockLogi(TAG, "lock success.");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLock", true);
                bundle.putString("no", mBluetoothDeviceAddress);
                bundle.putString("vehicle", mModelVehcile.getVehicle());
                bundle.putString("code", mModelVehcile.getCode());
                bundle.putString("time", TextUtils.isEmpty(mOperateTime) ? DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()) : mOperateTime);
                String location = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getAddress().address : "";
                bundle.putString("location", location);
                double lon = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLongitude() : 0;
                bundle.putDouble("lon", lon);
                double lat = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLatitude() : 0;
                bundle.putDouble("lat", lat);
                // When a picture is needed the success broadcast is held back, and requestReport
                // picks the plain or the picture variant after the server answers.
                if (!userMsg.isManageAppLockNeedPic()) {//锁操作后不需要上传图片时才立即设置

                    broadcastUpdate(ACTION_LOCK_SUCCEED, bundle);
                }
                // The report is built while mBluetoothDeviceAddress is still set, since
                // requestReport reads it; offline, the result is cached for a later upload.
                if (TsUtils.isNetworkConnected(this)) {
                    requestReport(bundle);
                } else {
                    storeLockInfo(bundle);
                }
            } else {
                broadcastUpdate(ACTION_LOCK_FAILED);
                BloockLogw(TAG, "lock failed.");
            }
        } else {
            BloockLogw(TAG, "check XOR is wrong.");
            broadcastUpdate(ACTION_LOCK_FAILED);
        }
        // Emptying the address makes dealCommunicatteData skip further lock replies before the
        // disconnect completes.
        mBluetoothDeviceAddress = "";
        mOperateTime = "";
        disconnect();
    }

    /*******************************开锁流程回复开始*****************************************/

    public void actionUnlockQueryReplyData(){
        mHandler.sendEmptyMessageDelayed(MSG_UNLOAD_QUERY_REPLY,DURATION_DELAY_MSG);
    }
    /**
     * 获取最后一次开锁回复数据的方法
     */
    public void queryUnlockData() {
        BloockLogi(TAG, "queryUnlockData");
        // Query frame: header 2, comma, time, comma, XOR hex pair and '#', wrapped the same way as
        // the lock frame; here lengths are counted in String characters rather than bytes.
        StringBuffer bd = new StringBuffer();
        //包头
        bd.append(2);
        bd.append(",");
        //时间
        bd.append(DateUtils.getDateYYMMDDHHMMSS(System.currentTimeMillis()));
        bd.append(",");

        //拼接异或校验与包尾
        bd.append(String.format("%02X", SerialVerifyUtils.getXORValue((byte) 0x01, bd.toString().getBytes())));
        bd.append("#");
        bd.insert(0, "$");
        BloockLogd(TAG, bd.toString());

        int numPackage = 1;//分包数
        if (bd.toString().length() % 16 == 0) {
            numPackage = bd.toString().length() / 16;
        } else {
            numPackage = (bd.toString().length() / 16) + 1;
        }
        byte[] send = new byte[16];

        mListWrite.clear();
        for (int i = 0; i < numPackage; i++) {//遍历包数
            send = new byte[16];//每次都要清空
            if (bd.toString().length() >= 16 * (i + 1)) {//源数据大于16
                send = bd.toString().substring(i * 16, i * 16 + 16).getBytes();
            } else {//源数据小于16
                byte[] over = bd.toString().substring(i * 16, bd.length()).getBytes();//要存储的数据
                for (int j = 0; j < 16; j++) {//给发送数据赋值
                    if (j < over.length) {
                        send[j] = over[j];
                    } else {
                        send[j] = (byte) 0x00;//不足的位置上都添 0x00
                    }
                }
            }
            BleWriteModel model = new BleWriteModel(send, bd.toString().length());
            mListWrite.add(model);//添加到写的数据列表中
        }
        mIndexWrite = 0;
        writeCharacteristics(mListWrite.get(mIndexWrite).getData(), mIndexWrite, mListWrite.get(mIndexWrite).getLength());
    }

    /**
     * 读取最后一次开锁回复数据
     */
    public void readCharacterisricUnlockQueryReply() {
        BloockLogi(TAG, "readCharacterisricUnlockReply");
        // Also empties the package buffer so reassembly starts from the first package of this
        // answer.
        mTypeReplyData = BLEDateTypeEnum.UNLOCK_QUERY_REPLY;
        mListPackage.clear();
    }

    /**
     * 查询最后一次开锁结果回复数据的处理
     *
     * @param data
     */
    private void dealQueryUnlockReplyData(byte[] data) {
        BloockLogi(TAG, "dealQueryUnlockReplyData.");
        // Index of this package and total frame length, read from the trailer after the 16 payload
        // bytes.
        int current = data[16];
        int all = TsUtils.bytesOfTwoToInt(Arrays.copyOfRange(data, 17, 19));//总数据长度
        BloockLogd(TAG, "current:" + current + " all:" + all);
        // Packages are counted as they arrive, not by distinct index, so a repeated package also
        // counts toward the total.
        mListPackage.add(data);//添加收到的分包数据
        int numPackage = 1;//分包数
        if (all % 16 == 0) {
            numPackage = all / 16;
        } else {
            numPackage = (all / 16) + 1;
        }
        BloockLogd(TAG, "mListPackage size:" + mListPackage.size() + " packageNum:" + numPackage);
        // Once ceil(all / 16) packages have arrived they are sorted by index and merged; for all =
        // 35 that happens on the third package.
        if (mListPackage.size() == numPackage) {//最后一包数据收齐之后 进行排序
            Collections.sort(mListPackage, new SortByIndex());
            data = TsUtils.combineBytesOfPackage(mListPackage);//合并数据
            //截取到最后一个结束标志 # 为止
            int pos = 0;
            // Unlike the lock reply, this scan keeps up to the last '#' in the merged data.
            for (int i = 0; i < data.length; i++) {//查找结束标志所在位置
                if (data[i] == '#') {
                    pos = i;
                }
            }
            data = Arrays.copyOfRange(data, 0, pos + 1);

            //获得回复数据
            if (isReplyXorValid(data)) {
                BloockLogd(TAG, "query unlock reply data:." + new String(data));
                mListPackage.clear();
                // A valid answer moves on to the transport-state query; an invalid one only logs,
                // and the session ends at the timeout.
                readCharacterisricUnlockTransportReply();//启动查询开锁命令传输状态
                actionQueryUnlockTransportData();//延时查询开锁命令传输状态
            } else {
                BloockLogw(TAG, "check XOR is wrong.");
            }

        }
    }

    public void actionQueryUnlockTransportData(){
        mHandler.sendEmptyMessageDelayed(MSG_UNLOAD_QUERY_TRANSPORT,DURATION_DELAY_MSG);
    }
    /**
     * 获取最后一次开锁命令传输状态的方法
     */
    public void queryTransportData() {
        // Same frame shape and splitting as queryUnlockData, with header 3.
        BloockLogi(TAG, "queryTransportData");
        StringBuffer bd = new StringBuffer();
        //包头
        bd.append(3);
        bd.append(",");
        //时间
        bd.append(DateUtils.getDateYYMMDDHHMMSS(System.currentTimeMillis()));
        bd.append(",");

        //拼接异或校验与包尾
        bd.append(String.format("%02X", SerialVerifyUtils.getXORValue((byte) 0x01, bd.toString().getBytes())));
        bd.append("#");
        bd.insert(0, "$");
        BloockLogd(TAG, bd.toString());

        int numPackage = 1;//分包数
        if (bd.toString().length() % 16 == 0) {
            numPackage = bd.toString().length() / 16;
        } else {
            numPackage = (bd.toString().length() / 16) + 1;
        }
        byte[] send = new byte[16];

        mListWrite.clear();
        for (int i = 0; i < numPackage; i++) {//遍历包数

            send = new byte[16];//每次都要清空
            if (bd.toString().length() >= 16 * (i + 1)) {//源数据大于16
                send = bd.toString().substring(i * 16, i * 16 + 16).getBytes();
            } else {//源数据小于16
                byte[] over = bd.toString().substring(i * 16, bd.length()).getBytes();//要存储的数据
                for (int j = 0; j < 16; j++) {//给发送数据赋值
                    if (j < over.length) {
                        send[j] = over[j];
                    } else {
                        send[j] = (byte) 0x00;//不足的位置上都添 0x00
                    }
                }
            }
            BleWriteModel model = new BleWriteModel(send, bd.toString().length());
            mListWrite.add(model);//添加到写的数据列表中
        }
        mIndexWrite = 0;
        writeCharacteristics(mListWrite.get(mIndexWrite).getData(), mIndexWrite, mListWrite.get(mIndexWrite).getLength());
    }

    /**
     * 读取最后一次开锁命令传输状态
     */
    public void readCharacterisricUnlockTransportReply() {
        BloockLogi(TAG, "readCharacterisricUnlockTransportReply");
        mTypeReplyData = BLEDateTypeEnum.UNLOCK_QUERY_TRANSPORT_REPLY;
        mListPackage.clear();
    }

    /**
     * 获取最后一次开锁命令传输状态的处理
     *
     * @param data
     */
    private void dealQueryTransportReplyData(byte[] data) {
        BloockLogi(TAG, "dealQueryTransportReplyData.");
        int current = data[16];
        int all = TsUtils.bytesOfTwoToInt(Arrays.copyOfRange(data, 17, 19));//总数据长度
        BloockLogd(TAG, "current:" + current + " all:" + all);
        mListPackage.add(data);//添加收到的分包数据
        int numPackage = 1;//分包数
        if (all % 16 == 0) {
            numPackage = all / 16;
        } else {
            numPackage = (all / 16) + 1;
        }
        BloockLogd(TAG, "mListPackage size:" + mListPackage.size() + " packageNum:" + numPackage);
        // Same reassembly as dealQueryUnlockReplyData; a valid answer switches to the unlock reply
        // mode and posts the unlock command, and a failed check here also sends warning 501.
        if (mListPackage.size() == numPackage) {//最后一包数据收齐之后 进行排序
            Collections.sort(mListPackage, new SortByIndex());
            data = TsUtils.combineBytesOfPackage(mListPackage);//合并数据
            //截取到最后一个结束标志 # 为止
            int pos = 0;
            for (int i = 0; i < data.length; i++) {//查找结束标志所在位置
                if (data[i] == '#') {
                    pos = i;
                }
            }
            data = Arrays.copyOfRange(data, 0, pos + 1);

            //获得回复数据
            if (isReplyXorValid(data)) {
                BloockLogd(TAG, "query transport reply data:." + new String(data));
                mListPackage.clear();
                readUnlockReply();//启动开锁
                actionUnlockData();//延时开锁
            } else {
                BloockLogw(TAG, "check XOR is wrong.");
                dealXorException();
            }

        }
    }

    /*******************************开锁流程回复结束******************************************/

    public void actionUnlockData(){
        mHandler.sendEmptyMessageDelayed(MSG_UNLOAD,DURATION_DELAY_MSG);
    }
    /*******************************开锁开始***********************************************/
    public void dealUnlockData() {
        BloockLogi(TAG, "dealUnlockData");
        // Unlock frame: header 4, comma, time, comma, XOR and '#'; it carries no user or vehicle
        // fields.
        StringBuffer bd = new StringBuffer();
        //包头
        bd.append(4);
        bd.append(",");
        //时间
        bd.append(DateUtils.getDateYYMMDDHHMMSS(System.currentTimeMillis()));
        bd.append(",");

        //拼接异或校验与包尾
        bd.append(String.format("%02X", SerialVerifyUtils.getXORValue((byte) 0x01, bd.toString().getBytes())));
        bd.append("#");
        bd.insert(0, "$");
        BloockLogd(TAG, bd.toString());

        int numPackage = 1;//分包数
        if (bd.toString().length() % 16 == 0) {
            numPackage = bd.toString().length() / 16;
        } else {
            numPackage = (bd.toString().length() / 16) + 1;
        }
        byte[] send = new byte[16];

        mListWrite.clear();
        for (int i = 0; i < numPackage; i++) {//遍历包数
            send = new byte[16];//每次都要清空
            if (bd.toString().length() >= 16 * (i + 1)) {//源数据大于16
                BloockLogd(TAG, bd.toString().substring(i * 16, i * 16 + 16));
                send = bd.toString().substring(i * 16, i * 16 + 16).getBytes();
            } else {//源数据小于16
                BloockLogd(TAG, bd.toString().substring(i * 16, bd.length()));
                byte[] over = bd.toString().substring(i * 16, bd.length()).getBytes();//要存储的数据
                for (int j = 0; j < 16; j++) {//给发送数据赋值
                    if (j < over.length) {
                        send[j] = over[j];
                    } else {
                        send[j] = (byte) 0x00;//不足的位置上都添 0x00
                    }
                }
            }
            BleWriteModel model = new BleWriteModel(send, bd.toString().length());
            mListWrite.add(model);//添加到写的数据列表中
        }
        mIndexWrite = 0;
        writeCharacteristics(mListWrite.get(mIndexWrite).getData(), mIndexWrite, mListWrite.get(mIndexWrite).getLength());
    }


    /**
     * 读取开锁返回数据
     */
    public void readUnlockReply() {
        BloockLogi(TAG, "readUnlockReply");
        // Switches routing to dealUnlockReplyData and clears any leftover query packages.
        mTypeReplyData = BLEDateTypeEnum.UNLOCK_REPLY;
        mListPackage.clear();
    }

    /**
     * 读取开锁返回数据的处理
     *
     * @param data
     */
    private void dealUnlockReplyData(byte[] data) {
        BloockLogi(TAG, "dealUnlockReplyData.");
        TsUtils.printBytesWithHex(TAG, data);//读取到的数据转为16进制打印
        TsUtils.printStringWithHex(TAG, data);//读取到的数据转为16进制打印
        userMsg = new UserMsgSharedPreference(this);//读取偏好设置文件
        //截取到结束标志 # 为止
        int pos = 0;
        for (int i = 0; i < data.length; i++) {//查找结束标志所在位置
            if (data[i] == '#') {
                pos = i;
                break;
            }
        }
        data = Arrays.copyOfRange(data, 0, pos + 1);

        //获得回复数据
        if (isReplyXorValid(data)) {
            // Same success test as the lock reply; unlike it, a failed XOR check here also sends
            // warning 501.
            if (data[3] == (byte) 0x30) {
                BloockLogi(TAG, "unlock success.");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLock", false);
                bundle.putString("no", mBluetoothDeviceAddress);
                bundle.putString("vehicle", mModelVehcile.getVehicle());
                bundle.putString("code", mModelVehcile.getCode());
                bundle.putString("time", TextUtils.isEmpty(mOperateTime) ? DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()) : mOperateTime);
                String location = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getAddress().address : "";
                bundle.putString("location", location);
                double lon = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLongitude() : 0;
                bundle.putDouble("lon", lon);
                double lat = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLatitude() : 0;
                bundle.putDouble("lat", lat);
                // Held back when an unlock picture is needed, as in the lock path.
                if (!userMsg.isManageAppOpenNeedPic()) {
                    broadcastUpdate(ACTION_UNLOCK_SUCCEED, bundle);
                }
                if (TsUtils.isNetworkConnected(this)) {
                    requestReport(bundle);
                } else {
                    storeLockInfo(bundle);
                }
            } else {
                BloockLogw(TAG, "unlock failure.");
                broadcastUpdate(ACTION_UNLOCK_FAILED);

            }
        } else {
            BloockLogw(TAG, "check XOR is wrong.");
            dealXorException();
        }
        // Cleared before disconnecting so later unlock replies in this session are skipped.
        mBluetoothDeviceAddress = "";
        mOperateTime = "";
        disconnect();
    }


    /**
     * 本地记录锁的信息，待网络恢复再上报
     *
     * @param bundle
     */
    private void storeLockInfo(Bundle bundle) {
        // Cached rows keep the lock flag, address, vehicle, time, location and coordinates; the
        // code and any rightToken are not stored.
        BloockLogi(TAG, "storeLockInfo");
        LockStateModel model = new LockStateModel();
        model.setLock(bundle.getBoolean("isLock"));
        model.setNo(bundle.getString("no"));
        model.setVehicle(bundle.getString("vehicle"));
        model.setTime(bundle.getString("time"));
        model.setLocation(bundle.getString("location"));
        model.setLat(bundle.getDouble("lat"));
        model.setLon(bundle.getDouble("lon"));
        inserLockModel(model);
    }

    /********************************密钥修改**************************************************/

    public void actionModifyKey(){
        // Public entry for a key change; the write runs after DURATION_DELAY_MSG on the handler
        // thread.
        mHandler.sendEmptyMessageDelayed(MSG_KEY_MODIFY,DURATION_DELAY_MSG);
    }

    private void writeSecretKey(){
        // Writes the bytes of a fixed string with operation 1 and length byte 1.
        byte[] key = "REPLACE_WITH_KEY".getBytes();
        writeCharacteristicSecretKey((byte) 0x01, (byte) 0x01, key);
    }
    /**
     * 写入密钥
     *
     * @param data
     */
    public void writeCharacteristicSecretKey(byte ope, byte legth, byte[] data) {
        BloockLogi(TAG, "writeCharacteristicSecretKey.");
        if (mBluetoothGatt == null) {
            BloockLogw(TAG, "BluetoothAdapter not initialized");
            dealNullException();
            return;
        }
        //校验位 + 操作 + 长度 + 16 字节密钥
        byte[] send = new byte[19];
        // Layout: byte 0 is the XOR of bytes 1 to 18, then operation, length, and the key from
        // byte 3; bytes past the key stay 0.
        send[1] = ope;
        send[2] = legth;
        for (int i = 0; i < data.length; i++) {
            send[i + 3] = data[i];
        }
        send[0] = SerialVerifyUtils.getXORValue((byte) 0x01, Arrays.copyOfRange(send, 1,19));
        TsUtils.printBytesWithHex(TAG, send);
        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501"))
                .getCharacteristic(UUID.fromString("66136d41-7535-9501-53d8-5bc653d18d77"));
        characteristic.setValue(send);
        mBluetoothGatt.writeCharacteristic(characteristic);

    }

    /**
     * 读取修改密钥的返回
     */
    public void readCharacterisricSecretKey() {
        // Only logs; the key reply characteristic is enabled in the notification chain, and its
        // replies reach dealSecretKeyReplyData.
        BloockLogi(TAG, "readCharacterisricSecretKey.");
    }

    /**
     * 密钥修改的返回数据的处理
     *
     * @param data
     */
    private void dealSecretKeyReplyData(byte data) {
        BloockLogi(TAG, "dealSecretKeyReplyData.");
        // Only result 0 is logged as success; other results are not acted on.
        if (data == (byte) 0x00) {
            BloockLogd(TAG, "succeed.");
        }
    }


    /**
     * 打印日志并写入日志文件，同时记录到 mSbLog 中用于上报
     *
     * @param tag
     * @param msg
     */
    private void BloockLogd(String tag, String msg) {
        // Each log helper writes to the console, the log file and mSbLog, adding a timestamp and a
        // level letter, and creates mSbLog on first use.
        E6Log.printd(tag, msg);
        E6WriteLogUtils.writeLogtoFile("d",tag,msg);
        if (mSbLog == null) {
            mSbLog = new StringBuffer();
        }
        mSbLog.append(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("D");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");
    }


    private void BloockLogw(String tag, String msg) {
        E6Log.printw(tag, msg);
        E6WriteLogUtils.writeLogtoFile("w",tag,msg);
        if (mSbLog == null) {
            mSbLog = new StringBuffer();
        }
        mSbLog.append(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("W");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");

    }

    private void BloockLogi(String tag, String msg) {
        E6Log.printi(tag, msg);
        E6WriteLogUtils.writeLogtoFile("i",tag,msg);
        if (mSbLog == null) {
            mSbLog = new StringBuffer();
        }
        mSbLog.append(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("I");
        mSbLog.append(" ");
        mSbLog.append(msg);
        mSbLog.append("\n");
    }
    private void BloockLoge(String tag, String msg) {
        E6Log.printe(tag, msg);
        E6WriteLogUtils.writeLogtoFile("e",tag,msg);
        if (mSbLog == null) {
            mSbLog = new StringBuffer();
        }
        mSbLog.append(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        mSbLog.append(" ");
        mSbLog.append("E");
        mSbLog.append(msg);
        mSbLog.append("\n");
        mSbLog.append(" ");

    }

    /**
     * 上报开锁/关锁信息
     * @param bundle
     */
    private void requestReport(final Bundle bundle) {
        // Reports one finished operation; when a picture is required, the server's rightToken
        // decides which success broadcast goes out.
        BloockLogi(TAG, "requestReport");
        userMsg = new UserMsgSharedPreference(this);//读取偏好设置文件
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            // operateType is 1 for lock and 2 for unlock.
            json.put("operateType", bundle.getBoolean("isLock")?1:2);
            json.put("operateTime", bundle.getString("time"));
            double lon = bundle.getDouble("lon");//经度
            double lat = bundle.getDouble("lat");//纬度
            json.put("lon", lon);
            json.put("lat", lat);
            json.put("commids", mBluetoothDeviceAddress);
            jsonArray.put(json);
            BloockLogd(TAG, urlReport);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON fails the operation is cached, and the post below still runs
            // with whatever the array holds.
            storeLockInfo(bundle);
            BloockLogw(TAG, e.toString());
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlReport, jsonArray), new Callback.CommonCallback<String>() {
            public void onSuccess(String responseInfo) {
                BloockLogd(TAG, responseInfo);
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    if (object.optInt("code") == 1) {
                        BloockLogd(TAG, "requestReport success");
                        JSONObject result = object.optJSONObject("result");
                        String rightToken = result != null ? result.optString("rightToken") : "";
                        // With no picture setting on, the reply handler already sent the success
                        // broadcast, so nothing more is broadcast here. Otherwise rightToken is
                        // added to the bundle and a non-empty one picks the NEED_PIC action.
                        if (userMsg.isManageAppOpenNeedPic() || userMsg.isManageAppLockNeedPic()) {
                            bundle.putString("rightToken", rightToken);
                            if (bundle.getBoolean("isLock") && userMsg.isManageAppLockNeedPic()) {
                                if (!StringUtils.isNull(rightToken)) {
                                    broadcastUpdate(ACTION_LOCK_SUCCEED_NEED_PIC, bundle);
                                } else {
                                    broadcastUpdate(ACTION_LOCK_SUCCEED, bundle);
                                }
                            } else if (!bundle.getBoolean("isLock") && userMsg.isManageAppOpenNeedPic()) {
                                if (!StringUtils.isNull(rightToken)) {
                                    broadcastUpdate(ACTION_UNLOCK_SUCCEED_NEED_PIC, bundle);
                                } else {
                                    broadcastUpdate(ACTION_UNLOCK_SUCCEED, bundle);

                                }
                            }
                        }
                    } else {
                        BloockLogw(TAG, "requestReport failure,");
                        // A server code other than 1, an unparsable response or a network error
                        // caches the operation for a later upload.
                        storeLockInfo(bundle);
                    }
                } catch (JSONException e) {
                    BloockLogw(TAG, e.toString());
                    storeLockInfo(bundle);
                }
            }

            public void onError(Throwable throwable, boolean b) {
                BloockLogw(TAG, "onFailure");
                storeLockInfo(bundle);
            }

            public void onCancelled(Callback.CancelledException e) {
            }

            public void onFinished() {
            }

        });


    }

    /**
     * 上报已缓存的锁信息
     * @param list
     */
    private void requestReport(final List<LockStateModel> list) {
        // Uploads all cached rows in one request.
        BloockLogi(TAG, "requestReport");
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0;i<list.size();i++) {
                JSONObject json = new JSONObject();
                LockStateModel model = list.get(i);
                json.put("operateType", model.getIsLock()?1:2);
                json.put("operateTime", model.getTime());
                json.put("lon", model.getLon());
                json.put("lat", model.getLat());
                json.put("commids", model.getNo());
                jsonArray.put(json);
            }

            BloockLogd(TAG, urlReport);
            BloockLogd(TAG, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            BloockLogw(TAG, e.toString());
        }
        // Errors and codes other than 1 leave the rows in place for the next upload attempt.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlReport, jsonArray), new Callback.CommonCallback<String>() {
            public void onSuccess(String responseInfo) {
                BloockLogd(TAG, responseInfo);
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    if (object.optInt("code") == 1) {
                        // A success deletes the rows sent in this request, not those stored since.
                        deleteLockData(list);

                    }
                } catch (JSONException e) {

                }
            }

            public void onCancelled(Callback.CancelledException e) {
            }

            public void onError(Throwable throwable, boolean b) {
            }

            public void onFinished() {
            }

        });
    }

    /**
     * 上报蓝牙日志
     * @param errCode
     */
    private void requestReportLog(int errCode) {
        BloockLogi(TAG, "requestReportLog");
        // mSbLog is non-null here because the BloockLogi call just above creates it on first use.
        // The whole session log is sent as errorMsg with the code, operation ordinal and location.
        try {
            JSONObject object = new JSONObject();
            object.put("operateUserId", webgisUserId);
            object.put("equipCode", mBluetoothDeviceAddress);
            object.put("operateType", mTypeOperate.ordinal());
            object.put("errorCode", errCode);
            object.put("errorMsg", mSbLog.toString());
            double lon = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLongitude() : 0;
            double lat = TsUtils.isLocationSuccess(mCore.getmBDLocation()) ? mCore.getmBDLocation().getLatitude() : 0;
            object.put("lon", lon);
            object.put("lat", lat);
            BloockLogd(TAG, urlReportErrorLog);
            BloockLogd(TAG, object.toString());
            BloockLogd(TAG, mSbLog.length() + "");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlReportErrorLog, object), new Callback.CommonCallback<String>() {
                public void onSuccess(String responseInfo) {
                    BloockLogd(TAG, responseInfo);
                    try {
                        JSONObject object = new JSONObject(responseInfo);
                        if (object.has("code") && "1".equals(object.optString("code"))) {
                            BloockLogd(TAG, "requestReportLog success");
                        } else {
                            BloockLogw(TAG, "requestReportLog failure,");
                        }
                    } catch (JSONException e) {
                        BloockLogw(TAG, e.toString());
                    }
                }

                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    BloockLogw(TAG, "requestReportLog onError");
                }

                public void onCancelled(Callback.CancelledException e) {
                }

                public void onFinished() {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            BloockLogw(TAG, e.toString());
        }
    }

    /**
     * 上报连接信息的方法
     *
     * @param model
     */
    private void requestReportConnect(final BleConnectModel model) {
        // Used for a live connection event; any failure stores the model so uploadDatabaseData can
        // send it again later.
        BloockLogi(TAG, "requestReportConnect");
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("commids", model.getMac());
            json.put("dataTerminalId", model.getDataTerminalId());
            json.put("operateType", model.getOperateType());
            json.put("operateTime", model.getOperateTime());
            json.put("resource", model.getResource());
            json.put("lon", model.getLon());
            json.put("lat", model.getLat());
            jsonArray.put(json);
            BloockLogd(TAG, urlReportConnect);
            BloockLogd(TAG, jsonArray.toString());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlReportConnect, jsonArray), new Callback.CommonCallback<String>() {

                public void onSuccess(String responseInfo) {
                    BloockLogd(TAG, "requestReportConnect result:" + responseInfo);
                    try {
                        JSONObject object = new JSONObject(responseInfo);
                        if (object.has("code") && "1".equals(object.optString("code"))) {
                            BloockLogd(TAG, "requestReportConnect success");

                        } else {
                            BloockLogw(TAG, "requestReportConnect failure,");
                            insertConnectModel(model);

                        }
                    } catch (JSONException e) {
                        BloockLogw(TAG, e.toString());
                        insertConnectModel(model);
                    }
                }

                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    BloockLogw(TAG, "requestReportLog onError");
                    insertConnectModel(model);
                }

                public void onCancelled(Callback.CancelledException e) {
                }

                public void onFinished() {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            BloockLogw(TAG, e.toString());
            insertConnectModel(model);
        }
    }

    /**
     * 上报连接信息的方法
     *
     * @param list
     */
    private void requestReportConnect(final List<BleConnectModel> list) {
        // Uploads cached connection rows; on success they are deleted and the cached lock rows are
        // uploaded next, so operations are sent only after their connection events.
        BloockLogi(TAG, "requestReportConnect");
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json;
            for (int i = 0; i < list.size(); i++) {
                json = new JSONObject();
                BleConnectModel model = list.get(i);
                json.put("commids", model.getMac());
                json.put("dataTerminalId", model.getDataTerminalId());
                json.put("operateType", model.getOperateType());
                json.put("operateTime", model.getOperateTime());
                json.put("resource", model.getResource());
                json.put("lon", model.getLon());
                json.put("lat", model.getLat());
                jsonArray.put(json);
            }

            BloockLogd(TAG, urlReportConnect);
            BloockLogd(TAG, jsonArray.toString());
            BloockLogd(TAG, mSbLog.length() + "");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, urlReportConnect, jsonArray), new Callback.CommonCallback<String>() {

                public void onSuccess(String responseInfo) {
                    BloockLogd(TAG, "requestReportConnect result:" + responseInfo);
                    try {
                        JSONObject object = new JSONObject(responseInfo);
                        if (object.has("code") && "1".equals(object.optString("code"))) {
                            BloockLogd(TAG, "requestReportConnect success");
                            deleteConnectData(list);//删除本地存储的连接数据

                            //开始提交本地缓存的操作数据
                            List<LockStateModel> listOperate = getListLock();
                            if (listOperate.size() > 0) {
                                requestReport(listOperate);
                            }
                        } else {
                            BloockLogw(TAG, "requestReportConnect failure,");
                        }
                    } catch (JSONException e) {
                        BloockLogw(TAG, e.toString());
                    }
                }

                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    BloockLogw(TAG, "requestReportConnect onError");
                }

                public void onCancelled(Callback.CancelledException e) {
                }

                public void onFinished() {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            BloockLogw(TAG, e.toString());
        }
    }

    /**
     * Orders packages by the index at byte 16, compared as signed bytes; it returns -1 for equal
     * indexes as well as smaller ones.
     */
    class SortByIndex implements Comparator {
        public int compare(Object oj1, Object oj2) {
            byte[] b1 = (byte[]) oj1;
            byte[] b2 = (byte[]) oj2;
            if (b1[16] > b2[16]) {
                return 1;
            } else {
                return -1;
            }


        }
    }

}
