/*
 * Checks that the vehicle share dialog, once closed, ignores the answer to a share request still
 * in flight. The test sends the share, backs out of the loading dialog and closes the share
 * dialog. It then waits until the app's OkHttp client has no running call and drains the main
 * looper, so any late callback has had its chance. The request must have reached the server while
 * the listener stays uncalled.
 */
package com.beldalin.brivaren.ui.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.me.Signed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** VehicleDetailActivity's and TempDetailActivity's share dialog of a vehicle's position and track. */
@RunWith(RobolectricTestRunner.class)
public class ShareVehicleDialogTest {
    @Test
    public void aShareAnsweredAfterTheUserClosedTheDialogIsDropped() throws Exception {
        // Signed in with an empty menu privilege list.
        Signed.in("[]");
        Activity screen = Robolectric.setupActivity(Activity.class);
        List<View> shared = new ArrayList<>();
        ShareVehicleDialog dialog = new ShareVehicleDialog(); // as VehicleDetailActivity.showShareDialog sets it up
        dialog.setVehicleIds("50001");
        dialog.setVehicleNames("沪A12345");
        dialog.setDateStart("2024-05-20 00:00:00");
        dialog.setDateEnd("2024-05-20 23:59:00");
        // Each view the dialog hands to the listener is collected; an empty list at the end means
        // no share result was delivered.
        dialog.setListener(shared::add);
        dialog.show(screen.getFragmentManager(), "share");
        // Runs the show transaction now so that getDialog() below is not null.
        screen.getFragmentManager().executePendingTransactions();

        ((CheckBox) dialog.getDialog().findViewById(R.id.cb_monitor)).setChecked(true); // 实时定位
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // After the OK click the loading dialog is the latest one. Cancelling it stands for the
        // user's back press while the request is under way.
        ShadowDialog.getLatestDialog().cancel(); // back on the loading dialog
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        screen.getFragmentManager().executePendingTransactions();
        // The app's HTTP wrapper keeps its OkHttpClient in the private field mOkHttpClient. Its
        // dispatcher tells when no call is left running.
        OkHttpClient http = ReflectionHelpers.getField(YunApplication.getInstance().getCore().getHttpClient(), "mOkHttpClient");
        Screens.settle("the share's answer", () -> http.dispatcher().runningCallsCount() == 0);
        // Callbacks of the finished call may be posted to the main looper after the count drops,
        // so the looper is idled once more before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Signed.requested("/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/addSharingInfo"));
        assertTrue(shared.isEmpty());
    }
}
