/*
 * Opens the over-temperature detail screen as its list row does: type_source 0, the alarm id and a
 * row bean built with Gson. Before acting, each test waits for the loaded setting, which it
 * detects by the remark field becoming non-empty. Every test therefore relies on the loaded record
 * carrying a remark. The first test edits sound and remark, saves, and checks both the activity
 * result and the request body. The others open one limit dialog each and check what confirm does
 * with a malformed entry or a scrolled list.
 */
package com.beldalin.brivaren.ui.dynamic.overtemperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;
import com.beldalin.brivaren.ui.Screens;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing an over-temperature alarm, opened from its row in the over-temperature list. */
@RunWith(RobolectricTestRunner.class)
public class OverTemperatureSettingDetailActivityTest {

    @Before
    public void signedInWithOverTemperatureRights() throws Exception {
        Screens.signedIn("[{\"moduleId\": 83, \"operationIds\": [2, 3, 4, 5]}]");
    }

    @Test
    public void editedRemarkAndSoundAreSavedWithTheLoadedLimits() throws Exception {
        // Gson's fromJson reads leniently, so the unquoted keys and single quotes parse. Only
        // alarmSetId and vehicleNo are set, and every other field keeps its default.
        OverTemperatureSettingBean.DataBean row = new Gson().fromJson("{alarmSetId: 501, vehicleNo: '沪A12345'}", OverTemperatureSettingBean.DataBean.class);
        Intent open = new Intent().putExtra("type_source", 0).putExtra("alarmSetId", 501).putExtra("dataBean", row); // as the list row opens it
        Activity screen = Robolectric.buildActivity(OverTemperatureSettingDetailActivity.class, open).setup().get();
        EditText remark = screen.findViewById(R.id.overtemperaturesettingdetail_remarkEt);
        // The remark comes from the loaded setting, so a non-empty field shows the load has
        // finished before the summaries are read.
        Screens.settle("the loaded setting", () -> remark.length() > 0);
        // The summary shows times to the minute. The request carries them in seconds of the day:
        // 00:00 → 0 and 23:59 → 23×3600+59×60+59 = 86399, the last second of that minute.
        assertEquals("共1路温度 00:00至23:59", ((TextView) screen.findViewById(R.id.overtemperaturesettingdetail_tempLimitedOpenStatusTv)).getText()
                + " " + ((TextView) screen.findViewById(R.id.overtemperaturesettingdetail_validTimeInfoTv)).getText());

        screen.findViewById(R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb).performClick(); // sound off
        remark.setText("疫苗车 2-8℃");
        screen.findViewById(R.id.overtemperaturesettingdetail_sureBtn).performClick();
        Screens.settle("the save", screen::isFinishing);

        // The finished screen reports the saved edit to its caller with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject saved = new JSONObject(Screens.sent("/BUSINESS/app/overTempSet/updateOverTempAlarmSet"));
        // ht1 8, lt1 2, ht2 -999 and continueTime 300 were not edited, so they must go out exactly
        // as loaded. Only the remark differs.
        assertEquals("501 8 2 -999 300 疫苗车 2-8℃", saved.get("alarmSetId") + " " + saved.get("ht1") + " " + saved.get("lt1") + " "
                + saved.get("ht2") + " " + saved.get("continueTime") + " " + saved.get("remark"));
        JSONObject common = saved.getJSONObject("alCommonAlarmSetPO");
        // isAlarmSound 0 comes from the one click on the sound toggle, while isApply stays 1.
        assertEquals("0 1 0,86399", common.get("isAlarmSound") + " " + common.get("isApply") + " " + common.get("alarmTimeStr"));
    }

    @Test
    public void anAlertTimeOfALoneDotIsRefusedAsMalformed() throws Exception {
        OverTemperatureSettingBean.DataBean row = new Gson().fromJson("{alarmSetId: 501, vehicleNo: '沪A12345'}", OverTemperatureSettingBean.DataBean.class);
        Intent open = new Intent().putExtra("type_source", 0).putExtra("alarmSetId", 501).putExtra("dataBean", row);
        Activity screen = Robolectric.buildActivity(OverTemperatureSettingDetailActivity.class, open).setup().get();
        Screens.settle("the loaded setting", () -> ((EditText) screen.findViewById(R.id.overtemperaturesettingdetail_remarkEt)).length() > 0);
        screen.findViewById(R.id.overtemperaturesettingdetail_alertTempSettingLayout).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.tempalert_secondsEt)).setText(".");
        // A lone dot is text but not a number, so confirming shows the alert-time format toast.
        alert.findViewById(R.id.tempalert_sureTv).performClick();

        assertEquals("预警时长格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlertLimitTypedInARowScrolledOffBeforeConfirmIsKept() throws Exception {
        OverTemperatureSettingBean.DataBean row = new Gson().fromJson("{alarmSetId: 501, vehicleNo: '沪A12345'}", OverTemperatureSettingBean.DataBean.class);
        Intent open = new Intent().putExtra("type_source", 0).putExtra("alarmSetId", 501).putExtra("dataBean", row);
        Activity screen = Robolectric.buildActivity(OverTemperatureSettingDetailActivity.class, open).setup().get();
        Screens.settle("the loaded setting", () -> ((EditText) screen.findViewById(R.id.overtemperaturesettingdetail_remarkEt)).length() > 0);
        screen.findViewById(R.id.overtemperaturesettingdetail_alertTempSettingLayout).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ListView rows = alert.findViewById(R.id.tempalert_listview);
        // setSelection only asks the list to scroll.
        rows.setSelection(7);
        // Idling the main looper runs layout so the row for position 7 exists. A ListView's
        // children are only its visible rows, so that row is child 7 minus the first visible
        // position.
        ShadowLooper.idleMainLooper();
        ((EditText) rows.getChildAt(7 - rows.getFirstVisiblePosition()).findViewById(R.id.itemEtHigh)).setText("6"); // 8路
        // Scrolling back to the top lets row 7's view be reused for another position before
        // confirm reads the rows.
        rows.setSelection(0);
        ShadowLooper.idleMainLooper();
        alert.findViewById(R.id.tempalert_sureTv).performClick();

        // After confirm, the detail screen's summary counts 1 channel and an alert time of 0.0S.
        assertEquals("共1路温度,预警时长上限0.0S", ((TextView) screen.findViewById(R.id.overtemperaturesettingdetail_alertTempSettingOpenStatusTv)).getText().toString());
    }

    @Test
    public void aLowLimitOfAMinusAndAPointIsReportedAsMalformed() throws Exception {
        OverTemperatureSettingBean.DataBean row = new Gson().fromJson("{alarmSetId: 501, vehicleNo: '沪A12345'}", OverTemperatureSettingBean.DataBean.class);
        Intent open = new Intent().putExtra("type_source", 0).putExtra("alarmSetId", 501).putExtra("dataBean", row);
        Activity screen = Robolectric.buildActivity(OverTemperatureSettingDetailActivity.class, open).setup().get();
        Screens.settle("the loaded setting", () -> ((EditText) screen.findViewById(R.id.overtemperaturesettingdetail_remarkEt)).length() > 0);
        screen.findViewById(R.id.overtemperaturesettingdetail_tempLimitedLayout).performClick();
        Dialog limits = ShadowDialog.getLatestDialog();
        ListView rows = limits.findViewById(R.id.templimit_listview);
        // Idling lays out the dialog's list, so child 0, the row for channel 1, can be reached.
        ShadowLooper.idleMainLooper();
        ((EditText) rows.getChildAt(0).findViewById(R.id.templimit_minEt)).setText("-.");
        // A minus and a point alone make no number. The toast names the channel by its row, so
        // child 0 is reported as 1路.
        limits.findViewById(R.id.templimit_sureTv).performClick();

        assertEquals("1路低温格式错误", ShadowToast.getTextOfLatestToast());
    }
}
