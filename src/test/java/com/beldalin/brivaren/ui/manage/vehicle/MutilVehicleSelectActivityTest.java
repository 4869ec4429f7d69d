/*
 * Tests two vehicle multi-pickers fed by the backend: the ui.manage screen, opened through
 * Screens.open, and the older com.beldalin.brivaren.vehicle screen, built directly under
 * PubParamsApplication. The tests check that preselected carIds are kept, that ids, names and size
 * come back on confirm, that the result is empty when nothing is ticked, and that the province and
 * city chosen through picks join into one search prefix. The new screen's request is read as JSON
 * with Screens.posted. The older screen's form is taken from backend.Backend's keptBody map and
 * decrypted with DES3 by keptSid. picks is package-visible and is also used by the online-status
 * picker test.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.DES3;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Vehicles picked for the carriage temperature filter: the server's vehicles, the ones chosen before still chosen, the choice handed back. */
@RunWith(RobolectricTestRunner.class)
public class MutilVehicleSelectActivityTest {

    @Test
    public void theVehiclesChosenBeforeStayChosenWithTheOnesAdded() throws Exception {
        // vehicleStr locationSer and vehicleType 0 are the filter's own extras; carIds 50001 is
        // the earlier choice.
        Intent intent = new Intent().putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", "50001");
        MutilVehicleSelectActivity screen = Screens.open(MutilVehicleSelectActivity.class, intent); // CarriageTemperatureActivity's filter
        Screens.await(screen, "沪A12345", "冷藏车", "沪B67890", "厢式货车");
        // tv_car_cnt reads 1 before any tap, from the preselected 50001.
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "1");
        ((View) Screens.find(screen.getWindow().getDecorView(), "沪B67890").getParent()).findViewById(R.id.chk_sel_car).performClick();
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");

        screen.findViewById(R.id.btn_sure).performClick();
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("50001,50002", back.getStringExtra("carIds"));
        assertEquals("沪A12345,沪B67890", back.getStringExtra("carNames"));
        // size is 2: the preselected vehicle plus the ticked one.
        assertEquals(2, back.getIntExtra("size", 0));
    }

    @Test
    public void confirmedWithNothingTickedHandsBackNoVehicles() throws Exception {
        Intent intent = new Intent().putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", "");
        MutilVehicleSelectActivity screen = Screens.open(MutilVehicleSelectActivity.class, intent);
        Screens.await(screen, "沪A12345");

        screen.findViewById(R.id.btn_sure).performClick(); // the count label is read as a number
        Intent back = shadowOf(screen).getResultIntent();
        // With nothing ticked, carIds is an empty string rather than an absent extra, and size is
        // 0 rather than the -1 default.
        assertEquals("", back.getStringExtra("carIds"));
        assertEquals(0, back.getIntExtra("size", -1));
    }

    @Test
    public void thePickedProvinceAndCityBothNarrowTheSearch() throws Exception {
        Intent intent = new Intent().putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", "");
        MutilVehicleSelectActivity screen = Screens.open(MutilVehicleSelectActivity.class, intent);
        Screens.await(screen, "沪A12345");
        // Picking 沪 for the province and then B for the city must reach the search as the single
        // prefix 沪B.
        picks(screen, R.id.btn_set_provinceCode, "沪");
        picks(screen, R.id.btn_set_cityCode, "B");
        screen.findViewById(R.id.btn_search).performClick();

        // The lookup text 沪B selects the post made by the search rather than the one made when the
        // screen first loaded.
        JSONObject asked = new JSONObject(Screens.posted("/BASIC/app/vehicle/getVehicleNoListWithPropertyByTerminalType", "沪B"));
        assertEquals("沪B", asked.getString("vehicleNo"));
    }

    @Test
    @Config(application = PubParamsApplication.class) // the application the older screens read their user from
    public void theOlderScreenSendsThePickedCityToo() throws Exception {
        // Started before buildActivity(...).setup(), which creates, starts and resumes the older
        // screen.
        backend.BackendStandIn.start();
        // The older activity has the same simple name as the ui.manage one, so its class is
        // spelled in full.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity.class)
                .putExtra("vehicleStr", "locationSer").putExtra("vehicleType", "0").putExtra("carIds", ""); // CarriageTemperatureV19_5Activity's filter
        Activity screen = Robolectric.buildActivity(com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity.class, intent).setup().get();
        Screens.await(screen, "沪A12345");
        picks(screen, R.id.btn_set_provinceCode, "沪");
        picks(screen, R.id.btn_set_cityCode, "B");
        screen.findViewById(R.id.btn_search).performClick();

        // The older screen sends keyWord instead of vehicleNo, encrypted inside a sid form field,
        // so keptSid decrypts the form before the check.
        assertEquals("沪B", keptSid("/App/MgtApp/GetVehicleSelAjax", "沪B").getString("keyWord"));
    }

    /** Taps the button and picks the entry on SelectProvinceActivity, which hands it back as RegTag. */
    static void picks(Activity screen, int button, String entry) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity takes the picker intent the tap started, so later checks will not
        // see it, and receiveResult delivers RESULT_OK to the screen's onActivityResult.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RegTag", entry));
    }

    /** The sid last posted to a path whose answer the stand-in's file holds (a GET gets that answer, not the post), decrypted, once it holds the text; 15 s at most. */
    private static JSONObject keptSid(String path, String text) throws Exception {
        // Reads backend.Backend's static keptBody map by reflection; it maps a path to the raw
        // bytes last posted there.
        Map<String, byte[]> kept = ReflectionHelpers.getStaticField(backend.Backend.class, "keptBody");
        String json = "{}";
        // Up to 150 rounds, each idling the main looper 100 ms, so 150 × 100 ms gives the 15 s
        // cap; the loop stops once the decoded JSON contains text.
        for (int i = 0; i < 150 && !json.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50); // the app posts on another thread
            byte[] form = kept.get(path);
            // substring(4) drops the four characters of sid= before the value. The value is
            // URL-decoded, any %2B still left becomes +, and the result is decrypted; while
            // nothing has been posted, json keeps its last value.
            json = form == null ? json : new DES3().decrypt(URLDecoder.decode(new String(form, StandardCharsets.UTF_8).substring(4), "UTF-8").replace("%2B", "+"));
        }
        // If text never appears, this returns the last decoded body or {}, and the caller's
        // getString then throws.
        return new JSONObject(json);
    }
}
