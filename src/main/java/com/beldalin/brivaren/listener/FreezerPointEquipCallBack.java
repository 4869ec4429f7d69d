/*
 * Three equipment callbacks, for unbind, bind and change, each identifying the point by its id and
 * type.
 */
package com.beldalin.brivaren.listener;

public interface FreezerPointEquipCallBack {
    public void doUnBindEquip(int pointId, int pointType);//解绑设备
    public void doBindEquip(int pointId, int pointType);//绑定设备
    public void doChangeEquip(int pointId, int pointType);//设备变更
}
