/*
 * Drives CarriageTemperatureV19_5Activity against the backend with PubParamsApplication and checks
 * two timing cases. In the first, resetting the filter after switching tabs must leave no dialog
 * showing. In the second, a change answer that arrives after the list was reloaded must not be
 * attached to the new row at the same index. Dialog state is read through ShadowDialog, and settle
 * runs the main looper until loading reports no shown dialog.
 */
package com.beldalin.brivaren.carriage_temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CarriageThAdapterV19_5;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The older carriage temperature screen: its filter reset from another tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class CarriageTemperatureV19_5ActivityTest {

    @Test
    public void resettingTheFilterOnAnotherTabLeavesNoLoadingDialog() throws Exception {
        backend.BackendStandIn.start();
        // setup runs create, start and resume, which sends the first list request.
        CarriageTemperatureV19_5Activity screen = Robolectric.buildActivity(CarriageTemperatureV19_5Activity.class).setup().get();
        Screens.await(screen, "沪A12345");
        screen.findViewById(R.id.rad_htemp).performClick();
        // Waits for the tab's reload to finish before opening the filter.
        settle();
        screen.findViewById(R.id.imv_query).performClick();
        // The filter popup is reached through the screen's popupWindow field, which is set once
        // imv_query is clicked.
        screen.popupWindow.getContentView().findViewById(R.id.tv_reset).performClick();
        settle();
        assertFalse(loading());
    }

    @Test
    public void aChangeAnsweredAfterTheListReloadedStaysOffTheNewList() throws Exception {
        backend.BackendStandIn.start();
        CarriageTemperatureV19_5Activity screen = Robolectric.buildActivity(CarriageTemperatureV19_5Activity.class).setup().get();
        Screens.await(screen, "沪B67890");
        // Index 1 is 沪B67890's row in the first list; the request goes out while the looper is not
        // run.
        screen.getThChangeByIndex(1); // 沪B67890's changes, as the list stops on its row
        // The background request has time to finish, but its answer stays queued until the looper
        // is idled.
        Thread.sleep(1000); // its answer waits on the main looper
        // the reloaded list comes first: four other vehicles, of which only the top one's details are asked
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            rows.append(i > 0 ? "," : "").append("{\"vehicleId\": \"6000").append(i).append("\", \"vehicleNo\": \"沪C0000").append(i).append("\", \"status\": \"1\", \"lat\": 31.2, \"lon\": 121.4, \"tArr\": []}");
        }
        String list = "{\"code\": 1, \"result\": {\"recordCount\": 4, \"statusObj\": {\"allCount\": 4}, \"monitArr\": [" + rows + "]}}";
        // The method is private and called through reflection; in the new list, index 1 is
        // 沪C00001.
        ReflectionHelpers.callInstanceMethod(screen, "dealCarriageDataRet", ClassParameter.from(String.class, list), ClassParameter.from(boolean.class, false));
        // Runs the queued change answer only after the reload has replaced the rows.
        shadowOf(Looper.getMainLooper()).idle();
        CarriageThAdapterV19_5 adapter = ReflectionHelpers.getField(screen, "carriageThAdapter");
        assertEquals("沪C00001", adapter.getCtbLst().get(1).getRegname());
        // Row 1 is now another vehicle and has no change list, so the late answer was not attached
        // to it.
        assertNull(adapter.getCtbLst().get(1).getChangeLst());
    }

    /** Runs the main looper until no loading dialog shows; at most 15 s. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 100 ms looper time and a 50 ms sleep come to about 15 s.
        for (int i = 0; i < 100 && loading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static boolean loading() {
        // Any shown dialog counts, not only loading dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
