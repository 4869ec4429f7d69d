/*
 * Tests the temperature report from the condition screen through the detail screen to the print
 * screen, and tests the row adapter on its own. The first test opens the condition screen with the
 * extras ReportFragment passes, returns a vehicle as the picker would, sets both intervals and
 * queries. It then waits for the per-route figures and checks two rows, three curves, and the
 * first route and company name on the print screen. The second test reuses a row view for a sample
 * without readings and checks that no earlier reading remains. The row and curve helpers turn a
 * list row or a line set into one comparable string; TempChartActivityTest also uses curve.
 */
package com.beldalin.brivaren.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.report.TPrintDialogActivity;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.adapter.TempDetailItemAdapter;
import com.beldalin.brivaren.ui.report.condition.TempConditionSelectActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The temperature curve report: condition screen as ReportFragment opens it, then the detail screen on the server's samples. */
@RunWith(RobolectricTestRunner.class)
public class TempDetailActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenVehicleShowsEachRoutesFiguresAndCurves() throws Exception {
        // The vehicle and times start empty, so the vehicle queried is the one returned to the
        // screen below.
        Intent open = new Intent().putExtra("vehicleType", "1").putExtra("vehicleName", "").putExtra("vehicleId", "")
                .putExtra("timeId", 0).putExtra("startTime", "").putExtra("endTime", "").putExtra("isWhat", "isNoTemp");
        Activity condition = Robolectric.buildActivity(TempConditionSelectActivity.class, open).setup().get();
        condition.findViewById(R.id.tv_vehicleName).performClick();
        // Gives the condition screen the result the vehicle picker would return: vehicle 8801,
        // named 沪A12345.
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "8801").putExtra("vehicleName", "沪A12345"));
        ((EditText) condition.findViewById(R.id.et_condition_interval)).setText("10");
        ((EditText) condition.findViewById(R.id.et_condition_interval1)).setText("5");
        // The query starts the detail screen, which is built next from the Intent it started.
        condition.findViewById(R.id.queryBtn).performClick();

        TempDetailActivity detail = Robolectric.buildActivity(TempDetailActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        ListView averages = detail.findViewById(R.id.lst_avge_t);
        // The figures list gets its adapter only after the server's samples arrive.
        Screens.settle("the route figures", () -> averages.getAdapter() != null);

        assertEquals(2, averages.getAdapter().getCount());
        // For route 1, -18.0 is the mean of its three curve points (-18.5, -16.0 and -19.5), and
        // the highest and lowest are -16.0 and -19.5; route 2's -17.5 is likewise the mean of
        // -17.0 and -18.0.
        assertEquals("1路 -18.0 -16.0 -19.5", row(averages, 0));
        assertEquals("2路 -17.5 -17.0 -18.0", row(averages, 1));
        List<ILineDataSet> sets = ((CombinedChart) detail.findViewById(R.id.chart_temperature_area)).getData().getLineData().getDataSets();
        // Route 2 has no point at x 100, the one x where the door-open set has its point.
        assertEquals("温度1 [0.0:-18.5, 100.0:-16.0, 200.0:-19.5]", curve(sets.get(0)));
        assertEquals("温度2 [0.0:-17.0, 200.0:-18.0]", curve(sets.get(1)));
        assertEquals("开门 [100.0:0.0]", curve(sets.get(2)));
        assertEquals(3, sets.size());

        detail.findViewById(R.id.btn_temperatrue_print).performClick();
        // The print screen is built from the Intent the print button started, and shows route 1 as
        // a choice together with the company name.
        Activity print = Robolectric.buildActivity(TPrintDialogActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("1路 Demo Cold Chain Co.", ((TextView) print.findViewById(R.id.chk_wk1)).getText() + " " + ((TextView) print.findViewById(R.id.et_corpName)).getText());
    }

    @Test
    public void aRowReusedForASampleWithoutReadingsShowsNoneOfTheEarlierOnes() throws Exception {
        // A plain Activity is enough as the adapter's context; no report screen takes part.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The second sample has empty readings on all four routes.
        List<THBean> samples = Arrays.asList(sample("2024-05-20 08:00:00", "-18.5"), sample("2024-05-20 08:10:00", ""));
        TempDetailItemAdapter adapter = new TempDetailItemAdapter(screen, samples);
        ListView list = new ListView(screen);
        // Passing the row built for the first sample as convertView makes the adapter reuse it for
        // the second sample.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        // The time is shown without the year, and the reading must be empty rather than keep -18.5
        // from the reused row.
        assertEquals("05-20 08:10:00 ", ((TextView) row.findViewById(R.id.tv_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_t1)).getText());
    }

    private static THBean sample(String time, String reading) {
        THBean sample = new THBean();
        sample.setTime(time);
        sample.setTh1(reading);
        sample.setTh2(reading);
        sample.setTh3(reading);
        sample.setTh4(reading);
        return sample;
    }

    /** Route, average, highest and lowest temperature of one row of the figures list. */
    private static String row(ListView list, int position) {
        // Builds a new view with no convertView on each call, so each row is read on its own.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_route)).getText() + " " + ((TextView) row.findViewById(R.id.tv_avge_t)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_max_t)).getText() + " " + ((TextView) row.findViewById(R.id.tv_min_t)).getText();
    }

    /**
     * Prints a line set as its label followed by its x:y points in order; the cast works only when
     * the chart holds LineDataSet instances.
     */
    static String curve(ILineDataSet set) {
        List<String> points = new ArrayList<>();
        for (Entry e : ((LineDataSet) set).getValues()) points.add(e.getX() + ":" + e.getY());
        return ((LineDataSet) set).getLabel() + " " + points;
    }
}
