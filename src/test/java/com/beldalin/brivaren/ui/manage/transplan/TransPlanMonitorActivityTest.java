/*
 * Checks the transport-plan monitor. It checks the list request's status group and date window,
 * and the counts and plan rows as shown. A row must open the plan's stops with both plan numbers.
 * An empty answer fed straight to dealRet must still refresh the counts. The stops screen's own
 * request is checked last.
 */
package com.beldalin.brivaren.ui.manage.transplan;

import static com.beldalin.brivaren.ui.manage.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transport plans from the home menu: the plans of the last four days with their temperatures, a plan's stops. */
@RunWith(RobolectricTestRunner.class)
public class TransPlanMonitorActivityTest {

    @Test
    public void listsThePlansWithTheirTemperaturesAndOpensTheChosenPlan() throws Exception {
        TransPlanMonitorActivity screen = Screens.open(TransPlanMonitorActivity.class, new Intent()); // HomeFragment's transport plan menu
        // Each status count is shown as the number, a newline, then the tab label.
        Screens.await(screen, "2\n全部", "0\n待调度", "1\n待运输", "1\n运输中", "0\n已结束",
                "JH20240506001", "浦东-闵行配送", "运输中", "沪A12345", "王师傅", "1个途径点", "1路(-18.2)  2路(-17.9)  ",
                "JH20240506002", "待运输", "沪B67890", "1路(4.5)  ", "温度超上限");
        JSONObject sent = sent("/App/MgtApp/TrsptMonitListAjax", "statusgroup");
        assertEquals("0", sent.getString("statusgroup"));
        // The window starts three days back at midnight and ends today at 23:59:59, four days in
        // all; for example, on the 6th, bt is the 3rd at 00:00:00.
        assertEquals(LocalDate.now().minusDays(3) + " 00:00:00", sent.getString("bt"));
        assertEquals(LocalDate.now() + " 23:59:59", sent.getString("et"));

        ListView list = screen.findViewById(R.id.lst_transplan_monitor);
        // Position 2 is the second plan, JH20240506002.
        list.performItemClick(null, 2, 0); // the list's header is row 0
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransMonitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // planNo carries the internal id 11002 and showPlanNo the number shown on screen.
        assertEquals("11002", detail.getStringExtra("planNo"));
        assertEquals("JH20240506002", detail.getStringExtra("showPlanNo"));
    }

    @Test
    public void anEmptyAnswerStillShowsItsCounts() throws Exception {
        TransPlanMonitorActivity screen = Screens.open(TransPlanMonitorActivity.class, new Intent());
        Screens.await(screen, "2\n全部");
        // dealRet is called directly with zero counts and an empty planArr, without a request; the
        // counts must still refresh and the empty-list text must show.
        screen.dealRet("{\"status\": \"1\", \"allCnt\": \"0\", \"waitScheCnt\": \"0\", \"waitTransCnt\": \"0\", \"inTransCnt\": \"0\", \"finishCnt\": \"0\", \"planArr\": []}"); // the plans since gone
        // The total drops from 2 to 0.
        Screens.await(screen, "0\n全部", "0\n待运输", "0\n运输中", "暂无数据");
    }

    @Test
    public void aPlanShowsItsStopsWithTheTemperaturesOnArrivalAndLeavingAndTheVehicleNow() throws Exception {
        TransMonitorDetailActivity screen = Screens.open(TransMonitorDetailActivity.class,
                new Intent().putExtra("planNo", "11001").putExtra("showPlanNo", "JH20240506001"));
        Screens.await(screen, "JH20240506001", "沪A12345", "王师傅  13800000001", "一路(-18.2℃)    二路(-17.9℃)",
                "浦东冷库", "实际09:50", "1路(-18.5)  ", "实际10:05", "1路(-18.4)  ", "闵行门店", "要求12:00", "要求12:30");
        // The stops query sends both the internal planno and the displayed viewplanno.
        JSONObject sent = sent("/App/MgtApp/TrsptLineListAjax", "planno");
        assertEquals("11001", sent.getString("planno"));
        assertEquals("JH20240506001", sent.getString("viewplanno"));
    }
}
