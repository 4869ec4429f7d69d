// Stand-in for a BWL500 cloud-seal lock (no device here), found through the FastBle stand-in: it answers the CRC-16-checked
// frames of its protocol (state and counters, unlock, records, disconnect, sleep) and opens when the unlock carries the 16 bytes
// that the server signs for it (its key in the setting); it advertises the end of its address, whether it is open and its unlock code.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;

import com.clj.fastble.StandInDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Bwl500Lock extends Lock {
    static final String SERVICE = "a760ffb5-fd85-4f31-817a-0e1372fce453";
    static final String NOTIFY = "66136d41-7535-9501-6570-636e5e947b54";
    static final String WRITE = "66136d41-7535-9501-6570-636e53d18d77";

    final StandInDevice device;
    private final int unlockCode;
    private long sealTime;
    /** Stored operations: operation (1 unlock), result, user, time, longitude, latitude. */
    private final List<long[]> records = new ArrayList<>();

    Bwl500Lock(String name, String address, byte[] key, int unlockCode, boolean open) {
        super(name, address, key, open);
        this.unlockCode = unlockCode;
        sealTime = open ? 0 : System.currentTimeMillis() / 1000;
        device = new StandInDevice(name, address, -61, advertisement())
                .addCharacteristic(SERVICE, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .addCharacteristic(SERVICE, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)
                .setResponder(this::answer);
    }

    /** Flags, the name, and the maker data 0xE6: the last 4 bytes of the address, the state (0x20 open) and the unlock code. */
    private byte[] advertisement() {
        byte[] name = this.name.getBytes(StandardCharsets.US_ASCII);
        byte[] mac = mac(address);
        byte[] ad = new byte[5 + name.length + 10];
        System.arraycopy(new byte[]{2, 0x01, 0x06, (byte) (name.length + 1), 0x09}, 0, ad, 0, 5);
        System.arraycopy(name, 0, ad, 5, name.length);
        byte[] maker = {9, (byte) 0xFF, (byte) 0xE6, mac[2], mac[3], mac[4], mac[5], (byte) (open ? 0x20 : 0x00), (byte) (unlockCode >> 8), (byte) unlockCode};
        System.arraycopy(maker, 0, ad, 5 + name.length, maker.length);
        return ad;
    }

    /** E6, command (2), sequence (2), length (2), payload, CRC-16/CCITT-FALSE over command..payload; answered with command | 0x8000. */
    private synchronized byte[] answer(byte[] f) {
        if (f.length < 9 || (f[0] & 0xFF) != 0xE6 || f.length != 9 + u(f, 5, 2) || crc16(f, f.length - 2) != u(f, f.length - 2, 2)) {
            return null;
        }
        int command = (int) u(f, 1, 2);
        int seq = (int) u(f, 3, 2);
        byte[] p = Arrays.copyOfRange(f, 7, f.length - 2);
        switch (command) {
            case 0x0001: // cipher (16), the phone's time (4)
                if (p.length != 20) return frame(command, seq, new byte[]{1});
                long now = u(p, 16, 4);
                boolean signed = Arrays.equals(Arrays.copyOf(p, 16), key);
                int result = !signed ? 1 : open ? 3 : 0;
                operations++;
                if (result == 0) {
                    succeeded++;
                    open = true;
                    device.setScanRecord(advertisement());
                } else {
                    failed++;
                }
                records.add(new long[]{1, result, 0, now, 0, 0});
                byte[] answer = new byte[5];
                answer[0] = (byte) result;
                put(answer, 1, 4, now);
                return frame(command, seq, answer);
            case 0x0002: // battery %, mV, state, operations, succeeded, failed, seal time, hardware 1.0, software 1.2.3, build 5
                byte[] info = new byte[27];
                info[0] = 86;
                put(info, 1, 2, 3900);
                info[3] = (byte) (open ? 1 : 0);
                put(info, 4, 4, operations);
                put(info, 8, 4, succeeded);
                put(info, 12, 4, failed);
                put(info, 16, 4, sealTime);
                System.arraycopy(new byte[]{1, 0, 1, 2, 3, 0, 5}, 0, info, 20, 7);
                return frame(command, seq, info);
            case 0x0003: // numbers from, to (1-based, inclusive): result, count, 20 bytes each
                int from = (int) Math.max(1, u(p, 0, 2));
                int to = (int) Math.min(records.size(), u(p, 2, 2));
                int count = Math.max(0, to - from + 1);
                byte[] page = new byte[2 + 20 * count];
                page[1] = (byte) count;
                for (int i = 0; i < count; i++) {
                    long[] r = records.get(from - 1 + i);
                    int o = 2 + 20 * i;
                    put(page, o, 2, from + i);
                    page[o + 2] = (byte) r[0];
                    page[o + 3] = (byte) r[1];
                    put(page, o + 4, 4, r[2]);
                    put(page, o + 8, 4, r[3]);
                    put(page, o + 12, 4, r[4]);
                    put(page, o + 16, 4, r[5]);
                }
                return frame(command, seq, page);
            case 0x0004:
            case 0x0005:
                return frame(command, seq, new byte[]{0});
            default:
                return null;
        }
    }

    private static byte[] frame(int command, int seq, byte[] payload) {
        byte[] f = new byte[9 + payload.length];
        f[0] = (byte) 0xE6;
        put(f, 1, 2, command | 0x8000);
        put(f, 3, 2, seq);
        put(f, 5, 2, payload.length);
        System.arraycopy(payload, 0, f, 7, payload.length);
        put(f, 7 + payload.length, 2, crc16(f, 7 + payload.length));
        return f;
    }

    /** CRC-16/CCITT-FALSE over data[1 until to]. */
    private static int crc16(byte[] data, int to) {
        int crc = 0xFFFF;
        for (int i = 1; i < to; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = ((crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }
}
