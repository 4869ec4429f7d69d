package com.beldalin.brivaren.ui.manage.vedio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video playback from the home menu: a vehicle, one of its channels and the time range, handed to the playback screen. */
@RunWith(RobolectricTestRunner.class)
public class VedioPlaybackSelectActivityTest {

    @Test
    public void playbackIsAskedForTheChosenVehicleChannelAndTime() throws Exception {
        VedioPlaybackSelectActivity screen = Screens.open(VedioPlaybackSelectActivity.class, new Intent()); // HomeFragment.toVedioPlayback
        screen.findViewById(R.id.ll_vediops_vehicle).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        VehicleSelectActivity picker = Screens.open(VehicleSelectActivity.class, toPicker);
        Screens.await(picker, "沪A12345", "沪B67890");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        String aisle = screen.getString(R.string.vedio_aisle);
        Screens.await(screen, "沪A12345", aisle + "2", aisle + "3");
        CheckBox third = (CheckBox) Screens.find(screen.findViewById(R.id.gv_route), aisle + "3");
        third.setPressed(true); // a tap
        third.performClick();
        screen.findViewById(R.id.btn_vediops_search).performClick();

        Intent playback = shadowOf(screen).getNextStartedActivity();
        assertEquals(VedioPlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("50001", playback.getStringExtra("vehicleId"));
        assertEquals("013900001111", playback.getStringExtra("centerId"));
        assertEquals(Arrays.asList(3), playback.getIntegerArrayListExtra("channelNo"));
        // the last five minutes, as shown
        assertEquals(((TextView) screen.findViewById(R.id.tv_vediops_start)).getText().toString(), playback.getStringExtra("startDate"));
        assertEquals(((TextView) screen.findViewById(R.id.tv_vediops_end)).getText().toString(), playback.getStringExtra("endDate"));
    }
}
