package com.beldalin.brivaren.ui.manage.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void aVehiclePickedBeforeTheCardTypesCameIsShown() throws Exception {
        Screens.core();
        // created only: the card types' answer waits on the main looper
        CardAddActivity screen = Robolectric.buildActivity(CardAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardAddActivity.class).putExtra("isCreate", true)).create().get();
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        assertEquals("沪A12345", ((TextView) screen.findViewById(R.id.add_chooseObjectTv)).getText().toString());
        assertEquals("营运证", ((TextView) screen.findViewById(R.id.add_chooseCardTypeTv)).getText().toString());
    }
}
