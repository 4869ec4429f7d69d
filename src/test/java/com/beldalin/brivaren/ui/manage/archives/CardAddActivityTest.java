package com.beldalin.brivaren.ui.manage.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new certificate from the certificates list: its object chosen as 车辆 opens the vehicle picker. */
@RunWith(RobolectricTestRunner.class)
public class CardAddActivityTest {

    @Test
    public void choosingTheVehicleAsObjectOpensTheVehiclePicker() throws Exception {
        CardManagerActivity cards = Screens.open(CardManagerActivity.class, new Intent()); // VechileArchivesMangeActivity's 证件
        cards.findViewById(R.id.tv_delete).performClick(); // its create button
        CardAddActivity screen = Screens.open(CardAddActivity.class, shadowOf(cards).getNextStartedActivity());

        screen.findViewById(R.id.add_chooseObjectTv).performClick();
        Dialog objects = ShadowDialog.getLatestDialog();
        View row = Screens.find(objects.getWindow().getDecorView(), screen.getString(R.string.tv_need_choose_car));
        while (row.findViewById(R.id.item_dialoglist_layout) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_dialoglist_layout).performClick();

        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("0", picker.getStringExtra("vehicleType"));
    }
}
