package com.beldalin.brivaren.ui.manage.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A driver added to a vehicle from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AlterDriverMsgActivityTest {

    @Test
    public void aNewCoDriverIsSentWithTheVehicle() throws Exception {
        VehicleDetailActivity detail = Screens.open(VehicleDetailActivity.class, new Intent().putExtra("vehicleId", "50001")
                .putExtra("vehicleName", "沪A12345").putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米"));
        detail.findViewById(R.id.tv_add_driver).performClick();
        AlterDriverMsgActivity screen = Screens.open(AlterDriverMsgActivity.class, shadowOf(detail).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_driverName)).setText("王磊");
        ((EditText) screen.findViewById(R.id.et_phoneNum)).setText("13700137000");
        screen.findViewById(R.id.rad_mdriver).performClick();
        screen.findViewById(R.id.rad_fdriver).performClick(); // the co-driver, after all
        screen.findViewById(R.id.btn_save).performClick();

        JSONObject sent = new JSONObject(Screens.posted("/BASIC/app/driver/insDriverInfo", "王磊"));
        assertEquals("王磊", sent.getString("name"));
        assertEquals("13700137000", sent.getString("phone"));
        assertEquals("50001", sent.getString("vehicleId"));
        assertEquals("2", sent.getString("isMain"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) { // the server's answer closes the screen
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
    }
}
