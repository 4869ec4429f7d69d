/*
 * Hashes a string with the platform MessageDigest and renders the 16-byte digest as 32 hex
 * characters.
 */
package com.beldalin.library.bloockbusiness.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" if MD5 is unavailable.
     */
    public static String str2MD5(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // & 0xFF turns the signed byte into 0..255, so byte -1 prints as ff. %02x pads 10
                // to 0a.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
