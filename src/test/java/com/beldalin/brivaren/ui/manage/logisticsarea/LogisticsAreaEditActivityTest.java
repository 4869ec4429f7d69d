/*
 * Follows an area from its detail screen into LogisticsAreaEditActivity, using the intent the
 * detail actually started, then renames the area and saves it. System.out is captured throughout.
 * The save request line is found, cut after its body marker, and parsed as JSON. The test checks
 * that the id, code, category, organisation, centre and type sent are those of the loaded area,
 * with only the name changed.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Editing an area, opened from its detail: the loaded area, saved under its id with the user's changes. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsAreaEditActivityTest {

    @Test
    public void savesTheRenamedAreaWithItsOutlineData() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        // the detail's edit entry hands over the area it loaded
        LogisticsAreaDetailActivity detail = Screens.open(LogisticsAreaDetailActivity.class,
                new Intent().putExtra("areaId", 7002).putExtra("mod", true).putExtra("del", true));
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        Screens.await(detail, "莘庄配送中心");
        detail.findViewById(R.id.areadetail_editTv).performClick();
        // getNextStartedActivity returns the intent the edit click started, so the edit screen
        // receives exactly the extras the detail passes.
        LogisticsAreaEditActivity screen = Screens.open(LogisticsAreaEditActivity.class, shadowOf(detail).getNextStartedActivity());
        Screens.await(screen, "莘庄配送中心", "SH-MH-02", "上海市闵行区莘庄工业区春中路368号", "冷链二队");
        TextView type = screen.findViewById(R.id.areaEdit_areaTypeTv);
        // The test waits for 配送中心 to appear in the type view before saving, so the save sees the
        // loaded type.
        com.beldalin.brivaren.ui.Screens.settle("the area types", () -> "配送中心".contentEquals(type.getText()));

        ((EditText) screen.findViewById(R.id.areaEdit_areaNameTv)).setText("莘庄冷链配送中心");
        screen.findViewById(R.id.areaEdit_sureBtn).performClick();
        // isFinishing turning true marks that the save answer came back and closed the screen.
        com.beldalin.brivaren.ui.Screens.settle("the screen closed", screen::isFinishing);
        System.setOut(out);
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/mapLine/saveOrEditArea body ")).findFirst().get();
        // indexOf(" body ") + 6 skips the six characters of " body " and lands on the first
        // character of the JSON.
        JSONObject sent = new JSONObject(line.substring(line.indexOf(" body ") + 6));
        assertEquals("7002", sent.getString("areaId"));
        assertEquals("莘庄冷链配送中心", sent.getString("areaName"));
        assertEquals("SH-MH-02", sent.getString("areaCode"));
        assertEquals("2", sent.getString("categoryId"));
        assertEquals("2", sent.getString("orgId"));
        // The centre sent is the one the detail drew: 31.1117,121.3855.
        assertEquals("31.1117", sent.getString("latCenter"));
        assertEquals("121.3855", sent.getString("lonCenter"));
        assertEquals("2", sent.getString("typeId"));
    }
}
