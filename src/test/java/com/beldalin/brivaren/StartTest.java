/*
 * Drives the app from its launcher activity one screen at a time under Robolectric, covering the
 * first start and the splash's automatic login with an account saved in the settings. setUp starts
 * the backend, finds the launcher activity through the package manager and builds it, so every
 * test begins with SplashActivity in current. step is the only helper that moves time on: it idles
 * the main looper for 100 ms, builds any activity started meanwhile into current, then sleeps so
 * background threads can answer. await, awaitDialog and awaitText repeat step up to 300 times
 * until their condition holds. The nested application classes clear static singletons and seed
 * settings before the app's own onCreate runs.
 */
package com.beldalin.brivaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.ui.main.MainActivity;
import com.beldalin.brivaren.ui.splash.GuideActivity;
import com.beldalin.brivaren.ui.splash.SplashActivity;
import com.g7e6.clogin.G7CLoginLauncher;
import com.g7e6.clogin.ui.G7CLoginAct;
import com.g7e6.mylibrary.databinding.LayoutNormalLoginBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: launcher, privacy consent, guide, password login; and the splash's login with the old version's saved account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Read for its package manager in setUp and for the intents that step picks up.
     */
    private Application app;
    /**
     * The newest activity built by the test; step replaces it whenever an activity start is seen,
     * so await checks this field rather than an activity stack.
     */
    private Activity current;

    /** The app in a new process (robolectric.properties gives it to every test): the core and BLE helper that a previous test left in static fields go. */
    public static class NewProcess extends YunApplication {
        @Override
        public void onCreate() {
            // Both fields are cleared before super.onCreate, so start-up does not find objects
            // left by an earlier test in the same JVM.
            ReflectionHelpers.setStaticField(YunApplication.class, "mCore", null);
            ReflectionHelpers.setStaticField(com.tt.ble.library.GEBLECoreHelper.class, "mBLECore", null);
            super.onCreate();
        }
    }

    /** An install updated from the old version, which kept the account in the settings (demo/demo1234 of the stand-in). */
    public static class UpdatedInstall extends NewProcess {
        /**
         * Overridable so a subclass can seed another saved password; this one is the password the
         * interactive login test types.
         */
        String password() {
            return "demo1234";
        }

        @Override
        public void onCreate() {
            // Written with commit, which is synchronous, and before super.onCreate, so the values
            // are already stored when start-up reads them.
            getSharedPreferences("BRIVAREN_E6_USER", MODE_PRIVATE).edit().putBoolean("isFirstIn", false)
                    .putString("userCode", "demo").putString("userPassword", password()).commit();
            super.onCreate();
        }
    }

    /**
     * Same saved account but a password other than the one the login accepts, so the splash's
     * automatic login is refused.
     */
    public static class UpdatedInstallWrongPassword extends UpdatedInstall {
        @Override
        String password() {
            return "demo9999";
        }
    }

    @Before
    public void setUp() throws Exception {
        backend.BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // The consent flag is static state on a singleton, so it is reset here or the privacy
        // dialog would not show again after an earlier test agreed.
        G7CLoginLauncher.INSTANCE.setIfAgreePrivacy(false); // as in a new process
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher class comes from the manifest through the MAIN/LAUNCHER query; get(0) takes
        // the first match and throws if none is declared.
        launcher.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        // setup takes the activity through create, start and resume before the test reads it.
        current = Robolectric.buildActivity(classOf(launcher), launcher).setup().get();
        assertEquals(SplashActivity.class, current.getClass());
    }

    @Test
    public void consentGuideAndPasswordLoginLeadToMain() throws Exception {
        G7CLoginAct login = toLoginScreen();
        // By the time the login screen is reached, the app no longer reports a first run.
        assertFalse(YunApplication.getInstance().isAppFirstRun());
        LayoutNormalLoginBinding form = login.getMNormalLoginFragment().getMBinding();
        form.etAccount.setText("demo");
        form.etPwd.setText("demo1234");
        form.tvSubmit.performClick();
        // Submitting first shows the agreement dialog; the login request only goes out once its
        // right button accepts it.
        awaitDialog().findViewById(R.id.right).performClick(); // the service agreement
        MainActivity main = await(MainActivity.class);
        // The mileage text appears once the home board has loaded, so it marks the point where the
        // module menu can be read.
        assertTrue(awaitText(main, "412.5").contains("轨迹回放")); // the home menu of the account's modules
    }

    @Test
    public void emptyPasswordIsRefusedOnLoginScreen() throws Exception {
        G7CLoginAct login = toLoginScreen();
        LayoutNormalLoginBinding form = login.getMNormalLoginFragment().getMBinding();
        form.etAccount.setText("demo");
        // Only the account is filled in, so the password field stays empty.
        form.tvSubmit.performClick();
        awaitDialog().findViewById(R.id.right).performClick(); // the service agreement
        // Returns at once if current is still the login screen, then one more step lets the toast
        // be posted.
        await(G7CLoginAct.class);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    @Config(application = UpdatedInstall.class)
    public void savedAccountLogsInToMainWithMenuAndTabs() throws Exception {
        // No consent or guide here: the seeded settings send the splash straight on to
        // MainActivity.
        MainActivity main = await(MainActivity.class);
        List<String> home = awaitText(main, "412.5"); // today's mileage on the top board
        assertTrue(home.toString(), home.contains("轨迹回放")); // module 110
        assertFalse(home.contains("行驶记录")); // module 35 is not granted
        // Each pair is a tab's radio button and the view that must show after it is tapped.
        int[][] tabs = {{R.id.radio_message, R.id.lst_msg_center}, {R.id.radio_me, R.id.lay_setting},
                {R.id.radio_report, R.id.grd_report_menu}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            step();
            assertTrue(main.findViewById(tab[1]).isShown());
            // The home menu grid must be hidden on every non-home tab.
            assertFalse(main.findViewById(R.id.grd_menu).isShown());
        }
        // The report tab is the last one tapped, so the module 68 entry is awaited there.
        assertTrue(awaitText(main, "温度曲线").contains("温度曲线")); // report of module 68
    }

    @Test
    @Config(application = UpdatedInstall.class)
    public void messageTabListsMessagesAndMarksThemRead() throws Exception {
        MainActivity main = await(MainActivity.class);
        main.findViewById(R.id.radio_message).performClick();
        List<String> shown = awaitText(main, "车辆报警");
        assertTrue(shown.toString(), shown.containsAll(List.of("沪A12345 1路温度超上限", "2", "设备电量")));
        main.findViewById(R.id.lay_set_read).performClick();
        awaitDialog().findViewById(R.id.btn_submit).performClick();
        // At most 300 steps, each at least 100 ms of looper time plus a 20 ms sleep.
        for (int i = 0; i < 300 && !"全部已读".equals(ShadowToast.getTextOfLatestToast()); i++) step();
        assertEquals("全部已读", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = UpdatedInstallWrongPassword.class)
    public void refusedSavedAccountOpensLoginScreenAndIsForgotten() throws Exception {
        await(G7CLoginAct.class);
        // The default "?" tells a missing key from an empty value: the refused password must be
        // stored as an empty string, not removed.
        assertEquals("", YunApplication.getInstance().getCore().getShareHelper().getSetting("userPassword", "?"));
    }

    private G7CLoginAct toLoginScreen() throws Exception {
        // From the splash: privacy dialog, then guide, then login screen.
        awaitDialog().findViewById(R.id.btn_submit).performClick(); // agree to the privacy terms
        GuideActivity guide = await(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp);
        // Three swipes from page 0 reach index 3, the fourth page.
        for (int i = 0; i < 3; i++) {
            swipe(pager);
            step();
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, guide.findViewById(R.id.ll_dot).getVisibility()); // no dots on the last page
        guide.findViewById(R.id.btn_experience).performClick();
        G7CLoginAct login = await(G7CLoginAct.class);
        // The guide finishes itself when it opens the login screen.
        assertTrue(guide.isFinishing());
        return login;
    }

    /** Runs the main looper a little (answers arrive from background threads) and opens the activity started meanwhile. */
    private void step() throws Exception {
        // Lets the looper run the callbacks that background threads posted during the last 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only one started intent is taken per step; a second start is picked up by the next step.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            current = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        // Gives background threads time to finish and post their answers before the next idle.
        Thread.sleep(20);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; getComponent returning null would throw
        // here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private <T extends Activity> T await(Class<T> screen) throws Exception {
        // Stops early once current is an instance of the wanted screen; after 300 steps the
        // assertEquals below fails instead.
        for (int i = 0; i < 300 && !screen.isInstance(current); i++) step();
        assertEquals(screen, current.getClass());
        // One more step lets the new screen run the work it posted on creation.
        step();
        return screen.cast(current);
    }

    private Dialog awaitDialog() throws Exception {
        // Waits for a dialog that is showing; after 300 steps it may return null or a dialog that
        // is no longer shown.
        for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) step();
        return ShadowDialog.getLatestDialog();
    }

    private static void swipe(View pager) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Eleven events 10 ms apart: index 0 is DOWN, 10 is UP and the nine between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x goes from 0.9 of the width at i = 0 down to 0.1 at i = 10 (0.9 − 0.08 × 10), a
            // leftward drag that turns to the next page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, pager.getWidth() * (0.9f - 0.08f * i), pager.getHeight() / 2f, 0));
        }
    }

    private List<String> awaitText(Activity activity, String text) throws Exception {
        // Returns the texts found whether or not the wanted one appeared; callers assert on the
        // list.
        for (int i = 0; i < 300 && !texts(activity.getWindow().getDecorView()).contains(text); i++) step();
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews and their subclasses, such as buttons, are collected; hidden ones
        // are skipped.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        // Depth first, so a parent's text comes before its children's, in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
