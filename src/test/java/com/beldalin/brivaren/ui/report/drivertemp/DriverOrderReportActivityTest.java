/*
 * Checks the driver temperature print report from condition screen to printer. The condition
 * helper picks a vehicle. The report helper then chooses an order in the order picker, copies the
 * picker's result back, queries, and waits for the readings list. The first test checks one row of
 * figures, two readings and the request. The second test goes from the print dialog to the printer
 * screen. This file imports ui.Screens, so the reading helper from ui.manage.Screens is named in
 * full.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The driver temperature print report: condition screen as ReportFragment opens it, a loading order from the server's list, then its temperatures. */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderReportActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenOrderShowsItsFiguresAndReadings() throws Exception {
        Activity condition = condition();
        DriverOrderReportActivity report = report(condition);
        RecyclerView readings = report.findViewById(R.id.lst_th_data);

        ListView figures = report.findViewById(R.id.lst_avge_t);
        View row = figures.getAdapter().getView(0, null, figures);
        // Row 0 gives route, average, highest and lowest temperature, in that order.
        assertEquals("1路 -18.1 -16.9 -19.2", text(row, R.id.tv_route) + " " + text(row, R.id.tv_avge_t) + " " + text(row, R.id.tv_max_t) + " " + text(row, R.id.tv_min_t));
        assertEquals(2, readings.getAdapter().getItemCount());
        assertEquals("05-20 08:05:00|-16.9|", com.beldalin.brivaren.ui.manage.Screens.reading(readings, 1));
        JSONObject asked = new JSONObject(Screens.sent("/E6-CUSTOMER-WEB/app/renfu/temp/getTemperDetailList"));
        String from = ((TextView) condition.findViewById(R.id.startTime)).getText().toString();
        // The expected bTime is taken from the start time the condition screen shows, so the test
        // is not tied to a fixed clock time.
        assertEquals("50001 ZC20240520002 " + from, asked.get("vehicleId") + " " + asked.get("taskId") + " " + asked.get("bTime"));
    }

    @Test
    public void anOrderWithOneRouteGoesOnToThePrinter() throws Exception {
        DriverOrderReportActivity report = report(condition());
        // toPrintDialog is called directly with a null view and starts TPrintDriverOrderDialog,
        // which is built from the next started intent.
        report.toPrintDialog(null);
        TPrintDriverOrderDialog print = Robolectric.buildActivity(TPrintDriverOrderDialog.class, shadowOf(report).getNextStartedActivity()).setup().get();
        // Submitting waits until a company name has been filled in, which happens after the
        // company list arrives.
        Screens.settle("the companies", () -> ((TextView) print.findViewById(R.id.et_corpName)).length() > 0);
        print.toSubmit(null);
        // The poll takes started intents until one is the printer screen, so intents started
        // before it do not fail the check.
        Screens.settle("the printer screen", () -> {
            Intent next = shadowOf(print).getNextStartedActivity();
            return next != null && ChatDeviceActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private static Activity condition() {
        Activity condition = Robolectric.buildActivity(DriverOrderTempConditionSelectActivity.class).setup().get();
        condition.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        return condition;
    }

    /**
     * The order picker is built from the intent the order tap started for result, and its result
     * code and intent are fed back to the condition screen before query is tapped.
     */
    private static DriverOrderReportActivity report(Activity condition) throws Exception {
        condition.findViewById(R.id.tv_order_code).performClick();
        Intent toOrders = shadowOf(condition).getNextStartedActivityForResult().intent;
        Activity orders = Robolectric.buildActivity(DriverOrderSelectActivity.class, toOrders).setup().get();
        ListView orderList = orders.findViewById(R.id.lst_driver_order);
        Screens.settle("the orders", () -> orderList.getAdapter() != null);
        // The click has a null view and position 1, the second order in the served list.
        orderList.performItemClick(null, 1, 0); // ZC20240520002
        shadowOf(condition).receiveResult(toOrders, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        condition.findViewById(R.id.queryBtn).performClick();

        DriverOrderReportActivity report = Robolectric.buildActivity(DriverOrderReportActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        RecyclerView readings = report.findViewById(R.id.lst_th_data);
        Screens.settle("the readings", () -> readings.getAdapter() != null);
        return report;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
