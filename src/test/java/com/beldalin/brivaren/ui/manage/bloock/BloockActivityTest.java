package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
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

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

/** The 2nd-generation Bluetooth lock screen from the home menu: a bound lock found, unsealed over GATT, the unsealing reported. */
@RunWith(RobolectricTestRunner.class)
public class BloockActivityTest {
    private static final String MAC = "C4:7F:51:00:02:18";
    private static final UUID SERVICE = UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501");
    private static final UUID NOTIFY = UUID.fromString("66136d41-7535-9501-6570-636e5e947b54");
    private static final UUID WRITE = UUID.fromString("66136d41-7535-9501-6570-636e53d18d77");

    @Test
    public void theBoundLockIsUnsealedAndTheUnsealingReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // what the login and the home screen leave: both lock rights, the lock user id, the user's lock
        YunCore core = Screens.core();
        core.getShareHelper().setSetting("hasBluetoothElockOpen", 1);
        core.getShareHelper().setSetting("hasBluetoothElockClose", 1);
        core.getShareHelper().setSetting("oprElockUserId", 1234);
        core.getShareHelper().setSetting("userID", "10001");
        core.getDaoSession().getBleLockModelDao().insertInTx(BleLockModel.createByJsonArray(new JSONArray(
                "[{\"dtid\": \"880002\", \"equipCode\": \"EQ-0218\", \"commids\": \"" + MAC + "\", \"vehicleId\": \"50002\", \"regName\": \"沪B67890\"}]")));

        BloockActivity screen = Screens.open(BloockActivity.class, new Intent()); // HomeFragment.navigateToBloock2Activity
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(screen, BloockActivity.class); // the screen is on top
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        BloockService service = Robolectric.buildService(BloockService.class, shadowOf(app).getNextStartedService()).create().get();

        // the lock advertises (maker 0xE6) that it is sealed, 2nd generation, battery fine
        ScanRecord advert = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{7, (byte) 0xFF, (byte) 0xE6, 0x00, 0x01, 0x02, 0x03, 0x30}));
        BluetoothDevice lock = adapter.getRemoteDevice(MAC);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(lock, advert, -60, 0));
        }
        Screens.await(screen);
        BluetoothGatt gatt = shadowOf(lock).getBluetoothGatts().get(0);
        ShadowBluetoothGatt peer = Shadow.extract(gatt);
        BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        peer.addDiscoverableService(gattService);
        peer.allowCharacteristicNotification(notify);
        shadowOf(lock).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        Screens.await(screen);

        // the order the app wrote: 0xAAB1, time, lon, lat (x10000, 3 bytes), lock user 1234, encrypted with the lock's key
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec("1234567890ABCDE6".getBytes()));
        ByteBuffer order = ByteBuffer.wrap(aes.doFinal(peer.getLatestWrittenBytes()));
        assertEquals((short) 0xAAB1, order.getShort(0));
        assertEquals(1234, order.getInt(12) >>> 8);

        // the lock: unsealed (its record: 2024-05-20 08:00:00 UTC at 121.5903/31.2051 by user 1234), then its counters
        BluetoothGattCallback callback = peer.getGattCallback();
        notify.setValue(withXor(ByteBuffer.allocate(15).putShort((short) 0xAAD1).putInt(1716192000)
                .put(new byte[]{0x12, (byte) 0x8D, (byte) 0x9F, 0x04, (byte) 0xC2, (byte) 0xF3, 0x00, 0x04, (byte) 0xD2}).array()));
        callback.onCharacteristicChanged(gatt, notify);
        notify.setValue(withXor(new byte[]{(byte) 0xAA, (byte) 0xD3, 0x00, 0x0C, 0x00, 0x0B, 0x01}));
        callback.onCharacteristicChanged(gatt, notify);

        com.beldalin.brivaren.ui.Screens.settle("the lock's status", () -> screen.getSupportFragmentManager().findFragmentByTag("LockStatusFragment") != null);
        Screens.await(((LockStatusFragment) screen.getSupportFragmentManager().findFragmentByTag("LockStatusFragment")).getView(),
                screen.getString(R.string.unlock_succeed), "EQ-0218", "沪B67890", "张江仓");
        JSONObject report = new JSONArray(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord",
                "\"operateType\":2")).getJSONObject(0); // after the lock's own record of its last sealing
        assertEquals(2, report.getInt("operateType"));
        assertEquals(MAC, report.getString("commids"));
        assertEquals("10001", report.getString("oprUserId"));
        service.onDestroy();
    }

    /** The frame followed by the XOR of 1 and its bytes, as the lock sends it. */
    private static byte[] withXor(byte[] frame) {
        byte x = 1;
        for (byte b : frame) {
            x ^= b;
        }
        return ByteBuffer.allocate(frame.length + 1).put(frame).put(x).array();
    }
}
