package com.beldalin.brivaren.ui.report.tempprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Task temperature print as ReportFragment opens it: the task found by its number is shown, and printing asks for its vehicle and span. */
@RunWith(RobolectricTestRunner.class)
public class TaskTemperaturePrintActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void foundTaskIsPrintedForItsVehicleAndSpan() throws Exception {
        Activity screen = Robolectric.buildActivity(TaskTemperaturePrintActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_task_print)).setText("RW20240520001");
        screen.findViewById(R.id.btn_task_print_search).performClick();
        TextView vehicle = screen.findViewById(R.id.tv_task_print_vehicle);
        Screens.settle("the task", () -> vehicle.getText().length() > 0);
        assertEquals("RW20240520001 沪A12345 1,2", ((TextView) screen.findViewById(R.id.tv_task_print_no)).getText() + " " + vehicle.getText()
                + " " + ((TextView) screen.findViewById(R.id.tv_task_print_probe)).getText());

        screen.findViewById(R.id.btn_task_print).performClick();
        Screens.settle("the printer screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent printer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDeviceActivity.class.getName() + " 13", printer.getComponent().getClassName() + " " + printer.getStringExtra("type"));
        assertEquals("温度1,温度2", PrintTempConditionActivity.map.get("tLsStr"));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempDetails"));
        String from = ((TextView) screen.findViewById(R.id.tv_task_print_start)).getText().toString();
        String to = ((TextView) screen.findViewById(R.id.tv_task_print_end)).getText().toString();
        assertEquals("50001 " + from + " " + to, asked.get("vehicleId") + " " + asked.get("beginTime") + " " + asked.get("endTime"));
    }
}
