package com.beldalin.brivaren.ui.dynamic.robpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.item_layout).performClick();

        Activity screen = Robolectric.buildActivity(RobPoliceAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345");
        screen.findViewById(R.id.police_platfromShowTb).performClick();
        screen.findViewById(R.id.police_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/robbing/updateRobbingAlarmSet"));
        assertEquals("801 沪A12345", saved.get("alarmSetId") + " " + saved.get("vehicleNo"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        assertEquals("1 0 1 0", common.get("isApply") + " " + common.get("isPlatformShow") + " " + common.get("isAlarmSound") + " " + common.get("isOverall"));
    }
}
