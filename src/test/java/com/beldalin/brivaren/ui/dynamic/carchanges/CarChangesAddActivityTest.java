/*
 * Drives the movement alarm flow end to end under Robolectric. The list screen loads its rows, and
 * a click on a row starts the edit screen with the intent the list built. The duration
 * sub-screen's result is handed back by hand, and the fields of the saved request body are
 * checked. A second test opens the duration sub-screen alone to check its input rule. The
 * ui.manage Screens helper shares its simple name with the imported one, so it is written fully
 * qualified.
 */
package com.beldalin.brivaren.ui.dynamic.carchanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

/** A vehicle movement alarm, opened from its row in the movement alarm list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class CarChangesAddActivityTest {

    @Before
    public void signedInWithMovementRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 3520, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void durationSetIsSavedWithTheLoadedPeriod() throws Exception {
        Activity list = Robolectric.buildActivity(CarChangesActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.changes_xlistview);
        // Waiting for the plate and the 10秒 duration makes sure the adapter holds the loaded row
        // before anything is clicked.
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345", "10秒");
        // The adapter counts header views first, so position getHeaderViewsCount() is the first
        // data row. Clicking item_layout on the view that getView builds runs the listener the
        // adapter set on it.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_layout).performClick();

        Activity screen = Robolectric.buildActivity(CarChangesAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "08:00:00至17:59:59   持续10秒");
        screen.findViewById(R.id.rl_changeTimes).performClick();
        // Robolectric does not pass results between activities. The request intent is kept so it
        // can be handed back through receiveResult, together with the sub-screen's code and data,
        // which then reaches the screen's onActivityResult.
        Intent times = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity timeScreen = Robolectric.buildActivity(ChangeTimeSettingActivity.class, times).setup().get();
        ((EditText) timeScreen.findViewById(R.id.setting_timeEt)).setText("30");
        timeScreen.findViewById(R.id.setting_sureBtn).performClick();
        shadowOf(screen).receiveResult(times, shadowOf(timeScreen).getResultCode(), shadowOf(timeScreen).getResultIntent());
        screen.findViewById(R.id.add_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/abnormalRun/updateAbnormalRunAlarmSet"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        // alarmTimeStr holds the period in seconds of the day: 08:00:00 is 8×3600 = 28800, and
        // 17:59:59 is 17×3600+59×60+59 = 64799. continueTime is the typed 30, which replaces the
        // loaded 10.
        assertEquals("1001 30 28800,64799 1", saved.get("alarmSetId") + " " + saved.get("continueTime") + " " + common.get("alarmTimeStr") + " " + common.get("isApply"));
    }

    @Test
    public void aDurationThatIsNoWholeNumberGetsTheRangeHint() throws Exception {
        // The sub-screen is built on its own, with the current duration passed as a string extra.
        Activity timeScreen = Robolectric.buildActivity(ChangeTimeSettingActivity.class, new Intent().putExtra("continueTime", "10")).setup().get();
        ((EditText) timeScreen.findViewById(R.id.setting_timeEt)).setText("1.5");
        timeScreen.findViewById(R.id.setting_sureBtn).performClick();

        assertEquals("请输入1~3600的整数", ShadowToast.getTextOfLatestToast());
        // Because the screen is not finishing, it stays open after the hint toast so the value can
        // be corrected.
        assertFalse(timeScreen.isFinishing());
    }
}
