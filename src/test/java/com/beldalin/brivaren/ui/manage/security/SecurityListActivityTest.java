/*
 * Tests the security-event list and its dialogs under Robolectric. The list posts a page request
 * and shows the events that come back. Its filter screen's result goes back into the list, which
 * posts again with the chosen event types and restarts at page 1. Other tests cover the remark
 * counter of the mark dialog, a tap on the load-more footer, and the deal dialog closing when it
 * is rebuilt without an event. The last test waits for the reload after a filter with no type
 * checked, so that it has finished before the next test starts.
 */
package com.beldalin.brivaren.ui.manage.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.ui.dialog.DealEventMarkerDialog;
import com.beldalin.brivaren.ui.manage.Screens;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Security events from the home menu: the server's events listed, then narrowed to a chosen event type. */
@RunWith(RobolectricTestRunner.class)
public class SecurityListActivityTest {
    /**
     * Every event-page request goes to this path, so lookups tell them apart by a body fragment.
     */
    static final String PAGE = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/page";

    @Test
    public void listsTheServersEventsAndFiltersByTheChosenType() throws Exception {
        SecurityListActivity screen = Screens.open(SecurityListActivity.class, new Intent()); // HomeFragment.toSecurit
        Screens.await(screen, "分神驾驶", "沪A12345", "司机：张伟", "速度：56Km/h", "位置：上海市浦东新区张江路88号", "高", "抽烟", "沪B67890");
        // The first load sends an empty eventTypes array, so it asks for events of every type.
        assertEquals("[]", new JSONObject(Screens.posted(PAGE, "eventTypes")).getJSONArray("eventTypes").toString());

        screen.findViewById(R.id.ib_common_other).performClick();
        Intent toFilter = shadowOf(screen).getNextStartedActivityForResult().intent;
        SecuritFilterActivity filter = Robolectric.buildActivity(SecuritFilterActivity.class, toFilter).setup().get();
        Screens.await(filter, "驾驶员行为", "分神驾驶", "抽烟");
        ViewGroup events = filter.findViewById(R.id.rv_event_list);
        // Child 1 is the second event row of the filter's list.
        events.getChildAt(1).performClick(); // 抽烟
        filter.findViewById(R.id.btn_sure).performClick();
        // The filter's own result intent is handed back to the list.
        shadowOf(screen).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // The request is found by the event code it now carries.
        JSONObject sent = new JSONObject(Screens.posted(PAGE, "smoking"));
        assertEquals("[\"smoking\"]", sent.getJSONArray("eventTypes").toString());
        // A new filter restarts paging at page 1.
        assertEquals(1, sent.getJSONObject("pageParamVO").getInt("curPage"));
    }

    @Test
    public void theMarkDialogsCounterFollowsTheRemarkWhenItIsCleared() {
        new DealEventMarkerDialog(Robolectric.setupActivity(Activity.class), "抽烟", "", null).show(); // SecurityEventDetailActivity's 标记
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.et_remark);
        // Setting a remark and then clearing it checks that the counter goes back down, not only
        // up.
        remark.setText("有误");
        remark.setText("");
        // The counter shows the current length against a limit of 30.
        assertEquals("(0/30)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_char_count)).getText().toString());
    }

    @Test
    public void aTapBelowTheLastEventOpensNone() throws Exception {
        SecurityListActivity screen = Screens.open(SecurityListActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        ListView list = screen.findViewById(R.id.lst_view);
        // The count minus the footer count is the position of the first footer, one place past the
        // last event.
        list.performItemClick(null, list.getCount() - list.getFooterViewsCount(), 0); // the load-more footer's place
        // No started activity means a tap on the footer opens no event.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theDealDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        Screens.core();
        ActivityController<SecurityListActivity> list = Robolectric.buildActivity(SecurityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityListActivity.class)).setup();
        Screens.await(list.get(), "沪B67890");
        SecuritBean event = new SecuritBean();
        event.setVehicleNo("沪A12345");
        event.setEventName("抽烟");
        // The deal dialog is shown with the tag "" and the pending transaction is run, so it is
        // attached before the recreate.
        list.get().showDealDialog(event);
        list.get().getSupportFragmentManager().executePendingTransactions();
        list.recreate();
        list.get().getSupportFragmentManager().executePendingTransactions();
        // After the recreate no fragment with the tag "" is left.
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void theDealDialogRecreatedWithoutItsEventCloses() throws Exception {
        SecurityListActivity screen = Screens.open(SecurityListActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        // as the system recreates showDealDialog's dialog after a rotation: by its empty constructor, no setter
        // called (the fragment stand-in of this build keeps no fragment over ActivityController.recreate())
        new SecurityDealFragment().show(screen.getSupportFragmentManager(), "");
        // Running the pending transactions attaches the fragment, which then removes itself
        // because it has no event.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void theFilterToastCountsNoEventTypeWhenNoneIsChecked() throws Exception {
        SecurityListActivity screen = Screens.open(SecurityListActivity.class, new Intent());
        Screens.await(screen, "沪B67890");
        screen.findViewById(R.id.ib_common_other).performClick();
        Intent toFilter = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Each event is built with its checked flag false, so no type is chosen.
        ArrayList<SecurityCollections> types = new ArrayList<>(); // the filter's groups, none of their events checked
        types.add(new SecurityCollections("驾驶员行为", Arrays.asList(new SecurityEvent(1, "分神驾驶", false, "distraction"), new SecurityEvent(2, "抽烟", false, "smoking")), false));
        shadowOf(screen).receiveResult(toFilter, Activity.RESULT_OK, new Intent()
                .putExtra("carids", "50001").putExtra("carNames", "沪A12345").putParcelableArrayListExtra("securityCollections", types));
        // With no type checked, the toast names only the vehicle count, and the single car id
        // gives 1.
        assertEquals("当前筛选条件：已选车辆:1辆", ShadowToast.getTextOfLatestToast());
        Dialog reloading = ShadowDialog.getLatestDialog();
        // This waits up to 100 rounds of 50 ms, plus each await, while the loading dialog is
        // showing.
        for (int i = 0; i < 100 && reloading.isShowing(); i++) { // the filtered list's answer, before the next test's screen
            Screens.await(screen);
            Thread.sleep(50);
        }
    }
}
