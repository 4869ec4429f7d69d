/*
 * Holds Bluetooth LE service and characteristic UUIDs as strings, named mostly in phone and lock
 * pairs.
 */
package com.beldalin.brivaren.blelock.constants;

public interface UUIDConstants {
    /**1、手机通道接口*/
    String UUID_KEY_PHONE = "66136d41-7535-9501-53d8-5bc653d18d77";

    /**2、锁通道接口*/
    String UUID_KEY_LOCK = "66136d41-7535-9501-53d8-5bc65e947b54";

    /**3、手机传输 服务*/
    String UUID_TRANSMIT_PHONE = "66136d41-7535-9501-6570-636e53d18d77";

    /**3、锁传输 服务*/
    String UUID_TRANSMIT_LOCK = "66136d41-7535-9501-6570-636e5e947b54";

    /**4、手机认证接口*/
    String UUID_AUTHENTICATION_PHONE = "66136d41-7535-9501-9274-67435e947b54";

    /**4、锁认证接口*/
    String UUID_AUTHENTICATION_LOCK = "66136d41-7535-9501-9274-674353d18d77";

    /**5、服务*/
    String UUID_SERVICE = "6b228fce-4f7f-7528-6613-6d4175359501";
    /**
     * Same hex digits as UUID_SERVICE with the hyphens removed.
     */
    String UUID_SERVICE_PURE = "6b228fce4f7f752866136d4175359501";

    /**
     * Both use the Bluetooth base UUID form and differ only in the 16-bit short values ffe1 and
     * ffe0.
     */
    String UUID_CHARACTERISTIC_TEST = "0000ffe1-0000-1000-8000-00805f9b34fb";
    String UUID_SERVICE_TEST = "0000ffe0-0000-1000-8000-00805f9b34fb";
}
