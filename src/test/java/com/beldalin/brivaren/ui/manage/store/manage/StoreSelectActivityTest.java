/*
 * Drives the store-management screens under Robolectric. It opens the store list and checks its
 * first query. It taps a row and checks the store handed to the detail screen through intent
 * extras. A tap at the footer's position must start nothing. On the detail screen it unbinds one
 * point's device through the confirm dialog. While the unbind runs, System.out is swapped for a
 * buffer so the printed request line can be read back; the original stream is restored in a
 * finally block so later tests print normally.
 */
package com.beldalin.brivaren.ui.manage.store.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store management from the home menu: the stores, one's freezers with their points, a point's device unbound. */
@RunWith(RobolectricTestRunner.class)
public class StoreSelectActivityTest {

    @Test
    public void listsTheStoresAndOpensTheChosenOne() throws Exception {
        StoreSelectActivity screen = Screens.open(StoreSelectActivity.class, new Intent()); // HomeFragment.toStoreManager
        Screens.await(screen, "门店管理", "静安门店", "徐汇门店");
        // The first page query goes out with an empty storeNameCode; getString throws if the key
        // is absent, so this also checks that the key is sent at all.
        assertEquals("", new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryStorePageList", "storeNameCode")).getString("storeNameCode"));

        ((ListView) screen.findViewById(R.id.lst_stores)).performItemClick(null, 1, 1); // the list's first row is its pull header
        // Position 1 is the first store because of the header, so the extras must be those of the
        // first store shown.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // storeId and corpId travel as strings on this screen, unlike the int storeId the monitor
        // screens use.
        assertEquals("401", detail.getStringExtra("storeId"));
        assertEquals("静安门店", detail.getStringExtra("storeName"));
        assertEquals("30001", detail.getStringExtra("corpId"));
    }

    @Test
    public void aTapBelowTheLastStoreOpensNone() throws Exception {
        StoreSelectActivity screen = Screens.open(StoreSelectActivity.class, new Intent());
        Screens.await(screen, "徐汇门店");
        ListView list = screen.findViewById(R.id.lst_stores);
        // getCount includes headers and footers, so count minus footer count is the index of the
        // first footer; with one footer that is the load-more row itself.
        list.performItemClick(null, list.getCount() - list.getFooterViewsCount(), 0); // the load-more footer's place
        // A null next activity means the click started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unbindsAPointsDevice() throws Exception {
        Intent intent = new Intent().putExtra("corpId", "30001").putExtra("storeId", "401").putExtra("storeName", "静安门店"); // as the list puts
        StoreDetailActivity screen = Screens.open(StoreDetailActivity.class, intent);
        Screens.await(screen, "静安门店", "编码|MD-JA-01", "上海市静安区南京西路1000号", "冷冻柜", "速冻食品  -22~-15℃", "上层", "已绑定标签L-9101(1路)", "鲜奶柜", "中层");

        ((View) Screens.find(screen.getWindow().getDecorView(), "上层").getParent()).findViewById(R.id.btn_unbing).performClick();
        // The current stream is kept so the finally block can put it back even if a click or a
        // wait throws.
        PrintStream out = System.out;
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // the stand-in prints each request it takes
        // Autoflush makes each printed line land in the buffer at once, and UTF-8 matches the
        // decoding at the end.
        System.setOut(new PrintStream(requests, true, "UTF-8"));
        try {
            // The unbind request is sent only when the dialog's submit is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
            // Polls up to 100 rounds of 50 ms, about 5 s, until the success toast shows.
            for (int i = 0; i < 100 && !"解绑成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50); // the answer comes on another thread
                Screens.await(screen);
            }
        } finally {
            System.setOut(out);
        }
        // Asserted again because the loop ends silently on timeout.
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        String sent = requests.toString("UTF-8");
        // Keeps only the line that begins at the unbind request for point 7101; if no such line
        // was printed, indexOf gives -1 and substring throws, failing the test.
        sent = sent.substring(sent.indexOf("/unbindEquip/7101 params ")).split("\n")[0];
        // Each id must appear as key=value in that line; the line itself is the failure message,
        // so a miss shows what was sent.
        for (String field : new String[]{"storeId=401", "freezerId=4011", "pointId=7101", "equipId=9101", "dataTerminalId=6101"}) {
            assertTrue(sent, sent.contains(field));
        }
        assertFalse(sent, sent.contains("terRoute"));
    }
}
