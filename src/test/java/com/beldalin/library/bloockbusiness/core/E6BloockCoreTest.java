package com.beldalin.library.bloockbusiness.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.beldalin.library.bloock.api.GETTBLECore;
import com.tt.ble.library.bean.BloockResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lock core's start once its lock list is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class E6BloockCoreTest {

    @Test
    public void theLockSdkStartsOnItsScreenWhenTheCoreHoldsTheApplicationContext() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GETTBLECore.getInstance(screen); // the lock screen takes the 4.x SDK, as TTBlockOTAActivity does
        List<Integer> responses = new ArrayList<>();
        E6BloockCore core = new E6BloockCore();
        core.setContext(RuntimeEnvironment.getApplication());
        core.setListener(new GETTBLECore.GE4LockLostener() {
            public void heart(String content, boolean location) { }
            public void response(int code, String message) { responses.add(code); }
            public void scanner(List<BloockResultModel> list) { }
            public void lastRecord(HashMap<String, String> map) { }
        });
        core.injectServerList("{\"code\": 1, \"data\": []}");

        core.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(300), responses); // the SDK's phone check ran: this phone has no Bluetooth LE
    }
}
