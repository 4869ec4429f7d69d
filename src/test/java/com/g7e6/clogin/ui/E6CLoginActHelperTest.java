/*
 * Calls E6CLoginActHelper.handLoginByUpGrade with a login result whose target url carries an
 * encoded redirect. It then parses the url put into the started H5 page's intent and checks three
 * of its query parameters.
 */
package com.g7e6.clogin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.beldalin.brivaren.ui.Screens;
import com.g7e6.clogin.net.IfAuthRes;
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login's upgrade step: a target url from the login service opens in the H5 page with its query intact. */
@RunWith(RobolectricTestRunner.class)
public class E6CLoginActHelperTest {
    @Before
    public void agreed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void aTargetUrlCarryingAnEncodedRedirectOpensWithThatRedirectWhole() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        String back = "https://m.example.com/home?a=1&b=2";
        // Uri.encode escapes the ? and & inside back, so its a and b parameters stay inside
        // redirect instead of becoming parameters of the target url.
        String target = "https://uc.example.com/h5/upgrade?redirect=" + Uri.encode(back) + "&from=app";
        new E6CLoginActHelper().handLoginByUpGrade(act, new IfAuthRes("uc-token", "UC", target), null);
        // The started intent's url extra is parsed again. getQueryParameter decodes values, so
        // redirect must equal back character for character.
        Uri opened = Uri.parse(shadowOf(act).getNextStartedActivity().getStringExtra(BaseG7WebViewActivity.PARAM_URL));
        assertEquals(back, opened.getQueryParameter("redirect"));
        assertEquals("app", opened.getQueryParameter("from"));
        // dst_system_code is not in target, so the helper must add it; from must pass through
        // unchanged beside it.
        assertEquals("brivaren", opened.getQueryParameter("dst_system_code"));
    }
}
