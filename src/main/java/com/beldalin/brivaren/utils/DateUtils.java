/*
 * Converts between date strings, epoch milliseconds and second counts, using the shared static
 * SimpleDateFormat patterns below or formatters built per call. Parsing and converting methods
 * catch their exceptions and return a fallback value (0, -1 or an empty string) instead of
 * throwing, so callers must check for that value. The string-reformatting methods replace "/" with
 * "-", hand the text to TimeBean.converCalendar, and format the resulting Calendar with a chosen
 * pattern. The duration helpers split a count of seconds into hours, minutes and seconds for
 * display.
 */
package com.beldalin.brivaren.utils;

import android.text.TextUtils;

import com.beldalin.brivaren.util.TimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Shared formatters used by the static methods here; the patterns containing 月 and 日 produce
     * month and day text with Chinese unit characters.
     */
    public static SimpleDateFormat fmtHm = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat fmtHms = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat fmtYMD = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat fmtYMD2 = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat fmtYMDHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat fmtYMDHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat fmtMDHm = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat fmtMDHm2 = new SimpleDateFormat("MM月dd日 HH:mm");
    public static SimpleDateFormat fmtMD = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat fmtMD2 = new SimpleDateFormat("MM月dd日");


    /**
     * 将日期字符串转换成时间戳
     *
     * @param date
     * @return
     */
    public static long getDateMillsWithStr(String date, SimpleDateFormat format) {

        // Stays 0 when parsing fails, so a 0 result means either the epoch itself or text that did
        // not match the pattern.
        long dateMills = 0;
        try {
            Date d = format.parse(date);
            dateMills = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateMills;
    }


    /**
     * 时间毫秒数转换成日期字符串
     *
     * @param time
     * @param fmt
     * @return
     */
    public static String formatDateWithLong(long time, SimpleDateFormat fmt) {
        Date d1 = new Date(time);
        return fmt.format(d1);
    }

    /**
     * Builds a compact duration text and drops every zero part, e.g. 3665 gives hour 1, minute
     * (3665-3600)/60 = 1 and second 5, so "1小时1分5秒"; 3605 gives "1小时5秒" and 0 gives an empty
     * string.
     */
    public static String timeDown(long second) {
        int hour = (int) (second / 3600);
        int minute = (int) ((second - hour * 3600) / 60);
        int sencond = (int) (second - hour * 3600 - minute * 60);

        String strHour = hour + "小时";
        String strMinute = minute + "分";
        String strsecond = sencond + "秒";

        return (hour == 0 ? "" : strHour) + (minute == 0 ? "" : strMinute)
                + (sencond == 0 ? "" : strsecond);
    }

    /**
     * 格式化时间
     *
     * @param strDate
     * @param fmt
     * @return
     */
    public static String formatDate(String strDate, SimpleDateFormat fmt) {
        // Stays empty for null or empty input and whenever conversion or formatting throws.
        String result = "";
        try {
            if (!TextUtils.isEmpty(strDate)) {
                // Slashes become dashes before conversion, so text in "yyyy/MM/dd" form reaches
                // TimeBean.converCalendar as "yyyy-MM-dd".
                if (strDate.contains("/")) {
                    strDate = strDate.replaceAll("/", "-");
                }
                Calendar calendar = TimeBean.converCalendar(strDate);
                result = fmt.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 日期转换成“yyyy-MM-dd HH:mm”格式
     *
     * @param date
     * @return
     */
    public static String dateToYMDHm(String date) {
        // Follows the same steps as formatDate, with the output pattern fixed to fmtYMDHm.
        String result = "";
        try {
            if (!TextUtils.isEmpty(date)) {
                if (date.contains("/")) {
                    date = date.replaceAll("/", "-");
                }
                Calendar calendar = TimeBean.converCalendar(date);
                result = fmtYMDHm.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * dateString date格式为yyyy-mm-dd
     *
     * @param dateString
     * @return
     */
    public static String convertDate(String dateString) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(dateString)) {
                String day = StringUtils.formatDay(dateString);
                Calendar c = TimeBean.converCalendar(dateString);
                // A non-empty label from StringUtils.formatDay is joined to the "MM-dd HH:mm" text
                // by a space; an empty label adds nothing.
                result = (!"".equals(day) ? day + " " : day) + fmtMDHm.format(c.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the weekday label for odate moved by j days, where j may be negative; any exception
     * gives "".
     */
    public static String getWeek(Date odate, int j) {
        try {
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the empty first entry
            // keeps index 0 unused and lets w index the array directly.
            String N_w[] = {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            String format = fmtYMD.format(odate);
            String[] dateAsStringSplit = format.split("-");

            int y = Integer.parseInt(dateAsStringSplit[0]);
            int m = Integer.parseInt(dateAsStringSplit[1]);
            int day = Integer.parseInt(dateAsStringSplit[2]);
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence m - 1; the lenient Calendar rolls an
            // out-of-range day into the next or previous month, e.g. day 31 with j = 1 lands on
            // the first of the following month.
            c.set(y, m - 1, day + j);
            int w = c.get(Calendar.DAY_OF_WEEK);
            return N_w[w];
        } catch (Exception e) {

            return "";
        }
    }

    public static String getDate(Date odate, int j) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(odate);
            // Adding j to DATE relies on the same lenient rollover, so month and year boundaries
            // are crossed correctly.
            c.set(Calendar.DATE, c.get(Calendar.DATE) + j);
            return fmtYMD.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares only the yyyy-MM-dd text of today and of the converted date, so the time of day is
     * ignored; empty input or a failed conversion gives false.
     */
    public static boolean isNowDay(String dateString) {
        boolean boo = false;
        try {
            if (!TextUtils.isEmpty(dateString)) {
                String reqtime = fmtYMD.format(new Date());
                String startDay = fmtYMD.format(TimeBean.converCalendar(
                        dateString).getTime());
                if (reqtime.equals(startDay)) {
                    boo = true;
                } else
                    boo = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boo;
    }

    /**
     * 获取时间差（分钟）
     *
     * @param startTime yyyy-MM-dd HH:mm:ss
     * @param endTime   yyyy-MM-dd HH:mm:ss
     * @return 时间差（分钟）
     */
    public static Long getTime(String startTime, String endTime) {
        // Stays -1 when either string fails to parse with fmtYMDHms.
        Long time = -1l;
        try {
            Date d1 = fmtYMDHms.parse(startTime);
            Date d2 = fmtYMDHms.parse(endTime);
            // 1000 * 60 is the number of milliseconds in a minute; long division truncates toward
            // zero, so a gap of 119 seconds gives 1 and -119 seconds gives -1.
            time = (d2.getTime() - d1.getTime()) / (1000 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 获取时间差（毫秒）
     *
     * @param startTime yyyy-MM-dd HH:mm:ss
     * @param endTime   yyyy-MM-dd HH:mm:ss
     * @return 时间差（毫秒）
     */
    public static Long getDuration(String startTime, String endTime) {
        Long duration = -1l;
        try {
            Date d1 = fmtYMDHms.parse(startTime);
            Date d2 = fmtYMDHms.parse(endTime);
            // Negative when endTime is earlier than startTime.
            duration = d2.getTime() - d1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }


    public static String getDateYYYYMMDDHHMMSS(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(millis);
        return formatter.format(curDate);

    }


    /**
     * 将日期字符串转换成时间戳
     *
     * @param date
     * @return
     */
    public static long getDateMills(String date) {
        // A new formatter is built on every call, so this method does not share the static
        // fmtYMDHm instance.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long dateMills = 0;
        try {
            Date d = fmt.parse(date);
            dateMills = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateMills;
    }

    /**
     * 将日期字符串转换成时间戳 格式如"yyyy-MM-dd HH:mm:ss")
     *
     * @param date
     * @return
     */
    public static long getDateMills2(String date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long dateMills = 0;
        try {
            Date d = fmt.parse(date);
            dateMills = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateMills;
    }

    /**
     * 秒数转换成“HH:mm:ss”格式的时间
     *
     * @param time
     * @return
     */
    public static String formatDateWithLongShort(long time) {

        // Splits the seconds the same way as timeDown, then pads each part to two digits, e.g.
        // 3725 gives "01:02:05"; hours are not wrapped at 24, so 360000 gives "100:00:00".
        int hour = (int) (time / 3600);
        int minute = (int) ((time - hour * 3600) / 60);
        int sencond = (int) (time - hour * 3600 - minute * 60);

        String strHour = "";
        if (hour < 10) {
            strHour = "0" + hour;
        } else {
            strHour = String.valueOf(hour);
        }

        String strMinute = "";
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = String.valueOf(minute);
        }

        String strSencond = "";
        if (sencond < 10) {
            strSencond = "0" + sencond;
        } else {
            strSencond = String.valueOf(sencond);
        }

        String strTime = strHour + ":" + strMinute + ":" + strSencond;
        return strTime;
    }

}
