package com.beldalin.brivaren.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.StartTest;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.splash.SplashActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.DES3;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pushes of the server stand-in for the signed-in account's tag, through the JPush stand-in to the receiver and the page. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    /** Receives the bus's string events. */
    public static class Events {
        /**
         * Filled on the main looper by the bus; settle reads it between looper runs.
         */
        final List<String> posted = new ArrayList<>();

        /**
         * The method is named onEvent for the bus's default handler lookup; the parameter type
         * limits it to String posts.
         */
        public void onEvent(String event) {
            posted.add(event);
        }
    }

    @Test
    @Config(application = StartTest.UpdatedInstall.class)
    public void pushesAfterLoginRefreshAndOpenTheirPage() throws Exception {
        backend.BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        // Registered before the splash opens, so a refresh posted during login is not missed.
        EventBus.getDefault().register(events);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher.setClass(app, SplashActivity.class)).setup(); // logs in with the saved account

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Screens.settle("the pushes", () -> notifications.getActiveNotifications().length > 0 && events.posted.contains("has.new.alarm.message")); // the custom message's refresh
        // Unregistered once seen, so later posts on the shared default bus do not reach this
        // listener.
        EventBus.getDefault().unregister(events);
        StatusBarNotification shown = notifications.getActiveNotifications()[0];

        shown.getNotification().contentIntent.send(); // the user opens it
        Intent[] page = new Intent[1];
        // Each getNextStartedActivity call takes one started intent off the queue, so intents for
        // other screens are passed over until a WebActivity one comes.
        Screens.settle("the page", () -> (page[0] = shadowOf(app).getNextStartedActivity()) != null
                && WebActivity.class.getName().equals(page[0].getComponent().getClassName()));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page[0]).setup().get();
        // The browser container's first child wraps the WebView, which is its own first child.
        ViewGroup x5 = (ViewGroup) ((ViewGroup) web.findViewById(R.id.flay_browser)).getChildAt(0);
        WebView view = (WebView) x5.getChildAt(0);
        assertEquals(YunUrlHelper.warehouseAlarm(), shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("e6NativeCall"); // what the page asks for the user's parameters
        Method sid = bridge.getClass().getMethod("getBaseDesSid");
        // getMethod finds only public methods, and setAccessible lets the invoke go through even
        // if the bridge's class is not public.
        sid.setAccessible(true);
        // The literal "%2B" is turned back into "+" before decrypting, as the track test's sid is.
        JSONObject user = new JSONObject(new DES3().decrypt(((String) sid.invoke(bridge)).replace("%2B", "+")));
        assertEquals("20001", user.getString("webgisuserid"));
        assertEquals("demo-token-0001", user.getString("token"));
    }
}
