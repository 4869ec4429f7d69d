/*
 * Drives the multi-driver picker under Robolectric. It opens with driver 60001 already chosen,
 * narrows the list by typing a name fragment, ticks a driver it found and confirms. The result
 * intent must then hold both ids and both names, comma-joined, so the earlier choice survives the
 * filter.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drivers picked for the security event filter: found by name, the ones chosen before kept in sight and in the choice. */
@RunWith(RobolectricTestRunner.class)
public class MutilDriverSelectActivityTest {

    @Test
    public void aDriverFoundByNameJoinsTheOnesChosenBefore() throws Exception {
        MutilDriverSelectActivity screen = Screens.open(MutilDriverSelectActivity.class, new Intent().putExtra("driverIds", "60001")); // SecuritFilterActivity.choosedriver
        Screens.await(screen, "张伟", "李强", "王芳");
        ((EditText) screen.findViewById(R.id.textEdit_infor)).setText("王");
        // 张伟 has no 王 in it but stays listed because it was chosen before; 李强 neither matches nor
        // was chosen, so the returned text must not contain it.
        String shown = Screens.await(screen, "张伟", "王芳");
        assertFalse(shown, shown.contains("李强"));
        ((View) Screens.find(screen.getWindow().getDecorView(), "王芳").getParent()).findViewById(R.id.chk_sel_driver).performClick();

        screen.findViewById(R.id.btn_sure).performClick();
        // The id from the intent, 60001, stays first, and 60003 for the ticked 王芳 follows it.
        assertEquals("60001,60003", shadowOf(screen).getResultIntent().getStringExtra("driverids"));
        assertEquals("张伟,王芳", shadowOf(screen).getResultIntent().getStringExtra("driverNames"));
    }
}
