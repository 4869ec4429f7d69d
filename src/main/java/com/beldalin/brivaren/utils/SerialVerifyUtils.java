package com.beldalin.brivaren.utils;

public class SerialVerifyUtils {

     /**
     * @Title: getXORValue 
     * @Description: 获取byte数组的异或值
     * @param currentCode 初始值
     * @param data 数据
     * @return byte    返回类型 
     */
     public static byte getXORValue(byte currentCode,byte[] data){
         // XORs currentCode with every byte, for example 0x01 ^ 0x03 = 0x02. An empty array
         // returns currentCode unchanged.
         for(int counter=0;counter<data.length;counter++)
             currentCode ^= data[counter];
         return currentCode;
    }
}
