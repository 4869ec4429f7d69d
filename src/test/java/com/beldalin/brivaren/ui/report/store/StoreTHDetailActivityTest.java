/*
 * Checks the store temperature report end to end and the freezer chart adapter on its own. The
 * flow test picks a store from one dialog, which opens a freezer dialog, then ticks a freezer and
 * queries. The detail screen built from the started intent must show the names and readings, and
 * the sent request must carry the chosen ids and interval. The adapter test binds two freezers
 * into one list and reuses a row view, checking that axis times, baseline and the temperature flag
 * stay with their own freezer.
 */
package com.beldalin.brivaren.ui.report.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.data.model.PointThBean;
import com.beldalin.brivaren.data.model.StoreChartBean;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.adapter.StoreChartAdapter;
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
import org.robolectric.shadows.ShadowDialog;

/** The store temperature report: condition screen as ReportFragment opens it, a store and freezer from the server's lists, then the readings. */
@RunWith(RobolectricTestRunner.class)
public class StoreTHDetailActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenFreezerShowsTheServersReadings() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectStoreThActivity.class).setup().get();
        condition.findViewById(R.id.tv_store_name).performClick();
        ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.lst_store);
        Screens.settle("the stores", () -> stores.getAdapter() != null);
        // Picking the first store brings up a second dialog, so the latest dialog is read again to
        // reach the freezer list.
        stores.performItemClick(null, 0, 0); // 静安门店
        Dialog freezerDialog = ShadowDialog.getLatestDialog();
        ListView freezers = freezerDialog.findViewById(R.id.lst_freezer);
        Screens.settle("the freezers", () -> freezers.getAdapter() != null);
        ((CheckBox) freezers.getAdapter().getView(1, null, freezers).findViewById(R.id.chk_sel)).setChecked(true); // 2号冷柜
        freezerDialog.findViewById(R.id.tv_sure).performClick();
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((CheckBox) condition.findViewById(R.id.chk_w)).setChecked(true);
        condition.findViewById(R.id.queryBtn).performClick();

        // The detail screen is built from the intent the query click started.
        Activity detail = Robolectric.buildActivity(StoreTHDetailActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        RecyclerView readings = detail.findViewById(R.id.lst_th_data);
        Screens.settle("the readings", () -> readings.getAdapter() != null);

        assertEquals("静安门店 2号冷柜", ((TextView) detail.findViewById(R.id.tv_storename)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_freezername)).getText());
        assertEquals(2, readings.getAdapter().getItemCount());
        // This is the ui.manage helper, given the list and position 1, the second of the two
        // readings. The expected text joins the temperature and the yearless time with bars and
        // ends in an empty part.
        assertEquals("4.0|05-20 09:10:00|", com.beldalin.brivaren.ui.manage.Screens.reading(readings, 1));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStoreTemHum"));
        // The typed interval of 10 goes out as intervalTime 600, that is 10 × 60, and the freezer
        // goes out as a one-element array holding its id string.
        assertEquals("401 [\"4102\"] 600", asked.get("storeId") + " " + asked.get("freezerIds") + " " + asked.get("intervalTime"));
    }

    @Test
    public void eachFreezersChartKeepsItsOwnTimesBaselineAndTemperatureChoice() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The first freezer has readings at 09:00 and 09:10 and the second only at 10:00, so an
        // axis that took the later row's times would show the wrong labels.
        List<StoreChartBean> freezers = Arrays.asList(freezer("09:00", "09:10"), freezer("10:00"));
        StoreChartAdapter adapter = new StoreChartAdapter(screen, freezers, position -> { });
        adapter.setHasWH(true, false, "5", "");
        ListView list = new ListView(screen);
        View first = adapter.getView(0, null, list);
        adapter.getView(1, null, list);
        CombinedChart chart = first.findViewById(R.id.chart_freezer);
        // Even after the second freezer is bound, the first chart's axis is expected to label 100
        // as 09:10, its own second reading.
        assertEquals("09:10", chart.getXAxis().getValueFormatter().getFormattedValue(100, chart.getXAxis()));
        // With baseline 5 passed, the first line set is the temperature baseline. It carries two
        // points, as many as the first freezer's readings.
        assertEquals("温度基准线 2", chart.getLineData().getDataSetByIndex(0).getLabel() + " " + chart.getLineData().getDataSetByIndex(0).getEntryCount());

        // The second freezer's temperature flag is turned off and then bound into the first row's
        // view. The first freezer's flag must remain set.
        freezers.get(1).setHasWd(false);
        adapter.getView(1, first, list); // the first freezer's row view reused for the second
        assertTrue(freezers.get(0).isHasWd());
    }

    /**
     * Builds a freezer with one point whose readings fall at the given times, each with T 3.0, and
     * with its temperature flag set.
     */
    private static StoreChartBean freezer(String... times) {
        List<GatewayTHbean> readings = new ArrayList<>();
        for (String time : times) {
            GatewayTHbean reading = new GatewayTHbean();
            reading.setTime(time);
            reading.setT("3.0");
            reading.setT2("-999");
            readings.add(reading);
        }
        PointThBean point = new PointThBean();
        point.setPointName("柜内1号点");
        point.setThLst(readings);
        StoreChartBean freezer = new StoreChartBean();
        freezer.setFreezerName("冷柜");
        freezer.setAvgT("3.0");
        freezer.setAvgH("-1");
        freezer.setHasWd(true);
        freezer.setPthLst(Arrays.asList(point));
        return freezer;
    }
}
