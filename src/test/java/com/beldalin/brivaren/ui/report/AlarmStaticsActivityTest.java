/*
 * Runs the alarm-statistics path from the condition screen to the report screen. The condition
 * screen opens in alarm-statistics mode, receives a vehicle as its picker would return one, and
 * gets a time range typed straight into its time fields. Its query button starts the report
 * screen, which is then built from that Intent. The test waits for the vehicle, group, figure and
 * per-type rows to appear, then checks the vehicle and times posted to the summary report.
 */
package com.beldalin.brivaren.ui.report;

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

/** Alarm statistics from the report tab's condition screen: the chosen vehicle's summary and its alarms per type. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStaticsActivityTest {

    @Test
    public void showsTheChosenVehiclesAlarmsPerType() throws Exception {
        Intent open = new Intent().putExtra(ConditionSelectActivity.KEY_ALARM_STATICS, true).putExtra("vehicleType", "0"); // ReportFragment.toAlarmStatics
        Activity condition = Screens.open(ConditionSelectActivity.class, open);
        condition.findViewById(R.id.tv_vehicleName).performClick();
        // Gives the condition screen the result its vehicle picker would return: vehicle 50001,
        // named 沪A12345.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-18 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        // The query reads the vehicle and both times now on screen; they come back below as
        // vehicleId, bTime and eTime in the request.
        condition.findViewById(R.id.queryBtn).performClick();

        Intent report = shadowOf(condition).getNextStartedActivity();
        assertEquals(AlarmStaticsActivity.class.getName(), report.getComponent().getClassName());
        Activity screen = Screens.open(AlarmStaticsActivity.class, report);
        // The two alarm-type labels are matched with the two leading spaces the screen shows.
        Screens.await(screen, "沪A12345", "冷链一队", "128.4", "  超温报警", "  超速报警", "1路温度超上限 2条 （100%）");
        JSONObject asked = new JSONObject(Screens.posted("/BUSINESS/app/alarm/vehicleEventAlarmSummaryReport", "vehicleId"));
        assertEquals("50001", asked.getString("vehicleId"));
        assertEquals("2024-05-18 00:00:00", asked.getString("bTime"));
        assertEquals("2024-05-20 23:59:59", asked.getString("eTime"));
    }
}
