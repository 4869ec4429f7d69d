/*
 * Loads the message settings from the server, switches on the over-speed toggle with a simulated
 * touch, and checks the body posted to setMessageRemind. The saved body must combine the new
 * switch with every other value as loaded, down to the low-power threshold.
 */
package com.beldalin.brivaren.ui.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message notification settings, opened as the message list opens them. */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void switchingOnOverSpeedSavesItWithTheLoadedSettings() throws Exception {
        Activity screen = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
        TextView temperature = screen.findViewById(R.id.setting_temStatusTv);
        // The temperature status text is empty until the settings answer arrives, so its length is
        // the signal.
        Screens.settle("the loaded settings", () -> temperature.length() > 0);
        // As loaded, the temperature and stop notices are on and the speed notice is off.
        assertEquals("通知开 通知关 通知开", temperature.getText() + " " + ((TextView) screen.findViewById(R.id.setting_speedStatusTv)).getText()
                + " " + ((TextView) screen.findViewById(R.id.setting_stopStatusTv)).getText());

        ToggleButton overSpeed = screen.findViewById(R.id.tbtn_high_speed_alarm);
        overSpeed.setPressed(true); // a touch, not the load, changes it
        overSpeed.performClick();
        // The success toast appears after the save's answer, so it marks the request as done.
        Screens.settle("the save", () -> screen.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/setMessageRemind"));
        // alarmSetValue is a sum of power-of-two flags: 2048 + 1024 + 16 + 4 = 3092, which is the
        // loaded flags with the over-speed one added.
        assertEquals(2048 + 1024 + 16 + 4, saved.getLong("alarmSetValue"));
        // the low-power threshold as loaded (35), not dragged
        assertEquals("1 0 35", saved.get("hasLowPowerRemind") + " " + saved.get("hasEquipExceptionRemind") + " " + saved.get("lowPowerValue"));
        assertEquals(screen.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
    }
}
