/*
 * Opens AreaDoBindLablesActivity for one warehouse area, gateway and label, then makes the server
 * refuse the bind. It checks that the toast gives the server's reason and that the screen does not
 * finish.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.Screens;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older label binding of an area: a bind the server refuses is not taken for done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class AreaDoBindLablesActivityTest {

    @Test
    public void aBindThatTheServerRefusesKeepsTheScreenOpenAndSaysWhy() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaDoBindLablesActivity.class).putExtra("warehouseCode", "301").putExtra("areaCode", "3011")
                .putExtra("gatewayCode", "70004").putExtra("gatewayName", "GW-004").putExtra("lableCode", "9008").putExtra("lableName", "L-9008");
        // The answer is swapped only after setup, so requests made while the screen starts still
        // get the map's earlier answer.
        AreaDoBindLablesActivity screen = Robolectric.buildActivity(AreaDoBindLablesActivity.class, intent).setup().get();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // put returns the answer the key held before. The finally block puts that answer back, so
        // later tests see the map as it was even when an assertion fails.
        Object bound = data.put("POST /App/MgtApp/UpdLocationLableOprAjax", "{\"status\": \"0\", \"msg\": \"标签已绑定\"}");
        try {
            screen.findViewById(R.id.btn_do_bind_lables).performClick();
            // Waits for a toast that starts with the bind prefix, so the assertion below is not
            // run against an older toast.
            Screens.settle("the answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定"));
            // The toast joins a fixed failure text, a comma and the msg from the refused answer.
            assertEquals("绑定失败,标签已绑定", ShadowToast.getTextOfLatestToast());
            // isFinishing must stay false, so the refusal is not treated as a finished bind.
            assertFalse(screen.isFinishing());
        } finally {
            data.put("POST /App/MgtApp/UpdLocationLableOprAjax", bound);
        }
    }
}
