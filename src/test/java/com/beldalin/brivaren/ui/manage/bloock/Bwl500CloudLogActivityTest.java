/*
 * Checks that opening the BWL500 cloud log with the extras its filter dialog passes lists the
 * server's operations for one lock over today. The test then checks that the request sent to the
 * server carries that lock's code and the day as whole-second bounds.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beldalin.brivaren.ui.manage.Screens;

import java.time.LocalDate;
import java.time.ZoneId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud log of a BWL500 lock (the lock screen's log filter, today): the server's operations, abnormal ones marked. */
@RunWith(RobolectricTestRunner.class)
public class Bwl500CloudLogActivityTest {

    @Test
    public void theLocksOperationsOfTodayAreListed() throws Exception {
        LocalDate today = LocalDate.now();
        // Midnight today in the system zone, as epoch milliseconds; the filter sends its period as
        // a pair of millisecond instants.
        long start = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The plate is empty, so the lock is picked by its device number alone.
        Intent intent = new Intent().putExtra("plate_number", "").putExtra("device_number", "C47F51000520") // Bwl500LogFilterDialog.confirmFilter
                .putExtra("start_time", start).putExtra("end_time", start + 86_399_999L);
        Bwl500CloudLogActivity screen = Screens.open(Bwl500CloudLogActivity.class, intent);
        // Both a normal and an abnormal operation must come to show, each with its time and place.
        Screens.await(screen, "云端日志", "正常开锁", "2024-05-20 09:12:30", "上海市浦东新区张江路88号", "异常关锁", "2024-05-19 18:40:02");

        JSONObject asked = new JSONObject(Screens.posted("/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listBluetoothleLockOprRecord", "C47F51000520"));
        assertEquals("C47F51000520", asked.getString("equipCode"));
        // The millisecond range becomes second-precision text: start plus 86,399,999 ms is
        // 23:59:59.999, sent as 23:59:59.
        assertEquals(today + " 00:00:00", asked.getString("beginTime"));
        assertEquals(today + " 23:59:59", asked.getString("endTime"));
    }
}
