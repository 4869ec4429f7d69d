package com.beldalin.library.bloock.utils;

/**
 * @description: 数据转换工具类
 */

public class DataConversionUtils {

    /**
     * 字节转换
     *
     * @param value value
     * @return byte[]
     */
    public static byte[] intToBytes(int value) {
        byte[] valueBytes = new byte[4];
        for (int i = 0; i < valueBytes.length; i++) {
            valueBytes[i] = (byte) (value >> (8 * (4 - 1 - i)));
        }
        return valueBytes;
    }

    /**
     * 字节到int转换
     *
     * @param bytes bytes
     * @return int
     */
    public static int bytesToInt(byte[] bytes) {
        int n = 0;
        for (int i = 0; i < bytes.length; i++) {
            n += (bytes[i] & 0xff) << (bytes.length - i - 1) * 8;
        }
        return n;
    }

    /**
     * 字节转换int(取前4个字节)
     *
     * @param bytes bytes
     * @return int
     */
    public static int bytesToInt3Bit(byte[] bytes) {
        int n = 0;
        n |= ((bytes[3] & 0xff));
        n |= ((bytes[2] & 0xff) << 8);
        n |= ((bytes[1] & 0xff) << 16);
        n |= ((bytes[0] & 0xff) << 24);
        return n;
    }

    /**
     * long转byte[]
     *
     * @param value  ---value
     * @param length ---converted length
     * @return result
     */
    public static byte[] intToByteArray(long value, int length) {
        byte[] result = new byte[length];
        //由高位到低位
        for (int i = 0; i < length; i++) {
            int offset = (result.length - i - 1) * 8;
            result[i] = (byte) ((value >> (offset)) & 0xFF);
        }
        return result;
    }

    /**
     * 把字节数组转为HexStr
     *
     * @param data data
     * @return String
     */
    public static String bytesToHexStr(byte[] data) {
        StringBuilder dataStr = new StringBuilder();
        if (data != null && data.length > 0) {
            for (byte b : data) {
                dataStr.append(String.format("%02X", b));
            }
        }
        return dataStr.toString();
    }

    /**
     * 两个字节转为一个字(2位)
     *
     * @param arg0 arg0
     * @param arg1 arg1
     * @return int
     */
    public static int wordToInt(byte arg0, byte arg1) {
        return ((arg0 & 0xff) << 8) + (arg1 & 0xff);
    }


}
