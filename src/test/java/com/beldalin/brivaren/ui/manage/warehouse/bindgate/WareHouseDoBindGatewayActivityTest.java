/*
 * Opens the gateway binding screen for warehouse 301, ticks GW-003 and sends the bind. The post to
 * UpdStorageBindGWAjax must carry the warehouse code as storageid and the gateway's id as gwids.
 * The test then waits for the answer, which must show 绑定成功 and close the screen.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindgate;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding gateways to a warehouse: the unused gateways with their labels, the checked one bound. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseDoBindGatewayActivityTest {

    @Test
    public void bindsTheCheckedGatewayToTheWarehouse() throws Exception {
        Intent intent = new Intent().putExtra("warehouseCode", "301").putExtra("warehouseName", "浦东冷库"); // as WareHouseBindGatewayActivity.toBindGateWay puts
        WareHouseDoBindGatewayActivity screen = Screens.open(WareHouseDoBindGatewayActivity.class, intent);
        Screens.await(screen, "GW-002", "L-9007", "GW-003"); // the first gateway's labels shown
        ((View) Screens.find(screen.getWindow().getDecorView(), "GW-003").getParent()).findViewById(R.id.chk_gateway).performClick();
        screen.findViewById(R.id.btn_bind_gateways).performClick();

        // sent finds the post by its gwids key and returns the post as JSON.
        JSONObject bind = sent("/App/MgtApp/UpdStorageBindGWAjax", "gwids");
        assertEquals("301", bind.getString("storageid"));
        // GW-003 is shown by name but bound by its id, 70003.
        assertEquals("70003", bind.getString("gwids"));
        // Up to 100 rounds of a 50 ms sleep plus Screens.await, about 5 s, stopping as soon as the
        // screen is finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

}
