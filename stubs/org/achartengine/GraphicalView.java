// Stand-in for achartengine's GraphicalView (not served as a jar): draws the time series with title, axes, grid and legend; pans sideways.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final SimpleDateFormat mDateFormat;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mYFormat = new DecimalFormat("#.##");
    private final int mTouchSlop;
    /** Sideways pan of the x range, in milliseconds. */
    private double mPanOffset = 0;
    private float mDownX;
    private float mLastX;
    private boolean mPanning;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
        mDateFormat = new SimpleDateFormat(format != null ? format : "MM-dd HH:mm");
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void repaint() {
        postInvalidate();
    }

    private double[] range() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            TimeSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (mRenderer.isMinYSet()) {
            minY = mRenderer.getYAxisMin();
        }
        if (mRenderer.isMaxYSet()) {
            maxY = mRenderer.getYAxisMax();
        }
        if (minX == Double.MAX_VALUE) {
            minX = 0;
            maxX = 1;
        }
        if (minY == Double.MAX_VALUE || minY == maxY) {
            minY = minY == Double.MAX_VALUE ? 0 : minY - 1;
            maxY = minY + 2;
        }
        if (minX == maxX) {
            minX -= 1;
            maxX += 1;
        }
        return new double[]{minX + mPanOffset, maxX + mPanOffset, minY, maxY};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] m = mRenderer.getMargins();
        int width = getWidth();
        int height = getHeight();
        int legendHeight = mRenderer.getLegendHeight() > 0 ? mRenderer.getLegendHeight()
                : (int) (mRenderer.getLegendTextSize() * 2);
        float left = m[1];
        float top = m[0];
        float right = width - m[3];
        float bottom = height - m[2] - legendHeight;
        if (mRenderer.getMarginsColor() != 0) {
            canvas.drawColor(mRenderer.getMarginsColor());
        }
        if (right <= left || bottom <= top) {
            return;
        }
        double[] r = range();
        double spanX = r[1] - r[0];
        double spanY = r[3] - r[2];

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mRenderer.getLabelsColor());
        mPaint.setTextSize(mRenderer.getChartTitleTextSize());
        canvas.drawText(mRenderer.getChartTitle(), width / 2f, top / 2f + mRenderer.getChartTitleTextSize() / 2f, mPaint);
        mPaint.setTextSize(mRenderer.getAxisTitleTextSize());
        canvas.drawText(mRenderer.getXTitle(), (left + right) / 2f, bottom + mRenderer.getLabelsTextSize() * 2
                + mRenderer.getAxisTitleTextSize(), mPaint);
        int save = canvas.save();
        canvas.rotate(-90, mRenderer.getAxisTitleTextSize(), (top + bottom) / 2f);
        canvas.drawText(mRenderer.getYTitle(), mRenderer.getAxisTitleTextSize(), (top + bottom) / 2f, mPaint);
        canvas.restoreToCount(save);

        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(mRenderer.getLabelsTextSize());
        int xLabels = Math.max(1, mRenderer.getXLabels());
        for (int i = 0; i <= xLabels; i++) {
            double value = r[0] + spanX * i / xLabels;
            float x = (float) (left + (right - left) * i / xLabels);
            if (mRenderer.isShowGrid()) {
                mPaint.setColor(0x40A0A0A0);
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            mPaint.setColor(mRenderer.getXLabelsColor());
            mPaint.setTextAlign(mRenderer.getXLabelsAlign());
            canvas.drawText(mDateFormat.format(new Date((long) value)), x, bottom + mRenderer.getLabelsTextSize() * 4 / 3, mPaint);
        }
        int yLabels = Math.max(1, mRenderer.getYLabels());
        boolean axisRight = mRenderer.getYAxisAlign(0) == Paint.Align.RIGHT;
        for (int i = 0; i <= yLabels; i++) {
            double value = r[2] + spanY * i / yLabels;
            float y = (float) (bottom - (bottom - top) * i / yLabels);
            if (mRenderer.isShowGrid()) {
                mPaint.setColor(0x40A0A0A0);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setColor(mRenderer.getYLabelsColor(0));
            Paint.Align align = mRenderer.getYLabelsAlign(0);
            mPaint.setTextAlign(align);
            float x = axisRight ? right + 4 : left - 4;
            if (!axisRight && align == Paint.Align.LEFT) {
                x = left - m[1] + mRenderer.getAxisTitleTextSize() + 4;
            }
            canvas.drawText(mYFormat.format(value), x, y - 2, mPaint);
        }
        mPaint.setColor(mRenderer.getLabelsColor());
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        canvas.drawLine(axisRight ? right : left, top, axisRight ? right : left, bottom, mPaint);

        save = canvas.save();
        canvas.clipRect(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.STROKE);
        for (int s = 0; s < mDataset.getSeriesCount() && s < mRenderer.getSeriesRendererCount(); s++) {
            TimeSeries series = mDataset.getSeriesAt(s);
            XYSeriesRenderer sr = mRenderer.getSeriesRendererAt(s);
            mPaint.setColor(sr.getColor());
            mPaint.setStrokeWidth(sr.getLineWidth());
            mPath.reset();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - r[0]) / spanX * (right - left));
                float y = (float) (bottom - (series.getY(i) - r[2]) / spanY * (bottom - top));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1f);
        canvas.restoreToCount(save);

        mPaint.setTextSize(mRenderer.getLegendTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float lx = left;
        float ly = height - legendHeight / 2f;
        for (int s = 0; s < mDataset.getSeriesCount() && s < mRenderer.getSeriesRendererCount(); s++) {
            String title = mDataset.getSeriesAt(s).getTitle();
            mPaint.setColor(mRenderer.getSeriesRendererAt(s).getColor());
            mPaint.setStrokeWidth(mRenderer.getSeriesRendererAt(s).getLineWidth());
            canvas.drawLine(lx, ly - mRenderer.getLegendTextSize() / 3, lx + 30, ly - mRenderer.getLegendTextSize() / 3, mPaint);
            mPaint.setColor(mRenderer.getLabelsColor());
            canvas.drawText(title, lx + 35, ly, mPaint);
            lx += 35 + mPaint.measureText(title) + 20;
        }
        mPaint.setStrokeWidth(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mPanning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRenderer.isPanEnabled()) {
                    if (!mPanning && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                        mPanning = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (mPanning) {
                        int[] m = mRenderer.getMargins();
                        float plotWidth = getWidth() - m[1] - m[3];
                        double[] r = range();
                        if (plotWidth > 0) {
                            mPanOffset -= (event.getX() - mLastX) / plotWidth * (r[1] - r[0]);
                            invalidate();
                        }
                    }
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mPanning) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
