/*
 * Encrypts data with AES/CBC/PKCS5Padding, using KEY_BYTES as the key and the bytes of
 * IV_PARAMETER as the IV. Callers take the shared instance from getInstance, then call encrypt for
 * a Base64 string or encryptHex for raw cipher bytes. Each call builds its own Cipher, so no
 * cipher state is carried between calls.
 */
package com.beldalin.brivaren.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */

public class AESUtils {
    final private  static String IV_PARAMETER = "1234567890ABCDEF";
    public final static byte[] KEY_BYTES = new byte[] {

    };

    private static AESUtils mInstance;


    private AESUtils(){

    }

    /**
     * Creates the instance lazily on the first call; every later call returns that same object.
     */
    public static AESUtils getInstance(){
        if(mInstance == null){
            mInstance = new AESUtils();
        }
        return mInstance;
    }

    // 加密字符串，返回Base64结果
    public String encrypt (String content) throws Exception {
        // 加密模式初始化参数
        Cipher cipher  = Cipher.getInstance("AES/CBC/PKCS5Padding");

        SecretKeySpec keySpec  = new SecretKeySpec(KEY_BYTES , "AES");
        IvParameterSpec iv  = new IvParameterSpec(IV_PARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] cleartext = content.getBytes("UTF-8");
        byte[] ciphertextBytes =  cipher.doFinal(cleartext);
        // Base64.DEFAULT breaks long output into lines and appends a trailing newline.
        return Base64.encodeToString(ciphertextBytes , Base64.DEFAULT);
    }

    // 加密字节数据
    public byte[] encryptHex(byte[] content) throws Exception {
        // 加密模式初始化参数
        Cipher cipher  = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec  = new SecretKeySpec(KEY_BYTES , "AES");
        IvParameterSpec iv  = new IvParameterSpec(IV_PARAMETER.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        // Returns the raw ciphertext with no Base64 step, unlike encrypt.
        return  cipher.doFinal(content);
    }
}
