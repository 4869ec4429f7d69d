/*
 * Exercises the over-speed detail screen. One test creates an alarm from the list and checks the
 * save request. The others open the detail screen directly with type_source 1 to check dialog
 * input rules, and to check that a rotation with a dialog fragment showing does not crash. A
 * choice in the pick-list dialog is made by building the row view from its adapter and clicking
 * its layout, which runs the listener the adapter attached. Each choice opens the next dialog,
 * which is then read back through ShadowDialog.getLatestDialog.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new over-speed alarm, created from the over-speed list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class OverSpeedSettingDetailActivityTest {

    @Before
    public void signedInWithOverSpeedRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 2, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void customSpeedsEnteredAreSavedForAllVehicles() throws Exception {
        Activity list = Robolectric.buildActivity(OverSpeedSettingActivity.class,
                new android.content.Intent().putExtra("status", "通知开")).setup().get();
        // The click starts the detail screen. Its intent is then replayed to build that screen
        // with the same extras.
        list.findViewById(R.id.tv_delete).performClick(); // 新增
        ActivityController<OverSpeedSettingDetailActivity> detail =
                Robolectric.buildActivity(OverSpeedSettingDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity screen = detail.get();
        screen.findViewById(R.id.overspeedsettingdetail_overhighspeedLayout).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // custom speeds
        // The field-to-request mapping checked below is: highspeedEt → hHighWaySpeed, quickspeedEt
        // → hFastRoadSpeed, normalspeedEt → hGeneralRoadSpeed, dangerspeedEt → hDangerSpeed.
        Dialog speeds = ShadowDialog.getLatestDialog();
        ((EditText) speeds.findViewById(R.id.customspeed_highspeedEt)).setText("100");
        ((EditText) speeds.findViewById(R.id.customspeed_quickspeedEt)).setText("80");
        ((EditText) speeds.findViewById(R.id.customspeed_normalspeedEt)).setText("60");
        ((EditText) speeds.findViewById(R.id.customspeed_dangerspeedEt)).setText("120");
        speeds.findViewById(R.id.customspeed_sureTv).performClick();
        screen.findViewById(R.id.overspeedsettingdetail_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/overSpeedSet/saveOverSpeedAlarmSet"));
        // Only the four speeds were typed. isHighSpeed, judgePattern and hContinueTime were left
        // alone, so 1, 0 and 30 are the values a new alarm saves with the custom-speed choice.
        assertEquals("1 0 100 80 60 120 30", saved.get("isHighSpeed") + " " + saved.get("judgePattern") + " " + saved.get("hHighWaySpeed") + " "
                + saved.get("hFastRoadSpeed") + " " + saved.get("hGeneralRoadSpeed") + " " + saved.get("hDangerSpeed") + " " + saved.get("hContinueTime"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        // With isOverall 1, the new alarm is saved for all vehicles rather than for one listed
        // vehicle.
        assertEquals("1 1 1", common.get("isOverall") + " " + common.get("isApply") + " " + common.get("isPlatformShow"));
    }

    @Test
    public void theTerminalDialogOpenWhenTheScreenRotatesClosesInsteadOfCrashing() throws Exception {
        // Built directly with type_source 1, the screen has no loaded setting, so the terminal row
        // can be clicked straight away.
        ActivityController<OverSpeedSettingDetailActivity> detail = Robolectric.buildActivity(OverSpeedSettingDetailActivity.class,
                new android.content.Intent().putExtra("type_source", 1)).setup();
        detail.get().findViewById(R.id.rl_over_speed_terminal).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启: the terminal settings
        // Running pending transactions commits the fragment that the choice showed, so it belongs
        // to the state that recreate saves.
        detail.get().getFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the activity as a rotation does. If restoring the open
        // dialog crashes, the test fails here with that exception.
        detail.recreate();
        // The rebuilt activity's restored transactions have to run before the fragment manager is
        // queried.
        detail.get().getFragmentManager().executePendingTransactions();
        // Finding no fragment under the looked-up tag shows the dialog was closed, not restored.
        assertEquals(null, detail.get().getFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aDigitTypedAfterALeadingZeroReplacesTheZero() throws Exception {
        Activity screen = Robolectric.buildActivity(OverSpeedSettingDetailActivity.class,
                new android.content.Intent().putExtra("type_source", 1)).setup().get(); // as 新增 opens it: no setting to load first
        // The low-speed row opens the same pick list, and row 1 leads to the custom speed dialog
        // whose normal-road field is checked.
        screen.findViewById(R.id.overspeedsettingdetail_overlowspeedLayout).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // custom low speeds
        EditText normal = ShadowDialog.getLatestDialog().findViewById(R.id.customspeed_normalspeedEt);
        normal.setText("0");
        // append adds the digit after the existing 0, as a keystroke would. The field's input
        // handling then runs on the combined text and must leave only 5.
        normal.append("5");
        assertEquals("5", normal.getText().toString());
    }

    @Test
    public void aSpecialTimeSpeedPercentWithAPointIsRefusedAsMalformed() throws Exception {
        Activity screen = Robolectric.buildActivity(OverSpeedSettingDetailActivity.class,
                new android.content.Intent().putExtra("type_source", 1)).setup().get();
        screen.findViewById(R.id.overspeedsettingdetail_specialtimeLayout).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启
        Dialog special = ShadowDialog.getLatestDialog();
        ((EditText) special.findViewById(R.id.specialtime_speedPercentEt)).setText("80.5");
        // The percent 80.5 contains a point, so confirming shows the format toast instead of
        // taking the value.
        special.findViewById(R.id.specialtime_sureTv).performClick();

        assertEquals("限速值格式错误", ShadowToast.getTextOfLatestToast());
    }
}
