/*
 * Names the reply kinds from lock and unlock exchanges, with DEFAULT meaning none.
 */
package com.beldalin.brivaren.blelock.constants;

public enum BLEDateTypeEnum {
    /**默认状态*/
    DEFAULT,
    /** 关锁-返回数据*/
    LOCK_REPLY,
    /** 开锁-返回红绿灯数据*/
    UNLOCK_QUERY_REPLY,
    /** 开锁-返回红绿灯数据*/
    UNLOCK_QUERY_TRANSPORT_REPLY,
    /** 开锁-返回数据*/
    UNLOCK_REPLY
}
