/*
 * Checks the account screen's two edit flows. The @Before method signs in with no privileges,
 * opens the screen and waits until it shows its title, the phone number and the e-mail. The next
 * method clicks a row and builds the follow-up screen from the Intent that click started. The
 * e-mail test submits a new address and reads the updateEmail request from the log. The phone test
 * asks for a code for the new number, enters it, and checks that updatePhone carries both the
 * number and the code.
 */
package com.beldalin.brivaren.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 账号管理, opened from 我的: the account's phone and e-mail, and changing them. */
@RunWith(RobolectricTestRunner.class)
public class UAccountManagerActivityTest {
    private UAccountManagerActivity account;

    @Before
    public void open() throws Exception {
        Signed.in("[]");
        account = Robolectric.buildActivity(UAccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UAccountManagerActivity.class)).setup().get();
        // Waiting for the phone and e-mail to appear ensures the screen has its account data
        // before any row is clicked.
        com.beldalin.brivaren.ui.manage.Screens.await(account, "账号管理", "13912345678", "demo@coldchain.example");
    }

    private UAccountManagerNextActivity next(int row) {
        account.findViewById(row).performClick();
        // Both rows open the same follow-up activity; which form it shows is carried by the Intent
        // each row starts.
        return Robolectric.buildActivity(UAccountManagerNextActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theEmailIsChanged() throws Exception {
        UAccountManagerNextActivity email = next(R.id.ll_email);
        ((EditText) email.findViewById(R.id.et_email)).setText("ops@coldchain.cn");
        email.findViewById(R.id.tv_next).performClick();
        // The screen finishes after the change is answered, so by then the request line is already
        // in the log.
        Screens.settle("the change", email::isFinishing);
        String sent = Signed.requested("/BASIC/app/user/updateEmail");
        // The whole log line is the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent, sent.contains("email=ops@coldchain.cn"));
    }

    @Test
    public void thePhoneIsChangedWithTheCodeTextedToTheNewNumber() throws Exception {
        UAccountManagerNextActivity phone = next(R.id.ll_phone);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800001111");
        phone.findViewById(R.id.tv_next).performClick(); // 下一步
        phone.findViewById(R.id.tv_send_verify_code).performClick();
        // Polls the log because the code request goes out in the background, and the code must be
        // asked for before it is typed.
        Screens.settle("the code", () -> Signed.requested("/BASIC/app/user/sendVerificationCodeForAppUpdatePhone") != null);
        assertTrue(Signed.requested("/BASIC/app/user/sendVerificationCodeForAppUpdatePhone").contains("phone=13800001111"));
        ((EditText) phone.findViewById(R.id.et_verify_code)).setText("482916");
        phone.findViewById(R.id.tv_next).performClick(); // 提交
        Screens.settle("the change", phone::isFinishing);
        String sent = Signed.requested("/BASIC/app/user/updatePhone");
        assertTrue(sent, sent.contains("phone=13800001111") && sent.contains("verificationCode=482916"));
    }
}
