/*
 * Builds plain-text sections of a four-channel report from row maps: a centered title, the time
 * range, three blank lines, and rows of a time followed by the selected values. Whether the keys
 * h1 to h4 are printed depends on whether TemperatureAndHumidityActivity.temSB contains the digits
 * 1 to 4. Each row method copies temSB into checkItem at its start. Every method clears and
 * refills one shared static StringBuffer, so each returned String must be taken before the next
 * call.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import com.beldalin.brivaren.ui.report.TemperatureAndHumidityActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class SetTypeHPrintUtil {
    //静态值固定
    private static final String SEPARATOR = "$";
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Shared by all methods and cleared at the start of each, so a new call overwrites the
     * previous result in the buffer.
     */
    private static StringBuffer sb = new StringBuffer();
    //打印开头的标题

    public static String printTitle(String packStr) {
        sb.delete(0, sb.length());
        // Left padding is half the free GB2312 bytes out of 32; a 6-byte title gets 13 spaces, and
        // a title over 32 bytes gets none.
        int nn = (LINE_BYTE_SIZE - getBytesLength(packStr)) / 2;
        for (int i = 0; i < nn; i++) {
            sb.append(" ");
        }
        sb.append(packStr);
        return sb.toString();
    }

    //    打印开始时间,结束时间,间隔
    public static String printTime(Map<String, String> timeMap) {
        sb.delete(0, sb.length());
        String startTime = timeMap.get("startTime");
        sb.append("开始时间:" + startTime);
        sb.append("\n");
        String endTime = timeMap.get("endTime");
        sb.append("结束时间:" + endTime);
        sb.append("\n");
        String spantime = timeMap.get("spantime");
        sb.append("时间间隔:" + spantime + "分钟");
        // Unlike the other sections, the returned text has no trailing newline after the interval
        // line.
        return sb.toString();
    }

    /**
     * 控制空三行
     * @return
     */
    public static String printNull() {
        sb.delete(0, sb.length());
        for (int i = 0; i < 3; i++) {
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * contains() finds a digit anywhere in the string, so a value such as 134 prints h1, h3 and
     * h4. A null value makes both row methods throw.
     */
    public static String checkItem;

    /**
     * Despite its name, this writes one data row per map in a narrow layout: the time and a space,
     * padded to 5 characters, then each selected non-empty value right-aligned in 4 characters. A
     * newline follows every map, even when nothing else was printed for it.
     */
    public static String printItemTitle(ArrayList<Map<String, String>> alarm) {
        checkItem = TemperatureAndHumidityActivity.temSB;
        sb.delete(0, sb.length());


        for (int n = 0; n < alarm.size(); n++) {
            Map<String, String> map = alarm.get(n);
            String alarmInterval = map.get("time");
            String temp1 = map.get("h1");
            String temp2 = map.get("h2");
           String hum1 = map.get("h3");
            String hum2 = map.get("h4");
            if (alarmInterval != null && !"".equals(alarmInterval)) {
                sb.append(alarmInterval);
                sb.append(" ");
                // A time of 8:30 gives 4 + 1 = 5, so no padding is added; a 3-character time gets
                // one extra space.
                if (alarmInterval.length() + 1 < 5) {
                    int i1 = 5 - (alarmInterval.length() + 1);
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                }
            }
//                        按判断是否有温湿度的字段，然后判断是哪一组插头数据。
            if (temp1 != null && !"".equals(temp1)&&checkItem.contains("1")) {
                // Right-aligns by padding before the value, so 5.2 becomes one space plus 5.2. A
                // value of 4 or more characters gets no padding.
                int i1 = 4 - temp1.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(temp1);
                }
            if (temp2 != null && !"".equals(temp2)&&checkItem.contains("2")) {
                int i1 = 4 - temp2.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(temp2);

            }
           if (hum1 != null && !"".equals(hum1)&&checkItem.contains("3")) {
                int i1 = 4 - hum1.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(hum1);
            }
            if (hum2 != null && !"".equals(hum2)&&checkItem.contains("4")) {
                int i1 = 4 - hum2.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(hum2);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Wide layout of the same rows: the time is padded to 6 characters and each value is
     * right-aligned in 6. Empty strings are still printed as blank cells, because only null values
     * are skipped here.
     */
    public static String printContent(ArrayList<Map<String, String>> alarm) {
        checkItem = TemperatureAndHumidityActivity.temSB;
        sb.delete(0, sb.length());

        for (int n = 0; n < alarm.size(); n++) {
            int i = 0;//本行打印的数据项数量
            Map<String, String> map = alarm.get(n);
            String alarmInterval = map.get("time");
            String h1 = map.get("h1");
            String h2 = map.get("h2");
            String h3 = map.get("h3");
            String h4 = map.get("h4");
            if (alarmInterval != null && !"".equals(alarmInterval)) {
                sb.append(alarmInterval);
                sb.append(" ");
                // 08:30 plus its space already fills 6 characters, while 8:30 gets one more space.
                if (alarmInterval.length() + 1 < 6) {
                    int i1 = 6 - (alarmInterval.length() + 1);
                    for (int j = 0; j < i1; j++) {
                        sb.append(" ");
                    }
                }
            }
//          按判断是否有温湿度的字段，然后判断是哪一组插头数据。
                if (h1 != null&&checkItem.contains("1")) {
                int i1 = 6 - h1.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(h1);
                    i++;
                }

            if (h2 != null&&checkItem.contains("2")) {
                int i1 = 6 - h2.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(h2);
                i++;
            }
           if (h3 != null&&checkItem.contains("3")) {
                int i1 = 6 - h3.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(h3);
                i++;
            }
            if (h4 != null&&checkItem.contains("4")) {
                int i1 = 6 - h4.length();
                for (int j = 0; j < i1; j++) {
                    sb.append(" ");
                }
                sb.append(h4);
                i++;
            }
            // A newline ends every row that printed a time or at least one value.
            if (i != 0 || (alarmInterval != null && !"".equals(alarmInterval))) {
                sb.append("\n");
            }
        }
        return sb.toString();

    }

    /**
     * Counts a Chinese character as 2 bytes so titles center within the 32-byte line. It returns 0
     * if GB2312 is unsupported.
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
