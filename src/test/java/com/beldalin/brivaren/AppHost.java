package com.beldalin.brivaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the app's host here. It creates the Application and the manifest's
 * launcher activity as Android would, then reads commands from standard input and, after each,
 * prints the current activity and the visible texts:
 * tap ID|TEXT, type ID TEXT, swipe ID (right to left, as a finger pages on), back, show, wait SECONDS, png FILE, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        start(main.setClassName(app, launcher.activityInfo.name));
        settle(2);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split("\\s+", 3);
            if (cmd[0].isEmpty() || cmd[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                if (!command(cmd)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(2);
            show();
        }
    }

    private boolean command(String[] cmd) throws Exception {
        switch (cmd[0]) {
            case "tap":
                View v = find(root(), cmd.length > 2 ? cmd[1] + " " + cmd[2] : cmd[1]);
                if (v == null) throw new IllegalArgumentException("no view " + cmd[1]);
                View clickable = v;
                while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
                (clickable.isClickable() ? clickable : v).performClick();
                return true;
            case "type":
                View field = find(root(), cmd[1]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException("no field " + cmd[1]);
                ((EditText) field).setText(cmd.length > 2 ? cmd[2] : "");
                return true;
            case "swipe":
                View pager = find(root(), cmd[1]);
                if (pager == null) throw new IllegalArgumentException("no view " + cmd[1]);
                long t = SystemClock.uptimeMillis();
                float y = pager.getHeight() / 2f, w = pager.getWidth();
                for (int i = 0; i <= 10; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, w * (0.9f - 0.08f * i), y, 0);
                    pager.dispatchTouchEvent(e);
                    e.recycle();
                }
                return true;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else top().get().onBackPressed();
                return true;
            case "wait":
                settle(Integer.parseInt(cmd[1]));
                return true;
            case "png":
                View r = root();
                DisplayMetrics dm = app.getResources().getDisplayMetrics();
                r.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
                r.layout(0, 0, dm.widthPixels, dm.heightPixels);
                Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
                r.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(cmd[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return true;
            case "show":
                return true;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("commands: tap, type, swipe, back, show, wait, png, quit");
        }
    }

    private void start(Intent intent) {
        if (!stack.isEmpty()) top().pause().stop();
        stack.add(Robolectric.buildActivity(classOf(intent), intent).setup());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper for some seconds: network answers arrive on it. Starts and finishes activities. */
    private void settle(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                start(next);
            }
            while (!stack.isEmpty() && top().get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) top().restart().resume();
            }
            if (stack.isEmpty()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().get().getWindow().getDecorView();
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() > 0 && key.equals(entryName(v.getId()))) return v;
        if (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(v, i) ? find(((ViewGroup) v).getChildAt(i), key) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether child i lies in its parent's horizontal window (pages of a pager beside the current one do not). */
    private static boolean onScreen(View parent, int i) {
        View c = ((ViewGroup) parent).getChildAt(i);
        return parent.getWidth() == 0 || c.getRight() > parent.getScrollX() && c.getLeft() < parent.getScrollX() + parent.getWidth();
    }

    private String entryName(int id) {
        if (id >>> 24 == 0) return "";
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("= (no activity)");
            return;
        }
        System.out.println("= " + top().get().getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(root(), texts);
        System.out.println("  " + String.join(" | ", texts));
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            String id = v.getId() > 0 ? entryName(v.getId()) : "";
            if (!t.isEmpty() || v instanceof EditText) out.add(id.isEmpty() ? t : id + "=" + t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (onScreen(v, i)) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
