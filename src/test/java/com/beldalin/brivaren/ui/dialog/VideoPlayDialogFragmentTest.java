package com.beldalin.brivaren.ui.dialog;

import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player of TakeVideoDownActivity's rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayDialogFragmentTest {

    @Test
    public void recreatedWithoutItsVideosItCloses() {
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        // as the system recreates a row's play dialog after a rotation: by its empty constructor, no setter
        // called (the fragment stand-in of this build keeps no fragment over ActivityController.recreate())
        new VideoPlayDialogFragment().show(screen.getSupportFragmentManager(), "");
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(""));
    }
}
