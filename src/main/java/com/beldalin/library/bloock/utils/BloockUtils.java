/*
 * Converts between text, bytes, bits and hex digits, and handles data in 16-byte groups that match
 * the AES block size. getPackagesFromString splits a string into zero-padded 16-byte groups, and
 * the two combine methods join such groups into one array. The other methods are standalone
 * conversions that share no state.
 */
package com.beldalin.library.bloock.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloockUtils {

    /**
     * Reads the bytes as hexadecimal text in the platform charset. For example, "1F" gives 31, and
     * "FF" gives 255, which the byte cast turns into -1. Non-hex text throws
     * NumberFormatException.
     */
    public static byte getXORFormBytes(byte[] bytes) {
        String strXOR = new String(bytes);
        return (byte) Integer.valueOf(strXOR, 16).intValue();
    }

    /**
     * Big-endian: {0x01, 0x02} gives 258. The 255 masks stop sign extension, so a 0xFF byte counts
     * as 255, not -1.
     */
    public static int bytesOfTwoToInt(byte[] ad) {
        int aa1 = ((int) ad[1]) & 255;
        int bb1 = (((int) ad[0]) & 255) << 8;
        return bb1 | aa1;
    }

    /**
     * 16个字节为一组包，将各组包依次拼接为一个总包
     */
    public static byte[] combineBytesOfPackage(ArrayList<byte[]> packageList) {
        int size = packageList.size();
        // Each group must hold at least 16 bytes or the inner loop throws; bytes past index 15 are
        // dropped.
        int length = size * 16;
        byte[] sendBytes = new byte[length];
        for (int index = 0; index < packageList.size(); index++) {
            for (int aesIndex = 0; aesIndex < 16; aesIndex++) {
                sendBytes[index * 16 + aesIndex] = packageList.get(index)[aesIndex];
            }

        }
        return sendBytes;
    }

    /**
     * 16个字节为一组包，取每组包的首字节组合为数组
     */
    public static byte[] combineBytesOfPackageInArrays(ArrayList<byte[]> packageList) {
        // Arrays.asList on a byte[] yields a one-element list holding the whole array, so
        // listBytes collects 16-byte copies, not single bytes. copyOfRange zero-fills groups
        // shorter than 16. An empty list throws at get(0).
        List<byte[]> listBytes = new ArrayList<>(Arrays.asList((Arrays.copyOfRange(packageList.get(0), 0, 16))));
        for (int index = 1; index < packageList.size(); index++) {
            byte[] bytes = Arrays.copyOfRange(packageList.get(index), 0, 16);
            listBytes.addAll(Arrays.asList(bytes));

        }
        // Three groups give 48 bytes, in list order.
        byte[] sendBytes = new byte[listBytes.size() * 16];
        for (int index = 0; index < listBytes.size(); index++) {
            System.arraycopy(listBytes.get(index), 0, sendBytes, index * 16, 16);
        }
        return sendBytes;
    }

    /**
     * 字符串转byte,，长度不够16字节的补零
     */
    public static ArrayList<byte[]> getPackagesFromString(String str) {
        ArrayList<byte[]> packages = new ArrayList<>();
        byte[] aesBytes;
        // getBytes uses the platform default charset, so the byte count can differ from the
        // character count.
        byte[] strBytes = str.getBytes();
        // One more group than full blocks is always created. 20 bytes gives 2 groups, the second
        // holding 4 bytes and 12 zeros. Exactly 32 bytes gives 3 groups, the last all zero. An
        // empty string gives one all-zero group.
        int packageSize = (strBytes.length / 16) + 1;
        for (int index = 0; index < packageSize; index++) {
            //第index组包
            aesBytes = new byte[16];
            //当字符串字节数不小于(index+1)*16时，表示当前包为满包
            if ((index + 1) * 16 <= strBytes.length) {
                byte[] temp = Arrays.copyOfRange(strBytes, 16 * (index), 16 * (index + 1));
                aesBytes = temp;
            } else {
                //当字符串字节数小于(index+1)*16时，表示当前包为非满包，需进行补零处理
                byte[] temp = Arrays.copyOfRange(strBytes, 16 * (index), strBytes.length);
                for (int x = 0; x < 16; x++) {
                    if (x < temp.length) {
                        aesBytes[x] = temp[x];
                    } else {
                        aesBytes[x] = 0x00;
                    }
                }
            }
            packages.add(aesBytes);
        }
        return packages;
    }


    /**
     * 一个字节转相应比特位
     */
    public static byte[] byteToBytes(byte v) {
        byte b[] = new byte[8];
        // Fills from index 7 down, so b[0] is the most significant bit: 0x05 gives
        // {0,0,0,0,0,1,0,1}.
        for (int x = 7; x >= 0; --x) {
            b[x] = (byte) (v & 1);
            v >>= 1;
        }
        return b;
    }

    /**
     * 一个字节转相应比特位
     */
    public static String byteToChars(byte v) {
        StringBuffer sb = new StringBuffer();
        // Bits are taken most significant first, so sb reads the byte left to right.
        int a1 = ((v >> 7) & 0x1);
        int a2 = ((v >> 6) & 0x1);
        int a3 = ((v >> 5) & 0x1);
        int a4 = ((v >> 4) & 0x1);
        int a5 = ((v >> 3) & 0x1);
        int a6 = ((v >> 2) & 0x1);
        int a7 = ((v >> 1) & 0x1);
        int a8 = ((v >> 0) & 0x1);

        sb.append(a1);
        sb.append(a2);
        sb.append(a3);
        sb.append(a4);
        sb.append(a5);
        sb.append(a6);
        sb.append(a7);
        sb.append(a8);

        // Each nibble becomes a char with value 0 to 15, not a hex digit. 0xA5 gives chars 10 and
        // 5, which charToHex turns into 'A' and '5'.
        char first = (char) Integer.parseInt(sb.substring(0, 4), 2);
        char last = (char) Integer.parseInt(sb.substring(4, 8), 2);
        String result = new StringBuffer().append(first).append(last).toString();
        return result;
    }

    /**
     * 将char类型的0-15转换成0-F的char
     */
    public static char charToHex(char c) {
        // Values 0 to 9 map to '0' to '9', and 10 to 15 map to 'A' to 'F'. Anything else returns
        // the char 0xFF as a marker.
        if (0 <= c && c <= 9) {
            return (char) (c + '0');
        } else if (10 <= c && c <= 15) {
            return (char) (c + 'A' - 10);
        }
        return 0xFF;
    }

    /**
     * 将hex字符转换成char型
     */
    public static char hexToChar(char c) {
        // This is the inverse of charToHex and accepts both letter cases. Any other character
        // returns 0xFF.
        if ('0' <= c && c <= '9') {
            return (char) (c - '0');
        } else if ('A' <= c && c <= 'F') {
            return (char) (10 + c - 'A');
        } else if ('a' <= c && c <= 'f') {
            return (char) (10 + c - 'a');
        } else
            return 0xFF;

    }

}
