/*
 * Opens VehicleLocationActivity with a vehicle id and name, agrees to the map's privacy dialog,
 * and waits for the vehicle's last place, time and speed. It then reads the map's private overlays
 * list by reflection to check that exactly one marker was drawn, at 31.2304,121.4737.
 */
package com.beldalin.brivaren.ui.manage.location;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A vehicle's position, opened from its detail: its last place, time and speed, and its marker on the map. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLocationActivityTest {

    @Test
    public void marksTheVehiclesLastPositionWithItsPlaceTimeAndSpeed() throws Exception {
        // as VehicleDetailActivity's position entry opens it
        Intent intent = new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345");
        VehicleLocationActivity screen = Screens.open(VehicleLocationActivity.class, intent);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick(); // the map's privacy notice
        Screens.await(screen, "沪A12345", "上海市浦东新区张江路88号", "2024-05-20 08:20:00", "42");

        // The overlays field is read by reflection as the record of everything the screen added to
        // the map.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<?> drawn = (List<?>) overlays.get(((MapView) screen.findViewById(R.id.mapView)).getMap());
        assertEquals(1, drawn.size());
        LatLng at = ((Marker) drawn.get(0)).getPosition();
        // Joining both coordinates into one string compares latitude and longitude exactly in a
        // single assertion.
        assertEquals("31.2304,121.4737", at.latitude + "," + at.longitude);
    }
}
