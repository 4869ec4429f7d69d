/*
 * Drives the gateway humiture report through its condition screen, the multi-tag picker and the
 * detail screen, then checks the chart and reading-list adapters row by row. The flow tests answer
 * each picker by handing the condition screen a result intent through receiveResult, so the later
 * query sees the chosen gateway and tags. The validation tests stop at the query button and expect
 * a toast and no started activity. The adapter tests bind several rows into one ListView,
 * sometimes reusing a view, to check that one row's settings and data do not leak into another.
 */
package com.beldalin.brivaren.ui.report.gateway;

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
import com.beldalin.brivaren.data.model.GatewayChartBean;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.ui.adapter.GatewayChartAdapter;
import com.beldalin.brivaren.ui.adapter.GatewayThLstAdapter;
import com.beldalin.brivaren.ui.manage.Screens;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gateway humiture report from the report tab: a gateway and its tags chosen, then the readings the server gives for them. */
@RunWith(RobolectricTestRunner.class)
public class GateWayTHDetailActivityTest {

    @Test
    public void listsTheChosenTagsReadingsForTheChosenTime() throws Exception {
        Activity condition = Screens.open(HumitureConditionActivity.class, new Intent()); // ReportFragment.toWirelessTemperatureHumidity
        condition.findViewById(R.id.tv_gateway).performClick();
        // The gateway picker is never built. Its result is returned to the same intent the click
        // started, carrying id 70001 and name GW-001. The report later sends that id as vehicleId.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "70001").putExtra("name", "GW-001"));

        condition.findViewById(R.id.tv_label).performClick();
        // Unlike the gateway picker, the tag picker is built from the intent the condition screen
        // started. Its rows come from its own loading, and await is given the tag texts the loaded
        // list should show.
        Intent choose = shadowOf(condition).getNextStartedActivityForResult().intent;
        Activity labels = Robolectric.buildActivity(SelectMultiLabelActivity.class, choose).setup().get();
        Screens.await(labels, "冷冻标签(L-9001)", "L-9004");
        ListView list = labels.findViewById(R.id.listView);
        // Clicking the first row's item layout selects tag L-9001. Confirming sets the picker's
        // result, which is forwarded to the condition screen under the original request intent.
        // The request then carries equipIds 9001 for it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.lay_car_item).performClick();
        labels.findViewById(R.id.btn_sure).performClick();
        shadowOf(condition).receiveResult(choose, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());

        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("5");
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-20 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        // The picker clicks left intents in the started-activity queue. Clearing it makes the next
        // started activity read here the one the query button starts.
        shadowOf(condition).clearNextStartedActivities();
        condition.findViewById(R.id.queryBtn).performClick();
        Intent report = shadowOf(condition).getNextStartedActivity();
        assertEquals(GateWayTHDetailActivity.class.getName(), report.getComponent().getClassName());

        // The detail screen is built from the exact intent the query started, so what it requests
        // depends on the extras the condition screen put there.
        Activity screen = Robolectric.buildActivity(GateWayTHDetailActivity.class, report).setup().get();
        Screens.await(screen, "GW-001", "05-20 08:00:00", "-18.2", "05-20 08:05:00", "-17.6");
        // The asserted fields show the gateway id sent as vehicleId, the tag code without its L-
        // prefix as equipIds, the typed start time as stime, and the typed interval text as
        // interval.
        JSONObject asked = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getGatewayThDetails", "equipIds"));
        assertEquals("70001", asked.getString("vehicleId"));
        assertEquals("9001", asked.getString("equipIds"));
        assertEquals("2024-05-20 00:00:00", asked.getString("stime"));
        assertEquals("5", asked.getString("interval"));
    }

    /**
     * A baseline of -18.5 lies within -50 to 80, yet the test expects the range message and no
     * detail screen, because the value has decimals.
     */
    @Test
    public void aBaselineWithDecimalsIsRefusedWithTheRangeMessage() throws Exception {
        Activity condition = Screens.open(HumitureConditionActivity.class, new Intent());
        condition.findViewById(R.id.tv_gateway).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "70001").putExtra("name", "GW-001"));
        condition.findViewById(R.id.tv_label).performClick();
        // The tag picker's result is given directly. lableIds is the tag id list, and routes pairs
        // each tag id with a number, each pair ended by a semicolon. This is the same shape the
        // print tag list returns in the last test.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("lableIds", "9001").putExtra("routes", "9001,1;"));
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("5");
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-20 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        ((TextView) condition.findViewById(R.id.et_line)).setText("-18.5");
        // The queue is cleared first so the null check below sees only what the query click could
        // have started.
        shadowOf(condition).clearNextStartedActivities();

        condition.findViewById(R.id.queryBtn).performClick();
        assertEquals("温度基准线数值范围在-50至80之间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(condition).getNextStartedActivity());
    }

    /**
     * With only humidity ticked, a lone minus sign in the humidity line is refused with the 0 to
     * 95 range message, and nothing is started.
     */
    @Test
    public void aHumidityLineOfALoneMinusIsRefusedWithTheRangeMessage() throws Exception {
        Activity condition = Screens.open(HumitureConditionActivity.class, new Intent());
        condition.findViewById(R.id.tv_gateway).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "70001").putExtra("name", "GW-001"));
        condition.findViewById(R.id.tv_label).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("lableIds", "9001").putExtra("routes", "9001,1;"));
        ((CheckBox) condition.findViewById(R.id.chk_h)).setChecked(true);
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("5");
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-20 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        ((TextView) condition.findViewById(R.id.et_line_h)).setText("-");
        shadowOf(condition).clearNextStartedActivities();

        condition.findViewById(R.id.queryBtn).performClick();
        assertEquals("湿度基准线数值范围在0至95之间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(condition).getNextStartedActivity());
    }

    /**
     * Two gateway rows are bound in turn into one list. The first chart's x-axis must still label
     * index 0 with its own 08:00 time, not the 09:00 time of the row bound after it.
     */
    @Test
    public void eachGatewaysChartLabelsItsOwnSampleTimes() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayChartAdapter adapter = new GatewayChartAdapter(screen, Arrays.asList(gateway("2024-05-20 08:00:00"), gateway("2024-05-20 09:00:00")), null);
        // The empty third and fourth arguments leave out the baseline that a later test passes as
        // -18.
        adapter.setHasWH(true, false, "", "");
        ListView list = new ListView(screen);
        View first = adapter.getView(0, null, list);
        adapter.getView(1, null, list); // bound before the first chart draws, as a list binds its rows

        XAxis axis = ((CombinedChart) first.findViewById(R.id.chart_lable)).getXAxis();
        assertEquals("2024-05-20 08:00:00", axis.getValueFormatter().getFormattedValue(0f, axis));
    }

    @Test
    public void aGatewayWithoutAHumidityAverageShowsItsTemperatures() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayChartBean gateway = gateway("2024-05-20 08:00:00");
        gateway.setAvgH(""); // optString of an answer without avgH
        View row = new GatewayChartAdapter(screen, Collections.singletonList(gateway), null).getView(0, null, new ListView(screen));
        // A visible lay_th1 shows that an empty humidity average does not hide the row's
        // temperature part.
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_th1).getVisibility());
    }

    /**
     * Binding a second gateway that has no samples must not clear the first chart's data, which
     * holds the -18 baseline point and the one reading.
     */
    @Test
    public void aGatewaysBaselineStaysWhenTheNextRowIsBound() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayChartBean noSamples = gateway("2024-05-20 09:00:00");
        // An empty sample list gives the second row nothing to plot but the baseline.
        noSamples.setThLst(Collections.emptyList());
        GatewayChartAdapter adapter = new GatewayChartAdapter(screen, Arrays.asList(gateway("2024-05-20 08:00:00"), noSamples), null);
        adapter.setHasWH(true, false, "-18", "");
        ListView list = new ListView(screen);
        View first = adapter.getView(0, null, list);
        adapter.getView(1, null, list);
        // the baseline's point and the reading's
        assertEquals(2, ((CombinedChart) first.findViewById(R.id.chart_lable)).getData().getEntryCount());
    }

    /**
     * The second reading has a temperature but no time. Bound into the first row's recycled view,
     * its time field must be empty rather than keep the first row's 08:00 time.
     */
    @Test
    public void aReadingWithoutATimeShowsNoneOfTheRowBefore() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GatewayTHbean noTime = new GatewayTHbean();
        noTime.setT("-17.6");
        // The first reading is taken from the fixture gateway, so the two readings differ in their
        // time.
        GatewayThLstAdapter adapter = new GatewayThLstAdapter(screen, Arrays.asList(gateway("2024-05-20 08:00:00").getThLst().get(0), noTime));
        adapter.setHasWH(true, false);
        ListView list = new ListView(screen);
        View row = adapter.getView(1, adapter.getView(0, null, list), list); // the first row's view recycled
        assertEquals("", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    /**
     * Builds a gateway coded L-9001 with one sample at the given time and T -18.2. The -999 and -1
     * values fill the other temperature and humidity fields, and the tests assert nothing about
     * them directly.
     */
    private static GatewayChartBean gateway(String time) {
        GatewayTHbean sample = new GatewayTHbean();
        sample.setTime(time);
        sample.setT("-18.2");
        sample.setT2("-999");
        GatewayChartBean gateway = new GatewayChartBean();
        gateway.setGatewayCode("L-9001");
        gateway.setAvgT("-18.2");
        gateway.setAvgH("-1");
        gateway.setAvgT2("-999");
        gateway.setAvgH2("-1");
        gateway.setThLst(Collections.singletonList(sample));
        return gateway;
    }

    /**
     * The print tag list, opened with a gateway and the routes chosen before, is confirmed
     * unchanged. It must return the same routes string and the tag ids joined by commas,
     * 9001,9011.
     */
    @Test
    public void theTagsChosenBeforeComeBackFromThePrintTagListAsItOpened() throws Exception {
        Activity screen = Screens.open(PrintSelLabelRouteActivity.class, // GatewayThPrintDialogActivity.toSelLableRoutes
                new Intent().putExtra("gatewayId", "70001").putExtra("lableRoutes", "9001,1;9011,2;"));
        ListView list = screen.findViewById(R.id.listView);
        // This is the ui package's Screens, written out in full because ui.manage.Screens is the
        // one imported. The tags are waited on so that confirming acts on the loaded list.
        com.beldalin.brivaren.ui.Screens.settle("the gateway's tags", () -> list.getAdapter() != null);
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("9001,9011", shadowOf(screen).getResultIntent().getStringExtra("lableIds"));
        assertEquals("9001,1;9011,2;", shadowOf(screen).getResultIntent().getStringExtra("routes"));
    }
}
