/*
 * Builds text blocks for a warehouse temperature and humidity printout: a centred title, the
 * report's start time, end time and interval, a column header and one row per area reading. Data
 * is not passed in; printTime and printContent read static fields of WarehouseTHReportActivity, so
 * those must be filled before these methods are called. As in SetTypeTHPrintUtil, every method
 * clears one shared static StringBuffer, appends its block and returns it as a String.
 */
package com.beldalin.brivaren.bluetooth;

import com.beldalin.brivaren.data.model.AreaThPrintBean;
import com.beldalin.brivaren.report.warehouse_tem_hum.WarehouseTHReportActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 仓库温湿度打印
 */

public class SetTypeWarehouseTHPrintUtil {
    /**
     * 一行最多放多少字
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * 指定的分割符
     */
    private static final String SEPARATOR = "$";
    private static StringBuffer sb = new StringBuffer();


    /**
     * 打印题头
     */
    public static String printTitle(String printTitle) {
        sb.delete(0, sb.length());
        // This uses the same centring rule as SetTypeTHPrintUtil: spaces equal half of what the
        // title's GB2312 bytes leave of 32, and there are none if the title is wider.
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
    public static String printTime() {
        sb.delete(0, sb.length());
        // An unset field prints as "null". Unlike the map-based version, this block ends with a
        // newline.
        String startTime = WarehouseTHReportActivity.startTime;
        sb.append("开始时间:"+startTime);
        sb.append("\n");
        String endTime = WarehouseTHReportActivity.endTime;
        sb.append("结束时间:"+endTime);
        sb.append("\n");
        String minutes = WarehouseTHReportActivity.minutes;
        sb.append("时间间隔:"+minutes+"分钟");
        sb.append("\n");
        return sb.toString();
    }


    /**
     * 打印详情标题
     */
    public static String printItemTitle() {
        sb.delete(0, sb.length());
        if(!"".equals("时间")){
            sb.append("时间");
            sb.append(" ");
            // "时间 " is 3 chars, so 3 spaces bring the time column to 6. Each of the three
            // following labels is then followed by 4 spaces, and the header ends with a newline.
            if(sb.length() < 6){
                int len = 6-sb.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
            }
        }

        sb.append("温区");
        for (int j = 0; j < 4; j++) {
            sb.append(" ");
        }
        sb.append("温度");
        for (int j = 0; j < 4; j++) {
            sb.append(" ");
        }
        sb.append("湿度");
        for (int j = 0; j < 4; j++) {
            sb.append(" ");
        }
        sb.append("\n");
        return sb.toString();
    }
    /**
     * 打印详情
     */
    public static String printContent() {
        sb.delete(0, sb.length());
        // The list must be non-null, and its rows are printed in list order.
        List<AreaThPrintBean> prtLst = WarehouseTHReportActivity.prtLst;
        for (int i = 0; i < prtLst.size(); i++) {
            // getTime must be non-null and at least 16 chars long, or substring(11,16) throws; it
            // yields the 5 chars at indexes 11 to 15.
            AreaThPrintBean bean = prtLst.get(i);
            // 只取时间中的"时:分"部分
            String time = bean.getTime().substring(11,16);
            String areaName = bean.getAreaName();
            String t = bean.getT();
            String h = bean.getH();
            if(time != null && !"".equals(time)){
                sb.append(time);
                sb.append(" ");
                // The time is always 5 chars, so with its space it fills the same 6 columns as the
                // header's time label.
                if(sb.length() < 6){
                    int len = 6-sb.length();
                    for (int j = 0; j < len; j++) {
                        sb.append(" ");
                    }
                }
            }
            if(areaName != null){
                sb.append(areaName);
                // Area, T and H are left-aligned, each padded after the value to 6 chars: "A1"
                // gets 4 trailing spaces, a value of 6 chars or more gets none, and a null field
                // drops its column.
                int len = 6-areaName.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
            }
            if(t != null){
                sb.append(t);
                int len = 6-t.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
            }
            if(h != null){
                sb.append(h);
                int len = 6-h.length();
                for (int j = 0; j < len; j++) {
                    sb.append(" ");
                }
            }
            // Each reading ends its own row.
            sb.append("\n");
        }
        return sb.toString();
    }




    /**
     * 获取字节长度
     */
    private static int getBytesLength(String msg) {
        try {
            // Counts a Chinese character as 2 bytes and an ASCII character as 1; returns 0 after
            // printing the trace if the charset is unsupported.
            return msg.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
