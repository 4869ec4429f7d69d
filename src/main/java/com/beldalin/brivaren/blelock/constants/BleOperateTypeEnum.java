package com.beldalin.brivaren.blelock.constants;

/**
 * Operation requested on the lock. DEFAULT means neither lock nor unlock.
 */
public enum BleOperateTypeEnum {
    /**默认状态*/
    DEFAULT,
    /** 关锁*/
    LOCK,
    /** 开锁*/
    UNLOCK
}
