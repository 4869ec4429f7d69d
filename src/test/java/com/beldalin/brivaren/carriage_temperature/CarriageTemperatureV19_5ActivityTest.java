package com.beldalin.brivaren.carriage_temperature;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older carriage temperature screen: its filter reset from another tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class CarriageTemperatureV19_5ActivityTest {

    @Test
    public void resettingTheFilterOnAnotherTabLeavesNoLoadingDialog() throws Exception {
        backend.BackendStandIn.start();
        CarriageTemperatureV19_5Activity screen = Robolectric.buildActivity(CarriageTemperatureV19_5Activity.class).setup().get();
        Screens.await(screen, "沪A12345");
        screen.findViewById(R.id.rad_htemp).performClick();
        settle();
        screen.findViewById(R.id.imv_query).performClick();
        screen.popupWindow.getContentView().findViewById(R.id.tv_reset).performClick();
        settle();
        assertFalse(loading());
    }

    /** Runs the main looper until no loading dialog shows; at most 15 s. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100 && loading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
