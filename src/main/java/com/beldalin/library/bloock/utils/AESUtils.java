/*
 * Encrypts data with AES in CBC mode under the class-level key and one of two fixed initialization
 * vectors, returning Base64 text or raw bytes. Each method builds and initializes a fresh Cipher
 * on every call, so no cipher state carries over between calls. The only shared state is the
 * singleton instance.
 */
package com.beldalin.library.bloock.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description: AES工具类
 */
public class AESUtils {

    /**
     * Stays null until the first getInstance call, then is reused for every later call.
     */
    private static AESUtils mInstance;

    /**
     * ivParam 向量
     */
    private static final String IV_PARAMETER = "1234567890ABCDEF";

    /**
     * ivParam 向量V2
     */
    private static final String IV_PARAMETER_V2 = "1234567890ABCDE6";

    /**
     * 密钥
     */
    public static final byte[] KEY_BYTES = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private AESUtils() {
    }

    /**
     * 单例
     *
     * @return AESUtils
     */
    public static AESUtils getInstance() {
        // The instance is created lazily on the first call, and the same object is returned
        // afterwards.
        if (mInstance == null) {
            mInstance = new AESUtils();
        }
        return mInstance;
    }

    /**
     * AES加密,加密后会做base64处理
     */
    public String encrypt(String dataStr) throws Exception {
        // PKCS5 padding always adds 1 to 16 bytes, up to a multiple of 16. A 5-byte string
        // encrypts to 16 bytes, and an exact 16-byte string encrypts to 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // Base64.DEFAULT wraps the text at 76 characters and ends it with a newline, so callers
        // comparing or concatenating the result must allow for those characters.
        return Base64.encodeToString(cipher.doFinal(dataStr.getBytes("UTF-8")), Base64.DEFAULT);
    }

    /**
     * AES加密，加密后不做Base64处理
     *
     * @param hexStr 加密原数据
     * @return 加密后
     * @throws Exception 异常
     */
    public byte[] encryptHex(byte[] hexStr) throws Exception {
        // Uses the same padding and initialization vector as encrypt, so for the same bytes this
        // returns exactly what encrypt would Base64-encode.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(hexStr);
    }

    /**
     * AES加密，加密后不做Base64处理（使用V2向量）
     *
     * @param hexStr 加密原数据
     * @return 加密后
     * @throws Exception 异常
     */
    public byte[] encryptHexV2(byte[] hexStr) throws Exception {
        // With NoPadding the input length must be a multiple of 16, or doFinal throws. The output
        // is the same length as the input.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(KEY_BYTES, "AES");
        // The V2 vector differs from the one used by encryptHex, so the same input block encrypts
        // to different output here.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAMETER_V2.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(hexStr);
    }
}
