/*
 * Drives the warehouse temperature report through its screens under Robolectric, with results
 * passed between activities only as shadowed intents. In the first test, a faked picker result
 * sets the warehouse on the condition screen. The points picker is built from the intent that the
 * condition screen started, and its result is handed back before the query opens the detail
 * screen. The other tests cover three narrower cases: the detail screen opened straight from
 * extras to check how the time span is shown, a baseline of "-" typed on the condition screen, and
 * WarehouseChartAdapter rows built from hand-made beans.
 */
package com.beldalin.brivaren.ui.report.warehousetemp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.WarehouseChartBean;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.adapter.WarehouseChartAdapter;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The warehouse temperature report: condition screen as ReportFragment opens it, a monitoring point of the chosen store, then its readings. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseTHDetailActivityTest {

    /**
     * Every test in the class starts from the state that Screens.agreed leaves.
     */
    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenPointShowsTheServersReadings() throws Exception {
        // setup() runs create, start and resume, so the views exist and clicks on them reach their
        // listeners.
        Activity condition = Robolectric.buildActivity(ConditionSelectWarehouseThActivity.class).setup().get();
        // The click starts a picker for a result, which the test answers with receiveResult
        // instead of running the picker; the warehouseCode 301 given here is what the request
        // later carries as storageId.
        condition.findViewById(R.id.tv_warehouse_name).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("warehouseName", "浦东冷库").putExtra("warehouseCode", "301"));
        condition.findViewById(R.id.tv_area_name).performClick();
        // This intent is kept because the same intent must be handed back to receiveResult for the
        // condition screen to match the result to its request.
        Intent toPoints = shadowOf(condition).getNextStartedActivityForResult().intent;
        Activity points = Robolectric.buildActivity(AreaMutPointsSelectActivity.class, toPoints).setup().get();
        ListView areas = points.findViewById(R.id.lst_area_points);
        // The outer list has one row per area, and its rows are only read once the adapter reports
        // two areas.
        Screens.settle("the points", () -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2);
        // getView builds the first area's row outside any window; the nested list in that row
        // holds that area's points.
        ListView areaPoints = areas.getAdapter().getView(0, null, areas).findViewById(R.id.lst_points);
        // Position 1 is the second point of the first area, and its id 402 is what the request's
        // pointIdList carries.
        areaPoints.getAdapter().getView(1, null, areaPoints).findViewById(R.id.lay_item_point).performClick(); // A区2号点
        points.findViewById(R.id.btn_sure).performClick();
        // The result code and intent that btn_sure set on the picker are forwarded unchanged, as
        // the condition screen's onActivityResult.
        shadowOf(condition).receiveResult(toPoints, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        // The query starts the detail screen with a plain startActivity, so the next line builds
        // it from getNextStartedActivity.
        condition.findViewById(R.id.queryBtn).performClick();

        Activity detail = Robolectric.buildActivity(WareHouseTHDetailActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        RecyclerView readings = detail.findViewById(R.id.lst_th_data);
        Screens.settle("the readings", () -> readings.getAdapter() != null);

        assertEquals("A区冷冻", ((TextView) detail.findViewById(R.id.tv_areaname)).getText().toString());
        assertEquals(2, readings.getAdapter().getItemCount());
        // The other Screens helper is fully qualified because the imported Screens has the same
        // simple name.
        assertEquals("-17.6|05-20 08:10:00|", com.beldalin.brivaren.ui.manage.Screens.reading(readings, 1));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStorageTemHum"));
        // Worked numbers: the interval typed as "10" reaches the server as 600, that is 10 × 60;
        // storageId is the 301 from the faked picker result.
        assertEquals("301 [402] 600", asked.get("storageId") + " " + asked.get("pointIdList") + " " + asked.get("intervalTime"));
    }

    @Test
    public void eachTimeOfTheSpanLosesItsOwnSeconds() throws Exception {
        // The start text carries hours and minutes but no seconds, while the end text carries
        // seconds. Each side is cut by its own form, so hh:mm becomes hh and hh:mm:ss becomes
        // hh:mm, as the next assert shows.
        Intent open = new Intent().putExtra("warehouseName", "浦东冷库").putExtra("warehouseId", "301").putExtra("areaId", "401,402")
                .putExtra("minutes", "10").putExtra("hasWd", true).putExtra("startTime", "2024-05-20 08:00").putExtra("endTime", "2024-05-20 09:00:00");
        Activity detail = Robolectric.buildActivity(WareHouseTHDetailActivity.class, open).setup().get();

        assertEquals("2024-05-20 08~2024-05-20 09:00", ((TextView) detail.findViewById(R.id.tv_qtime)).getText().toString());
    }

    @Test
    public void aBaselineThatIsNoWholeNumberGetsTheRangeMessage() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectWarehouseThActivity.class).setup().get();
        condition.findViewById(R.id.tv_warehouse_name).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("warehouseName", "浦东冷库").putExtra("warehouseCode", "301"));
        condition.findViewById(R.id.tv_area_name).performClick();
        // Here the points picker is answered directly with the counts and the areaPointIds string
        // that its result carries, with no picker screen built.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("areaCnt", 1).putExtra("pointCnt", 1).putExtra("areaPointIds", "401,402;"));
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        ((TextView) condition.findViewById(R.id.et_line)).setText("-");
        // The baseline "-" set just above is not a whole number, so the click is expected to end
        // in the range toast.
        condition.findViewById(R.id.queryBtn).performClick();

        assertEquals("数值范围在-50至80之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachAreasChartKeepsItsOwnTimesAndBaseline() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The two areas differ, with two readings in the first and one in the second, so a chart
        // that took the other area's times would show different labels; the click listener does
        // nothing.
        WarehouseChartAdapter adapter = new WarehouseChartAdapter(screen, Arrays.asList(area("08:00", "08:10"), area("09:00")), position -> { });
        // This is called before any getView, so both rows are built with the same settings.
        adapter.setHasWH(true, false, "-15", "");
        ListView list = new ListView(screen);
        View first = adapter.getView(0, null, list);
        // The second row is built after the first, to check that binding row 1 leaves row 0's
        // chart as it was.
        adapter.getView(1, null, list);
        CombinedChart chart = first.findViewById(R.id.chart_area);
        // The first chart's formatter is asked for x = 100 and must give the first area's second
        // time, not a time of the second area.
        assertEquals("08:10", chart.getXAxis().getValueFormatter().getFormattedValue(100, chart.getXAxis()));
        // The baseline data set has 2 entries, the same as the number of times the first area has.
        assertEquals("温度基准线 2", chart.getLineData().getDataSetByIndex(0).getLabel() + " " + chart.getLineData().getDataSetByIndex(0).getEntryCount());
    }

    /**
     * Every reading gets T "-18.0" and T2 "-999", and each area gets a single point with the same
     * names, so the areas differ only in their times.
     */
    private static WarehouseChartBean area(String... times) {
        List<GatewayTHbean> readings = new ArrayList<>();
        for (String time : times) {
            GatewayTHbean reading = new GatewayTHbean();
            reading.setTime(time);
            reading.setT("-18.0");
            reading.setT2("-999");
            readings.add(reading);
        }
        PointThBean point = new PointThBean();
        point.setPointName("A区1号点");
        point.setThLst(readings);
        WarehouseChartBean area = new WarehouseChartBean();
        area.setAreaName("A区冷冻");
        area.setAvgT("-18.0");
        area.setAvgH("-1");
        area.setHasWd(true);
        area.setPthLst(Arrays.asList(point));
        return area;
    }
}
