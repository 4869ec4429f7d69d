/*
 * Opens a flash from the report grid and checks the viewer: its counter, the flash's fields,
 * whether the video view shows, stepping back to the previous flash, and what the download button
 * requests. Each test first waits until the report's recordCount field reaches 2, so the total is
 * in place before the grid click builds the viewer's intent. The viewer is opened with the intent
 * the report started, so position and plate arrive only through that hand-off.
 */
package com.beldalin.brivaren.ui.manage.flicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshGridView;
import com.dueeeke.videoplayer.player.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A flash, opened from the flash report's grid: its picture or video with where and when, and its neighbours. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoActivityTest {

    @Test
    public void showsTheChosenFlashAndStepsToThePreviousOne() throws Exception {
        FlickerReportActivity report = Screens.open(FlickerReportActivity.class, new Intent());
        Screens.await(report, "沪B67890");
        // recordCount is read by reflection, so renaming that field breaks this wait.
        com.beldalin.brivaren.ui.Screens.settle("the count of flashes", () -> ReflectionHelpers.<Integer>getField(report, "recordCount") == 2);
        GridView grid = ((PullToRefreshGridView) report.findViewById(R.id.grd_flicker)).getRefreshableView();
        // Index 1 is the second of the two flashes, which the viewer shows as "2/2".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ImageVideoActivity screen = Screens.open(ImageVideoActivity.class, shadowOf(report).getNextStartedActivity());
        // the second of two: a video
        Screens.await(screen, "2/2", "沪B67890", "车门开启", "0KM/H", "2路", "上海市闵行区莘庄工业区春中路368号", "2024-05-20 09:12:30");
        // The second flash is a video, so the video view is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.videoView).getVisibility());

        // Stepping back from the second flash shows the first, a picture. The video view is
        // hidden, playback is not running and the play overlay shows.
        screen.findViewById(R.id.imv_previous).performClick();
        Screens.await(screen, "1/2", "沪A12345", "超速报警", "86KM/H", "1路", "上海市徐汇区漕宝路1200号", "2024-05-20 09:40:05");
        assertEquals(View.GONE, screen.findViewById(R.id.videoView).getVisibility());
        assertFalse(((VideoView) screen.findViewById(R.id.videoView)).isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_play).getVisibility());
    }

    @Test
    public void aVideosDownloadFetchesTheVideoNotItsCover() throws Exception {
        FlickerReportActivity report = Screens.open(FlickerReportActivity.class, new Intent());
        Screens.await(report, "沪B67890");
        com.beldalin.brivaren.ui.Screens.settle("the count of flashes", () -> ReflectionHelpers.<Integer>getField(report, "recordCount") == 2);
        GridView grid = ((PullToRefreshGridView) report.findViewById(R.id.grd_flicker)).getRefreshableView();
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ImageVideoActivity screen = Screens.open(ImageVideoActivity.class, shadowOf(report).getNextStartedActivity());
        Screens.await(screen, "2/2", "车门开启");
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // what the server stand-in prints it was sent
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, StandardCharsets.UTF_8));
        try {
            // The download request is printed to the buffer set up above, so the wait below can
            // see it.
            screen.findViewById(R.id.imv_down).performClick();
            // The wait matches only the file name up to its dot, so a request for another
            // extension still ends it and the assertion below then fails.
            com.beldalin.brivaren.ui.Screens.settle("the download", () -> requests.toString(StandardCharsets.UTF_8).contains("/media/flash-50002-0912."));
        } finally {
            System.setOut(out);
        }
        // The ".mp4" name shows that the video itself was fetched.
        assertTrue(requests.toString(StandardCharsets.UTF_8).contains("/media/flash-50002-0912.mp4"));
    }
}
