package com.beldalin.brivaren.ui.manage.carriagetemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.CarriageThAdapter;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Carriage temperature from the home menu: counts per state, each vehicle's latest reading, a state's tab. */
@RunWith(RobolectricTestRunner.class)
public class CarriageTemperatureActivityTest {
    private static final String LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureInfo";

    /** A tab's or a reset's list still on its way would answer into the next test's screens. */
    @After
    public void theLastAnswersCame() throws Exception {
        OkHttpClient http = ReflectionHelpers.getStaticField(org.xutils.http.HttpManager.class, "BASE_CLIENT");
        com.beldalin.brivaren.ui.Screens.settle("the screen's answers", () -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCountsPerStateAndEachVehiclesLatestReading() throws Exception {
        CarriageTemperatureActivity screen = Screens.open(CarriageTemperatureActivity.class, new Intent()); // HomeFragment.toCarriageTemp
        // the first channel the server lists is the one shown: channel 1 for 沪A12345
        Screens.await(screen, "全部2", "正常1", "超温1", "不上传0", "沪A12345", "1路", "-12.0℃", "1路温度超上限",
                "沪B67890", "4.5℃", "65.0%RH", "温度超上限");
        JSONObject sent = new JSONObject(Screens.posted(LIST, "type"));
        assertEquals("0", sent.getString("type"));
        assertEquals("", sent.getString("vehicleIds"));
        assertEquals("0", sent.getString("orgid"));
        assertEquals(1, sent.getJSONObject("pageParamVO").getInt("curPage"));
        screen.findViewById(R.id.rad_htemp).performClick(); // the over-temperature tab asks for its vehicles
        assertEquals("2", new JSONObject(Screens.posted(LIST, "\"type\":\"2\"")).getString("type"));
    }

    @Test
    public void aVehiclesTemperatureChangeShowsItsTime() throws Exception {
        CarriageTemperatureActivity screen = Screens.open(CarriageTemperatureActivity.class, new Intent());
        // the change of 2024-05-20 08:15:00: its remark, its time of day, its channel
        Screens.await(screen, "温度超上限|08:15|1路|");
    }

    @Test
    public void aRecycledRowShowsItsOwnVehiclesChannelChosen() throws Exception {
        CarriageTemperatureActivity screen = Screens.open(CarriageTemperatureActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lst_carriage_temperature)).getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter(); // under the pull header
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.rad_route2).performClick(); // 沪A12345's channel 2
        row = adapter.getView(1, row, list); // its view recycled for 沪B67890, on channel 1
        assertEquals(R.id.rad_route1, ((RadioGroup) row.findViewById(R.id.grp_routes)).getCheckedRadioButtonId());
    }

    @Test
    public void resettingTheFilterOnAnotherTabLoadsOnce() throws Exception {
        CarriageTemperatureActivity screen = Screens.open(CarriageTemperatureActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        screen.findViewById(R.id.rad_htemp).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.imv_query).performClick();
        screen.popupWindow.getContentView().findViewById(R.id.tv_reset).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // each load shows its loading dialog
    }

    @Test
    public void aChangeAnsweredAfterTheListReloadedStaysOffTheNewList() throws Exception {
        CarriageTemperatureActivity screen = Screens.open(CarriageTemperatureActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        screen.getThChangeByIndex(1); // 沪B67890's changes, as the list stops on its row
        Thread.sleep(1000); // its answer waits on the main looper
        // the reloaded list comes first: four other vehicles, of which only the top one's details are asked
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            rows.append(i > 0 ? "," : "").append("{\"vehicleId\": \"6000").append(i).append("\", \"vehicleNo\": \"沪C0000").append(i).append("\", \"status\": \"1\", \"lat\": 31.2, \"lon\": 121.4, \"tArr\": []}");
        }
        String list = "{\"code\": 1, \"result\": {\"recordCount\": 4, \"statusObj\": {\"allCount\": 4}, \"monitArr\": [" + rows + "]}}";
        ReflectionHelpers.callInstanceMethod(screen, "dealCarriageDataRet", ClassParameter.from(String.class, list), ClassParameter.from(boolean.class, false));
        shadowOf(Looper.getMainLooper()).idle();
        CarriageThAdapter adapter = ReflectionHelpers.getField(screen, "carriageThAdapter");
        assertEquals("沪C00001", adapter.getCtbLst().get(1).getRegname());
        assertNull(adapter.getCtbLst().get(1).getChangeLst());
    }
}
