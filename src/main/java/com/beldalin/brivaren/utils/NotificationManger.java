/*
 * Posts an auto-cancelling notification with default sound, vibration and lights, whose tap opens
 * the given intent. Each call reads two counters from UserMsgSharedPreference and stores them back
 * incremented: one becomes the PendingIntent request code, the other the notification id.
 */
package com.beldalin.brivaren.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.beldalin.brivaren.data.local.UserMsgSharedPreference;

/**
 * Describe:通知栏管理
 */

public class NotificationManger {

    /**
     * 显示Notification
     * @param context
     * @param title
     * @param message
     * @param icon
     * @param intent
     */
    public static void showNotice(Context context, String title, String message,
                                  int icon, Intent intent) {
        Notification.Builder buildernotify = new Notification.Builder(context);
        buildernotify.setDefaults(Notification.DEFAULT_ALL);
        buildernotify.setAutoCancel(true);
        buildernotify.setSmallIcon(icon);
        buildernotify.setWhen(System.currentTimeMillis());
        buildernotify.setContentTitle(title);
        buildernotify.setContentText(message);
        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(context);
        int id = userMsgSharedPreference.getRequestId();
        // A distinct request code per call keeps each PendingIntent separate; reusing one with an
        // equal intent would, under FLAG_UPDATE_CURRENT, put the newest extras into older
        // notifications.
        PendingIntent pendingintent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        buildernotify.setContentIntent(pendingintent);
        userMsgSharedPreference.setRequestId(id + 1);
        Notification not = buildernotify.build();
        NotificationManager nm = (NotificationManager) context .getSystemService(Context.NOTIFICATION_SERVICE);
        int notifyId = userMsgSharedPreference.getNotifyId();
        // A new id each time means notifications stack instead of replacing the previous one.
        nm.notify(notifyId, not);
        userMsgSharedPreference.setNotifyId(notifyId + 1);
    }

}
