/*
 * Builds plain-text sections of a four-probe temperature report: a centered title, the time range,
 * data rows in two layouts, and a table of highest and lowest values. Rows come from maps keyed
 * time and temp1 to temp4. A probe is printed only when TempDetailActivity.temSB, copied into
 * checkItem, contains its digit 1 to 4, and printMaxMinT applies the same test to its H and L
 * entries. Every method clears and refills one shared static StringBuffer, so each String must be
 * taken before the next call.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import com.beldalin.brivaren.ui.report.TempDetailActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class SetTypePrintUtil {
    //静态值固定
    private static final String SEPARATOR = "$";
    /**
     * Line width in GB2312 bytes, used only for centering the title.
     */
    private static final int LINE_BYTE_SIZE = 32;
    private static StringBuffer sb = new StringBuffer();
    //打印开头的标题

    public static String printTitle(String packStr) {
        sb.delete(0, sb.length());
        // A 10-byte title gets (32 - 10) / 2 = 11 leading spaces. Integer division drops an odd
        // leftover byte, and an over-long title gets no padding.
        int nn = (LINE_BYTE_SIZE - getBytesLength(packStr)) / 2;
        for (int i = 0; i < nn; i++) {
            sb.append(" ");
        }
        sb.append(packStr);
        return sb.toString();
    }

    //    打印时间
    public static String printTime(Map<String, String> timeMap) {
        sb.delete(0, sb.length());
        // A missing key yields null, which is printed as the text null.
        String startTime = timeMap.get("startTime");
        sb.append("开始时间:" + startTime);
        sb.append("\n");
        String endTime = timeMap.get("endTime");
        sb.append("结束时间:" + endTime);
        sb.append("\n");
        String spantime = timeMap.get("spantime");
        sb.append("时间间隔:" + spantime + "分钟");
        sb.append("\n");
        return sb.toString();
    }

//    开始打印temp1,temp2,temp3,temp4
    public static String checkItem;
    public static String printItemTitle(ArrayList<Map<String, String>> alarm) {
        // Refreshes checkItem from temSB on each call, so a changed selection takes effect at the
        // next call. contains() matches a digit anywhere, so 13 selects probes 1 and 3, and a null
        // temSB makes the contains calls throw.
        checkItem = TempDetailActivity.temSB;
        sb.delete(0, sb.length());


        // Narrow layout: the time and a space, padded to 5 characters, then each selected non-null
        // value right-aligned in 4. A newline always follows, so a map with no time and no
        // selected value still leaves an empty line.
        for (int n = 0; n < alarm.size(); n++) {
            Map<String, String> map = alarm.get(n);
            String alarmInterval = map.get("time");
            String temp1 = map.get("temp1");
            String temp2 = map.get("temp2");
            String temp3 = map.get("temp3");
            String temp4 = map.get("temp4");
            if (alarmInterval != null && !"".equals(alarmInterval)) {
                sb.append(alarmInterval);
                sb.append(" ");
                // A 4-character time such as 8:30 already fills 5 characters with its space; only
                // shorter times get extra spaces.
                if (alarmInterval.length() + 1 < 5) {
                    int i1 = 5 - (alarmInterval.length() + 1);
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                }
            }
//                        按判断是否有温湿度的字段，然后判断是哪一组插头数据。
            if (temp1 != null&&checkItem.contains("1")) {
//                有温度的数据
                    int i1 = 4 - temp1.length();
                    // Padding goes before the value, so 5.2 gets one space. A value of 4 or more
                    // characters gets none and widens its row.
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp1);
                }
            if (temp2 != null&&checkItem.contains("2")) {
                    int i1 = 4 - temp2.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp2);

            }
           if (temp3 != null&&checkItem.contains("3")) {
                    int i1 = 4 - temp3.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp3);
            }
            if (temp4 != null&&checkItem.contains("4")) {
                    int i1 = 4 - temp4.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp4);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Wide layout of the same rows, with the time padded to 6 characters and each selected
     * non-null value right-aligned in 6. Unlike printItemTitle, a row with neither a time nor a
     * value adds no newline.
     */
    public static String printContent(ArrayList<Map<String, String>> alarm) {
        checkItem = TempDetailActivity.temSB;
        sb.delete(0, sb.length());

        for (int n = 0; n < alarm.size(); n++) {
            int i = 0;//本行打印的数据项数量
            Map<String, String> map = alarm.get(n);
            String alarmInterval = map.get("time");
            String temp1 = map.get("temp1");
            String temp2 = map.get("temp2");
            String temp3 = map.get("temp3");
            String temp4 = map.get("temp4");
            if (alarmInterval != null && !"".equals(alarmInterval)) {
                sb.append(alarmInterval);
                sb.append(" ");
                // A 5-character time such as 08:30 plus its space fills 6 characters exactly; 8:30
                // gets one more space.
                if (alarmInterval.length() + 1 < 6) {
                    int i1 = 6 - (alarmInterval.length() + 1);
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                }
            }
//                        按判断是否有温湿度的字段，然后判断是哪一组插头数据。
                if (temp1 != null&&checkItem.contains("1")) {
//                有温度的数据
                    int i1 = 6 - temp1.length();
                    // 25.5 is 4 characters long, so two spaces come before it. An empty string
                    // gets six spaces and still counts as a printed value.
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp1);
                    i++;
                }

            if (temp2 != null&&checkItem.contains("2")) {
                    int i1 = 6 - temp2.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp2);
                    i++;
            }
           if (temp3 != null&&checkItem.contains("3")) {
                    int i1 = 6 - temp3.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp3);
                    i++;
            }
            if (temp4 != null&&checkItem.contains("4")) {
                    int i1 = 6 - temp4.length();
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                    sb.append(temp4);
                    i++;
            }
            // A newline ends every row that printed a time or at least one value.
            if (i != 0 || (alarmInterval != null && !"".equals(alarmInterval))) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }
//    打印温度
    public static String printMaxMinT() {
        checkItem = TempDetailActivity.temSB;
        sb.delete(0, sb.length());

        // The header puts 最高 and 最低 after 8 spaces. Each selected probe row then holds its label,
        // its H entry and its L entry from maxminT, separated by two spaces.
        sb.append("        ");
        sb.append("最高");
        sb.append("  ");
        sb.append("最低");
        sb.append("\n");
        if (checkItem.contains("1")) {
        sb.append("温度1");
        sb.append("  ");
        // A missing H or L entry is appended as the text null. Values are not padded, so the
        // columns line up only when their widths match the header.
        sb.append(TempDetailActivity.maxminT.get("H1"));
        sb.append("  ");
        sb.append(TempDetailActivity.maxminT.get("L1"));
        sb.append("\n");
        }
        if (checkItem.contains("2")) {
            sb.append("温度2");
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("H2"));
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("L2"));
            sb.append("\n");
        }
       if (checkItem.contains("3")) {
            sb.append("温度3");
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("H3"));
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("L3"));
            sb.append("\n");
        }
        if (checkItem.contains("4")) {
            sb.append("温度4");
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("H4"));
            sb.append("  ");
            sb.append(TempDetailActivity.maxminT.get("L4"));
            sb.append("\n");
        }
        // Two extra newlines leave a gap after the table.
        sb.append("\n");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Counts a Chinese character as 2 bytes so the title centers within 32 bytes. It returns 0 if
     * GB2312 is unsupported.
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
