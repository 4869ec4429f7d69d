/*
 * Opens the warehouse monitor and checks the per-state counts, the warehouses and their areas (one
 * area with no label bound), and the first request for monitor type 0, page 1. It then checks that
 * tapping a warehouse's name starts its detail with storage id 302 and child position 0.
 */
package com.beldalin.brivaren.ui.manage.housemonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Warehouse monitor from the home menu: warehouses with their areas' states, a warehouse opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HouseMonitorActivityTest {

    @Test
    public void listsTheWarehousesAndAreasAndOpensTheChosenWarehouse() throws Exception {
        HouseMonitorActivity screen = Screens.open(HouseMonitorActivity.class, new Intent()); // HomeFragment.toHouseMonitor
        Screens.await(screen, "全部2", "正常1", "报警1", "掉线0", "预警0", "浦东冷库", "A区冷冻库", "B区冷藏库", "闵行常温库", "收货区", "未绑定标签");
        // The first load posts monitorType 0 and starts paging at curPage 1.
        JSONObject sent = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storagemonitor/appStorageMonitorList", "monitorType"));
        assertEquals(0, sent.getInt("monitorType"));
        assertEquals(1, sent.getJSONObject("pageParamVO").getInt("curPage"));

        // The second warehouse's name is found in the whole window and clicked, and the detail
        // gets that warehouse's storageId 302.
        Screens.find(screen.getWindow().getDecorView(), "闵行常温库").performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(302, detail.getIntExtra("storageId", 0));
        assertEquals(0, detail.getIntExtra("childPosition", -1));
    }
}
