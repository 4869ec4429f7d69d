package com.beldalin.brivaren.ui.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import com.beldalin.brivaren.core.YunApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plumbing of the home menu's screen tests: opens a screen against the server stand-in, waits for what it shows. */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        backend.BackendStandIn.start();
        YunApplication.getInstance().initSDK(); // as the splash screen does once the privacy terms are agreed
        RuntimeEnvironment.setQualifiers("+h2000dp"); // the stand-in layouts stack every view: a tall screen leaves the lists room
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper (network answers arrive on it) until the screen shows every text; at most 15 s. */
    public static String await(Activity screen, String... texts) throws InterruptedException {
        return await(screen.getWindow().getDecorView(), texts);
    }

    public static String await(View root, String... texts) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = shown(root, new StringBuilder()).toString();
            if (Arrays.stream(texts).allMatch(shown::contains)) {
                return shown;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + Arrays.toString(texts) + " in " + shown);
    }

    /** The shown view whose text is the given one. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        TextView found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    private static StringBuilder shown(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('|');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The body the app last posted to the path, as the stand-in keeps it, once it holds the text; at most 15 s. */
    public static String posted(String path, String text) throws Exception {
        String body = "";
        for (int i = 0; i < 150 && !body.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
            body = c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "";
        }
        return body;
    }
}
