/*
 * Parses a BLE advertising payload into a BloockResultModel. It walks the payload's length, type
 * and data structures and fills in service UUIDs, the local name, the flags and manufacturer data,
 * skipping any type it does not handle.
 */
package com.tt.ble.library.utils;

import com.clj.fastble.utils.HexUtil;
import com.tt.ble.library.bean.BloockResultModel;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class ScanRecordUtil {

    public static BloockResultModel parseScanRecodeData(byte[] bles) {
        BloockResultModel resultModel = new BloockResultModel();
        ByteBuffer buffer = ByteBuffer.wrap(bles).order(ByteOrder.LITTLE_ENDIAN);
        // Each structure starts with a length byte that counts the type byte plus the data, and
        // the loop needs more than two bytes left to go on.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            // A zero length ends the payload, and a length longer than the bytes left stops
            // parsing instead of reading past the end.
            if (length == 0) break;
            if (length > buffer.remaining()) break;
            byte type = buffer.get();
            // From here on, length counts the data bytes only.
            length -= 1;
            switch (type) {
                case 0x02:
                case 0x03:
                case 0x14:
                    // 16bit UUID
                    while (length >= 2) {
                        // 16-bit UUIDs are read little-endian and placed in the Bluetooth base
                        // UUID; Formatter prints a negative short as unsigned, so 0xFEE7 gives
                        // 0000fee7-0000-1000-8000-00805f9b34fb.
                        resultModel.uuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;
                case 0x04:
                case 0x05:
                    while (length >= 4) {
                        resultModel.uuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buffer.getInt())));
                        length -= 4;
                    }
                    break;
                case 0x06:
                case 0x07:
                case 0x15:
                    while (length >= 16) {
                        // A 128-bit UUID is stored little-endian, so its low half comes first.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        resultModel.uuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;
                case 0x08:
                case 0x09:
                    byte[] nameBytes = new byte[length];
                    buffer.get(nameBytes, 0, length);
                    // The name bytes are decoded with the platform default charset and then
                    // trimmed.
                    resultModel.setLocalName(new String(nameBytes).trim());
                    length = 0;
                    break;
                case 0x01:
                    resultModel.flags = buffer.get();
                    length -= 1;
                    break;
                case (byte) 0xFF:
                    byte[] manufacturerBytes = new byte[length];
                    buffer.get(manufacturerBytes, 0, length);
                    // If the payload holds more than one manufacturer structure, the later one
                    // overwrites the earlier.
                    resultModel.manufacturer = HexUtil.formatHexString(manufacturerBytes);
                    length = 0;
                    break;
                default:
                    break;
            }
            // Skips any data left unread, such as a stray odd byte in a 16-bit list or the whole
            // body of an unknown type.
            if (length > 0) {
                ((Buffer) buffer).position(buffer.position() + length);
            }
        }
        return resultModel;
    }
}
