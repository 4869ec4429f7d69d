/*
 * Opens the single vehicle picker with the extras the home screen uses, checks the list request
 * sent to getVehicleNoListWithPropertyByTerminalType and taps the second row. The result must
 * carry that vehicle's id, plate, type, weight and length with RESULT_OK, and the screen must
 * finish.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle selection from the home screen: the server's vehicles listed, the chosen one handed back. */
@RunWith(RobolectricTestRunner.class)
public class VehicleSelectActivityTest {

    @Test
    public void theChosenVehicleGoesBackWithItsModelLoadAndLength() throws Exception {
        // as HomeFragment.toSelRegname opens it
        Intent intent = new Intent().putExtra("vehicleStr", "").putExtra("vehicleType", "0");
        VehicleSelectActivity screen = Screens.open(VehicleSelectActivity.class, intent);
        Screens.await(screen, "沪A12345", "冷链一队", "沪B67890", "厢式货车", "8吨");

        JSONObject sent = new JSONObject(Screens.posted("/BASIC/app/vehicle/getVehicleNoListWithPropertyByTerminalType", "terminalType"));
        assertEquals(0, sent.getInt("terminalType"));
        assertEquals("", sent.getString("vehicleNo"));
        // The first load asks for page 1 with terminalType 0, as passed in, and an empty
        // vehicleNo.
        assertEquals(1, sent.getJSONObject("pageParamNewVO").getInt("curPage"));

        ListView list = screen.findViewById(R.id.listView);
        // Child 1 is the second row, 沪B67890; position and id are both passed as 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("50002", back.getStringExtra("vehicleId"));
        assertEquals("沪B67890", back.getStringExtra("vehicleName"));
        assertEquals("厢式货车", back.getStringExtra("vehicleType"));
        assertEquals("8吨", back.getStringExtra("vehicleWeight"));
        assertEquals("7.6米", back.getStringExtra("vehicleLength"));
        // Tapping a row ends the picker straight away, with no confirm button.
        assertTrue(screen.isFinishing());
    }
}
