// Stand-in for the FastBle fork's BLEInitListener (not served as a jar): result of the phone check (100 ready, 600 Bluetooth off; failures 300 no BLE, 400 permissions missing).
package com.clj.fastble.permission.listener;

public interface BLEInitListener {
    void inspectSuccess(int code, String msg);

    void inspectFail(int code, String msg);
}
