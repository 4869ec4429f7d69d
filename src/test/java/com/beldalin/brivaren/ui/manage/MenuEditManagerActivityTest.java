package com.beldalin.brivaren.ui.manage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing the home menu (HomeFragment's 管理 tile): a menu taken out goes to its group, one added goes last, the order is sent and kept. */
@RunWith(RobolectricTestRunner.class)
public class MenuEditManagerActivityTest {
    private static final String PATH = "/FUNCTION/app/personalize/setting/updateHomePageMenu";

    @Test
    public void theEditedMenuIsSentInItsNewOrderAndKept() throws Exception {
        // vehicle monitor, area vehicles, navigation (109), track playback (110), cloud seal (6184)
        com.beldalin.brivaren.ui.Screens.signedIn("[{moduleId:109,operationIds:[3]},{moduleId:110,operationIds:[3]},{moduleId:6184,operationIds:[5388]}]");
        MenuEditManagerActivity screen = Screens.open(MenuEditManagerActivity.class, new Intent());

        tap(screen, R.id.rcv_has_menu, "区域车辆", R.id.imv_delete);
        tap(screen, R.id.rcv_manger_car_better, "区域车辆", R.id.imv_add); // back, at the end
        tap(screen, R.id.rcv_has_menu, "云铅封", R.id.imv_delete);
        Screens.await(screen.findViewById(R.id.rcv_chasing_goods), "云铅封"); // offered again in its group
        screen.findViewById(R.id.tv_modify).performClick(); // 完成
        com.beldalin.brivaren.ui.Screens.settle("the menu saved", screen::isFinishing);

        String sent = URLDecoder.decode(Screens.posted(PATH, "showMenuArr"), UTF_8);
        JSONArray menu = new JSONObject(sent.substring(sent.indexOf('=') + 1)).getJSONArray("showMenuArr");
        assertEquals("[{\"moduleId\":109,\"sn\":1,\"indexTag\":\"INDEX_CLJK\"},{\"moduleId\":110,\"sn\":2,\"indexTag\":\"INDEX_GJHF\"},"
                + "{\"moduleId\":109,\"sn\":3,\"indexTag\":\"INDEX_CLDH\"},{\"moduleId\":109,\"sn\":4,\"indexTag\":\"INDEX_QYCL\"}]", menu.toString());
        assertEquals(menu.toString(), new UserMsgSharedPreference(screen).getMenuSnStr()); // the home menu is built from it
    }

    /** Taps the icon of the row titled so in the list. */
    private static void tap(MenuEditManagerActivity screen, int list, String title, int icon) throws Exception {
        Screens.await(screen.findViewById(list), title);
        ((View) Screens.find(screen.findViewById(list), title).getParent().getParent()).findViewById(icon).performClick();
    }
}
