/*
 * Tests the warehouse management flow from the home menu. WarehouseManageActivity loads page 1 of
 * the warehouses and opens WarehouseDetailActivity with the tapped warehouse's id, name and corp
 * id. WarehouseDetailActivity lists areas and points and binds a label device to a point through a
 * dialog, posting a URL-encoded form to updBindEquip. WarehouseContactActivity shows the pre-alarm
 * contacts and the alarm tiers from JSON strings in its intent.
 */
package com.beldalin.brivaren.ui.manage.warehouse.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warehouse management from the home menu: the warehouses, one's locations and points, a point bound to a device, its contacts. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseManageActivityTest {

    @Test
    public void listsTheWarehousesAndOpensTheChosenOne() throws Exception {
        WarehouseManageActivity screen = Screens.open(WarehouseManageActivity.class, new Intent()); // HomeFragment.toWarehouseManger
        Screens.await(screen, "仓库管理", "浦东冷库", "闵行常温库");
        // The first load asks for curPage 1, read from the pageParamVO object inside the posted
        // JSON.
        assertEquals(1, new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryStorageInfoList", "pageParamVO")).getJSONObject("pageParamVO").getInt("curPage"));

        ListView list = screen.findViewById(R.id.lst_warehouse);
        list.performItemClick(null, 2, 2); // the list's first row is its pull header
        // Position 2 is 闵行常温库, the second warehouse, because position 0 is the header.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WarehouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("warehouseId"));
        assertEquals("闵行常温库", detail.getStringExtra("warehouseName"));
        // These are the same three extras the bind test below opens the detail screen with.
        assertEquals("30001", detail.getStringExtra("corpId"));
    }

    @Test
    public void aTapBelowTheLastWarehouseOpensNone() throws Exception {
        WarehouseManageActivity screen = Screens.open(WarehouseManageActivity.class, new Intent());
        Screens.await(screen, "闵行常温库");
        ListView list = screen.findViewById(R.id.lst_warehouse);
        // Example: with the header at 0 and the warehouses at 1 and 2, one footer makes getCount()
        // 4, so the tap lands at position 3.
        list.performItemClick(null, list.getCount() - list.getFooterViewsCount(), 0); // the load-more footer's place
        // No screen is started for that position.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void bindsTheChosenDeviceToAnUnboundPoint() throws Exception {
        Intent intent = new Intent().putExtra("corpId", "30001").putExtra("warehouseId", "301").putExtra("warehouseName", "浦东冷库"); // as the list puts
        WarehouseDetailActivity screen = Screens.open(WarehouseDetailActivity.class, intent);
        // Each area is shown with its points, and a bound point with its label and route, here
        // L-9001 on route 1.
        Screens.await(screen, "浦东冷库", "编码|CK-PD-01", "上海市浦东新区航头镇航东路128号", "A区冷冻库", "冷冻1号点", "冷冻2号点", "已绑定标签L-9001(1路)", "B区冷藏库", "冷藏1号点");

        ((View) Screens.find(screen.getWindow().getDecorView(), "冷冻1号点").getParent()).findViewById(R.id.btn_bind).performClick();
        // Tapping bind on 冷冻1号点 opens the device dialog, taken as the latest dialog.
        Dialog devices = ShadowDialog.getLatestDialog();
        Screens.await(devices.getWindow().getDecorView(), "绑定设备", "标签L-9002", "标签L-9003");
        ((View) Screens.find(devices.getWindow().getDecorView(), "标签L-9003").getParent()).findViewById(R.id.lay_item).performClick();
        Screens.await(devices.getWindow().getDecorView(), "1" + screen.getString(R.string.route), "2" + screen.getString(R.string.route)); // its routes, the first chosen
        // tv_sure confirms label L-9003 on route 1, the route chosen by default.
        devices.findViewById(R.id.tv_sure).performClick();

        // The form is URL-decoded before matching; the point id 8101 also ends the path.
        String sent = URLDecoder.decode(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/updBindEquip/8101", "equipId"), "UTF-8");
        for (String field : new String[]{"storageId=301", "locationId=3011", "pointId=8101", "equipId=9003", "dataTerminalId=6003", "terRoute=1"}) {
            // Wrapping the form in & on both sides makes each field match whole, so terRoute=1
            // cannot match inside terRoute=10.
            assertTrue(sent, ("&" + sent + "&").contains("&" + field + "&"));
        }
        // Polls up to 100 × 50 ms for the toast rather than for the screen finishing.
        for (int i = 0; i < 100 && !"绑定成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The device dialog must be closed once the bind has succeeded.
        assertTrue(!devices.isShowing());
    }

    @Test
    public void showsTheWarehousesContactsByAlarmTier() throws Exception {
        Intent intent = new Intent() // as WarehouseDetailActivity.toWarehouseContact puts the detail's linkmen
                .putExtra("preLinkManStr", "[{\"contactInfoName\":\"短信\",\"linkmanName\":\"王仓管\",\"linkPhone\":\"13800000001\"}]")
                .putExtra("alarmLinkManStr", "{\"first\":[{\"contactInfoName\":\"电话\",\"linkmanName\":\"赵主管\",\"linkPhone\":\"13800000002\"}],\"second\":[],\"third\":[]}");
        WarehouseContactActivity screen = Screens.open(WarehouseContactActivity.class, intent);
        Screens.await(screen, "短信", "王仓管", "13800000001", "电话", "赵主管", "13800000002");
        // second and third are empty, and for them tv_no_alarm2 is shown while lst_alarm_person2
        // is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_alarm2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lst_alarm_person2).getVisibility());
    }
}
