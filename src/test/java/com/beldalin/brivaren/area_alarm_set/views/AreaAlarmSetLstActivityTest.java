package com.beldalin.brivaren.area_alarm_set.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The area alarm settings list: it opens, listening for the refresh its edit screens post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application these older screens read their user from
public class AreaAlarmSetLstActivityTest {

    @Test
    public void opensListeningForTheRefresh() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        ActivityController<AreaAlarmSetLstActivity> opened = Robolectric.buildActivity(AreaAlarmSetLstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaAlarmSetLstActivity.class)).setup();
        AreaAlarmSetLstActivity screen = opened.get();
        assertEquals(screen.getString(R.string.str_title_area_alarm),
                ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.destroy();
    }
}
