package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a logistics area, as the navigation's place picker offers it: the chosen area's id, name, address and centre go back. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {

    @Test
    public void theChosenAreaGoesBackWithItsIdAndItsCentreOnTheMap() throws Exception {
        SelectAreaActivity screen = Screens.open(SelectAreaActivity.class, new Intent()); // NavGuideAddressSelectActivity.toSelAreaPostion
        Screens.await(screen, "张江冷库", "莘庄配送中心", "上海市闵行区莘庄工业区春中路368号");

        ListView list = screen.findViewById(R.id.lst_area_position);
        list.performItemClick(null, 2, 2); // the second area, below the list's header
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7002", back.getStringExtra("id"));
        assertEquals("莘庄配送中心", back.getStringExtra("name"));
        assertEquals("上海市闵行区莘庄工业区春中路368号", back.getStringExtra("address"));
        // the server's centre (GPS) in the map's coordinates: the area's Baidu centre
        assertEquals(31.1117, Double.parseDouble(back.getStringExtra("lat")), 1e-4);
        assertEquals(121.3855, Double.parseDouble(back.getStringExtra("lon")), 1e-4);
    }
}
