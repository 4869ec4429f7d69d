/*
 * Covers task temperature printing from the task search through the Bluetooth printer to the
 * printed text. The test enables the default Bluetooth adapter, installs one device entry in
 * Devices whose output goes to a temporary file, and stores the company name that heads the
 * printout. It then searches a task, prints, picks the printer on the device screen, confirms the
 * dialog, and waits on the print screen for the print button to be enabled before pressing it. The
 * file is read back and checked for each block of the printout.
 */
package com.beldalin.brivaren.ui.report.tempprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.ui.report.bluetooth.PrintTempBluetoothConnActivity;

import devices.Devices;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Task temperature print as ReportFragment opens it: the task found by its number is shown, printing asks for its vehicle and span,
 * and the paired printer of the setting, picked and connected, prints the company, the plate, the span, the readings and their highs and lows.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTemperaturePrintActivityTest {

    @Before
    public void agreedAndServed() throws Exception {
        Screens.agreed();
    }

    @Test
    public void foundTaskIsPrintedOnThePickedPrinter() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        File paper = File.createTempFile("printed", ".txt");
        paper.deleteOnExit();
        // The JSON lists one printer by name and address and gives the file path that printing
        // writes to. The device screen later shows QS-5806 from this entry.
        Devices.install("{\"printers\": [{\"name\": \"QS-5806\", \"address\": \"00:11:22:33:44:55\"}], \"printed\": \"" + paper + "\"}");
        new UserMsgSharedPreference(RuntimeEnvironment.getApplication()).setCorpName("Demo Cold Chain Co."); // as the login keeps the user
        Activity screen = Robolectric.buildActivity(TaskTemperaturePrintActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_task_print)).setText("RW20240520001");
        screen.findViewById(R.id.btn_task_print_search).performClick();
        TextView vehicle = screen.findViewById(R.id.tv_task_print_vehicle);
        // The search answer arrives after the click, and the vehicle text is what the test waits
        // on before reading the task number, plate and probes 1,2.
        Screens.settle("the task", () -> vehicle.getText().length() > 0);
        assertEquals("RW20240520001 沪A12345 1,2", ((TextView) screen.findViewById(R.id.tv_task_print_no)).getText() + " " + vehicle.getText()
                + " " + ((TextView) screen.findViewById(R.id.tv_task_print_probe)).getText());

        screen.findViewById(R.id.btn_task_print).performClick();
        // The printer screen starts only after the readings request. peek leaves the intent queued
        // for the getNext call that follows.
        Screens.settle("the printer screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent printer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDeviceActivity.class.getName() + " 13", printer.getComponent().getClassName() + " " + printer.getStringExtra("type"));
        // The probes 1,2 reach the shared static map as 温度1,温度2, the same value the condition
        // screen's flow leaves.
        assertEquals("温度1,温度2", PrintTempConditionActivity.map.get("tLsStr"));
        JSONObject asked = new JSONObject(Screens.sent("/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempDetails"));
        // The span sent is the task's own start and end as shown on screen.
        String from = ((TextView) screen.findViewById(R.id.tv_task_print_start)).getText().toString();
        String to = ((TextView) screen.findViewById(R.id.tv_task_print_end)).getText().toString();
        assertEquals("50001 " + from + " " + to, asked.get("vehicleId") + " " + asked.get("beginTime") + " " + asked.get("endTime"));

        // The device screen is opened with the ui.manage Screens helper, the other Screens class,
        // using the printer intent.
        ChatDeviceActivity chat = com.beldalin.brivaren.ui.manage.Screens.open(ChatDeviceActivity.class, printer);
        com.beldalin.brivaren.ui.manage.Screens.await(chat, "QS-5806");
        ListView list = chat.findViewById(R.id.list);
        // Clicking the first printer row brings up an alert, and its positive button confirms the
        // choice, which starts the print screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle("the print screen", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity print = Robolectric.buildActivity(PrintTempBluetoothConnActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // Print is pressed only once its button is enabled, which the test takes as the connection
        // being made.
        Screens.settle("the connection", () -> print.findViewById(R.id.btn_print_data).isEnabled());
        print.findViewById(R.id.btn_print_data).performClick();
        // The wait looks for the last line of the highs and lows table, so the whole printout is
        // in the file before it is read.
        Screens.settle("the printout", () -> printed(paper).contains("温度2  -17.0  -18.0"));
        String printout = printed(paper);
        // Each block is checked with contains, so other lines may sit between blocks. At 08:10
        // temperature 2 is blank, and the highs and lows match the rows: -16.0 and -19.5 for
        // temperature 1, -17.0 and -18.0 for temperature 2.
        for (String part : new String[] {"公司名称:Demo Cold Chain Co.\n", "       沪A12345_温度数据\n",
                "开始时间:2024-05-20 08:00:00\n结束时间:2024-05-20 09:00:00\n",
                "时间    温度1 温度2\n\n2024-05-20\n08:00  -18.5 -17.0\n08:10  -16.0      \n08:20  -19.5 -18.0\n",
                "        最高  最低\n温度1  -16.0  -19.5\n温度2  -17.0  -18.0\n"}) {
            assertTrue(printout, printout.contains(part));
        }
    }

    /** What the printer stand-in printed to the file, its lines without their mark. */
    private static String printed(File paper) {
        try {
            // UTF-8 keeps the Chinese headings intact for the contains checks. An IOException is
            // rethrown unchecked, so callers, the settle condition among them, need no catch.
            return new String(Files.readAllBytes(paper.toPath()), StandardCharsets.UTF_8).replace("printer| ", "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
