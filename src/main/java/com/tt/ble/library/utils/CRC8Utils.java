package com.tt.ble.library.utils;

/**
 * CRC-8 of lock commands: polynomial x^8 + x^2 + x + 1 (0x07), initial value 0, no reflection,
 * no final xor.
 */
public class CRC8Utils {

    public static byte calcCrc(byte[] data) {
        int crc = 0;
        if (data == null) {
            return 0;
        }
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x80) != 0) {
                    crc = ((crc << 1) ^ 0x07) & 0xFF;
                } else {
                    crc = (crc << 1) & 0xFF;
                }
            }
        }
        return (byte) crc;
    }
}
