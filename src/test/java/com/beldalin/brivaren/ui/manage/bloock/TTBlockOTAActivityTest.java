package com.beldalin.brivaren.ui.manage.bloock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.clj.fastble.BleManager;

import devices.Devices;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Firmware upgrade of a 4.x (TT) lock from the lock screen: a package imported from the phone, the lock found and upgraded. */
@RunWith(RobolectricTestRunner.class)
public class TTBlockOTAActivityTest {
    @Before
    @After
    public void noScanOrLink() { // FastBle is process-wide: no scan or link left from another screen
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.setStandInDevices(null);
    }

    @Test
    public void theImportedPackageIsWrittenToTheLock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the package on the phone: 12 KiB boot agent, the 24-byte header (image size 600 at 12), the reserved rest of 8 KiB, the image
        byte[] image = new byte[600];
        Arrays.fill(image, (byte) 0x5A);
        byte[] header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putShort(4, (short) 0x2317).putInt(12, image.length).array();
        File pkg = new File(app.getCacheDir(), "ci2317_tt_V1.2.0.bin");
        Files.write(pkg.toPath(), ByteBuffer.allocate(12 * 1024 + 8192 + image.length).position(12 * 1024).put(header).position(12 * 1024 + 8192).put(image).array());
        // the lock: authenticates the app under its key, takes the image, reports it installed when all of it came
        Devices.install("{\"locks\": [{\"kind\": \"tt\", \"name\": \"TT200518\", \"address\": \"C4:7F:51:00:05:18\", \"open\": false}]}");

        TTBlockOTAActivity screen = Screens.open(TTBlockOTAActivity.class, new Intent()); // TTBlockActivity's upgrade button
        screen.findViewById(R.id.btnImport).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.tvImportFile).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        Uri picked = FileProvider.getUriForFile(app, "com.beldalin.brivaren.e6FileProvider", pkg); // named and sized by the provider
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(pkg)); // and its content, as a document provider serves it
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Screens.await(screen, "ci2317_tt_V1.2.0.bin", "V1.2.0");

        screen.findViewById(R.id.btnConnect).performClick();
        View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.await(devices, "设备号：TT200518");
        ((View) Screens.find(devices, "设备号：TT200518").getParent()).findViewById(R.id.tvConnect).performClick();
        Screens.await(screen, "重新连接设备");
        screen.findViewById(R.id.btnStart).performClick();
        Screens.await(screen, "升级成功", "100%");
    }
}
