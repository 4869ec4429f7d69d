package com.beldalin.brivaren.blelock.utils;

/**
 * 蓝牙串口数据校验
 */
public class SerialVerifyUtils {

    /**
     * byte类型异或校验值
     * @param module 初始值
     * @param data 参与异或的数据
     * @return 异或校验值
     */
    public static byte getXORValue(byte module, byte[] data) {
        int value = module;
        for (int i = 0; i < data.length; i++) {
            value ^= data[i];
        }
        return (byte) value;
    }

}
