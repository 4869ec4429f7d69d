/*
 * Tests BrivaRenVideo on a bare Activity. A second startVideo must replace the first URL in its
 * inner VideoView, which is found with VedioMonitorActivityTest.player. Once the host screen is
 * destroyed, three seconds of main-looper time must leave a play position set from outside
 * unchanged.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.beldalin.brivaren.data.model.PlaybackModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older playback view, playing one recording and then another, and closed with its screen. */
@RunWith(RobolectricTestRunner.class)
public class BrivaRenVideoTest {

    @Test
    public void anotherRecordingReplacesTheOnePlaying() {
        BrivaRenVideo video = new BrivaRenVideo(Robolectric.buildActivity(Activity.class).setup().get());
        PlaybackModel first = new PlaybackModel();
        first.setUrl("http://video.cloudfleet.example/playback/1.mp4");
        PlaybackModel second = new PlaybackModel();
        second.setUrl("http://video.cloudfleet.example/playback/2.mp4");

        video.startVideo(first, false);
        video.startVideo(second, false);
        // The player must hold only the second recording's URL.
        assertEquals("http://video.cloudfleet.example/playback/2.mp4",
                shadowOf(VedioMonitorActivityTest.player(video)).getVideoPath());
    }

    @Test
    public void aClosedScreenNoLongerSavesThePlayPosition() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        BrivaRenVideo video = new BrivaRenVideo(screen.get());
        // The view is attached to the screen so the screen's teardown reaches it.
        screen.get().setContentView(video);
        PlaybackModel recording = new PlaybackModel();
        recording.setUrl("http://video.cloudfleet.example/playback/1.mp4");

        video.startVideo(recording, false);
        // The screen is torn down fully before the position is set.
        screen.pause().stop().destroy();
        recording.setCurrentPos(4000); // where another view left it
        // Three seconds of main-looper time run any delayed position save that is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4000, recording.getCurrentPos());
    }
}
