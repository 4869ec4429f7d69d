package com.beldalin.brivaren.start;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldalin.brivaren.application.PubParamsApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older start screen: after two seconds it shows the terms or opens login or main, unless the user has left it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class ProjectStartActivityTest {

    @Test
    public void backWithinTheTwoSecondsOpensNothingAfterwards() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        ActivityController<ProjectStartActivity> start = Robolectric.buildActivity(ProjectStartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        start.get().onBackPressed();
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(start.get()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
