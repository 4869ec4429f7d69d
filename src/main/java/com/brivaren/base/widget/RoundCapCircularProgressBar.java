/*
 * The constructors set defaults, may override them from XML attributes, and set up two stroke
 * paints once. onDraw recomputes the ring's square from the current size and padding on every
 * draw. Only progress and max change later, and setMax re-clamps progress through setProgress.
 */
package com.brivaren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivaren.base.R;

/**
 * Circular progress ring with round line caps: a full background ring and a progress arc drawn
 * clockwise from the top.
 */
public class RoundCapCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int max = 100;
    private int progress = 0;
    /**
     * Stroke width in pixels, 8 dp by default, shared by both paints.
     */
    private float strokeWidth;

    public RoundCapCircularProgressBar(Context context) {
        this(context, null);
    }

    public RoundCapCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCapCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp in pixels; at density 3 this is 24 px.
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        int backgroundColor = Color.parseColor("#E5E6EB");
        int progressColor = Color.parseColor("#3491FA");
        if (attrs != null) {
            // Attributes not set in XML keep the defaults above. The TypedArray is recycled once
            // it has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCapCircularProgressBar, defStyleAttr, 0);
            backgroundColor = a.getColor(R.styleable.RoundCapCircularProgressBar_backgroundColor, backgroundColor);
            progressColor = a.getColor(R.styleable.RoundCapCircularProgressBar_progressColor, progressColor);
            strokeWidth = a.getDimension(R.styleable.RoundCapCircularProgressBar_strokeWidth, strokeWidth);
            max = a.getInt(R.styleable.RoundCapCircularProgressBar_max, max);
            progress = a.getInt(R.styleable.RoundCapCircularProgressBar_progress, progress);
            a.recycle();
        }
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Only the progress arc gets round caps; the full background ring has no ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // A max of zero or less becomes 1, so onDraw never divides by zero. Progress is then
        // re-clamped: lowering max from 100 to 50 with progress 80 leaves progress at 50.
        this.max = max > 0 ? max : 1;
        setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so each side is inset by half the stroke to keep the
        // ring inside the square.
        float half = strokeWidth / 2f;
        // The ring uses the largest square that fits the padded area, centred in it. A 300 × 200
        // view with no padding gives a 200 px square at left 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        if (progress > 0 && max > 0) {
            // The arc starts at -90 degrees, the top, and its sweep is proportional to progress:
            // 25 of 100 sweeps 90 degrees. Float maths keeps the fraction from truncating to 0.
            canvas.drawArc(arcRect, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
