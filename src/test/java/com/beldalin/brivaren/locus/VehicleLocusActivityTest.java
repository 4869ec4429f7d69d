package com.beldalin.brivaren.locus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A trip's track, opened from its run record: the route of the trip's time span with its start, end and stops. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLocusActivityTest {

    @Test
    public void drawsTheRouteOfTheTripsTimeSpanWithItsStartEndAndStops() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        // The redirect must be in place before the screen opens, because the track request goes
        // out while it loads; autoflush keeps each printed line in the buffer.
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        VehicleLocusActivity screen = Screens.open(VehicleLocusActivity.class, trip());
        // the route's mileage, and its start and end places
        Screens.await(screen, "沪A12345", "86.4 km", "86.43 km", "上海市浦东新区张江路88号", "上海市闵行区莘庄工业区春中路368号");
        // System.out is restored before parsing, so nothing printed afterwards lands in the
        // captured text.
        System.setOut(out);
        JSONObject sent = asked(requests);
        assertEquals("50001", sent.getString("vehicleid"));
        assertEquals("2024-05-20 08:00:00", sent.getString("stime"));
        assertEquals("2024-05-20 10:35:00", sent.getString("etime"));

        // each overlay once, also after the map is fitted to them all
        List<String> route = new ArrayList<>();
        List<String> markers = new ArrayList<>();
        // The lists follow the order of the map's overlay list, so the asserted strings also fix
        // the drawing order.
        for (Overlay o : overlays(screen.findViewById(R.id.locusMapView))) {
            // Only polylines add points; every other overlay yields an empty list.
            for (LatLng p : o instanceof Polyline ? ((Polyline) o).getPoints() : new ArrayList<LatLng>()) {
                route.add(p.latitude + "," + p.longitude);
            }
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                markers.add(m.getExtraInfo().getString("place") + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
            }
        }
        // Four route points; the first and last equal the start and end markers below, and the
        // third is the stop.
        assertEquals("[31.2036,121.5906, 31.188,121.5302, 31.1652,121.4478, 31.1117,121.3855]", route.toString());
        // Start and end markers come first, then the stop, tagged with its address instead of a
        // fixed label.
        assertEquals("[起点 31.2036,121.5906, 终点 31.1117,121.3855, 上海市徐汇区漕宝路1200号 31.1652,121.4478]", markers.toString());
    }

    @Test
    public void playsTheTripFromItsFirstToItsLastPoint() throws Exception {
        VehicleLocusActivity screen = Screens.open(VehicleLocusActivity.class, trip());
        Screens.await(screen, "86.43 km");
        screen.findViewById(R.id.btn_play).performClick();
        // the car moves a point each half second and stops at the last one
        com.beldalin.brivaren.ui.Screens.settle("the car at the end", () -> car(screen) != null
                && screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE);
        // car finds the first marker placed as 轨迹点; the settle above waits for it and for the play
        // button to show again.
        LatLng at = car(screen).getPosition();
        assertEquals("31.1117,121.3855", at.latitude + "," + at.longitude);
        assertEquals("西南风向", car(screen).getExtraInfo().getString("direction"));
        assertEquals("2024-05-20 10:35:00", ((TextView) screen.findViewById(R.id.tv_gpsTime)).getText().toString());
        // The mileage field has no space before km, unlike the header text awaited above.
        assertEquals("86.43km", ((TextView) screen.findViewById(R.id.tv_mileage)).getText().toString());
    }

    @Test
    public void itsConditionsGiveTheTrackOfTheChosenVehicleAndSpan() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        VehicleLocusActivity screen = Screens.open(VehicleLocusActivity.class, trip());
        Screens.await(screen, "86.43 km");
        screen.findViewById(R.id.btn_search).performClick();
        ConditionSelectActivity conditions = Robolectric.buildActivity(ConditionSelectActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        conditions.findViewById(R.id.tv_vehicleName).performClick();
        Intent pick = shadowOf(conditions).getNextStartedActivity();
        // Screens.open sets the class on the intent it gets, so it gets a copy; pick stays as it
        // was started for receiveResult below.
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class, new Intent(pick));
        Screens.await(picker, "沪B67890");
        ListView vehicles = picker.findViewById(R.id.listView);
        vehicles.performItemClick(null, 1, 1); // 沪B67890
        // Robolectric does not deliver the picker's result to the conditions screen, so it is
        // passed on by hand.
        shadowOf(conditions).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        conditions.findViewById(R.id.rad_third_day).performClick();
        // The span is read from the screen after the day choice, so the test does not depend on
        // the dates it sets.
        String span = ((TextView) conditions.findViewById(R.id.startTime)).getText() + "~" + ((TextView) conditions.findViewById(R.id.endTime)).getText();
        conditions.findViewById(R.id.queryBtn).performClick();

        VehicleLocusActivity track = Screens.open(VehicleLocusActivity.class, shadowOf(conditions).getNextStartedActivity());
        Screens.await(track, "沪B67890", "86.43 km");
        System.setOut(out);
        JSONObject sent = asked(requests);
        assertEquals("50002", sent.getString("vehicleid"));
        assertEquals(span, sent.getString("stime") + "~" + sent.getString("etime"));
    }

    /** The last track request of those the server stand-in printed, decrypted. */
    private static JSONObject asked(ByteArrayOutputStream requests) throws Exception {
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/MgtApp/GetTrackLinePageListAjax body sid=")).reduce((a, b) -> b).get();
        // The 4 skips "sid=". After the URL decode, any "%2B" still left is turned into "+" before
        // decrypting.
        String sid = URLDecoder.decode(line.substring(line.indexOf("sid=") + 4), StandardCharsets.UTF_8).replace("%2B", "+");
        return new JSONObject(new DES3().decrypt(sid));
    }

    /** As CarRunRecordsAdapter's track entry opens it for a trip. */
    private static Intent trip() {
        // The same vehicle, name, times and places that the first test expects on screen and in
        // the request.
        return new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("startTime", "2024-05-20 08:00:00").putExtra("endTime", "2024-05-20 10:35:00")
                .putExtra("startPlace", "上海市浦东新区张江路88号").putExtra("endPlace", "上海市闵行区莘庄工业区春中路368号")
                .putExtra("isWhat", "isNoLocus").putExtra("vehicleType", "0");
    }

    private static Marker car(VehicleLocusActivity screen) {
        try {
            for (Overlay o : overlays(screen.findViewById(R.id.locusMapView))) {
                if (o instanceof Marker && "轨迹点".equals(((Marker) o).getExtraInfo().getString("place"))) {
                    return (Marker) o;
                }
            }
            return null;
        } catch (Exception e) {
            // Checked reflection failures are wrapped so that car can be called inside the
            // BooleanSupplier lambda.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> overlays(MapView map) throws Exception {
        // BaiduMap keeps its overlays in a private field, so the map has no public getter the test
        // could use instead.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        return (List<Overlay>) overlays.get(map.getMap());
    }
}
