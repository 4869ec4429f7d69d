/*
 * Edits a stop-car alarm reached from its list row and checks the saved stop times and common
 * flags. It then opens a new alarm directly to check that an empty stop time is refused. In both
 * tests, row 1 of the status pick list opens the minutes dialog, whose confirm button checks the
 * field.
 */
package com.beldalin.brivaren.ui.dynamic.stopcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A stop-car alarm, opened from its row in the stop-car list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class StopCarAddActivityTest {

    @Before
    public void signedInWithStopCarRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 11, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void stopMinutesChosenAreSavedForTheListedAlarm() throws Exception {
        Activity list = Robolectric.buildActivity(StopCarActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.stopcar_xlistview);
        // The row text shows the loaded 5-minute stop time with the engine running, which must
        // still be there after the save.
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345", "开启（停车未熄火5分钟报警）");
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_layout).performClick();

        Activity screen = Robolectric.buildActivity(StopCarAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // 00:00:00 comes from the loaded time period, so waiting for it means the setting has
        // loaded before the status row is edited.
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345", "00:00:00");
        screen.findViewById(R.id.rl_stopcarStatus).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启
        Dialog minutes = ShadowDialog.getLatestDialog();
        ((EditText) minutes.findViewById(R.id.dialog_minTv)).setText("10");
        minutes.findViewById(R.id.dialog_sureTv).performClick();
        screen.findViewById(R.id.add_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/stop/updateStopCarAlarmSet"));
        // The entered 10 goes to stopTimeAccOff. stopTimeAccOn keeps the 5 shown in the list, and
        // both units stay 1.
        assertEquals("601 10 1 5 1", saved.get("alarmSetId") + " " + saved.get("stopTimeAccOff") + " " + saved.get("stopTimeAccOffUnit") + " "
                + saved.get("stopTimeAccOn") + " " + saved.get("stopTimeAccOnUnit"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        // 0,86399 is the whole day in seconds: 0 up to 23×3600+59×60+59.
        assertEquals("1 0 0,86399", common.get("isApply") + " " + common.get("isOverall") + " " + common.get("alarmTimeStr"));
    }

    @Test
    public void anEmptiedStopTimeIsRefusedWithTheHint() throws Exception {
        // With isCreate true, the screen opens with no setting to load, so the status row can be
        // used at once.
        Activity screen = Robolectric.buildActivity(StopCarAddActivity.class, new Intent().putExtra("isCreate", true)).setup().get();
        screen.findViewById(R.id.rl_stopcarStatus).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启
        Dialog minutes = ShadowDialog.getLatestDialog();
        ((EditText) minutes.findViewById(R.id.dialog_minTv)).setText("");
        // The emptied field holds no number, so confirm shows the greater-than-3 hint.
        minutes.findViewById(R.id.dialog_sureTv).performClick();

        assertEquals("请选择大于3的整数", ShadowToast.getTextOfLatestToast());
    }
}
