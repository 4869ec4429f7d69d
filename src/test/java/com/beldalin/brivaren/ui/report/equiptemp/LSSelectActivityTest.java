/*
 * Opens the route picker with the four ids 1,2,3,4 in its intent and checks that one row of its
 * list shows a route name beside the id it came from.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route picker of the device temperature print screen. */
@RunWith(RobolectricTestRunner.class)
public class LSSelectActivityTest {

    @Test
    public void eachRowShowsItsRouteNameAndItsId() throws Exception {
        Screens.agreed();
        LSSelectActivity select = Robolectric.buildActivity(LSSelectActivity.class, new Intent().putExtra("ids", "1,2,3,4")).setup().get();
        ListView routes = select.findViewById(R.id.listView);
        // Position 1 is the second id, "2", so that row is expected to show the name 2路 next to
        // the id 2.
        View row = routes.getAdapter().getView(1, null, routes);
        assertEquals("2路 2", ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_id)).getText());
    }
}
