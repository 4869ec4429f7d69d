package com.beldalin.brivaren.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's seven-day mileage chart, as Android makes it again after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class VechileAnalysisFragmentTest {

    private static final String WEEK = "{\"status\":\"1\",\"odoArr\":[{\"x\":\"05-14\",\"y\":10},{\"x\":\"05-15\",\"y\":20},"
            + "{\"x\":\"05-16\",\"y\":30},{\"x\":\"05-17\",\"y\":40},{\"x\":\"05-18\",\"y\":50},{\"x\":\"05-19\",\"y\":60},"
            + "{\"x\":\"05-20\",\"y\":70}]}";

    @Test
    public void theChartMadeAgainAfterARotationShowsTheSameWeek() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        VechileAnalysisFragment shown = new VechileAnalysisFragment("1", WEEK, "单位(KM)");
        // as Android does: the fragment's class made anew by its no-argument constructor, given the saved arguments
        VechileAnalysisFragment again = VechileAnalysisFragment.class.getConstructor().newInstance();
        again.setArguments(shown.getArguments());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("单位(KM)", ((TextView) again.getView().findViewById(R.id.tv_vechile_title)).getText().toString());
        assertEquals("70", ((TextView) again.getView().findViewById(R.id.count_today)).getText().toString());
        assertEquals("05-14", ((TextView) again.getView().findViewById(R.id.date_7)).getText().toString());
    }
}
