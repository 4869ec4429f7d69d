/*
 * Drives the fatigue-alarm detail screen the way a user reaches it. A signed-in user opens the
 * fatigue list, waits for its first row and taps it, and the intent that tap starts builds the
 * detail activity, which then loads its setting and its levels. Two tests enter values in the
 * screen's dialogs, press save and read back the body the app sent, checking edited and unchanged
 * fields together in one joined string. Two more open a choice dialog, recreate the activity and
 * check that no fragment is left under the looked-up tag. detailFromTheList is the shared entry,
 * and openedFromTheList only unwraps its activity.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A fatigue driving alarm, opened from its row in the fatigue list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class TiredSettingDetailActivityTest {

    @Before
    public void signedInWithFatigueRights() throws Exception {
        // Runs before every test, so each screen finds a session whose rights come from this JSON
        // list of module and operation ids.
        Screens.signedIn("[{\"moduleId\": 9, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void drivingAndRestTimesEnteredAreSaved() throws Exception {
        Activity screen = openedFromTheList();
        // Tapping the time row opens a dialog, and getLatestDialog returns it because it is the
        // most recently shown one.
        screen.findViewById(R.id.tiredSettingdetail_timeSettingLayout).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        ((EditText) times.findViewById(R.id.timesetting_continueTimeEt)).setText("3.5");
        ((EditText) times.findViewById(R.id.timesetting_restTimeEt)).setText("25");
        // Confirming the dialog hands the two typed values back to the screen. The save button
        // below only sends what the screen holds, so this must come first.
        times.findViewById(R.id.timesetting_sureTv).performClick();
        screen.findViewById(R.id.tiredSettingdetail_sureBtn).performClick();
        // Waits until the screen finishes, which follows the save, so the posted body is there to
        // read.
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/fatiguedDriverSet/updateFatigueDriverSet"));
        // The fields are joined in the order alarmSetId, day continuous driving, reset, night
        // continuous driving and pre-alarm. 3.5 and 25 were typed; 701, 2 and 30 were never edited
        // here, so they are what the screen loaded. The 30 matches the pre-alarm text awaited on
        // opening.
        assertEquals("701 3.5 25 2 30", saved.get("alarmSetId") + " " + saved.get("dayContinuousDrivingTime") + " " + saved.get("resetTime") + " "
                + saved.get("nightContinuousDrivingTime") + " " + saved.get("preAlarmTime"));
    }

    @Test
    public void levelTimesEnteredAreSaved() throws Exception {
        Activity screen = openedFromTheList();
        screen.findViewById(R.id.rl_tired_setting_level).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        // The adapter builds a detached copy of the second row, whose layout carries the click
        // listener, so clicking it picks that entry without the list being laid out.
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // open
        // Idling lets the level dialog appear, so getLatestDialog returns it rather than the
        // choice list.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog levels = ShadowDialog.getLatestDialog();
        ((EditText) levels.findViewById(R.id.et_three)).setText("90");
        ((EditText) levels.findViewById(R.id.et_four)).setText("180");
        levels.findViewById(R.id.btn_ok).performClick();
        screen.findViewById(R.id.tiredSettingdetail_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/alarm/fatiguedDriver/saveFatigueLevelSet"));
        // corpId 30001 and the level-two time 30 were not typed here, so they come from the
        // session and the loaded levels. 90 and 180 are the level-three and level-four times
        // entered above.
        assertEquals("30001 1 30 90 180", saved.get("corpId") + " " + saved.get("fatigueOneOpen") + " " + saved.get("fatigueTwoTime") + " "
                + saved.get("fatigueThreeTime") + " " + saved.get("fatigueFourTime"));
    }

    @Test
    public void theTerminalDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        // The controller is kept rather than the activity, because recreate is only on the
        // controller.
        ActivityController<TiredSettingDetailActivity> detail = detailFromTheList();
        detail.get().findViewById(R.id.rl_tired_setting_terminal).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启: the terminal settings
        // Runs the fragment commit the click queued, so the dialog's fragment exists when the
        // activity is recreated.
        detail.get().getFragmentManager().executePendingTransactions();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does; detail.get() then returns the new instance.
        detail.recreate();
        detail.get().getFragmentManager().executePendingTransactions();
        // A null lookup means the recreated screen holds no restored fragment under this tag.
        assertEquals(null, detail.get().getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void theLevelDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        ActivityController<TiredSettingDetailActivity> detail = detailFromTheList();
        detail.get().findViewById(R.id.rl_tired_setting_level).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启: the levels
        detail.get().getFragmentManager().executePendingTransactions();
        detail.recreate();
        detail.get().getFragmentManager().executePendingTransactions();
        // This is the same check as for the terminal dialog, made after the level dialog was
        // opened.
        assertEquals(null, detail.get().getFragmentManager().findFragmentByTag(""));
    }

    /** The alarm's screen as its row in the fatigue list opens it, with the setting and the levels loaded. */
    private static Activity openedFromTheList() throws Exception {
        return detailFromTheList().get();
    }

    private static ActivityController<TiredSettingDetailActivity> detailFromTheList() throws Exception {
        // The list is built with a status extra and fully set up; it then fetches its rows over
        // the network.
        Activity list = Robolectric.buildActivity(TiredSettingActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.tiredSetting_xlistView);
        // Waits until a row with this plate and driving-rule text is shown, so the adapter has
        // data to build rows from.
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345", "连续驾驶4.0小时, 规定休息时间20分钟");
        // A ListView with headers counts them first in its adapter, so position
        // getHeaderViewsCount is the first data row. Clicking that row's layout starts the detail
        // screen.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_tiredsetting_layout).performClick();

        // getNextStartedActivity returns the intent the row started, with whatever extras the list
        // passed, and the detail is built from it.
        ActivityController<TiredSettingDetailActivity> detail = Robolectric.buildActivity(TiredSettingDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity screen = detail.get();
        View level = screen.findViewById(R.id.rl_tired_setting_level);
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345", "提前30分钟疲劳预警");
        // The level row becomes shown only once the levels have arrived, so this wait follows the
        // wait for the loaded setting's text.
        Screens.settle("the levels", level::isShown);
        return detail;
    }
}
