/*
 * Walks the in/out area report from its condition screen, built with no extras, through the area
 * picker to the records list, then checks one entry and the request sent for it. The vehicle is
 * returned directly through receiveResult. The area picker is built from the condition screen's
 * own intent, and its result is forwarded back. Both lists fill after loading, so the test settles
 * on their adapters and counts before touching rows.
 */
package com.beldalin.brivaren.ui.report.outarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in/out area report: condition screen as ReportFragment opens it, an area from the server's list, then the entries. */
@RunWith(RobolectricTestRunner.class)
public class InoutAreaRecordsActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenVehicleAndAreaListTheServersEntries() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectInOutAreaActivity.class).setup().get();
        condition.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        condition.findViewById(R.id.tv_areaName).performClick();
        Intent toAreas = shadowOf(condition).getNextStartedActivityForResult().intent;
        Activity areas = Robolectric.buildActivity(InoutAreaSelectActivity.class, toAreas).setup().get();
        ListView areaList = areas.findViewById(R.id.lst_area);
        // More than two items are needed because the pick is made at position 2.
        Screens.settle("the areas", () -> areaList.getAdapter() != null && areaList.getAdapter().getCount() > 2);
        areaList.performItemClick(null, 2, 0); // 莘庄配送中心, under the list's header
        shadowOf(condition).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        condition.findViewById(R.id.queryBtn).performClick();

        // The records screen is built from whatever intent the query click started.
        Activity records = Robolectric.buildActivity(InoutAreaRecordsActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        ListView entries = records.findViewById(R.id.lst_inout_records);
        Screens.settle("the entries", () -> entries.getAdapter() != null && entries.getAdapter().getCount() > 1);

        // Position 1 is read, which is why the wait asks for more than one entry. Its stop time of
        // 55分 matches 08:10 in to 09:05 out.
        View row = entries.getAdapter().getView(1, null, entries);
        assertEquals("莘庄配送中心 配送中心 2024-05-19 08:10:00 1250.4KM 2024-05-19 09:05:00 1251.0KM 55分", text(row, R.id.tv_areaname)
                + " " + text(row, R.id.tv_area_type) + " " + text(row, R.id.tv_in_time) + " " + text(row, R.id.tv_in_mileage)
                + " " + text(row, R.id.tv_out_time) + " " + text(row, R.id.tv_out_mileage) + " " + text(row, R.id.tv_stop_time));
        // The start time is never typed, so the expected btime is read back from the condition
        // screen's field. The chosen area goes out as id 7002 and the vehicle as 50001, each as a
        // one-element string array.
        JSONObject asked = new JSONObject(Screens.sent("/BUSINESS/app/selInOutAreaData"));
        String from = ((TextView) condition.findViewById(R.id.startTime)).getText().toString();
        assertEquals("[\"7002\"] [\"50001\"] " + from, asked.get("areaList") + " " + asked.get("vehicleList") + " " + asked.get("btime"));
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
