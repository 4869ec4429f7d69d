// Stand-in for MPAndroidChart's PieChart (not served as a jar): keeps the slices and draws them as a ring with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private boolean mDrawEntryLabels = true;
    private float mHoleRadiusPercent = 50f;
    private final RectF mCircle = new RectF();
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    @Override
    protected boolean isEmpty() {
        return mData.getDataSet() == null || mData.getDataSet().getEntryCount() == 0;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float legend = mLegend.isDrawInsideEnabled() ? 0f : legendHeight(right - left);
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            drawLegend(canvas, left, top, right);
            top += legend;
        } else if (legend > 0) {
            drawLegend(canvas, left, bottom - legend, right);
            bottom -= legend;
        }
        float radius = Math.min(right - left, bottom - top) / 2f - dp(8);
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mContent.set(mCircle);

        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum == 0 ? 0 : Math.abs(e.getValue()) / sum * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircle, angle, sweep, true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float textRadius = holeRadius + (radius - holeRadius) / 2f;
            float tx = cx + (float) (Math.cos(mid) * textRadius);
            float ty = cy + (float) (Math.sin(mid) * textRadius);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (mDrawEntryLabels && e.getLabel() != null && sweep > 0) {
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(dp(10));
                canvas.drawText(e.getLabel(), tx, ty, mTextPaint);
                ty += dp(12);
            }
            if (set.isDrawValuesEnabled() && sweep > 0) {
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                // Values always show one decimal through this fixed pattern and no value formatter
                // is consulted, unlike the library, which formats slice values through the data's
                // value formatter.
                canvas.drawText(mValueFormat.format(e.getValue()), tx, ty, mTextPaint);
            }
            angle += sweep;
        }
        // Only an opaque white hole is drawn here; the library by default also draws a translucent
        // ring around the hole, out to 55% of the radius.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, holeRadius, mPaint);
        if (mCenterText.length() > 0) {
            mCenterPaint.setColor(Color.BLACK);
            mCenterPaint.setTextSize(dp(12));
            int width = Math.max(1, (int) (holeRadius * 1.4f));
            StaticLayout layout = new StaticLayout(mCenterText, mCenterPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            int save = canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
