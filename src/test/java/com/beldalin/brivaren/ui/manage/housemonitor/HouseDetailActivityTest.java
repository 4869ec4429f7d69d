/*
 * Checks the warehouse detail screen. An area without monitor points opens its report with an
 * empty areaId, an over-long custom share duration is refused with a toast, and a share dialog
 * open during recreation is not restored. The tests reach internals by reflection: the adapter
 * field, its listener and the private showShareDialog method. Renaming any of these breaks the
 * tests.
 */
package com.beldalin.brivaren.ui.manage.housemonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldalin.brivaren.data.model.HouseDetailBean2;
import com.beldalin.brivaren.ui.adapter.HouseDetailAdapter2;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A warehouse's areas, opened from the warehouse monitor: an area opens its temperature report. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @Test
    public void anAreaWithoutMonitorPointsOpensItsReport() throws Exception {
        HouseDetailActivity screen = Screens.open(HouseDetailActivity.class, new Intent().putExtra("storageId", 301).putExtra("childPosition", 0));
        Screens.await(screen, "A区冷冻库");
        // The area is built by hand with id 3013 and an empty point list. It is passed straight to
        // the adapter's listener, skipping any rendered row.
        HouseDetailBean2.ResultBean.DataBeanX.DataBean area = new HouseDetailBean2.ResultBean.DataBeanX.DataBean();
        area.setLocationId(3013); // an area whose label is not yet bound
        area.setStorageMonitorPointList(new ArrayList<>());
        HouseDetailAdapter2 adapter = ReflectionHelpers.getField(screen, "adapter");
        ReflectionHelpers.<HouseDetailAdapter2.onItemClickListener>getField(adapter, "listener").onItemClick(area);
        // With no monitor points, the report is opened with an empty areaId rather than the
        // location id.
        assertEquals("", shadowOf(screen).getNextStartedActivity().getStringExtra("areaId"));
    }

    @Test
    public void aCustomShareDurationTooLongForANumberIsRefused() throws Exception {
        HouseDetailActivity screen = Screens.open(HouseDetailActivity.class, new Intent().putExtra("storageId", 301).putExtra("childPosition", 0));
        Screens.await(screen, "A区冷冻库");
        ReflectionHelpers.callInstanceMethod(screen, "showShareDialog");
        // Running the main looper lets the dialog finish showing before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking the custom option is needed before the typed duration is read.
        share.findViewById(com.beldalin.brivaren.R.id.rb_custom).performClick();
        ((android.widget.EditText) share.findViewById(com.beldalin.brivaren.R.id.et_duration)).setText("99999999999");
        // 99999999999 is above Integer.MAX_VALUE, 2147483647, so it cannot be held as an int, and
        // the screen must answer with the toast.
        share.findViewById(com.beldalin.brivaren.R.id.btn_ok).performClick();
        assertEquals("请输入有效时长", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        Screens.core();
        // The screen is built through an ActivityController instead of Screens.open, so the test
        // can recreate it.
        org.robolectric.android.controller.ActivityController<HouseDetailActivity> detail = org.robolectric.Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("storageId", 301).putExtra("childPosition", 0)).setup();
        Screens.await(detail.get(), "A区冷冻库");
        ReflectionHelpers.callInstanceMethod(detail.get(), "showShareDialog");
        // Pending transactions are run before recreation, so the dialog's fragment is attached
        // when the state is saved. They are run again afterwards so that any restored fragment
        // would be attached before the lookup.
        detail.get().getFragmentManager().executePendingTransactions();
        detail.recreate();
        detail.get().getFragmentManager().executePendingTransactions();
        assertEquals(null, detail.get().getFragmentManager().findFragmentByTag(""));
    }
}
