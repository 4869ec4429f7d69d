// Stand-in for achartengine's XYSeriesRenderer (not served as a jar): colour, width and point style of one series.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/**
 * Unlike achartengine's XYSeriesRenderer, which extends SimpleSeriesRenderer, this stub extends
 * Object and keeps only these six properties.
 */
public class XYSeriesRenderer {
    private int mColor = Color.BLUE;
    private float mLineWidth = 1f;
    private PointStyle mPointStyle = PointStyle.POINT;
    private boolean mFillPoints = false;
    private float mChartValuesTextSize = 10f;
    private float mChartValuesSpacing = 5f;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public PointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setPointStyle(PointStyle style) {
        mPointStyle = style;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public float getChartValuesTextSize() {
        return mChartValuesTextSize;
    }

    public void setChartValuesTextSize(float size) {
        mChartValuesTextSize = size;
    }

    public float getChartValuesSpacing() {
        return mChartValuesSpacing;
    }

    public void setChartValuesSpacing(float spacing) {
        mChartValuesSpacing = spacing;
    }
}
