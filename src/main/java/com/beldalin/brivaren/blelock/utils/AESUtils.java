/*
 * Encrypts data with AES in CBC mode with PKCS5 padding, using the key and IV held in the class
 * constants. encrypt turns UTF-8 text into Base64 text, while encryptHex takes and returns raw
 * bytes. Both build and initialise a fresh Cipher on each call, so no cipher state carries over
 * between calls.
 */
package com.beldalin.brivaren.blelock.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * 加密算法 使用 AES 算法
     **/
    private static final String IV_PARAMETER = "1234567890ABCDEF";
    public static final byte[] KEY_BYTES ={0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    private static AESUtils mInstance;
    private AESUtils(){

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AESUtils getInstance(){
        if (mInstance == null){
            mInstance = new AESUtils();
        }
        return mInstance;
    }

    public String encrypt(String plaintext) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); //"算法/模式/补码方式"

        cipher.init(Cipher.ENCRYPT_MODE,new SecretKeySpec(KEY_BYTES, "AES"),new IvParameterSpec(IV_PARAMETER.getBytes()));
        byte[] encrypted = cipher.doFinal(plaintext.getBytes("UTF-8"));
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so a
        // receiver must accept that form.
        String result = Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
        return result;
    }

    public byte[] encryptHex(byte[] plaintextHex) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); //"算法/模式/补码方式"

        cipher.init(Cipher.ENCRYPT_MODE,new SecretKeySpec(KEY_BYTES, "AES"),new IvParameterSpec(IV_PARAMETER.getBytes()));
        byte[] encrypted = cipher.doFinal(plaintextHex);
        return encrypted;
    }

}
