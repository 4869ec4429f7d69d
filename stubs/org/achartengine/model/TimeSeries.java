// Stand-in for achartengine's TimeSeries (not served as a jar): a titled series of (date, value) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
    private final String mTitle;
    private final List<double[]> mPoints = new ArrayList<>();

    public TimeSeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public synchronized void add(Date x, double y) {
        mPoints.add(new double[]{x.getTime(), y});
    }

    public synchronized int getItemCount() {
        return mPoints.size();
    }

    /** The point's time in milliseconds. */
    public synchronized double getX(int index) {
        return mPoints.get(index)[0];
    }

    public synchronized double getY(int index) {
        return mPoints.get(index)[1];
    }
}
