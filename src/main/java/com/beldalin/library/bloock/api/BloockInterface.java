/*
 * Static entry point that forwards configuration to the BloockCore singleton and, in the Activity
 * overload, also to GEBLECoreHelper. Callers pass a context, the BloockModel list and a listener
 * to start. They can later change the user position or the list through setUser and setListBlock,
 * and they end with stop. The int constants are the result and status codes offered to callers,
 * and the two setDebugMode overloads send the log switch to one component or the other.
 */
package com.beldalin.library.bloock.api;

import android.app.Activity;
import android.content.Context;

import com.beldalin.library.bloock.core.BloockCore;
import com.beldalin.library.bloock.listener.BloockListener;
import com.tt.ble.lf.model.BloockModel;
import com.tt.ble.library.GEBLECoreHelper;
import com.tt.ble.library.listener.BLEOperateListener;

import java.util.List;

public class BloockInterface {

    /**
     * Result and status codes exposed as plain ints. Every value in the block is distinct, so
     * callers can compare them with ==.
     */
    public final static int SUCCESS = 0;
    public final static int BLUETOOTH_NOT_TURNED_ON = 101;
    public final static int LOCATION_SERVICE_NOT_OPEN = 102;
    public final static int NO_PERMISSION_TO_GET_LOCATION = 103;
    public final static int BLUETOOTH_IS_NOT_SUPPORTED = 104;
    public final static int BLE_IS_NOT_SUPPORTTED = 105;
    /**
     * Written only by the three-argument setDebugMode, and holds the helper obtained for the
     * Activity passed there.
     */
    private static GEBLECoreHelper mGEBleHelper;
    public final static int SEARCH_BLOOCK_FAILED = 201;
    public final static int CONNECT_BLOOCK_FAILED = 202;
    public final static int GET_BLUETOOTH_SERVICE_FAILED = 203;
    public final static int NORIFY_CHARACTEREISTIC_FAILED = 204;
    public final static int WRITE_CHARACTERISTIC_FAILED = 205;
    public final static int XOR_FAILED = 206;
    public final static int LOCK_FAILED = 207;
    public final static int UNLOCK_FAILED = 208;
    public final static int NULL_EXCEPTION = 209;
    public final static int LOW_BATTERY = 210;
    public final static int LOW_BATTERY_FORBIDDEN = 2101;

    public final static int LOW_BATTERY_UNLOCK = 211;
    public final static int ACTION_TIMEOUT = 501;
    public final static int BLOOCK_DECRYPTION_FAILED = 212;
    public final static int SEARCH_FOR_BLOOCK = 301;
    public final static int CONNECTED_BLOOCK = 302;
    public final static int DISCOVERED_SERVICE = 303;
    public final static int AUTH_SUCCESS_LOCK = 304;
    public final static int AUTH_SUCCESS_UNLOCK = 305;
    public final static int LOCK_SUCCESS = 306;
    public final static int UNLOCK_SUCCESS = 307;
    public final static int DISCONNECTED_BLOOCK = 308;
    public final static int NO_PERMISSION_OPERATE = 601;
    public final static int NO_PERMISSION_LOCK = 602;
    public final static int NO_PERMISSION_UNLOCK = 603;

    /**
     * 启动服务
     */
    public static void start(Context context, List<BloockModel> list, BloockListener listener) {
        // A null context makes the whole call a no-op, so nothing is set or started.
        if (context == null) return;
        // Context, list and listener are all handed over before start(), so the core already holds
        // them when it starts.
        BloockCore.the().setContext(context);
        BloockCore.the().setListBloock(list);
        BloockCore.the().setListener(listener);
        BloockCore.the().start();
    }

    /**
     * Runs the same start sequence as the other overload. It then records user id and coordinates
     * in BloockCore and passes the same list, user and coordinates, plus the BLE listener, to the
     * GEBLECoreHelper obtained for this Activity.
     */
    public static void start(Activity activity, List<BloockModel> list, int userId, double lon, double lat, BloockListener listener, BLEOperateListener bleListener) {
        // A null activity skips everything, including the helper setup.
        if (activity == null) return;
        BloockCore.the().setContext(activity);
        BloockCore.the().setListBloock(list);
        BloockCore.the().setListener(listener);
        BloockCore.the().start();
        setUser(userId, lon, lat);
        GEBLECoreHelper.getInstance(activity).setBLECoreListener(bleListener).setUser(list, userId, lon, lat);
    }

    /**
     * 关闭服务
     */
    public static void stop() {
        BloockCore.the().stop();
    }

    public static void setDebugMode(boolean isDebug) {
        BloockCore.the().setIsShowLog(isDebug);
    }


    /**
     * Configures logging on GEBLECoreHelper rather than on BloockCore. The null check guards the
     * instance returned by getInstance.
     */
    public static void setDebugMode(Activity activity, boolean isDebug, String logTag) {
        mGEBleHelper = GEBLECoreHelper.getInstance(activity);
        if (null != mGEBleHelper) {
            mGEBleHelper.enableLog(isDebug);
            mGEBleHelper.setLogTag(logTag);
        }
    }


    /**
     * Longitude comes before latitude in the arguments here and in start, but the core setters are
     * called in the opposite order.
     */
    public static void setUser(int userId, double lon, double lat) {
        BloockCore.the().setUserId(userId);
        BloockCore.the().setLat(lat);
        BloockCore.the().setLon(lon);
    }

    public static void setListBlock(List<BloockModel> listBloock) {
        BloockCore.the().setListBloock(listBloock);
    }


}
