/*
 * Signs in, opens the main screen and taps each home product entry in turn. Each tap must start
 * WebActivity with the matching product URL and with the title bar turned off.
 */
package com.beldalin.brivaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.me.Signed;
import com.beldalin.brivaren.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's product showcase (蓝崶, 标签, 网关, 码链): each opens its product page full screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void productEntriesOpenTheirPagesWithoutTitleBar() throws Exception {
        Signed.in("[{moduleId:110,operationIds:[3]}]");
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        // Idling the main looper lets the home tab finish building its views before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // entries and pages are parallel arrays: index i pairs a view id with the URL its tap
        // should open.
        int[] entries = {R.id.lay_equip_lock, R.id.lay_equip_label, R.id.lay_equip_gate, R.id.ll_home_code_chain};
        String[] pages = {YunUrlHelper.productBloockH5(), YunUrlHelper.productLableH5(), YunUrlHelper.productGatewayH5(), YunUrlHelper.codeChain()};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own tap started.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("url"));
            // The default of true makes a missing extra fail the check.
            assertFalse(page.getBooleanExtra("hasTiltle", true));
        }
    }
}
