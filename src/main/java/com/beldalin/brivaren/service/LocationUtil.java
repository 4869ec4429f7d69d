/*
 * Schedules, cancels and reschedules a repeating RTC_WAKEUP alarm that starts a service through
 * the action "com.beldalin.brivaren.action.upload_location". Each method rebuilds the same
 * PendingIntent from the same action, request code 0 and the application context, so a cancel in
 * any one of them removes the alarm set by the others. The start method repeats every 10 seconds
 * from now, and setAlarmInterval replaces that with a period given in minutes.
 */
package com.beldalin.brivaren.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 注释：外部控制 LocationUploadService 的工具类
 */
public class LocationUtil {

    /**
     * 开启上传定位服务
     * @param context Context
     */
    public static void startUpdateLocationAlarm(Context context) {
        Log.d("LocationUploadService", "onClick:" + Thread.currentThread().getId());
        Intent intent = new Intent("com.beldalin.brivaren.action.upload_location");
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, which is what lets the other
        // methods cancel this same alarm.
        PendingIntent operation = PendingIntent.getService(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            // Cancelling before setting leaves only the new schedule in place.
            manager.cancel(operation);
            // The first firing is right away and then every 10000 ms, with the device woken if it
            // is asleep.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10000L, operation);
        }
    }

    /**
     * 关闭上传定位服务
     * @param context Context
     */
    public static void stopUpdateLocatioAlarm(Context context) {
        Intent intent = new Intent("com.beldalin.brivaren.action.upload_location");
        PendingIntent operation = PendingIntent.getService(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            // Only cancels; a service already started by the alarm keeps running.
            manager.cancel(operation);
        }
    }

    /**
     * 修改上传定位服务的间隔时间
     * @param context Context
     * @param intervalTime 时间，单位（分钟）
     */
    public static void setAlarmInterval(Context context, int intervalTime) {
        Intent intent = new Intent("com.beldalin.brivaren.action.upload_location");
        PendingIntent operation = PendingIntent.getService(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(operation);
            // Minutes become milliseconds: 5 gives 5 * 60 * 1000 = 300000. The first firing is one
            // interval from now rather than at once.
            long mIntervalTime = intervalTime * 60 * 1000;
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mIntervalTime, mIntervalTime, operation);
        }
    }
}
