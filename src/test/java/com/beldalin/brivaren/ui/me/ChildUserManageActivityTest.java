/*
 * Changes a child user's password from the user-management list and checks the request that is
 * sent. After signing in with module 127 rights, the test waits for the first row and opens its
 * password dialog. It waits until the dialog shows the user's name, code and a timestamp, types
 * the new password twice and confirms. It then decrypts the posted newPassword with DES3, checks
 * it and the userId, and checks that the dialog has closed.
 */
package com.beldalin.brivaren.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.utils.DES3;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 用户管理 (我的): a child user's password set by the main account. */
@RunWith(RobolectricTestRunner.class)
public class ChildUserManageActivityTest {

    @Test
    public void aChildUsersPasswordIsChanged() throws Exception {
        Signed.in("[{moduleId:127,operationIds:[2,3]}]");
        ChildUserManageActivity manage = Robolectric.buildActivity(ChildUserManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChildUserManageActivity.class)).setup().get();
        // The row's password button exists only after the list has loaded.
        Screens.settle("the child users", () -> manage.findViewById(R.id.item_changePasswordTv) != null);
        manage.findViewById(R.id.item_changePasswordTv).performClick(); // Li Lei's 修改密码
        Screens.settle("the password form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        // Waits until the dialog's view tree holds all three texts, so the form shows this row's
        // user before anything is typed.
        com.beldalin.brivaren.ui.manage.Screens.await(form.getWindow().getDecorView(), "Li Lei", "lilei", "2026-11-02 10:00:00");
        ((EditText) form.findViewById(R.id.change_newPasswordEt)).setText("Cold#Chain2026");
        ((EditText) form.findViewById(R.id.change_surePasswordEt)).setText("Cold#Chain2026");
        form.findViewById(R.id.change_sureTv).performClick();
        // Waits for the success toast, which follows the server's answer, before the posted body
        // is read.
        Screens.settle("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject sent = new JSONObject(Screens.sent("/BASIC/app/user/modifySubUserPassWord"));
        assertEquals("10002", sent.getString("userId"));
        // The cipher text is sent with + written as %2B, so that escape is turned back into +
        // before decrypting.
        assertEquals("Cold#Chain2026", new DES3().decrypt(sent.getString("newPassword").replace("%2B", "+")));
        assertFalse(form.isShowing());
    }
}
