package com.beldalin.brivaren.utils;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Whether a map position (BD-09) lies in China, from the region points that the app loads in the background at its start. */
@RunWith(RobolectricTestRunner.class)
public class ChinaAreaUtilTest {

    @Test
    public void aPlaceCheckedWhileTheRegionsStillLoadIsFoundInChina() throws Exception {
        Executor loader = ReflectionHelpers.getStaticField(ChinaAreaUtil.class, "initExecutor");
        CountDownLatch idle = new CountDownLatch(1);
        loader.execute(idle::countDown); // the application's own loading is done
        idle.await();
        ReflectionHelpers.setStaticField(ChinaAreaUtil.class, "initOk", false); // as at the app's start
        ReflectionHelpers.setStaticField(ChinaAreaUtil.class, "L0Dic", null);
        ReflectionHelpers.setStaticField(ChinaAreaUtil.class, "L1Dic", null);
        ReflectionHelpers.setStaticField(ChinaAreaUtil.class, "L2Dic", null);
        loader.execute(() -> {
            try {
                Thread.sleep(300); // a slow phone: the loading starts a moment later
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ChinaAreaUtil.initAsync(RuntimeEnvironment.getApplication().getResources()); // YunApplication.onCreate

        assertEquals(1, ChinaAreaUtil.checkInChina(121.5903, 31.2051)); // Zhangjiang, Shanghai
    }
}
