// Stand-in for the FastBle fork's WZPBLEHelperInit (not served as a jar): checks the phone (BLE, runtime permissions, Bluetooth on)
// before the subclass's SDK set-up, and reports to BLEInitListener: 100 ready, 600 Bluetooth off; fails 300 no BLE, 400 permissions denied.
// It asks for missing permissions itself, through a fragment of its own, and goes on with the check once they are granted.
package com.clj.fastble.permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.clj.fastble.BleManager;
import com.clj.fastble.permission.listener.BLEInitListener;

import java.util.ArrayList;
import java.util.List;

public abstract class WZPBLEHelperInit {
    public static final int CODE_READY = 100;
    public static final int CODE_NO_BLE = 300;
    public static final int CODE_NO_PERMISSION = 400;
    public static final int CODE_BLUETOOTH_OFF = 600;
    private static final int REQUEST_PERMISSIONS = 0x4C45;

    protected Activity mActivity;
    protected BleManager mBLEManager;
    protected boolean isDebug;
    private BLEInitListener mInitListener;

    protected WZPBLEHelperInit(Activity activity) {
        mActivity = activity;
        mBLEManager = BleManager.getInstance();
    }

    protected abstract void initBleSdk();

    public abstract void start2Scan();

    public WZPBLEHelperInit enableLog(boolean enable) {
        isDebug = enable;
        mBLEManager.enableLog(enable);
        return this;
    }

    public WZPBLEHelperInit setBLEInitListener(BLEInitListener listener) {
        mInitListener = listener;
        return this;
    }

    public void checkPermission(Activity activity) {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            if (mInitListener != null) mInitListener.inspectFail(CODE_NO_BLE, "this phone does not support Bluetooth LE");
            return;
        }
        List<String> missing = new ArrayList<>();
        String[] needed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String p : needed) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (!missing.isEmpty()) {
            PermissionFragment asking = new PermissionFragment();
            asking.helper = this;
            activity.getFragmentManager().beginTransaction().add(asking, "WZPBLEHelperInit").commitNow();
            asking.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            return;
        }
        if (!mBLEManager.isBlueEnable()) {
            if (mInitListener != null) mInitListener.inspectSuccess(CODE_BLUETOOTH_OFF, "Bluetooth is off");
            return;
        }
        initBleSdk();
        if (mInitListener != null) mInitListener.inspectSuccess(CODE_READY, "ready");
    }

    /** Asks the user to switch Bluetooth on. */
    public void check2OpenBluetooth() {
        mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /** Takes the answer to the permission request: the check goes on when all are granted, else fails 400. */
    public static class PermissionFragment extends android.app.Fragment {
        WZPBLEHelperInit helper;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) helper.checkPermission(activity);
            else if (helper.mInitListener != null) helper.mInitListener.inspectFail(CODE_NO_PERMISSION, "Bluetooth permissions were denied");
        }
    }
}
