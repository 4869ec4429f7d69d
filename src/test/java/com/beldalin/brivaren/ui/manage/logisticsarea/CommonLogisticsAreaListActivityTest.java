package com.beldalin.brivaren.ui.manage.logisticsarea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Common logistics areas, opened from the area list: the places the server found the fleet stops at often. */
@RunWith(RobolectricTestRunner.class)
public class CommonLogisticsAreaListActivityTest {

    @Test
    public void listsTheCommonAreasWithTheirStopsAndRadius() throws Exception {
        CommonLogisticsAreaListActivity screen = Screens.open(CommonLogisticsAreaListActivity.class, new Intent()); // LogisticsAreaListActivity's common areas entry
        Screens.await(screen, "2个常用物流区域", "上海市嘉定区马陆镇宝安公路2999号", "46次", "3辆", "300米",
                "上海市宝山区沪太路6688号", "21次", "2辆", "200米");
    }

    @Test
    public void aReplyWithoutAreasLeavesTheScreenOpen() throws Exception {
        CommonLogisticsAreaListActivity screen = Screens.open(CommonLogisticsAreaListActivity.class, new Intent());
        Screens.await(screen, "2个常用物流区域");
        // a pull to refresh answered with success but no result object
        ReflectionHelpers.callInstanceMethod(screen, "dealRecommandData",
                ClassParameter.from(String.class, "{\"code\":1,\"message\":\"成功\"}"), ClassParameter.from(boolean.class, true));
        Screens.await(screen, "2个常用物流区域");
    }

    @Test
    public void theListsEndReachedAgainWhileAPageLoadsAsksForItOnce() throws Exception {
        CommonLogisticsAreaListActivity screen = Screens.open(CommonLogisticsAreaListActivity.class, new Intent());
        Screens.await(screen, "2个常用物流区域");
        ReflectionHelpers.setField(screen, "totalRecords", 3); // one more area than the two shown
        screen.dividePage();
        screen.dividePage(); // the end reached again before the page came
        com.beldalin.brivaren.ui.Screens.settle("the next page", () -> ReflectionHelpers.<android.widget.Adapter>getField(screen, "adapter").getCount() > 2);
        long late = System.currentTimeMillis() + 2000; // time for a second answer to come
        com.beldalin.brivaren.ui.Screens.settle("a second answer's time", () -> System.currentTimeMillis() > late);
        assertEquals(4, ReflectionHelpers.<android.widget.Adapter>getField(screen, "adapter").getCount());
    }
}
