package com.beldalin.brivaren.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Video download from the playback screens, through the xUtils stand-in, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class VideoDownLoadDialogTest {
    private static final byte[] VIDEO = "ftypmp42-video".getBytes();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final CountDownLatch served = new CountDownLatch(1);
    private final CountDownLatch failed = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            boolean found = path.equals("/v1.mp4") || path.equals("/v2.mp4") || path.equals("/late.mp4");
            if (path.equals("/late.mp4")) {
                // This answer comes after the failure of /lost.mp4.
                try {
                    failed.await(10, TimeUnit.SECONDS);
                    Thread.sleep(300);
                } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            } else if (!found && !path.equals("/lost.mp4")) {
                // Here the failure comes last.
                try {
                    served.await(10, TimeUnit.SECONDS);
                    Thread.sleep(300);
                } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            exchange.sendResponseHeaders(found ? 200 : 404, found ? VIDEO.length : -1);
            if (found) exchange.getResponseBody().write(VIDEO);
            exchange.close();
            if (found) served.countDown();
            else failed.countDown();
        });
        server.setExecutor(Executors.newCachedThreadPool()); // the failure waits for the other answer
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until a showing dialog has the title, for at most 30 s. */
    private Dialog awaitDialog(String title) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.isShowing() ? d.findViewById(R.id.tv_title) : null;
                if (t != null && title.equals(t.getText().toString())) {
                    return d;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog " + title);
    }

    @Test
    public void videosAreSavedToPicturesAndAddedToTheGallery() throws Exception {
        new VideoDownLoadDialog(activity, 0, "正在下载中...", "r", Arrays.asList(base + "/v1.mp4", base + "/v2.mp4")).show();
        awaitDialog("下载成功");

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/e6yun").listFiles();
        assertEquals(2, saved.length);
        for (File f : saved) {
            assertArrayEquals(VIDEO, Files.readAllBytes(f.toPath()));
        }
        long scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
        assertEquals(2, scans);
    }

    @Test
    public void aFailedVideoIsOfferedAgainAndOnlyItIsFetchedAgain() throws Exception {
        new VideoDownLoadDialog(activity, 0, "正在下载中...", "r", Arrays.asList(base + "/v1.mp4", base + "/gone.mp4")).show();
        Dialog failed = awaitDialog("下载失败");

        failed.findViewById(R.id.dialog_select_sureTv).performClick(); // 重新下载
        awaitDialog("下载失败");
        assertEquals(Integer.valueOf(1), hits.get("/v1.mp4"));
        assertEquals(Integer.valueOf(2), hits.get("/gone.mp4"));
    }

    @Test
    public void aFailedVideoIsReportedEvenWhenAnotherOneFinishesLast() throws Exception {
        new VideoDownLoadDialog(activity, 0, "正在下载中...", "r", Arrays.asList(base + "/lost.mp4", base + "/late.mp4")).show();
        awaitDialog("下载失败");
    }
}
