// Stand-in for achartengine's XYMultipleSeriesDataset (not served as a jar): the series one chart shows.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<TimeSeries> mSeries = new ArrayList<>();

    public synchronized void addSeries(TimeSeries series) {
        mSeries.add(series);
    }

    public synchronized void removeSeries(TimeSeries series) {
        mSeries.remove(series);
    }

    public synchronized int getSeriesCount() {
        return mSeries.size();
    }

    public synchronized TimeSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }
}
