/*
 * Tests the lock-scan path under Robolectric. The scan screen starts the capture activity, takes
 * the qrCode result and starts the unlock-code screen. That screen posts the code with the stored
 * token and user id, then shows the returned six-digit code across six views. The test reads the
 * posted sid parameter back, decrypts it with DES3 and checks the fields sent.
 */
package com.beldalin.brivaren.ui.manage.scanlock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.zxing.E6CaptureActivity;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scanning an electronic lock from the home menu: the scanned code asked for, the server's unlock code shown. */
@RunWith(RobolectricTestRunner.class)
public class ElecLockScanActivityTest {

    @Test
    public void theScannedLockShowsTheUnlockCodeTheServerGives() throws Exception {
        // The camera permission is granted first, so tapping scan goes straight to the capture
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The token and user id stored here are the values expected in the encrypted request.
        UserMsgSharedPreference login = new UserMsgSharedPreference(RuntimeEnvironment.getApplication()); // as the login keeps the user
        login.setToken("demo-token-0001");
        login.setWebgisUserId("20001");
        ElecLockScanActivity scan = Screens.open(ElecLockScanActivity.class, new Intent()); // HomeFragment.toScanElecLock
        scan.findViewById(R.id.tv_scan).performClick();
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertEquals(E6CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The capture result carries the scanned text in the qrCode extra.
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("qrCode", "EL2024051801"));
        // The scan screen passes the code on by starting the unlock-code screen.
        Intent next = shadowOf(scan).getNextStartedActivity();

        GetLockPwdActivity screen = Screens.open(GetLockPwdActivity.class, next);
        Screens.await(screen, "EL2024051801", "成功获取解锁码");
        StringBuilder code = new StringBuilder();
        // The six digit views are read in order and joined into one string.
        for (int id : new int[]{R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6}) {
            code.append(((TextView) screen.findViewById(id)).getText());
        }
        assertEquals("382914", code.toString());

        // The body is URL-decoded, the four-character "sid=" prefix is dropped, and any remaining
        // %2B is turned back into +, which leaves the cipher text for DES3.
        String sid = URLDecoder.decode(Screens.posted("/App/MgtApp/ScanCode", "sid="), UTF_8).substring(4).replace("%2B", "+");
        // The decrypted JSON holds the scanned code, the token and the user id.
        JSONObject asked = new JSONObject(new DES3().decrypt(sid));
        assertEquals("EL2024051801", asked.getString("code"));
        assertEquals("demo-token-0001", asked.getString("token"));
        assertEquals("20001", asked.getString("webgisuserid"));
    }
}
