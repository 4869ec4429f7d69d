/*
 * Callbacks a host implements to receive lock results, models, pending commands and readable
 * messages.
 */
package com.beldalin.library.bloock.listener;

import com.tt.ble.library.bean.BloockResultModel;

public interface BloockListener {
    //封锁结果返回（结果码、mac、日志）
    void onBloockResult(int code, String mac, String log);
    //封解封返回成功结果 （返回实体类）
    void onBloockSuccess(BloockResultModel model);
    //封锁结果缓存
    void onBloockCache(BloockResultModel model);
    //对封锁下发指令进行操作
    void onBloockCommand(String mac, String cmd);

    /**
     * Code 0 carries a check-failure message with no model; code 1 carries a successful operation
     * with its model.
     */
    void onBLELockException(final String mac, final String message,int code,BloockResultModel model);

}
