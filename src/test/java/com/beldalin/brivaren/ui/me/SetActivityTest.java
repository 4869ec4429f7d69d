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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private SetActivity set;

    @Before
    public void open() throws Exception {
        Signed.in("[{moduleId:110,operationIds:[3]}]"); // no right to change the password or delete the account
        YunApplication.getInstance().getCore().getShareHelper().setSetting("isManagerClick", true); // as 我的 saves it
        set = Robolectric.buildActivity(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup().get();
    }

    @Test
    public void showsOnlyWhatTheUserMayDoAndLogOutForgetsTheUser() throws Exception {
        assertEquals(View.GONE, set.findViewById(R.id.lay_changePassword).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.set_managerIconIv).getVisibility()); // 用户管理 opened before

        set.findViewById(R.id.btn_set_cancellation).performClick(); // a main account is told how it ends
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.when_contract_with_beldalin_expires_account_will_logged_out),
                ((TextView) told.findViewById(R.id.tv_content)).getText().toString());
        told.findViewById(R.id.btn_submit).performClick();

        set.findViewById(R.id.btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick(); // 退出登录
        Screens.settle("the login screen", set::isFinishing);
        assertEquals("", YunApplication.getInstance().getCore().getModelUser().getToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().endsWith("G7CLoginAct"));
    }
}
