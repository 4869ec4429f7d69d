package com.beldalin.brivaren.ui.report.bluetooth;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class Util {

    /**
     * Uppercase digits indexed by nibble value; encodeCN reads this table.
     */
    private static String hexString = "0123456789ABCDEF";
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private final String PREFERENCE_NAME="BlueToothSDK";

    public Util(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME,Context.MODE_PRIVATE);
    }

    public void showMsg(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(int msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void saveString(String key,String value){
        // commit writes synchronously, so the value is stored before this method returns.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key,String[] value){
        // The first array element is the default for a missing key; an empty array falls back to
        // an empty string.
        return value.length>0?mSharedPreferences.getString(key,value[0]):mSharedPreferences.getString(key,"");
    }

    /**
     * byte转int
     * @param arr: byte[]
     * @return
     */
    public static int bytes2int(byte[] arr){
        // Reads the bytes little-endian, so arr needs at least four elements; the masks stop sign
        // extension, e.g. {0x78,0x56,0x34,0x12} gives 0x12345678 and {-1,0,0,0} gives 255.
        int r0 = (arr[0]) & 0xff;
        int r1 = (arr[1] << 8) & 0xff00;
        int r2 = (arr[2] << 16) & 0xff0000;
        int r3 = (arr[3] << 24) & 0xff000000;
        return r0 | r1 | r2 | r3;
    }

    /**
     * int转 byte
     * @param a
     * @return
     */
    public static byte[] int2bytes(int a){
        // Least significant byte comes first, so 0x12345678 becomes {0x78,0x56,0x34,0x12}, the
        // inverse of bytes2int.
        byte[] b = new byte[4];
        b[0]=(byte) (a & 0xFF);
        b[1]=(byte) ((a & 0xFF00) >> 8);
        b[2]=(byte) ((a & 0xFF0000) >> 16);
        b[3]=(byte) ((a & 0xFF000000) >> 24);
        return b;
    }

    public static String getLeftString(String source, String mark) {
        // Returns the text before the first occurrence of mark, or all of source when mark is
        // absent, e.g. "ab:cd" with ":" gives "ab".
        int end = source.indexOf(mark);
        if (end > -1) {
            return source.substring(0, end);
        } else {
            return source;
        }
    }


    public  String getRealPathFromURI(Uri contentURI) {
        String result;
        String[] proj = { MediaStore.Images.Media.DATA };
        ContentResolver cr = mContext.getContentResolver();
        // Only the media DATA column is requested; a null cursor makes the method return null.
        Cursor cursor = cr.query(contentURI, proj,null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } finally {
            cursor.close();
        }
        return result;
    }


    /**
     * 字符串转换成十六进制字符串
     * @param str 待转换的ASCII字符串
     * @return
     */
    public static String str2HexStr(String str)
    {

        // Default-charset bytes become uppercase hex pairs joined by spaces, and trim drops the
        // last space, e.g. "ab" gives "61 62".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++)
        {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * 十六进制转换字符串
     * @param hexStr Byte字符串(Byte之间无分隔符 如:[616C6B])
     * @return String 对应的字符串
     */
    public static String hexStr2Str(String hexStr)
    {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        // Expects uppercase hex with no separators; halving the length drops an odd trailing
        // character, e.g. "616C" gives bytes 0x61, 0x6C.
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++)
        {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * bytes转换成十六进制字符串
     * @param b byte数组
     * @return String 每个Byte值之间空格分隔
     */
    public static String byte2HexStr(byte[] b)
    {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < b.length; i++)
        {
            // Masking maps -1 to 255, which prints as "ff" and is later uppercased; single digits
            // get a leading zero so each byte is two characters.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length()==1) {
                hex = '0' + hex;
            }
            stringBuilder.append(hex);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString().toUpperCase().trim();
    }

    /**
     * bytes字符串转换为Byte值
     * @param src Byte字符串，每个Byte之间以空格分隔
     * @return byte[]
     */
    public static byte[] hexStr2Bytes(String src)
    {
        // Tokens split on single spaces are read as hex and byteValue wraps, e.g. "FF" becomes -1;
        // an empty token, such as an empty string produces, makes Integer.decode throw
        // NumberFormatException.
        String[] hexs = src.split(" ");
        byte[] ret = new byte[hexs.length];

        for (int i = 0; i < hexs.length; i++)
        {
            ret[i] = Integer.decode("0x" + hexs[i]).byteValue();
        }
        return ret;
    }
    //将字符串转换为\\u形式的Unicode编码
    public static String strToUnicode(String s) throws Exception {
        StringBuilder str = new StringBuilder();
        String nu;
        for (int i = 0; i < s.length(); i++) {
            int ch =(int)s.charAt(i);
            if (ch > 128) {
                nu = Integer.toHexString(0x10000 | ch).substring(1);
                str.append( "\\u" + nu);
            } else {
                nu = Integer.toHexString(0x100 | ch).substring(1);
                str.append( "\\u00" + nu);
            }
        }
        return str.toString();
    }

    public static String unicodeToString(String unicodes) {
        int len=unicodes.length()/6;
        StringBuilder string=new StringBuilder();
        for (int i=0;i< len;i++){
            String hex = unicodes.substring(i * 6, (i + 1) * 6);
            String first = hex.substring(2, 4) + "00";
            String secod = hex.substring(4);
            int iFirst = Integer.valueOf(first,16);
            int iSecond = Integer.valueOf(secod,16);
            char[] unicodeToChar = Character.toChars(iFirst + iSecond);
            string.append(new String(unicodeToChar));
        }
        return string.toString();
    }

    /**
     * 判断输入的汉字
     *
     * @param c
     *
     *            char
     * @return boolean
     */
    public static boolean isCN(String c) {
        // 根据Unicode汉字范围判断
        return (c.matches("^[\u4E00-\u9fa5]*$"));
    }

    public static String getHexResult(String input) {
        StringBuilder result= new StringBuilder();
        // Characters that isCN accepts go to encodeCN and all others go to encodeStr; both write a
        // space after every byte, so a non-empty result ends with a space.
        int length = input.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                String word = String.valueOf(input.charAt(i));
                if (isCN(word)) {
                    result.append(encodeCN(word));
                }else {
                    result.append(encodeStr(word));
                }
            }
        }
        return  result.toString();
    }

    public static String encodeCN(String str) {
        String hexUtf8 = "";
        try {
            // Takes the GBK bytes and writes them as uppercase hex from hexString.
            byte[] utf8 = str.getBytes("gbk");
            StringBuilder sb = new StringBuilder(utf8.length * 2);
            for (int i = 0; i < utf8.length; i++) {
                sb.append(hexString.charAt((utf8[i] & 0xF0) >> 4));
                sb.append(hexString.charAt((utf8[i] & 0xF) >> 0));
                sb.append(" ");
            }
            hexUtf8 = sb.toString();
        } catch (UnsupportedEncodingException e) {
            // With an unsupported charset the result stays empty.
            e.printStackTrace();
        }
        return hexUtf8;
    }

    public static String encodeStr(String content){
        String newStr="";
        try {
            byte[] bs = content.getBytes("gbk");
            for (int i = 0; i < bs.length; i++) {
                // Adding 256 forces three hex digits and substring(1) drops the first one, padding
                // to two lowercase digits: 0x0A gives 0x10A, then "10a", then "0a".
                newStr += (Integer.toString((bs[i] & 0XFF) + 256, 16).substring(1) +" ");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return newStr;
    }
}
