/*
 * Drives GEBLECoreHelper against a TT lock described in JSON to Devices.install. Each test calls
 * connectDevice or scanSwitch, then idles the Robolectric main looper so queued BLE work and
 * listener callbacks run before the asserts. The listener from setUp keeps every connect and
 * operate code in order, the last operated model, the last scan list and a copy of the lock's
 * record. tearDown disconnects every device, passes null to setStandInDevices and idles again so
 * no work leaks into the next test.
 */
package com.tt.ble.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.listener.BLEOperateListener;

import devices.Devices;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A 4.x (TT) lock sealed and unsealed over BLE: the app's frame out, the lock's answer parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class GEBLECoreHelperTest {
    /**
     * Both connectDevice and operate append here, so tests read the last element for the final
     * outcome.
     */
    private final List<ErrorCode> results = new ArrayList<>();
    private HashMap<String, String> lastRecord;
    private BloockResultModel operated;
    private List<BloockResultModel> scanned;
    private GEBLECoreHelper core;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        core = GEBLECoreHelper.getInstance(activity).setBLECoreListener(new BLEOperateListener() {
            public void scaner(ErrorCode e, List<BloockResultModel> l, List<String> m) { scanned = l; }
            public void connectDevice(ErrorCode e, BleDevice d, int active) { results.add(e); }
            public void operate(ErrorCode e, BloockResultModel m) { results.add(e); operated = m; }
            // Copied so later changes to the passed map cannot alter what the assertions read.
            public void getDeviceCacheData(HashMap<String, String> map) { lastRecord = new HashMap<>(map); }
            public void deviceInfo(HashMap<String, String> rawMap) { }
            public void initiativeData(HashMap<String, String> map, byte[] data) { }
        });
        core.setUser(null, 1234, 116.3975, 39.9087);
    }

    @After
    public void tearDown() {
        BleManager.getInstance().disconnectAllDevice();
        BleManager.setStandInDevices(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TT lock TT_1 at mac, sealed or open. */
    private static void lock(String mac, boolean open) throws Exception {
        // The lock answers only at this address under the name TT_1; ttLock must pass the same MAC
        // for a connect to reach it, as the out-of-range test shows by using another.
        Devices.install("{\"locks\": [{\"kind\": \"tt\", \"name\": \"TT_1\", \"address\": \"" + mac + "\", \"open\": " + open + "}]}");
    }

    private BloockResultModel ttLock(String mac) {
        BloockResultModel lock = new BloockResultModel(mac);
        lock.setDeviceType("TT");
        lock.setLocalName("TT_1");
        return lock;
    }

    @Test
    public void unsealSendsTheSignedFrameAndReportsTheLocksAnswer() throws Exception {
        lock("88:4A:00:00:00:01", false);
        core.connectDevice(ttLock("88:4A:00:00:00:01"), "unlock");
        // Runs what the connect and unlock queued on the main looper; without it the assertions
        // would run before any callback.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Devices.lock("TT_1").isOpen());
        assertEquals(ErrorCode.UNLOCK_SUCCESS, results.get(results.size() - 1));
        assertEquals(1234, operated.getUserId());
        // the lock's record of the operation, from the app's frame: lon 1163975, lat 399087 (x10000), user 1234
        assertEquals("1234", lastRecord.get("operateUserId"));
        assertEquals("1163975", lastRecord.get("operateLon"));
        assertEquals("399087", lastRecord.get("operateLat"));
        // Unlock is recorded as type 2, lock as type 1 in the next test.
        assertEquals("2", lastRecord.get("operateType"));
    }

    @Test
    public void sealOfASealedLockIsReportedAsRepeatedWithTheLocksRecord() throws Exception {
        lock("88:4A:00:00:00:02", false);
        core.connectDevice(ttLock("88:4A:00:00:00:02"), "lock");
        shadowOf(Looper.getMainLooper()).idle();

        // The lock starts sealed (open false), so sealing it again is answered as LOCK_REPEAT, yet
        // the lock still returns its record.
        assertEquals(ErrorCode.LOCK_REPEAT, results.get(results.size() - 1));
        assertEquals("1", lastRecord.get("operateType"));
    }

    @Test
    public void scanResumedAfterAPauseListsTheLockAgain() throws Exception {
        lock("C4:7F:51:00:05:18", false);
        core.setUser(new ArrayList<>(), 1234, 116.3975, 39.9087);
        core.scanSwitch(true);
        shadowOf(Looper.getMainLooper()).idle();
        core.scanSwitch(false); // as the lock screen does while the camera reads a QR code
        core.scanSwitch(true);
        shadowOf(Looper.getMainLooper()).idle();
        core.scanSwitch(false);

        // scaner replaces scanned on each call, so this checks that the last report, after the
        // resume, lists the lock exactly once.
        assertEquals(1, scanned.size());
        assertEquals("TT_1", scanned.get(0).getLocalName());
    }

    @Test
    public void lockOutOfRangeFailsToConnectAndNothingIsSent() throws Exception {
        lock("88:4A:00:00:00:03", false);
        // Connects to ...04 while the only lock is at ...03, so nothing answers.
        core.connectDevice(ttLock("88:4A:00:00:00:04"), "unlock");
        // Advances the paused main looper's clock by 20 seconds so tasks delayed within that span
        // run, which is how the failed connect gets reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertSame(ErrorCode.BLE_CONNECT_FAIL, results.get(results.size() - 1));
        assertFalse(Devices.lock("TT_1").isOpen());
    }
}
