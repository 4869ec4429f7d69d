/*
 * Covers the single and multiple driver pickers. The single one returns the tapped driver at once.
 * The multiple one tracks ticked drivers, shows their count, and returns them when confirmed.
 * Preselected ids arrive in the driverIds extra. Results carry ids as driverIds or driverids,
 * depending on the screen, with names in driverNames.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drivers picked for a card from the server's driver list: one (card added) or several (card filter). */
@RunWith(RobolectricTestRunner.class)
public class DriverSelectActivityTest {

    @Test
    public void theTappedDriverGoesBack() throws Exception {
        // Opened with no drivers preselected.
        DriverSelectActivity screen = Screens.open(DriverSelectActivity.class, new Intent().putExtra("driverIds", "")); // CardAddActivity
        Screens.await(screen, "张伟", "13800000001", "部门：冷链一队", "李强");
        CustomeGroupActvityTest.tap(screen.getWindow().getDecorView(), "李强");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("60002", shadowOf(screen).getResultIntent().getStringExtra("driverIds"));
        assertEquals("李强", shadowOf(screen).getResultIntent().getStringExtra("driverNames"));
    }

    @Test
    public void theDriversChosenBeforeStayChosenWithTheOnesAdded() throws Exception {
        // 60001 is preselected, so the first driver starts ticked and only the second one is
        // tapped.
        DriverMutilSelectActivity screen = Screens.open(DriverMutilSelectActivity.class, new Intent().putExtra("driverIds", "60001")); // CardManagerActivity.chooseDriver
        Screens.await(screen, "张伟", "李强");
        ((View) Screens.find(screen.getWindow().getDecorView(), "李强").getParent()).findViewById(R.id.item_checkIv).performClick();
        // One tap gives a count of 2: the preselected driver plus the added one.
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");
        screen.findViewById(R.id.btn_sure).performClick();
        // Ids and names come back comma-joined without spaces, in list order.
        assertEquals("60001,60002", shadowOf(screen).getResultIntent().getStringExtra("driverids"));
        assertEquals("张伟,李强", shadowOf(screen).getResultIntent().getStringExtra("driverNames"));
    }

    @Test
    public void untickingOneDriverAfterSelectAllKeepsTheOthers() throws Exception {
        DriverMutilSelectActivity screen = Screens.open(DriverMutilSelectActivity.class, new Intent().putExtra("driverIds", ""));
        Screens.await(screen, "张伟", "李强");
        // Select all ticks both listed drivers.
        screen.findViewById(R.id.chk_all).performClick();
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "2");
        ((View) Screens.find(screen.getWindow().getDecorView(), "李强").getParent()).findViewById(R.id.item_checkIv).performClick();
        // Unticking one driver after select all drops only that one, so the count falls to 1.
        Screens.await(screen.findViewById(R.id.tv_car_cnt), "1");
        screen.findViewById(R.id.btn_sure).performClick();
        // Only the driver still ticked is returned.
        assertEquals("60001", shadowOf(screen).getResultIntent().getStringExtra("driverids"));
    }
}
