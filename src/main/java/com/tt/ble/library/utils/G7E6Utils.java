/*
 * Stateless static helpers for the BLE library: a package-name allowlist check, the system
 * location switch, epoch-second time values, and big-endian conversions between bytes, ints, hex
 * text and single bits. No method depends on another or keeps any state.
 */
package com.tt.ble.library.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.clj.fastble.utils.BleLog;

import java.time.Instant;

public class G7E6Utils {

    // 是否是第三方SDK
    public static final boolean isThirdPartySDK = false;

    // 是否是自己项目做的SDK
    public static final Boolean isSelfOwnerSDK = true;

    /** 可信包名白名单 */
    public static final String[] TRUSTED_PACKAGES = {
            "com.beldalin.library",
            "com.beldalin.brivaren"
    };

    /**
     * 检查调用方包名是否在可信白名单中。
     */
    public static boolean isTrustedPackage(Context context) {
        // Only an exact, case-sensitive match on the context's own package name passes; a null
        // context or a null name gives false.
        if (context == null) return false;
        String pkg = context.getPackageName();
        if (pkg == null) return false;
        for (String trusted : TRUSTED_PACKAGES) {
            if (pkg.equals(trusted)) return true;
        }
        return false;
    }

    /**
     * 检查系统定位开关是否开启。
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            int locationMode = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            // Any mode other than off counts as enabled, and a missing setting gives false.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * description : 获取秒级时间戳
     */
    public static long getTimeByUnix() {
        // Both branches return seconds since the epoch and log the value; the branch only chooses
        // which API computes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant timestamp = Instant.now();
            long unixtime = timestamp.getEpochSecond();
            BleLog.w("秒级时间戳-新版本的->" + unixtime);
            return unixtime;
        } else {
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            BleLog.w("时间戳-旧版本的->" + timestamp);
            return timestamp;
        }
    }
    public static long convertTimeMills(long unixTime){
        final long unxTime = unixTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API O on, the current clock's millisecond within its second is added, so an
            // input of 100 gives a value from 100000 to 100999, such as 100437.
            return unxTime * 1000 + System.currentTimeMillis() % 1000;
        } else {
            return unxTime * 1000;
        }
    }

    /**
     * description : 获取字节数组中的int
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian, with the first byte most significant: {0x01, 0x02} gives 258.
            addr += (bytes[i] & 0xff) << (8 * (bytes.length - i - 1));
        }
        return addr;
    }

    /**
     * description : 字节转两位十六进制字符串
     */
    public static String btye2HexString(byte data) {
        // Masking with 0xFF stops a negative byte from sign-extending, so -1 gives FF.
        return (String.format("%02X", data & 0xFF));
    }

    /**
     * description : long值转换成字节数组
     */
    public static byte[] intToByteArray(long data, int byteCount) {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian, and only the low byteCount bytes are kept: 258 with a count of 2 gives
            // {0x01, 0x02}.
            bytes[i] = (byte) ((data >> (8 * (byteCount - i - 1))) & 0xFF);
        }
        return bytes;
    }

    /**
     * description : 字节拆分成8个二进制位（高位在前）
     */
    public static byte[] byteToBytes(byte b) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // Bits are filled from the last index, so index 0 holds the top bit: 0x05 gives
            // 0,0,0,0,0,1,0,1.
            bytes[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return bytes;
    }

    /**
     * description : 获取高4位
     */
    public static int getHighBit(byte aByte) {
        // The value is masked but not shifted, so 0xA5 gives 0xA0 (160), not 10.
        return aByte & 0xf0;
    }

    /**
     * description : 获取低4位
     */
    public static int getLowBit(byte aByte) {
        return aByte & 0x0f;
    }

    /**
     * description : 输入两个字节，返回一个int值
     */
    public static int wordToInt(byte aByte, byte bByte) {
        // Big-endian pair: 0x01 and 0x02 give 258.
        return (aByte & 0xff) * 256 + (bByte & 0xff);
    }
}
