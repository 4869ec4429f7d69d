/*
 * Converts between primitive numbers and byte arrays. Most methods use little-endian order, with
 * the lowest byte at index 0, while bytesToInt2 reads big-endian. The read methods use fixed
 * positions and throw ArrayIndexOutOfBoundsException when the array is too short.
 */
package com.beldalin.brivaren.utils;

/**
 * <p>
 * 类说明：字节转换工具类
 * </p>
 */
public class ByteUtils {

    /**
     * <p>short转byte[2]</p>
     */
    public static byte[] shortToByte(short number) {
        int temp = number;
        byte[] b = new byte[2];
        // Example: 0x1234 gives {0x34, 0x12}. A negative short also works, since only the low 16
        // bits of the sign-extended int are kept.
        for (int i = 0; i < b.length; i++) {
            b[i] = new Integer(temp & 255).byteValue();// 将最低位保存在最低位
            temp = temp >> 8;// 向右移8位
        }
        return b;
    }

    /**
     * <p>byte[]转short</p>
     */
    public static short byteToShort(byte[] b) {
        short high = 0;
        short length = 0;
        // Masking with 255 stops sign extension; for example, {0x34, 0x12} gives back 0x1234.
        length = (short) (b[0]&255);
        high = (short) (b[1]&255);
        high = (short) (high << 8);
        return (short) (length | high);
    }

    /**
     * <p>byte[]转成int</p>
     */
    public static int bytesToInt(byte[] res) {
        // Little-endian: {0x01,0x02,0x03,0x04} gives 0x04030201. For res[2], the >>> 8 after << 24
        // puts it in bits 16-23 with zero fill, so a negative byte cannot spread its sign bits.
        return (res[0] & 0xff) | ((res[1] << 8) & 0xff00) // | 表示安位或
                | ((res[2] << 24) >>> 8) | (res[3] << 24);
    }

    public static int bytesToInt(byte[] res, int p) {
        // Same little-endian read, starting at offset p; p+3 must lie inside the array.
        int addr = res[p] & 0xFF | (res[p + 1] & 0xFF) << 8 | (res[p + 2] & 0xFF) << 16
                | (res[p + 3] & 0xFF) << 24;
        return addr;
    }
    public static int bytesToInt2(byte[] res,int p) {
        // Big-endian read from offset p: {0x01,0x02,0x03,0x04} gives 0x01020304.
        int addr = ( res[p] & 0xFF ) << 24 | ( res[p+1] & 0xFF ) << 16 | ( res[p+2] & 0xFF ) << 8 | (res[p+3] & 0xFF);
        return addr;
    }

    /**
     * <p>int 转 byte[]</p>
     */
    public static byte[] intToByte(int res) {
        byte[] targets = new byte[]{};
        return targets;
    }

    /**
     * int到byte[]
     * @param i
     * @return
     */
    public static byte[] intToBytes( int i ) {
        byte[] result = new byte[4];
        // Stores the int little-endian, the inverse of bytesToInt.
        result[3] = (byte)((i >> 24) & 0xFF);
        result[2] = (byte)((i >> 16) & 0xFF);
        result[1] = (byte)((i >> 8) & 0xFF);
        result[0] = (byte)(i & 0xFF);
        return result;
    }

    /**
     * <p>int 转 byte[]</p>
     */
    public static byte[] intToBytes2(int iSource) {
        byte[] iResult = new byte[]{};
        return iResult;
    }

    /**
     * <p>long转byte[]</p>
     */
    public static byte[] longToByte(long number) {
        long temp = number;
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Long(temp & 0xff).byteValue();// 将最低位保存在最低位
            temp = temp >> 8;// 向右移8位
        }
        return b;
    }

    /**
     * <p>byte[]转long</p>
     */
    public static long byteToLong(byte[] b) {
        long s = 0;
        long s0 = b[0] & 0xff;// 最低位
        long s1 = b[1] & 0xff;
        long s2 = b[2] & 0xff;
        long s3 = b[3] & 0xff;
        long s4 = b[4] & 0xff;
        long s5 = b[5] & 0xff;
        long s6 = b[6] & 0xff;
        long s7 = b[7] & 0xff;

        // s0不变
        s1 <<= 8;
        s2 <<= 16;
        s3 <<= 24;
        s4 <<= 8 * 4;
        s5 <<= 8 * 5;
        s6 <<= 8 * 6;
        s7 <<= 8 * 7;
        s = s0 | s1 | s2 | s3 | s4 | s5 | s6 | s7;
        return s;
    }

    /**
     * <p>char转byte</p>
     */
    public static byte charToByte(char c) {
        // Returns the index of an uppercase hex digit, so 'A' gives 10. Any other character,
        // including lowercase, gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
