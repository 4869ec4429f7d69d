/*
 * Opens the stop-car list with the notification on, switches its toggle off by a simulated touch,
 * and checks the status request sent for stop-car alarms.
 */
package com.beldalin.brivaren.ui.dynamic.stopcar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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

/** The stop-car alarm list, opened as the message settings open it with the notification on. */
@RunWith(RobolectricTestRunner.class)
public class StopCarActivityTest {

    @Before
    public void signedInWithStopCarRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 11, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void switchingTheNotificationOffSendsItForStopCarAlarms() throws Exception {
        Activity list = Robolectric.buildActivity(StopCarActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ToggleButton notify = list.findViewById(R.id.stopcar_isOpenNotifyTb);
        notify.setPressed(true); // a touch, not the start-up, changes it
        notify.performClick();
        // The success toast shows the request has been answered, so the recorded body can be read
        // after it.
        Screens.settle("the change", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = new JSONObject(Screens.sent("/BUSINESS/app/commonAlarm/updateMessageSetStatus"));
        // status is 0 because one click moved the toggle from the on state the intent opened it
        // with.
        assertEquals("1024 0", sent.get("alarmTypeId") + " " + sent.get("status"));
    }
}
