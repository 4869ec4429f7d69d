/*
 * Holds a single BLE service UUID string constant.
 */
package com.tt.ble.lf.constant;

public class LFConstants {

    //服务的UUID
    public static final String UUID_SERVICE = "6b228fce-4f7f-7528-6613-6d4175359501";

}
