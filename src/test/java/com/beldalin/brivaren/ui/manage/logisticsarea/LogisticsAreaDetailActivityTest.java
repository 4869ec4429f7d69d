/*
 * Exercises LogisticsAreaDetailActivity opened for area 7002 with mod and del set. Every test
 * first agrees to the map's privacy dialog and waits for the area name. The first test checks the
 * shown fields, the visible edit and delete entries, and the polygon and centre drawn on the map.
 * The second captures System.out to find the printed delete request and checks the id handed back
 * in the result. The third feeds dealData a successful reply without a result and checks the shown
 * data stays.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

/** An area's detail, opened from the area list: its data, and its outline and centre on the map. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsAreaDetailActivityTest {

    @Test
    public void showsTheAreasDataAndDrawsItsOutlineAndCentre() throws Exception {
        // as LogisticsAreaListActivity's row opens it for a user who may edit and delete
        Intent intent = new Intent().putExtra("areaId", 7002).putExtra("mod", true).putExtra("del", true);
        LogisticsAreaDetailActivity screen = Screens.open(LogisticsAreaDetailActivity.class, intent);
        // the map's privacy notice, agreed to
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        Screens.await(screen, "莘庄配送中心", "SH-MH-02", "0.08km²", "配送中心", "冷链二队", "不共享", "上海市闵行区莘庄工业区春中路368号");
        // a polygon area has no radius
        assertNull(Screens.find(screen.getWindow().getDecorView(), "0M"));
        // With mod and del both true in the intent, both the edit entry and the delete entry are
        // expected to be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.areadetail_editTv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.areadetail_deleteTv).getVisibility());

        // Each overlay becomes one text entry in drawing order, the polygon's corners and then the
        // centre marker, so the final string checks that order as well.
        List<String> drawn = new ArrayList<>();
        for (Object o : ReflectionHelpers.<List<?>>getField(((MapView) screen.findViewById(R.id.map_area)).getMap(), "overlays")) {
            if (o instanceof Polygon) {
                for (Object p : ReflectionHelpers.<List<?>>getField(o, "points")) {
                    drawn.add(((LatLng) p).latitude + "," + ((LatLng) p).longitude);
                }
                // 0x503295fd is colour 0x3295fd with alpha 0x50, which is 80 of 255, about 31
                // percent opaque.
                assertEquals(0x503295fd, (int) ReflectionHelpers.<Integer>getField(o, "fillColor")); // the area's colour, see-through
            } else {
                // Any overlay that is not a polygon is cast to Marker, so a third kind of overlay
                // would fail the test with a ClassCastException.
                LatLng centre = ((Marker) o).getPosition();
                drawn.add("centre " + centre.latitude + "," + centre.longitude);
            }
        }
        // The centre is the midpoint of the corners: (31.113 + 31.1104) / 2 = 31.1117 and (121.384
        // + 121.387) / 2 = 121.3855.
        assertEquals("[31.113,121.384, 31.113,121.387, 31.1104,121.387, 31.1104,121.384, centre 31.1117,121.3855]", drawn.toString());
    }

    @Test
    public void deletingTheAreaAsksThenSendsItsIdAndHandsItBack() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        // System.out is swapped before the screen opens, so every request line printed during the
        // test reaches the buffer. UTF-8 is used both here and in toString below so that the
        // Chinese text decodes as written.
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        Intent intent = new Intent().putExtra("areaId", 7002).putExtra("mod", true).putExtra("del", true);
        LogisticsAreaDetailActivity screen = Screens.open(LogisticsAreaDetailActivity.class, intent);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        Screens.await(screen, "莘庄配送中心");
        screen.findViewById(R.id.areadetail_deleteTv).performClick();
        // Confirming the deletion in the dialog is what sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // 确定删除此区域?
        // settle waits until isFinishing is true, that is, until the delete answer has closed the
        // screen.
        com.beldalin.brivaren.ui.Screens.settle("the screen closed", screen::isFinishing);
        System.setOut(out);
        // areaIds=7002 shows that the id from the intent is the one sent.
        assertTrue(requests.toString(StandardCharsets.UTF_8).contains("/BASIC/app/element/mapLine/delPointArea body areaIds=7002"));
        // The result carries the same id, which the list screen uses to drop the deleted row.
        assertEquals(7002, shadowOf(screen).getResultIntent().getIntExtra("areaId", 0));
    }

    @Test
    public void aDetailWithoutItsResultLeavesTheScreenOpen() throws Exception {
        Intent intent = new Intent().putExtra("areaId", 7002).putExtra("mod", true).putExtra("del", true);
        LogisticsAreaDetailActivity screen = Screens.open(LogisticsAreaDetailActivity.class, intent);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        // Waiting first lets the real reply fill the screen, so the empty reply arrives after it.
        Screens.await(screen, "莘庄配送中心");
        // a detail reply with success but no result object
        ReflectionHelpers.callInstanceMethod(screen, "dealData", ClassParameter.from(String.class, "{\"code\":1,\"message\":\"成功\"}"));
        // Both the name and the code are still shown, so the reply without a result left the
        // fields in place.
        Screens.await(screen, "莘庄配送中心", "SH-MH-02");
    }
}
