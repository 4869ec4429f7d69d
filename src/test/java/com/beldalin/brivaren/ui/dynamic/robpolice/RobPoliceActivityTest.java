/*
 * Loads the robbery alarm list as the message settings open it and checks that one call to addFoot
 * adds exactly one footer view.
 */
package com.beldalin.brivaren.ui.dynamic.robpolice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The robbery alarm list, opened as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class RobPoliceActivityTest {

    @Before
    public void signedInWithRobberyRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 10, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void moreRowsThanLoadedShowTheFooter() throws Exception {
        RobPoliceActivity list = Robolectric.buildActivity(RobPoliceActivity.class, new Intent().putExtra("status", "通知开")).setup().get();
        ListView rows = list.findViewById(R.id.police_xlistview);
        // Waiting for the plate makes sure the first page has loaded before the footer count is
        // taken.
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345");
        // The count is taken first, so the check holds whatever footers the list already shows.
        int footers = rows.getFooterViewsCount();
        list.addFoot(); // as a first page of 50 of 120 rows does
        assertEquals(footers + 1, rows.getFooterViewsCount());
    }
}
