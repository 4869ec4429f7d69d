/*
 * Exercises the store-monitor screens. It checks the list's first query and its alarm filter, and
 * a freezer row opening the store detail with that freezer's position. It checks the detail's own
 * query and its alarm filter. The adapter test runs both StorePointRouteAdapter classes, from two
 * packages, against the same two routes, so each must reset the alarm arrow that a reused row
 * carries over.
 */
package com.beldalin.brivaren.ui.manage.store.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointMonitorRoutesBean;
import com.beldalin.brivaren.ui.adapter.StorePointRouteAdapter;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Store monitor from the home menu: stores with their freezers' states, a freezer opens the store's detail with its points' readings. */
@RunWith(RobolectricTestRunner.class)
public class StoreMonitorActivityTest {

    @Test
    public void listsTheStoresAndOpensTheChosenFreezer() throws Exception {
        StoreMonitorActivity screen = Screens.open(StoreMonitorActivity.class, new Intent()); // HomeFragment.toStoreMonitor
        Screens.await(screen, "全部2", "正常1", "报警1", "静安门店", "冷冻柜", "鲜奶柜", "未上传数据", "徐汇门店", "未绑定标签");
        // The first load sends monitorType 0; the alarm tab later sends 3.
        assertEquals(0, new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorList", "monitorType")).getInt("monitorType"));

        ((View) Screens.find(screen.getWindow().getDecorView(), "鲜奶柜").getParent()).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // storeId is an int extra here; getIntExtra's default 0 would show if it were missing or
        // put as a string.
        assertEquals(401, detail.getIntExtra("storeId", 0));
        assertEquals("静安门店", detail.getStringExtra("storeName"));
        // 鲜奶柜 is the second freezer listed under 静安门店, so its childPosition is 1; the default -1
        // flags a missing extra.
        assertEquals(1, detail.getIntExtra("childPosition", -1));

        screen.findViewById(R.id.rad_alarm).performClick();
        // Searching for the exact pair picks the request sent after the tap rather than the first
        // load's request with 0.
        assertEquals(3, new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorList", "\"monitorType\":3")).getInt("monitorType"));
    }

    @Test
    public void showsTheStoresFreezersWithTheirPointsReadings() throws Exception {
        Intent intent = new Intent().putExtra("storeId", 401).putExtra("storeName", "静安门店").putExtra("childPosition", 1); // as StoreMonitorAdapter puts
        StoreDetailActivity screen = Screens.open(StoreDetailActivity.class, intent);
        Screens.await(screen, "静安门店", "报警1", "冷冻柜", "上层", "内", "-12.5°C", "65.0%RH", "05-20 08:20:00", "鲜奶柜", "下层", "未绑定标签");
        assertEquals(401, new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorDetail", "storeId")).getInt("storeId"));

        screen.findViewById(R.id.tv_store_callPolice).performClick();
        // Matching on [3] picks the request made after the alarm tap.
        JSONObject sent = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorDetail", "[3]"));
        // The detail sends the filter as a list, monitorTypeList, not as the single monitorType
        // the list screen uses.
        assertEquals("[3]", sent.getJSONArray("monitorTypeList").toString());
    }

    @Test
    public void aRouteRowReusedForARouteWithoutAlarmShowsNoAlarm() throws Exception {
        // A bare Activity gives the adapters a context and a theme for inflating rows.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<PointMonitorRoutesBean> routes = Arrays.asList(route(1, 3), route(0, 0)); // level-3 upper alarm, then a normal route
        // Both adapter classes get the same list, so each is held to the same rule.
        for (BaseAdapter adapter : new BaseAdapter[] {new StorePointRouteAdapter(screen, routes),
                new com.beldalin.brivaren.adapter.StorePointRouteAdapter(screen, routes)}) {
            ListView list = new ListView(screen);
            // Row 0 is built fresh and then passed as the convertView for row 1, as a ListView
            // recycles a scrolled-out row; binding the normal route must clear what the alarm
            // route set.
            View row = adapter.getView(1, adapter.getView(0, null, list), list);
            assertEquals(View.INVISIBLE, row.findViewById(R.id.innerlayout_degree_arrow).getVisibility());
            // The level text must be emptied as well, not left at the previous row's level.
            assertEquals("", ((TextView) row.findViewById(R.id.innerlayout_degree_arrownum)).getText().toString());
        }
    }

    /**
     * Builds one reading for route 1 at -12.5 and 65.0 humidity; only the two alarm fields vary
     * between calls, so any difference between rows comes from them.
     */
    private static PointMonitorRoutesBean route(int tempAlarmStatus, int tempAlarmLevel) {
        PointMonitorRoutesBean route = new PointMonitorRoutesBean();
        route.setDate("2024-05-20 08:20:00");
        route.setRoute(1);
        route.setTmp(-12.5);
        route.setHum(65.0);
        route.setTempAlarmStatus(tempAlarmStatus);
        route.setTempAlarmLevel(tempAlarmLevel);
        return route;
    }
}
