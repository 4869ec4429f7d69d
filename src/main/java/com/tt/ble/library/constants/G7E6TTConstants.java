/*
 * Shared constants for talking to the device over BLE: two service UUID strings, command and
 * response byte values and a data length, plus one static string that collects commands passed to
 * saveTempCommand.
 */
package com.tt.ble.library.constants;

import android.text.TextUtils;

public class G7E6TTConstants {


    /**
     * Follows the Bluetooth base UUID pattern, with only the first group differing from the base.
     */
    public final static String UUID_SERVICE5 = "00000001-0000-1000-8000-00805F9B34FB";

    public final static String UUID_SERVICE = "6b228fce-4f7f-7528-6613-6d4175359501";


    /*发送数据*/
    public static final byte TT_BLE_ORDER_TYPE = 1;
    /*施封*/
    public static final byte TT_BLE_ORDER_LOCK = 49;
    /*解封*/
    public static final byte TT_BLE_ORDER_UNLOCK = 55;

    /**
     * These state values overlap the command values above: 1 equals TT_BLE_ORDER_TYPE and 55
     * equals TT_BLE_ORDER_UNLOCK, so a byte alone cannot tell them apart without other context.
     */
    public static final byte TT_BLE_HEARTBEAT = 1;/*心跳包*/
    public static final byte TT_BLE_STATE_1 = 55;
    public static final byte TT_BLE_DESTORY = 3;/*破坏*/
    public static final byte TT_BLE_CUT = 4;/*剪断*/
    public static final byte TT_BLE_OPEN_WARNING = 5;/*打开警告*/

    /*施封成功*/
    public static final byte TT_BLE_RESPONSE_LOCK_S = -128;
    /*解封成功*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_S = -112;
    /*解封失败1.锁处于打开状态时解封*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_1 = -110;
    /*2.密钥不符，解封失败。*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_2 = -109;
    /*3.锁异常：非法拆壳，不予解封。*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_3 = -108;
    /*4.锁异常：应急开锁，不予解封。*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_4 = -107;
    /*5.锁剪断报警，不予解封。*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_5 = -104;
    /*6.锁打开报警，不予解封。*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_6 = -106;
    /*7.未施封就解封*/
    public static final byte TT_BLE_RESPONSE_UNLOCK_F_7 = -105;

    /**
     * The response bytes are negative because Java's byte is signed. A received unsigned 0x91
     * reads as -111, so raw bytes must be compared with these constants, not with their unsigned
     * values.
     */
    public static final byte TT_BLE_RESPONSE_UNLOCK_R = -111;

    /*施封失败1.锁未插好，施封失败*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_1 = -126;
    /*2.电压过低，不能施封*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_2 = -125;
    /*3.锁异常：非法拆壳，不予施封*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_3 = -124;
    /*4.锁异常：应急开锁，不予施封*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_4 = -123;
    /*5.锁剪断报警，不予施封*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_5 = -122;
    /*6.锁打开报警，不予施封*/
    public static final byte TT_BLE_RESPONSE_LOCK_F_6 = -121;

    public static final byte TT_BLE_RESPONSE_LOCK_R = -127;
    public static final byte TT_BLE_LOCK_DATA_LEN = 15;
    /**
     * Static and mutable, so the collected text is shared by every caller in the process; being
     * public, it can also be reassigned directly from anywhere.
     */
    public static String tempCommand = "";

    public static void saveTempCommand(String command) {
        // Skips null or empty commands and any command already found as a substring. Starting from
        // an empty string, saving "AB" gives "AB;", and saving "AB" again changes nothing. Saving
        // "A" is also skipped, because "AB;" contains it.
        if(!TextUtils.isEmpty(command) && !tempCommand.contains(command)){
            tempCommand += command + ";";
        }
    }
}
