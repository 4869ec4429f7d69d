// Stand-in for MPAndroidChart's Chart (not served as a jar): data, legend, description, marker and animation of a chart view.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    private ValueAnimator mAnimator;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * mDensity;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    /** Ranges are taken from the data at every drawing, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, Easing.Linear, true, false);
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, true, false);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, Easing.Linear, false, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false, true);
    }

    private void animate(int durationMillis, Easing.EasingFunction easing, final boolean x, final boolean y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                }
                if (y) {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        }
        if (y) {
            mPhaseY = 0f;
        }
        mAnimator.start();
    }

    /** True when there is nothing to draw. */
    protected abstract boolean isEmpty();

    /** Draws the chart itself; the description and marker are drawn after it. */
    protected abstract void drawChart(Canvas canvas);

    /** The names and colours the legend lists. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here data that has no entries also shows the no-data text. The library shows that text
        // only when the data is null, and otherwise draws the chart.
        if (mData == null || isEmpty()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        if (mMarker != null && mHighlight != null && mHighlightEntry != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, mHighlight.getXPx(), mHighlight.getYPx());
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), mTextPaint);
    }

    /** Height the legend takes when laid out in the given width; 0 when it is off or empty. */
    protected float legendHeight(float width) {
        List<float[]> rows = layoutLegend(width, new ArrayList<String>(), new ArrayList<Integer>());
        if (rows.isEmpty()) {
            return 0f;
        }
        return rows.size() * legendLineHeight() + dp(6);
    }

    private float legendLineHeight() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(8)) + dp(3);
    }

    /** Rows of legend entries: for each row its first entry index, entry count and width. */
    private List<float[]> layoutLegend(float width, List<String> labels, List<Integer> colors) {
        List<float[]> rows = new ArrayList<>();
        if (!mLegend.isEnabled() || mData == null) {
            return rows;
        }
        collectLegend(labels, colors);
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        float form = dp(8);
        float gap = dp(6);
        float rowWidth = 0f;
        int rowStart = 0;
        int inRow = 0;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + dp(4) + mTextPaint.measureText(labels.get(i));
            boolean wrap = inRow > 0 && (vertical || (mLegend.isWordWrapEnabled() && rowWidth + gap + w > width));
            if (wrap) {
                rows.add(new float[]{rowStart, inRow, rowWidth});
                rowStart = i;
                inRow = 0;
                rowWidth = 0f;
            }
            rowWidth += (inRow > 0 ? gap : 0) + w;
            inRow++;
        }
        if (inRow > 0) {
            rows.add(new float[]{rowStart, inRow, rowWidth});
        }
        return rows;
    }

    /** Draws the legend in the given band (left, top, right) of the view. */
    protected void drawLegend(Canvas canvas, float left, float top, float right) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<float[]> rows = layoutLegend(right - left, labels, colors);
        if (rows.isEmpty()) {
            return;
        }
        float lineHeight = legendLineHeight();
        float form = dp(8);
        float gap = dp(6);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float y = top + dp(3);
        for (float[] row : rows) {
            float x;
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                x = left + ((right - left) - row[2]) / 2f;
            } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x = right - row[2];
            } else {
                x = left;
            }
            float baseline = y + (lineHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            for (int i = (int) row[0]; i < (int) row[0] + (int) row[1]; i++) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                float cy = y + lineHeight / 2f;
                canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
                x += form + dp(4);
                canvas.drawText(labels.get(i), x, baseline, mTextPaint);
                x += mTextPaint.measureText(labels.get(i)) + gap;
            }
            y += lineHeight;
        }
    }
}
