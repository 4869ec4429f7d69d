/*
 * Static entry points that forward setup and lifecycle calls to the E6BloockCore singleton and to
 * GETTBLECore, and keep a log-file manager in a static field. Both start overloads store the
 * context, app key, secret, listener and MAC list on the core before calling its start. refresh
 * calls start again with whatever those setters stored last. getLogPath returns a file only
 * between initLog and destory.
 */
package com.beldalin.library.bloockbusiness.api;

import android.app.Activity;
import android.content.Context;

import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.api.GETTBLECore;
import com.beldalin.library.bloockbusiness.core.E6BloockCore;
import com.beldalin.library.bloockbusiness.listener.E6BloockListener;
import com.tt.ble.library.bean.DeviceInfo;
import com.tt.ble.library.utils.G7E6LogFileManager;

import java.io.File;
import java.util.ArrayList;

/**
 * @description: E6组件对外提供API
 */
public class E6BloockInterface {

    /**
     * Set only by initLog and cleared by destory; getLogPath depends on it being non-null.
     */
    private static G7E6LogFileManager mG7E6LogFileManager;

    /**
     * 获取锁列表成功
     */
    public static final int GET_BLOOCK_SUCCESS = 1001;

    /**
     * 锁列表为空
     */
    public static final int BLOOCK_LIST_NULL = 1002;

    /**
     * 网络错误
     */
    public static final int INTERNET_ERROR = 2000;

    /**
     * @param context  传入context
     * @param e6AppKey 应用 AppKey
     * @param e6Secret 应用 Secret
     * @param listMac  传入已获取到mac 数组
     * @param listener 获取锁信息回调
     */
    public static void start(Context context, String e6AppKey, String e6Secret,
                             ArrayList<String> listMac, E6BloockListener listener) {
        // A null context makes the call do nothing, and no callback is made.
        if (context != null) {
            E6BloockCore.the().setContext(context);
            E6BloockCore.the().setAppKey(e6AppKey);
            E6BloockCore.the().setSecret(e6Secret);
            E6BloockCore.the().setListener(listener);
            E6BloockCore.the().setListMac(listMac);
            // start runs last so the core sees every value set just above.
            E6BloockCore.the().start();
        }
    }

    /**
     * @param activity activity
     * @param e6AppKey 应用 AppKey
     * @param e6Secret 应用 Secret
     * @param listMac  传入已获取到mac 数组
     * @param listener E6 SDK listener
     */
    public static void start(Activity activity, String e6AppKey, String e6Secret,
                             ArrayList<String> listMac, GETTBLECore.GE4LockLostener listener) {
        // Same sequence as the Context overload, except the activity is stored as the context and
        // a GETTBLECore listener is registered.
        if (activity != null) {
            E6BloockCore.the().setContext(activity);
            E6BloockCore.the().setAppKey(e6AppKey);
            E6BloockCore.the().setSecret(e6Secret);
            E6BloockCore.the().setListener(listener);
            E6BloockCore.the().setListMac(listMac);
            E6BloockCore.the().start();
        }
    }

    /**
     * 获取设备详细信息
     *
     * @param activity activity
     * @param callback callback
     */
    public static void queryInfo(Activity activity, final GETTBLECore.QueryInfoCallback callback) {

        // A null activity reports -2 and returns before any Bluetooth call. A null callback is
        // tolerated here and in both forwarded results.
        if (activity == null) {
            if (callback != null) {
                callback.onFail(-2, "activity 为空");
            }
            return;
        }

        // Wraps the caller's callback so each success or failure is logged before being passed on
        // unchanged.
        GETTBLECore.getInstance(activity).queryInfo(new GETTBLECore.QueryInfoCallback() {
            @Override
            public void onSuccess(DeviceInfo deviceInfo) {
                BleLog.w("queryInfo回调-onSuccess-->" + deviceInfo);
                if (callback != null) {
                    callback.onSuccess(deviceInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BleLog.e("queryInfo回调-onFail-->code=" + code + ", msg=" + msg);
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * @param lat ---纬度
     * @param lon ---经度
     */
    public static void setLocation(double lat, double lon) {
        // Forwards longitude before latitude, the reverse of this method's parameter order.
        E6BloockCore.the().setLocation(lon, lat);
    }

    /**
     * 销毁接口
     */
    public static void stop() {
        E6BloockCore.the().stop();
    }

    /**
     * 获取错误信息日志
     */
    public static File getLogPath() {
        // Returns null before initLog has run, or after destory.
        if (mG7E6LogFileManager != null) return mG7E6LogFileManager.getLogFilePath();
        return null;
    }

    /**
     * 手动初始化
     */
    public static void initLog(Context context) {
        // Must run before getLogPath can return a file.
        mG7E6LogFileManager = G7E6LogFileManager.getInstance(context);
    }

    /**
     * 手动销毁
     */
    public static void destory() {
        if (mG7E6LogFileManager != null) {
            // Clearing the field afterwards makes getLogPath return null and lets a later initLog
            // obtain the manager again.
            mG7E6LogFileManager.destory();
            mG7E6LogFileManager = null;
        }
    }

    /**
     * 调试模式设定 本地回调里开关调试日志信息
     * debugMode true 启用调试  false 关闭调试
     */
    public static void setDebugMode(boolean debugMode) {
        E6BloockCore.the().setIsShowLog(debugMode);
    }

    /**
     * Changes no stored settings, so the core restarts with the values from the latest start call.
     */
    public static void refresh() {
        E6BloockCore.the().start();
    }

}
