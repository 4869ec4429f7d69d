/*
 * Feeds raw frames to BloockService's dealCommunicateDataV2 through reflection and checks what it
 * writes into the lock model or reports to BloockCore. Each test builds the service and plants a
 * BloockResultModel in its mBloock field. It then fills a byte frame, ending with a check value
 * over the bytes before it, and calls the parser directly.
 */
package com.beldalin.library.bloock.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.beldalin.library.bloock.core.BloockCore;
import com.beldalin.library.bloock.listener.BloockListener;
import com.beldalin.library.bloock.utils.SerialVerifyUtils;
import com.tt.ble.library.bean.BloockResultModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The parser writes into whatever model mBloock holds, so the counters can be read back
        // from lock afterwards.
        ReflectionHelpers.setField(service, "mBloock", lock);
        byte[] state = {(byte) 0xAA, (byte) 0xD3, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0}; // all counters unknown
        // The check byte is set last, computed by getXORValue with 1 as its first argument over
        // the first seven bytes, so it covers their final values. Changing an earlier byte after
        // this line would require recomputing it.
        state[7] = SerialVerifyUtils.getXORValue((byte) 1, Arrays.copyOf(state, 7));

        ReflectionHelpers.callInstanceMethod(service, "dealCommunicateDataV2", ClassParameter.from(byte[].class, state));

        // Each counter must read 0, not a number formed from the unknown bytes.
        assertEquals(0, lock.getCountLock());
        assertEquals(0, lock.getSuccessfulTimes());
        assertEquals(0, lock.getFailureTimes());
    }

    @Test
    public void aRecordThatBeganFromTheSameStateIsNotCached() {
        BloockService service = Robolectric.buildService(BloockService.class).create().get();
        BloockResultModel lock = new BloockResultModel("C4:7F:51:00:02:18");
        lock.setStateInit(0); // sealed before this unseal
        ReflectionHelpers.setField(service, "mBloock", lock);
        final List<BloockResultModel> cached = new ArrayList<>();
        BloockCore.the().setContext(RuntimeEnvironment.getApplication()); // as BloockActivity starts it
        BloockCore.the().setListener(new BloockListener() {
            @Override public void onBloockResult(int code, String mac, String log) {}
            @Override public void onBloockSuccess(BloockResultModel model) {}
            // Only onBloockCache matters here; every model the core hands over for caching is
            // collected.
            @Override public void onBloockCache(BloockResultModel model) { cached.add(model); }
            @Override public void onBloockCommand(String mac, String cmd) {}
            @Override public void onBLELockException(String mac, String message, int code, BloockResultModel model) {}
        });
        byte[] result = new byte[17]; // the record before: time, lon, lat, user, then a state byte whose highest bit is 0 (sealed)
        result[0] = (byte) 0xAA;
        result[1] = (byte) 0xD1;
        result[15] = 0x10;
        // The check byte covers the first sixteen bytes and is computed only after byte 15 is set.
        result[16] = SerialVerifyUtils.getXORValue((byte) 1, Arrays.copyOf(result, 16));

        ReflectionHelpers.callInstanceMethod(service, "dealCommunicateDataV2", ClassParameter.from(byte[].class, result));
        // Runs whatever the parser posted to the main looper, so a cache callback would have
        // arrived before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // A record whose state matches the state set before yields no cache entry.
        assertEquals(0, cached.size());
        // Clears the singleton core, so this test's context and listener do not reach the next
        // test.
        BloockCore.the().clear();
    }
}
