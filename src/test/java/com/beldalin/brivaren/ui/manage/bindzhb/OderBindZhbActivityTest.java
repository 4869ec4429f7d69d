/*
 * Follows the order binding flow across three screens, each opened directly with the extras the
 * one before would put. The screens are the order list, one order's goods, and binding a scanned
 * box to one goods. Requests are checked through Screens.sent, whose result is read as JSON. The
 * last test feeds a box answer straight into dealRet. It checks that a charge with a fraction is
 * shown with its decimals.
 */
package com.beldalin.brivaren.ui.manage.bindzhb;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order and box binding from the home menu: the orders to bind, an order's goods, binding a scanned box to a goods. */
@RunWith(RobolectricTestRunner.class)
public class OderBindZhbActivityTest {

    @Test
    public void listsTheOrdersStillToBindAndOpensAnOrdersGoods() throws Exception {
        OderBindZhbActivity screen = Screens.open(OderBindZhbActivity.class, new Intent()); // HomeFragment's order binding menu
        // Each tab label joins its state with a count: 2 in all, 1 to bind, 1 bound and 0 expired.
        Screens.await(screen, "全部2", "待绑定1", "已绑定1", "已过期0", "DD202405060001", "鲜丰超市",
                "05-06 09:00至05-06 15:00", "上海市浦东新区航头镇鹤立西路88号", "苏州市工业园区星湖街328号", "绑定追货宝(0/2)");
        // The first load asks for state 2.
        assertEquals("2", sent("/App/MgtApp/SelWaybillListAjax", "state").getString("state"));

        // The order's binding text is itself the tap target that opens its goods.
        Screens.find(screen.getWindow().getDecorView(), "绑定追货宝(0/2)").performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("DD202405060001", goods.getStringExtra("orderNo"));
    }

    @Test
    public void anOrdersGoodsAreListedAndAScannedBoxGoesToTheBindingOfTheChosenGoods() throws Exception {
        // Granted before the screen opens, since the scan option below starts a scan activity for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrderDetailActivity screen = Screens.open(OrderDetailActivity.class, new Intent().putExtra("orderNo", "DD202405060001"));
        Screens.await(screen, "DD202405060001", "冷冻水饺", "x60", "300吨", "1.2m³", "速冻汤圆", "x40");
        assertEquals("DD202405060001", sent("/App/MgtApp/SelWaybillGoodsListAjax", "waybillno").getString("waybillno"));

        ListView goods = screen.findViewById(R.id.lst_order_detail);
        // The binding button of the row at adapter position 1; that goods' id, 61002, is what is
        // carried on below.
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.btn_bindZHB).performClick();
        // The dialog's first menu item starts the scanner for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_item1).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scanner returns the box code under qrCode; receiving it starts the binding screen
        // with that code, order number and goods id.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrCode", "ZHB0002"));
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(Scan2BindZhbActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("ZHB0002", bind.getStringExtra("zhbCode"));
        assertEquals("DD202405060001", bind.getStringExtra("orderNo"));
        assertEquals("61002", bind.getStringExtra("goodsId"));
    }

    @Test
    public void bindingTheScannedBoxSendsTheOrderGoodsAndBox() throws Exception {
        Scan2BindZhbActivity screen = Screens.open(Scan2BindZhbActivity.class, new Intent()
                .putExtra("zhbCode", "ZHB0002").putExtra("orderNo", "DD202405060001").putExtra("goodsId", "61002")); // as OrderDetailActivity after a scan
        // The box code with its state, its id and its charge, all from the SelZHBInfoAjax answer.
        Screens.await(screen, "ZHB0002(闲置)", "3302", "90%");
        assertEquals("ZHB0002", sent("/App/MgtApp/SelZHBInfoAjax", "equno").getString("equno"));

        screen.findViewById(R.id.btn_to_bind_zhb).performClick();
        // The bind request carries the box id and code, the order number and the goods id under
        // wgid.
        JSONObject bind = sent("/App/MgtApp/GoodBindZHbBAjax", "wgid");
        assertEquals("3302", bind.getString("equid"));
        assertEquals("ZHB0002", bind.getString("equno"));
        assertEquals("DD202405060001", bind.getString("waybillno"));
        assertEquals("61002", bind.getString("wgid"));
        // Polls until the screen finishes, since closing follows the bind answer.
        com.beldalin.brivaren.ui.Screens.settle("the bind screen closes", screen::isFinishing);
    }

    @Test
    public void aBoxWhoseChargeIsNoWholeNumberIsShownAll() throws Exception {
        // Only zhbCode is put; the box answer is then fed straight to dealRet.
        Scan2BindZhbActivity screen = Screens.open(Scan2BindZhbActivity.class, new Intent().putExtra("zhbCode", "ZHB0002"));
        // Elec 85.5 must show as 85.5%, not cut to 85%.
        screen.dealRet("{\"status\": \"1\", \"data\": {\"EquNO\": \"ZHB0002\", \"EquID\": \"3302\", \"Working\": \"0\", \"Elec\": \"85.5\"}}");
        assertEquals("85.5%", ((TextView) screen.findViewById(R.id.tv_elec)).getText().toString());
    }
}
