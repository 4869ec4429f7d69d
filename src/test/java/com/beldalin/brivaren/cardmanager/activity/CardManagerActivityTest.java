package com.beldalin.brivaren.cardmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The certificates list and its new certificate screen: both open, listening for the list's refresh. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerActivityTest {

    @Test
    public void theListOpensListeningForTheRefresh() throws Exception {
        Screens.core();
        ActivityController<CardManagerActivity> opened = Robolectric.buildActivity(CardManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardManagerActivity.class)).setup();
        CardManagerActivity screen = opened.get();
        assertEquals(screen.getString(R.string.tv_card_manager),
                ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.destroy();
    }

    @Test
    public void aNewCertificateOpensListeningForTheRefresh() throws Exception {
        Screens.core();
        ActivityController<CardAddActivity> opened = Robolectric.buildActivity(CardAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardAddActivity.class).putExtra("isCreate", true)).setup();
        CardAddActivity screen = opened.get();
        assertEquals(screen.getString(R.string.tv_add_card),
                ((TextView) screen.findViewById(R.id.tv_common_top)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(screen));
        opened.destroy();
    }

    @Test
    public void aVehiclePickedBeforeTheCardTypesCameIsShown() throws Exception {
        Screens.core();
        // created only: the card types' answer waits on the main looper
        CardAddActivity screen = Robolectric.buildActivity(CardAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardAddActivity.class).putExtra("isCreate", true)).create().get();
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345"));
        assertEquals("沪A12345", ((TextView) screen.findViewById(R.id.add_chooseObjectTv)).getText().toString());
        assertEquals("营运证", ((TextView) screen.findViewById(R.id.add_chooseCardTypeTv)).getText().toString());
    }
}
