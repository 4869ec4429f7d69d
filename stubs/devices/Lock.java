// Stand-in for a Bluetooth lock near the phone (no device here): its name, address, key, whether it is open, its counters and
// its record of the last operation (time, place, user), which the kinds below keep from the frames the app writes.
package devices;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class Lock {
    public final String name;
    public final String address;
    final byte[] key;
    volatile boolean open;
    int operations;
    int succeeded;
    int failed;
    /** Last operation: seconds since 1970, longitude and latitude × 10000, user id. */
    long time;
    int lon;
    int lat;
    int user;

    Lock(String name, String address, byte[] key, boolean open) {
        this.name = name;
        this.address = address;
        this.key = key;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    /** The user id of the last operation. */
    public int lastUser() {
        return user;
    }

    /** AES-128/CBC without padding under the lock's key and the IV the locks share with the app; null if the bytes are no whole blocks. */
    byte[] aes(int mode, byte[] data, String iv) {
        try {
            Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes("US-ASCII")));
            return aes.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** XOR of 1 and data[from until to], the check byte of the locks' frames. */
    static byte xor(byte[] data, int from, int to) {
        byte x = 1;
        for (int i = from; i < to; i++) {
            x ^= data[i];
        }
        return x;
    }

    static long u(byte[] data, int from, int length) {
        long v = 0;
        for (int i = from; i < from + length; i++) {
            v = v << 8 | (data[i] & 0xFF);
        }
        return v;
    }

    static void put(byte[] data, int from, int length, long v) {
        for (int i = from + length - 1; i >= from; i--, v >>= 8) {
            data[i] = (byte) v;
        }
    }

    static byte[] mac(String address) {
        byte[] mac = new byte[6];
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }
}
