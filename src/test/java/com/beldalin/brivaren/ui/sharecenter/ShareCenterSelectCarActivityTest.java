/*
 * Checks the vehicle picker in monitor mode when its first vehicle list request fails. The canned
 * response stored under CARS in backend.Backend's static data map is swapped for an error, then
 * put back before the service tab loads again. The vehicle picked on that tab must raise the
 * selected count to 2. The @After step puts the saved response back, so later tests see the
 * original list even if this one fails midway.
 */
package com.beldalin.brivaren.ui.sharecenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.me.Signed;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The share center's vehicle picker, as AddCollaborateActivity's 监控车辆 row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareCenterSelectCarActivityTest {
    /**
     * This is the key in backend.Backend's data map, made of the method and the path.
     */
    private static final String CARS = "POST /BASIC/app/shareCenter/getShareVehicleList";
    private Object cars;

    @After
    public void theCarsAgain() {
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // Either value can be null, and the response is only put back when both are present.
        if (data != null && cars != null) data.put(CARS, cars);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aCarPickedOnTheServiceTabAfterTheFirstLoadFailedIsCounted() throws Exception {
        Signed.in("[{moduleId:5413,operationIds:[3]}]");
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // Map.put returns the value it replaces, and that return is how the original response is
        // saved.
        cars = data.put(CARS, Map.of("code", 0, "message", "系统繁忙"));
        ShareCenterSelectCarActivity screen = Robolectric.buildActivity(ShareCenterSelectCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareCenterSelectCarActivity.class)
                        .putExtra("SELECT_MODE", ShareCenterSelectCarActivity.ModeType.SELECT_MONITOR.ordinal())).setup().get();
        Screens.settle("the failed load", () -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The original response is put back right after the failure toast, so only the first load
        // sees the error.
        data.put(CARS, cars);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 业务授权, which loads again
        // Index 1 of the source lists belongs to tab 1, the tab just selected.
        Screens.settle("the service car", () -> screen.getSourceCarListArr()[1].size() == 1);
        RecyclerView.Adapter rows = screen.getLvList().get(1).getAdapter();
        // The row is created and bound by hand at position 0, the single service vehicle, instead
        // of waiting for the list to lay it out.
        RecyclerView.ViewHolder row = rows.createViewHolder(screen.getLvList().get(1), rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        row.itemView.performClick(); // 沪B67890, next to 沪A12345 that the monitor mode picked
        // The expected 2 is the vehicle already picked in monitor mode plus the one just clicked.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_selected)).getText().toString());
    }
}
