/*
 * Opens the vehicle list and checks that a vehicle's two actions start the right screens with its
 * data. The position action opens VehicleDetailActivity with five vehicle extras, and the track
 * action opens VehicleLocusActivity with the id and plate. Both clicks go to one row view built
 * from the adapter, so each checks that row's own vehicle, the second in the list.
 */
package com.beldalin.brivaren.ui.manage.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle monitoring from the home menu: the user's vehicles, each with its position and track. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceActivityTest {

    @Test
    public void listsTheVehiclesAndOpensAVehiclesPositionAndTrack() throws Exception {
        LocationServiceActivity screen = Screens.open(LocationServiceActivity.class, new Intent()); // HomeFragment.toCarMt
        Screens.await(screen, "沪A12345", "冷链一队", "沪B67890", "冷链二队");

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lst_car_monitor)).getRefreshableView();
        // The ListView's adapter counts header views, so their count is added to reach the second
        // vehicle. Without it, index 1 could land on the first vehicle.
        int row = list.getHeaderViewsCount() + 1; // 沪B67890
        // A new view is built for the row, with the adapter's click listeners on its location and
        // track areas.
        View vehicle = list.getAdapter().getView(row, null, list);
        vehicle.findViewById(R.id.lay_location).performClick();
        // These are the same five extras the add-driver test passes to VehicleDetailActivity.
        Intent position = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleDetailActivity.class.getName(), position.getComponent().getClassName());
        assertEquals("50002", position.getStringExtra("vehicleId"));
        assertEquals("沪B67890", position.getStringExtra("vehicleName"));
        assertEquals("厢式货车", position.getStringExtra("vehicleType"));
        assertEquals("8吨", position.getStringExtra("vehicleWeight"));
        assertEquals("7.6米", position.getStringExtra("vehicleLength"));

        // The track area of the same row opens the track screen with only the id and plate.
        vehicle.findViewById(R.id.lay_locus).performClick();
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleLocusActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("50002", track.getStringExtra("vehicleId"));
        assertEquals("沪B67890", track.getStringExtra("vehicleName"));
    }
}
