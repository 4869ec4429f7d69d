/*
 * Drives the pre-alert temperature dialog through its list rows. One test checks that typed limits
 * survive the row being rebuilt. The other checks that a malformed limit blocks confirming, with a
 * toast naming the route.
 */
package com.beldalin.brivaren.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PreTBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The pre-alert temperature dialog of the over-temperature settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class TempAlertDialogTest {

    @Test
    public void limitsTypedInARowStayWhenTheRowIsDrawnAgain() {
        List<PreTBean> roads = new ArrayList<>();
        // Eight routes, so the list has rows 0 to 7 and row 7 is the last.
        for (int i = 0; i < 8; i++) {
            roads.add(new PreTBean("", "8", "2"));
        }
        TempAlertDialog dialog = new TempAlertDialog(Robolectric.buildActivity(Activity.class).setup().get(), "60", roads, null);
        ListView list = dialog.findViewById(R.id.tempalert_listview);
        // Passing a null convertView makes the adapter inflate a fresh row on each call.
        View row = list.getAdapter().getView(7, null, list);
        ((EditText) row.findViewById(R.id.itemEtHigh)).setText("6");
        ((EditText) row.findViewById(R.id.itemEtLow)).setText("1");
        // The fresh row can show "6" and "1" only if the first row's edits were written into
        // roads.get(7), since nothing of the old view is reused.
        row = list.getAdapter().getView(7, null, list); // scrolled out of view and back
        assertEquals("6", ((EditText) row.findViewById(R.id.itemEtHigh)).getText().toString());
        assertEquals("1", ((EditText) row.findViewById(R.id.itemEtLow)).getText().toString());
    }

    @Test
    public void aLimitHoldingOnlyAMinusSignIsRefusedAsMalformed() {
        List<PreTBean> roads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Empty limits, so only the values typed below decide the check.
            roads.add(new PreTBean("", "", ""));
        }
        TempAlertDialog dialog = new TempAlertDialog(Robolectric.buildActivity(Activity.class).setup().get(), "60", roads, null);
        ListView list = dialog.findViewById(R.id.tempalert_listview);
        View row = list.getAdapter().getView(0, null, list);
        ((EditText) row.findViewById(R.id.itemEtHigh)).setText("8");
        ((EditText) row.findViewById(R.id.itemEtLow)).setText("-"); // on the way to "-18"
        // "-" alone does not parse as a number, so the confirm click must refuse it.
        dialog.findViewById(R.id.tempalert_sureTv).performClick();
        // Routes are numbered from 1, so row 0 is reported as "1路".
        assertEquals("1路温度预警设置格式错误", ShadowToast.getTextOfLatestToast());
    }
}
