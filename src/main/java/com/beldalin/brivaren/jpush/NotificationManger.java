/*
 * Posts a local notification with default sound, vibration and lights, which cancels itself when
 * tapped and opens the given intent.
 */
package com.beldalin.brivaren.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.beldalin.brivaren.application.UserMsgSharedPreference;

public class NotificationManger {
	@SuppressWarnings("deprecation")
	public static void showNotice(Context context, String title, String context_info,int img,Intent intent)
	{
		Notification.Builder builder = new Notification.Builder(context);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		builder.setSmallIcon(img);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setContentText(context_info);

		UserMsgSharedPreference mesSharedPreference = new UserMsgSharedPreference(context);

		// The request code comes from shared preferences and is bumped after each use, so each
		// PendingIntent differs and FLAG_UPDATE_CURRENT does not overwrite the extras of an
		// earlier notice's intent.
		int requestId = mesSharedPreference.getRequestId();
		PendingIntent contentIntent = PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		mesSharedPreference.setRequestId(requestId+1);

		Notification notice = builder.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id also increases on each call, so a new notice is added instead of
		// replacing the last one.
		int id = mesSharedPreference.getNotifyId();
		notificationManager.notify(id, notice);
		mesSharedPreference.setNotifyId(id + 1);
	}
}
