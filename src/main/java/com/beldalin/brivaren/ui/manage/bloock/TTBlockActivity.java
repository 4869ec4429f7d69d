/*
 * Drives a Bluetooth seal-lock screen. It scans for nearby locks, lists and filters them, connects
 * to the one the user picks and sends lock or unlock orders through a shared BLE helper. Every
 * action first calls checkPermission. The helper answers through PhoneInitListener, which reads
 * mCheckPhonePurpose to choose what to do next: scan, connect, lock or unlock. Connection,
 * operation, heartbeat and scan events come back through LockOperateListener, which updates the
 * list, the buttons and the state flags. Uploads, report commands and result dialogs go through
 * BlockCommonHelper. A broadcast receiver reacts to connectivity changes and to a close request.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.permission.listener.BLEInitListener;
import com.clj.fastble.utils.BleLog;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.blelock.constants.BleOperateTypeEnum;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.BleLockModelDao;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityTtBloockBinding;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.manage.bloock.adapter.TTBlockAdapter;
import com.beldalin.brivaren.ui.manage.bloock.dialog.TTLockDialog;
import com.beldalin.brivaren.utils.BlockCommonHelper;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.TsUtils;
import com.beldalin.brivaren.widget.MyEditText;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.beldalin.library.bloock.api.BloockNetUtils;
import com.beldalin.library.bloock.api.GETTBLECore;
import com.g7e6.clogin.G7CLoginLauncher;
import com.g7e6.clogin.model.G7CLoginSuccessModel;
import com.google.gson.Gson;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.lf.model.BusinessConstants;
import com.tt.ble.library.GEBLECoreHelper;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.G7E6LockUtils;
import com.wzp.recyclerview.util.WZPItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for the header and action buttons. The list
 * adapter always shows mFilterArr, so every position handled here is a position in the filtered
 * list, not in mDeviceList.
 */
public class TTBlockActivity extends BaseBindActivity<ActivityTtBloockBinding> implements View.OnClickListener {

    public static final String TAG = "\u84dd\u5d364.x-->";
    private TTBlockAdapter mTTBlockAdapter;

    private LockStateModelDao mDaoLock;
    private BleLockModelDao mDaoVehicle;
    /**
     * Holds every device found by scanning or added from a QR code. It is kept index-aligned with
     * mBleUniqueInfo: entries are added, moved and cleared in pairs, so indexOf on the key list
     * gives the device's position here.
     */
    List<BloockResultModel> mDeviceList = new ArrayList<>();
    private List<BleLockModel> mListData;
    private BleOperateTypeEnum mTypeOperate;
    private int mOprElockUserId = 0;
    /**
     * Lock models built from the locally stored vehicle records. They are handed to the BLE helper
     * as the user's operable devices and used again to look up permissions for scanned QR codes.
     */
    private List<BloockModel> mListBloock = new ArrayList<>();
    /**
     * Index of the selected device within mFilterArr, or -1 when nothing is selected;
     * addDeviceWithFilter recomputes it whenever the visible list changes.
     */
    private int mCurrentOperatePos = -1;
    private LockOperateListener mLockOperateListener;
    private PhoneInitListener mPhoneInitListener;
    /**
     * Set while a delayed connect is pending and cleared by the first connectDevice callback; it
     * blocks a second connect attempt and any lock or unlock request.
     */
    private boolean mIsConnecting = false;
    /**
     * Set when a lock or unlock request starts. It is cleared on failure, on disconnect, or 500 ms
     * after an operate result, and it blocks new taps and requests in the meantime.
     */
    private boolean mIsOperating = false;
    /**
     * Records that an operation on the current connection succeeded, so a later unexpected
     * disconnect of an E6LF device shows a completion message instead of a reconnect prompt.
     */
    private boolean mE6LFOperateSuccess = false;

    private GEBLECoreHelper mBLEHelper;
    /**
     * Subset of mDeviceList whose local name contains the search text, or all of it when the
     * search box is empty; this is what the adapter displays.
     */
    private List<BloockResultModel> mFilterArr = new ArrayList<>();
    private boolean mIsConnected = false;
    /**
     * Tells the permission callback what to do once the check passes. Values used are "scan",
     * "connect", "lock", "unlock" and "initiativeResponse".
     */
    private String mCheckPhonePurpose = "scan";
    /**
     * Count of heartbeat notifications received since the last successful connection; shown in the
     * heart text view.
     */
    private int mHeartRate = 0;
    /**
     * Becomes true on an alarm notification and stays true until a new tap, a QR-driven connect or
     * a successful operation resets it.
     */
    private boolean mIsAlarming = false;
    /**
     * Unique keys of the devices in mDeviceList: the local name for TT and TU devices, the
     * colon-free MAC for the others, and the raw text for QR additions.
     */
    private List<String> mBleUniqueInfo = new ArrayList<>();
    private BlockCommonHelper mBlockCommonHelper;
    /**
     * The device currently being connected to or operated on. It is taken from mFilterArr at
     * connect time and cleared when scan results are reset.
     */
    private BloockResultModel mOperateDevice;
    /**
     * The lock-state dialog that is currently shown. It is kept so that a new result dismisses the
     * old one before it is replaced.
     */
    private LockStatusFragment mDialogStatus;
    Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the shared network singleton before any helper runs, using the stored secret
        // and token and the hardware record URL.
        BloockNetUtils.the().mSecret = YunApplication.getInstance().getCore().getShareHelper().getSetting("secret","");
        BloockNetUtils.the().mBaseUrlV2 = YunUrlHelper.saveHardwareRecordV2();
        BloockNetUtils.the().mToken = YunApplication.getInstance().getCore().getShareHelper().getSetting("token","");
        // Request headers come from the login SDK. If no login model is available, or the lookup
        // throws, the headers stay empty rather than aborting startup.
        Map<String, String> headers = new HashMap<>();
        try {
            G7CLoginSuccessModel cLoginModel = G7CLoginLauncher.INSTANCE.obtainCUserByCLogin();
            if (cLoginModel != null) {
                headers.put("G7e6-Sys-Code", cLoginModel.getAppId() != null ? cLoginModel.getAppId() : "");
                headers.put("G7e6-Uc-Tinfo", cLoginModel.getTinfo() != null ? cLoginModel.getTinfo() : "");
                headers.put("G7e6-Uc-Token", cLoginModel.getUcToken() != null ? cLoginModel.getUcToken() : "");
            }
        } catch (Exception e) {
            E6Log.e(TAG, "Failed to get login model: " + e.getMessage());
        }
        BloockNetUtils.the().mHeaders = headers;
        // The order of these calls matters. Device auth builds the lock list and starts the first
        // scan; the adapter must exist before results arrive at addDeviceWithFilter; the common
        // helper comes last, so changeOperateAuth(true) inside device auth must tolerate a null
        // helper.
        __initDeviceAuth();
        __initAdapter();
        __initListener();
        __initCommonHelper();
        __resisterNetworkReceiver();
    }

    /**
     * Loads the locally stored vehicles, turns them into lock models that carry one shared
     * permission level, and hands them to the BLE SDK. It also starts or refreshes location so
     * later coordinate lookups have data.
     */
    private void __initDeviceAuth() {
        // The location client is initialised only once per core. Later visits just request a fresh
        // fix.
        if (!this.mCore.isInitLocation()) {
            this.mCore.initLocationOption();
        } else {
            this.mCore.getmLocationClient().requestLocation();
        }
        this.mDaoVehicle = this.mCore.getDaoSession().getBleLockModelDao();
        this.mDaoLock = this.mCore.getDaoSession().getLockStateModelDao();
        // Reads every stored vehicle-lock record; each one becomes one entry in mListBloock below.
        this.mListData = this.mDaoVehicle.queryBuilder().list();
        this.mTypeOperate = BleOperateTypeEnum.DEFAULT;
        this.mOprElockUserId = this.mCore.getShareHelper().getSetting("oprElockUserId", 0);
        int hasBluetoothLockOpen = this.mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
        int hasBluetoothLockClose = this.mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
        boolean enableOffline = this.mCore.getShareHelper().getOfflineOperate("enableOffline", false);
        this.mListBloock = new ArrayList<>();
        // The permission level comes from the two stored flags. For example, open=1 and close=1
        // gives ALL, and open=1 and close=0 gives UNLOCK. Every other combination, including both
        // 0, falls through to LOCK.
        BusinessConstants.BLEPermission permission =
                hasBluetoothLockOpen == 1 && hasBluetoothLockClose == 1 ? BusinessConstants.BLEPermission.ALL
                        : hasBluetoothLockOpen == 1 && hasBluetoothLockClose == 0 ? BusinessConstants.BLEPermission.UNLOCK : BusinessConstants.BLEPermission.LOCK;
        for (int i = 0; i < this.mListData.size(); i++) {
            BloockModel bloockModel = new BloockModel(this.mListData.get(i).getMac(), permission);
            bloockModel.setVechicleNo(this.mListData.get(i).getVehicle());
            bloockModel.setDataTerminalId(this.mListData.get(i).getIdDt());
            this.mListBloock.add(bloockModel);
        }
        // Passing the models to the SDK also starts the first scan, because initBlockSDK sets the
        // purpose to "scan" before calling checkPermission.
        initBlockSDK(mListBloock);
        // Starts with both action buttons disabled and the status texts blank until a device
        // connects.
        this.changeOperateAuth(true);
    }

    private void __initCommonHelper() {
        // The helper is given the shared loading dialog and callbacks for showing progress and for
        // presenting the lock-state dialog after a note upload succeeds.
        this.mBlockCommonHelper =
                new BlockCommonHelper(this, this.mCore, this.mDialog, new BlockCommonHelper.LockListener() {
                    @Override
                    public void showLoading() {
                        showLoadingDialog(getString(R.string.loading));
                    }

                    @Override
                    public void hideLoading() {
                        stopDialog();
                    }

                    @Override
                    public void uploadNoteSuccess(Bundle bundle) {
                        showLockStateDialog(bundle);
                    }
                });
        // Tells the helper which stored locks may be operated, then uploads any records kept in
        // the local database.
        this.mBlockCommonHelper.setCanOperateLock(this.mListData);
        this.mBlockCommonHelper.uploadDatabaseData();
    }

    /**
     * Sets up the singleton BLE helper with the user's locks, the user id and a position. It then
     * registers both listeners and runs a permission check whose "scan" purpose makes the success
     * callback start scanning.
     */
    private void initBlockSDK(List<BloockModel> mListData) {
        this.mBLEHelper = GEBLECoreHelper.getInstance(this);
        this.mBLEHelper.enableLog(true);
        // The stored location is BD09 and is converted to WGS84 first. setUser receives element 1
        // and then element 0 of the converted array; without a location both values are 0.0.
        if (mCore.getBDLocation() != null) {
            double[] bdLocation = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                    mCore.getBDLocation().getLongitude());
            this.mBLEHelper.setUser(mListData, this.mOprElockUserId, bdLocation[1], bdLocation[0]);
        } else {
            this.mBLEHelper.setUser(mListData, this.mOprElockUserId, 0.00, 0.00);
        }
        // New listener instances are created here and reused by every later checkPermission call,
        // so all callbacks reach the same handlers.
        this.mLockOperateListener = new LockOperateListener();
        this.mPhoneInitListener = new PhoneInitListener();
        this.mCheckPhonePurpose = "scan";
        this.mBLEHelper
                .setBLECoreListener(this.mLockOperateListener)
                .setBLEInitListener(this.mPhoneInitListener)
                .checkPermission(this);
    }


    /**
     * Creates the adapter on the first call and otherwise only refreshes its data. The click
     * handler is attached again on each call.
     */
    private void __initAdapter() {
        if (this.mTTBlockAdapter == null) {
            this.mTTBlockAdapter = new TTBlockAdapter(this, this.mDeviceList);
            mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            mViewBinding.recyclerview.setAdapter(this.mTTBlockAdapter);

        } else {
            this.mTTBlockAdapter.setData(this.mDeviceList);
            this.mTTBlockAdapter.notifyDataSetChanged();
        }
        this.mTTBlockAdapter.setOnItemClickListener(new WZPItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Devices with stateInit -1 are placeholders added from a QR code that no scan has
                // yet matched, so they cannot be connected.
                if (mFilterArr.size() > 0 && mFilterArr.get(position).getStateInit() == -1) {
                    ToastUtils.show(TTBlockActivity.this, "设备异常，暂时无法使用");
                    return;
                }
                // The permission check runs before any state changes, so a refused tap leaves the
                // current selection and flags untouched.
                boolean isCanOperate = checkUserAuth();
                if (!isCanOperate) return;

                mIsAlarming = false;
                mCheckPhonePurpose = "connect";

                // Tapping the device that is already connected does nothing, and any tap is
                // ignored while an operation is running.
                if (mCurrentOperatePos == position && mIsConnected) return;
                if (mIsOperating) return;
                showLoadingDialog("连接中...");
                // Clears the success flag for the new connection, so a disconnect toast reflects
                // only what happens on this device.
                mE6LFOperateSuccess = false;
                mCurrentOperatePos = position;

                // Connecting is not started directly. The permission check calls back into
                // inspectSuccess, which sees the "connect" purpose and calls connectTragetDevice.
                mBLEHelper
                        .setBLECoreListener(mLockOperateListener)
                        .setBLEInitListener(mPhoneInitListener)
                        .checkPermission(TTBlockActivity.this);
            }
        });
        this.changeRecyclerview(this.mDeviceList);
    }

    /**
     * Returns false, after showing a toast, when the user has neither open nor close permission,
     * or when the device is offline and offline operation is not enabled. Otherwise it returns
     * true.
     */
    private boolean checkUserAuth() {
        int hasBluetoothLockOpen = this.mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
        int hasBluetoothLockClose = this.mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
        if (hasBluetoothLockOpen == 0 && hasBluetoothLockClose == 0) {
            ToastUtils.show(this, "您没有施封解封权限");
            return false;
        }
        boolean enableOffline = this.mCore.getShareHelper().getOfflineOperate("enableOffline", false);
        if (!isNetworkConnected() && !enableOffline) {
            ToastUtils.show(this, "您没有离线操作权限");
            return false;
        }
        return true;
    }
    /**
     * Receives the result of each checkPermission call and continues with the step named by
     * mCheckPhonePurpose. Code 100 means the check passed, 600 means Bluetooth is off, and any
     * other code stops the operation.
     */
    class PhoneInitListener implements BLEInitListener {

        @Override
        public void inspectFail(int code, String msg) {
            BleLog.i("页面回调检查失败" + code + msg);
            E6Log.w(TAG, "[rescan] inspectFail code=" + code + ", msg=" + msg);
            mIsOperating = false;
        }

        @Override
        public void inspectSuccess(int code, String msg) {
            BleLog.i("页面回调检查成功" + code + msg);
            E6Log.i(TAG, "[rescan] inspectSuccess code=" + code + ", purpose=" + mCheckPhonePurpose);
            // With code 100, "connect" starts a connection and "lock" or "unlock" sends the order
            // to mOperateDevice and starts the button animation. Any other purpose, such as "scan"
            // or "initiativeResponse", starts a scan.
            if (code == 100) {
                if (mCheckPhonePurpose.equals("connect")) {
                    connectTragetDevice();
                } else if (mCheckPhonePurpose.equals("lock") || mCheckPhonePurpose.equals("unlock")) {
                    if (mCheckPhonePurpose.equals("unlock")) {
                        mBLEHelper.sendOrder2UnLock(mOperateDevice);
                    } else {
                        mBLEHelper.sendOrder2Lock(mOperateDevice);
                    }
                    // Mode 1 starts rotating the circle that matches the current purpose;
                    // operate() stops it when the result arrives.
                    _operateAnim(1);
                } else {
                    E6Log.i(TAG, "[rescan] inspectSuccess -> start2Scan()");
                    mBLEHelper.start2Scan();
                }
            } else if (code == 600) {
                E6Log.w(TAG, "[rescan] inspectSuccess code=600 蓝牙未开启, check2OpenBluetooth()");
                mIsOperating = false;
                mBLEHelper.check2OpenBluetooth();
            } else {
                E6Log.w(TAG, "[rescan] inspectSuccess 未处理的 code=" + code);
                mIsOperating = false;
            }
        }
    }

    /**
     * Takes the selected device from mFilterArr, highlights it and disables the buttons until
     * connected. After two seconds it drops any existing link and connects. A second call made
     * before the first connectDevice callback only shows a toast.
     */
    private void connectTragetDevice() {
        if (!mIsConnecting) {
            BleLog.i("准备链接的位置是" + mCurrentOperatePos);
            this.mIsConnecting = true;
            // mCurrentOperatePos must be a valid index into mFilterArr at this point; it was set
            // by the tap or QR handler just before the permission check.
            mOperateDevice = this.mFilterArr.get(this.mCurrentOperatePos);
            this.mTTBlockAdapter.setSelectPos(this.mCurrentOperatePos);
            this.mTTBlockAdapter.notifyItemChanged(this.mCurrentOperatePos);
            changeOperateAuth(true);
            // The timer only acts in onFinish, so the connect runs two seconds after disconnect2
            // is scheduled, not on each tick.
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mBLEHelper.disconnect2();
                    // TT devices connect with a null mode, and every other device type passes
                    // "lock".
                    mBLEHelper.connectDevice(mOperateDevice, mOperateDevice.getDeviceType().equals("TT") ? null : "lock");
                }
            }.start();
        } else {
            ToastUtils.show(this, "正在连接" + mOperateDevice.getLocalName());
        }
    }

    /**
     * Wires the header and action buttons to onClick. The search box refilters when Enter is
     * pressed or when its right-hand drawable is tapped.
     */
    private void __initListener() {

        this.mViewBinding.btnBlelockBack.setOnClickListener(this);
        this.mViewBinding.ivLock.setOnClickListener(this);
        this.mViewBinding.ivUnlock.setOnClickListener(this);
        this.mViewBinding.scan.setOnClickListener(this);
        this.mViewBinding.ivAuthShow.setOnClickListener(this);
        this.mViewBinding.ibBlelockHistory.setOnClickListener(this);
        this.mViewBinding.ibBlelockToTwo.setOnClickListener(this);
        this.mViewBinding.ibBlelockToOta.setOnClickListener(this);
        this.mViewBinding.etSearchWgateway.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    addDeviceWithFilter(0);
                }
                // Returns false so the edit text still handles the key itself after the list is
                // refiltered.
                return false;
            }
        });
        this.mViewBinding.etSearchWgateway.setmRightListener(new MyEditText.RightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                addDeviceWithFilter(0);
            }
        });
    }

    /**
     * Registers for four actions. onReceive acts on connectivity changes and the close request.
     * The receiver is unregistered in onDestroy.
     */
    private void __resisterNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.lock.pic.upload.success");
        intentFilter.addAction("com.close.blutooth.scan.activity");
        registerReceiver(this.mGattUpdateReceiver, intentFilter);

    }

    /**
     * Rebuilds mFilterArr from mDeviceList and keeps mCurrentOperatePos pointing at
     * mOperateDevice. method is 1 only right after a QR device is inserted at the head of
     * mDeviceList, and 0 otherwise.
     */
    private void addDeviceWithFilter(int method) {
        String filterContent = this.mViewBinding.etSearchWgateway.getText().toString();
        this.mFilterArr.clear();
        if (!TextUtils.isEmpty(filterContent)) {
            for (int i = 0; i < this.mDeviceList.size(); i++) {
                BloockResultModel it = this.mDeviceList.get(i);
                // Records each device's index in mDeviceList so the selection can be restored when
                // the search text is cleared.
                it.setOriginPosition(i);
                if (it.getLocalName().contains(filterContent)) {
                    this.mFilterArr.add(it);
                    if (this.mCurrentOperatePos > -1) {
                        if (it == this.mOperateDevice) {
                            // With a search active, the selection moves to the operated device's
                            // place among the matching items, which already counts an insert.
                            this.mCurrentOperatePos = mFilterArr.size() - 1;
                        }
                    }
                }
            }
        } else {
            // With no search text the filtered list is the whole list, so the selection becomes
            // the device's index in mDeviceList.
            mFilterArr.addAll(this.mDeviceList);
            if (mOperateDevice != null) {
                // After a head insert the selected device has moved down by one. For example, a
                // selection at index 2 becomes 3, and both the position and the stored origin are
                // updated.
                if (method == 1) {
                    this.mOperateDevice.setOriginPosition(this.mCurrentOperatePos + 1);
                    this.mCurrentOperatePos += method;

                } else {
                    // Restores the index recorded during the last filtered pass, or the one set by
                    // a head insert.
                    this.mCurrentOperatePos = mOperateDevice.getOriginPosition();
                }
            }
        }
        // Updates the empty view before the adapter is refreshed. The selection highlight is only
        // re-applied when a device is selected.
        this.changeRecyclerview(this.mFilterArr);
        this.mTTBlockAdapter.setData(this.mFilterArr);
        if (this.mCurrentOperatePos > -1) {
            this.mTTBlockAdapter.setSelectPos(this.mCurrentOperatePos);
        }
        this.mTTBlockAdapter.notifyDataSetChanged();

    }

    /**
     * Hides the list and shows the empty placeholder when the given list has no items; otherwise
     * it does the reverse.
     */
    private void changeRecyclerview(List mFilterArr) {
        if (mFilterArr.size() == 0) {
            this.mViewBinding.recyclerview.setVisibility(View.GONE);
            this.mViewBinding.empty.setVisibility(View.VISIBLE);
        } else {
            this.mViewBinding.recyclerview.setVisibility(View.VISIBLE);
            this.mViewBinding.empty.setVisibility(View.GONE);
        }
    }

    /**
     * With isReset true it disables both buttons, blanks the status, result and heart texts and
     * stops the animation. Otherwise it enables each button from mOperateDevice's authority map.
     */
    private void changeOperateAuth(boolean isReset) {
        if (isReset) {
            this.mViewBinding.ivLock.setImageResource(R.mipmap.tt_ble_lock_default);
            this.mViewBinding.ivLock.setEnabled(false);
            this.mViewBinding.ivUnlock.setImageResource(R.mipmap.tt_ble_unlock_default);
            this.mViewBinding.ivUnlock.setEnabled(false);
            this.mViewBinding.tvBleStatus.setText("-------");
            this.mViewBinding.tvOperateResult.setText("-------");
            this.mViewBinding.tvHeart.setText("-------");
            // The helper can still be null here because __initDeviceAuth runs before
            // __initCommonHelper in onCreate.
            if (this.mBlockCommonHelper != null) {
                this.mBlockCommonHelper.stopRotate();
            }
            this.mViewBinding.ivLockCircle.setVisibility(View.GONE);
            this.mViewBinding.ivUnlockCircle.setVisibility(View.GONE);
        } else {
            // Without a selected device both buttons stay disabled and their images are left
            // unchanged.
            if (this.mOperateDevice == null) {
                this.mViewBinding.ivUnlock.setEnabled(false);
                this.mViewBinding.ivLock.setEnabled(false);
                return;
            }
            // Any authority value other than "0" enables the action. For example, lock "1" with
            // unlock "0" enables only the lock button.
            Map<String, String> authority = this.mOperateDevice.getAuthority();
            String lockAuth = authority.get("lock");
            String unlockAuth = authority.get("unlock");
            if (lockAuth.equals("0")) {
                this.mViewBinding.ivLock.setImageResource(R.mipmap.tt_ble_lock_default);
                this.mViewBinding.ivLock.setEnabled(false);
                this.mViewBinding.ivLockCircle.setVisibility(View.GONE);
            } else {
                this.mViewBinding.ivLock.setImageResource(R.mipmap.tt_ble_lock_operate);
                this.mViewBinding.ivLock.setEnabled(true);
                this.mViewBinding.ivLockCircle.setVisibility(View.VISIBLE);
            }
            if (unlockAuth.equals("0")) {
                this.mViewBinding.ivUnlock.setImageResource(R.mipmap.tt_ble_unlock_default);
                this.mViewBinding.ivUnlock.setEnabled(false);
                this.mViewBinding.ivUnlockCircle.setVisibility(View.GONE);

            } else {
                this.mViewBinding.ivUnlock.setImageResource(R.mipmap.tt_ble_unlock_operate);
                this.mViewBinding.ivUnlock.setEnabled(true);
                this.mViewBinding.ivUnlockCircle.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Routes taps by view id. Lock and unlock need user permission and a TT device, and then pass
     * an area check before __operate runs.
     */
    @Override
    public void onClick(View v) {
        long tag = v.getId();
        if (tag == R.id.btn_blelock_back) {
            this.onBackPressed();
        } else if (tag == R.id.iv_unlock) {
            boolean isCanOperate = checkUserAuth();
            if (!isCanOperate) return;
            // Only TT devices continue to the area check. For other types the tap has no effect
            // after the permission check.
            if (mOperateDevice.getDeviceType().equals("TT")) {
                requestJudgeInUserBindArea("unlock");
            }
        } else if (tag == R.id.iv_lock) {
            boolean isCanOperate = checkUserAuth();
            if (!isCanOperate) return;
            if (mOperateDevice.getDeviceType().equals("TT")) {
                requestJudgeInUserBindArea("lock");
            }
        } else if (tag == R.id.scan) {
            toScan();
        } else if (tag == R.id.iv_auth_show) {
            // Shows the stored close, open and offline permission flags in a dialog.
            TTLockDialog dialog = new TTLockDialog(this);
            int hasBluetoothLockOpen = this.mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
            int hasBluetoothLockClose = this.mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
            boolean enableOffline = this.mCore.getShareHelper().getOfflineOperate("enableOffline", false);
            dialog.showDialog(hasBluetoothLockClose, hasBluetoothLockOpen, enableOffline);
        } else if (tag == R.id.ib_blelock_history) {
            // History comes from the server screen when online and from the local history screen
            // otherwise.
            if (isNetworkConnected()) {
                startActivity(new Intent(this, BloockQueryActivity.class));
            } else {
                startActivity(new Intent(this, HistoryActivity.class));
            }

        } else if (tag == R.id.ib_blelock_to_two) {
            // Saves generation 2 as the preferred lock screen before switching to the other screen
            // and closing this one.
            this.mCore.getShareHelper().setSetting("bloockGeneration", 2);
            startActivity(new Intent(this, BloockActivity.class));
            finish();

        } else if (tag == R.id.ib_blelock_to_ota) {
            // Drops the BLE link first so the OTA screen starts without an existing connection.
            mBLEHelper.disconnect();
            startActivity(new Intent(this, TTBlockOTAActivity.class));

        }
    }

    /**
     * Starts a lock or unlock request unless a connect or another operation is in progress. The
     * permission callback then sends the order named by method.
     */
    private void __operate(String method) {
        if (this.mIsConnecting || this.mIsOperating) {
            return;
        }
        this.mIsOperating = true;
        // This must be set before checkPermission, because inspectSuccess reads it to choose
        // between sendOrder2Lock and sendOrder2Unlock.
        this.mCheckPhonePurpose = method;
        this.mBLEHelper
                .setBLECoreListener(this.mLockOperateListener)
                .setBLEInitListener(this.mPhoneInitListener)
                .checkPermission(this);
    }

    /**
     * When the screen returns to the foreground while idle, it clears the old results and starts a
     * fresh scan through the permission check.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        E6Log.i(TAG, "[rescan] onRestart: mBLEHelper=" + (mBLEHelper != null)
                + ", mIsConnected=" + mIsConnected
                + ", mIsConnecting=" + mIsConnecting
                + ", mIsOperating=" + mIsOperating);

        // 仅在页面处于可扫描状态时重建，否则直接返回
        if (mBLEHelper == null || mIsConnected || mIsConnecting || mIsOperating) {
            E6Log.w(TAG, "[rescan] onRestart 被守卫拦截，未重扫");
            return;
        }

        // Clearing the results first makes the next scaner callback take the new batch as the
        // whole list.
        clearScanResult();

        this.mCheckPhonePurpose = "scan";
        E6Log.i(TAG, "[rescan] onRestart -> checkPermission() 触发重建+重扫");
        mBLEHelper
                .setBLECoreListener(mLockOperateListener)
                .setBLEInitListener(mPhoneInitListener)
                .checkPermission(this);
    }

    /**
     * Empties the device list, the key list and the filtered list together so they stay aligned.
     * It also drops the selection in both the activity and the adapter.
     */
    private void clearScanResult() {
        this.mDeviceList.clear();
        this.mBleUniqueInfo.clear();
        this.mFilterArr.clear();
        this.mCurrentOperatePos = -1;
        this.mOperateDevice = null;
        if (this.mTTBlockAdapter != null) {
            this.mTTBlockAdapter.setSelectPos(-1);
            this.mTTBlockAdapter.setData(this.mFilterArr);
            this.mTTBlockAdapter.notifyDataSetChanged();
        }
        this.changeRecyclerview(this.mFilterArr);
        E6Log.i(TAG, "[rescan] clearScanResult 已清空扫描列表");
    }

    /**
     * Reports RESULT_OK to the caller, drops the BLE link and unregisters the receiver registered
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_OK);
        this.mBLEHelper.disconnect();
        this.unregisterReceiver(this.mGattUpdateReceiver);
    }

    /**
     * Builds a LockStatusFragment from the helper's bundle and replaces any dialog already shown.
     * The keys are renamed on the way: code becomes no and time becomes date.
     */
    private void showLockStateDialog(Bundle bundle) {
        if (this.mDialogStatus != null) {
            this.mDialogStatus.dismiss();
            this.mDialogStatus = null;
        }
        this.mDialogStatus = new LockStatusFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("isLock", bundle.getBoolean("isLock"));
        argument.putString("no", bundle.getString("code"));
        argument.putString("vehicle", bundle.getString("vehicle"));
        argument.putString("date", bundle.getString("time"));
        argument.putString("location", bundle.getString("location"));
        argument.putInt("powerStatus", bundle.getInt("powerStatus"));
        argument.putInt("alarm", bundle.getInt("alarm"));
        argument.putString("areaName", bundle.getString("areaName"));
        this.mDialogStatus.setArguments(argument);
        // The fragment is added only while this activity is in the foreground. Otherwise the
        // result is prepared but not shown.
        if (TsUtils.isForeground(this, getClass().getName())) {

            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(this.mDialogStatus, "LockStatusFragment");
            // Committing with state loss allowed avoids an exception when the result arrives after
            // the activity state has been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * After camera permission is granted it pauses BLE scanning and opens the QR capture screen;
     * onActivityResult resumes scanning.
     */
    public void toScan() {
        CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(this, () -> {
            mBLEHelper.scanSwitch(false);
            E6CaptureInterface.init(this);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanning resumes for every result, including a cancelled capture, because toScan paused
        // it before launching.
        this.mBLEHelper.scanSwitch(true);
        if (resultCode == Activity.RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {
            String qrcode = data.getStringExtra("qrCode");
            BleLog.i("二维码扫到的信息是" + qrcode);
            if (!TextUtils.isEmpty(qrcode)) {
                // Looks up the scanned code against the user's lock list. An "inOperateList" value
                // of "0" means the device is not one the user may operate.
                Map<String, String> authInfo = G7E6LockUtils.getTTPermissions(mListBloock, qrcode);
                if (authInfo.get("inOperateList").equals("0")) {
                    ToastUtils.show(this, "当前设备不在可操作列表，无法使用");
                    return;
                } else if (authInfo.size() > 0) {
                    // A code that is not yet known is inserted at the head of the list as a
                    // placeholder. A known code is moved to the head and connected to.
                    if (!this.mBleUniqueInfo.contains(qrcode)) {
                        BloockResultModel b = new BloockResultModel();
                        // Codes longer than eight characters that contain a letter count as E6LF,
                        // and everything else as TT. For example, "12345678" is TT because its
                        // length is 8, not more than 8.
                        if (qrcode.length() > 8 && qrcode.matches(".*[a-zA-Z].*")) {
                            b.setDeviceType("E6LF");
                        } else {
                            b.setDeviceType("TT");
                        }
                        b.setMac(qrcode);
                        b.setVehicle(authInfo.get("vehicle"));
                        authInfo.remove("vehicle");
                        b.setAuthority(authInfo);
                        b.setLocalName(qrcode);
                        // stateInit -1 marks the entry as a QR placeholder. Taps on it are refused
                        // until scaner replaces it with a real scan result.
                        b.setStateInit(-1);
                        b.setOriginPosition(0);
                        // The device and its key are both inserted at index 0 so the two lists
                        // stay aligned, and method 1 shifts the current selection by one.
                        this.mDeviceList.add(0, b);
                        this.mBleUniqueInfo.add(0, qrcode);
                        addDeviceWithFilter(1);
                    } else {
                        // The key's index is also the device's index in mDeviceList because the
                        // two lists are aligned.
                        int operatePos = this.mBleUniqueInfo.indexOf(qrcode);
                        BleLog.w("二维码页面的找到了已有的  准备更新位置-》" + operatePos + "<==" + this.mDeviceList.get(operatePos).toString());
                        // A device found further down is moved to the head of both lists and the
                        // list is refiltered. An index of 0 skips the move and connects in place.
                        if (operatePos != 0) {
                            BloockResultModel tb = this.mDeviceList.remove(operatePos);
                            this.mDeviceList.add(0, tb);
                            BleLog.w("二维码页面的找到更改位置后的最终的数据是-》" + mDeviceList + "====共==" + mDeviceList.size());
                            String tb2 = this.mBleUniqueInfo.remove(operatePos);

                            this.mBleUniqueInfo.add(0, tb2);
                            addDeviceWithFilter(0);
                            // Compares against the selection left by the refilter just above. If
                            // that device is already connected, the connect flow below is skipped.
                            if (this.mCurrentOperatePos == operatePos && mIsConnected) return;
                            operatePos = 0;
                        }
                        boolean isCanOperate = checkUserAuth();
                        if (!isCanOperate) return;
                        mIsAlarming = false;
                        mCheckPhonePurpose = "connect";
                        if (mIsOperating) return;
                        showLoadingDialog("连接中...");
                        mE6LFOperateSuccess = false;
                        // The connect target is index 0, the head of the refiltered list, where
                        // the device now sits.
                        this.mCurrentOperatePos = operatePos;
                        mBLEHelper
                                .setBLECoreListener(this.mLockOperateListener)
                                .setBLEInitListener(this.mPhoneInitListener)
                                .checkPermission(this);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives connection, operation, cache, heartbeat and scan events from the BLE helper and
     * turns them into state and UI changes.
     */
    class LockOperateListener implements BLEOperateListener {
        @Override
        public void connectDevice(ErrorCode code, BleDevice bleDevice, int isInitiative) {
            BleLog.w("页面的回调connectDevice-》" + code.toString() + "====是不是主动断开====" + isInitiative + "链接的目的是" + mCheckPhonePurpose);
            // Every connection event clears the pending-connect flag and shows the event's message
            // as the Bluetooth status.
            mViewBinding.tvBleStatus.setText(code.msg);
            mIsConnecting = false;
            // On the ready-to-send event, a pending lock or unlock is sent right away, which
            // covers an order that had to wait for the connection. A plain connect marks the
            // device connected and enables the buttons.
            if (code.code == ErrorCode.BLE_CONNECTED_2_SEND_ORDER.code) {
                mHeartRate = 0;
                stopDialog();
                mTTBlockAdapter.setSelectPos(mCurrentOperatePos);
                mTTBlockAdapter.notifyItemChanged(mCurrentOperatePos);
                if (mCheckPhonePurpose.equals("lock") || mCheckPhonePurpose.equals("unlock")) {
                    if (mCheckPhonePurpose.equals("unlock")) {
                        mBLEHelper.sendOrder2UnLock(mOperateDevice);
                    } else {
                        mBLEHelper.sendOrder2Lock(mOperateDevice);
                    }
                } else if (!mCheckPhonePurpose.equals("initiativeResponse")) {
                    mIsConnected = true;
                    changeOperateAuth(false);
                }
                // The analytics lookup sits in its own try block. Any exception from it is ignored
                // so it cannot interrupt the connection handling above.
                try {
                    BloockResultModel bloockResultModel = mTTBlockAdapter.mData.get(mCurrentOperatePos);
                    if (bloockResultModel != null) {
                        G7BuryPointUtils.Companion.G7EventClick(20, (bloockResultModel.isTT() ? bloockResultModel.getLocalName() : bloockResultModel.getMac()), "成功(网络状态:" + CommonUtils.getLFNetworkType(TTBlockActivity.this) + ")");
                    }

                } catch (Exception ignored) {
                }
            } else if (code.code == ErrorCode.BLE_CONNECTED.code) {
                // TT devices are looked up by local name and other devices by MAC.
                if (mOperateDevice.isTT()) {
                    mBlockCommonHelper.getBloockVehicle(mOperateDevice.getLocalName());
                } else {
                    mBlockCommonHelper.getBloockVehicle(mOperateDevice.getMac());
                }
            } else if (code.code == ErrorCode.BLE_CONNECT_FAIL.code
                    || code.code == ErrorCode.CHARACTER_F.code
                    || code.code == ErrorCode.SERVICE_F.code) {
                // A connect failure, or a characteristic or service failure, stops the dialog,
                // clears the operating flag, reports the raw log, shows the message and drops the
                // highlight. Only a plain connect failure is also sent to analytics.
                stopDialog();
                mIsOperating = false;
                GETTBLECore.getInstance(TTBlockActivity.this).reportFullRawMessage();
                ToastUtils.show(TTBlockActivity.this, code.msg);
                mTTBlockAdapter.setSelectPos(-1);
                mTTBlockAdapter.notifyDataSetChanged();
                if (code.code == ErrorCode.BLE_CONNECT_FAIL.code) {
                    try {
                        BloockResultModel bloockResultModel = mTTBlockAdapter.mData.get(mCurrentOperatePos);
                        if (bloockResultModel != null) {
                            G7BuryPointUtils.Companion.G7EventClick(20, (bloockResultModel.isTT() ? bloockResultModel.getLocalName() : bloockResultModel.getMac()), "失败(网络状态:" + CommonUtils.getLFNetworkType(TTBlockActivity.this) + ")");
                        }

                    } catch (Exception ignored) {
                    }
                }
            } else if (code.code == ErrorCode.BLE_CONNECTING.code) {
                // Resets both connection flags and falls back to the "connect" purpose for the
                // next permission check.
                mIsConnected = false;
                mIsConnecting = false;
                mCheckPhonePurpose = "connect";
            } else if (code.code == ErrorCode.BLE_DISCONNECT.code) {
                // isInitiative 1 means the disconnect was requested, so no toast appears and the
                // highlight is kept. In every case the flags and buttons are reset.
                if (isInitiative != 1) {
                    String message = "蓝\u5d36连接中断，请点击重新连接";
                    // An E6LF device that disconnects after a successful operation shows a
                    // completion message instead of the reconnect prompt.
                    if (mOperateDevice.getDeviceType().equalsIgnoreCase("E6LF") && mE6LFOperateSuccess) {
                        message = "操作完成，蓝牙已断开。";
                    }
                    ToastUtils.show(TTBlockActivity.this, message);
                    mTTBlockAdapter.setSelectPos(-1);
                    mTTBlockAdapter.notifyDataSetChanged();
                }
                mIsOperating = false;
                mIsConnected = false;
                changeOperateAuth(true);
                GETTBLECore.getInstance(TTBlockActivity.this).reportFullRawMessage();

            }
        }

        /**
         * Handles the result of a lock or unlock order. 306 and 307 are the success results that
         * lead to lockSuccess and unlockSuccess; the 213 to 216 codes and the failure codes copy
         * counters back and send a report.
         */
        @Override
        public void operate(ErrorCode code, BloockResultModel unusedData) {
            BleLog.w("页面的回调operate-》" + code.toString() + mOperateDevice);
            // The operating flag is cleared 500 ms later, not at once, so taps during that window
            // are still ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsOperating = false;
                }
            }, 500);

            mViewBinding.tvOperateResult.setText(code.msg);
            _operateAnim(0);
            if (code.code == 306 || code.code == 307) {
                mE6LFOperateSuccess = true;
                mViewBinding.tvOperateResult.setTextColor(ContextCompat.getColor(TTBlockActivity.this, R.color.color_67c23a));
                // TT and new devices store 64 after a 306 result and 96 after a 307. Other devices
                // store 0 and 1. The list row is then redrawn.
                if (mOperateDevice.isTT() || mOperateDevice.isNew()) {
                    mOperateDevice.setStateInit(code.code == 306 ? 64 : 96);
                } else {
                    mOperateDevice.setStateInit(code.code == 306 ? 0 : 1);
                }
                mTTBlockAdapter.notifyItemChanged(mCurrentOperatePos);
                mIsAlarming = false;
                if (code.code == 306) {
                    G7BuryPointUtils.Companion.G7EventClick(21, (mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), "施封成功");

                    mBlockCommonHelper.lockSuccess(unusedData);
                } else {
                    G7BuryPointUtils.Companion.G7EventClick(21, (mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), "解封成功");

                    mBlockCommonHelper.unlockSuccess(unusedData);
                }
                // Each success also sends a report that includes the helper's operation records.
                mBlockCommonHelper.requestReportCommand((mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), "操作成功：" + mBLEHelper.getRecords(), mOperateDevice);

            } else if (code.code == 213
                    || code.code == 214) {
                // Copies the lock counters from the result onto the selected device. Code 214 only
                // darkens the result text and sends no report, while 213 sends one.
                mOperateDevice.setCountLock(unusedData.getCountLock());
                mOperateDevice.setSuccessfulTimes(unusedData.getSuccessfulTimes());
                if (code.code == 214) {
                    mViewBinding.tvOperateResult.setTextColor(ContextCompat.getColor(TTBlockActivity.this, R.color.black_text_dark));
                } else {
                    mBlockCommonHelper.requestReportCommand((mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), mBLEHelper.getRecords(), mOperateDevice);
                }

            } else if (code.code == 215
                    || code.code == 216) {
                // Copies the counters for 215 and 216. Both send a report, and 216 also darkens
                // the result text.
                mOperateDevice.setCountLock(unusedData.getCountLock());
                mOperateDevice.setSuccessfulTimes(unusedData.getSuccessfulTimes());
                if (code.code == 216) {
                    mViewBinding.tvOperateResult.setTextColor(ContextCompat.getColor(TTBlockActivity.this, R.color.black_text_dark));
                }
                mBlockCommonHelper.requestReportCommand((mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), mBLEHelper.getRecords(), mOperateDevice);
            } else if (code == ErrorCode.LL_DECRYPTION_F
                    || code == ErrorCode.LL_UNLOCK_F
                    || code == ErrorCode.LL_LOCK_F
            ) {
                // Decryption, unlock and lock failures copy the counters and send a report. Only
                // the lock and unlock failures are sent to analytics.
                if (code == ErrorCode.LL_LOCK_F) {
                    G7BuryPointUtils.Companion.G7EventClick(21, (mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), "施封失败");

                } else if (code == ErrorCode.LL_UNLOCK_F) {
                    G7BuryPointUtils.Companion.G7EventClick(21, (mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), "解封失败");
                }
                mOperateDevice.setCountLock(unusedData.getCountLock());
                mOperateDevice.setSuccessfulTimes(unusedData.getSuccessfulTimes());
                mBlockCommonHelper.requestReportCommand((mOperateDevice.isTT() ? mOperateDevice.getLocalName() : mOperateDevice.getMac()), mBLEHelper.getRecords(), mOperateDevice);

            } else {
                // Any other result shows its message in dark text and changes no state.
                mViewBinding.tvOperateResult.setTextColor(ContextCompat.getColor(TTBlockActivity.this, R.color.black_text_dark));
            }
        }

        /**
         * Cache data read from the device is passed straight to the helper for upload.
         */
        @Override
        public void getDeviceCacheData(HashMap<String, String> cacheData) {
            mBlockCommonHelper.requestReportCache(cacheData);
        }

        /**
         * Handles notifications the device sends on its own. Type "1" counts as a heartbeat and
         * type "5" raises the alarm, which is also recorded by time. Each notification is answered
         * with sendOrder2Initiative.
         */
        @Override
        public void initiativeData(HashMap<String, String> responseData, byte[] responseContent) {
            BleLog.w("页面的回调initiativeData-》" + (String) (responseData.get("responsiveDevice") == null ? "" : responseData.get("responsiveDevice")));

            if (responseData.get("responsiveType").equals("1")) {
                mHeartRate += 1;
            } else if (responseData.get("responsiveType").equals("5")) {
                mIsAlarming = true;
            }
            // Once the alarm is raised, the heart text keeps showing it, and only a type "5"
            // notification records another error.
            if (mIsAlarming) {
                mViewBinding.tvHeart.setText((mHeartRate) + "次心跳     ,       打开报警");
                if (responseData.get("responsiveType").equals("5")) {
                    mBlockCommonHelper.request2RecordError(responseData.get("responsiveTime"));
                }
            } else {
                mViewBinding.tvHeart.setText((mHeartRate) + "次心跳");
            }
            // While connected, the purpose becomes "initiativeResponse" so that a later
            // ready-to-send event neither sends a lock order nor resets the buttons.
            if (mIsConnected) {
                mCheckPhonePurpose = "initiativeResponse";
            }
            mBLEHelper.sendOrder2Initiative(responseContent);
        }

        /**
         * Device information events are received but not used here.
         */
        @Override
        public void deviceInfo(HashMap<String, String> info) {

        }

        /**
         * Merges each scan batch into mDeviceList and refilters. The first batch replaces the list
         * and its keys outright, and later batches add only unseen devices.
         */
        @Override
        public void scaner(ErrorCode code, List<BloockResultModel> data, List<String> uniques) {
            BleLog.w("页面的回调scaner-》" + code.toString() + "--扫描到的结果--" + gson.toJson(data));
            E6Log.i(TAG, "[rescan] scaner code=" + code.code + "/" + code.msg
                    + ", 数量=" + (data == null ? "null" : data.size()));
            // The scan-started event carries no results and is ignored.
            if (code.code == ErrorCode.BLE_START_SCANING.code) {
                return;
            }

            // An empty list takes the batch's device list and key list as they are, so their index
            // alignment comes from the helper.
            if (mDeviceList.size() == 0) {
                mDeviceList = data;
                mBleUniqueInfo = uniques;
            } else {
                for (int i = 0; i < data.size(); i++) {
                    BloockResultModel item = data.get(i);
                    // TT and TU devices are keyed by local name and others by MAC without colons;
                    // for example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". This matches how QR
                    // codes and earlier scans were keyed.
                    String coreInfo = (item.getDeviceType().equalsIgnoreCase("TT") || item.getDeviceType().equalsIgnoreCase("TU")) ? item.getLocalName() : item.getMac().replace(":", "");
                    int itemPos = mBleUniqueInfo.indexOf(coreInfo);
                    if (itemPos > -1) {
                        // 替换扫码加入的占位设备（stateInit == -1）
                        if (mDeviceList.get(itemPos).getStateInit() == -1) {
                            // Only a placeholder is replaced, so a known device found again keeps
                            // its current entry and state.
                            mDeviceList.set(itemPos, item);
                        }
                    }
                    // Unseen devices are appended to both lists together so indexOf stays correct.
                    if (itemPos == -1) {
                        mDeviceList.add(item);
                        mBleUniqueInfo.add(coreInfo);
                    }
                }
            }
            // Method 0 keeps the current selection on mOperateDevice while the list grows.
            addDeviceWithFilter(0);
        }
    }

    /**
     * Picks the unlock circle when the purpose is "unlock" and the lock circle otherwise. Mode 0
     * stops the rotation and any other mode starts it on that circle.
     */
    private void _operateAnim(int mode) {
        ImageView imageView = this.mCheckPhonePurpose.equals("unlock") ? this.mViewBinding.ivUnlockCircle : this.mViewBinding.ivLockCircle;
        if (mode == 0) {
            this.mBlockCommonHelper.stopRotate();
        } else {
            this.mBlockCommonHelper.startRotate(imageView);
        }

    }

    /**
     * On a connectivity change it uploads stored records when online. When offline it warns only
     * if opening or locking requires a photo.
     */
    private void dealConnectivtyBroadCast() {
        BleLog.i("网络连上了dealConnectivtyBroadCast");
        if (isNetworkConnected()) {
            this.mBlockCommonHelper.uploadDatabaseData();
        } else {
            if (this.mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false) ||
                    this.mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                this.mBlockCommonHelper.showNetworkErrorDialog();
            }
        }
    }

    /**
     * Reacts to network changes and to the broadcast that asks this screen to close.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                BleLog.i("网络连上了CONNECTIVITY_ACTION");
                TTBlockActivity.this.dealConnectivtyBroadCast();
            } else if ("com.close.blutooth.scan.activity".equals(action)) {
                E6Log.i(TAG, "CLOSE_BLUTOOTH_SCAN_ACTIVITY");
                // Another component can close this screen by sending the close-scan broadcast.
                TTBlockActivity.this.finish();
            }
        }
    };

    /**
     * Asks the server whether the current position lies in one of the user's bound areas and
     * starts the operation only if allowed. Without a location fix it stops with a toast and sends
     * no request.
     */
    private void requestJudgeInUserBindArea(String operateType) {
        if (!TsUtils.isLocationSuccess(this.mCore.getBDLocation())) {
            this.showToast("未获取到位置，请稍后再试");
            return;
        }

        // The coordinates sent here are the raw stored location values, without the WGS84
        // conversion used for the SDK.
        JSONObject object = new JSONObject();
        try {
            object.put("dataTerminalId", "");
            object.put("lat", TsUtils.isLocationSuccess(this.mCore.getBDLocation()) ? this.mCore.getBDLocation().getLatitude() : 0.0);
            object.put("locationLimitType", "0");
            object.put("lon", TsUtils.isLocationSuccess(this.mCore.getBDLocation()) ? this.mCore.getBDLocation().getLongitude() : 0.0);
            object.put("rightToken", "");
        } catch (JSONException e) {
            E6Log.w(TAG, e.toString());
        }
        this.mCore.getHttpClient().request(YunUrlHelper.isInUserBindArea(), object, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject result = response.optJSONObject("result");
                JSONArray lonLatInUserBindAreaList = result.optJSONArray("lonLatInUserBindAreaList");
                JSONArray userBindAreaList = result.optJSONArray("userBindAreaList");
                // The operation is allowed when both returned lists are empty or both have
                // entries. For example, lengths 0 and 2 block it with the out-of-area toast.
                boolean allEmpty = lonLatInUserBindAreaList.length() == 0 && userBindAreaList.length() == 0;
                boolean allInside = lonLatInUserBindAreaList.length() > 0 && userBindAreaList.length() > 0;
                if (allEmpty || allInside) {
                    __operate(operateType);
                } else {
                    showToast(getString(R.string.you_are_not_in_operation_area));
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Server errors are only shown as a toast, and the operation is not started.
                showToast(errorMsg);
            }

            // A transport failure is ignored, so no operation starts and nothing is shown.
            @Override
            public void onFailure() {

            }
        });
    }

}
