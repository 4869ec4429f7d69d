/*
 * Checks that the temperature condition screen refuses bad queries with a toast and starts no
 * report. The refusal helper resets the toast, clears started intents, taps query and asserts
 * nothing started. The first test fixes one field at a time so that each later check can be
 * reached: no vehicle, a baseline below range, a zero interval, and a range over ten days. The
 * last test checks that a start and end handed in by the temperature screen are shown as given.
 */
package com.beldalin.brivaren.ui.report.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The temperature curve's condition screen refuses a query it cannot run, saying why, and opens no report. */
@RunWith(RobolectricTestRunner.class)
public class TempConditionSelectActivityTest {
    private Activity screen;

    /**
     * Runs before every test, so each test starts from a newly built screen with no vehicle
     * chosen.
     */
    @Before
    public void openedAsTheReportTabOpensIt() throws Exception {
        Screens.agreed();
        Intent open = new Intent().putExtra("vehicleType", "1").putExtra("vehicleName", "").putExtra("vehicleId", "")
                .putExtra("timeId", 0).putExtra("startTime", "").putExtra("endTime", "").putExtra("isWhat", "isNoTemp");
        screen = Robolectric.buildActivity(TempConditionSelectActivity.class, open).setup().get();
    }

    @Test
    public void queriesWithoutVehicleOrWithBadFiguresAreRefused() {
        // Nothing has been chosen yet, so the vehicle check is the one that answers.
        assertEquals("请选择车牌", refusal());

        screen.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "8801").putExtra("vehicleName", "沪A12345"));
        type(R.id.et_condition_interval, "10");
        type(R.id.et_condition_interval1, "5");
        type(R.id.et_line, "-60");
        // -60 is below the lower bound of -50, so the baseline message appears even though the
        // interval fields are valid.
        assertEquals("基准线数值范围在-50至80之间", refusal());

        // -50 is at the bound and passes, so the zero interval is what gets refused next.
        type(R.id.et_line, "-50");
        type(R.id.et_condition_interval, "0");
        assertEquals(screen.getString(R.string.input_correct_interval), refusal());

        type(R.id.et_condition_interval, "10");
        type(R.id.startTime, "2024-05-01 00:00:00");
        type(R.id.endTime, "2024-05-20 23:59:59");
        // 2024-05-01 00:00:00 to 2024-05-20 23:59:59 is about twenty days, which is beyond the
        // ten-day limit.
        assertEquals("查询时间间隔不能超过十天", refusal());
    }

    @Test
    public void aBaselineOfOnlyAMinusSignIsRefused() {
        screen.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "8801").putExtra("vehicleName", "沪A12345"));
        // A lone minus sign gets the same range message as an out-of-range number.
        type(R.id.et_line, "-");
        assertEquals("基准线数值范围在-50至80之间", refusal());
    }

    @Test
    public void aCustomRangeFromTheTemperatureScreenIsKept() {
        Intent again = new Intent().putExtra("vehicleType", "1").putExtra("vehicleName", "沪A12345").putExtra("vehicleId", "8801")
                .putExtra("timeId", 4).putExtra("startTime", "2024-05-20 08:00:00").putExtra("endTime", "2024-05-20 12:00:00")
                .putExtra("selTime", "2024-05-20 08:00:00~2024-05-20 12:00:00").putExtra("isWhat", "isTemp"); // TempDetailActivity's lay_query
        // Its selTime joins the start and end with ~, and the screen must show the two times
        // separately in startTime and endTime.
        Activity condition = Robolectric.buildActivity(TempConditionSelectActivity.class, again).setup().get();
        assertEquals("2024-05-20 08:00:00", ((TextView) condition.findViewById(R.id.startTime)).getText().toString());
        assertEquals("2024-05-20 12:00:00", ((TextView) condition.findViewById(R.id.endTime)).getText().toString());
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps query and gives the toast shown, checking that no report screen opened. */
    private String refusal() {
        // Resetting the toasts and clearing started intents first keeps a toast or picker intent
        // from an earlier step from being read as this tap's answer.
        ShadowToast.reset();
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.queryBtn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }
}
