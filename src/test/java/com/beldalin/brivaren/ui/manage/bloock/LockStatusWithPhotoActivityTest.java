/*
 * Checks the sealing photo proof screen, opened with an operation's token and details. The first
 * test follows a taken photo through the camera intent, the upload and a voucher request carrying
 * the token. Before the camera result is delivered, it writes a JPEG to the path the screen's
 * preferences hold. A second test cancels the camera and expects the submit to be refused with a
 * toast.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo proof of a sealing the server asks for (HomeFragment, a pending record): the photo taken, uploaded, and saved with the operation's token. */
@RunWith(RobolectricTestRunner.class)
public class LockStatusWithPhotoActivityTest {

    @Test
    public void theSealPhotoIsUploadedAndSavedWithTheOperationsToken() throws Exception {
        // Camera and storage permissions are granted before the screen opens, so the picture click
        // leads straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // isLock true marks a sealing; id is the operation's token, sent back as rightToken.
        Intent intent = new Intent().putExtra("isLock", true).putExtra("id", "rt-7788").putExtra("equipNo", "EQ-0518")
                .putExtra("vehicleName", "沪A12345").putExtra("dateTime", "2024-05-20 07:58:10").putExtra("location", "上海市闵行区莘庄工业区");
        LockStatusWithPhotoActivity screen = Screens.open(LockStatusWithPhotoActivity.class, intent);
        // The sealing title and each detail passed in must be shown.
        Screens.await(screen, "上传施封凭证", "EQ-0518", "沪A12345", "2024-05-20 07:58:10", "上海市闵行区莘庄工业区");

        screen.findViewById(R.id.flay_add_pic_ble).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 640×480 JPEG at quality 90, written to the path the screen reads the photo from.
        try (FileOutputStream photo = new FileOutputStream(new UserMsgSharedPreference(screen).getmPathImage())) { // what the camera takes
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The result carries no data; the screen must take the photo from the path written above.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btn_lock_state).performClick();
        // The screen finishes only once the photo is uploaded and the voucher saved.
        com.beldalin.brivaren.ui.Screens.settle("the proof saved", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/uploadVoucher", "rightToken"));
        // A sealing is reported as operateType 1.
        assertEquals(1, saved.getInt("operateType"));
        assertEquals("rt-7788", saved.getString("rightToken"));
        // The upload's answer gives the address, which the voucher carries as the equipment-code
        // picture.
        assertEquals("http://upload.cloudfleet.example/certificate/seal-0518.jpg", saved.getString("equipCodePictureUrl"));
        assertTrue(saved.toString(), !saved.has("vehiclePictureUrl")); // no photo of the vehicle
    }

    @Test
    public void aCameraCancelledLeavesNoPhotoToSubmit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LockStatusWithPhotoActivity screen = Screens.open(LockStatusWithPhotoActivity.class, new Intent().putExtra("isLock", true).putExtra("id", "rt-7788"));
        screen.findViewById(R.id.flay_add_pic_ble).performClick();
        // A cancelled capture adds no photo, so the submit below is refused with a toast asking
        // for at least one photo.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        screen.findViewById(R.id.btn_lock_state).performClick();
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
    }
}
