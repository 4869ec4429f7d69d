/*
 * UUID strings in hyphenated form, paired by phone and lock roles for authentication, key and
 * transmit channels, plus a service UUID and a test service and characteristic pair.
 */
package com.beldalin.brivaren.constants;

public interface UUIDConstants {

    String UUID_AUTHENTICATION_PHONE = "66136d41-7535-9501-9274-67435e947b54";
    String UUID_AUTHENTICATION_LOCK = "66136d41-7535-9501-9274-674353d18d77";
    String UUID_KEY_PHONE = "66136d41-7535-9501-53d8-5bc653d18d77";
    String UUID_KEY_LOCK = "66136d41-7535-9501-53d8-5bc65e947b54";

    String UUID_TRANSMIT_PHONE = "66136d41-7535-9501-6570-636e53d18d77";
    String UUID_TRANSMIT_LOCK = "66136d41-7535-9501-6570-636e5e947b54";
    String UUID_SERVICE = "6b228fce-4f7f-7528-6613-6d4175359501";
    /**
     * The same 32 hex digits as UUID_SERVICE with the hyphens removed.
     */
    String UUID_SERVICE_PURE = "6b228fce4f7f752866136d4175359501";

    String UUID_SERVICE_TEST = "0000ffe0-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_TEST = "0000ffe1-0000-1000-8000-00805f9b34fb";
}
