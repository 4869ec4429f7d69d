/*
 * Converts an int to four big-endian bytes and back, so 0x01020304 becomes {0x01,0x02,0x03,0x04}.
 * This byte order is the reverse of ByteUtils.intToBytes.
 */
package com.beldalin.brivaren.utils;

public class DataConversionUtils {

    public static byte[] intToBytes(int value)
    {
        byte[] src = new byte[4];
        src[0] = (byte) ((value>>24) & 0xFF);
        src[1] = (byte) ((value>>16) & 0xFF);
        src[2] = (byte) ((value>>8)  & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }

    public static int bytesToInt(byte[] src) {
        int value;
        // Needs at least four bytes. Each byte is masked with 0xFF so negative bytes do not
        // sign-extend.
        value = ((src[3] & 0xFF)
                | ((src[2] & 0xFF)<<8)
                | ((src[1] & 0xFF)<<16)
                | ((src[0] & 0xFF)<<24));
        return value;
    }
}
