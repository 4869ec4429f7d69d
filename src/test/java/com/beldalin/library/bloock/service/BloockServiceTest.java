package com.beldalin.library.bloock.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.beldalin.library.bloock.utils.SerialVerifyUtils;
import com.tt.ble.library.bean.BloockResultModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The 2nd-generation lock's answers as BloockService parses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class BloockServiceTest {

    @Test
    public void countersTheLockHasNotKeptAreTakenAsNone() {
        BloockService service = Robolectric.buildService(BloockService.class).create().get();
        BloockResultModel lock = new BloockResultModel("C4:7F:51:00:02:18");
        ReflectionHelpers.setField(service, "mBloock", lock);
        byte[] state = {(byte) 0xAA, (byte) 0xD3, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0}; // all counters unknown
        state[7] = SerialVerifyUtils.getXORValue((byte) 1, Arrays.copyOf(state, 7));

        ReflectionHelpers.callInstanceMethod(service, "dealCommunicateDataV2", ClassParameter.from(byte[].class, state));

        assertEquals(0, lock.getCountLock());
        assertEquals(0, lock.getSuccessfulTimes());
        assertEquals(0, lock.getFailureTimes());
    }
}
