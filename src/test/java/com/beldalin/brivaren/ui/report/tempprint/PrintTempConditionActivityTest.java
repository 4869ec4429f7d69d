/*
 * Follows temperature printing from its condition screen. The test waits for the print settings to
 * load, answers the vehicle picker through receiveResult, and presses print. Printing brings up
 * the route choice dialog, and confirming it starts the printer screen. The test then checks that
 * screen's extras, the values left in the static map PrintTempConditionActivity holds, and the
 * request sent.
 */
package com.beldalin.brivaren.ui.report.tempprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Temperature print as ReportFragment opens it: the chosen vehicle and span are asked for, the routes chosen, and the printer screen opened. */
@RunWith(RobolectricTestRunner.class)
public class PrintTempConditionActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void chosenVehicleAndSpanGoToThePrinter() throws Exception {
        Activity condition = Robolectric.buildActivity(PrintTempConditionActivity.class).setup().get();
        TextView corp = condition.findViewById(R.id.et_corpName);
        TextView interval = condition.findViewById(R.id.et_condition_interval);
        // The company name and an interval of 10 are filled in by loading, not by the test. The
        // request later carries timeInterval 10, so printing waits for them.
        Screens.settle("the print settings", () -> corp.getText().length() > 0 && "10".contentEquals(interval.getText()));
        condition.findViewById(R.id.tv_vehicleName).performClick();
        shadowOf(condition).receiveResult(shadowOf(condition).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        condition.findViewById(R.id.printBtn).performClick();
        // The route dialog is read only once it exists and holds its grid.
        Screens.settle("the route choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv) != null);
        Dialog routes = ShadowDialog.getLatestDialog();
        // Confirming the routes unchanged gives tLsStr 温度1,温度2 in the map.
        routes.findViewById(R.id.tv_sure).performClick();

        Intent printer = shadowOf(condition).getNextStartedActivity();
        assertEquals(ChatDeviceActivity.class.getName(), printer.getComponent().getClassName());
        // type 13 and the company name reach the printer screen as intent extras.
        assertEquals("13 Demo Cold Chain Co.", printer.getStringExtra("type") + " " + printer.getStringExtra("corpName"));
        String from = ((TextView) condition.findViewById(R.id.startTime)).getText().toString();
        String to = ((TextView) condition.findViewById(R.id.endTime)).getText().toString();
        // The vehicle, routes and span travel through the static map rather than the intent. The
        // span is checked against the text left in the condition screen's fields.
        assertEquals("沪A12345 温度1,温度2 " + from + " " + to, PrintTempConditionActivity.map.get("vehicleName") + " "
                + PrintTempConditionActivity.map.get("tLsStr") + " " + PrintTempConditionActivity.map.get("startTime") + " " + PrintTempConditionActivity.map.get("endTime"));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempDetails"));
        // overTempTimeInteral 2 is sent although nothing in the test sets it.
        assertEquals("50001 " + from + " " + to + " 10 2", asked.get("vehicleId") + " " + asked.get("beginTime") + " " + asked.get("endTime")
                + " " + asked.get("timeInterval") + " " + asked.get("overTempTimeInteral"));
    }
}
