/*
 * Walks the vehicle notice screen from start to finish. tv_sel_car opens
 * MutilVehicleSelectOnlineStatusActivity, whose answer is faked with receiveResult; a template is
 * then chosen from NotificationTemperateDialog, the offline option is picked and the notice is
 * sent. The post to sendLcdDirectiveForVehicleNotice is checked field by field, followed by the
 * cleared counter and the confirming toast.
 */
package com.beldalin.brivaren.ui.manage.vehiclenotify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.dialog.NotificationTemperateDialog;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectOnlineStatusActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicle notice from the home menu: picked vehicles, a saved template, offline vehicles only, sent. */
@RunWith(RobolectricTestRunner.class)
public class VehicleNotificationActivityTest {

    @Test
    public void sendsTheTemplateToThePickedVehiclesRetryingWhenTheyComeOnline() throws Exception {
        VehicleNotificationActivity screen = Screens.open(VehicleNotificationActivity.class, new Intent()); // HomeFragment.toCarNotification
        screen.findViewById(R.id.tv_sel_car).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The tap must start MutilVehicleSelectOnlineStatusActivity and no other vehicle picker.
        assertEquals(MutilVehicleSelectOnlineStatusActivity.class.getName(), picker.getComponent().getClassName());
        // The faked answer uses the same carIds, carNames and size extras that picker returns.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("carIds", "50001,50002").putExtra("carNames", "沪A12345,沪B67890").putExtra("size", 2));
        // 已选择2辆 shows that the size extra reached the screen.
        Screens.await(screen, "已选择2辆");

        com.beldalin.brivaren.ui.Screens.settle("the templates", () -> { // they arrive in the background
            screen.findViewById(R.id.tv_use_template).performClick();
            return ShadowDialog.getLatestDialog() instanceof NotificationTemperateDialog;
        });
        Dialog templates = ShadowDialog.getLatestDialog();
        ((View) Screens.find(templates.getWindow().getDecorView(), "车厢温度偏高，请检查制冷机组").getParent()).performClick();
        // Choosing the template copies its text into the form; 14/100 counts its 14 characters (6,
        // a comma, then 7) against a limit of 100.
        Screens.await(screen, "车厢温度偏高，请检查制冷机组", "14/100");
        screen.findViewById(R.id.rad_offline).performClick();
        screen.findViewById(R.id.btn_send_notification).performClick();

        JSONObject sent = new JSONObject(Screens.posted("/FUNCTION/instruction/sendLcdDirectiveForVehicleNotice", "vehicleIdList"));
        // vehicleIdList is the picker's carIds split at the commas into a JSON array of strings.
        assertEquals("[\"50001\",\"50002\"]", sent.getJSONArray("vehicleIdList").toString());
        assertEquals("车厢温度偏高，请检查制冷机组", sent.getString("content"));
        // scope 0 goes with the rad_offline choice, and isSendOverTime 1 with retrying once
        // vehicles come online, as the test's name puts it.
        assertEquals(0, sent.getInt("scope"));
        assertEquals(1, sent.getInt("isSendOverTime"));
        assertEquals(0, sent.getInt("template"));
        Screens.await(screen, "0/100"); // the form is cleared once the server took it
        assertEquals("通知已下发", ShadowToast.getTextOfLatestToast());
    }
}
