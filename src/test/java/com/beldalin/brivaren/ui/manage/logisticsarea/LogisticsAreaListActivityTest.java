/*
 * Covers LogisticsAreaListActivity. The first test captures System.out to read the getAreaList
 * request, opens a row, checks the detail intent and its rights, and hands back a deleted area to
 * remove its row. The second turns the region picker's wheel to a province and checks that the
 * request names it. The third calls onActivityResult and dealRetData directly to check that a page
 * asked for again after a delete adds only the rows not already listed.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Logistics areas from the home menu: the user's areas, each opening its detail with the user's edit rights; a region's areas. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsAreaListActivityTest {

    @Test
    public void listsTheAreasAnAreaOpensItsDetailAndADeletedOneLeaves() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        LogisticsAreaListActivity screen = Screens.open(LogisticsAreaListActivity.class, new Intent()); // HomeFragment.toLogisticsArea
        // Waiting for the banner as well as the rows means both the list and the common-area count
        // have arrived.
        Screens.await(screen, "张江冷库", "上海市浦东新区张江路88号", "莘庄配送中心", "上海市闵行区莘庄工业区春中路368号", "示例大数据为您计算出2个常用物流区域");
        System.setOut(out);
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/mapLine/getAreaList body ")).findFirst().get();
        // Everything after " body " is parsed back; comparing toString below checks the key order
        // as well as the values.
        JSONObject sent = new JSONObject(line.substring(line.indexOf(" body ") + 6));
        // every city, every type, no keyword
        assertEquals("{\"content\":\"\",\"categoryId\":0,\"position\":\"\",\"pageParamNewVO\":{\"curPage\":1,\"pageSize\":50}}", sent.toString());

        // Until del turns true the rights have not arrived, and a row clicked earlier could pass
        // false for mod and del.
        com.beldalin.brivaren.ui.Screens.settle("the user's rights", () -> ReflectionHelpers.<Boolean>getField(screen, "del"));
        ListView list = screen.findViewById(R.id.arealist_listview);
        // List positions count the header views first, so headers + 1 is the second area, 7002.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.item_area_list_layout).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogisticsAreaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7002, detail.getIntExtra("areaId", 0));
        // the server grants this user editing and deleting areas
        assertTrue(detail.getBooleanExtra("mod", false));
        assertTrue(detail.getBooleanExtra("del", false));

        // the detail hands back the area it deleted
        shadowOf(screen).receiveResult(detail, 0, new Intent().putExtra("areaId", 7002));
        // receiveResult delivers the handed-back id to the list screen, so the deleted area's row
        // must be gone while the other row stays.
        assertNull(Screens.find(screen.getWindow().getDecorView(), "莘庄配送中心"));
        assertNotNull(Screens.find(screen.getWindow().getDecorView(), "张江冷库"));
    }

    @Test
    public void aProvincePickedFromTheRegionListAsksForItsAreas() throws Exception {
        LogisticsAreaListActivity screen = Screens.open(LogisticsAreaListActivity.class, new Intent());
        // The wheels are filled from assets/province.json; waiting for more than three entries
        // makes sure index 3 exists.
        com.beldalin.brivaren.ui.Screens.settle("the regions of assets/province.json",
                () -> ReflectionHelpers.<java.util.List<?>>getField(screen, "options1Items").size() > 3);
        screen.findViewById(R.id.arealist_allCityLv).performClick();
        // The dialog's content holds a row of wheels, and the second child of that row holds the
        // province NumberPicker as its first child.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0)).setValue(3); // after 所有城市, 北京市, 天津市
        Screens.find(wheels, "确定").performClick();
        // setValue(3) picks entry 3, that is, the fourth entry after 所有城市, 北京市 and 天津市, which is
        // 上海市. The posted request's position must name it.
        assertEquals("上海市", new JSONObject(Screens.posted("/BASIC/app/element/mapLine/getAreaList", "上海市")).getString("position"));
    }

    @Test
    public void aPageAskedAgainAfterADeleteAddsOnlyTheRowsNotShown() throws Exception {
        LogisticsAreaListActivity screen = Screens.open(LogisticsAreaListActivity.class, new Intent());
        // Both rows are shown before the delete, so one row remains after it.
        Screens.await(screen, "张江冷库", "莘庄配送中心");
        // the detail hands back the area it deleted, so the server's first page now also holds the next area
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("areaId", 7002)));
        // This page holds 7001, which is still listed, and 7003, which is new, so only 7003 should
        // be added.
        ReflectionHelpers.callInstanceMethod(screen, "dealRetData", ReflectionHelpers.ClassParameter.from(JSONObject.class, new JSONObject(
                "{\"totalRecords\":2,\"data\":[{\"areaId\":7001,\"areaName\":\"张江冷库\",\"position\":\"上海市浦东新区张江路88号\"},"
                        + "{\"areaId\":7003,\"areaName\":\"外高桥冷库\",\"position\":\"上海市浦东新区港城路1号\"}]}")),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        Screens.await(screen, "张江冷库", "外高桥冷库");
        // One row left after the delete plus 7003 gives 2; appending both rows of the page would
        // give 3.
        assertEquals(2, ((android.widget.BaseAdapter) ReflectionHelpers.getField(screen, "adapter")).getCount());
    }
}
