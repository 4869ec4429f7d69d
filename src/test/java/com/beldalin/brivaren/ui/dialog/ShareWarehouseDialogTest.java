/*
 * Checks that the warehouse share dialog drops the answer to a share sent before the user closed
 * it. After OK, the loading dialog is cancelled and the dialog's own cancel button is clicked. The
 * test then waits for the app's OkHttp dispatcher to empty and idles the main looper so late
 * callbacks can run. The request must have been sent, and the listener must never have received a
 * view.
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

/** HouseDetailActivity's and WareHouseTHDetailActivity's share dialog of a warehouse's readings. */
@RunWith(RobolectricTestRunner.class)
public class ShareWarehouseDialogTest {
    @Test
    public void aShareAnsweredAfterTheUserClosedTheDialogIsDropped() throws Exception {
        // Signed in with no menu privileges.
        Signed.in("[]");
        Activity screen = Robolectric.setupActivity(Activity.class);
        List<View> shared = new ArrayList<>();
        ShareWarehouseDialog dialog = new ShareWarehouseDialog(); // as HouseDetailActivity.showShareDialog sets it up
        dialog.setWarehouseIds("301");
        dialog.setWarehouseNames("浦东冷库");
        dialog.setDateStart("2024-05-20 08:00:00");
        dialog.setDateEnd("2024-05-20 08:00:00");
        // Collects whatever the dialog reports as shared; it must stay empty.
        dialog.setListener(shared::add);
        dialog.show(screen.getFragmentManager(), "share");
        // Executes the pending show so that getDialog() returns the dialog's window.
        screen.getFragmentManager().executePendingTransactions();

        ((CheckBox) dialog.getDialog().findViewById(R.id.cb_monitor)).setChecked(true); // 实时监控
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // The latest dialog is now the loading one; cancelling it acts as the back key during the
        // request.
        ShadowDialog.getLatestDialog().cancel(); // back on the loading dialog
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        screen.getFragmentManager().executePendingTransactions();
        // The OkHttpClient sits in the wrapper's private field mOkHttpClient and is read by
        // reflection to watch its running calls.
        OkHttpClient http = ReflectionHelpers.getField(YunApplication.getInstance().getCore().getHttpClient(), "mOkHttpClient");
        Screens.settle("the share's answer", () -> http.dispatcher().runningCallsCount() == 0);
        // Runs anything the finished call posted to the main thread before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        // The warehouse share posts to the same addSharingInfo path as the vehicle share.
        assertNotNull(Signed.requested("/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/addSharingInfo"));
        assertTrue(shared.isEmpty());
    }
}
