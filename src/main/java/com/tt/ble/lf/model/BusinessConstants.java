package com.tt.ble.lf.model;

public interface BusinessConstants {

    enum BLEDataTypeEnum {
        DEFAULT, //默认
        LOCK_REPLY, //锁门回调状态
        UNLOCK_QUERY_REPLY, //开门信息查询回调
        UNLOCK_QUERY_TRANSPORT_REPLY, //转运开门回调
        UNLOCK_REPLY //开门回调状态
    }
    /**
     * ALL is what the one-argument BloockModel constructor and createBean assign.
     */
    enum BLEPermission {
        ALL, //完全权限
        LOCK, //关锁权限
        UNLOCK //开锁权限
    }

}
