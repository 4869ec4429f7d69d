package com.tt.ble.library.listener;

import com.clj.fastble.data.BleDevice;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.ErrorCode;

import java.util.HashMap;
import java.util.List;

/**
 * Callbacks of GEBLECoreHelper and the lock devices to the app.
 */
public interface BLEOperateListener {

    /**
     * Scan progress, with the locks found so far and their unique ids.
     */
    void scaner(ErrorCode errorCode, List<BloockResultModel> alreadyScanList, List<String> alreadyScanMacList);

    /**
     * Connection state; isActiveDisconnect is 1 for a disconnect the app asked for, 0 for one it
     * did not, and -1 when it does not apply.
     */
    void connectDevice(ErrorCode errorCode, BleDevice bleDevice, int isActiveDisconnect);

    /**
     * Result of a lock or unlock command.
     */
    void operate(ErrorCode errorCode, BloockResultModel bloockResultModel);

    /**
     * The lock's last stored record.
     */
    void getDeviceCacheData(HashMap<String, String> map);

    void deviceInfo(HashMap<String, String> rawMap);

    /**
     * Data the lock sent by itself (heartbeat, alarm), with the reply bytes sent back to it.
     */
    void initiativeData(HashMap<String, String> map, byte[] data);
}
