// Stand-in for the support library's v4 MotionEventCompat (not served as a jar): hands on to the platform MotionEvent.
package android.support.v4.view;

import android.view.MotionEvent;

public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
