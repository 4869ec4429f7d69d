/*
 * Covers the area list screen: its areas with their counts, a row opening that area's vehicles,
 * and how loading ends when a request fails. Failures are staged two ways. offline swaps the
 * OkHttp client inside the app's HTTP client for one whose interceptor throws IOException on every
 * call. refused puts a failure answer for the area query into the backend's static data map.
 * backOnline undoes both after each test, so a staged failure does not carry into the next test.
 */
package com.beldalin.brivaren.ui.manage.areavehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.manage.Screens;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Area vehicles from the home menu: the user's areas with their vehicle counts, each opening its vehicles. */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaActivityTest {
    /**
     * Key of the area query in the backend's data map, method and path together; refused writes
     * under it and backOnline removes it.
     */
    private static final String AREAS = "GET /BUSINESS/app/getIndexStatInfo";
    private EHttpClient client;
    /**
     * Set only by offline; it keeps the real OkHttp client so backOnline can put it back.
     */
    private OkHttpClient online;
    /**
     * Set only by refreshing; the other tests keep their screen in a local variable.
     */
    private HomeAreaActivity screen;

    @After
    public void backOnline() {
        // Null when the test never went offline, so nothing is restored then.
        if (online != null) ReflectionHelpers.setField(client, "mOkHttpClient", online);
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // Removing the failure answer lets later tests get the usual area answer; the null check
        // covers a data map that was never read.
        if (data != null) data.remove(AREAS);
    }

    @Test
    public void listsTheAreasWithTheirCountsAndAnAreaOpensItsVehicles() throws Exception {
        HomeAreaActivity screen = Screens.open(HomeAreaActivity.class, new Intent()); // HomeFragment.toAreaCar
        Screens.await(screen, "张江冷库", "莘庄配送中心");
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_areaCount)).getText().toString());

        ListView list = screen.findViewById(R.id.areaListView);
        // Adapter position headers + 1 is the second area; getView builds its row so the counts
        // can be read without scrolling.
        View area = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // all, running, stopped, alarms, exceptions
        assertEquals("莘庄配送中心 1 0 0 0 1", text(area, R.id.areaName) + " " + text(area, R.id.allCount) + " " + text(area, R.id.runCount)
                + " " + text(area, R.id.stopCount) + " " + text(area, R.id.alarmCount) + " " + text(area, R.id.expCount));

        // The row's lay_item carries the click, which records an intent with the second area's id
        // and name.
        area.findViewById(R.id.lay_item).performClick();
        Intent vehicles = shadowOf(screen).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), vehicles.getComponent().getClassName());
        assertEquals("7002", vehicles.getStringExtra("areaId"));
        assertEquals("莘庄配送中心", vehicles.getStringExtra("areaName"));
    }

    @Test
    public void aFirstLoadWithoutNetworkEndsTheLoadingAndSaysSo() throws Exception {
        // Must come before the screen opens, since the first load starts on opening.
        offline();
        HomeAreaActivity screen = Screens.open(HomeAreaActivity.class, new Intent());
        // Polls until the loading row is GONE, because the failure arrives only after the open
        // returns.
        com.beldalin.brivaren.ui.Screens.settle("the loading row hidden", () -> screen.findViewById(R.id.lay_refresh).getVisibility() == View.GONE);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstLoadThatTheServerRefusesEndsTheLoading() throws Exception {
        refused();
        HomeAreaActivity screen = Screens.open(HomeAreaActivity.class, new Intent());
        // A failure code on the first load shows the empty-data text and hides the loading row.
        Screens.await(screen, "暂无车辆区域数据");
        assertEquals(View.GONE, screen.findViewById(R.id.lay_refresh).getVisibility());
    }

    @Test
    public void aRefreshWithoutNetworkClosesTheRefreshHeader() throws Exception {
        // Areas are shown and the header is in its loading state before the failure is staged, so
        // onRefresh starts where a pull would leave it.
        TextView header = refreshing();
        offline();
        screen.onRefresh();
        // The header counts as closed once its hint is back to the pull hint.
        com.beldalin.brivaren.ui.Screens.settle("the header closed", () -> "下拉刷新".contentEquals(header.getText()));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshThatTheServerRefusesClosesTheRefreshHeaderAndSaysWhy() throws Exception {
        TextView header = refreshing();
        refused();
        screen.onRefresh();
        com.beldalin.brivaren.ui.Screens.settle("the header closed", () -> "下拉刷新".contentEquals(header.getText()));
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
    }

    /** The hint of the screen's list header, open and loading as after a pull, once the areas are shown. */
    private TextView refreshing() throws Exception {
        screen = Screens.open(HomeAreaActivity.class, new Intent());
        Screens.await(screen, "张江冷库");
        ListView list = screen.findViewById(R.id.areaListView);
        // Calls the list's private setState with 2; the assert below shows that this state
        // displays the loading hint.
        ReflectionHelpers.callInstanceMethod(list, "setState", ReflectionHelpers.ClassParameter.from(int.class, 2));
        TextView header = ReflectionHelpers.getField(list, "mHeaderHintView");
        assertEquals("正在加载...", header.getText().toString());
        return header;
    }

    private void offline() throws Exception {
        // Screens.core() sets up the app core first so its HTTP client exists before its field is
        // read.
        client = Screens.core().getHttpClient();
        online = ReflectionHelpers.getField(client, "mOkHttpClient");
        // newBuilder keeps the client's other settings; the added interceptor fails every request
        // with IOException, as when there is no network.
        ReflectionHelpers.setField(client, "mOkHttpClient", online.newBuilder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
    }

    private static void refused() throws Exception {
        // Runs first so the app core is set up before the data map is read, since the map is then
        // used without a null check.
        Screens.core();
        Map<String, Object> data = ReflectionHelpers.getStaticField(backend.Backend.class, "data");
        // Code 0 with message 查询失败 and a null result; the refresh test expects that message as its
        // toast.
        data.put(AREAS, "{\"code\": 0, \"message\": \"查询失败\", \"result\": null}");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
