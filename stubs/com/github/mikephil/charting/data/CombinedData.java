// Stand-in for MPAndroidChart's CombinedData (not served as a jar): line and bar data shown in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

/**
 * Holds only line and bar data, while MPAndroidChart's CombinedData also takes scatter, candle and
 * bubble data.
 */
public class CombinedData {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
    }

    /**
     * This only stores the data; in the library, setData also calls notifyDataChanged() to
     * recompute the bounds.
     */
    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public void notifyDataChanged() {
        if (mLineData != null) {
            mLineData.notifyDataChanged();
        }
        if (mBarData != null) {
            mBarData.notifyDataChanged();
        }
    }

    public int getEntryCount() {
        int count = 0;
        if (mLineData != null) {
            count += mLineData.getEntryCount();
        }
        if (mBarData != null) {
            count += mBarData.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        if (mLineData != null) {
            min = Math.min(min, mLineData.getXMin());
        }
        if (mBarData != null) {
            min = Math.min(min, mBarData.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (mLineData != null) {
            max = Math.max(max, mLineData.getXMax());
        }
        if (mBarData != null) {
            max = Math.max(max, mBarData.getXMax());
        }
        return max;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        if (mLineData != null) {
            min = Math.min(min, mLineData.getYMin(axis));
        }
        if (mBarData != null) {
            min = Math.min(min, mBarData.getYMin(axis));
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        if (mLineData != null) {
            max = Math.max(max, mLineData.getYMax(axis));
        }
        if (mBarData != null) {
            max = Math.max(max, mBarData.getYMax(axis));
        }
        return max;
    }
}
