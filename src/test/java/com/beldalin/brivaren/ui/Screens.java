package com.beldalin.brivaren.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldalin.brivaren.core.YunApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plumbing of the screen tests: the app as after the privacy agreement, and the main looper run while the server answers. */
public final class Screens {
    private Screens() {
    }

    /** Starts the server stand-in and the app's SDK start-up, which the splash runs once the agreement is accepted. */
    public static void agreed() throws Exception {
        backend.BackendStandIn.start();
        YunApplication.getInstance().initSDK();
    }

    /** As agreed, with a signed-in user holding the given menu privileges (the login stores them as menuPriv). */
    public static void signedIn(String menuPriv) throws Exception {
        agreed();
        YunApplication.getInstance().getCore().getShareHelper().setSetting("menuPriv", menuPriv);
    }

    /** Runs the main looper, where answers arrive, until done holds (10 s at most). */
    public static void settle(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("never came: " + what);
    }

    /** The body the screen last posted to path, as the server stand-in kept it (a GET of a path it has no answer for). */
    public static String sent(String path) throws Exception {
        try (InputStream in = new URL("http://" + System.getProperty("backend.host", "127.0.0.1") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
