/*
 * Drives the humidity query end to end and checks the humidity curves it draws. The first test
 * picks a vehicle and an interval on the condition screen and taps query, then builds the curve
 * screen from the intent that was started. The second test puts a served humidity answer into the
 * core directly and opens the curve screen with a hand-built intent. Both tests need
 * Screens.agreed to have run in the @Before, and both read curves in the "label [x:y, ...]" form
 * that TempDetailActivityTest.curve produces.
 */
package com.beldalin.brivaren.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report tab's humidity curve: its condition screen queries the vehicle's humidity and the curve screen plots the channels it has. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureAndHumidityActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void queryOpensTheCurvesOfTheServedChannels() throws Exception {
        Intent open = new Intent().putExtra("vehicleType", "14").putExtra("vehicleName", "").putExtra("vehicleId", "")
                .putExtra("timeId", 0).putExtra("startTime", "").putExtra("endTime", "").putExtra("isWhat", "isNoTempH");
        Activity condition = Robolectric.buildActivity(ConditionSelectActivity.class, open).setup().get();
        condition.findViewById(R.id.tv_vehicleName).performClick();
        // This feeds the picker's answer back as a RESULT_OK reply to the intent the vehicle click
        // started, so it must come after that click, or there is no started-for-result intent to
        // answer.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "8801").putExtra("vehicleName", "沪A12345"));
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        // Clearing here keeps the picker intent from the vehicle click from being taken for the
        // report screen by the poll below.
        shadowOf(condition).clearNextStartedActivities();
        condition.findViewById(R.id.queryBtn).performClick();
        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Screens.settle("the humidity screen", () -> (next[0] = shadowOf(condition).getNextStartedActivity()) != null);

        TemperatureAndHumidityActivity curves = Robolectric.buildActivity(TemperatureAndHumidityActivity.class, next[0]).setup().get();
        List<ILineDataSet> sets = ((CombinedChart) curves.findViewById(R.id.chart_temperature_area)).getData().getLineData().getDataSets();
        assertEquals(2, sets.size());
        // Each served reading becomes one point, with x advancing by 100 per reading, so three
        // readings sit at 0, 100 and 200.
        assertEquals("湿度1 [0.0:85.0, 100.0:88.5, 200.0:83.0]", TempDetailActivityTest.curve(sets.get(0)));
        assertEquals("湿度2 [0.0:82.5, 100.0:81.0, 200.0:80.0]", TempDetailActivityTest.curve(sets.get(1)));
    }

    @Test
    public void anEmptyHumidityReadingIsLeftOutOfItsCurve() throws Exception {
        // The answer is set before the screen is built so that the screen draws from it. The
        // second record has an empty h1, so the first curve keeps only the 08:00 point, 0.0:85.0.
        YunApplication.getInstance().getCore().setDataHumidity("{\"code\": \"1\", \"result\": {\"outTemperaturectrl\": \"1\", \"outHumidity\": \"1\", \"data\": ["
                + "{\"gpsTime\": \"2024-05-20 08:00\", \"t1\": \"-18.5\", \"t2\": \"0\", \"t3\": \"0\", \"t4\": \"0\", \"h1\": \"85.0\", \"h2\": \"\", \"h3\": \"\", \"h4\": \"\"}, "
                + "{\"gpsTime\": \"2024-05-20 08:10\", \"t1\": \"-16.0\", \"t2\": \"0\", \"t3\": \"0\", \"t4\": \"0\", \"h1\": \"\", \"h2\": \"\", \"h3\": \"\", \"h4\": \"\"}]}}");
        Intent open = new Intent().putExtra("vehicleName", "沪A12345").putExtra("vehicleId", "8801").putExtra("interval", "10")
                .putExtra("startTime", "2024-05-20 08:00:00").putExtra("endTime", "2024-05-20 08:10:00");

        // The screen is built straight from the intent, so no condition screen or query takes part
        // here.
        TemperatureAndHumidityActivity curves = Robolectric.buildActivity(TemperatureAndHumidityActivity.class, open).setup().get();
        List<ILineDataSet> sets = ((CombinedChart) curves.findViewById(R.id.chart_temperature_area)).getData().getLineData().getDataSets();
        assertEquals("湿度1 [0.0:85.0]", TempDetailActivityTest.curve(sets.get(0)));
    }
}
