package com.beldalin.brivaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebSettings;

/**
 * The start: Robolectric is the app's host here. It creates the Application and the manifest's
 * launcher activity as Android would, then reads commands from standard input and, after each,
 * prints the current activity and the visible texts:
 * tap ID|TEXT, type ID TEXT, swipe ID (a pager on, a list or scroll view up by a screen, a wheel by a row), pull ID (a list down from its top), back, show, wait SECONDS, png FILE,
 * allow, deny (the permission prompt), notifications (lists the system's notifications),
 * open-notification N (opens the N-th, as a finger on it does), quit.
 * As on a phone: a tap on a list or grid cell is its item click, results go back to the activity that asked,
 * permission requests prompt, external storage is mounted and Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    /** The activity that started each activity for a result, and its request. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();
    /** The permission request waiting for allow or deny, and the activity that made it. */
    private Intent prompt;
    private Activity prompter;
    /** The toasts shown so far (ToastUtils shows one Toast again and again, with new text). */
    private int toasts;
    /** The app's started services that run, as Android runs them between startService and stopService. */
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int startIds;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        devices.Devices.install(); // the setting's Bluetooth locks and printers (stubs/devices)
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/124.0.0.0 Mobile Safari/537.36"); // a phone's WebView of SDK 35
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // as Android's: a receiver gets the network state (connected) when it registers
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        start(main.setClassName(app, launcher.activityInfo.name));
        settle(2, 4000);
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
            } catch (RuntimeException | LinkageError e) {
                failure(e);
            }
            if (cmd[0].equals("back")) settle(1, 1000); // so that a second back comes as quickly as a finger's (within the app's 2 s "press again")
            else settle(2, 4000);
            show();
        }
    }

    private boolean command(String[] cmd) throws Exception {
        switch (cmd[0]) {
            case "tap":
                View v = find(root(), cmd.length > 2 ? cmd[1] + " " + cmd[2] : cmd[1]);
                if (v == null) throw new IllegalArgumentException("no view " + (cmd.length > 2 ? cmd[1] + " " + cmd[2] : cmd[1]));
                // as under a finger: the innermost clickable view, else the cell of the list holding it
                View clickable = v;
                while (!clickable.isClickable() && clickable.getParent() instanceof View
                        && !(clickable.getParent() instanceof AdapterView || clickable.getParent() instanceof RecyclerView)) {
                    clickable = (View) clickable.getParent();
                }
                clickable.setPressed(true);
                try {
                    if (!clickable.isClickable() && clickable.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) clickable.getParent();
                        int position = list.getPositionForView(clickable);
                        list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                    } else {
                        clickable.performClick();
                    }
                } finally {
                    clickable.setPressed(false);
                }
                return true;
            case "type":
                View field = find(root(), cmd[1]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException("no field " + cmd[1]);
                ((EditText) field).setText(cmd.length > 2 ? cmd[2] : "");
                return true;
            case "swipe":
                View named = find(root(), cmd[1]);
                if (named == null) throw new IllegalArgumentException("no view " + cmd[1]);
                // a view that neither scrolls nor pages (a pull-to-refresh wrapper) is swiped over the list or scroll view inside it, through itself as under a finger
                View pager = named.canScrollVertically(1) || named instanceof ViewPager || named instanceof ViewPager2 || scroller(named) == null ? named : scroller(named);
                float x0 = 0, y0 = 0;
                for (View p = pager; p != named; p = (View) p.getParent()) {
                    x0 += p.getLeft() - ((View) p.getParent()).getScrollX();
                    y0 += p.getTop() - ((View) p.getParent()).getScrollY();
                }
                // as a finger: a pager flung on to its next page; a list or scroll view that goes on below dragged up by a screen,
                // a wheel (a view that holds none) by a fifth of it (one of its rows), on whole pixels and held still (a move in place) before lifting, so that it does not fling;
                // the wheel's touch ends cancelled, on the row: its settling animation posts itself again at once, which would keep the looper busy for ever
                boolean vertical = pager instanceof AbsListView || pager.canScrollVertically(1) || !(pager instanceof ViewGroup);
                float w = pager.getWidth(), h = pager.getHeight(), reach = pager instanceof ViewGroup ? 0.8f : 0.2f;
                long t = SystemClock.uptimeMillis();
                for (int i = 0; i <= 12; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 && !(pager instanceof ViewGroup) ? MotionEvent.ACTION_CANCEL
                            : i == 12 || i == 10 && !vertical ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    float f = Math.min(i, 10) / 10f;
                    MotionEvent e = MotionEvent.obtain(t, t + i * 10 + (i >= 11 ? 300 : 0), action,
                            x0 + (vertical ? w / 2 : w * (0.9f - 0.8f * f)), y0 + (vertical ? Math.round(h * (0.5f + reach * (0.5f - f))) : h / 2), 0);
                    named.dispatchTouchEvent(e);
                    e.recycle();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) break;
                }
                return true;
            case "pull":
                View pulled = find(root(), cmd[1]);
                if (pulled == null) throw new IllegalArgumentException("no view " + cmd[1]);
                // as a finger: a list dragged down from its top by most of its height (well past a pull-to-refresh header's) and lifted
                long t0 = SystemClock.uptimeMillis();
                for (int i = 0; i <= 11; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent e = MotionEvent.obtain(t0, t0 + i * 10, action, pulled.getWidth() / 2f, pulled.getHeight() * (0.1f + 0.08f * Math.min(i, 10)), 0);
                    pulled.dispatchTouchEvent(e);
                    e.recycle();
                }
                // the screen drawn for 2 s as a phone draws its frames, so that the header, once the list has reloaded, closes (its scroll runs as a frame draws)
                Bitmap frame = Bitmap.createBitmap(root().getWidth(), root().getHeight(), Bitmap.Config.ARGB_8888);
                for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    root().draw(new Canvas(frame));
                }
                return true;
            case "back":
                if (prompt != null) return command(new String[] {"deny"});
                View screen = root();
                if (screen == top().get().getWindow().getDecorView()) top().get().onBackPressed();
                else for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) screen.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                return true;
            case "allow":
            case "deny":
                if (prompt == null) throw new IllegalStateException("no permission prompt");
                String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                if (cmd[0].equals("allow")) shadowOf(app).grantPermissions(names);
                Intent request = prompt;
                prompt = null;
                try {
                    answer(request, names, prompter);
                } finally {
                    if (prompter == top().get() && !prompter.isFinishing()) top().resume();
                }
                return true;
            case "wait":
                settle(Integer.parseInt(cmd[1]), Integer.parseInt(cmd[1]) * 2000L);
                return true;
            case "png":
                View r = root();
                DisplayMetrics dm = app.getResources().getDisplayMetrics();
                r.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
                r.layout(0, 0, dm.widthPixels, dm.heightPixels);
                r.jumpDrawablesToCurrentState(); // state-change animations (a radio button's mark) run on no render thread here
                Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
                r.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(cmd[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return true;
            case "notifications":
                StatusBarNotification[] listed = app.getSystemService(NotificationManager.class).getActiveNotifications();
                for (int i = 0; i < listed.length; i++) {
                    Bundle n = listed[i].getNotification().extras;
                    System.out.println("  notification " + (i + 1) + ": " + n.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.getCharSequence(Notification.EXTRA_TEXT));
                }
                return true;
            case "open-notification":
                NotificationManager manager = app.getSystemService(NotificationManager.class);
                StatusBarNotification opened = manager.getActiveNotifications()[Integer.parseInt(cmd[1]) - 1];
                opened.getNotification().contentIntent.send();
                if ((opened.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(opened.getTag(), opened.getId());
                return true;
            case "show":
                return true;
            case "quit":
                return false;
            default:
                throw new IllegalArgumentException("commands: tap, type, swipe, pull, back, show, wait, png, allow, deny, notifications, open-notification, quit");
        }
    }

    private void start(Intent intent) {
        if (!stack.isEmpty()) top().pause().stop();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        while ((intent.getFlags() & clearTask) == clearTask && !stack.isEmpty()) stack.remove(stack.size() - 1).destroy(); // as Android's: the task's activities end first
        stack.add(Robolectric.buildActivity(classOf(intent), intent).setup());
        topTask();
    }

    /** The system's running task: the app's, with the top activity on top. */
    private void topTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = stack.isEmpty() ? null : top().get().getComponentName();
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(stack.isEmpty() ? Collections.emptyList() : Collections.singletonList(task));
    }

    /** An activity started by the top one: the app's own, or a permission prompt; other apps' screens are not here. */
    private void started(IntentForResult next) {
        Activity caller = top().get();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            String[] names = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (Arrays.stream(names).allMatch(n -> app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED)) {
                answer(next.intent, names, caller);
                return;
            }
            top().pause();
            prompt = next.intent;
            prompter = caller;
            return;
        }
        ResolveInfo own = app.getPackageManager().resolveActivity(next.intent, 0);
        if (next.intent.getComponent() == null && (own == null || !app.getPackageName().equals(own.activityInfo.packageName))) {
            System.out.println("  (leaves the app: " + next.intent + ")");
            if (next.requestCode >= 0) shadowOf(caller).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        if (next.intent.getComponent() == null) next.intent.setClassName(app, own.activityInfo.name);
        start(next.intent);
        if (next.requestCode >= 0) {
            callers.put(top().get(), caller);
            requests.put(top().get(), next.intent);
        }
    }

    /** The prompt's answer: whether each permission is granted now, to the activity that asked. */
    private void answer(Intent request, String[] names, Activity caller) {
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) results[i] = app.checkSelfPermission(names[i]);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Prints an exception of the app and the app's own frames on its way. */
    private static void failure(Throwable e) {
        System.out.println("! " + e);
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t != e) System.out.println("  caused by " + t);
            for (StackTraceElement frame : t.getStackTrace()) {
                String c = frame.getClassName();
                if (c.matches("com\\.(beldalin|brivaren|g7|g7e6|sytenix|tt)\\..*") && !c.startsWith(AppHost.class.getName())) {
                    System.out.println("    at " + frame);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(ComponentName name) {
        try {
            return (Class<? extends Service>) Class.forName(name.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper for some seconds, its clock on by at most clock ms: network answers arrive on it. Starts and finishes activities. */
    private void settle(int seconds, long clock) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L, until = SystemClock.uptimeMillis() + clock;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, Math.min(100, until - SystemClock.uptimeMillis()))));
                while (shadowOf(app).getNextStartedActivity() != null) {
                    started(shadowOf(top().get()).getNextStartedActivityForResult());
                }
                for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
                    ServiceController<? extends Service> service = services.remove(stopped.getComponent());
                    if (service != null) service.destroy();
                }
                for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                    Intent intent = started;
                    services.computeIfAbsent(intent.getComponent(), c -> Robolectric.buildService(serviceClass(c), intent).create())
                            .withIntent(intent).startCommand(0, ++startIds);
                }
                while (!stack.isEmpty() && top().get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(stack.size() - 1).pause();
                    topTask();
                    Activity caller = callers.remove(done.get());
                    Intent request = requests.remove(done.get());
                    if (!stack.isEmpty()) top().restart();
                    if (caller != null && stack.stream().anyMatch(c -> c.get() == caller)) {
                        shadowOf(caller).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    if (!stack.isEmpty()) top().resume();
                    done.stop().destroy();
                }
            } catch (RuntimeException | LinkageError e) {
                failure(e);
            }
            if (stack.isEmpty()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The screen: the top activity's window, or the latest of its own open dialogs and popups (an activity's beneath are not on it). */
    private View root() {
        View screen = top().get().getWindow().getDecorView();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(name);
            Context owner = window.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && window.getVisibility() == View.VISIBLE && (owner == top().get() || !(owner instanceof Activity))) screen = window;
        }
        return screen;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() > 0 && key.equals(entryName(v.getId()))) return v;
        if (v instanceof TextView && key.equals(shown((TextView) v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(v, i) ? find(((ViewGroup) v).getChildAt(i), key) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first list or scroll view that shows in v, v itself if it is one. */
    private static View scroller(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof AbsListView || v instanceof ScrollView || v instanceof RecyclerView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scroller(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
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
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount(); // a toast shows once, as it fades on a phone
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (prompt != null) {
            System.out.println("  permission prompt (allow / deny): "
                    + String.join(", ", prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        }
    }

    /** What a text view shows: its text, or its hint while it has none. */
    private static String shown(TextView v) {
        return String.valueOf(v.length() > 0 ? v.getText() : v.getHint() == null ? "" : v.getHint()).trim();
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = shown((TextView) v);
            if (((TextView) v).length() == 0 && !t.isEmpty()) t = "(" + t + ")"; // a hint
            String id = v.getId() > 0 ? entryName(v.getId()) : "";
            if (!t.isEmpty() || v instanceof EditText) out.add(id.isEmpty() ? t : id + "=" + t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (onScreen(v, i)) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
