/*
 * Opens the robbery alarm edit screen from a loaded row of the list, using the intent the list
 * started. Each test changes one setting, saves, and reads the body sent to the robbery update
 * path. The first test checks the platform display flag among the common flags. The second checks
 * the photo mode, video length and route chosen in the short video dialog.
 */
package com.beldalin.brivaren.ui.dynamic.robpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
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

/** A robbery alarm, opened from its row in the robbery alarm list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class RobPoliceAddActivityTest {

    @Before
    public void signedInWithRobberyRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 10, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void platformDisplaySwitchedOffIsSavedForTheListedAlarm() throws Exception {
        Activity list = Robolectric.buildActivity(RobPoliceActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.police_xlistview);
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345");
        // getView builds a fresh view for the first data position, past the header views. Clicking
        // its layout runs the adapter's listener, which starts the edit screen.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_layout).performClick();

        // Building from the started intent gives the edit screen the extras the row put in.
        Activity screen = Robolectric.buildActivity(RobPoliceAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345");
        // One click turns the platform display toggle off.
        screen.findViewById(R.id.police_platfromShowTb).performClick();
        screen.findViewById(R.id.police_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/robbing/updateRobbingAlarmSet"));
        assertEquals("801 沪A12345", saved.get("alarmSetId") + " " + saved.get("vehicleNo"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        // isPlatformShow 0 is the toggled flag. isApply 1, isAlarmSound 1 and isOverall 0 must
        // come back as loaded.
        assertEquals("1 0 1 0", common.get("isApply") + " " + common.get("isPlatformShow") + " " + common.get("isAlarmSound") + " " + common.get("isOverall"));
    }

    @Test
    public void aTenSecondVideoChosenIsSavedWithItsRoute() throws Exception {
        Activity list = Robolectric.buildActivity(RobPoliceActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.police_xlistview);
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345");
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_layout).performClick();

        Activity screen = Robolectric.buildActivity(RobPoliceAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345");
        screen.findViewById(R.id.rl_quickPhoto).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(2, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启10s短视频
        Dialog video = ShadowDialog.getLatestDialog();
        // The dialog shows one checkbox per route in a grid, and checking the view at position 0
        // selects the first route.
        GridView routes = video.findViewById(R.id.grd_route);
        ((CheckBox) routes.getAdapter().getView(0, null, routes).findViewById(R.id.chk_route)).setChecked(true);
        video.findViewById(R.id.dialog_select_sureTv).performClick();
        screen.findViewById(R.id.police_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject common = new JSONObject(Screens.sent("/BUSINESS/app/robbing/updateRobbingAlarmSet")).getJSONObject("alCommonAlarmSetPO");
        // isPhoto 2 matches the third choice, the 10-second video. The checked grid position 0 is
        // sent as route 1 in photoRouteList.
        assertEquals("2 10 [1]", common.get("isPhoto") + " " + common.get("videoSeconds") + " " + common.get("photoRouteList"));
    }
}
