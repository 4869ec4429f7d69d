/*
 * Opens the equipment list and checks its status tab counts, the fields of each device row and the
 * bodies it posts when loading and when a tab is chosen. It then builds one row straight through
 * EquipManagerAdapter to check how a missing charge is shown. The opening load, before any tab is
 * clicked, sends an empty status. A tab click posts a fresh request that starts again at page 1.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipManagerBean;
import com.beldalin.brivaren.ui.adapter.EquipManagerAdapter;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Equipment manager from the home menu: the server's devices with their vehicle, temperatures and charge; the status tabs. */
@RunWith(RobolectricTestRunner.class)
public class EquipManagerLstActivityTest {
    /**
     * Both request checks in the first test read bodies posted to this path.
     */
    static final String EQUIPMENTS = "/BASIC/app/terminalTrack/equipments";

    @Test
    public void listsTheDevicesAndAsksForTheChosenStatus() throws Exception {
        EquipManagerLstActivity screen = Screens.open(EquipManagerLstActivity.class, new Intent()); // HomeFragment.toEquipManager
        // a -999 probe is left out, a humidity of -1 too
        Screens.await(screen, "全部2", "在线1", "掉线1", "低电1", "TR-0091", "沪A12345", "-18.5℃    60%RH", "4.0℃", "85%",
                "05-20 08:20", "上海市浦东新区张江路88号", "GT-2002", "15%");
        // The first load, made when the screen opens, sends status as an empty string.
        assertEquals("", new JSONObject(Screens.posted(EQUIPMENTS, "status")).getString("status"));

        // Choosing the offline tab posts status "offline" and restarts paging at curPage 1, rather
        // than continuing the previous tab's pages.
        screen.findViewById(R.id.rad_offline).performClick();
        JSONObject sent = new JSONObject(Screens.posted(EQUIPMENTS, "offline"));
        assertEquals("offline", sent.getString("status"));
        assertEquals(1, sent.getJSONObject("pageParamVO").getInt("curPage"));
    }

    @Test
    public void aDeviceWithoutAChargeShowsZeroPercent() throws Exception {
        EquipManagerLstActivity screen = Screens.open(EquipManagerLstActivity.class, new Intent());
        EquipManagerBean device = new EquipManagerBean();
        device.setEquipCode("GT-2003");
        device.setElec("null"); // optString of "electric": null
        // The adapter is given a single bean and asked for row 0 against a new ListView. The
        // screen only supplies a context, so nothing loaded from the server can reach this row.
        View row = new EquipManagerAdapter(screen, Collections.singletonList(device)).getView(0, null, new ListView(screen));
        // The text "null" as the charge is shown as "0%", not "null%".
        assertEquals("0%", ((TextView) row.findViewById(R.id.tv_equip_elec)).getText().toString());
    }
}
