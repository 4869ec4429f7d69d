/*
 * Checks the temperature-zone report from the condition screen's query through to its chart, its
 * full-screen view and its print dialog. The first test follows the query into the report and
 * checks the posted request and the curves, where the baseline is drawn as an extra curve. The
 * second test swaps the static AreaTHReportActivity.athbLst and calls initChartDataLay to redraw.
 * That shows how zones with several routes, and zones that start later, are laid on one time axis.
 * The full-screen activity is built with no intent, yet it shows the report's curves, so it
 * depends on the report screen having been opened earlier in the same test.
 */
package com.beldalin.brivaren.ui.report.areath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.ui.dialog.AreaTHAlertDialog;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The vehicle's temperature-zone report, reached from the report tab's condition screen: each zone's averages and curve. */
@RunWith(RobolectricTestRunner.class)
public class AreaTHReportActivityTest {

    @Test
    public void showsEachZonesAveragesAndCurveForTheChosenVehicle() throws Exception {
        Intent open = new Intent().putExtra("vehicleType", "1").putExtra("vehicleName", "").putExtra("vehicleId", "")
                .putExtra("timeId", 0).putExtra("startTime", "").putExtra("endTime", "").putExtra("isWhat", "isAreaTH"); // ReportFragment.toAreaTHReport
        Activity condition = Screens.open(ConditionSelectActivity.class, open);
        condition.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        ((TextView) condition.findViewById(R.id.startTime)).setText("2024-05-20 00:00:00");
        ((TextView) condition.findViewById(R.id.endTime)).setText("2024-05-20 23:59:59");
        ((TextView) condition.findViewById(R.id.et_line)).setText("-10");
        ((TextView) condition.findViewById(R.id.et_condition_interval)).setText("5");
        condition.findViewById(R.id.queryBtn).performClick();

        // The query button starts the report screen directly, and the started component is checked
        // before the screen is built from that intent.
        Intent report = shadowOf(condition).getNextStartedActivity();
        assertEquals(AreaTHReportActivity.class.getName(), report.getComponent().getClassName());
        Activity screen = Screens.open(AreaTHReportActivity.class, report);
        Screens.await(screen, "沪A12345", "冷冻区", "-18.2", "冷藏区", "3.5", "62.0");

        // The request body is read as JSON, so the checks show how the condition screen's inputs
        // were sent: the interval 5 goes out as intervalTime and the baseline -10 as baseLine.
        JSONObject asked = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempAreaTempHumList", "vehicleId"));
        assertEquals("50001", asked.getString("vehicleId"));
        assertEquals("5", asked.getString("intervalTime"));
        assertEquals("-10", asked.getString("baseLine"));
        // The baseline becomes a curve of its own, labelled 基准线, held at -10 at both x positions
        // the data uses.
        assertEquals("[冷冻区温度 [0.0:-18.5, 100.0:-17.9], 冷藏区温度 [0.0:3.2, 100.0:3.8], 基准线 [0.0:-10.0, 100.0:-10.0]]", curves(screen));
    }

    @Test
    public void drawsEachRouteAsItsOwnCurveWithPointsAtTheirTimes() throws Exception {
        Intent open = new Intent().putExtra("vehicleName", "沪A12345").putExtra("vehicleId", "50001")
                .putExtra("startTime", "2024-05-20 00:00:00").putExtra("endTime", "2024-05-20 23:59:59")
                .putExtra("interval", "5"); // ConditionSelectActivity's query, without a baseline
        AreaTHReportActivity screen = Screens.open(AreaTHReportActivity.class, open);
        Screens.await(screen, "冷冻区", "-18.2");

        // two temperature routes in the freezer zone; the chiller zone starts five minutes later
        AreaTHBean freezer = zone("冷冻区", "#1e90ff", t("2024-05-20 08:00:00", "-18.5", "1路"), t("2024-05-20 08:00:00", "-20.0", "2路"),
                t("2024-05-20 08:05:00", "-17.9", "1路"), t("2024-05-20 08:05:00", "-19.5", "2路"));
        // The chiller zone's first reading is at 08:05, so its points begin at x 100 rather than
        // 0.
        AreaTHBean chiller = zone("冷藏区", "#ff7f50", t("2024-05-20 08:05:00", "3.2", "1路"), t("2024-05-20 08:10:00", "3.8", "1路"));
        // The static list is replaced only after the served figures have appeared, and
        // initChartDataLay is then called by hand to redraw from it.
        AreaTHReportActivity.athbLst = new ArrayList<>(Arrays.asList(freezer, chiller));
        screen.initChartDataLay(); // as the report's answer does

        // The x labels are the distinct times across both zones in order, and each time's index
        // times 100 is its x. For example, 08:10 is index 2, so it sits at x 200.
        assertEquals("[2024-05-20 08:00:00, 2024-05-20 08:05:00, 2024-05-20 08:10:00]", Arrays.toString(AreaTHReportActivity.xLable));
        // The freezer zone has two route names, so each route gets its own curve labelled with
        // zone, route and 温度. The chiller zone has a single route, and its label leaves the route
        // out.
        assertEquals("[冷冻区1路温度 [0.0:-18.5, 100.0:-17.9], 冷冻区2路温度 [0.0:-20.0, 100.0:-19.5], 冷藏区温度 [100.0:3.2, 200.0:3.8]]",
                curves(screen));

        screen.findViewById(R.id.imv_full).performClick(); // toFullScreen
        // This is built without an intent right after the full-screen tap, and it draws from what
        // the report screen left behind.
        AreaTHReportScreenFullActivity full = Robolectric.buildActivity(AreaTHReportScreenFullActivity.class).setup().get();
        GridView zones = full.findViewById(R.id.grd_area_lst);
        // Unticking zone 1 (the chiller) drops its curve. No baseline appears because this screen
        // was opened without a standardLine.
        tick(zones, 1, false);
        assertEquals("[冷冻区1路温度 [0.0:-18.5, 100.0:-17.9], 冷冻区2路温度 [0.0:-20.0, 100.0:-19.5]]", curves(full));
        tick(zones, 1, true);
        // Ticking the chiller back on and then unticking the freezer leaves only the chiller
        // curve, which shows that each box controls its own zone's curves.
        tick(zones, 0, false);
        assertEquals("[冷藏区温度 [100.0:3.2, 200.0:3.8]]", curves(full));
    }

    @Test
    public void fullScreenShowsTheCurvesAndTheBaseline() throws Exception {
        Intent open = new Intent().putExtra("vehicleName", "沪A12345").putExtra("vehicleId", "50001")
                .putExtra("startTime", "2024-05-20 00:00:00").putExtra("endTime", "2024-05-20 23:59:59")
                .putExtra("interval", "5").putExtra("standardLine", "-10"); // ConditionSelectActivity's query
        Activity screen = Screens.open(AreaTHReportActivity.class, open);
        Screens.await(screen, "冷冻区", "-18.2");
        screen.findViewById(R.id.imv_full).performClick(); // toFullScreen
        AreaTHReportScreenFullActivity full = Robolectric.buildActivity(AreaTHReportScreenFullActivity.class).setup().get();
        String shown = curves(full);
        // contains is used rather than equality, so the order of the curves and the baseline's
        // label are not checked, only the freezer curve and the baseline's points.
        assertTrue(shown, shown.contains("冷冻区温度 [0.0:-18.5, 100.0:-17.9]") && shown.contains("[0.0:-10.0, 100.0:-10.0]"));
    }

    /**
     * This builds a fresh row from the adapter with no convertView and toggles its checkbox. The
     * chart therefore changes through the adapter's checkbox handling, not through a row that is
     * on screen.
     */
    private static void tick(GridView zones, int zone, boolean checked) {
        ((CheckBox) zones.getAdapter().getView(zone, null, zones).findViewById(R.id.chk_area)).setChecked(checked);
    }

    /**
     * For each line set of chart_temperature_area, this gives its label followed by its points as
     * x:y in entry order. Both the report and the full-screen activity use that chart id, so one
     * helper serves both.
     */
    private static String curves(Activity screen) {
        List<String> curves = new ArrayList<>();
        for (ILineDataSet set : ((CombinedChart) screen.findViewById(R.id.chart_temperature_area)).getData().getLineData().getDataSets()) {
            List<String> points = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                points.add(e.getX() + ":" + e.getY());
            }
            curves.add(set.getLabel() + " " + points);
        }
        return curves.toString();
    }

    /**
     * The name is used as both sn and area name, and the humidity list is left empty, so only
     * temperature curves come out of the zone.
     */
    private static AreaTHBean zone(String name, String color, AreaT... temperatures) {
        AreaTHBean zone = new AreaTHBean();
        zone.setSn(name);
        zone.setAreaName(name);
        zone.setAreaColor(color);
        zone.setAreaTLst(new ArrayList<>(Arrays.asList(temperatures)));
        zone.setAreaHLst(new ArrayList<AreaH>());
        return zone;
    }

    private static AreaT t(String time, String value, String route) {
        AreaT t = new AreaT();
        t.setTime(time);
        t.setT(value);
        t.settRouteName(route);
        return t;
    }

    @Test
    public void printingKeepsTheFullNameOfALongCompany() {
        String corp = "上海浦东新区张江高科技园区冷链物流配送服务股份有限公司";
        AreasNameBean zone = new AreasNameBean();
        zone.setAreaName("冷冻区");
        zone.setChecked(true);
        // The company names reach the dialog as JSON array text holding the one long name, along
        // with a single zone that is already checked.
        AreaTHAlertDialog dialog = new AreaTHAlertDialog(Robolectric.setupActivity(Activity.class), "[\"" + corp + "\"]",
                new ArrayList<>(Collections.singletonList(zone))); // AreaTHReportActivity.toPrint
        dialog.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // After submit, the dialog must hand back the name whole, with no character cut from its
        // end.
        assertEquals(corp, dialog.getCorpName());
    }
}
