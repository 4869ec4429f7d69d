/*
 * Tests the place picker that the navigation screen opens for one route point. The int tag extra
 * it is opened with comes back as a string extra, together with name, address, lat and lon. This
 * holds whether the place is picked from the saved history list or returned by SelectAreaActivity.
 * A search suggestion that has no point must leave the screen open.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectAreaActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The navigation's place picker, opened for a route point: a saved or an area's place goes back for that point. */
@RunWith(RobolectricTestRunner.class)
public class NavGuideAddressSelectActivityTest {

    @Test
    public void listsTheSavedPlacesAndTheChosenOneGoesBackForThePoint() throws Exception {
        // two places NavGuideActivity saved from earlier routes
        new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).setNavPointHistory(
                "31.2036,121.5906,张江冷库,上海市浦东新区张江路88号;31.1117,121.3855,沪B67890,上海市闵行区莘庄工业区春中路368号;");
        // as NavGuideActivity.selPointAddress opens it for the destination
        NavGuideAddressSelectActivity screen = Screens.open(NavGuideAddressSelectActivity.class, new Intent().putExtra("tag", -99));
        // The history string holds entries of lat, lon, name and address separated by commas, each
        // ending in a semicolon, and each entry becomes one list row.
        Screens.await(screen, "张江冷库", "上海市浦东新区张江路88号", "沪B67890", "上海市闵行区莘庄工业区春中路368号");

        ListView list = screen.findViewById(R.id.lst_position);
        // The list has no header before these rows, so position 1 is the second saved place.
        list.performItemClick(null, 1, 1);
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The int tag -99 it was opened with comes back as the string "-99".
        assertEquals("-99", back.getStringExtra("tag"));
        assertEquals("沪B67890", back.getStringExtra("name"));
        assertEquals("上海市闵行区莘庄工业区春中路368号", back.getStringExtra("address"));
        assertEquals("31.1117", back.getStringExtra("lat"));
        // Coordinates return exactly as the stored strings, with no conversion.
        assertEquals("121.3855", back.getStringExtra("lon"));
    }

    @Test
    public void aPlaceFromTheAreaListGoesBackForThePoint() throws Exception {
        NavGuideAddressSelectActivity screen = Screens.open(NavGuideAddressSelectActivity.class, new Intent().putExtra("tag", 2));
        // Tapping the area entry leaves the picker for SelectAreaActivity and waits for its
        // result.
        screen.findViewById(R.id.tv_area_postion).performClick();
        Intent areas = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectAreaActivity.class.getName(), areas.getComponent().getClassName());
        // SelectAreaActivity's answer for 张江冷库
        shadowOf(screen).receiveResult(areas, Activity.RESULT_OK, new Intent().putExtra("id", "7001").putExtra("name", "张江冷库")
                .putExtra("address", "上海市浦东新区张江路88号").putExtra("lat", "31.2036").putExtra("lon", "121.5906"));
        // The area's answer is passed straight back as this screen's result, with no further tap.
        Intent back = shadowOf(screen).getResultIntent();
        // The tag 2 is the one the picker was opened with, not a value from the area's reply.
        assertEquals("2", back.getStringExtra("tag"));
        assertEquals("张江冷库", back.getStringExtra("name"));
        assertEquals("上海市浦东新区张江路88号", back.getStringExtra("address"));
        assertEquals("31.2036", back.getStringExtra("lat"));
        assertEquals("121.5906", back.getStringExtra("lon"));
    }

    @Test
    public void aSuggestionWithoutCoordinatesIsNotTakenAsThePlace() throws Exception {
        NavGuideAddressSelectActivity screen = Screens.open(NavGuideAddressSelectActivity.class, new Intent().putExtra("tag", 0));
        // a suggestion as the search service gives one without a point (a district, a bus line)
        SuggestionResult.SuggestionInfo district = new SuggestionResult.SuggestionInfo();
        // Only the key is set, so the suggestion carries no point.
        ReflectionHelpers.setField(district, "key", "浦东新区");
        // The suggestion reply is fed to the listener field directly. SuggestionResult is built by
        // reflection around a one-element list.
        screen.listener.onGetSuggestionResult(ReflectionHelpers.callConstructor(SuggestionResult.class,
                ReflectionHelpers.ClassParameter.from(List.class, List.of(district))));
        ((ListView) screen.findViewById(R.id.lst_position)).performItemClick(null, 0, 0);
        // Still not finishing means no result was set and finish was not called for a suggestion
        // without a point.
        assertFalse(screen.isFinishing());
    }
}
