package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.bwl.BleConnectionManager;
import com.clj.fastble.BleManager;

import devices.Devices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The BWL500 cloud seal from the home menu: the lock picked among those found, connected, opened with the server's signature. */
@RunWith(RobolectricTestRunner.class)
public class Bwl500ActivityTest {
    private static final String SIGNATURE = "3F9A0C17D2E84B6095C1A7E03B6D2F48";

    @Before
    @After
    public void noScanOrLink() { // FastBle and the lock manager are process-wide: no scan, link or lock left from another screen
        BleConnectionManager.INSTANCE.stopScan();
        BleManager.getInstance().cancelScan();
        BleConnectionManager.INSTANCE.disconnect();
        BleConnectionManager.INSTANCE.clearScanData();
        BleManager.setStandInDevices(null);
    }

    @Test
    public void thePickedLockOpensWithTheServersSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // what the login and the home screen leave: the lock user id and the phone's position
        YunCore core = Screens.core();
        core.getShareHelper().setSetting("oprElockUserId", 1234);
        System.setProperty("brivaren.location", "31.2051,121.5903");
        core.initLocationOption();
        // the lock: closed, unlock code 0x1A2B, opened by the 16 bytes the server signs for it
        Devices.install("{\"locks\": [{\"kind\": \"bwl500\", \"name\": \"BWL500-0520\", \"address\": \"C4:7F:51:00:05:20\", \"key\": \"" + SIGNATURE
                + "\", \"code\": \"1A2B\", \"open\": false}]}");

        Bwl500ScannerActivity scanner = Screens.open(Bwl500ScannerActivity.class, new Intent()); // Bwl500Helper.judgeBlockToBwl500
        Screens.await(scanner);
        scanner.findViewById(R.id.llSearch).performClick(); // the locks nearby, instead of the code on the lock
        View picked = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "C47F51000520");
        while (!picked.hasOnClickListeners()) {
            picked = (View) picked.getParent();
        }
        picked.performClick();

        Bwl500Activity screen = Screens.open(Bwl500Activity.class, shadowOf(scanner).getNextStartedActivity());
        Screens.await(screen, "C47F51000520", "关锁", "86");
        Screens.await(screen.findViewById(R.id.tvBlockCount), "8"); // openings left
        screen.findViewById(R.id.llOpenLock).performClick();
        Screens.await(screen, "设备已开锁");
        Dialog result = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).get();
        Screens.await(result.getWindow().getDecorView(), "开锁成功", "设备：C47F51000520");

        JSONObject asked = new JSONObject(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/trace/cloudElock/app/generateUnlockSignature", "unlockCode"));
        assertEquals("C47F51000520", asked.getString("equipCode"));
        assertEquals("1A2B", asked.getString("unlockCode"));
        assertEquals(1234, asked.getInt("userId"));
        assertTrue(Devices.lock("BWL500-0520").isOpen());
    }
}
