/*
 * Runs the Bluetooth lock screen: it loads the bound lock records from the local DAO, checks the
 * stored open/close permission flags and location permission, location service and Bluetooth, then
 * starts BloockInterface with one BloockModel per bound MAC. BloockListener callbacks drive the
 * rest. Result codes update the UI, show dialogs or send error logs, and a success builds a Bundle
 * that goes either to an alarm check and a server report (online) or to the local DAO (offline). A
 * broadcast receiver reacts to Bluetooth state, connectivity and two custom actions, and uploads
 * stored records once the network returns. mInitSuccess gates every SDK stop, and mModelVehcile
 * carries the active device from result 302 to the success handlers until clear() resets it.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.permission.listener.BLEInitListener;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.blelock.constants.BleOperateTypeEnum;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.BleLockModelDao;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityBloockBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.CommonUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.E6WriteLogUtils;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.TsUtils;
import com.beldalin.library.bloock.api.BloockInterface;
import com.beldalin.library.bloock.listener.BloockListener;
import com.beldalin.library.bloock.utils.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.lf.model.BusinessConstants;
import com.tt.ble.library.GEBLECoreHelper;
import com.tt.ble.library.bean.BloockResultModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * Screen that holds the lock SDK session for as long as it is alive; it also acts as the click
 * handler for the back, history and switch buttons wired in initUI.
 */
public class BloockActivity extends BaseBindActivity<ActivityBloockBinding> implements View.OnClickListener {

    public static final String TAG = "BloockActivityTAG";
    /**
     * Passed to startActivityForResult when Bluetooth is off; in onActivityResult a non-OK answer
     * finishes the screen and an OK answer re-enters initBluetooth.
     */
    private final static int REQUEST_ENABLE_BT = 110;
    /**
     * Code for the runtime location permission request; onRequestPermissionsResult reads only
     * grantResults[0] under this code.
     */
    private final static int REQUEST_PERMISSIONS = 100;
    /**
     * Code for the system location settings screen; on return isLocationEnabled is checked again
     * before Bluetooth is set up.
     */
    private final static int REQUEST_LOCATION_SERVICE = 101;
    /**
     * When a result with this code arrives, onActivityResult runs checkPermission again and
     * registers the broadcast receiver, setting mReceiverRegistered.
     */
    private final static int REQUEST_TT_LOCK = 112;

    /**
     * All bound lock rows read once in initData. It feeds the MAC list given to the SDK and the
     * MAC lookup in getBloockVehicle, and an empty or null list stops onCreate before any
     * permission or SDK work.
     */
    private List<BleLockModel> mListData;
    /**
     * Rebuilt from scratch on each initBloockSDK call, with one entry per mListData row in the
     * same order, and handed to BloockInterface.start.
     */
    private List<BloockModel> mListBloock = new ArrayList<>();
    /**
     * The one CommonDialog currently shown. Each show method overwrites it, and stopCommonDialog
     * hides it and sets it to null.
     */
    private CommonDialog mDialogCommon;
    /**
     * Only one status fragment is kept; showLockStateDialog dismisses the previous one before
     * creating the next.
     */
    private LockStatusFragment mDialogStatus;
    //蓝牙锁操作结果监听
    private BloockListener mListenerBloock = new BloockListener() {
        @Override
        public void onBloockResult(int resultType, String macAddress, String extra) {
            E6Log.d(TAG, "结果result:" + resultType);
            // Type 202 is checked on its own before the else-if chain, so a 202 first records this
            // click event with the current network type and then also reaches the 201–206 branch
            // further down. The chain begins with type 0, which sets mInitSuccess so that later
            // stop paths call BloockInterface.stop only after the SDK has reported 0.
            if (resultType == 202) {
                G7BuryPointUtils.Companion.G7EventClick(20, macAddress,
                        "\u5931\u8d25(\u7f51\u7edc\u72b6\u6001:" + CommonUtils.getLFNetworkType(BloockActivity.this) + ")"
                );
            }
            //初始化成功确保不执行stop操作
            if (resultType == 0) mInitSuccess = true;
            else if (resultType == 308) {
                // For 308 the loading text goes back to searching and clear() drops the active
                // device and the operation type, so the next 302 has to select a device again.
                mViewBinding.tvBlelockLoading.setText(getString(R.string.searching_bluetooth));
                clear();
            } else if (resultType == 211 || resultType == 210) {
                // Types 210 and 211 only show a toast; the session is not cleared, so the current
                // device and operation type stay in place.
                showToast(getString(R.string.low_battery_in_time_replace));
            } else if (resultType == 304) {
                // Types 304 and 305 only record the operation kind. requestReportLog later sends
                // its ordinal, and it stays set until clear() puts back DEFAULT.
                mTypeOperate = BleOperateTypeEnum.LOCK;
            } else if (resultType == 305) {
                mTypeOperate = BleOperateTypeEnum.UNLOCK;
            } else if (resultType == 501) {
                // For 501 the toast is shown, the error is reported with the operation type set so
                // far, and only then is the state cleared. The report has to come before clear()
                // or it would always send DEFAULT.
                showToast(R.string.ble_operate_time_out);
                requestReportLog(macAddress,resultType,extra);
                clear();
            } else if (resultType == 601) {
                // The payload is written to the log file first. The blocking dialog is skipped
                // while another permission dialog is up, but clear() runs in both cases.
                E6WriteLogUtils.writeLogtoFile("", TAG, extra);
                if (!mIsShowAnyPermission)
                    showVehidleTipDialog();
                clear();
            } else if (resultType == 602) {
                // Shown only when no permission dialog is already open. Its buttons reset
                // mIsShowAnyPermission, so a later 602 or 603 can show a dialog again.
                if (!mIsShowAnyPermission)
                    showNoLockPermissionDialog();
                clear();
            } else if (resultType == 603) {
                // Same gating as 602, but with the unlock permission message.
                if (!mIsShowAnyPermission)
                    showNoUnlockPermissionDialog();
                clear();
            } else if (resultType == 201 || resultType == 202 || resultType == 203 || resultType == 204
                       || resultType == 205 || resultType == 206) {
                // Generic failure group: toast, error report (sent before clear so the operation
                // type is still set), then clear.
                showToast(R.string.bloock_exception_reoperate);
                requestReportLog(macAddress,resultType,extra);
                clear();
            } else if (resultType == 208) {
                // Records an operation click event with a fixed label before the toast. The same
                // report-then-clear order as the other failure branches applies.
                G7BuryPointUtils.Companion.G7EventClick(21,
                        macAddress, "\u89e3\u5c01\u5931\u8d25"
                );
                //解封失败
                showToast(R.string.unlock_failed);
                requestReportLog(macAddress,resultType,extra);
                clear();
            } else if (resultType == 207) {
                // Same handling as 208, but with the lock-failure label and message.
                G7BuryPointUtils.Companion.G7EventClick(21,
                        macAddress, "\u65bd\u5c01\u5931\u8d25"
                );
                //施封失败
                showToast(R.string.lock_failed);
                requestReportLog(macAddress,resultType,extra);
                clear();
            } else if (resultType == 306) {
                // Types 306 and 307 only write the payload to the log file; the UI and session
                // state are left unchanged.
                E6WriteLogUtils.writeLogtoFile("", TAG, extra);
            } else if (resultType == 307) {
                E6WriteLogUtils.writeLogtoFile("", TAG, extra);
            } else if (resultType == 302) {
                //update ui
                BloockActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread runs this at once when already on the main thread and
                        // posts it otherwise. The other branches set view text directly.
                        mViewBinding.tvBlelockLoading.setText(getString(R.string.finded_seal_and_communicatting_bluetooth));
                    }
                });
                E6Log.d(TAG, "result-\u51c6\u5907\u627e\u84dd\u8451-->:" + macAddress);
                // Selects the active device by MAC from mListData, or null when the MAC is not
                // bound. lockSuccess and unlockSuccess read vehicle, code, power status and device
                // id from this field, so they expect a 302 for that lock to have come first.
                mModelVehcile = getBloockVehicle(macAddress);
                G7BuryPointUtils.Companion.G7EventClick(20,
                        macAddress, "\u6210\u529f(\u7f51\u7edc\u72b6\u6001:" + CommonUtils.getLFNetworkType(BloockActivity.this) + ")"
                );
            }
        }

        @Override
        public void onBloockSuccess(BloockResultModel model) {
            E6Log.i(TAG, "onBloockSuccess " + model.toString());
            // A state of 1 takes the lock path and every other value takes the unlock path. The
            // click event is recorded after the success handler has built and sent its Bundle.
            if (model.getStateLock() == 1) {
                lockSuccess(model);
                G7BuryPointUtils.Companion.G7EventClick(21,
                        model.getMac(), "\u65bd\u5c01\u6210\u529f"
                );
            }
            else {
                unlockSuccess(model);
                G7BuryPointUtils.Companion.G7EventClick(21,
                        model.getMac(), "\u89e3\u5c01\u6210\u529f"
                );
            }
        }

        @Override
        public void onBloockCache(BloockResultModel model) {
            E6Log.i(TAG, "onBloockCache " + model.toString());
            // Cached records from the lock are posted at once. Unlike live operations they are not
            // stored locally when the post fails.
            requestReportCache(model);
        }

        @Override
        public void onBloockCommand(String macAddress, String cmdLog) {
            E6Log.i(TAG, "onBloockCommand " + cmdLog);
            //通信指令日志入口
            requestReportCommand(macAddress, cmdLog, null);
        }

        @Override
        public void onBLELockException(String macAddress, String cmdLog, int resultCode, BloockResultModel model) {
            //操作锁异常日志
            requestReportCommand(macAddress, cmdLog, model);
        }
    };
    /**
     * Offline store of operation records: storeLockInfo writes to it, and uploadDatabaseData reads
     * it and deletes the rows after a successful upload.
     */
    private LockStateModelDao mDaoLock;//设备操作记录
    /**
     * Source of mListData.
     */
    private BleLockModelDao mDaoVehicle;//车辆蓝牙设备绑定
    /**
     * Set by result 0 and cleared by stopBloock or by the offline photo check. onDestroy, the
     * STATE_ON restart and the switch button call BloockInterface.stop only while it is true.
     */
    private boolean mInitSuccess;//初始化成功确保不执行stop操作
    private BleLockModel mModelVehcile;//当前active车辆设备
    /**
     * True while one of the three blocking permission dialogs is open, which stops result types
     * 601–603 from stacking more dialogs.
     */
    private boolean mIsShowAnyPermission;
    /**
     * Read from settings in initData (default 0) and passed as the first argument of
     * BloockInterface.setUser.
     */
    private int mOprElockUserId = 0;
    /**
     * Set to DEFAULT in initData and clear(), to LOCK or UNLOCK by results 304 and 305, and read
     * only by requestReportLog.
     */
    private BleOperateTypeEnum mTypeOperate;//操作类型
    /**
     * Set wherever registerReceiver is called. onDestroy unregisters only when it is true, because
     * onCreate can return before registering.
     */
    private boolean mReceiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible, for as long as the lock session runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initUI();
        initImmersionBar();
        // initData must run before the emptiness check below because it fills mListData and
        // mOprElockUserId.
        initData();
        //单独初始化定位schedule
        if (checkLocationPermission(false)) mCore.getmLocationClient().restart();
        //检测是否有可操作的蓝牙设备
        if (mListData == null || mListData.size() == 0) {
            // No bound locks: the spinner is hidden and the screen stops here, with no permission
            // check, receiver or SDK start.
            mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
            mViewBinding.tvBlelockLoading.setText(getString(R.string.no_bloock_to_work));
        } else {
            //全部没有权限查看电子铅封
            int hasBluetoothOpen = mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
            // Both flags default to 0 when unset. Only both being 0 blocks the screen; any other
            // pair goes on, and initBloockSDK later maps it to a permission level.
            int hasBluetoothClose = mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
            if (hasBluetoothOpen == 0 && hasBluetoothClose == 0) {
                mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
                mViewBinding.tvBlelockLoading.setText(getString(R.string.no_bloock_permission));
                // Returning here skips registerReceiver, so onDestroy skips unregisterReceiver as
                // well.
                return;
            }
            // checkPermission may start Bluetooth setup at once, open the location dialog, or
            // request permissions and continue in onRequestPermissionsResult.
            checkPermission();
            //蓝牙相关操作必须要位置信息和定位服务都开启
            if (!mCore.isInitLocation()) {
                // The location client is set up the first time; after that a fresh fix is
                // requested, which later feeds setUser and the report coordinates.
                mCore.initLocationOption();
            } else {
                mCore.getmLocationClient().requestLocation();
            }
            //注册系统广播
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
            // Flagged right after registering so onDestroy can pair it. Stored records are then
            // uploaded when the network is up.
            mReceiverRegistered = true;
            //自动管理电子铅封数据库存储的操作记录
            uploadDatabaseData();
        }

    }

    @Override
    protected void onDestroy() {
        // The SDK is stopped only if it reported a start. The receiver check follows, and
        // super.onDestroy runs last.
        if (mInitSuccess) BloockInterface.stop();
        // The receiver is unregistered only when it was registered.
        if (mReceiverRegistered)
            unregisterReceiver(mGattUpdateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        E6Log.i(TAG, "onActivityResult,code:" + resultCode);
        // A declined Bluetooth request finishes the screen. An accepted one re-enters
        // initBluetooth, which now finds the adapter enabled and starts the SDK.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
                return;
            }
            else
                initBluetooth();
        } else if (requestCode == REQUEST_LOCATION_SERVICE) {
            // If location is still off after the settings screen, the spinner is hidden and the
            // flow stops. Otherwise Bluetooth setup runs and a new location fix is requested.
            if (!isLocationEnabled()) {
                mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
                mViewBinding.tvBlelockLoading.setText(getString(R.string.location_service_no_bluetooth_supported));
                return;
            } else {
                initBluetooth();
                mCore.getmLocationClient().requestLocation();
            }
        } else if (requestCode == REQUEST_TT_LOCK) {
            // Permissions are checked again and the receiver is registered under this code.
            checkPermission();
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
            mReceiverRegistered = true;
        }
        // super is called after the local handling, and the location branch's early return skips
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        E6Log.i(TAG, "onRequestPermissionsResult,requestCode:" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Only the first result is checked. If both location permissions were missing,
                // that is the fine-location result; a grant there goes straight to Bluetooth setup
                // without the location-service check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initBluetooth();
                else {
                    mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
                    mViewBinding.tvBlelockLoading.setText(getString(R.string.permissions_no_bluetooth_supported));
                }
                break;
            default:
                break;
        }
    }

    private void initUI() {
        // The three click listeners all point at this activity's onClick, which switches on the
        // view id.
        mViewBinding.tvBlelockTop.setText(getString(R.string.bluetooth_lock));
        mViewBinding.btnBlelockBack.setOnClickListener(this);
        mViewBinding.ibBlelockHistory.setOnClickListener(this);
        mViewBinding.toTtBle.setOnClickListener(this);
    }

    private void initData() {
        // Both DAOs come from the shared session. mListData takes every bound row as returned by
        // the query.
        mDaoVehicle = mCore.getDaoSession().getBleLockModelDao();
        mDaoLock = mCore.getDaoSession().getLockStateModelDao();
        mListData = mDaoVehicle.queryBuilder().list();
        mTypeOperate = BleOperateTypeEnum.DEFAULT;
        // Defaults to 0 when the setting is absent.
        mOprElockUserId = mCore.getShareHelper().getSetting("oprElockUserId",0);
    }

    private void initImmersionBar() {
        // Status and navigation bar setup. The 0.2f values are the thresholds for switching bar
        // icons to dark mode.
        ImmersionBar.with(BloockActivity.this)
                .fitsSystemWindows(true)
                .barColor(R.color.blue)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    private boolean isLocationEnabled() {
        try {
            // Any mode other than LOCATION_MODE_OFF counts as enabled. A missing setting throws,
            // is logged, and falls through to false.
            int mode = Settings.Secure.getInt(this.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initBluetooth() {
        E6Log.i(TAG, "initBluetooth");
        // A null adapter means the device has no Bluetooth; the screen shows an error and goes no
        // further.
        final BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        //检测Bluetooth是否可用
        if (mBluetoothAdapter == null) {
            mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
            mViewBinding.tvBlelockLoading.setText(R.string.error_bluetooth_not_supported);
        } else {
            // An adapter that is already enabled starts the SDK directly; a disabled one leads to
            // the system enable request below.
            if (!mBluetoothAdapter.isEnabled()) {
                if (mBluetoothAdapter.isEnabled()) {
                    initBloockSDK();
                } else {
                    // The user's answer returns to onActivityResult under REQUEST_ENABLE_BT.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            } else initBloockSDK();
        }
    }

    private void checkPermission() {
        E6Log.i(TAG, "checkPermission");
        // Runtime permissions apply only from M onward. Older versions go straight to the
        // location-service check in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION
                                          , Manifest.permission.ACCESS_COARSE_LOCATION};
            List<String> mPermissionList = new ArrayList<>();
            // Missing permissions are collected, and a granted coarse permission triggers the
            // location check inside the loop. Example: fine missing and coarse granted gives
            // Bluetooth setup (or the location dialog) now and a request for fine only. Both
            // granted gives one setup call and no request. Both missing gives no setup until the
            // permission result.
            for (int i = 0; i < PERMISSIONS.length; i++) {
                if (ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(PERMISSIONS[i]);
                } else if (PERMISSIONS[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (isLocationEnabled()) initBluetooth();
                    else {
                        showOpenLocationSettingDialog();
                    }
                }
            }
            String[] permissions = new String[mPermissionList.size()];
            if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                // An empty list means nothing is missing, and no request is made.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(permissions), REQUEST_PERMISSIONS);
            }
        } else {
            // Before M only the location service is checked, with no permission prompt.
            if (isLocationEnabled()) initBluetooth();
            else {
                showOpenLocationSettingDialog();
            }
        }
    }

    private void initBloockSDK() {
        // A fresh list on every call, so a restart from STATE_ON or the upload broadcast does not
        // keep models from the previous session.
        mListBloock = new ArrayList<>();
        int hasBluetoothOpen = mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
        int hasBluetoothClose = mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
        E6Log.d(TAG, "lock:" + hasBluetoothClose + " unlock " + hasBluetoothOpen);
        BusinessConstants.BLEPermission permission;
        // Mapping: open=1 and close=1 gives ALL, open=1 and close=0 gives UNLOCK, and any other
        // pair, e.g. open=0 and close=1, gives LOCK. onCreate has already stopped the open=0 and
        // close=0 case, but the button handler and the receiver can still reach this.
        if (hasBluetoothOpen == 1 && hasBluetoothClose == 1) {
            permission = BusinessConstants.BLEPermission.ALL;
        } else if (hasBluetoothOpen == 1 && hasBluetoothClose == 0) {
            permission = BusinessConstants.BLEPermission.UNLOCK;
        } else {
            permission = BusinessConstants.BLEPermission.LOCK;
        }
        BloockModel model;
        E6Log.d(TAG, "mListData size:" + mListData.size());
        for (int i = 0; i < mListData.size(); i++) {
            // Every bound MAC gets the same permission level.
            model = new BloockModel(mListData.get(i).getMac(), permission);
            E6Log.d(TAG,
                    (i + 1) + " mac:" + mListData.get(i).getMac() + " powerStatus " + mListData.get(i).getPowerStatus());
            mListBloock.add(model);
        }
        BloockInterface.setDebugMode(true);
        // start gets the application context, the full MAC list and the shared listener; all
        // results come back through mListenerBloock.
        BloockInterface.start(getApplicationContext(), mListBloock, mListenerBloock);
        // The user is set after start. With a location, GPSUtils.bd09_To_gps84 returns an array
        // whose index 1 is passed in the longitude place and index 0 in the latitude place;
        // without one, both are 0.0.
        if (mCore.getBDLocation() != null) {
            double[] d = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                    mCore.getBDLocation().getLongitude());
            BloockInterface.setUser(mOprElockUserId,d[1], d[0]);
        } else {
            BloockInterface.setUser(mOprElockUserId,0.0, 0.0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_blelock_back:
                onBackPressed();
                break;
            case R.id.ib_blelock_history:
                // Online opens the server query screen; offline opens the local history screen.
                if (isNetworkConnected()) navigateToQuery();
                else navigateToHistory();
                break;
            case R.id.to_tt_ble:
                // Same both-zero permission check as onCreate, shown here as a toast.
                int hasBluetoothOpen = mCore.getShareHelper().getSetting("hasBluetoothElockOpen", 0);
                int hasBluetoothClose = mCore.getShareHelper().getSetting("hasBluetoothElockClose", 0);
                if (hasBluetoothOpen == 0 && hasBluetoothClose == 0) {
                    ToastUtils.show(this, "\u4f60\u6ca1\u6709\u84dd\u5d36\u7684\u6743\u9650");
                    return;
                }
                // No bound locks: only a toast is shown.
                if (mListData == null || mListData.size() == 0) {
                    ToastUtils.show(this, "\u4f60\u6ca1\u6709\u53ef\u64cd\u4f5c\u7684\u84dd\u5d36");
                } else {
                    //检测当前的手机是否支持当前TT锁连接要求的环境
                    GEBLECoreHelper.getInstance(this).enableLog(true).setBLEInitListener(new BLEInitListener() {
                        // After the environment check passes, the current SDK session is stopped
                        // if it was started, the setting bloockGeneration is stored as 4,
                        // TTBlockActivity is opened and this screen finishes.
                        @Override
                        public void inspectSuccess(int errorCode, String msg) {
                            if (mInitSuccess) BloockInterface.stop();
                            mCore.getShareHelper().setSetting("bloockGeneration",4);
                            Intent intent = new Intent(BloockActivity.this, TTBlockActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        // A failed check leaves the user on this screen with no message.
                        @Override
                        public void inspectFail(int errorCode, String msg) {
                        }
                    }).checkPermission(this);
                }
                break;
        }
    }

    protected void stopCommonDialog() {
        // Hides and forgets the current dialog. Calling it when none is shown does nothing.
        if (mDialogCommon != null) {
            mDialogCommon.hidden();
            mDialogCommon = null;
        }
    }

    private void showOpenLocationSettingDialog() {
        // Submit opens the location settings for a result under REQUEST_LOCATION_SERVICE; cancel
        // leaves the spinner hidden with a message, and nothing retries until the user acts again.
        mDialogCommon = new CommonDialog(this, getString(R.string.hint_ble),
                getResources().getString(R.string.open_location_service));
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mDialogCommon.hidden();
                navigateToSystemLocationActivity();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mDialogCommon.hidden();
                mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
                mViewBinding.tvBlelockLoading.setText(getString(R.string.location_service_no_bluetooth_supported));
            }
        });
    }

    private void showLockStateDialog(Bundle bundle) {
        // The earlier status fragment is dismissed so only one is ever added.
        if (mDialogStatus != null) {
            mDialogStatus.dismiss();
            mDialogStatus = null;
        }
        mDialogStatus = new LockStatusFragment();
        Bundle b = new Bundle();
        // Keys are renamed for the fragment. Example: the Bundle's code goes to the fragment's no,
        // and its time goes to date, while the Bundle's own no, which holds the MAC, is not passed
        // on.
        b.putBoolean("isLock", bundle.getBoolean("isLock"));
        b.putString("no", bundle.getString("code"));
        b.putString("vehicle", bundle.getString("vehicle"));
        b.putString("date", bundle.getString("time"));
        b.putString("location", bundle.getString("location"));
        b.putInt("powerStatus", bundle.getInt("powerStatus"));//电量
        b.putInt("alarm", bundle.getInt("alarm"));//是否告警
        b.putString("areaName", bundle.getString("areaName"));//区域名称
        mDialogStatus.setArguments(b);
        // The fragment is committed only while this activity is in the foreground; otherwise it is
        // built and never shown. commitAllowingStateLoss avoids an exception if the state was
        // already saved.
        if (TsUtils.isForeground(BloockActivity.this, BloockActivity.this.getClass().getName())) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(mDialogStatus, "LockStatusFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showLowBatteryDialog() {
        E6Log.i(TAG, "showLowBatteryDialog");
        LowBatteryFragment lowBatteryDialog = new LowBatteryFragment();
        lowBatteryDialog.setDismissListener(new LowBatteryFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                E6Log.i(TAG, "onDismiss");
                if (mModelVehcile != null) {
                    updateLockInBattery(mModelVehcile.getMac(), 0);
                    updateLockPermissionLowBattery(mModelVehcile.getMac(), true);
                    lockSuccess(new BloockResultModel(mModelVehcile.getMac()));
                }
                clear();
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(lowBatteryDialog, "LowBatteryFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showVehidleTipDialog() {
        // Marked before showing so that result types 601–603 will not open another dialog on top.
        mIsShowAnyPermission = true;
        String str = getResources().getString(R.string.no_vehicle_ble);
        mDialogCommon = new CommonDialog(this, getString(R.string.hint_ble), str);
        mDialogCommon.setCancleAble(false);
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mDialogCommon.hidden();
                BloockActivity.this.finish();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mDialogCommon.hidden();
                BloockActivity.this.finish();
            }
        });
    }

    private void showNoLockPermissionDialog() {
        // Any earlier dialog is hidden first, so this becomes the one in mDialogCommon.
        stopCommonDialog();
        mIsShowAnyPermission = true;
        mDialogCommon = new CommonDialog(this, getString(R.string.hint_ble),
                getResources().getString(R.string.no_permission_lock));
        mDialogCommon.setCancleAble(false);
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mIsShowAnyPermission = false;
                mDialogCommon.hidden();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mIsShowAnyPermission = false;
                mDialogCommon.hidden();
            }
        });
    }

    private void showNoUnlockPermissionDialog() {
        // Same flow as the lock permission dialog, with the unlock message.
        stopCommonDialog();
        mIsShowAnyPermission = true;
        mDialogCommon = new CommonDialog(this, getString(R.string.hint_ble),
                getResources().getString(R.string.no_permission_unlock));
        mDialogCommon.setCancleAble(false);
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mIsShowAnyPermission = false;
                mDialogCommon.hidden();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mIsShowAnyPermission = false;
                mDialogCommon.hidden();
            }
        });
    }

    private void showNetworkErrorDialog() {
        // Cannot be cancelled, and either button finishes the screen. It is used when photos are
        // required and the network is gone.
        stopCommonDialog();
        mDialogCommon = new CommonDialog(this, getString(R.string.hint_ble),
                getResources().getString(R.string.no_permission_operate_bloock_because_network_error));
        mDialogCommon.setCancleAble(false);
        mDialogCommon.show();
        mDialogCommon.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                mDialogCommon.hidden();
                BloockActivity.this.finish();
            }
        });
        mDialogCommon.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                mDialogCommon.hidden();
                BloockActivity.this.finish();
            }
        });
    }

    private void navigateToHistory() {
        Intent intent = new Intent(BloockActivity.this, HistoryActivity.class);
        startActivity(intent);
    }

    private void navigateToQuery() {
        Intent intent = new Intent(BloockActivity.this, BloockQueryActivity.class);
        startActivity(intent);
    }

    private void navigateToSystemLocationActivity() {
        // The result comes back under REQUEST_LOCATION_SERVICE, where the location state is
        // checked again.
        Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent1, REQUEST_LOCATION_SERVICE);
    }

    private void navigateLockStateWithPhotoActivity(Bundle b) {
        // Keys are renamed for the photo screen. Example: rightToken is passed as id, code as
        // equipNo, vehicle as vehicleName and time as dateTime.
        boolean isLock = b.getBoolean("isLock");
        String token = b.getString("rightToken");
        String no = b.getString("code");
        String vehicle = b.getString("vehicle");
        String date = b.getString("time");
        String location = b.getString("location");
        int powerStatus = b.getInt("powerStatus");
        int alarm = b.getInt("alarm");
        String areaName = b.getString("areaName");
        Intent intent = new Intent(BloockActivity.this, LockStatusWithPhotoActivity.class);
        intent.putExtra("isLock", isLock);
        intent.putExtra("id", token);
        intent.putExtra("equipNo", no);
        intent.putExtra("vehicleName", vehicle);
        intent.putExtra("dateTime", date);
        intent.putExtra("location", location);
        intent.putExtra("powerStatus", powerStatus);
        intent.putExtra("areaName", areaName);
        intent.putExtra("alarm", alarm);
        startActivity(intent);
    }

    //蓝牙状态变化广播
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                E6Log.i(TAG, "ACTION_STATE_CHANGED");
                // Defaults to 0 when the extra is missing, which matches neither case, so nothing
                // happens.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        E6Log.i(TAG, "BluetoothAdapter.STATE_ON");
                        // Restarts the SDK only if it had started before. stop must come before
                        // initBloockSDK so the old session ends before the new list is passed in.
                        if (mInitSuccess) {
                            mViewBinding.clBlelockLoading.setVisibility(View.VISIBLE);
                            mViewBinding.tvBlelockLoading.setText(getString(R.string.searching_bluetooth));
                            BloockInterface.stop();
                            initBloockSDK();
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        E6Log.i(TAG, "BluetoothAdapter.STATE_OFF");
                        // While Bluetooth is off the spinner is hidden and the user is asked to
                        // turn it on; the SDK is not stopped here.
                        if (mInitSuccess) {
                            mViewBinding.clBlelockLoading.setVisibility(View.INVISIBLE);
                            mViewBinding.tvBlelockLoading.setText(getString(R.string.open_bluetooth_please));
                        }
                        break;
                }
            } else if ("com.close.blutooth.scan.activity".equals(action)) {
                E6Log.i(TAG, "CLOSE_BLUTOOTH_SCAN_ACTIVITY");
                // This custom action closes the screen.
                BloockActivity.this.finish();
            } else if ("com.lock.pic.upload.success".equals(action)) {
                E6Log.i(TAG, "LOCK_PIC_UPLOAD_SUCCESS");
                // The SDK is started again without the mInitSuccess check, so this also works
                // after stopBloock cleared the flag before the photo screen.
                initBloockSDK();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//网络广播
                E6Log.i(TAG, "CONNECTIVITY_ACTION");
                // Connectivity changes either upload stored records or, when photos are required,
                // end the session.
                dealConnectivtyBroadCast();
            }
        }
    };

    /**
     * Sends every locally stored record when online. The sent records are deleted only when the
     * server answers code 1.
     */
    public void uploadDatabaseData() {
        E6Log.i(TAG, "uploadDatabaseData");
        if (isNetworkConnected()) {
            List<LockStateModel> lockModels = getListLock();
            // With no stored rows, no request is sent.
            if (lockModels.size() > 0) requestReport(lockModels);
        }
    }

    private void inserLockModel(LockStateModel model) {
        E6Log.i(TAG, "insertRunModel");
        // Rows written here stay until a batch upload gets code 1.
        mDaoLock.insert(model);
    }

    private void updateLockInBattery(String mac, int batteryStatus) {
        E6Log.i(TAG, "updateLockInBattery");
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).getMac().equals(mac)) {
                mListData.get(i).setPowerStatus(batteryStatus);
                mDaoVehicle.update(mListData.get(i));
                break;
            }
        }
    }

    private void updateLockPermissionLowBattery(String mac, boolean isLock) {
        E6Log.i(TAG, "updateLockPermissionLowBattery");
        for (int i = 0; i < mListBloock.size(); i++) {
            if (mListBloock.get(i).getMac().equals(mac)) {
                mListBloock.get(i).setForbidLockLowBattery(isLock);
                break;
            }
        }
    }

    private List<LockStateModel> getListLock() {
        E6Log.i(TAG, "getListLock");
        // Reverses whatever order the query returns before the batch is built, so the array sent
        // is in that reversed order.
        List<LockStateModel> list = mDaoLock.queryBuilder().list();
        Collections.reverse(list);//逻辑顺序反转
        E6Log.d(TAG, "size:" + list.size());
        return list;
    }

    private void stopBloock() {
        // Stops the SDK, marks it stopped so later stop guards skip it, and drops the active
        // device. It is used before opening the photo screen.
        BloockInterface.stop();
        mInitSuccess = false;
        clear();
    }

    /**
     * Builds the lock record. no holds the MAC from the result, and code, vehicle, power and
     * device id come from mModelVehcile. Without a successful location the address is an empty
     * string and both coordinates are 0.0.
     */
    private void lockSuccess(BloockResultModel model) {
        E6Log.i(TAG, "lockSuccess");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLock", true);//施封
        bundle.putString("no", model.getMac());
        bundle.putString("userId", mCore.getModelUser().getUserId());
        bundle.putString("vehicle", mModelVehcile.getVehicle());
        bundle.putString("code", mModelVehcile.getCode());
        bundle.putString("time", model.getTime());
        bundle.putInt("powerStatus", mModelVehcile.getPowerStatus());//电量
        bundle.putString("dtId", mModelVehcile.getIdDt());//gps设备id
        bundle.putString("location", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocationAddressStr() : "");
        bundle.putDouble("lon", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLongitude() : 0.0);
        bundle.putDouble("lat", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLatitude() : 0.0);
        // Online: requestCheckAlarm shows the dialog and reports the record. Offline: the dialog
        // is shown only when no lock photo is required, and the record is stored for later upload.
        if (isNetworkConnected()) requestCheckAlarm(bundle);
        else {
            E6Log.d(TAG, "needPic " + mCore.getShareHelper().getSetting("manageAppLockNeedPic", false));
            if (!mCore.getShareHelper().getSetting("manageAppLockNeedPic", false))
                showLockStateDialog(bundle);
            storeLockInfo(bundle);
        }
        // Played on both the online and the offline path, right after the report or the storage
        // was started.
        playAudio(true);
    }

    /**
     * Same as lockSuccess, with isLock false, the open-photo setting and the unlock sound.
     */
    private void unlockSuccess(BloockResultModel model) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLock", false);//解封
        bundle.putString("no", model.getMac());
        bundle.putString("userId", mCore.getModelUser().getUserId());
        bundle.putString("vehicle", mModelVehcile.getVehicle());
        bundle.putString("code", mModelVehcile.getCode());
        bundle.putString("time", model.getTime());
        bundle.putString("location", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocationAddressStr() : "");
        bundle.putDouble("lon", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLongitude() : 0.0);
        bundle.putDouble("lat", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLatitude() : 0.0);
        bundle.putInt("powerStatus", mModelVehcile.getPowerStatus());//电量
        bundle.putString("dtId", mModelVehcile.getIdDt());//gps设备id
        if (isNetworkConnected()) requestCheckAlarm(bundle);
        else {
            if (!mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false))
                showLockStateDialog(bundle);
            storeLockInfo(bundle);
        }
        playAudio(false);
    }

    /**
     * Copies only the fields LockStateModel stores; alarm, areaName, code and dtId are not kept.
     * requestReport(List) later reads these rows.
     */
    private void storeLockInfo(Bundle b) {
        E6Log.i(TAG, "storeLockInfo");
        LockStateModel model = new LockStateModel();
        model.setLock(b.getBoolean("isLock"));
        model.setNo(b.getString("no"));
        model.setUserId(b.getString("userId"));
        model.setVehicle(b.getString("vehicle"));
        model.setTime(b.getString("time"));
        model.setLocation(b.getString("location"));
        model.setLat(b.getDouble("lat"));
        model.setLon(b.getDouble("lon"));
        model.setPowerStatus(b.getInt("powerStatus"));
        inserLockModel(model);
    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        // One filter for all four actions that mGattUpdateReceiver handles.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.lock.pic.upload.success");
        intentFilter.addAction("com.close.blutooth.scan.activity");
        return intentFilter;
    }

    private BleLockModel getBloockVehicle(String mac) {
        // Returns the first row whose MAC equals mac, or null when none matches.
        for (BleLockModel m : mListData) {
            if (m.getMac().equals(mac)) return m;
        }
        return null;
    }

    private void playAudio(final boolean isLock) {
        AssetManager am = getResources().getAssets();
        final MediaPlayer mp = new MediaPlayer();
        try {
            // Picks one of two asset files by operation. The descriptor is closed once the data
            // source is set.
            AssetFileDescriptor afd = am.openFd(isLock ? "lock_success.m4a" : "unlock_success.m4a");
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.prepare();
            mp.start();
            // The player frees itself when playback ends. On an IOException it is freed at once
            // and nothing plays.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (IOException e) {
            mp.release();
            e.printStackTrace();
        }
    }

    private void clear() {
        // Also resets the operation type, so a later error report sends the DEFAULT ordinal until
        // 304 or 305 arrives again.
        mModelVehcile = null;//蓝牙设备使用后视为自动释放
        mTypeOperate = BleOperateTypeEnum.DEFAULT;
    }

    /**
     * 网络状态变化广播
     */
    private void dealConnectivtyBroadCast() {
        E6Log.d(TAG, "dealConnectivtyBroadCast ");
        E6Log.d(TAG, "network " + (isNetworkConnected() ? "true" : "false"));
        // Back online: stored records are uploaded.
        if (isNetworkConnected()) uploadDatabaseData();//连接状态变化
        else {
            // Offline with a photo requirement for either operation: the SDK is stopped if running
            // and a dialog that finishes the screen is shown. Offline without a photo requirement
            // does nothing, and records keep going to local storage.
            if (mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false) ||
                    mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                if (mInitSuccess) {
                    BloockInterface.stop();
                    mInitSuccess = false;
                }
                showNetworkErrorDialog();
            }

        }
    }

    private void requestCheckAlarm(final Bundle bd) {
        E6Log.i(TAG, "requestCheckAlarm");
        // The loading dialog stays up until onFinished closes it.
        showLoadingDialog(getString(R.string.loading));
        //百度坐标转换为gps坐标
        double[] bdArray = new double[]{0, 0};
        // Coordinates stay {0, 0} without a successful location. Otherwise index 1 is sent as lon
        // and index 0 as lat.
        if (TsUtils.isLocationSuccess(mCore.getBDLocation())) {
            bdArray = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                    mCore.getBDLocation().getLongitude());
        }
        JSONObject param = new JSONObject();
        try {
            param.put("dtId", bd.getString("dtId"));//设备id
            param.put("lon", bdArray[1]);
            param.put("lat", bdArray[0]);
            E6Log.d(TAG, YunUrlHelper.checkAlarm());
            E6Log.d(TAG, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        // The callback fills alarm and areaName into the same Bundle, then shows the status dialog
        // and reports.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.checkAlarm(), param),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        E6Log.d(TAG, s);
                        try {
                            JSONObject jsonRes = new JSONObject(s);
                            int code = jsonRes.optInt("code");
                            // Only code 1 adds alarm data. Any other code, or an unparsable body,
                            // is handled like a failed alarm check.
                            if (code == 1) {
                                // Code 1 copies alarm and areaName from result into the Bundle,
                                // which the status fragment and the photo screen then read.
                                JSONObject result = jsonRes.optJSONObject("result");
                                int alarm = result.optInt("alarm");
                                String areaName = result.optString("areaName");
                                bd.putInt("alarm", alarm);
                                bd.putString("areaName", areaName);
                                // The dialog is skipped only when the matching operation needs a
                                // photo, since requestReport may then open the photo screen
                                // instead.
                                if (bd.getBoolean("isLock")) {
                                    if (!mCore.getShareHelper().getSetting("manageAppLockNeedPic", false))
                                        showLockStateDialog(bd);
                                } else {
                                    if (!mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false))
                                        showLockStateDialog(bd);
                                }
                                // Reported in every case, so an operation reaches requestReport
                                // whether the alarm check works or not.
                                requestReport(bd);
                            } else {
                                // alarm -1 marks a failed check. The dialog is shown even when
                                // photos are required, and the report still follows.
                                bd.putInt("alarm", -1);//获取失败
                                showLockStateDialog(bd);
                                requestReport(bd);
                            }
                        } catch (JSONException e) {
                            // An unparsable body is handled the same way as a non-1 code.
                            bd.putInt("alarm", -1);//获取失败
                            showLockStateDialog(bd);
                            requestReport(bd);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // A network error is also shown and reported, with alarm -1.
                        bd.putInt("alarm", -1);//获取失败
                        showLockStateDialog(bd);
                        requestReport(bd);
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error, so the loading dialog always closes.
                        stopDialog();
                    }
                });
    }

    /**
     * Sends one live operation as a one-element array. operateType is 1 for lock and 2 for unlock,
     * and resource is always 3.
     */
    private void requestReport(final Bundle bundle) {
        E6Log.i(TAG, "requestReport");
        JSONArray array = new JSONArray();
        try {
            JSONObject params = new JSONObject();
            params.put("operateType", bundle.getBoolean("isLock") ? 1 : 2);
            params.put("operateTime", bundle.getString("time"));
            params.put("lon", bundle.getDouble("lon"));
            params.put("lat", bundle.getDouble("lat"));
            params.put("commids", bundle.getString("no"));//bloock mac
            params.put("resource", 3);
            params.put("powerStatus", bundle.getInt("powerStatus"));//电量
            params.put("oprUserId", bundle.getString("userId"));//当前登录用户
            array.put(params);
            E6Log.d(TAG, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG, "params:" + array);
        } catch (Exception e) {
            e.printStackTrace();
            // If the JSON build fails, the record is stored locally, and the post below still goes
            // out with the array as far as it was built.
            storeLockInfo(bundle);
            E6Log.w(TAG, e.toString());
        }
        CommonCallback commonCallback = new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                E6Log.d(TAG, "requestReport result" + s);
                try {
                    JSONObject jsonRes = new JSONObject(s);
                    int resCode = jsonRes.optInt("code");
                    // Only code 1 counts as stored on the server; every other code, a parse error
                    // or a network error stores the record locally, and the next upload sends it
                    // again.
                    if (resCode == 1) {
                        E6Log.d(TAG, "requestReport success");
                        JSONObject result = jsonRes.optJSONObject("result");
                        String rightToken = result != null ? result.optString("rightToken") : "";
                        // rightToken matters only when a photo is required. Example: a lock with
                        // the lock-photo setting on and a token goes to stopBloock and the photo
                        // screen; if StringUtils.isNull reports no token, the status dialog is
                        // shown instead.
                        if (mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)
                                ||
                                mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                            bundle.putString("rightToken", rightToken);
                            if (bundle.getBoolean("isLock") && mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
                                if (!StringUtils.isNull(rightToken)) {
                                    // The SDK is stopped before leaving so the session does not
                                    // run behind the photo screen; the upload-success broadcast
                                    // starts it again.
                                    stopBloock();//进入拍照页面前停止蓝牙
                                    navigateLockStateWithPhotoActivity(bundle);
                                } else showLockStateDialog(bundle);
                            } else if (!bundle.getBoolean("isLock") && mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false)) {
                                if (!StringUtils.isNull(rightToken)) {
                                    stopBloock();//进入拍照页面前停止蓝牙
                                    navigateLockStateWithPhotoActivity(bundle);
                                } else showLockStateDialog(bundle);
                            }
                        }
                    } else {
                        E6Log.w(TAG, "requestReport failure,");
                        storeLockInfo(bundle);
                    }
                } catch (JSONException e) {
                    E6Log.w(TAG, e.toString());
                    storeLockInfo(bundle);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                E6Log.w(TAG, "onFailure");
                storeLockInfo(bundle);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveBluetoothElockOperRecord(), array), commonCallback);
    }

    /**
     * Sends every stored row in one array and adds isOpenAlarm, which the live report leaves out.
     */
    private void requestReport(final List<LockStateModel> lockModels) {
        E6Log.i(TAG, "requestReport");
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < lockModels.size(); i++) {
                JSONObject params = new JSONObject();
                LockStateModel model = lockModels.get(i);
                params.put("operateType", model.getIsLock() ? 1 : 2);
                params.put("operateTime", model.getTime());
                params.put("lon", model.getLon());
                params.put("lat", model.getLat());
                params.put("commids", model.getNo());//bloock mac
                params.put("resource", 3);
                params.put("oprUserId", model.getUserId());
                params.put("powerStatus", model.getPowerStatus());//电量
                params.put("isOpenAlarm", model.getIsOpenAlarm());
                array.put(params);
            }
            E6Log.d(TAG, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveBluetoothElockOperRecord(), array),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        E6Log.d(TAG, s);
                        try {
                            JSONObject jsonRes = new JSONObject(s);
                            int resCode = jsonRes.optInt("code");
                            // Only code 1 deletes, and it deletes exactly the rows that were sent.
                            // On any failure the rows stay for the next upload call.
                            if (resCode == 1) mDaoLock.deleteInTx(lockModels);
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    //蓝牙操作出现异常上报
    private void requestReportLog(final String mac, final int errorCode, final String msg) {
        // The message goes to the log file before the request, so it is kept even if the post
        // fails.
        E6WriteLogUtils.writeLogtoFile("", TAG, msg);
        E6Log.i(TAG, "requestReportLog");
        try {
            JSONObject params = new JSONObject();
            params.put("operateUserId", mCore.getModelUser().getWebGisUserId());
            params.put("equipCode", mac);
            // Sends the ordinal of the current operation type. It is DEFAULT unless 304 or 305
            // arrived since the last clear.
            params.put("operateType", mTypeOperate.ordinal());
            params.put("errorCode", errorCode);
            params.put("errorMsg", msg);
            // Coordinates are sent as read from the location, without the conversion the other
            // reports use; 0.0 without a successful fix.
            params.put("lon", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLongitude() : 0.0);
            params.put("lat", TsUtils.isLocationSuccess(mCore.getBDLocation()) ? mCore.getBDLocation().getLatitude() : 0.0);
            E6Log.d(TAG, YunUrlHelper.saveBluetoothleLockErrorOprRecord());
            E6Log.d(TAG, params.toString());
            E6Log.d(TAG,msg.length() + "");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveBluetoothleLockErrorOprRecord(), params),
                    new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            E6Log.d(TAG, s);
                            try {
                                JSONObject jsonRes = new JSONObject(s);
                                // Success here compares code as the string 1, while the other
                                // handlers read it as an int.
                                if (jsonRes.has("code") && "1".equals(jsonRes.optString("code")))
                                    E6Log.d(TAG, "requestReportLog success");
                                else E6Log.w(TAG, "requestReportLog failure,");
                            } catch (JSONException e) {
                                E6Log.w(TAG, e.toString());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            throwable.printStackTrace();
                            E6Log.w(TAG, "requestReportLog onError");
                        }

                        @Override
                        public void onCancelled(CancelledException e) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }

    }

    //上报缓存的操作记录
    private void requestReportCache(final BloockResultModel model) {
        E6Log.i(TAG, "requestReportCache");
        JSONArray array = new JSONArray();
        // Uses gps84_To_bd09 on the lock's own coordinates, the reverse direction of the other
        // reports. Index 1 is sent as lon and index 0 as lat.
        double[] d = GPSUtils.gps84_To_bd09(model.getLat(), model.getLon());
        try {
            JSONObject params = new JSONObject();
            // The lock's raw state value is sent as operateType, with no 1/2 mapping as in
            // requestReport.
            params.put("operateType", model.getStateLock());
            params.put("operateTime", model.getTime());
            params.put("lon", d[1]);
            params.put("lat", d[0]);
            params.put("commids", model.getMac());//bloock mac
            params.put("resource", 3);
            params.put("powerStatus", model.getPowerState());//电量
            params.put("oprUserId", mCore.getModelUser().getUserId());//当前登录用户
            // Carries both the app user id and the user id stored in the lock record.
            params.put("oprElockUserId",model.getUserId());
            array.put(params);
            E6Log.d(TAG, YunUrlHelper.saveBluetoothElockOperRecord());
            E6Log.d(TAG, "params:" + array);
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveBluetoothElockOperRecord(), array),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        E6Log.d(TAG, s);
                        try {
                            JSONObject jsonRes = new JSONObject(s);
                            int resCode = jsonRes.optInt("code");
                            if (resCode == 1)
                                E6Log.d(TAG, "requestReportCache success");
                            else E6Log.w(TAG, "requestReportCache failure");
                        } catch (JSONException e) {
                            E6Log.w(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        E6Log.w(TAG, "requestReportCache onFailure");
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    //上报通信指令
    private void requestReportCommand(final String mac, String log, BloockResultModel resultModel) {
        E6Log.i(TAG, "requestReportCommand");
        JSONArray array = new JSONArray();
        try {
            JSONObject params = new JSONObject();
            // dataTerminalId, equipCode, and rightToken are sent as empty strings, and
            // resourceType is always 10.
            params.put("commids", mac);//bloock mac
            params.put("messageInfo",log);
            params.put("dataTerminalId", "");
            params.put("equipCode ", "");
            params.put("resourceType",10);
            params.put("rightToken", "");
            array.put(params);
            // org.json's JSONArray keeps the object itself, so fields put after array.put still go
            // into the posted body.
            if (resultModel != null) {
                params.put("allTimes",resultModel.getCountLock());//累计操作次数
                params.put("successTimes",resultModel.getSuccessfulTimes());//累计成功次数
                params.put("failTimes",resultModel.getFailureTimes());//累计失败次数
                params.put("signalStrength",resultModel.getRssi());//信号强度
                params.put("voltageStatus", resultModel.getPowerState());
                // Converted like initBloockSDK: index 1 is sent as lon and index 0 as lat.
                double[] d = GPSUtils.bd09_To_gps84(mCore.getBDLocation().getLatitude(),
                        mCore.getBDLocation().getLongitude());
                params.put("lon",d[1]);
                params.put("lat",d[0]);
                params.put("softwareVersion",DeviceUtils.getVersionName(this));
                params.put("hardwareVersion","23");
            }
            E6Log.d(TAG, YunUrlHelper.saveHardwareRecord());
            E6Log.d(TAG, "params:" + array);
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        // The result is only logged; a failed command report is not stored or retried.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveHardwareRecord(), array),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        E6Log.d(TAG, s);
                        try {
                            JSONObject jsonRes = new JSONObject(s);
                            int resCode = jsonRes.optInt("code");
                            if (resCode == 1)
                                E6Log.d(TAG, "requestReportCommand success");
                            else E6Log.w(TAG, "requestReportCommand failure");
                        } catch (JSONException e) {
                            E6Log.w(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        E6Log.w(TAG, "requestReportCommand onError");
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

}
