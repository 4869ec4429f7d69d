/*
 * Covers goods orders: the list with per-state counts, an order's detail, the battery bar,
 * following an order's nodes and track, binding a tracker by scan or by choice, and the filter.
 * Results move between screens by hand. The intent a screen started is taken from its shadow, the
 * next screen is opened with it, and that screen's result code and intent go back through
 * receiveResult. Request bodies come back from the sent helper as JSON. Dates are built from
 * LocalDate.now, so the expected times follow the day the test runs.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods orders from the home menu: the orders per state, an order's detail and its nodes, binding a tracker to an order, the filter. */
@RunWith(RobolectricTestRunner.class)
public class FollowGoodsOrderActivityTest {

    @Test
    public void listsTheOrdersWithTheCountsPerStateAndOpensTheChosenOrder() throws Exception {
        FollowGoodsOrderActivity screen = Screens.open(FollowGoodsOrderActivity.class, new Intent()); // HomeFragment.toFollowGoodsOrder
        // Besides the two orders, the list shows each order's state, its times as "MM-dd HH:mm",
        // its distance, its tracker and the tracker's charge.
        Screens.await(screen, "全部2", "待绑定1", "运输中1", "ZH202405060001", "运输中", "05-06 08:00创建", "105KM",
                "要求05-06 09:00发货", "要求05-06 15:00收货", "追货宝A(ZHB0001)", "76%", "ZH202405060002", "待绑定");
        JSONObject sent = sent("/App/MgtApp/GetWaybillList", "type");
        // The first load asks for type "0" and page 1, with btime set to midnight two days before
        // today.
        assertEquals("0", sent.getString("type"));
        assertEquals(1, sent.getInt("curpage"));
        assertEquals(LocalDate.now().minusDays(2) + " 00:00:00", sent.getString("btime"));

        ((ListView) screen.findViewById(R.id.lst_follow_goods_order)).performItemClick(null, 1, 0); // row 0 is the header
        // Position 1 is the first order after the header, so its detail opens with orderId 9001.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowGoodsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("orderId"));
    }

    @Test
    public void anOrdersDetailShowsItsTrackerGoodsAndStations() throws Exception {
        // The detail is opened straight with the order id, and the id is then posted to the detail
        // endpoint.
        FollowGoodsOrderDetailActivity screen = Screens.open(FollowGoodsOrderDetailActivity.class, new Intent().putExtra("orderId", "9001"));
        Screens.await(screen, "ZH202405060001", "运输中", "105KM", "追货宝A(ZHB0001)", "76%", "沪A12345", "鲜丰超市",
                "冷冻水饺(120箱)", "浦东冷库(上海市浦东新区航头镇鹤立西路88号)", "苏州门店(苏州市工业园区星湖街328号)", "到达昆山中转站");
        assertEquals("9001", sent("/App/MgtApp/GetWaybillDetail", "id").getString("id"));
    }

    @Test
    public void aTrackersDecimalBatteryFillsTheBarWithItsWholePart() throws Exception {
        FollowGoodsOrderDetailActivity screen = Screens.open(FollowGoodsOrderDetailActivity.class, new Intent().putExtra("orderId", "9001"));
        Screens.await(screen, "ZH202405060001", "76%");
        // The reply is passed straight to dealRetData with Electricity "76.5". The text keeps the
        // decimal, while the progress bar, an int, gets the whole part, 76 rather than 77.
        screen.dealRetData("{\"status\": \"1\", \"data\": {\"WaybillNO\": \"ZH202405060001\", \"WaybillStatus\": \"3\", \"Electricity\": \"76.5\"}}");
        Screens.await(screen, "76.5%");
        assertEquals(76, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void followingAnOrderShowsItsNodesAndAsksForItsTrackersTrack() throws Exception {
        FollowGoodsOrderActivity list = Screens.open(FollowGoodsOrderActivity.class, new Intent());
        Screens.await(list, "ZH202405060001");
        // row builds the first order's view, and its follow button starts the map screen.
        row(list, 0).findViewById(R.id.btn_order_follow).performClick();
        Intent follow = shadowOf(list).getNextStartedActivity();

        OrderFollowMapActivity screen = Screens.open(OrderFollowMapActivity.class, follow);
        // The map screen shows the planned total distance and each node's type, time and text.
        Screens.await(screen, "预计总里程:105KM", "发车", "2024-05-06 09:05", "车辆离开浦东冷库", "中转", "到达昆山中转站");
        assertEquals("9001", sent("/App/MgtApp/GetWaybillEventList", "id").getString("id"));
        // The track request pairs the order id 9001 with its tracker's equipid 3301.
        JSONObject track = sent("/App/MgtApp/GetEquipTrackLineAjax", "equipid");
        assertEquals("9001", track.getString("id"));
        assertEquals("3301", track.getString("equipid"));
    }

    @Test
    public void aScannedTrackerIsLookedUpAndBoundToTheOrder() throws Exception {
        // The camera permission is granted first, so scanning is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FollowGoodsOrderActivity list = Screens.open(FollowGoodsOrderActivity.class, new Intent());
        Screens.await(list, "ZH202405060002");
        row(list, 1).findViewById(R.id.btn_bind_zhb).performClick();
        // The bind dialog offers scanning, and tapping it starts the scanner for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan_zhb).performClick();
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        // The scanned code goes back in qrCode, and the list then starts the lookup screen for a
        // result.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrCode", "ZHB0002"));
        Intent lookUp = shadowOf(list).getNextStartedActivityForResult().intent;

        GetZhbInfoToBindAcitivity screen = Screens.open(GetZhbInfoToBindAcitivity.class, lookUp);
        // The lookup posts the scanned code and shows the tracker's code, its id 3302 and its
        // charge.
        Screens.await(screen, "ZHB0002", "3302", "90%");
        assertEquals("ZHB0002", sent("/App/MgtApp/ScanBindWaybillEquip", "equipno").getString("equipno"));
        // Submitting opens a confirmation dialog, and its submit button finishes the lookup with a
        // result.
        screen.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

        // The lookup's result goes back to the list, which posts the bind with the second order's
        // id 9002 and equipid 3302.
        shadowOf(list).receiveResult(lookUp, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        JSONObject bind = sent("/App/MgtApp/BindWaybillEquip", "3302");
        assertEquals("9002", bind.getString("id"));
        assertEquals("3302", bind.getString("equipid"));
    }

    @Test
    public void aTrackerChosenFromTheListIsBoundToTheOrder() throws Exception {
        FollowGoodsOrderActivity list = Screens.open(FollowGoodsOrderActivity.class, new Intent());
        Screens.await(list, "ZH202405060002");
        row(list, 1).findViewById(R.id.btn_bind_zhb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sel_zhb).performClick();
        Intent choose = shadowOf(list).getNextStartedActivityForResult().intent;

        ZhbSelectActivity screen = Screens.open(ZhbSelectActivity.class, choose);
        Screens.await(screen, "追货宝B(ZHB0002)", "90%", "ZHB0003", "55%");
        ListView trackers = screen.findViewById(R.id.lst_zhb);
        // Position 1 is the second tracker listed, ZHB0003, which the bind below shows as equipid
        // 3303.
        trackers.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

        shadowOf(list).receiveResult(choose, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        JSONObject bind = sent("/App/MgtApp/BindWaybillEquip", "3303");
        assertEquals("9002", bind.getString("id"));
        assertEquals("3303", bind.getString("equipid"));
    }

    @Test
    public void theFilterReloadsTheOrdersOfTheChosenDayOrderAndTracker() throws Exception {
        FollowGoodsOrderActivity list = Screens.open(FollowGoodsOrderActivity.class, new Intent());
        Screens.await(list, "ZH202405060001");
        // The filter button starts the condition screen for a result.
        list.findViewById(R.id.ib_common_other).performClick();
        Intent filter = shadowOf(list).getNextStartedActivityForResult().intent;

        ConditionSelectFollowOrderActivity screen = Screens.open(ConditionSelectFollowOrderActivity.class, filter);
        ((RadioButton) screen.findViewById(R.id.rad_yestoday)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_orderno)).setText("ZH202405060002");
        ((EditText) screen.findViewById(R.id.et_zhbno)).setText("ZHB0003");
        screen.findViewById(R.id.queryBtn).performClick();

        // Handing the filter back makes the list show a summary line and reload with the chosen
        // day, order number and tracker.
        shadowOf(list).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String yesterday = LocalDate.now().minusDays(1).toString();
        Screens.await(list, yesterday + "至" + yesterday + "   订单:ZH202405060002    追货宝:ZHB0003");
        JSONObject sent = sent("/App/MgtApp/GetWaybillList", "ZHB0003");
        // Choosing yesterday sends that whole day, from 00:00:00 to 23:59:59.
        assertEquals(yesterday + " 00:00:00", sent.getString("btime"));
        assertEquals(yesterday + " 23:59:59", sent.getString("etime"));
        assertEquals("ZH202405060002", sent.getString("waybillno"));
        assertEquals("ZHB0003", sent.getString("equipname"));
    }

    /**
     * Unwraps the HeaderViewListAdapter, so index i counts orders without the header, unlike
     * performItemClick on the ListView, where 1 was the first order. The view is built new, with
     * the adapter's listeners on its buttons.
     */
    private static View row(Activity screen, int i) {
        ListView list = screen.findViewById(R.id.lst_follow_goods_order);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }
}
