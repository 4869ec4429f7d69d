/*
 * Encrypts data with AES in CBC mode using the shared KEY_BYTES key and a fixed IV constant,
 * through one stateless shared instance. encrypt turns a UTF-8 string into Base64 text, encryptHex
 * returns padded raw ciphertext, and encryptHexV2 uses a second IV with no padding.
 */
package com.tt.ble.library.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String IV_PARAMETER = "1234567890ABCDEF";
    private static final String IV_PARAMETER_V2 = "1234567890ABCDE6";
    private static AESUtils mInstance;

    private AESUtils() {

    }

    /**
     * Creates the instance lazily on first call; it holds no fields, so any instance behaves the
     * same.
     */
    public static AESUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AESUtils();
        }
        return mInstance;
    }

    public String encrypt(String strSource) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IV_PARAMETER.getBytes()));
        byte[] ebyte = cipher.doFinal(strSource.getBytes("UTF-8"));
        // Base64.DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(ebyte, Base64.DEFAULT);
    }

    /**
     * PKCS5 padding always adds 1 to 16 bytes, so 16 input bytes give 32 output bytes and 10 give
     * 16.
     */
    public byte[] encryptHex(byte[] src) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IV_PARAMETER.getBytes()));
        return cipher.doFinal(src);
    }

    public byte[] encryptHexV2(byte[] src) throws Exception {
        // With NoPadding the input length must be a multiple of 16 or doFinal throws; the output
        // is the same length as the input.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IV_PARAMETER_V2.getBytes()));
        return cipher.doFinal(src);
    }

    public final static byte[] KEY_BYTES = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
