/*
 * Exercises the settings screen under different sign-ins. The @Before method signs in with only
 * module 110, operation 3, marks user management as already opened, and then builds the screen.
 * Tests that need other rights sign in again and build a fresh screen. The tests check which rows
 * are hidden, the account-ending notice and logout for a main account, and that a non-UC password
 * login also hides change-password. They also check that the privacy row opens the web page, that
 * the permission row leads to the system app-details settings, and that a child user deleting its
 * account sends enableUser before logout.
 */
package com.beldalin.brivaren.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.g7e6.clogin.model.G7CLoginSuccessModel;
import com.g7e6.clogin.model.G7UcLoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private SetActivity set;

    @Before
    public void open() throws Exception {
        Signed.in("[{moduleId:110,operationIds:[3]}]"); // no right to change the password or delete the account
        YunApplication.getInstance().getCore().getShareHelper().setSetting("isManagerClick", true); // as 我的 saves it
        // Built after the sign-in and the saved flag are in place, because the visibility asserted
        // below is read straight after setup with no further input.
        set = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
    }

    @Test
    public void showsOnlyWhatTheUserMayDoAndLogOutForgetsTheUser() throws Exception {
        // Hidden because the sign-in lacks module 15, operation 4, the right
        // ChangePasswordActivityTest grants before it opens this row.
        assertEquals(View.GONE, set.findViewById(R.id.lay_changePassword).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.set_managerIconIv).getVisibility()); // 用户管理 opened before

        set.findViewById(R.id.btn_set_cancellation).performClick(); // a main account is told how it ends
        Dialog told = ShadowDialog.getLatestDialog();
        // For this main-account sign-in, the cancellation button shows a notice, which is checked
        // against its string resource and then confirmed before logout.
        assertEquals(set.getString(R.string.when_contract_with_beldalin_expires_account_will_logged_out),
                ((TextView) told.findViewById(R.id.tv_content)).getText().toString());
        told.findViewById(R.id.btn_submit).performClick();

        set.findViewById(R.id.btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // 退出登录
        // Logout finishes the screen; the token and login-screen asserts below wait on that.
        Screens.settle("the login screen", set::isFinishing);
        // An empty token is how these tests tell that the stored user was cleared.
        assertEquals("", YunApplication.getInstance().getCore().getModelUser().getToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class name is passed as the assert message, so a failure shows which screen was
        // started instead.
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().endsWith("G7CLoginAct"));
    }

    @Test
    public void aPasswordAccountWithoutTheRightDoesNotSeeChangePassword() throws Exception {
        G7UcLoginHelper.INSTANCE.saveCUserToCLogin(G7CLoginSuccessModel.VER.obtainModel("ops-token", "SYSTEM", "")); // not UC, as ops logs in
        // A new screen is built so that the saved non-UC login is in place when it sets up.
        SetActivity ops = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
        assertEquals(View.GONE, ops.findViewById(R.id.lay_changePassword).getVisibility());
    }

    @Test
    public void privacyAndPermissionEntriesOpenTheirPages() throws Exception {
        set.findViewById(R.id.lay_userprotal).performClick();
        // The privacy row starts WebActivity with a title extra and a url extra, and the url comes
        // from YunUrlHelper.getPrivacyH5.
        Intent policy = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私及协议", policy.getStringExtra("title"));
        assertEquals(YunUrlHelper.getPrivacyH5(), policy.getStringExtra("url"));

        set.findViewById(R.id.ll_sys_permission).performClick();
        // Builds the permission list from the Intent the settings screen started, as the app
        // would.
        PermissionListActivity permissions = Robolectric.buildActivity(PermissionListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        // Waits until the list shows its 麦克风 entry, which is taken as the sign that the list has
        // been filled.
        Screens.settle("the permissions", () -> com.beldalin.brivaren.ui.manage.Screens.find(permissions.getWindow().getDecorView(), "麦克风") != null);
        ((View) com.beldalin.brivaren.ui.manage.Screens.find(permissions.getWindow().getDecorView(), "位置").getParent()).performClick(); // its row
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        // The row opens the system app-details settings for this app, addressed by a package: URI.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + set.getPackageName(), settings.getDataString());
    }

    @Test
    public void aChildUserDeletingItsAccountStopsItAndLogsOut() throws Exception {
        // Signs in again as a child user holding only module 127, operation 3, so the cancellation
        // button takes the delete path instead of showing the notice.
        Signed.in("[{moduleId:127,operationIds:[3]}]");
        SetActivity child = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
        child.findViewById(R.id.btn_set_cancellation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // 确定注销
        // Waits for the success toast, which follows the server's answer to enableUser.
        Screens.settle("the stop", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        String stop = Signed.requested("/BASIC/app/user/enableUser");
        // The logged line must carry enabled=2 and userId 10001, the id Signed.in gives the user;
        // the line itself is the failure message.
        assertTrue(stop, stop.contains("enabled=2") && stop.contains("userId=10001"));
        Screens.settle("the login screen", () -> {
            // peek leaves the Intent queued, so each poll can check it again without consuming it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("G7CLoginAct");
        });
    }
}
