/*
 * Tests the vehicle picker used for notices. Its vehicles come from
 * getVehicleNoListWithStatusByTerminalType, ticked rows raise tv_car_cnt, and btn_sure returns
 * comma-joined carIds and carNames with a size. It also checks the request's terminalType, the
 * empty result when nothing is ticked, and that province and city chosen through
 * MutilVehicleSelectActivityTest.picks combine into vehicleNo.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicles picked for a vehicle notice: the screen-equipped vehicles the server gives, the ticked ones handed back. */
@RunWith(RobolectricTestRunner.class)
public class MutilVehicleSelectOnlineStatusActivityTest {

    @Test
    public void theTickedVehiclesGoBack() throws Exception {
        MutilVehicleSelectOnlineStatusActivity screen = Screens.open(MutilVehicleSelectOnlineStatusActivity.class,
                new Intent().putExtra("carIds", "")); // VehicleNotificationActivity.toSelCar
        Screens.await(screen, "沪A12345", "沪B67890");
        // Each plate is found by its text and the chk_sel_car in the same row is ticked, taking
        // the plates in the order they are listed.
        for (String car : new String[]{"沪A12345", "沪B67890"}) {
            ((View) Screens.find(screen.getWindow().getDecorView(), car).getParent()).findViewById(R.id.chk_sel_car).performClick();
        }
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals("50001,50002", shadowOf(screen).getResultIntent().getStringExtra("carIds"));
        assertEquals("沪A12345,沪B67890", shadowOf(screen).getResultIntent().getStringExtra("carNames"));
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("size", 0));

        // The lookup text terminalType selects the list request itself.
        JSONObject asked = new JSONObject(Screens.posted("/BASIC/app/vehicle/getVehicleNoListWithStatusByTerminalType", "terminalType"));
        assertEquals(9, asked.getInt("terminalType")); // vehicles with a screen
    }

    @Test
    public void confirmedWithNothingTickedHandsBackNoVehicles() throws Exception {
        MutilVehicleSelectOnlineStatusActivity screen = Screens.open(MutilVehicleSelectOnlineStatusActivity.class, new Intent().putExtra("carIds", ""));
        Screens.await(screen, "沪A12345");
        screen.findViewById(R.id.btn_sure).performClick(); // the count label is read as a number
        assertEquals("", shadowOf(screen).getResultIntent().getStringExtra("carIds"));
        // size 0 rather than the -1 default shows the extra is put even when nothing was chosen.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("size", -1));
    }

    @Test
    public void thePickedProvinceAndCityBothNarrowTheSearch() throws Exception {
        MutilVehicleSelectOnlineStatusActivity screen = Screens.open(MutilVehicleSelectOnlineStatusActivity.class, new Intent().putExtra("carIds", ""));
        Screens.await(screen, "沪A12345");
        // The shared helper answers each picker tap with RegTag, first 沪 and then B.
        MutilVehicleSelectActivityTest.picks(screen, R.id.btn_set_provinceCode, "沪");
        MutilVehicleSelectActivityTest.picks(screen, R.id.btn_set_cityCode, "B");
        screen.findViewById(R.id.btn_search).performClick();

        // Looked up by 沪B so that the search's post is checked, not the one from the first load.
        JSONObject asked = new JSONObject(Screens.posted("/BASIC/app/vehicle/getVehicleNoListWithStatusByTerminalType", "沪B"));
        assertEquals("沪B", asked.getString("vehicleNo"));
    }
}
