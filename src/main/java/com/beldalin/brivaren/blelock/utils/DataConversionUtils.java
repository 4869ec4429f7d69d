/*
 * Converts between an int and four bytes in big-endian order, most significant byte first; for
 * example, 258 becomes {0,0,1,2} and back.
 */
package com.beldalin.brivaren.blelock.utils;

public class DataConversionUtils {

    public static byte[] intToBytes(int num){
        byte[] bytes = new byte[4];
        for(int i = 0; i < 4; i++){
            bytes[i] = (byte)(num >> (8 * (4 - 1 - i)));
        }
        return bytes;
    }

    public static int bytesToInt(byte[] bytes){
        int num = (bytes[3] & 0xFF) | ((bytes[2] & 0xFF) << 8) | ((bytes[1] & 0xFF) << 16) | ((bytes[0] & 0xFF) << 24);
        return num;
    }

}
