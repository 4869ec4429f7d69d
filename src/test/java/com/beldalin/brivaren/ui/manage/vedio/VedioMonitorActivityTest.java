/*
 * Drives the live-video monitor, opened either from the vehicle picker or directly with extras. It
 * checks which channels are opened and closed, what reaches each tile's VideoView, and the
 * three-minute auto stop. It also covers the talk and message panels, the quality switch on the
 * detail screen, and switching vehicles. The helpers share one flow: ticked or monitor opens the
 * screen, tap ticks channel checkboxes, live or streaming starts playback and waits, and pick
 * brings in another vehicle through the picker's result. Waits poll in rounds of 50 ms, because
 * answers arrive on another thread. offline installs an interceptor on an HTTP client's static
 * BASE_CLIENT, and the @After method clears both clients' interceptors again.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.Interceptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Live video from the home menu: a vehicle picked, two of its channels opened, each tile's stream handed to its player. */
@RunWith(RobolectricTestRunner.class)
public class VedioMonitorActivityTest {

    /**
     * Depth-first search for the first VideoView in a view tree, so a tile's player can be reached
     * without knowing its layout; it returns null if there is none, and the loop stops at once for
     * a view that is not a group.
     */
    static VideoView player(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VideoView found = player(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theChosenChannelsStreamGoesToThePlayer() throws Exception {
        // as HomeFragment.toVedioMonitor opens the picker
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class,
                new Intent().putExtra("vehicleStr", "").putExtra("vehicleType", "21"));
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0); // online with ACC on: straight to the monitor
        // The intent the picker started is opened as the monitor, as the system would open it.
        VedioMonitorActivity screen = Screens.open(VedioMonitorActivity.class, shadowOf(picker).getNextStartedActivity());
        // Channel labels are this string followed by the channel number.
        String aisle = screen.getString(R.string.vedio_aisle);
        Screens.await(screen, "沪A12345", "司机：张伟", "定位：上海市浦东新区张江路88号", aisle + "2", aisle + "3");

        for (String channel : new String[]{"2", "3"}) {
            CheckBox box = (CheckBox) Screens.find(screen.findViewById(R.id.grd), aisle + channel);
            box.setPressed(true); // a tap
            box.performClick();
        }
        // Start opens every ticked channel in one request.
        screen.findViewById(R.id.btn_vediomo_start).performClick();

        ViewGroup tiles = screen.findViewById(R.id.video_recyclerview);
        // Waits, about 5 s at most, until a second tile exists and its player has a path; the
        // second tile is the last to get its stream.
        for (int i = 0; i < 100 && (tiles.getChildCount() < 2 || shadowOf(player(tiles.getChildAt(1))).getVideoPath() == null); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, tiles.getVisibility());
        // Tiles follow the ticked order, channel 2 first and then 3.
        assertEquals("http://video.cloudfleet.example/live/50001_2.flv", shadowOf(player(tiles.getChildAt(0))).getVideoPath());
        assertEquals("http://video.cloudfleet.example/live/50001_3.flv", shadowOf(player(tiles.getChildAt(1))).getVideoPath());
        JSONObject sent = new JSONObject(Screens.posted("/BUSINESS/app/video/openVideo", "channelIds"));
        assertEquals("50001", sent.getString("vehicleId"));
        assertEquals("013900001111", sent.getString("wid"));
        // channelIds joins the channels with commas, in ticked order.
        assertEquals("2,3", sent.getString("channelIds"));
    }

    @Test
    public void aChannelsCancelDialogActsOnThatChannelsTile() throws Exception {
        // Three channels stream, with channel 3 in the middle tile.
        VedioMonitorActivity screen = ticked("2", "3", "4");
        ViewGroup tiles = streaming(screen, 3);
        tap(screen, "3"); // unticked while streaming: the dialog asks
        // Cancel keeps channel 3 ticked and must leave channel 4 untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(box(screen, "3").isChecked());
        assertTrue(box(screen, "4").isChecked());

        tap(screen, "3");
        // Submit closes channel 3's stream.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Waits until that tile is removed.
        for (int i = 0; i < 100 && tiles.getChildCount() > 2; i++) { // the close answered
            Screens.await(screen);
            Thread.sleep(50);
        }
        // Channel 4 moves into the second tile and must still play, so the close removed channel
        // 3's tile and left channel 4's player running.
        assertEquals("http://video.cloudfleet.example/live/50001_4.flv", shadowOf(player(tiles.getChildAt(1))).getVideoPath());
        assertTrue(player(tiles.getChildAt(1)).isPlaying());
    }

    @Test
    public void monitoringStartedAgainRunsItsOwnThreeMinutes() throws Exception {
        VedioMonitorActivity screen = ticked("2");
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        Screens.await(screen, "停止");
        screen.findViewById(R.id.btn_vediomo_stop).performClick();
        Screens.await(screen, "开始");
        // One minute into the first run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        tap(screen, "2"); // the stop unticked it
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        Screens.await(screen, "停止");
        // That is 3 min 10 s after the first start but only 2 min 10 s after the second; a timer
        // left over from the first start would stop the screen now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).plusSeconds(10)); // past the first start's three minutes
        // Twenty rounds give any stop request time to be answered before the check.
        for (int i = 0; i < 20; i++) { // a stop's answer
            Screens.await(screen);
            Thread.sleep(50);
        }
        // The stop button still shows, so the second run is still live.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_vediomo_stop).getVisibility());
    }

    @Test
    public void monitoringStoppedByHandStaysStoppedWithoutAWait() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        live(opened.get(), "2");
        opened.get().findViewById(R.id.btn_vediomo_stop).performClick();
        awaitClosed(opened.get(), ShadowDialog.getLatestDialog()); // the stop answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(10)); // past the start's three minutes
        // No dialog shows after the stop by hand; the start's three-minute timer must not fire a
        // second stop with its wait dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Destroyed at the end so nothing of this screen outlives the test.
        opened.destroy();
    }

    @Test
    public void aChannelTickedAfterAStopOpensAlone() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        live(opened.get(), "1", "2");
        opened.get().findViewById(R.id.btn_vediomo_stop).performClick();
        awaitClosed(opened.get(), ShadowDialog.getLatestDialog()); // the stop answered
        live(opened.get(), "3");
        // After the stop only channel 3 is sent; channels 1 and 2 must not be opened again.
        assertEquals("3", new JSONObject(Screens.posted("/BUSINESS/app/video/openVideo", "channelIds")).getString("channelIds"));
        opened.destroy();
    }

    @Test
    public void talkAskedAgainAfterTheAddressPollFailedConnectsAgain() throws Exception {
        // RECORD_AUDIO is granted so the talk panel opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VedioMonitorActivity screen = ticked();
        // Only the audio address request fails; every other request goes through.
        offline(net.tsz.afinal.FinalHttp.class, "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getAudioUrl");
        View talk = screen.findViewById(R.id.cl_videomo_talkback_main);
        screen.findViewById(R.id.lay_voice_speek).performClick();
        // The failed poll closes the panel.
        com.beldalin.brivaren.ui.Screens.settle("the talk panel closed", () -> talk.getVisibility() == View.GONE);
        screen.findViewById(R.id.lay_voice_speek).performClick();
        // Asked again, the panel opens, so the first failure left nothing that blocks a new talk.
        assertEquals(View.VISIBLE, talk.getVisibility());
        com.beldalin.brivaren.ui.Screens.settle("its poll failed too", () -> talk.getVisibility() == View.GONE); // the polling ends
    }

    @Test
    public void openingVideoWithoutNetworkClosesTheWaitAndSaysSo() throws Exception {
        VedioMonitorActivity screen = ticked("2");
        // Only the openVideo path fails, and only on the xUtils client.
        offline(org.xutils.http.HttpManager.class, "/BUSINESS/app/video/openVideo");
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        // The wait dialog that start opened.
        Dialog waiting = ShadowDialog.getLatestDialog();
        awaitClosed(screen, waiting);
        assertFalse(waiting.isShowing());
        // The network error string is shown as a toast.
        assertEquals(screen.getString(R.string.vedio_internet_error), ShadowToast.getTextOfLatestToast());
    }

    @After
    public void online() {
        for (Class<?> http : new Class<?>[]{org.xutils.http.HttpManager.class, net.tsz.afinal.FinalHttp.class}) {
            ReflectionHelpers.setField(ReflectionHelpers.getStaticField(http, "BASE_CLIENT"), "interceptors", List.of());
        }
    }

    /** The http stand-in's (xUtils' HttpManager, afinal's FinalHttp) requests to the path fail as without network. */
    static void offline(Class<?> http, String path) {
        // Replaces the interceptor list with one that throws IOException for the exact encoded
        // path and passes every other request on; encodedPath holds no query, so parameters do not
        // affect the match.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(http, "BASE_CLIENT"), "interceptors", List.<Interceptor>of(chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }));
    }

    /** 沪A12345's monitor, opened from the picker as HomeFragment.toVedioMonitor opens it, with the channels ticked. */
    static VedioMonitorActivity ticked(String... channels) throws Exception {
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class,
                new Intent().putExtra("vehicleStr", "").putExtra("vehicleType", "21"));
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        VedioMonitorActivity screen = Screens.open(VedioMonitorActivity.class, shadowOf(picker).getNextStartedActivity());
        // Waiting for channel 4's label makes sure the channel grid is filled before any tap.
        Screens.await(screen, "司机：张伟", screen.getString(R.string.vedio_aisle) + "4");
        for (String channel : channels) {
            tap(screen, channel);
        }
        return screen;
    }

    static CheckBox box(VedioMonitorActivity screen, String channel) {
        // Finds the checkbox by its label, the channel string plus the number, and searches only
        // within the grid.
        return (CheckBox) Screens.find(screen.findViewById(R.id.grd), screen.getString(R.string.vedio_aisle) + channel);
    }

    static void tap(VedioMonitorActivity screen, String channel) {
        CheckBox box = box(screen, channel);
        box.setPressed(true); // a tap
        box.performClick();
    }

    /** Start tapped; the tiles once the last of them has its stream. */
    static ViewGroup streaming(VedioMonitorActivity screen, int count) throws Exception {
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        ViewGroup tiles = screen.findViewById(R.id.video_recyclerview);
        // count - 1 is the last tile, so for a count of 3 it is child 2; after 100 rounds the
        // tiles are returned anyway.
        for (int i = 0; i < 100 && (tiles.getChildCount() < count || shadowOf(player(tiles.getChildAt(count - 1))).getVideoPath() == null); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        return tiles;
    }

    @Test
    public void theMessageDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class,
                new Intent().putExtra("vehicleStr", "").putExtra("vehicleType", "21"));
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<VedioMonitorActivity> monitor = Robolectric.buildActivity(VedioMonitorActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        Screens.await(monitor.get(), "沪A12345", "司机：张伟");
        // The voice button opens the message dialog fragment.
        monitor.get().findViewById(R.id.ll_vediomo_voice).performClick();
        monitor.get().getFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the activity as a rotation does; the fragment manager
        // restores a shown dialog fragment unless the screen removes it.
        monitor.recreate();
        monitor.get().getFragmentManager().executePendingTransactions();
        // The rebuilt screen must hold no message fragment under that tag.
        assertEquals(null, monitor.get().getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aSendAnsweredAfterTheMessageDialogClosedLeavesTheScreenRunning() throws Exception {
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class,
                new Intent().putExtra("vehicleStr", "").putExtra("vehicleType", "21"));
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        VedioMonitorActivity screen = Screens.open(VedioMonitorActivity.class, shadowOf(picker).getNextStartedActivity());
        Screens.await(screen, "沪A12345", "司机：张伟");
        screen.findViewById(R.id.ll_vediomo_voice).performClick();
        screen.getFragmentManager().executePendingTransactions();
        VoiceRemindFragment message = (VoiceRemindFragment) screen.getFragmentManager().findFragmentByTag("");
        RecyclerView fixed = message.getView().findViewById(R.id.rv);
        for (int i = 0; i < 100 && fixed.getAdapter() == null; i++) { // the list of fixed messages
            Screens.await(screen);
            Thread.sleep(50);
        }
        ((TextView) message.getView().findViewById(R.id.et)).setText("请注意车速");
        // Send starts the request and its wait dialog.
        message.getView().findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().cancel(); // back, on the wait
        // The message dialog is closed before the send's answer arrives.
        message.getView().findViewById(R.id.btn_cancle).performClick();
        // Runs the removal now, so the fragment is gone before the answer.
        screen.getFragmentManager().executePendingTransactions();

        // Confirms the message text was posted.
        Screens.posted("/MONITOR/app/monitor/instruction/shortMessage", "请注意车速");
        for (int i = 0; i < 20; i++) { // its answer, on the main looper
            Screens.await(screen);
            Thread.sleep(50);
        }
        // The late answer must leave no message fragment behind.
        assertEquals(null, screen.getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void theDetailShowsTheVehiclesPlaceAndAsksForTheChosenQuality() throws Exception {
        // as VedioMonitorActivity.navigateToVedioDetail opens it for channel 2
        VedioMonitorDetailActivity detail = Screens.open(VedioMonitorDetailActivity.class, new Intent()
                .putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345").putExtra("centerId", "013900001111")
                .putExtra("channelId", "2").putExtra("no", 2).putExtra("accStatus", 2).putExtra("onLineStatus", 1)
                .putExtra("vehicleStateStr", "").putExtra("gpsTime", "2024-05-20 08:00:00").putExtra("speed", "60")
                .putExtra("placeName", "上海市浦东新区张江路88号"));
        // Speed is shown with a KM/H suffix.
        Screens.await(detail, "2024-05-20 08:00:00", "上海市浦东新区张江路88号", "60KM/H");
        VideoView player = player(detail.findViewById(R.id.vv_vedio_detail));
        // Waits until the player gets its stream.
        for (int i = 0; i < 100 && shadowOf(player).getVideoPath() == null; i++) {
            Screens.await(detail);
            Thread.sleep(50);
        }
        awaitClosed(detail, ShadowDialog.getLatestDialog()); // the switch to high quality that the opened stream asks for
        // Counts the dialogs shown so far, so the check below sees exactly one new one.
        int dialogs = ShadowDialog.getShownDialogs().size();

        RadioButton normal = detail.findViewById(R.id.rad_vedio_normal);
        normal.setPressed(true); // a tap
        normal.performClick();
        // Tapping normal quality opens exactly one new dialog, the switching wait.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog switching = ShadowDialog.getLatestDialog();
        assertEquals("正在切换视频质量,请稍后...", ((TextView) switching.findViewById(R.id.tipTextView)).getText().toString());
        awaitClosed(detail, switching); // its answer, before the next test's screen
    }

    static void awaitClosed(Activity screen, Dialog dialog) throws InterruptedException {
        // Polls up to 100 rounds of 50 ms, about 5 s, and returns even if the dialog still shows,
        // so callers assert afterwards.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
    }

    @Test
    public void aSecondVehicleShowsItsOwnAccState() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111"); // online with ACC on
        pick(opened.get(), "1", "1", "1111"); // online with ACC off
        // The warning must change to the ACC-off text for the new vehicle instead of keeping the
        // first vehicle's state.
        assertEquals(opened.get().getString(R.string.vedio_warm_acc_off), ((TextView) opened.get().findViewById(R.id.tv_vediomo_warm)).getText().toString());
        opened.destroy();
    }

    @Test
    public void aVehicleWithChannelsAfterOneWithoutShowsThem() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("");
        pick(opened.get(), "1", "2", "1111");
        // The channel area must be visible after the switch.
        assertEquals(View.VISIBLE, opened.get().findViewById(R.id.rl_vediomo_channel).getVisibility());
        opened.destroy();
    }

    @Test
    public void aChannelStoppedAndTickedAgainPlays() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        VedioMonitorActivity screen = opened.get();
        live(screen, "1", "2");
        // Unticking live channel 1 asks to close it.
        tap(screen, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // close channel 1
        // The close request carries "1".
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "\"1\"");
        Screens.await(screen);
        // Ticking the channel again must reopen it.
        tap(screen, "1");
        // The reopened channel 1 lands in the second tile, after channel 2.
        assertEquals("http://video.cloudfleet.example/live/50001_1.flv", secondTile(screen).getVideoPath());
        assertEquals(ShadowVideoView.START, secondTile(screen).getCurrentVideoState());
        opened.destroy();
    }

    @Test
    public void aChannelStoppedOnTheFirstVehicleAndTickedOnTheNextPlays() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        VedioMonitorActivity screen = opened.get();
        live(screen, "1", "2");
        tap(screen, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // close channel 1
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "\"1\"");
        // Stop then closes channel 2, the one still open.
        screen.findViewById(R.id.btn_vediomo_stop).performClick();
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "\"2\"");
        Screens.await(screen);
        pick(screen, "1", "2", "1111");
        // On the next vehicle, channel 2 goes live and then channel 1 is ticked; the second tile
        // must start playing.
        live(screen, "2");
        tap(screen, "1");
        assertEquals(ShadowVideoView.START, secondTile(screen).getCurrentVideoState());
        opened.destroy();
    }

    @Test
    public void untickingSelectAllWhileLiveOnlyStops() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        CheckBox all = opened.get().findViewById(R.id.chk_all);
        all.setPressed(true); // a tap
        // Ticking select-all ticks every channel, so live is called with no extra channels and
        // just starts them.
        all.performClick();
        live(opened.get());
        // Unticking select-all while live.
        all.performClick();
        // The close asks for all four channels at once.
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "1,2,3,4");
        Screens.await(opened.get());
        // No toast at all, so nothing but the stop happened.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        opened.destroy();
    }

    @Test
    public void aNinthChannelTickedWhileLiveIsNotOpened() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("111111111");
        live(opened.get(), "1", "2", "3", "4", "5", "6", "7", "8");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The ninth tick must not open a stream; an unchanged dialog count shows that no wait
        // started.
        tap(opened.get(), "9");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no wait for an opened stream
        opened.destroy();
    }

    static ActivityController<VedioMonitorActivity> monitor(String channel) throws Exception { // as VehicleVideoPlayHelperKt opens it
        // Opens the monitor straight from extras, without the picker, after Screens.core; the
        // channel argument becomes the channel extra.
        Screens.core();
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class, new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", channel)).setup();
        // Returns only once the driver line shows.
        Screens.await(opened.get(), "司机：张伟");
        return opened;
    }

    static void pick(VedioMonitorActivity screen, String online, String acc, String channel) { // another vehicle, through the switch dialog if tiles show
        // Read before the click, because the switch dialog only comes up when tiles are showing.
        boolean tiles = screen.findViewById(R.id.video_recyclerview).getVisibility() == View.VISIBLE;
        screen.findViewById(R.id.rl_vediomo_select).performClick();
        if (tiles) ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Returns vehicle 50002's extras as the picker's result, as if it had been picked.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50002")
                .putExtra("centerId", "013900002222").putExtra("vehicleName", "沪B67890").putExtra("onlineSts", online).putExtra("accSts", acc).putExtra("channel", channel));
    }

    /**
     * Varargs form of tap; a call with a single channel still reaches the fixed-arity tap above,
     * because Java tries methods without varargs first.
     */
    static void tap(VedioMonitorActivity screen, String... channels) {
        for (String channel : channels) {
            CheckBox box = (CheckBox) Screens.find(screen.findViewById(R.id.grd), screen.getString(R.string.vedio_aisle) + channel);
            box.setPressed(true);
            box.performClick();
        }
    }

    /** Ticks the channels and starts them; returns once the streams are open. */
    static void live(VedioMonitorActivity screen, String... channels) throws InterruptedException {
        tap(screen, channels);
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        // Start is done once the stop button shows, after about 5 s at most.
        for (int i = 0; i < 100 && screen.findViewById(R.id.btn_vediomo_stop).getVisibility() != View.VISIBLE; i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        Screens.await(screen);
    }

    /** The second tile's player, once it plays (at most about 5 s). */
    static ShadowVideoView secondTile(VedioMonitorActivity screen) throws InterruptedException {
        ViewGroup tiles = screen.findViewById(R.id.video_recyclerview);
        // At most 60 rounds of 50 ms sleep; the shadow is returned even if the player never
        // starts, so the caller's assertion shows its state.
        for (int i = 0; i < 60 && (tiles.getChildCount() < 2 || shadowOf(player(tiles.getChildAt(1))).getCurrentVideoState() != ShadowVideoView.START); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        return shadowOf(player(tiles.getChildAt(1)));
    }
}
