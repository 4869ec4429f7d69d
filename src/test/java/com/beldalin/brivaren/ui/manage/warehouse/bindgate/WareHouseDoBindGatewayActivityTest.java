package com.beldalin.brivaren.ui.manage.warehouse.bindgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.DES3;

import java.net.URLDecoder;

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

        JSONObject bind = sent("/App/MgtApp/UpdStorageBindGWAjax", "gwids");
        assertEquals("301", bind.getString("storageid"));
        assertEquals("70003", bind.getString("gwids"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The DES3-encrypted sid the screen last posted to path, decrypted, once it holds the text. */
    static JSONObject sent(String path, String text) throws Exception {
        String sent = "";
        for (int i = 0; i < 150 && !sent.contains(text); i++) {
            String sid = Screens.posted(path, "sid=").replaceFirst("^sid=", "");
            sent = sid.isEmpty() ? "" : new DES3().decrypt(URLDecoder.decode(sid, "UTF-8").replace("%2B", "+"));
        }
        return new JSONObject(sent);
    }
}
