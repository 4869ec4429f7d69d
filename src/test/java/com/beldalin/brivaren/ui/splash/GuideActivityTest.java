/*
 * Checks the first-run guide. With isFirstIn set, the pager reports four pages and shows four
 * dots, but the fragment manager holds only the shown page and its neighbour, each with its view
 * placed directly in the pager. Jumping to the last page hides the dots, and that page's button
 * finishes the guide and starts the login screen.
 */
package com.beldalin.brivaren.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide after the privacy agreement: its four page fragments in the pager, the dots, and the way on to login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theGuidePagesShowInThePagerAndTheLastLeadsToLogin() {
        // The flag is set before the activity is built, so the guide starts as it would on a first
        // run.
        YunApplication.getInstance().getCore().getShareHelper().setSetting("isFirstIn", true); // the splash opens the guide on a first run
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp);
        ViewGroup dots = guide.findViewById(R.id.ll_dot);
        List<Fragment> pages = guide.getSupportFragmentManager().getFragments();
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // ViewPager's default offscreen limit of 1 keeps only pages 0 and 1 attached at the start.
        assertEquals(2, pages.size()); // the page shown and the next one
        assertTrue(pages.get(0) instanceof GuidePage1Fragment);
        // The fragment's view must be a direct child of the pager, not wrapped in another view.
        assertSame(pager, pages.get(0).getView().getParent());
        // Once the guide has been set up, the app no longer counts as on its first run.
        assertFalse(YunApplication.getInstance().isAppFirstRun());

        // false skips the smooth scroll; idle then runs the queued main-looper work, so the jump
        // and the fragment changes take effect.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dots.getVisibility());
        // The last page is found by its type, not by its index in the fragment list.
        Fragment last = guide.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuidePage4Fragment).findFirst().get();
        assertSame(pager, last.getView().getParent());
        last.getView().findViewById(R.id.btn_experience).performClick();
        assertTrue(guide.isFinishing());
        // Only the end of the started class name is compared.
        assertTrue(shadowOf(guide).getNextStartedActivity().getComponent().getClassName().endsWith("G7CLoginAct"));
    }
}
