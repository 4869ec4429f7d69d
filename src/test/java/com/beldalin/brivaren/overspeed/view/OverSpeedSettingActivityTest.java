package com.beldalin.brivaren.overspeed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older over-speed alarm settings list: it opens, listening for the refresh its edit screen posts. */
@RunWith(RobolectricTestRunner.class)
public class OverSpeedSettingActivityTest {

    @Test
    public void opensListeningForTheRefresh() throws Exception {
        Screens.core();
        ActivityController<OverSpeedSettingActivity> opened = Robolectric.buildActivity(OverSpeedSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverSpeedSettingActivity.class)).setup();
        OverSpeedSettingActivity screen = opened.get();
        assertEquals("超速报警设置列表", ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        // Registration is checked right after setup, so it has to happen at the latest while the
        // screen is being created.
        assertTrue(EventBus.getDefault().isRegistered(screen));
        // Destroying the screen runs its teardown, so the test ends by closing the activity it
        // opened.
        opened.destroy();
    }
}
