package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.bwl.BleConnectionManager;
import com.beldalin.brivaren.utils.bwl.Bwl500Protocol;
import com.clj.fastble.BleManager;
import com.clj.fastble.StandInDevice;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
    private static final String SERVICE = "a760ffb5-fd85-4f31-817a-0e1372fce453";
    private static final String NOTIFY = "66136d41-7535-9501-6570-636e5e947b54";
    private static final String WRITE = "66136d41-7535-9501-6570-636e53d18d77";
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
        // the lock advertises its name and, in the maker data, the end of its MAC, closed (0x00) and the unlock code 0x1A2B
        List<byte[]> written = new ArrayList<>();
        boolean[] open = {false};
        byte[] advert = ByteBuffer.allocate(26).put(new byte[]{2, 0x01, 0x06, 12, 0x09}).put("BWL500-0520".getBytes(StandardCharsets.US_ASCII))
                .put(new byte[]{9, (byte) 0xFF, (byte) 0xE6, 0x51, 0x00, 0x05, 0x20, 0x00, 0x1A, 0x2B}).array();
        BleManager.setStandInDevices(Collections.singletonList(new StandInDevice("BWL500-0520", "C4:7F:51:00:05:20", -61, advert)
                .addCharacteristic(SERVICE, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .addCharacteristic(SERVICE, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)
                .setResponder(frame -> {
                    written.add(frame);
                    int cmd = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
                    int seq = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
                    if (cmd == Bwl500Protocol.CMD_INFO) { // 86 %, 3900 mV, closed until opened, 12/11/1 operations, sealed 2024-05-20, hw 1.0, sw 1.2.3, build 5
                        return Bwl500Protocol.INSTANCE.buildFrame(0x8002, seq, ByteBuffer.allocate(27).put((byte) 86).putShort((short) 3900)
                                .put((byte) (open[0] ? 1 : 0)).putInt(12).putInt(11).putInt(1).putInt(1716192000).put(new byte[]{1, 0, 1, 2, 3}).putShort((short) 5).array());
                    }
                    if (cmd == Bwl500Protocol.CMD_UNLOCK) { // opened at 2024-05-20 08:00:00 UTC
                        open[0] = true;
                        return Bwl500Protocol.INSTANCE.buildFrame(0x8001, seq, ByteBuffer.allocate(5).put((byte) 0).putInt(1716192000).array());
                    }
                    return null;
                })));
        assertEquals(0x29B1, Bwl500Protocol.INSTANCE.crc16("123456789".getBytes(StandardCharsets.US_ASCII), 0, 9)); // CRC-16/CCITT-FALSE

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
        byte[] unlock = written.stream().filter(f -> f[2] == Bwl500Protocol.CMD_UNLOCK).findFirst().get();
        assertArrayEquals(Bwl500Protocol.INSTANCE.hexStringToByteArray(SIGNATURE), Arrays.copyOfRange(unlock, 7, 23));
    }
}
