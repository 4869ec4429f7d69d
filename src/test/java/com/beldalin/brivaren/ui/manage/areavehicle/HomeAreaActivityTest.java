package com.beldalin.brivaren.ui.manage.areavehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area vehicles from the home menu: the user's areas with their vehicle counts, each opening its vehicles. */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaActivityTest {

    @Test
    public void listsTheAreasWithTheirCountsAndAnAreaOpensItsVehicles() throws Exception {
        HomeAreaActivity screen = Screens.open(HomeAreaActivity.class, new Intent()); // HomeFragment.toAreaCar
        Screens.await(screen, "张江冷库", "莘庄配送中心");
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_areaCount)).getText().toString());

        ListView list = screen.findViewById(R.id.areaListView);
        View area = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // all, running, stopped, alarms, exceptions
        assertEquals("莘庄配送中心 1 0 0 0 1", text(area, R.id.areaName) + " " + text(area, R.id.allCount) + " " + text(area, R.id.runCount)
                + " " + text(area, R.id.stopCount) + " " + text(area, R.id.alarmCount) + " " + text(area, R.id.expCount));

        area.findViewById(R.id.lay_item).performClick();
        Intent vehicles = shadowOf(screen).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), vehicles.getComponent().getClassName());
        assertEquals("7002", vehicles.getStringExtra("areaId"));
        assertEquals("莘庄配送中心", vehicles.getStringExtra("areaName"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
