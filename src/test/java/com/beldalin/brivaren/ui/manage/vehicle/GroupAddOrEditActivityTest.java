/*
 * Reaches the group editor two ways from the group picker: the create link opens it empty, and the
 * modify list opens it for a chosen subgroup. The parent is picked through the same group picker
 * started from the editor, and its result is fed back by hand. Vehicles arrive as comma-joined ids
 * and names, as the multi-vehicle picker would return them. Each save waits for the editor to
 * finish, then checks the posted JSON body's parent id, name and vehicle id list.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle groups made and changed from the group picker: the parent, the name and the vehicles sent. */
@RunWith(RobolectricTestRunner.class)
public class GroupAddOrEditActivityTest {

    @Test
    public void aNewGroupIsSentWithItsParentAndVehicles() throws Exception {
        CustomeGroupActvity groups = Screens.open(CustomeGroupActvity.class, new Intent());
        // The create link starts the editor; its intent is taken from the picker's started
        // activities.
        groups.findViewById(R.id.tv_create).performClick();
        GroupAddOrEditActivity screen = Screens.open(GroupAddOrEditActivity.class, shadowOf(groups).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.et_name)).setText("冷链三队");

        screen.findViewById(R.id.tv_pname).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The parent picker is the group picker opened with the editor's intent, so it shows its
        // own title and a shallower tree.
        CustomeGroupActvity parents = Screens.open(CustomeGroupActvity.class, pick);
        String shown = Screens.await(parents, "选择上级分组", "华东区", "冷链一队");
        assertFalse(shown, shown.contains("冷冻车组")); // a third level takes no subgroup
        CustomeGroupActvityTest.tap(parents.getWindow().getDecorView(), "华东区");
        // The tapped top group is handed to the editor as the new group's parent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(parents).getResultIntent());

        screen.findViewById(R.id.lay_add_car).performClick();
        Intent cars = shadowOf(screen).getNextStartedActivity();
        assertEquals(MutilVehicleSelectActivity.class.getName(), cars.getComponent().getClassName());
        // The vehicle picker itself is not run; a result holding its two extras is built directly.
        shadowOf(screen).receiveResult(cars, Activity.RESULT_OK,
                new Intent().putExtra("carIds", "50001,50002").putExtra("carNames", "沪A12345,沪B67890"));
        Screens.await(screen, "华东区", "沪A12345", "沪B67890");
        screen.findViewById(R.id.btn_save).performClick();
        // Saving ends with the editor finishing, so this waits for isFinishing before reading the
        // request.
        com.beldalin.brivaren.ui.Screens.settle("the group saved", screen::isFinishing);

        JSONObject sent = new JSONObject(Screens.posted("/BASIC/app/groupSetting/insGroupAjax", "groupName"));
        // 701 is the id of the tapped top group, the same parent id the edit test expects for its
        // subgroup.
        assertEquals("701", sent.getString("pgroupid"));
        assertEquals("冷链三队", sent.getString("groupName"));
        // The comma-joined carIds become a JSON array of numbers.
        assertEquals("[50001,50002]", sent.getJSONArray("vehicleIdList").toString());
    }

    @Test
    public void anEditedGroupIsSentWithTheVehiclesItHolds() throws Exception {
        CustomeGroupActvity groups = Screens.open(CustomeGroupActvity.class, new Intent());
        // The modify link opens a list of groups to edit instead of the editor itself.
        groups.findViewById(R.id.tv_modify).performClick();
        CustomeGroupEditActvity edit = Screens.open(CustomeGroupEditActvity.class, shadowOf(groups).getNextStartedActivity());
        Screens.await(edit, "华东区", "冷链一队");
        CustomeGroupActvityTest.tap(edit.getWindow().getDecorView(), "华东区"); // a top group is not edited here
        // A null next intent means tapping the top group started no screen.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
        CustomeGroupActvityTest.tap(edit.getWindow().getDecorView(), "冷链一队");

        GroupAddOrEditActivity screen = Screens.open(GroupAddOrEditActivity.class, shadowOf(edit).getNextStartedActivity());
        // The editor shows the title, the group's name, its parent, its vehicles and its
        // subgroups.
        String shown = Screens.await(screen, "编辑分组", "冷链一队", "华东区", "沪A12345", "冷冻车组");
        assertTrue(shown, shown.contains("冷冻车组|1|")); // the subgroup with its one vehicle
        ((EditText) screen.findViewById(R.id.et_name)).setText("冷链一队(沪)");
        screen.findViewById(R.id.btn_save).performClick();
        com.beldalin.brivaren.ui.Screens.settle("the group saved", screen::isFinishing);

        JSONObject sent = new JSONObject(Screens.posted("/BASIC/app/groupSetting/updGroupAjax", "groupName"));
        // The update keys are spelled groupId and pgroupId, unlike pgroupid in the insert body.
        assertEquals("702", sent.getString("groupId"));
        assertEquals("701", sent.getString("pgroupId"));
        assertEquals("冷链一队(沪)", sent.getString("groupName"));
        // The list holds the one vehicle the edited group already had, since none were added.
        assertEquals("[50001]", sent.getJSONArray("vehicleIdList").toString());
        // modifiedTime is compared as a millisecond count.
        assertEquals(1716192000000L, sent.getLong("modifiedTime"));
    }
}
