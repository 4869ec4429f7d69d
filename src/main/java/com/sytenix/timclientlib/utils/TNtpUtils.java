package com.sytenix.timclientlib.utils;

public class TNtpUtils {

    /**
     * Current time in milliseconds; no network time source is used, so this is the device clock.
     */
    public static long getRealTimeMillis() {
        return System.currentTimeMillis();
    }
}
