/*
 * Checks that the full-screen chart shows the same curves the detail screen loaded. The test fills
 * a Bundle with the extras the condition screen's query button gives, builds the detail screen and
 * waits for its chart data. It then presses the full-screen button and builds the chart screen
 * from the Intent that button started. Finally it checks the three line sets and their points, the
 * x-axis range and one formatted x label, using TempDetailActivityTest.curve to print each set.
 */
package com.beldalin.brivaren.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen temperature chart the detail screen opens: it plots the curves the detail screen loaded. */
@RunWith(RobolectricTestRunner.class)
public class TempChartActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        // Accepts the privacy agreement before any screen is built; Signed.in does the same before
        // it signs in.
        Screens.agreed();
    }

    @Test
    public void fullScreenPlotsTheLoadedCurvesAndDoorOpenings() throws Exception {
        Bundle b = new Bundle(); // as TempConditionSelectActivity's query button fills it
        b.putString("vehicleId", "8801");
        b.putString("vehicleName", "沪A12345");
        b.putString("startTime", "2024-05-20 00:00:00");
        b.putString("endTime", "2024-05-20 23:59:59");
        b.putString("selTime", "2024-05-20 00:00:00至2024-05-20 23:59:59");
        b.putString("standardLine", "");
        b.putString("interval", "10");
        b.putString("interval1", "5");
        TempDetailActivity detail = Robolectric.buildActivity(TempDetailActivity.class, new Intent().putExtras(b)).setup().get();
        CombinedChart detailChart = detail.findViewById(R.id.chart_temperature_area);
        // The curves load from the server in the background, so the full-screen button is pressed
        // only after the chart has data.
        Screens.settle("the detail curves", () -> detailChart.getData() != null);
        detail.findViewById(R.id.imv_full).performClick();

        Intent full = shadowOf(detail).getNextStartedActivity();
        // Built from the Intent the full-screen button started, as the app would build it.
        TempChartActivity chart = Robolectric.buildActivity(TempChartActivity.class, full).setup().get();
        CombinedChart fullChart = chart.findViewById(R.id.chart_temperature_area);
        List<ILineDataSet> sets = fullChart.getData().getLineData().getDataSets();
        // Two temperature routes plus the door-open set make three line sets.
        assertEquals(3, sets.size());
        assertEquals("温度1 [0.0:-18.5, 100.0:-16.0, 200.0:-19.5]", TempDetailActivityTest.curve(sets.get(0)));
        assertEquals("温度2 [0.0:-17.0, 200.0:-18.0]", TempDetailActivityTest.curve(sets.get(1)));
        assertEquals("开门 [100.0:0.0]", TempDetailActivityTest.curve(sets.get(2)));
        XAxis x = fullChart.getXAxis();
        // The axis runs from 15 below the first x of 0 to 15 above the last x of 200.
        assertEquals(-15f, x.getAxisMinimum(), 0f);
        assertEquals(215f, x.getAxisMaximum(), 0f);
        // x 150 falls between the points at 100 and 200, and its label is written as month-day
        // hour:minute.
        assertEquals("05-20 08:10", x.getValueFormatter().getFormattedValue(150f, x));
    }
}
