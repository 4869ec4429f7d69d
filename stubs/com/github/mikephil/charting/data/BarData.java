// Stand-in for MPAndroidChart's BarData (not served as a jar): the bar series of a chart and their bar width.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<BarDataSet>(Arrays.asList(dataSets)));
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** Width of one bar in x-axis units. */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
