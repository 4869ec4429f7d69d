/*
 * Tests the run-records screen for one vehicle by capturing what the app prints to System.out
 * about the requests it sends. The first test waits for the trip and stop totals and rows, then
 * parses the logged body of the dynamic-state request. It then finds the first row with a history
 * button and checks the track intent that button starts. The second test picks a driver from the
 * popup list and waits until a request naming that driver is logged and the loading dialog closes.
 */
package com.beldalin.brivaren.ui.manage.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Run records of the vehicle chosen from the home menu: the server's trips and stops, each trip's track. */
@RunWith(RobolectricTestRunner.class)
public class CarRunRecordsLstActivityTest {

    @Test
    public void listsTheLastThreeDaysTripsAndStopsAndATripOpensItsTrack() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        // Printing is redirected with autoflush on, so each request line is in the buffer as soon
        // as it is printed.
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        // as HomeFragment.onActivityResult opens it after the vehicle picker (SEL_REGNAME_DRIVER_RECORD)
        Intent intent = new Intent().putExtra("vechileId", "50001").putExtra("vechileName", "沪A12345");
        CarRunRecordsLstActivity screen = Screens.open(CarRunRecordsLstActivity.class, intent);
        // The expected texts include the totals and one trip and one stop row, with times and
        // addresses from the backend's reply.
        Screens.await(screen, "沪A12345", "2时35分", "1次", "0时40分", // trip and stop totals
                "行驶 2时35分", "86.4KM", "33.5KM/H", "2024-05-20 08:00:00", "上海市浦东新区张江路88号", "2024-05-20 10:35:00",
                "05-20 10:35:00至05-20 11:15:00", " 40分钟", "上海市闵行区莘庄工业区春中路368号");
        // System.out is restored once the rows have arrived, because the request was printed
        // before them.
        System.setOut(out);
        // The first logged line for the dynamic-state path is taken. get throws if no such request
        // was printed.
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/BUSINESS/app/listVehicleDynamicState body ")).findFirst().get();
        // The JSON starts right after " body ", which is six characters long.
        JSONObject sent = new JSONObject(line.substring(line.indexOf(" body ") + 6));
        assertEquals("50001", sent.getString("vehicleId"));
        // The start is two days before today at midnight, and the end below is today at 23:59:59,
        // so three days in all.
        assertEquals(TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -2) + " 00:00:00", sent.getString("beginTime"));
        assertEquals(TimeUtils.getCurrentDate2() + " 23:59:59", sent.getString("endTime"));
        assertEquals("0", sent.getString("type"));

        ListView list = screen.findViewById(R.id.lst_car_run_records);
        ListAdapter rows = list.getAdapter();
        View trip = null;
        // Rows are scanned in order until one has a history button, which only trip rows are
        // expected to have; the loop stops at the first match.
        for (int i = 0; trip == null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            trip = row.findViewById(R.id.tv_history) != null ? row : null;
        }
        trip.findViewById(R.id.tv_history).performClick();
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleLocusActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("50001", track.getStringExtra("vehicleId"));
        // The track covers exactly the trip's start and end times shown in its row.
        assertEquals("2024-05-20 08:00:00", track.getStringExtra("startTime"));
        assertEquals("2024-05-20 10:35:00", track.getStringExtra("endTime"));
    }

    @Test
    public void choosingADriverAsksForTheRecordsOfThatDriver() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        Intent intent = new Intent().putExtra("vechileId", "50001").putExtra("vechileName", "沪A12345");
        CarRunRecordsLstActivity screen = Screens.open(CarRunRecordsLstActivity.class, intent);
        Screens.await(screen, "行驶 2时35分");
        // Tapping the driver field opens a popup window with a list of drivers.
        screen.findViewById(R.id.tv_punch_driver).performClick();
        RecyclerView drivers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_driver_select);
        // The holder for position 1 is built and bound by hand, using that position's own view
        // type, so its row can be clicked without laying out the list.
        RecyclerView.ViewHolder row = drivers.getAdapter().createViewHolder(drivers, drivers.getAdapter().getItemViewType(1));
        drivers.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.cl_item_driver_select).performClick();
        // The chosen driver's name appears on the screen first.
        Screens.await(screen, "张伟");
        // This polls the captured output until a request body naming the driver is printed.
        com.beldalin.brivaren.ui.Screens.settle("the driver's records asked for", () -> requests.toString(StandardCharsets.UTF_8).contains("\"driverName\":\"张伟\""));
        System.setOut(out);
        // Waiting for the loading dialog to close lets the reply be handled before the test ends.
        com.beldalin.brivaren.ui.Screens.settle("their answer", () -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes
    }
}
