/*
 * Checks that cancelling a running video download hands no file to the media scanner. A local HTTP
 * server sends the first half of an eight-byte body, signals through asked, and holds back the
 * rest until cancelled counts down. That way the cancel click falls mid-download. Afterwards the
 * test runs the main looper for a while and expects no saved path.
 */
package com.beldalin.brivaren.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Video download from the playback screens, cancelled while a video is still coming. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownLoadDialogTest {

    @Test
    public void cancelStopsTheDownloadBeforeTheVideoIsSaved() throws Exception {
        Screens.agreed(); // the app's HTTP client
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back below through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length of 8 keeps the client waiting for the remaining four bytes.
            exchange.sendResponseHeaders(200, 8);
            OutputStream body = exchange.getResponseBody();
            body.write("ftyp".getBytes());
            // Flushing pushes the first four bytes out, so the client is inside the body when
            // asked is counted down.
            body.flush();
            asked.countDown();
            try {
                // The wait is bounded, so the handler thread ends after at most 10 s even if the
                // cancel never comes.
                cancelled.await(10, TimeUnit.SECONDS);
                body.write("mp42".getBytes()); // the rest of the video
            } catch (InterruptedException | IOException e) {
                // the app has gone
            }
            exchange.close();
        });
        // A cached pool runs each exchange on its own thread, so the blocking handler does not
        // stall the server.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            // Both storage permissions are granted up front so the download is not held up by a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VideoDownLoadDialog downloading = new VideoDownLoadDialog(activity, 0, "正在下载中...", "r",
                    Collections.singletonList("http://127.0.0.1:" + server.getAddress().getPort() + "/v1.mp4"));
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 同意
            shadowOf(Looper.getMainLooper()).idle();
            downloading.show();
            // The first bytes having gone out proves the download is under way before the cancel.
            assertTrue(asked.await(10, TimeUnit.SECONDS));

            downloading.findViewById(R.id.dialog_select_cancelTv).performClick();
            // Released only after the cancel click, so the remaining bytes can arrive only after
            // cancelling.
            cancelled.countDown();
            // Thirty rounds give 3 s of looper time and 1.5 s of real sleep, letting the download
            // thread finish and any posted save callback run.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(0, ShadowMediaScannerConnection.getSavedPaths().size());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
