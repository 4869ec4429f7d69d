/*
 * Checks how the older temperature-zone report turns zone beans into chart curves and how its
 * full-screen view filters them. report() opens the screen with a query intent, then replaces the
 * static zone data and redraws. Both tests read the chart's line datasets back through curves() as
 * "label [x:y, ...]" strings. The full-screen activity is built with no extras, so what it draws
 * comes from the static fields set in report(). Ticking or unticking a zone's check box there
 * redraws the chart.
 */
package com.beldalin.brivaren.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.data.model.AreaH;
import com.beldalin.brivaren.data.model.AreaT;
import com.beldalin.brivaren.data.model.AreaTHBean;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older vehicle temperature-zone report: one curve per zone and route, each point at its own time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class AreaTHReportActivityTest {

    @Test
    public void drawsEachRouteAsItsOwnCurveWithPointsAtTheirTimes() throws Exception {
        AreaTHReportActivity screen = report();

        // The labels are the distinct reading times of all zones in time order: three here, though
        // no zone has more than two readings.
        assertEquals("[2024-05-20 08:00:00, 2024-05-20 08:05:00, 2024-05-20 08:10:00]", Arrays.toString(AreaTHReportActivity.xLable));
        // x is the index of a reading's time in xLable times 100, so the freezer's 08:05 reading
        // lands at 100 and the chiller's 08:10 temperature and humidity at 200. The freezer, with
        // two routes, gets one curve per route named with the route. The chiller, with only route
        // 1, has no route in its label.
        assertEquals("[冷冻区1路温度 [0.0:-18.5, 100.0:-17.9], 冷冻区2路温度 [0.0:-20.0, 100.0:-19.5], "
                + "冷藏区温度 [100.0:3.2, 200.0:3.8], 冷藏区湿度 [200.0:62.0]]", curves(screen));
    }

    @Test
    public void fullScreenKeepsRoutesAndTimesWhenZonesAreTicked() throws Exception {
        // The full screen is built after this click, so it reads the report's static data already
        // in place.
        report().findViewById(R.id.imv_full).performClick(); // toFullScreen
        AreaTHReportScreenFullActivity full = Robolectric.buildActivity(AreaTHReportScreenFullActivity.class).setup().get();
        GridView zones = full.findViewById(R.id.grd_area_lst);

        // Zone 1 is the chiller: unticking it leaves only the freezer's curves, with their x
        // values unchanged.
        tick(zones, 1, false);
        assertEquals("[冷冻区1路温度 [0.0:-18.5, 100.0:-17.9], 冷冻区2路温度 [0.0:-20.0, 100.0:-19.5]]", curves(full));
        // Re-ticking the chiller first means the next assertion sees only the freezer removed.
        tick(zones, 1, true);
        tick(zones, 0, false);
        assertEquals("[冷藏区温度 [100.0:3.2, 200.0:3.8], 冷藏区湿度 [200.0:62.0]]", curves(full));
    }

    /** The report of a vehicle with two temperature routes in the freezer zone; the chiller zone starts five minutes later. */
    private static AreaTHReportActivity report() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        Intent open = new Intent().putExtra("vehicleName", "沪A12345").putExtra("vehicleId", "50001")
                .putExtra("startTime", "2024-05-20 00:00:00").putExtra("endTime", "2024-05-20 23:59:59")
                .putExtra("interval", "5").putExtra("standardLine", "-10"); // ConditionSelectActivity's query
        // The activity is set up before its static data is replaced, so whatever its own start-up
        // loaded is overwritten below.
        AreaTHReportActivity screen = Robolectric.buildActivity(AreaTHReportActivity.class, open).setup().get();

        AreaTHBean freezer = zone("冷冻区", "#3097ef", "1");
        freezer.getAreaTLst().addAll(Arrays.asList(t("2024-05-20 08:00:00", "-18.5", "1路"), t("2024-05-20 08:00:00", "-20.0", "2路"),
                t("2024-05-20 08:05:00", "-17.9", "1路"), t("2024-05-20 08:05:00", "-19.5", "2路")));
        AreaTHBean chiller = zone("冷藏区", "#ff9900", "2");
        chiller.getAreaTLst().addAll(Arrays.asList(t("2024-05-20 08:05:00", "3.2", "1路"), t("2024-05-20 08:10:00", "3.8", "1路")));
        AreaH h = new AreaH();
        h.setTime("2024-05-20 08:10:00");
        h.setH("62.0");
        h.sethRouteName("1路");
        chiller.getAreaHLst().add(h);
        // athbLst, hasTwd and hasHsd are static fields, so they outlive this screen and the
        // full-screen activity shares them.
        AreaTHReportActivity.athbLst = new ArrayList<>(Arrays.asList(freezer, chiller));
        AreaTHReportActivity.hasTwd = true;
        AreaTHReportActivity.hasHsd = true;
        screen.initChartDataLay(); // as the report's answer does
        return screen;
    }

    /**
     * Asks the adapter to build the zone's row anew and sets its check box. The box's change
     * listener, not this row being shown, is what makes the chart redraw.
     */
    private static void tick(GridView zones, int zone, boolean checked) {
        ((CheckBox) zones.getAdapter().getView(zone, null, zones).findViewById(R.id.chk_area)).setChecked(checked);
    }

    /**
     * Entry x and y are floats, so the point at index 0 prints as "0.0:-18.5".
     */
    private static String curves(Activity screen) {
        List<String> curves = new ArrayList<>();
        // Each line data set of the combined chart is one curve, in the order it was added.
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

    private static AreaTHBean zone(String name, String color, String sn) {
        AreaTHBean zone = new AreaTHBean();
        zone.setSn(sn);
        zone.setAreaName(name);
        zone.setAreaColor(color);
        // Fresh mutable lists, since report() appends readings to the lists the getters return.
        zone.setAreaTLst(new ArrayList<AreaT>());
        zone.setAreaHLst(new ArrayList<AreaH>());
        return zone;
    }

    /**
     * Builds one temperature reading of one route at one time, with the value kept as a string as
     * the bean holds it.
     */
    private static AreaT t(String time, String value, String route) {
        AreaT t = new AreaT();
        t.setTime(time);
        t.setT(value);
        t.settRouteName(route);
        return t;
    }
}
