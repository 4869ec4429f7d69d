/*
 * Holds stateless helpers: byte and string conversions, hex and text logging, and Android checks
 * for network state, a location result and the top activity. getPackagesFromString cuts a string
 * into 16-byte zero-padded packets, and the two combine methods join 16-byte packets back into one
 * array. Each method can be called on its own.
 */
package com.beldalin.brivaren.blelock.utils;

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
     * 将数组中的byte数据 转换为 byte类型
     * @param bytes 不含【0x】，例如【42】的格式
     * @return 其数值报文实际为0x42，十进制66
     */
    public static byte getXORFormBytes(byte[] bytes){
        // The bytes are read as hex digit text in the default charset. The parsed value is
        // narrowed to its low byte, so "1FF" gives 511 and then -1, and non-hex text throws
        // NumberFormatException.
        String hex16 = new String(bytes);
        int xor = Integer.valueOf(hex16, 16);
        byte xor16 = (byte)xor;
        return xor16;

    }

    public static int bytesOfTwoToInt(byte[] bytes){
        int result = 0;
        // Reads only the first two bytes, high byte first; for example, {0x01,0x02} gives 258.
        result = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        return result;
    }

    public static byte[] combineBytesOfPackage(ArrayList<byte[]> bytes){
        // Each element must hold at least 16 bytes; only its first 16 are copied, in list order.
        byte[] result = new byte[bytes.size() * 16];
        for (int i = 0; i < bytes.size(); i++){
            for (int j = 0; j < 16; j++){
                result[i * 16 + j] =  bytes.get(i)[j];
            }
        }
        return result;
    }



    public static byte[] combineBytesOfPackageInArrays(ArrayList<byte[]> bytes){
        byte[] result = new byte[bytes.size() * 16];
        // Arrays.asList on a byte[] gives a one-element list holding that array, so list gets one
        // 16-byte copy per element and the result matches combineBytesOfPackage. An empty input
        // throws at get(0).
        List<byte[]> list = new ArrayList<>(Arrays.asList(Arrays.copyOfRange(bytes.get(0), 0, 16)));
        for (int i = 1; i < bytes.size(); i++){
            list.addAll(Arrays.asList(Arrays.copyOfRange(bytes.get(i), 0, 16)));
        }
        for (int i = 0; i < list.size(); i++){
            System.arraycopy(list.get(i), 0, result, i * 16, 16);
        }
        return result;
    }

    public static void printBytesWithHex (String tag, byte[] data){
        if (data != null && data.length >0){
            // Each byte becomes two uppercase hex digits and a space, negatives included; for
            // example, {0x0A,(byte)0xFF} logs "0A FF ".
            StringBuilder dataText = new StringBuilder(data.length);
            for (byte currentByte : data){
                dataText.append(String.format("%02X ", currentByte));
            }
            Log.d(tag, "byte hex:" + dataText.toString());
        }
    }
    public static void printStringWithHex (String tag, byte[] data){
        if (data != null && data.length >0){
            // Logging stops at the first zero byte, so the zero padding added by
            // getPackagesFromString does not appear.
            int nCount = data.length;
            for (int i = 0; i < data.length; i++){
                if (data[i] == 0){
                    nCount = i;
                    break;
                }
            }
            Log.d(tag, "String:" + new String(data, 0, nCount));
        }
    }
    /**
     * For example, 11 gives 'B'; a value outside 0 to 15 gives the char 255.
     */
    public static char charToHex(char chars) {
        if (chars >= 0 && chars <= 9)//0到9的时候，得到的是0的ASCII码的值，然后加上数字几就是代表对应的0到9的ASCII码了
            return (char) (chars + 48);
        if (chars >= 10 && chars <= 15)//10到15通过查ASCII码表，可以看到大写英文字符A到F的ASCII码范围是从65到70，这里需要减去10，就得到了从A到F了。
            return (char) (chars + 65 - 10);
        else
            return 255;
    }
    /**
     *
     * @param chars 0-9 A-F
     * @return byte 0x00 ~ 0x0F
     */
    public static char hexToChar(char chars) {
        // Accepts both cases, so 'c' and 'C' both give 12; any other char gives 0xFF.
        if (chars >= '0' && chars <= '9') {
            return (char) (chars - '0');
        }
        if (chars >= 'A' && chars <= 'F') {
            return (char) (chars - 'A' + 0x0A);
        }
        if (chars >= 'a' && chars <= 'f') {
            return (char) (chars - 'a' + 0x0A);
        }
        return 0xFF;
    }

    public static ArrayList<byte[]> getPackagesFromString(String s){
        // Uses the platform default charset, so a multi-byte character can be split across two
        // packets.
        byte[] sBytes = s.getBytes();
        // Always adds one packet beyond the full ones. A 20-byte string gives 16 bytes plus 4
        // bytes and 12 zeros, a 16-byte string gives a second packet of all zeros, and an empty
        // string gives one zero packet.
        int inPackages = sBytes.length / 16 + 1;
        ArrayList<byte[]> result = new ArrayList<byte[]>();
        for (int i = 0; i < inPackages; i++){
            // 每包16字节，不足部分补0
            byte[] bytes = new byte[16];
            if (sBytes.length >= (i + 1) * 16) {
                bytes = Arrays.copyOfRange(sBytes, i * 16, (i + 1) * 16);
                Log.d(TAG,new String(bytes));
            } else {
                byte[] restBytes = Arrays.copyOfRange(sBytes, i * 16, sBytes.length);
                Log.d(TAG,new String(restBytes));
                for (int j = 0; j < 16; j++) {
                    if (j < restBytes.length) {
                        bytes[j] = restBytes[j];
                    } else {
                        bytes[j] = 0;
                    }
                }
            }
            result.add(bytes);
        }
        return result;
    }

    public static byte[] byteToBytes(byte b) {
        byte[] array = new byte[8];
        // Fills from the end, so array[0] is the most significant bit: 0x05 gives
        // {0,0,0,0,0,1,0,1}, and (byte)0x80 gives {1,0,0,0,0,0,0,0}.
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte)(b & 1);
            b = (byte)(b >> 1);
        }
        return array;
    }

    public static String byteToChars(byte b) {
        StringBuffer buf = new StringBuffer();
        // Writes the eight bits as binary text, then parses each half as a nibble. The result is
        // two chars whose codes are the nibble values rather than hex digits; for example, 0x4A
        // gives chars with codes 4 and 10.
        buf.append((b >> 7) & 0x1);
        buf.append((b >> 6) & 0x1);
        buf.append((b >> 5) & 0x1);
        buf.append((b >> 4) & 0x1);
        buf.append((b >> 3) & 0x1);
        buf.append((b >> 2) & 0x1);
        buf.append((b >> 1) & 0x1);
        buf.append((b >> 0) & 0x1);
        byte[] bytes = new byte[2];
        int high = Integer.parseInt(buf.substring(0,4), 2);
        bytes[0] = (byte)high;
        int low = Integer.parseInt(buf.substring(4,8), 2);
        bytes[1] = (byte)low;
        String res = new StringBuffer().append((char)high).append((char)low).toString();
        return res;
    }


    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service or no active network; otherwise it
        // reports whether the active network is available.
        if (mConnectivityManager == null) {
            return false;
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断定位是否成功
     */
    public static boolean isLocationSuccess(BDLocation bdLocation) {
        if (bdLocation != null) {
            int loctione = bdLocation.getLocType();
            // Only the GPS, offline and network location types count as success; a null location
            // or any other type returns false.
            if (loctione == BDLocation.TypeGpsLocation
                    || loctione == BDLocation.TypeOffLineLocation
                    || loctione == BDLocation.TypeNetWorkLocation) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断APP是否在前台
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is checked: the result is true when its top activity's fully qualified
        // class name equals className.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

}
