// Stand-in for MPAndroidChart's AxisBase (not served as a jar): range, labels, lines and formatter of one axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    /** Public as in the library: callers may set the computed maximum directly. */
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    /** The label values of the last layout, and the decimals they need. */
    public float[] mEntries = new float[0];
    public int mDecimals;

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels = false;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private IAxisValueFormatter mAxisValueFormatter;

    private final IAxisValueFormatter mDefaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Labels come out without thousands separators, while the library's default axis
            // formatter groups digits through a DecimalFormat pattern with the same number of
            // decimals.
            return String.format(Locale.getDefault(), "%." + Math.max(0, axis.mDecimals) + "f", value);
        }
    };

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** The formatter set by the code, or a plain number formatter when none was set. */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : mDefaultFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /**
     * Sets the range (unless the code fixed it) from the data and lays out the label values: a
     * rounded step for about getLabelCount() labels, or exactly that many when forced.
     */
    public void calculate(float dataMin, float dataMax, float spaceFraction) {
        // Unlike the library, where calculate only sets the range and the axis renderer lays out
        // the label values, this stub also fills mEntries here, and it pads both unfixed ends by
        // one shared fraction of the range, where the library's YAxis takes separate top and
        // bottom percentages.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == Float.MAX_VALUE || max == -Float.MAX_VALUE) {
            min = 0f;
            max = 0f;
        }
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        float range = Math.abs(max - min);
        if (!mCustomAxisMin) {
            min -= range * spaceFraction;
        }
        if (!mCustomAxisMax) {
            max += range * spaceFraction;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeLabels(min, max);
    }

    private void computeLabels(float min, float max) {
        int count = mLabelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            mDecimals = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (count - 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double residual = raw / magnitude;
            if (residual > 5) {
                interval = 10 * magnitude;
            } else if (residual > 2) {
                interval = 5 * magnitude;
            } else if (residual > 1) {
                interval = 2 * magnitude;
            } else {
                interval = magnitude;
            }
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double first = Math.ceil(min / interval) * interval;
            if (mCenterAxisLabels) {
                first -= interval;
            }
            double last = Math.floor(max / interval) * interval;
            int n = 0;
            for (double f = first; f <= last + interval * 1e-6 && n < 1000; f += interval) {
                n++;
            }
            mEntries = new float[n];
            double f = first;
            for (int i = 0; i < n; i++, f += interval) {
                mEntries[i] = (float) (f == 0.0 ? 0.0 : f);
            }
        }
        // Centred labels replace mEntries here, whereas the library keeps mEntries at the step
        // positions and puts the centred values in a separate mCenteredEntries array.
        if (mCenterAxisLabels && mEntries.length > 0) {
            java.util.List<Float> centered = new java.util.ArrayList<>();
            for (float e : mEntries) {
                float c = (float) (e + interval / 2);
                if (c >= min && c <= max) {
                    centered.add(c);
                }
            }
            mEntries = new float[centered.size()];
            for (int i = 0; i < mEntries.length; i++) {
                mEntries[i] = centered.get(i);
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }
}
