package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicles picked for the carriage temperature filter: the server's vehicles, the ones chosen before still chosen, the choice handed back. */
@RunWith(RobolectricTestRunner.class)
public class MutilVehicleSelectActivityTest {

    @Test
    public void theVehiclesChosenBeforeStayChosenWithTheOnesAdded() throws Exception {
        Intent intent = new Intent().putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", "50001");
        MutilVehicleSelectActivity screen = Screens.open(MutilVehicleSelectActivity.class, intent); // CarriageTemperatureActivity's filter
        Screens.await(screen, "沪A12345", "冷藏车", "沪B67890", "厢式货车");
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "1");
        ((View) Screens.find(screen.getWindow().getDecorView(), "沪B67890").getParent()).findViewById(R.id.chk_sel_car).performClick();
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");

        screen.findViewById(R.id.btn_sure).performClick();
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("50001,50002", back.getStringExtra("carIds"));
        assertEquals("沪A12345,沪B67890", back.getStringExtra("carNames"));
        assertEquals(2, back.getIntExtra("size", 0));
    }

    @Test
    public void confirmedWithNothingTickedHandsBackNoVehicles() throws Exception {
        Intent intent = new Intent().putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", "");
        MutilVehicleSelectActivity screen = Screens.open(MutilVehicleSelectActivity.class, intent);
        Screens.await(screen, "沪A12345");

        screen.findViewById(R.id.btn_sure).performClick(); // the count label is read as a number
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("", back.getStringExtra("carIds"));
        assertEquals(0, back.getIntExtra("size", -1));
    }
}
