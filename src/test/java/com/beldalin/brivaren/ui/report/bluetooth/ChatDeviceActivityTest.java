/*
 * Checks that the printer picker lists a paired printer and passes the one chosen on to the zone
 * report's print screen. The shadow Bluetooth adapter is switched on and one printer is installed
 * through Devices.install before the screen opens, because the list is filled when the screen
 * starts. Tapping the row brings up a connect dialog. Its positive button leads to the print
 * screen for type "9" and leaves the printer address in the static
 * BluetoothState.BlueToothAddress.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import devices.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The printer picker a report's print opens: the paired printers, and the chosen one handed to that report's print screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatDeviceActivityTest {

    @Test
    public void listsThePairedPrinterAndConnectsTheAreaReportsPrintToIt() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Devices.install("{\"printers\": [{\"name\": \"QS-5806\", \"address\": \"00:11:22:33:44:55\"}]}");

        Intent open = new Intent().putExtra("type", "9").putExtra("corpName", "Demo Cold Chain Co."); // AreaTHReportActivity.toPrint
        ChatDeviceActivity screen = Screens.open(ChatDeviceActivity.class, open);
        Screens.await(screen, "QS-5806");
        ListView list = screen.findViewById(R.id.list);
        // The item click uses a row built from the adapter at position 0, the one installed
        // printer.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog connect = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        connect.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(screen); // the dialog's button answers through the main looper

        // The print screen gets the company name as an extra. The printer address is not checked
        // in the intent; it is read from BluetoothState below.
        Intent print = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothConnAreaTHActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("Demo Cold Chain Co.", print.getStringExtra("corpName"));
        assertEquals("00:11:22:33:44:55", BluetoothState.BlueToothAddress);
    }
}
