/*
 * Opens a loaded area alarm from the area alarm list and edits it through its child screens: the
 * area picker, the in-area message editor, the pre-alarm reminder editor and the over-speed
 * dialogs. Each child screen is built from the intent the detail screen started for a result. Its
 * result is fed back with receiveResult, since Robolectric returns no results by itself. Saving
 * finishes the detail screen, and the posted body is read back from the server and compared. The
 * two reminder-range tests open the pre-alarm editor directly with an "isAlarmOpen" extra of 1.
 */
package com.beldalin.brivaren.ui.dynamic.areaalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectMultiAreaActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An area alarm, opened from its row in the area alarm list as the message settings open it. */
@RunWith(RobolectricTestRunner.class)
public class AreaAlarmDetailActivityTest {

    @Before
    public void signedInWithAreaAlarmRights() throws Exception {
        // Module 114 with operations 2 to 5, in the form the login stores as menuPriv.
        Screens.signedIn("[{\"moduleId\": 114, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void anAddedAreaIsSavedWithTheAlarmTimes() throws Exception {
        Activity screen = openedFromTheList();
        // The area row starts the picker for a result; its intent is taken from the shadow instead
        // of being launched.
        screen.findViewById(R.id.rlay_area).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity areas = Robolectric.buildActivity(SelectMultiAreaActivity.class, pick).setup().get();
        ListView areaRows = areas.findViewById(R.id.selectarea_xlistView);
        com.beldalin.brivaren.ui.manage.Screens.await(areas, "莘庄配送中心");
        // Header rows come first in the list, so adding getHeaderViewsCount() and 1 selects the
        // second area row.
        areaRows.getAdapter().getView(areaRows.getHeaderViewsCount() + 1, null, areaRows).findViewById(R.id.item_selectarea_checkLayout).performClick();
        areas.findViewById(R.id.btn_sure).performClick();
        // Hands the picker's result code and intent back to the detail screen, as the system would
        // on return.
        shadowOf(screen).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The summary shows the first area and a count of 2: the one loaded area plus the one just
        // picked.
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "张江冷库等2个区域");
        screen.findViewById(R.id.btn_sure).performClick();
        // The screen finishing is the sign that the save went through.
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/areaAlarm/updateAreaAlarmSet"));
        // alarmTimeStr holds the loaded period 08:00:00 to 17:59:59 as seconds since midnight: 8 ×
        // 3600 = 28800 and 17 × 3600 + 59 × 60 + 59 = 64799.
        assertEquals("901 [7001,7002] 28800,64799 1 1", saved.get("alarmSetId") + " " + saved.get("areaIdList") + " " + saved.get("alarmTimeStr") + " "
                + saved.get("isInArea") + " " + saved.get("isOutArea"));
    }

    @Test
    public void aChosenNoticeTemplateIsSavedAsTheInAreaMessage() throws Exception {
        Activity screen = openedFromTheList();
        screen.findViewById(R.id.lay_inarea_alarm).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity inArea = Robolectric.buildActivity(InOutAreaAlarmActivity.class, edit).setup().get();
        // The click is repeated on each pass because the template list can open only once the
        // templates have arrived from the server.
        Screens.settle("the notice templates", () -> {
            inArea.findViewById(R.id.tv_choose_temperate).performClick();
            return ShadowDialog.getLatestDialog() instanceof ListViewStringDialog;
        });
        ListView templates = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        // Row 1 of the template list is the notice picked.
        templates.getAdapter().getView(1, null, templates).findViewById(R.id.item_dialoglist_layout).performClick();
        inArea.findViewById(R.id.btn_sure).performClick();
        shadowOf(screen).receiveResult(edit, shadowOf(inArea).getResultCode(), shadowOf(inArea).getResultIntent());
        screen.findViewById(R.id.btn_sure).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/areaAlarm/updateAreaAlarmSet"));
        // The in-area message becomes the chosen template, while the out-area message keeps its
        // loaded text.
        assertEquals("901 您已进入装卸区，请熄火等待 已离开冷库区域 1", saved.get("alarmSetId") + " " + saved.get("inAreaMsg") + " " + saved.get("outAreaMsg")
                + " " + saved.get("isInArea")); // the alarm stays on
    }

    @Test
    public void aPreAlarmDistanceEnteredIsSavedWithItsMessage() throws Exception {
        Activity screen = openedFromTheList();
        screen.findViewById(R.id.lay_inarea_pre_alarm).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity preAlarm = Robolectric.buildActivity(InAreaPreAlarmActivity.class, edit).setup().get();
        preAlarm.findViewById(R.id.tbtn_alarm_status).performClick(); // on
        ListView reminders = preAlarm.findViewById(R.id.lst_prealarm);
        // Rows appear only after the list lays out, so the child count is polled instead of read
        // at once.
        Screens.settle("the first reminder", () -> reminders.getChildCount() == 1);
        ((EditText) reminders.getChildAt(0).findViewById(R.id.et_distance)).setText("500");
        ((EditText) reminders.getChildAt(0).findViewById(R.id.et_content)).setText("距张江冷库500米");
        preAlarm.findViewById(R.id.btn_sure).performClick();
        shadowOf(screen).receiveResult(edit, shadowOf(preAlarm).getResultCode(), shadowOf(preAlarm).getResultIntent());
        screen.findViewById(R.id.btn_sure).performClick();
        Screens.settle("the save", screen::isFinishing);

        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/areaAlarm/updateAreaAlarmSet"));
        // earlyAlarmContentVOList holds one entry per reminder row; entry 0 is the row typed here.
        JSONObject reminder = saved.getJSONArray("earlyAlarmContentVOList").getJSONObject(0);
        assertEquals("1 1 500 距张江冷库500米", saved.get("isAreaEarlyAlarm") + " " + reminder.get("warningFn") + " " + reminder.get("warningDistance") + " "
                + reminder.get("warningContent"));
    }

    @Test
    public void aReminderIsAddedAfterADistanceTooLongForANumber() throws Exception {
        Activity preAlarm = Robolectric.buildActivity(InAreaPreAlarmActivity.class, new Intent().putExtra("isAlarmOpen", 1)).setup().get();
        ListView reminders = preAlarm.findViewById(R.id.lst_prealarm);
        Screens.settle("the first reminder", () -> reminders.getChildCount() == 1);
        ((EditText) reminders.getChildAt(0).findViewById(R.id.et_distance)).setText("50000000000");
        preAlarm.findViewById(R.id.tv_add_notify).performClick();
        // A second row must still appear: an out-of-range distance in the first row must not stop
        // the add.
        Screens.settle("the second reminder", () -> reminders.getChildCount() == 2);
    }

    @Test
    public void savingADistanceTooLongForANumberGivesTheRange() throws Exception {
        Activity preAlarm = Robolectric.buildActivity(InAreaPreAlarmActivity.class, new Intent().putExtra("isAlarmOpen", 1)).setup().get();
        ListView reminders = preAlarm.findViewById(R.id.lst_prealarm);
        Screens.settle("the first reminder", () -> reminders.getChildCount() == 1);
        ((EditText) reminders.getChildAt(0).findViewById(R.id.et_distance)).setText("50000000000");
        preAlarm.findViewById(R.id.btn_sure).performClick();

        // The toast gives the allowed range, 50 to 10000, instead of failing on the oversized
        // number.
        assertEquals("预警距离请输入50~10000的整数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOverSpeedOfZeroWrittenWithTwoDigitsIsRefused() throws Exception {
        Activity screen = openedFromTheList();
        screen.findViewById(R.id.lay_area_hspeed).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        // Row 1 of the choice list turns the over-speed alarm on and opens the speed dialog.
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item_dialoglist_layout).performClick(); // 开启超速报警
        Dialog speed = ShadowDialog.getLatestDialog();
        ((EditText) speed.findViewById(R.id.et_speed)).setText("00");
        speed.findViewById(R.id.dialog_sureTv).performClick();

        assertEquals("请输入大于0的整数", ShadowToast.getTextOfLatestToast());
        // The speed dialog stays open, so the value can be corrected there.
        assertTrue(speed.isShowing());
    }

    /** The alarm's screen as its row in the area alarm list opens it, with the alarm loaded. */
    private static Activity openedFromTheList() throws Exception {
        // The list loads its rows from the server, and a row is clicked only after the expected
        // plate and area appear.
        Activity list = Robolectric.buildActivity(AreaAlarmSetLstActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lst_area_alarm);
        com.beldalin.brivaren.ui.manage.Screens.await(list, "沪A12345", "张江冷库");
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);

        // The detail screen is built from the intent the list started, which carries the clicked
        // row's alarm.
        Activity screen = Robolectric.buildActivity(AreaAlarmDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Waiting for the loaded plate, area and period means every later save carries them.
        com.beldalin.brivaren.ui.manage.Screens.await(screen, "沪A12345", "张江冷库", "08:00:00至17:59:59");
        return screen;
    }
}
