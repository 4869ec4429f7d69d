/*
 * Checks the multi-trailer picker. Opened with trailer 80001 already chosen, it lists the trailers
 * from the backend, counts the choice in tv_car_cnt and returns comma-joined ids and plate names
 * on trailer_sureBtn. The second test shows that a selection hidden by the search text is still
 * returned on confirm.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trailers picked for the card filter: the server's trailers, the one chosen before still chosen, the choice handed back. */
@RunWith(RobolectricTestRunner.class)
public class MutilTrailerSelectActivityTest {

    @Test
    public void theTrailerChosenBeforeStaysChosenWithTheOneAdded() throws Exception {
        MutilTrailerSelectActivity screen = Screens.open(MutilTrailerSelectActivity.class, new Intent().putExtra("trailerIds", "80001")); // CardManagerActivity
        Screens.await(screen, "沪D1234挂", "苏E5678挂");
        // The count is 1 before any tap, from the preselected 80001.
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "1");
        ((View) Screens.find(screen.getWindow().getDecorView(), "苏E5678挂").getParent()).findViewById(R.id.item_layout).performClick();
        // Tapping the row's item_layout, not a checkbox, toggles the trailer, and the count rises
        // to 2.
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");

        screen.findViewById(R.id.trailer_sureBtn).performClick();
        // Ids come back as 80001 then 80002, in step with the names 沪D1234挂,苏E5678挂 checked next.
        assertEquals("80001,80002", shadowOf(screen).getResultIntent().getStringExtra("trailerIds"));
        assertEquals("沪D1234挂,苏E5678挂", shadowOf(screen).getResultIntent().getStringExtra("trailerNames"));
    }

    @Test
    public void aChosenTrailerHiddenByTheSearchStaysChosen() throws Exception {
        MutilTrailerSelectActivity screen = Screens.open(MutilTrailerSelectActivity.class, new Intent().putExtra("trailerIds", "80001"));
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "1");
        ((EditText) screen.findViewById(R.id.trailer_contentEt)).setText("苏"); // 沪D1234挂 is hidden
        Screens.await(screen, "苏E5678挂");
        ((View) Screens.find(screen.getWindow().getDecorView(), "苏E5678挂").getParent()).findViewById(R.id.item_layout).performClick();

        screen.findViewById(R.id.trailer_sureBtn).performClick();
        // 80001 is filtered out of view yet still leads the result, so the choice is kept apart
        // from what the filtered list shows.
        assertEquals("80001,80002", shadowOf(screen).getResultIntent().getStringExtra("trailerIds"));
    }
}
