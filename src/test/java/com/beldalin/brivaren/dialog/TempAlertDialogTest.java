package com.beldalin.brivaren.dialog;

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

/** The older pre-alert temperature dialog of the over-temperature settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class TempAlertDialogTest {

    @Test
    public void aDegreeTypedInARowStaysWhenTheRowIsDrawnAgain() {
        List<PreTBean> roads = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            roads.add(new PreTBean("", "2"));
        }
        TempAlertDialog dialog = new TempAlertDialog(Robolectric.buildActivity(Activity.class).setup().get(), "60", roads, null);
        ListView list = dialog.findViewById(R.id.tempalert_listview);
        View row = list.getAdapter().getView(3, null, list);
        ((EditText) row.findViewById(R.id.item_tempalert_degreeEt)).setText("5");
        row = list.getAdapter().getView(3, null, list); // scrolled out of view and back
        assertEquals("5", ((EditText) row.findViewById(R.id.item_tempalert_degreeEt)).getText().toString());
    }

    @Test
    public void aDegreeHoldingOnlyAMinusSignIsRefusedAsMalformed() {
        List<PreTBean> roads = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            roads.add(new PreTBean("", ""));
        }
        TempAlertDialog dialog = new TempAlertDialog(Robolectric.buildActivity(Activity.class).setup().get(), "60", roads, null);
        ListView list = dialog.findViewById(R.id.tempalert_listview);
        View row = list.getAdapter().getView(1, null, list);
        ((EditText) row.findViewById(R.id.item_tempalert_degreeEt)).setText("-"); // on the way to "-18"
        dialog.findViewById(R.id.tempalert_sureTv).performClick();
        assertEquals("2路温度预警设置格式错误", ShadowToast.getTextOfLatestToast());
    }
}
