/*
 * Checks the cold machine analysis from the condition screen through to the figures and open/close
 * records. The condition screen gets a vehicle, an interval and an inner-area condition made of
 * two areas, and the query then starts the detail screen. That screen is polled until both its
 * list and its count have filled. The test then checks the count, the total duration, two records
 * and the request that was sent.
 */
package com.beldalin.brivaren.ui.report.coldanalys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.ui.Screens;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cold machine analysis: condition screen as ReportFragment opens it, then the figures and open/close records. */
@RunWith(RobolectricTestRunner.class)
public class ColdAnalysDetailActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void vehicleAndInnerAreasGiveOpeningCountAndRecords() throws Exception {
        Activity condition = Robolectric.buildActivity(ConditionSelectColdAnalysActivity.class).setup().get();
        condition.findViewById(R.id.tv_regname).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "8801").putExtra("vehicleName", "沪A12345"));
        ((EditText) condition.findViewById(R.id.et_condition_interval)).setText("5");
        // tv_add is tapped before tv_areaname, and the area-type dialog only opens on the second
        // tap.
        condition.findViewById(R.id.tv_add).performClick();
        condition.findViewById(R.id.tv_areaname).performClick();
        ListView areaTypes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        // Row 1 of the area-type dialog is the inner-area choice. Clicking it starts the area
        // picker whose result is delivered next.
        areaTypes.getAdapter().getView(1, null, areaTypes).findViewById(R.id.item_dialoglist_layout).performClick(); // 区域内
        SelectAreaBean[] areas = new Gson().fromJson("[{areaId: 11, areaName: '闵行冷库'}, {areaId: 12, areaName: '浦东仓'}]", SelectAreaBean[].class);
        // The two areas go back as a serializable list with source type_inner, just as the picker
        // would return them.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("arealist", (Serializable) Arrays.asList(areas)).putExtra("source", "type_inner"));
        condition.findViewById(R.id.queryBtn).performClick();

        Activity detail = Robolectric.buildActivity(ColdAnalysDetailActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        ListView records = detail.findViewById(R.id.lst_cold_records);
        TextView openCount = detail.findViewById(R.id.tv_open_cnt);
        Screens.settle("figures and records", () -> records.getAdapter() != null && openCount.getText().length() > 0);

        assertEquals("2次", openCount.getText().toString());
        // The total is the sum of both records, 40 minutes plus 45 minutes, which gives 1 hour 25
        // minutes.
        assertEquals("1小时25分", ((TextView) detail.findViewById(R.id.tv_open_times)).getText().toString());
        // Record 0 is still open, so its close layout is hidden and only number, duration, the
        // open-state text and address show. Record 1 also shows its closing time and address.
        assertEquals("2 40分 持续开启中... 【闵行冷库】上海市闵行区莘庄", record(records, 0));
        assertEquals("1 45分 2024-05-20 09:00 上海市徐汇区漕河泾 2024-05-20 09:45 【闵行冷库】上海市闵行区莘庄", record(records, 1));
        JSONObject asked = new JSONObject(Screens.sent("/BUSINESS/app/report/hydraumaticDetail/findByPage"));
        // The four request fields are joined into one string so one assertion shows them all.
        // Vehicle and area ids are sent as JSON arrays of strings, even though the areaIds were
        // numbers in the picker's answer.
        assertEquals("[\"8801\"] 1 [\"11\",\"12\"] 6", asked.get("vehicleIds") + " " + asked.get("areaType") + " " + asked.get("areaIds") + " " + asked.get("stopTime"));
    }

    /** Number, duration, opening and (when closed) closing of one record row, as shown. */
    private static String record(ListView list, int position) {
        // A fresh row is built from the adapter, and the close time and address are added only
        // when lay_cold_close is visible.
        View row = list.getAdapter().getView(position, null, list);
        String shown = text(row, R.id.tv_sn) + " " + text(row, R.id.tv_times) + " " + text(row, R.id.tv_open_time) + " " + text(row, R.id.tv_open_address);
        return row.findViewById(R.id.lay_cold_close).getVisibility() != View.VISIBLE ? shown
                : shown + " " + text(row, R.id.tv_close_time) + " " + text(row, R.id.tv_close_address);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
