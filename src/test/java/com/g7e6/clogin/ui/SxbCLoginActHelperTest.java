/*
 * Runs the same check as the G7 helper's test, but here the target reaches a new
 * SxbCLoginActHelper through the response's NextAction params rather than QuickLoginInfo, and no
 * dst_system_code is asserted.
 */
package com.g7e6.clogin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.beldalin.brivaren.ui.Screens;
import com.g7e6.clogin.net.LoginByPwdResModel;
import com.g7e6.clogin.net.NextAction;
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Sxb password login's next step: a target page from the login service opens in the H5 page with its query intact. */
@RunWith(RobolectricTestRunner.class)
public class SxbCLoginActHelperTest {
    @Before
    public void agreed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void aTargetPageCarryingAnEncodedRedirectOpensWithThatRedirectWhole() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        String back = "https://m.example.com/home?a=1&b=2";
        String target = "https://uc.example.com/h5/bind?redirect=" + Uri.encode(back) + "&from=app";
        // The first two arguments are null, so NextAction is the only place the target appears.
        LoginByPwdResModel res = new LoginByPwdResModel(null, null, "uc-token", "UC", new NextAction(new NextAction.Params(target)));
        new SxbCLoginActHelper().handLogin(act, res, null);
        // getNextStartedActivity gives null when nothing was started, so a helper that opens no
        // page fails here with a NullPointerException.
        Uri opened = Uri.parse(shadowOf(act).getNextStartedActivity().getStringExtra(BaseG7WebViewActivity.PARAM_URL));
        assertEquals(back, opened.getQueryParameter("redirect"));
        assertEquals("app", opened.getQueryParameter("from"));
    }
}
