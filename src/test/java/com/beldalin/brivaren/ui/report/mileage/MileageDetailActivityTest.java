/*
 * Runs the mileage detail report from its condition screen, built with the extras ReportFragment
 * passes, through to the detail screen and its request. The vehicle picker is answered through
 * receiveResult, and the span is typed into the time fields. The intent the query starts builds
 * the detail screen, whose shown texts and posted body are then checked.
 */
package com.beldalin.brivaren.ui.report.mileage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mileage detail report, reached from the report tab's condition screen: the chosen vehicle's mileage over the chosen days. */
@RunWith(RobolectricTestRunner.class)
public class MileageDetailActivityTest {

    @Test
    public void showsTheChosenVehiclesMileageForTheChosenDays() throws Exception {
        // The vehicle and time extras are empty, so the condition screen opens with nothing
        // chosen. vehicleType 0 and isWhat isNoMileage are passed as they stand.
        Intent open = new Intent().putExtra("vehicleType", "0").putExtra("vehicleName", "").putExtra("vehicleId", "")
                .putExtra("timeId", 0).putExtra("startTime", "").putExtra("endTime", "").putExtra("isWhat", "isNoMileage"); // ReportFragment.toMileageDetail
        Activity condition = Screens.open(ConditionSelectActivity.class, open);
        condition.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-18 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        condition.findViewById(R.id.queryBtn).performClick();

        Intent report = shadowOf(condition).getNextStartedActivity();
        assertEquals(MileageDetailActivity.class.getName(), report.getComponent().getClassName());
        Activity screen = Screens.open(MileageDetailActivity.class, report);
        // The span shows as its two ends joined by 至. The end reading 10328.4KM equals the 10200KM
        // start plus the 128.4KM driven.
        Screens.await(screen, "沪A12345", "2024-05-18 00:00:00至2024-05-20 23:59:59", "128.4KM", "5时20分", "24.1KM/H",
                "10200KM", "10328.4KM", "上海市浦东新区张江路88号", "上海市闵行区莘庄工业区");

        // The vehicle id goes out as a one-element JSON array, and the span's ends go out as btime
        // and etime exactly as typed.
        JSONObject asked = new JSONObject(Screens.posted("/BUSINESS/app/getOdometerDetails", "vehicleIds"));
        assertEquals("[50001]", asked.getJSONArray("vehicleIds").toString());
        assertEquals("2024-05-18 00:00:00", asked.getString("btime"));
        assertEquals("2024-05-20 23:59:59", asked.getString("etime"));
    }
}
