/*
 * Drives SelectLocActivity as it is opened for a new area with zero place and range, after turning
 * the first-use tips flag off. Each test waits until the map shows a marker away from 0,0. The
 * first test then picks a place through the address picker's result and a 500 m radius. The second
 * taps 500 and then 1000 at once. Both check the overlays drawn and the radius, lat and lon
 * returned on confirm. The drawn helper turns the map's overlays into text for these checks.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.navigation.NavGuideAddressSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/** A new circular area's place, chosen on the map from the area editor: a searched place and a radius go back. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocActivityTest {

    @Test
    public void aSearchedPlaceBecomesTheCentreAndGoesBackWithTheChosenRadius() throws Exception {
        // as LogisticsAreaEditActivity.goSelectLoc opens it for a new area, which has no place yet
        Intent intent = new Intent().putExtra("sourceType", "type_new").putExtra("areaIcon", "").putExtra("areaColor", "")
                .putExtra("position", "").putExtra("areaName", "").putExtra("areaAc", 0.0).putExtra("range", 0)
                .putExtra("lat", 0.0).putExtra("lon", 0.0);
        // a user who has seen the map's first-use tips (their endless animation would hold the test's looper)
        new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).setMapSelectFirstIn(false);
        // Because the intent's lat and lon are zero, a first marker may sit at 0.0,0.0; the wait
        // below skips that marker and waits for the phone's place.
        SelectLocActivity screen = Screens.open(SelectLocActivity.class, intent);
        // the map first goes to where the phone is
        com.beldalin.brivaren.ui.Screens.settle("the phone's place", () -> drawn(screen).stream().anyMatch(d -> d.startsWith("marker") && !d.equals("marker 0.0,0.0")));
        // The marker first and the circle second is the layout the second test relies on when it
        // reads index 1 as the circle.
        assertEquals("one marker and one circle, both at the phone's place", 2, drawn(screen).size());

        screen.findViewById(R.id.selectloc_searchTv).performClick();
        // The search entry starts the address picker, and that intent is needed to reply to it.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavGuideAddressSelectActivity.class.getName(), search.getComponent().getClassName());
        // The picker answers with lat and lon as strings, which the screen turns into the doubles
        // it later returns.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("tag", "0").putExtra("name", "张江冷库")
                .putExtra("address", "上海市浦东新区张江路88号").putExtra("lat", "31.2036").putExtra("lon", "121.5906"));
        screen.findViewById(R.id.selectlocRb_500).performClick();
        // The redraw is awaited until the 500 m circle sits at the searched centre.
        com.beldalin.brivaren.ui.Screens.settle("the 500 m circle", () -> drawn(screen).contains("circle 31.2036,121.5906 500"));
        // Only these two overlays remain, so the marker and circle at the phone's place were
        // replaced, not kept.
        assertEquals("[marker 31.2036,121.5906, circle 31.2036,121.5906 500]", drawn(screen).toString());

        screen.findViewById(R.id.selectloc_sureTv).performClick();
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(500, back.getIntExtra("radius", 0));
        // A delta of 0 requires the searched values to come back unchanged, for example 31.2036
        // parsed from its string and returned as the same double.
        assertEquals(31.2036, back.getDoubleExtra("lat", 0), 0);
        assertEquals(121.5906, back.getDoubleExtra("lon", 0), 0);
    }

    @Test
    public void aSecondRadiusChosenAtOnceIsTheOneDrawn() throws Exception {
        Intent intent = new Intent().putExtra("sourceType", "type_new").putExtra("areaIcon", "").putExtra("areaColor", "")
                .putExtra("position", "").putExtra("areaName", "").putExtra("areaAc", 0.0).putExtra("range", 0)
                .putExtra("lat", 0.0).putExtra("lon", 0.0);
        new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).setMapSelectFirstIn(false);
        SelectLocActivity screen = Screens.open(SelectLocActivity.class, intent);
        com.beldalin.brivaren.ui.Screens.settle("the phone's place", () -> drawn(screen).stream().anyMatch(d -> d.startsWith("marker") && !d.equals("marker 0.0,0.0")));
        screen.findViewById(R.id.selectlocRb_500).performClick();
        // Both taps run back to back on the test thread, so 1000 is chosen before any redraw for
        // 500 can run.
        screen.findViewById(R.id.selectlocRb_1000).performClick(); // before the first choice's circle is drawn
        // This only waits until some overlay ends in 500 or 1000; the radius itself is checked on
        // the circle below.
        com.beldalin.brivaren.ui.Screens.settle("the circle redrawn", () -> drawn(screen).stream().anyMatch(d -> d.endsWith(" 500") || d.endsWith(" 1000")));
        // Index 1 is the circle under the marker-then-circle order, and its radius must be 1000,
        // the last choice.
        assertEquals("circle", 1000, (int) ReflectionHelpers.<Integer>getField(
                ReflectionHelpers.<List<?>>getField(((MapView) screen.findViewById(R.id.selectloc_mapview)).getMap(), "overlays").get(1), "radius"));
        screen.findViewById(R.id.selectloc_sureTv).performClick();
        // The radius handed back must match the drawn circle, not the first tap.
        assertEquals(1000, shadowOf(screen).getResultIntent().getIntExtra("radius", 0));
    }

    /**
     * Renders each overlay as "marker lat,lon" or "circle lat,lon radius". Any overlay that is not
     * a marker is read through a center field, so only markers and circles are expected.
     */
    private static List<String> drawn(SelectLocActivity screen) {
        List<String> drawn = new ArrayList<>();
        for (Object o : ReflectionHelpers.<List<?>>getField(((MapView) screen.findViewById(R.id.selectloc_mapview)).getMap(), "overlays")) {
            LatLng at = o instanceof Marker ? ((Marker) o).getPosition() : ReflectionHelpers.<LatLng>getField(o, "center");
            drawn.add((o instanceof Marker ? "marker " : "circle ") + at.latitude + "," + at.longitude
                    + (o instanceof Circle ? " " + ReflectionHelpers.getField(o, "radius") : ""));
        }
        return drawn;
    }
}
