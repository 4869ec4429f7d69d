/*
 * Opens the main screen with a signed-in user and checks behaviour that spans its tabs. The
 * message tab's red dot shows from the server's unread answer, hides on entering the tab, and is
 * asked for again after marking all read or on a custom push. A lock operation stored in the local
 * database is posted once a connectivity broadcast arrives and is then deleted. The lock tile's
 * permission flow ends in the lock screen. Every wait loops the main looper through the Screens
 * helpers.
 */
package com.beldalin.brivaren.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.bloock.BloockActivity;
import com.beldalin.brivaren.ui.me.Signed;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen around its tabs: the message tab's red dot (also asked again on a custom push) and the upload of lock operations kept offline. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test; the permission test signs in again with a wider rights list.
        Signed.in("[{moduleId:110,operationIds:[3]}]");
    }

    @Test
    public void theMessageTabsRedDotFollowsTheServersAnswer() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        View dot = main.findViewById(R.id.tv_num_red);
        // Polls until the dot turns visible, which needs the unread answer to arrive.
        com.beldalin.brivaren.ui.Screens.settle("the red dot", () -> dot.getVisibility() == View.VISIBLE); // the stand-in: unread messages

        main.findViewById(R.id.radio_message).performClick();
        // Entering the message tab hides the dot at once, with no server round trip.
        assertEquals(View.GONE, dot.getVisibility());
        // Waits for the message list, so the mark-all-read button acts on loaded content.
        Screens.await(main, "车辆报警");
        main.findViewById(R.id.lay_set_read).performClick(); // 全部已读
        // Confirms mark-all-read. The unread count is then fetched again, and because the server
        // still reports unread messages, the dot returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // asked again: the stand-in still answers that there are unread messages
        com.beldalin.brivaren.ui.Screens.settle("the red dot again", () -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCustomPushMessageAsksForTheRedDotAgain() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        View dot = main.findViewById(R.id.tv_num_red);
        com.beldalin.brivaren.ui.Screens.settle("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.radio_message).performClick(); // hides it
        // a custom message with exType 1 (alarm), broadcast as the JPush stand-in does to receiver/JPushReceiver
        String app = main.getPackageName();
        // setPackage and the package category address the broadcast to this app's receivers, and
        // the extra carries the custom message's JSON.
        main.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app).addCategory(app)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"exType\":1}"));
        com.beldalin.brivaren.ui.Screens.settle("the red dot again", () -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLockOperationKeptOfflineReachesTheServerWhenTheNetworkIsBack() throws Exception {
        // as BlockCommonHelper keeps an operation that could not be sent
        LockStateModelDao kept = YunApplication.getInstance().getCore().getDaoSession().getLockStateModelDao();
        // The record is built with true, and the expected operateType of 1 below is what that
        // gives.
        LockStateModel locked = new LockStateModel(true);
        locked.setNo("TT200777");
        locked.setUserId("10001");
        locked.setTime("2024-05-20 08:00:00");
        locked.setLat(31.2036);
        locked.setLon(121.5906);
        locked.setPowerStatus(2);
        // The record is stored before the screen opens, so the upload on reconnect finds it.
        kept.insert(locked);

        MainActivity main = Screens.open(MainActivity.class, new Intent());
        // This connectivity broadcast is what starts the upload of stored operations.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // connected again
        // posted waits until the body at this path contains the lock number. The body is a JSON
        // array, and its first element is the record.
        JSONObject sent = new JSONArray(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord",
                "TT200777")).getJSONObject(0);
        // The joined fields are operateType, time, lat,lon, user id and power status; each one
        // after the first is a value set on the record above.
        assertEquals("1 2024-05-20 08:00:00 31.2036,121.5906 10001 2", sent.get("operateType") + " " + sent.get("operateTime") + " "
                + sent.get("lat") + "," + sent.get("lon") + " " + sent.get("oprUserId") + " " + sent.get("powerStatus"));
        // Sent records are deleted from the database, so the count falls to zero.
        com.beldalin.brivaren.ui.Screens.settle("the kept operation cleared", () -> kept.count() == 0);
    }

    @Test
    public void theLockTilesPermissionAnswerLeadsOnToTheLockScreen() throws Exception {
        Signed.in("[{moduleId:110,operationIds:[3]},{moduleId:3640,operationIds:[3,460,461]}]");
        // Sets up the core's location option, as it is for a signed-in user of the login service.
        YunApplication.getInstance().getCore().initLocationOption(); // the location client of a user of the login service
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        AdapterView<?> tiles = main.findViewById(R.id.grd_menu);
        Screens.await(tiles, "蓝牙锁");
        for (int i = 0; i < tiles.getCount(); i++) {
            View tile = tiles.getAdapter().getView(i, null, tiles);
            // The grid's adapter builds each tile detached. The tile whose text matches is clicked
            // through performItemClick, which calls the grid's item listener with that position.
            if (Screens.find(tile, "蓝牙锁") != null) tiles.performItemClick(tile, i, 0);
        }
        // Confirms the explanation dialog, which makes the activity request its permissions.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // 用户授权
        // the answer that Android gives the activity that asked: all allowed
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Grants the requested permissions on the application so later checks pass, then delivers
        // the result. new int[n] is all zeros, which is PERMISSION_GRANTED for every entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        com.beldalin.brivaren.ui.Screens.settle("the lock screen", () -> {
            // Each call pops one started intent, so the loop skips the permission request's own
            // intent until the lock screen's intent appears.
            Intent next = shadowOf(main).getNextStartedActivity(); // after the permission request's own
            return next != null && next.getComponent() != null && BloockActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
