/*
 * Drives the 4.x Bluetooth lock screen against simulated nearby locks, preparing the settings and
 * stored locks a logged-in user has. The first three tests each tap a lock's row, wait for the
 * connection and tap unseal. They then check the lock's simulated state, the row's text and the
 * report posted to the server. One case overrides the alarm check's canned answer, and another
 * filters the list by a partial lock number first. The last feeds a lock's cached record straight
 * to the report helper and checks that its coordinates are converted before sending. Each test
 * ends by disconnecting the core helper and clearing the devices set on BleManager. Without that,
 * locks found in one test would carry into the next.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.BlockCommonHelper;
import com.beldalin.brivaren.utils.GPSUtils;
import com.clj.fastble.BleManager;
import com.tt.ble.library.GEBLECoreHelper;

import devices.Devices;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The 4.x Bluetooth lock screen from the home menu: the user's lock found, connected, unsealed, the unsealing reported. */
@RunWith(RobolectricTestRunner.class)
public class TTBlockActivityTest {
    /**
     * Runs after each test; the helper and BleManager are process-wide, so their state would reach
     * the next test.
     */
    @After
    public void tearDown() {
        GEBLECoreHelper.getInstance(null).disconnect(); // as the screen does when it closes: the helper forgets the locks it found
        BleManager.setStandInDevices(null);
    }

    /** What the login and the home screen leave: both lock rights, the lock user id, the user's locks; Bluetooth LE on; the lock near. */
    private static void userWithLocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the BLE feature and an enabled adapter the screen would not scan.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        YunCore core = Screens.core();
        // Both the seal and unseal rights are switched on.
        core.getShareHelper().setSetting("hasBluetoothElockOpen", 1);
        core.getShareHelper().setSetting("hasBluetoothElockClose", 1);
        // The lock user id; the cached record in the last test carries the same 1234.
        core.getShareHelper().setSetting("oprElockUserId", 1234);
        // Reports carry this as oprUserId.
        core.getShareHelper().setSetting("userID", "10001");
        // Two of the user's locks are stored in one transaction; the second is used by the search
        // test.
        core.getDaoSession().getBleLockModelDao().insertInTx(BleLockModel.createByJsonArray(new JSONArray(
                "[{\"dtid\": \"880001\", \"equipCode\": \"EQ-0518\", \"commids\": \"TT200518\", \"vehicleId\": \"50001\", \"regName\": \"沪A12345\"},"
                        + " {\"dtid\": \"880002\", \"equipCode\": \"EQ-0519\", \"commids\": \"TT200519\", \"vehicleId\": \"50002\", \"regName\": \"沪B67890\"}]")));
        // Only TT200518 is in range, and it starts closed.
        Devices.install("{\"locks\": [{\"kind\": \"tt\", \"name\": \"TT200518\", \"address\": \"C4:7F:51:00:05:18\", \"open\": false}]}");
    }

    @Test
    public void unsealsTheChosenLockAndReportsTheUnsealing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        userWithLocks();

        TTBlockActivity screen = Screens.open(TTBlockActivity.class, new Intent()); // HomeFragment.navigateToBloock4Activity
        // The found lock's row shows its number, its plate and the sealed state.
        Screens.await(screen, "TT200518", "沪A12345", "施封");
        View row = Screens.find(screen.getWindow().getDecorView(), "TT200518");
        // Climb from the matching text to the list's item view, so the click lands on the row
        // itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.await(screen, "连接成功");
        screen.findViewById(R.id.iv_unlock).performClick();
        Screens.await(screen, "解封成功", "TT200518", "解封");

        // The simulated lock really opened.
        assertTrue(Devices.lock("TT200518").isOpen());
        JSONObject report = new JSONArray(Screens.posted(
                "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord", "\"isOpenAlarm\":0")).getJSONObject(0);
        // Unsealing is reported as operateType 2.
        assertEquals(2, report.getInt("operateType"));
        assertEquals("TT200518", report.getString("commids"));
        assertEquals("10001", report.getString("oprUserId"));
        // The report carries powerStatus 1.
        assertEquals(1, report.getInt("powerStatus"));
    }

    @Test
    public void anUnsealingWhoseAlarmCheckIsRefusedIsStillShownAndReported() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        userWithLocks();
        // The backend's canned answers, keyed by method and path; this entry takes precedence
        // until it is removed in finally.
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        String check = "POST /BL-MODULE-SMART-TRACE-WEB/trace/bluetoothElockEquip/check/alarm";
        data.put(check, "{\"code\": 0, \"message\": \"检测失败\"}"); // over the file's answer to the path
        try {
            TTBlockActivity screen = Screens.open(TTBlockActivity.class, new Intent());
            Screens.await(screen, "TT200518");
            View row = Screens.find(screen.getWindow().getDecorView(), "TT200518");
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            Screens.await(screen, "连接成功");
            ((Map<?, ?>) ReflectionHelpers.getStaticField(backend.Backend.class, "keptBody"))
                    .remove("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord"); // an earlier case's report
            // With the earlier report dropped from the kept bodies, the report read below can only
            // come from this unsealing.
            screen.findViewById(R.id.iv_unlock).performClick();
            Screens.await(screen, "解封成功");

            JSONObject report = new JSONArray(Screens.posted(
                    "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord", "\"isOpenAlarm\":0")).getJSONObject(0);
            assertEquals(2, report.getInt("operateType"));
            assertEquals("TT200518", report.getString("commids"));
            // The result dialog exists even though the alarm check was refused.
            assertNotNull(ReflectionHelpers.getField(screen, "mDialogStatus")); // the result shown
        } finally {
            // Removed so later tests get the normal answer for the path.
            data.remove(check);
        }
    }

    @Test
    public void theLockUnsealedWhileSearchedForShowsItsNewState() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        userWithLocks();
        // A second nearby lock so the search has something to filter out.
        Devices.install("{\"locks\": [{\"kind\": \"tt\", \"name\": \"TT200518\", \"address\": \"C4:7F:51:00:05:18\", \"open\": false},"
                + " {\"kind\": \"tt\", \"name\": \"TT200519\", \"address\": \"C4:7F:51:00:05:19\", \"open\": false}]}");

        TTBlockActivity screen = Screens.open(TTBlockActivity.class, new Intent());
        Screens.await(screen, "TT200518", "TT200519");
        EditText search = screen.findViewById(R.id.et_search_wgateway);
        // A partial number; enter applies it, leaving only the matching lock.
        search.setText("0519");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // the keyboard's enter
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Screens.find(screen.getWindow().getDecorView(), "TT200519");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.await(screen, "连接成功");
        screen.findViewById(R.id.iv_unlock).performClick();
        Screens.await(screen, "解封成功");

        assertTrue(Devices.lock("TT200519").isOpen());
        // The leading separator lets the first field be matched whole, as |TT200519|.
        String shown = "|" + Screens.reading(list, 0);
        // The filtered row now shows the unsealed state, not the one found while searching.
        assertTrue(shown, shown.contains("|TT200519|") && shown.contains("|解封|"));
    }

    @Test
    public void theLocksRecordOfItsLastOperationIsReportedWhereItWasMade() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        userWithLocks();
        TTBlockActivity screen = Screens.open(TTBlockActivity.class, new Intent());
        HashMap<String, String> record = new HashMap<>(); // as the TT lock's answer hands it on: WGS-84 degrees x 10000
        record.put("operateDevice", "TT200518");
        record.put("operateTime", "2024-05-20 08:00:07");
        // 312051 / 10000 is 31.2051 degrees latitude; likewise 1215903 is 121.5903 longitude.
        record.put("operateLat", "312051");
        record.put("operateLon", "1215903");
        record.put("operateType", "2");
        record.put("operateUserId", "1234");
        record.put("isOpenAlarm", "0");
        // The screen's cache handler would pass the record here; the two null arguments are enough
        // for reporting.
        new BlockCommonHelper(screen, Screens.core(), null, null).requestReportCache(record); // TTBlockActivity's getDeviceCacheData

        JSONObject report = new JSONArray(Screens.posted(
                "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord", "2024-05-20 08:00:07")).getJSONObject(0);
        // The expected values come from converting the WGS-84 point 31.2051, 121.5903 to BD-09;
        // the result is read as latitude then longitude.
        double[] baidu = GPSUtils.gps84_To_bd09(31.2051, 121.5903);
        // A tolerance of 1e-6 degrees allows for floating-point differences in the conversion.
        assertEquals(baidu[0], report.getDouble("lat"), 1e-6);
        assertEquals(baidu[1], report.getDouble("lon"), 1e-6);
    }
}
