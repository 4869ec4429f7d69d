/*
 * Tests the vehicle-position picker under Robolectric. The first test waits for the two vehicles
 * the backend lists and taps the second row. It then checks the name, place text and map
 * coordinates in the result intent. The second test passes a vehicle reply to handleVehicleData by
 * reflection, then reads the row the adapter builds from it to check how decimal load and length
 * values are shown.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A vehicle's position as a navigation place, from the place picker: the chosen vehicle's place goes back. */
@RunWith(RobolectricTestRunner.class)
public class CarPositionSelectActivityTest {

    @Test
    public void theChosenVehiclesPositionGoesBackOnTheMapsCoordinates() throws Exception {
        CarPositionSelectActivity screen = Screens.open(CarPositionSelectActivity.class, new Intent()); // NavGuideAddressSelectActivity.toSelCarPosition
        // plate, place and time of the last position, model, load and length (t, m)
        Screens.await(screen, "沪A12345", "上海市浦东新区张江路88号    2024-05-20 08:05:00", "冷藏车", "15", "9",
                "沪B67890", "上海市闵行区莘庄工业区春中路368号    2024-05-20 08:04:00", "厢式货车", "8", "7");

        ListView list = screen.findViewById(R.id.listView);
        // performItemClick takes positions that count the list's header views, so any change in
        // the number of headers shifts which vehicle this click selects.
        list.performItemClick(null, 2, 2); // the second vehicle, below the list's header
        // The click itself must call setResult, because the result intent and code are read
        // straight after it with no wait.
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("沪B67890", back.getStringExtra("name"));
        // The address comes back as the row's full place text, including the four spaces and the
        // time of the last position, not just the place name.
        assertEquals("上海市闵行区莘庄工业区春中路368号    2024-05-20 08:04:00", back.getStringExtra("address"));
        // the server's GPS position in the map's coordinates
        assertEquals(31.1117, Double.parseDouble(back.getStringExtra("lat")), 1e-4);
        // The coordinates return as strings, so they are parsed and compared within 1e-4. A
        // converted value that differs only in later decimals still passes.
        assertEquals(121.3855, Double.parseDouble(back.getStringExtra("lon")), 1e-4);
    }

    @Test
    public void aVehicleWhoseLoadAndLengthHaveDecimalsShowsThemInWholeUnits() throws Exception {
        CarPositionSelectActivity screen = Screens.open(CarPositionSelectActivity.class, new Intent());
        // Waiting for the screen's own load lets that request complete first, so the injected
        // reply is the last data handed to the list.
        Screens.await(screen, "沪A12345");
        // The reply has code 1 and one result whose length is 9600.0 and whose load is 12500.5, so
        // both values carry a fraction.
        ReflectionHelpers.callInstanceMethod(screen, "handleVehicleData", ClassParameter.from(JSONObject.class, new JSONObject(
                "{\"code\":1,\"result\":[{\"vehicleId\":\"50003\",\"regName\":\"沪C24680\",\"placeName\":\"上海市浦东新区张江路88号\","
                        + "\"gpsTimeStr\":\"2024-05-20 08:06:00\",\"lat\":\"31.1997\",\"lon\":\"121.5799\",\"tn\":\"冷藏车\",\"length\":\"9600.0\",\"load\":\"12500.5\"}]}")));
        ListView list = screen.findViewById(R.id.listView);
        // The first data row sits at the header count. Passing a null convertView makes the
        // adapter inflate a fresh row, not reuse one.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("沪C24680", ((TextView) row.findViewById(R.id.vehicle_name)).getText().toString());
        // The expected texts fit the raw values divided by 1000 with the fraction dropped: 12500.5
        // gives 12.5 and then 12, and 9600.0 gives 9.6 and then 9.
        assertEquals("12", ((TextView) row.findViewById(R.id.tv_car_weight)).getText().toString());
        assertEquals("9", ((TextView) row.findViewById(R.id.tv_car_length)).getText().toString());
    }
}
