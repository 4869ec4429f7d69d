package com.beldalin.brivaren.ui.manage.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle group picker of the carriage temperature filter: the server's group tree, narrowed by name, the tapped group handed back. */
@RunWith(RobolectricTestRunner.class)
public class CustomeGroupActvityTest {

    @Test
    public void aGroupFoundByNameGoesBack() throws Exception {
        CustomeGroupActvity screen = Screens.open(CustomeGroupActvity.class, new Intent()); // CarriageTemperatureActivity.onDoCustomFilter
        Screens.await(screen, "华东区", "冷链一队", "冷冻车组", "冷链二队");
        ((EditText) screen.findViewById(R.id.et_depart_name)).setText("冷冻");
        String shown = Screens.await(screen, "华东区", "冷链一队", "冷冻车组"); // the path down to the match
        assertFalse(shown, shown.contains("冷链二队"));

        tap(screen.getWindow().getDecorView(), "冷冻车组");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("704", shadowOf(screen).getResultIntent().getStringExtra("groupid"));
        assertEquals("冷冻车组", shadowOf(screen).getResultIntent().getStringExtra("groupname"));
    }

    /** Taps the row (a tree node, a list row) showing the text. */
    static void tap(View root, String text) {
        View v = Screens.find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
