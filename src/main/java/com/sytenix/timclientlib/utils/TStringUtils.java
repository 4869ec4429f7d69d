/*
 * Small string helpers: an emptiness check, a SHA-256 hex digest of a string's UTF-8 bytes, and a
 * reflective dump of an object's instance fields into an ordered map for logging.
 */
package com.sytenix.timclientlib.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class TStringUtils {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 bytes; "" if SHA-256 is unavailable.
     */
    public static String getSHA256StrJava(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // str must be non-null; UTF-8 is fixed so the digest does not depend on the platform
            // charset.
            byte[] hash = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xFF gives 0–255 (byte -1 becomes 255, "ff") and %02x pads 10 to "0a", so
                // the 32 hash bytes always give 64 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The object's instance fields (its class and superclasses) by name, for logging.
     */
    public static Map<String, Object> getObjectToMapObject(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (obj == null) {
            return map;
        }
        // Walks from the runtime class up to Object, excluding it, so subclass fields come first
        // in the insertion-ordered map.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // A superclass field with a name already taken keeps the subclass value and is
                // left out.
                if (Modifier.isStatic(field.getModifiers()) || map.containsKey(field.getName())) {
                    continue;
                }
                // Fields that cannot be read are skipped without trace, so their names are absent
                // from the map.
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(obj));
                } catch (Exception ignored) {
                }
            }
        }
        return map;
    }
}
