/*
 * Drives the route-navigation screen under Robolectric. Each test opens it and first accepts the
 * map's privacy dialog. It then feeds start, destination or waypoint picks back as activity
 * results, in the shape the place picker returns: tag, name, address, lat and lon, all as strings.
 * The tests check the two markers left in the map's overlay list and the intent handed to the
 * guidance screen. They also check that deleting and swapping waypoints leaves each row able to
 * take its own pick, that rerunning initViews adds no map child views, and the toast shown when
 * the start has no fix.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Route navigation from the home menu: the chosen start and destination on the map, then guidance along them. */
@RunWith(RobolectricTestRunner.class)
public class NavGuideActivityTest {

    @Test
    public void marksTheChosenStartAndDestinationAndGuidesFromOneToTheOther() throws Exception {
        // a phone with its storage mounted that lets the app locate it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The permission is granted before the screen opens, so its startup already sees location
        // as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavGuideActivity screen = Screens.open(NavGuideActivity.class, new Intent()); // HomeFragment.toGuide
        // Every test accepts this dialog before touching the map or the point rows.
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick(); // the map's privacy notice
        // each point as the place picker hands it back
        screen.findViewById(R.id.tv_start_point).performClick();
        // The tag extra tells the screen which point a place is for. Here "0" is the start, "-99"
        // below is the destination, and in the second test a waypoint echoes its own tag.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("tag", "0")
                .putExtra("name", "张江冷库").putExtra("address", "上海市浦东新区张江路88号").putExtra("lat", "31.2036").putExtra("lon", "121.5906"));
        screen.findViewById(R.id.tv_end_point).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("tag", "-99")
                .putExtra("name", "莘庄配送中心").putExtra("address", "上海市闵行区莘庄工业区春中路368号").putExtra("lat", "31.1117").putExtra("lon", "121.3855"));
        // Each chosen point is shown as its name and address joined by two spaces.
        Screens.await(screen, "张江冷库  上海市浦东新区张江路88号", "莘庄配送中心  上海市闵行区莘庄工业区春中路368号");
        List<String> marked = new ArrayList<>();
        // The markers are read from the map's overlays field by reflection. Each entry is cast to
        // Marker, so any other kind of overlay in that list would fail the cast.
        for (Object o : ReflectionHelpers.<List<?>>getField(((MapView) screen.findViewById(R.id.mapView)).getMap(), "overlays")) {
            LatLng at = ((Marker) o).getPosition();
            marked.add(at.latitude + "," + at.longitude);
        }
        // Markers are checked in order, start first and destination second. List.toString joins
        // them with a comma and a space.
        assertEquals("[31.2036,121.5906, 31.1117,121.3855]", marked.toString());

        screen.findViewById(R.id.btn_to_guide).performClick();
        // Starting the guidance happens after the click returns, so this polls until an activity
        // is queued. peekNextStartedActivity does not consume the intent, so the next line still
        // receives it.
        com.beldalin.brivaren.ui.Screens.settle("the guidance", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The very intent the navigation screen started opens ToBeingGuideActivity, so this checks
        // what that intent carries.
        ToBeingGuideActivity guide = Screens.open(ToBeingGuideActivity.class, shadowOf(screen).getNextStartedActivity());
        // The guidance screen lists each point's name, address and coordinates, with an arrow from
        // the start to the destination.
        Screens.await(guide, "张江冷库  上海市浦东新区张江路88号 (31.2036,121.5906)\n→ 莘庄配送中心  上海市闵行区莘庄工业区春中路368号 (31.1117,121.3855)");
    }

    @Test
    public void aWaypointDeletedLeavesTheOthersSwappingAndPickingTheirOwnPlaces() throws Exception {
        NavGuideActivity screen = Screens.open(NavGuideActivity.class, new Intent());
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        screen.findViewById(R.id.tv_start_point).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("tag", "0")
                .putExtra("name", "张江冷库").putExtra("address", "上海市浦东新区张江路88号").putExtra("lat", "31.2036").putExtra("lon", "121.5906"));
        ViewGroup points = screen.findViewById(R.id.lay_points);
        ViewGroup swaps = screen.findViewById(R.id.lay_swap_point);
        // Two waypoint rows are added so that one is left after the delete.
        screen.findViewById(R.id.lay_add_point).performClick();
        screen.findViewById(R.id.lay_add_point).performClick();
        // Deleting the first waypoint must leave the swap buttons matched to the rows that remain.
        points.getChildAt(0).findViewById(R.id.imv_delete).performClick();
        swaps.getChildAt(0).findViewById(R.id.imv_swap).performClick(); // now between the start and the one waypoint left
        // After the swap, the start's place has moved into the remaining waypoint row.
        assertEquals("张江冷库  上海市浦东新区张江路88号", ((TextView) points.getChildAt(0).findViewById(R.id.tv_midd_point)).getText().toString());

        screen.findViewById(R.id.lay_add_point).performClick();
        // Tapping the new second row's text opens the picker with that row's own tag.
        points.getChildAt(1).findViewById(R.id.tv_midd_point).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker's int tag is handed back as a string, as the place picker does, so the result
        // finds its row by tag.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("tag", String.valueOf(picker.getIntExtra("tag", 0)))
                .putExtra("name", "莘庄配送中心").putExtra("address", "上海市闵行区莘庄工业区春中路368号").putExtra("lat", "31.1117").putExtra("lon", "121.3855"));
        // The first waypoint keeps the start's place, which shows the new pick was not written
        // into an earlier row.
        assertEquals("张江冷库  上海市浦东新区张江路88号", ((TextView) points.getChildAt(0).findViewById(R.id.tv_midd_point)).getText().toString());
        assertEquals("莘庄配送中心  上海市闵行区莘庄工业区春中路368号", ((TextView) points.getChildAt(1).findViewById(R.id.tv_midd_point)).getText().toString());
    }

    @Test
    public void theStartRedrawnOnceLocationIsGrantedLeavesTheMapsViews() throws Exception {
        NavGuideActivity screen = Screens.open(NavGuideActivity.class, new Intent());
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        MapView map = screen.findViewById(R.id.mapView);
        // The map's child views are counted before initViews runs a second time.
        int views = map.getChildCount();
        screen.initViews(); // as onRequestPermissionsResult reruns it once the location permission is granted
        // An equal count means a second initViews call adds no further views to the map.
        assertEquals(views, map.getChildCount());
    }

    @Test
    public void withoutALocationFixTheStartIsAskedFor() throws Exception {
        // Storage and location are set up as in the first test, so the start is filled by
        // initViews, not picked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavGuideActivity screen = Screens.open(NavGuideActivity.class, new Intent());
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        // the start as initViews leaves it when the phone has no fix
        ((TextView) screen.findViewById(R.id.tv_start_point_lat)).setText("0.0");
        ((TextView) screen.findViewById(R.id.tv_start_point_lon)).setText("0.0");
        // Only the destination is picked, so the start keeps the 0.0 coordinates set above.
        screen.findViewById(R.id.tv_end_point).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("tag", "-99")
                .putExtra("name", "莘庄配送中心").putExtra("address", "上海市闵行区莘庄工业区春中路368号").putExtra("lat", "31.1117").putExtra("lon", "121.3855"));
        screen.findViewById(R.id.btn_to_guide).performClick();
        // With the start still at 0.0, 0.0, the guide button shows this toast instead of starting
        // guidance.
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
    }
}
