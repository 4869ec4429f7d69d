/*
 * Covers three routes into the Bluetooth lock history screen: the query form's plate and period, a
 * plain open after operations were stored offline, and a refresh after opening offline. Each route
 * is checked by reading the JSON body the screen posted. The history request carries vehicle
 * number, begin and end time, and a page. Operations stored in the local DAO are uploaded and then
 * deleted before the history is fetched. Two tests stop at the query form and read the extras of
 * the intent it starts.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Bluetooth lock history behind the lock screen's history button: asked for by plate and period, stored operations sent first. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Shared by the tests that read the history request's body.
     */
    private static final String HISTORY = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listBluetoothleLockOprRecord";

    @Test
    public void theOperationsOfThePlateTodayAreListed() throws Exception {
        // The plate is typed with spaces around it; the request must carry it trimmed (checked
        // below).
        BloockQueryActivity query = Screens.open(BloockQueryActivity.class, new Intent()); // TTBlockActivity's history button, online
        ((EditText) query.findViewById(R.id.et_license)).setText(" 沪A12345 ");
        query.findViewById(R.id.rb_today).performClick();
        query.findViewById(R.id.queryBtn).performClick();

        // The intent the query form started is what opens the history screen, so its extras decide
        // the request.
        HistoryActivity screen = Screens.open(HistoryActivity.class, shadowOf(query).getNextStartedActivity());
        // Each row must show time, operation label, place and result, for both an unsealing and a
        // sealing.
        Screens.await(screen, "2024-05-20 09:12:30", screen.getString(R.string.unlock) + "|", "上海市浦东新区张江路88号", "解封成功", "2024-05-19 18:40:02", screen.getString(R.string.lock) + "|", "施封成功");
        JSONObject asked = new JSONObject(Screens.posted(HISTORY, "vehicleNo"));
        String today = LocalDate.now().toString();
        assertEquals("沪A12345", asked.getString("vehicleNo"));
        assertEquals(today + " 00:00:00", asked.getString("beginTime"));
        assertEquals(today + " 23:59:59", asked.getString("endTime"));
        // A fresh query asks for the first page.
        assertEquals(1, asked.getJSONObject("pageParamNewVO").getInt("curPage"));
    }

    @Test
    public void operationsStoredOfflineAreSentBeforeTheHistoryAndThenForgotten() throws Exception {
        // The offline store the screen drains before it asks for the history.
        LockStateModelDao stored = Screens.core().getDaoSession().getLockStateModelDao();
        LockStateModel sealing = new LockStateModel();
        // A sealing; it must go out with operateType 1, as unsealings go out with 2.
        sealing.setIsLock(true);
        sealing.setNo("TT200518");
        sealing.setTime("2024-05-20 07:58:10");
        sealing.setLon(121.5903);
        sealing.setLat(31.2051);
        sealing.setUserId("10001");
        stored.insert(sealing);

        // No plate or period is passed, yet stored operations are still sent.
        HistoryActivity screen = Screens.open(HistoryActivity.class, new Intent()); // TTBlockActivity's history button, offline before
        // The history showing means the upload that precedes it has run.
        Screens.await(screen, "2024-05-20 09:12:30");
        // The upload body is a JSON array of operations; the one stored is the first.
        JSONObject sent = new JSONArray(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord", "TT200518")).getJSONObject(0);
        assertEquals(1, sent.getInt("operateType"));
        assertEquals("TT200518", sent.getString("commids"));
        assertEquals("2024-05-20 07:58:10", sent.getString("operateTime"));
        assertEquals(121.5903, sent.getDouble("lon"), 0);
        assertEquals("10001", sent.getString("oprUserId"));
        // After a successful upload the stored rows are deleted, so none would be sent twice.
        assertEquals(0, stored.count());
    }

    @Test
    public void aRefreshOnceOnlineAsksForThePlateAndPeriodOpenedOffline() throws Exception {
        Screens.core();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen opens offline and cannot ask the server.
        shadowOf(network).setActiveNetworkInfo(null);
        // The extras under the names the query form uses (startTime and endTime are read back by
        // the last test).
        HistoryActivity screen = Screens.open(HistoryActivity.class, new Intent().putExtra("vehicle", "沪A12345").putExtra("code", "")
                .putExtra("startTime", "2024-05-20 00:00:00").putExtra("endTime", "2024-05-20 23:59:59")); // BloockQueryActivity's 查询, the network gone
        // The network info captured above is put back before the pull-down.
        shadowOf(network).setActiveNetworkInfo(online);
        screen.onRefresh(); // pulled down once the network is back

        // The refresh must reuse the plate and period taken from the extras when the screen
        // opened.
        JSONObject asked = new JSONObject(Screens.posted(HISTORY, "2024-05-20 00:00:00"));
        assertEquals("沪A12345", asked.getString("vehicleNo"));
        assertEquals("2024-05-20 00:00:00", asked.getString("beginTime"));
        assertEquals("2024-05-20 23:59:59", asked.getString("endTime"));
    }

    @Test
    public void aPickerOpenedAndCancelledLeavesThePeriodAsShown() throws Exception {
        BloockQueryActivity query = Screens.open(BloockQueryActivity.class, new Intent());
        query.findViewById(R.id.rb_custom).performClick(); // today, 00:00:00 to 23:59:59
        query.findViewById(R.id.tv_end_time).performClick();
        // Cancelling the end-time picker must not clear or alter the period already filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_cancel).performClick();
        query.findViewById(R.id.queryBtn).performClick();

        // The extras of the intent the query starts show which period would be asked for.
        Intent history = shadowOf(query).getNextStartedActivity();
        String today = LocalDate.now().toString();
        assertEquals(today + " 00:00:00", history.getStringExtra("startTime"));
        assertEquals(today + " 23:59:59", history.getStringExtra("endTime"));
    }
}
