/*
 * Drives the change-password screen the way a user reaches it from the settings screen, then
 * checks what reaches the server. submit builds the screen once and keeps it in the screen field,
 * so later calls only retype the three fields and press confirm. One test checks an accepted
 * change: the old and new password are posted, the token is cleared and the login screen is
 * started. The other test makes four refused submissions, checks each message, and then checks
 * that no modifyPassword request was logged and that the screen is still open.
 */
package com.beldalin.brivaren.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.core.YunApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private ChangePasswordActivity screen;

    @Before
    public void signIn() throws Exception {
        // Grants module 15, operation 4; SetActivityTest shows the change-password row hidden when
        // the sign-in holds only other rights.
        Signed.in("[{moduleId:15,operationIds:[4]}]");
    }

    /** Opens the screen from 设置 as the app does, types the three passwords and confirms. */
    private ChangePasswordActivity submit(String oldPassword, String newPassword, String again) {
        // Only the first call builds the screens; later calls type into the same activity, so each
        // assert reads the newest toast or dialog.
        if (screen == null) {
            SetActivity set = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
            set.findViewById(R.id.lay_changePassword).performClick();
            // The screen is built from the Intent the settings row started, so it gets the same
            // extras as it does in the app.
            screen = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        }
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_re_new_pwd)).setText(again);
        screen.findViewById(R.id.btn_click_comfirm).performClick();
        return screen;
    }

    @Test
    public void theNewPasswordIsSentAndTheUserMustLogInAgain() throws Exception {
        submit("demo1234", "Cold#Chain2026", "Cold#Chain2026");
        // Waits until the screen finishes after the server's answer; without this wait the
        // request, toast and token asserts below could run too early.
        Screens.settle("the login screen", screen::isFinishing);

        JSONObject sent = new JSONObject(Screens.sent("/BASIC/app/user/modifyPassword"));
        assertEquals("demo1234", sent.getString("oldPassword"));
        assertEquals("Cold#Chain2026", sent.getString("newPassword"));
        assertEquals(screen.getString(R.string.modify_password_success_login_again), ShadowToast.getTextOfLatestToast());
        assertEquals("", YunApplication.getInstance().getCore().getModelUser().getToken()); // logged out
        // The login screen is started on the application and not on this activity, so its Intent
        // is read from the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("G7CLoginAct"));
    }

    @Test
    public void passwordsTheRulesRefuseAreNotSent() throws Exception {
        submit("demo1234", "Cold#Chain2026", "Cold#Chain2027");
        assertEquals("两次输入新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatched repeat also clears the new-password field.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_new_pwd)).getText().toString());
        submit("demo1234", "demo1234", "demo1234");
        assertEquals("新密码与旧密码不能相同，请重新输入", ShadowToast.getTextOfLatestToast());
        submit("demo1234", "ColdChain2026", "ColdChain2026"); // medium, and this user's passwords must be strong
        // A strength refusal shows a dialog instead of a toast, so the message is read from the
        // content view of the latest dialog.
        assertEquals("密码强度不符合要求，请重新设置", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        submit("demo1234", "cold#chain2026", "cold#chain2026"); // strong, but no capital letter
        assertEquals("密码至少包含大小写字母、数字，长度不少于8位不超过32位", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // time for a request to arrive, were one sent
        // Runs the tasks queued on the main looper, so an answer handled there would have finished
        // the screen before the final assert.
        shadowOf(Looper.getMainLooper()).idle();
        // requested only searches the log written since sign-in, so null here means none of the
        // four submissions reached modifyPassword.
        assertNull(Signed.requested("/BASIC/app/user/modifyPassword"));
        assertFalse(screen.isFinishing());
    }
}
