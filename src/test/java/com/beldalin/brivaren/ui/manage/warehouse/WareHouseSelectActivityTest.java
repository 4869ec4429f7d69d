/*
 * Covers both warehouse pickers. WareHouseSelectActivity, opened with type -99, filters by typed
 * text and returns one warehouse's code, name and share flag as soon as a row is tapped.
 * WareHouseSelectMultipleActivity starts from the warehouse passed as warehouseId and
 * warehouseName, toggles rows through lay_car_item and chk_all, counts the choice in tv_car_cnt,
 * and returns comma-joined ids and names on btn_sure.
 */
package com.beldalin.brivaren.ui.manage.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Warehouse pickers: one warehouse for the temperature report's conditions, several for a warehouse share. */
@RunWith(RobolectricTestRunner.class)
public class WareHouseSelectActivityTest {

    @Test
    public void handsTheSearchedWarehouseBackToTheReport() throws Exception {
        WareHouseSelectActivity screen = Screens.open(WareHouseSelectActivity.class, new Intent().putExtra("type", "-99")); // ConditionSelectWarehouseThActivity
        Screens.await(screen, "浦东冷库", "嘉定共享库");
        ((EditText) screen.findViewById(R.id.et_search_warehouse)).setText("嘉定");
        ListView list = screen.findViewById(R.id.lst_warehouse_sel);
        // Typing 嘉定 narrows the adapter to one entry at once, with no search tap.
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 of the filtered adapter is 嘉定共享库; passing a null view is enough for this
        // list's click handler.
        list.performItemClick(null, 0, 0);
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("305", back.getStringExtra("warehouseCode"));
        assertEquals("嘉定共享库", back.getStringExtra("warehouseName"));
        // isShare comes back as 1 for this warehouse; 0 would only be the default for a missing
        // extra.
        assertEquals(1, back.getIntExtra("isShare", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addsACheckedWarehouseToTheSharedOnes() throws Exception {
        Intent intent = new Intent().putExtra("warehouseId", "301").putExtra("warehouseName", "浦东冷库"); // as ShareWarehouseDialog puts its choice
        WareHouseSelectMultipleActivity screen = Screens.open(WareHouseSelectMultipleActivity.class, intent);
        Screens.await(screen, "浦东冷库", "嘉定共享库");
        ((View) Screens.find(screen.getWindow().getDecorView(), "嘉定共享库").getParent()).findViewById(R.id.lay_car_item).performClick();
        // The count is 2: the preselected 301 plus the tapped row.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_car_cnt)).getText().toString());
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Ids and names are comma-joined, 301 before 305, in step with each other.
        assertEquals("301,305", shadowOf(screen).getResultIntent().getStringExtra("warehouseId"));
        assertEquals("浦东冷库,嘉定共享库", shadowOf(screen).getResultIntent().getStringExtra("warehouseName"));
    }

    @Test
    public void uncheckingOneAfterCheckingAllKeepsTheOther() throws Exception {
        WareHouseSelectMultipleActivity screen = Screens.open(WareHouseSelectMultipleActivity.class, new Intent().putExtra("warehouseId", "301").putExtra("warehouseName", "浦东冷库"));
        Screens.await(screen, "浦东冷库", "嘉定共享库");
        ((CheckBox) screen.findViewById(R.id.chk_all)).performClick();
        ((View) Screens.find(screen.getWindow().getDecorView(), "浦东冷库").getParent()).findViewById(R.id.lay_car_item).performClick();
        // chk_all ticks both rows, then tapping 浦东冷库 unticks only that one, which leaves 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_car_cnt)).getText().toString());
        screen.findViewById(R.id.btn_sure).performClick();
        // Only 305 is returned, so the warehouse passed in can be dropped from the choice.
        assertEquals("305", shadowOf(screen).getResultIntent().getStringExtra("warehouseId"));
    }
}
