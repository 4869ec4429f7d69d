package com.beldalin.brivaren.ui.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.utils.DES3;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plumbing of the home menu's screen tests: opens a screen against the server stand-in, waits for what it shows. */
public final class Screens {
    private Screens() {
    }

    /** The app's core with the server stand-in up and the SDKs started, as the splash screen does once the privacy terms are agreed. */
    public static YunCore core() throws Exception {
        if (YunApplication.getInstance().getCore().getHttpClient() == null) {
            com.beldalin.brivaren.ui.Screens.agreed();
        }
        return YunApplication.getInstance().getCore();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        core();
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
        for (View child : children(v)) {
            found = found != null ? found : find(child, text);
        }
        return found;
    }

    private static StringBuilder shown(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('|');
            }
            for (View child : children(v)) {
                shown(child, out);
            }
        }
        return out;
    }

    /** A list's rows as its adapter makes them (the stand-in layouts leave some lists no height), else the children. */
    private static List<View> children(View v) {
        List<View> children = new ArrayList<>();
        Adapter adapter = v instanceof AdapterView ? ((AdapterView<?>) v).getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            children.add(adapter.getView(i, null, (ViewGroup) v));
        }
        for (int i = 0; adapter == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            children.add(((ViewGroup) v).getChildAt(i));
        }
        return children;
    }

    /** The body the app last posted to the path, as the stand-in keeps it, once it holds the text; at most 15 s. */
    public static String posted(String path, String text) throws Exception {
        String body = "";
        for (int i = 0; i < 150 && !body.contains(text); i++) {
            Thread.sleep(i > 0 ? 50 : 0); // the app posts on another thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("backend.host", "127.0.0.1") + path).openConnection();
            body = c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "";
        }
        return body;
    }

    /** The sid the screen last posted to the path (as the stand-in keeps it), decrypted, once it holds the text; about 10 s at most. */
    public static JSONObject sent(String path, String text) throws Exception {
        String json = "";
        for (int i = 0; i < 100 && !json.contains(text); i++) {
            String form = posted(path, "sid=");
            if (form.isEmpty()) {
                break;
            }
            json = new DES3().decrypt(URLDecoder.decode(form.substring(4), "UTF-8").replace("%2B", "+"));
            Thread.sleep(json.contains(text) ? 0 : 50); // a newer post may still be on its way
        }
        if (!json.contains(text)) {
            throw new AssertionError("not sent to " + path + ": " + text + " in " + json);
        }
        return new JSONObject(json);
    }

    /** The shown texts of one row of a RecyclerView, as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String reading(RecyclerView list, int position) throws Exception {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return await(holder.itemView);
    }
}
