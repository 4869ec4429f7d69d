// Stand-in for LoopView's OnItemSelectedListener (not served as a jar): told the index the wheel settled on.
package kankan.wheel.loopview;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(int index, View view);
}
