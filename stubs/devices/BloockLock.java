// Stand-in for a second-generation Bluetooth lock (no device here), found through the platform's LE scanner and GATT (Robolectric's
// shadows): it advertises its state, and on the app's AES-encrypted order (0xAAB1, under its key) it seals or unseals, answers its
// record of the operation before with the state that operation began from (0xAAD1; while it has none, its state now, which the app
// takes for nothing to report; 0xAAD2 B1 when the order does not decrypt), then, on the app's acknowledgement, its counters (0xAAD3).
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

public final class BloockLock extends Lock {
    static final UUID SERVICE = UUID.fromString("6b228fce-4f7f-7528-6613-6d4175359501");
    static final UUID NOTIFY = UUID.fromString("66136d41-7535-9501-6570-636e5e947b54");
    static final UUID WRITE = UUID.fromString("66136d41-7535-9501-6570-636e53d18d77");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String IV = "1234567890ABCDE6";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private ScanResult advertised;
    /** Whether the lock was open when its recorded operation began: as it is, while it has recorded none. */
    private boolean recordFrom;

    BloockLock(String name, String address, byte[] key, boolean open) {
        super(name, address, key, open);
        time = 0xFFFFFFFFL; // no operation yet
        lon = lat = user = 0xFFFFFF;
        recordFrom = open;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        advertise();
    }

    /** Flags, the lock service, and the maker data 0xE6: three bytes of the address, then the state (0x80 open, 0x20 second generation, 0x10 battery fine). */
    private void advertise() {
        byte[] mac = mac(address);
        ByteBuffer ad = ByteBuffer.allocate(3 + 18 + 8).put(new byte[]{2, 0x01, 0x06, 17, 0x07});
        ad.order(ByteOrder.LITTLE_ENDIAN).putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        ad.put(new byte[]{7, (byte) 0xFF, (byte) 0xE6, 0x00, mac[3], mac[4], mac[5], (byte) ((open ? 0x80 : 0) | 0x30)});
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ReflectionHelpers.ClassParameter.from(byte[].class, ad.array()));
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) { // Bluetooth off: the lock is found once it is on
            main.postDelayed(this::advertise, 500);
            return;
        }
        Set<ScanResult> results = ReflectionHelpers.getField(shadowOf(scanner), "scanResults");
        if (advertised != null) results.remove(advertised);
        advertised = new ScanResult(device, record, -60, System.nanoTime());
        results.add(advertised); // a scan that starts finds it
    }

    /** The app's connection: the lock's service is there to discover, and its answers go to the app's callback. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt peer = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        peer.addDiscoverableService(service);
        peer.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = peer.getGattCallback();
        peer.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] answer = WRITE.equals(c.getUuid()) ? answer(peer.getLatestWrittenBytes()) : null;
                app.onCharacteristicWrite(g, c, status);
                if (answer != null) {
                    main.post(() -> {
                        notify.setValue(answer);
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        main.post(gatt::connect); // in range: the link comes up
    }

    private synchronized byte[] answer(byte[] written) {
        if (written == null) return null;
        if (written.length == 4 && written[3] == xor(written, 0, 3)) { // the app's acknowledgement: 0xAAB2 AA after the record, 0xAAB3 after the counters
            return (written[0] & 0xFF) == 0xAA && (written[1] & 0xFF) == 0xB2 && (written[2] & 0xFF) == 0xAA ? counters() : null;
        }
        byte[] order = written.length == 16 ? aes(Cipher.DECRYPT_MODE, written, IV) : null;
        if (order == null || (order[0] & 0xFF) != 0xAA || (order[1] & 0xFF) != 0xB1 || order[15] != xor(order, 0, 15)) {
            return withXor(new byte[]{(byte) 0xAA, (byte) 0xD2, (byte) 0xB1});
        }
        // the record of the operation before this one, then this one's: time (4), lon, lat, user (3 each), the state it began from (0x80 open, else 0)
        byte[] reply = new byte[16];
        reply[0] = (byte) 0xAA;
        reply[1] = (byte) 0xD1;
        put(reply, 2, 4, time);
        put(reply, 6, 3, lon);
        put(reply, 9, 3, lat);
        put(reply, 12, 3, user);
        reply[15] = (byte) (recordFrom ? 0x80 : 0);
        recordFrom = open;
        time = u(order, 2, 4);
        lon = (int) u(order, 6, 3);
        lat = (int) u(order, 9, 3);
        user = (int) u(order, 12, 3);
        open = !open;
        operations++;
        succeeded++;
        advertise();
        return withXor(reply);
    }

    /** Operations, succeeded (2 bytes each), failed (1). */
    private byte[] counters() {
        byte[] state = new byte[7];
        state[0] = (byte) 0xAA;
        state[1] = (byte) 0xD3;
        put(state, 2, 2, operations);
        put(state, 4, 2, succeeded);
        state[6] = (byte) failed;
        return withXor(state);
    }

    private static byte[] withXor(byte[] frame) {
        byte[] f = Arrays.copyOf(frame, frame.length + 1);
        f[frame.length] = xor(frame, 0, frame.length);
        return f;
    }
}
