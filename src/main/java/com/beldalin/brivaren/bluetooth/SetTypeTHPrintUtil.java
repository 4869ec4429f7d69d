/*
 * Builds text blocks for printing temperature and humidity readings: a centred title, run details
 * taken from a map, blank lines, and rows of time, T and H values taken from a list of maps. Every
 * public method clears the one static StringBuffer, appends its block and returns it as a String,
 * so each call's result stands alone and the caller joins the blocks in print order. Row columns
 * are measured in chars, while the title is centred by its GB2312 byte count against a 32-byte
 * line.
 */
package com.beldalin.brivaren.bluetooth;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class SetTypeTHPrintUtil {
    /**
     * 一行最多放多少字
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * 指定的分割符
     */
    private static final String SEPARATOR = "$";
    /**
     * Shared by every method; each one starts by deleting the whole contents, so nothing carries
     * over between calls.
     */
    private static StringBuffer sb = new StringBuffer();


    /**
     * 打印题头
     */
    public static String printTitle(String printTitle) {
        sb.delete(0, sb.length());
        // Padding is half the free bytes, rounded down: a 5-character Chinese title takes 10
        // GB2312 bytes, giving (32 - 10) / 2 = 11 spaces. A title wider than 32 bytes makes the
        // bound negative, so no spaces are added, and a null title fails inside getBytesLength.
        int len = getBytesLength(printTitle);
        for (int i = 0; i < (LINE_BYTE_SIZE - len) / 2; i++) {
            sb.append(" ");
        }
        sb.append(printTitle);
        return sb.toString();
    }

    /**
     * 打印时间信息
     */
    public static String printTime(Map<String,String> map) {
        sb.delete(0, sb.length());
        // A missing key yields null, which the string concatenation prints as the text "null"; no
        // newline follows the final interval line.
        String gateWay = map.get("gateWay");
        sb.append("魔方:"+gateWay);
        sb.append("\n");
        String labelName = map.get("labelName");
        sb.append("标签:"+labelName);
        sb.append("\n");
        String startTime = map.get("startTime");
        sb.append("开始时间:"+startTime);
        sb.append("\n");
        String endTime = map.get("endTime");
        sb.append("结束时间:"+endTime);
        sb.append("\n");
        String spantime = map.get("spantime");
        sb.append("时间间隔:"+spantime+"分钟");
        return sb.toString();
    }

    /**
     * 打印空行
     */
    public static String printNull() {
        sb.delete(0, sb.length());
        // Always exactly three line feeds, whatever was built before.
        for(int i = 0; i < 3; i++) {
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * 打印温湿度明细（不换行）
     */
    public static String printItemTitle(ArrayList<Map<String,String>> listModel) {
        sb.delete(0, sb.length());
        for (int i = 0; i < listModel.size(); i++) {
            Map<String,String> map = listModel.get(i);
            String time = map.get("time");
            String T = map.get("T");
            String H = map.get("H");
            if(time != null && !"".equals(time)){
                sb.append(time);
                sb.append(" ");
                // This tests the length of the whole buffer, not of this entry: for time "12" the
                // buffer "12 " (3 chars) gets 2 spaces to reach 5, but once earlier entries fill
                // it past 5 nothing is added. Entries are not separated by newlines, so all of
                // them end up on one line.
                if(sb.length() < 5){
                    int len = 5-sb.length();
                    for (int j = 0; j < len; j++) {
                        sb.append(" ");
                    }
                }
            }
            if(T != null && !"".equals(T)){
                // T is right-aligned in 6 columns and H in 7; a value as long as its width or
                // longer makes len zero or negative and gets no leading spaces.
                int len = 6-T.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(T);
            }
            if(H != null && !"".equals(H)){
                int len = 7-H.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(H);
            }
        }
        return sb.toString();
    }
    /**
     * 打印温湿度明细
     */
    public static String printContent(ArrayList<Map<String,String>> listModel) {
        sb.delete(0, sb.length());
        for (int i = 0; i < listModel.size(); i++) {
            Map<String,String> map = listModel.get(i);
            String time = map.get("time");
            String T = map.get("T");
            String H = map.get("H");
            if(time != null && !"".equals(time)){
                sb.append(time);
                sb.append(" ");
                // Time plus its space fills 6 columns: "8:30" gives 4 + 1 = 5, so one more space
                // is added, and "08:30" needs none.
                if(time.length() + 1 < 6){
                    int len = 6-(time.length() + 1);
                    for (int j = 0; j < len; j++) {
                        sb.append(" ");
                    }
                }
            }
            if(T != null && !"".equals(T)){
                // T is right-aligned to end 9 columns after the time, so "25.3" gets 9 - 4 = 5
                // spaces. A null or empty field drops its column entirely and shifts the following
                // columns left.
                int len = 9-T.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(T);
            }
            if(H != null && !"".equals(H)){
                // H is right-aligned in the next 8 columns, so "60" gets 6 spaces.
                int len = 8-H.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(H);
            }
            // Every entry ends its row here, even one whose fields were all empty.
            sb.append("\n");

        }

        return sb.toString();
    }
    /**
     * 打印温度明细
     */
    public static String printTContent(ArrayList<Map<String,String>> listModel) {
        sb.delete(0, sb.length());
        for (int i = 0; i < listModel.size(); i++) {
            Map<String,String> map = listModel.get(i);
            String time = map.get("time");
            String T = map.get("T");
            String H = map.get("H");
            if(time != null && !"".equals(time)){
                sb.append(time);
                sb.append(" ");
                if(time.length() + 1 < 6){
                    int len = 6-(time.length() + 1);
                    for (int j = 0; j < len; j++) {
                        sb.append(" ");
                    }
                }
            }
            if(T != null && !"".equals(T)){
                // Only the T column is printed in this variant, in the same 9-column right-aligned
                // slot as printContent.
                int len = 9-T.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(T);
            }
            sb.append("\n");

        }

        return sb.toString();
    }
    /**
     * 打印湿度明细
     */
    public static String printHContent(ArrayList<Map<String,String>> listModel) {
        sb.delete(0, sb.length());
        for (int i = 0; i < listModel.size(); i++) {
            Map<String,String> map = listModel.get(i);
            String time = map.get("time");
            String T = map.get("T");
            String H = map.get("H");
            if(time != null && !"".equals(time)){
                sb.append(time);
                sb.append(" ");
                if(time.length() + 1 < 6){
                    int len = 6-(time.length() + 1);
                    for (int j = 0; j < len; j++) {
                        sb.append(" ");
                    }
                }
            }
            if(H != null && !"".equals(H)){
                // H takes the 9-column right-aligned slot that printContent gives to T.
                int len = 9-H.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
                sb.append(H);
            }
            sb.append("\n");

        }

        return sb.toString();
    }



    /**
     * 获取字节长度
     */
    private static int getBytesLength(String msg) {
        try {
            // In GB2312 a Chinese character counts as 2 bytes and an ASCII character as 1. If the
            // charset is unsupported, the trace is printed and 0 is returned, so printTitle pads
            // with 16 spaces.
            return msg.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
