package com.beldalin.brivaren.blelock.constants;

/**
 * Error codes for the BLE steps. Each failing stage has its own hundreds value, from 101 to 701.
 */
public interface BleErrorConstants {

    /** 蓝牙连接失败*/
    int CONNECT_BLOOCK_FAILED = 101;

    /** 获取蓝牙服务失败*/
    int GET_BLUETOOTH_SERVICE_FAILED = 201;

    /** 开启通知 notify 失败*/
    int NORIFY_CHARACTEREISTIC_FAILED = 301;

    /** 写数据通道失败*/
    int WRITE_CHARACTERISTIC_FAILED = 401;

    /** Xor失败*/
    int XOR_FAILED = 501;

    /** 空指针异常*/
    int NULL_EXCEPTION = 601;

    /** 用户操作超时 */
    int TIME_OUT = 701;
}
