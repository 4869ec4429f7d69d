/*
 * Static helpers for packing and inspecting byte data, plus checks on the device's state.
 * getPackagesFromString splits text into fixed 16-byte packages, zero-padding the last one, and
 * the two combine methods join such packages back into one flat array. The other helpers are
 * independent: hex and bit conversions, hex logging, and checks for network, location result and
 * the foreground activity.
 */
package com.beldalin.brivaren.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TsUtils {
    public static final String TAG = "TsUtils";

    /**
     * 16进制字符串转换为字节
     *
     * @param bytes
     * @return
     */
    public static byte getXORFormBytes(byte bytes[]) {
        // Bytes are decoded with the platform charset and parsed as base 16. For example, "3F"
        // gives 63, and "FF" gives 255, which the cast turns into -1. Non-hex text throws
        // NumberFormatException.
        String string = new String(bytes);
        return (byte) Integer.valueOf(string, 16).intValue();
    }

    /**
     * 将包含两个字节的byte数组转换为一个int值
     *
     * @param b
     * @return
     */
    public static int bytesOfTwoToInt(byte[] b) {
        // Reads b[0] as the high byte and b[1] as the low byte, each masked to unsigned, so the
        // result is 0 to 65535. For example, {0x01, 0x02} gives 0x0102 = 258. The array needs at
        // least two elements.
        int mask = 0xff;
        int temp = 0;
        int res = 0;
        res <<= 8;
        temp = b[0] & mask;
        res |= temp;
        res <<= 8;
        temp = b[1] & mask;
        res |= temp;
        return res;
    }

    /**
     * 为了发送数据包将包含数据包的ArrayList里面的数据byte[]类型的数据包结合成一个byte[]
     *
     * @param packages
     * @return
     */
    public static byte[] combineBytesOfPackage(ArrayList<byte[]> packages) {
        // Takes the first 16 bytes of each package, so every package must hold at least 16 bytes.
        // Three packages give a 48-byte array, and an empty list gives an empty array.
        byte[] data = new byte[16 * packages.size()];
        //数据包的长度 = packages.size()个16字节的数据包
        for (int i = 0; i < packages.size(); i++) {
            for (int j = 0; j < 16; j++)
                data[i * 16 + j] = packages.get(i)[j];
        }
        return data;
    }


    /**
     * 为了发送数据包将包含数据包的ArrayList里面的数据byte[]类型的数据包结合成一个byte[]  byte[][]
     *
     * @param packages
     * @return
     */
    public static byte[] combineBytesOfPackageInArrays(ArrayList<byte[]> packages) {
        // Arrays.asList on a single byte[] gives a one-element list, so datas holds one 16-byte
        // copy per package. The result matches combineBytesOfPackage, but an empty list fails at
        // get(0).
        List<byte[]> datas = new ArrayList<byte[]>(Arrays.asList(Arrays.copyOfRange(packages.get(0), 0, 16)));

        for (int i = 1; i < packages.size(); i++) {
            datas.addAll(Arrays.asList(Arrays.copyOfRange(packages.get(i), 0, 16)));
        }

        byte[] data = new byte[datas.size() * 16];
        for (int i = 0; i < datas.size(); i++) {
            System.arraycopy(datas.get(i), 0, data, i * 16, 16);
        }
        return data;
    }


    /**
     * 将获取到的byte数组以十六进制显示出来
     *
     * @param tips
     * @param buf
     */
    public static void printBytesWithHex(String tips, byte[] buf) {
        if (buf == null || buf.length <= 0)
            return;
        StringBuilder sb = new StringBuilder(buf.length);
        for (byte b : buf) {
            // For a byte argument, %02X prints the unsigned value, so -1 is logged as "FF".
            sb.append(String.format("%02X ", b));
        }
        Log.d(tips, "byte hex:" + sb.toString());
    }

    /**
     * 将获取到的String从上报的字节显示出来
     *
     * @param tips
     * @param buf
     */
    public static void printStringWithHex(String tips, byte[] buf) {
        if (buf == null || buf.length <= 0)
            return;
        // Logs only the bytes before the first zero. If the buffer has no zero byte, length stays
        // 0 and an empty string is logged.
        int length = 0;
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] == 0) {
                length = i;
                break;
            }
        }

        Log.d(tips, "String:" + new String(buf, 0, length));

    }


    /**
     * 计算出数据包的个数，并将字节封装在byte[]类型的集合里面
     *
     * @param content
     * @return
     */
    public static ArrayList<byte[]> getPackagesFromString(String content) {
        ArrayList<byte[]> packages = new ArrayList<byte[]>();
        // Lengths are counted in bytes. 20 bytes give 2 packages: 16 bytes, then 4 bytes plus 12
        // zero bytes. 32 bytes give 3, the last all zeros. An empty string gives one all-zero
        // package.
        byte[] contentBytes = content.getBytes();
        int size = contentBytes.length / 16 + 1;
        boolean flag;//是否是整数包
        for (int i = 0; i < size; i++) {
            flag = true;//是否是整数包
            byte[] ms = new byte[16];
            // A package is full only when at least (i + 1) * 16 bytes exist. Otherwise it takes
            // the remaining 0 to 15 bytes and pads the rest with zeros.
            if (contentBytes.length >= (i + 1) * 16) {//够一个完整的包
                flag = true;//是整数包
            } else {
                flag = false;//不是整数包
            }
            if (flag) {
                ms = Arrays.copyOfRange(contentBytes, i * 16, i * 16 + 16);
                Log.d(TAG, new String(ms));
            } else {
                byte[] m = Arrays.copyOfRange(contentBytes, i * 16, contentBytes.length);
                Log.d(TAG, new String(m));
                for (int j = 0; j < 16; j++) {
                    if (j < m.length)
                        ms[j] = m[j];
                    else
                        ms[j] = (byte) 0;//不足部分补0
                }
            }
            packages.add(ms);
        }
        return packages;
    }

    /**
     * 一个byte转换为8位的byte数组
     *
     * @param b
     * @return
     */
    public static byte[] byteToBytes(byte b) {
        // Index 0 holds the most significant bit. The loop writes index 7 first from the low bit,
        // then shifts; sign extension from >> never reaches the bit being read. For example, 0x05
        // gives {0,0,0,0,0,1,0,1}.
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }

    /**
     * 一个byte转换为两个字符的字符串
     *
     * @param b
     * @return
     */
    public static String byteToChars(byte b) {
        StringBuffer buffer = new StringBuffer();
        // Builds the 8-bit binary string most significant bit first, since >> binds tighter than
        // &.
        buffer.append(b >> 7 & 0x01);
        buffer.append(b >> 6 & 0x01);
        buffer.append(b >> 5 & 0x01);
        buffer.append(b >> 4 & 0x01);
        buffer.append(b >> 3 & 0x01);
        buffer.append(b >> 2 & 0x01);
        buffer.append(b >> 1 & 0x01);
        buffer.append(b >> 0 & 0x01);
        // Each nibble becomes a char with value 0 to 15, not a printable digit. For example, 0x3A
        // gives the chars with values 3 and 10.
        int value1 = Integer.parseInt(buffer.substring(0, 4), 2);
        int value2 = Integer.parseInt(buffer.substring(4, 8), 2);
        buffer = new StringBuffer();
        buffer.append((char) value1).append((char) value2);
        return buffer.toString();
    }


    //检查网络
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports no connection both when the service is missing and when there is no active
        // network.
        if (mConnectivityManager == null) return false;
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断当前定位是否成功
     *
     * @param location
     * @return 定位成功返回true，定位失败返回false
     */
    public static boolean isLocationSuccess(BDLocation location) {
        if (location != null) {
            // Only GPS, network and offline fixes count as a success; any other location type, or
            // null, returns false.
            if (location.getLocType() == BDLocation.TypeGpsLocation ||
                    location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param className 全类名
     * @return 指定activity是否在前台运行
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the top task and compares its top activity with the full class name, so a
        // short name never matches.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }


    /**
     * Maps a value 0 to 15 to its uppercase hex digit, for example 11 to 'B'. Any other value
     * returns 255 as an out-of-range marker.
     */
    public static char charToHex(char c) {
        if (c >= 0x00 && c <= 0x09) {
            return (char) (c + '0');
        } else if (c >= 0x0a && c <= 0x0f) {
            return (char) (c + 'A' - 0x0a);
        } else {
            return 255;
        }
    }

    /**
     * Inverse of charToHex and also accepts lowercase, so 'b' and 'B' both give 11. Any other
     * character returns 255.
     */
    public static char hexToChar(char c) {
        if (c >= '0' && c <= '9') {
            return (char) (c - '0');
        } else if (c >= 'A' && c <= 'F') {
            return (char) (c - 'A' + 0x0a);
        } else if (c >= 'a' && c <= 'f') {
            return (char) (c - 'a' + 0x0a);
        } else {
            return 255;
        }
    }


}
