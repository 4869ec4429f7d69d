package com.beldalin.brivaren.util;

import com.beldalin.brivaren.utils.TimeUtils;

import java.util.Calendar;

/**
 * Older name of the date helpers, kept for the screens that still import it. Everything is done
 * by {@link TimeUtils} with the same formats; only daysBetween differs, counting whole days
 * (the fraction is dropped) as the older screens expect an int.
 */
public class TimeBean {

    public static String getCurrentTime() {
        return TimeUtils.getCurrentTime();
    }

    public static String getCurrentDate() {
        return TimeUtils.getCurrentDate();
    }

    public static String getCurrentDate2() {
        return TimeUtils.getCurrentDate2();
    }

    public static long getCurrentDateMillis() {
        return TimeUtils.getCurrentDateMillis();
    }

    public static Calendar converCalendar(String time) {
        return TimeUtils.converCalendar(time);
    }

    /** Whole days from start to end, truncated toward zero; negative when end is before start. */
    public static int daysBetween(String startTime, String endTime) {
        return (int) TimeUtils.daysBetween(startTime, endTime);
    }

    public static boolean compareDateTime(String startTime, String endTime) {
        return TimeUtils.compareDateTime(startTime, endTime);
    }

    public static boolean compareDateTime1(String startTime, String endTime) {
        return TimeUtils.compareDateTime1(startTime, endTime);
    }

    public static String addMinuteRetFormat(String time, int minutes) {
        return TimeUtils.addMinuteRetFormat(time, minutes);
    }

    public static String addMinuteRetFormat2(String time, int minutes) {
        return TimeUtils.addMinuteRetFormat2(time, minutes);
    }

    public static String addDayFormatDate(String time, int days) {
        return TimeUtils.addDayFormatDate(time, days);
    }

    public static String addDayFormat(String time, int days) {
        return TimeUtils.addDayFormat(time, days);
    }

    public static String addMonthFormat(String time, int months) {
        return TimeUtils.addMonthFormat(time, months);
    }

    public static String addYearFormat(String time, int years) {
        return TimeUtils.addYearFormat(time, years);
    }

    public static String formatTime(String time) {
        return TimeUtils.formatTime(time);
    }

    public static String formatTime2(String time) {
        return TimeUtils.formatTime2(time);
    }

    public static String formatTime3(String time) {
        return TimeUtils.formatTime3(time);
    }

    public static String getDateToString(long millis) {
        return TimeUtils.getDateToString(millis);
    }

    public static long getStringToDate(String time) {
        return TimeUtils.getStringToDate(time);
    }
}
