/*
 * XORs each byte of the array onto the seed byte; an empty array returns the seed.
 */
package com.beldalin.library.bloock.utils;

public class SerialVerifyUtils {

    public static byte getXORValue(byte oldUU,byte[] bts) {
        byte value = oldUU;
        for (int i=0;i<bts.length;i++) {
            value = (byte) (bts[i] ^ value);
        }
        return value;
    }
}
