package com.beldalin.brivaren.utils;

/**
 * Digit strings to packed BCD, as the JT/T 808 style voice and video frames carry phone numbers
 * and ids: two digits per byte, the first digit in the high nibble; an odd-length string gets a
 * leading 0, so "13800138000" becomes 01 38 00 13 80 00.
 */
public class JavaHexStr {

    public static byte[] str2Bcd(String asc) {
        if (asc == null) {
            return new byte[0];
        }
        if (asc.length() % 2 != 0) {
            asc = "0" + asc;
        }
        byte[] bcd = new byte[asc.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            int high = nibble(asc.charAt(2 * i));
            int low = nibble(asc.charAt(2 * i + 1));
            bcd[i] = (byte) ((high << 4) | low);
        }
        return bcd;
    }

    private static int nibble(char c) {
        int v = Character.digit(c, 16);
        return v < 0 ? 0 : v;
    }
}
