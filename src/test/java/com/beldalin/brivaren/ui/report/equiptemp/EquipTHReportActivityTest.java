/*
 * Checks the device temperature report from the condition screen through to the figures and
 * curves. The condition screen gets a device, an interval and the temperature and humidity boxes,
 * and the query starts the report. That report is polled until its figures list fills, and the
 * test then checks the figures, the curves and the sent request. The other two tests stop at the
 * condition screen: one checks that a device with no code clears the earlier device's code, and
 * one checks that a baseline with decimals is refused.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The device temperature report: condition screen as ReportFragment opens it, then the readings the server gives for the chosen device and time. */
@RunWith(RobolectricTestRunner.class)
public class EquipTHReportActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenDeviceShowsItsFiguresAndCurves() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectEquipThActivity.class).setup().get();
        condition.findViewById(R.id.tv_equip_name).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("equipName", "便携温湿度计").putExtra("equipId", "9002").putExtra("equipCode", "TH-9002").putExtra("equipType", "101"));
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        ((CheckBox) condition.findViewById(R.id.chk_h)).setChecked(true);
        condition.findViewById(R.id.queryBtn).performClick();

        Activity report = Robolectric.buildActivity(EquipTHReportActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        ListView figures = report.findViewById(R.id.lst_avge_data);
        Screens.settle("the figures", () -> figures.getAdapter() != null);

        // The device has one route, so the figures list has one row.
        assertEquals(1, figures.getAdapter().getCount());
        // Humidity values carry a percent sign: an average of 63.5%, a highest of 65% and a lowest
        // of 62%, each placed after the matching temperature.
        assertEquals("1路 -17.8 63.5% -17.0 65% -18.5 62%", figure(figures, 0));
        List<ILineDataSet> sets = ((CombinedChart) report.findViewById(R.id.chart_temperature_area)).getData().getLineData().getDataSets();
        // Set 0 is temperature and set 1 is humidity, and each has two readings at x 0 and 100.
        assertEquals("温度1 [0.0:-18.5, 100.0:-17.0]", curve(sets.get(0)));
        assertEquals("湿度1 [0.0:62.0, 100.0:65.0]", curve(sets.get(1)));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/device/temperatureAndHumidity/getDeviceTemperatureAndHumidity"));
        String from = ((TextView) condition.findViewById(R.id.startTime)).getText().toString();
        assertEquals("9002 10 1 1 " + from, asked.get("deviceId") + " " + asked.get("intervalTime") + " " + asked.get("temperatureType")
                + " " + asked.get("humidityType") + " " + asked.get("bTime"));
    }

    @Test
    public void aDeviceWithoutCodeDoesNotKeepTheEarlierOnesCode() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectEquipThActivity.class).setup().get();
        condition.findViewById(R.id.tv_equip_name).performClick();
        Intent toDevices = shadowOf(condition).getNextStartedActivityForResult().intent;
        shadowOf(condition).receiveResult(toDevices, Activity.RESULT_OK,
                new Intent().putExtra("equipName", "便携温湿度计").putExtra("equipId", "9002").putExtra("equipCode", "TH-9002").putExtra("equipType", "101"));
        // A second answer to the same request replaces the first. This device's code is empty, so
        // the started intent's "equipcode" extra must be empty rather than TH-9002.
        shadowOf(condition).receiveResult(toDevices, Activity.RESULT_OK,
                new Intent().putExtra("equipName", "库房温度计").putExtra("equipId", "9003").putExtra("equipCode", "").putExtra("equipType", "101"));
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        condition.findViewById(R.id.queryBtn).performClick();

        assertEquals("", shadowOf(condition).getNextStartedActivity().getStringExtra("equipcode"));
    }

    @Test
    public void aBaselineWithDecimalsGetsTheRangeMessage() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectEquipThActivity.class).setup().get();
        condition.findViewById(R.id.tv_equip_name).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("equipName", "便携温湿度计").putExtra("equipId", "9002").putExtra("equipCode", "TH-9002").putExtra("equipType", "101"));
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        ((TextView) condition.findViewById(R.id.et_line)).setText("-18.5");
        // Clearing here keeps the picker intent from the device tap from making the null check
        // below fail.
        shadowOf(condition).clearNextStartedActivities();
        condition.findViewById(R.id.queryBtn).performClick();

        assertEquals("温度基准值范围为-50～80", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(condition).getNextStartedActivity());
    }

    /** Route, then average, highest and lowest temperature and humidity of one row of the figures list. */
    private static String figure(ListView list, int position) {
        // The columns are read in the order of the id array and joined by single spaces, with no
        // space before the first.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_area_name, R.id.tv_t, R.id.tv_h, R.id.tv_maxt, R.id.tv_maxh, R.id.tv_mint, R.id.tv_minh}) {
            shown.append(shown.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return shown.toString();
    }

    /**
     * Points come from the LineDataSet's value list in order, each as x:y after the label.
     */
    private static String curve(ILineDataSet set) {
        List<String> points = new ArrayList<>();
        for (Entry e : ((LineDataSet) set).getValues()) points.add(e.getX() + ":" + e.getY());
        return ((LineDataSet) set).getLabel() + " " + points;
    }
}
