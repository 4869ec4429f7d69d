/*
 * Opens SelectMultiAreaActivity with source type_inner and an ids extra listing areas chosen
 * before, separated by commas, and checks the count shown in selectarea_numTv. The first test
 * checks one more area and reads the serialized SelectAreaBean list handed back. The second feeds
 * dealRetData a later page that holds a chosen id and checks that this area is counted as checked.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Choosing several areas, as the over-temperature setting asks for its inner areas: the areas chosen before stay checked, the checked ones go back. */
@RunWith(RobolectricTestRunner.class)
public class SelectMultiAreaActivityTest {

    @Test
    public void keepsTheAreasChosenBeforeAndHandsBackEveryCheckedOne() throws Exception {
        // as OverTemperatureSettingDetailActivity opens it with the inner areas it holds
        Intent intent = new Intent().putExtra("source", "type_inner").putExtra("ids", "7001");
        SelectMultiAreaActivity screen = Screens.open(SelectMultiAreaActivity.class, intent);
        Screens.await(screen, "张江冷库", "莘庄配送中心");
        TextView count = screen.findViewById(R.id.selectarea_numTv);
        // 7001 from the ids extra is on the first page, so one area starts checked.
        assertEquals("1", count.getText().toString());

        ListView list = screen.findViewById(R.id.selectarea_xlistView);
        // headers + 1 is the second area, 莘庄配送中心, and checking it raises the count from 1 to 2.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.item_selectarea_checkLayout).performClick();
        assertEquals("2", count.getText().toString());
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        // source is returned unchanged, so the caller gets back the value it passed in.
        assertEquals("type_inner", back.getStringExtra("source"));
        @SuppressWarnings("unchecked")
        List<SelectAreaBean> areas = (List<SelectAreaBean>) back.getSerializableExtra("arealist");
        assertEquals(2, areas.size());
        // The earlier choice 7001 comes first and the newly checked area second.
        assertEquals(7001, areas.get(0).getAreaId());
        assertEquals("莘庄配送中心", areas.get(1).getAreaName());
    }

    @Test
    public void anAreaChosenBeforeThatComesOnALaterPageIsCheckedToo() throws Exception {
        // 7003 is not on the first page, so only a later page can check it.
        Intent intent = new Intent().putExtra("source", "type_inner").putExtra("ids", "7001,7003");
        SelectMultiAreaActivity screen = Screens.open(SelectMultiAreaActivity.class, intent);
        Screens.await(screen, "张江冷库", "莘庄配送中心");
        // the next page, as the list scrolled to its end asks for it
        ReflectionHelpers.callInstanceMethod(screen, "dealRetData", ClassParameter.from(JSONObject.class,
                new JSONObject("{\"totalRecords\":3,\"data\":[{\"areaId\":7003,\"areaName\":\"外高桥冷库\"}]}")),
                ClassParameter.from(boolean.class, false));
        Screens.await(screen, "外高桥冷库");
        // Count 2 is 7001 from the first page plus 7003 from the later page; a later page that was
        // not matched against ids would leave the count at 1.
        assertEquals("2", ((TextView) screen.findViewById(R.id.selectarea_numTv)).getText().toString());
    }
}
