/*
 * Drives VedioPlaybackActivity under Robolectric for one channel and one time span, with the
 * backend answering from the ANSWERS table: two files, a successful open, a playing address,
 * successful renewals and a refused close. Each test copies ANSWERS into Backend's static data map
 * and may override single entries before building the screen. usualAnswers then removes every key
 * this file writes. Requests the screen actually sends are watched through Backend's keptBody map,
 * keyed by path: a test removes a path's entry and later checks whether it came back. The last two
 * tests leave the screen while a poll is still pending and check that the polling ends.
 */
package com.beldalin.brivaren.vedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.manage.Screens;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older playback screen: the device's files of the span, the first playing, another tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their user from
public class VedioPlaybackActivityTest {
    /**
     * Path of the renewal posted while a file plays; the first test expects it both before and
     * after a tap on another file.
     */
    private static final String RENEW = "/App/MgtApp/RenewReviewVideoAjax";
    /**
     * Path that returns the playing address; the second test overrides its answer with an empty
     * address.
     */
    private static final String ADDRESS = "/App/MgtApp/GetOpenReviewVideoAjax";
    /**
     * Path asked whether a close has finished. No ANSWERS entry serves it, so the third test adds
     * one and usualAnswers removes it on its own.
     */
    private static final String CLOSE_STATE = "/App/MgtApp/GetCloseReviewVideoStatusAjax";
    /**
     * Default answers keyed as "POST path". The file list holds two entries on channel 2, inside
     * the requested span. The close is refused with status "0" and a msg that the first test
     * expects to see as a toast.
     */
    private static final String[][] ANSWERS = {
            {"POST /App/MgtApp/GetVideoFilesRequestAjax", "{\"status\": \"1\", \"data\": {\"Success\": true, \"ResultData\": \"K1\"}}"},
            {"POST /App/MgtApp/GetVideoFilesAjax", "{\"status\": \"1\", \"data\": {\"Success\": true, \"ResultCode\": 0, \"ResultData\": ["
                    + "{\"ChannalID\": 2, \"BeginTime\": \"2024-05-20 08:10:00\", \"EndTime\": \"2024-05-20 08:15:00\", \"FileSize\": 1024},"
                    + "{\"ChannalID\": 2, \"BeginTime\": \"2024-05-20 08:15:00\", \"EndTime\": \"2024-05-20 08:18:30\", \"FileSize\": 1024}]}}"},
            {"POST /App/MgtApp/OpenReviewVideoAjax", "{\"status\": \"1\", \"data\": {\"Success\": true}}"},
            {"POST /App/MgtApp/GetOpenReviewVideoAjax", "{\"status\": \"1\", \"data\": {\"RtmpUrl\": \"rtmp://video.cloudfleet.example/review/50001_2\"}}"},
            {"POST " + RENEW, "{\"status\": \"1\"}"},
            {"POST /App/MgtApp/CloseReviewVideoAjax", "{\"status\": \"0\", \"msg\": \"关闭失败\"}"},
    };

    @After
    public void usualAnswers() {
        // Runs after each test, failed ones included, because the map is static and other test
        // classes use it as well.
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        for (String[] answer : ANSWERS) {
            data.remove(answer[0]);
        }
        // CLOSE_STATE is not among ANSWERS, so it needs its own removal.
        data.remove("POST " + CLOSE_STATE);
    }

    @Test
    public void aRefusedCloseKeepsThePlayingFileRenewed() throws Exception {
        backend.BackendStandIn.start();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        for (String[] answer : ANSWERS) {
            data.put(answer[0], answer[1]);
        }
        // A vehicle, channel 2 passed as an int, and a twenty-minute span given as start and end
        // strings.
        ActivityController<VedioPlaybackActivity> opened = Robolectric.buildActivity(VedioPlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioPlaybackActivity.class) // VedioPlaybackSelectActivity
                        .putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345").putExtra("centerId", "013900001111")
                        .putExtra("channelNo", 2).putExtra("startDate", "2024-05-20 08:00:00").putExtra("endDate", "2024-05-20 08:20:00")).setup();
        VedioPlaybackActivity screen = opened.get();
        // Waits for the screen text expected once both answered files are listed.
        Screens.await(screen, "2个");
        assertNotEquals("", Screens.posted(RENEW, "sid=")); // the heartbeat of the first file

        ListView files = screen.findViewById(R.id.lv_vedio_playback);
        // Row 1 is the second file. Tapping it makes the screen close the first file; with the
        // close refused, the first file must keep playing.
        files.performItemClick(files.getAdapter().getView(1, null, files), 1, 1);
        // the tap stopped the heartbeat for the close; one posted from now on is the restarted one
        ReflectionHelpers.<Map<String, byte[]>>getStaticField(backend.Backend.class, "keptBody").remove(RENEW);
        // Polls at most 150 times, each pass letting the screen run and then sleeping 50 ms, so
        // the sleeps alone cap the wait at 7.5 s. It stops as soon as the latest toast is the
        // refusal msg; String.valueOf turns the toast's CharSequence into a String that equals can
        // match.
        for (int i = 0; i < 150 && !"关闭失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertEquals("关闭失败", ShadowToast.getTextOfLatestToast());
        // keptBody's RENEW entry was cleared after the tap, so a non-empty result here shows that
        // renewal resumed after the refusal.
        assertNotEquals("", Screens.posted(RENEW, "sid=")); // the first file, still playing, is renewed again
        opened.destroy();
    }

    @Test
    public void leavingWhileTheAddressIsNotReadyStopsAskingForIt() throws Exception {
        backend.BackendStandIn.start();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        for (String[] answer : ANSWERS) {
            data.put(answer[0], answer[1]);
        }
        // With an empty RtmpUrl there is nothing to play, and the screen repeats the question,
        // which is what the checks below count on.
        data.put("POST " + ADDRESS, "{\"status\": \"1\", \"data\": {\"RtmpUrl\": \"\"}}"); // the stream is not ready yet
        Map<String, byte[]> kept = ReflectionHelpers.getStaticField(backend.Backend.class, "keptBody");
        // Clears a body kept from an earlier test, so the check two steps on counts only requests
        // from this screen.
        kept.remove(ADDRESS);
        ActivityController<VedioPlaybackActivity> opened = Robolectric.buildActivity(VedioPlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioPlaybackActivity.class) // VedioPlaybackSelectActivity
                        .putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345").putExtra("centerId", "013900001111")
                        .putExtra("channelNo", 2).putExtra("startDate", "2024-05-20 08:00:00").putExtra("endDate", "2024-05-20 08:20:00")).setup();
        assertNotEquals("", Screens.posted(ADDRESS, "sid=")); // the address of the first file is asked for

        // The controller steps through pause, stop and destroy in the order a real exit would.
        opened.pause().stop().destroy(); // the user leaves
        for (int i = 0; i < 20; i++) { // a question on its way when the screen went is answered
            // Twenty passes move the looper clock 2 s in 100 ms steps, with 50 ms sleeps so other
            // threads can answer.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // From here on, only a new request can put the key back.
        kept.remove(ADDRESS);
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(kept.containsKey(ADDRESS)); // and the address is asked for no more
    }

    @Test
    public void leavingWhileTheCloseIsNotDoneStopsAskingForIt() throws Exception {
        backend.BackendStandIn.start();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        for (String[] answer : ANSWERS) {
            data.put(answer[0], answer[1]);
        }
        // This time the close is accepted, so the screen goes on to ask whether it has finished.
        data.put("POST /App/MgtApp/CloseReviewVideoAjax", "{\"status\": \"1\", \"data\": {\"Success\": true}}");
        data.put("POST " + CLOSE_STATE, "{\"status\": \"1\", \"data\": {\"Success\": false}}"); // the close is not done yet
        Map<String, byte[]> kept = ReflectionHelpers.getStaticField(backend.Backend.class, "keptBody");
        // Cleared for the same reason as ADDRESS in the previous test.
        kept.remove(CLOSE_STATE);
        ActivityController<VedioPlaybackActivity> opened = Robolectric.buildActivity(VedioPlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioPlaybackActivity.class) // VedioPlaybackSelectActivity
                        .putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345").putExtra("centerId", "013900001111")
                        .putExtra("channelNo", 2).putExtra("startDate", "2024-05-20 08:00:00").putExtra("endDate", "2024-05-20 08:20:00")).setup();
        VedioPlaybackActivity screen = opened.get();
        Screens.await(screen, "2个");

        ListView files = screen.findViewById(R.id.lv_vedio_playback);
        // The tap on the second file starts the close of the first, and with it the status polling
        // checked below.
        files.performItemClick(files.getAdapter().getView(1, null, files), 1, 1);
        assertNotEquals("", Screens.posted(CLOSE_STATE, "sid=")); // whether the first file is closed is asked for

        opened.pause().stop().destroy(); // the user leaves
        for (int i = 0; i < 20; i++) { // a question on its way when the screen went is answered
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // This is the same two-phase wait as the previous test: first a pending answer is allowed
        // to arrive, then keptBody is cleared to see whether a new question follows.
        kept.remove(CLOSE_STATE);
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(kept.containsKey(CLOSE_STATE)); // and the close is asked after no more
    }
}
