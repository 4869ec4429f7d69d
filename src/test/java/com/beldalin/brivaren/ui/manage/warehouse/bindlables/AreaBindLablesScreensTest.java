/*
 * Tests the screens reached from a warehouse's area label binding, each opened with the extras its
 * caller puts. HasBindsAreaActivity unbinds a label after a dialog confirm. EmployeeActivity and
 * ContactActivity list staff and contacts for warehouse 301. SelGatewayOfWarehouseActivity and
 * SelLableOfGatewayActivity each return the tapped row. AreaDoBindLablesActivity is checked
 * against a refused bind. Requests are read back through Screens.sent, and the refusal is set up
 * by swapping one entry in backend.Backend's static data map, which is restored afterwards.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The screens a warehouse's label binding opens: a label's area unbound, the staff and contacts, a gateway of the warehouse and a label of the gateway picked. */
@RunWith(RobolectricTestRunner.class)
public class AreaBindLablesScreensTest {

    @Test
    public void unbindsTheLabelFromItsArea() throws Exception {
        Intent intent = new Intent().putExtra("lableCode", "9001").putExtra("lableName", "L-9001") // as AreaBindLablesActivity puts for a bound label
                .putExtra("areaId", "3011").putExtra("areaName", "A区冷冻库");
        HasBindsAreaActivity screen = Screens.open(HasBindsAreaActivity.class, intent);
        Screens.await(screen, "L-9001", "A区冷冻库");
        screen.findViewById(R.id.btn_unbind).performClick();
        // The unbind is only posted after the confirm dialog's btn_submit is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        JSONObject unbind = sent("/App/MgtApp/UpdLocationLableOprAjax", "\"oprtype\":\"2\""); // not a bind that an earlier test posted
        assertEquals("3011", unbind.getString("locationid"));
        assertEquals("9001", unbind.getString("lableid"));
        // locationid and lableid come from the areaId and lableCode extras; oprtype 2 is what this
        // screen sends for an unbind.
        assertEquals("2", unbind.getString("oprtype"));
        // Waits up to 100 × 50 ms for the screen to finish, then checks the toast.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheWarehousesStaffAndContacts() throws Exception {
        Intent intent = new Intent().putExtra("warehouseId", "301"); // AreaBindLablesActivity.toEmployee and toContact
        // One intent serves both screens; the titles 仓库员工 and 仓库联系人 tell them apart.
        Screens.await(Screens.open(EmployeeActivity.class, intent), "仓库员工", "李仓管", "licg", "浦东冷库", "13800000003");
        // Each list is asked for by storageid, taken from the warehouseId extra.
        assertEquals("301", sent("/App/MgtApp/SelWbUserListByStorageIDAjax", "storageid").getString("storageid"));
        Screens.await(Screens.open(ContactActivity.class, intent), "仓库联系人", "王仓管", "浦东冷库", "13800000001");
        assertEquals("301", sent("/App/MgtApp/SelLinkManListByStorageIDAjax", "storageid").getString("storageid"));
    }

    @Test
    public void handsBackTheChosenGatewayThenTheChosenLabelOfIt() throws Exception {
        SelGatewayOfWarehouseActivity gateways = Screens.open(SelGatewayOfWarehouseActivity.class, new Intent().putExtra("warehouseCode", "301")); // AreaDoBindLablesActivity.toSelGateway
        Screens.await(gateways, "GW-001", "GW-004");
        assertEquals("301", sent("/App/MgtApp/GetGateWayListByCkIDAjax", "storageid").getString("storageid"));
        ListView list = gateways.findViewById(R.id.lst_gateway);
        // getView(1, null, list) builds the second row, GW-004, to pass as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(gateways).getResultCode());
        // The gateway goes back as its id 70004, which the label screen below is then opened with.
        assertEquals("70004", shadowOf(gateways).getResultIntent().getStringExtra("gatewayCode"));
        assertEquals("GW-004", shadowOf(gateways).getResultIntent().getStringExtra("gatewayName"));

        SelLableOfGatewayActivity labels = Screens.open(SelLableOfGatewayActivity.class, new Intent().putExtra("gatewayCode", "70004")); // AreaDoBindLablesActivity.toSelLable
        Screens.await(labels, "L-9001", "L-9008");
        // The label request's gatewayid is the gatewayCode extra.
        assertEquals("70004", sent("/App/MgtApp/GetLableListByGWIDAjax", "gatewayid").getString("gatewayid"));
        list = labels.findViewById(R.id.lst_lable);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        assertEquals("9008", shadowOf(labels).getResultIntent().getStringExtra("lableCode"));
        assertEquals("L-9008", shadowOf(labels).getResultIntent().getStringExtra("lableName"));
        assertTrue(labels.isFinishing());
    }
    @Test
    public void aBindThatTheServerRefusesKeepsTheScreenOpenAndSaysWhy() throws Exception {
        Intent intent = new Intent().putExtra("warehouseCode", "301").putExtra("areaCode", "3011")
                .putExtra("gatewayCode", "70004").putExtra("gatewayName", "GW-004").putExtra("lableCode", "9008").putExtra("lableName", "L-9008");
        AreaDoBindLablesActivity screen = Screens.open(AreaDoBindLablesActivity.class, intent);
        // data holds the backend's answers, keyed by method and path.
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // put returns the earlier answer so it can be put back; status 0 with msg 标签已绑定 is the
        // refusal this screen must handle.
        Object bound = data.put("POST /App/MgtApp/UpdLocationLableOprAjax", "{\"status\": \"0\", \"msg\": \"标签已绑定\"}");
        // The finally block restores the answer even if an assertion fails, so later posts to
        // UpdLocationLableOprAjax, such as the unbind test's, get the usual reply.
        try {
            screen.findViewById(R.id.btn_do_bind_lables).performClick();
            // Waits until the latest toast starts with 绑定, which both 绑定成功 and 绑定失败 do.
            com.beldalin.brivaren.ui.Screens.settle("the answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定"));
            // The toast joins 绑定失败 and the server's msg with a comma.
            assertEquals("绑定失败,标签已绑定", ShadowToast.getTextOfLatestToast());
            // A refused bind must not finish the screen.
            assertFalse(screen.isFinishing());
        } finally {
            data.put("POST /App/MgtApp/UpdLocationLableOprAjax", bound);
        }
    }

}
