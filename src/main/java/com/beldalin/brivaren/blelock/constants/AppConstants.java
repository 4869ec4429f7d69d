package com.beldalin.brivaren.blelock.constants;

/**
 * Shared settings. BLE_LOW_RSSI is in dBm, and signals weaker than -75 count as too low.
 */
public interface AppConstants {
    /**最小信号强度*/
    int BLE_LOW_RSSI = -75;

    /**数据库名称*/
    String DB_NAME = "db_brivaren_ts";

    byte BYTE_ORIGINAL = (byte) 0x01;

    /**语音播报 App ID */
     String TTS_APP_ID = "YOUR_TTS_APP_ID";

    /**语音播报 Api Key */
    public static final String TTS_APP_KEY = "YOUR_TTS_APP_KEY";

    /** 语音播报 Secret Key*/
    String TTS_SECRET_KEY = "YOUR_TTS_SECRET_KEY";

    int PAGE_SIZE = 20;
}
