/*
 * Runs a whole unsealing of a bound Bluetooth lock. Bluetooth, location and the needed permissions
 * are switched on, and the settings and bound lock record are stored as a login leaves them. A
 * lock with the same MAC is then installed through Devices. The screen starts BloockService, which
 * the test builds itself from the recorded service intent, and the screen is set as the top task.
 * The test checks the status fragment, the operation record posted to the server, the lock's state
 * and last user, and the history reached through the query screen.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.library.bloock.service.BloockService;

import devices.Devices;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 2nd-generation Bluetooth lock screen from the home menu: a bound lock found, unsealed over GATT, the unsealing reported and in the history, no earlier operation. */
@RunWith(RobolectricTestRunner.class)
public class BloockActivityTest {
    /**
     * One MAC ties together the bound lock record, the installed lock and the reported commids.
     */
    private static final String MAC = "C4:7F:51:00:02:18";

    @Test
    public void theBoundLockIsUnsealedAndTheUnsealingReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // BLE support, high-accuracy location and an enabled adapter are all set before the screen
        // opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // what the login and the home screen leave: both lock rights, the lock user id, the user's lock
        YunCore core = Screens.core();
        // Both lock rights set to 1, plus the lock user id and user id that the report and the
        // lock show later.
        core.getShareHelper().setSetting("hasBluetoothElockOpen", 1);
        core.getShareHelper().setSetting("hasBluetoothElockClose", 1);
        core.getShareHelper().setSetting("oprElockUserId", 1234);
        core.getShareHelper().setSetting("userID", "10001");
        // The bound lock goes into the local database, linking the MAC to the equipment code and
        // plate the status fragment shows.
        core.getDaoSession().getBleLockModelDao().insertInTx(BleLockModel.createByJsonArray(new JSONArray(
                "[{\"dtid\": \"880002\", \"equipCode\": \"EQ-0218\", \"commids\": \"" + MAC + "\", \"vehicleId\": \"50002\", \"regName\": \"沪B67890\"}]")));
        // The lock starts closed, so an open lock afterwards comes from this unsealing.
        Devices.install("{\"locks\": [{\"kind\": \"bloock\", \"name\": \"E6-0218\", \"address\": \"" + MAC + "\", \"open\": false}]}");

        BloockActivity screen = Screens.open(BloockActivity.class, new Intent()); // HomeFragment.navigateToBloock2Activity
        // A running task topped by BloockActivity is given to the activity manager, so a check for
        // the screen on top finds it.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(screen, BloockActivity.class); // the screen is on top
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Robolectric does not run started services by itself; the service is built from the
        // intent the screen started, created here and destroyed at the end.
        BloockService service = Robolectric.buildService(BloockService.class, shadowOf(app).getNextStartedService()).create().get();

        // The status fragment appears later, so settle polls for it by tag before its view is
        // read.
        com.beldalin.brivaren.ui.Screens.settle("the lock's status", () -> screen.getSupportFragmentManager().findFragmentByTag("LockStatusFragment") != null);
        Screens.await(((LockStatusFragment) screen.getSupportFragmentManager().findFragmentByTag("LockStatusFragment")).getView(),
                screen.getString(R.string.unlock_succeed), "EQ-0218", "沪B67890", "张江仓");
        // The record path receives an array; its first entry is the unsealing, with operateType 2.
        JSONObject report = new JSONArray(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord",
                "\"operateType\":2")).getJSONObject(0);
        assertEquals(2, report.getInt("operateType"));
        assertEquals(MAC, report.getString("commids"));
        assertEquals("10001", report.getString("oprUserId"));
        assertTrue(Devices.lock("E6-0218").isOpen());
        // The lock keeps the stored lock user id as its last user.
        assertEquals(1234, Devices.lock("E6-0218").lastUser());

        // The history button opens the query screen, and its query button opens the history; each
        // screen is opened from the recorded intent.
        screen.findViewById(R.id.ib_blelock_history).performClick(); // online: the query screen (last three days), then the history
        BloockQueryActivity query = Screens.open(BloockQueryActivity.class, shadowOf(screen).getNextStartedActivity());
        query.findViewById(R.id.queryBtn).performClick();
        HistoryActivity history = Screens.open(HistoryActivity.class, shadowOf(query).getNextStartedActivity());
        // The history row must carry the report's own operateTime, which ties it to the posted
        // record.
        String shown = Screens.await(history, "EQ-0218|", "|沪B67890|解封成功|" + report.getString("operateTime") + "|");
        // shown is the failure message, so a failing check prints the screen's text; no sealing
        // row may be present.
        assertFalse(shown, shown.contains("|沪B67890|施封成功|")); // the lock had no operation before: nothing of it reported
        // Ends the service built above.
        service.onDestroy();
    }
}
