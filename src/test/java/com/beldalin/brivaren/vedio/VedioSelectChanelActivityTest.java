/*
 * Opens VedioSelectChanelActivity with a list of chosen items and three channel names, and checks
 * which rows show a ticked box.
 */
package com.beldalin.brivaren.vedio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.beldalin.brivaren.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older video screen's channel dialog: the caller's channels, those it had chosen checked. */
@RunWith(RobolectricTestRunner.class)
public class VedioSelectChanelActivityTest {

    @Test
    public void theChannelsChosenBeforeShowChecked() {
        // items holds row positions counted from 0, so the single value 1 must tick the second
        // name and leave the first and third unticked.
        VedioSelectChanelActivity dialog = Robolectric.buildActivity(VedioSelectChanelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioSelectChanelActivity.class)
                        .putIntegerArrayListExtra("items", new ArrayList<>(Arrays.asList(1))) // VedioMonitorActivity.navigateToChannelSelectActivity
                        .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("通道1", "通道2", "通道3")))).setup().get();
        ListView list = dialog.findViewById(R.id.lv_vedio_channel);
        assertFalse(box(list, 0).isChecked());
        assertTrue(box(list, 1).isChecked());
        assertFalse(box(list, 2).isChecked());
    }

    /**
     * Builds a fresh row from the adapter, so the box shows the adapter's checked state for that
     * position rather than the state of a view already on screen.
     */
    private static CheckBox box(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.iv_item_vedio_select);
    }
}
