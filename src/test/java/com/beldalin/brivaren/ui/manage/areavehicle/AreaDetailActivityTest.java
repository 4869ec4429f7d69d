/*
 * Opens the area detail screen with an area name and id, as the area list does. It checks the
 * vehicles the screen lists and the request it sent, then checks that the running tab leaves out
 * the stopped vehicle. The request is seen by capturing System.out while the screen loads, since
 * the server side prints each request it is sent.
 */
package com.beldalin.brivaren.ui.manage.areavehicle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicles of one area, opened from the area list; its tabs keep the vehicles of one state. */
@RunWith(RobolectricTestRunner.class)
public class AreaDetailActivityTest {

    @Test
    public void listsTheAreasVehiclesAndTheRunningTabKeepsTheRunningOnes() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        // Swapped before the screen opens so the request made on opening is caught; autoflush true
        // writes each println straight into the buffer.
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        // as HomeAreaActivity's row opens it
        Intent intent = new Intent().putExtra("areaName", "张江冷库").putExtra("areaId", "7001");
        AreaDetailActivity screen = Screens.open(AreaDetailActivity.class, intent);
        Screens.await(screen, "张江冷库", "沪A12345", "行驶", "上海市浦东新区张江路88号", "2024-05-20 07:40:00", "张伟 13800138000",
                "沪B67890", "停车", "上海市浦东新区张江路100号", "1小时50分");
        // Restored once the vehicles are shown, before the request text is checked.
        System.setOut(out);
        // The area id from the intent must reach the area stat request as its areaId parameter.
        assertTrue(requests.toString(StandardCharsets.UTF_8).contains("/BUSINESS/app/getIndexAreaStatInfo params areaId=7001"));

        // After the running tab is clicked the running vehicle is still found and the parked one
        // is not.
        screen.findViewById(R.id.rad_run).performClick();
        View shown = screen.getWindow().getDecorView();
        assertNotNull(Screens.find(shown, "沪A12345"));
        assertNull(Screens.find(shown, "沪B67890"));
    }
}
