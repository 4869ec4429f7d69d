// Stand-in for a 4.x (TT) Bluetooth lock (no device here), found through the FastBle stand-in: it seals ('1') and unseals ('7')
// on the app's CRC-8-checked frame, answering the outcome and its record of the operation, and takes a firmware upgrade after an
// AES authentication under its key.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;

import com.clj.fastble.StandInDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

public final class TTLock extends Lock {
    static final String SERVICE = "00000001-0000-1000-8000-00805f9b34fb";
    static final String CHARACTERISTIC = "00000002-0000-1000-8000-00805f9b34fb";
    private static final String IV = "1234567890ABCDE6";

    final StandInDevice device;
    private final ByteArrayOutputStream upgrade = new ByteArrayOutputStream();
    private boolean authenticated;
    private long imageSize = -1;
    private long imageReceived;
    private int blocks;

    TTLock(String name, String address, byte[] key, boolean open) {
        super(name, address, key, open);
        device = new StandInDevice(name, address, -58, advertisement())
                .addCharacteristic(SERVICE, CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .setResponder(this::answer);
    }

    /** Flags, the name, and the maker data ending 0x54 (a 4.x lock) whose third byte's high nibble is the state: 0x40 sealed, 0x10 unsealed. */
    private byte[] advertisement() {
        byte[] name = this.name.getBytes(StandardCharsets.US_ASCII);
        byte[] ad = new byte[3 + 2 + name.length + 8];
        System.arraycopy(new byte[]{2, 0x01, 0x06, (byte) (name.length + 1), 0x09}, 0, ad, 0, 5);
        System.arraycopy(name, 0, ad, 5, name.length);
        System.arraycopy(new byte[]{7, (byte) 0xFF, 0x01, 0x02, (byte) (open ? 0x10 : 0x40), 0x00, 0x00, 0x54}, 0, ad, 5 + name.length, 8);
        return ad;
    }

    private synchronized byte[] answer(byte[] written) {
        if (upgrade.size() == 0 && written.length == 18 && written[0] == 0x01 && written[1] == 0x0F) {
            return operate(written);
        }
        if (upgrade.size() == 0 && written.length == 16) {
            byte[] plain = aes(Cipher.DECRYPT_MODE, written, IV);
            if (plain != null && (plain[0] & 0xFF) == 0xAA && (plain[1] & 0xFF) == 0xCA) {
                authenticated = plain[15] == xor(plain, 0, 15);
                byte[] reply = {(byte) 0xAA, (byte) 0xCB, (byte) (authenticated ? 0xAA : 0xAB), 0};
                reply[3] = xor(reply, 0, 3);
                return reply;
            }
        }
        upgrade.write(written, 0, written.length);
        byte[] frame = upgrade.toByteArray();
        if (frame.length < 4 || (frame[1] & 0xFF) != 0xAA) {
            upgrade.reset();
            return null;
        }
        int length = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        if (frame.length < 4 + length) {
            return null;
        }
        upgrade.reset();
        return upgrade(frame[0] & 0xFF, Arrays.copyOfRange(frame, 4, 4 + length));
    }

    /** 01 0F op time(4) lon(3) lat(3) user(4) crc: answered with 01 11 status, the record (time, lon, lat, user), its kind bits and a CRC-8. */
    private byte[] operate(byte[] f) {
        if (crc8(f, 17) != f[17] || (f[2] != '1' && f[2] != '7')) {
            return null;
        }
        boolean seal = f[2] == '1';
        int status = seal ? (open ? 0x80 : 0x81) : (open ? 0x91 : 0x90);
        operations++;
        if (seal == open) {
            succeeded++;
            open = !seal;
            time = u(f, 3, 4);
            lon = (int) u(f, 7, 3);
            lat = (int) u(f, 10, 3);
            user = (int) u(f, 13, 4);
            device.setScanRecord(advertisement());
        }
        byte[] reply = new byte[19];
        reply[0] = 0x01;
        reply[1] = 0x11;
        reply[2] = (byte) status;
        put(reply, 3, 4, time);
        put(reply, 7, 3, lon);
        put(reply, 10, 3, lat);
        put(reply, 13, 4, user);
        reply[17] = (byte) (open ? 0 : 1); // bit 0: the last operation sealed
        reply[18] = crc8(reply, 18);
        return reply;
    }

    /** Upgrade frames (command AABB start, AABC image block, AABD end, little-endian length), answered AADB / AADC / AADD with a result. */
    private byte[] upgrade(int command, byte[] payload) {
        switch (command) {
            case 0xBB: // max block (2), then the 24-byte image header with the image size at 12
                imageSize = authenticated && payload.length >= 26 ? (payload[14] & 0xFF | (payload[15] & 0xFF) << 8 | (payload[16] & 0xFF) << 16 | (long) (payload[17] & 0xFF) << 24) : -1;
                imageReceived = 0;
                blocks = 0;
                return reply(0xDB, imageSize < 0 ? 1 : 0);
            case 0xBC:
                imageReceived += payload.length;
                return ++blocks % 5 == 0 ? reply(0xDC, 0) : null;
            case 0xBD:
                boolean whole = imageSize >= 0 && imageReceived == imageSize;
                imageSize = -1;
                authenticated = false;
                return reply(0xDD, whole ? 0 : 1);
            default:
                return null;
        }
    }

    private static byte[] reply(int command, int result) {
        return new byte[]{(byte) 0xAA, (byte) command, 0x00, 0x01, (byte) result};
    }

    /** CRC-8, polynomial 0x07, over data[0 until length]. */
    private static byte crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1 & 0xFF;
            }
        }
        return (byte) crc;
    }
}
