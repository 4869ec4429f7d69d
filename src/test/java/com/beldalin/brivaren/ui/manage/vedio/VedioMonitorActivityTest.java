package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Live video from the home menu: a vehicle picked, two of its channels opened, each tile's stream handed to its player. */
@RunWith(RobolectricTestRunner.class)
public class VedioMonitorActivityTest {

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
        VedioMonitorActivity screen = Screens.open(VedioMonitorActivity.class, shadowOf(picker).getNextStartedActivity());
        String aisle = screen.getString(R.string.vedio_aisle);
        Screens.await(screen, "沪A12345", "司机：张伟", "定位：上海市浦东新区张江路88号", aisle + "2", aisle + "3");

        for (String channel : new String[]{"2", "3"}) {
            CheckBox box = (CheckBox) Screens.find(screen.findViewById(R.id.grd), aisle + channel);
            box.setPressed(true); // a tap
            box.performClick();
        }
        screen.findViewById(R.id.btn_vediomo_start).performClick();

        ViewGroup tiles = screen.findViewById(R.id.video_recyclerview);
        for (int i = 0; i < 100 && (tiles.getChildCount() < 2 || shadowOf(player(tiles.getChildAt(1))).getVideoPath() == null); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals("http://video.cloudfleet.example/live/50001_2.flv", shadowOf(player(tiles.getChildAt(0))).getVideoPath());
        assertEquals("http://video.cloudfleet.example/live/50001_3.flv", shadowOf(player(tiles.getChildAt(1))).getVideoPath());
        JSONObject sent = new JSONObject(Screens.posted("/BUSINESS/app/video/openVideo", "channelIds"));
        assertEquals("50001", sent.getString("vehicleId"));
        assertEquals("013900001111", sent.getString("wid"));
        assertEquals("2,3", sent.getString("channelIds"));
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
        monitor.get().findViewById(R.id.ll_vediomo_voice).performClick();
        monitor.get().getFragmentManager().executePendingTransactions();
        monitor.recreate();
        monitor.get().getFragmentManager().executePendingTransactions();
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
        message.getView().findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().cancel(); // back, on the wait
        message.getView().findViewById(R.id.btn_cancle).performClick();
        screen.getFragmentManager().executePendingTransactions();

        Screens.posted("/MONITOR/app/monitor/instruction/shortMessage", "请注意车速");
        for (int i = 0; i < 20; i++) { // its answer, on the main looper
            Screens.await(screen);
            Thread.sleep(50);
        }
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
        Screens.await(detail, "2024-05-20 08:00:00", "上海市浦东新区张江路88号", "60KM/H");
        VideoView player = player(detail.findViewById(R.id.vv_vedio_detail));
        for (int i = 0; i < 100 && shadowOf(player).getVideoPath() == null; i++) {
            Screens.await(detail);
            Thread.sleep(50);
        }
        awaitClosed(detail, ShadowDialog.getLatestDialog()); // the switch to high quality that the opened stream asks for
        int dialogs = ShadowDialog.getShownDialogs().size();

        RadioButton normal = detail.findViewById(R.id.rad_vedio_normal);
        normal.setPressed(true); // a tap
        normal.performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog switching = ShadowDialog.getLatestDialog();
        assertEquals("正在切换视频质量,请稍后...", ((TextView) switching.findViewById(R.id.tipTextView)).getText().toString());
        awaitClosed(detail, switching); // its answer, before the next test's screen
    }

    static void awaitClosed(Activity screen, Dialog dialog) throws InterruptedException {
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
    }

    @Test
    public void aSecondVehicleShowsItsOwnAccState() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111"); // online with ACC on
        pick(opened.get(), "1", "1", "1111"); // online with ACC off
        assertEquals(opened.get().getString(R.string.vedio_warm_acc_off), ((TextView) opened.get().findViewById(R.id.tv_vediomo_warm)).getText().toString());
        opened.destroy();
    }

    @Test
    public void aVehicleWithChannelsAfterOneWithoutShowsThem() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("");
        pick(opened.get(), "1", "2", "1111");
        assertEquals(View.VISIBLE, opened.get().findViewById(R.id.rl_vediomo_channel).getVisibility());
        opened.destroy();
    }

    @Test
    public void aChannelStoppedAndTickedAgainPlays() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        VedioMonitorActivity screen = opened.get();
        live(screen, "1", "2");
        tap(screen, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // close channel 1
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "\"1\"");
        Screens.await(screen);
        tap(screen, "1");
        ViewGroup tiles = screen.findViewById(R.id.video_recyclerview);
        for (int i = 0; i < 60 && (tiles.getChildCount() < 2 || shadowOf(player(tiles.getChildAt(1))).getCurrentVideoState() != ShadowVideoView.START); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertEquals("http://video.cloudfleet.example/live/50001_1.flv", shadowOf(player(tiles.getChildAt(1))).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player(tiles.getChildAt(1))).getCurrentVideoState());
        opened.destroy();
    }

    @Test
    public void untickingSelectAllWhileLiveOnlyStops() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("1111");
        CheckBox all = opened.get().findViewById(R.id.chk_all);
        all.setPressed(true); // a tap
        all.performClick();
        live(opened.get());
        all.performClick();
        Screens.posted("/BUSINESS/app/video/getCloseVideo", "1,2,3,4");
        Screens.await(opened.get());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        opened.destroy();
    }

    @Test
    public void aNinthChannelTickedWhileLiveIsNotOpened() throws Exception {
        ActivityController<VedioMonitorActivity> opened = monitor("111111111");
        live(opened.get(), "1", "2", "3", "4", "5", "6", "7", "8");
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(opened.get(), "9");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no wait for an opened stream
        opened.destroy();
    }

    static ActivityController<VedioMonitorActivity> monitor(String channel) throws Exception { // as VehicleVideoPlayHelperKt opens it
        Screens.core();
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class, new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", channel)).setup();
        Screens.await(opened.get(), "司机：张伟");
        return opened;
    }

    static void pick(VedioMonitorActivity screen, String online, String acc, String channel) { // another vehicle, through the switch dialog
        screen.findViewById(R.id.rl_vediomo_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50002")
                .putExtra("centerId", "013900002222").putExtra("vehicleName", "沪B67890").putExtra("onlineSts", online).putExtra("accSts", acc).putExtra("channel", channel));
    }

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
        for (int i = 0; i < 100 && screen.findViewById(R.id.btn_vediomo_stop).getVisibility() != View.VISIBLE; i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        Screens.await(screen);
    }
}
