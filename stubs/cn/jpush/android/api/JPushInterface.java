// Stand-in for JPush's JPushInterface (not served as a jar): keeps init, push state, tags and the notification builders; once initialised and tagged it fetches the pushes for its tags from the push server of the setting jpush.server and delivers them as JPush does (broadcasts of these actions; notifications shown through NotificationManager).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String CHANNEL = "jpush";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static boolean smartPushEnabled = true;
    private static Set<String> tags = Collections.emptySet();
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    /** The application (process) this device state belongs to. */
    private static Context app;
    /** Counts the connections: a fetch of an older one is dropped. */
    private static volatile int connection;
    /** The server's number of the first push not fetched yet. */
    private static volatile long next;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        device(context);
        initialized = true;
        connect();
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnabled = enable;
    }

    public static void stopPush(Context context) {
        device(context);
        stopped = true;
        connection++;
    }

    public static void resumePush(Context context) {
        device(context);
        stopped = false;
        connect();
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /** Replaces the device's tags; the sequence number identifies the request. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        device(context);
        tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        connect();
    }

    /** Another application (a new process) is a new device: not initialised, tagged or reached by any push yet. */
    private static void device(Context context) {
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            initialized = false;
            stopped = false;
            tags = Collections.emptySet();
            next = 0;
            connection++;
        }
    }

    /** Once initialised, tagged and not stopped, fetches the pushes for the tags from the push server (a new connection). */
    private static void connect() {
        String server = System.getProperty("jpush.server");
        if (!initialized || stopped || tags.isEmpty() || server == null) {
            return;
        }
        int id = ++connection;
        Set<String> to = tags;
        Thread fetching = new Thread(() -> fetch(server, to, id), "jpush");
        fetching.setDaemon(true);
        fetching.start();
    }

    /** Asks the server for the pushes from number next on (it answers when it has some, or after a while with none), for as long as the connection lasts. */
    private static void fetch(String server, Set<String> to, int id) {
        long since = next;
        while (id == connection) {
            try {
                StringBuilder url = new StringBuilder(server).append("/v3/device/pushes?wait=25&since=").append(since);
                for (String tag : to) {
                    url.append("&tag=").append(URLEncoder.encode(tag, "UTF-8"));
                }
                JSONObject answer;
                try (InputStream in = new URL(url.toString()).openStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                JSONArray pushes = answer.getJSONArray("pushes");
                long after = answer.getLong("next");
                if (pushes.length() > 0) {
                    new Handler(Looper.getMainLooper()).post(() -> deliver(id, pushes, after));
                }
                since = after;
            } catch (IOException | JSONException e) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    /** On the main thread: a custom message goes to the receivers, a notification is shown and reported to them. */
    private static void deliver(int id, JSONArray pushes, long after) {
        if (id != connection) {
            return;
        }
        next = after;
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject push = pushes.optJSONObject(i);
            String msgId = push.optString("msg_id");
            JSONObject message = push.optJSONObject("message");
            if (message != null) {
                app.sendBroadcast(broadcast(ACTION_MESSAGE_RECEIVED, msgId, message.optJSONObject("extras"))
                        .putExtra(EXTRA_TITLE, message.optString("title"))
                        .putExtra(EXTRA_MESSAGE, message.optString("msg_content")));
            }
            JSONObject notification = push.optJSONObject("notification");
            if (notification != null) {
                show(msgId, notification);
            }
        }
    }

    private static void show(String msgId, JSONObject notification) {
        JSONObject android = notification.optJSONObject("android") != null ? notification.optJSONObject("android") : new JSONObject();
        String alert = android.optString("alert", notification.optString("alert"));
        String title = android.optString("title", String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())));
        int number = Integer.parseInt(msgId);
        Intent opened = broadcast(ACTION_NOTIFICATION_OPENED, msgId, android.optJSONObject("extras"))
                .putExtra(EXTRA_NOTIFICATION_ID, number)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, alert);
        BasicPushNotificationBuilder style = builders.get(android.optInt("builder_id"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        Notification shown = new Notification.Builder(app, CHANNEL)
                .setSmallIcon(style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable : app.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, number, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(number, shown);
        app.sendBroadcast(new Intent(opened).setAction(ACTION_NOTIFICATION_RECEIVED));
    }

    /** A push broadcast to the app's receivers of the action (category: the app's package, as JPush sends them). */
    private static Intent broadcast(String action, String msgId, JSONObject extras) {
        Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(EXTRA_MSG_ID, msgId);
        return extras != null ? intent.putExtra(EXTRA_EXTRA, extras.toString()) : intent;
    }
}
