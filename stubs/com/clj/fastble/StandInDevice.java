// Stand-in hook for FastBle (not served as a jar): a simulated BLE peripheral that the stand-in BleManager finds, connects to
// and exchanges bytes with. The device stand-ins (stubs/devices) register theirs with BleManager.setStandInDevices; by default there are none.
package com.clj.fastble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

public final class StandInDevice {
    volatile BleDevice bleDevice;
    final List<BluetoothGattService> services = new ArrayList<>();
    volatile Function<byte[], byte[]> responder = written -> null;

    /** scanRecord is the raw advertisement the app parses. */
    public StandInDevice(String name, String mac, int rssi, byte[] scanRecord) {
        bleDevice = new BleDevice(name, mac, rssi, scanRecord);
    }

    /** What the device advertises from now on (a lock advertises its state). */
    public StandInDevice setScanRecord(byte[] scanRecord) {
        bleDevice = new BleDevice(bleDevice.getName(), bleDevice.getMac(), bleDevice.getRssi(), scanRecord);
        return this;
    }

    /** Adds a characteristic (BluetoothGattCharacteristic.PROPERTY_* flags) under a service, creating the service if needed. */
    public StandInDevice addCharacteristic(String serviceUuid, String characteristicUuid, int properties) {
        BluetoothGattService service = service(serviceUuid);
        if (service == null) {
            service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.add(service);
        }
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(characteristicUuid), properties, 0));
        return this;
    }

    /** What the device answers to the bytes the app writes: the answer is notified and becomes the read value (null: no answer). */
    public StandInDevice setResponder(Function<byte[], byte[]> responder) {
        this.responder = responder != null ? responder : written -> null;
        return this;
    }

    BluetoothGattService service(String uuid) {
        for (BluetoothGattService s : services) {
            if (s.getUuid().toString().equalsIgnoreCase(uuid)) return s;
        }
        return null;
    }

    BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattService s = service(serviceUuid);
        if (s == null) return null;
        for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
            if (c.getUuid().toString().equalsIgnoreCase(characteristicUuid)) return c;
        }
        return null;
    }
}
