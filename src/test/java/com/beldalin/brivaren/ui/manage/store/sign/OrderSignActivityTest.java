/*
 * Walks the store-signing flow. It covers the waiting-deliveries list and its tabs, and the goods
 * screen where one quantity is edited on ModifyGoodNumActivity before the checked order is signed.
 * It also covers the history tabs, an order's detail, and a refusal with a reason and a photo.
 * Screens are chained by hand: the intent one screen records as started is opened as the next, and
 * a result is fed back with receiveResult. Each request is checked afterwards through sent, given
 * a path and a text that picks the request. The last three tests build adapter rows on a bare
 * Activity to pin down row recycling and the damage remark texts.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GoodBean;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.ui.adapter.GoodAdapter;
import com.beldalin.brivaren.ui.adapter.GoodNumsAdapter;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store signing from the home menu: the deliveries waiting, an order's goods signed with edited quantities, an order refused, the history, an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderSignActivityTest {

    @Test
    public void listsTheDeliveriesWaitingAndOpensTheirSigningAndAnOrdersDetail() throws Exception {
        OrderSignActivity screen = Screens.open(OrderSignActivity.class, new Intent()); // HomeFragment.toStoreSign
        Screens.await(screen, "待签收1", "待送达0", "静安门店", "沪A12345", "张师傅", "2024-05-20 09:00", "DD-1001", "速冻水饺", "等2个货物");
        // The first load asks with orderstatus as the string "1"; the other tab asks with "2".
        assertEquals("1", sent("/App/MgtApp/GetStoreSignOrderListAjax", "orderstatus").getString("orderstatus"));

        // The delivery row is the parent of its store name; both its sign button and its goods
        // list are used from that row.
        View delivery = (View) Screens.find(screen.getWindow().getDecorView(), "静安门店").getParent();
        delivery.findViewById(R.id.btn_sign).performClick();
        Intent signing = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodActivity.class.getName(), signing.getComponent().getClassName());
        // The signing screen takes the plan number under lowercase planno, while the detail screen
        // below reads planNo.
        assertEquals("P20240520001", signing.getStringExtra("planno"));

        ((ListView) delivery.findViewById(R.id.lst_goods)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderSignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P20240520001", detail.getStringExtra("planNo"));
        assertEquals("W1001", detail.getStringExtra("orderId"));
        assertEquals("DD-1001", detail.getStringExtra("customOrderNo"));

        screen.findViewById(R.id.rad_wait_deliver).performClick();
        // Matching the exact pair picks the request sent after the tab tap.
        assertEquals("2", sent("/App/MgtApp/GetStoreSignOrderListAjax", "\"orderstatus\":\"2\"").getString("orderstatus"));
    }

    @Test
    public void signsTheCheckedOrderWithItsGoodsEditedQuantities() throws Exception {
        GoodActivity screen = Screens.open(GoodActivity.class, new Intent().putExtra("planno", "P20240520001")); // as OrderSignAdapter's sign button puts
        Screens.await(screen, "共2个订单", "DD-1001", "速冻水饺", "数量20", "冷冻汤圆", "DD-1002", "鲜牛奶");
        assertEquals("P20240520001", sent("/App/MgtApp/GetSigningOrderListAjax", "planno").getString("planno"));

        View root = screen.getWindow().getDecorView();
        ((View) Screens.find(root, "速冻水饺").getParent()).findViewById(R.id.img_modify).performClick();
        // The intent is kept because receiveResult matches the result to the request by this same
        // intent.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The editor is opened as its own activity with that intent.
        ModifyGoodNumActivity modify = Screens.open(ModifyGoodNumActivity.class, edit);
        Screens.await(modify, "速冻水饺", "预计  20");
        ((EditText) modify.findViewById(R.id.et_num_qs)).setText("18");
        ((EditText) modify.findViewById(R.id.et_num_ps)).setText("2");
        ((EditText) modify.findViewById(R.id.tv_sign_remark)).setText("包装破损");
        // Saving must finish the editor with RESULT_OK.
        modify.findViewById(R.id.btn_mdf).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // Hands the editor's result back to the goods screen, as the system would once the editor
        // closes; the row must then read 18 signed and 2 damaged.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        Screens.await(screen, "数量18", "破损2");

        ((View) Screens.find(root, "DD-1001").getParent()).findViewById(R.id.chk_select).performClick();
        Screens.await(screen, "已选1个订单");
        screen.findViewById(R.id.btn_sure_sign).performClick();
        // The confirm dialog's submit sends the sign request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

        JSONObject sign = sent("/App/MgtApp/OrderSignAjax", "orderList");
        assertEquals("P20240520001", sign.getString("planno"));
        JSONArray orders = sign.getJSONArray("orderList");
        // Exactly one entry in orderList shows the unchecked order was left out.
        assertEquals(1, orders.length());
        assertEquals("W1001", orders.getJSONObject(0).getString("WaybillNo"));
        JSONObject edited = orders.getJSONObject(0).getJSONArray("GoodsList").getJSONObject(0);
        assertEquals("G1", edited.getString("GoodsID"));
        // Quantities are sent as strings.
        assertEquals("18", edited.getString("SignLoadNum"));
        assertEquals("2", edited.getString("DamageLoadNum"));
        assertEquals("包装破损", edited.getString("Remark"));
        // The second goods line, never edited, is sent with SignLoadNum 10.
        assertEquals("10", orders.getJSONObject(0).getJSONArray("GoodsList").getJSONObject(1).getString("SignLoadNum"));
        // Up to 100 rounds of 50 ms for the answer; the screen finishes once signing succeeds.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheSignedOrdersThenTheRefusedOnes() throws Exception {
        SignHistoryActivity screen = Screens.open(SignHistoryActivity.class, new Intent()); // OrderSignActivity.toHistory
        Screens.await(screen, "签收订单1", "拒签订单0", "DD-0901", "速冻水饺   等2个货物", "2024-05-19 10:30");
        // The history tabs use the same string values, "1" and "2".
        assertEquals("1", sent("/App/MgtApp/GetStoreSignHistoryOrderAjax", "orderstatus").getString("orderstatus"));
        screen.findViewById(R.id.rad_resume).performClick();
        assertEquals("2", sent("/App/MgtApp/GetStoreSignHistoryOrderAjax", "\"orderstatus\":\"2\"").getString("orderstatus"));
    }

    @Test
    public void showsAnOrdersPartiesAndGoods() throws Exception {
        Intent intent = new Intent().putExtra("planNo", "P20240520001").putExtra("orderId", "W1001") // as OrderSignAdapter puts
                .putExtra("orderNo", "DD-1001").putExtra("customOrderNo", "DD-1001");
        OrderSignDetailActivity screen = Screens.open(OrderSignDetailActivity.class, intent);
        Screens.await(screen, "DD-1001", "浦东冷库", "上海市静安区南京西路1000号", "沪A12345", "张师傅", "速冻水饺", "预计20,实际20,签收18", "破损2");
        // The two phone fields are joined with a space, so one assertion checks that each shows
        // its own party's number and that they are not swapped.
        assertEquals("021-50000001 021-60000002", ((TextView) screen.findViewById(R.id.tv_sendPhone)).getText()
                + " " + ((TextView) screen.findViewById(R.id.tv_revPhone)).getText()); // the sender's and the receiver's own
        // The detail query sends waybillno and planno in lowercase, taken from the orderId and
        // planNo extras.
        JSONObject asked = sent("/App/MgtApp/GetOrderDetailsAjax", "waybillno");
        assertEquals("W1001", asked.getString("waybillno"));
        assertEquals("P20240520001", asked.getString("planno"));
    }

    @Test
    public void refusesAnOrderWithTheReasonAndAPhoto() throws Exception {
        ResumeSignActivity screen = Screens.open(ResumeSignActivity.class, new Intent().putExtra("orderId", "W1002")); // as GoodAdapter's refuse puts
        ((EditText) screen.findViewById(R.id.et_remark)).setText("货物变质");
        // The add-picture tap opens a chooser dialog; its photo option starts the camera for a
        // result.
        screen.findViewById(R.id.img_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_graph).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK comes with null data, so the screen cannot depend on the result intent to find
        // the photo.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btn_resume).performClick();

        JSONObject refuse = sent("/App/MgtApp/OrderDenySignAjax", "waybillno");
        assertEquals("W1002", refuse.getString("waybillno"));
        assertEquals("货物变质", refuse.getString("reason"));
        // The refusal carries the image path, not the local file.
        assertEquals("/upload/sign/W1002-1.jpg", refuse.getString("imgurl"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        // Asserted after the wait because the loop ends silently on timeout.
        assertEquals("拒签成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderRowReusedForAnotherOrderKeepsTheFirstOrdersChoice() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<GoodBean> orders = Arrays.asList(new GoodBean(), new GoodBean());
        // Each order gets an empty goods list before the adapter reads it, so the rows inflate
        // without goods lines.
        for (GoodBean order : orders) order.setGnbLst(new ArrayList<GoodNumBean>());
        orders.get(0).setChecked(true);
        GoodAdapter adapter = new GoodAdapter(screen, orders);
        ListView list = new ListView(screen);
        // Order 1 is bound into order 0's reused row; this must change neither order's checked
        // flag.
        adapter.getView(1, adapter.getView(0, null, list), list);
        assertTrue(orders.get(0).isChecked());
        assertFalse(orders.get(1).isChecked());
    }

    @Test
    public void aGoodsDamagedVolumeShowsInItsRemark() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GoodNumBean goods = new GoodNumBean();
        // Only the damaged volume is non-zero; every other count and weight is "0".
        goods.setGoodNumsPS("0"); goods.setGoodNumsJS("0"); goods.setGoodWeightPS("0"); goods.setGoodWeightJS("0");
        goods.setGoodVolumPS("1.5"); goods.setGoodVolumJS("0");
        ListView list = new ListView(screen);
        View row = new GoodNumsAdapter(screen, Arrays.asList(goods), "DD-1001").getView(0, null, list);
        // The volume remark shows 1.5 as given, after the damage prefix.
        assertEquals("破损1.5", ((TextView) row.findViewById(R.id.tv_goodsVolumnRk)).getText().toString());
    }

    @Test
    public void aGoodsRejectionLeftEmptyAddsNothingToItsRemark() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GoodNumBean goods = new GoodNumBean();
        // A damaged count of 2 and a rejected count left as an empty string; everything else is
        // "0".
        goods.setGoodNumsPS("2"); goods.setGoodNumsJS(""); goods.setGoodWeightPS("0"); goods.setGoodWeightJS("0");
        goods.setGoodVolumPS("0"); goods.setGoodVolumJS("0"); // the rejected count cleared in ModifyGoodNumActivity
        ListView list = new ListView(screen);
        View row = new GoodNumsAdapter(screen, Arrays.asList(goods), "DD-1001").getView(0, null, list);
        // The empty rejected count adds nothing, so the remark holds only the damaged part.
        assertEquals("破损2", ((TextView) row.findViewById(R.id.tv_goodsNumsRk)).getText().toString());
    }
}
