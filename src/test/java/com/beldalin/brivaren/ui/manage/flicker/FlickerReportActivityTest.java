/*
 * Checks the flash report screen: the request it sends for today, its grid of flashes, opening one
 * in ImageVideoActivity, and the statistics tab with its ranking request. Request bodies are read
 * from standard output. A test swaps System.out for a UTF-8 buffer, finds the first line naming
 * the endpoint followed by " body ", and parses the JSON after that marker. The grid and the
 * statistics panel are shown one at a time, as the visibility checks in the first two tests
 * require.
 */
package com.beldalin.brivaren.ui.manage.flicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshGridView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flash reports from the home menu: today's flash pictures and videos, and their statistics. */
@RunWith(RobolectricTestRunner.class)
public class FlickerReportActivityTest {

    @Test
    public void showsTodaysFlashesAndOneOpensItsPicture() throws Exception {
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        // Autoflush is on so each printed request reaches the buffer at once. UTF-8 matches the
        // decoding below, which keeps the plate text intact.
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        FlickerReportActivity screen = Screens.open(FlickerReportActivity.class, new Intent()); // HomeFragment.toPlickerReport
        Screens.await(screen, "沪A12345", "1路", "05-20 09:40", "超速报警", "沪B67890", "2路", "05-20 09:12", "车门开启");
        // System.out is restored before any assertion, so a failing check below does not leave the
        // console captured.
        System.setOut(out);
        // Only the first matching line is used. get() throws if the request was never printed,
        // which fails the test.
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/media/getFlashPicturePage body ")).findFirst().get();
        // The body starts six characters past the start of " body ", the length of that marker.
        JSONObject sent = new JSONObject(line.substring(line.indexOf(" body ") + 6));
        // Building today with TimeUtils.getCurrentDate2 lets the expected window follow the day
        // the test runs, from 00:00:00 to 23:59:59.
        String today = com.beldalin.brivaren.utils.TimeUtils.getCurrentDate2();
        assertEquals(today + " 00:00:00", sent.getString("startTime"));
        assertEquals(today + " 23:59:59", sent.getString("endTime"));
        assertEquals(1, sent.getJSONObject("pageParamNewVO").getInt("curPage"));
        // the statistics stay in their tab
        assertEquals(View.GONE, screen.findViewById(R.id.scroll_panel).getVisibility());

        // The grid sits inside a pull-to-refresh wrapper, so clicks go to its inner GridView.
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.grd_flicker)).getRefreshableView();
        // A view for position 1 is built from the adapter and passed as the clicked cell. The
        // listener gets position 1 and id 1 and should open the second flash.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent picture = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageVideoActivity.class.getName(), picture.getComponent().getClassName());
        // The position extra carries the grid index, and regname carries that flash's plate.
        assertEquals(1, picture.getIntExtra("position", -1));
        assertEquals("沪B67890", picture.getStringExtra("regname"));
    }

    @Test
    public void theStatisticsTabCountsEachEventTypeAndRanksTheVehicles() throws Exception {
        FlickerReportActivity screen = Screens.open(FlickerReportActivity.class, new Intent());
        Screens.await(screen, "沪A12345");
        // After the statistics tab is clicked, the grid is hidden and the panel is filled.
        screen.findViewById(R.id.rad_statistics).performClick();
        View panel = screen.findViewById(R.id.scroll_panel);
        // per event type (a type without flashes left out), then the vehicles with the most flashes
        Screens.await(panel, "超速报警||1|", "车门开启||1|", "沪A12345|2024-05-20 09:40:05|1|", "沪B67890|2024-05-20 09:12:30|1|");
        // An event type with no flash is left out of the panel rather than listed with a count of
        // zero.
        assertNull(Screens.find(panel, "疲劳驾驶"));
        assertEquals(View.GONE, screen.findViewById(R.id.grd_flicker).getVisibility());
    }

    @Test
    public void theStatisticsAfterMoreFlashesAskForTheFirstRankingPage() throws Exception {
        FlickerReportActivity screen = Screens.open(FlickerReportActivity.class, new Intent());
        Screens.await(screen, "沪A12345");
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        try {
            // More flashes are loaded before switching tabs, to check that the ranking request
            // still starts at page 1 rather than following the grid's page count.
            screen.toLoadMoreData(FlickerReportActivity.TO_LOAD_MORE_DATA); // as ImageVideoActivity asks at the grid's end
            screen.findViewById(R.id.rad_statistics).performClick();
            // Waits on the buffer until the ranking request has been printed. The finally block
            // restores System.out even if that wait fails.
            com.beldalin.brivaren.ui.Screens.settle("the ranking request", () -> requests.toString(StandardCharsets.UTF_8).contains("/media/getFlashRanking body "));
        } finally {
            System.setOut(out);
        }
        String line = requests.toString(StandardCharsets.UTF_8).lines()
                .filter(l -> l.contains("/media/getFlashRanking body ")).findFirst().get();
        JSONObject sent = new JSONObject(line.substring(line.indexOf(" body ") + 6));
        assertEquals(1, sent.getJSONObject("pageParamNewVO").getInt("curPage"));
        // In the ranking body, pageTime equals the window's end time.
        assertEquals(sent.getString("endTime"), sent.getString("pageTime"));
    }
}
