/*
 * Signs in with repair rights, opens the main screen on its 我的 tab, and checks what the tab shows
 * and what its entries open. One test checks the version and the repair count, decrypts the
 * request the tab posted for that count, and follows the repair entry into a WebActivity, reading
 * the URL its WebView loaded. The other test follows the business cooperation code entry to its
 * screen.
 */
package com.beldalin.brivaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.me.BusinessCooperationCodeActivity;
import com.beldalin.brivaren.ui.me.Signed;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.DES3;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab of the main screen: what it shows, and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity main;

    @Before
    public void openMeTab() throws Exception {
        Signed.in("[{moduleId:150,operationIds:[22]}]"); // may apply for repairs
        main = Screens.open(MainActivity.class, new Intent());
        main.findViewById(R.id.radio_me).performClick();
        // Idling lets the tab switch take effect before the tests look at its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sid the screen last posted to the path in a JSON body (xUtils' JSON form), decrypted. */
    private static JSONObject sentAsJson(String path) throws Exception {
        // posted waits until the body holds "sid". The body is JSON, and its sid field is the
        // encrypted payload.
        String sid = new JSONObject(Screens.posted(path, "sid")).getString("sid");
        // %2B is turned back into + before DES3 decrypts the sid, and the result is parsed as
        // JSON.
        return new JSONObject(new DES3().decrypt(sid.replace("%2B", "+")));
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView page(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = page(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showsVersionAndRepairsUnderWayWhoseRecordsItOpens() throws Exception {
        Screens.await(main, "V8.9.3");
        TextView count = main.findViewById(R.id.tv_repair_cnt);
        Screens.await(count, "2");
        JSONObject asked = sentAsJson("/BUSINESS/GetApplyListAjax");
        // The count request asked for apply status 30 for the signed-in user 10001.
        assertEquals(30, asked.getInt("pApplyStatus"));
        assertEquals("10001", asked.getString("pUserID"));

        main.findViewById(R.id.lay_being_repair).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        // The WebActivity is built from the started intent, so its WebView's load can be read.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, records).setup().get();
        // The expected URL is the service-records address with the session ids, token and apply
        // status 30 added as query parameters.
        String url = YunUrlHelper.serviceRecords() + "?webgisuserid=20001&corpid=30001&userid=10001&token=demo-token-0001&applystatusid=30";
        assertEquals(url, shadowOf(page(web.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(Screens.await(web, "服务记录").contains("服务记录"));
    }

    @Test
    public void mainAccountSeesItsBusinessCooperationCode() throws Exception {
        main.findViewById(R.id.ll_business_cooperation_code).performClick();
        Intent code = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCooperationCodeActivity.class.getName(), code.getComponent().getClassName());
        BusinessCooperationCodeActivity screen = Robolectric.buildActivity(BusinessCooperationCodeActivity.class, code).setup().get();
        // Waits until the code screen shows its title, the code and its time.
        Screens.await(screen, "企业合作码", "BCK7Q2", "2026-12-01 09:30:00");
    }
}
