/*
 * Opens the vehicle archives screen after storing a menu privilege, then checks its vehicle rows
 * and archive totals, and the screens reached from it. A vehicle row opens that vehicle's detail,
 * and the certificates entry opens the certificate list. The detail screen empties its certificate
 * list when a reload brings none. The setup method runs before every test, so each test gets a
 * freshly opened archives screen with the privilege already in place.
 */
package com.beldalin.brivaren.ui.manage.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Vehicle archives from the home menu: the vehicles with their archive counts, and the certificates behind 证件. */
@RunWith(RobolectricTestRunner.class)
public class VechileArchivesMangeActivityTest {
    /**
     * Opened anew before each test by openArchives.
     */
    private VechileArchivesMangeActivity archives;

    /**
     * The privilege is written before Screens.open, so the screen finds it when it starts.
     */
    @Before
    public void openArchives() throws Exception {
        // may see certificates (stored where the screens read it: the app's core keeps the first test's settings)
        new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).setMenuPriv("[{moduleId:175,operationIds:[3]}]");
        archives = Screens.open(VechileArchivesMangeActivity.class, new Intent()); // HomeFragment.toVechileArchives
    }

    @Test
    public void listsTheVehiclesWithTheirArchiveCountsAndEachRowOpensItsVehicle() throws Exception {
        // each vehicle with its counts of certificates, insurances and maintenances (none given: 0), then the totals
        Screens.await(archives, "冷藏车 | 9.6米 | 15吨||3|2|1|沪A12345|", "厢式货车 | 7.6米 | 8吨||2|1|0|沪B67890|");
        // Each total is checked on its own entry view rather than on the whole screen, so equal
        // numbers elsewhere cannot satisfy it.
        Screens.await(archives.findViewById(R.id.lay_card), "5|");
        Screens.await(archives.findViewById(R.id.lay_insurance), "3|");
        Screens.await(archives.findViewById(R.id.lay_maintain), "2|");

        // PullToRefreshListView wraps the real ListView; getRefreshableView returns the one that
        // holds the header views and rows.
        ListView list = ((PullToRefreshListView) archives.findViewById(R.id.lst_archives)).getRefreshableView();
        // Position getHeaderViewsCount() skips every header view, so this is the first vehicle row
        // however many headers there are.
        list.performItemClick(null, list.getHeaderViewsCount(), 0); // the first vehicle's row
        Intent detail = shadowOf(archives).getNextStartedActivity();
        assertEquals(VechileArchivesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Joining both extras lets one assert check the first vehicle's id and plate together.
        assertEquals("50001 沪A12345", detail.getStringExtra("vechileId") + " " + detail.getStringExtra("vechileName"));
    }

    @Test
    public void certificatesListEachVehiclesCertificatesAndTheirDeadlines() throws Exception {
        // The click only records the intent; the test then opens CardManagerActivity itself with
        // that same intent, so what it lists depends on the extras the archives screen put.
        archives.findViewById(R.id.lay_card).performClick();
        Intent cards = shadowOf(archives).getNextStartedActivity();
        assertEquals(CardManagerActivity.class.getName(), cards.getComponent().getClassName());
        CardManagerActivity screen = Screens.open(CardManagerActivity.class, cards);
        Screens.await(screen, "沪A12345", "道路运输证", "已过期", "行驶证", "剩余20天", "张伟", "驾驶证", "剩余300天");
    }

    @Test
    public void aVehiclesLastCertificateDeletedLeavesNoneShown() throws Exception {
        VechileArchivesDetailActivity detail = Screens.open(VechileArchivesDetailActivity.class,
                new Intent().putExtra("vechileId", "50001").putExtra("vechileName", "沪A12345"));
        // Polls up to 100 rounds of 50 ms each, about five seconds, until the network error toast
        // is the latest. That toast ends the detail screen's own request before the answers below
        // are fed in.
        for (int i = 0; i < 100 && !"网络异常，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()); i++) { // its own request's answer (none in the stand-in)
            Screens.await(detail);
            Thread.sleep(50);
        }
        // %s takes the certificate list; the other lists stay empty, so only certificates differ
        // between the two answers.
        String answer = "{\"code\": 1, \"result\": {\"vehicleNo\": \"沪A12345\", \"certificateList\": %s, \"carKeepList\": [], \"insuranceList\": []}}";
        detail.dealDetailRet(String.format(answer, "[{\"id\": \"3001\", \"type\": \"1\", \"name\": \"行驶证\", \"expire\": \"剩余20天\"}]"));
        Screens.await(detail.findViewById(R.id.lst_cards), "行驶证");
        // Feeding an empty list after a one-certificate list is what a reload looks like once the
        // last certificate is deleted.
        detail.dealDetailRet(String.format(answer, "[]")); // the reload after the certificate was deleted
        ListView cards = detail.findViewById(R.id.lst_cards);
        // The screen may drop the adapter or leave it empty; either way no certificate row is
        // shown.
        assertTrue(cards.getAdapter() == null || cards.getAdapter().getCount() == 0);
    }
}
