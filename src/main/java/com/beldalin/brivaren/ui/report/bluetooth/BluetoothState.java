package com.beldalin.brivaren.ui.report.bluetooth;

/**
 * Link state shared by the device list and the print screens: the chosen printer address, which
 * side this phone plays, and whether a connection thread was started.
 */
public class BluetoothState {

    public enum ServerOrCilent {
        NONE,
        SERVICE,
        CILENT
    }

    /**
     * The print screens compare against the text "null" when no device was chosen.
     */
    public static String BlueToothAddress = "null";

    public static ServerOrCilent serviceOrCilent = ServerOrCilent.NONE;

    public static boolean isOpen = false;
}
