/*
 * Drives video playback search end to end under Robolectric. The vehicle row starts the vehicle
 * picker for a result, and the picker's result intent is handed back by hand. Two channel boxes
 * are then ticked, and the search button starts the playback screen. That screen runs through its
 * lifecycle in an ActivityController, so the test can check its file list, the request for the
 * tapped file, and the close request sent on teardown against what was posted. A second test
 * confirms the start and end dialogs in turn.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Video playback from the home menu: a vehicle, two of its channels and the time range, handed to
 * the playback screen, which lists the device's files of the span, plays the one tapped and closes
 * it on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VedioPlaybackSelectActivityTest {

    @Test
    public void theTappedFileOfTheChosenVehicleChannelsAndTimeIsPlayedAndClosed() throws Exception {
        VedioPlaybackSelectActivity screen = Screens.open(VedioPlaybackSelectActivity.class, new Intent()); // HomeFragment.toVedioPlayback
        screen.findViewById(R.id.ll_vediops_vehicle).performClick();
        // The same intent is passed to receiveResult below, so Robolectric can match the result to
        // the request it was started with.
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class, toPicker);
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        // Clicks the first row, position 0, which holds the first plate awaited above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Results do not travel between activities on their own here, so the picker's result
        // intent is fed back to the search screen.
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Channel labels are this resource string followed by the channel number, so the test does
        // not hard-code the localized text.
        String aisle = screen.getString(R.string.vedio_aisle);
        Screens.await(screen, "沪A12345", aisle + "2", aisle + "3");
        for (String channel : new String[]{aisle + "2", aisle + "3"}) {
            CheckBox box = (CheckBox) Screens.find(screen.findViewById(R.id.gv_route), channel);
            box.setPressed(true); // a tap
            box.performClick();
        }
        screen.findViewById(R.id.btn_vediops_search).performClick();

        // Search starts the playback screen with a plain start, not for a result.
        Intent toPlayback = shadowOf(screen).getNextStartedActivity();
        assertEquals(E6VideoPlaybackActicity.class.getName(), toPlayback.getComponent().getClassName());
        // setup() runs create, start and resume, and the controller is kept so the teardown can be
        // driven at the end.
        ActivityController<E6VideoPlaybackActicity> playback = Robolectric.buildActivity(E6VideoPlaybackActicity.class, toPlayback).setup();
        // Each file row shows its channel label and its start and end times, joined by 至 ("to").
        Screens.await(playback.get(), aisle + "2 2024-05-20 08:10:00 至 2024-05-20 08:15:00",
                aisle + "3 2024-05-20 08:15:00 至 2024-05-20 08:18:30");
        // the last five minutes, as shown
        JSONObject asked = new JSONObject(Screens.posted("/BUSINESS/app/video/download/getVideoFilesRequest", "channelIds"));
        // The body posted to the file-list request is located by a key it contains, here
        // channelIds.
        assertEquals("50001", asked.getString("vehicleId"));
        assertEquals("013900001111", asked.getString("commid"));
        // Channel numbers are sent comma-joined in the order they were ticked, 2 then 3.
        assertEquals("2,3", asked.getString("channelIds"));
        // The times sent match the text of the search screen's start and end fields exactly.
        assertEquals(((TextView) screen.findViewById(R.id.tv_vediops_start)).getText().toString(), asked.getString("startTime"));
        assertEquals(((TextView) screen.findViewById(R.id.tv_vediops_end)).getText().toString(), asked.getString("endTime"));

        RecyclerView files = playback.get().findViewById(R.id.video_recyclerview);
        // The asserts below require the child at index 2 to be the channel 3 file starting
        // 08:15:00, the second listed file.
        files.getChildAt(2).performClick();
        VideoView player = VedioMonitorActivityTest.player(playback.get().findViewById(R.id.expand_video));
        // The video path is set some time after the click, so this polls up to 100 times, 50 ms
        // apart (about 5 s), pumping the screen each round.
        for (int i = 0; i < 100 && shadowOf(player).getVideoPath() == null; i++) {
            Screens.await(playback.get());
            Thread.sleep(50);
        }
        // The path carries the vehicle id 50001, channel 3 and the file's start time as digits.
        assertEquals("http://video.cloudfleet.example/playback/50001_3_20240520081500.mp4", shadowOf(player).getVideoPath());
        JSONObject opened = new JSONObject(Screens.posted("/BUSINESS/app/video/download/getOpenReviewVideoDirect", "channelId"));
        assertEquals("50001", opened.getString("vehicleId"));
        // channelId is sent as a number, while vehicleId is sent as a string.
        assertEquals(3, opened.getInt("channelId"));
        // These are the tapped file's own times, not the search range.
        assertEquals("2024-05-20 08:15:00", opened.getString("startTime"));
        assertEquals("2024-05-20 08:18:30", opened.getString("endTime"));

        playback.get().findViewById(R.id.toback).performClick();
        // Clicking back does not run destroy here, so the controller drives pause, stop and
        // destroy before the close request is checked.
        playback.pause().stop().destroy();
        JSONObject closed = new JSONObject(Screens.posted("/BUSINESS/app/video/download/getCloseReviewVideo", "channelId"));
        assertEquals("50001", closed.getString("vehicleId"));
        assertEquals(3, closed.getInt("channelId"));
    }

    @Test
    public void anEndPickedAfterTheStartKeepsTheStart() throws Exception {
        VedioPlaybackSelectActivity screen = Screens.open(VedioPlaybackSelectActivity.class, new Intent());
        screen.findViewById(R.id.ll_vediops_start).performClick();
        // The dialog is confirmed with whatever value it opens on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        String start = ((TextView) screen.findViewById(R.id.tv_vediops_start)).getText().toString();
        screen.findViewById(R.id.ll_vediops_end).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        // Confirming an end after the start must leave the start field's text as it was.
        assertEquals(start, ((TextView) screen.findViewById(R.id.tv_vediops_start)).getText().toString());
    }
}
