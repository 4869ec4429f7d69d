/*
 * Signs a string with a key using HMAC-SHA1 and returns the Base64 text of the 20-byte digest.
 */
package com.g7e6.clogin.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RFC 2104 HMAC with SHA-1, Base64 encoded without line breaks.
 */
public class HMACSHA1Encoder {
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public String calculateRFC2104HMAC(String key, String data) throws SignatureException {
        try {
            // Key and data are both read as UTF-8 bytes, so equal text always gives an equal
            // signature.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line; a 20-byte digest always encodes to 28
            // characters.
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null key or data, is rethrown as SignatureException
            // carrying only the cause's message.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
