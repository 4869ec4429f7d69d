// Stand-in for achartengine's XYMultipleSeriesRenderer (not served as a jar): titles, labels, margins, axis range and the series renderers.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private final int mScales;
    private String mChartTitle = "";
    private float mChartTitleTextSize = 15f;
    private String mXTitle = "";
    private final String[] mYTitle;
    private float mAxisTitleTextSize = 12f;
    private float mLabelsTextSize = 10f;
    private int mLabelsColor = Color.LTGRAY;
    private int mXLabelsColor = Color.LTGRAY;
    private final int[] mYLabelsColor;
    private final Paint.Align[] mYLabelsAlign;
    private final Paint.Align[] mYAxisAlign;
    private Paint.Align mXLabelsAlign = Paint.Align.CENTER;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private boolean mShowGrid = false;
    private float mLegendTextSize = 12f;
    private int mLegendHeight = 0;
    private int[] mMargins = {20, 30, 10, 20};
    private int mMarginsColor = 0;
    private float mPointSize = 3f;
    private double mYAxisMin = Double.MAX_VALUE;
    private double mYAxisMax = -Double.MAX_VALUE;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mZoomButtonsVisible = false;
    private float mZoomRate = 1.5f;
    private boolean mClickEnabled = false;
    private int mSelectableBuffer = 15;

    public XYMultipleSeriesRenderer() {
        this(1);
    }

    public XYMultipleSeriesRenderer(int scaleNumber) {
        mScales = Math.max(1, scaleNumber);
        mYTitle = new String[mScales];
        mYLabelsColor = new int[mScales];
        mYLabelsAlign = new Paint.Align[mScales];
        mYAxisAlign = new Paint.Align[mScales];
        for (int i = 0; i < mScales; i++) {
            mYTitle[i] = "";
            mYLabelsColor[i] = Color.LTGRAY;
            mYLabelsAlign[i] = Paint.Align.CENTER;
            mYAxisAlign[i] = Paint.Align.LEFT;
        }
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public void removeSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.remove(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public String getChartTitle() {
        return mChartTitle;
    }

    public void setChartTitle(String title) {
        mChartTitle = title;
    }

    public float getChartTitleTextSize() {
        return mChartTitleTextSize;
    }

    public void setChartTitleTextSize(float size) {
        mChartTitleTextSize = size;
    }

    public String getXTitle() {
        return mXTitle;
    }

    public void setXTitle(String title) {
        mXTitle = title;
    }

    public String getYTitle() {
        return mYTitle[0];
    }

    public void setYTitle(String title) {
        mYTitle[0] = title;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getYLabelsColor(int scale) {
        return mYLabelsColor[scale];
    }

    public void setYLabelsColor(int scale, int color) {
        mYLabelsColor[scale] = color;
    }

    public Paint.Align getXLabelsAlign() {
        return mXLabelsAlign;
    }

    public void setXLabelsAlign(Paint.Align align) {
        mXLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign(int scale) {
        return mYLabelsAlign[scale];
    }

    public void setYLabelsAlign(Paint.Align align) {
        setYLabelsAlign(align, 0);
    }

    public void setYLabelsAlign(Paint.Align align, int scale) {
        mYLabelsAlign[scale] = align;
    }

    public Paint.Align getYAxisAlign(int scale) {
        return mYAxisAlign[scale];
    }

    public void setYAxisAlign(Paint.Align align, int scale) {
        mYAxisAlign[scale] = align;
    }

    public int getXLabels() {
        return mXLabels;
    }

    public void setXLabels(int count) {
        mXLabels = count;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void setYLabels(int count) {
        mYLabels = count;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setShowGrid(boolean show) {
        mShowGrid = show;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public int getLegendHeight() {
        return mLegendHeight;
    }

    public void setLegendHeight(int height) {
        mLegendHeight = height;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public int[] getMargins() {
        return mMargins;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public boolean isMinYSet() {
        return mYAxisMin != Double.MAX_VALUE;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public boolean isMaxYSet() {
        return mYAxisMax != -Double.MAX_VALUE;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public boolean isPanEnabled() {
        return mPanEnabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return mZoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public boolean isZoomButtonsVisible() {
        return mZoomButtonsVisible;
    }

    public void setZoomButtonsVisible(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    public float getZoomRate() {
        return mZoomRate;
    }

    public void setZoomRate(float rate) {
        mZoomRate = rate;
    }

    public boolean isClickEnabled() {
        return mClickEnabled;
    }

    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }

    public int getSelectableBuffer() {
        return mSelectableBuffer;
    }

    public void setSelectableBuffer(int buffer) {
        mSelectableBuffer = buffer;
    }
}
