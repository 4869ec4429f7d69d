package com.tt.ble.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.StandInDevice;
import com.clj.fastble.data.BleDevice;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;
import com.tt.ble.library.listener.BLEOperateListener;
import com.tt.ble.library.utils.CRC8Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    private static final String LOCK_SERVICE = "00000001-0000-1000-8000-00805f9b34fb";
    private static final String LOCK_CHAR = "00000002-0000-1000-8000-00805f9b34fb";

    private final List<ErrorCode> results = new ArrayList<>();
    private final List<byte[]> written = new ArrayList<>();
    private HashMap<String, String> lastRecord;
    private BloockResultModel operated;
    private GEBLECoreHelper core;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        core = GEBLECoreHelper.getInstance(activity).setBLECoreListener(new BLEOperateListener() {
            public void scaner(ErrorCode e, List<BloockResultModel> l, List<String> m) { }
            public void connectDevice(ErrorCode e, BleDevice d, int active) { results.add(e); }
            public void operate(ErrorCode e, BloockResultModel m) { results.add(e); operated = m; }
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

    /** A TT lock at mac that answers every frame with a 19-byte reply carrying the status byte. */
    private void lockAnswering(String mac, int status) {
        BleManager.setStandInDevices(Collections.singletonList(new StandInDevice("TT_1", mac, -60, null)
                .addCharacteristic(LOCK_SERVICE, LOCK_CHAR,
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .setResponder(frame -> {
                    written.add(frame);
                    // last op: 2023-11-14 22:13:20 UTC, 116.0000/40.0000, user 77, unsealed, open alarm
                    return new byte[]{0x01, 0x11, (byte) status, 0x65, 0x53, (byte) 0xF1, 0x00,
                            0x11, (byte) 0xB3, 0x40, 0x06, 0x1A, (byte) 0x80, 0, 0, 0, 77, 0x02, 0x00};
                })));
    }

    private BloockResultModel ttLock(String mac) {
        BloockResultModel lock = new BloockResultModel(mac);
        lock.setDeviceType("TT");
        lock.setLocalName("TT_1");
        return lock;
    }

    @Test
    public void unsealSendsTheSignedFrameAndReportsTheLocksAnswer() {
        lockAnswering("88:4A:00:00:00:01", 0x90);
        core.connectDevice(ttLock("88:4A:00:00:00:01"), "unlock");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, written.size());
        byte[] frame = written.get(0);
        assertEquals(18, frame.length);
        assertArrayEquals(new byte[]{0x01, 0x0F, '7'}, Arrays.copyOfRange(frame, 0, 3));
        // lon 1163975, lat 399087 (x10000, 3 bytes), user 1234 (4 bytes), then CRC-8 of the rest
        assertArrayEquals(new byte[]{0x11, (byte) 0xC2, (byte) 0xC7, 0x06, 0x16, (byte) 0xEF, 0, 0, 0x04, (byte) 0xD2},
                Arrays.copyOfRange(frame, 7, 17));
        assertEquals(CRC8Utils.calcCrc(Arrays.copyOf(frame, 17)), frame[17]);
        assertEquals((byte) 0xF4, CRC8Utils.calcCrc("123456789".getBytes()));

        assertEquals(ErrorCode.UNLOCK_SUCCESS, results.get(results.size() - 1));
        assertEquals(1234, operated.getUserId());
        assertEquals("77", lastRecord.get("operateUserId"));
        assertEquals("1160000", lastRecord.get("operateLon"));
        assertEquals("400000", lastRecord.get("operateLat"));
        assertEquals("2", lastRecord.get("operateType"));
        assertEquals("1", lastRecord.get("isOpenAlarm"));
    }

    @Test
    public void sealRefusedByTheLockReportsWhyWithoutARecord() {
        lockAnswering("88:4A:00:00:00:02", 0x82);
        core.connectDevice(ttLock("88:4A:00:00:00:02"), "lock");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals('1', written.get(0)[2]);
        assertEquals(ErrorCode.LOCK_FAIL_1, results.get(results.size() - 1));
        assertNull(lastRecord);
    }

    @Test
    public void lockOutOfRangeFailsToConnectAndNothingIsSent() {
        lockAnswering("88:4A:00:00:00:03", 0x90);
        core.connectDevice(ttLock("88:4A:00:00:00:04"), "unlock");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertSame(ErrorCode.BLE_CONNECT_FAIL, results.get(results.size() - 1));
        assertTrue(written.isEmpty());
    }
}
