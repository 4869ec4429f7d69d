/*
 * Shared BLE protocol constants: a fixed MAC string, single-byte status codes, a manufacturer id,
 * and 16-bit command codes named TX for outgoing and RX for incoming. As interface fields they are
 * implicitly public static final.
 */
package com.tt.ble.lf.constant;

/**
 * desc:BLE常量
 */
public interface BloockConstants {

    String MAC_SUPER = "E6:E6:E6:E6:E6:E6";

    byte BYTE_ORIGINAL = (byte) 0x01;

    byte BLE_SUCCESS_CODE = (byte) 0xAA;
    byte BLE_FAIL_CODE = (byte) 0xAB;

    short MANUFACTURER_ID = (short) 0x00E6;

    short QUERY_LOCK_INFO = (short) 0xAAB8;
    short RESPONSE_LOCK_INFO = (short) 0xAAD8;

    short TX_OPERATE =  (short)0xAAB1;
    short TX_OPERATE_RSP =  (short)0xAAB2;
    short TX_INIT = (short)0xAAB5;
    short TX_AUTH = (short)0xAACA;
    short TX_LOCK_STATE_RSP = (short)0xAAB3;

    short RX_AUTH = (short)0xAACB;
    short RX_INIT = (short)0xAAD5;
    short RX_LOCK_STATE = (short)0xAAD3;
    short RX_OPERATE_FAIL = (short)0xAAD2;
    short RX_OPERATE_SUCCESS = (short)0xAAD1;
}
