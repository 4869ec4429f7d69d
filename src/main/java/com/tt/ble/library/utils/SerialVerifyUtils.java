/*
 * XORs each array byte into the starting value and returns it.
 */
package com.tt.ble.library.utils;

public class SerialVerifyUtils {
    public static byte getXORValue(byte xorByte,byte[] bytes){
        for (byte b : bytes) {
            xorByte ^= b;
        }
        return xorByte;
    }
}
