/*
 * Runs Bluetooth Low Energy scanning, connection and command exchange for locks, on top of the
 * manager from WZPBLEHelperInit, as one shared instance. Scan results are filtered by permissions
 * looked up from the user's lock list, parsed into BloockResultModel entries, kept in two parallel
 * lists and reported through BLEOperateListener.scaner. connectDevice stores the target model and
 * operate type. A successful connection leads to MTU negotiation, then handleGatt, which records
 * the write characteristic and turns on notifications, and notify success sends the command for
 * the stored operate type. Incoming notifications go to an OTA raw listener when one is set,
 * otherwise to the TT or LF device helper, and outside OTA mode command writes and their responses
 * are recorded through G7E6RawMessageManager. setBLECoreListener has to run before scanning or
 * connecting, because it builds the device helpers those paths use.
 */
package com.tt.ble.library;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.permission.WZPBLEHelperInit;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.BleLog;
import com.clj.fastble.utils.HexUtil;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.constants.G7E6TTConstants;
import com.tt.ble.library.g7e6Device.G7E6LFDevice;
import com.tt.ble.library.g7e6Device.G7E6TTDevice;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.CRC8Utils;
import com.tt.ble.library.utils.G7E6LockUtils;
import com.tt.ble.library.utils.G7E6RawMessageManager;
import com.tt.ble.library.utils.G7E6Utils;
import com.tt.ble.library.utils.ScanRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The fields below are shared mutable state: scan, GATT, notify and write callbacks all read and
 * update them, so one connection is handled at a time.
 */
public class GEBLECoreHelper  extends WZPBLEHelperInit {
    /**
     * The single instance, created lazily by getInstance.
     */
    private static GEBLECoreHelper mBLECore;
    private List<BloockResultModel> mBleDeviceList = new ArrayList<>();//广播扫描到的列表
    /**
     * Keys are the advertised local name for manufacturer values ending in "54" or "55", and the
     * MAC without colons otherwise; the same key is never added twice.
     */
    private List<String> mDeviceUniqueInfo = new ArrayList<>();//扫描到的设备唯一标识集合，用于判断同一个设备是否已扫描过
    public BLEOperateListener mOperateListener;//对外回调
    /**
     * Set by handleGatt when it finds a writable characteristic on a lock service; every write
     * path targets this device, service and characteristic.
     */
    private BleDevice mWriteBleDevice;
    /**
     * Reset to empty on each connectDevice; an empty value means no write characteristic has been
     * found yet, which setNotify and writeOta check.
     */
    private String mWriteUUID_service;//写的service 的uuid
    private String mWriteUUID_Character;//写的Character 的uuid
    private BloockResultModel mConnectDevice;//当前连接的设备
    private G7E6TTDevice mTTLockUtils;
    private G7E6LFDevice mLFLockUtils;
    private BleScanRuleConfig mScanRuleConfig;
    private List<BloockModel>  mListBloock;
    private int mUserId;//用户id
    private double mLon;//经度
    private double mLat;//纬度
    /**
     * Chooses what setNotify sends once notifications are on, and feeds rawOpType for the raw
     * records.
     */
    private String mOperateType = "";//操作的类型
    private String mLogTag = "\u84dd\u5d364.x-->";
    /**
     * Reset on every connect; handleGatt reads it to decide whether the command can go out as soon
     * as the write characteristic is found.
     */
    private boolean mISSetNotifySuccess;//是否开启通知成功了。

    /**
     * Kept by sendOrder2Initiative so that a connection opened with the "initiativeResponse" type
     * can resend these bytes after notify succeeds.
     */
    private byte[] mInitiativeResponseData;//缓存的主动应答数据

    /**
     * True only when connectDevice receives exactly "ota"; it suppresses command sending and raw
     * record keeping.
     */
    private boolean mOtaMode = false;

    /**
     * While set, notification bytes go only to this listener and skip response matching and device
     * parsing.
     */
    private OtaRawListener mOtaRawListener;

    public interface OtaRawListener {
        void onOtaDataReceived(byte[] data);
    }

    /**
     * Sequence number of the last written command still waiting for a reply; -1 means none. A
     * write success sets it, and the next notification consumes it.
     */
    private int mRawPendingSeq = -1;

    /**
     * MTU requested right after connecting; handleGatt runs whether or not the request succeeds.
     */
    private static final int MTU_REQUEST = 247;

    /**
     * Private, so instances come only from getInstance.
     */
    private GEBLECoreHelper(Activity context) {
        super(context);

    }

    /**
     * Later calls return the existing instance; a non-null Activity passed in replaces the kept
     * one, so a destroyed screen is not used any more.
     */
    public static GEBLECoreHelper getInstance(Activity context) {
        if (mBLECore == null) {
            mBLECore = new GEBLECoreHelper(context);
        } else if (context != null) {
            mBLECore.mActivity = context;
        }
        return mBLECore;
    }

    /**
     * A null or empty tag keeps the current one; initBleSdk reads mLogTag when it configures the
     * manager.
     */
    public void setLogTag(String logTag) {
        mLogTag = TextUtils.isEmpty(logTag) ? mLogTag : logTag;
    }


    /**
     * Each call builds new TT and LF helpers bound to the given listener, and the LF helper also
     * gets the TT helper and this instance. Returns the singleton so calls can be chained.
     */
    public GEBLECoreHelper setBLECoreListener(BLEOperateListener operateListener) {
        this.mOperateListener = operateListener;
        mTTLockUtils = new G7E6TTDevice(mOperateListener);
        mLFLockUtils = new G7E6LFDevice(mOperateListener, mTTLockUtils, this);
        return mBLECore;
    }

    /**
     * Reduces the connected device type to the two lock types used in raw records. For example,
     * "tt" gives "TT", while "TU", "E6LF" or no connected device all give "MT".
     */
    private String rawLockType() {
        if (mConnectDevice == null) {
            return "MT";
        }
        return "TT".equalsIgnoreCase(mConnectDevice.getDeviceType()) ? "TT" : "MT";
    }

    /**
     * Maps an operate type to its raw record label. For example, "auth" gives "AUTHEN", "E6init"
     * or "E6queryInfo" fall to "GET_INFO", and null gives "UNLOCK".
     */
    private String rawOpType(String operateType) {
        if (operateType == null) {
            return "UNLOCK";
        }
        switch (operateType) {
            case "unlock":
                return "UNLOCK";
            case "lock":
                return "LOCK";
            case "auth":
                return "AUTHEN";
            default:
                return "GET_INFO";
        }
    }

    /**
     * Configures logging, one reconnect retry after 5000 between attempts, a 5000 operation
     * timeout and a 15000 connect timeout before initialising the manager with the application
     * context.
     */
    @Override
    protected void initBleSdk() {
        //初始化配置
        mBLEManager.enableLog(isDebug)
                .logTag(mLogTag)
                .setReConnectCount(1, 5000L) //扫描到广播连接失败的情况下，重试次数
                .setOperateTimeout(5000)//操作超时时间
                .setConnectOverTime(15000L)//连接被叫设备超时时间
                .init(mActivity.getApplication());
    }

    @Override
    public void start2Scan() {
        // The scan rule is built and installed only once, so later scans reuse the same service
        // UUID filter and the zero scan timeout.
        if (mScanRuleConfig == null) {
            UUID rightSe = UUID.fromString("00000001-0000-1000-8000-00805F9B34FB");
            UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501");
            UUID[] uuids = new UUID[]{rightSe};//筛选的uuid
            mScanRuleConfig = new BleScanRuleConfig.Builder()
                    .setServiceUuids(uuids)
                    .setScanTimeOut(0L)
                    .build();
            mBLEManager.initScanRule(mScanRuleConfig);
        }

        // Each advert goes through onScanning, which either skips the device, adds a new entry or
        // refreshes an entry whose state was still unknown.
        mBLEManager.scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Both scan lists are cleared here together, which keeps them index-aligned.
                mBleDeviceList.clear();
                mDeviceUniqueInfo.clear();
                BleLog.i("--开始搜索设备--" + success);
                if (mOperateListener != null) {
                    mOperateListener.scaner(ErrorCode.BLE_START_SCANING, mBleDeviceList, mDeviceUniqueInfo);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                byte[] scanRecord = result.getScanRecord();
                String mac = result.getMac();
                String localName = result.getName();
                Map<String, String> permissions = null;
                //typeDeviceName 一般就是名称，E6_Lock 或 88:4A 开头的 MAC 对应的就是去掉冒号的mac
                BleLog.i("蓝牙扫到的设备是===xxxxxxxx===" + result.getName() + "<---->" + (TextUtils.isEmpty(result.getMac()) ? "" : mac));
                // The permission lookup key is the MAC without colons for names containing "E6_Lock" or MACs
                // containing "88:4A", and the advertised name otherwise. For example,
                // "88:4A:12:34:56:78" becomes "884A12345678". An advert with no name gets no
                // permissions.
                String typeDeviceName = "";
                if (!TextUtils.isEmpty(localName)) {
                    if (localName.contains("E6_Lock") || mac.contains("88:4A")) {//这类设备根据MAC做映射关系
                        typeDeviceName = mac.replace(":", "");
                    } else {
                        typeDeviceName = localName;
                    }
                    //获取用于判断应该进了的锁
                    permissions = G7E6LockUtils.getTTPermissions(mListBloock, typeDeviceName);
                } else {//名称是空算了
                    permissions = null;
                }

                if (permissions != null) {
                    BleLog.e("获取可操作锁的结果" + permissions.size() + "--" + permissions.get("inOperateList") + "-" + permissions.toString());
                }else{
                    BleLog.e("获取可操作锁的结果为空" );
                }
                // Without an operable permission map, where "inOperateList" equals "1", the advert
                // is dropped, unless isSelfOwnerSDK is true; in that case the device continues
                // with permissions that may be null.
                if (permissions == null || permissions.size() <= 0 || !Objects.equals(permissions.get("inOperateList"), "1")) {
                    if(!G7E6Utils.isSelfOwnerSDK){//如果是自主操作，就开了没权限的也放进去
                        BleLog.i("扫到的所有设备是====--->" + mDeviceUniqueInfo + "");
                        return;
                    }
                }

                // The raw advert bytes are parsed into a new model, and their hex form is kept on
                // it for later operate records.
                BloockResultModel bloockResultModel = ScanRecordUtil.parseScanRecodeData(scanRecord);
                bloockResultModel.adverHexStr = HexUtil.formatHexString(scanRecord);
                if (bloockResultModel.getManufacturer().endsWith("55")) {
                    if (typeDeviceName.contains(":")) {
                        typeDeviceName = typeDeviceName.replaceAll(":", "");
                    }
                    if (typeDeviceName.contains("884A")) {
                        typeDeviceName = typeDeviceName.replaceAll("884A", "");
                    }
                }
                // Only reachable when isSelfOwnerSDK let a device without permissions through; an
                // empty map makes the later get calls return null instead of throwing.
                if (permissions == null) {
                    permissions = new HashMap<>();
                }
                // For example, a MAC "88:4A:12:34:56:78" with a manufacturer value not ending in
                // "54" or "55" gives the key "884A12345678", while an entry ending in "54" is
                // keyed by its local name.
                String uniqueKey = (bloockResultModel.getManufacturer().endsWith("54") || bloockResultModel.getManufacturer().endsWith("55")) ? localName : mac.replace(":", "");
                if (mDeviceUniqueInfo.contains(uniqueKey) == false) {//新发现的设备
                    bloockResultModel.setMac(mac);
                    // "vehicle" is taken out before the map is stored as the authority, so the
                    // authority holds only the remaining permission entries.
                    bloockResultModel.setVehicle(permissions.get("vehicle"));
                    permissions.remove("vehicle");
                    bloockResultModel.setAuthority(permissions);

                    bloockResultModel.setRssi(result.getRssi());
                    if (bloockResultModel.getManufacturer().endsWith("54") || bloockResultModel.getManufacturer().endsWith("55")) {
                        // The initial state is parsed by the TT helper for both families;
                        // manufacturer values ending in "55" are typed "TU" and those ending in
                        // "54" are typed "TT".
                        int initData = mTTLockUtils.parseInitData(bloockResultModel);
                        if (bloockResultModel.getManufacturer().endsWith("55")) {
                            bloockResultModel.setDeviceType("TU");
                            BleLog.i("广播给的锁当前的状态是" + initData);
                            bloockResultModel.setStateInit(initData);
                        } else {
                            bloockResultModel.setDeviceType("TT");
                            BleLog.i("广播给的锁当前的状态是" + initData);
                            bloockResultModel.setStateInit(initData);
                        }
                        bloockResultModel.setLocalName(localName);
                        BleLog.d("添加到扫描列表的localName1:" + localName);
                        // The key is added here, and the model is appended to mBleDeviceList below
                        // in the same pass; this keeps both lists at the same length.
                        mDeviceUniqueInfo.add(localName);
                    } else {
                        // Every other manufacturer value is treated as an E6LF device, named by
                        // its colonless MAC and parsed by the LF helper, whose return value is not
                        // kept here.
                        bloockResultModel.setDeviceType("E6LF");
                        bloockResultModel.setLocalName(mac.replace(":", ""));
                        mDeviceUniqueInfo.add(mac.replace(":", ""));
                        BleLog.d("添加到扫描列表的localName2:" + mac.replace(":", ""));
                        mLFLockUtils.parseInitData(bloockResultModel);
                    }
                    bloockResultModel.setDataTerminalId(permissions.get("dtdId"));
                    // A missing or non-numeric value throws inside the try and is only printed, so
                    // the model keeps its previous power status; the same holds for usedCount
                    // below.
                    try {
                        bloockResultModel.setPowerStatus(Integer.parseInt(permissions.get("powerStatus")));
                    } catch (Exception e) {e.printStackTrace();}
                    bloockResultModel.setPowerStatusStr(permissions.get("powerStatusStr"));
                    try {
                        bloockResultModel.setUsedCount(Integer.parseInt(permissions.get("usedCount")));
                    } catch (Exception e) {e.printStackTrace();}

                    mBleDeviceList.add(bloockResultModel);
                    BleLog.i("蓝牙扫到的设备-->解析对应的广播" + bloockResultModel);
                    if (mOperateListener != null) {
                        mOperateListener.scaner(ErrorCode.BLE_SCANING, mBleDeviceList, mDeviceUniqueInfo);
                    }
                } else {
                    // A device already listed is refreshed only while its stored state is -1;
                    // otherwise the advert changes nothing and no callback fires.
                    int i = mDeviceUniqueInfo.indexOf(uniqueKey);
                    // The position found in the key list is used on the model list, which depends
                    // on both lists being appended and cleared together.
                    if (mBleDeviceList.get(i).getStateInit() == -1) {//广播给的
                        // The fresh advert is parsed only to get the state; the stored model is
                        // the one updated, and the callback reports the updated list.
                        int initData = mTTLockUtils.parseInitData(bloockResultModel);
                        BleLog.e("广播给的锁当前的状态-更新一下原来-是" + initData);
                        BloockResultModel listedModel = mBleDeviceList.get(i);
                        // Only TU and TT entries receive the new state; an E6LF entry still gets
                        // the other fields but keeps its state.
                        if (listedModel.getDeviceType().equals("TU")) {
                            BleLog.i("广播给的锁当前的状态是" + initData);
                            listedModel.setStateInit(initData);
                        } else if (listedModel.getDeviceType().equals("TT")) {
                            BleLog.i("广播给的锁当前的状态是" + initData);
                            listedModel.setStateInit(initData);
                        }
                        listedModel.setMac(mac);
                        listedModel.setVehicle(permissions.get("vehicle"));
                        permissions.remove("vehicle");
                        listedModel.setAuthority(permissions);

                        listedModel.setRssi(result.getRssi());
                        listedModel.setLocalName(localName);
                        try {
                            listedModel.setPowerStatus(Integer.parseInt(permissions.get("powerStatus")));
                        } catch (Exception e) {e.printStackTrace();}
                        listedModel.setPowerStatusStr(permissions.get("powerStatusStr"));
                        try {
                            listedModel.setUsedCount(Integer.parseInt(permissions.get("usedCount")));
                        } catch (Exception e) {e.printStackTrace();}

                        if (mOperateListener != null) {
                            mOperateListener.scaner(ErrorCode.BLE_SCANING, mBleDeviceList, mDeviceUniqueInfo);
                        }
                    }
                }
                BleLog.i("--广播的数据解析后是-" + bloockResultModel);
                BleLog.i("扫到的所有设备是====--->" + mDeviceUniqueInfo + "");
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                BleLog.i("扫描结束-->主动结束的，系统不会主动结束");
            }
        });
    }

    /**
     * 连接设备
     */
    public void connectDevice(BloockResultModel mResultModel, String operateType) {
        // Per-connection state is reset before connecting, so nothing from an earlier session
        // decides when this session's command is sent.
        mConnectDevice = mResultModel;
        mISSetNotifySuccess = false;
        mWriteUUID_service = "";
        operateType = TextUtils.isEmpty(operateType) ? "" : operateType;
        mOperateType = operateType;
        // Only the exact string "ota" turns on OTA mode; any other value, including empty, is a
        // normal session.
        mOtaMode = "ota".equals(operateType);

        // 原始记录：仅普通通信（非 OTA）记录，开启新 session，清理遗留 pendingSeq
        if (!mOtaMode && mResultModel != null) {
            mRawPendingSeq = -1;
            G7E6RawMessageManager.getInstance().onConnectStart(
                    mResultModel.getMac(), mResultModel.getLocalName(),
                    rawLockType(), mResultModel);
        }

        // Connection is made by MAC; each callback below reports progress to the listener through
        // connectDevice with a status code.
        mBLEManager.connect(mResultModel.getMac(), new BleGattCallback() {
            @Override
            public void onStartConnect() {
                BleLog.i("开始连接");
                if (mOperateListener != null) {
                    // The third argument is -1 for everything except a disconnect, where it
                    // carries the active flag.
                    mOperateListener.connectDevice(ErrorCode.BLE_CONNECTING, null, -1);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                BleLog.i("连接失败-->" + exception.getDescription() + "");
                // Every connect failure is recorded as TIMEOUT with code 10006, whatever the
                // cause; only the message text changes.
                G7E6RawMessageManager.getInstance().appendConnect(
                        "TIMEOUT", 10006, "连接蓝牙超时-" + (exception == null ? "连接失败" : exception.getDescription()));
                if (mOperateListener != null) {
                    mOperateListener.connectDevice(ErrorCode.BLE_CONNECT_FAIL, bleDevice, -1);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleLog.e("连接成功--链接的设备是->" + bleDevice.getName());
                G7E6RawMessageManager.getInstance().appendConnect("SUCCESS", 0, null);
                if (mOperateListener != null) {
                    mOperateListener.connectDevice(ErrorCode.BLE_CONNECTED, bleDevice, -1);
                }
                // Service discovery is not started directly; negotiateMtu continues into
                // handleGatt once the MTU request ends.
                negotiateMtu(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.e("连接断开---是不是主动断开？->" + isActiveDisConnected + "===" + device.getName() + "--mac是-" + device.getMac());
                G7E6RawMessageManager.getInstance().appendDisconnect();
                if (mOperateListener != null) {
                    // 1 means the disconnect was started from this side and 0 means it came from
                    // the link or the device.
                    mOperateListener.connectDevice(ErrorCode.BLE_DISCONNECT, device, isActiveDisConnected ? 1 : 0);
                }
            }
        });
    }

    /**
     * OTA 专用连接入口 — 原样连接，不发送任何指令
     * @param result 包含设备信息的 BloockResultModel
     */
    public void connectForOta(BloockResultModel result) {
        // Uses the "ota" operate type, so notify success sends nothing and no raw records are
        // kept; data then flows only through writeOta and the OTA listener.
        connectDevice(result, "ota");
    }

    /**
     * Failure, success and a thrown exception all continue into handleGatt, so one failed MTU
     * request does not stall the connection.
     */
    private void negotiateMtu(BleDevice bleDevice) {
        try {
            mBLEManager.setMtu(bleDevice, MTU_REQUEST, new BleMtuChangedCallback() {
                @Override
                public void onSetMTUFailure(BleException exception) {
                    BleLog.e("MTU 协商失败，使用默认值-->" + (exception == null ? "" : exception.getDescription()));
                    handleGatt(bleDevice);
                }

                @Override
                public void onMtuChanged(int mtu) {
                    BleLog.i("MTU 协商成功-->" + mtu);
                    handleGatt(bleDevice);
                }
            });
        } catch (Exception e) {
            BleLog.e("MTU 协商异常，直接继续-->" + e.getMessage());
            handleGatt(bleDevice);
        }
    }

    /**
     * 解析指定蓝牙的Service，记录写特征并打开通知
     *
     */
    public void handleGatt(BleDevice bleDevice) {
        // With no services, SERVICE_F is reported and the link is dropped, because no write or
        // notify characteristic can exist.
        List<BluetoothGattService> serviceList = mBLEManager.getBluetoothGattServices(bleDevice);
        if (serviceList == null || serviceList.size() == 0) {
            BleLog.e("链接成功后获取service为空");
            mOperateListener.connectDevice(ErrorCode.SERVICE_F, bleDevice, -1);
            disconnect2();
            return;
        }
        BleLog.e("链接成功后获取service不为空" + serviceList.size());
        for (BluetoothGattService service : serviceList) {
            UUID uuid_service = service.getUuid();
            BleLog.d("uuid-service--->" + uuid_service);
            // Only the two lock service UUIDs are examined; characteristics of any other service
            // are never used for writing or notification.
            if (uuid_service.toString().equalsIgnoreCase("6b228fce-4f7f-7528-6613-6d4175359501") || uuid_service.toString().equalsIgnoreCase("00000001-0000-1000-8000-00805F9B34FB")) {
                //这锁服务，检查写与通知
            } else {//其他的服务直接跳出
                BleLog.e("===service======准备跳出=====" + uuid_service);
                continue;
            }

            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic bgc : characteristics) {
                UUID uuid = bgc.getUuid();
                int property = bgc.getProperties();
                //检测是否具有读取的 权限
                int READ_FLAG = property & 0x00000002;
                if (READ_FLAG > 0) {
                    BleLog.e("===所属权限===" + READ_FLAG + "-->Read");
                }
                //检测是否具有写的 权限
                int WRITE_FLAG = property & 0x00000008;
                if (WRITE_FLAG > 0) {
                    BleLog.e("===所属权限===" + WRITE_FLAG + "-->Write");
                    //首先检查下是不是 4.x锁
                    if (mConnectDevice.getDeviceType().equals("TT") && uuid_service.toString().equalsIgnoreCase("00000001-0000-1000-8000-00805F9B34FB")) {
                        BleLog.e("===所属权限=这是一个4.x的写的权限==-mWriteUUID_service-->" + mWriteUUID_service);
                        mWriteBleDevice = bleDevice;
                        mWriteUUID_service = uuid_service.toString();
                        mWriteUUID_Character = uuid.toString();
                    } else if ((mConnectDevice.getDeviceType().equals("E6LF") ||
                            mConnectDevice.getDeviceType().equals("TU")) && uuid_service.toString().equalsIgnoreCase("6b228fce-4f7f-7528-6613-6d4175359501")) {
                        BleLog.e("===所属权限=这是一个二代的\u84dd\u5d36写的权限==mOperateType" + mOperateType + "-mISSetNotifySuccess-" + mISSetNotifySuccess + "-mWriteUUID_service-->" + mWriteUUID_service);
                        mWriteBleDevice = bleDevice;
                        mWriteUUID_service = uuid_service.toString();
                        mWriteUUID_Character = uuid.toString();
                        if (!mOtaMode && mISSetNotifySuccess) { // 通知已开启 → 直接发指令
                            sendOrder2E6Lock(mConnectDevice);
                        }
                        // 否则由 setNotify() 回调触发
                    }
                }
                //检测是否具有没有response 写的 权限
                int PROPERTY_WRITE_NO_RESPONSE = property & 0x00000004;
                if (PROPERTY_WRITE_NO_RESPONSE > 0) {
                    BleLog.e("===所属权限===" + PROPERTY_WRITE_NO_RESPONSE + "-->Write No Response");
                }
                //检测是否具有通知 权限
                int NOTIFY_FLAG = property & 0x00000010;
                if (NOTIFY_FLAG > 0) {
                    BleLog.e("===所属权限===" + NOTIFY_FLAG + "-->Notify");
                    BleLog.e("===所属权限===-->Notify-uuid_notify->" + uuid.toString());
                    // Notifications are requested for every notify-capable characteristic in the
                    // two lock services, so each one routes data through the same callback.
                    setNotify(bleDevice, uuid_service.toString(), uuid.toString());
                }
                //检测是否具有indicate的 权限
                int INDICATE_FLAG = property & 0x00000020;
                if (INDICATE_FLAG > 0) {
                    BleLog.e("===所属权限===" + INDICATE_FLAG + "-->Indicate");
                }
            }
        }
    }

    /**
     * 打开通知操作
     */
    private void setNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {

        BleLog.d("打开通知操作-->" + uuid_service + "--" + uuid_notify + "--DeviceType--" + mConnectDevice.getDeviceType());

        mBLEManager.notify(bleDevice, uuid_service, uuid_notify, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                BleLog.i("打开通知操作成功--接下来准备-->" + mOperateType + "--DeviceType--" + mConnectDevice.getDeviceType() + "--getStateLock--" + mConnectDevice.getStateLock());
                // handleGatt checks this flag when it finds the write characteristic later.
                mISSetNotifySuccess = true;
                // notify 成功即记为服务/特征发现成功
                if (!mOtaMode) {
                    String advHex = (mConnectDevice != null) ? mConnectDevice.adverHexStr : null;
                    G7E6RawMessageManager.getInstance().appendServiceDiscovery("SUCCESS", advHex, 0, null);
                }
                if (mOperateListener != null) {
                    mOperateListener.connectDevice(ErrorCode.BLE_CONNECTED_2_SEND_ORDER, bleDevice, -1);
                }
                // A TT device sends according to the stored operate type, and any type other than
                // the three listed sends nothing. Other devices send sendOrder2E6Lock unless in
                // OTA mode, and only once handleGatt has recorded the write service.
                if (mConnectDevice.getDeviceType().equalsIgnoreCase("TT")) {//如果是4.x
                    if (mOperateType.equals("lock")) {//则调用 关锁的方法
                        sendOrder2Lock(mConnectDevice);
                    } else if (mOperateType.equals("unlock")) {//则调用 开锁的方法
                        sendOrder2UnLock(mConnectDevice);
                    } else if (mOperateType.equals("initiativeResponse")) {//主动应答
                        sendOrder2Initiative(mInitiativeResponseData);
                    }
                } else {
                    if (mOtaMode) {
                        return; // OTA 不发送任何指令
                    }
                    if (!TextUtils.isEmpty(mWriteUUID_service)) { // 确保写特征已发现
                        sendOrder2E6Lock(mConnectDevice);
                    }
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                BleLog.e("打开通知操作失败");
                if (!mOtaMode) {
                    G7E6RawMessageManager.getInstance().appendServiceDiscovery(
                            "FAILURE", null, 10005, "服务/特征发现失败");
                }
                if (mOperateListener != null) {
                    mOperateListener.connectDevice(ErrorCode.CHARACTER_F, bleDevice, -1);
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                BleLog.w("---------------》打开通知后，设备发过来的数据将在这里出现《---------------");
                String noticeData = HexUtil.formatHexString(data);
                // Every incoming frame is stored through saveTempCommand before any other routing,
                // including in OTA mode.
                G7E6TTConstants.saveTempCommand(noticeData);
                BleLog.w("设备发过来的数据是长度==值" + data.length + "==" + noticeData);
                // 有待应答的指令时，记录应答结果
                if (mOtaRawListener == null && mRawPendingSeq != -1) {
                    String hexUpper = (noticeData != null ? noticeData : "").toUpperCase();
                    String notFoundPrefix = "AAD2";
                    if (hexUpper.startsWith(notFoundPrefix)) {
                        G7E6RawMessageManager.getInstance().appendResponse(
                                mRawPendingSeq, "FAILURE", noticeData,
                                40003, "应答失败(AAD2)");
                    } else {
                        G7E6RawMessageManager.getInstance().appendResponse(
                                mRawPendingSeq, "SUCCESS", noticeData, 0, null);
                    }
                    mRawPendingSeq = -1;
                }
                // With an OTA listener, the raw bytes go only to it and are not parsed by the lock
                // helpers.
                if (mOtaRawListener != null) {
                    mOtaRawListener.onOtaDataReceived(data);
                    return;
                }
                // TT frames go to the TT helper; all other types go to the LF helper, and
                // exceptions it throws are caught and printed so notification handling continues.
                if (mConnectDevice.getDeviceType().equalsIgnoreCase("TT")) {//如果是4.x
                    mTTLockUtils.dealCommunicateData(data);
                } else {
                    try {
                        mLFLockUtils.dealCommunicateData(data, mOperateListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 是否是操作类型
     */
    private boolean isOperateType(String operateType) {
        // Only exact "lock" and "unlock" count; write2BLE uses this to decide whether a non-TT
        // device reconnects when the link is down.
        if ("lock".equals(operateType) || "unlock".equals(operateType)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 发送关锁指令-4.x
     */
    public void sendOrder2Lock(BloockResultModel resultModel) {
        // The TT helper gets the current user and coordinates before building the command. The
        // advert hex is saved with true and the command hex with false, in that order, before the
        // write.
        mTTLockUtils.setOperateInfo(mUserId, mLon, mLat);//设置经纬度与锁类型和 当前用户的id
        byte[] data = mTTLockUtils.makeOperateData("lock", resultModel);
        mTTLockUtils.saveOperateRecords(true, mConnectDevice.adverHexStr);
        mTTLockUtils.saveOperateRecords(false, HexUtil.encodeHexStr(data));
        write2BLE(data, "lock");
    }

    /**
     * 发送开锁指令-4.x
     */
    public void sendOrder2UnLock(BloockResultModel resultModel) {
        // Same sequence as sendOrder2Lock, except that the command is built and written as
        // "unlock".
        mTTLockUtils.setOperateInfo(mUserId, mLon, mLat);//设置经纬度与锁类型和 当前用户的id
        byte[] data = mTTLockUtils.makeOperateData("unlock", resultModel);
        mTTLockUtils.saveOperateRecords(true, mConnectDevice.adverHexStr);
        mTTLockUtils.saveOperateRecords(false, HexUtil.encodeHexStr(data));
        write2BLE(data, "unlock");
    }

    /**
     * 发送主动应答
     */
    public void sendOrder2Initiative(byte[] data) {
        // Cached so that a later connectDevice with "initiativeResponse" can resend these bytes
        // after notify succeeds; write2BLE never reconnects for this type.
        mInitiativeResponseData = data;
        write2BLE(data, "initiativeResponse");
    }

    /**
     * 发送开关蓝牙锁指令
     */
    public void sendOrder2E6Lock(BloockResultModel resultModel) {
        mLFLockUtils.setOperateInfo(mUserId, mLon, mLat);//设置经纬度与锁类型和 当前用户的id
        byte[] data = mLFLockUtils.makeOperateData(resultModel);
        // A model that reports locked is sent under "unlock", and any other model, including null,
        // under "lock". This label drives both write2BLE's reconnect choice and the raw record
        // label.
        String operateType = (resultModel != null && resultModel.isLock()) ? "unlock" : "lock";
        mTTLockUtils.saveOperateRecords(true, mConnectDevice.adverHexStr);
        mTTLockUtils.saveOperateRecords(false, HexUtil.encodeHexStr(data));
        write2BLE(data, operateType);
    }

    /**
     * 发送初始化指令
     */
    public void sendOrder2E6Init(BloockResultModel resultModel) {
        // Only allowed when isSelfOwnerSDK is true; otherwise the call is logged and nothing is
        // written.
        if (!G7E6Utils.isSelfOwnerSDK) {
            BleLog.e("初始化-没有权限，isSelfOwnerSDK=false");
            return;
        }
        byte[] data = mLFLockUtils.makeInitData(resultModel);
        mTTLockUtils.saveOperateRecords(true, mConnectDevice.adverHexStr);
        mTTLockUtils.saveOperateRecords(false, HexUtil.encodeHexStr(data));
        write2BLE(data, "E6init");
    }

    /**
     * 发送鉴权指令
     */
    public void sendAuthOrder() {
        if (!G7E6Utils.isSelfOwnerSDK) {
            BleLog.e("鉴权-没有权限，isSelfOwnerSDK=false");
            return;
        }
        byte[] data = mLFLockUtils.makeAuthData();
        // A null command from the LF helper stops here, so nothing is written and nothing is
        // recorded.
        if (data == null) {
            BleLog.e("鉴权-指令构造失败");
            return;
        }
        write2BLE(data, "auth");
    }

    /**
     * 发送查询设备信息
     */
    public void sendOrder2QueryDeviceInfo(byte dataPageId) {
        // The data page id is passed to the LF helper together with the connected device model to
        // build the query.
        byte[] data = mLFLockUtils.makeQueryDeviceInfoData(mConnectDevice, dataPageId);
        write2BLE(data, "E6queryInfo");
    }


    /**
     * When the link is down, the given bytes are never written. A reconnect is started instead,
     * with operateType as the new mode. After notify succeeds, a TT device rebuilds its command
     * from that mode. Any other type reconnects only for "lock" or "unlock" and then gets
     * sendOrder2E6Lock. No reconnect is made for "initiativeResponse".
     */
    public void write2BLE(byte[] data, String operateType) {
        // For example, "E6init" on a disconnected TT device reconnects with "E6init" as the mode,
        // while the same call on an E6LF device does nothing, because "E6init" is not a lock or
        // unlock type.
        boolean connect = mBLEManager.isConnected(mWriteBleDevice);
        BleLog.d("write2BLE--isConnect->" + connect + "-operateType--" + operateType + "-mWriteUUID_service-->" + mWriteUUID_service + "--mWriteUUID_Character--" + mWriteUUID_Character);
        if (!connect) {//如果没有连接
            if (!Objects.equals(operateType, "initiativeResponse") && (isOperateType(operateType) || "TT".equals(rawLockType()))) {//且当前不是主动响应
                connectDevice(mConnectDevice, operateType);//则调用 连接
            }
            return;
        }
        mBLEManager.write(mWriteBleDevice,
                mWriteUUID_service,
                mWriteUUID_Character,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleLog.i("给蓝牙写数据成功-->" + (HexUtil.formatHexString(justWrite)));
                        if (!mOtaMode && !Objects.equals(operateType, "initiativeResponse")) {
                            // The returned sequence number becomes pending, so the next
                            // notification is recorded as this command's reply; initiativeResponse
                            // writes are never recorded.
                            mRawPendingSeq = G7E6RawMessageManager.getInstance().appendCommand(
                                    rawOpType(operateType), HexUtil.formatHexString(justWrite));
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BleLog.e("给蓝牙写数据失败-->" + (exception.getDescription() == null ? "" : exception.getDescription()));
                        if (!mOtaMode && !Objects.equals(operateType, "initiativeResponse")) {
                            // On failure, the command and a FAILURE reply with code 20001 are
                            // recorded together from the original bytes, and no sequence stays
                            // pending.
                            int seq = G7E6RawMessageManager.getInstance().appendCommand(
                                    rawOpType(operateType), HexUtil.formatHexString(data));
                            G7E6RawMessageManager.getInstance().appendResponse(
                                    seq, "FAILURE", "", 20001, exception == null ? "写入失败" : exception.getDescription());
                        }
                    }
                });

    }

    /**
     * 写回复指令，未连接时直接丢弃，不做记录。
     */
    public void writeReply2BLE(byte[] data, String operateType) {
        // Unlike write2BLE, this never reconnects and never writes raw records; it only logs the
        // outcome.
        if (!mBLEManager.isConnected(mWriteBleDevice)) {
            BleLog.d("writeReply2BLE--未连接，丢弃回复-operateType--" + operateType);
            return;
        }
        mBLEManager.write(mWriteBleDevice,
                mWriteUUID_service,
                mWriteUUID_Character,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleLog.i("回复指令写入成功(" + operateType + ")-->" + HexUtil.formatHexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BleLog.e("回复指令写入失败(" + operateType + ")-->" + (exception == null ? "" : exception.getDescription()));
                    }
                });
    }

    /**
     * 断开并停止扫描
     */
    public void disconnect() {
        // Disconnects every device, destroys the manager, empties both scan lists and cancels
        // scanning; a new scan starts from empty lists.
        mBLEManager.disconnectAllDevice();
        mBLEManager.destroy();
        mBleDeviceList.clear();
        mDeviceUniqueInfo.clear();
        if (mBLEManager != null) {
            mBLEManager.cancelScan();
        }
    }

    /**
     * 开关 扫描操作
     */
    public void scanSwitch(boolean isOpen) {
        // Opening a scan goes through start2Scan, so the cached scan rule and callbacks apply.
        if (isOpen) {
            start2Scan();
        } else {
            mBLEManager.cancelScan();
        }
    }

    /**
     * 只断开
     */
    public void disconnect2() {
        // Only drops the links; the manager, scan lists and stored write target are left
        // untouched.
        mBLEManager.disconnectAllDevice();
    }

    @Deprecated
    public void test() {
        // Computes the CRC8 of a fixed hex byte string and only logs the result.
        byte[] bytes = HexUtil.hexStringToBytes("010F371122334455667788990031303031");
        byte calc = CRC8Utils.calcCrc(bytes);
        BleLog.e("下发指令失2败"+G7E6Utils.btye2HexString(calc));

    }
    /**
     * The lock list feeds the permission lookup in scanning, and the user id and coordinates are
     * passed to the helpers through setOperateInfo each time a lock or unlock command is built.
     */
    public void setUser(List<BloockModel> mBloocks, int mUserId, double mLon, double mLat) {
        BleLog.i("TT得到传来经纬度-->" + mUserId + "==" + mLat + "***" + mLon + "用户是:" + mUserId);
        BleLog.i("TT得到传来可操作锁-->" + (mBloocks == null ? 0 : mBloocks.size()) + "个");
        this.mListBloock = mBloocks;
        this.mUserId = mUserId;
        this.mLon = mLon;
        this.mLat = mLat;
    }

    /**
     * New coordinates take effect when the next lock or unlock command is built.
     */
    public void setLocation(double mLon, double mLat) {
        BleLog.i("TT更新经纬度-->" + mLat + "***" + mLon);
        this.mLon = mLon;
        this.mLat = mLat;
    }

    /**
     * 获取操作过的记录
     */
    public String getRecords() {
        // Returns what the TT helper collected from the saveOperateRecords calls made by the send
        // methods.
        return mTTLockUtils.getOperateRecords();
    }

    // ── OTA 底层接口 ────────────────────────────────────

    /**
     * 注册 OTA 原始数据监听器
     */
    public void setOtaRawListener(OtaRawListener listener) {
        // While a listener is set, notification frames bypass both reply matching and lock
        // parsing.
        mOtaRawListener = listener;
    }

    /**
     * 清除 OTA 原始数据监听器
     */
    public void clearOtaRawListener() {
        mOtaRawListener = null;
    }

    /**
     * 向写特征写入数据（OTA 命令发送）
     * @param data 要写入的数据
     * @param callback 写入回调
     */
    public void writeOta(byte[] data, BleWriteCallback callback) {
        // Needs the write target recorded by handleGatt; when it is missing, the call returns
        // without invoking the callback. The write uses fastble's overload with packet splitting
        // turned off.
        if (mWriteBleDevice == null || TextUtils.isEmpty(mWriteUUID_service)) {
            BleLog.e("OTA write failed: device not connected or write UUID not resolved");
            return;
        }
        mBLEManager.write(mWriteBleDevice, mWriteUUID_service, mWriteUUID_Character,
                data, false, false, 0L, callback);
    }

    /**
     * 检查 OTA 所用设备是否已连接
     */
    public boolean isOtaDeviceConnected() {
        // False when no write device has been recorded yet, before the manager is asked.
        return mWriteBleDevice != null && mBLEManager.isConnected(mWriteBleDevice);
    }

    /**
     * 请求修改 MTU（OTA 专用）
     * @param mtu 请求的 MTU 值
     * @param callback 回调
     */
    public void requestOtaMtu(int mtu, BleMtuChangedCallback callback) {
        // Without a recorded device, no request is made and the callback at once receives 23, the
        // default ATT MTU.
        if (mWriteBleDevice != null) {
            mBLEManager.setMtu(mWriteBleDevice, mtu, callback);
        } else {
            if (callback != null) {
                callback.onMtuChanged(23); // 设备未连接，返回默认值
            }
        }
    }
}
