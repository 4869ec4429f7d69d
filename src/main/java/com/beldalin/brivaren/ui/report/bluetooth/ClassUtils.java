package com.beldalin.brivaren.ui.report.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Pairing calls on BluetoothDevice made through reflection, so a printer can be paired with its
 * fixed PIN without the system prompt.
 */
public class ClassUtils {

    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String str) throws Exception {
        Method setPinMethod = btClass.getDeclaredMethod("setPin", byte[].class);
        return (Boolean) setPinMethod.invoke(btDevice, new Object[]{str.getBytes()});
    }

    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method cancelMethod = btClass.getMethod("cancelPairingUserInput");
        return (Boolean) cancelMethod.invoke(device);
    }
}
