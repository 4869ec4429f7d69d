/*
 * Drives VedioMonitorActivity under Robolectric: each test opens it with a vehicle's extras,
 * clicks its views and reads them back, destroying the activity controller as its last step. Every
 * test first calls BackendStandIn.start(), so the screen's requests are answered. Answers a test
 * needs are put into Backend's static data map under a "POST path" key and removed again at the
 * end, because that map is shared with later tests. The channel extra is a digit string; each test
 * ticks as many grid rows as the string has characters: none, three or seven. Two different
 * Screens helpers are used: settle comes from ui.Screens, and sent comes from the imported
 * ui.manage.Screens.
 */
package com.beldalin.brivaren.vedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.manage.Screens;
import com.pili.pldroid.player.widget.PLVideoView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The older live video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their user from
public class VedioMonitorActivityTest {

    @Test
    public void aVehicleWithoutChannelsOutlastsTheHeartbeat() throws Exception {
        backend.BackendStandIn.start();
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                        .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                        .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", "")).setup();
        VedioMonitorActivity screen = opened.get();
        long end = System.currentTimeMillis() + 13_000; // the heartbeat asks again after 10 s
        // The loop is bounded by wall-clock time, not by a count. Each pass moves the main
        // looper's clock 100 ms and sleeps 50 ms so work on other threads can post back. That
        // makes up to about 260 passes in the 13 s, and so up to about 26 s on the looper's clock.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The heartbeat has come and gone, yet the speed label must still hold its text and the
        // start button must stay disabled, since there was no channel to tick.
        assertEquals("60KM/H", ((TextView) screen.findViewById(R.id.tv_vediomo_state_speed)).getText().toString());
        assertFalse(screen.findViewById(R.id.btn_vediomo_start).isEnabled());
        opened.destroy(); // stops the heartbeat
    }

    @Test
    public void deletingAMiddleVideoStopsTheLastSlotsPlayer() throws Exception {
        backend.BackendStandIn.start();
        // ReflectionHelpers reads Backend's static map, so the two answers put here are what the
        // screen receives for those paths during this test.
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // One successful entry per ticked channel, three in all, each with its own RTMP address.
        data.put("POST /App/MgtApp/GetOpenVideoAjax", "{\"Success\": true, \"data\": [{\"Success\": true, \"RtmpUrl\": \"rtmp://v/1\"}, "
                + "{\"Success\": true, \"RtmpUrl\": \"rtmp://v/2\"}, {\"Success\": true, \"RtmpUrl\": \"rtmp://v/3\"}]}");
        // The close succeeds, so the delete below is not refused.
        data.put("POST /App/MgtApp/GetCloseVideoAjax", "{\"Success\": true}");
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                        .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                        .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", "111")).setup();
        VedioMonitorActivity screen = opened.get();
        GridView grid = screen.findViewById(R.id.grd);
        // Each row is built afresh by the adapter and its box clicked, ticking channels 1 to 3.
        for (int i = 0; i < 3; i++) {
            CheckBox box = grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_item_vedio_select);
            box.setPressed(true); // a tap
            box.performClick();
        }
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        // vv_vediomo_c is the player that receives the third address; settle waits until it
        // reports playing, so the delete below acts on three running videos.
        PLVideoView last = screen.findViewById(R.id.vv_vediomo_c);
        com.beldalin.brivaren.ui.Screens.settle("the third video playing", last::isPlaying);
        // The b slot is the middle of three. Its delete asks for confirmation in a dialog, and the
        // dialog's submit button carries the delete out.
        screen.findViewById(R.id.iv_vediomo_b_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Once the third slot is hidden, its player must have stopped too, because a hidden view
        // alone would not prove that the stream ended.
        View thirdSlot = screen.findViewById(R.id.ll_vediomo_cd);
        com.beldalin.brivaren.ui.Screens.settle("the third slot hidden", () -> thirdSlot.getVisibility() == View.GONE);
        assertFalse(last.isPlaying());
        // Removed so that later tests using the shared map do not receive these answers.
        data.remove("POST /App/MgtApp/GetOpenVideoAjax");
        data.remove("POST /App/MgtApp/GetCloseVideoAjax");
        opened.destroy();
    }

    @Test
    public void aSeventhChannelTickedIsNotOpened() throws Exception {
        backend.BackendStandIn.start();
        // Seven channel characters, one more than the six the assertions below allow.
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                        .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                        .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", "1111111")).setup();
        VedioMonitorActivity screen = opened.get();
        GridView grid = screen.findViewById(R.id.grd);
        for (int i = 0; i < 7; i++) {
            CheckBox box = grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_item_vedio_select);
            box.setPressed(true); // a tap
            box.performClick();
        }
        // Row 6 is the seventh. A freshly built row shows the adapter's state, so an unchecked box
        // here means the seventh tick was refused, not merely left undrawn.
        View row = grid.getAdapter().getView(6, null, grid);
        assertFalse(((CheckBox) row.findViewById(R.id.iv_item_vedio_select)).isChecked());
        screen.findViewById(R.id.btn_vediomo_start).performClick();
        // Only the first six channel numbers, counted from 1 and joined by commas, go out as
        // channelIds. For example, ticks on rows 0 to 5 give "1,2,3,4,5,6".
        assertEquals("1,2,3,4,5,6", Screens.sent("/App/MgtApp/GetOpenVideoAjax", "channelIds").getString("channelIds"));
        opened.destroy();
    }

    @Test
    public void aVehicleWithChannelsAfterOneWithoutShowsThem() throws Exception {
        backend.BackendStandIn.start();
        ActivityController<VedioMonitorActivity> opened = Robolectric.buildActivity(VedioMonitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMonitorActivity.class)
                        .putExtra("mVehcileId", "50001").putExtra("mCenterId", "013900001111").putExtra("mVehicleName", "沪A12345")
                        .putExtra("mVehicleOnline", "1").putExtra("mVehicleAcc", "2").putExtra("channel", "")).setup();
        VedioMonitorActivity screen = opened.get();
        // The selector row starts the vehicle chooser. getNextStartedActivity hands back that
        // intent, so receiveResult can answer it as if a second vehicle with four channels had
        // been picked.
        screen.findViewById(R.id.rl_vediomo_select).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50002")
                .putExtra("centerId", "013900002222").putExtra("vehicleName", "沪B67890").putExtra("onlineSts", "1").putExtra("accSts", "2").putExtra("channel", "1111"));
        // The channel row must be visible once the newly chosen vehicle has channels, even though
        // the first vehicle had none.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_vediomo_channel).getVisibility());
        opened.destroy();
    }
}
