/*
 * Runs the same checks against WebActivity and AndroidWebActivity. A link of the service records
 * site loads in the WebView, while a link of another site leaves the loaded URL alone and starts
 * an ACTION_VIEW intent. A landscape request survives leaving the app and coming back. The page's
 * bridge calls for share and scan open dialogs. The WebView is found by walking the decor view,
 * the WebViewClient is called directly as the WebView would call it, and bridge calls run on their
 * own thread before the main looper is drained.
 */
package com.beldalin.brivaren.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.dialog.ShareToWxDialog;
import com.beldalin.brivaren.ui.me.Signed;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The two web screens: a link of the page's own site opens in the screen, one of another site in the phone's browser; a horizontal window stays horizontal; the page's share and scan open their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Before
    public void signIn() throws Exception {
        // Every test starts after Signed.in with an empty array.
        Signed.in("[]");
    }

    /**
     * Depth-first search: it returns v itself when v is a WebView, otherwise the first WebView
     * among its children in order, or null; for a view that is not a ViewGroup the loop does not
     * run.
     */
    private static WebView page(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = page(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the screen on the service records page, follows a link of its own site and then one of another site. */
    private static void followsLinks(Class<? extends Activity> screen) {
        // This URL gives the site that counts as the page's own.
        String url = YunUrlHelper.serviceRecords();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "服务记录").putExtra("url", url);
        Activity web = Robolectric.buildActivity(screen, open).setup().get();
        WebView view = page(web.getWindow().getDecorView());
        // The screen must load the url extra as soon as it is set up.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        String own = url + "?applystatusid=30";
        // The client's return value is not checked; only what loaded and what started matter.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, own);
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        // A link of the page's own site must not start any other activity.
        assertNull(shadowOf(web).getNextStartedActivity());

        String other = "https://www.example.org/news.html";
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, other);
        // The last loaded URL stays the own-site link, so the other site never loaded in the view.
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }

    @Test
    public void webActivityOpensAnotherSiteInTheBrowser() {
        followsLinks(WebActivity.class);
    }

    @Test
    public void androidWebActivityOpensAnotherSiteInTheBrowser() {
        followsLinks(AndroidWebActivity.class);
    }

    @Test
    public void aHorizontalWindowStaysHorizontalWhenTheUserComesBack() {
        // The extras, including the hasTiltle key as it stands, match the ones
        // openNewHorizontalWindow sends.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "").putExtra("hasTiltle", false)
                .putExtra("isLand", true).putExtra("url", YunUrlHelper.serviceRecords()); // as openNewHorizontalWindow opens it
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, open).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.get().getRequestedOrientation());
        // Each lifecycle step runs in order, and the requested orientation is read only after
        // resume.
        web.pause().stop().restart().start().resume(); // another app, and back
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.get().getRequestedOrientation());
    }

    /** Opens the screen and calls its e6NativeCall bridge as the WebView does, on a thread of the WebView's own; what that call throws, or null. */
    private static Throwable callsBridge(Class<? extends Activity> screen, String name, String... args) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "服务记录").putExtra("url", YunUrlHelper.serviceRecords());
        Activity web = Robolectric.buildActivity(screen, open).setup().get();
        // This is the object the screen registered on its WebView under this name.
        Object bridge = shadowOf(page(web.getWindow().getDecorView())).getJavascriptInterface("e6NativeCall");
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter is typed as String, so the method is found by name and count; shareToWX
        // with four arguments looks up a method taking four Strings.
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(name, types);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        call.setAccessible(true);
        // The array carries a failure out of the lambda, which cannot assign a local variable.
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                call.invoke(bridge, (Object[]) args);
            } catch (Exception e) {
                // Method.invoke wraps what the method throws in InvocationTargetException, so the
                // cause is returned when there is one.
                thrown[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        bridgeThread.start();
        // join makes sure the call has finished before idle runs whatever it posted to the main
        // thread, such as showing a dialog.
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return thrown[0];
    }

    @Test
    public void thePagesShareOpensTheShareDialog() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(WebActivity.class, AndroidWebActivity.class)) {
            // null means the bridge threw nothing; the last argument is an empty string.
            assertNull(callsBridge(screen, "shareToWX", "服务记录", "冷链一队的服务记录", YunUrlHelper.serviceRecords(), ""));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareToWxDialog);
            // The dialog is dismissed before the next screen's run.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void thePagesScanAsksForTheCameraFirst() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(WebActivity.class, AndroidWebActivity.class)) {
            // The bridge takes a single empty string here.
            assertNull(callsBridge(screen, "scanQrcode", ""));
            // The scan call must show a dialog straight away.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
