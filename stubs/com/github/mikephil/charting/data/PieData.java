// Stand-in for MPAndroidChart's PieData (not served as a jar): the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<PieDataSet>());
        addDataSet(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        if (set != null) {
            for (PieEntry e : set.getValues()) {
                sum += Math.abs(e.getValue());
            }
        }
        return sum;
    }
}
