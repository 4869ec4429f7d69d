// Stand-in for MPAndroidChart's ILineDataSet (not served as a jar): the type line data sets are kept under.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();
}
