// Stand-in for MPAndroidChart's YAxis (not served as a jar): a vertical axis on the left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private float mMinWidth = 0f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    /** Smallest width of the label column, in dp. */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }
}
