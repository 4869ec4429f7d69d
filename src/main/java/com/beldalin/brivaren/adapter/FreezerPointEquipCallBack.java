/*
 * Callback for binding, unbinding or changing the equipment of the child row at a group and child
 * position.
 */
package com.beldalin.brivaren.adapter;

/**
 * 绑定回调
 */
public interface FreezerPointEquipCallBack {

    public void doBindEquip(int groupPosition, int childPosition);

    public void doUnBindEquip(int groupPosition, int childPosition);

    public void doChangeEquip(int groupPosition, int childPosition);
}
