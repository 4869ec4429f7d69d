// Stand-in for FastBle's BleManager (not served as a jar): scans, connects, notifies, writes and reads against the simulated
// peripherals registered with setStandInDevices (the device stand-ins of stubs/devices; none by default, so scans find nothing); answers through the callbacks on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleManager {
    private static final int MAX_MTU = 512;
    private static final List<StandInDevice> standIns = new CopyOnWriteArrayList<>();
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private Runnable scanFinish;
    private int splitWriteNum = 20;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    // connected devices by MAC, with their connection callback and notify callbacks
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private static final class Connection {
        final StandInDevice device;
        final BleGattCallback callback;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        byte[] lastAnswer;

        Connection(StandInDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Registers the simulated peripherals (replacing earlier ones). */
    public static void setStandInDevices(List<StandInDevice> devices) {
        standIns.clear();
        if (devices != null) standIns.addAll(devices);
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public BleManager logTag(String tag) {
        if (tag != null) BleLog.defaultTag = tag;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config != null ? config : new BleScanRuleConfig.Builder().build();
    }

    /** The phone's Bluetooth switch (the platform adapter). */
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    private boolean matchesRule(StandInDevice d) {
        UUID[] uuids = scanRule.getServiceUuids();
        if (uuids == null || uuids.length == 0) return true;
        for (UUID u : uuids) {
            if (d.service(u.toString()) != null) return true;
        }
        return false;
    }

    /** Reports each registered device the scan rule lets through; finishes after the rule's timeout (never for 0). */
    public void scan(final BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        final List<BleDevice> found = new ArrayList<>();
        main.post(() -> {
            callback.onScanStarted(true);
            for (StandInDevice d : standIns) {
                if (scanState != BleScanState.STATE_SCANNING) return;
                if (matchesRule(d)) {
                    found.add(d.bleDevice);
                    callback.onScanning(d.bleDevice);
                }
            }
        });
        long timeout = scanRule.getScanTimeOut();
        if (timeout > 0) {
            scanFinish = () -> {
                scanFinish = null;
                scanState = BleScanState.STATE_IDLE;
                callback.onScanFinished(found);
            };
            main.postDelayed(scanFinish, timeout);
        }
    }

    /** Stops the scan; the scan's callback gets no further calls. */
    public void cancelScan() {
        if (scanFinish != null) {
            main.removeCallbacks(scanFinish);
            scanFinish = null;
        }
        scanState = BleScanState.STATE_IDLE;
    }

    private StandInDevice standIn(String mac) {
        for (StandInDevice d : standIns) {
            if (d.bleDevice.getMac() != null && d.bleDevice.getMac().equalsIgnoreCase(mac)) return d;
        }
        return null;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        StandInDevice d = standIn(mac);
        return connect(d != null ? d.bleDevice : new BleDevice(null, mac, 0, null), callback);
    }

    /** Connects to the registered device with that MAC; otherwise fails once the connect time is over. */
    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        callback.onStartConnect();
        final StandInDevice d = bleDevice != null ? standIn(bleDevice.getMac()) : null;
        if (d == null) {
            main.postDelayed(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!")),
                    Math.min(connectOverTime, 1000));
            return null;
        }
        main.post(() -> {
            connections.put(d.bleDevice.getMac(), new Connection(d, callback));
            callback.onConnectSuccess(d.bleDevice, null, BluetoothGatt.GATT_SUCCESS);
        });
        return null;
    }

    private Connection connection(BleDevice device) {
        return device == null ? null : connections.get(device.getMac());
    }

    public boolean isConnected(BleDevice device) {
        return connection(device) != null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) list.add(c.device.bleDevice);
        return list;
    }

    /** The simulated device has no platform GATT object. */
    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
        Connection c = connection(device);
        return c == null ? null : Collections.unmodifiableList(c.device.services);
    }

    public void setMtu(BleDevice device, final int mtu, final BleMtuChangedCallback callback) {
        final Connection c = connection(device);
        main.post(() -> {
            if (c == null) callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            else callback.onMtuChanged(Math.min(mtu, MAX_MTU));
        });
    }

    private static String key(String service, String characteristic) {
        return (service + "/" + characteristic).toLowerCase();
    }

    public void notify(BleDevice device, final String uuidService, final String uuidNotify, final BleNotifyCallback callback) {
        final Connection c = connection(device);
        main.post(() -> {
            BluetoothGattCharacteristic ch = c == null ? null : c.device.characteristic(uuidService, uuidNotify);
            int notifyFlags = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
            if (ch == null || (ch.getProperties() & notifyFlags) == 0) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        c == null ? "This device not connect!" : "this characteristic not support notify!"));
                return;
            }
            c.notifyCallbacks.put(key(uuidService, uuidNotify), callback);
            callback.onNotifySuccess();
        });
    }

    public void clearCharacterCallback(BleDevice device) {
        Connection c = connection(device);
        if (c != null) c.notifyCallbacks.clear();
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(device, uuidService, uuidWrite, data, true, true, 0L, callback);
    }

    /** Writes in packets of the split size (one onWriteSuccess each); the device's answer to the whole data is then notified. */
    public void write(BleDevice device, final String uuidService, final String uuidWrite, final byte[] data, final boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, final BleWriteCallback callback) {
        final Connection c = connection(device);
        main.post(() -> {
            if (data == null) {
                if (callback != null) callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
                return;
            }
            BluetoothGattCharacteristic ch = c == null ? null : c.device.characteristic(uuidService, uuidWrite);
            int writeFlags = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
            if (ch == null || (ch.getProperties() & writeFlags) == 0) {
                if (callback != null) callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        c == null ? "This device not connect!" : "this characteristic not support write!"));
                return;
            }
            int size = split && data.length > splitWriteNum ? splitWriteNum : Math.max(1, data.length);
            int total = Math.max(1, (data.length + size - 1) / size);
            for (int i = 0; i < total; i++) {
                byte[] packet = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
                if (callback != null) callback.onWriteSuccess(i + 1, total, packet);
            }
            answer(c, uuidService, data);
        });
    }

    private void answer(Connection c, String uuidService, byte[] written) {
        byte[] reply = c.device.responder.apply(written.clone());
        if (reply == null) return;
        c.lastAnswer = reply.clone();
        String prefix = (uuidService + "/").toLowerCase();
        BleNotifyCallback target = null;
        for (Map.Entry<String, BleNotifyCallback> e : c.notifyCallbacks.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                target = e.getValue();
                break;
            }
        }
        if (target == null && !c.notifyCallbacks.isEmpty()) {
            target = c.notifyCallbacks.values().iterator().next();
        }
        if (target != null) {
            final BleNotifyCallback cb = target;
            main.post(() -> cb.onCharacteristicChanged(reply.clone()));
        }
    }

    /** Reads the device's latest answer (an empty value before it has answered). */
    public void read(BleDevice device, final String uuidService, final String uuidRead, final BleReadCallback callback) {
        final Connection c = connection(device);
        main.post(() -> {
            BluetoothGattCharacteristic ch = c == null ? null : c.device.characteristic(uuidService, uuidRead);
            if (ch == null || (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        c == null ? "This device not connect!" : "this characteristic not support read!"));
                return;
            }
            callback.onReadSuccess(c.lastAnswer != null ? c.lastAnswer.clone() : new byte[0]);
        });
    }

    public void disconnect(BleDevice device) {
        Connection c = connection(device);
        if (c == null) return;
        connections.remove(device.getMac());
        c.notifyCallbacks.clear();
        main.post(() -> c.callback.onDisConnected(true, c.device.bleDevice, null, BluetoothGatt.GATT_SUCCESS));
    }

    public void disconnectAllDevice() {
        for (BleDevice d : getAllConnectedDevice()) {
            disconnect(d);
        }
    }

    public void destroy() {
        disconnectAllDevice();
        cancelScan();
    }
}
