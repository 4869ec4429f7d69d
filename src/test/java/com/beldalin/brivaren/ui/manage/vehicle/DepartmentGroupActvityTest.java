/*
 * Opens the department picker with an empty intent and waits for its title and the department
 * tree. It taps one department through the shared row-tap helper, then checks the result code and
 * the id and name in the result intent.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The department picker of the carriage temperature filter: the company's organisation tree, the tapped department handed back. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentGroupActvityTest {

    @Test
    public void theTappedDepartmentGoesBack() throws Exception {
        DepartmentGroupActvity screen = Screens.open(DepartmentGroupActvity.class, new Intent()); // CarriageTemperatureActivity.onDoDepartFilter
        Screens.await(screen, "选择部门", "Demo Fleet", "上海分部", "苏州分部");
        CustomeGroupActvityTest.tap(screen.getWindow().getDecorView(), "苏州分部");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // orgid comes back as a string, 12 for the tapped department in the served tree.
        assertEquals("12", shadowOf(screen).getResultIntent().getStringExtra("orgid"));
        assertEquals("苏州分部", shadowOf(screen).getResultIntent().getStringExtra("orgname"));
    }
}
