/*
 * Encrypts and decrypts strings with DES/CBC/PKCS5Padding, taking the key and IV from system
 * properties. encrypt returns Base64 text, and decrypt takes that text back. Each call builds its
 * own key and Cipher, so calls share only the two constant strings.
 */
package com.beldalin.brivaren.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES3 {
    // The key and IV shared with the server: the settings des3.key and des3.iv give them.
    private static final String PASSWORD_CRYPT_KEY = System.getProperty("des3.key", "");
    private static final String IV = System.getProperty("des3.iv", "");

    public String encrypt(String message) throws Exception {
        Cipher cipher  = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException when fewer
        // are given.
        DESKeySpec dks  = new DESKeySpec(PASSWORD_CRYPT_KEY.getBytes("UTF-8"));
        SecretKeyFactory skf  = SecretKeyFactory.getInstance("DES");
        SecretKey key  = skf.generateSecret(dks);
        // DES in CBC mode needs an IV of exactly 8 bytes.
        IvParameterSpec iv  = new IvParameterSpec(IV.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] cipherText  = cipher.doFinal(message.getBytes("UTF-8"));
        // Base64.DEFAULT breaks long output into lines and ends it with a newline; Base64.decode
        // in decrypt accepts that form.
        return Base64.encodeToString(cipherText,Base64.DEFAULT);
    }

    public String decrypt(String message) throws Exception{
        byte[] byteMi  = Base64.decode(message, Base64.DEFAULT);
        Cipher cipher  = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec keySpec  = new DESKeySpec(PASSWORD_CRYPT_KEY.getBytes("UTF-8"));
        SecretKeyFactory keyFactory  = SecretKeyFactory.getInstance("DES");
        SecretKey key  = keyFactory.generateSecret(keySpec);
        IvParameterSpec iv  = new IvParameterSpec(IV.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte decryptedData[]  = cipher.doFinal(byteMi);
        // new String uses the default charset, which on Android is UTF-8, matching encrypt.
        return new String(decryptedData);
    }

    public static void main(String[] args) throws Exception {
        DES3 de  = new DES3();
    }

}
