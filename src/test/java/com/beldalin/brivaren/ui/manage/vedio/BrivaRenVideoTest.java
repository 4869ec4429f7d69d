package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beldalin.brivaren.data.model.PlaybackModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older playback view, playing one recording and then another. */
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
        assertEquals("http://video.cloudfleet.example/playback/2.mp4",
                shadowOf(VedioMonitorActivityTest.player(video)).getVideoPath());
    }
}
