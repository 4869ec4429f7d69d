// Stand-in for magic-progress-widget's MagicProgressCircle (not served as a jar): a ring filled to the given percent with a start-to-end colour sweep.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MagicProgressCircle extends View {
    private float mPercent;
    private int mStartColor = 0xFFFF00FF;
    private int mEndColor = 0xFFFFA500;
    private int mDefaultColor = 0xFFE0E0E0;
    private float mStrokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("mpc_percent".equals(name)) {
                        mPercent = Float.parseFloat(value);
                    } else if ("mpc_start_color".equals(name)) {
                        mStartColor = color(value);
                    } else if ("mpc_end_color".equals(name)) {
                        mEndColor = color(value);
                    } else if ("mpc_default_color".equals(name)) {
                        mDefaultColor = color(value);
                    } else if ("mpc_stroke_width".equals(name)) {
                        mStrokeWidth = dimension(value);
                    }
                } catch (RuntimeException ignored) {
                    // an attribute that does not parse keeps its default
                }
            }
        }
    }

    private int color(String value) {
        return value.startsWith("@") ? getResources().getColor(Integer.parseInt(value.substring(1))) : Color.parseColor(value);
    }

    private float dimension(String value) {
        if (value.startsWith("@")) {
            return getResources().getDimension(Integer.parseInt(value.substring(1)));
        }
        boolean dip = value.endsWith("dip") || value.endsWith("dp");
        String number = value.replaceAll("[a-z]+$", "");
        return dip ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(number),
                getResources().getDisplayMetrics()) : Float.parseFloat(number);
    }

    /** Percent as a fraction: 0 is empty, 1 is a full ring. */
    public void setPercent(float percent) {
        // The value is set at once, and this stub has no animated setter like the library's
        // setSmoothPercent.
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public float getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - mStrokeWidth) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setShader(null);
        mPaint.setColor(mDefaultColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mPercent > 0) {
            SweepGradient gradient = new SweepGradient(cx, cy, new int[]{mStartColor, mEndColor}, new float[]{0f, Math.max(mPercent, 0.001f)});
            Matrix rotate = new Matrix();
            rotate.setRotate(-90, cx, cy);
            gradient.setLocalMatrix(rotate);
            mPaint.setShader(gradient);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(mOval, -90, 360 * mPercent, false, mPaint);
            mPaint.setShader(null);
            mPaint.setStrokeCap(Paint.Cap.BUTT);
        }
    }
}
