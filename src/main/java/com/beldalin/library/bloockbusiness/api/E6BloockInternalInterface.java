/*
 * Starts the core with a lock list supplied by the server, but only when
 * G7E6Utils.isTrustedPackage returns true for the host activity. Otherwise it logs the package
 * name and reports 2000 to the listener without touching the core.
 */
package com.beldalin.library.bloockbusiness.api;

import android.app.Activity;

import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.api.GETTBLECore;
import com.beldalin.library.bloockbusiness.core.E6BloockCore;
import com.tt.ble.library.utils.G7E6Utils;

/**
 * 仅限自有 APP 内部调度的接口。
 * 调用方包名需通过可信校验。
 */
public class E6BloockInternalInterface {

    /**
     * Private, so the class is used only through its static method.
     */
    private E6BloockInternalInterface() {
    }

    /**
     * 自有 APP 专用：调度服务端指定的锁列表。
     *
     * @param activity   宿主 Activity
     * @param serverLockListJson 服务端下发的锁列表
     * @param listener   SDK 回调
     */
    public static void startWithServerList(Activity activity,
                                           String serverLockListJson,
                                           GETTBLECore.GE4LockLostener listener) {
        // A null activity returns silently, with no listener call.
        if (activity == null) {
            return;
        }
        if (!G7E6Utils.isTrustedPackage(activity)) {
            BleLog.e("startWithServerList 拒绝：非自有 App -> " + activity.getPackageName());
            if (listener != null) {
                // The literal 2000 equals E6BloockInterface.INTERNET_ERROR.
                listener.response(2000, "internal api is not available");
            }
            return;
        }
        E6BloockCore.the().setContext(activity);
        E6BloockCore.the().setListener(listener);
        // The list is injected after the context and listener and before start. The app key,
        // secret and MAC list are not set on this path.
        E6BloockCore.the().injectServerList(serverLockListJson);
        E6BloockCore.the().start();
    }
}
