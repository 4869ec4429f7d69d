// Stand-in for MPAndroidChart's BarLineChartBase (not served as a jar): axes, grid, lines, bars and touch highlight on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis mXAxis = new XAxis();
    private boolean mDrawGridBackground = false;
    private boolean mPinchZoom = false;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private final Path mPath = new Path();
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The data sets in the order they are drawn. */
    protected abstract List<DataSet<?>> dataSetsInDrawOrder();

    /** Bar width in x units, or 0 when there are no bars. */
    protected abstract float barWidth();

    /**
     * Fixed to false in this stub; in the library, BarChart turns bar shadows on through
     * setDrawBarShadow.
     */
    protected boolean isDrawBarShadowEnabled() {
        return false;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * The pinch-zoom, scale, drag and double-tap flags are only stored here, because this stub
     * neither zooms nor pans. The drag flag only decides whether a touch stops the parent from
     * intercepting. The library zooms and drags the chart with these gestures.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoom;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    @Override
    protected boolean isEmpty() {
        for (DataSet<?> set : dataSetsInDrawOrder()) {
            if (set.getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<?> set : dataSetsInDrawOrder()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    private void calcAxes() {
        List<DataSet<?>> sets = dataSetsInDrawOrder();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        boolean leftBars = false;
        boolean rightBars = false;
        for (DataSet<?> set : sets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            boolean isLeft = set.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float[] range = isLeft ? left : right;
            range[0] = Math.min(range[0], set.getYMin());
            range[1] = Math.max(range[1], set.getYMax());
            if (set instanceof BarDataSet) {
                if (isLeft) {
                    leftBars = true;
                } else {
                    rightBars = true;
                }
            }
        }
        if (left[0] == Float.MAX_VALUE) {
            left = right.clone();
            leftBars = rightBars;
        }
        if (right[0] == Float.MAX_VALUE) {
            right = left.clone();
            rightBars = leftBars;
        }
        if (leftBars) {
            left[0] = Math.min(left[0], 0f);
            left[1] = Math.max(left[1], 0f);
        }
        if (rightBars) {
            right[0] = Math.min(right[0], 0f);
            right[1] = Math.max(right[1], 0f);
        }
        // Here the x range always gains half a bar width at each end; the library pads it this way
        // only when BarChart has setFitBars(true).
        float half = barWidth() / 2f;
        mXAxis.calculate(xMin - half, xMax + half, 0f);
        mAxisLeft.calculate(left[0], left[1], 0.1f);
        mAxisRight.calculate(right[0], right[1], 0.1f);
    }

    private float lineHeight(float textSizeDp) {
        mTextPaint.setTextSize(dp(textSizeDp));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return Math.max(dp(axis.getMinWidth()), max + dp(10));
    }

    private void calcOffsets() {
        float minOffset = dp(10);
        float left = Math.max(minOffset, yLabelWidth(mAxisLeft));
        float right = Math.max(minOffset, yLabelWidth(mAxisRight));
        float top = minOffset;
        float bottom = minOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = lineHeight(mXAxis.getTextSize()) + dp(4);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom = Math.max(bottom, h + dp(4));
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top = Math.max(top, h + dp(4));
            }
        }
        float legend = mLegend.isDrawInsideEnabled() ? 0f
                : legendHeight(getWidth() - getPaddingLeft() - getPaddingRight());
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legend;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            bottom += legend;
        }
        mContent.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
    }

    protected float pixelX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (x - mXAxis.mAxisMinimum) / range * mContent.width();
    }

    protected float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (y - axis.mAxisMinimum) / range * mContent.height();
    }

    private float valueX(float px) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mXAxis.mAxisMinimum + (px - mContent.left) / mContent.width() * range;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcAxes();
        calcOffsets();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGrid(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent);
        for (DataSet<?> set : dataSetsInDrawOrder()) {
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set);
            } else if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(0.5f));
            mPaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(mHighlight.getXPx(), mContent.top, mHighlight.getXPx(), mContent.bottom, mPaint);
        }
        canvas.restoreToCount(save);
        // Values are drawn for every set that enables them, however many entries there are. The
        // library skips value labels once the entry count reaches the chart's maximum visible
        // count, 100 by default, times the zoom.
        for (DataSet<?> set : dataSetsInDrawOrder()) {
            if (set.isDrawValuesEnabled()) {
                drawValues(canvas, set);
            }
        }
        drawAxes(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float legend = legendHeight(right - left);
        if (legend > 0) {
            float top;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top = mLegend.isDrawInsideEnabled() ? mContent.top : getPaddingTop();
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
                top = mContent.centerY() - legend / 2f;
            } else {
                top = mLegend.isDrawInsideEnabled() ? mContent.bottom - legend : getHeight() - getPaddingBottom() - legend;
            }
            drawLegend(canvas, left, top, right);
        }
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : mXAxis.mEntries) {
                float x = pixelX(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                for (float v : axis.mEntries) {
                    float y = pixelY(v, axis.getAxisDependency());
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.TOP_INSIDE;
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                if (bottom) {
                    canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
                }
                if (top) {
                    canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
                }
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                for (int i = 0; i < mXAxis.mEntries.length; i++) {
                    float x = pixelX(mXAxis.mEntries[i]);
                    if (x < mContent.left - 1 || x > mContent.right + 1) {
                        continue;
                    }
                    String label = mXAxis.getFormattedLabel(i);
                    if (label == null) {
                        continue;
                    }
                    if (bottom) {
                        float y = pos == XAxis.XAxisPosition.BOTTOM_INSIDE ? mContent.bottom - dp(4) - fm.descent
                                : mContent.bottom + dp(4) - fm.ascent;
                        canvas.drawText(label, x, y, mTextPaint);
                    }
                    if (top) {
                        float y = pos == XAxis.XAxisPosition.TOP_INSIDE ? mContent.top + dp(4) - fm.ascent
                                : mContent.top - dp(4) - fm.descent;
                        canvas.drawText(label, x, y, mTextPaint);
                    }
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float x = isLeft ? mContent.left : mContent.right;
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getAxisLineColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(dp(axis.getTextSize()));
                mTextPaint.setColor(axis.getTextColor());
                mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float tx = isLeft ? x - dp(5) : x + dp(5);
                for (int i = 0; i < axis.mEntries.length; i++) {
                    float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                    canvas.drawText(axis.getFormattedLabel(i), tx, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
            }
        }
    }

    private int visibleCount(DataSet<?> set) {
        int count = set.getEntryCount();
        return Math.max(0, Math.min(count, (int) Math.ceil(count * mPhaseX)));
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        YAxis.AxisDependency dep = set.getAxisDependency();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = pixelX(e.getX());
            ys[i] = pixelY(e.getY() * mPhaseY, dep);
        }
        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        for (int j = 1; j < count; j++) {
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                mPath.lineTo(xs[j], ys[j - 1]);
                mPath.lineTo(xs[j], ys[j]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Fixed at 0.2 here; the library reads the set's cubic intensity, which
                // setCubicIntensity changes and which defaults to 0.2.
                float intensity = 0.2f;
                int pp = Math.max(j - 2, 0);
                int n = Math.min(j + 1, count - 1);
                float prevDx = (xs[j] - xs[pp]) * intensity;
                float prevDy = (ys[j] - ys[pp]) * intensity;
                float curDx = (xs[n] - xs[j - 1]) * intensity;
                float curDy = (ys[n] - ys[j - 1]) * intensity;
                mPath.cubicTo(xs[j - 1] + prevDx, ys[j - 1] + prevDy, xs[j] - curDx, ys[j] - curDy, xs[j], ys[j]);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float cx = xs[j - 1] + (xs[j] - xs[j - 1]) / 2f;
                mPath.cubicTo(cx, ys[j - 1], cx, ys[j], xs[j], ys[j]);
            } else {
                mPath.lineTo(xs[j], ys[j]);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            float fillValue;
            if (set.getFillFormatter() != null) {
                fillValue = set.getFillFormatter().getFillLinePosition(set,
                        this instanceof LineDataProvider ? (LineDataProvider) this : null);
            } else {
                YAxis axis = getAxis(dep);
                fillValue = set.getYMax() > 0 && set.getYMin() < 0 ? 0f
                        : (set.getYMin() >= 0 ? axis.mAxisMinimum : axis.mAxisMaximum);
            }
            float fillY = pixelY(fillValue, dep);
            Path fill = new Path(mPath);
            fill.lineTo(xs[count - 1], fillY);
            fill.lineTo(xs[0], fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int s = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(s);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        if (set.getColors().size() > 1 && set.getMode() == LineDataSet.Mode.LINEAR) {
            for (int j = 1; j < count; j++) {
                mPaint.setColor(set.getColor(j - 1));
                canvas.drawLine(xs[j - 1], ys[j - 1], xs[j], ys[j], mPaint);
            }
        } else {
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);
        }
        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleRadius());
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(xs[i], ys[i], radius, mPaint);
                if (set.isDrawCircleHoleEnabled() && radius > dp(1)) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, mPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        int count = visibleCount(set);
        YAxis.AxisDependency dep = set.getAxisDependency();
        YAxis axis = getAxis(dep);
        float half = barWidth() / 2f;
        float base = pixelY(Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f)), dep);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float left = pixelX(e.getX() - half);
            float right = pixelX(e.getX() + half);
            if (isDrawBarShadowEnabled()) {
                mPaint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
            }
            float top = pixelY(e.getY() * mPhaseY, dep);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
        }
    }

    private void drawValues(Canvas canvas, DataSet<?> set) {
        int count = visibleCount(set);
        YAxis.AxisDependency dep = set.getAxisDependency();
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float lift = set instanceof LineDataSet ? dp(((LineDataSet) set).getCircleRadius()) + dp(3) : dp(3);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY() * mPhaseY, dep);
            if (x < mContent.left || x > mContent.right || y < mContent.top || y > mContent.bottom) {
                continue;
            }
            // One fixed one-decimal pattern formats every value here; the library formats through
            // the set's value formatter.
            canvas.drawText(mValueFormat.format(e.getY()), x, y - lift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Every down or move highlights the nearest entry here. In the library the same gestures
        // can also pan or zoom, which this stub never does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                highlightAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightAt(float px, float py) {
        if (mContent.width() <= 0) {
            return;
        }
        float xValue = valueX(px);
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<DataSet<?>> sets = dataSetsInDrawOrder();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(pixelY(e.getY(), set.getAxisDependency()) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null) {
            return;
        }
        DataSet<?> set = sets.get(bestSet);
        mHighlightEntry = best;
        mHighlight = new Highlight(best.getX(), best.getY(), pixelX(best.getX()),
                pixelY(best.getY(), set.getAxisDependency()), bestSet);
        invalidate();
    }
}
