/*
 * Exercises the order-monitor screens against the backend they post to. Each test opens an
 * activity and waits for expected texts. It then reads back what the screen sent through
 * Screens.sent, which finds a request by path and by a fragment of its body. The tests follow the
 * list to the order detail, to the vehicle track and to the goods track. One passes the filter
 * screen's result back into the list, and the last drags the list down to trigger a pull refresh.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.store.sign.OrderSignDetailActivity;
import com.beldalin.brivaren.utils.DES3;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order monitor from the home menu: the orders of the last three days per status, their tracks, the filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderMonitorActivityTest {
    /**
     * Every request for the order list goes to this path, so lookups tell them apart by a body
     * fragment.
     */
    private static final String LIST = "/App/MgtApp/SelWaybillNewListAjax";

    @Test
    public void listsTheOrdersWithTheCountsPerStatusOpensOneAndReloadsAChosenStatus() throws Exception {
        OrderMonitorActivity screen = Screens.open(OrderMonitorActivity.class, new Intent()); // HomeFragment.toOrderMonitor
        // Each status tab shows its count above its label. The total of 2 matches the one order
        // waiting for transport plus the one in transport.
        Screens.await(screen, "2\n全部", "0\n待调度", "1\n待运输", "1\n运输中", "0\n已结束",
                "KH-0506-01", "05-06 08:30", "浦东冷库", "闵行门店", "运输中", "KH-0506-02", "徐汇门店", "待运输");
        JSONObject sent = sent(LIST, "WaybillStatusGroup");
        // The first load asks for status group "0", the one shown as the tab with all orders.
        assertEquals("0", sent.getString("WaybillStatusGroup"));
        assertEquals(1, sent.getInt("Curpage"));
        // The default window starts at midnight two days back and ends at the end of today, which
        // covers three calendar days. For example, on the 20th it runs from 18th 00:00:00 to 20th
        // 23:59:59.
        assertEquals(LocalDate.now().minusDays(2) + " 00:00:00", sent.getString("BTime"));
        assertEquals(LocalDate.now() + " 23:59:59", sent.getString("ETime"));

        ((ListView) screen.findViewById(R.id.lst_order_monitor)).performItemClick(null, 2, 0); // row 0 is the header
        // Position 2, below the header at 0, is the second order, so its order numbers go to the
        // detail screen.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderSignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("YD202405060002", detail.getStringExtra("orderNo"));
        assertEquals("KH-0506-02", detail.getStringExtra("customOrderNo"));

        ((RadioButton) screen.findViewById(R.id.rad_be_transing)).setChecked(true);
        // Checking the radio button alone must reload the list. The test passes only if a list
        // request with group "3" is found.
        sent(LIST, "\"WaybillStatusGroup\":\"3\"");
    }

    @Test
    public void anOrderInTransportShowsItsVehicleDriverAndStopsAndAsksForTheVehiclesTrack() throws Exception {
        OrderMonitorActivity list = Screens.open(OrderMonitorActivity.class, new Intent());
        Screens.await(list, "KH-0506-01");
        // row() reads through the wrapped adapter, so index 0 is the first order, with no header
        // to skip.
        row(list, 0).findViewById(R.id.btn_order_history).performClick();
        Intent track = shadowOf(list).getNextStartedActivity();
        assertEquals("YD202405060001", track.getStringExtra("orderNo"));

        OrderHistoryActivity screen = Screens.open(OrderHistoryActivity.class, track);
        Screens.await(screen, "订单轨迹", "沪A12345", "王师傅", "13800000001", "05-06 10:00~05-06 16:00",
                "2024-05-06 11:20:00 上海市闵行区沪闵路");
        // The track request carries the order's vehicle and driver ids. Its window is the one
        // shown as "05-06 10:00~05-06 16:00", turned into full date-times with seconds.
        JSONObject sent = sent("/App/MgtApp/GetTrackTablePageListAjax", "vehicleid");
        assertEquals("YD202405060001", sent.getString("waybillNo"));
        assertEquals("50001", sent.getString("vehicleid"));
        assertEquals("801", sent.getString("driverid"));
        assertEquals("2024-05-06 10:00:00", sent.getString("sTime"));
        assertEquals("2024-05-06 16:00:00", sent.getString("eTime"));
    }

    @Test
    public void theGoodsTrackShowsEachGoodsTrackerAndAsksForItsTrack() throws Exception {
        // The goods track screen is opened directly with the extras the adapter's button would
        // pass.
        OrderGoodsHistoryActivity screen = Screens.open(OrderGoodsHistoryActivity.class,
                new Intent().putExtra("orderNo", "ZH202405060001").putExtra("orderSts", "3")); // as OrderMonitorAdapter's goods history button
        Screens.await(screen, "货物轨迹", "冷冻水饺 60箱", "追货宝A", "76%", "江苏省昆山市沪宁高速");
        // Two requests follow each other: the order's goods trackers by order number, then the
        // track of tracker 3301 from its start time.
        assertEquals("ZH202405060001", sent("/App/MgtApp/QueryTrackWaybillNewAjax", "pWaybillNo").getString("pWaybillNo"));
        JSONObject sent = sent("/App/MgtApp/QueryTrackByZHBIDAjax", "pEquID");
        assertEquals("3301", sent.getString("pEquID"));
        assertEquals("2024-05-06 09:00:00", sent.getString("bTime"));
    }

    @Test
    public void theFilterReloadsTheOrdersOfTheChosenDaysAndOrderNumber() throws Exception {
        OrderMonitorActivity list = Screens.open(OrderMonitorActivity.class, new Intent());
        Screens.await(list, "KH-0506-01");
        list.findViewById(R.id.ib_common_other).performClick();
        // The intent is taken as started for a result, so the receiveResult call below reaches the
        // list's result handling.
        Intent filter = shadowOf(list).getNextStartedActivityForResult().intent;

        OrderParamSelActivity screen = Screens.open(OrderParamSelActivity.class, filter);
        screen.findViewById(R.id.chk_day7).performClick();
        ((EditText) screen.findViewById(R.id.et_order_no)).setText("KH-0506-02");
        // The query button sets RESULT_OK on the filter screen with the chosen days and order
        // number.
        screen.findViewById(R.id.btn_query).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The filter's own result intent is handed back, so the list sees exactly what the filter
        // produced.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        JSONObject sent = sent(LIST, "KH-0506-02");
        // The seven-day choice moves the start to midnight seven days back, while the end stays at
        // the end of today.
        assertEquals(LocalDate.now().minusDays(7) + " 00:00:00", sent.getString("BTime"));
        assertEquals(LocalDate.now() + " 23:59:59", sent.getString("ETime"));
        // A new filter restarts paging at page 1.
        assertEquals(1, sent.getInt("Curpage"));
    }

    @Test
    public void theListShowsNoRefreshHeaderAtRestAndAPullAsksForTheOrdersAgain() throws Exception {
        new Instrumentation().setInTouchMode(true); // as a phone's screen: the list selects no row, whose showing would scroll the header off
        OrderMonitorActivity screen = Screens.open(OrderMonitorActivity.class, new Intent());
        Screens.await(screen, "KH-0506-01");
        ListView list = screen.findViewById(R.id.lst_order_monitor);
        // The first child is the refresh header. A height of 0 means it is hidden while the list
        // is at rest.
        assertEquals(0, list.getChildAt(0).getHeight()); // the header, at rest

        // A request is sent straight to the list path before the pull.
        HttpURLConnection before = (HttpURLConnection) new URL("http://" + System.getProperty("backend.host", "127.0.0.1") + LIST).openConnection();
        before.setDoOutput(true);
        // The body is an encrypted empty object. Each + in the cipher text is sent as %2B, since a
        // form body would read + as a space.
        before.getOutputStream().write(("sid=" + new DES3().encrypt("{}").replace("+", "%2B")).getBytes(StandardCharsets.UTF_8));
        // Posting a body without WaybillStatusGroup first means the lookup after the pull can only
        // match a request the pull itself sends.
        before.getResponseCode(); // the stand-in now keeps this body for the list's path, until the screen posts again
        // There are twelve events, 10 ms apart: a press at y 20, moves down 30 pixels each to y
        // 320, and a release at y 320, so 300 pixels are dragged from the top.
        for (int i = 0; i <= 11; i++) { // a finger drags the list down from its top and lets go
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 100, 20 + 30 * Math.min(i, 10), 0));
        }
        // The refresh asks for page 1 again.
        assertEquals(1, sent(LIST, "WaybillStatusGroup").getInt("Curpage"));
    }

    private static View row(Activity screen, int i) {
        ListView list = screen.findViewById(R.id.lst_order_monitor);
        // Going through the wrapped adapter skips the header, so index i is the i-th order.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }
}
