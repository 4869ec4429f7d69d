/*
 * Opens the certificate list and certificate screens under Robolectric, checking their titles,
 * their EventBus registration, a vehicle picked early, and that a failed photo upload blocks the
 * save. Screens.core is called first in each test, and the upload test opens its screen through
 * Screens.open and waits with Screens.await. The backend's static maps are shared by every test in
 * the JVM: data holds the answer for each "METHOD path" key, and keptBody is checked by path to
 * see whether a request was received. The upload test overrides two answers, and usualAnswers
 * undoes this after every test.
 */
package com.beldalin.brivaren.cardmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The certificates list and its certificate screen: both open, listening for the list's refresh; a photo that fails to upload stops the save. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerActivityTest {
    /**
     * Keys use the same "METHOD path" form as the backend's data map.
     */
    private static final String DETAIL = "GET /BL-TMS-OTHER-WEB/app/certificateApp/findDetail/801";
    private static final String UPLOAD = "POST /api/upload/fildUploadPublicByInputStream";
    private static final String FAILED = "图片上传失败，请稍后再试！";
    private static final String SAVE = "/BL-TMS-OTHER-WEB/app/certificateApp/save";

    @After
    public void usualAnswers() {
        // Removing DETAIL does nothing when a test did not put it.
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        data.remove(DETAIL);
        // uploaded holds whatever put displaced; it is restored only when there was one, and it is
        // null in tests that never touched the upload answer.
        if (uploaded != null) {
            data.put(UPLOAD, uploaded);
        }
    }

    /**
     * JUnit makes a new instance for each test, so only the test that sets this field restores it.
     */
    private Object uploaded; // the usual answer of an upload

    @Test
    public void theListOpensListeningForTheRefresh() throws Exception {
        Screens.core();
        ActivityController<CardManagerActivity> opened = Robolectric.buildActivity(CardManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardManagerActivity.class)).setup();
        CardManagerActivity screen = opened.get();
        assertEquals(screen.getString(R.string.tv_card_manager),
                ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.destroy();
    }

    @Test
    public void aNewCertificateOpensListeningForTheRefresh() throws Exception {
        Screens.core();
        ActivityController<CardAddActivity> opened = Robolectric.buildActivity(CardAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardAddActivity.class).putExtra("isCreate", true)).setup();
        CardAddActivity screen = opened.get();
        assertEquals(screen.getString(R.string.tv_add_card),
                ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.destroy();
    }

    @Test
    public void aVehiclePickedBeforeTheCardTypesCameIsShown() throws Exception {
        Screens.core();
        // created only: the card types' answer waits on the main looper
        CardAddActivity screen = Robolectric.buildActivity(CardAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardAddActivity.class).putExtra("isCreate", true)).create().get();
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        // Both labels are read right after onActivityResult with no looper run, so the result must
        // be applied synchronously.
        assertEquals("沪A12345", ((TextView) screen.findViewById(R.id.add_chooseObjectTv)).getText().toString());
        assertEquals("营运证", ((TextView) screen.findViewById(R.id.add_chooseCardTypeTv)).getText().toString());
    }

    @Test
    public void aPhotoWhoseUploadAnswerIsUnreadableStopsTheSave() throws Exception {
        Screens.core();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // The detail that the screen requests for certificate 801 when it opens with isCreate
        // false; the await below waits for its vehicle and type name.
        data.put(DETAIL, "{\"code\": 1, \"message\": \"\", \"result\": {\"certId\": 801, \"firstType\": 1, \"vehicleId\": 50001,"
                + " \"objectName\": \"沪A12345\", \"secondType\": 4, \"secondTypeName\": \"道路运输证\", \"certCode\": \"310115001\","
                + " \"beginTimeStr\": \"2024-01-01 00:00:00\", \"endTimeStr\": \"2025-01-01 00:00:00\", \"certCost\": -1, \"remark\": \"\","
                + " \"attachment\": \"http://upload.cloudfleet.example/certificate/front.jpg\"}}");
        // put returns the previous upload answer, kept for usualAnswers.
        uploaded = data.put(UPLOAD, "<html><body>502 Bad Gateway</body></html>"); // an answer that is no JSON
        Map<String, byte[]> kept = ReflectionHelpers.getStaticField(backend.Backend.class, "keptBody");
        // Clears a save body left from earlier, so containsKey below only sees a save sent by this
        // test.
        kept.remove(SAVE);
        CardAddActivity screen = Screens.open(CardAddActivity.class, new Intent().putExtra("isCreate", false).putExtra("certId", 801)); // CardManagerActivity's row
        Screens.await(screen, "沪A12345", "道路运输证", "1");

        File back = new File(screen.getCacheDir(), "card-back.jpg"); // a second photo taken
        try (FileOutputStream photo = new FileOutputStream(back)) {
            // A real 640×480 JPEG at quality 90, so the upload has a readable file.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The photo path goes into the settings, where the screen reads it when request 8449
        // returns.
        new UserMsgSharedPreference(screen).setmPathImage(back.getPath());
        screen.onActivityResult(8449, Activity.RESULT_OK, null); // PHOTO_GRAPH
        screen.findViewById(R.id.add_sureBtn).performClick();
        // Ends on the failure toast or on a received save, whichever comes first, after at most
        // 150 rounds of 100 ms looper time and a 50 ms sleep.
        for (int i = 0; i < 150 && !FAILED.equals(ShadowToast.getTextOfLatestToast()) && !kept.containsKey(SAVE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(kept.containsKey(SAVE)); // not saved without it
    }
}
