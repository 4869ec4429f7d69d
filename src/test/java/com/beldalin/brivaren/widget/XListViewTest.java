/*
 * Builds an XListView holding two rows inside a plain activity and wires a listener that counts
 * calls to dividePage. It then sends a tap with no movement and expects exactly one page request.
 */
package com.beldalin.brivaren.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pull-to-refresh list of the paged screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class XListViewTest {

    @Test
    public void aFingerLiftedOnAListWhoseRowsAllFitAsksForTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"冷库A", "冷库B"}));
        AtomicInteger pages = new AtomicInteger();
        list.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void dividePage() {
                pages.incrementAndGet();
            }
        });
        activity.setContentView(list);
        // Measured and laid out by hand at 480 by 800, so the rows have positions before the
        // touches arrive. The two simple_list_item_1 rows fit well within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap with no drag, so any page request
        // comes from the finger lifting.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Exactly one call is expected: the lift asks for the next page once and only once.
        assertEquals(1, pages.get());
    }
}
