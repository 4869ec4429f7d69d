package com.beldalin.brivaren.securit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beldalin.brivaren.application.PubParamsApplication;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The older security event list (older home menu): it listens for the refresh while open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application these older screens read their user from
public class SecuritLstActivityTest {

    @Test
    public void stopsListeningForTheRefreshOnceClosed() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        ActivityController<SecuritLstActivity> opened = Robolectric.buildActivity(SecuritLstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecuritLstActivity.class)).setup();
        SecuritLstActivity screen = opened.get();
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }
}
