/*
 * Builds the text blocks of a temperature and humidity report for one gateway device: a centered
 * title, the time range, a column header and the data rows. Every method reads its inputs from
 * static fields of GatewayThPrintDialogActivity. Each method clears one shared static StringBuffer
 * and refills it, so each returned String must be taken before the next call. printItemTitle and
 * printContent derive the same four column flags from lableRoutes, hasWd and hasHd. That keeps the
 * header and the rows in one column order: temperature 1, temperature 2, humidity 1, humidity 2.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.ui.report.gateway.GatewayThPrintDialogActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SetTypeGatewayTHPrintUtil {
    //静态值固定
    private static final String SEPARATOR = "$";
    /**
     * Width of one output line in GB2312 bytes, used as the basis for centering the title.
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Shared by every method, and each call clears it first, so a later call overwrites what an
     * earlier one returned from the buffer.
     */
    private static StringBuffer sb = new StringBuffer();
    //打印开头的标题

    public static String printTitle(String packStr) {

        sb.delete(0, sb.length());
        // Centers by padding on the left with half the free bytes. A title of 4 Chinese characters
        // is 8 GB2312 bytes, so it gets (32 - 8) / 2 = 12 spaces. A title over 32 bytes gives a
        // negative count and no padding.
        int nn = (LINE_BYTE_SIZE - getBytesLength(packStr)) / 2;
        for (int i = 0; i < nn; i++) {
            sb.append(" ");
        }
        sb.append(packStr);
        return sb.toString();
    }

    //    打印时间
    public static String printTime() {

        sb.delete(0, sb.length());
        // A null start time, end time or interval is printed as the text null, because it is
        // joined by string concatenation.
        String startTime = GatewayThPrintDialogActivity.startTime;
        sb.append("开始时间:" + startTime);
        sb.append("\n");
        String endTime = GatewayThPrintDialogActivity.endTime;
        sb.append("结束时间:" + endTime);
        sb.append("\n");
        String spantime = GatewayThPrintDialogActivity.interval;
        sb.append("时间间隔:" + spantime + "分钟");
        sb.append("\n");
        return sb.toString();
    }


    public static String printItemTitle(String deviceID) {

        sb.delete(0, sb.length());
//        标题
        sb.append("时间");
        sb.append("  ");
        // lableRoutes holds ';'-separated entries of the form deviceId,route. Any entry whose
        // first part equals deviceID must contain a comma, or reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        String[] s = GatewayThPrintDialogActivity.lableRoutes.split(";");
        boolean temp1Flag = false;
        boolean temp2Flag = false;
        boolean hum1Flag = false;
        boolean hum2Flag = false;
        for (int i = 0; i < s.length; i++) {
            // Route 1 turns on the first temperature and humidity columns and route 2 the second
            // ones, each only while hasWd or hasHd is set. Several matching entries simply OR
            // their flags together.
            if (deviceID.equals(s[i].split(",")[0])) {
                if ("1".equals(s[i].split(",")[1])) {
                    if (GatewayThPrintDialogActivity.hasWd) {
                        temp1Flag = true;
                    }
                    if (GatewayThPrintDialogActivity.hasHd) {
                        hum1Flag = true;
                    }
                } else if ("2".equals(s[i].split(",")[1])) {
                    if (GatewayThPrintDialogActivity.hasWd) {
                        temp2Flag = true;
                    }
                    if (GatewayThPrintDialogActivity.hasHd) {
                        hum2Flag = true;
                    }
                }
            }
        }
        // Columns are written in a fixed order whatever the order of the route entries, and
        // printContent writes its values in that same order.
        if (temp1Flag) {
            sb.append("温度1");
            sb.append(" ");
        }
        if (temp2Flag) {
            sb.append("温度2");
            sb.append(" ");
        }
        if (hum1Flag) {
            sb.append("湿度1");
            sb.append(" ");
        }
        if (hum2Flag) {
            sb.append("湿度2");
            sb.append(" ");
        }
        /**
         * 标题里只显示被选中的项
         */

        sb.append("\n");
        return sb.toString();
    }

    public static String printContent(String deviceID) {

        sb.delete(0, sb.length());
        // Repeats the flag logic of printItemTitle so each row has exactly the columns named in
        // the header.
        String[] s = GatewayThPrintDialogActivity.lableRoutes.split(";");
        boolean temp1Flag = false;
        boolean temp2Flag = false;
        boolean hum1Flag = false;
        boolean hum2Flag = false;
        for (int i = 0; i < s.length; i++) {
            if (deviceID.equals(s[i].split(",")[0])) {
                if ("1".equals(s[i].split(",")[1])) {
                    if (GatewayThPrintDialogActivity.hasWd) {
                        temp1Flag = true;
                    }
                    if (GatewayThPrintDialogActivity.hasHd) {
                        hum1Flag = true;
                    }
                } else if ("2".equals(s[i].split(",")[1])) {
                    if (GatewayThPrintDialogActivity.hasWd) {
                        temp2Flag = true;
                    }
                    if (GatewayThPrintDialogActivity.hasHd) {
                        hum2Flag = true;
                    }
                }
            }
        }
        List<GatewayChartBean> printDataLst = GatewayThPrintDialogActivity.printDataLst;
        for (int i = 0; i < printDataLst.size(); i++) {
            GatewayChartBean bean = printDataLst.get(i);
            //需要根据deviceId判断，只打印选中的
            if (deviceID.equals(bean.getGatewayId())){
                List<GatewayTHbean> thbeanList = bean.getThLst();
                for (int n = 0; n < thbeanList.size(); n++) {
                    GatewayTHbean gatewayTHbean = thbeanList.get(n);
                    // Takes characters 11 to 15 of the timestamp, which for a yyyy-MM-dd HH:mm:ss
                    // value is the HH:mm part. A string shorter than 16 characters throws
                    // StringIndexOutOfBoundsException.
                    String alarmInterval = gatewayTHbean.getTime().substring(11, 16);
                    String temp1 = gatewayTHbean.getT();
                    String temp2 = gatewayTHbean.getT2();
                    String hum1 = gatewayTHbean.getH();
                    String hum2 = gatewayTHbean.getH2();
                    if (alarmInterval != null && !"".equals(alarmInterval)) {
                        sb.append(alarmInterval);
                        sb.append(" ");
                        if (sb.length() < 6) {
                            int i1 = 6 - sb.length();
                            for (int j = 0; j < i1; j++) {
                                sb.append(" ");
                            }
                        }
                    }
//                        按判断是否有温湿度的字段，然后判断是哪一组插头数据。
                    if (temp1Flag) {
                            // Left-aligns each value in a 6-character cell, so 23.5 is followed by
                            // two spaces. A value of 6 or more characters gets no padding and
                            // pushes later columns right. A null value in a column that is turned
                            // on fails at length().
                            sb.append(temp1);
                            int i1 = 6 - temp1.length();
                            for (int j = 0; j < i1; j++) {
                                sb.append(" ");
                            }
                    }
                    if (temp2Flag) {
                        sb.append(temp2);
                        int i1 = 6 - temp2.length();
                        for (int j = 0; j < i1; j++) {
                            sb.append(" ");
                        }

                    }
                    if (hum1Flag) {
                        sb.append(hum1);
                        int i1 = 6 - hum1.length();
                        for (int j = 0; j < i1; j++) {
                            sb.append(" ");
                        }
                    }
                    if (hum2Flag) {
                        sb.append(hum2);
                        int i1 = 6 - hum2.length();
                        for (int j = 0; j < i1; j++) {
                            sb.append(" ");
                        }
                    }
                    sb.append("\n");
                }
                // Two blank lines separate the block of one matching bean from the next.
                sb.append("\n");
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Measures in GB2312 so that a Chinese character counts as 2 bytes against the 32-byte line.
     * If the encoding is unsupported it returns 0, and the title is then centered as if it were
     * empty.
     */
    private static int getBytesLength(String msg) {
        try {
            return msg.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }


}
