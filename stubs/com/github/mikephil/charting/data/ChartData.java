// Stand-in for MPAndroidChart's ChartData (not served as a jar): the data sets one chart shows, with their ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    protected static DataSet<?> asSet(Object set) {
        return (DataSet<?>) set;
    }

    public void notifyDataChanged() {
        for (T set : mDataSets) {
            asSet(set).notifyDataSetChanged();
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public void addDataSet(T set) {
        if (set == null) {
            return;
        }
        mDataSets.add(set);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            asSet(set).setDrawValues(enabled);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += asSet(set).getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            DataSet<?> s = asSet(set);
            if (s.getEntryCount() > 0) {
                min = Math.min(min, s.getXMin());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            DataSet<?> s = asSet(set);
            if (s.getEntryCount() > 0) {
                max = Math.max(max, s.getXMax());
            }
        }
        return max;
    }

    /** Smallest y of the data sets drawn against the given axis; Float.MAX_VALUE when there is none. */
    public float getYMin(YAxis.AxisDependency axis) {
        // An axis with no data sets gives Float.MAX_VALUE here, whereas the library falls back to
        // the other axis's minimum.
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            DataSet<?> s = asSet(set);
            if (s.getEntryCount() > 0 && s.getAxisDependency() == axis) {
                min = Math.min(min, s.getYMin());
            }
        }
        return min;
    }

    /** Largest y of the data sets drawn against the given axis; -Float.MAX_VALUE when there is none. */
    public float getYMax(YAxis.AxisDependency axis) {
        // An axis with no data sets gives -Float.MAX_VALUE here, whereas the library falls back to
        // the other axis's maximum.
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            DataSet<?> s = asSet(set);
            if (s.getEntryCount() > 0 && s.getAxisDependency() == axis) {
                max = Math.max(max, s.getYMax());
            }
        }
        return max;
    }
}
